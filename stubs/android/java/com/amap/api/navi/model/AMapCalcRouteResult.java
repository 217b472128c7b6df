/*
 * Stand-in for the AMap navigation SDK: AMapCalcRouteResult, the outcome of a route calculation handed to the
 * listener (the app reads nothing of it).
 */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
