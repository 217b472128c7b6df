/*
 * Guides the driver from the current position to a point passed in with the intent, and reports
 * positions for an order while the screen is open. onCreate parses the "amapLocation" extra into
 * startPoint, starts periodic high-accuracy location and attaches the navigation view. Two
 * callbacks can come in either order: the first successful location fix and onInitNaviSuccess of
 * the navigation engine. Each sets its own flag and calls toNavigation, which requests the route
 * only once both flags are set and isNaviStarted is still false. onCalculateRouteSuccess then
 * starts guidance and voice. Every successful fix is also posted to the server together with the
 * orderId extra.
 */
package com.galritor.guofudriver.view.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.jalravex.common.base.FastApi;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.RetrofitCreateHelper;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：导航间地图
 */
@ContentView(R.layout.order_navigation_activity)
public class NavigationActivity extends BaseMap1Activity implements AMapNaviViewListener {
  AMapLocationClient locationClient;
  AMapLocationClientOption locationOption;
  private String orderId;//订单号

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    location();
    Intent intent = getIntent();
    String locationStr = intent.getStringExtra("amapLocation");
    orderId = intent.getStringExtra("orderId");
    ViseLog.e(locationStr);
    // The extra must be present and hold at least two comma-separated numbers, latitude first;
    // otherwise onCreate throws. For example, "31.2,121.5" gives latitude 31.2 and longitude
    // 121.5.
    String[] locationArr = locationStr.split(",");
    startPoint = new NaviLatLng(Double.parseDouble(locationArr[0]), Double.parseDouble(locationArr[1]));
    setContentView(R.layout.order_navigation_activity);
    naviView = findViewById(R.id.navi_view);
    // The navigation view gets the saved state so that its map can restore itself.
    naviView.onCreate(savedInstanceState);
    naviView.setAMapNaviViewListener(this);
  }

  private void location() {
    //初始化定位相关
    if (locationClient == null) {
      // The same client is stored in both fields. The null check keeps a repeated call from
      // creating a second client.
      locationClient = mLocationClient = new AMapLocationClient(this);
      locationClient.setLocationListener(mLocationListener);
    }
    locationOption = new AMapLocationClientOption();
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    locationOption.setNeedAddress(true);
    locationOption.setMockEnable(false);
    // 1000 * 60 * 3 = 180000 ms, so a new fix arrives about every three minutes.
    locationOption.setInterval(1000 * 60 * 3);
    // 开启定位
    locationClient.stopLocation();
    locationClient.setLocationOption(locationOption);
    locationClient.startLocation();


  }

  public AMapLocationListener mLocationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
      if (aMapLocation != null) {
        // Only error code 0 counts as a fix. Any other code is logged and changes no state.
        if (aMapLocation.getErrorCode() == 0) {
          //可在其中解析amapLocation获取相应内容。
          endPoint = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
          isInitLocationSuccess = true;
          // Every later fix appends to these lists again. The route is still computed only once,
          // because isNaviStarted blocks it.
          startList.add(endPoint);
          endList.add(startPoint);
          AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
          viewOptions.setScreenAlwaysBright(true);
          naviView.setViewOptions(viewOptions);
          // This does nothing until navigation init has succeeded. Whichever of this and
          // onInitNaviSuccess runs second triggers the route request.
          toNavigation();
          // Sent as "latitude,longitude", the same format as the intent extra.
          String coordinates=aMapLocation.getLatitude()+ "," +aMapLocation.getLongitude();
          RetrofitCreateHelper.createApi(FastApi.class, AppConfig.getBaseUrl())
            .location(HttpUtils.ADD_COORDINATES,HttpUtils.params("orderId",orderId,"coordinates",coordinates))
            .enqueue(new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
              }
            });
        } else {
          //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
          Log.e("AmapError", "location Error, ErrCode:"
            + aMapLocation.getErrorCode() + ", errInfo:"
            + aMapLocation.getErrorInfo());
        }
      }
    }
  };
  private float mZoom = 17.0f;
  private boolean isInitSuccess =false;
  private boolean isInitLocationSuccess =false;
  /**
   * Set when the route is requested and never reset here, so at most one route calculation happens
   * per activity instance.
   */
  private boolean isNaviStarted=false;

  @Override
  public void onInitNaviSuccess() {
    super.onInitNaviSuccess();
    isInitSuccess = true;
    toNavigation();
  }

  @Override
  public void onCalculateRouteSuccess(int[] ints) {
    super.onCalculateRouteSuccess(ints);
    // Guidance and voice start as soon as a route is ready, with no extra user step.
    naviEngine.startNavi(1);
    naviEngine.startSpeak();

  }

  /**
   * 开始导航
   */
  private void toNavigation() {
    if (isInitSuccess && isInitLocationSuccess && !isNaviStarted) {
      int strategy = 0;
      try {
        // If strategyConvert throws, the strategy stays 0 and the route is still requested.
        strategy = naviEngine.strategyConvert(true, false, false, false, false);
      } catch (Exception e) {
        e.printStackTrace();
      }
      naviEngine.calculateDriveRoute(startList, endList, wayPointList, strategy);
      // The flag is set when the request is made, not when it succeeds, so a failed calculation is
      // not retried from here.
      isNaviStarted = true;
    }
  }

}
