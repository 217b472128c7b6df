/*
 * Stand-in for the AMap navigation SDK: AmapRouteActivity, the navigation page's activity base. It shows the
 * route it was opened with (AmapNaviPage's extras) as a line of text: "<start name> (lat,lng) -> <end name> (lat,lng)".
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView routeTv = new TextView(this);
        routeTv.setGravity(Gravity.CENTER);
        routeTv.setText(intent.getStringExtra(AmapNaviPage.EXTRA_START_NAME) + " ("
                + intent.getStringExtra(AmapNaviPage.EXTRA_START) + ") -> "
                + intent.getStringExtra(AmapNaviPage.EXTRA_END_NAME) + " ("
                + intent.getStringExtra(AmapNaviPage.EXTRA_END) + ")");
        setContentView(routeTv);
    }
}
