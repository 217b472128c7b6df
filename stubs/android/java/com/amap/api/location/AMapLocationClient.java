/*
 * Stand-in for the AMap location SDK: AMapLocationClient, the device's position source. After startLocation it
 * delivers a fix to the listener on the main looper at once and then every option interval, until
 * stopLocation / onDestroy. The position is the System property "guofu.location" ("lat,lng", default
 * "30.0,120.0"), read at each fix. Without ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION granted, the fix carries
 * error code 12; a property value that is not "lat,lng" gives error code 4.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

public class AMapLocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mFixTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = currentLocation();
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
            if (mStarted) {
                mHandler.postDelayed(this, mOption.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mFixTask);
        mStarted = true;
        mHandler.post(mFixTask);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mFixTask);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation currentLocation() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(12, "missing location permission", 0, 0);
        }
        String value = System.getProperty("guofu.location", "30.0,120.0");
        String[] parts = value.split(",");
        try {
            if (parts.length == 2) {
                return new AMapLocation(0, "success", Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error fix below
        }
        return new AMapLocation(4, "no position available: " + value, 0, 0);
    }
}
