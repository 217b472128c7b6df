/*
 * Binds CallPhone2Dialog's phone and title text views and the phone row's click handler under a
 * root view, and clears them in unbind.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class CallPhone2Dialog_ViewBinding implements Unbinder {
  private CallPhone2Dialog target;

  /**
   * Only the clickable row is kept, since unbind must remove its click listener; the two text
   * views are reached through target.
   */
  private View phoneLlView;

  @UiThread
  public CallPhone2Dialog_ViewBinding(CallPhone2Dialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhone2Dialog_ViewBinding(final CallPhone2Dialog target, View source) {
    this.target = target;

    // A layout lacking phone_tv, title_tv or phone_ll makes these required lookups fail during
    // binding.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'onViewClicked'");
    phoneLlView = view;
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
    CallPhone2Dialog target = this.target;
    // A repeated unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.title_tv = null;

    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
  }
}
