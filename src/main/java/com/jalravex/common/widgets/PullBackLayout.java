/*
 * Lets the user drag any child straight up or down and springs it back on release. ViewDragHelper
 * decides from the interception and touch callbacks when a drag starts. The DragCallback keeps the
 * child on the horizontal origin and within one container height vertically. On release it starts
 * a settle animation that computeScroll keeps driving frame by frame until the child is back at
 * the top-left corner.
 */
package com.jalravex.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可上下拖动子控件的容器，松手后子控件回到原位
 */
public class PullBackLayout extends FrameLayout {
    private final ViewDragHelper mDragger;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1/8 multiplies the touch slop by 8, so a drag begins only after a much
        // longer movement than usual and short taps still reach the children.
        mDragger = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after the down event, so the
        // helper sees the moves and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation is still moving, so a new frame
        // is requested until the child comes to rest.
        if (mDragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Pinning left to 0 keeps the child on the parent's left edge throughout the drag.
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Limits top to plus or minus the container height. With a height of 600, a top of 900
            // becomes 600 and a top of -800 becomes -600.
            return Math.max(-getHeight(), Math.min(top, getHeight()));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A nonzero vertical range lets the helper treat vertical movement past the slop as a
            // drag and capture the child.
            return getHeight();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // The child returns to the parent's top-left corner. invalidate() triggers the first
            // computeScroll, which drives the remaining frames.
            mDragger.settleCapturedViewAt(0, 0);
            invalidate();
        }
    }
}
