/*
 * Shows an arbitrary web page inside the app. The caller passes the title and address as the
 * Intent extras "page_title" and "web_url"; initView hands the first to initTitle for the title
 * bar and loads the second into the CustomWebView. The layout comes from the ContentView
 * annotation, and both views are filled through the @BindView fields before initView uses them.
 */
package com.galritor.guofudriver.view.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.CustomWebView;
import com.galritor.guofudriver.R;

/**
 * 类名:应用内部网页容器
 *
 */

@ContentView(R.layout.fast_web_view_activity)
public class FastWebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
     TitleBarView mTitleBar;
    @BindView(R.id.web_view)
    CustomWebView mWebView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        String pageTitle = getIntent().getStringExtra("page_title");
        initTitle(mTitleBar, pageTitle);

        String webUrl = getIntent().getStringExtra("web_url");
        mWebView.loadUrl(webUrl);
    }
}
