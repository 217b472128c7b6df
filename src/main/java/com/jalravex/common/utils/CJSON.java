/*
 * Reads the server's reply envelope with fastjson: a status code, a message, and a results payload
 * that may be an object, an array, or an object holding arrays and numbers under keys. The String
 * overloads parse the raw text first; the JSONObject ones work on a reply already parsed.
 */
package com.jalravex.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 接口返回数据解析：{"status": int, "message": string, "results": ...}
 */
public class CJSON {
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";
    public static final String RESULTS = "results";

    /**
     * 返回状态码
     */
    public static int getStatus(String json) {
        // A missing status reads as 0 through getIntValue.
        return JSON.parseObject(json).getIntValue(STATUS);
    }

    /**
     * 返回提示信息
     */
    public static String getMessage(JSONObject jsonObject) {
        return jsonObject.getString(MESSAGE);
    }

    public static String getMessage(String json) {
        return getMessage(JSON.parseObject(json));
    }

    /**
     * results 解析为对象
     */
    public static <T> T getResults(JSONObject jsonObject, Class<T> clazz) {
        return jsonObject.getObject(RESULTS, clazz);
    }

    /**
     * results 作为字符串
     */
    public static String getResults(JSONObject jsonObject) {
        return jsonObject.getString(RESULTS);
    }

    /**
     * results 为数组，解析为列表
     */
    public static <T> List<T> getResultsArray(JSONObject jsonObject, Class<T> clazz) {
        // results is turned back into text and reparsed as an array of clazz.
        return JSON.parseArray(jsonObject.getString(RESULTS), clazz);
    }

    /**
     * results.key 为数组，解析为列表
     */
    public static <T> List<T> getResultsArray(JSONObject jsonObject, String key, Class<T> clazz) {
        JSONObject results = jsonObject.getJSONObject(RESULTS);
        // A reply with no results object gives null here, and 0 in getResultsInt, instead of
        // throwing.
        if (results == null) {
            return null;
        }
        return JSON.parseArray(results.getString(key), clazz);
    }

    /**
     * results.key 作为整数
     */
    public static int getResultsInt(JSONObject jsonObject, String key) {
        JSONObject results = jsonObject.getJSONObject(RESULTS);
        if (results == null) {
            return 0;
        }
        // A missing key also reads as 0.
        return results.getIntValue(key);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
