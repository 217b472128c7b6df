package com.galritor.guofudriver.view.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** For the attestation tests: a new driver registered and logged in on the stand-in server, and photo picks. */
final class Drivers extends AppTestCase {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** Registers a new driver (SMS code read from the server), logs in and keeps user + token as LoginActivity does. */
    static String newDriver() {
        String phone = String.format("139%08d", SEQ.incrementAndGet());
        String pw = MD5Utils.md5("abc123");
        post("loginregister/getCode", "phone=" + phone + "&type=1&userType=2", null);
        post("loginregister/mobileRegister", "phone=" + phone + "&code=" + StubServer.lastCode(phone)
                + "&password=" + pw + "&passwordAgain=" + pw + "&userType=2", null);
        JSONObject login = post("loginregister/mobileLogin", "phone=" + phone + "&password=" + pw + "&userType=2", null);
        UserInfoEntity user = CJSON.getResults(login, UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return phone;
    }

    /** A form POST to the stand-in server; the reply must be a success. */
    static JSONObject post(String path, String form, String authorization) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (authorization != null) c.setRequestProperty("authorization", authorization);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertEquals(reply.toJSONString(), 200, reply.getIntValue("status"));
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A POST as the logged-in driver. */
    static JSONObject asDriver(String path, String form) {
        return post(path, form, com.jalravex.common.helper.utils.AppConfig.getAuthorization());
    }

    /** The logged-in driver as the server keeps it (personal/getDriverInfo). */
    static JSONObject me() {
        return asDriver("personal/getDriverInfo", "").getJSONObject("results");
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the photo slot, takes "拍照" in the sheet and hands the picker's photo back to the screen. */
    static void pickPhoto(Activity screen, int slotId) {
        click(screen.findViewById(slotId));
        Dialog sheet = dialog();
        tap(sheet.getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Intent pick = request.intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, as the app sees it
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The no-fast-click guard drops taps less than a second apart. */
    static void tapSlowly(View v) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(v);
    }

    /** A click as ButterKnife takes it: its debouncer re-arms on the main looper. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's loading dialog is gone, i.e. its request came back. */
    static void settled() {
        waitFor(() -> dialog() == null || !dialog().isShowing());
    }
}
