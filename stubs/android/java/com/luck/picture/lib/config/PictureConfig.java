/*
 * Stand-in for PictureSelector 2.x: PictureConfig, the default request code of a pick and the result extra.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
