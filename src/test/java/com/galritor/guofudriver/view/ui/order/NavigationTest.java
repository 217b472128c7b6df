/*
 * Exercises navigation from an order row, from the main screen's transit prompt and from
 * NavigationActivity. Each path is checked for the route it opens and the positions it reports.
 * The position comes from the "guofu.location" system property. Reports are counted by the length
 * of the order's "track" array on the stub server. Advancing the main looper by 60 s drives the
 * next periodic report, and a longer settle with an unchanged count shows that reporting stopped.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AmapNaviPage;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation to the loading point / destination with position reports, and the in-app navigation screen. */
public class NavigationTest extends Road {
    /**
     * Kept in a field so that toDestination and toTransit act on the same main screen for several
     * orders within one test.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void logIn() {
        Drivers.login(Drivers.PHONE);
    }

    /**
     * Clears the injected position so a fix set by one test cannot reach the next one.
     */
    @After
    public void position() {
        System.clearProperty("guofu.location");
    }

    /**
     * A missing "track" array counts as zero reports, which is the state of an order that has
     * never been navigated.
     */
    public static int track(String id) {
        JSONObject o = order(id);
        return o.getJSONArray("track") == null ? 0 : o.getJSONArray("track").size();
    }

    @Test
    public void toDestinationOpensRouteAndReportsEachMinuteUntilStopped() {
        String id = newOrder(30);
        // Granting location lets the authorisation tap lead to the route screen; without it only a
        // toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The value is "lat,lng"; the first fix is reported at once and stored as the order's
        // lastCoordinates.
        System.setProperty("guofu.location", "39.5,117.9");
        // Tab 2 of the orders page lists indentType 30, and its row offers navigation to the
        // unloading point.
        click(orderRow(main = Robolectric.buildActivity(MainActivity.class).setup(), 2, 30, id).findViewById(R.id.to_end_address_tv));
        tap(dialog().getWindow().getDecorView(), "授权");

        CustomAmapRouteActivity route = next(CustomAmapRouteActivity.class);
        String[] end = route.getIntent().getStringExtra(AmapNaviPage.EXTRA_END).split(",");
        String[] terminus = order(id).getString("destinationCoordinates").split(",");
        // The coordinates are compared as numbers with a 1e-9 tolerance, so "117.7" and "117.70"
        // count as equal.
        assertEquals(Double.parseDouble(terminus[0]), Double.parseDouble(end[0]), 1e-9);
        assertEquals(Double.parseDouble(terminus[1]), Double.parseDouble(end[1]), 1e-9);

        waitFor(() -> track(id) == 1);
        assertEquals("39.5,117.9", order(id).getString("lastCoordinates"));
        // One minute of simulated time is enough for exactly one more report, taking the count
        // from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> track(id) == 2);

        main.pause().resume(); // back on the main screen: StopLocationEvent
        // Two more minutes with the count still at 2 shows that returning to the main screen
        // stopped the reports.
        settle(Duration.ofSeconds(120));
        assertEquals(2, track(id));
    }

    /** 导航去卸货 on the order's row of the 运输中 page; its first fix is reported at once. */
    private void toDestination(String id) {
        click(orderRow(main, 2, 30, id).findViewById(R.id.to_end_address_tv));
        tap(dialog().getWindow().getDecorView(), "授权");
        next(CustomAmapRouteActivity.class);
        waitFor(() -> track(id) == 1);
    }

    @Test
    public void aSecondNavigationFromTheSameTabReportsUnderItsOwnOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("guofu.location", "39.5,117.9");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The order is created after the main screen is set up, and orderRow polls until the list
        // shows it.
        String first = newOrder(30);
        toDestination(first);
        String second = newOrder(30); // listed on top of the same page
        toDestination(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> track(second) == 2);
        // The first order stays at 1, so the minute's report went only to the order navigated most
        // recently.
        assertEquals(1, track(first));
    }

    /** 去导航 on the main screen's prompt for an order in transit (a reply nothing asks for yet); its first fix is reported at once. */
    private void toTransit(String id) {
        // Builds a reply shaped like the order-detail response and hands it straight to onSuccess,
        // which raises the transit prompt.
        JSONObject reply = new JSONObject();
        reply.put("results", order(id));
        main.get().onSuccess(reply, "");
        tap(dialog().getWindow().getDecorView(), "去导航");
        next(CustomAmapRouteActivity.class);
        waitFor(() -> track(id) == 1);
    }

    @Test
    public void aSecondTransitPromptReportsUnderItsOwnOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        String first = newOrder(30), second = newOrder(30);
        toTransit(first);
        toTransit(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> track(second) == 2);
        assertEquals(1, track(first));
    }

    @Test
    public void toLoadingPointWithoutPermissionOnlyToasts() {
        String id = newOrder(26);
        // No location permission is granted in this test, so authorising must end in the
        // permission toast.
        click(orderRow(Robolectric.buildActivity(MainActivity.class).setup(), 1, 26, id).findViewById(R.id.to_star_address_tv));
        tap(dialog().getWindow().getDecorView(), "授权");
        assertEquals("App未获取定位权限，请进入设置修改相应权限", ShadowToast.getTextOfLatestToast());
        // Neither a started screen nor a report may follow the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, track(id));
    }

    @Test
    public void aFixWithAnErrorCodeIsNotReported() {
        String id = newOrder(26);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A value that is not a "lat,lng" pair yields a fix that carries an error code.
        System.setProperty("guofu.location", "no fix");
        click(orderRow(Robolectric.buildActivity(MainActivity.class).setup(), 1, 26, id).findViewById(R.id.to_star_address_tv));
        tap(dialog().getWindow().getDecorView(), "授权");
        next(CustomAmapRouteActivity.class);
        // Sixty seconds covers one reporting interval, so even the timed report must skip the bad
        // fix.
        settle(Duration.ofSeconds(60));
        assertEquals(0, track(id));
    }

    @Test
    public void navigationScreenRoutesFromTheFixAndStopsReportingWhenClosed() {
        String id = newOrder(30);
        // This screen is given fine location, while the list-based tests grant coarse location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putExtra("amapLocation", "39.02,117.70").putExtra("orderId", id);
        ActivityController<NavigationActivity> navi = Robolectric.buildActivity(NavigationActivity.class, intent).setup();
        waitFor(() -> track(id) == 1);
        // The navigation view has to keep the screen on while it is shown.
        assertTrue(navi.get().findViewById(R.id.navi_view).getKeepScreenOn());

        tap(navi.get().findViewById(R.id.navi_view), "退出导航");
        assertTrue(navi.get().isFinishing());
        // The activity is taken through destroy after it finishes; three minutes, covering three
        // intervals, must then add no reports.
        navi.pause().stop().destroy();
        settle(Duration.ofMinutes(3));
        assertEquals(1, track(id));
    }
}
