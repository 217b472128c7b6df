/*
 * Connects the dialog's two buttons to its onViewClicked. The constructor finds disagree_tv and
 * agree_tv and gives each a debouncing listener that forwards the clicked view. unbind removes
 * both listeners and drops the references, and it can succeed only once.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View mDisagreeTvView;

  private View mAgreeTvView;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // Looks the buttons up in the dialog window's decor view, so the window must exist and already
    // hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text names what
    // needed the view, for that error.
    view = Utils.findRequiredView(source, R.id.disagree_tv, "method 'onViewClicked'");
    mDisagreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onViewClicked'");
    mAgreeTvView = view;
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
    PrivacyPolicyDialog target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind ends at the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mDisagreeTvView.setOnClickListener(null);
    mDisagreeTvView = null;
    mAgreeTvView.setOnClickListener(null);
    mAgreeTvView = null;
  }
}
