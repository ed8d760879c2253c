/*
 * Looks up a dimen resource id by name in the app's package; getIdentifier returns 0 when none
 * exists.
 */
package main.utils;

import android.content.Context;

import main.utils.utilslibary.util.Utils;

/**
 * 按名称查找资源id
 */
public class Res {

    public static int getDimenID(String name) {
        Context context = Utils.getContext();
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }
}
