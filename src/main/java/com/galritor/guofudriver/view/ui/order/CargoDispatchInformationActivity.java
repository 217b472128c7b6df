/*
 * Shows cargo dispatch details that the launching screen passes in: a weight text and three
 * photos, each of which opens full-size when tapped. initView reads four string extras once into
 * fields, puts the weight in its TextView and loads each photo URL through GlideUtils, passing
 * R.color.white. onViewClicked reuses the same fields, so the image shown and the image opened
 * come from the same URL. The activity sends no requests of its own, so its presenter callbacks
 * stay empty.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;

@ContentView(R.layout.order_cargo_dispatch_information_activity)
public class CargoDispatchInformationActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.net_weight_tv)
    TextView mNetWeightTv;
    @BindView(R.id.in_photos_iv)
    ImageView mInPhotosIv;
    @BindView(R.id.out_photos_iv)
    ImageView mOutPhotosIv;
    @BindView(R.id.balance_photo_iv)
    ImageView mBalancePhotoIv;
    private String carFrontPhoto;
    private String cargoPhoto;
    private String transportationWeight;
    private String balancePhoto;

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this activity as its view.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "货物发出信息");
        // getStringExtra returns null for an absent extra, and that null then goes to both
        // GlideUtils and PhotosDetailActivity.
        carFrontPhoto = getIntent().getStringExtra("carFrontPhoto");
        cargoPhoto = getIntent().getStringExtra("cargoPhoto");
        transportationWeight = getIntent().getStringExtra("transportationWeight");
        balancePhoto = getIntent().getStringExtra("balancePhoto");
        // The weight is shown exactly as it was received, with no unit or formatting added.
        mNetWeightTv.setText(transportationWeight);
        GlideUtils.loadImage(this, carFrontPhoto, mInPhotosIv, R.color.white);
        GlideUtils.loadImage(this, cargoPhoto, mOutPhotosIv, R.color.white);
        GlideUtils.loadImage(this, balancePhoto, mBalancePhotoIv, R.color.white);
    }


    /**
     * Left empty because initView posts nothing, so any request added later needs its reply
     * handled here.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {

    }

    @Override
    public void onError(String msg, String requestCode) {

    }


    /**
     * View ids and field names differ: in_photos_iv opens carFrontPhoto, out_photos_iv opens
     * cargoPhoto and balance_photo_iv opens balancePhoto, so keep this switch in step with the
     * loads in initView.
     */
    @OnClick({R.id.in_photos_iv, R.id.out_photos_iv, R.id.balance_photo_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.in_photos_iv:
                PhotosDetailActivity.startAction(this, carFrontPhoto);
                break;
            case R.id.out_photos_iv:
                PhotosDetailActivity.startAction(this, cargoPhoto);
                break;
            case R.id.balance_photo_iv:
                PhotosDetailActivity.startAction(this, balancePhoto);
                break;

        }
    }
}
