/*
 * Stand-in for the AMap navigation SDK: TrafficFacilityInfo, a navigation-callback parameter the app receives but
 * never reads.
 */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
