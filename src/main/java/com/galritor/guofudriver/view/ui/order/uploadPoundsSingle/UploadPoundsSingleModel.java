/*
 * Sends the uploadPoundsSingle requests over Retrofit. Each method builds a FastApi client for the
 * base URL from AppConfig, makes the call and applies the shared RxHelper transformer. It returns
 * the Observable for the presenter to subscribe to.
 */
package com.galritor.guofudriver.view.ui.order.uploadPoundsSingle;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.RxHelper;
import com.jalravex.common.helper.utils.AppConfig;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class UploadPoundsSingleModel implements UploadPoundsSingleContract.IModel {

    /**
     * 上传
     * @param url
     * @param params
     */
    @Override
    public Observable<JSONObject> post(Map<String, Object> params, String url) {

        // url is passed through unchanged as the endpoint, and params as the request fields.
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .post(url, params)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * 上传图片
     * @param fileAccessPhotoPart
     * @param fileAppearPhotoPart
     */
    @Override
    public Observable<JSONObject> uploadFile(String url,MultipartBody.Part fileAccessPhotoPart,MultipartBody.Part fileAppearPhotoPart,MultipartBody.Part fileArrivePhotoPart,Map<String, Object> params) {
        // Uses the FastApi uploadFile that takes three parts, passing the photo parts in the order
        // access, appear, arrive.
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .uploadFile(url,fileAccessPhotoPart,fileAppearPhotoPart,fileArrivePhotoPart,params)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
