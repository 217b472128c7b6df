/*
 * Stand-in for the AMap navigation SDK: AmapNaviType, the kind of travel of a navigation page.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
