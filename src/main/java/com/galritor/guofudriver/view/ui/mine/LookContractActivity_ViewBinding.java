/*
 * ButterKnife binding for LookContractActivity. The constructor finds four views by id, the title
 * bar, the scale image view and two linear layouts, and writes each into the matching activity
 * field. unbind nulls the same fields so the views are not kept alive. A second unbind throws.
 * This class binds no click handlers, so there is no listener to detach.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galritor.guofudriver.R;

public class LookContractActivity_ViewBinding implements Unbinder {
  private LookContractActivity target;

  @UiThread
  public LookContractActivity_ViewBinding(LookContractActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookContractActivity_ViewBinding(LookContractActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // Failing here, and not at use, means a missing or mistyped view shows up as soon as the
    // activity is bound.
    target.mContractImgIv = Utils.findRequiredViewAsType(source, R.id.contract_img_iv, "field 'mContractImgIv'", SubsamplingScaleImageView.class);
    target.baseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'baseLl'", LinearLayout.class);
    // The activity changes this layout's visibility depending on whether an image address was
    // given.
    target.noContractLayout = Utils.findRequiredViewAsType(source, R.id.no_contract_layout, "field 'noContractLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookContractActivity target = this.target;
    // target is nulled right after this check, so a second call always reaches the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mContractImgIv = null;
    target.baseLl = null;
    target.noContractLayout = null;
  }
}
