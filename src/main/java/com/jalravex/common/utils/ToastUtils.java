package com.jalravex.common.utils;

import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
