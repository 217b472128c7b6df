/*
 * Links CargoDeliveryInformationActivity to its layout views and clicks. The constructor fills the
 * title bar and both photo fields. It gives each photo a debounced listener that forwards the
 * clicked view to onViewClicked(View), where the id decides which photo opens. unbind clears the
 * fields and detaches both listeners, and it throws if called a second time.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class CargoDeliveryInformationActivity_ViewBinding implements Unbinder {
  private CargoDeliveryInformationActivity target;

  private View view2131296656;

  private View view2131296831;

  @UiThread
  public CargoDeliveryInformationActivity_ViewBinding(CargoDeliveryInformationActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoDeliveryInformationActivity_ViewBinding(final CargoDeliveryInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.in_photos_iv, "field 'mInPhotosIv' and method 'onViewClicked'");
    target.mInPhotosIv = Utils.castView(view, R.id.in_photos_iv, "field 'mInPhotosIv'", ImageView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_photos_iv, "field 'mOutPhotosIv' and method 'onViewClicked'");
    target.mOutPhotosIv = Utils.castView(view, R.id.out_photos_iv, "field 'mOutPhotosIv'", ImageView.class);
    // Each clickable view gets its own field because unbind must reach it again to remove its
    // listener.
    view2131296831 = view;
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
    CargoDeliveryInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.mTitleBar = null;
    target.mInPhotosIv = null;
    target.mOutPhotosIv = null;

    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
