/*
 * Connects FastWebViewActivity to its layout. The constructors look up title_bar and web_view
 * under a root view and store them in the activity's fields, failing if either is missing or of
 * the wrong type. unbind nulls those fields again and can succeed only once per binding.
 */
package com.galritor.guofudriver.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.widgets.CustomWebView;
import com.galritor.guofudriver.R;

public class FastWebViewActivity_ViewBinding implements Unbinder {
  private FastWebViewActivity target;

  @UiThread
  public FastWebViewActivity_ViewBinding(FastWebViewActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastWebViewActivity_ViewBinding(FastWebViewActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastWebViewActivity target = this.target;
    // target is cleared below, so a second unbind finds null here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
