/*
 * Binds MyBankCardActivity's four view fields and its add-card click through Butter Knife, and
 * undoes both in unbind. The one-argument constructor searches the activity's decor view, so the
 * content layout must be set before binding.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.common.springview.widget.SpringView;
import com.galritor.guofudriver.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View viewAddBankCardTv;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    // Any missing id or wrong view type throws during these lookups.
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddBanKCardLl = Utils.findRequiredViewAsType(source, R.id.add_bank_card_ll, "field 'mAddBanKCardLl'", LinearLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.add_banK_card_tv, "method 'onViewClicked'");
    viewAddBankCardTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click is debounced and calls the no-argument onViewClicked, so the clicked view is
        // not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because this.target is cleared first. Removing the listener stops the
    // view from keeping the activity reachable.
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mAddBanKCardLl = null;
    target.mSpringView = null;

    viewAddBankCardTv.setOnClickListener(null);
    viewAddBankCardTv = null;
  }
}
