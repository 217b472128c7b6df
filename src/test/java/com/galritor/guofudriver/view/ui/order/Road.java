package com.galritor.guofudriver.view.ui.order;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the on-the-road tests: a seed driver's login, his orders on the stand-in, rows and pictures on screen. */
public abstract class Road extends AppTestCase {
    public static final String PHONE = "13800000001";

    @Before
    public void defaultPosition() {
        // The main screen's MineFragment puts its default position here when the app starts; screens started on
        // their own here need it as well (a null value makes Retrofit refuse the request).
        App.coordinatesApp = "116.25,39.9";
    }

    /** Taps the view and lets the main looper run. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seed driver in against the stand-in and keeps user and token as LoginActivity does. */
    public static UserInfoEntity login() {
        return login(PHONE);
    }

    public static UserInfoEntity login(String phone) {
        JSONObject reply = call("loginregister/mobileLogin", "phone", phone, "password", MD5Utils.md5("abc123"), "userType", "2");
        UserInfoEntity user = CJSON.getResults(reply, UserInfoEntity.class);
        App.setUser(user);
        AppConfig.setAuthorization("Bearer " + user.getToken());
        return user;
    }

    /** Posts a form to the stand-in with the saved token; returns the whole reply. */
    public static JSONObject call(String url, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(AppConfig.getBaseUrl() + url)
                .header("authorization", AppConfig.getAuthorization()).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The driver's order as the stand-in holds it now. */
    public static JSONObject order(String id) {
        return call("dirverOrders/orderDetail", "orderId", id).getJSONObject("results");
    }

    /** A new order of the seed driver, moved on to the given indentType; returns its id. */
    public static String newOrder(int indentType) {
        return newOrder(PHONE, indentType);
    }

    public static String newOrder(String phone, int indentType) {
        String id = server.addOrder(phone, new JSONObject()).getString("id");
        if (indentType != 22) {
            server.setOrderState(id, indentType);
        }
        return id;
    }

    /** Main screen, orders tab, the given status tab; returns the row of the order once it is listed. */
    public static View orderRow(ActivityController<MainActivity> main, int tab, int indentType, String id) {
        click(((ViewGroup) main.get().findViewById(R.id.tl)).getChildAt(2));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tabLayout_segment2)).getChildAt(0);
        click(strip.getChildAt(tab));
        View[] row = new View[1];
        waitFor(() -> {
            Fragment list = fragment(main.get(), f -> f instanceof OrderItemFragment && f.getArguments().getInt("type") == indentType);
            return list != null && (row[0] = row(list.getView(), id)) != null;
        });
        return row[0];
    }

    /** Taps the view, picks the source in the action sheet and hands the stand-in picker's picture back to the screen. */
    public static void pick(Activity activity, int viewId, String source) {
        click(activity.findViewById(viewId));
        tap(dialog().getWindow().getDecorView(), source);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, asked.intent).setup().get();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time pass on the main looper, then gives any request it started time to reach the server. */
    public static void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The support fragment of the activity that matches. */
    public static Fragment fragment(FragmentActivity activity, Predicate<Fragment> which) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (which.test(f)) return f;
        }
        return null;
    }

    /** The list row under root that shows the order number (order_no_tv), or null. */
    public static View row(View root, String orderNo) {
        View no = find(root, R.id.order_no_tv, orderNo);
        if (no == null) return null;
        ViewParent p = no.getParent();
        while (((View) p).getId() != R.id.base_cv && ((View) p).getId() != R.id.base_ll) {
            p = p.getParent();
        }
        return (View) p;
    }

    private static View find(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
