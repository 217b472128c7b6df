/*
 * Drives MainActivity under Robolectric for a logged-in driver. It checks how the bottom tab
 * layout swaps the hosted fragment, which EventBus events a tab change posts, how HomeTabEvent and
 * JumpPageEvent move between tabs, and how the back key behaves. Public static helpers find the
 * one visible tab fragment in the frg container, a tab by class, and the pages inside the source
 * and order tabs by their "type" argument. The last test ties server-side changes to list
 * contents: the driver must be online before supplies and orders are added, and each wait then
 * watches an adapter until the new id shows.
 */
package com.galritor.guofudriver.view.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.source.SourceItemEntity;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;
import com.galritor.guofudriver.view.event.HomeTabEvent;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.MainEvent;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.ui.mine.MineFragment;
import com.galritor.guofudriver.view.ui.order.OrderBaseFragment;
import com.galritor.guofudriver.view.ui.order.OrderItemFragment;
import com.galritor.guofudriver.view.ui.source.SourceFragment;
import com.galritor.guofudriver.view.ui.source.SourceItemFragment;
import com.galritor.guofudriver.view.ui.takeOrders.TakeOrdersFragment;
import com.jalravex.common.widgets.FastBaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Records each RefreshDataEvent and MainEvent posted while registered, in arrival order, as
     * "refresh" or "main" followed by the event's type, so one string comparison checks both the
     * kinds and their order.
     */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(RefreshDataEvent e) {
            seen.add("refresh" + e.getType());
        }

        @Subscribe
        public void on(MainEvent e) {
            seen.add("main" + e.getType());
        }
    }

    /**
     * Posts on the default bus, then drains the main looper, so anything the handlers queued on
     * the main thread has run before the caller's next assertion.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment that is added, not hidden and placed in the frg container, or null if
     * there is none; a second match fails with "two tabs shown", so callers also check that the
     * previous tab was hidden.
     */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frg) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Searches the order tab's child fragments; the class is tested before getArguments, so only
     * children of the wanted class need arguments. Throwing AssertionError instead of returning
     * null makes a missing page fail with its type.
     */
    private static Fragment fragment(MainActivity main, Class<?> type, int indentType) {
        for (Fragment f : tab(main, OrderBaseFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("type") == indentType) return f;
        }
        throw new AssertionError("no page " + indentType);
    }

    /**
     * Returns the first fragment of the activity's manager that is an instance of type, shown or
     * hidden; throws AssertionError if none is there.
     */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    /** The tab, its view destroyed and made again (detached and attached). */
    private static <T extends Fragment> T rebuilt(MainActivity main, Class<T> type) {
        // commitNow runs each transaction at once, so the view is gone and recreated before the
        // method returns, while the same fragment instance is returned.
        T tab = tab(main, type);
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        return tab;
    }

    /**
     * Same search as fragment, but over the source tab's children, matching SourceItemFragment by
     * its "type" argument.
     */
    public static SourceItemFragment page(MainActivity main, int type) {
        for (Fragment f : tab(main, SourceFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof SourceItemFragment && f.getArguments().getInt("type") == type) return (SourceItemFragment) f;
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Shifts today by offset days in the default time zone and formats the result as yyyy-MM-dd.
     * Calendar rolls over month and year ends, so day(1) on the last day of a month gives the
     * first of the next.
     */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void tabsSwapFragmentsPostEventsAndFollowJumps() {
        Drivers.login(Drivers.register(false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tl = main.findViewById(R.id.tl);
        // With no position extra, the source tab is the one shown after setup.
        assertTrue(shown(main) instanceof SourceFragment);
        Events events = new Events();
        // Registered only for the taps; finally unregisters it so the later posts are not recorded
        // and the bus drops it even after a failure.
        EventBus.getDefault().register(events);
        try {
            tap(tl, "我的");
            assertTrue(shown(main) instanceof MineFragment);
            click(tl.getChildAt(1));
            assertTrue(shown(main) instanceof TakeOrdersFragment);
            click(tl.getChildAt(2));
            click(tl.getChildAt(0));
            // Four tab changes record exactly three events, in this order, so a tab that stops
            // posting, posts twice or posts another type fails here.
            assertEquals("[main3, refresh1, refresh0]", events.seen.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // HomeTabEvent indexes differ from the layout's child order: 2 shows the order tab and 1
        // the mine tab, while child 1 of the layout showed the take-orders tab.
        post(new HomeTabEvent(2));
        assertTrue(shown(main) instanceof OrderBaseFragment);
        post(new HomeTabEvent(1));
        assertTrue(shown(main) instanceof MineFragment);
        // An out-of-range index such as 5 leaves the current tab shown instead of failing.
        post(new HomeTabEvent(5));
        assertTrue(shown(main) instanceof MineFragment);
        // JumpPageEvent(3) selects the order tab, even when the mine tab is showing.
        post(new JumpPageEvent(3));
        assertTrue(shown(main) instanceof OrderBaseFragment);
    }

    @Test
    public void sourcePagesShowAgainWhenTheTabIsRebuilt() {
        Drivers.login(Drivers.register(false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rebuilding the source tab recreates its ViewPager, and the page with type 1 must hang in
        // that new pager rather than in a view left from before.
        SourceFragment source = rebuilt(main, SourceFragment.class);
        ViewPager pages = source.getView().findViewById(R.id.vp_contentFastLib);
        assertEquals(pages, page(main, 1).getView().getParent());
    }

    @Test
    public void orderPagesShowAgainWhenTheTabIsRebuilt() {
        Drivers.login(Drivers.register(false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderBaseFragment orders = rebuilt(main, OrderBaseFragment.class);
        ViewPager pages = orders.getView().findViewById(R.id.vp_contentFastLib2);
        // The rebuilt pager's adapter must still hold six pages, and the type-60 page's view must
        // be attached to this new pager; a page view kept from the destroyed layout would fail.
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals(pages, fragment(main, OrderItemFragment.class, 60).getView().getParent());
    }

    @Test
    public void positionExtraPicksTheFirstTab() {
        Drivers.login(Drivers.register(false, 0));
        // A "position" extra of 3 makes the mine tab the first one shown, in place of the default
        // source tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        Drivers.login(Drivers.register(false, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Clears earlier starts, so the null check below sees only what the back presses start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moving the looper clock past two seconds lets the first press expire, so the next press
        // counts as a new first press and again only toasts.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A press within two seconds of the previous one starts a home-category intent instead of
        // finishing the activity, which stays alive.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
    }

    /**
     * Expects the fragment's view to hold a RecyclerView with id recycler_view whose adapter is a
     * FastBaseAdapter; the cast fails otherwise.
     */
    public static FastBaseAdapter<?> list(Fragment f) {
        return (FastBaseAdapter<?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Returns null for an empty list. Otherwise it reads the first row's id and treats any row
     * that is not a SourceItemEntity as a TakeOrdersEntity, so it fits only source and take-order
     * lists.
     */
    public static String firstId(FastBaseAdapter<?> a) {
        if (a.getData().isEmpty()) return null;
        Object o = a.getData().get(0);
        return o instanceof SourceItemEntity ? ((SourceItemEntity) o).getId() : ((TakeOrdersEntity) o).getId();
    }

    @Test
    public void serverPushesReachTheTabsByOrderType() {
        String phone = Drivers.register(true, 0);
        Drivers.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until server reports the driver online, so the additions below have a connected
        // client to reach.
        waitFor(() -> server.online(phone));
        // Uses the page with type 1 for undated supplies and type 2 for ones dated tomorrow, as
        // the two waits below check.
        settle(Duration.ZERO); // lets the screens' first list replies arrive
        FastBaseAdapter<?> today = list(page(main, 1));
        FastBaseAdapter<?> tomorrow = list(page(main, 2));

        JSONObject fields = new JSONObject();
        fields.put("transportationDate", day(1));
        String m = server.addSupply(fields).getString("id");
        waitFor(() -> m.equals(firstId(tomorrow)));
        String t = server.addSupply(new JSONObject()).getString("id");
        waitFor(() -> t.equals(firstId(today)));
        // The undated supply must not also land on the type-2 page, so that page still holds only
        // the dated one.
        assertEquals(1, tomorrow.getItemCount());

        String order = server.addOrder(phone, new JSONObject()).getString("id");
        FastBaseAdapter<?> take = list(tab(main, TakeOrdersFragment.class));
        // An order added for this driver must reach the top of the take-orders list.
        waitFor(() -> order.equals(firstId(take)));

        // the driver already looks at the departing page, empty, when the order moves there
        click(((ViewGroup) main.findViewById(R.id.tl)).getChildAt(2));
        ViewPager orderPages = tab(main, OrderBaseFragment.class).getView().findViewById(R.id.vp_contentFastLib2);
        // Pager index 1 is expected to be the type-26 page; the final assertion checks that the
        // update did not move the pager off it.
        orderPages.setCurrentItem(1);
        settle(Duration.ZERO);
        Fragment departing = fragment(main, OrderItemFragment.class, 26);
        assertNull(rowOf(departing.getView().findViewById(R.id.recycler_view), order));
        // Changing the order's state to 26 on server must insert its row into the page already on
        // screen, which was empty of it just before.
        server.setOrderState(order, 26);
        waitFor(() -> rowOf(departing.getView().findViewById(R.id.recycler_view), order) != null);
        assertEquals(1, orderPages.getCurrentItem());
    }
}
