/*
 * Covers the order-detail screen on two paths. Taking an order goes through a confirm dialog and
 * then the transport agreement dialog. Applying for settlement either succeeds with a bank card or
 * leads to the bank cards screen. Each test reads the order back from the server to check the
 * stored state.
 */
package com.galritor.guofudriver.view.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.mine.MyBankCardActivity;
import com.galritor.guofudriver.widgets.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The old order detail: take an order through the transport agreement, apply for settlement. */
public class OrderDetailActivityTest extends Road {

    /**
     * The order number text being non-empty marks the detail as loaded, and every test needs that
     * before it taps anything.
     */
    private static OrderDetailActivity detail(String id) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_no_tv)).getText().length() > 0);
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void takeAnOrderThroughTheAgreement() {
        Drivers.login(Drivers.PHONE);
        // State 22 is the initial state, so newOrder leaves it unchanged and the waiting actions
        // are shown.
        String id = newOrder(22);
        OrderDetailActivity detail = detail(id);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_waiting_ll).getVisibility());
        click(detail.findViewById(R.id.order_receiving_tv));
        tap(dialog().getWindow().getDecorView(), "确定");
        // The agreement dialog opens on top of the confirm dialog, so it is picked out by type
        // rather than as the latest dialog.
        View agreement = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AgreementDialog)
                .findFirst().get().getWindow().getDecorView();
        // Waits until the party name has real data; text containing "null" means the shipper
        // fields had not arrived yet.
        waitFor(() -> text(agreement, R.id.jiafang_name).startsWith("甲方：") && !text(agreement, R.id.jiafang_name).contains("null"));
        tap(agreement, "同意");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> detail.findViewById(R.id.order_make_cargo_ll).getVisibility() == View.VISIBLE);
        assertEquals(getString(R.string.order_make_cargo), text(detail.getWindow().getDecorView(), R.id.order_type_tv));
        // Taking the order moves it to state 26 and records a contract date.
        assertEquals(26, order(id).getIntValue("indentType"));
        assertNotNull(order(id).getString("contractDate"));
    }

    @Test
    public void settlementWithABankCardIsApplied() {
        Drivers.login(Drivers.PHONE);
        String id = newOrder(38);
        OrderDetailActivity detail = detail(id);
        // Reads the private card list by reflection, so the tap is made only after the cards have
        // loaded.
        waitFor(() -> ReflectionHelpers.getField(detail, "mBankCardList") != null);
        click(detail.findViewById(R.id.order_for_account_tv2));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "申请结算成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "结算款（元）：确认中".equals(text(detail.getWindow().getDecorView(), R.id.settled_payment_tv)));
        assertEquals(1, order(id).getIntValue("closeAnAccountType"));
    }

    @Test
    public void settlementWithoutABankCardLeadsToTheCards() {
        // A second driver who has no bank card.
        Drivers.login("13800000002");
        String id = newOrder("13800000002", 38);
        OrderDetailActivity detail = detail(id);
        waitFor(() -> ReflectionHelpers.getField(detail, "mBankCardList") != null);
        click(detail.findViewById(R.id.order_for_account_tv2));
        assertNotNull(find(dialog().getWindow().getDecorView(), "请先去添加银行卡"));
        tap(dialog().getWindow().getDecorView(), "确定");
        next(MyBankCardActivity.class);
        // Being sent to the cards screen must leave the settlement state unchanged at 0.
        assertEquals(0, order(id).getIntValue("closeAnAccountType"));
    }

    private static String getString(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
