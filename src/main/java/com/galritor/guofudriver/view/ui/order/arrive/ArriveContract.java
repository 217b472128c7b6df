/*
 * Ties together the view, model and presenter for the arrive screen: the presenter turns each call
 * into a model request, and the model answers with an Observable of JSON whose outcome ends in the
 * view's onSuccess or onError. Each reply comes back with the url that produced it, so one view
 * can tell its requests apart.
 */
package com.galritor.guofudriver.view.ui.order.arrive;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;
import com.jalravex.common.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface ArriveContract {

    interface IView extends IBaseView {

        void onError(String message, String url);

        void onSuccess(JSONObject result, String url);
    }

    interface IModel extends BaseModel {

        Observable<JSONObject> post(Map<String,Object> params, String url);

        Observable<JSONObject> uploadFile(String url, okhttp3.MultipartBody.Part fileAccessPhotoPart, okhttp3.MultipartBody.Part fileAppearPhotoPart, Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<ArriveContract.IModel, ArriveContract.IView> {

        public abstract void post(Map<String,Object> params, String url);


        public abstract void post(Map<String,Object> params, String url, boolean showLoading);

        /**
         * Takes file paths, not parts; the presenter must build the two multipart parts before it
         * calls the model.
         */
        public abstract void  uploadFile(String url,String fileAccessPhotoPath, String fileAppearPhotoPath, Map<String,Object> params);

    }
}
