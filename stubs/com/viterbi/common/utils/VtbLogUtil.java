// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.utils;

import android.util.Log;

/**
 * Error-level logging; a null message is logged as "null".
 */
public class VtbLogUtil {

    private static final String TAG = "VtbLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
