/*
 * Wires AgreementDialog's six text fields and its cancel and ok click handlers to views found
 * under a root view, and undoes all of it in unbind. Both buttons call the same onViewClicked,
 * which tells them apart by view id.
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

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  /**
   * The button views are kept so unbind can detach their click listeners; the text views need no
   * such reference.
   */
  private View cancelTvView;

  private View okTvView;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // With no root given, views are looked up under the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    target.mJiafangName = Utils.findRequiredViewAsType(source, R.id.jiafang_name, "field 'mJiafangName'", TextView.class);
    target.mYifangName = Utils.findRequiredViewAsType(source, R.id.yifang_name, "field 'mYifangName'", TextView.class);
    target.mJiaTime = Utils.findRequiredViewAsType(source, R.id.jia_time, "field 'mJiaTime'", TextView.class);
    target.mYiTime = Utils.findRequiredViewAsType(source, R.id.yi_time, "field 'mYiTime'", TextView.class);
    target.mJiafangQz = Utils.findRequiredViewAsType(source, R.id.jiafang_qz, "field 'mJiafangQz'", TextView.class);
    target.mYifangQz = Utils.findRequiredViewAsType(source, R.id.yifang_qz, "field 'mYifangQz'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which keeps a
    // quick double tap on ok from posting the contract date twice.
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
    AgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJiafangName = null;
    target.mYifangName = null;
    target.mJiaTime = null;
    target.mYiTime = null;
    target.mJiafangQz = null;
    target.mYifangQz = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
