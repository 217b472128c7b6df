/*
 * Stand-in for FlycoTabLayout: a tab's title and its selected/unselected icons, as CommonTabLayout shows them.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
