/*
 * Reads a tag swatch's shape background, parses six-digit hex colours and formats the local time.
 */
package com.belsario.minuts.bussiness.minuts.view.custom;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 标签颜色与时间
 */
public class MinutsUtil {

	/**
	 * 标签色块的背景(布局中为 shape)
	 */
	public static GradientDrawable getColorView(View view) {
		return (GradientDrawable) view.getBackground();
	}

	/**
	 * "FF3220" 形式的颜色
	 */
	public static int getColorValue(String hex) {
		// parseColor throws IllegalArgumentException on bad input, so check the value with
		// checkColorValue first.
		return Color.parseColor("#" + hex);
	}

	public static boolean checkColorValue(String hex) {
		// Exactly six hex digits, with no '#' and no alpha.
		return hex.matches("[0-9A-Fa-f]{6}");
	}

	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
