/*
 * Shows a short toast on the application context from Utils, so no activity is needed.
 */
package main.utils.utilslibary.util;

import android.widget.Toast;

/**
 * 吐司相关工具类
 */
public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
