/*
 * Binds OrderItemDetailActivity's annotated view fields. The constructor looks up each id in a
 * source view, casts it to the field's type and assigns it to the target, and it attaches click
 * listeners on jcbd_vv and ccbd_iv that forward to onViewClicked. It keeps the target and those
 * two views so that unbind can null every field and remove the listeners. After that the binding
 * is spent.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class OrderItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private OrderItemDetailActivity target;

  /**
   * Held only so unbind can clear its click listener.
   */
  private View viewJcbdVv;

  private View viewCcbdIv;

  @UiThread
  public OrderItemDetailActivity_ViewBinding(OrderItemDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderItemDetailActivity_ViewBinding(final OrderItemDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mCarSizeTv = Utils.findRequiredViewAsType(source, R.id.car_size_tv, "field 'mCarSizeTv'", TextView.class);
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarTypeTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mJuLiTv = Utils.findRequiredViewAsType(source, R.id.juli_tv, "field 'mJuLiTv'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into the field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.jcbd_vv, "field 'mJcbdVv' and method 'onViewClicked'");
    target.mJcbdVv = Utils.castView(view, R.id.jcbd_vv, "field 'mJcbdVv'", ImageView.class);
    viewJcbdVv = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a fast double tap opens the photo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccbd_iv, "field 'mCcbdIv' and method 'onViewClicked'");
    target.mCcbdIv = Utils.castView(view, R.id.ccbd_iv, "field 'mCcbdIv'", ImageView.class);
    viewCcbdIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mJcCcLl = Utils.findRequiredViewAsType(source, R.id.jc_cc_ll, "field 'mJcCcLl'", LinearLayout.class);
    target.xiehuoImg = Utils.findRequiredViewAsType(source, R.id.xiehuoImg, "field 'xiehuoImg'", ImageView.class);
    target.xiehuoLl = Utils.findRequiredViewAsType(source, R.id.xiehuo_ll, "field 'xiehuoLl'", LinearLayout.class);
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_tv, "field 'mOrderTypeTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemDetailActivity target = this.target;
    // A second call fails here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAddressTv = null;
    target.mDistanceTv = null;
    target.mCarSizeTv = null;
    target.mCarTypeTv = null;
    target.mTypeTv = null;
    target.mWeightTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
    target.mJuLiTv = null;
    target.mJcbdVv = null;
    target.mCcbdIv = null;
    target.mJcCcLl = null;
    target.xiehuoImg = null;
    target.xiehuoLl = null;
    target.mOrderTypeTv = null;
    target.mOrderNoTv = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    viewJcbdVv.setOnClickListener(null);
    viewJcbdVv = null;
    viewCcbdIv.setOnClickListener(null);
    viewCcbdIv = null;
  }
}
