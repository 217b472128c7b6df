/*
 * Binds OperationListActivity's title bar and the click on caozuoRl through Butter Knife, and
 * releases both in unbind. The one-argument constructor takes the views from the activity's decor
 * view.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class OperationListActivity_ViewBinding implements Unbinder {
  private OperationListActivity target;

  private View viewCaozuoRl;

  @UiThread
  public OperationListActivity_ViewBinding(OperationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationListActivity_ViewBinding(final OperationListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // A required lookup: a layout without caozuoRl fails at bind time with an exception naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.caozuoRl, "method 'onViewClicked'");
    viewCaozuoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because this.target is already null. Removing the listener drops the
    // view's hold on the activity through the captured target.
    OperationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    viewCaozuoRl.setOnClickListener(null);
    viewCaozuoRl = null;
  }
}
