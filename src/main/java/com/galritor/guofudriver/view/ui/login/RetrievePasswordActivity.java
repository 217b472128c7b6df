/*
 * Runs the password-recovery screen in three server steps: request an SMS code for the phone
 * number, submit that code for checking, then send the new password. onViewClicked checks the
 * phone and code fields and posts the first two requests, and onSuccess picks the next step by
 * which URL answered. A successful code request starts a once-per-second Timer whose ticks go
 * through MyHandler to count down on the "get code" button. secondsLeft and timer are shared by
 * onSuccess, the timer task, MyHandler and onDestroy.
 */
package com.galritor.guofudriver.view.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.ListenerUtils;
import com.galritor.guofudriver.util.MD5Utils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.login_retrieve_password_activity)
public class RetrievePasswordActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.get_sm_code_tv)
    TextView mGetSmCodeTv;
    @BindView(R.id.msg_code_et)
    EditText mMsgCodeEt;
    @BindView(R.id.msg_code_iv)
    ImageView mMsgCodeIv;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.password_et)
    EditText mPassWord;//密码

    /**
     * Seconds still shown on the code button; MyHandler decrements it and onSuccess sets it back
     * to 60 for each new code request.
     */
    private int secondsLeft = 60;
    /**
     * The running countdown timer, or null before any code request succeeds; it is replaced on
     * each new request and cancelled at zero and in onDestroy.
     */
    private Timer timer;
    /**
     * Created in initView, so it handles the timer's messages on the thread that built the screen
     * rather than on the Timer's own thread.
     */
    private MyHandler mMyHandler;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "找回密码");
        // After each edit, the text and the field's clear icon are passed to ListenerUtils;
        // clicking that icon empties the field in onViewClicked.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ListenerUtils.afterTextChanged(s, mPhoneIv);
            }
        });

        mMsgCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ListenerUtils.afterTextChanged(s, mMsgCodeIv);
            }
        });

        // Must exist before a code request can succeed, because the timer task posts to this
        // handler without a null check.
        mMyHandler = new MyHandler(this);

    }

    @Override
    public void onSuccess(JSONObject obj, String url) {
        // Requests are told apart only by their URL strings, which must match the ones posted in
        // onViewClicked and below.
        switch (url) {
            case "loginregister/getCode":
                // Cancelling the earlier timer before starting a new one keeps two countdowns from
                // decrementing secondsLeft at once.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first tick comes after one second, so resetting secondsLeft just below still
                // happens before any tick reads it. Each tick sends 300 once the count is zero and
                // 200 otherwise.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (secondsLeft == 0) {
                            mMyHandler.sendEmptyMessage(300);
                        } else {
                            mMyHandler.sendEmptyMessage(200);
                        }
                    }
                }, 1000, 1000);
                secondsLeft = 60;
                break;
            case "loginregister/retrievePassword":
                // The server has accepted the SMS code, so the phone and new password are read
                // from the fields now and checked before the reset request goes out.
                String phone = mPhoneEt.getText().toString();
                String password = mPassWord.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("手机号错误");
                    return;
                }
                if (!isPasswordValid(password)) {
                    return;
                }
                // The password is sent only as its MD5 hash, and the same hash fills both password
                // fields of the request.
                mPresenter.post(HttpUtils.params("userType", "2", "phone", phone, "password", MD5Utils.md5(password), "passwordAgain", MD5Utils.md5(password)), "loginregister/resetPassword");
                break;
            case "loginregister/resetPassword":
                // A successful reset ends the screen.
                this.finish();
                break;
            default:
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which is the only one shown in a
     * toast: a digit, a letter, a length of 6 to 18, then none of the listed ASCII or full-width
     * punctuation.
     */
    private boolean isPasswordValid(String password) {
        if (!password.matches(".*\\d+.*")) {
            showToast("密码中需要包含数字");
            return false;
        }
        if (!password.matches(".*[a-zA-Z]+.*")) {
            showToast("密码中需要包含英文字母");
            return false;
        }
        // For example, "abc12" passes the digit and letter checks but fails here with length 5,
        // while "abc123" reaches the next check.
        if (password.length() > 18 || password.length() < 6) {
            showToast("密码长度应为" + 6 + "-" + 18 + "个字符");
            return false;
        }
        // Any single character from this class is enough to reject the password, so "abc!123"
        // fails even though the earlier checks pass.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(password);
        if (m.find()) {
            ToastUtils.showToast("密码不能为特殊字符");
            return false;
        }
        return true;
    }
    /**
     * Every failed request, whatever its URL, only shows the message. A failed code request starts
     * no countdown and leaves the button clickable.
     */
    @Override
    public void onError(String message, String url) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more tick messages are posted after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The phone must be non-empty and exactly 11 characters before either the code request or the
     * code check is posted. The new password is not checked until the code check succeeds.
     */
    @OnClick({R.id.phone_iv, R.id.get_sm_code_tv, R.id.msg_code_iv, R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                mPhoneEt.setText("");
                break;
            case R.id.get_sm_code_tv:
                String phone = mPhoneEt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("手机号错误");
                    return;
                }
                // On success this leads to the countdown branch of onSuccess.
                mPresenter.post(HttpUtils.params("phone", phone, "type", "2", "userType", "2"), "loginregister/getCode");
                break;
            case R.id.msg_code_iv:
                mMsgCodeEt.setText("");
                break;
            case R.id.next_tv:
                String phone1 = mPhoneEt.getText().toString();
                if (StringUtils.isEmpty(phone1)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone1.length() != 11) {
                    showToast("手机号错误");
                    return;
                }
                String code = mMsgCodeEt.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                // On success this leads to the password check and reset in onSuccess.
                mPresenter.post(HttpUtils.params("userType", "2", "phone", phone1, "code", code), "loginregister/retrievePassword");
                break;
            default:
                break;
        }
    }


    /**
     * Moves timer ticks onto the handler's thread, where the button text can change. It holds the
     * activity only through a weak reference.
     */
    private class MyHandler extends Handler {
        private WeakReference<RetrievePasswordActivity> activityWeakReference;

        public MyHandler(RetrievePasswordActivity activity) {
            activityWeakReference = new WeakReference<RetrievePasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops ticks once the activity has been collected.
            if (activityWeakReference.get() == null)
                return;
            switch (msg.what) {
                // Worked count: the first tick shows "60s" and leaves 59, and the sixtieth shows
                // "1s" and leaves 0. The button can't be clicked during this. The null check skips
                // updates after the view field has been cleared.
                case 200:
                    if (mGetSmCodeTv != null) {
                        mGetSmCodeTv.setText(secondsLeft + "s");
                        mGetSmCodeTv.setClickable(false);
                        secondsLeft--;
                    }
                    break;
                // Sent once the count reaches zero: the button gets its normal label back and can
                // be clicked, and the timer is stopped.
                case 300:
                    if (mGetSmCodeTv != null) {
                        mGetSmCodeTv.setText(R.string.get_sm_code);
                        mGetSmCodeTv.setClickable(true);
                        timer.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
