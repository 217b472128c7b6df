package com.jalravex.common.base;

import android.content.Context;

/**
 * Holds the model and view of one screen and the subscriptions of its requests.
 */
public abstract class BasePresenter<M, V> {
    public Context mContext;
    public M mIModel;
    public V mIView;
    protected RxManager mRxManager = new RxManager();

    public void setVM(M model, V view) {
        this.mIModel = model;
        this.mIView = view;
    }

    /**
     * Drops running requests and forgets model and view, so late replies reach nobody.
     */
    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }
}
