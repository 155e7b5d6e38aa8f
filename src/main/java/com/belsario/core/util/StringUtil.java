/*
 * Helper that replaces a null string with an empty one.
 */
package com.belsario.core.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * null 转为 ""
	 */
	public static String toNonNull(String value) {
		return value == null ? "" : value;
	}
}
