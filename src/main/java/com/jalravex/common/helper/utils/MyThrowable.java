package com.jalravex.common.helper.utils;

import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.callback.MyThrowableCallBack;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a request: logs the failure and passes it on.
 */
public class MyThrowable implements Consumer<Throwable> {
    private final MyThrowableCallBack mCallBack;

    public MyThrowable(MyThrowableCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ViseLog.e(throwable);
        mCallBack.throwable(throwable);
    }
}
