/*
 * A centered confirmation dialog with an optional image, title, message and two buttons. Callers
 * chain the setters, which only store values. initView sizes the window to 80% of screen width and
 * copies each stored value onto its bound view, skipping unset values so the layout's defaults
 * remain. onViewClicked sends the OK and cancel buttons to their optional callbacks and then
 * dismisses. Any touch that reaches onTouchEvent also dismisses.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseDialog;
import com.galritor.guofudriver.R;

/**
 * 快捷弹出框，固定样式弹出框
 */
@ContentView(R.layout.dialog_fast)
public class FastDialog extends BaseDialog {

    public FastDialog(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.img_tv)
    ImageView mImgTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private listener mListener;
    private listenerCancel mListenerCancel;

    private String mContent;
    private String mTitle;
    private String mAffirmText;//确认文字
    private String mCancelText;//取消文字
    /**
     * -1 marks "no image". Any other value is passed to setImageResource in initView.
     */
    private int mImageRes = -1;
    /**
     * 0 means "keep the layout's color". Because the check compares against 0, a resolved color
     * whose value is 0 can never be applied.
     */
    private int mAffirmTextColor = 0;
    private int mCancelTextColor = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window dialogWindow = getWindow();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        // The width comes from the application context's display metrics. For example, a 1080 px
        // screen gives lp.width = (int)(1080 * 0.8) = 864.
        int width = AppUtils.getContext().getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        lp.width = (int) (width * 0.8); // 宽度为屏幕百分比
        lp.gravity = Gravity.CENTER;
        if (mImageRes != -1)
            mImgTv.setImageResource(mImageRes);

        if (!StringUtils.isEmpty(mContent))
            mContentTv.setText(mContent);

        // When StringUtils.isEmpty reports the title empty, the title view is set to GONE so it
        // takes no space. Empty content or button texts instead leave the layout's own text in
        // place.
        if (!StringUtils.isEmpty(mTitle))
            title_tv.setText(mTitle);
        else
            title_tv.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(mAffirmText))
            mOkTv.setText(mAffirmText);

        if (!StringUtils.isEmpty(mCancelText))
            mCancelTv.setText(mCancelText);

        if (mAffirmTextColor != 0)
            mOkTv.setTextColor(mAffirmTextColor);

        if (mCancelTextColor != 0)
            mCancelTv.setTextColor(mCancelTextColor);
    }

    /**
     * Each button runs its callback, if one is set, before dismiss. So the callback runs while the
     * dialog is still showing, and a missing callback just closes the dialog.
     */
    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                if (mListener != null)
                    mListener.affirm();
                dismiss();
                break;
            case R.id.cancel_tv:
                if (mListenerCancel != null)
                    mListenerCancel.cancel();
                dismiss();
                break;
        }
    }

    public FastDialog setListenerCancel(listenerCancel listenerCancel) {
        mListenerCancel = listenerCancel;
        return this;
    }

    /**
     * Like every setter here, this returns this for chaining. Passing null clears the callback, so
     * the button then only dismisses.
     */
    public FastDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    public FastDialog setImageRes(@DrawableRes int imageRes) {
        mImageRes = imageRes;
        return this;
    }

    public FastDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public FastDialog setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * Resolves the id to text immediately and stores it exactly as setContent(String) would, so it
     * follows the same empty check in initView.
     */
    public FastDialog setContent(@StringRes int id) {
        mContent = ResourcesUtils.getString(id);
        return this;
    }

    public FastDialog setAffirmText(String affirmText) {
        mAffirmText = affirmText;
        return this;
    }

    public FastDialog setAffirmText(@StringRes int id) {
        mAffirmText = ResourcesUtils.getString(id);
        return this;
    }

    public FastDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public FastDialog setCancelText(@StringRes int id) {
        mCancelText = ResourcesUtils.getString(id);
        return this;
    }

    /**
     * The stored value is what ResourcesUtils.getColor returns for the argument, not the argument
     * itself. initView applies it only if that result is non-zero.
     */
    public FastDialog setCancelTextColor(int color) {
        mCancelTextColor = ResourcesUtils.getColor(color);
        return this;
    }

    public FastDialog setAffirmTextColor(int color) {
        mAffirmTextColor = ResourcesUtils.getColor(color);
        return this;
    }

    /**
     * Dismisses on every touch event the dialog receives, including touches in the window that no
     * child view consumed. The event is then passed to the base class as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Callback for the OK button, invoked just before the dialog dismisses.
     */
    public interface listener {
        void affirm();
    }

    /**
     * Callback for the cancel button, invoked just before the dialog dismisses.
     */
    public interface listenerCancel {
        void cancel();
    }

}
