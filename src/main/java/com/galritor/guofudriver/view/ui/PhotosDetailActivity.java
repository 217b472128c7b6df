/*
 * Shows one image, given by URL in the launching intent, full screen in a zoomable view.
 * startAction packs the URL into the intent. When the screen is created, initView sets the title,
 * reads the URL back and asks Glide to decode it into a Bitmap in the background. When the bitmap
 * is ready, the callback hands it to the SubsamplingScaleImageView and sets its zoom limits.
 */
package com.galritor.guofudriver.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.common.photoView.PhotoView;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.PullBackLayout;
import com.galritor.guofudriver.R;

@ContentView(R.layout.photos_detail_activity)
public class PhotosDetailActivity extends BaseActivity {

    /**
     * The extra key "url" must match the key read back in initView; a missing extra yields a null
     * url passed to Glide.
     */
    public static void startAction(Context context,String url) {
        Intent intent = new Intent(context,PhotosDetailActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    @BindView(R.id.photo_touch_iv)
    PhotoView photoTouchIv;
    @BindView(R.id.pull_back_layout)
    PullBackLayout pullBackLayout;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    private ColorDrawable mBackground;
    private boolean mIsToolBarHidden;
    private boolean mIsStatusBarHidden;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar, "大图查看");
        String url = getIntent().getStringExtra("url");
        // The image is loaded as a Bitmap, not a Drawable, because ImageSource.bitmap wraps a
        // bitmap for the scale view. The work is asynchronous, so the callback can arrive after
        // the screen's views have changed.
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Skips the update when imageView is null, which is what the binding's unbind
                // leaves it as.
                if (resource != null && imageView != null) {
                    imageView.setImage(ImageSource.bitmap(resource));
                    // The start scale type anchors the image to the view's start edge. Zooming in
                    // stops at 10 times the base scale.
                    imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                    imageView.setMinScale(1f);
                    imageView.setMaxScale(10f);
                }
            }
        });
    }

}
