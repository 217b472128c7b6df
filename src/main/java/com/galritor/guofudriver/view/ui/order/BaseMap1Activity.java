/*
 * Gives AMap navigation screens shared setup and teardown. It implements both the navigation
 * listener and the navigation-view listener, mostly with empty callbacks, so an extending activity
 * overrides only what it needs. onCreate registers the activity with AppManager, starts the
 * TTSController and obtains the shared AMapNavi engine with its built-in voice. The lifecycle
 * methods forward resume, pause and destroy to naviView, the engine, the speech controller and an
 * optional location client. naviView is never assigned in this class, so it has to be set before
 * onResume runs. The point fields and lists are protected and are never read here.
 */
package com.galritor.guofudriver.view.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.jalravex.common.base.app.AppManager;
import com.galritor.guofudriver.widgets.map.ErrorInfo;
import com.galritor.guofudriver.widgets.map.TTSController;

import java.util.ArrayList;
import java.util.List;

public class BaseMap1Activity extends Activity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * 导航起点经纬度
     */
    protected NaviLatLng startPoint = new NaviLatLng(40.084894, 116.603039);
    /**
     * 导航终点 经纬度
     */
    protected NaviLatLng endPoint = new NaviLatLng(39.825934, 116.342972);
    /**
     * 起点坐标集合
     */
    protected final List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    /**
     * 途经点坐标集合
     */
    protected List<NaviLatLng> wayPointList = new ArrayList<NaviLatLng>();
    /**
     * 终点坐标集合[建议就一个终点]
     */
    protected final List<NaviLatLng> endList = new ArrayList<NaviLatLng>();

    /**
     * 统一管理 AMapNaviView
     */
    protected AMapNaviView naviView;
    /**
     * 统一管理 AMapNavi
     */
    protected AMapNavi naviEngine;

    /**
     * Speech controller from TTSController.getInstance; it is initialised in onCreate, silenced in
     * onPause and destroyed in onDestroy.
     */
    protected TTSController ttsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this); //加入堆栈管理

        ttsController = TTSController.getInstance(getApplicationContext());
        ttsController.init();

        // AMapNavi.getInstance with the application context returns a shared engine. Registering
        // this activity as its listener routes the navigation callbacks below to this instance,
        // and inner voice lets the SDK speak its own prompts.
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        naviEngine.setUseInnerVoice(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // naviView is dereferenced without a null check, so it must already be assigned by the
        // time onResume runs.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the navigation view and stopping speech keeps prompts from continuing while the
        // activity is not in the foreground.
        naviView.onPause();
        //停止语音
        ttsController.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the view is destroyed first, then navigation is stopped before the
        // engine is destroyed, then speech. The location client is released last and only if
        // something created it, and its fields are then nulled so a repeat release is skipped.
        naviView.onDestroy();
        if (null != naviEngine) {
            naviEngine.stopNavi();
            naviEngine.destroy();
        }
        ttsController.destroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }

        AppManager.getAppManager().finishActivity(this);  //退出堆栈管理
    }

    @Override
    public void onInitNaviFailure() {
        // Only a short toast is shown when the engine fails to start; nothing retries
        // initialisation.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        //提示播报的消息
    }

    @Override
    public void onGetNavigationText(String text) {
        //提示播报的消息
    }

    @Override
    public void onEndEmulatorNavi() {
        //结束模拟导航
    }

    @Override
    public void onArriveDestination() {
        //到达目的地
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");

        // The integer code is turned into readable text by ErrorInfo.getError and is both logged
        // and shown in a long toast.
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + ErrorInfo.getError(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");

        Log.e("dm", "--------------------------------------------");

        Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + ErrorInfo.getError(errorInfo), Toast.LENGTH_LONG).show();
    }

    /**
     * This result-object overload does nothing; failure reporting happens only in the int-code
     * version above.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        //算路成功
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onStartNavi(int type) {
        //开始导航回调
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
        //车道线
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
        //车道线
    }

    @Override
    public void hideLaneInfo() {
        //车道线
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapCameraInfo, AMapNaviCameraInfo aMapCameraInfo1, int i) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation from the view closes the activity, which in turn leads to
        // onDestroy releasing the view, engine and speech controller.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false and takes no action of its own on a back click.
        return false;
    }

    @Override
    public void onNaviMapMode(int naviMode) {
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {
        //地图加锁状态
    }

    @Override
    public void onNaviViewLoaded() {
        //naviView加载成功后回调
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int mapType) {
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onPlayRing(int type) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
        //交通设施信息
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        //交通设施信息
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        //交通设施信息
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
        // The road type maps 0 to a transition between main and side road, 1 to the main road and
        // 2 to the side road. Each case shows a short toast and writes a debug log, and any other
        // value is ignored.
        if (parallelRoadType == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
            return;
        }
        if (parallelRoadType == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
            return;
        }
        if (parallelRoadType == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
            return;
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * 定位相关
     */
    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {

    }
}
