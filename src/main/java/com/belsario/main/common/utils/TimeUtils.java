/*
 * Formats the current moment in the device's default time zone, with Locale.CHINA fixing the
 * formatting. A new formatter is made on each call, so concurrent callers share no
 * SimpleDateFormat.
 */
package com.belsario.main.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtils {

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
