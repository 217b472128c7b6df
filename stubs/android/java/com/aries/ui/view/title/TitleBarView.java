/*
 * Stand-in for UIWidget's TitleBarView: a title bar with a left "back" text, the main title in the middle, a right
 * text/drawable and a divider line below. Setters change those views; the left and right click listeners go on the
 * left and right texts. Inflatable from XML (no custom attributes). The three texts carry the tags "left",
 * "title" and "right" (findViewWithTag) and the divider the tag "divider".
 */
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final FrameLayout mContentLayout;
    private final TextView mLeftTv;
    private final TextView mTitleMainTv;
    private final TextView mRightTv;
    private final View mDivider;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        mContentLayout = new FrameLayout(context);
        mContentLayout.setMinimumHeight((int) (48 * density));
        mContentLayout.setPadding(padding, 0, padding, 0);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLeftTv = createText(context, 15);
        mLeftTv.setText("<");
        mLeftTv.setTag("left");
        mContentLayout.addView(mLeftTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleMainTv = createText(context, 18);
        mTitleMainTv.setTag("title");
        mContentLayout.addView(mTitleMainTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRightTv = createText(context, 15);
        mRightTv.setTag("right");
        mContentLayout.addView(mRightTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mDivider = new View(context);
        mDivider.setTag("divider");
        mDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
    }

    private static TextView createText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    public TitleBarView setTitleMainText(CharSequence title) {
        mTitleMainTv.setText(title);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightTv.setText(text);
        return this;
    }

    public TitleBarView setRightTextDrawable(@DrawableRes int id) {
        mRightTv.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setDividerBackgroundColor(int color) {
        mDivider.setBackgroundColor(color);
        return this;
    }

    /**
     * The caller passes a colour value (not a resource id); it becomes the bar's background colour.
     */
    public TitleBarView setBgResource(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * Space kept between the bar's sides and its left/right texts, in pixels.
     */
    public TitleBarView setOutPadding(int paddingValue) {
        mContentLayout.setPadding(paddingValue, mContentLayout.getPaddingTop(), paddingValue,
                mContentLayout.getPaddingBottom());
        return this;
    }
}
