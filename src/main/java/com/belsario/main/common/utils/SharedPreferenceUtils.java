/*
 * Reads and writes values in private SharedPreferences files, with the file chosen by name on each
 * call. write stores strings only.
 */
package com.belsario.main.common.utils;

import android.content.Context;

/**
 * SharedPreferences 读写: (文件名, 键)
 */
public class SharedPreferenceUtils {

    /**
     * 未保存时返回 1 (字体缩放的默认值)
     */
    public static float readFloat(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(key, 1f);
    }

    /**
     * 未保存时返回 null
     */
    public static String readString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void write(Context context, String fileName, String key, String value) {
        // apply() updates the in-memory copy at once and saves to disk in the background, so a
        // readString straight after sees the new value; writing null removes the key.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
