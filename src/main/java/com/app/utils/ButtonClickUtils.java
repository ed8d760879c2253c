/*
 * Suppresses repeated clicks app-wide with one shared static timestamp.
 */
package com.app.utils;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public class ButtonClickUtils {

	private static final long INTERVAL = 800;
	private static long lastClickTime;

	/** 距上次点击不足 INTERVAL 毫秒时返回 true（第一次点击总是 false） */
	public static synchronized boolean isFastDoubleClick() {
		long time = SystemClock.uptimeMillis();
		long passed = time - lastClickTime;
		if (lastClickTime != 0 && passed >= 0 && passed < INTERVAL) {
			return true;
		}
		// Rejected clicks leave the timestamp unchanged, so rapid tapping is measured from the
		// last accepted click.
		lastClickTime = time;
		return false;
	}
}
