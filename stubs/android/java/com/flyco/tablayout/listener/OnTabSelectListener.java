/*
 * Stand-in for FlycoTabLayout: callback for a tap on a tab (a new tab, or the tab already selected).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
