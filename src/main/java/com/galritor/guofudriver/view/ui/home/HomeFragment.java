/*
 * Runs the driver's home screen: a pull-to-refresh list of orders under a header card that shows
 * the driver's profile and totals, both filled from one paged request. loadHomeData posts the page
 * through the presenter, and onSuccess and onError branch on the endpoint path. Page 1 rebuilds
 * the header and replaces the rows, later pages append rows, and an empty or failed later page
 * steps pageNum back. Row actions coming from OrderAdapter open confirm dialogs, ask for runtime
 * permissions, post accept or settlement requests, or start AMap navigation while a single shared
 * AMapLocationClient uploads position fixes for the order. EventBus is registered in initUI and
 * unregistered in onDestroy, so other screens can trigger reloads or stop the location updates in
 * the meantime.
 */
package com.galritor.guofudriver.view.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseMvpFragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.common.springview.container.DefaultFooter;
import com.jalravex.common.common.springview.container.DefaultHeader;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.jalravex.common.widgets.CircleImageView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.jalravex.common.widgets.recyclerview.FullyLinearLayoutManager;
import com.jalravex.common.widgets.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import com.jalravex.common.widgets.recyclerview.ViewHolder;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.adapter.home.OrderAdapter;
import com.galritor.guofudriver.view.entity.home.HomeEntity;
import com.galritor.guofudriver.view.entity.home.OrderEntity;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.event.HomeTabEvent;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.event.UpdateHeadImgEvent;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.galritor.guofudriver.view.ui.mine.MyBankCardActivity;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthenticationActivity;
import com.galritor.guofudriver.view.ui.order.CustomAmapRouteActivity;
import com.galritor.guofudriver.view.ui.order.OrderDetailActivity;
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
 * Layout comes from the ContentView annotation, and the views marked with BindView are bound by
 * the base fragment. Results of every presenter request return to onSuccess or onError of this
 * class.
 */
@ContentView(R.layout.home_fragment)
public class HomeFragment extends BaseMvpFragment<FastPresenter, FastModel> implements FastContract.IView {
    /**
     * The header views below are looked up only when the header row is bound in onBindHeaderView.
     * They stay null until the first successful page-1 response has shown the header.
     */
    CircleImageView headImage;
    TextView nameAndPhone;
    TextView carCardNumber;
    TextView carType;
    TextView maxHauledWeight;
    TextView totalIncome;
    TextView orderNumber;
    TextView phoneText;

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * mAdapter holds the order rows. mHeaderAdapter wraps it to put the profile header above them,
     * and the recycler view receives mHeaderAdapter only in onSuccess.
     */
    private OrderAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    LinearLayout phoneLayout;
    LinearLayout detailLayout;

    /**
     * The 1-based page that loadHomeData asks for. Refresh and reload events reset it to 1,
     * load-more raises it, and an empty or failed later page lowers it again.
     */
    private int pageNum = 1;

    /**
     * The most recently parsed index response, replaced on each success of the index request.
     */
    HomeEntity homeEntity;

    /**
     * Images returned by the picture selector. Only the first entry is used as the avatar preview.
     */
    private List<LocalMedia> selectList;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initPresenter() {
        // Links the model and this view to the presenter so that request results come back to
        // onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        initTitleBar(mTitleBar, R.string.接单);
        // Registration is needed for the Subscribe methods below to receive events. The matching
        // unregister happens in onDestroy, so initUI must not run twice without it.
        EventBus.getDefault().register(this);

        mTitleBar.setRightTextDrawable(R.mipmap.message)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewActivity(MessageActivity.class);
                    }
                });

        // The header and footer give pull-down refresh and pull-up load-more. Both end when
        // onFinishFreshAndLoadDelay is called after a response.
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        mSpringView.setType(SpringView.Type.FOLLOW);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter();

        // A refresh sets the page back to 1, and onSuccess treats page 1 as a full rebuild of both
        // the header and the rows.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadHomeData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after two load-more pulls from a fresh list
                // the request asks for pageNo 3 with pageSize 10. An empty or failed page steps it
                // back.
                pageNum++;
                loadHomeData();
            }
        });

        // The object passed to setHeaderView in onSuccess, the driver detail bean, comes back here
        // as o each time the header row binds.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderView(ViewHolder holder, int position, int layoutId, Object o) {
                // Only the home_title_item layout is handled, since it is the only header that
                // onSuccess installs.
                if (layoutId == R.layout.home_title_item) {
                    phoneText = holder.getView(R.id.phone_tv);
                    phoneLayout = holder.getView(R.id.phone_ll);
                    detailLayout = holder.getView(R.id.detail_ll);
                    headImage = holder.getView(R.id.head_img_iv);
                    nameAndPhone = holder.getView(R.id.name_and_phone_tv);
                    carCardNumber = holder.getView(R.id.car_card_tv);
                    carType = holder.getView(R.id.car_type_tv);
                    maxHauledWeight = holder.getView(R.id.max_hauled_tv);
                    totalIncome = holder.getView(R.id.total_income_tv);
                    orderNumber = holder.getView(R.id.order_number_tv);
                    headImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateHeadImg();
                        }
                    });

                    holder.getView(R.id.total_income_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    holder.getView(R.id.order_number_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    holder.getView(R.id.all_order_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts a HomeTabEvent carrying 1 for whichever subscriber handles it.
                            // Nothing in this class subscribes to it.
                            EventBus.getDefault().post(new HomeTabEvent(1));
                        }
                    });
                    // A null bean leaves the header views exactly as the layout inflated them.
                    HomeEntity.DriverUserDetailBean driverUserDetail = (HomeEntity.DriverUserDetailBean) o;
                    if (driverUserDetail != null) {
                        // Re-posts the bean itself on the bus each time the header binds, so
                        // subscribers always receive the latest profile.
                        EventBus.getDefault().post(driverUserDetail);
                        // An attestationType of 2 shows the full card with name, phone, plate, car
                        // type, maximum load in tons and avatar. Any other value shows only the
                        // phone number. The same value 2 gates order acceptance in orderReceiving.
                        if (driverUserDetail.getAttestationType() == 2) {
                            phoneLayout.setVisibility(View.GONE);
                            detailLayout.setVisibility(View.VISIBLE);
                            nameAndPhone.setText(driverUserDetail.getDriverName() + "：" + driverUserDetail.getDriverPhone());
                            carCardNumber.setText("车牌号：" + driverUserDetail.getCarId());
                            carType.setText("车辆类型：" + driverUserDetail.getCarType());
                            maxHauledWeight.setText("最大运输重量：" + driverUserDetail.getMaxLoad() + "吨");
                            GlideUtils.loadCircleImage(getActivity(), driverUserDetail.getHeadImg(), headImage, R.mipmap.ic_launcher);
                        } else {
                            phoneText.setText(driverUserDetail.getDriverPhone());
                            phoneLayout.setVisibility(View.VISIBLE);
                            detailLayout.setVisibility(View.GONE);
                        }
                        // Income and order totals are written in both branches, whatever the
                        // attestation state.
                        totalIncome.setText(driverUserDetail.getTotalMoney() + "");
                        orderNumber.setText(driverUserDetail.getOrderNumber() + "");
                    }
                }
            }
        };

        mHeaderAdapter.notifyDataSetChanged();

        // Each callback below receives the OrderEntity of the row whose button was pressed.
        mAdapter.setListener(new OrderAdapter.listener() {
            @Override
            public void contactTheOwner(OrderEntity entity) {
                // The call is placed only after the driver confirms and CALL_PHONE is granted.
                // ACTION_CALL dials the supplier phone directly instead of opening the dialer,
                // which is why that permission is needed. If the permission is denied, a toast is
                // shown instead.
                new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void affirm() {
                        new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取打电话权限，请进入设置修改相应权限");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + entity.getSupplierPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }).setContent("您确认要拨打货主电话吗？").show();
            }

            @Override
            public void orderReceiving(OrderEntity entity) {
                // There are three outcomes. With no logged-in user the login screen opens. A user
                // whose attestationType is not 2 is sent to real-name authentication. Otherwise a
                // confirm dialog leads to the agreement dialog, and agreeing posts the accept
                // request.
                if (App.getLoginUser() != null) {
                    if (App.getLoginUser().getAttestationType() == 2) {
                        new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                new AgreementDialog(getActivity()).setOrderId(entity.getSupplierOrdersId()).setListener(new AgreementDialog.listener() {
                                    @Override
                                    public void agree() {
                                        // If no location has been recorded yet, a fixed coordinate
                                        // string is written into the shared App.coordinatesApp and
                                        // sent. Because the value stays there, later accepts reuse
                                        // it until something else overwrites it.
                                        if (StringUtils.isEmpty(App.coordinatesApp)) {
                                            App.coordinatesApp = "116.25,39.9";
                                        }
                                        // Sends the order's id rather than the supplier order id
                                        // that the agreement dialog receives. The outcome arrives
                                        // in onSuccess or onError under the
                                        // orderTwice2/orderReceiving path.
                                        mPresenter.post(HttpUtils.params("orderId", entity.getId(), "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                                    }
                                }).show();
                            }
                        }).setContent("您确认要接单吗？").show();
                    } else {
                        new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                startNewActivity(RealNameAuthenticationActivity.class);
                            }
                        }).setContent("请先完成实名认证后再接单").setAffirmText("去认证").show();
                    }
                } else {
                    startNewActivity(LoginActivity.class);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void orderMakeCargo(OrderEntity entity) {
                // Coarse location permission is required before navigation opens. If it is denied,
                // a toast is shown and neither navigation nor uploading starts.
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {
                                    // Origin coordinates are text holding two comma-separated
                                    // numbers. The first becomes the LatLng latitude and the
                                    // second the longitude, for example "30.5,114.3" gives
                                    // latitude 30.5 and longitude 114.3.
                                    String[] originCoordinates = entity.getOriginCoordinates().split(",");
                                    LatLng latLng = new LatLng(Double.parseDouble(originCoordinates[0]), Double.parseDouble(originCoordinates[1]));
                                    // The start point carries no coordinates, and the end point is
                                    // the order's origin. Driving mode and the navigation page
                                    // type are requested.
                                    AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null,
                                            new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    params.setUseInnerVoice(true);
                                    // Opens the route page through CustomAmapRouteActivity, then
                                    // location starts uploading fixes for this order once a
                                    // minute.
                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, null, CustomAmapRouteActivity.class);
                                    location(entity);
                                }
                            }
                        });
            }

            @SuppressLint("CheckResult")
            @Override
            public void navigationToEnd(OrderEntity entity) {
                // Works the same way as orderMakeCargo, except that the end point is the order's
                // destination.
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {
                                    String[] destinationCoordinates = entity.getDestinationCoordinates().split(",");
                                    LatLng latLng = new LatLng(Double.parseDouble(destinationCoordinates[0]), Double.parseDouble(destinationCoordinates[1]));
                                    AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null,
                                            new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    params.setUseInnerVoice(true);
                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, null, CustomAmapRouteActivity.class);
                                    location(entity);
                                }
                            }
                        });
            }

            @Override
            public void reachDestination(OrderEntity entity) {
                // Passes the order id to the delivery screen. No request is made here.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", entity.getId());
                startNewActivity(DeliveryInformationActivity.class, bundle);
            }

            @Override
            public void orderForAccount(OrderEntity entity) {
                // Reads the cached bank card list stored under "bank_card_list". If that list is
                // null or empty, the driver is prompted to add a card before any settlement can be
                // requested.
                List<MyBankCardEntity> mAccountList = SpUtils.getDataList("bank_card_list", MyBankCardEntity.class);
                if (CollectionUtils.isNullOrEmpty(mAccountList)) {
                    new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            startNewActivity(MyBankCardActivity.class);
                        }
                    }).setContent("请先去添加银行卡").show();
                } else {
                    new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            // Posts the settlement request with type "0". The outcome comes back
                            // to onSuccess or onError under dirverOrders/toApplyForSettlement.
                            mPresenter.post(HttpUtils.params("orderId", entity.getId(), "type", "0"), "dirverOrders/toApplyForSettlement");
                        }
                    }).setContent("您确认要申请结算吗？").show();
                }
            }
        });

        // A tap on a row body opens the order detail screen with that order's id.
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<OrderEntity>() {
            @Override
            public void onItemClick(OrderEntity entity) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", entity.getId());
                startNewActivity(OrderDetailActivity.class, bundle);
            }
        });

        // The first load runs with pageNum still at its initial value of 1, so the header is built
        // by this response.
        loadHomeData();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // The paths matched here are the same strings passed to mPresenter.post, so each response
        // reaches the branch of the request that produced it.
        switch (url) {
            case "driverIndex/getDriverIndexData":
                homeEntity = CJSON.getResults(jsonObject, HomeEntity.class);
                if (homeEntity != null) {
                    // The adapter is attached to the recycler view only here, so the list shows
                    // nothing until the first page-1 success. Clearing the header first keeps it
                    // from being added twice on a refresh.
                    if (pageNum == 1) {
                        mHeaderAdapter.clearHeaderView();
                        mHeaderAdapter.setHeaderView(0, R.layout.home_title_item, homeEntity.getDriverUserDetail());
                        mRecyclerView.setAdapter(mHeaderAdapter);
                        mHeaderAdapter.notifyDataSetChanged();
                    }

                    try {
                        // If getOrderList() returns null, the call throws and the catch below
                        // swallows it, leaving the rows unchanged.
                        if (!CollectionUtils.isNullOrEmpty(homeEntity.getOrderList().getList())) {
                            // Page 1 replaces the rows and later pages append. For example, a
                            // refresh followed by one load-more shows the first ten orders and
                            // then the next ten below them.
                            if (pageNum == 1) {
                                mAdapter.setDataFirst(homeEntity.getOrderList().getList());
                            } else {
                                mAdapter.addData(homeEntity.getOrderList().getList());
                            }
                        } else {
                            // An empty first page empties the list and shows nothing.
                            // Only later pages report that there is no more data.
                            if (pageNum != 1) {
                                pageNum--;
                                showToast(R.string.no_more_data);
                            } else {
                                mAdapter.clearData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ends the refresh or load-more animation even when the body did not parse.
                mSpringView.onFinishFreshAndLoadDelay();
                break;
            // A successful accept reloads from page 1 and posts RefreshDataEvent(1) for other
            // screens. refreshData here reacts only to type 0, so this fragment does not reload a
            // second time from its own event.
            case "orderTwice2/orderReceiving":
                showToast("接单成功");
                pageNum = 1;
                loadHomeData();
                EventBus.getDefault().post(new RefreshDataEvent(1));
                break;
            // Settlement success follows the same reload and broadcast sequence as an accept.
            case "dirverOrders/toApplyForSettlement":
                showToast("申请结算成功");
                pageNum = 1;
                loadHomeData();
                EventBus.getDefault().post(new RefreshDataEvent(1));
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
        switch (url) {
            case "driverIndex/getDriverIndexData":
                // Stepping back lets the next load-more ask for the same failed page again. Page 1
                // is never lowered, so pageNum stays at 1 or above.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(message);
                mSpringView.onFinishFreshAndLoadDelay();
                break;
            // A failed accept or settlement only shows a toast. The list is not reloaded.
            case "orderTwice2/orderReceiving":
                showToast("接单失败");
                break;
            case "dirverOrders/toApplyForSettlement":
                showToast("申请结算失败");
                break;
        }
    }

    /**
     * Every page holds 10 orders, and the page number comes from pageNum as it stands when this
     * method is called.
     */
    protected void loadHomeData() {
        mPresenter.post(HttpUtils.params("pageNo", pageNum, "pageSize", 10), "driverIndex/getDriverIndexData", false);
    }

    /**
     * The client is created lazily by location and then reused. The option object is rebuilt on
     * every call to location.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /** The order being navigated now: the listener reports every fix under it. */
    String locationOrderId;

    /**
     * Destroying the client ends any periodic upload still running. Otherwise uploads continue
     * until a StopLocationEvent arrives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Only type 0 reloads here. This fragment itself posts type 1 after an accept or settlement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        if (event.getType() == 0) {
            pageNum = 1;
            loadHomeData();
        }
    }

    /**
     * Stops updates but keeps the client, so a later navigation restarts the same instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent event) {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Reloads only once the header exists, meaning after a page-1 success, so the new avatar is
     * fetched with the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UpdateHeadImgEvent event) {
        if (event.type == 0 && headImage != null) {
            pageNum = 1;
            loadHomeData();
        }
    }

    /**
     * The dialog offers camera capture or gallery selection. The chosen image comes back through
     * onActivityResult.
     */
    private void updateHeadImg() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.takePhoto(getActivity());
                            }
                        }).addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int position, Dialog dialog) {
                                PictureSelectorUtils.choosePhoto(getActivity());
                            }
                        }).setCanceledOnTouchOutside(false).setCancleable(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViseLog.e("111");
        // Cancelled or failed picks are ignored. A pick only previews the first image in the
        // header and is not uploaded here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 显示所选图片作为头像
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        String path = selectList.get(0).getPath();
                        GlideUtils.loadCircleImage(mContext, path, headImage, R.mipmap.ic_launcher);
                    }
                    break;
                // Handled the same way as CHOOSE_REQUEST.
                case PictureSelectorUtils.GALLERY_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isNullOrEmpty(selectList)) {
                        String path = selectList.get(0).getPath();
                        GlideUtils.loadCircleImage(mContext, path, headImage, R.mipmap.ic_launcher);
                    }
                    break;
            }
        }
    }

    /**
     * A single client is kept per fragment. Its listener is attached only when the client is first
     * created and reports under the order of the latest call.
     */
    private void location(OrderEntity entity) {
        // A single client is kept per fragment. Its listener is attached only when the client is
        // first created and reports under the order of the latest call.
        locationOrderId = entity.getId();
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // The fix is sent as latitude then longitude, the same order in which
                            // origin and destination coordinates are read.
                            String coordinates = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                            // A Retrofit API instance is created for each fix. The order id is
                            // read from locationOrderId when the fix arrives, so after a second
                            // order is navigated, all later fixes go to that order.
                            FastApi fastApi = RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl());
                            fastApi.location(HttpUtils.ADD_COORDINATES, HttpUtils.params("orderId", locationOrderId, "coordinates", coordinates))
                                    .enqueue(new Callback<ResponseBody>() {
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
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        }
        // Settings are high accuracy, address lookup, mock locations off, and an interval of 60 *
        // 1000 ms, which gives one fix and one upload per minute.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(60 * 1000);
        // Stopping before the new option is applied restarts a client that is already running with
        // the fresh settings, rather than starting it a second time.
        locationClient.stopLocation();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
}
