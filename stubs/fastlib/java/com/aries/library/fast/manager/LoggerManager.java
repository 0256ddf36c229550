package com.aries.library.fast.manager;

import android.util.Log;

/**
 * Stand-in for FastLib's LoggerManager: the log calls the app makes, on android.util.Log.
 */
public class LoggerManager {

    private static final String TAG = "FastLib";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
