/*
 * Drives the arrive requests from the view. It checks that a view and a model are attached, shows
 * a loading dialog, subscribes to the model's Observable and routes the outcome back to the view.
 * Each subscription is registered with mRxManager from BasePresenter. Replies go through
 * MyConsumer to onSuccess or onError, and thrown errors go through MyThrowable to
 * showNetworkError.
 */
package com.galritor.guofudriver.view.ui.order.arrive;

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

public class ArrivePresenter extends ArriveContract.Presenter {

    @Override
    public void post(Map<String, Object> params ,String url) {
        // Defaults to showing the loading dialog.
        post(params,url,true);
    }

    @Override
    public void post(Map<String, Object> params ,String url , boolean showLoading) {
        // With no view or model attached, nothing is sent and no dialog is shown.
        if (mIView == null || mIModel == null) {
            return;
        }
        if (showLoading) {
            mIView.showDialog();
        }
        // url is handed to MyConsumer as well as to the model; the callbacks forward the url they
        // receive to the view.
        mRxManager.register(
                mIModel.post(params,url).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result, String url) {
                        // Each callback hides the dialog only when showLoading was true, so a
                        // silent request never closes a dialog it did not open.
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        mIView.onSuccess(result,url);
                    }

                    @Override
                    public void onError(String message, String url) {
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        mIView.onError(message, url);
                    }
                }, url), new MyThrowable(new MyThrowableCallBack() {
                    @Override
                    public void throwable(Throwable throwable) {
                        if (showLoading) {
                            mIView.hideDialog();
                        }
                        // A thrown error, as opposed to an error reply, becomes a generic network
                        // error, and the throwable itself is not passed on.
                        mIView.showNetworkError();
                    }
                }))
        );
    }


    @Override
    public void uploadFile( String url, String fileAccessPhotoPath ,String fileAppearPhotoPath, Map<String,Object> params) {
        // new File does not check that the path exists, and OkHttp reads the file only when it
        // writes the request body. A null path throws NullPointerException here.
        File fileAccessPhoto = new File(fileAccessPhotoPath);
        File fileAppearPhoto = new File(fileAppearPhotoPath);


        RequestBody requestBodyFileAccessPhoto = RequestBody.create(MediaType.parse("multipart/form-data"), fileAccessPhoto);
        // The server receives this part under the field name fileAccessPhoto, with the file's own
        // name as the filename.
        MultipartBody.Part fileAccessPhotoPart = MultipartBody.Part.createFormData("fileAccessPhoto", fileAccessPhoto.getName(), requestBodyFileAccessPhoto);


        RequestBody requestBodyFileAppearPhoto = RequestBody.create(MediaType.parse("multipart/form-data"), fileAppearPhoto);
        MultipartBody.Part fileAppearPhotoPart = MultipartBody.Part.createFormData("fileAppearPhoto", fileAppearPhoto.getName(), requestBodyFileAppearPhoto);

        // The parts are built before this check, so with no view or model the file setup still
        // runs but nothing is sent.
        if (mIView == null || mIModel == null)
            return;
        mIView.showDialog();
        mRxManager.register(mIModel.uploadFile(url,fileAccessPhotoPart,fileAppearPhotoPart,params).subscribe(new MyConsumer(new MyConsumerCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String url) {
                // If mIView has become null by the time the reply arrives, the reply is dropped
                // without hiding the dialog.
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.onSuccess(result,url);
            }

            @Override
            public void onError(String message, String url) {
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.onError(message, url);
            }
        }, url), new MyThrowable(new MyThrowableCallBack() {
            @Override
            public void throwable(Throwable throwable) {
                // The same null check applies before the network error is shown.
                if (mIView == null)
                    return;
                mIView.hideDialog();
                mIView.showNetworkError();
            }
        })));
    }

}
