/*
 * Wires the activity's views for the ButterKnife annotations. The constructor looks up each bound
 * id in the source view and assigns it to the matching activity field. For the eight clickable ids
 * it installs a DebouncingOnClickListener that forwards to onViewClicked, and keeps each of those
 * views in a private field. unbind first clears the target reference, then nulls every field and
 * detaches each listener, so a second call throws.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.galritor.guofudriver.R;

/**
 * Built with the activity, and kept until unbind clears the references it set.
 */
public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private RealNameAuthenticationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View frontPhotoOfIdCardView;

  private View reversePhotoOfIdCardView;

  private View drivingLicensePhotoView;

  private View photoOfDrivingLicenseView;

  private View photosOfCompulsoryInsuranceView;

  private View qualificationCertImgView;

  private View hintLlView;

  private View submitView;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, cast and listener setup.
    View view;
    // Fails when the id is missing or the view has another type. The string names the field in
    // that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardEt'", EditText.class);
    target.mCardNumbersEt = Utils.findRequiredViewAsType(source, R.id.card_numbers_et, "field 'mCardNumbersEt'", EditText.class);
    target.mLicenseNumberEt = Utils.findRequiredViewAsType(source, R.id.license_number_et, "field 'mLicenseNumberEt'", EditText.class);
    target.mMaximumLoadEt = Utils.findRequiredViewAsType(source, R.id.maximum_load_et, "field 'mMaximumLoadEt'", EditText.class);
    // Clickable views are found first and cast separately, so the lookup error can name both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.front_photo_of_id_card_iv, "field 'mFrontPhotoOfIdCardIv' and method 'onViewClicked'");
    target.mFrontPhotoOfIdCardIv = Utils.castView(view, R.id.front_photo_of_id_card_iv, "field 'mFrontPhotoOfIdCardIv'", ImageView.class);
    frontPhotoOfIdCardView = view;
    // Filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares onViewClicked, which tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse_photo_of_id_card_iv, "field 'mReversePhotoOfIdCardIv' and method 'onViewClicked'");
    target.mReversePhotoOfIdCardIv = Utils.castView(view, R.id.reverse_photo_of_id_card_iv, "field 'mReversePhotoOfIdCardIv'", ImageView.class);
    reversePhotoOfIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_license_photo_iv, "field 'mDrivingLicensePhotoIv' and method 'onViewClicked'");
    target.mDrivingLicensePhotoIv = Utils.castView(view, R.id.driving_license_photo_iv, "field 'mDrivingLicensePhotoIv'", ImageView.class);
    drivingLicensePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_of_driving_license_iv, "field 'mPhotoOfDrivingLicenseIv' and method 'onViewClicked'");
    target.mPhotoOfDrivingLicenseIv = Utils.castView(view, R.id.photo_of_driving_license_iv, "field 'mPhotoOfDrivingLicenseIv'", ImageView.class);
    photoOfDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos_of_compulsory_insurance_iv, "field 'mPhotosOfCompulsoryInsuranceIv' and method 'onViewClicked'");
    target.mPhotosOfCompulsoryInsuranceIv = Utils.castView(view, R.id.photos_of_compulsory_insurance_iv, "field 'mPhotosOfCompulsoryInsuranceIv'", ImageView.class);
    photosOfCompulsoryInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_cert_img_iv, "field 'mQualificationCertImgIv' and method 'onViewClicked'");
    target.mQualificationCertImgIv = Utils.castView(view, R.id.qualification_cert_img_iv, "field 'mQualificationCertImgIv'", ImageView.class);
    qualificationCertImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so only their fields are set and no private reference is kept.
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mHintIv = Utils.findRequiredViewAsType(source, R.id.hint_iv, "field 'mHintIv'", ImageView.class);
    target.mPassLl = Utils.findRequiredViewAsType(source, R.id.pass_ll, "field 'mPassLl'", LinearLayout.class);
    target.mPassTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'mPassTv'", TextView.class);
    // hint_ll gets the same forwarding listener as the photo views and submit.
    view = Utils.findRequiredView(source, R.id.hint_ll, "field 'mHintLl' and method 'onViewClicked'");
    target.mHintLl = Utils.castView(view, R.id.hint_ll, "field 'mHintLl'", LinearLayout.class);
    hintLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views, matching each field the constructor set.
    target.mTitleBar = null;
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mCardNumbersEt = null;
    target.mLicenseNumberEt = null;
    target.mMaximumLoadEt = null;
    target.mFrontPhotoOfIdCardIv = null;
    target.mReversePhotoOfIdCardIv = null;
    target.mDrivingLicensePhotoIv = null;
    target.mPhotoOfDrivingLicenseIv = null;
    target.mPhotosOfCompulsoryInsuranceIv = null;
    target.mQualificationCertImgIv = null;
    target.mHintTv = null;
    target.mHintIv = null;
    target.mPassLl = null;
    target.mPassTv = null;
    target.mHintLl = null;
    target.mSubmit = null;

    // Each listener is removed before the reference is dropped, so the views stop calling into the
    // activity.
    frontPhotoOfIdCardView.setOnClickListener(null);
    frontPhotoOfIdCardView = null;
    reversePhotoOfIdCardView.setOnClickListener(null);
    reversePhotoOfIdCardView = null;
    drivingLicensePhotoView.setOnClickListener(null);
    drivingLicensePhotoView = null;
    photoOfDrivingLicenseView.setOnClickListener(null);
    photoOfDrivingLicenseView = null;
    photosOfCompulsoryInsuranceView.setOnClickListener(null);
    photosOfCompulsoryInsuranceView = null;
    qualificationCertImgView.setOnClickListener(null);
    qualificationCertImgView = null;
    hintLlView.setOnClickListener(null);
    hintLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
