/*
 * A centered dialog for entering a freight price. initView attaches NumberDecimalWatcher to the
 * price field and sizes the window to 80% of screen width. The OK button hands the field's current
 * text to the listener and leaves the dialog open, so the listener decides when to dismiss. The
 * cancel button only dismisses.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

@ContentView(R.layout.freight_dialog)
public class FreightDialog extends BaseDialog {

    public FreightDialog(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.price_et)
    EditText mPriceEt;

    private String phone;
    private listener mListener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        NumberDecimalWatcher.setWatcher(mPriceEt);
        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        int width = AppUtils.getContext().getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // For example, a 1080 px screen gives lp.width = (int)(1080 * 0.8) = 864.
        lp.width = (int) (width * 0.8); // 宽度为屏幕百分比
        lp.gravity = Gravity.CENTER;
    }

    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                // Passes the raw text, which may be empty, and leaves parsing and checking to the
                // listener. With no listener set, OK does nothing.
                if (mListener != null)
                    mListener.affirm(mPriceEt.getText().toString());
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    public FreightDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Receives the typed price as a string when OK is tapped.
     */
    public interface listener {
        void affirm(String price);
    }

}
