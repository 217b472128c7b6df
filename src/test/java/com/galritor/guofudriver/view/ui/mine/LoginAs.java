package com.galritor.guofudriver.view.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Logs a driver in against the stand-in server and keeps user and token as LoginActivity does. */
final class LoginAs {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 10000));

    /** Posts the form to the stand-in server as the logged-in driver; returns the reply. */
    static JSONObject post(String path, String... keyValues) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(Config.getBaseUrl() + path).post(body.build())
                .header("authorization", AppConfig.getAuthorization()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    static UserInfoEntity driver(String phone) throws IOException {
        UserInfoEntity user = CJSON.getResults(post("loginregister/mobileLogin", "phone", phone,
                "password", MD5Utils.md5("abc123"), "userType", "2"), UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user;
    }

    /** Registers a new driver (a phone of its own, password abc123) and logs it in. */
    static UserInfoEntity newDriver() throws IOException {
        String phone = String.format("1370000%04d", SEQ.incrementAndGet() % 10000);
        post("loginregister/getCode", "phone", phone, "type", "1");
        String pw = MD5Utils.md5("abc123");
        post("loginregister/mobileRegister", "phone", phone, "password", pw, "passwordAgain", pw,
                "code", StubServer.lastCode(phone));
        return driver(phone);
    }
}
