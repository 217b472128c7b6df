/*
 * Shows and submits a driver's identity and vehicle verification. On start it requests the stored
 * record from "personal/getDriverAttestation", and onSuccess fills the form and, for status 1, 2
 * or 3, shows the pending, approved or rejected layout. Tapping one of the six photo views opens a
 * camera/album sheet with a request code from 190 to 195; onActivityResult maps that code back to
 * a path field and preview. Submit validates the text and five of the six paths, builds a map, and
 * passes paths and map to the presenter's uploadFile for "personal/driverAttestation". Success on
 * that url switches the screen to pending. State shared across these steps is the last fetched
 * entity, whose id is resent, and the path fields, which only photo picks fill.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.NoFastClickUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.entity.mine.RealNameAuthenticationEntity;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthentication.RealNameAuthenticationContract;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthentication.RealNameAuthenticationModel;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthentication.RealNameAuthenticationPresenter;
import com.galritor.guofudriver.widgets.NumberDecimalWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */
@ContentView(R.layout.mine_real_name_authentication)
public class RealNameAuthenticationActivity extends BaseMvpActivity<RealNameAuthenticationPresenter, RealNameAuthenticationModel>
        implements RealNameAuthenticationContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.card_numbers_et)
    EditText mCardNumbersEt;
    @BindView(R.id.license_number_et)
    EditText mLicenseNumberEt;
    @BindView(R.id.maximum_load_et)
    EditText mMaximumLoadEt;
    @BindView(R.id.front_photo_of_id_card_iv)
    ImageView mFrontPhotoOfIdCardIv;
    /**
     * Compressed local file path from the last pick for this image. Only onActivityResult sets it,
     * and submit requires it.
     */
    private String mFrontPhotoOfIdCardPath;

    @BindView(R.id.reverse_photo_of_id_card_iv)
    ImageView mReversePhotoOfIdCardIv;
    private String mReversePhotoOfIdCardPath;

    @BindView(R.id.driving_license_photo_iv)
    ImageView mDrivingLicensePhotoIv;
    private String mDrivingLicensePhotoPath;

    @BindView(R.id.photo_of_driving_license_iv)
    ImageView mPhotoOfDrivingLicenseIv;
    private String mPhotoOfDrivingLicensePath;

    @BindView(R.id.photos_of_compulsory_insurance_iv)
    ImageView mPhotosOfCompulsoryInsuranceIv;
    /**
     * Starts as an empty string rather than null. Submit does not check it and passes it to
     * uploadFile as is when no insurance photo was picked.
     */
    private String mPhotosOfCompulsoryInsurancePath = "";//保险证 非必须上传字段

    @BindView(R.id.qualification_cert_img_iv)
    ImageView mQualificationCertImgIv;
    private String mQualificationCertImgPath;

    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.hint_iv)
    ImageView mHintIv;

    @BindView(R.id.pass_ll)
    LinearLayout mPassLl;

    @BindView(R.id.pass_tv)
    TextView mPassTv;
    @BindView(R.id.hint_ll)
    LinearLayout mHintLl;

    @BindView(R.id.submit)
    TextView mSubmit;

    @Override
    protected void initPresenter() {
        // Gives the presenter its model and this activity as its view.
        mPresenter.setVM(mModel, this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mTitleBar, R.string.real_name_authentication);
        // The reply comes back to onSuccess or onError with this same url string, which is the
        // switch key there.
        mPresenter.post(HttpUtils.params(), "personal/getDriverAttestation");

        // The max-load text is sent unchanged as maxLoad on submit, so any input shaping happens
        // only in this watcher.
        NumberDecimalWatcher.setWatcher(mMaximumLoadEt);
    }

    @Override
    public void onSuccess(JSONObject data, String url) {
        // Dispatches on the url string given to post or uploadFile, so these labels must match
        // those request strings exactly.
        switch (url) {
            case "personal/getDriverAttestation":
                // Kept in a field so a later submit can send its id.
                entity = CJSON.getResults(data, RealNameAuthenticationEntity.class);
                if (entity != null) {
                    //保存认证状态
                    UserInfoEntity user = App.getLoginUser();
                    // Writes the new status back into the stored login user through App.setUser.
                    user.setAttestationType(entity.getAttestationType());
                    App.setUser(user);
                    //认证状态 ：1、待审核 2、审核通过 3、审核不通过
                    try {
                        // A value other than 1, 2 or 3 matches no case: visibility stays as
                        // inflated while the text fields below are still filled.
                        switch (entity.getAttestationType()) {
                            case 1:
                                //提示布局显示    按钮不显示
                                //提交认证
                                mHintLl.setVisibility(View.VISIBLE);
                                mHintTv.setText(R.string.hint_str1);
                                mPassLl.setVisibility(View.GONE);
                                mSubmit.setVisibility(View.GONE);
                                mHintIv.setImageResource(R.mipmap.inreview);
                                //数据加载
                                GlideUtils.loadImageNoCache(this, entity.getIdCardFront(), mFrontPhotoOfIdCardIv, R.color.white);
                                // Pending and approved show the server images but do not set the
                                // path fields, so those stay null unless new photos are picked.
                                GlideUtils.loadImageNoCache(this, entity.getIdCardVerso(), mReversePhotoOfIdCardIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getDrivingLicence(), mDrivingLicensePhotoIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getCarLicence(), mPhotoOfDrivingLicenseIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getInsurance(), mPhotosOfCompulsoryInsuranceIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getQualificationCertificate(), mQualificationCertImgIv, R.color.white);

                                break;
                            case 2:
                                //提示布局显示    按钮不显示
                                //完成认证
                                mHintLl.setVisibility(View.VISIBLE);
                                mHintTv.setText(R.string.hint_str2);
                                mPassLl.setVisibility(View.GONE);
                                mSubmit.setVisibility(View.GONE);
                                mHintIv.setImageResource(R.mipmap.success);
                                //数据加载
                                GlideUtils.loadImageNoCache(this, entity.getIdCardFront(), mFrontPhotoOfIdCardIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getIdCardVerso(), mReversePhotoOfIdCardIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getDrivingLicence(), mDrivingLicensePhotoIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getCarLicence(), mPhotoOfDrivingLicenseIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getInsurance(), mPhotosOfCompulsoryInsuranceIv, R.color.white);
                                GlideUtils.loadImageNoCache(this, entity.getQualificationCertificate(), mQualificationCertImgIv, R.color.white);
                                break;
                            case 3:
                                //提示布局PassLl 显示   按钮显示
                                mHintLl.setVisibility(View.GONE);
                                mPassLl.setVisibility(View.VISIBLE);
                                // The server remark is shown as the reason. The old images are not
                                // loaded here, so each required photo must be picked in this
                                // session before resubmitting.
                                mPassTv.setText(entity.getRemark());
                                mSubmit.setVisibility(View.VISIBLE);
                                mSubmit.setText("重新提交认证");
                                break;
                        }
                        // Runs after the status switch for every status, so the form always shows
                        // the stored values.
                        mNameEt.setText(entity.getRealName());
                        mIdCardEt.setText(entity.getIdCard());
                        mCardNumbersEt.setText(entity.getCarType());
                        mLicenseNumberEt.setText(entity.getCarId());
                        // Appending "" turns whatever getMaxLoad returns into its text form for
                        // the EditText.
                        mMaximumLoadEt.setText(entity.getMaxLoad() + "");
                    } catch (Exception e) {
                        // Any exception in the display code is printed and swallowed, which can
                        // leave the screen partly filled.
                        e.printStackTrace();
                    }

                }


                break;
            // Reply to a successful submission. Hiding submit stops a second send from this
            // screen.
            case "personal/driverAttestation":
                //提示布局显示（审核中）  按钮不显示
                mHintLl.setVisibility(View.VISIBLE);
                mHintTv.setText(R.string.hint_str1);
                mHintIv.setImageResource(R.mipmap.inreview);
                mPassLl.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 失败/异常
     *
     * @param msg 错误信息
     */
    @Override
    public void onError(String msg, String url) {
        // Errors for both urls only show a toast, and the form and layout are left as they were.
        showToast(msg);
    }

    //司机认证实体
    private RealNameAuthenticationEntity entity;

    /**
     * The generated binding routes all eight ids here. An id without a case below falls through
     * the switch with no effect.
     */
    @OnClick({R.id.front_photo_of_id_card_iv, R.id.reverse_photo_of_id_card_iv, R.id.driving_license_photo_iv, R.id.photo_of_driving_license_iv, R.id.photos_of_compulsory_insurance_iv,
            R.id.qualification_cert_img_iv, R.id.hint_ll, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.front_photo_of_id_card_iv://身份证正面
                // Codes 190 to 195 tell onActivityResult which path field and ImageView the pick
                // belongs to, so the two switches must stay in step.
                updateImg(190);
                break;
            case R.id.reverse_photo_of_id_card_iv://身份证反面
                updateImg(191);
                break;
            case R.id.driving_license_photo_iv://驾驶证
                updateImg(192);
                break;
            case R.id.photo_of_driving_license_iv://行驶证
                updateImg(193);
                break;
            case R.id.photos_of_compulsory_insurance_iv://保险证
                updateImg(194);
                break;
            case R.id.qualification_cert_img_iv://从业资格证
                updateImg(195);
                break;
            case R.id.submit:


                // A rapid repeat tap returns here, before any validation or upload.
                if (NoFastClickUtils.isFastClick()) return;
                String name = mNameEt.getText().toString();
                // Checks run in form order and stop at the first failure with a single toast.
                if (StringUtils.isEmpty(name)) {
                    showToast("真实姓名不能为空");
                    return;
                }

                String idCard = mIdCardEt.getText().toString();
                if (StringUtils.isEmpty(idCard)) {
                    showToast("身份证号码不能为空");
                    return;
                }
                // Only lengths 15 and 18 pass, and characters are not inspected. For example, a
                // 17-character entry is rejected.
                if (idCard.length() != 15 && idCard.length() != 18) {
                    showToast("身份证号码错误");
                    return;
                }

                String carType = mCardNumbersEt.getText().toString();
                if (StringUtils.isEmpty(carType)) {
                    showToast("车辆类型不能为空");
                    return;
                }

                String carId = mLicenseNumberEt.getText().toString();
                if (StringUtils.isEmpty(carId)) {
                    showToast("车牌号不能为空");
                    return;
                } else if (!carId.equals(carId.toUpperCase())) {
                    showToast("车牌号内字母必须大写");
                    return;
                }

                String maxLoad = mMaximumLoadEt.getText().toString();
                if (StringUtils.isEmpty(maxLoad)) {
                    showToast("最大载重不能为空");
                    return;
                }

                // Photo checks come after all text checks, and each needs a path set by
                // onActivityResult.
                if (StringUtils.isEmpty(mFrontPhotoOfIdCardPath)) {
                    showToast("身份证正面照片不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mReversePhotoOfIdCardPath)) {
                    showToast("身份证反面照片不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mDrivingLicensePhotoPath)) {
                    showToast("驾驶证照片不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mPhotoOfDrivingLicensePath)) {
                    showToast("行驶证照片不能为空");
                    return;
                }
                //保险证照片为非必须上传字段
                if (StringUtils.isEmpty(mQualificationCertImgPath)) {
                    showToast("从业资格证照片不能为空");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                // The id is added only when a record was fetched, so without an entity no id is
                // sent.
                if (entity != null)
                    map.put("id", entity.getId());
                map.put("realName", name);
                map.put("idCard", idCard);
                map.put("carType", carType);
                map.put("carId", carId);
                // Sent as the raw field string, not parsed to a number.
                map.put("maxLoad", maxLoad);

                // The six paths go in fixed positional order, and the insurance path may be "".
                // The result returns to onSuccess under this url.
                mPresenter.uploadFile("personal/driverAttestation", mFrontPhotoOfIdCardPath, mReversePhotoOfIdCardPath,
                        mDrivingLicensePhotoPath, mPhotoOfDrivingLicensePath, mPhotosOfCompulsoryInsurancePath,
                        mQualificationCertImgPath, map);
                break;
        }
    }

    /**
     * 选择图片来源（拍照或相册）
     *
     * @param requestCode 选择结果回调的请求码
     */
    private void updateImg(int requestCode) {
        // Both sheet items pass the same requestCode, so either route ends in onActivityResult
        // with it.
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int items, Dialog dialog) {
                                PictureSelectorUtils.takeCompressedPhoto(RealNameAuthenticationActivity.this, requestCode);
                            }
                        })
                .addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int items, Dialog dialog) {
                                PictureSelectorUtils.chooseCompressedPhoto(RealNameAuthenticationActivity.this, requestCode);
                            }
                        })
                .setCanceledOnTouchOutside(false)
                .setCancleable(true)
                .show();
    }

    /**
     * Holds the latest picker result; only its first item is read.
     */
    private List<LocalMedia> selectList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent there is nothing to parse, so the method stops before calling
        // PictureSelector.
        if (data == null || data.equals("")) return;
        // 图片、视频、音频选择结果回调
        selectList = PictureSelector.obtainMultipleResult(data);
        // A null or empty selection leaves every path and preview unchanged.
        if (CollectionUtils.isNullOrEmpty(selectList)) {
            return;
        }
        // Only RESULT_OK is handled; any other result code keeps the previous path for that image.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 190://身份证正面
                        // Stores the compressed path, which is also the file submit uploads, taken
                        // from the first selected item only.
                        mFrontPhotoOfIdCardPath = selectList.get(0).getCompressPath();
                        // The preview uses upload_img_hint as the placeholder, unlike the white
                        // placeholder used for server images in onSuccess.
                        GlideUtils.loadImageNoCache(this, mFrontPhotoOfIdCardPath, mFrontPhotoOfIdCardIv, R.mipmap.upload_img_hint);
                        break;
                    case 191://身份证反面
                        mReversePhotoOfIdCardPath = selectList.get(0).getCompressPath();
                        GlideUtils.loadImageNoCache(this, mReversePhotoOfIdCardPath, mReversePhotoOfIdCardIv, R.mipmap.upload_img_hint);
                        break;
                    case 192://驾驶证
                        mDrivingLicensePhotoPath = selectList.get(0).getCompressPath();
                        GlideUtils.loadImageNoCache(this, mDrivingLicensePhotoPath, mDrivingLicensePhotoIv, R.mipmap.upload_img_hint);
                        break;
                    case 193://行驶证
                        mPhotoOfDrivingLicensePath = selectList.get(0).getCompressPath();
                        GlideUtils.loadImageNoCache(this, mPhotoOfDrivingLicensePath, mPhotoOfDrivingLicenseIv, R.mipmap.upload_img_hint);
                        break;
                    case 194://保险证
                        mPhotosOfCompulsoryInsurancePath = selectList.get(0).getCompressPath();
                        GlideUtils.loadImageNoCache(this, mPhotosOfCompulsoryInsurancePath, mPhotosOfCompulsoryInsuranceIv, R.mipmap.upload_img_hint);
                        break;
                    case 195://从业资格证
                        mQualificationCertImgPath = selectList.get(0).getCompressPath();
                        GlideUtils.loadImageNoCache(this, mQualificationCertImgPath, mQualificationCertImgIv, R.mipmap.upload_img_hint);
                        break;
                }
                break;
        }
    }
}
