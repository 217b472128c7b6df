/*
 * Stand-in for PictureSelector 2.x's picker screen, playing the device's camera / gallery: on start it writes a
 * small placeholder PNG into <cacheDir>/picture_selector/ (named camera_... or gallery_...), and when compression
 * was asked for a JPEG copy next to it, then finishes with RESULT_OK and that one picture as the selection
 * (PictureSelector.obtainMultipleResult reads it). If the file cannot be written it finishes with RESULT_CANCELED.
 * Needs a manifest entry: <activity android:name="com.luck.picture.lib.PictureSelectorActivity"/>.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "picture_selector_camera";
    static final String EXTRA_COMPRESS = "picture_selector_compress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        try {
            File dir = new File(getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = (camera ? "camera_" : "gallery_") + System.currentTimeMillis();
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(camera ? Color.DKGRAY : Color.LTGRAY);
            File picture = new File(dir, name + ".png");
            write(bitmap, Bitmap.CompressFormat.PNG, 100, picture);
            String compressPath = null;
            if (compress) {
                File compressed = new File(dir, name + "_compress.jpg");
                write(bitmap, Bitmap.CompressFormat.JPEG, 60, compressed);
                compressPath = compressed.getAbsolutePath();
            }
            bitmap.recycle();
            ArrayList<LocalMedia> selection = new ArrayList<>();
            selection.add(new LocalMedia(picture.getAbsolutePath(), compressPath));
            Intent data = new Intent();
            data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection);
            setResult(RESULT_OK, data);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            out.close();
        }
    }
}
