/*
 * Settings screen for a driver: it shows the cached avatar and the cached verification record, and
 * lets the user open verification, view each stored licence image, change the avatar and log out.
 * initView reads the user from App and the driver_attestation entry from SpUtils once, and
 * onViewClicked dispatches every tap. An avatar change runs through an action sheet, the picker
 * result in onActivityResult, an upload through the presenter, and then onSuccess. Logout posts a
 * request, and both onSuccess and onError run the same local sign-out for it, so the user is
 * signed out here whether or not the server call succeeds.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.socketlibrary.manager.Socketer;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.event.UpdateHeadImgEvent;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.galritor.guofudriver.widgets.LogoutDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout is named by the ContentView annotation, and this activity acts as the view for the
 * FastPresenter and FastModel pair, with request results handled in onSuccess and onError by
 * request path.
 */
@ContentView(R.layout.set_activity)
public class SetActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.user_info_tv)
    TextView mUserInfoTv;
    @BindView(R.id.id_card_tv)
    TextView mIdCardTv;
    @BindView(R.id.car_tv)
    TextView mCarTv;
    @BindView(R.id.car_length_tv)
    TextView mCarLengthTv;
    @BindView(R.id.logout_tv)
    TextView mLogoutTv;
    @BindView(R.id.my_certificate_tv)
    TextView mMyCertificateTv;
    @BindView(R.id.application_tv)
    TextView mApplicationTv;
    @BindView(R.id.jiashizheng1_rl)
    RelativeLayout mJiashizheng1Rl;
    @BindView(R.id.jiashizheng2_rl)
    RelativeLayout mJiashizheng2Rl;
    @BindView(R.id.xingshizheng1_rl)
    RelativeLayout mXingshizheng1Rl;
    @BindView(R.id.xingshizheng2_rl)
    RelativeLayout mXingshizheng2Rl;
    /**
     * Verification record read in initView, or null when nothing is cached under
     * driver_attestation; the four licence cases in onViewClicked read their paths from it.
     */
    private AttestationEntity mAttestationEntity;

    // 照片路径集合
    private List<LocalMedia> selectList;

    @Override
    protected void initPresenter() {
        // Gives the presenter its model and this activity as view before any post or uploadFile
        // call is made through mPresenter.
        mPresenter.setVM(mModel, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "设置");
        // 这里获取用户缓存的信息
        if (App.getUserInfo() != null) {
            // The circle image uses head_img_def as placeholder; when App has no user, this load
            // is skipped and the image view keeps what the layout set.
            GlideUtils.loadCircleImage(mContext, App.getUserInfo().getHeadImg(), mImg, R.mipmap.head_img_def);
        }
        // Same key that logout removes, so after a logout this is null and the text and licence
        // rows keep their layout defaults.
        mAttestationEntity = SpUtils.getDataEntity("driver_attestation", AttestationEntity.class);
        if (mAttestationEntity != null) {
            mUserInfoTv.setText("真实姓名    " + mAttestationEntity.getRealName());
            mIdCardTv.setText("身份证号    " + mAttestationEntity.getIdCard());
            mCarTv.setText("车  牌  号    " + mAttestationEntity.getCarId());
            // Length and type share one row separated by fixed spaces; string concatenation prints
            // a null field as the text null.
            mCarLengthTv.setText("车长车型    " + mAttestationEntity.getCarLength() + "     " + mAttestationEntity.getCarType());

            // Each of the four licence rows is hidden when its path is empty and shown otherwise,
            // with both states set explicitly instead of relying on the layout default.
            if (StringUtils.isEmpty(mAttestationEntity.getDrivingLicence())) {
                mJiashizheng1Rl.setVisibility(View.GONE);
            } else {
                mJiashizheng1Rl.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mAttestationEntity.getDrivingLicenceSubPage())) {
                mJiashizheng2Rl.setVisibility(View.GONE);
            } else {
                mJiashizheng2Rl.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mAttestationEntity.getCarLicence())) {
                mXingshizheng1Rl.setVisibility(View.GONE);
            } else {
                mXingshizheng1Rl.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mAttestationEntity.getCarLicenceSubPage())) {
                mXingshizheng2Rl.setVisibility(View.GONE);
            } else {
                mXingshizheng2Rl.setVisibility(View.VISIBLE);
            }
        }


    }


    @Override
    public void onSuccess(JSONObject json, String url) {
        // Only these two request paths are handled; results for any other path are ignored.
        switch (url) {
            case "loginregister/loginOut":
                try {
                    // A failure while removing the push alias is only logged, so the socket
                    // shutdown and cache clearing below still run.
                    JPushInterface.deleteAlias(this, 0);
                } catch (Exception e) {
                    ViseLog.e(e);
                }
                // The CLOSE message is sent before the connection is closed, because once
                // closeConnect runs there is no connection left to send it on.
                Socketer.getInstance(getApplicationContext()).sendStrData("{\"type\":\"CLOSE\"}");
                Socketer.getInstance(getApplicationContext()).closeConnect();
                // Removes the cached user, token and verification record, the last being what
                // initView reads, so the next session starts with none of them.
                SpUtils.remove(this, "user_info");
                SpUtils.remove(this, "Authorization");
                SpUtils.remove(this, "driver_attestation");
                // 清除个人中心缓存的数据
                App.setUser(null);
                // 清除网络公共参数缓存的Authorization数据
                AppConfig.setAuthorization("");
                // Navigation to login comes only after every piece of local state has been
                // cleared.
                startNewActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;
            case "personal/updateHeadImg":
                // The upload reply's result is used as the new avatar address: it is written into
                // App's user, drawn here, and posted as UpdateHeadImgEvent on the default EventBus
                // for subscribers elsewhere.
                String img = CJSON.getResults(json);
                ViseLog.e(img);
                // 头像
                UserInfoEntity userInfoEntity = App.getUserInfo();
                // The cached user object is changed in place and then stored again through
                // App.setUser.
                userInfoEntity.setHeadImg(img);
                App.setUser(userInfoEntity);
                GlideUtils.loadCircleImage(mContext, img, mImg, R.mipmap.head_img_def);
                EventBus.getDefault().post(new UpdateHeadImgEvent(0, img));
                showToast("头像修改成功");
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        switch (url) {
            case "loginregister/loginOut":
                try {
                    JPushInterface.deleteAlias(this, 0);
                } catch (Exception e) {
                    ViseLog.e(e);
                }
                Socketer.getInstance(getApplicationContext()).sendStrData("{\"type\":\"CLOSE\"}");
                Socketer.getInstance(getApplicationContext()).closeConnect();
                SpUtils.remove(this, "user_info");
                SpUtils.remove(this, "Authorization");
                SpUtils.remove(this, "driver_attestation");
                // 清除个人中心缓存的数据
                App.setUser(null);
                // 清除网络公共参数缓存的Authorization数据
                AppConfig.setAuthorization("");
                startNewActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
                break;
            case "personal/updateHeadImg":
                showToast(msg);
                break;
        }
    }

    @OnClick({R.id.car_length_tv, R.id.logout_tv, R.id.application_tv, R.id.update_img_ll
            , R.id.jiashizheng1_tv, R.id.jiashizheng2_tv, R.id.xingshizheng1_tv, R.id.xingshizheng2_tv})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view id; these eight ids are the ones given click listeners in
        // the binding class.
        switch (view.getId()) {
            case R.id.application_tv:
                // 去申请认证
                startNewActivity(AttestationActivity.class);
                break;
            case R.id.update_img_ll:
                // 修改手机头像
                updateHeadImg();
                break;
            case R.id.logout_tv:
                // Logout needs confirmation, and only affirm sends the request; its outcome
                // arrives in onSuccess or onError under loginregister/loginOut.
                new LogoutDialog(this).setListener(new LogoutDialog.listener() {
                    @Override
                    public void affirm() {
                        mPresenter.post(HttpUtils.params(), "loginregister/loginOut");
                    }
                }).show();
                break;
            case R.id.jiashizheng1_tv:
                // The four licence entries open PhotosDetailActivity with the matching path from
                // mAttestationEntity, the record loaded in initView.
                PhotosDetailActivity.startAction(this, mAttestationEntity.getDrivingLicence());
                break;
            case R.id.jiashizheng2_tv:
                PhotosDetailActivity.startAction(this, mAttestationEntity.getDrivingLicenceSubPage());
                break;
            case R.id.xingshizheng1_tv:
                PhotosDetailActivity.startAction(this, mAttestationEntity.getCarLicence());
                break;
            case R.id.xingshizheng2_tv:
                PhotosDetailActivity.startAction(this, mAttestationEntity.getCarLicenceSubPage());
                break;
        }
    }

    /**
     * 修改头像照片操作
     */
    private void updateHeadImg() {
        // Both sheet items hand this activity to PictureSelectorUtils to start the camera or the
        // album, and the picked file comes back through onActivityResult. A touch outside does not
        // close the sheet, but cancelling is allowed.
        new ActionSheetDialog(this)
                .builder()
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position, int id, Dialog dialog) {
                        PictureSelectorUtils.takePhoto(SetActivity.this);
                    }
                })
                .addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position, int id, Dialog dialog) {
                        PictureSelectorUtils.choosePhoto(SetActivity.this);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancleable(true)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent there is nothing to read, so it returns before the codes are
        // checked.
        if (data == null || data.equals("")) {
            return;
        }
        // Only RESULT_OK is handled, and the two request codes below go through the same steps.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For example, if one photo is picked, its path is drawn into mImg at once and
                // then uploaded as form field file to personal/updateHeadImg, and the reply lands
                // in onSuccess or onError under that path.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        // Only the first item is used, even if the picker returned several.
                        String img = selectList.get(0).getPath();
                        GlideUtils.loadCircleImage(mContext, img, mImg, R.mipmap.head_img_def);
                        // 上传
                        mPresenter.uploadFile("personal/updateHeadImg", img, "file", true);
                    }
                    break;
                case PictureSelectorUtils.GALLERY_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        String img = selectList.get(0).getPath();
                        GlideUtils.loadCircleImage(mContext, img, mImg, R.mipmap.head_img_def);
                        // 上传
                        mPresenter.uploadFile("personal/updateHeadImg", img, "file", true);
                    }
                    break;
            }
        }
    }
}
