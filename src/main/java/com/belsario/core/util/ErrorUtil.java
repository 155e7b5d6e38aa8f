/*
 * Logs an exception at error level, tagged with the simple class name of source, which must not be
 * null.
 */
package com.belsario.core.util;

import android.util.Log;

/**
 * 记录 web service 回复处理中的异常
 */
public class ErrorUtil {

	public static void handleException(Exception e, Object source) {
		Log.e(source.getClass().getSimpleName(), "reply not handled", e);
	}
}
