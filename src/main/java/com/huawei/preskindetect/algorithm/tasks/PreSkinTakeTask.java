/*
 * Acts as a meeting point between the workflow and the camera. onExecute marks the task as
 * waiting, setPictureTaken stores the jpeg, and each then calls processPicture, which goes on only
 * once both have happened. Clearing executing first means one wait ends in exactly one
 * task_success or task_failed. resetTaskState clears the flags and the stored photo, so a later
 * run does not pick up an earlier photo.
 */
package com.huawei.preskindetect.algorithm.tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;
import com.huawei.mirror.jni.SkinProcessJNI;

import java.util.HashMap;
import java.util.Map;

/**
 * Waits for the photo taken after the checks passed, hands it to the skin library and to the
 * image cache as the flash picture, then lets the analysis start.
 */
public class PreSkinTakeTask extends PreSkinBaseTask {
    private static final String TAG = "PreSkinTakeTask";

    private static final float SHOW_SCALE = 0.5f;

    private long skinTimestamp;

    private boolean executing;

    private byte[] pictureData;

    private Rect pictureRect;

    public void setSkinTimestamp(long skinTimestamp) {
        this.skinTimestamp = skinTimestamp;
    }

    /**
     * The photo arrives from the camera after this task started waiting, or before; either way it
     * is processed once both have happened.
     *
     * @param data jpeg data of the photo
     * @param rect photo roi
     */
    public void setPictureTaken(byte[] data, Rect rect) {
        this.pictureData = data;
        this.pictureRect = rect;
        processPicture();
    }

    public void resetTaskState() {
        setTermination(false);
        executing = false;
        pictureData = null;
        pictureRect = null;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onExecute(WorkFlowContext param) {
        super.onExecute(param);
        Logger.i(TAG, "wait for the pre skin photo, timestamp = " + skinTimestamp);
        executing = true;
        processPicture();
    }

    private void processPicture() {
        // Example: the photo arrives first, so executing is false and it waits here; onExecute
        // then sets executing, and its call goes on.
        if (!executing || pictureData == null || skinFlowContext == null) {
            return;
        }
        executing = false;
        // Termination is checked only after the wait ends, so a stopped task reports task_failed
        // instead of analysing the photo.
        if (isTermination) {
            skinFlowContext.next("task_failed", this);
            return;
        }
        byte[] data = pictureData;
        pictureData = null;
        Logger.i(TAG, "pre skin photo taken, rect = " + pictureRect);
        // Sized for its nine entries; only the flash switch is on in the mask built from this map.
        Map<String, Integer> map = new HashMap<>(9);
        map.put("blackHead", 0);
        map.put("pores", 0);
        map.put("nasolibial", 0);
        map.put("red", 0);
        map.put("wrinkle", 0);
        map.put("spot", 0);
        map.put("panda", 0);
        map.put("torch", 0);
        map.put("flash", 1);
        try {
            data = SkinProcessJNI.resizeJpg(data, data.length);
            SkinProcessJNI.setPicture(data, data.length, CommonUtil.buildSkinFlagMask(map));
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.e(TAG, "set pre skin picture failed", e);
        }
        Bitmap bitmap = data == null ? null : SafeBitmapFactory.decodeByteArraySafe(data, 0, data.length);
        if (bitmap == null) {
            skinFlowContext.getFlowCallback().onAnalysisError(-1, "photo decode failed");
            skinFlowContext.next("task_failed", this);
            return;
        }
        // The half-scale copy serves as both the shown and the flash bitmap; the full-size bitmap
        // is not kept here.
        Bitmap showBitmap = CameraUtil.getInstance().scaleBitmap(bitmap, SHOW_SCALE);
        ImageUtil.setShowBitmap(showBitmap);
        ImageUtil.setFlashBitmap(showBitmap);
        skinFlowContext.getFlowCallback().onStartAnalysis();
        skinFlowContext.next("task_success", this);
    }
}
