/*
 * Holds process-wide static settings: the base and photo URLs, the status codes that mark a
 * successful or token-error response, the activity to open on a token error, and a hook for
 * clearing tags. init must run before any getter, because every getter throws RuntimeException
 * while isInit is false. The authorization token is not kept in a field. It is read and written
 * through SpUtils under the "authorization" key, using the context from AppUtils.
 */
package com.jalravex.common.helper.utils;

import android.app.Activity;

import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.SpUtils;

public class AppConfig {
    private static String mBaseUrl; //基础地址
    private static String mPhotoUrl; //图片基础地址
    private static int mTokenErrorStatus;//数据返回异常状态码
    private static int mRequestSuccessStatus;//数据返回成功状态码
    /**
     * Only init sets this to true; setUrl changes the URLs without setting it.
     */
    private static boolean isInit;
    private static Class<? extends Activity> mTokenErrorActivity;//数据返回异常状态的跳转界面
    public static final String AUTHORIZATION = "authorization";
    /**
     * May be null, in which case ClearTag does nothing.
     */
    private static ClearJPUSHTag clearJPUSHTag;


    /**
     * Calls the hook passed to init; it does nothing before init or when null was passed.
     */
    public static void ClearTag() {

        if (clearJPUSHTag != null)
            clearJPUSHTag.clearTag();
    }

    /**
     * Each call overwrites every setting, including the tag hook.
     */
    public static void init(Class<? extends Activity> mTokenErrorActivity,
                            String mBaseUrl, String mPhotoUrl,
                            int mRequestSuccessStatus,
                            int mTokenErrorStatus, ClearJPUSHTag tag) {
        isInit = true;
        AppConfig.mTokenErrorActivity = mTokenErrorActivity;
        AppConfig.mBaseUrl = mBaseUrl;
        AppConfig.mPhotoUrl = mPhotoUrl;
        AppConfig.mRequestSuccessStatus = mRequestSuccessStatus;
        AppConfig.mTokenErrorStatus = mTokenErrorStatus;
        AppConfig.clearJPUSHTag = tag;
        ViseLog.e("请求地址+ " + mBaseUrl);
    }

    /**
     * Replaces both URLs but does not mark the config as initialized, so getBaseUrl still throws
     * if init never ran.
     */
    public static void setUrl(String baseUrl, String photoUrl) {
        AppConfig.mBaseUrl = baseUrl;
        AppConfig.mPhotoUrl = photoUrl;
    }

    /**
     * 保存授权token
     */
    public static void setAuthorization(String authorization) {
        SpUtils.putString(AppUtils.getContext(), AppConfig.AUTHORIZATION, authorization);
    }

    /**
     * Returns "" when no token is stored; MyConsumer clears the token by saving "" through
     * setAuthorization.
     */
    public static String getAuthorization() {
        return SpUtils.getString(AppUtils.getContext(), AppConfig.AUTHORIZATION, "");
    }


    /**
     * Returned as a raw Class so it can be used directly as an Intent target.
     */
    public static Class getTokenErrorActivity() {
        if (isInit) {
            return mTokenErrorActivity;
        } else {
            throw new RuntimeException("AppConfig没有初始化");
        }

    }


    public static String getBaseUrl() {
        if (isInit) {
            return mBaseUrl;
        } else {
            throw new RuntimeException("AppConfig没有初始化");
        }

    }

    public static String getPhotoUrl() {
        if (isInit) {
            return mPhotoUrl;
        } else {
            throw new RuntimeException("AppConfig没有初始化");
        }

    }

    public static int getTokenErrorStatus() {
        if (isInit) {
            return mTokenErrorStatus;
        } else {
            throw new RuntimeException("AppConfig没有初始化");
        }

    }

    public static int getRequestSuccessStatus() {
        if (isInit) {
            return mRequestSuccessStatus;
        } else {
            throw new RuntimeException("AppConfig没有初始化");
        }

    }

    public interface ClearJPUSHTag {

        void clearTag();

    }

}
