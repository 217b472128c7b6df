/*
 * Covers adding, editing and deleting a bank card from the card list, and the checks on the
 * add/edit form. Each test runs as a freshly created driver, so the list starts empty. pickBank
 * chooses a bank in the picker sheet, fill types the branch, name and card number and then
 * submits, and row reads one text from the list's first row. Tests call pickBank before fill
 * because the form checks the bank before the typed fields.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankCardActivityTest extends AppTestCase {

    /**
     * Runs before each test. A new driver each time keeps one test's cards out of another's list.
     */
    @Before
    public void login() throws Exception {
        Drivers.login(Drivers.newDriver());
    }

    private static AddBankCardActivity pickBank(AddBankCardActivity add, String bank) {
        View select = add.findViewById(R.id.select_bank_rl);
        // Each poll clicks the select row again only while no dialog is showing. It succeeds once
        // a showing dialog contains the bank's name. So neither a sheet that has not opened yet
        // nor one whose names have not appeared ends the wait early.
        waitFor(() -> {
            if (dialog() == null || !dialog().isShowing()) select.performClick();
            return dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), bank) != null;
        });
        View sheet = dialog().getWindow().getDecorView();
        tap(sheet, bank);
        // The sheet is confirmed after the bank is tapped; formChecksRunInOrder then sees the
        // chosen name in select_bank_tv.
        tap(sheet, "完成");
        return add;
    }

    private static void fill(AddBankCardActivity add, String info, String name, String card) {
        ((EditText) add.findViewById(R.id.opening_bank_et)).setText(info);
        ((EditText) add.findViewById(R.id.name_et)).setText(name);
        ((EditText) add.findViewById(R.id.card_numbers_et)).setText(card);
        add.findViewById(R.id.submit_tv).performClick();
        // Idling the main looper runs work posted by the click, so locally raised toasts can be
        // asserted at once. Server replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(RecyclerView list, int id) {
        // Reads only child 0, the top laid-out row, which is enough while the list holds at most
        // one card.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void addEditAndDeleteACard() {
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        tap(cards.getWindow().getDecorView(), "添加银行卡");
        AddBankCardActivity add = pickBank(next(AddBankCardActivity.class), "中国建设银行");
        fill(add, "北京分行", "李四", "6217000010001234567");
        waitFor(add::isFinishing);
        // The list refreshes after the add screen finishes, and it holds exactly one row because
        // the driver is new.
        waitFor(() -> list.getChildCount() == 1);
        // The address row joins the picked bank and the typed branch with a long dash.
        assertEquals("中国建设银行—北京分行", row(list, R.id.card_address_tv));
        // With a card present, the empty-state add panel is hidden; after the delete it must show
        // again.
        assertEquals(View.GONE, cards.findViewById(R.id.add_bank_card_ll).getVisibility());

        tap(list.getChildAt(0), "修改");
        AddBankCardActivity edit = next(AddBankCardActivity.class);
        EditText name = edit.findViewById(R.id.name_et);
        // The edit form is prefilled from the server. Waiting for the name before fill keeps that
        // load from landing after the new values are typed.
        waitFor(() -> "李四".equals(name.getText().toString()));
        fill(edit, "上海分行", "李四", "6217000010001234567");
        waitFor(edit::isFinishing);
        waitFor(() -> list.getChildCount() == 1 && row(list, R.id.card_address_tv).endsWith("上海分行"));

        tap(list.getChildAt(0), "删除");
        // Delete asks for confirmation in a dialog first.
        tap(dialog().getWindow().getDecorView(), "确定");
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.add_bank_card_ll).getVisibility());
    }

    @Test
    public void editWhoseCardDetailsFailedStillSubmits() {
        // type 1 with an mId the new driver has no card for opens the form in edit mode, with a
        // details load that fails.
        Intent intent = new Intent().putExtra("type", 1).putExtra("mId", 999999);
        AddBankCardActivity edit = pickBank(Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get(), "中国银行");
        // Clearing toasts drops any raised by the failed load, so the wait below matches only the
        // toast from the submit: "record does not exist", sent back by the server.
        ShadowToast.reset();
        fill(edit, "天津分行", "王五", "6217000010001234567");
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formChecksRunInOrderAndTheServerRefusesABadNumber() {
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // With no bank picked, the bank check fires before any empty text field is looked at.
        add.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        pickBank(add, "中国银行");
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.select_bank_tv)).getText().toString());
        // Each following fill empties one field, which shows the order of the checks: branch, then
        // name, then card number.
        fill(add, "", "王五", "6217000010001234567");
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "天津分行", "", "6217000010001234567");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "天津分行", "王五", "");
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "天津分行", "王五", "12345");
        // A five-digit number passes the local empty checks but is refused by the server, so this
        // toast is polled.
        waitFor(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }
}
