/*
 * Builds LowWordActivity through setup, then checks that its window shows the legal-notice title
 * and that its WebView loaded the law page.
 */
package com.galritor.guofudriver.view.ui;

import android.webkit.WebView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LowWordActivityTest extends AppTestCase {

    @Test
    public void showsTheLegalNotice() {
        LowWordActivity page = Robolectric.buildActivity(LowWordActivity.class).setup().get();
        assertNotNull(find(page.getWindow().getDecorView(), "法律声明"));
        // getLastLoadedUrl returns the last address handed to the WebView, so this fails if the
        // screen loads another page or none.
        assertEquals("https://manage.freight-app.example/file/law/law.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
