/*
 * Links LowWordActivity's titleBar and webview fields to views in its layout and clears them
 * again. The one-argument constructor looks both up under the window's decor view, and each lookup
 * throws if the id is missing or the view has another type. unbind nulls both fields and works
 * once only: a second call finds target null and throws IllegalStateException.
 */
package com.galritor.guofudriver.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class LowWordActivity_ViewBinding implements Unbinder {
  private LowWordActivity target;

  @UiThread
  public LowWordActivity_ViewBinding(LowWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowWordActivity_ViewBinding(LowWordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webview = null;
  }
}
