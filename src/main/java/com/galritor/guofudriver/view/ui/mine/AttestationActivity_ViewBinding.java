/*
 * Binds AttestationActivity's form to its layout. Twenty-one view fields are filled by id, and
 * eight of those views also get a DebouncingOnClickListener that passes the tapped view to the
 * activity's single onViewClicked handler. The clickable views are the four licence and
 * certificate images, the next button, updateFeckImg, scanIdLayout and commpany_name_layout. The
 * other fields are inputs, labels and layouts that receive no clicks here. unbind clears all
 * twenty-one fields and all eight listeners in one pass and throws if called a second time.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Keeps the eight clickable views in their own fields so unbind can remove their listeners without
 * looking them up again.
 */
public class AttestationActivity_ViewBinding implements Unbinder {
  private AttestationActivity target;

  private View view2131296555;

  private View view2131296556;

  private View view2131297207;

  private View view2131297208;

  private View view2131296801;

  private View view2131297191;

  private View view2131296956;

  private View view2131296490;

  @UiThread
  public AttestationActivity_ViewBinding(AttestationActivity target) {
    // Defaults the root to the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationActivity_ViewBinding(final AttestationActivity target, View source) {
    this.target = target;

    View view;
    // The text inputs are bound by type only and get no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mCardNumbersEt = Utils.findRequiredViewAsType(source, R.id.card_numbers_et, "field 'mCardNumbersEt'", EditText.class);
    // The image views are first fetched as plain views, so the same view can be cast into its
    // field and also be given a listener.
    view = Utils.findRequiredView(source, R.id.driving_licence_a_iv, "field 'mDrivingLicenceAIv' and method 'onViewClicked'");
    target.mDrivingLicenceAIv = Utils.castView(view, R.id.driving_licence_a_iv, "field 'mDrivingLicenceAIv'", ImageView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_licence_b_iv, "field 'mDrivingLicenceBIv' and method 'onViewClicked'");
    target.mDrivingLicenceBIv = Utils.castView(view, R.id.driving_licence_b_iv, "field 'mDrivingLicenceBIv'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_certificate_a_iv, "field 'mVehicleCertificateAIv' and method 'onViewClicked'");
    target.mVehicleCertificateAIv = Utils.castView(view, R.id.vehicle_certificate_a_iv, "field 'mVehicleCertificateAIv'", ImageView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_certificate_b_iv, "field 'mVehicleCertificateBIv' and method 'onViewClicked'");
    target.mVehicleCertificateBIv = Utils.castView(view, R.id.vehicle_certificate_b_iv, "field 'mVehicleCertificateBIv'", ImageView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mNextTv is both a field and a click target, like the images above.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels are bound for display only; taps on them are not routed to onViewClicked.
    target.attestatinRemind = Utils.findRequiredViewAsType(source, R.id.attestatin_remind, "field 'attestatinRemind'", TextView.class);
    target.faceTv = Utils.findRequiredViewAsType(source, R.id.face_tv, "field 'faceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_feck_img, "field 'updateFeckImg' and method 'onViewClicked'");
    target.updateFeckImg = Utils.castView(view, R.id.update_feck_img, "field 'updateFeckImg'", ImageView.class);
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text10, right and text10layout are bound by type only, with no listener.
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 'text10'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.text10layout = Utils.findRequiredViewAsType(source, R.id.text10layout, "field 'text10layout'", LinearLayout.class);
    // scanIdLayout must be a RelativeLayout in the layout, or the cast check throws here.
    view = Utils.findRequiredView(source, R.id.scan_id_layout, "field 'scanIdLayout' and method 'onViewClicked'");
    target.scanIdLayout = Utils.castView(view, R.id.scan_id_layout, "field 'scanIdLayout'", RelativeLayout.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // face_ocr and photo_img_layout are LinearLayouts kept only as fields.
    target.face_ocr = Utils.findRequiredViewAsType(source, R.id.face_ocr, "field 'face_ocr'", LinearLayout.class);
    target.photo_img_layout = Utils.findRequiredViewAsType(source, R.id.photo_img_layout, "field 'photo_img_layout'", LinearLayout.class);
    // commpany_name_layout is a clickable LinearLayout, while the EditText commpany_name gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.commpany_name_layout, "field 'commpany_name_layout' and method 'onViewClicked'");
    target.commpany_name_layout = Utils.castView(view, R.id.commpany_name_layout, "field 'commpany_name_layout'", LinearLayout.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two fields complete the set of twenty-one that unbind clears.
    target.tianxieinfo = Utils.findRequiredViewAsType(source, R.id.tianxieinfo, "field 'tianxieinfo'", LinearLayout.class);
    target.commpany_name = Utils.findRequiredViewAsType(source, R.id.commpany_name, "field 'commpany_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestationActivity target = this.target;
    // After the first unbind target is null, so another call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means activity code that runs after unbind finds null rather than
    // detached views.
    target.mTitleBar = null;
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mCardNumbersEt = null;
    target.mDrivingLicenceAIv = null;
    target.mDrivingLicenceBIv = null;
    target.mVehicleCertificateAIv = null;
    target.mVehicleCertificateBIv = null;
    target.mNextTv = null;
    target.attestatinRemind = null;
    target.faceTv = null;
    target.updateFeckImg = null;
    target.text10 = null;
    target.right = null;
    target.text10layout = null;
    target.scanIdLayout = null;
    target.face_ocr = null;
    target.photo_img_layout = null;
    target.commpany_name_layout = null;
    target.tianxieinfo = null;
    target.commpany_name = null;

    // Each of the eight click views loses its listener and is then dropped, so its anonymous
    // listener no longer keeps the activity reachable from the view.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
