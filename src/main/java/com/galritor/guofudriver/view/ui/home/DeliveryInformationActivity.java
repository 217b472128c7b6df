/*
 * Screen where a driver submits two weighbridge slip photos, an entry slip and an exit slip, for
 * one order. Tapping either image opens an action sheet to take or pick a compressed photo, tagged
 * with request code 190 or 191. onActivityResult uses that code to store the photo's path in the
 * matching field and show a preview. Confirm requires both paths, then has the presenter upload
 * them with the orderId. The presenter answers through onSuccess or onError; success broadcasts
 * refresh events and closes the screen.
 */
package com.galritor.guofudriver.view.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.ui.order.arrive.ArriveContract;
import com.galritor.guofudriver.view.ui.order.arrive.ArriveModel;
import com.galritor.guofudriver.view.ui.order.arrive.ArrivePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 运达信息填写
 */

@ContentView(R.layout.home_delivery_information_activity)
public class DeliveryInformationActivity extends BaseMvpActivity<ArrivePresenter, ArriveModel> implements ArriveContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * 进磅单
     */
    @BindView(R.id.in_pounds_single_iv)
    ImageView mInPoundsSingleIv;
    @BindView(R.id.play_pounds_single_iv)
    ImageView mPlayPoundsSingleIv;
    private List<LocalMedia> selectList;
    private String orderId;

    @Override
    protected void initPresenter() {
        // The presenter needs both the model and this view before any upload, since results come
        // back through onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "运达信息填写");
        // If the extra is absent, orderId stays null and is sent as-is in the upload parameters.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        showToast("上传成功");
        // Three refresh events are posted, with values 0, 1 and 2, so subscribers to any of them
        // reload before this screen finishes.
        EventBus.getDefault().post(new RefreshDataEvent(0));
        EventBus.getDefault().post(new RefreshDataEvent(1));
        EventBus.getDefault().post(new RefreshDataEvent(2));
        finish();
    }

    @Override
    public void onError(String msg, String code) {
        // The msg and code from the presenter are not shown. The screen stays open with both
        // stored paths, so confirming again retries the same photos.
        showToast("上传失败");
    }


    @OnClick({R.id.in_pounds_single_iv, R.id.play_pounds_single_iv, R.id.confirm_arrival_destination_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both weighbridge photos are required before the upload is sent.
        if (id == R.id.confirm_arrival_destination_tv) {
            if (StringUtils.isEmpty(mInPoundsSinglePath) || StringUtils.isEmpty(mPlayPoundsSinglePath)) {
                showToast("请选择进厂和出厂磅单照片");
                return;
            }
            // The entry-slip path goes first and the exit-slip path second. The orderId travels as
            // a form parameter.
            mPresenter.uploadFile("dirverOrders/arrive", mInPoundsSinglePath, mPlayPoundsSinglePath, HttpUtils.params("orderId", orderId));
        } else if (id == R.id.in_pounds_single_iv) {
            // The request code travels through the picker and comes back in onActivityResult,
            // which uses it to decide which slip the photo fills: 190 for entry, 191 for exit.
            choosePoundsSinglePhoto(190);
        } else if (id == R.id.play_pounds_single_iv) {
            choosePoundsSinglePhoto(191);
        }
    }

    private String mInPoundsSinglePath;
    private String mPlayPoundsSinglePath;

    private void choosePoundsSinglePhoto(int requestCode) {
        // Both sheet items forward the same requestCode. Touching outside the sheet does not
        // dismiss it, but the back key does.
        new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", null, (position, index, dialog) -> {
                    PictureSelectorUtils.takeCompressedPhoto(this, requestCode);
                })
                .addSheetItem("从相册中选择", null, (position, index, dialog) -> {
                    PictureSelectorUtils.chooseCompressedPhoto(this, requestCode);
                }).setCanceledOnTouchOutside(false).setCancleable(true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing is stored.
        if (data == null || data.equals("")) {
            return;
        }
        // Only the first selected item is used, and its compressed path becomes the slip's photo.
        selectList = PictureSelector.obtainMultipleResult(data);
        if (CollectionUtils.isNullOrEmpty(selectList)) {
            return;
        }
        // Any other request code falls through the switch. A new pick for the same slip replaces
        // the earlier path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 190:
                    mInPoundsSinglePath = selectList.get(0).getCompressPath();
                    GlideUtils.loadImageNoCache(this, mInPoundsSinglePath, mInPoundsSingleIv, R.mipmap.upload_img_hint);
                    break;
                case 191:
                    mPlayPoundsSinglePath = selectList.get(0).getCompressPath();
                    GlideUtils.loadImageNoCache(this, mPlayPoundsSinglePath, mPlayPoundsSingleIv, R.mipmap.upload_img_hint);
                    break;
            }
        }
    }
}
