package com.galritor.guofudriver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.app.App;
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

/** New drivers registered and logged in through the stand-in server's HTTP endpoints, saved as LoginActivity saves them. */
public final class Drivers {
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Drivers() {
    }

    /** Registers a new driver; an attested one passes review and gets the contract state. Returns the phone. */
    public static String register(StubServer server, boolean attested, int contractSignTimeState) {
        String phone = String.format("139%08d", SEQ.incrementAndGet() % 100000000);
        post(server, "loginregister/getCode", "phone", phone, "type", "1", "userType", "2");
        post(server, "loginregister/mobileRegister", "phone", phone, "code", StubServer.lastCode(phone),
                "password", MD5_ABC123, "passwordAgain", MD5_ABC123, "userType", "2");
        if (attested) {
            server.review(phone, true, "").put("contractSignTimeState", contractSignTimeState);
        }
        return phone;
    }

    /** Logs in as LoginActivity does and saves the user and token; returns the token. */
    public static String login(StubServer server, String phone) {
        JSONObject reply = post(server, "loginregister/mobileLogin", "phone", phone, "password", MD5_ABC123, "userType", "2");
        UserInfoEntity user = JSON.parseObject(reply.getString("results"), UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user.getToken();
    }

    /** A form POST with the saved token; the reply must be a success. */
    public static JSONObject post(StubServer server, String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("authorization", AppConfig.getAuthorization());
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
            JSONObject reply = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            assertEquals(path + ": " + reply.getString("message"), 200, reply.getIntValue("status"));
            return reply;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
