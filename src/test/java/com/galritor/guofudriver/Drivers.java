package com.galritor.guofudriver;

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

import static org.junit.Assert.assertEquals;

/** Drivers on the in-process stand-in server: registered, logged in and saved as LoginActivity saves them; form posts to it. */
public final class Drivers {
    /** The seed driver (password abc123). */
    public static final String PHONE = "13800000001";
    /** New drivers get 136 and this number: no seed or test phone starts with 136, and no two new drivers share one. */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Drivers() {
    }

    /** POSTs the form (key, value, ...) with this authorization header (null: none); returns the reply, whatever its status. */
    public static JSONObject postAs(String authorization, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(Config.getBaseUrl() + path).post(form.build());
        if (authorization != null) {
            request.header("authorization", authorization);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** POSTs the form as the logged-in driver (the saved authorization); returns the reply, whatever its status. */
    public static JSONObject post(String path, String... kv) {
        return postAs(AppConfig.getAuthorization(), path, kv);
    }

    /** POSTs the form as the logged-in driver; the reply must be a success. */
    public static JSONObject postOk(String path, String... kv) {
        return ok(path, post(path, kv));
    }

    private static JSONObject ok(String path, JSONObject reply) {
        assertEquals(path + ": " + reply.getString("message"), Config.SUCCESS_STATUS, reply.getIntValue("status"));
        return reply;
    }

    /** The server's status for a password login. */
    public static int loginStatus(String phone, String password) {
        return postAs(null, "loginregister/mobileLogin", "phone", phone, "password", MD5Utils.md5(password), "userType", "2")
                .getIntValue("status");
    }

    /** Logs in with password abc123 and saves the user and token as LoginActivity does. */
    public static UserInfoEntity login(String phone) {
        JSONObject reply = ok("loginregister/mobileLogin", postAs(null, "loginregister/mobileLogin", "phone", phone,
                "password", MD5Utils.md5("abc123"), "userType", "2"));
        UserInfoEntity user = CJSON.getResults(reply, UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user;
    }

    /** Registers the phone with the password through the SMS code the server sent. */
    public static void register(String phone, String password) {
        ok("loginregister/getCode", postAs(null, "loginregister/getCode", "phone", phone, "type", "1", "userType", "2"));
        String md5 = MD5Utils.md5(password);
        ok("loginregister/mobileRegister", postAs(null, "loginregister/mobileRegister", "phone", phone,
                "code", StubServer.lastCode(phone), "password", md5, "passwordAgain", md5, "userType", "2"));
    }

    /** Registers a new driver (a phone of its own, password abc123), not attested; returns the phone. */
    public static String newDriver() {
        String phone = String.format("136%08d", SEQ.incrementAndGet());
        register(phone, "abc123");
        return phone;
    }

    /** Registers a new driver; an attested one has passed review and gets the contract state. Returns the phone. */
    public static String register(boolean attested, int contractSignTimeState) {
        String phone = newDriver();
        if (attested) {
            AppTestCase.server.review(phone, true, "").put("contractSignTimeState", contractSignTimeState);
        }
        return phone;
    }

    /** The logged-in driver as the server keeps it (personal/getDriverInfo). */
    public static JSONObject me() {
        return postOk("personal/getDriverInfo").getJSONObject("results");
    }
}
