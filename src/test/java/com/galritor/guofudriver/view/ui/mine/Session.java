package com.galritor.guofudriver.view.ui.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.config.Config;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.jalravex.common.helper.utils.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Test sessions against the stand-in server, saved as LoginActivity saves them. */
public final class Session {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Session() {
    }

    /** POSTs the form fields (key, value, ...) to the stand-in server and returns the reply. */
    public static JSONObject post(String url, String token, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Config.getBaseUrl() + url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in with the password and saves the user and token as LoginActivity does. */
    public static UserInfoEntity login(String phone, String password) {
        JSONObject reply = post("loginregister/mobileLogin", null, "phone", phone, "password", MD5Utils.md5(password),
                "userType", "2");
        assertEquals(reply.getString("message"), 200, reply.getIntValue("status"));
        UserInfoEntity user = reply.getObject("results", UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user;
    }

    /** Registers a fresh driver (password abc123) through the SMS code and returns its phone. */
    public static String newDriver() {
        String phone = "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
        assertEquals(200, post("loginregister/getCode", null, "phone", phone, "type", "1").getIntValue("status"));
        String pw = MD5Utils.md5("abc123");
        JSONObject reply = post("loginregister/mobileRegister", null, "phone", phone, "code", StubServer.lastCode(phone),
                "password", pw, "passwordAgain", pw);
        assertEquals(reply.getString("message"), 200, reply.getIntValue("status"));
        return phone;
    }
}
