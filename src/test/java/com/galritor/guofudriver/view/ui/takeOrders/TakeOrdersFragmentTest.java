/*
 * Covers the take-orders tab of MainActivity and its adapter. The tests take an assigned order,
 * sign a due contract first, page the list with an empty state and an order pushed through
 * EventBus, keep separate navigation tracks for two orders, and check the start-address callback.
 * openTab clicks the second bottom tab and returns the TakeOrdersFragment from the fragment
 * manager. stateOf reads an order's state from the server under its own fresh login, apart from
 * the app's session. Orders are seeded on the stub server before the tab loads them.
 */
package com.galritor.guofudriver.view.ui.takeOrders;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.adapter.takeOrders.TakeOrdersAdapter;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.order.ContractActivity;
import com.galritor.guofudriver.view.ui.order.CustomAmapRouteActivity;
import com.galritor.guofudriver.view.ui.order.NavigationTest;
import com.galritor.guofudriver.view.ui.order.Road;
import com.jalravex.common.common.springview.widget.SpringView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TakeOrdersFragmentTest extends AppTestCase {

    private static TakeOrdersFragment openTab(MainActivity main) {
        click(((android.view.ViewGroup) main.findViewById(R.id.tl)).getChildAt(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TakeOrdersFragment) return (TakeOrdersFragment) f;
        }
        // Fails the test if no TakeOrdersFragment is attached after the click.
        throw new AssertionError("no take-orders tab");
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static JSONObject stateOf(String phone, Object orderId) {
        // Logs in by phone with a fixed password value, then uses that token for
        // driverOrderDetails, so the app's stored authorization is neither used nor changed.
        String token = Drivers.postAs(null, "loginregister/mobileLogin", "phone", phone, "password",
                "e99a18c428cb38d5f260853678922e03").getJSONObject("results").getString("token");
        return Drivers.postAs("Bearer " + token, "orderTwice2/driverOrderDetails", "orderId", String.valueOf(orderId))
                .getJSONObject("results");
    }

    @Test
    public void takeAnAssignedOrderMovesItToDepartureTab() {
        Drivers.login(Drivers.PHONE);
        JSONObject order = server.addOrder(Drivers.PHONE, new JSONObject());
        MainActivity main = open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        View[] row = new View[1];
        // A one-slot array keeps the row the lambda found for the clicks below.
        waitFor(() -> (row[0] = rowOf(list(tab), order.get("id"))) != null);
        assertEquals("待接单", ((TextView) row[0].findViewById(R.id.order_type_tv)).getText().toString());
        click(row[0].findViewById(R.id.offer_btn));
        waitFor(() -> find(dialog().getWindow().getDecorView(), "您确认要接单吗？") != null);
        click(dialog().findViewById(R.id.ok_tv));
        // The take is confirmed on the server first (state 26); only then is the row expected to
        // leave the tab.
        waitFor(() -> stateOf(Drivers.PHONE, order.get("id")).getIntValue("indentType") == 26);
        waitFor(() -> rowOf(list(tab), order.get("id")) == null);
        ViewPager pages = main.findViewById(R.id.vp_contentFastLib2);
        // After the take, the main pager must be on page index 1.
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void dueContractIsSignedFirstThenTheOrderIsTaken() {
        // Contract state 1 sends the take through ContractActivity before the confirm dialog.
        String phone = Drivers.register(true, 1);
        Drivers.login(phone);
        JSONObject order = server.addOrder(phone, new JSONObject());
        MainActivity main = open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowOf(list(tab), order.get("id"))) != null);
        click(row[0].findViewById(R.id.offer_btn));
        ContractActivity contract = next(ContractActivity.class);
        // The code is requested only after the contract image has loaded.
        waitFor(((com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) contract.findViewById(R.id.contract_img_iv))::hasImage);
        // Keeps the code sent at registration, so the wait below can tell when a new code has been
        // issued.
        String registered = StubServer.lastCode(phone);
        click(contract.findViewById(R.id.get_sm_code_tv));
        waitFor(() -> !StubServer.lastCode(phone).equals(registered)); // the contract's code, not the registration's
        ((EditText) contract.findViewById(R.id.msm_code_et)).setText(StubServer.lastCode(phone));
        click(contract.findViewById(R.id.ok_tv));
        waitFor(contract::isFinishing);
        waitFor(() -> find(dialog().getWindow().getDecorView(), "您确认要接单吗？") != null);
        click(dialog().findViewById(R.id.ok_tv));
        waitFor(() -> stateOf(phone, order.get("id")).getIntValue("indentType") == 26);
    }

    @Test
    public void pagesEmptyStateAndPushedOrderOnTop() {
        String phone = Drivers.register(true, 1);
        Drivers.login(phone);
        MainActivity main = open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        // A newly registered driver has no orders, so the empty message shows first.
        waitFor(() -> find(tab.getView(), "暂无相关订单") != null);

        JSONObject first = null;
        // Eleven orders, one page of 10 plus one; the first one is kept to check it is listed once
        // both pages have loaded.
        for (int i = 0; i < 11; i++) {
            JSONObject o = server.addOrder(phone, new JSONObject());
            if (first == null) first = o;
        }
        SpringView spring = tab.getView().findViewById(R.id.spring_view);
        // Refresh reloads the first page, since the orders were added after the empty load.
        spring.callFresh();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 10);
        settle(Duration.ofSeconds(1));
        spring.callLoadMore();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 11);
        settle(Duration.ofSeconds(1));
        assertNotNull(rowOf(list(tab), first.get("id")));
        spring.callLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list(tab).getAdapter().getItemCount());

        JSONObject pushed = server.addOrder(phone, new JSONObject());
        // The pushed order is placed at the top of the list, raising the count from 11 to 12.
        EventBus.getDefault().post(new RefreshDataServiceEvent(pushed.toJSONString(), 0));
        rowOf(list(tab), pushed.get("id"));
        TextView top = list(tab).getChildAt(0).findViewById(R.id.order_no_tv);
        assertEquals(pushed.getString("id"), top.getText().toString());
        assertEquals(12, list(tab).getAdapter().getItemCount());
    }

    /** 导航去卸货 on the order in transit, pushed to the tab; its first fix is reported at once. */
    private static void toDestination(TakeOrdersFragment tab, String id) {
        // The order is pushed rather than loaded, so its row is in the tab for the click.
        EventBus.getDefault().post(new RefreshDataServiceEvent(Road.order(id).toJSONString(), 0));
        click(rowOf(list(tab), id).findViewById(R.id.to_end_address_tv));
        next(CustomAmapRouteActivity.class);
        waitFor(() -> NavigationTest.track(id) == 1);
    }

    @Test
    public void aSecondNavigationReportsUnderItsOwnOrder() {
        Drivers.login(Drivers.PHONE);
        // Location permission is granted before any navigation starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String first = Road.newOrder(30), second = Road.newOrder(30);
        TakeOrdersFragment tab = openTab(open(MainActivity.class, null));
        loaded();
        toDestination(tab, first);
        toDestination(tab, second);
        // Sixty seconds of main-looper time pass. The second order then has two reports and the
        // first still has one, so reports after the second navigation go only to the second order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> NavigationTest.track(second) == 2);
        assertEquals(1, NavigationTest.track(first));
    }

    @Test
    public void startAddressOfADepartingOrderAsksForNavigation() {
        // The adapter is tested alone in a bare host; a dynamic proxy of the listener records the
        // name of each method called on it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TakeOrdersAdapter adapter = new TakeOrdersAdapter();
        List<String> asked = new ArrayList<>();
        adapter.setListener((TakeOrdersAdapter.listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TakeOrdersAdapter.listener.class}, (proxy, method, args) -> asked.add(method.getName())));
        TakeOrdersEntity order = new TakeOrdersEntity();
        order.setId("7");
        // An order in state 26 with a distance set; tapping its start address must call only
        // toStartAddress.
        order.setIndentType(26);
        order.setDistance("12KM");
        adapter.setNewData(Collections.singletonList(order));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        click(rowOf(list, "7").findViewById(R.id.to_star_address_tv));
        assertEquals(Collections.singletonList("toStartAddress"), asked);
    }
}
