/*
 * Stand-in for the AMap navigation SDK: AMapModelCross, a navigation-callback parameter the app receives but never reads.
 */
package com.amap.api.navi.model;

public class AMapModelCross {
}
