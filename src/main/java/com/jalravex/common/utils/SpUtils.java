package com.jalravex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * SharedPreferences 存取，文件名 "config"
 */
public class SpUtils {
    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * 保存列表（JSON数组字符串）
     */
    public static void setDataList(String key, List<?> list) {
        putString(AppUtils.getContext(), key, JSON.toJSONString(list));
    }

    public static <T> List<T> getDataList(String key, Class<T> clazz) {
        return JSON.parseArray(getString(AppUtils.getContext(), key, null), clazz);
    }

    /**
     * 保存对象（JSON字符串）
     */
    public static void setDataEntity(String key, Object entity) {
        putString(AppUtils.getContext(), key, JSON.toJSONString(entity));
    }

    public static <T> T getDataEntity(String key, Class<T> clazz) {
        return JSON.parseObject(getString(AppUtils.getContext(), key, null), clazz);
    }
}
