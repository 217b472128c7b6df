/*
 * Attaches AuthenticationDialog's cancel and ok click handling to the views with those ids under a
 * root view, and removes it in unbind; this dialog binds no fields.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class AuthenticationDialog_ViewBinding implements Unbinder {
  private AuthenticationDialog target;

  private View cancelTvView;

  private View okTvView;

  @UiThread
  public AuthenticationDialog_ViewBinding(AuthenticationDialog target) {
    // The one-argument form searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationDialog_ViewBinding(final AuthenticationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    // Both buttons route to onViewClicked, which switches on the clicked view's id; the debouncing
    // listener ignores a click that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    okTvView = view;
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
    AuthenticationDialog target = this.target;
    // Once cleared, a further unbind throws rather than touching the already-nulled button
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
