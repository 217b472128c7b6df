/*
 * Checks the reset screen when it is started with a phone extra for a driver registered
 * beforehand. An empty new password, an empty repeat and a mismatch are refused on the screen, and
 * so is a submit made before the phone is verified. Verification is done outside the screen by
 * posting the getCode and retrievePassword calls through Drivers.postAs. After that the same
 * screen accepts the submit, swaps its form for the go-to-login panel, and the new password logs
 * in.
 */
package com.galritor.guofudriver.view.ui.login;

import android.content.Intent;
import android.view.KeyEvent;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.tapExpectToast;
import static com.galritor.guofudriver.view.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResetPasswordActivityTest extends AppTestCase {

    @Test
    public void startedWithPhoneResetsOnceTheCodeIsVerified() {
        String phone = "17703000021";
        Drivers.register(phone, "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("phone", phone);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        tapExpectToast(reset, R.id.submit, "新密码不能为空");
        type(reset, R.id.new_pwd_et, "xyz789");
        tapExpectToast(reset, R.id.submit, "重复密码不能为空");
        type(reset, R.id.repetition_pwd_et, "xyz780");
        // After the mismatch the new-password field is cleared, as the next assertion checks, so
        // both fields must be typed again.
        tapExpectToast(reset, R.id.submit, "请重新输入");
        assertEquals("", reset.<android.widget.EditText>findViewById(R.id.new_pwd_et).getText().toString());
        type(reset, R.id.new_pwd_et, "xyz789");
        type(reset, R.id.repetition_pwd_et, "xyz789");
        // Valid, equal passwords are still refused until the server has accepted a code for this
        // phone.
        tapExpectToast(reset, R.id.submit, "请先验证手机号");
        // The back key is handled without finishing the screen, as the assertion below requires.
        reset.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(reset.isFinishing());

        // Requesting a code with type 2 and confirming it through retrievePassword lets the next
        // submit through, without touching the screen's own inputs.
        Drivers.postAs(null, "loginregister/getCode", "phone", phone, "type", "2", "userType", "2");
        Drivers.postAs(null, "loginregister/retrievePassword", "userType", "2", "phone", phone,
                "code", StubServer.lastCode(phone));
        tapExpectToast(reset, R.id.submit, "密码重置成功");
        // On success the reset form is hidden and the to-login panel shown; its link then closes
        // the screen.
        assertFalse(reset.findViewById(R.id.reset_ll).isShown());
        assertTrue(reset.findViewById(R.id.to_login_ll).isShown());
        click(reset, R.id.to_login_tv);
        assertTrue(reset.isFinishing());
        // 200 shows the server now accepts xyz789 for this phone.
        assertEquals(200, Drivers.loginStatus(phone, "xyz789"));
    }
}
