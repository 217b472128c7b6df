/*
 * Stand-in for the top.defaults DateTimePickerView: holds a selected date-time no earlier than the start date.
 * Type 1 picks date + hour + minute (minutes on multiples of the minutes interval); any other type picks the
 * date only. Shown as rows "day", "hour", "minute" each with a "-" and "+" button (the row's first and last
 * child; rows are this view's children in that order, the minute and hour rows gone for date-only types)
 * that move the selection by one day, one hour or one minutes-interval.
 */
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePickerView extends LinearLayout {
    private Calendar mStartDate;
    private Calendar mSelectedDate = Calendar.getInstance();
    private int mType = 1;
    private int mMinutesInterval = 1;
    private boolean mCurved;

    private final TextView mDayTv;
    private final TextView mHourTv;
    private final TextView mMinuteTv;
    private final LinearLayout mHourRow;
    private final LinearLayout mMinuteRow;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDayTv = new TextView(context);
        mHourTv = new TextView(context);
        mMinuteTv = new TextView(context);
        addView(createRow(context, mDayTv, Calendar.DAY_OF_MONTH));
        mHourRow = createRow(context, mHourTv, Calendar.HOUR_OF_DAY);
        addView(mHourRow);
        mMinuteRow = createRow(context, mMinuteTv, Calendar.MINUTE);
        addView(mMinuteRow);
        normalize();
    }

    private LinearLayout createRow(Context context, TextView valueTv, final int field) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.addView(createButton(context, "-", field, -1));
        valueTv.setGravity(Gravity.CENTER);
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(valueTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(createButton(context, "+", field, 1));
        return row;
    }

    private TextView createButton(Context context, String text, final int field, final int direction) {
        TextView button = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar next = (Calendar) mSelectedDate.clone();
                next.add(field, field == Calendar.MINUTE ? direction * mMinutesInterval : direction);
                setSelectedDate(next);
            }
        });
        return button;
    }

    public void setStartDate(Calendar startDate) {
        mStartDate = (Calendar) startDate.clone();
        normalize();
    }

    public void setSelectedDate(Calendar selectedDate) {
        mSelectedDate = (Calendar) selectedDate.clone();
        normalize();
    }

    public Calendar getSelectedDate() {
        return (Calendar) mSelectedDate.clone();
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
    }

    public void setType(int type) {
        mType = type;
        normalize();
    }

    public void setMinutesInterval(int minutesInterval) {
        mMinutesInterval = Math.max(1, minutesInterval);
        normalize();
    }

    private boolean withTime() {
        return mType == 1;
    }

    /**
     * Drops what the type does not pick, puts the minutes on the interval and keeps the selection at or after
     * the start date (the first pickable moment after it).
     */
    private void normalize() {
        Calendar selected = mSelectedDate;
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (withTime()) {
            int minute = selected.get(Calendar.MINUTE);
            selected.add(Calendar.MINUTE, -(minute % mMinutesInterval));
        } else {
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
        }
        if (mStartDate != null) {
            Calendar start = (Calendar) mStartDate.clone();
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (!withTime()) {
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
            }
            while (selected.before(start)) {
                selected.add(withTime() ? Calendar.MINUTE : Calendar.DAY_OF_MONTH, withTime() ? mMinutesInterval : 1);
            }
        }
        updateTexts();
    }

    private void updateTexts() {
        mDayTv.setText(String.format(Locale.CHINA, "%1$tY-%1$tm-%1$td", mSelectedDate));
        mHourTv.setText(String.format(Locale.CHINA, "%02d", mSelectedDate.get(Calendar.HOUR_OF_DAY)));
        mMinuteTv.setText(String.format(Locale.CHINA, "%02d", mSelectedDate.get(Calendar.MINUTE)));
        int timeVisibility = withTime() ? VISIBLE : GONE;
        mHourRow.setVisibility(timeVisibility);
        mMinuteRow.setVisibility(timeVisibility);
    }
}
