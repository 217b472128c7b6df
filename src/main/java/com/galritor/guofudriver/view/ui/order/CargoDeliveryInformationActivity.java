/*
 * Shows two delivery photos for an order in the in and out image views. Their URLs arrive as the
 * "accessPhoto" and "appearPhoto" intent extras. Tapping either image opens that same URL in
 * PhotosDetailActivity. No network request is made, so the presenter callbacks are empty.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

@ContentView(R.layout.order_cargo_delivery_information_activity)
public class CargoDeliveryInformationActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.in_photos_iv)
    ImageView mInPhotosIv;
    @BindView(R.id.out_photos_iv)
    ImageView mOutPhotosIv;

    /**
     * Kept as fields so the click handler opens exactly the URLs that initView loaded.
     */
    private String accessPhoto;
    private String appearPhoto;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "货物运达信息");

        // A missing extra leaves its field null, and that null is then passed both to GlideUtils
        // and, on tap, to PhotosDetailActivity.
        accessPhoto = getIntent().getStringExtra("accessPhoto");
        appearPhoto = getIntent().getStringExtra("appearPhoto");

        GlideUtils.loadImage(this, accessPhoto, mInPhotosIv, R.color.white);

        GlideUtils.loadImage(this, appearPhoto, mOutPhotosIv, R.color.white);
    }


    @Override
    public void onSuccess(JSONObject jo, String url) {
    }

    @Override
    public void onError(String message, String url) {

    }


    @OnClick({R.id.in_photos_iv, R.id.out_photos_iv})
    public void onViewClicked(View view) {
        // One handler serves both images, and the view id picks which URL to open: in_photos_iv
        // gives accessPhoto and out_photos_iv gives appearPhoto. Any other id does nothing.
        switch (view.getId()) {
            case R.id.in_photos_iv:
                PhotosDetailActivity.startAction(this, accessPhoto);
                break;
            case R.id.out_photos_iv:
                PhotosDetailActivity.startAction(this, appearPhoto);
                break;
        }
    }
}
