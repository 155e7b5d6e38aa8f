/*
 * Writes preference values for older modules. Strings go through SharedPreferenceUtils, ints go
 * straight into a private preferences file named fileName, and getAccount returns the user id from
 * DbHelper.
 */
package com.belsario.core.util;

import android.content.Context;

import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.SharedPreferenceUtils;

/**
 * 旧版模块的配置读写
 */
public class PreferenceUtil {

	public static void putValue(Context context, String fileName, String key, String value) {
		SharedPreferenceUtils.write(context, fileName, key, value);
	}

	public static void putValue(Context context, String fileName, String key, int value) {
		// apply saves in the background, so the value is readable at once but may not yet be on
		// disk.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	/**
	 * 登录用户的账号
	 */
	public static String getAccount(Context context) {
		return DbHelper.getUserId(context);
	}
}
