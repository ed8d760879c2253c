package com.app.utils;

/**
 * 防止按钮快速重复点击
 */
public class ButtonClickUtils {

	private static final long INTERVAL = 800;
	private static long lastClickTime;

	/** 距上次点击不足 INTERVAL 毫秒时返回 true */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
