/*
 * Thin wrappers over android.util.Log. debug and the one-argument info log under the fixed tag
 * "App"; the others use the caller's tag.
 */
package com.sohu.pumpkin.toast;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "App";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
