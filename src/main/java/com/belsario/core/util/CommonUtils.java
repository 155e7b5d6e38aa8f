/*
 * Picks the message shown when a web service call fails.
 */
package com.belsario.core.util;

import android.text.TextUtils;

/**
 * 通用处理
 */
public class CommonUtils {

	/**
	 * Web service 调用失败时给用户看的信息: 出错时为服务端或网络的错误信息, 无内容时为"服务器异常"
	 */
	public static String exceptionInfo(String result, boolean isError) {
		// A non-empty result is used only when isError is true. Otherwise, even with content, the
		// text is the fixed fallback.
		return isError && !TextUtils.isEmpty(result) ? result : "服务器异常";
	}
}
