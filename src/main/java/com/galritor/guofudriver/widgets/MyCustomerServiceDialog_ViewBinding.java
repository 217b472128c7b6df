/*
 * Links MyCustomerServiceDialog's views: it sets the mPhoneTv field and routes taps on phone_ll
 * and close_iv to the dialog's onViewClicked, passing the tapped view so the one method can tell
 * the two apart. ButterKnife's DebouncingOnClickListener ignores a tap that comes too soon after
 * another. The two clickable views are kept in fields so unbind can remove their listeners; unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.galritor.guofudriver.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galritor.guofudriver.R;

public class MyCustomerServiceDialog_ViewBinding implements Unbinder {
  private MyCustomerServiceDialog target;

  private View mPhoneLlView;

  private View mCloseIvView;

  @UiThread
  public MyCustomerServiceDialog_ViewBinding(MyCustomerServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerServiceDialog_ViewBinding(final MyCustomerServiceDialog target, View source) {
    this.target = target;

    View view;
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'onViewClicked'");
    mPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    mCloseIvView = view;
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
    MyCustomerServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous
    // listeners, and nulling the fields drops this binding's references to the views.
    mPhoneLlView.setOnClickListener(null);
    mPhoneLlView = null;
    mCloseIvView.setOnClickListener(null);
    mCloseIvView = null;
  }
}
