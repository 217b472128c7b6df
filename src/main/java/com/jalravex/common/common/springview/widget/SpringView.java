/*
 * All motion is one signed offset, mOffset: positive pulls the content down to reveal the header,
 * negative pushes it up to reveal the footer, and applyOffset places content, header and footer
 * from it. Touches go through onInterceptTouchEvent, which claims a vertical drag only at a scroll
 * edge, then onTouchEvent grows the offset and reports NORMAL or READY. Past the trigger on
 * release, or on callFresh or callLoadMore, a busy flag is set and gestures are ignored until the
 * delayed runnable from onFinishFreshAndLoadDelay clears it and animates back.
 */
package com.jalravex.common.common.springview.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的容器，内含一个内容子控件（布局中的唯一子 View）。
 * 内容顶部下拉超过头部高度松手触发 onRefresh，底部上拉超过尾部高度松手触发 onLoadMore；
 * 也可以在代码中用 callFresh() / callLoadMore() 触发。完成后调用 onFinishFreshAndLoadDelay() 收起。
 */
public class SpringView extends FrameLayout {
    /**
     * OVERLAP：头部固定在顶部、被内容盖住，下拉时露出；FOLLOW：头部跟随内容一起移动
     */
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 头部/尾部控件实现此接口即可收到状态变化
     */
    public interface StateView {
        int STATE_NORMAL = 0;     // 拖动中，未到触发距离
        int STATE_READY = 1;      // 已到触发距离，松手即触发
        int STATE_WORKING = 2;    // 正在刷新/加载
        int STATE_FINISH = 3;     // 完成，收起中

        void onStateChanged(int state);
    }

    /**
     * The offset moves half as far as the finger: a 100px drag gives 50px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Milliseconds between onFinishFreshAndLoadDelay and the collapse; the next constant is the
     * length of every offset animation.
     */
    private static final long FINISH_DELAY = 300;
    private static final long ANIM_DURATION = 250;

    private View mContentView;
    private View mHeader;
    private View mFooter;
    private OnFreshListener mListener;
    private Type mType = Type.OVERLAP;
    private boolean mEnable = true;
    private boolean mEnableFooter = true;

    private final int mTouchSlop;
    /**
     * 60dp in pixels, the trigger distance while a header or footer has no measured height.
     */
    private final int mDefaultTriggerHeight;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private float mOffset;
    /**
     * Set when work starts and cleared only by mFinishRunnable; while either is true touches fall
     * through and callFresh or callLoadMore do nothing.
     */
    private boolean mRefreshing;
    private boolean mLoading;
    private ValueAnimator mAnimator;

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            // Flags are cleared first so a new pull or call is accepted as soon as the collapse
            // begins.
            mRefreshing = false;
            mLoading = false;
            notifyState(StateView.STATE_FINISH);
            animateOffsetTo(0);
        }
    };

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Taken before setHeader or setFooter insert their views at index 0, so the first
            // inflated child is the content.
            mContentView = getChildAt(0);
        }
    }

    private View getContentView() {
        // For layouts built in code: the first child that is neither header nor footer, cached
        // once found.
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    public void setListener(OnFreshListener listener) {
        this.mListener = listener;
    }

    public void setType(Type type) {
        this.mType = type;
        applyOffset();
    }

    /**
     * false 时不能通过手势下拉刷新和上拉加载
     */
    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    /**
     * false 时不能通过手势上拉加载
     */
    public void setEnableFooter(boolean enableFooter) {
        this.mEnableFooter = enableFooter;
    }

    public void setHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        // Resolves the content before the header goes in at index 0, where it would otherwise be
        // the first child.
        getContentView();
        mHeader = header;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP);
        // Index 0 draws it beneath the content, which lets the content cover it in OVERLAP mode.
        addView(header, 0, lp);
        applyOffset();
    }

    public void setFooter(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        getContentView();
        mFooter = footer;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        addView(footer, 0, lp);
        applyOffset();
    }

    /**
     * 代码触发刷新：显示头部并回调 onRefresh()（正在刷新或加载时不重复触发）
     */
    public void callFresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        startRefresh();
    }

    /**
     * 代码触发加载更多：显示尾部并回调 onLoadMore()（正在刷新或加载时不重复触发）
     */
    public void callLoadMore() {
        if (mRefreshing || mLoading) {
            return;
        }
        startLoadMore();
    }

    /**
     * 刷新/加载完成，稍后收起头部和尾部
     */
    public void onFinishFreshAndLoadDelay() {
        removeCallbacks(mFinishRunnable);
        postDelayed(mFinishRunnable, FINISH_DELAY);
    }

    private void startRefresh() {
        mRefreshing = true;
        notifyState(StateView.STATE_WORKING);
        // The flag is set before notifyState so the header is chosen even from offset 0; the
        // offset then settles at the header height so the header stays visible while working.
        animateOffsetTo(getHeaderTrigger());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mLoading = true;
        notifyState(StateView.STATE_WORKING);
        // A negative target parks the content one footer height up.
        animateOffsetTo(-getFooterTrigger());
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderTrigger() {
        return mHeader != null && mHeader.getHeight() > 0 ? mHeader.getHeight() : mDefaultTriggerHeight;
    }

    private int getFooterTrigger() {
        return mFooter != null && mFooter.getHeight() > 0 ? mFooter.getHeight() : mDefaultTriggerHeight;
    }

    private boolean canPullDown() {
        View content = getContentView();
        // Pull-down is allowed only when the content cannot scroll further up, that is, it is at
        // its top.
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        return mEnableFooter && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled or busy: never intercept, so the child keeps its own scrolling.
        if (!mEnable || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Claims the gesture only past touch slop and only toward an edge the content
                // rests on; a downward move while the list is mid-scroll stays with the list.
                if (Math.abs(dy) > mTouchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    mDragging = true;
                    // Resets the reference point so the offset grows from here instead of jumping
                    // by the slop already travelled.
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                // Consuming DOWN keeps the rest of the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) * DRAG_RATE;
                mLastY = ev.getY();
                float newOffset = mOffset + dy;
                // 只能朝一开始拖动的方向拉出
                if (mOffset > 0 && newOffset < 0 || mOffset < 0 && newOffset > 0) {
                    newOffset = 0;
                }
                // Drops the offset to 0 if the content has left the edge or the footer was
                // disabled mid-drag.
                if (newOffset > 0 && !canPullDown() || newOffset < 0 && !canPullUp()) {
                    newOffset = 0;
                }
                mOffset = newOffset;
                applyOffset();
                if (mOffset > 0) {
                    notifyState(mOffset >= getHeaderTrigger() ? StateView.STATE_READY : StateView.STATE_NORMAL);
                } else if (mOffset < 0) {
                    notifyState(-mOffset >= getFooterTrigger() ? StateView.STATE_READY : StateView.STATE_NORMAL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // With a 120px header, releasing at 130 starts a refresh and settles at 120;
                // releasing at 90 springs back to 0.
                if (mOffset > 0 && mOffset >= getHeaderTrigger()) {
                    startRefresh();
                } else if (mOffset < 0 && -mOffset >= getFooterTrigger()) {
                    startLoadMore();
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateOffsetTo(float target) {
        // Cancels a running animation so two animators never write mOffset at once; the new one
        // starts from wherever the offset is now.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    private void applyOffset() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            if (mType == Type.FOLLOW) {
                // FOLLOW keeps the header just above the content's top: at offset 0 it sits a full
                // height above, fully shown once the offset equals its height.
                mHeader.setTranslationY(mOffset - mHeader.getHeight());
            } else {
                mHeader.setTranslationY(0);
            }
            // INVISIBLE rather than GONE keeps the view laid out, so its height stays usable for
            // triggers and FOLLOW placement.
            mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            if (mType == Type.FOLLOW) {
                // Mirror of the header: at offset 0 the footer sits one height below the bottom
                // edge.
                mFooter.setTranslationY(mOffset + mFooter.getHeight());
            } else {
                mFooter.setTranslationY(0);
            }
            mFooter.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void notifyState(int state) {
        // Header while refreshing or pulled down, footer while loading or pulled up, otherwise
        // none.
        View target = mRefreshing || mOffset > 0 ? mHeader : mLoading || mOffset < 0 ? mFooter : null;
        // FINISH goes to both because the flags are already cleared and the offset may still be
        // nonzero.
        if (state == StateView.STATE_FINISH) {
            if (mHeader instanceof StateView) {
                ((StateView) mHeader).onStateChanged(state);
            }
            if (mFooter instanceof StateView) {
                ((StateView) mFooter).onStateChanged(state);
            }
        } else if (target instanceof StateView) {
            ((StateView) target).onStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Heights are only known after layout, and FOLLOW placement depends on them.
        applyOffset();
    }
}
