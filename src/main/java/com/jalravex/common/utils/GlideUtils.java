/*
 * Loads a URL into an ImageView through Glide, showing the given drawable while loading and again
 * if the load fails. The three methods differ only in their request options: plain, cropped to a
 * circle, or centre-cropped with memory and disk caching turned off.
 */
package com.jalravex.common.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // an Activity context is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载图片，居中裁剪，不使用缓存（同一路径的图片会被替换）
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        // Skipping both caches makes every call fetch the URL again, so a new image saved under
        // the same address shows instead of a cached copy.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
