/*
 * Looks up the seven views of the withdrawal details layout and assigns them to
 * WithdrawDetailsActivity's fields. It fails at once if any id is missing or has the wrong view
 * type. No click listeners are set here, so unbind() only has to null those fields and the stored
 * target.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the views are bound; unbind() sets it to null to mark the binding as cleared.
     */
    private WithdrawDetailsActivity target;

    @UiThread
    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view cannot be cast, and
        // names the field in its message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.serialNumberText = Utils.findRequiredViewAsType(source, R.id.serial_number_text, "field 'serialNumberText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
        target.payMoneyText = Utils.findRequiredViewAsType(source, R.id.pay_money_text, "field 'payMoneyText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
        target.withdrawText = Utils.findRequiredViewAsType(source, R.id.withdraw_text, "field 'withdrawText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawDetailsActivity target = this.target;
        if (target == null) {
            // A second call to unbind() throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.serialNumberText = null;
        target.typeText = null;
        target.statusText = null;
        target.payMoneyText = null;
        target.timeText = null;
        target.withdrawText = null;
    }
}
