/*
 * Wires the logistics contract screen's title bar and six text views onto fields of
 * LogisticsContractActivity by resource id, and clears those fields again in unbind.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class LogisticsContractActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; null after unbind, which is how a repeated unbind
   * is detected.
   */
  private LogisticsContractActivity target;

  @UiThread
  public LogisticsContractActivity_ViewBinding(LogisticsContractActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsContractActivity_ViewBinding(LogisticsContractActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mJiafangName = Utils.findRequiredViewAsType(source, R.id.jiafang_name, "field 'mJiafangName'", TextView.class);
    target.mYifangName = Utils.findRequiredViewAsType(source, R.id.yifang_name, "field 'mYifangName'", TextView.class);
    target.mJiafangQz = Utils.findRequiredViewAsType(source, R.id.jiafang_qz, "field 'mJiafangQz'", TextView.class);
    target.mJiaTime = Utils.findRequiredViewAsType(source, R.id.jia_time, "field 'mJiaTime'", TextView.class);
    target.mYifangQz = Utils.findRequiredViewAsType(source, R.id.yifang_qz, "field 'mYifangQz'", TextView.class);
    target.mYiTime = Utils.findRequiredViewAsType(source, R.id.yi_time, "field 'mYiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsContractActivity target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.mTitleBar = null;
    target.mJiafangName = null;
    target.mYifangName = null;
    target.mJiafangQz = null;
    target.mJiaTime = null;
    target.mYifangQz = null;
    target.mYiTime = null;
  }
}
