package com.jalravex.common.base;

/**
 * What every presenter may ask of its view while a request runs.
 */
public interface IBaseView {

    void showDialog();

    void hideDialog();

    void showNetworkError();
}
