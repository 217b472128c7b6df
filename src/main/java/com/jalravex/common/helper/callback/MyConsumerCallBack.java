package com.jalravex.common.helper.callback;

/**
 * Outcome of a request whose reply arrived: success, or the server's error message.
 */
public interface MyConsumerCallBack<T> {

    void onSuccess(T result, String flag);

    void onError(String message, String flag);
}
