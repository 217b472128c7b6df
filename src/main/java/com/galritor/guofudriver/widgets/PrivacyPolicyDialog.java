package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

/**
 * 隐私政策: the policy text with "不同意" and "同意". The dialog answers only through its two
 * buttons: "同意" calls agree(), with which WelcomeActivity goes on into the app;
 * "不同意" calls disagree(), with which WelcomeActivity closes.
 */
@ContentView(R.layout.dialog_privacy_policy)
public class PrivacyPolicyDialog extends BaseDialog {

    private listener mListener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        assert window != null;
        window.getAttributes().width = (int) (AppUtils.getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        window.getAttributes().gravity = Gravity.CENTER;
    }

    @OnClick({R.id.disagree_tv, R.id.agree_tv})
    public void onViewClicked(View view) {
        if (mListener == null)
            return;
        switch (view.getId()) {
            case R.id.disagree_tv:
                mListener.disagree();
                break;
            case R.id.agree_tv:
                mListener.agree();
                break;
        }
    }

    public void setListener(listener listener) {
        mListener = listener;
    }

    public interface listener {
        void disagree();

        void agree();
    }

}
