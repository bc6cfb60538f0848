package com.prirerio.android.sdk.util;

import android.util.Log;

/**
 * Verbose logging of the SDK.
 */
public class CLLoggingHelper {

    private static final String TAG = "CLSDK";

    public static void verbose(String message) {
        verbose(TAG, message);
    }

    /**
     * A null message is logged as "null".
     */
    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
