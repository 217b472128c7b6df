/*
 * Drives the contract-signing screen and the agreement dialog against the stub server. The tests
 * cover refusal of an empty code, the preview image and its enlarged view, the SMS code countdown,
 * a wrong code versus the sent code, and the contract dates shown after agreeing. Each test logs a
 * driver in first. Screen state is then read back through TextView text and toasts.
 */
package com.galritor.guofudriver.view.ui.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;
import com.galritor.guofudriver.widgets.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContractActivityTest extends AppTestCase {

    /**
     * Casts the view found by id to TextView, so an id that names any other kind of view fails the
     * test with a ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void codeCountsDownAndOnlyTheSentCodeSigns() {
        // A freshly registered driver means StubServer.lastCode(phone) later returns a code sent
        // to this test's number alone.
        String phone = Drivers.register(true, 1);
        Drivers.login(phone);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class).setup().get();
        // Tapping sign before any code is typed must only toast, and this happens before the
        // preview has loaded.
        click(contract.findViewById(R.id.ok_tv));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // the preview requested on start shows, and a tap opens it large
        waitFor(((SubsamplingScaleImageView) contract.findViewById(R.id.contract_img_iv))::hasImage);
        click(contract.findViewById(R.id.contract_img_iv));
        assertEquals(PhotosDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(contract.findViewById(R.id.get_sm_code_tv));
        // Reaching "60s" and then "59s" shows that the countdown started and ticks, and the label
        // must not accept taps while it counts.
        waitFor(() -> "60s".equals(text(contract, R.id.get_sm_code_tv)));
        assertFalse(contract.findViewById(R.id.get_sm_code_tv).isClickable());
        waitFor(() -> "59s".equals(text(contract, R.id.get_sm_code_tv)));

        String code = StubServer.lastCode(phone);
        ((EditText) contract.findViewById(R.id.msm_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        click(contract.findViewById(R.id.ok_tv));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the screen open, so the correct code can still be entered on
        // the same activity.
        assertFalse(contract.isFinishing());
        ((EditText) contract.findViewById(R.id.msm_code_et)).setText(code);
        click(contract.findViewById(R.id.ok_tv));
        waitFor(contract::isFinishing);
        // Logs in again so Drivers.me() reads the driver's profile as it stands after signing, not
        // as it was cached before.
        Drivers.login(phone);
        assertEquals(0, Drivers.me().getIntValue("contractSignTimeState"));
    }

    @Test
    public void agreementDialogDatesTheContractAndHandsAgreeOn() {
        Drivers.login(Drivers.PHONE);
        Object id = OrderBaseFragmentTest.orderIn(26);
        // The search screen only hosts the dialog; any started activity would serve as its
        // context.
        SearchTypeActivity host = Robolectric.buildActivity(SearchTypeActivity.class).setup().get();
        AtomicInteger agreed = new AtomicInteger();
        AgreementDialog agreement = new AgreementDialog(host).setOrderId("YD" + id).setListener(agreed::incrementAndGet);
        agreement.show();
        // The dialog fills its party text from a request, so clicking ok before this text appears
        // would test an empty contract.
        waitFor(() -> find(agreement.getWindow().getDecorView(), "甲方：唐山钢铁物流有限公司") != null);
        click(agreement.findViewById(R.id.ok_tv));
        // Waits for the counter to reach exactly 1, which shows the listener ran after ok, and the
        // next line shows the dialog closed itself.
        waitFor(() -> agreed.get() == 1);
        assertFalse(agreement.isShowing());

        // Opens the contract view for the same "YD"-prefixed order id, to read what agreeing
        // stored.
        LogisticsContractActivity shown = Robolectric.buildActivity(LogisticsContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogisticsContractActivity.class).putExtra("orderId", "YD" + id))
                .setup().get();
        waitFor(() -> text(shown, R.id.yifang_name).startsWith("乙方：张三"));
        assertEquals("甲方：唐山钢铁物流有限公司", text(shown, R.id.jiafang_name));
        // Expects a yyyy-MM-dd HH:mm:ss timestamp, and both parties must carry the identical time
        // set when the contract was agreed.
        assertTrue(text(shown, R.id.jia_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(text(shown, R.id.jia_time), text(shown, R.id.yi_time));
    }

    @Test
    public void twoQuickCodeTapsCountDownOnce() {
        Drivers.login(Drivers.PHONE);
        ContractActivity contract = open(ContractActivity.class, null);
        // The clock starts before the first tap, so the measured time spans the whole countdown.
        long start = System.nanoTime();
        click(contract.findViewById(R.id.get_sm_code_tv));
        loaded();
        // The second tap comes after the first code request has been handled, while the first
        // countdown is already running.
        click(contract.findViewById(R.id.get_sm_code_tv));
        waitFor(() -> "57s".equals(text(contract, R.id.get_sm_code_tv)));
        // one timer needs four ticks of a second to show 57s, two timers two ticks
        assertTrue(System.nanoTime() - start >= 3500_000_000L);
    }

    @Test
    public void aCodeTypedBeforeThePreviewDoesNotSign() {
        Drivers.login(Drivers.PHONE);
        // Only create() runs here, so the code is typed before start and resume, and therefore
        // before the preview is requested.
        ActivityController<ContractActivity> screen = Robolectric.buildActivity(ContractActivity.class).create();
        ((EditText) screen.get().findViewById(R.id.msm_code_et)).setText("123456");
        ContractActivity contract = screen.start().resume().visible().get();
        loaded();
        // The screen staying open is how the test sees that the early code did not sign.
        assertFalse(contract.isFinishing());
    }
}
