/*
 * Connects CarAttestationActivity to its layout. The constructor looks up every annotated view
 * into the activity's fields; four of them (the length row, energy row, plate-type row and commit
 * button) also get debounced click listeners that all call the same onClick, which tells them
 * apart by id. Those four views are also kept in this object's own fields so unbind can detach
 * their listeners. unbind then nulls every view field on the activity and can run only once.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Holds the activity until unbind, and the four clickable views whose listeners must be removed
 * later.
 */
public class CarAttestationActivity_ViewBinding implements Unbinder {
  private CarAttestationActivity target;

  /**
   * Each of these four fields is written once in the constructor and read only in unbind.
   */
  private View carlongRlView;

  private View energyTypeRlView;

  private View licensePlateRlView;

  private View commentBtnView;

  @UiThread
  public CarAttestationActivity_ViewBinding(CarAttestationActivity target) {
    // The decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAttestationActivity_ViewBinding(final CarAttestationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, and the
    // message names the field, so a layout change fails here rather than later in the activity.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.attestationTypeTv = Utils.findRequiredViewAsType(source, R.id.attestation_type_tv, "field 'attestationTypeTv'", TextView.class);
    target.attestationRl = Utils.findRequiredViewAsType(source, R.id.attestation_rl, "field 'attestationRl'", RelativeLayout.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.carRl = Utils.findRequiredViewAsType(source, R.id.car_rl, "field 'carRl'", RelativeLayout.class);
    target.vehicleLoadsEt = Utils.findRequiredViewAsType(source, R.id.vehicle_loads_et, "field 'vehicleLoadsEt'", EditText.class);
    target.vehicleLoadsRl = Utils.findRequiredViewAsType(source, R.id.vehicle_loads_rl, "field 'vehicleLoadsRl'", RelativeLayout.class);
    target.dlyszNoTv = Utils.findRequiredViewAsType(source, R.id.dlysz_no_tv, "field 'dlyszNoTv'", EditText.class);
    target.dlyszNoRl = Utils.findRequiredViewAsType(source, R.id.dlysz_no_rl, "field 'dlyszNoRl'", RelativeLayout.class);
    target.carlongEt = Utils.findRequiredViewAsType(source, R.id.carlong_et, "field 'carlongEt'", TextView.class);
    // Views that are both fields and click targets are first found as plain View and then cast
    // with castView, which checks the type and reports the field name if it is wrong.
    view = Utils.findRequiredView(source, R.id.carlong_rl, "field 'carlongRl' and method 'onClick'");
    target.carlongRl = Utils.castView(view, R.id.carlong_rl, "field 'carlongRl'", RelativeLayout.class);
    carlongRlView = view;
    // Butter Knife's debouncing listener drops extra taps that arrive before it re-enables, so a
    // quick double tap on commit does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_type_rl, "field 'energyTypeRl' and method 'onClick'");
    target.energyTypeRl = Utils.castView(view, R.id.energy_type_rl, "field 'energyTypeRl'", RelativeLayout.class);
    energyTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.energyTypeEt = Utils.findRequiredViewAsType(source, R.id.energy_type_et, "field 'energyTypeEt'", TextView.class);
    target.licensePlateEt = Utils.findRequiredViewAsType(source, R.id.license_plate_et, "field 'licensePlateEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.license_plate_rl, "field 'licensePlateRl' and method 'onClick'");
    target.licensePlateRl = Utils.castView(view, R.id.license_plate_rl, "field 'licensePlateRl'", RelativeLayout.class);
    licensePlateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalMassEt = Utils.findRequiredViewAsType(source, R.id.total_mass_et, "field 'totalMassEt'", EditText.class);
    target.totalMassRl = Utils.findRequiredViewAsType(source, R.id.total_mass_rl, "field 'totalMassRl'", RelativeLayout.class);
    target.recordNoEt = Utils.findRequiredViewAsType(source, R.id.record_no_et, "field 'recordNoEt'", EditText.class);
    target.recordNoRl = Utils.findRequiredViewAsType(source, R.id.record_no_rl, "field 'recordNoRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onClick'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", TextView.class);
    commentBtnView = view;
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
    CarAttestationActivity target = this.target;
    // target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind and
    // touches them will throw NullPointerException.
    target.titleBar = null;
    target.attestationTypeTv = null;
    target.attestationRl = null;
    target.carNoTv = null;
    target.carRl = null;
    target.vehicleLoadsEt = null;
    target.vehicleLoadsRl = null;
    target.dlyszNoTv = null;
    target.dlyszNoRl = null;
    target.carlongEt = null;
    target.carlongRl = null;
    target.energyTypeRl = null;
    target.energyTypeEt = null;
    target.licensePlateEt = null;
    target.licensePlateRl = null;
    target.totalMassEt = null;
    target.totalMassRl = null;
    target.recordNoEt = null;
    target.recordNoRl = null;
    target.commentBtn = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous listeners; the saved view references are then dropped as well.
    carlongRlView.setOnClickListener(null);
    carlongRlView = null;
    energyTypeRlView.setOnClickListener(null);
    energyTypeRlView = null;
    licensePlateRlView.setOnClickListener(null);
    licensePlateRlView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
  }
}
