/*
 * Hosts the four bottom tabs and their fragments, turns tab taps and bus events into tab switches
 * or refresh events, and connects Socketer with the saved authorization once the tabs are built.
 * When a presenter response parses to a TransitOrderEntity, a dialog offers navigation. Accepting
 * it asks for location permission, opens the route page to the parsed end point and starts
 * reporting this device's coordinates for that order every 60 seconds through the presenter.
 * Reporting stops whenever this activity resumes or a StopLocationEvent reaches its subscriber,
 * and the location client is destroyed with the activity. The back key never finishes the
 * activity: a second press within two seconds only sends the user to the home screen.
 */
package com.galritor.guofudriver.view.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.jpush.android.api.JPluginPlatformInterface;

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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.DialogCustom;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.socketlibrary.manager.Socketer;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.TabEntity;
import com.galritor.guofudriver.view.entity.home.TransitOrderEntity;
import com.galritor.guofudriver.view.event.HomeTabEvent;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.MainEvent;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;
import com.galritor.guofudriver.view.event.StopLocationEvent;
import com.galritor.guofudriver.view.ui.mine.MineFragment;
import com.galritor.guofudriver.view.ui.order.CustomAmapRouteActivity;
import com.galritor.guofudriver.view.ui.order.OrderBaseFragment;
import com.galritor.guofudriver.view.ui.source.SourceFragment;
import com.galritor.guofudriver.view.ui.takeOrders.TakeOrdersFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

           /**
            * Filled by the view binding before initView runs; initView and the bus handlers all
            * switch tabs through it.
            */
           @BindView(R.id.tl)
           CommonTabLayout mTabLayout;
           OrderBaseFragment orderFragment;
           /**
            * Created on the first location() call and kept for reuse; onResume and the
            * StopLocationEvent handler only stop it, and onDestroy destroys it.
            */
           AMapLocationClient locationClient;
           /**
            * Replaced by a fresh option object on every location() call.
            */
           AMapLocationClientOption locationOption;
           /** The order being navigated now: the listener reports every fix under it. */
           String locationOrderId;
           private JPluginPlatformInterface pHuaweiPushInterface;

           /**
            * Indexed in step with mIconSelectIds, the titles in initView and listFragment: tab i
            * uses entry i of each. All four must keep the same order and length.
            */
           private int[] mIconUnSelectIds = {
                   R.mipmap.huoyuan_null,
                   R.mipmap.jiedan_false,
                   R.mipmap.tab_icon_order_inactive,
                   R.mipmap.tab_icon_mine_inactive};
           private int[] mIconSelectIds = {
                   R.mipmap.huoyuan2,
                   R.mipmap.jiedan,
                   R.mipmap.tab_icon_order_active,
                   R.mipmap.tab_icon_mine_active};
           private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
           private ArrayList<Fragment> listFragment = new ArrayList<>();

           @Override
           protected void initPresenter() {
                   // Gives the presenter the model and this activity as its view; the coordinate
                   // posts made in location() go through this presenter.
                   mPresenter.setVM(mModel, this);
           }

           @Override
           protected void initView(Bundle savedInstanceState) {
                   // Order must match the fragments added below: the tab handlers and
                   // onActivityResult refer to tabs and fragments by index.
                   String[] mTitles = {getString(R.string.huoyuan), getString(R.string.home), getString(R.string.order), getString(R.string.mine)};

                   // Tab to open first; a missing extra gives 0.
                   int position = getIntent().getIntExtra("position", 0);
                   // Passed only to the order fragment; 0 when the extra is absent.
                   int type = getIntent().getIntExtra("type", 0);

                   listFragment.add(SourceFragment.newInstance());//货源
                   listFragment.add(TakeOrdersFragment.newInstance());//接单
                   listFragment.add(OrderBaseFragment.newInstance(type));//订单
                   listFragment.add(MineFragment.newInstance());//我的
                   // Loops over the four titles and reads both icon arrays at the same index; a
                   // longer titles array would run past the icon arrays and throw.
                   for (int i = 0; i < mTitles.length; i++) {
                           mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
                   }

                   // Only taps reach here. Tabs 0 and 1 ask their pages to refresh, tab 3 posts
                   // MainEvent(3), tab 2 posts nothing, and re-tapping the current tab does
                   // nothing.
                   mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                           @Override
                           public void onTabSelect(int position) {
                                   switch (position) {
                                           case 0://货源
                                                   // Refresh type 0 goes with the first tab and type 1
                                                   // with the second, matching the tab positions.
                                                   EventBus.getDefault().post(new RefreshDataEvent(0));
                                                   break;
                                           case 1://接单;
                                                   EventBus.getDefault().post(new RefreshDataEvent(1));
                                                   break;
                                           case 2://订单

                                                   break;
                                           case 3://我的
                                                   EventBus.getDefault().post(new MainEvent(3));
                                                   break;
                                           default:
                                                   break;
                                   }
                           }

                           @Override
                           public void onTabReselect(int position) {

                           }
                   });

                   // Attaches the tab entries and fragments, with R.id.frg as the container that
                   // shows the selected fragment.
                   mTabLayout.setTabData(mTabEntities, this, R.id.frg, listFragment);
                   // A position of 0 skips the call and leaves whichever tab setTabData selected.
                   if (position != 0) {
                           mTabLayout.setCurrentTab(position);
                   }
                   // 登录用户进入主页时连接服务端推送, 推送以 RefreshDataServiceEvent 发给各页
                   Socketer.getInstance(getApplicationContext()).connect(AppConfig.getAuthorization());
           }

           /**
            * Type 1 selects tab 3 and type 2 selects tab 2; any other type is ignored.
            */
           @Subscribe(threadMode = ThreadMode.MAIN)
           public void tabSwitcher(HomeTabEvent event) {
                   if (event.getType() == 1) {
                           mTabLayout.setCurrentTab(3);
                   } else if (event.getType() == 2) {
                           mTabLayout.setCurrentTab(2);
                   }
           }

           @Override
           protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                   super.onActivityResult(requestCode, resultCode, data);
                   // Every result is forwarded to the fragment at index 3 only; the other
                   // fragments never receive activity results through here, and reordering
                   // listFragment changes who gets them.
                   listFragment.get(3).onActivityResult(requestCode, resultCode, data);
           }

           @Override
           protected void onResume() {
                   // Coming back to this screen ends coordinate reporting. The event goes to every
                   // subscriber, and the direct stopLocation call also stops the client when no
                   // subscriber handles it.
                   super.onResume();
                   //通知停止位置上传
                   EventBus.getDefault().post(new StopLocationEvent());
                   if (locationClient != null) {
                           locationClient.stopLocation();
                   }

           }


           @Override
           public void onDestroy() {
                   super.onDestroy();
                   // Releases the client but leaves the field set; nothing uses it after the
                   // activity is destroyed.
                   if (locationClient != null) {
                           locationClient.onDestroy();
                   }
           }

           @Override
           public void onStart() {
                   super.onStart();
           }

           @Override
           public void onStop() {
                   super.onStop();
           }

           /**
            * 有运输中的订单时提示去导航
            */
           @Override
           public void onSuccess(JSONObject data, String url) {
                   // The response is logged before parsing, whether or not it leads to a dialog.
                   ViseLog.e(data);
                   // url is not checked. Any successful response that yields a
                   // TransitOrderEntity opens the dialog, and a null result shows nothing.
                   TransitOrderEntity results = CJSON.getResults(data, TransitOrderEntity.class);
                   if (results != null) {
                           // The "去导航" action sits in the negative-button slot and cancel in the
                           // positive slot, so moving buttons means moving these handlers with
                           // them.
                           DialogCustom.Builder builder = new DialogCustom.Builder(this);
                           builder.setTitle("提示");
                           builder.setMessage("您有运输中的订单是否进入导航？");
                           builder.setNegativeButton("去导航", new DialogInterface.OnClickListener() {
                                   @SuppressLint("CheckResult")
                                   @Override
                                   public void onClick(DialogInterface dialogInterface, int i) {
                                           dialogInterface.dismiss();

                                           /**
                                            * 跳转去导航，然后上报坐标
                                            */
                                           RxPermissions rxPermission = new RxPermissions(MainActivity.this);
                                           // Only coarse location is requested here. A denial
                                           // shows a toast and stops; a grant runs the navigation
                                           // and reporting below.
                                           rxPermission
                                                   .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                   .subscribe(new Consumer<Boolean>() {
                                                           @Override
                                                           public void accept(Boolean aBoolean) throws Exception {
                                                                   if (!aBoolean) {
                                                                           showToast("App未获取定位权限，请进入设置修改相应权限");
                                                                           return;
                                                                   } else {

                                                                           // Both end coordinates must be numeric text.
                                                                           // Double.parseDouble throws on null or unparsable
                                                                           // strings, and then neither the route page nor
                                                                           // reporting starts.
                                                                           double terminusLat = Double.parseDouble(results.getTerminusLat());
                                                                           double terminusLng = Double.parseDouble(results.getTerminusLng());
                                                                           LatLng latLng = new LatLng(terminusLat, terminusLng);

                                                                           // Only the end Poi carries a position: the start Poi
                                                                           // has no LatLng, and the route is planned for
                                                                           // driving on the navigation page.
                                                                           AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", null, ""), null, new Poi("终点", latLng, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);

                                                                           params.setUseInnerVoice(true);

                                                                           // Opens the route page through
                                                                           // CustomAmapRouteActivity, then starts reporting
                                                                           // under this order's id. Because onResume stops the
                                                                           // client, reporting runs only while the user is away
                                                                           // from this activity.
                                                                           AmapNaviPage.getInstance().showRouteActivity(MainActivity.this, params, null, CustomAmapRouteActivity.class);
                                                                           location(results.getOrderId());
                                                                   }
                                                           }
                                                   });

                                   }
                           });
                           builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                           dialog.dismiss();
                                   }
                           });
                           builder.create().show();

                   }
           }

           /**
            * 按固定间隔定位并上报订单坐标
            */
           private void location(String orderId) {
                   // The client and its listener are created once and then reused. Later calls
                   // set the order reported, replace the option and restart.
                   locationOrderId = orderId;
                   // The listener is attached once, and it reads locationOrderId on every fix
                   // rather than capturing an id. A later call therefore switches reports to the
                   // new order without adding a second listener.
                   if (locationClient == null) {
                           locationClient = new AMapLocationClient(this);
                           //设置定位回调监听
                           locationClient.setLocationListener(new AMapLocationListener() {
                                   @Override
                                   public void onLocationChanged(AMapLocation amapLocation) {
                                           if (amapLocation != null) {
                                                   // Error code 0 means a usable fix. Coordinates are
                                                   // sent as "latitude,longitude", so a fix at 31.2,
                                                   // 121.5 posts "31.2,121.5". Failed fixes are only
                                                   // logged and nothing is posted.
                                                   if (amapLocation.getErrorCode() == 0) {
                                                           String coordinates = amapLocation.getLatitude() + "," + amapLocation.getLongitude();
                                                           mPresenter.post(HttpUtils.params("orderId", locationOrderId, "coordinates", coordinates), HttpUtils.ADD_COORDINATES);
                                                   } else {
                                                           //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                                                           Log.e("AmapError", "location Error, ErrCode:"
                                                                   + amapLocation.getErrorCode() + ", errInfo:"
                                                                   + amapLocation.getErrorInfo());
                                                   }
                                           }
                                   }
                           });
                   }
                   //初始化定位参数
                   locationOption = new AMapLocationClientOption();
                   //设置定位模式为Hight_Accuracy高精度模式
                   locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                   //设置是否返回地址信息
                   locationOption.setNeedAddress(true);
                   //设置是否允许模拟位置
                   locationOption.setMockEnable(false);

                   // The interval is in milliseconds: 60000 ms gives one fix, and so one upload,
                   // per minute.
                   locationOption.setInterval(60000);//60秒定位一次

                   //设置定位参数
                   locationClient.stopLocation();
                   // The client is stopped first, so a new option replaces any running request
                   // before reporting starts again.
                   locationClient.setLocationOption(locationOption);
                   // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
                   // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求

                   // 启动定位
                   locationClient.startLocation();
           }

           /**
            * Stops reporting but keeps the client and its listener, so the next location() call
            * can restart them.
            */
           @Subscribe(threadMode = ThreadMode.MAIN)
           public void refreshData(StopLocationEvent event) {
                   if (locationClient != null) {
                           locationClient.stopLocation();
                   }
           }

           /**
            * Empty, so a failed request, coordinate posts included, has no effect here.
            */
           @Override
           public void onError(String message, String url) {
           }

           /**
            * Static, so it is shared by every instance. It stays true for two seconds after a
            * first back press.
            */
           private static boolean isExit = false;

           /**
            * Built at field initialisation on the thread creating the activity. Any message it
            * receives clears isExit, ending the second-press window.
            */
           Handler exitHandler = new Handler() {
                   public void handleMessage(Message message) {
                           super.handleMessage(message);
                           isExit = false;
                   }
           };

           @Override
           public boolean onKeyDown(int key, KeyEvent event) {
                   // Back never reaches super.onKeyDown, so the system's default finish never
                   // happens; exit() decides what happens instead.
                   if (key == KeyEvent.KEYCODE_BACK) {
                           exit();
                           return false;
                   } else {
                           return super.onKeyDown(key, event);
                   }
           }

           private void exit() {
                   // First press sets the flag, shows the toast and schedules the reset 2000 ms
                   // later. A press at 1.5 s goes to the home screen, while one at 2.5 s finds the
                   // flag cleared and shows the toast again. The home intent only moves the task
                   // to the background; this activity is not finished.
                   if (!isExit) {
                           isExit = true;
                           // toast
                           showToast("再按一次退出程序");
                           // 利用handler延迟发送更改状态信息
                           exitHandler.sendEmptyMessageDelayed(0, 2000);
                   } else {
                           //回到桌面
                           Intent home = new Intent(Intent.ACTION_MAIN);
                           home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           home.addCategory(Intent.CATEGORY_HOME);
                           startActivity(home);
                   }
           }

           /**
            * 更新订单详情
            */
           @Subscribe(threadMode = ThreadMode.MAIN)
           public void setData(JumpPageEvent event) {
                   // Type 3 selects tab 2. Types 98 and 99 both hand the event to the order
                   // fragment, found by casting listFragment entry 2, so that entry must stay an
                   // OrderBaseFragment. Other types are ignored.
                   if (event.getType() == 3) {
                           mTabLayout.setCurrentTab(2);
                   } else if (event.getType() == 98) {
                           OrderBaseFragment fragment = (OrderBaseFragment) listFragment.get(2);
                           fragment.setData(event);
                   } else  if (event.getType() == 99) {
                           OrderBaseFragment fragment = (OrderBaseFragment) listFragment.get(2);
                           fragment.setData(event);
                   }
           }

           /**
            * 收到服务端数据刷新事件时记录日志
            */
           @Subscribe(threadMode = ThreadMode.MAIN)
           public void setData(RefreshDataServiceEvent event) {
                   // Only logs that the event arrived; the event's content is not read.
                   ViseLog.e("服务器返回的数据dingdan ===》》。。");
           }
}
