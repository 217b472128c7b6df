/*
 * Swaps a list screen's content view for a FrameLayout that holds the content plus a spinner, an
 * empty layout and an error text, all stacked in the same space. The constructor must run while
 * the content view is still in its parent, so that the frame can take its slot. After that, the
 * caller uses getRootLayout() as the screen's view. Every show method goes through show(), which
 * makes exactly one of the four views visible.
 */
package com.jalravex.common.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the content view of a list screen, or in its place a loading, empty or error state.
 * The content view is wrapped in a frame that also holds the state views.
 */
public class StatusLayoutManager {
    private final View mContentView;
    private final FrameLayout mRootLayout;
    private final ProgressBar mLoadingView;
    private final LinearLayout mEmptyLayout;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private final TextView mErrorText;

    public StatusLayoutManager(View contentView) {
        Context context = contentView.getContext();
        mContentView = contentView;
        mRootLayout = new FrameLayout(context);
        // The frame takes the content view's index and layout params, so siblings and the parent's
        // layout stay as they were.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mRootLayout, index, params);
        } else if (contentView.getLayoutParams() != null) {
            mRootLayout.setLayoutParams(contentView.getLayoutParams());
        }
        // Inside the frame, the content view always fills it, whatever its own params were.
        mRootLayout.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mLoadingView = new ProgressBar(context);
        mRootLayout.addView(mLoadingView, center);

        mEmptyLayout = new LinearLayout(context);
        mEmptyLayout.setOrientation(LinearLayout.VERTICAL);
        mEmptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyImage = new ImageView(context);
        mEmptyText = new TextView(context);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyLayout.addView(mEmptyImage);
        mEmptyLayout.addView(mEmptyText);
        mRootLayout.addView(mEmptyLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mErrorText = new TextView(context);
        mErrorText.setGravity(Gravity.CENTER);
        // This default text lasts only until showErrorLayout(String) replaces it.
        mErrorText.setText("加载失败");
        mRootLayout.addView(mErrorText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The content is visible at first, and the three state views start hidden.
        showSuccessLayout();
    }

    /**
     * The frame that now stands where the content view stood.
     */
    public View getRootLayout() {
        return mRootLayout;
    }

    public StatusLayoutManager setDefaultEmptyImage(@DrawableRes int resId) {
        mEmptyImage.setImageResource(resId);
        return this;
    }

    public StatusLayoutManager setDefaultEmptyText(String text) {
        mEmptyText.setText(text);
        return this;
    }

    public void showSuccessLayout() {
        show(mContentView);
    }

    public void showLoadingLayout() {
        show(mLoadingView);
    }

    public void showEmptyLayout() {
        show(mEmptyLayout);
    }

    public void showErrorLayout() {
        show(mErrorText);
    }

    public void showErrorLayout(String message) {
        // The message stays set, so a later showErrorLayout() with no argument shows this message,
        // not the default text.
        mErrorText.setText(message);
        show(mErrorText);
    }

    private void show(View shown) {
        // The content view becomes INVISIBLE rather than GONE, so it keeps its size in the frame
        // while a centred state view is shown.
        mContentView.setVisibility(shown == mContentView ? View.VISIBLE : View.INVISIBLE);
        mLoadingView.setVisibility(shown == mLoadingView ? View.VISIBLE : View.GONE);
        mEmptyLayout.setVisibility(shown == mEmptyLayout ? View.VISIBLE : View.GONE);
        mErrorText.setVisibility(shown == mErrorText ? View.VISIBLE : View.GONE);
    }
}
