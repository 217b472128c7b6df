/*
 * Collects a driver's attestation (name, ID number, plate number, logistics company and four
 * licence photos), posts the text fields and, on success, moves on to FaceRecognitionActivity. The
 * company name arrives as a SelectLogisticsCompanyEntity through EventBus after
 * ChooseLogisticsCompanyActivity is opened with this screen's type. Each photo is picked through a
 * camera-or-album sheet whose request code, 196 to 199, routes the result in onActivityResult,
 * where the path is stored, previewed and uploaded at once. The final post carries only the four
 * text fields, so the photos reach the server only through those earlier uploads.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.entity.mine.SelectLogisticsCompanyEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证中心: the driver's details, the logistics company (chosen in ChooseLogisticsCompanyActivity)
 * and the licence photos, then the face check in FaceRecognitionActivity.
 */
@ContentView(R.layout.mine_attestation_activity)
public class AttestationActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.id_card_et)
    EditText mIdCardEt;
    @BindView(R.id.card_numbers_et)
    EditText mCardNumbersEt;
    @BindView(R.id.driving_licence_a_iv)
    ImageView mDrivingLicenceAIv;
    @BindView(R.id.driving_licence_b_iv)
    ImageView mDrivingLicenceBIv;
    @BindView(R.id.vehicle_certificate_a_iv)
    ImageView mVehicleCertificateAIv;
    @BindView(R.id.vehicle_certificate_b_iv)
    ImageView mVehicleCertificateBIv;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.attestatin_remind)
    TextView attestatinRemind;
    @BindView(R.id.face_tv)
    TextView faceTv;
    @BindView(R.id.update_feck_img)
    ImageView updateFeckImg;
    @BindView(R.id.text10)
    TextView text10;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.text10layout)
    LinearLayout text10layout;
    @BindView(R.id.scan_id_layout)
    RelativeLayout scanIdLayout;
    @BindView(R.id.face_ocr)
    LinearLayout face_ocr;
    @BindView(R.id.photo_img_layout)
    LinearLayout photo_img_layout;
    @BindView(R.id.commpany_name_layout)
    LinearLayout commpany_name_layout;
    @BindView(R.id.tianxieinfo)
    LinearLayout tianxieinfo;
    @BindView(R.id.commpany_name)
    EditText commpany_name;

    /**
     * Passed on to ChooseLogisticsCompanyActivity, which tags the chosen company with it; only a
     * company with this tag is taken.
     */
    private int type;

    private String mDrivingLicenceAPath;
    private String mDrivingLicenceBPath;
    private String mVehicleCertificateAPath;
    private String mVehicleCertificateBPath;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "认证中心");
        // Falls back to 1 when the launching Intent has no "type" extra; setLogisticsCompany
        // compares against this value, and the bundle for the company picker carries it.
        type = getIntent().getIntExtra("type", 1);
    }

    /**
     * Runs on the main thread because it writes to an EditText. An event with a different type
     * leaves the field unchanged, while a matching one overwrites whatever name is already there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLogisticsCompany(SelectLogisticsCompanyEntity company) {
        if (company.getType() == type) {
            commpany_name.setText(company.getCompanyName());
        }
    }

    @Override
    public void onSuccess(JSONObject result, String url) {
        // Only the attestation url is handled; a success for any other url does nothing here.
        switch (url) {
            case "personal/driverInfoAttestation":
                // 资料已提交，下一步人脸识别
                startNewActivity(FaceRecognitionActivity.class);
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        // A failure only shows a toast; no field or stored photo path is cleared, so the form can
        // be sent again exactly as it was filled.
        showToast(msg);
    }

    @OnClick({R.id.driving_licence_a_iv, R.id.driving_licence_b_iv, R.id.vehicle_certificate_a_iv, R.id.vehicle_certificate_b_iv,
            R.id.next_tv, R.id.update_feck_img, R.id.scan_id_layout, R.id.commpany_name_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driving_licence_a_iv://驾驶证主页
                // The request code chosen here comes back in onActivityResult and decides which
                // photo slot and which upload field name the picked image goes to.
                updateImg(196);
                break;
            case R.id.driving_licence_b_iv://驾驶证副页
                updateImg(197);
                break;
            case R.id.vehicle_certificate_a_iv://行驶证主页
                updateImg(198);
                break;
            case R.id.vehicle_certificate_b_iv://行驶证副页
                updateImg(199);
                break;
            // Both the ID-scan area and the face photo open the face-recognition screen instead of
            // a picker.
            case R.id.scan_id_layout://扫描身份证
            case R.id.update_feck_img://人脸照片
                startNewActivity(FaceRecognitionActivity.class);
                break;
            case R.id.commpany_name_layout://物流公司
                // Passes this screen's type so the chosen company comes back tagged with it and
                // passes the check in setLogisticsCompany.
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                startNewActivity(ChooseLogisticsCompanyActivity.class, bundle);
                break;
            case R.id.next_tv:
                // The checks run in on-screen order and stop at the first failure, so one tap
                // shows at most one toast; no input is trimmed before it is checked or sent.
                String name = mNameEt.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("真实姓名不能为空");
                    return;
                }
                String idCard = mIdCardEt.getText().toString();
                if (StringUtils.isEmpty(idCard)) {
                    showToast("身份证号码不能为空");
                    return;
                }
                // Only the length is checked, 15 or 18 characters, not the content, so an
                // 18-character value such as "12345678901234567X" passes.
                if (idCard.length() != 15 && idCard.length() != 18) {
                    showToast("身份证号码错误");
                    return;
                }
                String carId = mCardNumbersEt.getText().toString();
                if (StringUtils.isEmpty(carId)) {
                    showToast("车牌号不能为空");
                    return;
                }
                String companyName = commpany_name.getText().toString();
                if (StringUtils.isEmpty(companyName)) {
                    showToast("请选择物流公司");
                    return;
                }
                // Only the stored paths are checked; each is set the moment a photo is picked,
                // whether or not its upload later succeeded.
                if (StringUtils.isEmpty(mDrivingLicenceAPath) || StringUtils.isEmpty(mDrivingLicenceBPath)) {
                    showToast("驾驶证照片不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mVehicleCertificateAPath) || StringUtils.isEmpty(mVehicleCertificateBPath)) {
                    showToast("行驶证照片不能为空");
                    return;
                }
                // Sends just the four text fields, since the photos were sent one by one when
                // picked; a success comes back through onSuccess with this url.
                mPresenter.post(HttpUtils.params(
                        "realName", name,
                        "idCard", idCard,
                        "carId", carId,
                        "companyName", companyName
                ), "personal/driverInfoAttestation");
                break;
        }
    }

    /**
     * 选择图片来源（拍照或相册）
     */
    private void updateImg(int requestCode) {
        // Both sheet options pass the same requestCode, so a camera shot and an album pick for the
        // same slot end up in the same case of onActivityResult.
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int items, Dialog dialog) {
                                PictureSelectorUtils.takeCompressedPhoto(AttestationActivity.this, requestCode);
                            }
                        })
                .addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int items, Dialog dialog) {
                                PictureSelectorUtils.chooseCompressedPhoto(AttestationActivity.this, requestCode);
                            }
                        })
                .setCanceledOnTouchOutside(false)
                .setCancleable(true)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent changes nothing, so a photo already chosen for that
        // slot stays in place.
        if (data == null || resultCode != RESULT_OK) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (CollectionUtils.isNullOrEmpty(selectList)) {
            return;
        }
        // Only the first selected item is used, and its compressed file, which matches the
        // compressed take and choose calls made in updateImg.
        String path = selectList.get(0).getCompressPath();
        // Each photo is uploaded as soon as it is chosen, under its field name.
        switch (requestCode) {
            // Each case keeps the path so the submit check passes, shows the new image in its slot
            // and uploads it under that page's field name; a request code outside 196 to 199
            // matches no case and the pick is dropped.
            case 196:
                mDrivingLicenceAPath = path;
                GlideUtils.loadImageNoCache(this, path, mDrivingLicenceAIv, R.mipmap.upload_img_hint);
                mPresenter.uploadFile("personal/uploadAttestationImg", path, "drivingLicence", true);
                break;
            case 197:
                mDrivingLicenceBPath = path;
                GlideUtils.loadImageNoCache(this, path, mDrivingLicenceBIv, R.mipmap.upload_img_hint);
                mPresenter.uploadFile("personal/uploadAttestationImg", path, "drivingLicenceSubPage", true);
                break;
            case 198:
                mVehicleCertificateAPath = path;
                GlideUtils.loadImageNoCache(this, path, mVehicleCertificateAIv, R.mipmap.upload_img_hint);
                mPresenter.uploadFile("personal/uploadAttestationImg", path, "carLicence", true);
                break;
            case 199:
                mVehicleCertificateBPath = path;
                GlideUtils.loadImageNoCache(this, path, mVehicleCertificateBIv, R.mipmap.upload_img_hint);
                mPresenter.uploadFile("personal/uploadAttestationImg", path, "carLicenceSubPage", true);
                break;
        }
    }
}
