/*
 * Tests the change-password screen; type fills the old, new and repeated password and taps submit.
 * A correct change finishes the screen, clears the session and opens login, and afterwards only
 * the new password logs in. Local checks refuse bad input case by case without ending the session.
 * A wrong old password, refused by the server, keeps both the session and the old password.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.view.View;
import android.widget.EditText;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.jalravex.common.helper.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class UpdatePasswordActivityTest extends AppTestCase {

    static void type(UpdatePasswordActivity a, String old, String pw, String again) {
        a.<EditText>findViewById(R.id.old_pwd_et).setText(old);
        a.<EditText>findViewById(R.id.new_pwd_et).setText(pw);
        a.<EditText>findViewById(R.id.repetition_pwd_et).setText(again);
        click(a.getWindow().getDecorView(), R.id.submit);
    }

    @Test
    public void changedPasswordLogsOutToLogin() {
        String phone = Drivers.newDriver();
        Drivers.login(phone);
        View mine = openMine();
        click(mine, R.id.update_pwd);
        UpdatePasswordActivity a = next(UpdatePasswordActivity.class);
        // abc123 is the password the new driver logs in with, as the later login status checks
        // show.
        type(a, "abc123", "abc456", "abc456");
        waitFor(a::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        assertNull(App.getLoginUser());
        assertEquals("", AppConfig.getAuthorization());
        // The server's login status is 500 for the replaced password and 200 for the new one.
        assertEquals(500, Drivers.loginStatus(phone, "abc123"));
        assertEquals(200, Drivers.loginStatus(phone, "abc456"));
    }

    @Test
    public void checksBeforeSending() {
        Drivers.login(Drivers.PHONE);
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // Each row holds old, new and repeat, then the expected toast. Every row's inputs pass all
        // checks before the one it targets. Lengths: ab12 has 4 characters and abcdefghij123456789
        // has 19, both outside 6 to 18.
        String[][] cases = {
                {"", "abc456", "abc456", "旧密码不能为空"},
                {"abc123", "", "", "密码不能为空"},
                {"abc123", "abcdef", "abcdef", "密码中需要包含数字"},
                {"abc123", "123456", "123456", "密码中需要包含英文字母"},
                {"abc123", "ab12", "ab12", "密码长度应为6-18个字符"},
                {"abc123", "abcdefghij123456789", "abcdefghij123456789", "密码长度应为6-18个字符"},
                {"abc123", "abc12!", "abc12!", "密码不能为特殊字符"},
                {"abc123", "abc456", "", "重复密码不能为空"},
                {"abc123", "abc456", "abc457", "两次密码输入不一致"},
        };
        for (String[] c : cases) {
            type(a, c[0], c[1], c[2]);
            // The message joins the three inputs so a failing row is easy to spot.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        // After all rows the screen is still open and the user is still logged in.
        assertFalse(a.isFinishing());
        assertNotNull(App.getLoginUser());
    }

    @Test
    public void wrongOldPasswordKeepsTheSession() {
        String phone = Drivers.newDriver();
        Drivers.login(phone);
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(a, "abc999", "abc456", "abc456");
        // The refusal comes back from the server, so the toast is polled.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNotNull(App.getLoginUser());
        // The original password still logs in, so nothing was changed on the server.
        assertEquals(200, Drivers.loginStatus(phone, "abc123"));
    }
}
