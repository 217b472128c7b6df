package com.jalravex.common.base;

import com.alibaba.fastjson.JSONObject;

/**
 * Contract of the generic request presenter: every reply comes back with the request path.
 */
public interface FastContract {

    interface IView extends IBaseView {

        void onSuccess(JSONObject result, String url);

        void onError(String message, String url);
    }
}
