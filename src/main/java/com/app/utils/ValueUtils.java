/*
 * Truncates doubles toward zero for display, so -1.9 gives "-1".
 */
package com.app.utils;

/**
 * 金额显示
 */
public class ValueUtils {

	/** 取整数部分（不四舍五入），如 1234.56 得 "1234" */
	public static String getDoubleOfInt(double d) {
		return String.valueOf((long) d);
	}
}
