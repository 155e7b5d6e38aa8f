/*
 * Static helpers for screen size in pixels and for dp-to-pixel conversion, read from the display
 * metrics of the given context.
 */
package com.belsario.business.jw.myschedule_module.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关的工具类
 */
public class ScreenUtils {

	private ScreenUtils() {
		
	}
	
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return  返回0或者屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		if (context==null) {
			return 0;
		}else {
			WindowManager wm = (WindowManager) context
			          .getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			return dm.widthPixels;
		}
	}
	
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		// Unlike the other two helpers, this one has no null check, so it needs a non-null
		// context.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * dp单位和px单位相互转化
	 * @param context
	 * @param dpValue
	 * @return  返回0或者px单位值
	 */
	public static int dp2px(Context context,float dpValue) {
		if (context==null) {
			return 0;
		}else {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5
			// gives 4.5 + 0.5 = 5 px.
			return (int) (dpValue * scale + 0.5f);
		}
	}

}
