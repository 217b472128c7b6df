/*
 * Shows the splash screen, then opens the login screen or the main screen after a one-second
 * countdown. Before any countdown starts, it checks the stored privacy choice under "status": only
 * "1" skips the PrivacyPolicyDialog. Agreeing stores "1", starts push and the countdown, and
 * disagreeing stores "2" and closes the app screen. The countdown is also started by onSuccess,
 * onError and showNetworkError. mIsCancle stops its completion from navigating once back or skip
 * has acted.
 */
package com.galritor.guofudriver.view.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.helper.RxHelper;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.NetManagerUtils;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.entity.login.WelcomeEntity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.widgets.PrivacyPolicyDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 欢迎启动页
 */
@ContentView(R.layout.welcome_activity)
public class WelcomeActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    /**
     * Start value of the countdown; with one emission the text shown is 1 - 0 = 1.
     */
    private int mTime = 1;
    /**
     * Set when the user leaves by back or skip, so a countdown finishing later does not open a
     * second screen.
     */
    private boolean mIsCancle;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.base_rl)
    RelativeLayout mBaseRl;
    private int userType = 1;
    List<WelcomeEntity> welcomeEntities;


    //声明AMapLocationClient类对象
    AMapLocationClient locationClient;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption locationOption;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the launch only brought an existing task forward, this extra copy closes itself
        // instead of showing the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Null or "2" both lead to the dialog below, so a user who disagreed is asked again on the
        // next launch.
        String status = SpUtils.getString(AppUtils.getContext(), "status", null);
        final PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(this);
        // Push is started only after agreement here or a stored "1", never while the dialog is
        // undecided.
        privacyDialog.setListener(new PrivacyPolicyDialog.listener() {
            @Override
            public void disagree() {
                SpUtils.putString(AppUtils.getContext(), "status", "2");
                privacyDialog.dismiss();
                finish();
            }

            @Override
            public void agree() {
                initCountDown();
                App.initPush();
                SpUtils.putString(AppUtils.getContext(), "status", "1");
                privacyDialog.dismiss();
            }
        });
        // The dialog was never shown in this branch, so dismissing it has no visible effect;
        // requestPermissions is called only when the network check passes.
        if ("1".equals(status)) {
            initCountDown();
            App.initPush();
            privacyDialog.dismiss();
            if (NetManagerUtils.isOpenNetwork(this)) {
                requestPermissions();
            }
        } else {
            privacyDialog.show();
        }
    }


    private void initCountDown() {
        // interval with take(1) emits the value 0 once after one second and then completes. The
        // value is mapped to the count shown, and completion decides where to go.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                }).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        String seconds = String.valueOf(aLong);
                        if (tvCountDown != null) {
                            tvCountDown.setText(StringUtils.isEmpty(seconds) ? "" : seconds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Users with no logged-in user go to LoginActivity, all others to
                    // MainActivity, and the splash closes either way.
                    @Override
                    public void onComplete() {
                        if (!mIsCancle) {
                            if (null == App.getLoginUser()) {
                                startNewActivity(LoginActivity.class);
                            } else {
                                startNewActivity(MainActivity.class);
                            }
                            finish();
                        }
                    }
                });
    }

    /**
     * Marking the screen cancelled first keeps a running countdown from navigating after the
     * splash has closed.
     */
    @Override
    public void onBackPressedSupport() {
        mIsCancle = true;
        setExitAnimation(false);
        finish();
    }

    @OnClick({R.id.ll_skip, R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skipping navigates at once and sets mIsCancle so the countdown's completion does
            // nothing more. Clicks on the image fall to the default branch and do nothing.
            case R.id.ll_skip:
                mIsCancle = true;
                if (null == App.getLoginUser()) {
                    startNewActivity(LoginActivity.class);
                } else {
                    startNewActivity(MainActivity.class);
                }
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject obj, String url) {
        // Every success, whatever the URL, starts another countdown, as do onError and
        // showNetworkError below.
        initCountDown();
        switch (url) {
            case "version/driverNewVersion":
                break;
            default:
                break;
        }
    }



    /**
     * Builds the new-version dialog data from the given download link and text, with a fixed
     * title.
     */
    private UIData createUIData(String url, String content) {
        UIData uiData = UIData.create();
        uiData.setTitle("新版本");
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }

    @Override
    public void onError(String message, String url) {
        initCountDown();

    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        initCountDown();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
    }

}
