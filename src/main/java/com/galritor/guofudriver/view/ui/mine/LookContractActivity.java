/*
 * Shows a contract image, passed in as an address in the "img" extra, in a zoomable view. initView
 * reads the address and shows a placeholder when it is empty. Glide then downloads the bitmap and
 * hands it to SubsamplingScaleImageView, which takes care of pan and zoom. The presenter is set up
 * but this screen sends no requests, so its reply callbacks are empty.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;

@ContentView(R.layout.look_contract_activity)
public class LookContractActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.contract_img_iv)
    SubsamplingScaleImageView mContractImgIv;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.no_contract_layout)
    LinearLayout noContractLayout;

    /**
     * Set once in initView from the launching intent and then used only as the Glide source.
     */
    String imageUrl;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(titleBar, "合同详情");
          // The address comes from ContractListActivity under the key "img".
          imageUrl = getIntent().getStringExtra("img");
        // An empty or null address shows the "no contract" layout. The Glide load below still
        // runs.
        if (StringUtils.isEmpty(imageUrl))
            noContractLayout.setVisibility(View.VISIBLE);
        else
            noContractLayout.setVisibility(View.GONE);

        // Starts from the image's top-left corner and keeps zoom between one and ten times the
        // source pixel scale.
        mContractImgIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        mContractImgIv.setMinScale(1);
        mContractImgIv.setMaxScale(10);


        // The scale view is not a Glide target, so a SimpleTarget takes the decoded bitmap and
        // passes it on by hand.
        Glide.with(this.mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Only a real bitmap is set, so the view stays blank if none arrives.
                if (bitmap != null) {
                    mContractImgIv.setImage(ImageSource.bitmap(bitmap));
                }
            }
        });

    }


    /**
     * Left empty because this screen never posts through the presenter.
     */
    @Override
    public void onSuccess(JSONObject result, String act) {

    }

    @Override
    public void onError(String error, String act) {

    }
}
