package com.jalravex.common.utils;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 资源获取
 */
public class ResourcesUtils {

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(AppUtils.getContext(), colorRes);
    }

    public static String getString(@StringRes int stringRes) {
        return AppUtils.getContext().getString(stringRes);
    }
}
