/*
 * Extends SQLiteOpenHelper without defining a schema, since onCreate and onUpgrade do nothing. It
 * offers a table-existence check against sqlite_master and thin pass-throughs for raw SQL, insert
 * and delete-by-id on a database the caller supplies. Only isTableExists uses the cached mDatabase
 * handle, and it opens that handle on demand.
 */
package com.prirerio.android.sdk.payment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CLDataHelper extends SQLiteOpenHelper {
	private SQLiteDatabase mDatabase;
	private Context context;
	public final String DB_NAME = "prirerio";
	public final String DB_PATH = "/data/com.prirerio.android.garuda/databases/" + DB_NAME;
	
	public CLDataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {}
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
	
	/**
	 * With openDb false, mDatabase must already be set by an earlier call with openDb true, or
	 * rawQuery runs on null.
	 */
	public boolean isTableExists(String TableName, boolean openDb) {
		if(openDb) {
			if(mDatabase == null || !mDatabase.isOpen()) {
				mDatabase = getReadableDatabase();
			}
			if(!mDatabase.isReadOnly()) {
				mDatabase = getReadableDatabase();
			}
		}
		// Any matching row in sqlite_master means the table exists; the cursor is closed on both
		// the true and false paths.
		Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(TableName)});
		if(cursor!=null) {
			if(cursor.getCount()>0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}
	
	public void executeQuery(SQLiteDatabase database, String strQuery){
		database.execSQL(strQuery);
	}
	
	public long insertData(SQLiteDatabase database, String tablename, ContentValues values){
		
		// insertOrThrow throws SQLException on failure instead of returning -1, and returns the
		// new row id on success.
		return database.insertOrThrow(tablename, null, values);
	}
	
	public int deleteData(SQLiteDatabase database, String tablename, int id){
		
		// Returns the number of rows whose id column equals id, or 0 when none match.
		return database.delete(tablename, "id = "+ id, null);
	}
}
