/*
 * Runs a two-step face verification and opens the success screen when it passes. A tap posts
 * "describeVerifyToken", and the token in the reply starts the RPSDK face check. When the SDK
 * reports a pass, "describeVerifyResult" is posted, and its success opens
 * AuthenticationSuccessActivity. The act string passed to post comes back in onSuccess and
 * onError, so those methods can tell the two replies apart.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.RPSDK;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;

@ContentView(R.layout.mine_face_recognition_activity)
public class FaceRecognitionActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(mTitleBar, "人脸识别");
    }


    @Override
    public void onSuccess(JSONObject result, String act) {
        // Routes the reply by the request path that was posted. Replies for any other path are
        // ignored.
        switch (act) {
            case "aliFaceAttestation/describeVerifyToken":
                // The server's result value is passed straight to the SDK as the verification
                // token, and the SDK reports back through the listener.
                RPSDK.start(CJSON.getResults(result), this, new RPSDK.RPCompletedListener() {
                    @Override
                    public void onAuditResult(RPSDK.AUDIT auditResult, String s) {
                        if (auditResult == RPSDK.AUDIT.AUDIT_PASS) {//认证通过

                            // Only a pass result leads to the second request. A fail result shows
                            // a toast, and a not-verified result does nothing.
                            mPresenter.post(HttpUtils.params(), "aliFaceAttestation/describeVerifyResult", true);
                        } else if (auditResult == RPSDK.AUDIT.AUDIT_FAIL) {//认证不通过
                            showToast("认证不通过");
                        } else if (auditResult == RPSDK.AUDIT.AUDIT_NOT) {//未认证
                        }
                    }
                });
                break;
            case "aliFaceAttestation/describeVerifyResult":
                startNewActivity(AuthenticationSuccessActivity.class);
                break;
        }
    }

    @Override
    public void onError(String error, String act) {
        // Either request failing shows the same toast. The server's error text is not shown.
        switch (act) {
            case "aliFaceAttestation/describeVerifyToken":
                showToast("认证失败");
                break;
            case "aliFaceAttestation/describeVerifyResult":
                showToast("认证失败");
                break;
        }
    }

    @OnClick(R.id.to_face_tv)
    public void onViewClicked() {
        // Starts the flow by asking the server for a verification token.
        mPresenter.post(HttpUtils.params(), "aliFaceAttestation/describeVerifyToken");
    }
}
