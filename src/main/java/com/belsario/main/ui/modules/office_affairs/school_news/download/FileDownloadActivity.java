/*
 * Shows an attachment's icon and name, asks for storage permissions, and once they are granted
 * downloads the attachment in a background task and opens it. The task first checks for a file
 * named after the attachment in an "Attachment/" cache directory. If none exists, it streams the
 * URL into a random temp file, copies that to the named file, deletes the temp file and opens the
 * result with an intent. Progress travels from the read loop through publishProgress,
 * onProgressUpdate and a Handler message to the progress bar on the UI thread. The back key and
 * back button set a shared cancel flag that the read loop polls, and handleBundle must fill
 * attName and attUrl before the views and the permission callback use them.
 */
package com.belsario.main.ui.modules.office_affairs.school_news.download;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.FileManager;
import com.belsario.main.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: FileDownloadActivity
 * @Description:本地Activity附件下载
 */
public class FileDownloadActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions; onPermissionsGranted starts the download only when
     * this code comes back.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    public Button btnBack;//返回按钮

    public ImageView ivFileIco;//文件类型图标
    public TextView tvFileName;//显示文件名称
    public TextView tvFileSize;//显示文件的大小
    public ProgressBar pbDownLoadProgress;//显示文件下载的进度
    /**
     * Set on the UI thread by keyBack and read by the background read loop in rwBuffer before
     * every chunk.
     */
    public boolean isCancelDownLoad = false;// 是否取消下载
    public String attUrl;//附件地址
    public String attName;//附件名字
    /**
     * Size of each read in rwBuffer; one progress update is published per chunk, so a 20,000-byte
     * file gives three updates.
     */
    public int downloadBufferSize = 8192;// 8k缓冲区
    /**
     * Set from the response's Content-Length in download, which is -1 when the header is absent,
     * and used as the progress bar maximum.
     */
    public int fileSize; //文件的总大小

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.ocean_blue).init();
        btnBack = (Button) findViewById(R.id.bt_file_download_back);
        ivFileIco = (ImageView) findViewById(R.id.iv_file_download_ico);
        tvFileName = (TextView) findViewById(R.id.tv_file_download_filename);
        tvFileSize = (TextView) findViewById(R.id.tv_file_download_size_text);
        pbDownLoadProgress = (ProgressBar) findViewById(R.id.pb_tv_file_download_progress);

        //显示图标
        ivFileIco.setImageResource(FileManager.getPostfixIcon(FileDownloadActivity.this, attName));
        //显示文件名称
        tvFileName.setText(attName);
        // The download itself starts only from onPermissionsGranted, so nothing is fetched until
        // the permissions are granted.
        requestPermissions(EXTERNAL_STORAGE_REQ_CODE);


    }

    @Override
    public void initVariables() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_file_download;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        // attName later becomes the cache file name, which is why downLoadAttachmentFile checks
        // that it stays inside the cache directory.
        attName = bundle.getString("fileName");
        attUrl = bundle.getString("fileUrl");
    }

    @Override
    public void setUpInject() {

    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_file_download_back:
                keyBack();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the back key and the back button go through keyBack, so leaving the screen always
        // raises the cancel flag before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBack();
        }
        return false;
    }


    private void keyBack() {
        //取消下载
        isCancelDownLoad = true;
        finish();

    }

    /**
     * 判断是否是wifi连接
     */
    public boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi NetworkInfo is treated as disconnected.
        NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Only a toast; the return value depends solely on the Wi-Fi state, not on whether any
        // network is available.
        if (info == null || !info.isAvailable()) {
            showToastMsgShort("当前网络不可用!");
        }
        if (wifi.equals(NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Description: 异步任务下载附件
     */
    public class DownLoadAttachmentTask extends AsyncTask<String, Integer, String> {

        private DownLoadAttachmentTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            //根据url下载文件
            return downLoadAttachmentFile(params[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // 返回一个文件路径
            if (result == null) {
                showToastMsgShort("下载失败");
            } else if (!"".equals(result)) {
                try {
                    File file = new File(result);
                    startActivity(FileManager.getOpenFileIntent(FileDownloadActivity.this,file));
                    // The activity finishes only after the open intent starts; if it throws, the
                    // screen stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToastMsgShort("文件大小为0!");
            }

        }

        /**
         * @Description: 下载附件及是否下载成功
         */
        private String downLoadAttachmentFile(String url) {
            // path stays null unless a file at cacheFilePath ends up existing, and null is what
            // onPostExecute reports as a failed download.
            String path = null;
            String destinationDirStr = null;
            if (FileManager.sdcardIsExist()) {
                // External cache root when storage is present, otherwise the app's internal cache
                // dir; both get the same "Attachment/" subdirectory.
                destinationDirStr = FileManager.getCacheFileRootPath(FileDownloadActivity.this) + "Attachment/";
            } else {
                destinationDirStr = getCacheDir() + "/" + "Attachment/";
            }
            //缓存文件路径
            String cacheFilePath = destinationDirStr + attName;
            File cacheFile = new File(cacheFilePath);
            // attName comes from the bundle, so a name such as "../x" would resolve outside the
            // directory; that case returns null and shows the failure toast.
            if (!isInsideDir(destinationDirStr, cacheFile)) {
                return null;
            }
            // An existing file with this name is returned at once, so a previously downloaded
            // attachment is reused without contacting the server.
            if (!cacheFile.exists()) {
                //临时文件与目标文件
                File destinationDir, destinationFile;

                // Downloading into a separate temp file keeps a failed or cancelled transfer from
                // leaving a partial file under the attachment's name.
                final File tempFile = createCacheFile(destinationDirStr);

                destinationDir = tempFile;

                // 临时文件创建失败
                if (destinationDir == null) {
                    if (cacheFile.exists()) {
                        path = cacheFilePath;
                    }
                    return path;
                }

                boolean bDownLoad = download(url, destinationDir);
                if (bDownLoad) {
                    if (cacheFile.exists()) {
                        try {
                            // Opening a FileWriter with append false truncates the existing file
                            // to zero length before the copy rewrites it.
                            new FileWriter(cacheFile, false).close();
                        } catch (IOException e) {
                            String errorInfo = getString(R.string.please_check_storage_permission);
                            showToastMsgShort(errorInfo);
                        }

                        destinationFile = cacheFile;
                    } else {
                        destinationFile = createFile(
                                destinationDirStr, attName);
                    }

                    // path is set only if the destination was created and every step of the copy
                    // succeeded.
                    if (destinationFile != null && fileCopy(destinationDir, destinationFile)) {
                        path = cacheFilePath;
                    }

                } else {
                    if (cacheFile.exists()) {
                        path = cacheFilePath;
                    }
                }
                // The temp file is deleted on both the success and the failure branch.
                destinationDir.delete();
            } else {
                return cacheFilePath;
            }
            return path;

        }

        private boolean isInsideDir(String dir, File file) {
            try {
                String base = new File(dir).getCanonicalPath();
                String target = file.getCanonicalPath();
                // Appending the separator stops sibling prefixes matching, e.g. base /c/Attachment
                // against /c/Attachment2/f, and rejects a target equal to the directory itself.
                return target.startsWith(base + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        private File createCacheFile(String destinationDirStr) {
            String fileName = UUID.randomUUID().toString();
            // A UUID string has hyphens at indexes 8, 13, 18 and 23; these substrings drop them,
            // leaving 32 hex characters.
            fileName = fileName.substring(0, 8) + fileName.substring(9, 13) + fileName.substring(14, 18)
                    + fileName.substring(19, 23) + fileName.substring(24);
            // The temp file lives in the same directory as the final file.
            return createFile(destinationDirStr, fileName + ".tmp");
        }

        private boolean download(String url, File tempFile) {
            int bytes = 0;

            HttpURLConnection conn = openHttpConnection(url);
            if (conn == null) {
                return false;
            }
            fileSize = conn.getContentLength();
            // An initial message with progress 0 resets the bar and size text before any bytes
            // arrive.
            sendDownLoadProgressMessage(0, fileSize);


            InputStream is = null;
            try {
                is = conn.getInputStream();
            } catch (IOException e) {
                conn.disconnect();
                return false;
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e) {
                try {
                    conn.disconnect();
                    is.close();
                } catch (IOException e1) {
                }

                return false;
            }

            // rwBuffer returns 0 on a read or write error and on cancel, which makes this method
            // return false.
            bytes = rwBuffer(url, fos, is);
            try {
                is.close();
            } catch (IOException e) {
                // 输入流关闭失败视为下载失败
                bytes = 0;
            }

            // Flush and close failures return false; the nested finally still disconnects the
            // connection in either case.
            try {
                fos.flush();
            } catch (IOException e) {
                return false;
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    return false;
                } finally {
                    conn.disconnect();
                }
            }

            // At least one byte must have been written, so an empty body counts as a failed
            // download.
            return bytes > 0;
        }

        private int rwBuffer(String url, FileOutputStream fos, InputStream is) {

            int bytes = 0;
            byte[] buffer = new byte[downloadBufferSize];
            try {
                int bufferRWCount;
                // The cancel flag set by keyBack is checked before each 8 KB read, so a cancelled
                // download stops after at most one more chunk. A cancelled download and a read
                // error both count as no bytes, so the partial file is not kept.
                while (!isCancelDownLoad
                        && (bufferRWCount = is.read(buffer)) != -1) {
                    bytes += bufferRWCount;
                    fos.write(buffer, 0, bufferRWCount);
                    // Progress is reported as the byte count, the unit of the bar's maximum.
                    Integer[] params = {bytes};
                    publishProgress(params);
                }
            } catch (IOException e) {
                return 0;
            }
            return isCancelDownLoad ? 0 : bytes;
        }

        private HttpURLConnection openHttpConnection(String url) {
            // This is a JVM-wide system property, so it turns off keep-alive for every later HTTP
            // connection in the process.
            System.setProperty("http.keepAlive", "false");
            URL u;
            try {
                // The request URL is the result of Config.toServer on the given url; if it is
                // malformed, null is returned and the download fails.
                u = new URL(Config.toServer(FileDownloadActivity.this, url));
            } catch (MalformedURLException e) {
                return null;
            }

            HttpURLConnection toReturn = null;
            try {
                boolean isWifi = isWifi(getApplicationContext());
                // Off Wi-Fi, the system's default HTTP proxy is used when one is configured;
                // otherwise the connection is direct.
                if (isWifi) {
                    toReturn = (HttpURLConnection) u.openConnection();
                } else if (Proxy.getDefaultHost() != null) {
                    toReturn = (HttpURLConnection) u.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
                } else {
                    toReturn = (HttpURLConnection) u.openConnection();
                }

                if (toReturn == null) {
                    return null;
                }
                // Both connecting and each read give up after 30 seconds with an IOException,
                // which returns null here or fails the read loop.
                toReturn.setConnectTimeout(30000);
                toReturn.setReadTimeout(30000);

                // getResponseCode sends the request; any status other than 200, e.g. 404 or 500,
                // disconnects and returns null.
                int responseCode = toReturn.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    toReturn.disconnect();
                    return null;
                }
            } catch (IOException e) {
                return null;
            }

            return toReturn;
        }

        public File createFile(String destinationDir, String destinationFileName) {
            File destinationDirFile = new File(destinationDir);
            if (!destinationDirFile.exists()) {
                // mkdirs also creates missing parent directories; if that fails, callers get null.
                if (!destinationDirFile.mkdirs()) {
                    return null;
                }
            }

            File destinationFile = new File(destinationDir, destinationFileName);

            // An existing file is returned unchanged; fileCopy opens it with a FileOutputStream,
            // which overwrites its contents.
            if (destinationFile.exists()) {
                return destinationFile;
            }

            try {
                destinationFile.createNewFile();
            } catch (IOException e) {
                String errorInfo = getString(R.string.please_check_storage_permission);
                showToastMsgShort(errorInfo);
                return null;
            }

            return destinationFile;
        }

        /**
         * Copies in 1 KB chunks and returns false if either stream cannot be opened or any read,
         * write, flush or close throws.
         */
        public boolean fileCopy(File sourceFile, File destinationFile) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(sourceFile);
            } catch (FileNotFoundException e) {
                return false;
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destinationFile);
            } catch (FileNotFoundException e) {
                try {
                    is.close();
                } catch (IOException e1) {
                }
                return false;
            }

            boolean success = true;
            try {
                byte[] buf = new byte[1024];
                int i = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((i = is.read(buf)) > 0) {
                    fos.write(buf, 0, i);
                }
            } catch (IOException e) {
                success = false;
            } finally {
                // The nested finally blocks make sure both close attempts run even if an earlier
                // step throws, and each failure clears success.
                try {
                    is.close();
                } catch (IOException e) {
                    success = false;
                } finally {
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        success = false;
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            success = false;
                        }
                    }
                }
            }

            return success;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the running byte total from rwBuffer; it is sent with fileSize through
            // the Handler like the initial message.
            sendDownLoadProgressMessage(values[0], fileSize);
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch the views.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // These keys must match the ones written in sendDownLoadProgressMessage.
                int pos = bundle.getInt("progress");
                int fileSize = bundle.getInt("totalSize");
                updateDownLoadProgressCallBack(pos, fileSize);
            }
        }
    };

    /**
     * 用Message发送下载进度信息到UI线程中
     */
    private void sendDownLoadProgressMessage(int pos, int fileSize) {
        Bundle msgData = new Bundle();
        msgData.putInt("progress", pos);
        msgData.putInt("totalSize", fileSize);
        Message msg = progressHandler.obtainMessage();
        msg.what = R.id.pb_tv_file_download_progress;
        msg.setData(msgData);
        progressHandler.sendMessage(msg);
    }

    /**
     * 回调
     */
    private void updateDownLoadProgressCallBack(int progress, int totalSize) {
        //1.已下载
        double fileSizeShow = 0;
        String fileSizeLabel = "";
        // Below 1024 bytes the count is shown in K, e.g. 512 gives "0.500K/"; from 1024 bytes on
        // it is in M, e.g. 3,145,728 gives "3.000M/".
        if (progress < 1024) {
            fileSizeShow = (progress + 0.0d) / 1024;
            fileSizeLabel = "K/";
        } else {
            fileSizeShow = (progress + 0.0d) / (1024 * 1024);
            fileSizeLabel = "M/";

        }
        //2.总大小
        double totalSizeShow = (totalSize + 0.0d) / (1024 * 1024);

        DecimalFormat df = new DecimalFormat("0.000");

        // Guards against a message arriving when the views are not set.
        if (tvFileSize != null && pbDownLoadProgress != null) {
            tvFileSize.setText(df.format(fileSizeShow) + fileSizeLabel + df.format(totalSizeShow) + "M");
            // The bar's maximum is the byte total and its progress the byte count, so 4,096 of
            // 8,192 bytes fills half the bar.
            pbDownLoadProgress.setMax(totalSize);
            pbDownLoadProgress.setProgress(progress);
        }

    }

    private void requestPermissions(int code) {
        String[] params = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Results return through onRequestPermissionsResult, which forwards them to
        // EasyPermissions and so on to the granted or denied callbacks.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.please_check_file_download_permission), code, params);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CODE) {
            new DownLoadAttachmentTask().execute(attUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; any other denial leaves the screen
        // without starting a download.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAppSettingDialog();
        }
    }
}
