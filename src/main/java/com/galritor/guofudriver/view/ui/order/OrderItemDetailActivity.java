/*
 * Shows one order's details for a driver. initView reads the order id and type from the launching
 * intent, posts them to the detail endpoint and wires a call button on the title bar. onSuccess
 * parses the reply into mDetail, fills the text views, loads the photos, and picks a status label
 * and visible photo sections from the indent type. mDetail and the photo URL fields start null and
 * are set only by a successful reply, so the call button and the photo clicks depend on that reply
 * having arrived.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.order.OrderDetailNewEntity;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;

import io.reactivex.functions.Consumer;

@ContentView(R.layout.order_item_detail_activity)
public class OrderItemDetailActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.distance_tv)
    TextView mDistanceTv;
    @BindView(R.id.car_size_tv)
    TextView mCarSizeTv;
    @BindView(R.id.car_type_tv)
    TextView mCarTypeTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.juli_tv)
    TextView mJuLiTv;
    @BindView(R.id.jcbd_vv)
    ImageView mJcbdVv;
    @BindView(R.id.ccbd_iv)
    ImageView mCcbdIv;
    @BindView(R.id.jc_cc_ll)
    LinearLayout mJcCcLl;
    @BindView(R.id.xiehuoImg)
    ImageView xiehuoImg;
    @BindView(R.id.xiehuo_ll)
    LinearLayout xiehuoLl;
    @BindView(R.id.order_type_tv)
    TextView mOrderTypeTv;
    @BindView(R.id.order_no_tv)
    TextView mOrderNoTv;
    /**
     * Parsed reply. It stays null until onSuccess parses one, and the call button does nothing
     * while it is null.
     */
    private OrderDetailNewEntity mDetail;
    private String mOrderId;
    private String mType;

    /**
     * Photo URLs are copied from mDetail in onSuccess and kept here so onViewClicked can use them
     * after the views are filled.
     */
    private String accessPhoto, appearReceiptPhoto, appearPhoto, contractImage;

    /**
     * Builds the extras this activity reads in initView. The keys "type" and "mOrderId" must match
     * the getStringExtra calls there, or the detail request is sent with null values.
     */
    public static Bundle startOrderItemDetailsBundle(String orderId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("mOrderId", orderId);
        return bundle;
    }


    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this activity as the view, so request results
        // come back through onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "详情");
        mTitleBar.setRightTextDrawable(R.mipmap.kefu2).setOnRightTextClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {

                // The permission is requested again on every tap, and the combined grant result
                // arrives in accept as one Boolean.
                RxPermissions permissions = new RxPermissions(OrderItemDetailActivity.this);
                permissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showToast("App未获取打电话权限，请进入设置修改相应权限");
                            return;
                        }
                        // The detail request may not have returned yet or may have failed, leaving
                        // no number to dial, so the tap is ignored.
                        if (mDetail == null) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + mDetail.getOneSupplierPhone());
                        intent.setData(data);
                        // ACTION_CALL dials directly and throws a SecurityException without
                        // CALL_PHONE, so the grant is checked again right before starting it.
                        if (ActivityCompat.checkSelfPermission(OrderItemDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                });

            }
        });
        // Both extras are null if the intent was built without startOrderItemDetailsBundle, and
        // they are sent as they are.
        mOrderId = getIntent().getStringExtra("mOrderId");
        mType = getIntent().getStringExtra("type");
        // The second argument is the endpoint path. The reply is delivered to onSuccess or
        // onError.
        mPresenter.post(HttpUtils.params("orderId", mOrderId, "type", mType), "orderTwice2/driverOrderDetails");
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String taskName) {
        ViseLog.e(jsonObject);
        // taskName is not checked, so any successful reply is parsed as an order detail. A null
        // result leaves every view with its layout defaults.
        mDetail = CJSON.getResults(jsonObject, OrderDetailNewEntity.class);
        if (mDetail != null) {
            mOrderNoTv.setText(mDetail.getOrderId());
            mAddressTv.setText(mDetail.getAddressProvinceName() + mDetail.getAddressCityName() + " → " + mDetail.getAddress());
            mDistanceTv.setText("最短里程约 " + mDetail.getMinDistance());
            mCarSizeTv.setText("车       型  " + mDetail.getCarType());
            mCarTypeTv.setText("车       长  " + mDetail.getCarLength());
            mTypeTv.setText("料       型  " + mDetail.getMaterialTypeName());
            mJuLiTv.setText("距装货地约" + mDetail.getDistance());
            mWeightTv.setText("供货重量  " + mDetail.getCargoWeight() + "吨");
            mPriceTv.setText("运       费： " + mDetail.getTransportationCost() + "元/吨");
            mTimeTv.setText(mDetail.getTransportationDate());

            // Kept in fields so onViewClicked can open the full-size photos later without reading
            // mDetail.
            accessPhoto = mDetail.getAccessPhoto();
            appearReceiptPhoto = mDetail.getAppearReceiptPhoto();
            appearPhoto = mDetail.getAppearPhoto();
            contractImage = mDetail.getContractImage();

            GlideUtils.loadImage(this, mDetail.getArrivePhoto(), xiehuoImg, R.mipmap.jinchang);
            GlideUtils.loadImage(this, accessPhoto, mJcbdVv, R.mipmap.jinchang);
            GlideUtils.loadImage(this, appearPhoto, mCcbdIv, R.mipmap.chuchang);
            GlideUtils.loadImage(this, appearPhoto, mCcbdIv, R.mipmap.chuchang);

            // Both photo sections are hidden first, so types the switch does not show them for end
            // hidden. For example, indentType 34 shows both, while 46 and 22 only set the label.
            xiehuoLl.setVisibility(View.GONE);
            mJcCcLl.setVisibility(View.GONE);

            // order status label and which photo sections are shown depend on the indent type
            switch (mDetail.getIndentType()) {
                // An indent type not listed here leaves mOrderTypeTv with its layout text and both
                // photo sections hidden.
                case 46:
                    mOrderTypeTv.setText("待报价");
                    break;
                case 42:
                    mOrderTypeTv.setText("已完成");
                    mJcCcLl.setVisibility(View.VISIBLE);
                    xiehuoLl.setVisibility(View.VISIBLE);
                    break;
                case 38:
                    mOrderTypeTv.setText("待结算");
                    mJcCcLl.setVisibility(View.VISIBLE);
                    xiehuoLl.setVisibility(View.VISIBLE);
                    break;
                case 34:
                    mJcCcLl.setVisibility(View.VISIBLE);
                    mOrderTypeTv.setText("待验货");
                    xiehuoLl.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    mOrderTypeTv.setText("运输中");
                    mJcCcLl.setVisibility(View.GONE);
                    break;
                case 26:
                    mOrderTypeTv.setText("待发车");
                    mJcCcLl.setVisibility(View.GONE);
                    break;
                case 22:
                    mOrderTypeTv.setText("已签署");
                    break;
            }

        }

    }

    @Override
    public void onError(String message, String taskName) {
        // The message is shown as is. No view is changed, so after a failed request the screen
        // keeps its layout defaults and mDetail stays null.
        showToast(message);
    }



    /**
     * Both bound image views route here. The URL passed is still null if a photo is tapped before
     * onSuccess stored it. xiehuoImg has no click binding.
     */
    @OnClick({R.id.jcbd_vv, R.id.ccbd_iv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.jcbd_vv:
                PhotosDetailActivity.startAction(this, accessPhoto);
                break;
            case R.id.ccbd_iv:
                PhotosDetailActivity.startAction(this, appearPhoto);
                break;
        }
    }

}
