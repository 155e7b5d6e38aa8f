/*
 * Returns true only for an existing regular file; a directory with that name gives false.
 */
package com.belsario.main.common.utils;

import java.io.File;

/**
 * 文件
 */
public class FileUtils {

    public static boolean isFileExists(String dir, String fileName) {
        return new File(dir, fileName).isFile();
    }
}
