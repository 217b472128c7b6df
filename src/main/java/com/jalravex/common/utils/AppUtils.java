/*
 * Holds the context set once by init, so code without a context can reach resources, and reads the
 * app's version name.
 */
package com.jalravex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 保存应用上下文
 */
public class AppUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context when there is one, so a passed Activity is not held
        // statically.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new RuntimeException("AppUtils没有初始化");
        }
        return sContext;
    }

    /**
     * 当前应用版本名称
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty name instead of an exception.
            return "";
        }
    }
}
