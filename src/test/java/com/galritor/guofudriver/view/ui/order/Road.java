package com.galritor.guofudriver.view.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Predicate;

/** Shared steps of the on-the-road tests: the driver's orders on the stand-in and their rows on screen. */
public abstract class Road extends AppTestCase {

    @Before
    public void defaultPosition() {
        // The main screen's MineFragment puts its default position here when the app starts; screens started on
        // their own here need it as well (a null value makes Retrofit refuse the request).
        App.coordinatesApp = "116.25,39.9";
    }

    /** The driver's order as the stand-in holds it now. */
    public static JSONObject order(String id) {
        return Drivers.post("dirverOrders/orderDetail", "orderId", id).getJSONObject("results");
    }

    /** A new order of the seed driver, moved on to the given indentType; returns its id. */
    public static String newOrder(int indentType) {
        return newOrder(Drivers.PHONE, indentType);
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

    /** The support fragment of the activity, or a page of one of its tabs, that matches. */
    public static Fragment fragment(FragmentActivity activity, Predicate<Fragment> which) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (which.test(f)) return f;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (which.test(page)) return page;
            }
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
