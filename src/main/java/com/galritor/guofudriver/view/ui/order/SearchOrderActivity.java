/*
 * Shows a paged list of the driver's orders that match a time range and keyword taken from the
 * launching intent, and lets the driver act on each row. initView reads the extras, wires the
 * adapter's row callbacks and calls loadData. Every request goes through mPresenter.post, and
 * every reply comes back to onSuccess, which branches on the endpoint path. Some actions chain
 * requests: offer stores selectedOrderId and fetches driver info, and a confirmed dialog then
 * posts orderReceiving, whose success reloads page one. Navigating to a start or end point also
 * starts a repeating location client that uploads fixes for the chosen order until a
 * StopLocationEvent arrives or the activity is destroyed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jalravex.common.base.activity.BaseRecycle2Activity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.order.OrderItemAdapter;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.order.MasterPorterEntity;
import com.galritor.guofudriver.view.entity.takeOrders.TakeOrdersEntity;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.mine.SubmitCommentActivity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.FastOptionDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.search_order_activity)
public class SearchOrderActivity extends BaseRecycle2Activity<FastPresenter, FastModel>
        implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.num)
    TextView num;
    /**
     * Filled from the intent extras "startTime", "endTime" and "content" in initView; any of them
     * can be null when the previous screen left it unset, and loadData passes them on unchanged.
     */
    String startTime, endTime, searchContent;
    /**
     * Set by offer before the driver-info request and read later by the confirm dialog in
     * onSuccess. Only one pending offer is held, so tapping a second row before confirming
     * replaces the first id.
     */
    String selectedOrderId;
    @Override
    protected FastBaseAdapter createAdapter() {
        return new OrderItemAdapter();
    }

    @Override
    protected View getRefreshLayout() {
        // onSuccess calls onFinishFreshAndLoadDelay on this view after each search reply, so a
        // refresh or load-more gesture ends even when the page is empty.
        return mSpringView;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar, "搜索结果");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        searchContent = getIntent().getStringExtra("content");
        // onSuccess shows this empty state only when page one comes back with no orders; an empty
        // later page shows a toast instead.
        mStatusLayout.setDefaultEmptyImage(R.mipmap.nohas_sousuo).
                setDefaultEmptyText("暂无相关搜索");
        ((OrderItemAdapter) adapter).setListener(new OrderItemAdapter.listener() {
            @Override
            public void contract(TakeOrdersEntity item) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getId());
                startNewActivity(ContractActivity.class, bundle);
            }

            @Override
            @SuppressLint("CheckResult")
            public void callPhone(final TakeOrdersEntity item) {
                // The call starts only when the runtime CALL_PHONE request is granted; a denial
                // shows a toast asking the driver to change the permission in settings.
                new RxPermissions(SearchOrderActivity.this).
                        request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            showToast("App未获取打电话权限，请进入设置修改相应权限");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + item.getPhone());
                            intent.setData(data);
                            // The granted state is checked again before startActivity; if that
                            // check fails, the call is dropped with no message.
                            if (ActivityCompat.checkSelfPermission(SearchOrderActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                return;
                            }
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void offer(TakeOrdersEntity item) {
                ViseLog.e("订单id================================》》"+item.getId());
                // The driver-info reply does not carry the order, so the id is stored here for the
                // confirm dialog that onSuccess opens later.
                selectedOrderId=item.getId();
                mPresenter.post(HttpUtils.params(),"personal/getDriverInfo",false);
            }

            @Override
            public void toDetail(TakeOrdersEntity item) {
                // The order type is turned into a String by concatenation before it goes into the
                // detail bundle.
                startNewActivity(OrderItemDetailActivity.class,OrderItemDetailActivity.startOrderItemDetailsBundle(item.getId(),item.getIndentType()+""));
            }

            @Override
            @SuppressLint("CheckResult")
            public void toEndAddress(TakeOrdersEntity item) {
                // The location permission is requested only after the driver confirms this dialog;
                // closing the dialog does nothing.
                new FastDialog(SearchOrderActivity.this).setContent("是否授权调用高德地图导航").setTitle("调用高德地图导航").
                        setAffirmText("授权").setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(SearchOrderActivity.this).
                                request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {
                                    // 构造导航参数
                                    LatLng endPoint = new LatLng(Double.parseDouble(item.getTerminusLat()), Double.parseDouble(item.getTerminusLng()));
                                    // The start Poi carries only a name and no coordinates, while
                                    // the end Poi holds the parsed point; the navigation type is
                                    // driving.
                                    AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点",
                                            endPoint, ""),
                                            AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    params.setUseInnerVoice(true);

                                    // 调起高德地图导航
                                    AmapNaviPage.getInstance().showRouteActivity(SearchOrderActivity.this, params, null, CustomAmapRouteActivity.class);
                                    // Uploads start right after the route page opens, so this
                                    // order's coordinates are sent while the driver is navigating.
                                    location(item.getId());

                                }
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void toStartAddress(TakeOrdersEntity item) {
                new FastDialog(SearchOrderActivity.this).setContent("是否授权调用高德地图导航").setTitle("调用高德地图导航").
                        setAffirmText("授权").setListener(new FastDialog.listener() {
                    @Override
                    public void affirm() {
                        new RxPermissions(SearchOrderActivity.this).
                                request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {
                                    // 构造导航参数
                                    LatLng endPoint = new LatLng(Double.parseDouble(item.getLatCoordinate()), Double.parseDouble(item.getLngCoordinate()));
                                    AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点",
                                            endPoint, ""),
                                            AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    params.setUseInnerVoice(true);
                                    // 调起高德地图导航
                                    AmapNaviPage.getInstance().showRouteActivity(SearchOrderActivity.this, params, null, CustomAmapRouteActivity.class);
                                    location(item.getId());
                                }
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void arriveEnd(TakeOrdersEntity item) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getId());
                startNewActivity(UploadPoundsSingleActivity.class, bundle);
            }

            @Override
            public void receiverCall(TakeOrdersEntity item) {
                // Looks up the receivers for this supplier and steel mill; onSuccess either shows
                // a toast when there are none or offers a list to pick one to call.
                mPresenter.post(HttpUtils.params("oneSupplierId",item.getOneSupplierId(),"steelMillId",item.getSteelMillIdTwo()),"dirverOrders/selectSteelMasterPorter");
            }


            @Override
            public void toComment(TakeOrdersEntity item) {
                Bundle bundle = new Bundle();
                bundle.putString("ordersId", item.getId());
                startNewActivity(SubmitCommentActivity.class, bundle);
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        // Page size is fixed at 15. pageNo belongs to the base class and is set back to 1 here in
        // onSuccess before reloading after an accept or a quote.
        mPresenter.post(HttpUtils.paramsWithoutNulls("pageSize", "15",
                "pageNumber", pageNo,
                "startTime", startTime,
                "endTime", endTime, "content", searchContent),
                "orderTwice2/driverSearchOrder", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields titleBar and num to the views of this activity.
        ButterKnife.bind(this);
    }

    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    // order whose coordinates the location listener uploads
    String locationOrderId;
    /**
     * The client is created once and reused. Each call changes locationOrderId, and the listener
     * reads that field rather than the parameter, so after a second navigation only the newer
     * order gets uploads. For example, navigating for order A and then B sends every later fix
     * with B.
     */
    private void location(final String orderId) {
        locationOrderId = orderId;
        //初始化client
        if(locationClient==null){
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // Built as "latitude,longitude"; a fix at 31.2 and 121.5 gives
                            // "31.2,121.5".
                            String coordinates = aMapLocation.getLatitude()+","+aMapLocation.getLongitude();
                            //上传经纬度
                            mPresenter.post(HttpUtils.params("orderId",locationOrderId,"coordinates", coordinates), HttpUtils.ADD_COORDINATES);
                        } else {
                            //定位失败
                            Log.e("AmapError","location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        }
        // A new option is built on each call, and the client is stopped before the option is
        // applied and then started again, so a repeated call restarts updates with a 60000 ms
        // interval, one fix per minute.
        locationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
         locationOption.setInterval(60000);
//给定位客户端对象设置定位参数
        locationClient.stopLocation();
        locationClient.setLocationOption(locationOption);
//启动定位
        locationClient.startLocation();
    }


    /**
     * Runs on the main thread. It only stops updates and keeps the client, so a later location
     * call starts it again with the same listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent event) {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Frees the location client when the screen goes away; if no navigation was started,
            // the client is null and this step is skipped.
            locationClient.onDestroy();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        switch (url) {
            case "orderTwice2/driverSearchOrder":
                List<TakeOrdersEntity> list = CJSON.getResultsArray(jsonObject, "list", TakeOrdersEntity.class);
                // The total count is shown on every page, not only on the first one.
                int total = CJSON.getResultsInt(jsonObject, "total");
                num.setText(total+"");
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    // Page one replaces the list and clears any empty or error layout; later pages
                    // are added to the end.
                    if (pageNo == 1) {
                        adapter.setNewData(list);
                        mStatusLayout.showSuccessLayout();
                    } else {
                        adapter.addData(list);
                    }
                } else {
                    if (pageNo == 1)
                        mStatusLayout.showEmptyLayout();
                    else
                        showToast(R.string.no_more_data);
                }
                mSpringView.onFinishFreshAndLoadDelay();
                break;
            // A successful quote resets to page one and reloads, so the list shows the changed
            // order state.
            case "orderTwice2/issueGoodsSupplyQuote":
                showToast("报价成功");
                pageNo=1;
                loadData();
                break;
            case "personal/getDriverInfo":
                AttestationEntity item = CJSON.getResults(jsonObject, AttestationEntity.class);
                // A non-zero contractSignTimeState sends the driver to ContractActivity instead of
                // accepting; only zero leads to the confirm dialog.
                if (item.getContractSignTimeState() != 0) {
                    startNewActivity(ContractActivity.class);
                } else {
                    new FastDialog(this).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            // Sends the order stored by offer together with the app-wide
                            // App.coordinatesApp as the driver's position when accepting.
                            mPresenter.post(HttpUtils.params("orderId", selectedOrderId, "coordinates",App.coordinatesApp), "orderTwice2/orderReceiving");
                        }
                    }).setContent("您确认要接单吗？").show();
                }
                break;
            case "orderTwice2/orderReceiving":
                // After an accept, page one is fetched again, so the list reflects the order's new
                // state.
                pageNo=1;
                loadData();
                break;
            case "dirverOrders/selectSteelMasterPorter":
                List<MasterPorterEntity> mlist = CJSON.getResultsArray(jsonObject, "steelMasterPorterEntities", MasterPorterEntity.class);
                if (CollectionUtils.isNullOrEmpty(mlist)) {
                    showToast("暂无接货人");
                } else {
                    // The first receiver starts selected; confirming one asks for CALL_PHONE and
                    // dials that receiver's phone.
                    new FastOptionDialog(this).builder().setData(mlist).setSelectedItemPosition(0).setListener(new FastOptionDialog.listener<MasterPorterEntity>() {
                        @Override
                        public void affirm(final MasterPorterEntity data, int curPos) {
                            new RxPermissions(SearchOrderActivity.this).
                                    request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (!aBoolean) {
                                        showToast("App未获取打电话权限，请进入设置修改相应权限");
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data1 = Uri.parse("tel:" + data.getMasterPorterPhone());
                                        intent.setData(data1);
                                        // As in callPhone, a failed second permission check ends
                                        // the call silently.
                                        if (ActivityCompat.checkSelfPermission(SearchOrderActivity.this,
                                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }).show();
                }
                break;
        }
    }
}
