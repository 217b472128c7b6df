/*
 * Binds UploadPoundsSingleActivity's title bar and its five tappable views to the activity's
 * fields, and routes every tap on those five to onViewClicked. The activity's switch then tells
 * them apart by view id. The constructor finds the views and attaches the listeners, and unbind
 * later clears both. unbind may run only once.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class UploadPoundsSingleActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. unbind uses its null state to reject a second call.
   */
  private UploadPoundsSingleActivity target;

  /**
   * These view references are kept only so unbind can detach the click listeners from exactly the
   * views that received them.
   */
  private View jcbdIvView;

  private View ccbdIvView;

  private View okTvView;

  private View ccjlIvView;

  private View xiehuoIvView;

  @UiThread
  public UploadPoundsSingleActivity_ViewBinding(UploadPoundsSingleActivity target) {
    // Searching from the window's decor view covers the whole view hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPoundsSingleActivity_ViewBinding(final UploadPoundsSingleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // Each clickable view is looked up once and then cast for its field. The failure message names
    // both the field and the method, since either binding would break if the id were missing.
    view = Utils.findRequiredView(source, R.id.jcbd_iv, "field 'mJcbdIv' and method 'onViewClicked'");
    target.mJcbdIv = Utils.castView(view, R.id.jcbd_iv, "field 'mJcbdIv'", ImageView.class);
    jcbdIvView = view;
    // The debouncing listener ignores follow-up taps until it re-enables itself, which limits how
    // often one tap can open the photo sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccbd_iv, "field 'mCcbdIv' and method 'onViewClicked'");
    target.mCcbdIv = Utils.castView(view, R.id.ccbd_iv, "field 'mCcbdIv'", ImageView.class);
    ccbdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ccjl_iv is bound to onViewClicked like the others, so whatever that switch does for its id
    // decides its behaviour.
    view = Utils.findRequiredView(source, R.id.ccjl_iv, "field 'mCcjlIv' and method 'onViewClicked'");
    target.mCcjlIv = Utils.castView(view, R.id.ccjl_iv, "field 'mCcjlIv'", ImageView.class);
    ccjlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehuo_iv, "field 'xiehuo_iv' and method 'onViewClicked'");
    target.xiehuo_iv = Utils.castView(view, R.id.xiehuo_iv, "field 'xiehuo_iv'", ImageView.class);
    xiehuoIvView = view;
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
    UploadPoundsSingleActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mJcbdIv = null;
    target.mCcbdIv = null;
    target.mOkTv = null;
    target.mCcjlIv = null;
    target.xiehuo_iv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back at the activity.
    jcbdIvView.setOnClickListener(null);
    jcbdIvView = null;
    ccbdIvView.setOnClickListener(null);
    ccbdIvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
    ccjlIvView.setOnClickListener(null);
    ccjlIvView = null;
    xiehuoIvView.setOnClickListener(null);
    xiehuoIvView = null;
  }
}
