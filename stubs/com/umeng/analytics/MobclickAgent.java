package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (no analytics service here): page and session
 * timings are measured and written to the log instead of being reported.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> STARTS = new HashMap<>();

    public static void onPageStart(String page) {
        STARTS.put(page, SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(String page) {
        Long start = STARTS.remove(page);
        if (start != null) {
            Log.i(TAG, page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onResume(Context context) {
        onPageStart(context.getClass().getName());
    }

    public static void onPause(Context context) {
        onPageEnd(context.getClass().getName());
    }
}
