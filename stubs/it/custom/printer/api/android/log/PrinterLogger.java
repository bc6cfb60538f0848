// Stand-in for the Custom printer API's logger, which no registry serves: it writes to logcat.
package it.custom.printer.api.android.log;

import android.util.Log;

public class PrinterLogger {

    private static final String TAG = "PrinterLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
