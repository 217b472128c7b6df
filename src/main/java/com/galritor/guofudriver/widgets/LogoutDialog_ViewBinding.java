/*
 * Wires LogoutDialog's two clickable areas, for ButterKnife. canal_ll and ok_ll must both exist in
 * the source view. Each gets a debouncing click listener forwarding to onViewClicked, and both
 * views are kept so unbind can detach the listeners. The dialog has no bound fields, so unbind
 * only releases listeners and throws if called a second time.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view2131296410;

  private View view2131296813;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // The decor view spans the whole dialog window, so both areas are found wherever they sit in
    // dialog_logout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the click method, because neither area is stored on the dialog.
    view = Utils.findRequiredView(source, R.id.canal_ll, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_ll, "method 'onViewClicked'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops the areas from calling into the released dialog.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
