/*
 * The presenter is given this screen as its view and the model through setVM. initPresenter runs
 * even when no presenter could be made. onDestroy detaches the presenter before the base teardown
 * runs.
 */
package com.jalravex.common.base.activity;

import android.os.Bundle;

import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen with a presenter P and model M, both created from the type arguments before
 * initPresenter and initView run, and detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {
    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    void beforeInitView(Bundle savedInstanceState) {
        // Example: for class A extends BaseMvpActivity<FastPresenter, FastModel>, index 0 yields a
        // new FastPresenter and index 1 a new FastModel.
        mPresenter = (P) newTypeArgument(getClass(), BaseMvpActivity.class, 0);
        mModel = (M) newTypeArgument(getClass(), BaseMvpActivity.class, 1);
        // With no presenter, mPresenter stays null and only mModel may be set.
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.setVM(mModel, this);
        }
        initPresenter();
    }

    protected abstract void initPresenter();

    @Override
    protected void onDestroy() {
        // Detaching first stops replies before the base class unbinds the views they would update.
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
        super.onDestroy();
    }

    /**
     * Creates an instance of the index-th type argument that a subclass gives to base.
     */
    static Object newTypeArgument(Class<?> clazz, Class<?> base, int index) {
        // Stops at base itself. A subclass of BaseRecycleActivity<P, M, E> also matches, because
        // its first two arguments line up with P and M.
        for (Class<?> c = clazz; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class
                    && base.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable or parameterized argument is not a Class, so that level is
                // skipped and the walk goes on upward.
                if (index < arguments.length && arguments[index] instanceof Class) {
                    try {
                        // newInstance needs an accessible no-argument constructor. Failing that,
                        // the checked exception is rethrown as a RuntimeException.
                        return ((Class<?>) arguments[index]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException("Cannot create " + arguments[index], e);
                    }
                }
            }
        }
        // null when no level of the hierarchy names a concrete class at that index.
        return null;
    }
}
