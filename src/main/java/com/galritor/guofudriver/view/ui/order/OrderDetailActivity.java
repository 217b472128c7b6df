/*
 * Shows one transport order to the driver and lets them act on it at each stage, from accepting it
 * to asking for settlement. The order is loaded by the "orderId" intent extra. It is loaded again
 * on pull-down refresh, after accepting or settling succeeds, and on a type-2 refresh event. Each
 * request is posted with an endpoint path as its key, and onSuccess and onError switch on that
 * same string, so a key in post must match its case label exactly. The loaded entity's orderType
 * drives setView, which decides which panels and buttons are visible, and most click actions do
 * nothing until the entity is loaded. Both navigation buttons open the AMap route page and start a
 * location client that uploads the device's coordinates for this order about once a minute until a
 * StopLocationEvent stops it.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.common.springview.container.DefaultHeader;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.entity.order.OrderDetailEntity;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.home.DeliveryInformationActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.galritor.guofudriver.view.ui.mine.MyBankCardActivity;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthenticationActivity;
import com.galritor.guofudriver.widgets.AgreementDialog;
import com.galritor.guofudriver.widgets.FastDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @explain 订单详情
 */
@ContentView(R.layout.order_detail_activity)
public class OrderDetailActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {
    @Override
    protected void initPresenter() {
        // Links the model and this view to the presenter. This must happen before any
        // mPresenter.post call, and initView posts straight away.
        mPresenter.setVM(mModel, this);
    }
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.order_no_tv)
    TextView mOrderNoTv;
    @BindView(R.id.navigation_to_start_tv)
    TextView mNavigationToStartTv;
    @BindView(R.id.contact_the_owner_tv1)
    TextView mContactTheOwnerTv1;
    @BindView(R.id.order_type_tv)
    TextView mOrderTypeTv;
    @BindView(R.id.origin_tv)
    TextView mOriginTv;
    @BindView(R.id.terminus_tv)
    TextView mTerminusTv;
    @BindView(R.id.order_waiting_ll)
    LinearLayout mOrderWaitingLl;
    @BindView(R.id.order_make_cargo_ll)
    LinearLayout mOrderMakeCargoLl;
    @BindView(R.id.order_in_transit_ll)
    LinearLayout mOrderInTransitLl;
    @BindView(R.id.contact_the_owner_tv2)
    TextView mContactTheOwnerTv2;
    @BindView(R.id.logistics_contract_tv)
    TextView mLogisticsContractTv;
    @BindView(R.id.order_for_account_tv2)
    TextView mOrderForAccountTv2;
    @BindView(R.id.cargo_dispatch_information_tv)
    TextView mCargoDispatchInformationTv;
    @BindView(R.id.navigation_to_end_tv)
    TextView mNavigationToEndTv;
    @BindView(R.id.cargo_dispatch_information_ll)
    LinearLayout mCargoDispatchInformationLl;
    @BindView(R.id.destination_information_tv)
    TextView mDestinationInformationTv;
    @BindView(R.id.reach_destination_tv)
    TextView mReachDestinationTv;
    @BindView(R.id.destination_information_ll)
    LinearLayout mDestinationInformationLl;
    @BindView(R.id.billing_info_tv)
    TextView mBillingInfoTv;
    @BindView(R.id.billing_info_ll)
    LinearLayout mBillingInfoLl;
    @BindView(R.id.settled_payment_tv)
    TextView mSettledPaymentTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.weight_tv)
    TextView mWeightTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.order_receiving_tv)
    TextView mOrderReceivingTv;
    @BindView(R.id.cargo_weight_tv)
    TextView mCargoWeightTv;
    /**
     * Read from the intent in initView and sent as "orderId" in the detail, accept, settlement and
     * location-upload requests.
     */
    private String mOrderId;
    /**
     * Null until the first successful detail load; the click handlers and onResume check it before
     * reading fields.
     */
    private OrderDetailEntity mDetailEntity;
    /**
     * Set only when the userBankCardList request succeeds, so it stays null until then. The
     * settlement click treats null like an empty list and shows the add-card prompt.
     */
    private List<MyBankCardEntity> mBankCardList;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "订单详情");
        mOrderId = getIntent().getStringExtra("orderId");
        // The detail is a single record, so only pull-down refresh is enabled and onLoadMore is
        // left empty.
        mSpringView.setEnableFooter(false);
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Same request as the first load; the spring header is closed again in onSuccess
                // or onError for this key.
                mPresenter.post(HttpUtils.params("orderId", mOrderId), "dirverOrders/orderDetail");
            }

            @Override
            public void onLoadMore() {

            }
        });
        // First load of the order. The page fills in only when onSuccess receives the
        // "dirverOrders/orderDetail" key.
        mPresenter.post(HttpUtils.params("orderId", mOrderId), "dirverOrders/orderDetail");
    }
    @Override
    public void onSuccess(JSONObject obj, String key) {
        // The key is the endpoint path that was passed to mPresenter.post, which selects the
        // matching handler here.
        switch (key) {
            case "dirverOrders/orderDetail":
                // Closes the refresh header before parsing, so it closes even when no entity can
                // be parsed.
                mSpringView.onFinishFreshAndLoadDelay();
                // If parsing gives null, the text views keep their old contents but mDetailEntity
                // becomes null, which turns the click actions off until a later load succeeds.
                mDetailEntity = CJSON.getResults(obj, OrderDetailEntity.class);
                if (mDetailEntity != null) {
                    // setView runs after mDetailEntity is assigned because its cases 4 and 5 read
                    // closeAnAccountType and driverPrice from that field.
                    setView(mDetailEntity.getOrderType());
                    mOrderNoTv.setText(mDetailEntity.getSupplierOrdersId());
                    mOriginTv.setText(mDetailEntity.getTransportationOrigin());
                    mTerminusTv.setText(mDetailEntity.getTransportationDestination());
                    mTimeTv.setText(mDetailEntity.getTransportationDate());
                    mPriceTv.setText(mDetailEntity.getTransportationCost());
                    mWeightTv.setText(mDetailEntity.getTransportationWeight());
                    // The net weight is shown after a label meaning "cargo weight (tonnes)".
                    mCargoWeightTv.setText("货物重量（吨）：" + mDetailEntity.getNetWeight());
                }
                break;
            case "dirverOrders/toApplyForSettlement":
                showToast("申请结算成功");
                // Types 0 and 1 are for other subscribers; this activity's own refreshData reacts
                // only to type 2, so it reloads by itself on the next line.
                EventBus.getDefault().post(new RefreshDataEvent(0));
                EventBus.getDefault().post(new RefreshDataEvent(1));
                // The reload brings back the new closeAnAccountType, so setView hides the
                // settlement button and shows the pending-settlement text.
                mPresenter.post(HttpUtils.params("orderId", mOrderId), "dirverOrders/orderDetail");
                break;
            case "orderTwice2/orderReceiving":
                showToast("接单成功");
                // The reload moves the page to the order's next status once the server has
                // recorded the acceptance.
                mPresenter.post(HttpUtils.params("orderId", mOrderId), "dirverOrders/orderDetail");
                EventBus.getDefault().post(new RefreshDataEvent(0));
                EventBus.getDefault().post(new RefreshDataEvent(1));
                break;
            case "personal/userBankCardList":
                // Replaces the whole list. onResume fetches it again for status-4 orders, so a
                // card added on another screen is seen when the driver comes back.
                mBankCardList = CJSON.getResultsArray(obj, MyBankCardEntity.class);
                break;
        }
    }

    @Override
    public void onError(String msg, String key) {
        // userBankCardList has no case here, so if that request fails mBankCardList keeps its
        // previous value.
        switch (key) {
            case "dirverOrders/orderDetail":
                mSpringView.onFinishFreshAndLoadDelay();
                showToast(msg);
                break;
            case "dirverOrders/toApplyForSettlement":
                showToast("结算失败");
                break;
            case "orderTwice2/orderReceiving":
                showToast("接单失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the entity is still null, so nothing is sent here; setView's case 4
        // makes that first card request. Later resumes on a status-4 order refresh the list, for
        // example after returning from MyBankCardActivity.
        if (mDetailEntity != null) {
            if (mDetailEntity.getOrderType() == 4) {
                mPresenter.post(HttpUtils.params(), "personal/userBankCardList");
            }
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.order_receiving_tv, R.id.navigation_to_start_tv, R.id.contact_the_owner_tv1, R.id.reach_destination_tv
            , R.id.contact_the_owner_tv2, R.id.logistics_contract_tv, R.id.navigation_to_end_tv
            , R.id.order_for_account_tv2, R.id.cargo_dispatch_information_tv, R.id.destination_information_tv
            , R.id.billing_info_tv})
    public void onViewClicked(View view) {
        // Each case matches one of the view ids listed in the @OnClick annotation; the two
        // contact-owner ids share one case.
        switch (view.getId()) {
            case R.id.order_receiving_tv: //接单
                // With no logged-in user this opens login. A user whose attestationType is not 2
                // is sent to real-name authentication. Otherwise a confirm dialog is shown, then
                // an agreement dialog for the supplier order id, and only agreeing there sends the
                // request.
                if (App.getLoginUser() != null) {
                    if (App.getLoginUser().getAttestationType() == 2) {
                        if (mDetailEntity != null) {
                            new FastDialog(this).setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    new AgreementDialog(OrderDetailActivity.this)
                                            .setOrderId(mDetailEntity.getSupplierOrdersId())
                                            .setListener(new AgreementDialog.listener() {
                                                @Override
                                                public void agree() {
                                                    // Sends App.coordinatesApp together with the order
                                                    // id.
                                                    mPresenter.post(HttpUtils.params("orderId", mOrderId, "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                                                }
                                            }).show();

                                }
                            }).setContent("您确认要接单吗？").show();
                        }
                    } else {
                        new FastDialog(this).setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(RealNameAuthenticationActivity.class);

                            }
                        }).setContent("请先完成实名认证后再接单").setAffirmText("去认证").show();
                    }
                } else {
                    startNewActivity(LoginActivity.class);
                }

                break;
            case R.id.navigation_to_start_tv: //导航至装货地点
                if (mDetailEntity != null) {

                    // The coarse location permission is requested on every tap. If it is refused,
                    // only a toast is shown and nothing else happens.
                    new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (!aBoolean) {
                                showToast("App未获取定位权限，请进入设置修改相应权限");
                            } else {
                                // The origin is expected as "lat,lng", and the first part becomes
                                // the latitude. For example, "30.5,114.3" gives LatLng(30.5,
                                // 114.3).
                                String coordinates = mDetailEntity.getOriginCoordinates();
                                String[] s = coordinates.split(",");
                                LatLng latLng = new LatLng(Double.parseDouble(s[0]), Double.parseDouble(s[1]));
                                // The start Poi has no coordinates, so the route starts from the
                                // device's current position. The page opens inside
                                // CustomAmapRouteActivity with built-in voice guidance.
                                AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null
                                        , new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                params.setUseInnerVoice(true);
                                AmapNaviPage.getInstance().showRouteActivity(OrderDetailActivity.this, params, null, CustomAmapRouteActivity.class);
                                // Begins uploading the driver's position for this order every 60
                                // s; see location.
                                location(mOrderId);
                            }
                        }
                    });

                }

                break;
            case R.id.contact_the_owner_tv1: //联系货主
            case R.id.contact_the_owner_tv2:
                if (mDetailEntity != null) {
                    new FastDialog(this).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            // ACTION_CALL dials the number directly and needs CALL_PHONE. This
                            // code only checks that permission and does not request it, so without
                            // it the driver just sees a toast.
                            Intent dialIntent = new Intent(Intent.ACTION_CALL);
                            dialIntent.setData(Uri.parse("tel:" + mDetailEntity.getSupplierPhone()));
                            if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                //没有权限

                                showToast("您未开通打电话权限");

                                return;

                            }
                            startActivity(dialIntent);
                        }
                    }).setContent("您确认要拨打货主电话吗？").show();
                }
                break;
            case R.id.reach_destination_tv: //到达目的地
                // Does not depend on mDetailEntity, so it works before the detail has loaded; it
                // passes the id taken from the intent.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                startNewActivity(DeliveryInformationActivity.class, bundle);
                break;
            case R.id.logistics_contract_tv: //物流合同
                if (mDetailEntity != null) {
                    Bundle bundle1 = new Bundle();
                    // The contract screen gets the supplier order id rather than mOrderId.
                    bundle1.putString("orderId", mDetailEntity.getSupplierOrdersId());
                    startNewActivity(LogisticsContractActivity.class, bundle1);
                }
                break;
            case R.id.navigation_to_end_tv: //导航至终点
                if (mDetailEntity != null) {

                    // Unlike navigation to the start, this asks for the driver's consent in a
                    // dialog first, and only then requests the location permission.
                    new FastDialog(this).setContent("是否授权调用高德地图导航").setTitle("调用高德地图导航").setAffirmText("授权")
                            .setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {

                                    new RxPermissions(OrderDetailActivity.this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (!aBoolean) {
                                                showToast("App未获取定位权限，请进入设置修改相应权限");
                                            } else {
                                                // Same "lat,lng" parsing as for the origin, this
                                                // time using the destination coordinates.
                                                String coordinates = mDetailEntity.getDestinationCoordinates();
                                                String[] s = coordinates.split(",");
                                                LatLng latLng = new LatLng(Double.parseDouble(s[0]), Double.parseDouble(s[1]));
                                                AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null
                                                        , new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                                params.setUseInnerVoice(true);
                                                AmapNaviPage.getInstance().showRouteActivity(OrderDetailActivity.this, params, null, CustomAmapRouteActivity.class);
                                                location(mOrderId);
                                            }
                                        }
                                    });
                                }
                            }).show();
                }
                break;
            case R.id.order_for_account_tv2: //申请结算
                // isNullOrEmpty covers both a list that has not been loaded yet and a driver with
                // no cards.
                if (CollectionUtils.isNullOrEmpty(mBankCardList)) {
                    new FastDialog(this).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            startNewActivity(MyBankCardActivity.class);
                        }
                    }).setContent("请先去添加银行卡").show();
                } else {
                    new FastDialog(this).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            // Requests settlement with "type" set to "0". The result is handled
                            // under the "dirverOrders/toApplyForSettlement" key.
                            mPresenter.post(HttpUtils.params("orderId", mOrderId, "type", "0"), "dirverOrders/toApplyForSettlement");
                        }
                    }).setContent("您确认要申请结算吗？").show();
                }
                break;
            case R.id.cargo_dispatch_information_tv: //货物调度信息
                if (mDetailEntity != null) {
                    Bundle bundle1 = new Bundle();
                    // Hands the loading photos and the transport weight to the
                    // dispatch-information screen as string extras.
                    bundle1.putString("carFrontPhoto", mDetailEntity.getCarFrontPhoto());
                    bundle1.putString("cargoPhoto", mDetailEntity.getCargoPhoto());
                    bundle1.putString("transportationWeight", mDetailEntity.getTransportationWeight());
                    bundle1.putString("balancePhoto", mDetailEntity.getBalancePhoto());
                    startNewActivity(CargoDispatchInformationActivity.class, bundle1);
                }
                break;
            case R.id.destination_information_tv: //目的地交货信息
                if (mDetailEntity != null) {
                    Bundle bundle1 = new Bundle();
                    // Hands the two delivery photos at the destination to
                    // CargoDeliveryInformationActivity.
                    bundle1.putString("accessPhoto", mDetailEntity.getAccessPhoto());
                    bundle1.putString("appearPhoto", mDetailEntity.getAppearPhoto());
                    startNewActivity(CargoDeliveryInformationActivity.class, bundle1);
                }
                break;
            case R.id.billing_info_tv://开票信息
                if (mDetailEntity != null) {
                    Bundle bundle3 = new Bundle();
                    // The billing screen gets the end photo and the driver price.
                    bundle3.putString("driverEndPhoto", mDetailEntity.getDriverEndPhoto());
                    bundle3.putString("driverPrice", mDetailEntity.getDriverPrice());
                    startNewActivity(BillingInfoActivity.class, bundle3);
                }
                break;
        }
    }

    /**
     * 根据订单类型显示订单内容
     * @param orderType
     */
    private void setView(int orderType) {
        // Statuses 1 to 5 each set the visibility of every panel they concern; any other value
        // leaves the views as they were. For example, type 3 shows the transit and dispatch panels
        // and hides navigation to the start.
        switch (orderType) {
            case 1:  //等待货主安排指派车辆
                // Case 1 hides the make-cargo panel as a whole, so the buttons inside it are not
                // touched here.
                mOrderTypeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(R.string.order_waiting);
                mOrderTypeTv.setBackgroundResource(R.drawable.bg_order_waiting);
                mOrderWaitingLl.setVisibility(View.VISIBLE);
                mOrderMakeCargoLl.setVisibility(View.GONE);
                mOrderInTransitLl.setVisibility(View.GONE);
                mCargoDispatchInformationLl.setVisibility(View.GONE);
                mDestinationInformationLl.setVisibility(View.GONE);
                mBillingInfoLl.setVisibility(View.GONE);
                break;
            case 2:  //装货中
                mOrderTypeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(R.string.order_make_cargo);
                mOrderTypeTv.setBackgroundResource(R.drawable.bg_order_make_cargo);
                mOrderWaitingLl.setVisibility(View.GONE);
                mOrderMakeCargoLl.setVisibility(View.VISIBLE);
                mContactTheOwnerTv2.setVisibility(View.VISIBLE);
                mLogisticsContractTv.setVisibility(View.VISIBLE);
                // Navigation to the loading site is shown only while loading; cases 3 to 5 hide
                // it.
                mNavigationToStartTv.setVisibility(View.VISIBLE);
                mOrderForAccountTv2.setVisibility(View.GONE);
                mOrderInTransitLl.setVisibility(View.GONE);
                mCargoDispatchInformationLl.setVisibility(View.GONE);
                mDestinationInformationLl.setVisibility(View.GONE);
                mBillingInfoLl.setVisibility(View.GONE);
                break;
            case 3:  //运输中
                mOrderTypeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(R.string.order_in_transit);
                mOrderTypeTv.setBackgroundResource(R.drawable.bg_order_in_transit);
                mOrderWaitingLl.setVisibility(View.GONE);
                mOrderMakeCargoLl.setVisibility(View.VISIBLE);
                mContactTheOwnerTv2.setVisibility(View.VISIBLE);
                mLogisticsContractTv.setVisibility(View.VISIBLE);
                mNavigationToStartTv.setVisibility(View.GONE);
                mOrderForAccountTv2.setVisibility(View.GONE);
                mOrderInTransitLl.setVisibility(View.VISIBLE);
                mCargoDispatchInformationLl.setVisibility(View.VISIBLE);
                mDestinationInformationLl.setVisibility(View.GONE);
                mBillingInfoLl.setVisibility(View.GONE);
                // The billing button inside the billing panel is hidden for in-transit and pending
                // orders; only a completed order (case 5) shows it.
                mBillingInfoTv.setVisibility(View.GONE);
                break;
            case 4: //待结算
                mOrderTypeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(R.string.order_for_account);
                mOrderTypeTv.setBackgroundResource(R.drawable.bg_order_for_account);
                mOrderWaitingLl.setVisibility(View.GONE);
                mOrderMakeCargoLl.setVisibility(View.VISIBLE);
                mContactTheOwnerTv2.setVisibility(View.VISIBLE);
                mLogisticsContractTv.setVisibility(View.VISIBLE);
                mNavigationToStartTv.setVisibility(View.GONE);
                mOrderForAccountTv2.setVisibility(View.VISIBLE);
                mOrderInTransitLl.setVisibility(View.GONE);
                mCargoDispatchInformationLl.setVisibility(View.VISIBLE);
                mDestinationInformationLl.setVisibility(View.VISIBLE);
                mBillingInfoLl.setVisibility(View.VISIBLE);
                mBillingInfoTv.setVisibility(View.GONE);
                // Loads the bank card list so that the settlement click can decide between the
                // add-card prompt and the confirm dialog.
                mPresenter.post(HttpUtils.params(), "personal/userBankCardList", false);
                // 0 shows the settlement button with empty text, 1 hides it and shows
                // "confirming", 2 hides it and shows the driver price. Any other value keeps the
                // button visible from the step above.
                switch (mDetailEntity.getCloseAnAccountType()) { //结算类型 0 申请结算 1申请结算中 2申请结算成功
                    case 0:
                        mSettledPaymentTv.setText("");
                        mOrderForAccountTv2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mSettledPaymentTv.setText("结算款（元）：确认中");
                        mOrderForAccountTv2.setVisibility(View.GONE);
                        break;
                    case 2:
                        mSettledPaymentTv.setText("结算款（元）：" + mDetailEntity.getDriverPrice());
                        mOrderForAccountTv2.setVisibility(View.GONE);
                        break;
                }
                break;
            case 5: //已完成
                mOrderTypeTv.setVisibility(View.VISIBLE);
                mOrderTypeTv.setText(R.string.order_complete);
                mOrderTypeTv.setBackgroundResource(R.drawable.bg_order_complete);
                mOrderWaitingLl.setVisibility(View.GONE);
                mOrderMakeCargoLl.setVisibility(View.VISIBLE);
                mContactTheOwnerTv2.setVisibility(View.VISIBLE);
                mLogisticsContractTv.setVisibility(View.VISIBLE);
                mNavigationToStartTv.setVisibility(View.GONE);
                mOrderForAccountTv2.setVisibility(View.GONE);
                mOrderInTransitLl.setVisibility(View.GONE);
                mCargoDispatchInformationLl.setVisibility(View.VISIBLE);
                mDestinationInformationLl.setVisibility(View.VISIBLE);
                mBillingInfoLl.setVisibility(View.VISIBLE);
                // A completed order always shows the driver price as the settled amount, without
                // checking closeAnAccountType.
                mSettledPaymentTv.setText("结算款（元）：" + mDetailEntity.getDriverPrice());
                mBillingInfoTv.setVisibility(View.VISIBLE);
                break;

        }
    }

    //高德定位
    AMapLocationClient locationClient = null;
    //定位参数设置
    AMapLocationClientOption locationOption = null;

    /**
     * The client and its listener are created only on the first call, and that listener keeps the
     * orderId it was first given. Each call then builds a new option, stops the client, applies
     * the option and starts it again, so tapping navigation twice restarts one client instead of
     * creating a second one.
     */
    private void location(String orderId) {
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {

                    if (null != location) {

                        // Only a fix with error code 0 is uploaded; failures are only written to
                        // the log.
                        if (location.getErrorCode() == 0) {

                            // Latitude comes first, matching how the order's own coordinates are
                            // read, for example "30.5,114.3".
                            String coordinates = location.getLatitude()+","+ location.getLongitude();
                            // A new API instance is built for each fix and the upload is queued
                            // asynchronously, so the listener does not wait for the network; the
                            // response is only logged.
                            RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
                                    .location(HttpUtils.ADD_COORDINATES, HttpUtils.params("orderId", orderId
                                            , "coordinates",coordinates )).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    ViseLog.e("111111");
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    ViseLog.e(2222);
                                }
                            });

                        } else {
                            //定位失败时，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                }

            });

        }

        // With a 60000 ms interval in high-accuracy mode, and mock locations turned off, the
        // listener receives about one fix a minute, so one upload a minute while the client is
        // running.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(60000);
        //给定位客户端对象设置定位参数
        locationClient.stopLocation();
        // Applied between the stop and start calls that surround it, so the new settings take
        // effect on this restart.
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }


    /**
     * Only type 2 reloads the detail here; the types 0 and 1 posted by this activity are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        switch (event.getType()) {
            case 2:
                mPresenter.post(HttpUtils.params("orderId", mOrderId), "dirverOrders/orderDetail");
                break;

        }
    }

    /**
     * Stops uploads but keeps the client, so a later navigation tap restarts it through location.
     * The null check covers the case where navigation was never opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent event) {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
