/*
 * Shows the driver's paged order list and turns each row button into a confirmation dialog, a
 * permission request, a navigation screen or a POST. The list, accept and settlement requests go
 * through mPresenter.post with an endpoint string, and their results come back to onSuccess or
 * onError keyed by that same string, so the case labels must match the strings passed in. A
 * successful accept or settlement resets the page to 1, reloads and posts a RefreshDataEvent; a
 * RefreshDataEvent of type 1 from elsewhere also reloads. Starting navigation to the pickup or the
 * destination also starts a location client that uploads a fix every minute for the current order,
 * until a StopLocationEvent stops it or the fragment is destroyed.
 */
package com.galritor.guofudriver.view.ui.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseRecycle2Fragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.home.OrderAdapter;
import com.galritor.guofudriver.view.adapter.order.OrderMenuAdapter;
import com.galritor.guofudriver.view.entity.home.OrderEntity;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.entity.order.OrderMenuEntity;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.home.DeliveryInformationActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.galritor.guofudriver.view.ui.mine.MyBankCardActivity;
import com.galritor.guofudriver.view.ui.mine.RealNameAuthenticationActivity;
import com.galritor.guofudriver.widgets.AgreementDialog;
import com.galritor.guofudriver.widgets.FastDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：订单
 */
@ContentView(R.layout.order_fragment)
public class OrderFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, OrderEntity> implements FastContract.IView {

    /**
     * Assigned from R.id.title_bar by the binding class; the filter popup drops down under it.
     */
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    private TextView                                mTitleViewTv;
    /**
     * Built lazily by initMenuPopupWindow on its first call and reused afterwards, so later calls
     * only toggle whether it is showing.
     */
    private PopupWindow                             mPopupWindow;

    /**
     * Filter chosen from the menu, from 0 for all orders to 6 for completed; the menu click stores
     * it while resetting the page.
     */
    private int mOrderType = 0;

    /**
     * Rebuilt on every location() call and handed to the client before it restarts.
     */
    AMapLocationClientOption locationOption;

    /**
     * Created on the first navigation only, reused by later ones and released in onDestroy; it
     * stays null if navigation never starts.
     */
    AMapLocationClient locationClient;

    /** The order being navigated now: the listener reports every fix under it. */
    String locationOrderId;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this view, so that request results reach
        // onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without it neither @Subscribe method below would
        // receive events.
        EventBus.getDefault().register(this);

        initTitle(mTitleBar, "全部订单");
        mTitleBar.setRightTextDrawable(R.mipmap.sousuo);

        // The adapter is a field initializer, so it already exists when initUI runs.
        mRecyclerView.setAdapter(orderAdapter);


        // Each callback handles one button on an order row and receives that row's entity.
        orderAdapter.setListener(new OrderAdapter.listener() {
            @Override
            public void contactTheOwner(OrderEntity entity) {
                new FastDialog(getActivity())
                        .setListener(new FastDialog.listener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void affirm() {
                                // The call starts only if CALL_PHONE is granted; a denial only
                                // shows a toast.
                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (!granted) {
                                                    showToast("App未获取打电话权限，请进入设置修改相应权限");
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                    // ACTION_CALL dials the supplier's number at once
                                                    // rather than opening the dialer.
                                                    Uri data = Uri.parse("tel:" + entity.getSupplierPhone());
                                                    intent.setData(data);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        })
                        .setContent("您确认要拨打货主电话吗？")
                        .show();
            }

            @Override
            public void orderReceiving(OrderEntity entity) {
                // Accepting needs a logged-in user with attestation type 2; with no user the login
                // screen opens, and any other type is offered the real-name authentication screen.
                if (App.getLoginUser() != null) {
                    if (App.getLoginUser().getAttestationType() == 2) {
                        new FastDialog(getActivity())
                                .setListener(new FastDialog.listener() {
                                    @Override
                                    public void affirm() {
                                        // A second confirmation follows: the agreement dialog for
                                        // the supplier order, and the POST is sent only from its
                                        // agree().
                                        new AgreementDialog(getActivity())
                                                .setOrderId(entity.getSupplierOrdersId())
                                                .setListener(new AgreementDialog.listener() {
                                                    @Override
                                                    public void agree() {
                                                        // Sends the row id with the app-wide
                                                        // App.coordinatesApp; the result arrives under
                                                        // "orderTwice2/orderReceiving".
                                                        mPresenter.post(HttpUtils.params("orderId", entity.getId(), "coordinates", App.coordinatesApp), "orderTwice2/orderReceiving");
                                                    }
                                                })
                                                .show();
                                    }
                                })
                                .setContent("您确认要接单吗？")
                                .show();
                    } else {
                        new FastDialog(getActivity())
                                .setListener(new FastDialog.listener() {
                                    @Override
                                    public void affirm() {
                                        startNewActivity(RealNameAuthenticationActivity.class);
                                    }
                                })
                                .setContent("请先完成实名认证后再接单")
                                .setAffirmText("去认证")
                                .show();
                    }
                } else {
                    startNewActivity(LoginActivity.class);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void orderMakeCargo(OrderEntity entity) {
                // Only coarse location is requested before navigation starts.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {

                                    // The coordinates are read as "latitude,longitude" text:
                                    // "30.5,114.3" splits into 30.5 and 114.3, giving LatLng(30.5,
                                    // 114.3). Text without a comma or with a non-numeric part
                                    // throws here.
                                    String[] split = entity.getOriginCoordinates().split(",");

                                    LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));

                                    // The start point carries no coordinates; the end point is the
                                    // parsed pickup location, with driving navigation.
                                    AmapNaviParams amapNaviParams = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    amapNaviParams.setUseInnerVoice(true);

                                    //跳转页面
                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), amapNaviParams, null, CustomAmapRouteActivity.class);

                                    // Starts, or re-points, the track upload for this order once
                                    // the navigation screen has been opened.
                                    location(entity);

                                }
                            }
                        });
            }

            @SuppressLint("CheckResult")
            @Override
            public void navigationToEnd(OrderEntity entity) {
                new RxPermissions(getActivity())
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    showToast("App未获取定位权限，请进入设置修改相应权限");
                                } else {

                                    // Same flow as the pickup, but the destination coordinates are
                                    // parsed, in the same "latitude,longitude" form.
                                    String[] split = entity.getDestinationCoordinates().split(",");

                                    LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));

                                    AmapNaviParams amapNaviParams = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                                    amapNaviParams.setUseInnerVoice(true);

                                    //跳转页面
                                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), amapNaviParams, null, CustomAmapRouteActivity.class);

                                    // If a client is already running, this switches the uploaded
                                    // fixes to this order.
                                    location(entity);
                                }
                            }
                        });

            }

            @Override
            public void reachDestination(OrderEntity entity) {
                // The delivery screen receives only the order id.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", entity.getId());
                startNewActivity(DeliveryInformationActivity.class, bundle);
            }

            @Override
            public void orderForAccount(OrderEntity entity) {
                // Bank cards are read from local storage under "bank_card_list"; a null or empty
                // list sends the driver to add a card, and nothing is posted.
                List<MyBankCardEntity> cardList = SpUtils.getDataList("bank_card_list", MyBankCardEntity.class);
                if (CollectionUtils.isNullOrEmpty(cardList)) {
                    new FastDialog(getActivity())
                            .setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    startNewActivity(MyBankCardActivity.class);
                                }
                            })
                            .setContent("请先去添加银行卡")
                            .show();
                } else {
                    new FastDialog(getActivity())
                            .setListener(new FastDialog.listener() {
                                @Override
                                public void affirm() {
                                    // The settlement request always sends type "0" with the row
                                    // id.
                                    mPresenter.post(HttpUtils.params("orderId", entity.getId(), "type", "0"), "dirverOrders/toApplyForSettlement");
                                }
                            })
                            .setContent("您确认要申请结算吗？")
                            .show();
                }
            }
        });

        orderAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<OrderEntity>() {
            @Override
            public void onItemClick(OrderEntity object) {
                Bundle bundle = new Bundle();
                // The type travels as text, so orderType 3 becomes "3".
                bundle.putString("type", object.getOrderType() + "");
                bundle.putString("orderId", object.getId());
                startNewActivity(OrderDetailActivity.class, bundle);
            }
        });

        // The loading layout covers the list until the first response; a list failure swaps it for
        // the error layout.
        mStatusManager.showLoadingLayout();
        loadData();

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String interfaceUrl) {
        // An interface string that matches no case is ignored here and in onError.
        switch (interfaceUrl) {
            case "dirverOrders/selectOrders":
                // The array under "list" is parsed into OrderEntity objects for the adapter.
                setListData(CJSON.getResultsArray(jsonObject, "list", OrderEntity.class));
                break;

            case "orderTwice2/orderReceiving":
                showToast("接单成功");
                // Type 0 does not satisfy this fragment's own subscriber, which reloads only for
                // type 1, so no second reload is triggered here.
                EventBus.getDefault().post(new RefreshDataEvent(0));
                // The reload starts again from the first page so that the changed order status
                // shows from the top.
                mPageNumber = 1;
                loadData();
                break;

            case "dirverOrders/toApplyForSettlement":
                showToast("申请结算成功");
                mPageNumber = 1;
                loadData();
                // Posting after loadData makes no difference, since loadData only sends the
                // request.
                EventBus.getDefault().post(new RefreshDataEvent(0));
                break;
        }
    }

    @Override
    public void onError(String message, String interfaceUrl) {
        switch (interfaceUrl) {
            case "dirverOrders/selectOrders":
                // Only a list failure replaces the content; failed actions show a fixed toast and
                // leave the list as it is.
                mStatusManager.showErrorLayout();
                showToast(message);
                break;

            case "orderTwice2/orderReceiving":
                showToast("接单失败");
                break;

            case "dirverOrders/toApplyForSettlement":
                showToast("申请结算失败");
                break;
        }
    }

    /**
     * Shared by getAdapter and initUI, so the base class and the row listeners work on the same
     * instance.
     */
    OrderAdapter orderAdapter = new OrderAdapter();

    @Override
    protected FastBaseAdapter getAdapter() {
        return orderAdapter;
    }

    @Override
    protected View getStatusContentView() {
        // The loading and error layouts are shown in place of the recycler.
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        // Requests one page of 10 using the base class's mPageNumber; the result comes back under
        // "dirverOrders/selectOrders".
        mPresenter.post(HttpUtils.params("pageNumber", mPageNumber, "pageSize", "10"), "dirverOrders/selectOrders");
    }

    /**
     * On the first call builds the popup; every call then toggles it, dismissing it if it is
     * showing and otherwise dropping it down under the title bar.
     */
    private void initMenuPopupWindow() {
        if (mPopupWindow == null) {
            View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.order_popwindow, null);
            // Tapping the popup's background dismisses it.
            popupWindowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });


            RecyclerView menuRecycler = popupWindowView.findViewById(R.id.menu_rv);
            OrderMenuAdapter menuAdapter = new OrderMenuAdapter();
            menuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            menuRecycler.setAdapter(menuAdapter);

            List<OrderMenuEntity> menuList = new ArrayList<>();

            // Type numbers run from 0 to 6 in menu order and are stored in mOrderType on
            // selection.
            menuList.add(new OrderMenuEntity(0, "全部订单"));
            menuList.add(new OrderMenuEntity(1, "待接单"));
            menuList.add(new OrderMenuEntity(2, "待接货"));
            menuList.add(new OrderMenuEntity(3, "运输中"));
            menuList.add(new OrderMenuEntity(4, "待验货"));
            menuList.add(new OrderMenuEntity(5, "待结算"));
            menuList.add(new OrderMenuEntity(6, "已完成"));

            menuAdapter.setDataFirst(menuList);

            menuAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<OrderMenuEntity>() {
                @Override
                public void onItemClick(OrderMenuEntity object) {
                    mTitleViewTv.setText(object.getName());
                    // The popup closes before the first page is reloaded.
                    mPopupWindow.dismiss();
                    mOrderType = object.getType();
                    mPageNumber = 1;
                    loadData();
                }
            });

            // Full width and content height; being outside-touchable and focusable lets a tap
            // outside or the back key close it.
            mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(mTitleBar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here means events posted after destruction no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            // Releases the location client, which stops the uploads for good.
            locationClient.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataEvent refreshDataEvent) {
        // Only type 1 reloads; any other type, including the 0 this fragment posts itself, is
        // ignored.
        if (refreshDataEvent.getType() == 1) {
            mPageNumber = 1;
            loadData();
        }
    }

    private void location(OrderEntity entity) {
        // The client and its listener are built only on the first call. Later calls reuse them,
        // set the order reported and restart location.
        locationOrderId = entity.getId();
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            //设置定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation loc) {
                    // Null fixes are dropped; error code 0 marks a usable fix, and any other code
                    // is only logged.
                    if (null != loc) {
                        //解析定位结果
                        if (loc.getErrorCode() == 0) {
                            // Latitude comes first, as in the order coordinates: latitude 30.5 and
                            // longitude 114.3 give "30.5,114.3".
                            String coordinates = loc.getLatitude() + "," + loc.getLongitude();
                            //上传轨迹
                            RetrofitCreateHelper
                                    .createApi(FastApi.class, AppConfig.getBaseUrl())
                                    .location(HttpUtils.ADD_COORDINATES, HttpUtils.params("orderId", locationOrderId, "coordinates", coordinates))
                                    .enqueue(new Callback<ResponseBody>() {
                                        // Both outcomes are only logged; a failed upload is not
                                        // retried, and the next fix is sent at the next interval.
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
                                    + loc.getErrorCode() + ", errInfo:"
                                    + loc.getErrorInfo());
                        }
                    }
                }
            });
        }
        // High accuracy, address lookup on, mock locations refused, one fix every 60 000 ms.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(60 * 1000);

        // Stopping first makes the new option take effect on restart even when the client is
        // already running.
        locationClient.stopLocation();


        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(StopLocationEvent stopLocationEvent) {
        // Stops the updates but keeps the client and locationOrderId, so the next navigation can
        // restart the same client.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
