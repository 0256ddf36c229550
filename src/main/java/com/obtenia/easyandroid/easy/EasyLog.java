/*
 * Writes info and error messages to Android's log under one tag; the private constructor leaves
 * DEFAULT, tagged "EasyAndroid", as the only instance.
 */
package com.obtenia.easyandroid.easy;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class EasyLog {

    public static final EasyLog DEFAULT = new EasyLog("EasyAndroid");

    private final String tag;

    private EasyLog(String tag) {
        this.tag = tag;
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
