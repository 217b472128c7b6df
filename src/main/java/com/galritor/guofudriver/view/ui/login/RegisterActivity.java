/*
 * Account registration screen. It pairs input fields with icons that clear them or toggle their
 * visibility, and it requests an SMS code and then runs a countdown on the code button. It also
 * validates the form and posts the registration through the presenter. Replies come back in
 * onSuccess keyed by request path: a code reply starts a Timer whose background ticks post
 * messages to MyHandler, which updates the button on the main thread. timer and secondsLeft are
 * shared by the timer thread, the handler and onDestroy.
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
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.SoftHideKeyBoardUtil;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.ListenerUtils;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements FastContract.IView so the presenter can report each request's outcome through
 * onSuccess and onError with the request path.
 */
@ContentView(R.layout.login_register_activity)
public class RegisterActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


    /**
     * Each EditText below is paired with an ImageView: the watchers in initView hand the text to
     * ListenerUtils with that icon, and a click on the icon clears the field or toggles its
     * visibility.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.msg_code_et)
    EditText mMsgCodeEt;
    @BindView(R.id.msg_code_iv)
    ImageView mMsgCodeIv;
    @BindView(R.id.get_sm_code_tv)
    TextView mGetSmCodeTv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.clear_password_iv)
    ImageView mClearPasswordIv;
    @BindView(R.id.password_iv)
    ImageView mPasswordIv;
    @BindView(R.id.repetition_pwd_et)
    EditText mRepetitionPwdEt;
    @BindView(R.id.clear_repetition_pwd_iv)
    ImageView mClearRepetitionPwdIv;
    @BindView(R.id.repetition_pwd_iv)
    ImageView mRepetitionPwdIv;

    /**
     * Its background shows the agreement state and is swapped together with isTong in
     * onViewClicked.
     */
    @BindView(R.id.isTongyi)
    TextView isTongyi;


    /**
     * Only one countdown timer exists at a time. It is replaced on each code reply and cancelled
     * when the count reaches zero or the screen is destroyed.
     */
    private Timer timer;
    /**
     * Agreement flag. toRegister refuses to post while it is false, and it starts false on every
     * new screen.
     */
    private boolean isTong=false;
    /**
     * Read on the Timer thread to choose the message, and decremented on the main thread by
     * MyHandler.
     */
    private int secondsLeft = 60; // 倒计时60秒

    /**
     * Built in initView on the main thread, so its messages run on the main looper, where changing
     * views is allowed.
     */
    private MyHandler mMyHandler;

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this view. initView repeats the same call.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "注册");
       SoftHideKeyBoardUtil.assistActivity(this);

        mTitleBar.setDividerVisible(false);

        mPresenter.setVM(mModel, this);
        // Each of the four watchers acts only after an edit, passing the current text and its icon
        // to ListenerUtils.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mPhoneIv);
            }
        });

        mMsgCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mMsgCodeIv);
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mClearPasswordIv);
            }
        });

        mRepetitionPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mClearRepetitionPwdIv);
            }
        });

        mMyHandler = new MyHandler(this);
    }

    @Override
    public void onSuccess(JSONObject object, String uri) {
        // Dispatches on the path given to mPresenter.post. Any other path is ignored.
        switch (uri) {
            case "loginregister/getCode":
                // Cancelling the previous timer keeps a repeated code request from running two
                // countdowns at once.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // Fires every second after a one-second delay on the Timer's own thread. It only
                // posts message codes and leaves all view changes to MyHandler.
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
                // The reset comes after scheduling, but the first tick is a second away. Roughly,
                // ticks show 60s, 59s down to 1s, secondsLeft reaches 0 after the sixtieth tick,
                // and the next tick sends 300 to restore the button.
                secondsLeft = 60;

                break;
            case "loginregister/mobileRegister":
                // On a successful registration, shows the server's message and leaves the screen.
                showToast(CJSON.getMessage(object));
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg, String uri) {
        // A failure of either request only shows the message, so a failed code request starts no
        // countdown.
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no more ticks post to the handler after the screen is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    @OnClick({R.id.phone_iv, R.id.clear_password_iv, R.id.clear_repetition_pwd_iv, R.id.register_tv,
            R.id.password_iv, R.id.repetition_pwd_iv, R.id.get_sm_code_tv, R.id.msg_code_iv,R.id.xieyill
,R.id.privacy_policy_tv,R.id.agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy_policy_tv:
                // Opens the page in FastWebViewActivity, passing the title and address under the
                // keys page_title and web_url. The agreement case below does the same.
                Bundle bundles = new Bundle();
                bundles.putString("page_title", "隐私政策");
                bundles.putString("web_url", "https://manage.driverapp.example/file/privacy/privacy.html");
                startNewActivity(FastWebViewActivity.class, bundles);
                break;
            case R.id.agreement_tv:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "示例用户协议");
                bundle.putString("web_url", "https://manage.driverapp.example/file/user/user_agreement.html");
                startNewActivity(FastWebViewActivity.class, bundle);
                break;
            case R.id.phone_iv:
                mPhoneEt.setText("");
                break;
            case R.id.clear_password_iv:
                mPasswordEt.setText("");
                break;
            case R.id.clear_repetition_pwd_iv:
                mRepetitionPwdEt.setText("");
                break;
            case R.id.register_tv:
                toRegister();
                break;
            case R.id.get_sm_code_tv:
                // Checks only that the number is non-empty and exactly 11 characters long, so the
                // characters themselves are not checked. The strings for type and userType are
                // sent as given.
                String phone = mPhoneEt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("手机号错误");
                    return;
                }
                mPresenter.post(HttpUtils.params(
                        "phone", phone,
                        "type", "1",
                        "userType", "2"
                ), "loginregister/getCode");
                break;
            case R.id.msg_code_iv:
                mMsgCodeEt.setText("");
                break;
            case R.id.password_iv:
                // Delegated to ListenerUtils with the field and its icon. The repeat-password case
                // does the same with its own pair.
                ListenerUtils.editViewListener(mPasswordEt, mPasswordIv);
                break;
            case R.id.repetition_pwd_iv:
                ListenerUtils.editViewListener(mRepetitionPwdEt, mRepetitionPwdIv);
                break;

            case R.id.xieyill:
                // Flips the agreement flag and swaps the icon, so the two always change together.
                if(isTong){
                    isTong=false;
                    isTongyi.setBackgroundResource(R.mipmap.comment_name_false);
                }else {
                    isTong=true;
                    isTongyi.setBackgroundResource(R.mipmap.comment_name_true);
                }
                break;
        }
    }

    /**
     * 请求注册
     */
    private void toRegister() {
        // Checks run in a fixed order and stop at the first failure, each showing one message:
        // agreement, phone, SMS code, then password.
        if (!isTong) {
            showToast("同意服务条款才能注册");
            return;
        }
        String phone = mPhoneEt.getText().toString();//手机号
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号为不能为空");
            return;
        }
        if (phone.length() != 11) {
            showToast("手机号输入有误，请重试");
            return;
        }

        String msgCode = mMsgCodeEt.getText().toString();//短信验证码
        if (StringUtils.isEmpty(msgCode)) {
            showToast("短信验证码不能为空");
            return;
        }

        String password = mPasswordEt.getText().toString();

        if (StringUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (!isPasswordValid(password)) {
            return;
        }
        // Both password fields are sent as MD5Utils.md5 output. userType matches the value used
        // for the code request.
        mPresenter.post(HttpUtils.params(
                "phone", phone,
                "code", msgCode,
                "password", MD5Utils.md5(password),
                "passwordAgain", MD5Utils.md5(mRepetitionPwdEt.getText().toString()),
                "userType", "2"
        ), "loginregister/mobileRegister");
    }

    /**
     * 此方法用来判断输入的密码格式是否有效
     *
     * @param password 密码
     * @return true代表格式有效<br>false代表无效
     */
    private boolean isPasswordValid(String password) {
        // Rules apply in order: a digit, a letter, a length of 6 to 18, then none of the listed
        // symbols. For example, abcdef fails the first rule, abc12 fails the length rule and
        // abc123 passes. Characters outside the set, such as underscore, hyphen or space, are
        // allowed.
        if (!password.matches(".*\\d+.*")) {
            showToast("密码中需要包含数字");
            return false;
        }
        if (!password.matches(".*[a-zA-Z]+.*")) {
            showToast("密码中需要包含英文字母（不区分大小写）");
            return false;
        }
        if (password.length() > 18 || password.length() < 6) {
            showToast("密码长度应为6-18个字符");
            return false;
        }
        // A character class of ASCII and full-width punctuation. find() rejects the password if
        // any single one of these characters appears anywhere in it.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(password);
        if (m.find()) {
            ToastUtils.showToast("密码不能为特殊字符");
            return false;
        }
        return true;
    }


    /**
     * Message 200 shows the current count and decrements it. Message 300 restores the button text
     * and stops the timer.
     */
    private class MyHandler extends Handler {
        private WeakReference<RegisterActivity> activityWeakReference;

        public MyHandler(RegisterActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message if the activity has already been collected.
            RegisterActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    // The null check skips ticks that arrive after the button reference is gone.
                    if (mGetSmCodeTv != null) {
                        mGetSmCodeTv.setText(secondsLeft + "s");
                        // Keeps the button unclickable, so no new code request can start during
                        // the countdown.
                        mGetSmCodeTv.setClickable(false);
                        secondsLeft--;
                    }
                    break;
                case 300:
                    if (mGetSmCodeTv != null) {
                        mGetSmCodeTv.setText(R.string.get_sm_code);
                        mGetSmCodeTv.setClickable(true);
                        // Stopping the timer here ends the ticks. Otherwise secondsLeft stays at 0
                        // and the task would keep sending 300 every second.
                        timer.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
