/*
 * Stand-in for the author's own framework (com.superc.cframework), which is not published: debug
 * logging.
 */
package com.superc.cframework.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
