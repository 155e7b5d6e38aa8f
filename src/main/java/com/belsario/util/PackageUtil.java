/*
 * Checks installation by asking PackageManager for the package's info; NameNotFoundException means
 * the package is not installed.
 */
package com.belsario.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本机应用信息
 */
public class PackageUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flag 0 requests no extra info.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
