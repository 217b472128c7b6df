/*
 * Wires the order page's view pager, tab strip and title bar onto OrderBaseFragment fields by
 * resource id, looked up under the given root view, and clears them in unbind.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalravex.common.widgets.NoScrollViewPager;
import com.galritor.guofudriver.R;

public class OrderBaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; null after unbind.
   */
  private OrderBaseFragment target;

  @UiThread
  public OrderBaseFragment_ViewBinding(OrderBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root view or the view has the wrong type.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_contentFastLib2, "field 'vpContent'", NoScrollViewPager.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.tabLayout_segment2, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBaseFragment target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.mSlidingTab = null;
    target.mTitleBar = null;
  }
}
