/*
 * Shows the logged-in user's phone, asks the presenter to send a code there, and passes the typed
 * code with that phone to the listener from setWithdrawDialogInterface. Clicks reach onViewClicked
 * through the generated binding. Presenter replies arrive in onSuccess or onError with the request
 * path. After a successful send, a 60-second timer locks the get-code button, and dismiss cancels
 * that timer.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseMvpDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;

/**
 * SMS check before a withdrawal: sends a code to the logged-in driver's phone, then hands the
 * entered code and that phone to the caller, which posts the withdrawal.
 */
@ContentView(R.layout.dialog_withdraw_code)
public class WithdrawCodeDialog extends BaseMvpDialog {

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;

    private String phone;
    private CountDownTimer mTimer;
    private WithdrawDialogInterface mWithdrawDialogInterface;

    /**
     * The caller shows the same dialog again for each withdrawal and closes it with hide(), so
     * the dialog closes only through its buttons (dismiss would detach its presenter).
     */
    public WithdrawCodeDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        assert window != null;
        window.getAttributes().width = (int) (AppUtils.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.getAttributes().gravity = Gravity.CENTER;
        // Without a logged-in user, phone is not set here, and the get-code branch checks it
        // before sending.
        if (App.getLoginUser() != null) {
            phone = App.getLoginUser().getPhone();
        }
        mPhoneTv.setText("验证码将发送至手机 " + StringUtils.phone(phone));
    }

    @OnClick({R.id.get_code_tv, R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                // userType "2" is sent as written. The reply comes back through onSuccess or
                // onError, carrying this same path as url.
                mPresenter.post(HttpUtils.params("phone", phone, "userType", "2"), "loginregister/pushCode");
                break;
            case R.id.cancel_tv:
                // hide keeps the dialog and any running countdown. Only dismiss cancels the timer.
                hide();
                break;
            case R.id.ok_tv:
                String code = mCodeEt.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                // With no listener set, the code is dropped, but the field is still cleared below.
                if (mWithdrawDialogInterface != null) {
                    mWithdrawDialogInterface.sureWithdraw(code, phone);
                }
                // Clearing the field means the next showing starts with an empty code box, whether
                // or not a listener took the code.
                mCodeEt.setText("");
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // Only the pushCode path has a case, so replies for any other path do nothing here.
        switch (url) {
            case "loginregister/pushCode":
                showToast("验证码已发送");
                startCountDown();
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        // A failure on any path only shows its message, so a failed send leaves the button enabled
        // with no countdown.
        showToast(msg);
    }

    /**
     * The get-code button stays disabled for 60 seconds after a code is sent.
     */
    private void startCountDown() {
        // Disabling first stops a second tap from sending another code while the timer runs.
        mGetCodeTv.setEnabled(false);
        // Each send makes a new timer, and mTimer holds only the latest. onTick shows whole
        // seconds rounded down by integer division, e.g. 42300 ms shows "42s".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setText(R.string.withdraw_code_get);
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling before the dialog goes keeps onTick and onFinish from touching its views
        // afterwards.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.dismiss();
    }

    public void setWithdrawDialogInterface(WithdrawDialogInterface withdrawDialogInterface) {
        mWithdrawDialogInterface = withdrawDialogInterface;
    }

    /**
     * sureWithdraw receives the typed code and the phone read in initView, which is null when no
     * user was logged in.
     */
    public interface WithdrawDialogInterface {
        void sureWithdraw(String verificationCode, String phone);
    }

}
