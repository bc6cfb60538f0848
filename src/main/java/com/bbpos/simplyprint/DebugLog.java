/*
 * Sends debug text to logcat under the tag "testing" and appends it to log.txt in a fixed
 * external-storage directory, prefixed with a local "(yyyy-MM-dd HH:mm:ss) " stamp and ended with
 * a newline; clearLogs deletes the files in that directory. The static enabled flag gates both
 * methods, and I/O errors never reach callers.
 */
package com.bbpos.simplyprint;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DebugLog {

	private static boolean enabled = true;

	
	public static void clearLogs() {
		if (enabled == false) { return; }
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.bbpos.bluetootprinter/";
		try {
			File d = new File(dir);
			File[] files = d.listFiles();
			for (File file:files) {
				file.delete();
			}
		} catch (Exception e) { }
	}
	
	
	protected static void writeLog(String s) {
		if (enabled == false) { return; }
		Log.d("testing", s);
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String timeString = "(" + sdf.format(cal.getTime()) + ") ";
		
		s = timeString + s + "\n";
		
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.bbpos.bluetootprinter/";
		try {
			File d = new File(dir);
			if (!d.isDirectory()) {
				d.mkdirs();
			}
			// Append mode keeps earlier entries, and the file is opened and closed again on every
			// call.
			FileOutputStream fOut = new FileOutputStream(dir + "log.txt", true);
			try {
				fOut.write(s.getBytes());
				fOut.flush();
			} finally {
				fOut.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
