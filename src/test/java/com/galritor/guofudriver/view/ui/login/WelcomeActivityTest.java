/*
 * Covers the privacy dialog shown when the welcome screen starts, and what each answer leads to.
 * Agreeing closes the dialog, opens LoginActivity and finishes the welcome screen. Disagreeing
 * finishes the screen, and a later start shows the dialog again; the same happens when a start
 * ends without any answer. With a user saved through App.setUser, agreeing and then tapping skip
 * opens MainActivity at once.
 */
package com.galritor.guofudriver.view.ui.login;

import android.app.Dialog;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void firstLaunchAgreeCountsDownToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog is checked right after setup with no wait, so it is already showing once
        // creation finishes.
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        tap(privacy.getWindow().getDecorView(), "同意");
        assertFalse(privacy.isShowing());
        next(LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(dialog().getWindow().getDecorView(), "不同意");
        assertTrue(welcome.isFinishing());
        // A second build within the same test stands for the next app start.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void leftWithoutAnAnswerAsksAgainNextTime() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog first = dialog();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // assertNotSame shows the later start builds its own dialog instead of reusing the
        // unanswered one.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void skipWithSavedUserOpensMainAtOnce() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId("1");
        user.setToken("t");
        // Saving a user with an id and a token is what lets skip go straight to MainActivity
        // instead of login.
        App.setUser(user);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The privacy question is answered before skip is tapped.
        tap(dialog().getWindow().getDecorView(), "同意");
        welcome.findViewById(R.id.ll_skip).performClick();
        assertTrue(welcome.isFinishing());
        next(MainActivity.class);
    }
}
