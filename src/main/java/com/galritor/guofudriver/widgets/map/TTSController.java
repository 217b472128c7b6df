package com.galritor.guofudriver.widgets.map;

import android.content.Context;

/**
 * Voice guidance for navigation. Speech is a device the host does not have: the controller keeps
 * whether it is initialised and produces no sound, so there is never anything to stop.
 */
public class TTSController {

    private static TTSController sInstance;

    private final Context mContext;
    private boolean mInitialized;

    private TTSController(Context context) {
        mContext = context;
    }

    public static synchronized TTSController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTSController(context);
        }
        return sInstance;
    }

    public void init() {
        mInitialized = true;
    }

    public void stopSpeaking() {
    }

    public void destroy() {
        mInitialized = false;
        synchronized (TTSController.class) {
            sInstance = null;
        }
    }
}
