/*
 * Tests the orders tab of MainActivity. Each status page shows its own row actions. Those actions
 * start the matching screens with the order's id and coordinates. The page is chosen by the
 * launching intent's extras and by JumpPageEvent. Orders are added on the stub server through
 * orderIn before the screen opens. Rows are then found by polling each page's RecyclerView,
 * because the lists load asynchronously.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AmapNaviPage;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.MainActivityTest;
import com.galritor.guofudriver.view.ui.mine.SubmitCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderBaseFragmentTest extends AppTestCase {

    /**
     * Set by openOrders; page() reads the orders tab from it, so every test must open the orders
     * before looking up rows.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
        // Call permission is needed for the receiver row action, which places a call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    private OrderBaseFragment openOrders(Intent intent) {
        main = open(MainActivity.class, intent);
        // The third child of the bottom tab bar is the orders tab.
        click(((ViewGroup) main.findViewById(R.id.tl)).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderBaseFragment) return (OrderBaseFragment) f;
        }
        // Only reached when no OrderBaseFragment is attached after the tab was clicked.
        throw new AssertionError("no orders tab");
    }

    private void selectPage(OrderBaseFragment orders, int index) {
        // The sliding tab's first child is the strip that holds the tab views, and index picks one
        // of them.
        click(((ViewGroup) orders.mSlidingTab.getChildAt(0)).getChildAt(index));
    }

    /**
     * Matches the page by its "type" argument and searches only the child fragments the pager has
     * already created.
     */
    private RecyclerView page(int indentType) {
        for (Fragment f : MainActivityTest.tab(main, OrderBaseFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderItemFragment && f.getArguments().getInt("type") == indentType) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + indentType);
    }

    private View rowOn(int indentType, Object orderId) {
        View[] row = new View[1];
        // The one-element array lets the polled lambda hand the found row back out of waitFor.
        waitFor(() -> (row[0] = rowOf(page(indentType), orderId)) != null);
        return row[0];
    }

    /** A new order of the driver's from steel mill 1 of shipper 1, loading at 39.63,118.18 and unloading at 39.02,117.7. */
    static Object orderIn(int indentType) {
        // The loading point is 39.63,118.18 and the terminus is 39.02,117.7, which the route tests
        // expect back as EXTRA_END in "lat,lng" form.
        JSONObject fields = JSONObject.parseObject("{\"oneSupplierId\":1,\"steelMillIdTwo\":1,\"latCoordinate\":\"39.63\","
                + "\"lngCoordinate\":\"118.18\",\"terminusLat\":\"39.02\",\"terminusLng\":\"117.7\"}");
        Object id = server.addOrder(Drivers.PHONE, fields).get("id");
        // The order is created first and then moved to the requested status.
        server.setOrderState(String.valueOf(id), indentType);
        return id;
    }

    private static Intent started() {
        Intent[] i = new Intent[1];
        // Polls because the activity is started after a dialog or an async step; each call
        // consumes one started intent.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void navigateToTheDestinationOfAnOrderInTransit() {
        Object id = orderIn(30);
        OrderBaseFragment orders = openOrders(new Intent());
        selectPage(orders, 2);
        click(rowOn(30, id).findViewById(R.id.to_end_address_tv));
        click(dialog().findViewById(R.id.ok_tv));
        Intent route = started();
        assertEquals(CustomAmapRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("39.02,117.7", route.getStringExtra(AmapNaviPage.EXTRA_END));
    }

    @Test
    public void eachStatusShowsItsOwnActions() {
        // One order is created per status, so each page has a row whose buttons can be checked.
        Object departing = orderIn(26), moving = orderIn(30), done = orderIn(42);
        OrderBaseFragment orders = openOrders(new Intent());
        View r26 = rowOn(26, departing);
        assertEquals(View.VISIBLE, shown(r26, R.id.to_star_address_tv));
        assertEquals(View.GONE, shown(r26, R.id.offer_btn));
        assertEquals(View.GONE, shown(r26, R.id.arrive_end_tv));
        View r30 = rowOn(30, moving);
        assertEquals(View.VISIBLE, shown(r30, R.id.arrive_end_tv));
        assertEquals(View.VISIBLE, shown(r30, R.id.to_end_address_tv));
        assertEquals(View.VISIBLE, shown(r30, R.id.receiver_tv));
        assertEquals(View.GONE, shown(r30, R.id.to_star_address_tv));
        View r42 = rowOn(42, done);
        assertEquals(View.VISIBLE, shown(r42, R.id.to_comment_tv));
        assertEquals(View.GONE, shown(r42, R.id.arrive_end_tv));
        // The page of type 60 lists the order in transit too, and there it still offers arrival.
        View all = rowOn(60, moving);
        assertEquals(View.VISIBLE, shown(all, R.id.arrive_end_tv));

    }

    @Test
    public void rowActionsReachTheirScreens() {
        Object departing = orderIn(26), moving = orderIn(30), done = orderIn(42);
        openOrders(new Intent());
        click(rowOn(26, departing).findViewById(R.id.to_star_address_tv));
        // The navigation dialog must be confirmed before the route is started.
        click(dialog().findViewById(R.id.ok_tv));
        assertEquals("39.63,118.18", started().getStringExtra(AmapNaviPage.EXTRA_END));

        click(rowOn(30, moving).findViewById(R.id.arrive_end_tv));
        Intent upload = started();
        assertEquals(UploadPoundsSingleActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(String.valueOf(moving), upload.getStringExtra("orderId"));

        click(rowOn(30, moving).findViewById(R.id.receiver_tv));
        // The receiver tap first loads a dialog; done only appears once that dialog has been
        // built.
        waitFor(() -> dialog().findViewById(R.id.done) != null);
        click(dialog().findViewById(R.id.done));
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        click(rowOn(42, done).findViewById(R.id.to_comment_tv));
        Intent comment = started();
        assertEquals(SubmitCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(String.valueOf(done), comment.getStringExtra("ordersId"));

        click(rowOn(30, moving));
        Intent detail = started();
        assertEquals(OrderItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(moving), detail.getStringExtra("mOrderId"));
        // The detail screen receives the page type as a string, "30" here, and the order id under
        // "mOrderId".
        assertEquals("30", detail.getStringExtra("type"));
    }

    @Test
    public void mainsTypeExtraAndJumpEventsPickThePage() {
        Object id = orderIn(38);
        // Position 2 selects the orders tab, and type 3 selects page index 3, which lists the
        // order in state 38.
        OrderBaseFragment orders = openOrders(new Intent().putExtra("position", 2).putExtra("type", 3));
        assertEquals(3, orders.vpContent.getCurrentItem());
        rowOn(38, id);

        // Event 98 moves to page 5 and event 99 moves to page 1.
        EventBus.getDefault().post(new JumpPageEvent(98));
        assertEquals(5, orders.vpContent.getCurrentItem());
        EventBus.getDefault().post(new JumpPageEvent(99));
        assertEquals(1, orders.vpContent.getCurrentItem());
        Object taken = orderIn(26);
        EventBus.getDefault().post(new JumpPageEvent(99));
        // The order added after the first 99 event must show on page 1 once the event is posted
        // again.
        rowOn(26, taken);
    }
}
