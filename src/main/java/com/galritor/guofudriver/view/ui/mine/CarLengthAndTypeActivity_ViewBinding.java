/*
 * Binds CarLengthAndTypeActivity's views to its fields by id and routes taps on the confirm view
 * to onViewClicked; unbind undoes both. The one-argument constructor binds against the activity's
 * decor view, while the two-argument one accepts any root view. Every lookup is required, so a
 * missing id or a wrong view type fails during binding rather than later.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class CarLengthAndTypeActivity_ViewBinding implements Unbinder {
  private CarLengthAndTypeActivity target;

  /**
   * This reference is kept so that unbind can still remove the click listener after the mOkTv
   * field is nulled.
   */
  private View okView;

  @UiThread
  public CarLengthAndTypeActivity_ViewBinding(CarLengthAndTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLengthAndTypeActivity_ViewBinding(final CarLengthAndTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mCarLengthRv = Utils.findRequiredViewAsType(source, R.id.car_length_rv, "field 'mCarLengthRv'", RecyclerView.class);
    target.mCarLengthEt = Utils.findRequiredViewAsType(source, R.id.car_length_et, "field 'mCarLengthEt'", EditText.class);
    target.mCarTypeRv = Utils.findRequiredViewAsType(source, R.id.car_type_rv, "field 'mCarTypeRv'", RecyclerView.class);
    target.mCarTypeEt = Utils.findRequiredViewAsType(source, R.id.car_type_et, "field 'mCarTypeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    okView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLengthAndTypeActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCarLengthRv = null;
    target.mCarLengthEt = null;
    target.mCarTypeRv = null;
    target.mCarTypeEt = null;
    target.mOkTv = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
