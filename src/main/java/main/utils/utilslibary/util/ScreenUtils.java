/*
 * Returns the display width in pixels, read from the application context that Utils holds.
 */
package main.utils.utilslibary.util;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
