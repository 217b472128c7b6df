/*
 * Stand-in for the AMap navigation SDK: AMapNavi, the navigation engine (one shared instance until destroy()).
 * All callbacks go to the added listeners on the main looper:
 * - addAMapNaviListener: the engine is ready, so that listener gets onInitNaviSuccess;
 * - calculateDriveRoute(from, to, ways, strategy): with at least one start and one end point, all in the valid
 *   latitude/longitude range, it keeps the route under a new route id and fires
 *   onCalculateRouteSuccess(int[]{id}) then onCalculateRouteSuccess(AMapCalcRouteResult); otherwise
 *   onCalculateRouteFailure(code) then onCalculateRouteFailure(AMapCalcRouteResult) with code 3 (bad start) or
 *   6 (bad end or way point);
 * - startNavi(type): after a calculated route, fires onStartNavi(type) and returns true; false without a route.
 * stopNavi ends navigation, destroy drops the listeners and the shared instance.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;

    private static AMapNavi sInstance;
    private static int sNextRouteId = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private boolean mUseInnerVoice;
    private boolean mSpeaking;
    private boolean mNavigating;
    private int mRouteId;
    private List<NaviLatLng> mRoutePoints;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        mUseInnerVoice = useInnerVoice;
    }

    /**
     * Packs the route preferences into one strategy number, one bit per preference in parameter order.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        int error = 0;
        if (from == null || from.isEmpty() || !valid(from)) {
            error = ERROR_START_POINT;
        } else if (to == null || to.isEmpty() || !valid(to) || (wayPoints != null && !valid(wayPoints))) {
            error = ERROR_END_POINT;
        }
        if (error != 0) {
            final int code = error;
            dispatch(new Callback() {
                @Override
                public void call(AMapNaviListener listener) {
                    listener.onCalculateRouteFailure(code);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.addAll(to);
        mRoutePoints = points;
        mRouteId = sNextRouteId++;
        final int[] ids = {mRouteId};
        dispatch(new Callback() {
            @Override
            public void call(AMapNaviListener listener) {
                listener.onCalculateRouteSuccess(ids);
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
        return true;
    }

    private static boolean valid(List<NaviLatLng> points) {
        for (NaviLatLng point : points) {
            if (point == null || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
                return false;
            }
        }
        return true;
    }

    public boolean startNavi(final int naviType) {
        if (mRoutePoints == null) {
            return false;
        }
        mNavigating = true;
        dispatch(new Callback() {
            @Override
            public void call(AMapNaviListener listener) {
                listener.onStartNavi(naviType);
            }
        });
        return true;
    }

    public void startSpeak() {
        mSpeaking = true;
    }

    public void stopNavi() {
        mNavigating = false;
        mSpeaking = false;
    }

    public void destroy() {
        stopNavi();
        mListeners.clear();
        mRoutePoints = null;
        synchronized (AMapNavi.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private void dispatch(final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    callback.call(listener);
                }
            }
        });
    }

    private interface Callback {
        void call(AMapNaviListener listener);
    }
}
