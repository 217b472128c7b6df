/*
 * A logged-in driver opens the operation guide list from the Mine tab and taps its entry. The test
 * checks that the web page screen shows the driver-process title and loads the process page URL.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.view.View;
import android.webkit.WebView;

import com.galritor.guofudriver.AppTestCase;
import com.galritor.guofudriver.Drivers;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class OperationListActivityTest extends AppTestCase {

    @Test
    public void guideOpensInWebPage() {
        Drivers.login(Drivers.PHONE);
        View mine = openMine();
        click(mine, R.id.caozuoguanli);
        OperationListActivity list = next(OperationListActivity.class);
        click(list.getWindow().getDecorView(), R.id.caozuoRl);
        FastWebViewActivity page = next(FastWebViewActivity.class);
        assertNotNull(find(page.getWindow().getDecorView(), "司机操作流程"));
        // Robolectric's WebView shadow records the last loadUrl argument without rendering, and
        // that recorded URL is what is compared.
        assertEquals("https://manage.example/file/process/technological.html",
                shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
