/*
 * Starts the lost-and-found search page, passing the type as the extra that the search page reads
 * back.
 */
package com.belsario.business.lostandfound.view;

import android.app.Activity;
import android.content.Intent;

/**
 * 失物招领页面跳转
 */
public class UIHelper {

	/**
	 * 打开搜索页, type 0 未领 / 1 已领
	 */
	public static void gotoLostFoundListSearchActivity(Activity activity, String type) {
		activity.startActivity(new Intent(activity, LostFoundListSearchActivity.class).putExtra("type", type));
	}
}
