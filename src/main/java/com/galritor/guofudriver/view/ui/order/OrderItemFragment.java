/*
 * Shows one page-by-page list of a driver's orders, filtered by a type passed in through the
 * fragment arguments, and handles the actions raised from each row. Row callbacks either open
 * another screen, ask for phone or location permission, start navigation, or post a request
 * through the presenter. Every response comes back to onSuccess or onError keyed by its URL path,
 * and some responses chain a follow-up. For example, the driver-info result leads to a confirm
 * dialog, then an order-receiving request, then a reload. A location client is created on the
 * first navigation and then reports a fix about once a minute under the last navigated order. It
 * runs until a StopLocationEvent arrives or the fragment is destroyed. EventBus events and
 * onResume reload the list from page one.
 */
package com.galritor.guofudriver.view.ui.order;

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
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseRecycle2Fragment;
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
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.OrderBaseEvent;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.mine.SubmitCommentActivity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.FastOptionDialog;
import com.galritor.guofudriver.widgets.FreightDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fast_layout_spring_recycler_view)
public class OrderItemFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, TakeOrdersEntity> implements FastContract.IView {

    /**
     * Order category of this tab. It is read from the arguments in initUI, sent as "indentType" on
     * every list request, and compared with OrderBaseEvent.type to decide whether this tab
     * reloads.
     */
    private int mType;
    /**
     * Order chosen by the last offer tap. It is read only later, inside the confirm dialog after
     * the driver-info response, so a second offer tap before that response replaces it.
     */
    String orderId;

    /**
     * Built with the fragment, so getAdapter hands the base class the same instance that initUI
     * attaches the listener to.
     */
    private OrderItemAdapter mItemAdapter = new OrderItemAdapter();

    FreightDialog freightDialog;

    @Override
    protected void initPresenter() {
        // Links presenter, model and this view, so each post() ends in onSuccess or onError here.
        mPresenter.setVM(mModel, this);
    }


    /**
     * Create tabs through this method: initUI reads "type" from getArguments() and has no fallback
     * if the fragment was built without arguments.
     */
    public static OrderItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderItemFragment fragment = new OrderItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");

        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initUI runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mStatusManager.setDefaultEmptyImage(R.mipmap.nohas_order)
                .setDefaultEmptyText("暂无相关订单");

        mItemAdapter.setListener(new OrderItemAdapter.listener() {
            @Override
            public void contract(TakeOrdersEntity takeOrdersEntity) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", takeOrdersEntity.getId());
                startNewActivity(ContractActivity.class, bundle);
            }

            @SuppressLint("CheckResult")
            @Override
            public void callPhone(TakeOrdersEntity takeOrdersEntity) {
                // The call starts only after the runtime grant. A denial shows a toast and nothing
                // else happens.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取打电话权限，请进入设置修改相应权限");
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + takeOrdersEntity.getPhone()));
                                    // A second permission check after the grant; if it fails, the
                                    // method returns without placing the call and without any
                                    // message.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }

                            }
                        });

            }

            @Override
            public void offer(TakeOrdersEntity takeOrdersEntity) {
                ViseLog.e("订单id================================》》" + takeOrdersEntity.getId());

                // Stored for the confirm dialog that the "personal/getDriverInfo" response opens.
                orderId = takeOrdersEntity.getId();

                // Taking an order begins with a driver-info check; see the
                // "personal/getDriverInfo" case in onSuccess.
                mPresenter.post(HttpUtils.params(), "personal/getDriverInfo", false);

            }

            @Override
            public void toDetail(TakeOrdersEntity takeOrdersEntity) {
                // The order type is passed to the detail screen as a string, for example 3 becomes
                // "3".
                startNewActivity(OrderItemDetailActivity.class, OrderItemDetailActivity.startOrderItemDetailsBundle(takeOrdersEntity.getId(), takeOrdersEntity.getIndentType() + ""));
            }


            @SuppressLint("CheckResult")
            @Override
            public void toEndAddress(TakeOrdersEntity takeOrdersEntity) {
                // Three steps in order: a consent dialog, then the coarse-location permission,
                // then navigation to the order's terminus. Terminus latitude and longitude must be
                // numeric strings, because Double.parseDouble throws on anything else.
                new FastDialog(getActivity()).setContent("是否授权调用高德地图导航")
                        .setTitle("调用高德地图导航").setAffirmText("授权")
                        .setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (!granted) {
                                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                                } else {

                                                    LatLng endPoint = new LatLng(Double.parseDouble(takeOrdersEntity.getTerminusLat()), Double.parseDouble(takeOrdersEntity.getTerminusLng()));
                                                    //启动导航page页面进行导航
                                                    AmapNaviParams naviParams = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点", endPoint, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                                    naviParams.setUseInnerVoice(true);
                                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(),
                                                            naviParams,
                                                            null,
                                                            CustomAmapRouteActivity.class);

                                                    // After navigation is launched, periodic position
                                                    // reports start for this order.
                                                    location(takeOrdersEntity.getId());
                                                }


                                            }
                                        });


                            }
                        }).show();
            }

            @Override
            public void toStartAddress(TakeOrdersEntity takeOrdersEntity) {
                // Same flow as toEndAddress, but the destination is the order's start coordinates
                // (getLatCoordinate/getLngCoordinate), even though the Poi is still labelled as
                // the end point.
                new FastDialog(getActivity()).setContent("是否授权调用高德地图导航")
                        .setTitle("调用高德地图导航").setAffirmText("授权")
                        .setListener(new FastDialog.listener() {
                            @Override
                            public void affirm() {
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (!granted) {
                                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                                } else {
                                                    LatLng endPoint = new LatLng(Double.parseDouble(takeOrdersEntity.getLatCoordinate()), Double.parseDouble(takeOrdersEntity.getLngCoordinate()));
                                                    //启动导航page页面进行导航
                                                    AmapNaviParams naviParams = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点", endPoint, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                                    naviParams.setUseInnerVoice(true);
                                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(),
                                                            naviParams,
                                                            null,
                                                            CustomAmapRouteActivity.class);

                                                    location(takeOrdersEntity.getId());
                                                }


                                            }
                                        });


                            }
                        }).show();
            }

            @Override
            public void arriveEnd(TakeOrdersEntity takeOrdersEntity) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", takeOrdersEntity.getId());
                startNewActivity(UploadPoundsSingleActivity.class, bundle);
            }


            @Override
            public void receiverCall(TakeOrdersEntity takeOrdersEntity) {
                ViseLog.e("一级供应商" + takeOrdersEntity.getOneSupplierId());
                ViseLog.e("刚长" + takeOrdersEntity.getSteelMillIdTwo());
                // Looks up receivers for the supplier and steel mill; the list is shown in the
                // "dirverOrders/selectSteelMasterPorter" case of onSuccess.
                mPresenter.post(HttpUtils.params("oneSupplierId", (takeOrdersEntity.getOneSupplierId()), "steelMillId", takeOrdersEntity.getSteelMillIdTwo()), "dirverOrders/selectSteelMasterPorter");
            }

            @Override
            public void toComment(TakeOrdersEntity takeOrdersEntity) {
                Bundle bundle = new Bundle();
                // The comment screen receives the id under "ordersId", not the "orderId" key used
                // by the other screens.
                bundle.putString("ordersId", takeOrdersEntity.getId());
                startNewActivity(SubmitCommentActivity.class, bundle);
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the tab becomes visible; onResume also reloads from page one.
        loadData();

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // Each case string must match, exactly, the path passed to post(). Paths with no case
        // here, such as the coordinate reports, have their results ignored.
        switch (url) {
            case "orderTwice2/selectOrdersBYOrderNoOrDate":
                // Rows are read from the response's "list" array and handed to the base class,
                // which fills the adapter for the current page.
                List<TakeOrdersEntity> takeOrdersEntities = CJSON.getResultsArray(jsonObject, "list", TakeOrdersEntity.class);
                setListData(takeOrdersEntities);
                break;

            case "orderTwice2/orderReceiving":
                // After an order is taken, the list is reset to page one and reloaded. A
                // JumpPageEvent(99) is then posted for any subscriber that switches pages.
                mPageNumber = 1;
                loadData();
                EventBus.getDefault().post(new JumpPageEvent(99));
                break;

            case "orderTwice2/issueGoodsSupplyQuote":
                showToast("报价成功");
                // A successful quote closes the freight dialog and reloads from page one.
                freightDialog.dismiss();
                mPageNumber = 1;
                loadData();
                break;

            case "dirverOrders/selectSteelMasterPorter":
                List<MasterPorterEntity> masterPorterEntities = CJSON.getResultsArray(jsonObject, "steelMasterPorterEntities", MasterPorterEntity.class);
                // A null or empty receiver list only shows a toast; no dialog opens.
                if (CollectionUtils.isNullOrEmpty(masterPorterEntities)) {
                    showToast("暂无接货人");
                    return;
                }
                // The picker opens with the first receiver preselected, and confirming dials the
                // chosen receiver after the same permission steps as callPhone.
                new FastOptionDialog<MasterPorterEntity>(getActivity()).builder().setData(masterPorterEntities).setSelectedItemPosition(0)
                        .setListener(new FastOptionDialog.listener<MasterPorterEntity>() {
                            @Override
                            public void affirm(MasterPorterEntity data, int position) {
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (!granted) {
                                                    showToast("App未获取打电话权限，请进入设置修改相应权限");
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                    intent.setData(Uri.parse("tel:" + data.getMasterPorterPhone()));
                                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                        return;
                                                    }
                                                    startActivity(intent);
                                                }

                                            }
                                        });
                            }
                        }).show();
                break;

            case "personal/getDriverInfo":

                AttestationEntity attestationEntity = CJSON.getResults(jsonObject, AttestationEntity.class);

                // A nonzero contract-sign state opens the contract screen without an order id.
                // Only state 0 asks for confirmation and then posts "orderTwice2/orderReceiving"
                // with the stored orderId and App.coordinatesApp as the position.
                if (attestationEntity.getContractSignTimeState() != 0) {
                    startNewActivity(ContractActivity.class);
                } else {
                    new FastDialog(getActivity()).setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            mPresenter.post(HttpUtils.params("orderId", orderId, "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                        }
                    }).setContent("您确认要接单吗？").show();
                }
                break;
        }
    }

    @Override
    public void onError(String message, String url) {

        // List loading shows the error layout; receiving, driver info, receiver lookup and quoting
        // show the message.
        switch (url) {
            case "orderTwice2/selectOrdersBYOrderNoOrDate":
                mStatusManager.showErrorLayout(message);
                break;

            case "orderTwice2/orderReceiving":
            case "personal/getDriverInfo":
            case "dirverOrders/selectSteelMasterPorter":
            case "orderTwice2/issueGoodsSupplyQuote":
                showToast(message);
                break;

        }

    }

    @Override
    protected FastBaseAdapter getAdapter() {
        // Gives the base list the adapter that carries the row listener.
        return mItemAdapter;
    }

    @Override
    protected View getStatusContentView() {
        // The status manager switches the empty, error and content views over the fragment's root
        // view.
        return mContentView;
    }

    @Override
    protected void loadData() {
        // Requests one page of ten orders. For example, mType 2 on the first page sends
        // indentType=2, pageSize="10", pageNumber=1.
        mPresenter.post(HttpUtils.params("indentType", mType, "pageSize", "10", "pageNumber", mPageNumber), "orderTwice2/selectOrdersBYOrderNoOrDate");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts again from page one, so changes made in other screens
        // appear.
        mPageNumber = 1;
        loadData();
    }


    /**
     * Any RefreshDataEvent reloads this tab from page one, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent event) {
        mPageNumber = 1;
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from EventBus and releases the location client if navigation ever created
        // it.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Null until the first navigation. After that it is kept and reused until onDestroy.
     */
    AMapLocationClient locationClient;

    /**
     * Replaced by a new option object on every location() call.
     */
    AMapLocationClientOption locationOption;

    /** The order being navigated now: the listener reports every fix under it. */
    String locationOrderId;

    private void location(String orderId) {

        // The client and its listener are created once and reused by later calls. Only the options
        // and the reported order are set anew on each call.
        locationOrderId = orderId;
        // The client and its listener are built only on the first call. Later calls change only
        // locationOrderId and the options.
        if (locationClient == null) {

            //初始化定位
            locationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation loc) {
                    // Null results are dropped. An error code of 0 means a valid fix; any other
                    // code is only logged.
                    if (null != loc) {
                        //解析定位结果
                        if (loc.getErrorCode() == 0) {
                            // Latitude then longitude joined by a comma. For example, 30.5 and
                            // 114.3 give "30.5,114.3".
                            String coordinates = loc.getLatitude() + "," + loc.getLongitude();
                            // Reads the field rather than a captured value, so after navigating a
                            // second order, every later fix is reported under the new id.
                            mPresenter.post(HttpUtils.params("orderId", locationOrderId, "coordinates", coordinates), HttpUtils.ADD_COORDINATES);
                        } else {
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + loc.getErrorCode() + ", errInfo:"
                                    + loc.getErrorInfo());
                        }
                    }
                }
            });
        }


        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置不允许模拟位置
        locationOption.setMockEnable(false);
        /**
         * 设置定位间隔,单位毫秒
         */
        locationOption.setInterval(1000 * 60);

        // The client is stopped before the new options are applied and then restarted. A repeat
        // call therefore restarts reporting with high accuracy, address lookup, mock locations off
        // and a 60000 ms (one minute) interval.
        locationClient.stopLocation();
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }


    /**
     * Stops reporting but keeps the client, so the next navigation restarts it through location().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent event) {

        if (locationClient != null) {
            locationClient.stopLocation();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(OrderBaseEvent event) {

        ViseLog.e("刷新数据mType +++" + mType + "====>" + event.type);

        // Every OrderBaseEvent reaches each registered tab, and only the tab whose type equals
        // event.type reloads. For example, an event with type 1 leaves a tab of type 2 unchanged.
        if (mType == event.type) {
            mPageNumber = 1;
            loadData();
        }


    }


}
