/*
 * Drives the registration screen against the stub server. open() reaches it through the login
 * screen's register link. fill() types a phone, asks for an SMS code, waits until the stub server
 * holds a code for that phone, then types that code and both passwords. The tests cover a
 * registration that ends in a working login, the order of the local checks, and the refusals for a
 * taken phone, an unequal repeat and a wrong code. Drivers.loginStatus then confirms that every
 * refused attempt left no account that accepts those credentials.
 */
package com.galritor.guofudriver.view.ui.login;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.assertCodeTimersCancelled;
import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.tapExpectToast;
import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTestCase {

    /**
     * Reaching the screen through LoginActivity means the register tap's own navigation is
     * exercised, and next() takes the RegisterActivity it started.
     */
    private RegisterActivity open() {
        LoginActivity login = LoginActivityTest.login();
        click(login, R.id.register_tv);
        return next(RegisterActivity.class);
    }

    private static void fill(RegisterActivity reg, String phone, String password, String repeat) {
        type(reg, R.id.phone_et, phone);
        click(reg, R.id.get_sm_code_tv);
        // The code exists on the stub server only after it has handled the request, so reading
        // lastCode before this wait could give null.
        waitFor(() -> StubServer.lastCode(phone) != null);
        type(reg, R.id.msg_code_et, StubServer.lastCode(phone));
        type(reg, R.id.password_et, password);
        type(reg, R.id.repetition_pwd_et, repeat);
    }

    @Test
    public void registerThenTheNewAccountLogsIn() {
        RegisterActivity reg = open();
        fill(reg, "17703000001", "abc123x", "abc123x");
        // Agreeing to the terms comes first, because without it every register tap stops at the
        // terms toast.
        click(reg, R.id.xieyill);
        tapExpectToast(reg, R.id.register_tv, "注册成功");
        assertTrue(reg.isFinishing());
        // A fresh login with the new credentials reaching MainActivity shows the account exists on
        // the server, not merely that the screen closed.
        LoginActivity login = LoginActivityTest.login();
        type(login, R.id.user_name_et, "17703000001");
        type(login, R.id.password_ev, "abc123x");
        click(login, R.id.login_tv);
        next(MainActivity.class);
    }

    @Test
    public void aSecondCodeOrLeavingCancelsTheCountdownTimer() {
        // The activity is built directly because only the countdown behaviour is checked, and the
        // shared helper takes the controller and a phone to request codes for.
        assertCodeTimersCancelled(Robolectric.buildActivity(RegisterActivity.class).setup(), "17703000003");
    }

    @Test
    public void checksToastBeforeSending() {
        RegisterActivity reg = open();
        // Each tap fixes one more input, so the toasts pin down the order of checks: terms, empty
        // phone, a ten-digit phone, empty code, empty password, then the digit, letter, length and
        // special-character rules.
        tapExpectToast(reg, R.id.register_tv, "同意服务条款才能注册");
        click(reg, R.id.xieyill);
        tapExpectToast(reg, R.id.register_tv, "手机号为不能为空");
        type(reg, R.id.phone_et, "1770300000");
        tapExpectToast(reg, R.id.register_tv, "手机号输入有误，请重试");
        type(reg, R.id.phone_et, "17703000009");
        tapExpectToast(reg, R.id.register_tv, "短信验证码不能为空");
        type(reg, R.id.msg_code_et, "123456");
        tapExpectToast(reg, R.id.register_tv, "密码不能为空");
        type(reg, R.id.password_et, "abcdef");
        tapExpectToast(reg, R.id.register_tv, "密码中需要包含数字");
        type(reg, R.id.password_et, "123456");
        tapExpectToast(reg, R.id.register_tv, "密码中需要包含英文字母（不区分大小写）");
        // abc12 has both letters and digits but only five characters, one short of the
        // six-to-eighteen range.
        type(reg, R.id.password_et, "abc12");
        tapExpectToast(reg, R.id.register_tv, "密码长度应为6-18个字符");
        // abc12! passes length, letter and digit rules, leaving the symbol as the only failure.
        type(reg, R.id.password_et, "abc12!");
        tapExpectToast(reg, R.id.register_tv, "密码不能为特殊字符");
        assertFalse(reg.isFinishing());
        // 500 from loginStatus means these credentials are refused, so no register request created
        // the account.
        assertEquals(500, Drivers.loginStatus("17703000009", "abc12!"));
    }

    @Test
    public void takenPhoneWrongCodeAndUnequalRepeatGetTheServersMessage() {
        RegisterActivity reg = open();
        type(reg, R.id.phone_et, "13800000001");
        // This phone already exists on the stub server, so the code request itself is refused.
        tapExpectToast(reg, R.id.get_sm_code_tv, "该手机号已注册");
        click(reg, R.id.xieyill);
        fill(reg, "17703000002", "abc123", "abc124");
        // abc123 against abc124 must stop the submission with the mismatch toast.
        tapExpectToast(reg, R.id.register_tv, "两次输入的密码不一致");
        // Replacing the real code with x and fixing the repeat isolates the wrong-code refusal.
        type(reg, R.id.msg_code_et, "x");
        type(reg, R.id.repetition_pwd_et, "abc123");
        tapExpectToast(reg, R.id.register_tv, "验证码错误");
        assertFalse(reg.isFinishing());
        // Both passwords are refused afterwards, so neither attempt created the account.
        assertEquals(500, Drivers.loginStatus("17703000002", "abc123"));
        assertEquals(500, Drivers.loginStatus("17703000002", "abc124"));
    }
}
