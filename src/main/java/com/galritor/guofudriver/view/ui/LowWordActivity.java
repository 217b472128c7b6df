/*
 * Fixed page that sets the title bar text in initView and loads one hard-coded https address into
 * a plain WebView. Nothing is read from the Intent, so every launch shows the same page.
 */
package com.galritor.guofudriver.view.ui;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;

@ContentView(R.layout.low_word_activity)
public class LowWordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar,"法律声明");

        webview.loadUrl("https://manage.freight-app.example/file/law/law.html");
    }
}
