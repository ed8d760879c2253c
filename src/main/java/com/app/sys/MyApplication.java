/*
 * On process start, initialises the Utils helper with the application and stores the external
 * files directory path in HttpUrls.JPG_FILE_DIR.
 */
package com.app.sys;

import android.app.Application;

import main.config.HttpUrls;
import main.utils.utilslibary.util.Utils;

/**
 * 应用入口：初始化不带Context的工具类，并保存公共常量
 */
public class MyApplication extends Application {

	/** 加载框提示文字 */
	public static final String LOADINGMSG = "加载中...";
	/** 登录信息 SharedPreferences 文件名 */
	public static final String LOGINDATA = "loginData";
	/** 记住密码 SharedPreferences 文件名 */
	public static final String REMEBERPW = "remeberPw";

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
		// When getExternalFilesDir returns null, String.valueOf stores the text "null".
		HttpUrls.JPG_FILE_DIR = String.valueOf(getExternalFilesDir(null));
	}
}
