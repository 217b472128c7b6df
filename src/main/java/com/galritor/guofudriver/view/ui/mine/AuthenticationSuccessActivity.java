/*
 * Shows the certification-success screen with its title set; its one link button opens
 * MainActivity and then asks AppManager to finish all activities, with the title bar field and
 * click wiring filled in by AuthenticationSuccessActivity_ViewBinding.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.MainActivity;

@ContentView(R.layout.mine_authentication_success_activity)
public class AuthenticationSuccessActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "认证成功");
    }

    @OnClick(R.id.to_home_tv)
    public void onViewClicked() {
        startNewActivity(MainActivity.class);
        // This runs after the launch request, so the start is issued while this activity still
        // exists.
        AppManager.getAppManager().finishAllActivity();
    }
}
