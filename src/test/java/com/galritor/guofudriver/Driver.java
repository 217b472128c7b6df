package com.galritor.guofudriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test steps around the stand-in: logging a driver in, registering a new one, finding an order's row in a list. */
public final class Driver {
    public static final String PHONE = "13800000001";
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";
    private static final Random RND = new Random();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Driver() {
    }

    /** Posts a form to the stand-in as the app does; returns the whole reply. */
    public static JSONObject post(String path, String token, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(System.getProperty("guofu.server") + path).post(form.build());
        if (token != null) {
            request.header("authorization", "Bearer " + token);
        }
        try {
            return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in with password abc123 and saves the user and token as LoginActivity does. */
    public static UserInfoEntity login(String phone) {
        JSONObject reply = post("loginregister/mobileLogin", null, "phone", phone, "password", MD5_ABC123, "userType", "2");
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("status"));
        UserInfoEntity user = CJSON.getResults(reply, UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user;
    }

    /** Registers a new driver (password abc123) whose attestation has passed; its contract is still to be signed. */
    public static String newDriver() {
        String phone = "137" + String.format("%08d", RND.nextInt(100000000));
        post("loginregister/getCode", null, "phone", phone, "type", "1");
        JSONObject reply = post("loginregister/mobileRegister", null, "phone", phone, "code", StubServer.lastCode(phone),
                "password", MD5_ABC123, "passwordAgain", MD5_ABC123);
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("status"));
        AppTestCase.server.review(phone, true, "");
        return phone;
    }

    /** Lays the list out and returns the row that shows the order number, or null. */
    public static View row(RecyclerView list, Object orderId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView no = row.findViewById(R.id.order_no_tv);
            if (no != null && String.valueOf(orderId).contentEquals(no.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Starts the activity as the host would; closeAll() destroys it, so its fragments leave EventBus. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Taps the view; ButterKnife's click debouncing re-arms on the main looper, so it is idled around the tap. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed work (refresh finish, dialogs) run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
