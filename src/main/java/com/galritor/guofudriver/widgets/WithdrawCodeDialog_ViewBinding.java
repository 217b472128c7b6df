/*
 * Fills the dialog's three view fields from its layout. Clicks on get_code_tv, cancel_tv and ok_tv
 * go to onViewClicked through debouncing listeners. The constructor needs every id to be present.
 * unbind clears the fields and the listeners, and it can succeed only once.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class WithdrawCodeDialog_ViewBinding implements Unbinder {
  private WithdrawCodeDialog target;

  private View mGetCodeView;

  private View mCancelTvView;

  private View mOkTvView;

  @UiThread
  public WithdrawCodeDialog_ViewBinding(WithdrawCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCodeDialog_ViewBinding(final WithdrawCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. These two views get no click handler.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    // get_code_tv is both a field and a click target. It is found once, cast into mGetCodeTv, and
    // also kept in mGetCodeView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    mGetCodeView = view;
    // The debouncing listener lets one click through and ignores more until it re-enables on a
    // later main-thread pass, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    mCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    mOkTvView = view;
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
    WithdrawCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the dialog's view fields are null, so code that touches them later gets null
    // rather than stale views.
    target.mPhoneTv = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;

    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mCancelTvView.setOnClickListener(null);
    mCancelTvView = null;
    mOkTvView.setOnClickListener(null);
    mOkTvView = null;
  }
}
