/*
 * Lets a signed-in user change their password. Each of the three password fields has a clear icon
 * and a second icon, both handled through ListenerUtils. The submit button runs local checks and,
 * only if they all pass, posts MD5 digests of the passwords through the presenter. The presenter's
 * answer comes back through onSuccess or onError. On success the stored session is wiped and the
 * user is sent to the login screen, so they must sign in again.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.ListenerUtils;
import com.galritor.guofudriver.util.MD5Utils;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
@ContentView(R.layout.mine_update_password_activity)
public class UpdatePasswordActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.clear_old_pwd_iv)
    ImageView mClearOldPwdIv;
    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.clear_new_pwd_iv)
    ImageView mClearNewPwdIv;
    @BindView(R.id.repetition_pwd_et)
    EditText mRepetitionPwdEt;
    @BindView(R.id.clear_repetition_pwd_iv)
    ImageView mClearRepetitionPwdIv;
    @BindView(R.id.old_pwd_iv)
    ImageView mOldPwdIv;
    @BindView(R.id.new_pwd_iv)
    ImageView mNewPwdIv;
    @BindView(R.id.repetition_pwd_iv)
    ImageView mRepetitionPwdIv;

    @Override
    protected void initPresenter() {
        // Links the presenter to the model and to this activity as its view, which is how the
        // result of the mPresenter.post call in onViewClicked is delivered to onSuccess or
        // onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mTitleBar, R.string.update_password);

        // Each field gets a watcher whose only work is in afterTextChanged, passing the final text
        // and that field's clear icon to ListenerUtils after every edit.
        mOldPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mClearOldPwdIv);
            }
        });

        mNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ListenerUtils.afterTextChanged(editable, mClearNewPwdIv);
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
    }

    /**
     * The url is not checked because modifyPassword is the only request this screen posts.
     */
    @Override
    public void onSuccess(JSONObject data, String url) {

        showToast(CJSON.getMessage(data));

        // All four pieces of session state are dropped (both persisted keys, the in-memory user
        // and the request authorization), so nothing keeps the old login after the password
        // change.
        SpUtils.remove(this, "user_info");
        SpUtils.remove(this, "Authorization");
        App.setUser(null);
        AppConfig.setAuthorization("");

        // Login is started before MainActivity and this activity are finished, so the login screen
        // is left as the visible task.
        startNewActivity(LoginActivity.class);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        finish();

    }

    /**
     * Failures only show the message; the typed fields are kept so the user can correct and
     * resubmit.
     */
    @Override
    public void onError(String msg, String url) {
        showToast(msg);
    }

    @OnClick({R.id.clear_old_pwd_iv, R.id.old_pwd_iv, R.id.clear_new_pwd_iv, R.id.new_pwd_iv, R.id.clear_repetition_pwd_iv, R.id.repetition_pwd_iv, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Emptying the field also fires its watcher with empty text.
            case R.id.clear_old_pwd_iv: {
                mOldPwdEt.setText("");
                break;
            }

            case R.id.old_pwd_iv: {
                ListenerUtils.editViewListener(mOldPwdEt, mOldPwdIv);
                break;
            }

            case R.id.clear_new_pwd_iv: {
                mNewPwdEt.setText("");
                break;
            }

            case R.id.new_pwd_iv: {
                ListenerUtils.editViewListener(mNewPwdEt, mNewPwdIv);
                break;
            }

            case R.id.clear_repetition_pwd_iv: {
                mRepetitionPwdEt.setText("");
                break;
            }

            case R.id.repetition_pwd_iv: {
                ListenerUtils.editViewListener(mRepetitionPwdEt, mRepetitionPwdIv);
                break;
            }

            // Checks run in order and the first failure shows a toast and returns, so nothing is
            // posted until every check passes.
            case R.id.submit: {

                String oldPassword = mOldPwdEt.getText().toString();
                if (StringUtils.isEmpty(oldPassword)) {
                    showToast("旧密码不能为空");
                    return;
                }

                String newPassword = mNewPwdEt.getText().toString();
                if (StringUtils.isEmpty(newPassword)) {
                    showToast("密码不能为空");
                    return;
                }

                // isPasswordValid shows its own toast, so this branch only returns.
                if (!isPasswordValid(newPassword)) {
                    return;
                }

                String passwordAgain = mRepetitionPwdEt.getText().toString();

                if (StringUtils.isEmpty(passwordAgain)) {
                    showToast("重复密码不能为空");
                    return;
                }

                if (StringUtils.isEmpty(passwordAgain)) {
                    showToast("请重新输入");
                    mNewPwdEt.setText("");
                    mRepetitionPwdEt.setText("");
                    return;
                }

                // The comparison is exact and case-sensitive: "abc123" and "Abc123" do not match.
                if (!newPassword.equals(passwordAgain)) {
                    showToast("两次密码输入不一致");
                    return;
                }

                // All three passwords are sent as MD5 digests, with userType as the fixed string
                // "2".
                mPresenter.post(
                        HttpUtils.params(
                                "userType", "2",
                                "oldPassword", MD5Utils.md5(oldPassword),
                                "password", MD5Utils.md5(newPassword),
                                "passwordAgain", MD5Utils.md5(passwordAgain)
                        ),
                        "loginregister/modifyPassword");


                break;
            }
        }
    }

    /**
     * 校验密码
     */
    private boolean isPasswordValid(String password) {

        // Rules are checked in the order digit, letter, length, forbidden symbol, and only the
        // first failing rule's toast is shown. Because matches() needs the whole string to match,
        // the surrounding ".*" turns it into a contains test. For example, "abcdef" fails here,
        // "123456" fails the letter check, and "a1" fails the length check.
        if (!password.matches(".*\\d+.*")) {
            showToast("密码中需要包含数字");
            return false;
        }

        if (!password.matches(".*[a-zA-Z]+.*")) {
            showToast("密码中需要包含英文字母");
            return false;
        }

        // Bounds are inclusive and counted in Java chars: 6 and 18 characters pass, 5 and 19 are
        // rejected.
        if (password.length() > 18 || password.length() < 6) {
            showToast("密码长度应为6-18个字符");
            return false;
        }

        // The class lists ASCII and full-width punctuation. find() rejects the password if any one
        // of these characters appears anywhere in it: "abc123!" is rejected, while "abc_123"
        // passes because '_' is not in the class.
        Pattern p = Pattern.compile(
                "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(password);
        if (m.find()) {
            ToastUtils.showToast("密码不能为特殊字符");
            return false;
        }

        return true;
    }
}
