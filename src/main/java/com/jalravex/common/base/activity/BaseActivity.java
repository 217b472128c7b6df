/*
 * Sets up each screen in a fixed order. onDestroy undoes that setup in reverse order: loading
 * dialog, EventBus, AppManager, then the view binding. The IBaseView side used by presenters is a
 * loading dialog created on first use and a network-error toast. Back presses, back() and the
 * title bar's left text all end in finish().
 */
package com.jalravex.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.IBaseView;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the @ContentView layout, binds the views, keeps the screen in
 * AppManager and registers it with EventBus when it has @Subscribe methods, then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    protected Context mContext;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    /**
     * true keeps the default closing transition.
     */
    private boolean mExitAnimation = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before binding, or ButterKnife.bind finds no views for the
        // @BindView fields.
        ContentView contentView = findContentView(getClass());
        if (contentView != null) {
            setContentView(contentView.value());
        }
        mUnbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // isRegistered guards against a second register, which EventBus rejects with an exception.
        if (hasSubscribeMethods(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The hook runs after binding, so the MVP and list bases can find views. It runs before
        // initView, so initView can use mPresenter.
        beforeInitView(savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Lets the MVP and list bases set up presenter and list before initView runs.
     */
    void beforeInitView(Bundle savedInstanceState) {
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Walks up from the concrete class, so a subclass's annotation wins over a base's. null leaves
     * setContentView uncalled.
     */
    static ContentView findContentView(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    private static boolean hasSubscribeMethods(Class<?> clazz) {
        // getDeclaredMethods does not see inherited methods, hence the walk up. It stops at
        // BaseActivity, so only subclass methods count.
        for (Class<?> c = clazz; c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void initTitle(TitleBarView titleBar, String title) {
        titleBar.setTitleMainText(title);
        // The title bar's left text acts as back.
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    public void initTitle(TitleBarView titleBar, @StringRes int title) {
        initTitle(titleBar, getString(title));
    }

    public void initTitleBar(TitleBarView titleBar, String title) {
        initTitle(titleBar, title);
    }

    public void initTitleBar(TitleBarView titleBar, @StringRes int title) {
        initTitle(titleBar, getString(title));
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showToast(@StringRes int message) {
        ToastUtils.showToast(getString(message));
    }

    public void startNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * back(), the back key and the title-bar left text all go through onBackPressedSupport, so one
     * override there changes all three.
     */
    public void back() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        finish();
    }

    /**
     * With false, finish() closes the screen without a transition.
     */
    public void setExitAnimation(boolean exitAnimation) {
        this.mExitAnimation = exitAnimation;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() to replace the closing animation. (0, 0)
        // means none.
        if (!mExitAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void showDialog() {
        // A closing screen gets no dialog. Otherwise one LoadingDialog is created once and reused,
        // so repeated calls show the same dialog.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        // isShowing skips a dialog that was never shown or is already gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showToast("网络异常，请检查网络");
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first so it is not left attached to the destroyed window.
        hideDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        // mUnbinder is null only if onCreate did not reach the binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
