/*
 * A centered dialog showing a phone number, with a call area and a close icon. The number comes
 * from the constructor and is written into phone_tv by initView, which also sizes the window to
 * 80% of screen width. Calling setPhoneStr after initView has run changes the field but not the
 * view. Tapping the call area runs the listener and then dismisses; the close icon only dismisses,
 * and the dialog itself places no call.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

@ContentView(R.layout.dialog_call_phone3)
public class MyCustomerServiceDialog extends BaseDialog {

    String phoneStr;

    public String getPhoneStr() {
        return phoneStr;
    }

    public void setPhoneStr(String phoneStr) {
        this.phoneStr = phoneStr;
    }

    public MyCustomerServiceDialog(@NonNull Context context, String phoneStr) {
        super(context);
        // Stored before any views exist; initView later copies it into phone_tv.
        setPhoneStr(phoneStr);
    }

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;

    private listener mListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        int width = AppUtils.getContext().getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // For example, a 1080 px screen gives lp.width = (int)(1080 * 0.8) = 864.
        lp.width = (int) (width * 0.8); // 宽度为屏幕百分比
        lp.gravity = Gravity.CENTER;
        // The null check lets initView finish even if phone_tv is not bound, leaving the number
        // unshown rather than failing.
        if (mPhoneTv != null) {
            mPhoneTv.setText(phoneStr);
        }
    }

    @OnClick({R.id.phone_ll, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_ll:
                // The callback runs before dismiss. With no listener set, the call area only
                // closes the dialog.
                if (mListener != null)
                    mListener.affirm();
                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    public MyCustomerServiceDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public interface listener {
        void affirm();
    }

}
