package com.galritor.guofudriver.view.ui.mine;

import com.alibaba.fastjson.JSON;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Logs a seed driver in against the stand-in server and keeps user and token as LoginActivity does. */
final class LoginAs {

    static UserInfoEntity driver(String phone) throws IOException {
        FormBody body = new FormBody.Builder().add("phone", phone).add("password", MD5Utils.md5("abc123"))
                .add("userType", "2").build();
        Request request = new Request.Builder().url(Config.getBaseUrl() + "loginregister/mobileLogin").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            UserInfoEntity user = CJSON.getResults(JSON.parseObject(response.body().string()), UserInfoEntity.class);
            App.setUser(user);
            AppConfig.setAuthorization("Bearer " + user.getToken());
            return user;
        }
    }
}
