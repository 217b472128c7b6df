/*
 * Sends a request through the model, shows the view's loading dialog when asked, and registers the
 * subscription in mRxManager so detachMV can drop it. Replies go to ReplyCallBack, which passes
 * the result or server error on together with the path. Transport failures go to FailureCallBack,
 * which reports a network error. Each callback closes the loading dialog only if its own request
 * opened it, and does nothing once the view is detached.
 */
package com.jalravex.common.base;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.helper.callback.MyConsumerCallBack;
import com.jalravex.common.helper.callback.MyThrowableCallBack;
import com.jalravex.common.helper.utils.MyConsumer;
import com.jalravex.common.helper.utils.MyThrowable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Generic presenter: posts a form or uploads one file and hands the reply to the view together
 * with the request path.
 */
public class FastPresenter extends BasePresenter<FastModel, FastContract.IView> {

    /**
     * Shows the loading dialog by default.
     */
    public void post(Map<String, Object> params, String url) {
        post(params, url, true);
    }

    public void post(Map<String, Object> params, String url, final boolean showLoading) {
        // Before setVM or after detachMV there is no model to send through or view to report to,
        // so the call is dropped without notice.
        if (mIView == null || mIModel == null) {
            return;
        }
        if (showLoading) {
            mIView.showDialog();
        }
        mRxManager.register(mIModel.post(params, url).subscribe(
                new MyConsumer<JSONObject>(new ReplyCallBack(showLoading), url),
                new MyThrowable(new FailureCallBack(showLoading))));
    }

    /**
     * Uploads the file at filePath as the multipart field fieldName.
     */
    public void uploadFile(String url, String filePath, String fieldName, final boolean showLoading) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's file name is the last path segment, e.g. "/sdcard/a.jpg" is sent as "a.jpg"
        // under the field fieldName.
        MultipartBody.Part part = MultipartBody.Part.createFormData(fieldName, file.getName(), requestBody);
        if (mIView == null || mIModel == null) {
            return;
        }
        if (showLoading) {
            mIView.showDialog();
        }
        mRxManager.register(mIModel.uploadFile(url, part).subscribe(
                new MyConsumer<JSONObject>(new ReplyCallBack(showLoading), url),
                new MyThrowable(new FailureCallBack(showLoading))));
    }

    /**
     * MyConsumer receives the url at subscription and hands it back here, on either the success or
     * the error path.
     */
    private class ReplyCallBack implements MyConsumerCallBack<JSONObject> {
        private final boolean showLoading;

        ReplyCallBack(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onSuccess(JSONObject result, String url) {
            // After detachMV, mIView is null, so a reply is dropped without touching the dialog.
            if (mIView == null)
                return;
            if (showLoading) {
                mIView.hideDialog();
            }
            mIView.onSuccess(result, url);
        }

        @Override
        public void onError(String message, String url) {
            if (mIView == null)
                return;
            if (showLoading) {
                mIView.hideDialog();
            }
            mIView.onError(message, url);
        }
    }

    private class FailureCallBack implements MyThrowableCallBack {
        private final boolean showLoading;

        FailureCallBack(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void throwable(Throwable throwable) {
            if (mIView == null)
                return;
            if (showLoading) {
                mIView.hideDialog();
            }
            // No path is passed on failure, so the view cannot tell which request failed.
            mIView.showNetworkError();
        }
    }
}
