package com.jalravex.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;

import butterknife.ButterKnife;

/**
 * Dialog that shows its @ContentView layout, binds its views, then calls initView.
 */
public abstract class BaseDialog extends Dialog {
    private LoadingDialog mLoadingDialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ContentView contentView = null;
        for (Class<?> c = getClass(); c != null && contentView == null; c = c.getSuperclass()) {
            contentView = c.getAnnotation(ContentView.class);
        }
        if (contentView != null) {
            setContentView(contentView.value());
        }
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNetworkError() {
        ToastUtils.showToast("网络异常，请检查网络");
    }
}
