/*
 * Background service that downloads one file per intent into the app's download directory and then
 * starts an activity to open it. IntentService runs onHandleIntent off the main thread and handles
 * queued intents one at a time, so the blocking OkHttp call is allowed here. Failures are only
 * logged. The open intent is started only after the whole body has been written.
 */
package com.belsario.main.ui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载文件(应用安装包、邮件附件)到应用的下载目录, 下载完成后打开: 参数 download_url、file_name
 */
public class DownLoadFileService extends IntentService {

    public DownLoadFileService() {
        super("DownLoadFileService");
    }

    /**
     * 应用在外部存储上的下载目录 Android/data/<包名>/files/Download, 邮件附件也在这里查找
     */
    public static File getDownloadDir(Context context) {
        // Builds the path by hand under external storage. For package p the result is
        // <storage>/Android/data/p/files/Download.
        return new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data" + File.separator
                + context.getPackageName() + File.separator + "files" + File.separator + Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("download_url");
        String fileName = intent.getStringExtra("file_name");
        File dir = getDownloadDir(this);
        // The result is ignored. If the directory cannot be created, opening the output stream
        // throws and the error is logged.
        dir.mkdirs();
        File file = new File(dir, fileName);
        Request request = new Request.Builder().url(Config.toServer(this, url)).build();
        // try-with-resources closes the response on every path, including the early return on a
        // non-success code.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.e("DownLoadFileService", "download failed: " + response.code());
                return;
            }
            // Copies in 8 KB chunks. read returns -1 at the end of the stream.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            startActivity(FileManager.getOpenFileIntent(this, file));
        } catch (Exception e) {
            Log.e("DownLoadFileService", "download failed", e);
        }
    }
}
