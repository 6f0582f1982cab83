package it.evroza.xpay.Utils;

import android.util.Log;

/**
 * It only displays the logs if the DEBUG boolean is true.
 */

public final class XPayLog {
    private static final String TAG = "XPay-Debugger";

    // Set this to false when you dont want the logs to be displayed.
    public static boolean DEBUG = false;

    /**
     * DEBUG is public static and false by default, so one assignment turns logging on for every
     * caller.
     */
    public static void logError(String errorMessage) {
        if (DEBUG) {
            Log.e(TAG, errorMessage);
        }
    }

    public static void logInfo(String infoMessage) {
        if (DEBUG) {
            Log.i(TAG, infoMessage);
        }
    }
}
