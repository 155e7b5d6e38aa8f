/*
 * Works from a file name's extension. getExtension lower-cases everything after the last dot,
 * getPostfixIcon maps that to an icon, and getOpenFileIntent maps it to a MIME type and shares the
 * file through a FileProvider so another app can view it. openFile passes that intent to
 * startActivity.
 */
package com.belsario.main.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belsario.main.R;

import java.io.File;
import java.util.Locale;

/**
 * 文件: 按扩展名取图标与类型, 缓存目录, 打开文件
 */
public class FileManager {

    public static String getExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 文件类型图标: 文档、表格、图片、压缩包, 其他为通用图标
     */
    public static int getPostfixIcon(Context context, String fileName) {
        switch (getExtension(fileName)) {
            case "doc":
            case "docx":
            case "txt":
            case "pdf":
                return R.mipmap.ic_file_doc;
            case "xls":
            case "xlsx":
                return R.mipmap.ic_file_xls;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.mipmap.ic_file_image;
            case "zip":
            case "rar":
                return R.mipmap.ic_file_zip;
            default:
                return R.mipmap.ic_file_other;
        }
    }

    public static boolean sdcardIsExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储上应用的缓存目录, 以 / 结尾
     */
    public static String getCacheFileRootPath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/";
    }

    /**
     * 用其他应用打开目录中的文件
     */
    public static void openFile(Context context, String dir, String fileName) {
        context.startActivity(getOpenFileIntent(context, new File(dir, fileName)));
    }

    /**
     * 用其他应用查看文件的 Intent, 类型取自扩展名
     */
    public static Intent getOpenFileIntent(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getName()));
        // The authority is the package name plus .fileprovider, and the file must lie under a path
        // that provider declares or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the viewer open the content URI, and NEW_TASK lets openFile start it
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
