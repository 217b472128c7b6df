package com.galritor.guofudriver.view.ui.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.util.MD5Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Direct calls to the stand-in server, to set up accounts for a screen under test. */
public final class AccountCalls {

    static JSONObject post(String path, String... kv) {
        return postAs("", path, kv);
    }

    /** A request carrying the given authorization header. */
    public static JSONObject postAs(String authorization, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(Config.getBaseUrl() + path)
                .header("authorization", authorization).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new account with this phone and password. */
    public static void register(String phone, String password) {
        post("loginregister/getCode", "phone", phone, "type", "1", "userType", "2");
        String md5 = MD5Utils.md5(password);
        post("loginregister/mobileRegister", "phone", phone, "code", StubServer.lastCode(phone),
                "password", md5, "passwordAgain", md5, "userType", "2");
    }

    /** The server's status for a password login. */
    static int loginStatus(String phone, String password) {
        return post("loginregister/mobileLogin", "phone", phone, "password", MD5Utils.md5(password), "userType", "2")
                .getIntValue("status");
    }
}
