/*
 * Decides for one preview frame whether the phone is still and a face is found, and lights or dims
 * the take-photo button to match. Execution reads the motion state from sensor data, then builds a
 * rotated bitmap from the frame and runs face feature detection. Both results go into motionCode
 * and faceFeatureR, which start as sentinel values. skinMotionAndFace acts only after both have
 * been replaced, so whichever result arrives last makes the decision.
 */
package com.huawei.preskindetect.algorithm.tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.dg.motion.Util;
import com.huawei.dg.motion.entity.MotionResult;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.MLKitVersionStateUtil;
import unnamed.FaceDetectEvent;

public class PreSkinFaceTask extends PreSkinBaseTask {
    private static final String TAG = "PreSkinFaceTask";

    /**
     * This sentinel and AUTO_FACE mean that no motion result or no face result has arrived yet;
     * both are restored on every execution.
     */
    private static final int AUTO_MOTION = -1;

    private static final String AUTO_FACE = "face";

    private Rect imageRect;

    private int motionCode = AUTO_MOTION;

    private Bitmap faceBitmap;

    private byte[] imageData;

    private String faceFeatureR;

    /**
     * Stores the error code of a non-null result and marks detection as running only for code 0.
     * It then tries the decision, which waits if face detection has not finished.
     */
    private boolean getMotion() {
        Logger.i(TAG, "getMotion: " + System.currentTimeMillis());
        JSONObject sensorData = Util.getInstance().collectData(AppContext.getContext());
        MotionResult result = Util.getInstance().getState(sensorData.toString(), 1);
        if (result != null) {
            Logger.i(TAG, "getMotion: error code is " + result.getErrCode());
            motionCode = result.getErrCode();
            MLKitVersionStateUtil.setDetectionRunning(motionCode == 0);
            skinMotionAndFace();
        } else if (skinFlowContext != null) {
            // No motion result is reported as a failure, as the not-started code is, so the next
            // frame starts a new check.
            Logger.i(TAG, "getMotion: no result");
            skinFlowContext.getFlowCallback().onFailed(-1, "");
        }
        return false;
    }

    /**
     * A zero face area ratio means no face and is stored as an empty string, so the decision step
     * sees a finished but empty result. A found feature is also written to a preview text file
     * when storage is ready.
     */
    private void checkPreFace(WorkFlowContext param) {
        CameraUtil.getInstance().detectFaceFeature(faceBitmap,
                (faceFeature, listPoints, faceAreaRatio, totalConf) -> {
                    if (faceAreaRatio != 0) {
                        Logger.i(TAG, "checkFeature, faceFeature: success " + System.currentTimeMillis());
                        if (CommonUtil.isStorageReady(AppContext.getContext())) {
                            SkinDataConversionUtil.enqueueTextWrite(
                                    faceFeature,
                                    FileUtil.getExternalFilesRoot() + "/preview/" +
                                            ImageUtil.getPreviewTime() + ".txt");
                        }
                        this.faceFeatureR = faceFeature;
                    } else {
                        Logger.i(TAG, "checkFeature, no result");
                        this.faceFeatureR = "";
                    }
                    skinMotionAndFace();
                });
    }

    /**
     * Maps the phone rotation reported by Util to a bitmap rotation in degrees: 0 gives 270, 1
     * gives 0, 2 gives 90 and any other value gives 180.
     */
    private int getPreRotate() {
        if (Util.getInstance().getCurrentPhoneRotate() == 0) {
            return 270;
        } else if (Util.getInstance().getCurrentPhoneRotate() == 1) {
            return 0;
        } else if (Util.getInstance().getCurrentPhoneRotate() == 2) {
            return 90;
        } else {
            return 180;
        }
    }

    /**
     * Once both inputs are in, motion 0 with a feature posts a lit-button event, passes the
     * feature on and succeeds. Otherwise the button is dimmed when there is no feature and lit
     * when there is one. Motion 0 without a feature reports code 4 with the no-face prompt. A
     * nonzero motion code reports -1 for one specific code, or 0 with that code's text. These
     * failure branches only call back and do not advance the flow.
     */
    private void skinMotionAndFace() {
        if (skinFlowContext == null) {
            return;
        }

        // A stopped task moves the flow to failure when either input arrives.
        if (isTermination) {
            skinFlowContext.next("task_failed", this);
            return;
        }

        if (motionCode != AUTO_MOTION && !faceFeatureR.equals(AUTO_FACE)) {
            if (motionCode == 0 && !TextUtils.isEmpty(faceFeatureR)) {
                // 点亮拍照键
                EventBus.getDefault().post(new FaceDetectEvent(true));
                skinFlowContext.getFlowCallback().onFaceFeature(faceFeatureR);
                skinFlowContext.next("task_success", this);
            } else {
                if (TextUtils.isEmpty(faceFeatureR)) {
                    // 熄灭拍照键
                    EventBus.getDefault().post(new FaceDetectEvent(false));
                    if (motionCode == 0) {
                        skinFlowContext.getFlowCallback().onFailed(
                                4,
                                AppContext.getContext().getString(R.string.pre_skin_no_face_prompt));
                    }
                } else {
                    // 点亮拍照键
                    EventBus.getDefault().post(new FaceDetectEvent(true));
                }
                if (motionCode != 0) {
                    if (motionCode == 84148484) {
                        skinFlowContext.getFlowCallback().onFailed(-1, "");
                    } else {
                        skinFlowContext.getFlowCallback().onFailed(
                                0, SkinDataConversionUtil.getCodeText(motionCode));
                    }
                }
            }
        }
    }

    /**
     * Set data to be detected
     *
     * @param data image data
     * @param rect bitmap rectangle
     */
    public void setData(byte[] data, Rect rect) {
        // Call this before execution, since onExecute reads the rectangle size to build the
        // bitmap.
        this.imageData = data;
        this.imageRect = rect;
    }

    /**
     * Reset param
     */
    public void resetTaskState() {
        // Clears the stop flag and the frame; motionCode and faceFeatureR are reset at the next
        // execution instead.
        setTermination(false);
        imageData = null;
        imageRect = null;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onExecute(WorkFlowContext param) {
        super.onExecute(param);
        // The sentinels are restored first so that results from the previous frame cannot satisfy
        // the decision check.
        motionCode = AUTO_MOTION;
        faceFeatureR = AUTO_FACE;

        getMotion();
        // The frame bytes are decoded at the rectangle's width and height, then rotated to the
        // phone orientation before detection.
        faceBitmap = SkinDataConversionUtil.createBitmap(this.imageData, imageRect.width(), imageRect.height());
        faceBitmap = SkinDataConversionUtil.rotateBitmap(faceBitmap, getPreRotate());
        if (CommonUtil.isStorageReady(AppContext.getContext())) {
            SkinDataConversionUtil.saveBitmapFile("", faceBitmap);
        }
        checkPreFace(param);
    }
}
