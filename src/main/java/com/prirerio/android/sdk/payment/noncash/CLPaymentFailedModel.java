/*
 * Keeps failed payment and void transactions in a local SQLite table so they can later be listed,
 * looked up by transaction and removed. create turns a CLPaymentFailed into a row marked PENDING
 * and creates the table when the helper reports it missing. readAll and getStatusByTransactionId
 * read rows back, and delete removes a row by id. Every method uses the single database handle
 * that the constructor opens.
 */
package com.prirerio.android.sdk.payment.noncash;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirerio.android.sdk.payment.CLDataHelper;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLLoggingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SQLite store for failed transactions in the "prirerio" database, version 1. The constructor opens
 * a writable database straight away.
 */
public class CLPaymentFailedModel {

    private Context context;
    private CLDataHelper dataHelper;
    private SQLiteDatabase database;

    /**
     * Stored as text in transaction_type; create picks the value from the record's reversal mode.
     */
    public enum FailedTransactionType {
        PAYMENT,
        VOID
    }

    /**
     * Stored as text in transaction_status; create always writes PENDING.
     */
    public enum FailedTransactionStatus {
        PENDING,
        RESOLVED
    }

    public CLPaymentFailedModel(Context context) {
        this.context = context;
        dataHelper = new CLDataHelper(this.context, "prirerio", null, 1);
        database = dataHelper.getWritableDatabase();
    }

    public long create(CLPaymentFailed payment) {
        ContentValues values = new ContentValues();
        // The record's id becomes the INTEGER PRIMARY KEY, and delete later matches rows on it.
        values.put("id", payment.getId());
        values.put("mobile_user", payment.getMobileUser());
        values.put("transaction_id", payment.getTransactionId());
        // Reversal mode "S" in either case is stored as PAYMENT and "V" as VOID; any other value
        // leaves transaction_type out of the row, so it is null. The mode must be non-null,
        // because equalsIgnoreCase is called on it.
        if (payment.getReversalMode().equalsIgnoreCase("S"))
            values.put("transaction_type", FailedTransactionType.PAYMENT.toString());
        else if (payment.getReversalMode().equalsIgnoreCase("V"))
            values.put("transaction_type", FailedTransactionType.VOID.toString());
        values.put("transaction_status", FailedTransactionStatus.PENDING.toString());
        // created_date is always given here, so the CURRENT_TIMESTAMP column default applies only
        // to modified_date.
        values.put("created_date", CLDateUtil.getDateToday());
        values.put("bill_id", payment.getBillID());

        // When the helper reports the table missing, any table of that name is dropped and a new
        // one is created before the insert.
        if (!dataHelper.isTableExists("transaction_failed", true)) {
            dataHelper.executeQuery(database, dropTable("transaction_failed"));
            dataHelper.executeQuery(database, createTransactionFailedTable());
        }
        return dataHelper.insertData(database, "transaction_failed", values);
    }

    public int delete(CLPaymentFailed payment) {
        // A null record counts as nothing to delete and returns 1 without touching the database;
        // otherwise the helper's result for deleting by id is returned.
        if (payment == null)
            return 1;

        return dataHelper.deleteData(database, "transaction_failed", payment.getId());
    }

    public List<CLPaymentFailed> readAll() {
        List<CLPaymentFailed> listFailed = new ArrayList<>();

        String sql;
        // A missing table yields an empty list after a verbose log line, not an error.
        if (!dataHelper.isTableExists("transaction_failed", true))
            CLLoggingHelper.verbose(CLPaymentFailedModel.class.getSimpleName(), "Table not exist");
        else {
            sql = selectTransactionFailed();
            Cursor myCursor = database.rawQuery(sql, null);

            // Rows are read in query order, and each becomes a CLPaymentFailed through the full
            // constructor, with both date columns parsed into Date objects.
            if (myCursor.getCount() > 0) {
                myCursor.moveToFirst();

                while (!myCursor.isAfterLast()) {
                    int id = myCursor.getInt(myCursor.getColumnIndex("id"));
                    String mobileUser = myCursor.getString(myCursor.getColumnIndex("mobile_user"));
                    String transactionId = myCursor.getString(myCursor.getColumnIndex("transaction_id"));
                    String transactionType = myCursor.getString(myCursor.getColumnIndex("transaction_type"));
                    String transactionStatus = myCursor.getString(myCursor.getColumnIndex("transaction_status"));
                    String createdDate = myCursor.getString(myCursor.getColumnIndex("created_date"));
                    String modifiedDate = myCursor.getString(myCursor.getColumnIndex("modified_date"));
                    String billID = myCursor.getString(myCursor.getColumnIndex("bill_id"));

                    CLPaymentFailed payment = new CLPaymentFailed(id, mobileUser, transactionId, transactionType, transactionStatus,
                            getParsingDate(createdDate, TimeZone.getDefault()), getParsingDate(modifiedDate, TimeZone.getTimeZone("UTC")), billID);
                    listFailed.add(payment);
                    myCursor.moveToNext();
                }
            }
            // The cursor is closed whether or not it held any rows.
            myCursor.close();
        }
        return listFailed;
    }

    /**
     * The pattern matches the text SQLite stores for CURRENT_TIMESTAMP, which is in UTC; created_date
     * is written in the device's zone. Returns null when the text cannot be parsed.
     */
    private Date getParsingDate(String dateString, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(timeZone);
        Date date = null;

        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            // The parse failure is printed and swallowed, so callers only see the null result.
            e.printStackTrace();
        }
        return date;
    }

    private String dropTable(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    // Values are bound as selection arguments: transaction id first, then mobile user
    private String selectByTransactionId() {
        return "SELECT transaction_status FROM transaction_failed WHERE transaction_id = ? AND mobile_user = ?";
    }

    /**
     * Returns "" when the table is missing or no row matches. When several rows share the
     * transaction id and user, status is overwritten on each pass, so the last row read wins.
     */
    public String getStatusByTransactionId(String transactionId, String mobileUser) {
        String status = "";
        String sql;

        if (dataHelper.isTableExists("transaction_failed", true)) {
            sql = selectByTransactionId();
            // String.valueOf turns a null argument into the text "null", which is then compared
            // literally against the stored column.
            Cursor myCursor = database.rawQuery(sql,
                    new String[]{String.valueOf(transactionId), String.valueOf(mobileUser)});

            if (myCursor.getCount() > 0) {
                myCursor.moveToFirst();

                while (!myCursor.isAfterLast()) {
                    status = myCursor.getString(myCursor.getColumnIndex("transaction_status"));
                    myCursor.moveToNext();
                }
            }
            myCursor.close();
        }
        return status;
    }

    /**
     * Column names match the ones used by create and readAll; both date columns fall back to
     * CURRENT_TIMESTAMP when an insert leaves them out.
     */
    private String createTransactionFailedTable() {
        StringBuilder sqlTable = new StringBuilder();
        sqlTable.append("CREATE TABLE ");
        sqlTable.append("transaction_failed");
        sqlTable.append(" (");
        sqlTable.append("id");
        sqlTable.append(" INTEGER PRIMARY KEY, ").append("mobile_user");
        sqlTable.append(" VARCHAR, ");
        sqlTable.append("transaction_id");
        sqlTable.append(" VARCHAR,");
        sqlTable.append("transaction_type");
        sqlTable.append(" VARCHAR, ");
        sqlTable.append("transaction_status");
        sqlTable.append(" VARCHAR, ");
        sqlTable.append("created_date");
        sqlTable.append(" DATETIME DEFAULT CURRENT_TIMESTAMP, ");
        sqlTable.append("modified_date");
        sqlTable.append(" DATETIME DEFAULT CURRENT_TIMESTAMP, ");
        sqlTable.append("bill_id");
        sqlTable.append(" VARCHAR");
        sqlTable.append(")");

        return sqlTable.toString();
    }

    /**
     * Selects every column so that readAll can look each one up by name.
     */
    private String selectTransactionFailed() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ").append("transaction_failed");

        return sql.toString();
    }
}
