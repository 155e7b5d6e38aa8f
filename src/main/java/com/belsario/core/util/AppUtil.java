/*
 * Reads app settings and resources: the server address from Config with one trailing slash
 * removed, the organization name and app type from string resources, the app label, and a database
 * file name built from the package name.
 */
package com.belsario.core.util;

import android.content.Context;

import com.belsario.R;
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
		// Only one slash is removed: "a/b/" becomes "a/b", and "a/b//" becomes "a/b/".
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * OA 服务器地址, 与 getServerUrl 相同
	 */
	public static String getBaseUrl(Context context) {
		return getServerUrl(context);
	}

	/**
	 * 学校(组织)名称
	 */
	public static String getOrgName(Context context) {
		return context.getString(R.string.org_name);
	}

	/**
	 * 没有组织名称时用应用名
	 */
	public static String getOrgFallbackName(Context context) {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	/**
	 * 旧版模块的本地数据库文件名
	 */
	public static String getDatabaseName(Context context) {
		// For package p, the name is "p.db".
		return context.getPackageName() + ".db";
	}

	/**
	 * 应用类型(oa、jw、mh)
	 */
	public static String getAppType(Context context) {
		return context.getString(R.string.app_type);
	}
}
