/*
 * Shows the driver's paged list of taken orders under a title bar and handles the actions on each
 * row. Every network call goes through mPresenter.post with an endpoint path, and that path comes
 * back as the flag in onSuccess or onError, so the switch there continues each action. Accepting
 * an order takes two steps: offer stores pendingOrderId and asks for driver info. The reply then
 * either confirms and posts orderReceiving with that id, or opens ContractActivity, after which a
 * ContactFinishEvent brings up the same confirmation. Starting navigation also starts location
 * uploads every minute for that order; StopLocationEvent stops them and onDestroy releases the
 * client. Pushed messages of order type 0 are put at the head of the list.
 */
package com.galritor.guofudriver.view.ui.takeOrders;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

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
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseRecycle2Fragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.order.OrderItemAdapter;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;
import com.galritor.guofudriver.view.event.ContactFinishEvent;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.order.ContractActivity;
import com.galritor.guofudriver.view.ui.order.CustomAmapRouteActivity;
import com.galritor.guofudriver.view.ui.order.OrderItemDetailActivity;
import com.galritor.guofudriver.view.ui.order.UploadPoundsSingleActivity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.FreightDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fast_layout_title_bar_spring_recycler_view)
public class TakeOrdersFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, TakeOrdersEntity> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * Its listener is set in initUI. Socket pushes insert into its data list directly.
     */
    private OrderItemAdapter mOrdersAdapter = new OrderItemAdapter();


    public static TakeOrdersFragment newInstance() {
        return new TakeOrdersFragment();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Registration has no guard and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar(mTitleBar, "接单");
        mStatusManager.setDefaultEmptyImage(R.mipmap.nohas_order).setDefaultEmptyText("暂无相关订单");
        mOrdersAdapter.setListener(new OrderItemAdapter.listener() {
            @Override
            public void contract(TakeOrdersEntity entity) {
                Bundle bundle = new Bundle();
                // The contract screen gets the order id under "orderId". The start without
                // arguments in onSuccess passes no bundle.
                bundle.putString("orderId", entity.getId());
                startNewActivity(ContractActivity.class, bundle);
            }

            @SuppressLint("CheckResult")
            @Override
            public void callPhone(TakeOrdersEntity entity) {
                new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    showToast("App未获取打电话权限，请进入设置修改相应权限");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + entity.getPhone()));
                                    // Permission is checked again after the Rx grant. If it is not
                                    // granted, the method returns quietly and places no call.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }
                            }
                        });
            }

            @Override
            public void offer(TakeOrdersEntity entity) {
                // There is only one field, so a second offer before the driver-info reply replaces
                // the first order id.
                pendingOrderId = entity.getId();
                // The reply comes back under the flag "personal/getDriverInfo" and decides between
                // confirming and signing a contract.
                mPresenter.post(HttpUtils.params(), "personal/getDriverInfo", false);
            }

            @Override
            public void toDetail(TakeOrdersEntity entity) {
                // The static helper builds the bundle from the order id and the indent type as a
                // string.
                startNewActivity(OrderItemDetailActivity.class, OrderItemDetailActivity.startOrderItemDetailsBundle(entity.getId(), "" + entity.getIndentType()));
            }

            @SuppressLint("CheckResult")
            @Override
            public void toEndAddress(TakeOrdersEntity entity) {
                // The terminus latitude and longitude must be numeric strings; Double.parseDouble
                // throws on anything else.
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showToast("App未获取定位权限，请进入设置修改相应权限");
                        } else {
                            LatLng endLatLng = new LatLng(Double.parseDouble(entity.getTerminusLat()), Double.parseDouble(entity.getTerminusLng()));
                            // The start point carries only a name and no coordinates; the end
                            // point carries the parsed LatLng.
                            AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null,
                                    new Poi("终点", endLatLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                            params.setUseInnerVoice(true);
                            AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, null, CustomAmapRouteActivity.class);
                            // Location uploads for this order start right after the route page
                            // opens.
                            location(entity.getId());
                        }
                    }
                });

            }

            @Override
            public void toStartAddress(TakeOrdersEntity entity) {

                // Unlike destination navigation, this asks for consent first and uses the loading
                // coordinates, not the terminus ones.
                new FastDialog(getActivity()).setContent("是否授权调用高德地图导航").setTitle("调用高德地图导航").setAffirmText("授权").setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {
                                    LatLng endLatLng = new LatLng(Double.parseDouble(entity.getLatCoordinate()), Double.parseDouble(entity.getLngCoordinate()));
                                    AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null,
                                            new Poi("终点", endLatLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    params.setUseInnerVoice(true);
                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, null, CustomAmapRouteActivity.class);
                                    location(entity.getId());
                                }
                            }
                        });

                    }
                }).show();
            }

            @Override
            public void arriveEnd(TakeOrdersEntity entity) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", entity.getId());
                // The upload screen gets the order id under "orderId".
                startNewActivity(UploadPoundsSingleActivity.class, bundle);
            }

            @Override
            public void receiverCall(TakeOrdersEntity entity) {

            }

            @Override
            public void toComment(TakeOrdersEntity entity) {

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        loadData();
    }

    @Override
    public void onSuccess(JSONObject result, String flag) {
        // Each flag is the endpoint path that was posted. A flag with no case, such as a
        // coordinate upload, is ignored.
        switch (flag) {
            case "orderTwice2/selectDriverTakeOrderList":
                setListData(CJSON.getResultsArray(result, "list", TakeOrdersEntity.class));
                break;

            //提交报价
            case "orderTwice2/issueGoodsSupplyQuote":
                showToast("报价成功");
                freightDialog.dismiss();
                // After a quote succeeds, the list reloads from page 1.
                mPageNumber = 1;
                loadData();
                break;
            case "orderTwice2/orderReceiving":
                mPageNumber = 1;
                loadData();
                // After acceptance, the list reloads from page 1 and a JumpPageEvent carrying 99
                // is posted to whatever subscribes to it.
                EventBus.getDefault().post(new JumpPageEvent(99));
                break;
            case "personal/getDriverInfo":
                AttestationEntity entityData = CJSON.getResults(result, AttestationEntity.class);
                // A contract-sign state of 0 leads to the confirmation dialog and then
                // orderReceiving. Any other value opens ContractActivity, and ContactFinishEvent
                // resumes the flow later.
                if (entityData.getContractSignTimeState() == 0) {
                    new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            // The coordinates are the app-wide static value held by App at the
                            // moment of confirming, sent as they are.
                            mPresenter.post(HttpUtils.params("orderId", pendingOrderId, "coordinates",
                                    App.coordinatesApp),
                                    "orderTwice2/orderReceiving");
                        }
                    }).setContent("您确认要接单吗？").show();

                } else {
                    startNewActivity(ContractActivity.class);
                }
                break;
        }


    }

    @Override
    public void onError(String msg, String flag) {
        switch (flag) {
            case "orderTwice2/selectDriverTakeOrderList":
                // Only a failed list load replaces the content with the error layout. Quote and
                // receiving failures just show a toast, and other flags, such as driver info, show
                // nothing.
                mStatusManager.showErrorLayout(msg);
                break;
            case "orderTwice2/issueGoodsSupplyQuote":
                showToast(msg);
                break;

            case "orderTwice2/orderReceiving":
                showToast(msg);
                break;
        }
    }

    @Override
    protected FastBaseAdapter getAdapter() {
        return mOrdersAdapter;
    }

    @Override
    protected View getStatusContentView() {
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        // The page size is fixed at 10, and mPageNumber is reset to 1 by every refresh path here.
        mPresenter.post(HttpUtils.params("pageNo", mPageNumber, "pageSize", "10"), "orderTwice2/selectDriverTakeOrderList");
    }


    FreightDialog freightDialog;


    /**
     * Set by offer and read by both confirmation paths: the driver-info reply and
     * ContactFinishEvent.
     */
    String pendingOrderId;

    /**
     * Created once, on the first navigation, and reused afterwards. It stays null until then.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /** The order being navigated now: the listener reports every fix under it. */
    String locationOrderId;

    /**
     * Each call points the single listener at the new order through locationOrderId, so fixes from
     * then on are reported under the latest order only.
     */
    private void location(String orderId) {
        locationOrderId = orderId;
        //初始化定位
        if (null == locationClient) {
            locationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix is skipped. Error code 0 means success; any other code is only
                    // logged.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // Formatted as "lat,lng". For example, 31.2 and 121.5 become
                            // "31.2,121.5", posted with the current locationOrderId.
                            String coordinates = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                            mPresenter.post(HttpUtils.params("orderId", locationOrderId, "coordinates", coordinates), HttpUtils.ADD_COORDINATES);
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        }
        // 设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        // 60 * 1000 = 60000 ms, one fix a minute.
        locationOption.setInterval(60 * 1000);
        // The client is stopped before the new option is applied, so the restart below runs with
        // it even when the client was already running.
        locationClient.stopLocation();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent stopLocationEvent) {
        // The client exists only after the first navigation. Stopping keeps it, so a later
        // location() call can restart it.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            // Releases the client's resources; it is not used again after this.
            locationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page reloads on resume, from page 1.
        if (getUserVisibleHint()) {
            mPageNumber = 1;
            loadData();
            ViseLog.e("首次刷新==》 + 接单 ");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setContactFinish(ContactFinishEvent contactFinishEvent) {
        // Uses pendingOrderId from the most recent offer to confirm acceptance once the contract
        // flow ends.
        new FastDialog(getActivity()).setListener(new FastDialog.listener() {
            @Override
            public void affirm() {
                mPresenter.post(HttpUtils.params("orderId", pendingOrderId, "coordinates", App.coordinatesApp),
                        "orderTwice2/orderReceiving");
            }
        }).setContent("您确认要接单吗？").show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(RefreshDataServiceEvent event) {
        ViseLog.e("服务器返回的数据jiedan 的socket===》》。。");
        // Only order type 0 pushes belong here; type 1 goes to the supply tabs. Each push is put
        // at index 0 with no reload.
        if (event.getOrderType() == 0) {
            ViseLog.e("服务器返回的数据==》指定司机==》" + event);
            TakeOrdersEntity data = CJSON.parseObject(event.getMessage(), TakeOrdersEntity.class);
            mOrdersAdapter.getData().add(0, data);
            mOrdersAdapter.notifyDataSetChanged();
        }
    }
}
