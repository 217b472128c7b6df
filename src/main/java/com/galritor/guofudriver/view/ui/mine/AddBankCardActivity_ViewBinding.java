/*
 * Binds AddBankCardActivity's title bar, bank label, three input fields and submit button from its
 * layout. Taps on the submit button and on the bank-selection row each go through a
 * DebouncingOnClickListener to onViewClicked. The two click views are kept here so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131297042;

  private View view2131296979;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Looks views up from the decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time when its id is missing or has the wrong type, so
    // every bound field is non-null until unbind.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mSelectBankTv = Utils.findRequiredViewAsType(source, R.id.select_bank_tv, "field 'mSelectBankTv'", TextView.class);
    target.mOpeningBankEt = Utils.findRequiredViewAsType(source, R.id.opening_bank_et, "field 'mOpeningBankEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mCardNumbersEt = Utils.findRequiredViewAsType(source, R.id.card_numbers_et, "field 'mCardNumbersEt'", EditText.class);
    // The submit view is looked up once and serves both as submitTv and as a click target.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // select_bank_rl has no field on the activity; only its click matters, and the reference here
    // exists so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.select_bank_rl, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSelectBankTv = null;
    target.mOpeningBankEt = null;
    target.mNameEt = null;
    target.mCardNumbersEt = null;
    target.submitTv = null;

    // Clearing the listeners stops taps after unbind from calling onViewClicked on an activity
    // whose view fields are now null.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
