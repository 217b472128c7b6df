/*
 * Stand-in for the JPush SDK: JPushInterface, the push service's alias binding. setAlias / deleteAlias keep the
 * device's alias in static state (nothing is sent anywhere); tests read it with getAlias() (null when none).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias;

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static synchronized String getAlias() {
        return sAlias;
    }
}
