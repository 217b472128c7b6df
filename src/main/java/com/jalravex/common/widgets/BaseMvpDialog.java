/*
 * Base dialog that wires a new FastPresenter and FastModel with itself as the view. initPresenter
 * runs before super.onCreate, so both exist before BaseDialog's own onCreate logic. dismiss
 * detaches the presenter so it drops its model and view.
 */
package com.jalravex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jalravex.common.R;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;

public abstract class BaseMvpDialog extends BaseDialog implements FastContract.IView {
    public FastModel mModel;
    public FastPresenter mPresenter;
    protected Context context;

    @Override
    public void dismiss() {
        super.dismiss();
        // The presenter is only created in onCreate, so a dialog dismissed before creation has
        // none to detach.
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }

    public BaseMvpDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseMvpDialog(@NonNull Context context, int themeResId) {
        // A theme of -1 selects R.style.add_address_dialog as the default.
        super(context, themeResId == -1 ? R.style.add_address_dialog : themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);

    }
    private void initPresenter() {
        mPresenter = new FastPresenter();
        mModel = new FastModel();
        if (mPresenter != null) {
            mPresenter.mContext = this.context;
        }
        mPresenter.setVM(mModel, this);
    }

}
