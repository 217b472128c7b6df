/*
 * Builds the presenter and model by reflection from the concrete subclass's type arguments and
 * wires them together before initUI. They are detached only in onDestroy, so one presenter
 * outlives view recreation; subclasses finish setup in initPresenter.
 */
package com.jalravex.common.base.fragment;

import android.os.Bundle;

import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment with a presenter P and model M, both created from the type arguments before
 * initPresenter and initUI run, and detached when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment {
    protected P mPresenter;
    protected M mModel;

    @Override
    @SuppressWarnings("unchecked")
    void beforeInitUI(Bundle savedInstanceState) {
        // Only the first view creation builds new instances; a recreated view reuses them and is
        // attached to the presenter again below.
        if (mPresenter == null) {
            mPresenter = (P) newTypeArgument(getClass(), 0);
            mModel = (M) newTypeArgument(getClass(), 1);
        }
        // Null when no concrete class argument was found; initPresenter still runs in that case.
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
            mPresenter.setVM(mModel, this);
        }
        initPresenter();
    }

    protected abstract void initPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
        super.onDestroy();
    }

    /**
     * Creates an instance of the index-th type argument that a subclass gives to BaseMvpFragment.
     */
    private static Object newTypeArgument(Class<?> clazz, int index) {
        // Stops below BaseMvpFragment; index counts into the first parameterized superclass found
        // that is a BaseMvpFragment, so for Foo extends BaseRecycle2Fragment<FooP, FooM, Item>,
        // index 1 gives FooM.
        for (Class<?> c = clazz; c != null && c != BaseMvpFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class
                    && BaseMvpFragment.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable instead of a class, or too few arguments, skips this level and
                // the search goes on upward.
                if (index < arguments.length && arguments[index] instanceof Class) {
                    try {
                        // Needs an accessible no-argument constructor; failures surface as a
                        // RuntimeException.
                        return ((Class<?>) arguments[index]).newInstance();
                    } catch (java.lang.InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException("Cannot create " + arguments[index], e);
                    }
                }
            }
        }
        return null;
    }
}
