/*
 * Connects a LoginActivity to the views of its layout. The two-argument constructor looks up each
 * required view by id under a root view and stores the typed ones in the activity's fields. It
 * also gives twelve clickable views a debounced listener that forwards the click to the activity's
 * onViewClicked. Each clicked view is kept in a private field here so that unbind can later detach
 * its listener. unbind may run only once: it nulls the activity's view fields, removes the
 * listeners and clears the stored target.
 */
package com.galritor.guofudriver.view.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second call detects that
   * and throws.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor. The same holds for
   * each View field below.
   */
  private View mClearUserNameView;

  private View mClearPasswordView;

  private View mPasswordView;

  private View mPassLlView;

  private View mCodeLlView;

  private View mGetSmCodeView;

  private View mForgetPwdView;

  private View mXieyillView;

  private View mLoginView;

  private View mRegisterView;

  private View mAgreementView;

  private View mPrivacyPolicyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found untyped, then cast into the activity
    // field, then stored here and given a listener.
    View view;
    // Butter Knife's required lookups throw if the id is absent under source or the view has
    // another type. A layout without any of these ids therefore fails here at bind time, not later
    // with a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", EditText.class);
    // The description string is used only to build the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.clear_user_name_iv, "field 'mClearUserNameIv' and method 'onViewClicked'");
    target.mClearUserNameIv = Utils.castView(view, R.id.clear_user_name_iv, "field 'mClearUserNameIv'", ImageView.class);
    mClearUserNameView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after a
    // handled one, so a rapid double tap reaches onViewClicked once. Every listener passes the
    // clicked view, so the activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_ev, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_password_iv, "field 'mClearPasswordIv' and method 'onViewClicked'");
    target.mClearPasswordIv = Utils.castView(view, R.id.clear_password_iv, "field 'mClearPasswordIv'", ImageView.class);
    mClearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_iv, "field 'mPasswordIv' and method 'onViewClicked'");
    target.mPasswordIv = Utils.castView(view, R.id.password_iv, "field 'mPasswordIv'", ImageView.class);
    mPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to TextView, so the element with this id in the layout must be a TextView or a subclass
    // of it, or binding throws.
    view = Utils.findRequiredView(source, R.id.pass_ll, "field 'passLl' and method 'onViewClicked'");
    target.passLl = Utils.castView(view, R.id.pass_ll, "field 'passLl'", TextView.class);
    mPassLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_ll, "field 'codeLl' and method 'onViewClicked'");
    target.codeLl = Utils.castView(view, R.id.code_ll, "field 'codeLl'", TextView.class);
    mCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get a field but no click listener here.
    target.msgCodeEt = Utils.findRequiredViewAsType(source, R.id.msg_code_et, "field 'msgCodeEt'", EditText.class);
    target.msgCodeIv = Utils.findRequiredViewAsType(source, R.id.msg_code_iv, "field 'msgCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_sm_code_tv, "field 'mGetSmCodeTv' and method 'onViewClicked'");
    target.mGetSmCodeTv = Utils.castView(view, R.id.get_sm_code_tv, "field 'mGetSmCodeTv'", TextView.class);
    mGetSmCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeGetLl = Utils.findRequiredViewAsType(source, R.id.code_get_ll, "field 'codeGetLl'", LinearLayout.class);
    target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "field 'forgetPwdTv' and method 'onViewClicked'");
    target.forgetPwdTv = Utils.castView(view, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    mForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isTongyi = Utils.findRequiredViewAsType(source, R.id.isTongyi, "field 'isTongyi'", TextView.class);
    // From here on, the views have no field in the activity and only their clicks are wired, so
    // the references live only in this class.
    view = Utils.findRequiredView(source, R.id.xieyill, "method 'onViewClicked'");
    mXieyillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    mAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onViewClicked'");
    mPrivacyPolicyView = view;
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
    LoginActivity target = this.target;
    // Detects a repeated unbind. target is cleared before the fields, so a second call always
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the layout be collected even while the activity
    // object is still referenced.
    target.mTitleBar = null;
    target.mUserNameEt = null;
    target.mClearUserNameIv = null;
    target.mPasswordEt = null;
    target.mClearPasswordIv = null;
    target.mPasswordIv = null;
    target.passLl = null;
    target.codeLl = null;
    target.msgCodeEt = null;
    target.msgCodeIv = null;
    target.mGetSmCodeTv = null;
    target.codeGetLl = null;
    target.passwordLl = null;
    target.forgetPwdTv = null;
    target.isTongyi = null;

    // Each listener captures the target, so it is removed before the reference is dropped. This
    // cuts the link from the view back to the activity.
    mClearUserNameView.setOnClickListener(null);
    mClearUserNameView = null;
    mClearPasswordView.setOnClickListener(null);
    mClearPasswordView = null;
    mPasswordView.setOnClickListener(null);
    mPasswordView = null;
    mPassLlView.setOnClickListener(null);
    mPassLlView = null;
    mCodeLlView.setOnClickListener(null);
    mCodeLlView = null;
    mGetSmCodeView.setOnClickListener(null);
    mGetSmCodeView = null;
    mForgetPwdView.setOnClickListener(null);
    mForgetPwdView = null;
    mXieyillView.setOnClickListener(null);
    mXieyillView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mAgreementView.setOnClickListener(null);
    mAgreementView = null;
    mPrivacyPolicyView.setOnClickListener(null);
    mPrivacyPolicyView = null;
  }
}
