/*
 * Binds FreightDialog's price field and both buttons, for ButterKnife. The constructor requires
 * price_et, cancel_tv and ok_tv in the source view. Only price_et is stored on the dialog; the
 * buttons get debouncing click listeners forwarding to onViewClicked and are kept here. unbind
 * clears the field, removes both listeners and throws if the bindings were already cleared.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class FreightDialog_ViewBinding implements Unbinder {
  private FreightDialog target;

  private View view2131296416;

  private View view2131296814;

  @UiThread
  public FreightDialog_ViewBinding(FreightDialog target) {
    // Searches from the window's decor view, so the dialog's content view must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightDialog_ViewBinding(final FreightDialog target, View source) {
    this.target = target;

    View view;
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'mPriceEt'", EditText.class);
    // The buttons are looked up only for their clicks, so the dialog has no fields for them and
    // only this class keeps them.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightDialog target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceEt = null;

    // Removing the listeners stops the buttons from calling into the released dialog.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
