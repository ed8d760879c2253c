/*
 * Singleton wrapper that reads and writes typed values in one private SharedPreferences file; the
 * preferences are fetched from the application context on every call rather than held in a field.
 */
package main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import main.config.WebConstants;
import main.utils.utilslibary.util.Utils;

/**
 * SharedPreferences 工具类，数据保存在 WebConstants.SP_SPNAME 文件中
 */
public class SharePrefsUtil {

    private static SharePrefsUtil instance;

    private SharePrefsUtil() {
    }

    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(WebConstants.SP_SPNAME, Context.MODE_PRIVATE);
    }

    public synchronized static SharePrefsUtil getInstance() {
        if (instance == null) {
            instance = new SharePrefsUtil();
        }
        return instance;
    }

    public String getString(String key) {
        // Missing keys read as an empty string here and as 0 in getInt.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
