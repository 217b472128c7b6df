/*
 * Exercises the Mine tab that openMine shows. For a logged-in driver it checks the balance, name
 * and saved bank cards that come from the server, and that each menu row starts the expected
 * screen with the expected extras. When logged out, rows lead to login instead. Further tests
 * cover clearing the cache through a loading dialog, including after the fragment is removed, a
 * car-verification tap that comes before the driver info, and the service-call dialog with and
 * without the call permission. Tests drain the started-intent queue before tapping, so each check
 * sees only its own tap's intent.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.jalravex.common.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestCase {

    /**
     * Clicks the view with the given id under root and pops the next started intent. It asserts
     * the intent targets screen by class name and returns it so callers can check extras. If the
     * tap started nothing, nextStarted gives null and this fails with a NullPointerException,
     * which is why callers empty the queue first.
     */
    static Intent tapFor(View root, int id, Class<?> screen) {
        click(root, id);
        Intent i = nextStarted();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void driverCardBalanceAndCardsFromServerAndMenuEntries() {
        Drivers.login(Drivers.PHONE);
        View root = openMine();
        TextView money = root.findViewById(R.id.money_text);
        // other tests settle the seed driver's orders, so the balance is the one the server holds now
        String balance = Drivers.me().getString("bankMoney");
        // The balance text appears only after the driver info request returns, so the test polls.
        // contentEquals compares against the CharSequence the TextView holds.
        waitFor(() -> balance.contentEquals(money.getText()));
        assertEquals("张三", ((TextView) root.findViewById(R.id.name_tv)).getText().toString());
        // The cards are read back from SpUtils under the key bank_card_list, which shows that
        // loading the tab stored the server's card list there.
        List<MyBankCardEntity> cards = SpUtils.getDataList("bank_card_list", MyBankCardEntity.class);
        assertEquals("6222020000001234567", cards.get(0).getBankCard());
        while (nextStarted() != null) {
            // drop what the main screen started on its own
        }

        // The profile row and the settings icon both open the same settings screen.
        tapFor(root, R.id.user_info_rl, SetActivity.class);
        tapFor(root, R.id.set_iv, SetActivity.class);
        tapFor(root, R.id.my_bank_card, MyBankCardActivity.class);
        tapFor(root, R.id.update_pwd, UpdatePasswordActivity.class);
        tapFor(root, R.id.caozuoguanli, OperationListActivity.class);
        tapFor(root, R.id.about_app, AboutAppActivity.class);
        tapFor(root, R.id.feedback, FeedbackActivity.class);
        tapFor(root, R.id.mine_comment_layout, CommentListActivity.class);
        tapFor(root, R.id.mine_contract_layout, ContractListActivity.class);
        tapFor(root, R.id.withdraw_detailed_ll, WithdrawDetailsListActivity.class);
        // The legal notice opens the generic web page screen, which is told its title through the
        // page_title extra.
        assertEquals("法律声明", tapFor(root, R.id.legal_notice_ll, FastWebViewActivity.class).getStringExtra("page_title"));
        // The withdraw screen receives the same balance string the tab displays, as the bankMoney
        // extra.
        assertEquals(balance, tapFor(root, R.id.withdraw_ll, WithdrawActivity.class).getStringExtra("bankMoney"));
        // getIntExtra defaults to 0, so a missing type extra fails this check instead of passing
        // by chance.
        assertEquals(2, tapFor(root, R.id.real_name_authentication, AttestationActivity.class).getIntExtra("type", 0));
        // The car id and plate come from the loaded driver info; the balance wait above makes sure
        // that info is in before this tap.
        Intent car = tapFor(root, R.id.car_authentication, CarAttestationActivity.class);
        assertEquals("1", car.getStringExtra("carId"));
        assertEquals("京A12345", car.getStringExtra("carNo"));
    }

    @Test
    public void loggedOutEveryEntryGoesToLogin() {
        // There is no login call here, so the plate field shows the sign-in/register prompt.
        View root = openMine();
        assertEquals("请登录/注册", ((TextView) root.findViewById(R.id.license_plate_number_tv)).getText().toString());
        while (nextStarted() != null) {
            // drop what the main screen started on its own
        }
        tapFor(root, R.id.feedback, LoginActivity.class);
        // Even clear cache, which is a local action when logged in, goes to login while logged
        // out.
        tapFor(root, R.id.clear_cache, LoginActivity.class);
    }

    @Test
    public void clearCacheEmptiesItAndSaysSo() throws Exception {
        Drivers.login(Drivers.PHONE);
        View root = openMine();
        // The file sits in a subdirectory of the app cache dir, so the test can check that
        // clearing removes directories as well as files.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk/old.bin");
        junk.getParentFile().mkdirs();
        new FileOutputStream(junk).close();
        click(root, R.id.clear_cache);
        Dialog loading = dialog();
        assertTrue(loading.isShowing());
        // The file and its folder are already gone right after the click, while the dialog still
        // shows. Deletion therefore happens on the tap, and only the message change comes later.
        assertFalse(junk.exists());
        assertFalse(junk.getParentFile().exists());
        TextView tip = loading.findViewById(R.id.tipTextView);
        waitFor(() -> "缓存已清除".contentEquals(tip.getText()));
        // The dialog closes itself on a delayed post; idling the main looper by 1500 ms of fake
        // time runs that post without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
    }

    @Test
    public void carVerificationTappedBeforeTheDriverInfoComesDoesNothing() {
        Drivers.login(Drivers.PHONE);
        synchronized (server) { // the server answers nothing until this block ends
            View root = openMine();
            while (nextStarted() != null) {
                // drop what the main screen started on its own
            }
            // The driver info is still held back, so the car row has no car to pass on, and the
            // tap must start no screen.
            click(root, R.id.car_authentication);
            assertNull(nextStarted());
        }
    }

    @Test
    public void clearCacheFinishesAfterThePageIsLeft() {
        Drivers.login(Drivers.PHONE);
        View root = openMine();
        click(root, R.id.clear_cache);
        TextView tip = dialog().findViewById(R.id.tipTextView);
        // commitNow removes MineFragment at once, before the cache work finishes. The test then
        // requires the dialog's tip to still reach the "cache cleared" text.
        FragmentManager fm = ((FragmentActivity) root.getContext()).getSupportFragmentManager();
        // get() throws NoSuchElementException if no MineFragment is attached.
        fm.beginTransaction().remove(fm.getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get()).commitNow();
        waitFor(() -> "缓存已清除".contentEquals(tip.getText()));
    }

    @Test
    public void serviceCallAsksForCallPermission() {
        Drivers.login(Drivers.PHONE);
        View root = openMine();
        String balance = Drivers.me().getString("bankMoney");
        // As in the first test, the test waits for the driver info to load before tapping.
        waitFor(() -> balance.contentEquals(((TextView) root.findViewById(R.id.money_text)).getText()));
        while (nextStarted() != null) {
            // drop what the main screen started on its own
        }
        click(root, R.id.my_service_ll);
        // The confirm dialog shows the service number that the later call intent dials.
        assertTrue(find(dialog().getWindow().getDecorView(), "4000000000") != null);
        tap(dialog().getWindow().getDecorView(), "确定");
        // Without CALL_PHONE, confirming shows the "no call permission" toast and starts nothing.
        assertEquals("App未获取打电话权限，请进入设置修改相应权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // After the permission is granted on the application's shadow, the same confirm starts
        // ACTION_CALL to tel: plus the number shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root, R.id.my_service_ll);
        tap(dialog().getWindow().getDecorView(), "确定");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
