/*
 * Assigns the eight views of the withdrawal result layout to WithdrawSuccessActivity's fields,
 * looking each one up under the given root and checking its type. No click listeners are bound
 * here, because the activity sets its own listener on the apply button. unbind() nulls every field
 * and the stored target, and throws if called twice.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * 提现成功
 */

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null after unbind().
     */
    private WithdrawSuccessActivity target;

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
        // The search root defaults to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
        target.textTypeRemind = Utils.findRequiredViewAsType(source, R.id.text_type_remind, "field 'textTypeRemind'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
        // applyBtn is bound only as a field; its click listener is set by the activity itself.
        target.applyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'applyBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null first so that a later unbind() fails the check above.
        this.target = null;

        target.titleBar = null;
        target.imgType = null;
        target.textType = null;
        target.textTypeRemind = null;
        target.text1 = null;
        target.moneyText = null;
        target.bankCardNum = null;
        target.applyBtn = null;
    }
}
