/*
 * Text-only footer for SpringView that swaps its prompt on each state change; any state not
 * listed, including the normal one, restores the initial prompt.
 */
package com.jalravex.common.common.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalravex.common.common.springview.widget.SpringView;

/**
 * 默认上拉加载尾部：显示当前状态文字
 */
public class DefaultFooter extends TextView implements SpringView.StateView {

    public DefaultFooter(Context context) {
        super(context);
        // 16dp of vertical padding in pixels, truncated, e.g. 32px at density 2; with the text
        // this sets the height SpringView uses as the pull-up trigger.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        // Sized in sp so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#999999"));
        setText("上拉加载更多");
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_READY:
                setText("松开加载更多");
                break;
            case STATE_WORKING:
                setText("正在加载...");
                break;
            case STATE_FINISH:
                setText("加载完成");
                break;
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
