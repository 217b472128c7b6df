package com.galritor.guofudriver.view.calendarlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 类名: 日期区间选择日历. 按月显示, 先点开始日期再点结束日期, 选完后回调 OnDateSelected (yyyy-MM-dd)
 */
public class CalendarList extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final Calendar mMonth = Calendar.getInstance();
    private TextView mMonthTv;
    private GridLayout mDayGrid;
    private Calendar mStart;
    private Calendar mEnd;
    private OnDateSelected mOnDateSelected;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        initView(context);
        showMonth();
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        mOnDateSelected = onDateSelected;
    }

    private void initView(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell(context, "<");
        TextView next = cell(context, ">");
        mMonthTv = cell(context, "");
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(mMonthTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonth.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonth.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        addView(header);
        mDayGrid = new GridLayout(context);
        mDayGrid.setColumnCount(7);
        addView(mDayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        tv.setText(text);
        return tv;
    }

    private void addDayCell(View view) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        mDayGrid.addView(view, lp);
    }

    private void showMonth() {
        Context context = getContext();
        mMonthTv.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
        mDayGrid.removeAllViews();
        for (String w : WEEK) {
            addDayCell(cell(context, w));
        }
        int blank = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blank; i++) {
            addDayCell(cell(context, ""));
        }
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final Calendar day = (Calendar) mMonth.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            TextView tv = cell(context, String.valueOf(d));
            if (isSelected(day)) {
                tv.setBackgroundColor(Color.parseColor("#4A90E2"));
                tv.setTextColor(Color.WHITE);
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(day);
                }
            });
            addDayCell(tv);
        }
    }

    private boolean isSelected(Calendar day) {
        if (mStart == null) {
            return false;
        }
        if (mEnd == null) {
            return sameDay(day, mStart);
        }
        return !day.before(mStart) && !day.after(mEnd);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void onDayClick(Calendar day) {
        if (mStart == null || mEnd != null) {
            mStart = day;
            mEnd = null;
        } else {
            if (day.before(mStart)) {
                mEnd = mStart;
                mStart = day;
            } else {
                mEnd = day;
            }
            if (mOnDateSelected != null) {
                mOnDateSelected.selected(mFormat.format(mStart.getTime()), mFormat.format(mEnd.getTime()));
            }
        }
        showMonth();
    }

    /**
     * 日期区间选择回调
     */
    public interface OnDateSelected {
        void selected(String start, String end);
    }
}
