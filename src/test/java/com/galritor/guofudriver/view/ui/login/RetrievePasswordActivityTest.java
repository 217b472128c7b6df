/*
 * Exercises the forgotten-password screen reached from the login screen's forgot link. A
 * successful run registers a driver, requests a code, types it with a new password and waits for
 * the screen to finish; the new password then logs in and the old one no longer does. Another test
 * walks the checks in order and shows that a wrong code or a bad new password changes nothing on
 * the server. The countdown cancellation is delegated to the shared LoginActivityTest helper.
 */
package com.galritor.guofudriver.view.ui.login;

import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.assertCodeTimersCancelled;
import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.tapExpectToast;
import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RetrievePasswordActivityTest extends AppTestCase {

    /**
     * The RetrievePasswordActivity started by the forgot-password tap is taken from next().
     */
    private RetrievePasswordActivity open() {
        LoginActivity login = LoginActivityTest.login();
        click(login, R.id.forget_pwd_tv);
        return next(RetrievePasswordActivity.class);
    }

    @Test
    public void codeThenNewPasswordReplacesTheOldOne() {
        Drivers.register("17703000011", "abc123");
        RetrievePasswordActivity retrieve = open();
        type(retrieve, R.id.phone_et, "17703000011");
        click(retrieve, R.id.get_sm_code_tv);
        TextView getCode = retrieve.findViewById(R.id.get_sm_code_tv);
        // The label reads 60s once the code request has returned and the countdown has begun, so
        // lastCode below is set by then.
        waitFor(() -> "60s".contentEquals(getCode.getText()));
        type(retrieve, R.id.msg_code_et, StubServer.lastCode("17703000011"));
        type(retrieve, R.id.password_et, "xyz789");
        click(retrieve, R.id.next_tv);
        // The screen finishes only after the server accepted the new password, so the login checks
        // that follow see the change.
        waitFor(retrieve::isFinishing);
        assertEquals(200, Drivers.loginStatus("17703000011", "xyz789"));
        // 500 for the old password shows it was replaced rather than kept alongside the new one.
        assertEquals(500, Drivers.loginStatus("17703000011", "abc123"));
    }

    @Test
    public void aSecondCodeOrLeavingCancelsTheCountdownTimer() {
        assertCodeTimersCancelled(Robolectric.buildActivity(RetrievePasswordActivity.class).setup(), "13800000002");
    }

    @Test
    public void checksAndServerRefusalsLeaveThePasswordAlone() {
        Drivers.register("17703000012", "abc123");
        RetrievePasswordActivity retrieve = open();
        // Each step fixes one input, showing the check order: empty phone, a ten-digit phone, an
        // unregistered phone, then an empty code.
        tapExpectToast(retrieve, R.id.next_tv, "手机号不能为空");
        type(retrieve, R.id.phone_et, "1770300001");
        tapExpectToast(retrieve, R.id.get_sm_code_tv, "手机号错误");
        type(retrieve, R.id.phone_et, "17703000019");
        tapExpectToast(retrieve, R.id.get_sm_code_tv, "该手机号未注册");
        type(retrieve, R.id.phone_et, "17703000012");
        tapExpectToast(retrieve, R.id.next_tv, "验证码不能为空");
        click(retrieve, R.id.get_sm_code_tv);
        waitFor(() -> StubServer.lastCode("17703000012") != null);
        // x is never a code the server issued, so this submission must be refused.
        type(retrieve, R.id.msg_code_et, "x");
        tapExpectToast(retrieve, R.id.next_tv, "验证码错误");
        // the code is right, the new password is not: nothing is reset, and a corrected one still goes through
        type(retrieve, R.id.msg_code_et, StubServer.lastCode("17703000012"));
        type(retrieve, R.id.password_et, "xyzabc");
        // xyzabc has letters only and so fails the digit rule.
        tapExpectToast(retrieve, R.id.next_tv, "密码中需要包含数字");
        assertFalse(retrieve.isFinishing());
        // The original password still logs in, so neither refused submission reached a reset.
        assertEquals(200, Drivers.loginStatus("17703000012", "abc123"));
        type(retrieve, R.id.password_et, "xyz789");
        click(retrieve, R.id.next_tv);
        waitFor(retrieve::isFinishing);
        assertEquals(200, Drivers.loginStatus("17703000012", "xyz789"));
    }
}
