/*
 * A centred confirmation dialog with cancel and ok buttons. Cancel closes it, while ok only calls
 * the listener's affirm, if one is set, and leaves the dialog open, so closing it after ok is up
 * to the listener.
 */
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

@ContentView(R.layout.dialog_authentication)
public class AuthenticationDialog extends BaseDialog {

    private listener mListener;

    public AuthenticationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        assert window != null;
        // Width is 80% of the screen width in pixels, e.g. 864 on a 1080-pixel-wide screen.
        window.getAttributes().width = (int) (AppUtils.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.getAttributes().gravity = Gravity.CENTER;
    }


    @OnClick({R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.ok_tv:
                // With no listener set, ok does nothing at all.
                if (mListener != null) {
                    mListener.affirm();
                }
                break;
        }
    }

    public void setListener(listener listener) {
        mListener = listener;
    }

    public interface listener {
        void affirm();
    }

}
