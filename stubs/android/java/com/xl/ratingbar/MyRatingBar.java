/*
 * Stand-in for the com.xl.ratingbar star rating bar: a row of five stars (its children, in order). A tap on
 * star n (1-based) sets the rating to n, redraws the stars and calls OnRatingChangeListener.onRatingChange.
 */
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private float mRating;
    private OnRatingChangeListener mListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRating = count;
                    updateStars();
                    if (mListener != null) {
                        mListener.onRatingChange(MyRatingBar.this, mRating);
                    }
                }
            });
            addView(star);
        }
        updateStars();
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            boolean filled = i < mRating;
            star.setText(filled ? "\u2605" : "\u2606");
            star.setTextColor(filled ? Color.parseColor("#FFB400") : Color.parseColor("#CCCCCC"));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float RatingCount);
    }
}
