/*
 * Connects AuthenticationSuccessActivity to its layout: the constructor looks up the title bar
 * into mTitleBar and puts a debounced click listener on the home link that calls onViewClicked. It
 * keeps that link view so unbind can later drop the listener and clear the field.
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

public class AuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationSuccessActivity target;

  private View toHomeTvView;

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(final AuthenticationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // This throws if the id is absent or the view is not a TitleBarView, and the message names the
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.to_home_tv, "method 'onViewClicked'");
    toHomeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationSuccessActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Removing the listener means the view no longer holds the activity through the anonymous
    // listener.
    toHomeTvView.setOnClickListener(null);
    toHomeTvView = null;
  }
}
