/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directory. Files and subdirectories are deleted depth first, while both cache directories
 * themselves are kept.
 */
package com.jalravex.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用缓存清理（内部缓存目录和外部缓存目录）
 */
public class DataCleanManagerUtils {

    /**
     * 清除应用的全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        // The external directory is only looked at when storage is mounted; a null result is then
        // ignored by deleteDirContents.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    private static void deleteFile(File file) {
        // Children go first because File.delete fails on a non-empty directory; failed deletes are
        // not reported.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
