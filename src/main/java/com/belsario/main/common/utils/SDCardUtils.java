/*
 * True only when external storage is mounted for reading and writing; read-only media give false.
 */
package com.belsario.main.common.utils;

import android.os.Environment;

/**
 * 外部存储
 */
public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
