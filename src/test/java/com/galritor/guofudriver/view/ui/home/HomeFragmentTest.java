/*
 * Hosts HomeFragment and OrderFragment, each in a bare FragmentActivity, for a logged-in driver
 * and checks their order rows: opening an order, emptying after a refresh for a driver with no
 * orders, and settlement with and without a saved bank card. The navigation tests start two
 * navigations to the destination and count location reports per order with NavigationTest.track.
 * They then remove the fragment and check that neither count grows.
 */
package com.galritor.guofudriver.view.ui.home;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.ui.mine.MyBankCardActivity;
import com.galritor.guofudriver.view.ui.order.CustomAmapRouteActivity;
import com.galritor.guofudriver.view.ui.order.NavigationTest;
import com.galritor.guofudriver.view.ui.order.OrderDetailActivity;
import com.galritor.guofudriver.view.ui.order.OrderFragment;
import com.galritor.guofudriver.view.ui.order.Road;
import com.jalravex.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

/** The older screens nothing starts, hosted as they are built: HomeFragment and OrderFragment with OrderAdapter's actions. */
public class HomeFragmentTest extends Road {

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
    }

    /**
     * Adds the fragment to the host's content view with commitNow, then waits until a row for
     * orderNo shows; the one-element array lets the lambda hand the found row back out.
     */
    private static View host(Fragment fragment, String orderNo) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(fragment.getView(), orderNo)) != null);
        return row[0];
    }

    @Test
    public void homeShowsTheDriverCardAndOpensTheOrder() {
        String id = newOrder(30);
        HomeFragment home = HomeFragment.newInstance();
        View row = host(home, "YD" + id);
        // The header shows the logged-in driver's name and phone joined by a colon, and a row for
        // an order in state 30 shows its in-transit part.
        assertEquals("张三：13800000001", ((TextView) home.getView().findViewById(R.id.name_and_phone_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_in_transit_ll).getVisibility());
        click(row);
        assertEquals(id, next(OrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void refreshWithNoOrdersEmptiesTheList() {
        // A driver with an order in state 22 is shown first; the login then switches to a new
        // driver who has no orders.
        String first = Drivers.newDriver();
        Drivers.login(first);
        String id = newOrder(first, 22);
        HomeFragment home = HomeFragment.newInstance();
        host(home, "YD" + id);
        String other = Drivers.newDriver();
        Drivers.login(other);
        EventBus.getDefault().post(new RefreshDataEvent(0));
        // Once the new driver's phone shows, the old driver's row must be gone rather than kept
        // from the earlier list.
        waitFor(() -> find(home.getView(), other) != null);
        assertNull(row(home.getView(), "YD" + id));
    }

    @Test
    public void homeSettlementWithoutSavedCardsLeadsToTheCards() {
        // An order in state 38 offers settlement; with no saved cards, confirming the dialog opens
        // the bank card screen.
        String id = newOrder(38);
        click(host(HomeFragment.newInstance(), "YD" + id).findViewById(R.id.order_for_account_ll));
        assertNotNull(find(dialog().getWindow().getDecorView(), "请先去添加银行卡"));
        tap(dialog().getWindow().getDecorView(), "确定");
        next(MyBankCardActivity.class);
    }

    @Test
    public void orderListAppliesForSettlementWithASavedCard() {
        String id = newOrder(38);
        // One card saved under bank_card_list is enough to skip the card prompt.
        SpUtils.setDataList("bank_card_list", Collections.singletonList(new MyBankCardEntity()));
        OrderFragment orders = OrderFragment.newInstance();
        click(host(orders, "YD" + id).findViewById(R.id.order_for_account_ll));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "申请结算成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records closeAnAccountType 1, and the row's settlement button must disappear
        // once the list reloads.
        assertEquals(1, order(id).getIntValue("closeAnAccountType"));
        waitFor(() -> row(orders.getView(), "YD" + id) != null
                && row(orders.getView(), "YD" + id).findViewById(R.id.order_for_account_ll).getVisibility() != View.VISIBLE);
    }

    /** 导航去卸货 on the order's row; its first fix is reported at once. */
    private static void toDestination(Fragment screen, String id) {
        // The row is found by its order number in the recycler view, and the tap goes to its
        // navigation_to_end_tv button.
        click(rowOf(screen.getView().findViewById(R.id.recycler_view), "YD" + id).findViewById(R.id.navigation_to_end_tv));
        next(CustomAmapRouteActivity.class);
        // Waits for this order's first location report, so later counts start from one.
        waitFor(() -> NavigationTest.track(id) == 1);
    }

    /** Two navigations from the screen report each under its own order, and nothing is reported once it is destroyed. */
    private static void reportsUnderItsOwnOrderUntilDestroyed(Fragment screen) {
        // The coarse-location permission is granted before any navigation starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String first = newOrder(30), second = newOrder(30);
        host(screen, "YD" + second);
        toDestination(screen, first);
        toDestination(screen, second);
        // Sixty seconds of main-looper time must bring a second report for the second, latest
        // navigation only; the first order stays at one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> NavigationTest.track(second) == 2);
        // commitNow removes and destroys the fragment at once; another sixty seconds must then add
        // no report to either order.
        screen.getFragmentManager().beginTransaction().remove(screen).commitNow();
        settle(Duration.ofSeconds(60));
        assertEquals(1, NavigationTest.track(first));
        assertEquals(2, NavigationTest.track(second));
    }

    @Test
    public void homeReportsEachNavigationUnderItsOwnOrderUntilDestroyed() {
        reportsUnderItsOwnOrderUntilDestroyed(HomeFragment.newInstance());
    }

    @Test
    public void orderListReportsEachNavigationUnderItsOwnOrderUntilDestroyed() {
        reportsUnderItsOwnOrderUntilDestroyed(OrderFragment.newInstance());
    }
}
