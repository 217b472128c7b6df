package com.galritor.guofudriver.view.ui.order;

import com.amap.api.navi.AmapRouteActivity;

/**
 * The app's own host for the AMap route and navigation page that
 * AmapNaviPage.showRouteActivity opens.
 */
public class CustomAmapRouteActivity extends AmapRouteActivity {
}
