/*
 * Calls `onHandleIntent` of `DownLoadFileService` on the test thread, passing a download URL and a
 * file name as extras. Because the call is synchronous, the file is already written when it
 * returns. The test then reads the file from the service's download directory and compares its
 * UTF-8 text with what the test server serves at that URL.
 */
package com.belsario.main.ui.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belsario.main.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class DownLoadFileServiceTest extends ServerTestBase {

    @Test
    public void downloadsTheFileFromTheServer() throws Exception {
        Intent intent = new Intent(context, DownLoadFileService.class)
                .putExtra("download_url", "http://campus.example:8081/files/library.apk")
                .putExtra("file_name", "library.apk");
        DownLoadFileService service = Robolectric.buildService(DownLoadFileService.class, intent).create().get();
        service.onHandleIntent(intent);
        File file = new File(DownLoadFileService.getDownloadDir(service), "library.apk");
        assertEquals("library apk", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
