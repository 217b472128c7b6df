/*
 * Connects WelcomeActivity's countdown text, image and layout fields to its views and sends clicks
 * on the image and the skip area to onClick. unbind clears those fields and removes both
 * listeners.
 */
package com.galritor.guofudriver.view.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept only so unbind can detach the listeners of the two clickable views.
   */
  private View view2131296650;

  private View view2131296729;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the id is missing or the view has a different type.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaseRl = Utils.findRequiredViewAsType(source, R.id.base_rl, "field 'mBaseRl'", RelativeLayout.class);
    // The skip area has a click handler but no field in the activity, so only its view is kept
    // here.
    view = Utils.findRequiredView(source, R.id.ll_skip, "method 'onClick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.mImg = null;
    target.mBaseRl = null;

    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
