/*
 * Builds a FastApi for AppConfig's current base URL on each call and applies RxHelper's scheduler
 * transformer. It hands FastPresenter an Observable of the JSON reply.
 */
package com.jalravex.common.base;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.RxHelper;
import com.jalravex.common.helper.utils.AppConfig;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * Sends the generic requests through FastApi against the current base URL.
 */
public class FastModel implements BaseModel {

    /**
     * Takes params first but passes them second, to match FastApi.post(url, params).
     */
    public Observable<JSONObject> post(Map<String, Object> params, String url) {
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .post(url, params)
                .compose(RxHelper.rxSchedulerHelper());
    }

    public Observable<JSONObject> uploadFile(String url, MultipartBody.Part filePart) {
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .uploadFile(url, filePart)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
