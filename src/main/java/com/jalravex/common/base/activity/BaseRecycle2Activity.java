package com.jalravex.common.base.activity;

import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;

/**
 * Paged list screen whose rows the subclass handles itself (no item type argument).
 */
public abstract class BaseRecycle2Activity<P extends BasePresenter, M extends BaseModel> extends BaseRecycleActivity<P, M, Object> {
}
