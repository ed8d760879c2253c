/*
 * Colors the status bar with the theme color from OptionsUtils; a null activity is ignored.
 */
package main.utils;

import android.app.Activity;

/**
 * 界面相关工具
 */
public class AppUtils {

    /**
     * 状态栏使用当前主题色
     */
    public static void setStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        StatusBarUtils.setWindowStatusBarColor(activity, OptionsUtils.getThemeColor(activity));
    }
}
