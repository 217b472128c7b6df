/*
 * Stand-in for the AMap navigation SDK: AmapNaviPage, opens the navigation page. showRouteActivity starts the
 * given activity class with the route as extras (points as "lat,lng" strings): EXTRA_START / EXTRA_START_NAME,
 * EXTRA_END / EXTRA_END_NAME, EXTRA_WAYS (String[], absent when there are none), EXTRA_NAVI_TYPE and
 * EXTRA_PAGE_TYPE (enum names) and EXTRA_USE_INNER_VOICE. A start or end Poi without coordinate is "my location":
 * the device position, System property "guofu.location" (default "30.0,120.0"), as the location stand-in reads it.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    public static final String EXTRA_START = "amap_navi_start";
    public static final String EXTRA_START_NAME = "amap_navi_start_name";
    public static final String EXTRA_END = "amap_navi_end";
    public static final String EXTRA_END_NAME = "amap_navi_end_name";
    public static final String EXTRA_WAYS = "amap_navi_ways";
    public static final String EXTRA_NAVI_TYPE = "amap_navi_type";
    public static final String EXTRA_PAGE_TYPE = "amap_navi_page_type";
    public static final String EXTRA_USE_INNER_VOICE = "amap_navi_use_inner_voice";

    private static AmapNaviPage sInstance;

    private AmapNaviPage() {
    }

    public static synchronized AmapNaviPage getInstance() {
        if (sInstance == null) {
            sInstance = new AmapNaviPage();
        }
        return sInstance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_START, point(params.start));
        intent.putExtra(EXTRA_START_NAME, params.start != null ? params.start.getName() : null);
        intent.putExtra(EXTRA_END, point(params.end));
        intent.putExtra(EXTRA_END_NAME, params.end != null ? params.end.getName() : null);
        if (params.ways != null && !params.ways.isEmpty()) {
            String[] ways = new String[params.ways.size()];
            for (int i = 0; i < ways.length; i++) {
                ways[i] = point(params.ways.get(i));
            }
            intent.putExtra(EXTRA_WAYS, ways);
        }
        intent.putExtra(EXTRA_NAVI_TYPE, params.naviType != null ? params.naviType.name() : null);
        intent.putExtra(EXTRA_PAGE_TYPE, params.pageType != null ? params.pageType.name() : null);
        intent.putExtra(EXTRA_USE_INNER_VOICE, params.useInnerVoice);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String point(Poi poi) {
        LatLng coordinate = poi != null ? poi.getCoordinate() : null;
        if (coordinate == null) {
            return System.getProperty("guofu.location", "30.0,120.0");
        }
        return coordinate.latitude + "," + coordinate.longitude;
    }
}
