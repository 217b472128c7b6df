/*
 * Stand-in for the AMap navigation SDK: AMapNaviViewOptions, display settings of AMapNaviView (keep the screen on).
 */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    boolean screenAlwaysBright;

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }
}
