/*
 * Connects BillingInfoActivity to its layout. The constructor looks up the title bar, photo and
 * price views, stores them in the activity's fields, and wires a debounced click on the photo to
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and it may be
 * called only once.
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

public class BillingInfoActivity_ViewBinding implements Unbinder {
  private BillingInfoActivity target;

  private View view2131296656;

  @UiThread
  public BillingInfoActivity_ViewBinding(BillingInfoActivity target) {
    // With no explicit source view, all lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingInfoActivity_ViewBinding(final BillingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.in_photos_iv, "field 'mInPhotosIv' and method 'onViewClicked'");
    target.mInPhotosIv = Utils.castView(view, R.id.in_photos_iv, "field 'mInPhotosIv'", ImageView.class);
    // The clickable view is also kept in its own field so that unbind can remove its listener
    // later.
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInPhotosIv = null;
    target.mPriceTv = null;

    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
