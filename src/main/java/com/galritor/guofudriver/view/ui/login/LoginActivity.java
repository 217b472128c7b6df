/*
 * Drives login by phone number with either a password or an SMS code, and links to registration,
 * password recovery and the agreement pages. onViewClicked switches between the two modes by
 * toggling which input rows are visible, and toLogin later reads that visibility to decide which
 * request to send. Replies arrive in onSuccess keyed by request path: a code request starts a
 * one-second Timer whose ticks are forwarded to MyHandler to update the countdown, and a login
 * reply stores the user and the authorization value before opening MainActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.SoftHideKeyBoardUtil;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.ListenerUtils;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;
import com.galritor.guofudriver.view.ui.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.login_activity)
public class LoginActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.user_name_et)
    EditText mUserNameEt;
    @BindView(R.id.clear_user_name_iv)
    ImageView mClearUserNameIv;
    @BindView(R.id.password_ev)
    EditText mPasswordEt;
    @BindView(R.id.clear_password_iv)
    ImageView mClearPasswordIv;
    @BindView(R.id.password_iv)
    ImageView mPasswordIv;
    @BindView(R.id.get_sm_code_tv)
    TextView mGetSmCodeTv;
    @BindView(R.id.isTongyi)
    TextView isTongyi;
    @BindView(R.id.pass_ll)
    TextView passLl;
    @BindView(R.id.code_ll)
    TextView codeLl;
    @BindView(R.id.msg_code_et)
    EditText msgCodeEt;
    @BindView(R.id.msg_code_iv)
    ImageView msgCodeIv;
    @BindView(R.id.code_get_ll)
    LinearLayout codeGetLl;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;

    /**
     * Whether the user has ticked the agreement box; toLogin requires it, but the code request
     * does not.
     */
    private boolean isTong = false;
    /**
     * Countdown value shown on the code button; MyHandler decrements it on each tick, and it is
     * reset to 60 when a code request succeeds.
     */
    private int secondsLeft = 60;
    /**
     * Timer for the code countdown; it is replaced on each code request and cancelled when the
     * countdown ends or the activity is destroyed.
     */
    private Timer timer;
    private MyHandler mMyHandler;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        mTitleBar.setDividerVisible(false);
        mTitleBar.setDividerBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        mUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mClearUserNameIv);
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
        // A Handler built with no looper argument binds to the looper of the thread that creates
        // it, which is where the timer's tick messages get handled.
        mMyHandler = new MyHandler(this);
    }

    @OnClick({R.id.xieyill,R.id.forget_pwd_tv,R.id.privacy_policy_tv,R.id.agreement_tv, R.id.pass_ll, R.id.code_ll, R.id.login_tv, R.id.register_tv, R.id.clear_user_name_iv, R.id.clear_password_iv, R.id.password_iv, R.id.get_sm_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyill:
                // Toggles the agreement state and swaps the checkbox image to match.
                if (isTong) {
                    isTong = false;

                    isTongyi.setBackgroundResource(R.mipmap.comment_name_false);
                } else {
                    isTong = true;
                    isTongyi.setBackgroundResource(R.mipmap.comment_name_true);
                }
                break;

            case R.id.agreement_tv:
                Bundle agreement = new Bundle();
                agreement.putString("page_title", "蓝川用户协议");
                agreement.putString("web_url", "https://manage.service.example/file/user/user_agreement.html");
                startNewActivity(FastWebViewActivity.class, agreement);
                break;
            case R.id.privacy_policy_tv:
                Bundle privacy = new Bundle();
                privacy.putString("page_title", "隐私政策");
                privacy.putString("web_url", "https://manage.service.example/file/privacy/privacy.html");
                startNewActivity(FastWebViewActivity.class, privacy);
                break;
            case R.id.pass_ll:
                // Password mode: highlight the password tab, hide the code row, and show the
                // password row and the forget-password link.
                passLl.setTextColor(ResourcesUtils.getColor(R.color.sys2));
                codeLl.setTextColor(ResourcesUtils.getColor(R.color.cb0b0));
                codeGetLl.setVisibility(View.GONE);
                forgetPwdTv.setVisibility(View.VISIBLE);
                passwordLl.setVisibility(View.VISIBLE);
                break;
            case R.id.code_ll:
                // Code mode is the mirror image; toLogin relies on passwordLl being GONE here to
                // send a code login.
                passLl.setTextColor(ResourcesUtils.getColor(R.color.cb0b0));
                codeLl.setTextColor(ResourcesUtils.getColor(R.color.sys2));
                codeGetLl.setVisibility(View.VISIBLE);
                passwordLl.setVisibility(View.GONE);
                forgetPwdTv.setVisibility(View.GONE);
                break;
            case R.id.login_tv:
                // 登录
                toLogin();
                break;
            case R.id.register_tv:
                // 注册
                startNewActivity(RegisterActivity.class);
                break;
            case R.id.forget_pwd_tv:
                startNewActivity(RetrievePasswordActivity.class);
                break;
            case R.id.clear_user_name_iv:
                mUserNameEt.setText("");
                break;
            case R.id.clear_password_iv:
                mPasswordEt.setText("");
                break;
            case R.id.password_iv:
                ListenerUtils.editViewListener(mPasswordEt, mPasswordIv);
                break;
            case R.id.get_sm_code_tv:
                // 获取短信验证码
                String phone = mUserNameEt.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("手机号错误");
                    return;
                }
                // The countdown starts only when this request succeeds in onSuccess; the button
                // does not change until then.
                mPresenter.post(HttpUtils.params("phone",phone,"userType","2"),"loginregister/pushCode");

                break;
        }
    }

    private void toLogin() {
        // Agreement is checked first, then the phone number, using the same empty and 11-character
        // rules as the code request.
        if (!isTong) {
            showToast("同意服务条款才能登录");
            return;
        }
        String phone = mUserNameEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            showToast("手机号错误");
            return;
        }

        // 验证通过 post登陆接口 传递手机号，密码/验证码
        if (passwordLl.getVisibility() == View.VISIBLE){

            // Password mode is detected from the passwordLl visibility set by the tab clicks; the
            // password must be 6 to 18 characters inclusive, so 5 or 19 characters are rejected.
            String pwd = mPasswordEt.getText().toString();
            if (StringUtils.isEmpty(pwd)) {
                showToast("密码不能为空");
                return;
            }
            if (pwd.length() > 18 || pwd.length() < 6) {
                showToast("密码长度应为6-18个字符");
                return;
            }
            // The password is sent as its MD5 hash, and the early return keeps the code branch
            // below from also running.
            mPresenter.post(HttpUtils.params("phone",phone,"password",MD5Utils.md5(pwd),"userType","2"),"loginregister/mobileLogin");
            return;
        }
        String code = msgCodeEt.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        // Code mode only requires a non-empty code; its length is not checked here.
        mPresenter.post(HttpUtils.params("phone",phone,"code",code,"userType","2"),"loginregister/codeLogin");
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        switch (url){
            case "loginregister/pushCode":
            case "loginregister/getCode":

                // Cancelling any earlier timer stops two countdowns from ticking the shared
                // secondsLeft at once when a code is requested again.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The first tick comes one second after scheduling, so secondsLeft has already
                // been reset to 60 below by then. Ticks then show 60s, 59s ... 1s, and once
                // secondsLeft reaches 0 the next tick sends 300 to restore the button.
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
            case "loginregister/mobileLogin":
            case "loginregister/codeLogin":
                ViseLog.e(object);

                // The reply's result is parsed into the user, whose token is stored as a Bearer
                // authorization value.
                UserInfoEntity user = CJSON.getResults(object,UserInfoEntity.class);

                App.setUser(user);
                AppConfig.setAuthorization("Bearer "+ user.getToken());

                startNewActivity(MainActivity.class);

                try {
                    // Failures while setting the push alias to the user id are caught and printed,
                    // so the remaining login steps still run; 0 is passed as the sequence
                    // argument.
                    JPushInterface.setAlias(this, 0, user.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                AppManager.getAppManager().finishAllActivity();
                break;

        }
    }

    @Override
    public void onError(String message, String url) {
        // Errors for every request path are shown only as a toast, so a failed code request leaves
        // the button clickable with no countdown.
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends further tick messages once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Turns timer ticks into button updates on the thread that created it, and returns early if
     * the weakly referenced activity is no longer available.
     */
    private class MyHandler extends Handler {

        private WeakReference<LoginActivity> activityWeakReference;

        public MyHandler(LoginActivity activity) {
            activityWeakReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 时间变化
                case 200:
                    // Code 200 shows the remaining seconds, disables the button and counts down by
                    // one.
                    if (mGetSmCodeTv != null) {
                        mGetSmCodeTv.setText(secondsLeft + "s");
                        mGetSmCodeTv.setClickable(false);
                        secondsLeft--;
                    }
                    break;
                // 时间变化结束
                case 300:
                    // Code 300 restores the button text and clickability and cancels the timer,
                    // which ends the countdown.
                    if (mGetSmCodeTv != null){
                        mGetSmCodeTv.setText(R.string.get_sm_code);
                        mGetSmCodeTv.setClickable(true);
                        timer.cancel();
                    }
                    break;
            }
        }
    }

    /**
     * Because its parameter is Object, it receives every EventBus event type on the main thread,
     * and it ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }
}
