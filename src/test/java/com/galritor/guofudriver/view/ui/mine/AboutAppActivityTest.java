/*
 * Opens the about screen from the Mine page as a known driver and checks its version and
 * service-phone text. Its agreement link opens FastWebViewActivity with a web view, and its
 * privacy link starts an activity whose page_title extra is checked. Tapping the phone number is
 * refused with a toast until CALL_PHONE is granted on the application shadow. Once the permission
 * is granted, the same tap starts a call intent to that number.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AboutAppActivityTest extends AppTestCase {

    @Test
    public void versionServicePhoneWebPagesAndCall() {
        Drivers.login(Drivers.PHONE);
        View mine = openMine();
        click(mine, R.id.about_app);
        // The AboutAppActivity started by the about_app tap is taken from next().
        AboutAppActivity about = next(AboutAppActivity.class);
        // Later clicks go through the decor view, so each link is found by id inside the about
        // screen's window.
        View root = about.getWindow().getDecorView();
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.version_textview)).getText().toString());
        assertEquals("客服电话：4000000000", ((TextView) about.findViewById(R.id.call_phone_tv)).getText().toString());

        click(root, R.id.agreement_tv);
        FastWebViewActivity page = next(FastWebViewActivity.class);
        assertEquals("https://manage.vendor.example/file/user/user_agreement.html",
                shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
        click(root, R.id.privacy_policy_tv);
        // For the privacy link only the started intent is checked, through its page_title extra.
        assertEquals("隐私政策", nextStarted().getStringExtra("page_title"));

        // without the call permission it only says so
        click(root, R.id.call_phone_tv);
        assertEquals("你没有开通打电话权限", ShadowToast.getTextOfLatestToast());
        // The refusal must start no activity at all, not merely show the toast.
        assertNull(nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root, R.id.call_phone_tv);
        Intent call = nextStarted();
        // ACTION_CALL dials without further user input, which is why the permission gates it.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
