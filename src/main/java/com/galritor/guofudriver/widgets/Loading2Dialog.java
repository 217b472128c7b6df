/*
 * A cache-clearing progress dialog. When created, it plays loading_animation on an image next to
 * an in-progress message. setClearOver then switches to a success icon and message, waits one
 * second, dismisses and notifies the listener. onCreate builds the views, so setClearOver must
 * only run after the dialog has been created, or its fields are still null.
 */
package com.galritor.guofudriver.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galritor.guofudriver.R;

public class Loading2Dialog extends Dialog {

    private View dialogView;
    private Context mContext;
    TextView tipText;
    ImageView loadingImage;
    private listener mListener;

    public Loading2Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the dialog from taking key input focus, so key events go to the window beneath
        // while it shows.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogView = LayoutInflater.from(mContext).
                inflate(R.layout.layout_loading_dialog, null);
        LinearLayout layout = dialogView.findViewById(R.id.dialog_view);
        loadingImage = dialogView.findViewById(R.id.img);
        tipText = dialogView
                .findViewById(R.id.tipTextView);
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.loading_animation);
        loadingImage.startAnimation(animation);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("清除缓存中···");
        // Back and outside touches can close the dialog before setClearOver runs, and in that case
        // the listener is not called.
        setCancelable(true);
        setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setClearOver() {
        loadingImage.clearAnimation();
        tipText.setText("缓存已清除");
        loadingImage.setImageResource(R.mipmap.toast_success);
        // All four deltas are zero, so the image does not move. The animation only serves as a
        // 1000 ms timer whose end closes the dialog.
        Animation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        loadingImage.startAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();
                if (mListener != null) {
                    mListener.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setListener(listener listener) {
        mListener = listener;
    }

    /**
     * Its single method is named dismiss but is a separate callback, not Dialog.dismiss.
     */
    public interface listener {
        void dismiss();
    }

}
