package com.belsario.core.util;

import android.content.Context;

import com.belsario.main.common.config.Config;

/**
 * 应用信息
 */
public class AppUtil {

	/**
	 * 服务器地址(不带末尾的 /), 取自设置中的服务器地址
	 */
	public static String getServerUrl(Context context) {
		String url = Config.getServerUrl(context);
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}
}
