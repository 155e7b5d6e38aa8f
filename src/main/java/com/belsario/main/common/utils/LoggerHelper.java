package com.belsario.main.common.utils;

import android.util.Log;

/**
 * 日志
 */
public class LoggerHelper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
