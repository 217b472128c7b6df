/*
 * Connects SubmitCommentActivity's annotated fields and its onClick handler to the views under a
 * given root. The constructor looks up each required id, casts the view to the field's type and
 * stores it on the target. For the eight clickable ids it also keeps the view in a private field
 * and installs a listener that forwards to target.onClick. unbind reverses all of this; it works
 * once, and a second call throws.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.widgets.EditTextWithScrollView;
import com.xl.ratingbar.MyRatingBar;

public class SubmitCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value also marks the binding as already
   * undone.
   */
  private SubmitCommentActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still reach them
   * to remove listeners after those fields are nulled.
   */
  private View commentTypeTvView;
  private View commentTypeLayoutView;
  private View commentBtnView;
  private View myCommentGoodTvView;
  private View myCommentNormalTvView;
  private View myCommentBadTvView;
  private View commentTypeNormalTvView;
  private View commentNameLayoutView;

  @UiThread
  public SubmitCommentActivity_ViewBinding(SubmitCommentActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and its
    // message names the field given here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.complaintEt = Utils.findRequiredViewAsType(source, R.id.complaintEt, "field 'complaintEt'", EditTextWithScrollView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Finds the view first and then casts it, so the same View object is used both for the field
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.comment_type_tv, "field 'commentTypeTv' and method 'onClick'");
    target.commentTypeTv = Utils.castView(view, R.id.comment_type_tv, "field 'commentTypeTv'", TextView.class);
    commentTypeTvView = view;
    // DebouncingOnClickListener drops a click that comes right after another one before
    // forwarding. It passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_type_layout, "field 'commentTypeLayout' and method 'onClick'");
    target.commentTypeLayout = Utils.castView(view, R.id.comment_type_layout, "field 'commentTypeLayout'", RelativeLayout.class);
    commentTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", TextView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentNameTv = Utils.findRequiredViewAsType(source, R.id.comment_name_tv, "field 'mCommentNameTv'", TextView.class);
    target.serviceBar = Utils.findRequiredViewAsType(source, R.id.service_bar, "field 'serviceBar'", MyRatingBar.class);
    target.securityBar = Utils.findRequiredViewAsType(source, R.id.security_bar, "field 'securityBar'", MyRatingBar.class);
    target.speedBar = Utils.findRequiredViewAsType(source, R.id.speed_bar, "field 'speedBar'", MyRatingBar.class);
    target.workRuleBar = Utils.findRequiredViewAsType(source, R.id.work_rule_bar, "field 'workRuleBar'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.my_comment_good_tv, "field 'myCommentGoodTv' and method 'onClick'");
    target.myCommentGoodTv = Utils.castView(view, R.id.my_comment_good_tv, "field 'myCommentGoodTv'", TextView.class);
    myCommentGoodTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment_normal_tv, "field 'myCommentNormalTv' and method 'onClick'");
    target.myCommentNormalTv = Utils.castView(view, R.id.my_comment_normal_tv, "field 'myCommentNormalTv'", TextView.class);
    myCommentNormalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment_bad_tv, "field 'myCommentBadTv' and method 'onClick'");
    target.myCommentBadTv = Utils.castView(view, R.id.my_comment_bad_tv, "field 'myCommentBadTv'", TextView.class);
    myCommentBadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_type_normal_tv, "field 'commentTypeNormalTv' and method 'onClick'");
    target.commentTypeNormalTv = Utils.castView(view, R.id.comment_type_normal_tv, "field 'commentTypeNormalTv'", TextView.class);
    commentTypeNormalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.securityTv = Utils.findRequiredViewAsType(source, R.id.security_tv, "field 'securityTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.workRuleTv = Utils.findRequiredViewAsType(source, R.id.work_rule_tv, "field 'workRuleTv'", TextView.class);
    // This id has no field on the target, only the click handler, so the view is kept just here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.comment_name_layout, "method 'onClick'");
    commentNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, because the rest of the method
    // still needs it.
    SubmitCommentActivity target = this.target;
    // A second call to unbind finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected even if this binding object stays
    // alive.
    target.titleBar = null;
    target.complaintEt = null;
    target.tvCount = null;
    target.text = null;
    target.commentTypeTv = null;
    target.commentTypeLayout = null;
    target.commentBtn = null;
    target.mCommentNameTv = null;
    target.serviceBar = null;
    target.securityBar = null;
    target.speedBar = null;
    target.workRuleBar = null;
    target.myCommentGoodTv = null;
    target.myCommentNormalTv = null;
    target.myCommentBadTv = null;
    target.commentTypeNormalTv = null;
    target.serviceTv = null;
    target.securityTv = null;
    target.speedTv = null;
    target.workRuleTv = null;

    // Removing the listeners stops clicks from reaching onClick after unbind. onClick would
    // otherwise run against fields that are now null, such as mCommentNameTv.
    commentTypeTvView.setOnClickListener(null);
    commentTypeTvView = null;
    commentTypeLayoutView.setOnClickListener(null);
    commentTypeLayoutView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    myCommentGoodTvView.setOnClickListener(null);
    myCommentGoodTvView = null;
    myCommentNormalTvView.setOnClickListener(null);
    myCommentNormalTvView = null;
    myCommentBadTvView.setOnClickListener(null);
    myCommentBadTvView = null;
    commentTypeNormalTvView.setOnClickListener(null);
    commentTypeNormalTvView = null;
    commentNameLayoutView.setOnClickListener(null);
    commentNameLayoutView = null;
  }
}
