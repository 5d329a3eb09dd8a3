package com.huawei.hvi.ability.util;

import android.content.Context;

import java.io.File;

/**
 * Holds the application context for the whole process.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Path of the app's files directory, or "" before init.
     */
    public static String getFileDirPath() {
        if (context == null) {
            return "";
        }
        File filesDir = context.getFilesDir();
        return filesDir == null ? "" : filesDir.getPath();
    }
}
