/*
 * Downloads a URL's body as text with a blocking OkHttp call, so callers must stay off the main
 * thread.
 */
package com.belsario.minuts.bussiness.minuts.util;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文本文件
 */
public class HttpDownloader {

	/**
	 * @return 文件内容(UTF-8), 下载失败时为 ""
	 */
	public static String downTxt(String url) {
		// Request.Builder throws IllegalArgumentException on a malformed URL, hence the second
		// catch.
		try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
			return response.isSuccessful() ? response.body().string() : "";
		} catch (IOException | IllegalArgumentException e) {
			return "";
		}
	}
}
