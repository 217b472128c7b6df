/*
 * Binds ContractActivity's eight view fields by id and sends clicks on the contract image, the
 * code label and the confirm label to onViewClicked. Lookups run against a given source view, or
 * against the window's decor view in the one-argument constructor. Each of the three clickable
 * views is kept in a field so that unbind can clear its listener after nulling every bound field
 * on the activity.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galritor.guofudriver.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View contractImgView;

  private View getSmCodeView;

  private View okView;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Searching the decor view needs the content layout to be set already, otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // The view is looked up once as a plain View for the listener and then cast for the typed
    // field, and a wrong type throws with the field named in the message.
    view = Utils.findRequiredView(source, R.id.contract_img_iv, "field 'mContractImgIv' and method 'onViewClicked'");
    target.mContractImgIv = Utils.castView(view, R.id.contract_img_iv, "field 'mContractImgIv'", SubsamplingScaleImageView.class);
    contractImgView = view;
    // The zoomable image view takes the click listener itself, so tapping the contract reaches the
    // same onViewClicked as the two labels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler need only the typed lookup.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mMsmCodeEt = Utils.findRequiredViewAsType(source, R.id.msm_code_et, "field 'mMsmCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sm_code_tv, "field 'mGetSmCodeTv' and method 'onViewClicked'");
    target.mGetSmCodeTv = Utils.castView(view, R.id.get_sm_code_tv, "field 'mGetSmCodeTv'", TextView.class);
    getSmCodeView = view;
    // A second tap arriving before the first has been handled is ignored, so a fast double tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mBaseLl = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'mBaseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mContractImgIv = null;
    target.mPhoneTv = null;
    target.mMsmCodeEt = null;
    // Once this is null, MyHandler's null checks make any tick that arrives later do nothing.
    target.mGetSmCodeTv = null;
    target.mOkTv = null;
    target.mLl = null;
    target.mBaseLl = null;

    // Removing the listeners drops their references to the activity.
    contractImgView.setOnClickListener(null);
    contractImgView = null;
    getSmCodeView.setOnClickListener(null);
    getSmCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
