/*
 * A centered logout confirmation, sized to 90% of screen width in initView. onViewClicked lets the
 * OK area call the listener and then dismiss, while the cancel area only dismisses. With no
 * listener set, OK just closes the dialog.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

@ContentView(R.layout.dialog_logout)
public class LogoutDialog extends BaseDialog {

    public LogoutDialog(@NonNull Context context) {
        super(context);
    }


    private String phone;
    private listener mListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        int width = AppUtils.getContext().getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // For example, a 1080 px screen gives (int)(1080 * 0.9) = 972 px.
        lp.width = (int) (width * 0.9); // 宽度为屏幕百分比
        lp.gravity = Gravity.CENTER;
    }

    @OnClick({R.id.ok_ll, R.id.canal_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_ll:
                // The callback runs first, then dismiss, so work started in affirm begins while
                // the dialog is still showing.
                if (mListener != null)
                    mListener.affirm();
                dismiss();
                break;
            case R.id.canal_ll:
                dismiss();
                break;
        }
    }

    public LogoutDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public interface listener {
        void affirm();
    }

}
