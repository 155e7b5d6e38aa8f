/*
 * Sends a memo file's text and metadata as one blocking form POST and returns the reply body. On
 * an IOException, including a failed file read, the Handler given at construction receives the
 * failure message.
 */
package com.belsario.minuts.bussiness.minuts.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传便签文件(同步); 失败时向 Handler 发送 what=11 的提示
 */
public class TextUploadUtil {

	private final Handler handler;

	public TextUploadUtil(Handler handler) {
		this.handler = handler;
	}

	/**
	 * memoPath 为已有便签的地址时修改该便签, 否则新建
	 *
	 * @return 服务器的回复, 失败时为 null
	 */
	public String uploadFile(File file, String url, String userId, String title, String memoPath,
			String createTime, String catalogId, String contentFlag) {
		// String.valueOf turns a null title, memoPath, createTime or contentFlag into "null"; the
		// whole file is read into memory and sent as UTF-8 text in the content field.
		try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(new FormBody.Builder()
				.add("userId", userId).add("title", String.valueOf(title)).add("memoPath", String.valueOf(memoPath))
				.add("createTime", String.valueOf(createTime)).add("catalogId", catalogId)
				.add("contentFlag", String.valueOf(contentFlag)).add("fileName", file.getName())
				.add("content", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
				.build()).build()).execute()) {
			// The body is returned whatever the status code, so an error page also counts as a
			// reply.
			return response.body().string();
		} catch (IOException e) {
			Message msg = handler.obtainMessage(11, "上传失败");
			handler.sendMessage(msg);
			return null;
		}
	}
}
