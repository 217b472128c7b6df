/*
 * ButterKnife binding for FaceRecognitionActivity. It finds the title bar, and it hooks a click
 * listener on the "to face" view that calls onViewClicked. It keeps that view in a field so unbind
 * can remove the listener and clear the references.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity has no field for this view.
   */
  private View toFaceTv;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    // This lookup throws if the id is absent. The description names the method it serves, for the
    // error message.
    view = Utils.findRequiredView(source, R.id.to_face_tv, "method 'onViewClicked'");
    toFaceTv = view;
    // The debouncing listener drops repeat clicks that come in right after the first, which keeps
    // double taps from posting two token requests.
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
    FaceRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Detaching the listener stops the view from still holding a reference to the unbound
    // activity.
    toFaceTv.setOnClickListener(null);
    toFaceTv = null;
  }
}
