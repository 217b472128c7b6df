package com.jalravex.common.helper.callback;

/**
 * A request that failed before a reply arrived (no network, bad reply).
 */
public interface MyThrowableCallBack {

    void throwable(Throwable throwable);
}
