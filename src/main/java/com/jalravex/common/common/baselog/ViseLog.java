/*
 * Logs errors under one fixed tag; a Throwable is logged with its message and stack trace.
 */
package com.jalravex.common.common.baselog;

import android.util.Log;

/**
 * 日志输出
 */
public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
