/*
 * Stand-in for PictureSelector 2.x (camera / gallery picker). The device's camera and gallery are played by
 * PictureSelectorActivity: PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()) or
 * .openGallery(...), optionally .compress(true), then .forResult(requestCode) starts it with
 * startActivityForResult(requestCode). It writes a small placeholder picture into the app's cache dir (plus a
 * compressed JPEG copy when compress(true)) and returns RESULT_OK with the picture list, which
 * obtainMultipleResult(data) reads back in the caller's onActivityResult.
 * Under Robolectric the started activity is only recorded; a test runs it and hands its result back:
 *   ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
 *   Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, r.intent).create().get();
 *   shadowOf(activity).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            ArrayList<LocalMedia> picked =
                    (ArrayList<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (picked != null) {
                result.addAll(picked);
            }
        }
        return result;
    }
}
