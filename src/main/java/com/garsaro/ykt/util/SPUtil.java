/*
 * Wraps one private preferences file named "ykt" behind a single instance. Each call looks the
 * file up again through the Application held by AppUtil, so AppUtil.init must run first.
 */
package com.garsaro.ykt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences: the stored user and the chosen project and category.
 */
public class SPUtil {

    private static final SPUtil instance = new SPUtil();

    public static SPUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppUtil.getApp().getSharedPreferences("ykt", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but reads through this class see the new value
        // at once.
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
