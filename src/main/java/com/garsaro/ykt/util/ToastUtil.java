/*
 * Shows a short toast on the Application context held by AppUtil.
 */
package com.garsaro.ykt.util;

import android.widget.Toast;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(AppUtil.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
