/*
 * A vertical LinearLayoutManager with auto-measure turned on.
 */
package com.jalravex.common.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可嵌套在滚动容器中的 LinearLayoutManager（按全部内容测量高度）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure lets the RecyclerView size itself from its laid-out children when given a
        // wrap-content or unbounded height.
        setAutoMeasureEnabled(true);
    }
}
