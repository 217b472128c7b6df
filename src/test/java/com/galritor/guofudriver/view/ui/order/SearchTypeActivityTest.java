/*
 * Drives the order search flow end to end. Orders are seeded on the stub server under a random
 * keyword and given a state. The search screen is then opened either from the orders tab of
 * MainActivity or on its own. A week preset, a three-month preset, a calendar range or a keyword
 * is chosen, and the results screen is checked for its count label, its rows and its paging. Each
 * test logs in the shared driver first. The seeding helper creates the order and then sets its
 * state, so all data exists before any screen is built.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.jalravex.common.common.springview.widget.SpringView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTypeActivityTest extends AppTestCase {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own keyword: the
     * fixed prefix plus a draw from 0 to 999999. This keeps a test's matches apart from orders
     * seeded by other tests on the same server.
     */
    private final String keyword = "检索" + new Random().nextInt(1000000);

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
    }

    /**
     * Seeds one order for the shared driver with the keyword as material type name and the given
     * transportation date. It then sets the order's state to indentType and returns the server id,
     * so rows can be matched later.
     */
    private Object order(String date, int indentType) {
        JSONObject fields = new JSONObject();
        fields.put("materialTypeName", keyword);
        fields.put("transportationDate", date);
        fields.put("oneSupplierId", 1);
        fields.put("steelMillIdTwo", 1);
        // The order must exist before its state can be set, hence the two server calls in this
        // order.
        Object id = server.addOrder(Drivers.PHONE, fields).get("id");
        server.setOrderState(String.valueOf(id), indentType);
        return id;
    }

    /**
     * Uses the same yyyy-MM-dd pattern the screen puts in its time label, so string equality
     * against that label holds.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Presses search and returns the SearchOrderActivity it starts; callers set the dates and
     * keyword before calling.
     */
    private static SearchOrderActivity search(SearchTypeActivity type) {
        click(type.findViewById(R.id.search_btn));
        return next(SearchOrderActivity.class);
    }

    private static RecyclerView list(SearchOrderActivity results) {
        return results.findViewById(R.id.recycler_view);
    }

    @Test
    public void weekPresetAndKeywordFromTheOrdersTab() {
        // Two matching orders in state 26, one dated today and one far in the past; only the first
        // lies inside the week preset.
        Object recent = order(today(), 26);
        order("2020-01-01", 26);
        MainActivity main = open(MainActivity.class, null);
        // Index 2 of the bottom bar hosts the order fragments. The view tagged right in each
        // OrderBaseFragment opens the search screen.
        click(((ViewGroup) main.findViewById(R.id.tl)).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderBaseFragment) click(f.getView().findViewWithTag("right"));
        }
        SearchTypeActivity type = next(SearchTypeActivity.class);
        click(type.findViewById(R.id.week_time));
        ((EditText) type.findViewById(R.id.search_et)).setText(keyword);
        SearchOrderActivity results = search(type);
        // The list is checked only once the count label reads 1, meaning the results have loaded.
        waitFor(() -> "1".equals(((TextView) results.findViewById(R.id.num)).getText().toString()));
        assertNotNull(rowOf(list(results), recent));
        // Exactly one row proves the old order was excluded by the date range, not merely listed
        // further down.
        assertEquals(1, list(results).getAdapter().getItemCount());
    }

    @Test
    public void searchNeedsADateRangeOrAKeyword() {
        // Built without MainActivity, since only the screen's own input check is under test.
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class).setup().get();
        click(type.findViewById(R.id.search_btn));
        assertEquals("请输入筛选条件", ShadowToast.getTextOfLatestToast());
        // With neither a range nor a keyword, a toast appears and no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(type.findViewById(R.id.three_month_time));
        // The three-month preset starts 90 days back, so the label reads start date, a dash, then
        // today.
        Calendar ago = Calendar.getInstance();
        ago.add(Calendar.DAY_OF_MONTH, -90);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(ago.getTime()) + "-" + today(),
                ((TextView) type.findViewById(R.id.time)).getText().toString());
        click(type.findViewById(R.id.search_btn));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The preset alone is enough to search, and the keyword extra arrives as an empty string
        // rather than being absent.
        assertEquals(today(), started.getStringExtra("endTime"));
        assertEquals("", started.getStringExtra("content"));
    }

    @Test
    public void customRangeFromTheCalendarNarrowsTheSearch() {
        // Both orders are in state 30; the custom range must keep only today's.
        Object recent = order(today(), 30);
        Object old = order("2020-01-01", 30);
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class).setup().get();
        ((EditText) type.findViewById(R.id.search_et)).setText(keyword);
        click(type.findViewById(R.id.choose_time_tv));
        // Tapping today's day number twice picks a one-day range (first tap start, second tap
        // end), giving today-today in the label.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        View calendar = dialog().getWindow().getDecorView();
        tap(calendar, day);
        tap(calendar, day);
        assertEquals(today() + "-" + today(), ((TextView) type.findViewById(R.id.time)).getText().toString());
        SearchOrderActivity results = search(type);
        waitFor(() -> rowOf(list(results), recent) != null);
        assertNull(rowOf(list(results), old));

        // Permission is granted before the tap, so the call is recorded as a started intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(rowOf(list(results), recent).findViewById(R.id.receiver_tv));
        waitFor(() -> dialog().findViewById(R.id.done) != null);
        // Picks this receiver in the dialog; its number becomes the tel: URI checked below.
        tap(dialog().getWindow().getDecorView(), "孙师傅 13700000002");
        click(dialog().findViewById(R.id.done));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13700000002", call.getDataString());
    }

    @Test
    public void resultsComeFifteenAPage() {
        // Sixteen matching orders, one more than a page of 15, so the second page holds exactly
        // one row.
        for (int i = 0; i < 16; i++) {
            order(today(), 42);
        }
        // Started with only a content extra, skipping the search form.
        SearchOrderActivity results = Robolectric.buildActivity(SearchOrderActivity.class,
                new Intent().putExtra("content", keyword)).setup().get();
        waitFor(() -> list(results).getAdapter().getItemCount() == 15);
        // The count label shows the server total of 16 while only 15 rows are loaded.
        assertEquals("16", ((TextView) results.findViewById(R.id.num)).getText().toString());
        // Lets the first page settle before load-more is triggered.
        settle(Duration.ofSeconds(1));
        ((SpringView) results.findViewById(R.id.spring_view)).callLoadMore();
        waitFor(() -> list(results).getAdapter().getItemCount() == 16);
    }
}
