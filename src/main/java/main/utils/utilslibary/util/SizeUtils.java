/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel.
 */
package main.utils.utilslibary.util;

/**
 * 尺寸相关工具类
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds instead of truncating: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5, not 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
