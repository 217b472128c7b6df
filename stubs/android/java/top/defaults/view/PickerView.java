/*
 * Stand-in for the top.defaults PickerView: a scrollable list of items (each shown by its getText()) with one
 * selected item. A tap on a row selects it (rows are the children of this view's only child, a vertical
 * LinearLayout, in item order); setSelectedItemPosition selects by position; getSelectedItem /
 * getSelectedItemPosition read the selection. setItems resets the selection to the first item.
 */
package top.defaults.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends ScrollView {
    private final LinearLayout mItemsLayout;
    private final List<PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelectedItemPosition;
    private boolean mCurved;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
        updateRows();
    }

    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mListener = listener;
        mSelectedItemPosition = 0;
        mItemsLayout.removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setText(mItems.get(i).getText());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            mItemsLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        updateRows();
    }

    @SuppressWarnings("unchecked")
    private void select(int position) {
        setSelectedItemPosition(position);
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemSelected(mItems.get(mSelectedItemPosition));
        }
    }

    public void setSelectedItemPosition(int position) {
        if (mItems.isEmpty()) {
            mSelectedItemPosition = 0;
            return;
        }
        mSelectedItemPosition = Math.max(0, Math.min(position, mItems.size() - 1));
        updateRows();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        if (mItems.isEmpty()) {
            return null;
        }
        return cls.cast(mItems.get(mSelectedItemPosition));
    }

    private void updateRows() {
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            TextView row = (TextView) mItemsLayout.getChildAt(i);
            boolean selected = i == mSelectedItemPosition;
            row.setSelected(selected);
            row.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Curving here only shrinks each unselected row to 90 percent; the library's
            // PickerView draws its items on a curved, wheel-like surface instead.
            float scale = (mCurved && !selected) ? 0.9f : 1f;
            row.setScaleX(scale);
            row.setScaleY(scale);
        }
    }

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }
}
