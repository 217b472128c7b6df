package com.galritor.guofudriver.app;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.SpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 类名: Application, 初始化请求配置并保存登录用户
 */
public class App extends Application {

    /**
     * 登录用户在 SpUtils 里的 key (token 失效时 MyConsumer 删除它)
     */
    private static final String USER_INFO = "user_info";

    /**
     * 当前位置坐标 "经度,纬度"
     */
    public static String coordinatesApp;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        AppConfig.init(LoginActivity.class, Config.getBaseUrl(), Config.getPhotoUrl(),
                Config.SUCCESS_STATUS, Config.TOKEN_ERROR_STATUS, new AppConfig.ClearJPUSHTag() {
                    @Override
                    public void clearTag() {
                        JPushInterface.deleteAlias(AppUtils.getContext(), 0);
                    }
                });
    }

    /**
     * 用户同意隐私政策后初始化推送: 已登录的用户重新绑定推送别名
     */
    public static void initPush() {
        UserInfoEntity user = getLoginUser();
        if (user != null && user.getId() != null) {
            JPushInterface.setAlias(AppUtils.getContext(), 0, user.getId());
        }
    }

    /**
     * 保存登录用户, null 为退出登录
     */
    public static void setUser(UserInfoEntity user) {
        if (user == null) {
            SpUtils.remove(AppUtils.getContext(), USER_INFO);
        } else {
            SpUtils.putString(AppUtils.getContext(), USER_INFO, JSON.toJSONString(user));
        }
    }

    /**
     * 登录用户, 未登录时为 null.
     * (没有静态的 getUser(): android-all 35 的 ContextWrapper 已有实例方法 getUser())
     */
    public static UserInfoEntity getLoginUser() {
        String json = SpUtils.getString(AppUtils.getContext(), USER_INFO, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, UserInfoEntity.class);
    }

    public static UserInfoEntity getUserInfo() {
        return getLoginUser();
    }
}
