/*
 * Turns the nearest @ContentView annotation into the fragment's view, binds ButterKnife fields,
 * then runs a package-private hook before initUI. onViewCreated keeps the saved state so the
 * one-time onLazyInitView can receive it later from onResume or setUserVisibleHint. The loading
 * dialog, toasts and activity launches are thin helpers over the host activity, and the dialog and
 * view bindings are released when the view is destroyed.
 */
package com.jalravex.common.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.IBaseView;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates the @ContentView layout, binds its views and calls initUI.
 * onLazyInitView runs once, the first time the fragment is resumed while visible to the user.
 * Fragments register with EventBus themselves.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    protected Context mContext;
    protected View mContentView;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    /**
     * Set on the first lazy init and never reset, not even in onDestroyView, so onLazyInitView
     * runs at most once per fragment instance.
     */
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ContentView contentView = null;
        // Walks up from the runtime class so a subclass can inherit a base's layout; the nearest
        // annotated class wins.
        for (Class<?> c = getClass(); c != null && contentView == null; c = c.getSuperclass()) {
            contentView = c.getAnnotation(ContentView.class);
        }
        if (contentView == null) {
            throw new IllegalStateException(getClass().getName() + " has no @ContentView layout");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(contentView.value(), container, false);
        // Binding happens before onContentViewCreated so a wrapping subclass already sees bound
        // fields.
        mUnbinder = ButterKnife.bind(this, mContentView);
        return onContentViewCreated(mContentView);
    }

    /**
     * Lets the list base wrap the content view; returns the fragment's root view.
     */
    View onContentViewCreated(View contentView) {
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for lazyInit, which may run later without a bundle of its own.
        mSavedInstanceState = savedInstanceState;
        // Package-private hook, so only classes in this package can override it; it runs before
        // initUI each time the view is created.
        beforeInitUI(savedInstanceState);
        initUI(view, savedInstanceState);
    }

    /**
     * Lets the MVP base create its presenter before initUI runs.
     */
    void beforeInitUI(Bundle savedInstanceState) {
    }

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    /**
     * Called once, when the fragment is first shown to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments that are visible when they resume, such as the current pager page or a
        // plain fragment whose hint stays at its default of true.
        if (getUserVisibleHint()) {
            lazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pages that become visible while already resumed; a hint that arrives before
        // onResume is picked up there instead.
        if (isVisibleToUser && isResumed()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    public void initTitle(TitleBarView titleBar, String title) {
        titleBar.setTitleMainText(title);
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
        startActivity(new Intent(getActivity(), cls));
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showDialog() {
        // Without a host activity there is no window for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        // Only a showing dialog is dismissed, so repeated or unmatched calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showToast("网络异常，请检查网络");
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity window, so it is dismissed and dropped with the view;
        // the unbinder is released once and cleared so a second call skips it.
        hideDialog();
        mLoadingDialog = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
