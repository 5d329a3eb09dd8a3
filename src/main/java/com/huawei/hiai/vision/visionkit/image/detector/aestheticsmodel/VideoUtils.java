/*
 * Opens a content Uri string read-only and hands back its FileDescriptor, keeping the owning
 * ParcelFileDescriptor in a static field until close() releases it. Callers must stop using the
 * returned descriptor before calling close(), because closing the ParcelFileDescriptor closes the
 * underlying file.
 */
package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hiai.vision.visionkit.common.CVLog;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Get FileDescriptor from uri and close it after finish using the imported file.
 */
public class VideoUtils {
    private static final String TAG = "VideoUtils";
    /**
     * Shared by both methods. It holds only the descriptor from the latest getFileDescriptor call,
     * and that is the one close() releases.
     */
    private static ParcelFileDescriptor pfd;

    public static FileDescriptor getFileDescriptor(String videoPath, Context context) {
        pfd = null;
        try {
            // A missing file throws FileNotFoundException, which is logged. pfd stays null, so the
            // check below returns null.
            pfd = context.getContentResolver().openFileDescriptor(Uri.parse(videoPath),"r");
        } catch (FileNotFoundException e) {
            CVLog.e(TAG, "Load File: Load file failed ! ");
        }
        if (pfd == null) {
            CVLog.w(TAG, "openFileDescriptor error");
            return null;
        }
        return pfd.getFileDescriptor();
    }

    public static void close() {
        if (pfd != null) {
            try {
                pfd.close();
            } catch (IOException e) {
                CVLog.e(TAG, e.getMessage());
            }
        }
        // Cleared even when close throws, so a second close() does nothing.
        pfd = null;
    }
}
