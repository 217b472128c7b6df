/*
 * Shows the details of one supply order whose id and type come from the launching intent, and lets
 * the driver call the shipper or take the order. The detail request goes out in initView. Every
 * network reply comes back through onSuccess, which picks its branch by endpoint URL. The carriage
 * button first fetches driver info; that reply either opens ContractActivity or shows a confirm
 * dialog that posts the accept request. The accept or quote result is broadcast over EventBus
 * before the screen finishes, and a ContactFinishEvent reopens the same confirm dialog.
 */
package com.galritor.guofudriver.view.ui.source;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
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
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.source.SourceDetailEntity;
import com.galritor.guofudriver.view.event.ContactFinishEvent;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.SourceEvent;
import com.galritor.guofudriver.view.ui.order.ContractActivity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.FreightDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.source_detail_activity)
public class SourceDetailActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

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
    @BindView(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @BindView(R.id.useer_name_tv)
    TextView mUseerNameTv;
    @BindView(R.id.deal_no_tv)
    TextView mDealNoTv;
    @BindView(R.id.order_no_tv)
    TextView mOrderNoTv;
    @BindView(R.id.juli_tv)
    TextView mJuLiTv;

    /**
     * Stays null until the detail reply is parsed, and the call button does nothing while it is
     * null.
     */
    private SourceDetailEntity mDetail;
    /**
     * Read from the "mOrderId" extra; it is sent as "id" in the detail request and as "orderId" in
     * the accept request.
     */
    private String mOrderId;
    /**
     * Used only as the "type" parameter of the detail request.
     */
    private String mType;

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this view, so that request results reach
        // onSuccess and onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar, "详情");
        mOrderId = getIntent().getStringExtra("mOrderId");
        mType = getIntent().getStringExtra("type");
        // Both extras are passed on as read, even if null; the reply is handled under the same URL
        // string in onSuccess.
        mPresenter.post(HttpUtils.params("id", mOrderId, "type", mType), "orderTwice2/selectGoodsSupplyDetails");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so that EventBus stops delivering ContactFinishEvent to it
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    ////////////////////////网络回调/////////////////////////////

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(JSONObject response, String url) {
        // url is the endpoint string given to post, so each case label must match it exactly; an
        // unmatched URL falls through with no default and is ignored.
        switch (url) {
            case "personal/getDriverInfo":
                AttestationEntity entity = CJSON.getResults(response, AttestationEntity.class);
                // A nonzero contract-sign state sends the driver to ContractActivity instead of
                // accepting; only a zero state shows the accept confirmation.
                if (entity.getContractSignTimeState() != 0) {
                    startNewActivity(ContractActivity.class);
                } else {
                    new FastDialog(this)
                            .setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    // App.coordinatesApp is read when the driver confirms, not
                                    // when the dialog opens.
                                    mPresenter.post(HttpUtils.params("orderId", mOrderId, "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                                }
                            })
                            .setContent("您确认要接单吗？")
                            .show();
                }

                break;
            case "orderTwice2/selectGoodsSupplyDetails":
                // A null parse result skips every field below, leaving the layout's initial text
                // in place.
                mDetail = CJSON.getResults(response, SourceDetailEntity.class);
                if (mDetail != null) {
                    // String concatenation prints a null getter result as the text "null", so
                    // missing fields appear literally rather than failing.
                    mAddressTv.setText(mDetail.getStartProvince() + mDetail.getStartCity() + " → " + mDetail.getAddress());
                    mDistanceTv.setText("最短里程约 " + mDetail.getMinDistance());
                    mCarSizeTv.setText("车       型  " + mDetail.getCarType());
                    mCarTypeTv.setText("车       长  " + mDetail.getCarLength());
                    mTypeTv.setText("料       型  " + mDetail.getMaterialTypeName());
                    mJuLiTv.setText("距装货地约" + mDetail.getDistance());

                    mWeightTv.setText("供货重量  " + mDetail.getCargoWeight() + "/吨");
                    mPriceTv.setText("运       费：" + " " + mDetail.getTransportationCost() + "元/吨");
                    mTimeTv.setText(mDetail.getTransportationDate());
                    SourceDetailEntity.ShipperInfoBean shipperInfo = mDetail.getShipperInfo();
                    if (shipperInfo != null) {
                        // The company name is preferred; the principal's name is used only when
                        // the company name is empty.
                        if (StringUtils.isEmpty(shipperInfo.getCompanyName()))
                            mUseerNameTv.setText(shipperInfo.getPrincipal());
                        else
                            mUseerNameTv.setText(shipperInfo.getCompanyName());

                        // The default head image is supplied as the fallback drawable for a
                        // missing or failed avatar.
                        GlideUtils.loadCircleImage(this, shipperInfo.getHeadImg(), mHeadImgIv, R.mipmap.head_img_def);

                        mDealNoTv.setText("交易 " + shipperInfo.getTallyOrderNum());
                        mOrderNoTv.setText("订单 " + shipperInfo.getTotalOrderNum());
                    }
                }
                break;
            case "orderTwice2/orderReceiving":
                // The result is compared as text, so any value other than exactly "true" takes the
                // already-taken branch.
                String results = CJSON.getResults(response);
                if (results.equals("true")) {
                    showToast("接单成功");
                    EventBus.getDefault().post(new SourceEvent());
                    EventBus.getDefault().post(new JumpPageEvent(3));
                    EventBus.getDefault().post(new JumpPageEvent(99));
                    finish();
                } else {
                    showToast("订单已被接");
                    // One event for each tab type 1 to 4, the same values SourceFragment passes to
                    // its four list pages.
                    EventBus.getDefault().post(new SourceEvent(1));
                    EventBus.getDefault().post(new SourceEvent(2));
                    EventBus.getDefault().post(new SourceEvent(3));
                    EventBus.getDefault().post(new SourceEvent(4));
                    finish();
                }
                break;
            // Reply to a price quote; it dismisses the freight dialog, then sends the same four
            // tab events as a failed acceptance before closing.
            case "orderTwice2/issueGoodsSupplyQuote":
                showToast("报价成功");
                freightDialog.dismiss();
                EventBus.getDefault().post(new SourceEvent(1));
                EventBus.getDefault().post(new SourceEvent(2));
                EventBus.getDefault().post(new SourceEvent(3));
                EventBus.getDefault().post(new SourceEvent(4));
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url) {
        // Failures of every endpoint only show the message, so the screen state and mDetail stay
        // as they were.
        showToast(errorMsg);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.call_phone_tv, R.id.carriage_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone_tv:
                // Without loaded details there is no phone number, so the click is ignored.
                if (mDetail != null) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // A denial is only reported in a toast; the permission is
                                    // requested again on the next click.
                                    if (!granted) {
                                        showToast("App未获取打电话权限，请进入设置修改相应权限");
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + mDetail.getPhone());
                                        intent.setData(data);
                                        // Checks the permission again before starting ACTION_CALL
                                        // and returns silently if it is not held.
                                        if (ActivityCompat.checkSelfPermission(SourceDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            });
                }
                break;
            case R.id.carriage_tv:
                // The driver-info reply, handled in onSuccess, decides whether the contract screen
                // or the accept dialog comes next.
                mPresenter.post(HttpUtils.params(), "personal/getDriverInfo", false);
                break;
        }
    }

    /**
     * Dismissed in the quote branch of onSuccess.
     */
    FreightDialog freightDialog;

    /**
     * Delivered on the main thread because it builds and shows a dialog; it sends the same accept
     * request as the carriage-button path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setContactFinish(ContactFinishEvent eventInfo) {
        new FastDialog(this)
                .setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        mPresenter.post(HttpUtils.params("orderId", mOrderId, "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                    }
                })
                .setContent("您确认要接单吗？")
                .show();
    }
}
