/*
 * Static hooks called on notable mirror events; each writes one line under a single log tag and
 * never reads the context.
 */
package com.huawei.mirror.report;

import android.content.Context;

import com.huawei.hvi.foundation.log.Logger;

/**
 * Usage events of the mirror; there is no analytics service here, so they go to the log only.
 */
public class HwMirrorReporter {
    private static final String TAG = "HwMirrorReporter";

    public static void reportHwMirrorCrash(Context context) {
        Logger.i(TAG, "mirror crack effect shown");
    }

    public static void reportHwMirrorPaused(Context context) {
        Logger.i(TAG, "mirror paused");
    }

    /**
     * Logs a line such as "seek bar <operationType> to <progress>".
     */
    public static void reportHwMirrorSeekBarChanged(Context context, String operationType, int progress) {
        Logger.i(TAG, "seek bar " + operationType + " to " + progress);
    }
}
