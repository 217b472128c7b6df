/*
 * Connects FastDialog's annotated fields and click handler to the views in its window, for
 * ButterKnife. The constructor looks up each required view, casts it and stores it in the dialog's
 * package-visible fields. It attaches debouncing click listeners to ok_tv and cancel_tv that
 * forward to onViewClicked, and keeps those two views so unbind can detach the listeners. unbind
 * can succeed once: it clears the fields and listeners, and a second call throws.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class FastDialog_ViewBinding implements Unbinder {
  private FastDialog target;

  /**
   * Holds the ok_tv view so unbind can remove its click listener.
   */
  private View view2131296814;

  private View view2131296416;

  @UiThread
  public FastDialog_ViewBinding(FastDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastDialog_ViewBinding(final FastDialog target, View source) {
    this.target = target;

    View view;
    target.mImgTv = Utils.findRequiredViewAsType(source, R.id.img_tv, "field 'mImgTv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    // ok_tv backs both a field and the click method. It is found once as a plain View and then
    // cast, and the description names both in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastDialog target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTv = null;
    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;
    target.title_tv = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
