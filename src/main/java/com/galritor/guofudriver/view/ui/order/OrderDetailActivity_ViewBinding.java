/*
 * Wires the views of the order detail screen to fields of an OrderDetailActivity and routes clicks
 * on eleven of them to that activity's onViewClicked. The constructor looks up each view by
 * resource id under a root view and stores it on the target. For each clickable view it also
 * attaches a debouncing listener and keeps its own reference to that view. unbind reverses this:
 * it clears the target's view fields, detaches each listener through the kept references and drops
 * them. Calls must go construct once, then unbind at most once, because a second unbind throws.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.common.springview.widget.SpringView;
import com.galritor.guofudriver.R;

/**
 * Instances are single-use: the target reference is set in the constructor and cleared by the
 * first unbind, and that null is how a repeated unbind is detected.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * This and the other ten View fields hold each view that received a click listener, so unbind
   * can still detach the listeners after it has nulled the matching fields on the target.
   */
  private View mContactTheOwnerTv1View;

  private View mOrderReceivingView;

  private View mContactTheOwnerTv2View;

  private View mLogisticsContractView;

  private View mNavigationToStartView;

  private View mOrderForAccountTv2View;

  private View mNavigationToEndView;

  private View mReachDestinationView;

  private View mCargoDispatchInformationView;

  private View mDestinationInformationView;

  private View mBillingInfoView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it carries the raw View from lookup through the cast, the
    // caching in a binding field and the listener registration.
    View view;
    // Display-only fields use findRequiredViewAsType, which does the lookup and the type check in
    // one call and attaches no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_tv, "field 'mOrderTypeTv'", TextView.class);
    target.mOriginTv = Utils.findRequiredViewAsType(source, R.id.origin_tv, "field 'mOriginTv'", TextView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mTerminusTv = Utils.findRequiredViewAsType(source, R.id.terminus_tv, "field 'mTerminusTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.contact_the_owner_tv1, "field 'mContactTheOwnerTv1' and method 'onViewClicked'");
    // Casting the view already found checks its type without a second search; the uncast view is
    // the one cached and given the listener.
    target.mContactTheOwnerTv1 = Utils.castView(view, R.id.contact_the_owner_tv1, "field 'mContactTheOwnerTv1'", TextView.class);
    mContactTheOwnerTv1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven clickable views forward to this one handler and pass the clicked view, so the
        // handler has to tell them apart, for example by its id. Adding a clickable view here
        // therefore needs a matching case in the activity.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_receiving_tv, "field 'mOrderReceivingTv' and method 'onViewClicked'");
    target.mOrderReceivingTv = Utils.castView(view, R.id.order_receiving_tv, "field 'mOrderReceivingTv'", TextView.class);
    mOrderReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Container layouts such as this one are bound only as fields, with no listener and no cached
    // view, so unbind only has to null them.
    target.mOrderWaitingLl = Utils.findRequiredViewAsType(source, R.id.order_waiting_ll, "field 'mOrderWaitingLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.contact_the_owner_tv2, "field 'mContactTheOwnerTv2' and method 'onViewClicked'");
    target.mContactTheOwnerTv2 = Utils.castView(view, R.id.contact_the_owner_tv2, "field 'mContactTheOwnerTv2'", TextView.class);
    mContactTheOwnerTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logistics_contract_tv, "field 'mLogisticsContractTv' and method 'onViewClicked'");
    target.mLogisticsContractTv = Utils.castView(view, R.id.logistics_contract_tv, "field 'mLogisticsContractTv'", TextView.class);
    mLogisticsContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_to_start_tv, "field 'mNavigationToStartTv' and method 'onViewClicked'");
    target.mNavigationToStartTv = Utils.castView(view, R.id.navigation_to_start_tv, "field 'mNavigationToStartTv'", TextView.class);
    mNavigationToStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_for_account_tv2, "field 'mOrderForAccountTv2' and method 'onViewClicked'");
    target.mOrderForAccountTv2 = Utils.castView(view, R.id.order_for_account_tv2, "field 'mOrderForAccountTv2'", TextView.class);
    mOrderForAccountTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mOrderMakeCargoLl = Utils.findRequiredViewAsType(source, R.id.order_make_cargo_ll, "field 'mOrderMakeCargoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_to_end_tv, "field 'mNavigationToEndTv' and method 'onViewClicked'");
    target.mNavigationToEndTv = Utils.castView(view, R.id.navigation_to_end_tv, "field 'mNavigationToEndTv'", TextView.class);
    mNavigationToEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reach_destination_tv, "field 'mReachDestinationTv' and method 'onViewClicked'");
    target.mReachDestinationTv = Utils.castView(view, R.id.reach_destination_tv, "field 'mReachDestinationTv'", TextView.class);
    mReachDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mOrderInTransitLl = Utils.findRequiredViewAsType(source, R.id.order_in_transit_ll, "field 'mOrderInTransitLl'", LinearLayout.class);
    target.mCargoWeightTv = Utils.findRequiredViewAsType(source, R.id.cargo_weight_tv, "field 'mCargoWeightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cargo_dispatch_information_tv, "field 'mCargoDispatchInformationTv' and method 'onViewClicked'");
    target.mCargoDispatchInformationTv = Utils.castView(view, R.id.cargo_dispatch_information_tv, "field 'mCargoDispatchInformationTv'", TextView.class);
    mCargoDispatchInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCargoDispatchInformationLl = Utils.findRequiredViewAsType(source, R.id.cargo_dispatch_information_ll, "field 'mCargoDispatchInformationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.destination_information_tv, "field 'mDestinationInformationTv' and method 'onViewClicked'");
    target.mDestinationInformationTv = Utils.castView(view, R.id.destination_information_tv, "field 'mDestinationInformationTv'", TextView.class);
    mDestinationInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDestinationInformationLl = Utils.findRequiredViewAsType(source, R.id.destination_information_ll, "field 'mDestinationInformationLl'", LinearLayout.class);
    target.mSettledPaymentTv = Utils.findRequiredViewAsType(source, R.id.settled_payment_tv, "field 'mSettledPaymentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.billing_info_tv, "field 'mBillingInfoTv' and method 'onViewClicked'");
    target.mBillingInfoTv = Utils.castView(view, R.id.billing_info_tv, "field 'mBillingInfoTv'", TextView.class);
    mBillingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBillingInfoLl = Utils.findRequiredViewAsType(source, R.id.billing_info_ll, "field 'mBillingInfoLl'", LinearLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'mSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    OrderDetailActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing, which makes a
    // double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means the binding counts as cleared even if a
    // later step throws.
    this.target = null;

    // All 28 view fields on the activity are nulled so it keeps no references to views of the
    // torn-down layout; code that reads them after unbind sees null.
    target.mTitleBar = null;
    target.mOrderTypeTv = null;
    target.mOriginTv = null;
    target.mOrderNoTv = null;
    target.mTerminusTv = null;
    target.mTimeTv = null;
    target.mWeightTv = null;
    target.mPriceTv = null;
    target.mContactTheOwnerTv1 = null;
    target.mOrderReceivingTv = null;
    target.mOrderWaitingLl = null;
    target.mContactTheOwnerTv2 = null;
    target.mLogisticsContractTv = null;
    target.mNavigationToStartTv = null;
    target.mOrderForAccountTv2 = null;
    target.mOrderMakeCargoLl = null;
    target.mNavigationToEndTv = null;
    target.mReachDestinationTv = null;
    target.mOrderInTransitLl = null;
    target.mCargoWeightTv = null;
    target.mCargoDispatchInformationTv = null;
    target.mCargoDispatchInformationLl = null;
    target.mDestinationInformationTv = null;
    target.mDestinationInformationLl = null;
    target.mSettledPaymentTv = null;
    target.mBillingInfoTv = null;
    target.mBillingInfoLl = null;
    target.mSpringView = null;

    // Listeners are removed through the binding's own references because the target fields were
    // nulled above. Removing each listener also drops that anonymous listener's captured reference
    // to the activity.
    mContactTheOwnerTv1View.setOnClickListener(null);
    mContactTheOwnerTv1View = null;
    mOrderReceivingView.setOnClickListener(null);
    mOrderReceivingView = null;
    mContactTheOwnerTv2View.setOnClickListener(null);
    mContactTheOwnerTv2View = null;
    mLogisticsContractView.setOnClickListener(null);
    mLogisticsContractView = null;
    mNavigationToStartView.setOnClickListener(null);
    mNavigationToStartView = null;
    mOrderForAccountTv2View.setOnClickListener(null);
    mOrderForAccountTv2View = null;
    mNavigationToEndView.setOnClickListener(null);
    mNavigationToEndView = null;
    mReachDestinationView.setOnClickListener(null);
    mReachDestinationView = null;
    mCargoDispatchInformationView.setOnClickListener(null);
    mCargoDispatchInformationView = null;
    mDestinationInformationView.setOnClickListener(null);
    mDestinationInformationView = null;
    mBillingInfoView.setOnClickListener(null);
    mBillingInfoView = null;
  }
}
