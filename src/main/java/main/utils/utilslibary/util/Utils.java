/*
 * Holds one application-wide Context that the other utility classes read, and fails loudly if it
 * is read before init.
 */
package main.utils.utilslibary.util;

import android.content.Context;

/**
 * 工具类的全局Context，由Application在onCreate中初始化
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so the static field does not hold on to an
        // activity passed in.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        // Any helper used before init stops here instead of failing deeper inside the platform.
        throw new NullPointerException("u should init first");
    }
}
