/*
 * Collects free-text feedback and posts it to the server. A tap on submit checks that the text is
 * not empty, then posts it with the user type. Any success reply shows a thank-you toast and
 * closes the screen. Any error shows the server's message.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;

@ContentView(R.layout.mine_feedback_activity)
public class FeedbackActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.feedback_et)
    EditText mFeedbackEt;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(mTitleBar, R.string.feedback);
    }

    /**
     * Success is not checked against act, because submit is the only request this screen makes.
     */
    @Override
    public void onSuccess(JSONObject result, String act) {
        showToast("您的反馈意见已提交，感谢您提出的宝贵意见");
        finish();
    }

    @Override
    public void onError(String error, String act) {
        // Shows the error text as received, and the screen stays open so the user can try again.
        showToast(error);
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        String feedback = mFeedbackEt.getText().toString();
        // Empty input is stopped here with a toast, so no request is sent.
        if (StringUtils.isEmpty(feedback)) {
            showToast("意见不能为空");
            return;
        }
        // The parameters go in as key and value pairs in turn: userType "2", then content set to
        // the entered text.
        mPresenter.post(HttpUtils.params("userType", "2", "content", feedback), "personal/userFreeBack");
    }
}
