/*
 * A centred dialog that shows a phone number and an optional title; tapping the phone row calls
 * the listener's affirm, if any, and then closes the dialog. The setters only store values and
 * return the dialog for chaining. initView copies those values into the views, so the setters must
 * be called before initView runs.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

@ContentView(R.layout.dialog_call_phone2)
public class CallPhone2Dialog extends BaseDialog {


    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private String phone;
    private listener mListener;
    private String title;


    public CallPhone2Dialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoneTv.setText(phone);
        // When StringUtils.isEmpty reports the title empty, the layout's own title text stays.
        if (!StringUtils.isEmpty(title)){
            title_tv.setText(title);
        }
        Window window = getWindow();
        assert window != null;
        // 80% of the screen width, so 864 pixels on a 1080-pixel-wide display.
        window.getAttributes().width = (int) (AppUtils.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.getAttributes().gravity = Gravity.CENTER;
    }


    @OnClick({R.id.phone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_ll:
                if (mListener != null) {
                    mListener.affirm();
                }
                // Dismissal happens even when no listener is set.
                dismiss();
                break;
        }
    }

    public CallPhone2Dialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CallPhone2Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CallPhone2Dialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public interface listener {
        void affirm();
    }

}
