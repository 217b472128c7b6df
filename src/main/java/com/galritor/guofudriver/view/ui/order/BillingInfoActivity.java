/*
 * Displays a settlement screen for one order: the amount and a photo, both taken from intent
 * extras. Tapping the photo opens it full screen in PhotosDetailActivity. No request is sent, so
 * the onSuccess and onError callbacks have nothing to handle.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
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

@ContentView(R.layout.order_billing_info_activity)
public class BillingInfoActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.in_photos_iv)
    ImageView mInPhotosIv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    /**
     * Both fields hold intent extras read in initView; driverEndPhoto is kept as a field so the
     * click handler can open the same image that was loaded into the thumbnail.
     */
    private String driverEndPhoto;
    private String driverPrice;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "结算信息");

        // The photo comes from the "driverEndPhoto" extra.
        // The same URL opens full screen on tap.
        driverEndPhoto = getIntent().getStringExtra("driverEndPhoto");
        driverPrice = getIntent().getStringExtra("driverPrice");

        // The price is concatenated as given, so a missing "driverPrice" extra makes the label end
        // in the text null.
        mPriceTv.setText("结算款(元)：" + driverPrice);

        GlideUtils.loadImage(this, driverEndPhoto, mInPhotosIv, R.color.white);
    }


    @Override
    public void onSuccess(JSONObject jo, String url) {
    }

    @Override
    public void onError(String message, String url) {

    }

    @OnClick(R.id.in_photos_iv)
    public void onViewClicked() {
        PhotosDetailActivity.startAction(this, driverEndPhoto);
    }
}
