/*
 * Lets a user set a new password for the phone number passed in by the previous screen. It offers
 * two password fields with clear and show buttons, checks them on the device, then posts to the
 * reset endpoint through the presenter. Results arrive later in onSuccess or onError. Success
 * swaps the reset form for a go-to-login panel and sets isReSet. After that, both the title-bar
 * back button and the hardware back key close RetrievePasswordActivity as well as this screen.
 */
package com.galritor.guofudriver.view.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.ListenerUtils;
import com.galritor.guofudriver.util.MD5Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describe：重置密码
 */
@ContentView(R.layout.login_reset_password_activity)
public class ResetPasswordActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.clear_new_pwd_iv)
    ImageView mClearNewPwdIv;
    @BindView(R.id.new_pwd_iv)
    ImageView mNewPwdIv;
    @BindView(R.id.repetition_pwd_et)
    EditText mRepetitionPwdEt;
    @BindView(R.id.clear_repetition_pwd_iv)
    ImageView mClearRepetitionPwdIv;
    @BindView(R.id.repetition_pwd_iv)
    ImageView mRepetitionPwdIv;
    @BindView(R.id.reset_ll)
    LinearLayout mResetLl;
    @BindView(R.id.to_login_ll)
    LinearLayout mToLoginLl;
    /**
     * Read from the launching intent's "phone" extra. It is null if the extra is absent and is
     * sent unchanged with the reset request.
     */
    private String mPhone;
    /**
     * Becomes true only in onSuccess and is never cleared. After one successful reset, every back
     * action closes the retrieval flow.
     */
    private boolean isReSet = false;

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this view, so that the results of post calls
        // reach onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //接收手机号
        mPhone = getIntent().getStringExtra("phone");
        initTitle(mTitleBar, "重置密码");
        mTitleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful reset, the earlier retrieve-password screen is closed too, so
                // the user cannot go back to it. Before a reset, the normal back() is used.
                if (isReSet) {
                    AppManager.getAppManager().finishActivity(RetrievePasswordActivity.class);
                    finish();
                } else {
                    back();
                }
            }
        });

        mNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, ListenerUtils receives the field's text and its clear button,
                // keeping the button in step with the field's contents.
                ListenerUtils.afterTextChanged(s, mClearNewPwdIv);
            }
        });

        mRepetitionPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ListenerUtils.afterTextChanged(s, mClearRepetitionPwdIv);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject obj, String action) {
        // action is not checked, so any successful post counts as a completed reset. The server's
        // message is shown and the form gives way to the login panel.
        showToast(CJSON.getMessage(obj));
        mResetLl.setVisibility(View.GONE);
        mToLoginLl.setVisibility(View.VISIBLE);
        isReSet = true;
    }

    @Override
    public void onError(String msg, String action) {
        showToast(msg);
    }

    @OnClick({R.id.clear_new_pwd_iv, R.id.new_pwd_iv, R.id.clear_repetition_pwd_iv, R.id.repetition_pwd_iv, R.id.submit, R.id.to_login_tv})
    public void onViewClicked(View view) {
        // Dispatches on the view id. An id must also be in the @OnClick list and in the binding
        // class for its click to arrive here.
        switch (view.getId()) {
            case R.id.clear_new_pwd_iv:
                mNewPwdEt.setText("");
                break;
            case R.id.new_pwd_iv:
                // Passes the new-password field and its icon to ListenerUtils.editViewListener;
                // the same pattern is used for the repeat field below.
                ListenerUtils.editViewListener(mNewPwdEt, mNewPwdIv);
                break;
            case R.id.clear_repetition_pwd_iv:
                mRepetitionPwdEt.setText("");
                break;
            case R.id.repetition_pwd_iv:
                ListenerUtils.editViewListener(mRepetitionPwdEt, mRepetitionPwdIv);
                break;
            case R.id.submit:
                save();
                break;
            case R.id.to_login_tv:
                // Same exit as back after a reset: closes the retrieval screen and this one.
                AppManager.getAppManager().finishActivity(RetrievePasswordActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one toast: empty new
     * password, empty repeat, format rules on the new password only, then equality. For example,
     * new "abc123" with repeat "abc124" passes the first three checks, fails equality, and both
     * fields are cleared.
     */
    private void save() {
        String pwd = mNewPwdEt.getText().toString();
        if (StringUtils.isEmpty(pwd)) {
            showToast("新密码不能为空");
            return;
        }
        String repeatPwd = mRepetitionPwdEt.getText().toString();
        if (StringUtils.isEmpty(repeatPwd)) {
            showToast("重复密码不能为空");
            return;
        }
        if (!isPasswordValid(pwd)) {
            return;
        }
        if (!pwd.equals(repeatPwd)) {
            showToast("请重新输入");
            mNewPwdEt.setText("");
            mRepetitionPwdEt.setText("");
            return;
        }
        // Both password and passwordAgain carry the MD5 of repeatPwd, which equals pwd at this
        // point, so only hashes are sent. userType is fixed at "2".
        mPresenter.post(HttpUtils.params("userType", "2", "phone", mPhone, "password", MD5Utils.md5(repeatPwd), "passwordAgain", MD5Utils.md5(repeatPwd)),
                "loginregister/resetPassword");
    }


    /**
     * Rules in order are at least one digit, at least one ASCII letter, length 6 to 18 inclusive,
     * and no character from the listed ASCII or full-width punctuation. For example, "abc12"
     * passes the first two rules but has length 5 and is rejected. "abc123!" passes the length
     * rule but fails because "!" is in the class.
     */
    private boolean isPasswordValid(String pwd) {
        if (!pwd.matches(".*\\d+.*")) {
            showToast("密码中需要包含数字");
            return false;
        }
        if (!pwd.matches(".*[a-zA-Z]+.*")) {
            showToast("密码中需要包含英文字母");
            return false;
        }

        if (pwd.length() > 18 || pwd.length() < 6) {
            showToast("密码长度应为6-18个字符");
            return false;
        }
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(pwd);
        // find() rejects the password if any single character is in the class, not only when the
        // whole password is made of such characters.
        if (m.find()) {
            ToastUtils.showToast("密码不能为特殊字符");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, after a reset it closes the retrieval screen and this one. In both
        // cases it returns false without passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isReSet) {
                AppManager.getAppManager().finishActivity(RetrievePasswordActivity.class);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
