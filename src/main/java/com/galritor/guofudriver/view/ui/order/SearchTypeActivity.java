/*
 * Builds the filter for an order search: a preset range of 7, 30 or 90 days, a custom range from a
 * calendar dialog, a keyword, or any mix, and then opens SearchOrderActivity with them as the
 * extras "startTime", "endTime" and "content". Each preset button highlights itself and resets the
 * other two presets to the plain style.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.DateUtils;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.calendarlist.CalendarList;
import com.galritor.guofudriver.widgets.DateTimeDialog;

@ContentView(R.layout.search_type_activity)
public class SearchTypeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.time)
    TextView timeTv;

    @BindView(R.id.choose_time_tv)
    RelativeLayout choose_time_tv;

    @BindView(R.id.week_time)
    TextView weekTime;

    @BindView(R.id.one_month_time)
    TextView oneMonthTime;

    @BindView(R.id.three_month_time)
    TextView threeMonthTime;

    @BindView(R.id.all_layout)
    LinearLayout allLayout;

    @BindView(R.id.search_et)
    EditText searchEt;

    @BindView(R.id.search_tv)
    TextView searchTv;
    int pageIndex = 1;
    String defaultKeyword = "";
    /**
     * Both stay null until a range is picked; whichever preset or custom pick came last sets both
     * values.
     */
    private String startTime;
    private String endTime;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar, "订单筛选");

    }

    @OnClick({R.id.week_time, R.id.one_month_time, R.id.choose_time_tv, R.id.three_month_time, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.week_time:
                weekTime.setTextColor(ResourcesUtils.getColor(R.color.white));
                weekTime.setBackgroundResource(R.drawable.time_text_bg);
                threeMonthTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                threeMonthTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                oneMonthTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                oneMonthTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                // The start comes from DateUtils.getOldDate with an offset of -7, and the end is
                // the current time from DateUtils.getTime; the 30 and 90 day cases differ only in
                // the offset.
                startTime= DateUtils.getOldDate(-7);
                endTime = DateUtils.getTime();
                timeTv.setText(startTime+"-"+endTime);
                break;
            case R.id.one_month_time:
                oneMonthTime.setTextColor(ResourcesUtils.getColor(R.color.white));
                oneMonthTime.setBackgroundResource(R.drawable.time_text_bg);
                threeMonthTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                threeMonthTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                weekTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                weekTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                startTime= DateUtils.getOldDate(-30);
                endTime = DateUtils.getTime();
                timeTv.setText(startTime+"-"+endTime);

                break;
            case R.id.choose_time_tv://选择自定义时间
                // A custom pick changes the range but not the preset highlights, so a preset
                // button can stay highlighted while the custom dates are the ones sent.
                DateTimeDialog.show(SearchTypeActivity.this, new CalendarList.OnDateSelected() {
                    @Override
                    public void selected(String start, String end) {
                        startTime=start;
                        endTime = end;
                        timeTv.setText(startTime+"-"+endTime);
                    }
                },false);
                break;
            case R.id.three_month_time:
                threeMonthTime.setTextColor(ResourcesUtils.getColor(R.color.white));
                threeMonthTime.setBackgroundResource(R.drawable.time_text_bg);
                oneMonthTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                oneMonthTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                weekTime.setTextColor(ResourcesUtils.getColor(R.color.c333));
                weekTime.setBackgroundResource(R.drawable.bg_ce8e8e8_radius25_solid);
                startTime= DateUtils.getOldDate(-90);
                endTime = DateUtils.getTime();
                timeTv.setText(startTime+"-"+endTime);
                break;
            case R.id.search_btn:
                // The non-short-circuit & still tests all three values, and the toast appears only
                // when all are empty, so a range alone or a keyword alone is enough to search.
                if(StringUtils.isEmpty(startTime)&StringUtils.isEmpty(endTime)&StringUtils.isEmpty(searchEt.getText().toString())){
                    showToast("请输入筛选条件");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                // The keyword is sent even when it is empty, in which case an empty string goes
                // out.
                bundle.putString("content",searchEt.getText().toString());
                startNewActivity(SearchOrderActivity.class,bundle);
                break;
        }
    }
}
