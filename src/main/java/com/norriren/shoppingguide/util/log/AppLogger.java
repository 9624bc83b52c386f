/*
 * Writes messages to logcat at info or debug level, under either one fixed app tag or a tag the
 * caller passes.
 */
package com.norriren.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log: every line goes to logcat.
 */
public class AppLogger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }
}
