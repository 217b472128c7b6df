/*
 * Checks the two ways a session ends. In the first, a real login through the login screen is
 * followed by a logout from settings. That finishes settings and opens login. It clears the stored
 * user, the authorization header and the JPush alias, and the server then rejects the old token
 * with 401. In the second, a request made with a token the server never issued causes the same
 * local clearing and a jump to login.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.home.MessageActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.jalravex.common.helper.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionEndTest extends AppTestCase {

    @Test
    public void logoutFromSettingsEndsTheSessionAndReturnsToLogin() {
        Drivers.register("17703000031", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name_et)).setText("17703000031");
        ((EditText) login.findViewById(R.id.password_ev)).setText("abc123");
        click(login, R.id.xieyill);
        login.findViewById(R.id.login_tv).performClick();
        next(MainActivity.class);
        // The token is kept before logout so the server can later be asked whether it still
        // accepts it.
        String authorization = AppConfig.getAuthorization();
        // Waits until the server lists the phone as online, so the later wait for offline shows
        // what logout itself did.
        waitFor(() -> server.online("17703000031"));

        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.logout_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = dialog();
        assertTrue(confirm.isShowing());
        // ok_ll confirms the logout in the dialog; nothing is cleared before this tap.
        confirm.findViewById(R.id.ok_ll).performClick();
        next(LoginActivity.class);
        assertTrue(set.isFinishing());
        assertNull(App.getLoginUser());
        assertEquals("", AppConfig.getAuthorization());
        assertNull(JPushInterface.getAlias());
        // A second logout call with the saved token gets 401, which shows the server dropped the
        // token and not only the app.
        assertEquals(401, Drivers.postAs(authorization, "loginregister/loginOut").getIntValue("status"));
        waitFor(() -> !server.online("17703000031"));
    }

    @Test
    public void tokenErrorOnAnyRequestClearsTheSessionAndOpensLogin() {
        // The user, header and alias are set by hand with a token the server never issued, so the
        // first request made is refused.
        UserInfoEntity user = new UserInfoEntity();
        user.setId("1");
        user.setToken("expired");
        App.setUser(user);
        AppConfig.setAuthorization("Bearer expired");
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, "1");
        // Only setting up MessageActivity sends a request here, and its token error alone must
        // lead to LoginActivity.
        Robolectric.buildActivity(MessageActivity.class).setup();
        next(LoginActivity.class);
        assertNull(App.getLoginUser());
        assertEquals("", AppConfig.getAuthorization());
        assertNull(JPushInterface.getAlias());
    }
}
