/*
 * Stand-in for the AMap navigation SDK: AMapNaviView, the navigation map view, here a plain view showing a text
 * line with its state. It follows the host's lifecycle calls (onCreate/onResume/onPause/onDestroy) and applies
 * AMapNaviViewOptions (screen always bright = keep the screen on while shown). Its "退出导航" control tells the
 * registered AMapNaviViewListener that the user cancelled navigation.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private final TextView mStateTv;
    private AMapNaviViewListener mListener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateTv = new TextView(context);
        mStateTv.setGravity(Gravity.CENTER);
        addView(mStateTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView cancel = new TextView(context);
        cancel.setText("退出导航");
        cancel.setPadding(40, 24, 40, 24);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (mListener != null) {
                    mListener.onNaviCancel();
                }
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        mStateTv.setText("navigation view created");
    }

    public void onResume() {
        mStateTv.setText("navigation view running");
    }

    public void onPause() {
        mStateTv.setText("navigation view paused");
    }

    public void onDestroy() {
        mStateTv.setText("navigation view destroyed");
        setKeepScreenOn(false);
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        setKeepScreenOn(options.screenAlwaysBright);
    }
}
