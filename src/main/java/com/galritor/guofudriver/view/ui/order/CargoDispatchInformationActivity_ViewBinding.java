/*
 * Binds CargoDispatchInformationActivity's five view fields by id and sends clicks on its three
 * photos to onViewClicked, then undoes all of it in unbind. The two-argument constructor does the
 * lookups against a given source view, and the one-argument form passes the window's decor view.
 * Each clickable view is also kept in its own field so that unbind can drop its listener after
 * clearing the activity's fields.
 */
package com.galritor.guofudriver.view.ui.order;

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

public class CargoDispatchInformationActivity_ViewBinding implements Unbinder {
  private CargoDispatchInformationActivity target;

  private View inPhotosView;

  private View outPhotosView;

  private View balancePhotoView;

  @UiThread
  public CargoDispatchInformationActivity_ViewBinding(CargoDispatchInformationActivity target) {
    // The decor view holds the whole window, so the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoDispatchInformationActivity_ViewBinding(final CargoDispatchInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNetWeightTv = Utils.findRequiredViewAsType(source, R.id.net_weight_tv, "field 'mNetWeightTv'", TextView.class);
    // The view is kept as a plain View for the listener and then cast separately for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.in_photos_iv, "field 'mInPhotosIv' and method 'onViewClicked'");
    target.mInPhotosIv = Utils.castView(view, R.id.in_photos_iv, "field 'mInPhotosIv'", ImageView.class);
    inPhotosView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one is handled, so
    // a fast double tap opens the photo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_photos_iv, "field 'mOutPhotosIv' and method 'onViewClicked'");
    target.mOutPhotosIv = Utils.castView(view, R.id.out_photos_iv, "field 'mOutPhotosIv'", ImageView.class);
    outPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_photo_iv, "field 'mBalancePhotoIv' and method 'onViewClicked'");
    target.mBalancePhotoIv = Utils.castView(view, R.id.balance_photo_iv, "field 'mBalancePhotoIv'", ImageView.class);
    balancePhotoView = view;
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
    CargoDispatchInformationActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNetWeightTv = null;
    target.mInPhotosIv = null;
    target.mOutPhotosIv = null;
    target.mBalancePhotoIv = null;

    // Clearing the listeners removes the views' references back to the activity.
    inPhotosView.setOnClickListener(null);
    inPhotosView = null;
    outPhotosView.setOnClickListener(null);
    outPhotosView = null;
    balancePhotoView.setOnClickListener(null);
    balancePhotoView = null;
  }
}
