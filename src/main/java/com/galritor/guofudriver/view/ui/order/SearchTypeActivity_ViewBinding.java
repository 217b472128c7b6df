/*
 * Binds SearchTypeActivity's title bar, search box, search text, layout, three period labels, time
 * picker row and time label to the activity's fields, and sends clicks on five views to the
 * activity's single onClick. The constructor does all finding and listener setup at once. unbind
 * then clears the fields and detaches the listeners. The two must come in that order and once
 * each, because a second unbind throws.
 */
package com.galritor.guofudriver.view.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class SearchTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null that unbind leaves here is how a
   * repeated unbind is detected.
   */
  private SearchTypeActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners it attached. The
   * activity fields are nulled separately.
   */
  private View weekTimeView;

  private View oneMonthTimeView;

  private View threeMonthTimeView;

  private View chooseTimeView;

  private View searchBtnView;

  @UiThread
  public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
    // Using the window's decor view as the search root lets every id in the activity's whole view
    // hierarchy be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTypeActivity_ViewBinding(final SearchTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description becomes part of that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    // Views that need both a field and a click handler are found as a plain View first, so the
    // same reference can be cast for the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.week_time, "field 'weekTime' and method 'onClick'");
    target.weekTime = Utils.castView(view, R.id.week_time, "field 'weekTime'", TextView.class);
    weekTimeView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_month_time, "field 'oneMonthTime' and method 'onClick'");
    target.oneMonthTime = Utils.castView(view, R.id.one_month_time, "field 'oneMonthTime'", TextView.class);
    oneMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_month_time, "field 'threeMonthTime' and method 'onClick'");
    target.threeMonthTime = Utils.castView(view, R.id.three_month_time, "field 'threeMonthTime'", TextView.class);
    threeMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time_tv, "field 'choose_time_tv' and method 'onClick'");
    target.choose_time_tv = Utils.castView(view, R.id.choose_time_tv, "field 'choose_time_tv'", RelativeLayout.class);
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    // The search button has a click handler but no activity field, so searchBtnView is the only
    // reference unbind has for it.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    searchBtnView = view;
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
    SearchTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second call fails at the check above instead of
    // running the clean-up again.
    this.target = null;

    target.titleBar = null;
    target.searchEt = null;
    target.searchTv = null;
    target.allLayout = null;
    target.weekTime = null;
    target.oneMonthTime = null;
    target.threeMonthTime = null;
    target.choose_time_tv = null;
    target.timeTv = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    weekTimeView.setOnClickListener(null);
    weekTimeView = null;
    oneMonthTimeView.setOnClickListener(null);
    oneMonthTimeView = null;
    threeMonthTimeView.setOnClickListener(null);
    threeMonthTimeView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
