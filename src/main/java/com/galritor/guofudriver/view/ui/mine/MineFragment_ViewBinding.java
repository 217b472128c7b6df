/*
 * Connects MineFragment to the views of its inflated layout through Butter Knife. The constructor
 * looks up each view in source, stores the ones the fragment reads in its fields, and attaches one
 * debouncing click listener per clickable view. All of those listeners call the single
 * target.onViewClicked(View). The clickable views are also kept in this object's own fields so
 * unbind can later detach their listeners. The constructor runs once after the layout exists;
 * unbind may run once afterwards and clears both the fragment's fields and the listeners.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.widgets.CircleImageView;
import com.galritor.guofudriver.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MineFragment target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener. A separate
   * reference is kept even for views that also sit in a fragment field, because unbind nulls the
   * fragment fields before it touches listeners.
   */
  private View viewLicensePlateNumberTv;

  private View viewHeadImgIv;

  private View viewUserInfoRl;

  private View viewWithdrawLl;

  private View viewWithdrawDetailedLl;

  private View viewCarAuthentication;

  private View viewMineContractLayout;

  private View viewRealNameAuthentication;

  private View viewMyBankCard;

  private View viewUpdatePwd;

  private View viewAboutApp;

  private View viewFeedback;

  private View viewClearCache;

  private View viewSetIv;

  private View viewLegalNoticeLl;

  private View viewMyServiceLl;

  private View viewMineCommentLayout;

  private View viewCaozuoguanli;

  /**
   * Takes the fragment's root view as source; unlike the activity bindings there is no
   * one-argument form using a window's decor view. Every lookup is required, so a layout missing
   * any of these ids, or holding a view of another type, fails here with an exception whose text
   * is the description string.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is copied into its own view* field before the
    // next lookup overwrites it.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // Fetched untyped first because the same view serves both a field and the click method;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.license_plate_number_tv, "field 'mLicensePlateNumberTv' and method 'onViewClicked'");
    target.mLicensePlateNumberTv = Utils.castView(view, R.id.license_plate_number_tv, "field 'mLicensePlateNumberTv'", TextView.class);
    viewLicensePlateNumberTv = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same method with the clicked view, so
        // MineFragment has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.head_img_iv, "field 'mHeadImg'", CircleImageView.class);
    viewHeadImgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields but no listener, so they have no view* reference and unbind only
    // nulls the fragment field.
    target.mLi_ziliao = Utils.findRequiredViewAsType(source, R.id.li_ziliao, "field 'mLi_ziliao'", LinearLayout.class);
    target.mGeneralIncomeTv = Utils.findRequiredViewAsType(source, R.id.general_income_tv, "field 'mGeneralIncomeTv'", TextView.class);
    target.mBlanketOrderTv = Utils.findRequiredViewAsType(source, R.id.blanket_order_tv, "field 'mBlanketOrderTv'", TextView.class);
    target.ziliao_tv = Utils.findRequiredViewAsType(source, R.id.ziliao_tv, "field 'ziliao_tv'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'mMoneyText'", TextView.class);
    target.all_wallet_ll = Utils.findRequiredViewAsType(source, R.id.all_wallet_ll, "field 'all_wallet_ll'", LinearLayout.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
    // From here on the views are bound only for clicks; the fragment gets no field for them, only
    // the shared onViewClicked callback.
    view = Utils.findRequiredView(source, R.id.user_info_rl, "method 'onViewClicked'");
    viewUserInfoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_ll, "method 'onViewClicked'");
    viewWithdrawLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_detailed_ll, "method 'onViewClicked'");
    viewWithdrawDetailedLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_authentication, "method 'onViewClicked'");
    viewCarAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contract_layout, "method 'onViewClicked'");
    viewMineContractLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_authentication, "method 'onViewClicked'");
    viewRealNameAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card, "method 'onViewClicked'");
    viewMyBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd, "method 'onViewClicked'");
    viewUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app, "method 'onViewClicked'");
    viewAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_iv, "method 'onViewClicked'");
    viewSetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.legal_notice_ll, "method 'onViewClicked'");
    viewLegalNoticeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_ll, "method 'onViewClicked'");
    viewMyServiceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_comment_layout, "method 'onViewClicked'");
    viewMineCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.caozuoguanli, "method 'onViewClicked'");
    viewCaozuoguanli = view;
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
    // The target is taken into a local and this.target is cleared before anything else, so a
    // second call hits the null check and throws IllegalStateException instead of touching
    // already-cleared fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding views of a layout that is being discarded;
    // code in MineFragment that runs after this sees null.
    target.mTitleBar = null;
    target.mNameTv = null;
    target.mLicensePlateNumberTv = null;
    target.mCarTypeTv = null;
    target.mHeadImg = null;
    target.mLi_ziliao = null;
    target.mGeneralIncomeTv = null;
    target.mBlanketOrderTv = null;
    target.ziliao_tv = null;
    target.mMoneyText = null;
    target.all_wallet_ll = null;
    target.li = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    viewLicensePlateNumberTv.setOnClickListener(null);
    viewLicensePlateNumberTv = null;
    viewHeadImgIv.setOnClickListener(null);
    viewHeadImgIv = null;
    viewUserInfoRl.setOnClickListener(null);
    viewUserInfoRl = null;
    viewWithdrawLl.setOnClickListener(null);
    viewWithdrawLl = null;
    viewWithdrawDetailedLl.setOnClickListener(null);
    viewWithdrawDetailedLl = null;
    viewCarAuthentication.setOnClickListener(null);
    viewCarAuthentication = null;
    viewMineContractLayout.setOnClickListener(null);
    viewMineContractLayout = null;
    viewRealNameAuthentication.setOnClickListener(null);
    viewRealNameAuthentication = null;
    viewMyBankCard.setOnClickListener(null);
    viewMyBankCard = null;
    viewUpdatePwd.setOnClickListener(null);
    viewUpdatePwd = null;
    viewAboutApp.setOnClickListener(null);
    viewAboutApp = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewSetIv.setOnClickListener(null);
    viewSetIv = null;
    viewLegalNoticeLl.setOnClickListener(null);
    viewLegalNoticeLl = null;
    viewMyServiceLl.setOnClickListener(null);
    viewMyServiceLl = null;
    viewMineCommentLayout.setOnClickListener(null);
    viewMineCommentLayout = null;
    viewCaozuoguanli.setOnClickListener(null);
    viewCaozuoguanli = null;
  }
}
