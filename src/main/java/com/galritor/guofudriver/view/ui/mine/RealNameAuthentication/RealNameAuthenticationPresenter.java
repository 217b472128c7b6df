/*
 * Turns calls from the view into model requests and sends each outcome back to the view. post can
 * show a loading dialog, subscribes to the model's Observable and registers the subscription with
 * mRxManager; when the dialog was shown, every outcome hides it again. uploadFile first builds one
 * multipart part from each of six file paths, then sends them with the extra params under a single
 * loading dialog. Server errors go to the view's onError, and thrown errors go to
 * showNetworkError.
 */
package com.galritor.guofudriver.view.ui.mine.RealNameAuthentication;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.helper.callback.MyConsumerCallBack;
import com.jalravex.common.helper.callback.MyThrowableCallBack;
import com.jalravex.common.helper.utils.MyConsumer;
import com.jalravex.common.helper.utils.MyThrowable;
import com.jalravex.common.utils.StringUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RealNameAuthenticationPresenter extends RealNameAuthenticationContract.Presenter {

    @Override
    public void post(Map<String, Object> params, String url) {
        // The two-argument form always shows the loading dialog.
        post(params, url, true);
    }

    @Override
    public void post(Map<String, Object> params, String url, boolean showLoading) {
        // Without an attached view and model nothing is sent, no dialog appears and no callback
        // fires.
        if (mIView == null || mIModel == null) {
            return;
        }
        if (showLoading) {
            mIView.showDialog();
        }
        mRxManager.register(
                mIModel.post(params, url).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result, String message) {
                        // The dialog is hidden only if this call showed it, which keeps showDialog
                        // and hideDialog paired.
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        mIView.onSuccess(result, message);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        mIView.onError(errorCode, errorMsg);
                    }
                }, url), new MyThrowable(new MyThrowableCallBack() {
                    @Override
                    public void throwable(Throwable throwable) {
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        // A thrown error reaches the view as showNetworkError rather than onError,
                        // so neither a url nor a message is passed on.
                        mIView.showNetworkError();
                    }
                }))
        );
    }

    @Override
    public void uploadFile(String url, String idCardFrontPath, String idCardVersoPath, String drivingLicencePath,
                           String carLicencePath, String insurancePath, String qualificationCertificatePath,
                           Map<String, Object> params) {
        // Each name is the form field the server reads that photo under; an empty path for any of
        // the six, not only insurance, gives a null part.
        MultipartBody.Part idCardFrontPart = createPart("idCardFront", idCardFrontPath);
        MultipartBody.Part idCardVersoPart = createPart("idCardVerso", idCardVersoPath);
        MultipartBody.Part drivingLicencePart = createPart("drivingLicence", drivingLicencePath);
        MultipartBody.Part carLicencePart = createPart("carLicence", carLicencePath);
        // The insurance photo is optional: an empty path gives no part.
        MultipartBody.Part insurancePart = createPart("insurance", insurancePath);
        MultipartBody.Part qualificationCertificatePart = createPart("qualificationCertificate", qualificationCertificatePath);

        // Checked only after the parts are built; on return nothing is sent and no dialog is
        // shown.
        if (mIView == null || mIModel == null)
            return;
        mIView.showDialog();
        mRxManager.register(mIModel.uploadFile(url, idCardFrontPart, idCardVersoPart, drivingLicencePart, carLicencePart,
                insurancePart, qualificationCertificatePart, params).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String message) {
                // The view may have been detached while the upload ran; the result is then dropped
                // and hideDialog is not called.
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.onSuccess(result, message);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.onError(errorCode, errorMsg);
            }
        }, url), new MyThrowable(new MyThrowableCallBack() {
            @Override
            public void throwable(Throwable throwable) {
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.showNetworkError();
            }
        })));
    }

    /**
     * A form-data part holding the file at path under the given field name, or null for an empty
     * path.
     */
    private MultipartBody.Part createPart(String name, String path) {
        // A path that StringUtils.isEmpty treats as empty gives no part, so that field is missing
        // from the request rather than sent empty.
        if (StringUtils.isEmpty(path))
            return null;
        File file = new File(path);
        // The file is not checked for existence here; OkHttp reads it only when the request body
        // is written, so a missing file shows up only once the request is sent. Every part is
        // labelled multipart/form-data whatever the file holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The filename sent is the file's own last path segment, so a path of /a/b/front.jpg is
        // sent as front.jpg under the given field name.
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

}
