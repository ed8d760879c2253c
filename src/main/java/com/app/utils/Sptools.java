/*
 * Reads and writes string entries in the private SharedPreferences file named by
 * MyApplication.LOGINDATA; putString uses commit, so the write finishes before it returns.
 */
package com.app.utils;

import android.content.Context;

import com.app.sys.MyApplication;

/**
 * 登录信息的存取（SharedPreferences 文件 MyApplication.LOGINDATA）
 */
public class Sptools {

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(MyApplication.LOGINDATA, Context.MODE_PRIVATE)
				.getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(MyApplication.LOGINDATA, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
