package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the Weibo SDK's LogUtil: the SDK is not served, and the app only uses its logger,
 * which here writes to android.util.Log.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        // Always logs, unlike the Weibo SDK's LogUtil, which logs only when its enable flag is
        // set.
        Log.i(tag, msg);
    }
}
