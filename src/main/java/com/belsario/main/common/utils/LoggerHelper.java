/*
 * Thin wrappers over android.util.Log: the one-argument i uses the fixed tag belsario, and the
 * others take the caller's tag.
 */
package com.belsario.main.common.utils;

import android.util.Log;

/**
 * 日志
 */
public class LoggerHelper {

    public static final String TAG = "belsario";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
