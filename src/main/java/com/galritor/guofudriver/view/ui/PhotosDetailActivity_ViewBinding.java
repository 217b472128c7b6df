/*
 * ButterKnife binding for PhotosDetailActivity. The constructor looks up each bound view by id
 * under a source view and writes it into the activity's package-visible fields. unbind nulls those
 * fields again, so it must run only after a successful bind.
 */
package com.galritor.guofudriver.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalravex.common.common.photoView.PhotoView;
import com.jalravex.common.widgets.PullBackLayout;
import com.galritor.guofudriver.R;

public class PhotosDetailActivity_ViewBinding implements Unbinder {
  private PhotosDetailActivity target;

  @UiThread
  public PhotosDetailActivity_ViewBinding(PhotosDetailActivity target) {
    // With no source given, lookups start at the window's decor view. So the activity's content
    // layout must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosDetailActivity_ViewBinding(PhotosDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // text names the field in that error.
    target.photoTouchIv = Utils.findRequiredViewAsType(source, R.id.photo_touch_iv, "field 'photoTouchIv'", PhotoView.class);
    target.pullBackLayout = Utils.findRequiredViewAsType(source, R.id.pull_back_layout, "field 'pullBackLayout'", PullBackLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosDetailActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTouchIv = null;
    target.pullBackLayout = null;
    target.background = null;
    target.imageView = null;
    target.titleBar = null;
  }
}
