/*
 * Exercises the supply list pages of MainActivity and SourceDetailActivity. It covers accepting a
 * load, the attestation and contract gates, a load taken by another driver, calling the shipper,
 * and list paging with an empty state. The static helpers register and log in a driver with a
 * chosen attestation and contract state, tap list cards, open the detail screen directly, wait for
 * the confirm dialog and read the next started intent. They are package-visible so other tests can
 * reuse them. The list, page, post and shown helpers come from MainActivityTest, and supplies are
 * seeded on the stub server before any screen is built.
 */
package com.galritor.guofudriver.view.ui.source;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.event.ContactFinishEvent;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.mine.AttestationActivity;
import com.galritor.guofudriver.view.ui.order.ContractActivity;
import com.galritor.guofudriver.view.ui.order.OrderBaseFragment;
import com.galritor.guofudriver.widgets.FastDialog;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.widgets.FastBaseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.galritor.guofudriver.view.ui.MainActivityTest.firstId;
import static com.galritor.guofudriver.view.ui.MainActivityTest.list;
import static com.galritor.guofudriver.view.ui.MainActivityTest.page;
import static com.galritor.guofudriver.view.ui.MainActivityTest.post;
import static com.galritor.guofudriver.view.ui.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply lists and supply detail with accepting a load, as MainActivity hosts them. */
public class SourceDetailActivityTest extends AppTestCase {

    /**
     * Registers a new driver with the given attestation flag and contract sign state, makes it the
     * logged-in driver and returns its phone.
     */
    static String driver(boolean attested, int contractSignTimeState) {
        String phone = Drivers.register(attested, contractSignTimeState);
        Drivers.login(phone);
        return phone;
    }

    static void tapCard(SourceItemFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // The holder exists only once the list has loaded and laid out that position, so the click
        // waits for it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The detail screen over the main screen that the app always shows first (its mine tab sets App.coordinatesApp). */
    static SourceDetailActivity detail(String supplyId) {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceDetailActivity.class)
                .putExtra("mOrderId", supplyId).putExtra("type", "22");
        SourceDetailActivity d = Robolectric.buildActivity(SourceDetailActivity.class, intent).setup().get();
        TextView weight = d.findViewById(R.id.weight_tv);
        // The weight label is filled from the loaded supply, so its prefix marks the detail as
        // ready.
        waitFor(() -> weight.getText().toString().startsWith("供货重量"));
        return d;
    }

    static FastDialog confirm() {
        // Only a FastDialog that is showing counts, so other dialogs do not end the wait.
        waitFor(() -> dialog() instanceof FastDialog && dialog().isShowing());
        return (FastDialog) dialog();
    }

    static String started() {
        Intent[] i = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent from the queue, so a second call would not return it.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // An explicit intent yields its class name. An implicit one yields its action and data,
        // e.g. the ACTION_CALL with tel: checked in the calling test.
        return i[0].getComponent() == null ? i[0].getAction() + " " + i[0].getData() : i[0].getComponent().getClassName();
    }

    @Test
    public void acceptFromTheSupplyListMovesTheLoadToOrders() {
        String phone = driver(true, 0);
        JSONObject fields = new JSONObject();
        // The address is made unique with the phone, so the detail screen can be matched to this
        // supply.
        fields.put("address", "港城大道" + phone);
        String id = server.addSupply(fields).getString("id");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new supply must be first on page 1 before card 0 is tapped.
        SourceItemFragment today = page(main, 1);
        waitFor(() -> id.equals(firstId(list(today))));
        tapCard(today, 0);

        SourceDetailActivity detail = next(SourceDetailActivity.class);
        TextView address = detail.findViewById(R.id.address_tv);
        waitFor(() -> address.getText().toString().endsWith("→ 港城大道" + phone));
        click(detail.findViewById(R.id.carriage_tv));
        assertEquals("您确认要接单吗？", ((TextView) confirm().findViewById(R.id.content_tv)).getText().toString());
        click(confirm().findViewById(R.id.ok_tv));

        // Accepting closes the detail, shows the orders fragment on the main screen and removes
        // the supply from the top of the list.
        waitFor(detail::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof OrderBaseFragment);
        waitFor(() -> !id.equals(firstId(list(today))));
        // Cross-checks on the server that the driver's first order in state 26 was made from this
        // supply.
        JSONObject mine = Drivers.postOk("orderTwice2/selectOrdersBYOrderNoOrDate", "indentType", "26", "pageNo", "1", "pageSize", "10");
        assertEquals(id, mine.getJSONObject("results").getJSONArray("list").getJSONObject(0).getString("supplyId"));
    }

    @Test
    public void unattestedDriverIsOfferedAttestation() {
        // For an unattested driver, tapping a card opens a dialog instead of the detail, and its
        // action starts AttestationActivity.
        driver(false, 0);
        server.addSupply(new JSONObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SourceItemFragment today = page(main, 1);
        waitFor(() -> list(today).getItemCount() > 0);
        tapCard(today, 0);
        assertNotNull(find(dialog().getWindow().getDecorView(), "很抱歉，你需要认证通过才可以查看货源详细"));
        tap(dialog().getWindow().getDecorView(), "去认证");
        assertEquals(AttestationActivity.class.getName(), started());
    }

    @Test
    public void dueContractGoesToContractFirst() {
        // With contract state 1, accepting starts ContractActivity and shows no confirm; the
        // confirm appears only after a ContactFinishEvent is posted.
        driver(true, 1);
        SourceDetailActivity d = detail(server.addSupply(new JSONObject()).getString("id"));
        click(d.findViewById(R.id.carriage_tv));
        assertEquals(ContractActivity.class.getName(), started());
        assertFalse(dialog() instanceof FastDialog);
        post(new ContactFinishEvent());
        assertEquals("您确认要接单吗？", ((TextView) confirm().findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void loadTakenMeanwhileSaysSo() {
        // A second driver takes the load while the detail is open. The app's token is saved first
        // and restored afterwards, so the later tap runs as the first driver.
        String other = Drivers.register(true, 0);
        driver(true, 0);
        String id = server.addSupply(new JSONObject()).getString("id");
        SourceDetailActivity d = detail(id);
        String mine = com.jalravex.common.helper.utils.AppConfig.getAuthorization();
        Drivers.login(other);
        Drivers.postOk("orderTwice2/orderReceiving", "orderId", id, "coordinates", "");
        com.jalravex.common.helper.utils.AppConfig.setAuthorization(mine);

        click(d.findViewById(R.id.carriage_tv));
        click(confirm().findViewById(R.id.ok_tv));
        waitFor(d::isFinishing);
        assertEquals("订单已被接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callingTheShipperNeedsThePermission() {
        driver(true, 0);
        JSONObject supply = server.addSupply(new JSONObject());
        SourceDetailActivity d = detail(supply.getString("id"));
        click(d.findViewById(R.id.call_phone_tv));
        // Without CALL_PHONE the tap only shows a toast. After granting it, the tap starts an
        // ACTION_CALL to the supply's phone.
        waitFor(() -> "App未获取打电话权限，请进入设置修改相应权限".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d.findViewById(R.id.call_phone_tv));
        assertEquals(Intent.ACTION_CALL + " tel:" + supply.getString("phone"), started());
    }

    @Test
    public void listsPageByTenAndShowTheirEmptyState() {
        driver(true, 0);
        // Seeds until the server total is at least 11, one more than a page of 10, so a second
        // page exists; the total is then read once as the expected count.
        while (Drivers.postOk("orderTwice2/selectGoodsSupplyList", "shipmentTime", "4", "pageNo", "1", "pageSize", "10")
                .getJSONObject("results").getIntValue("total") < 11) {
            server.addSupply(new JSONObject());
        }
        int total = Drivers.postOk("orderTwice2/selectGoodsSupplyList", "shipmentTime", "4", "pageNo", "1", "pageSize", "10")
                .getJSONObject("results").getIntValue("total");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout_segment);
        // Clicks the fourth tab of the segment strip, then takes that page's fragment.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        SourceItemFragment all = page(main, 4);
        FastBaseAdapter<?> a = list(all);
        waitFor(() -> a.getItemCount() == 10);
        settle(Duration.ZERO);
        SpringView spring = all.getView().findViewById(R.id.spring_view);
        // Each load-more adds up to 10 rows; with a total of 23, for example, the count goes 10,
        // 20, 23.
        while (a.getItemCount() < total) {
            int before = a.getItemCount();
            spring.callLoadMore();
            waitFor(() -> a.getItemCount() == Math.min(total, before + 10));
        }
        // Cleared so the end-of-data toast cannot be matched from an earlier toast.
        ShadowToast.reset();
        spring.callLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, a.getItemCount());

        // The third tab is expected to hold no supplies and to show the empty message.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        View known = page(main, 3).getView();
        waitFor(() -> find(known, "暂无相关货源") != null);
    }
}
