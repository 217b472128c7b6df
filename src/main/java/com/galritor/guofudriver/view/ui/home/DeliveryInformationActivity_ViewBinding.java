/*
 * ButterKnife binding for DeliveryInformationActivity. It assigns the title bar and the two slip
 * image views, and gives those two views and the confirm button debounced click listeners that all
 * call onViewClicked. Each clickable view is also kept in a field, so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.galritor.guofudriver.view.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class DeliveryInformationActivity_ViewBinding implements Unbinder {
  private DeliveryInformationActivity target;

  private View view2131296657;

  private View view2131296871;

  private View view2131296494;

  @UiThread
  public DeliveryInformationActivity_ViewBinding(DeliveryInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryInformationActivity_ViewBinding(final DeliveryInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // The view is both a field and a click target. findRequiredView fetches it untyped, and
    // castView then checks its type, naming the field in any error.
    view = Utils.findRequiredView(source, R.id.in_pounds_single_iv, "field 'mInPoundsSingleIv' and method 'onViewClicked'");
    target.mInPoundsSingleIv = Utils.castView(view, R.id.in_pounds_single_iv, "field 'mInPoundsSingleIv'", ImageView.class);
    view2131296657 = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has been handled
    // in the same main-loop pass. This keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_pounds_single_iv, "field 'mPlayPoundsSingleIv' and method 'onViewClicked'");
    target.mPlayPoundsSingleIv = Utils.castView(view, R.id.play_pounds_single_iv, "field 'mPlayPoundsSingleIv'", ImageView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field in the activity. This reference exists only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_arrival_destination_tv, "method 'onViewClicked'");
    view2131296494 = view;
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
    DeliveryInformationActivity target = this.target;
    // A cleared target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInPoundsSingleIv = null;
    target.mPlayPoundsSingleIv = null;

    // Each listener captures the activity, so removing it keeps the views from holding the
    // activity after unbinding.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
