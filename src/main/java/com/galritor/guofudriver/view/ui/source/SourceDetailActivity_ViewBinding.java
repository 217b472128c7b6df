/*
 * Binds each annotated field of SourceDetailActivity to its layout view by resource id and routes
 * clicks on the call and carriage views to onViewClicked. The constructor fills the fields and
 * attaches the listeners. unbind clears both, so the views and listeners no longer link the
 * activity and its layout. The object must be unbound only once.
 */
package com.galritor.guofudriver.view.ui.source;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Holds the activity and the two clickable views between binding and unbinding.
 */
public class SourceDetailActivity_ViewBinding implements Unbinder {
  private SourceDetailActivity target;

  private View callPhoneTvView;
  private View carriageTvView;

  @UiThread
  public SourceDetailActivity_ViewBinding(SourceDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceDetailActivity_ViewBinding(final SourceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, rather than
    // leaving a null field to fail later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mCarSizeTv = Utils.findRequiredViewAsType(source, R.id.car_size_tv, "field 'mCarSizeTv'", TextView.class);
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarTypeTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.head_img_iv, "field 'mHeadImgIv'", ImageView.class);
    target.mUseerNameTv = Utils.findRequiredViewAsType(source, R.id.useer_name_tv, "field 'mUseerNameTv'", TextView.class);
    target.mDealNoTv = Utils.findRequiredViewAsType(source, R.id.deal_no_tv, "field 'mDealNoTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mJuLiTv = Utils.findRequiredViewAsType(source, R.id.juli_tv, "field 'mJuLiTv'", TextView.class);
    // The view is kept in a field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.call_phone_tv, "method 'onViewClicked'");
    callPhoneTvView = view;
    // The debouncing listener suppresses rapid repeated clicks, which keeps a double tap from
    // sending two driver-info requests or two permission prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.carriage_tv, "method 'onViewClicked'");
    carriageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.mTitleBar = null;
    target.mAddressTv = null;
    target.mDistanceTv = null;
    target.mCarSizeTv = null;
    target.mCarTypeTv = null;
    target.mTypeTv = null;
    target.mWeightTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
    target.mHeadImgIv = null;
    target.mUseerNameTv = null;
    target.mDealNoTv = null;
    target.mOrderNoTv = null;
    target.mJuLiTv = null;

    // The listeners capture target, so they are removed to break that reference too.
    callPhoneTvView.setOnClickListener(null);
    callPhoneTvView = null;
    carriageTvView.setOnClickListener(null);
    carriageTvView = null;
  }
}
