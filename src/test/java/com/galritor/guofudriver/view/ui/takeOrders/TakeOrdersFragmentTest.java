package com.galritor.guofudriver.view.ui.takeOrders;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Driver;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.order.ContractActivity;
import com.jalravex.common.common.springview.widget.SpringView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TakeOrdersFragmentTest extends AppTestCase {

    @After
    public void closeScreens() {
        Driver.closeAll();
    }

    private static TakeOrdersFragment openTab(MainActivity main) {
        Driver.click(((android.view.ViewGroup) main.findViewById(R.id.tl)).getChildAt(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TakeOrdersFragment) return (TakeOrdersFragment) f;
        }
        throw new AssertionError("no take-orders tab");
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static JSONObject stateOf(String phone, Object orderId) {
        String token = Driver.post("loginregister/mobileLogin", null, "phone", phone, "password",
                "e99a18c428cb38d5f260853678922e03").getJSONObject("results").getString("token");
        return Driver.post("orderTwice2/driverOrderDetails", token, "orderId", String.valueOf(orderId)).getJSONObject("results");
    }

    @Test
    public void takeAnAssignedOrderMovesItToDepartureTab() {
        Driver.login(Driver.PHONE);
        JSONObject order = server.addOrder(Driver.PHONE, new JSONObject());
        MainActivity main = Driver.open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        View[] row = new View[1];
        waitFor(() -> (row[0] = Driver.row(list(tab), order.get("id"))) != null);
        assertEquals("待接单", ((TextView) row[0].findViewById(R.id.order_type_tv)).getText().toString());
        Driver.click(row[0].findViewById(R.id.offer_btn));
        waitFor(() -> find(dialog().getWindow().getDecorView(), "您确认要接单吗？") != null);
        Driver.click(dialog().findViewById(R.id.ok_tv));
        waitFor(() -> stateOf(Driver.PHONE, order.get("id")).getIntValue("indentType") == 26);
        waitFor(() -> Driver.row(list(tab), order.get("id")) == null);
        ViewPager pages = main.findViewById(R.id.vp_contentFastLib2);
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void dueContractIsSignedFirstThenTheOrderIsTaken() {
        String phone = Driver.newDriver();
        Driver.login(phone);
        JSONObject order = server.addOrder(phone, new JSONObject());
        MainActivity main = Driver.open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        View[] row = new View[1];
        waitFor(() -> (row[0] = Driver.row(list(tab), order.get("id"))) != null);
        Driver.click(row[0].findViewById(R.id.offer_btn));
        ContractActivity contract = next(ContractActivity.class);
        waitFor(((com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) contract.findViewById(R.id.contract_img_iv))::hasImage);
        Driver.click(contract.findViewById(R.id.get_sm_code_tv));
        waitFor(() -> StubServer.lastCode(phone) != null);
        ((EditText) contract.findViewById(R.id.msm_code_et)).setText(StubServer.lastCode(phone));
        Driver.click(contract.findViewById(R.id.ok_tv));
        waitFor(contract::isFinishing);
        waitFor(() -> find(dialog().getWindow().getDecorView(), "您确认要接单吗？") != null);
        Driver.click(dialog().findViewById(R.id.ok_tv));
        waitFor(() -> stateOf(phone, order.get("id")).getIntValue("indentType") == 26);
    }

    @Test
    public void pagesEmptyStateAndPushedOrderOnTop() {
        String phone = Driver.newDriver();
        Driver.login(phone);
        MainActivity main = Driver.open(MainActivity.class, null);
        TakeOrdersFragment tab = openTab(main);
        waitFor(() -> find(tab.getView(), "暂无相关订单") != null);

        JSONObject first = null;
        for (int i = 0; i < 11; i++) {
            JSONObject o = server.addOrder(phone, new JSONObject());
            if (first == null) first = o;
        }
        SpringView spring = tab.getView().findViewById(R.id.spring_view);
        spring.callFresh();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 10);
        Driver.settle();
        spring.callLoadMore();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 11);
        Driver.settle();
        assertNotNull(Driver.row(list(tab), first.get("id")));
        spring.callLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list(tab).getAdapter().getItemCount());

        JSONObject pushed = server.addOrder(phone, new JSONObject());
        EventBus.getDefault().post(new RefreshDataServiceEvent(pushed.toJSONString(), 0));
        Driver.row(list(tab), pushed.get("id"));
        TextView top = list(tab).getChildAt(0).findViewById(R.id.order_no_tv);
        assertEquals(pushed.getString("id"), top.getText().toString());
        assertEquals(12, list(tab).getAdapter().getItemCount());
    }
}
