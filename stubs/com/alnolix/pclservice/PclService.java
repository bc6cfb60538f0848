// Stand-in for the PCL library's service class (the link service that talks to the payment
// terminal). Only its log helper is here, which the link threads call; it writes to logcat.
package com.alnolix.pclservice;

import android.util.Log;

public class PclService {

    public static final class PclLog {

        public static void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        public static void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        public static void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
