/*
 * Carries out the real-name authentication model by handing both requests to a FastApi Retrofit
 * service built for the configured base URL. Each call asks RetrofitCreateHelper for the service
 * and composes the result with RxHelper.rxSchedulerHelper, so the presenter gets back an
 * Observable it only has to subscribe to.
 */
package com.galritor.guofudriver.view.ui.mine.RealNameAuthentication;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.RxHelper;
import com.jalravex.common.helper.utils.AppConfig;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class RealNameAuthenticationModel implements RealNameAuthenticationContract.IModel {

    @Override
    public Observable<JSONObject> post(Map<String, Object> params, String url) {
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .post(url, params)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<JSONObject> uploadFile(String url, MultipartBody.Part idCardFrontPart, MultipartBody.Part idCardVersoPart,
                                             MultipartBody.Part drivingLicencePart, MultipartBody.Part carLicencePart,
                                             MultipartBody.Part insurancePart, MultipartBody.Part qualificationCertificatePart,
                                             Map<String, Object> params) {
        // Forwards the six parts in the order the contract lists them, with params alongside;
        // nothing is checked here, so null parts pass straight through.
        return RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                .uploadFile(url, idCardFrontPart, idCardVersoPart, drivingLicencePart, carLicencePart,
                        insurancePart, qualificationCertificatePart, params)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
