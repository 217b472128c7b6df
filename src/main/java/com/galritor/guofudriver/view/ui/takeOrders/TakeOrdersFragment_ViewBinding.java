/*
 * Connects TakeOrdersFragment's title bar field to the title_bar view found under a given root
 * view, and clears that field again in unbind.
 */
package com.galritor.guofudriver.view.ui.takeOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class TakeOrdersFragment_ViewBinding implements Unbinder {
  private TakeOrdersFragment target;

  @UiThread
  public TakeOrdersFragment_ViewBinding(TakeOrdersFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrdersFragment target = this.target;
    // A second unbind, after target has been nulled, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
