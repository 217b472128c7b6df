/*
 * Tests withdrawing the balance to a bank card. Before each test, a new driver gets one order set
 * to state 42 on the server, whose driverPrice becomes the balance, plus one card. open starts the
 * screen with a balance extra. apply types an amount and taps apply. confirmWithCode asks for an
 * SMS code in the dialog and enters it right or wrong. A right code leads to the success page, a
 * lower balance and one detail entry. A wrong code leads to the failure page and leaves the
 * balance and history unchanged. A separate test checks that amounts are compared as numbers.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.widgets.WithdrawCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawActivityTest extends AppTestCase {
    /**
     * Set in driverWithMoneyAndCard before each test; confirmWithCode uses its phone to find the
     * issued code.
     */
    private UserInfoEntity driver;
    /**
     * The balance as the server formats driverPrice, also passed to open as the displayed amount.
     */
    private String balance;

    /** A new driver with one settled order (its pay is the balance) and one card. */
    @Before
    public void driverWithMoneyAndCard() throws Exception {
        driver = Drivers.login(Drivers.newDriver());
        JSONObject order = server.addOrder(driver.getPhone(), new JSONObject());
        balance = server.setOrderState(order.getString("id"), 42).getString("driverPrice");
        // open waits for 4321, the last four digits of this card number.
        Drivers.post("personal/addBankCard", "userType", "2", "bankId", "1", "bankInfo", "唐山分行",
                "name", "张三", "bankCard", "6222020000007654321");
    }

    /** Opens the screen as MineFragment does, with the balance it shows. */
    private static WithdrawActivity open(String balance) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("bankMoney", balance);
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // The card row fills in after a request. Waiting for the bank name plus the last four
        // digits makes sure the card is loaded before any apply.
        waitFor(() -> "中国工商银行(4321)".equals(text(w, R.id.bank_card_num)));
        return w;
    }

    private static void apply(WithdrawActivity w, String amount) {
        ((EditText) w.findViewById(R.id.withdraw_num_edittext)).setText(amount);
        w.findViewById(R.id.apply_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the code dialog: get a code sent to the driver's phone, type it (or a wrong one) and confirm. */
    private void confirmWithCode(boolean right) {
        View d = dialog().getWindow().getDecorView();
        // The previous code is noted so the wait below ends only once a new code has been issued.
        String before = StubServer.lastCode(driver.getPhone());
        tap(d, "获取验证码");
        waitFor(() -> !StubServer.lastCode(driver.getPhone()).equals(before));
        String code = StubServer.lastCode(driver.getPhone());
        ((EditText) d.findViewById(R.id.code_et)).setText(right ? code : code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        tap(d, "确认提现");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawWithSmsCodeThenSeeItInTheDetails() {
        WithdrawActivity w = open(balance);
        apply(w, "100");
        assertTrue(dialog().isShowing());
        confirmWithCode(true);
        WithdrawSuccessActivity result = next(WithdrawSuccessActivity.class);
        assertEquals("提现申请成功，等待银行处理", text(result, R.id.text_type));
        assertEquals("¥100", text(result, R.id.money_text));
        // Expected balance after withdrawing 100, at two decimals; e.g. 350.00 minus 100 gives
        // 250.00. setScale(2) without a rounding mode throws if the result needs rounding.
        String left = new BigDecimal(balance).subtract(new BigDecimal(100)).setScale(2).toPlainString();
        assertEquals(left, text(w, R.id.user_money_text));
        // The amount field is emptied after a successful request.
        assertEquals("", text(w, R.id.withdraw_num_edittext));

        WithdrawDetailsListActivity details = Robolectric.buildActivity(WithdrawDetailsListActivity.class).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // The new driver has made no other withdrawal, so the list holds just this one row.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("100.00", ((TextView) list.getChildAt(0).findViewById(R.id.money_text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.base_ll).performClick();
        WithdrawDetailsActivity one = next(WithdrawDetailsActivity.class);
        waitFor(() -> "100.00".equals(text(one, R.id.pay_money_text)));
        // A new withdrawal shows as processing.
        assertEquals("处理中", text(one, R.id.status_text));
    }

    @Test
    public void amountsCompareAsNumbers() {
        WithdrawActivity w = open("10.00");
        apply(w, "11");
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        // Refused amounts must not open the code dialog.
        assertFalse(dialog() instanceof WithdrawCodeDialog);
        apply(w, "0");
        assertEquals("提现金额必须大于0元", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog() instanceof WithdrawCodeDialog);
        // 9 against 10.00 is the case a string comparison would refuse, since "9" sorts after
        // "10.00". Compared as numbers it passes and the code dialog opens.
        apply(w, "9");
        assertTrue(dialog() instanceof WithdrawCodeDialog && dialog().isShowing());
    }

    @Test
    public void wrongCodeShowsTheFailurePageAndKeepsTheMoney() throws Exception {
        WithdrawActivity w = open(balance);
        apply(w, "50");
        confirmWithCode(false);
        // A wrong code still leads to the result screen, now showing the failure text.
        WithdrawSuccessActivity result = next(WithdrawSuccessActivity.class);
        assertEquals("提现申请失败，请重新发起提现申请", text(result, R.id.text_type));
        assertEquals("¥50", text(result, R.id.money_text));
        // The displayed balance is unchanged, and the server lists no withdrawals for this driver.
        assertEquals(balance, text(w, R.id.user_money_text));
        JSONObject page = Drivers.post("personal/driverWithdrawList", "pageNo", "1", "pageSize", "15");
        assertEquals(0, page.getJSONObject("results").getIntValue("total"));
    }
}
