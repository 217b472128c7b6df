/*
 * Wires WithdrawActivity's view fields to views found under a root view. Clicks on the bank card
 * row, the withdraw-all text and the apply button all go to the activity's single onClick(View).
 * Each lookup is required and throws if the id is missing or the view has the wrong type, so the
 * activity's layout must already be in place. unbind() clears the activity's fields and removes
 * the three click listeners, and works once per binding.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * 提现
 */

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind() sets this to null, which is how a second unbind() call is
     * detected.
     */
    private WithdrawActivity target;
    /**
     * Kept only so unbind() can detach this view's click listener; the same holds for the next two
     * fields.
     */
    private View bankCardLlView;
    private View allWithdrawView;
    private View applyBtnView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
        // One lookup serves both the field and the click handler, and the message names both so a
        // missing id reports everything that depends on it.
        View view = Utils.findRequiredView(source, R.id.bank_card_ll, "field 'bankCardLl' and method 'onClick'");
        target.bankCardLl = Utils.castView(view, R.id.bank_card_ll, "field 'bankCardLl'", LinearLayout.class);
        bankCardLlView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to
        // the main thread, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three handlers pass the clicked view, so the activity's onClick must tell
                // them apart by view id.
                target.onClick(clicked);
            }
        });
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.withdrawNumEdittext = Utils.findRequiredViewAsType(source, R.id.withdraw_num_edittext, "field 'withdrawNumEdittext'", EditText.class);
        // line1 is bound as a plain View with no type check.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.userMoneyText = Utils.findRequiredViewAsType(source, R.id.user_money_text, "field 'userMoneyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_withdraw, "field 'allWithdraw' and method 'onClick'");
        target.allWithdraw = Utils.castView(view, R.id.all_withdraw, "field 'allWithdraw'", TextView.class);
        allWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClick'");
        target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", TextView.class);
        applyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        WithdrawActivity target = this.target;
        if (target == null) {
            // A second unbind() ends here with an exception rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.img = null;
        target.bankCardNum = null;
        target.bankCardLl = null;
        target.text1 = null;
        target.withdrawNumEdittext = null;
        target.line1 = null;
        target.text3 = null;
        target.userMoneyText = null;
        target.allWithdraw = null;
        target.applyBtn = null;

        // Listeners are removed from the views themselves; nulling only the fields would leave the
        // listeners attached and still holding the activity.
        bankCardLlView.setOnClickListener(null);
        bankCardLlView = null;
        allWithdrawView.setOnClickListener(null);
        allWithdrawView = null;
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
