/*
 * Tests LoginActivity's password and SMS-code logins against server. The agreement box must be
 * ticked, each input check and server refusal shows as a toast, and a successful login finishes
 * the screen, opens MainActivity, stores the user and the authorization header and sets the push
 * alias to the user id. Static helpers type into fields and wait for toasts, and reflection checks
 * that the screen's timer field holds a cancelled Timer once it is replaced or the screen is left.
 * assertCodeTimersCancelled accepts any screen that has the same phone_et, get_sm_code_tv and
 * timer members.
 */
package com.galritor.guofudriver.view.ui.login;

import android.widget.EditText;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.jalravex.common.helper.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Sets the text directly without key input; the view with that id must be an EditText.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then waits for the toast (a check's or the server's message). */
    static void tapExpectToast(android.app.Activity a, int id, String toast) {
        // Resetting first means that a matching toast left from an earlier tap cannot satisfy the
        // wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen's countdown timer must be cancelled: a cancelled Timer takes no more tasks. */
    static void assertCancelled(Timer timer) {
        // java.util.Timer.schedule throws IllegalStateException on a cancelled timer, so
        // scheduling a one-minute no-op task tells a cancelled timer from a live one.
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("the countdown timer still runs");
        } catch (IllegalStateException cancelled) {
            // cancelled
        }
    }

    /** Asks twice for a code on a screen with phone_et, then leaves it: the replaced timer and the last one are cancelled. */
    static void assertCodeTimersCancelled(ActivityController<? extends android.app.Activity> screen, String phone) {
        android.app.Activity a = screen.get();
        type(a, R.id.phone_et, phone);
        click(a, R.id.get_sm_code_tv);
        // The timer is read through reflection, so a different field name in the activity breaks
        // this helper.
        waitFor(() -> ReflectionHelpers.getField(a, "timer") != null);
        Timer first = ReflectionHelpers.getField(a, "timer");
        click(a, R.id.get_sm_code_tv);
        // A second request must put a new Timer in the field, and the replaced one must already be
        // cancelled.
        waitFor(() -> ReflectionHelpers.getField(a, "timer") != first);
        assertCancelled(first);
        // Running pause, stop and destroy in order drives the screen's teardown, which must cancel
        // the last timer.
        screen.pause().stop().destroy();
        assertCancelled(ReflectionHelpers.getField(a, "timer"));
    }

    /** The login screen with its agreement ticked, as a user logging in has it. */
    static LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box starts unticked, as the next test shows, so one click ticks it.
        click(login, R.id.xieyill);
        return login;
    }

    @Test
    public void loginWithoutTheAgreementTickedIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name_et, "13800000001");
        type(login, R.id.password_ev, "abc123");
        tapExpectToast(login, R.id.login_tv, "同意服务条款才能登录");
        click(login, R.id.xieyill);
        // Ticking and then unticking brings back the refusal.
        click(login, R.id.xieyill);
        tapExpectToast(login, R.id.login_tv, "同意服务条款才能登录");
        assertNull(App.getLoginUser());
    }

    @Test
    public void passwordLoginSavesUserOpensMainAndSetsAlias() {
        LoginActivity login = login();
        type(login, R.id.user_name_et, "13800000001");
        type(login, R.id.password_ev, "abc123");
        click(login, R.id.login_tv);
        next(MainActivity.class);
        // A successful login opens MainActivity and finishes the login screen.
        assertTrue(login.isFinishing());
        assertEquals("1", App.getLoginUser().getId());
        // The stored authorization is the user's token with a Bearer prefix.
        assertEquals("Bearer " + App.getLoginUser().getToken(), AppConfig.getAuthorization());
        assertEquals("1", JPushInterface.getAlias());
    }

    @Test
    public void smsCodeLoginCountsDownThenLogsIn() {
        LoginActivity login = login();
        click(login, R.id.code_ll);
        // Switching to code login hides the password part.
        assertFalse(login.findViewById(R.id.password_ll).isShown());
        type(login, R.id.user_name_et, "13800000002");
        TextView getCode = login.findViewById(R.id.get_sm_code_tv);
        click(login, R.id.get_sm_code_tv);
        waitFor(() -> "60s".contentEquals(getCode.getText()));
        // The countdown starts at 60s with the button unclickable, and waiting for 59s shows that
        // it ticks.
        assertFalse(getCode.isClickable());
        waitFor(() -> "59s".contentEquals(getCode.getText()));
        // Types the code that the server last sent for this phone.
        type(login, R.id.msg_code_et, StubServer.lastCode("13800000002"));
        click(login, R.id.login_tv);
        next(MainActivity.class);
        assertEquals("2", App.getLoginUser().getId());
        assertEquals("2", JPushInterface.getAlias());
    }

    @Test
    public void leavingDuringTheCountdownCancelsItsTimer() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        click(login, R.id.code_ll);
        type(login, R.id.user_name_et, "13800000002");
        click(login, R.id.get_sm_code_tv);
        waitFor(() -> "60s".contentEquals(login.<TextView>findViewById(R.id.get_sm_code_tv).getText()));
        screen.pause().stop().destroy();
        // Leaving with the countdown running must cancel its timer.
        assertCancelled(ReflectionHelpers.getField(login, "timer"));
    }

    @Test
    public void passwordChecksToastAndWrongPasswordGetsServerMessage() {
        LoginActivity login = login();
        // The checks run in order and stop at the first failure, so each fix reveals the next
        // toast: a ten-digit phone, a five-character password, then a six-character password that
        // only the server refuses.
        tapExpectToast(login, R.id.login_tv, "手机号不能为空");
        type(login, R.id.user_name_et, "1380000000");
        tapExpectToast(login, R.id.login_tv, "手机号错误");
        type(login, R.id.user_name_et, "13800000001");
        tapExpectToast(login, R.id.login_tv, "密码不能为空");
        type(login, R.id.password_ev, "abc12");
        tapExpectToast(login, R.id.login_tv, "密码长度应为6-18个字符");
        type(login, R.id.password_ev, "abc124");
        tapExpectToast(login, R.id.login_tv, "手机号或密码错误");
        // After a server refusal nothing is started and no user is stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(App.getLoginUser());
    }

    @Test
    public void codeChecksToastAndUnknownPhoneOrWrongCodeGetServerMessage() {
        LoginActivity login = login();
        click(login, R.id.code_ll);
        // The code request checks the phone the same way, and a well-formed but unregistered
        // number gets the server's message.
        tapExpectToast(login, R.id.get_sm_code_tv, "手机号不能为空");
        type(login, R.id.user_name_et, "138000000");
        tapExpectToast(login, R.id.get_sm_code_tv, "手机号错误");
        type(login, R.id.user_name_et, "17703000399");
        tapExpectToast(login, R.id.get_sm_code_tv, "该手机号未注册");
        type(login, R.id.user_name_et, "13800000002");
        // The code is checked only once the phone passes: an empty code is caught by the screen
        // and a wrong one by the server.
        tapExpectToast(login, R.id.login_tv, "验证码不能为空");
        type(login, R.id.msg_code_et, "x");
        tapExpectToast(login, R.id.login_tv, "验证码错误");
        assertNull(App.getLoginUser());
    }

    @Test
    public void agreementAndPrivacyOpenTheWebPage() {
        LoginActivity login = login();
        // Each link opens FastWebViewActivity with its own title and page address.
        click(login, R.id.agreement_tv);
        FastWebViewActivity web = next(FastWebViewActivity.class);
        assertTrue(find(web.getWindow().getDecorView(), "蓝川用户协议") != null);
        assertEquals("https://manage.service.example/file/user/user_agreement.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(login, R.id.privacy_policy_tv);
        web = next(FastWebViewActivity.class);
        assertTrue(find(web.getWindow().getDecorView(), "隐私政策") != null);
        assertEquals("https://manage.service.example/file/privacy/privacy.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
