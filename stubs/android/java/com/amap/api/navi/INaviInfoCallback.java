/*
 * Stand-in for the AMap navigation SDK: INaviInfoCallback, the navigation page's callback type (the app passes
 * null).
 */
package com.amap.api.navi;

public interface INaviInfoCallback {
}
