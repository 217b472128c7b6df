/*
 * Declares the view, model and presenter roles for the uploadPoundsSingle screen. It covers plain
 * form posts and a multipart upload of three photos. Every reply reaches the view together with
 * the url that produced it, so one view can tell its requests apart.
 */
package com.galritor.guofudriver.view.ui.order.uploadPoundsSingle;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;
import com.jalravex.common.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadPoundsSingleContract {

    interface IView extends IBaseView {

        void onError(String message, String url);

        void onSuccess(JSONObject result, String url);
    }

    interface IModel extends BaseModel {

        Observable<JSONObject> post(Map<String,Object> params, String url);

        /**
         * The parts are expected in the order access, appear, arrive, followed by the other
         * fields.
         */
        Observable<JSONObject> uploadFile(String url, okhttp3.MultipartBody.Part fileAccessPhotoPart, okhttp3.MultipartBody.Part fileAppearPhotoPart, okhttp3.MultipartBody.Part fileArrivePhotoPart, Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<UploadPoundsSingleContract.IModel, UploadPoundsSingleContract.IView> {

        public abstract void post(Map<String,Object> params, String url);


        public abstract void post(Map<String,Object> params, String url, boolean showLoading);

        /**
         * Takes three file paths; the presenter turns each one into a multipart part before it
         * calls the model.
         */
        public abstract void  uploadFile(String url, String fileAccessPhotoPath, String fileAppearPhotoPath, String fileArrivePhotoPath, Map<String,Object> params);

    }
}
