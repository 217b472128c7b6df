/*
 * Keeps one shared stack of activities that callers push and pop themselves, and finishes them one
 * at a time, by exact class, or all at once.
 */
package com.jalravex.common.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities, so a screen can close others by class.
 */
public class AppManager {
    private static AppManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Creates the single instance on first use; synchronized so concurrent first calls build only
     * one.
     */
    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Drops the activity from the stack and finishes it unless it is already finishing; null is
     * ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Matches are gathered first because finishActivity removes from the stack, which would
        // break this iteration if done inside the loop.
        List<Activity> matches = new ArrayList<>();
        for (Activity activity : mActivityStack) {
            // Exact class match, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                matches.add(activity);
            }
        }
        for (Activity activity : matches) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(mActivityStack);
        for (Activity activity : all) {
            finishActivity(activity);
        }
        mActivityStack.clear();
    }
}
