/*
 * Thin wrappers around android.util.Log at five levels. All of them write under the fixed tag
 * "LOG_TAG" and only while isLog is true. Nothing in this class changes that flag, so every call
 * logs.
 */
package com.garsaro.ykt.util;

public class LogUtil {
    private static boolean isLog=true;
    private static String tag="LOG_TAG";

    public static void v(String msg) {
        if (isLog)
        {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        if (isLog)
        {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (isLog)
        {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        if (isLog)
        {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (isLog)
        {
            android.util.Log.e(tag, msg);
        }
    }
}
