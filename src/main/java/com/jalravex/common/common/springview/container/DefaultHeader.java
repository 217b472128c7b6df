/*
 * Text-only header for SpringView that shows a prompt matching the current pull-down state;
 * unlisted states fall back to the starting prompt.
 */
package com.jalravex.common.common.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalravex.common.common.springview.widget.SpringView;

/**
 * 默认下拉刷新头部：显示当前状态文字
 */
public class DefaultHeader extends TextView implements SpringView.StateView {

    public DefaultHeader(Context context) {
        super(context);
        // 16dp converted to pixels, e.g. 48px at density 3; with the text it fixes the header
        // height SpringView uses as the refresh trigger.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#999999"));
        setText("下拉刷新");
    }

    @Override
    public void onStateChanged(int state) {
        // STATE_FINISH is sent to header and footer together, so this also runs when a load, not a
        // refresh, completes.
        switch (state) {
            case STATE_READY:
                setText("松开刷新数据");
                break;
            case STATE_WORKING:
                setText("正在刷新...");
                break;
            case STATE_FINISH:
                setText("刷新完成");
                break;
            default:
                setText("下拉刷新");
                break;
        }
    }
}
