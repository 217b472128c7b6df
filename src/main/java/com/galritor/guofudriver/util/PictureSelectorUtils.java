package com.galritor.guofudriver.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 类名: 拍照/相册选图. 结果在调用方 onActivityResult 里用 PictureSelector.obtainMultipleResult 读取
 */
public class PictureSelectorUtils {

    /**
     * 相册选图的请求码
     */
    public static final int GALLERY_REQUEST = 189;

    /**
     * 拍照, 请求码 188
     */
    public static void takePhoto(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册选图, 请求码 189
     */
    public static void choosePhoto(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .forResult(GALLERY_REQUEST);
    }

    /**
     * 拍照并压缩 (调用方读 getCompressPath)
     */
    public static void takeCompressedPhoto(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * 相册选图并压缩 (调用方读 getCompressPath)
     */
    public static void chooseCompressedPhoto(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(requestCode);
    }
}
