/*
 * Adapts a MyConsumerCallBack into an RxJava Consumer and routes each response by the status that
 * CJSON reads from its toString() text. The status is compared with the codes in AppConfig, so
 * AppConfig.init must have run first. A token-error status clears the saved login state and opens
 * the token-error activity. The "userAccount/thirdLoginOut" request is the exception.
 */
package com.jalravex.common.helper.utils;

import android.content.Intent;

import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.callback.MyConsumerCallBack;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.SpUtils;

import io.reactivex.functions.Consumer;

public class MyConsumer<T> implements Consumer<T> {
    private MyConsumerCallBack<T> mConsumer;
    /**
     * Request tag passed back to every callback and compared against the logout path.
     */
    private String mFlag;


    public MyConsumer(MyConsumerCallBack<T> mConsumer, String mFlag) {
        this.mConsumer = mConsumer;
        this.mFlag = mFlag;
    }

    public MyConsumer(MyConsumerCallBack<T> back) {
        this(back, "");
    }

    @Override
    public void accept(T response) throws Exception {
        // The token-error check comes first, so if both codes were configured equal this branch
        // wins.
        if (CJSON.getStatus(response.toString()) == AppConfig.getTokenErrorStatus()) {
            // For the logout request a token-error answer is reported as success, and no state is
            // cleared.
            if (!mFlag.equals("userAccount/thirdLoginOut")) {
                ViseLog.e(mFlag);
                // The token and stored "user_info" are cleared before onError runs, then tags are
                // cleared and the error activity is opened with NEW_TASK so the start works from a
                // non-Activity context.
                AppConfig.setAuthorization("");
                SpUtils.remove(AppUtils.getContext(), "user_info");
                mConsumer.onError(CJSON.getMessage(response.toString()), mFlag);
                AppConfig.ClearTag();
                AppUtils.getContext().startActivity(new Intent(AppUtils.getContext(), AppConfig.getTokenErrorActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else{
                mConsumer.onSuccess(response, mFlag);
            }


        } else if (CJSON.getStatus(response.toString()) == AppConfig.getRequestSuccessStatus()) {
            mConsumer.onSuccess(response, mFlag);
        } else {
            // Any other status goes to onError with the message CJSON extracts.
            mConsumer.onError(CJSON.getMessage(response.toString()), mFlag);
        }

    }
}
