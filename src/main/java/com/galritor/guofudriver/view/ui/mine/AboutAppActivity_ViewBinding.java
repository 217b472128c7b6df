/*
 * Connects AboutAppActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under a root view. It stores the title bar and two text
 * views in the activity's fields. It gives the phone, agreement and privacy rows each a
 * DebouncingOnClickListener that forwards the tapped view to onViewClicked. unbind undoes this: it
 * clears the activity's fields and the listeners and drops its own references.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Keeps the three clickable views in their own fields so unbind can remove their listeners without
 * looking them up again.
 */
public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View view2131296408;

  private View view2131296348;

  private View view2131296879;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout change
    // that drops one of these ids fails at bind time rather than later on a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.version_textview = Utils.findRequiredViewAsType(source, R.id.version_textview, "field 'version_textview'", TextView.class);
    // call_phone_tv is found once and used both as a field and as a click target; the kept
    // reference lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.call_phone_tv, "field 'call_phone_tv' and method 'onViewClicked'");
    target.call_phone_tv = Utils.castView(view, R.id.call_phone_tv, "field 'call_phone_tv'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onViewClicked'");
    view2131296879 = view;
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
    AboutAppActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.version_textview = null;
    target.call_phone_tv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer reach it after unbind.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
