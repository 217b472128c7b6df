package com.galritor.guofudriver.view.ui.mine.RealNameAuthentication;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;
import com.jalravex.common.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract for the real-name authentication screen: load the driver's attestation, and upload the
 * form with its six photos.
 */
public interface RealNameAuthenticationContract {

    interface IView extends IBaseView {

        void onError(String msg, String url);

        void onSuccess(JSONObject result, String url);
    }

    interface IModel extends BaseModel {

        Observable<JSONObject> post(Map<String, Object> params, String url);

        /**
         * Photo parts in the order ID front, ID back, driving licence, vehicle licence, insurance,
         * qualification certificate. A null part (no insurance photo) is left out of the request.
         */
        Observable<JSONObject> uploadFile(String url, MultipartBody.Part idCardFrontPart, MultipartBody.Part idCardVersoPart,
                                          MultipartBody.Part drivingLicencePart, MultipartBody.Part carLicencePart,
                                          MultipartBody.Part insurancePart, MultipartBody.Part qualificationCertificatePart,
                                          Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<RealNameAuthenticationContract.IModel, RealNameAuthenticationContract.IView> {

        public abstract void post(Map<String, Object> params, String url);

        public abstract void post(Map<String, Object> params, String url, boolean showLoading);

        public abstract void uploadFile(String url, String idCardFrontPath, String idCardVersoPath, String drivingLicencePath,
                                        String carLicencePath, String insurancePath, String qualificationCertificatePath,
                                        Map<String, Object> params);
    }
}
