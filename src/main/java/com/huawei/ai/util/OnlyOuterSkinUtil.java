/*
 * Wraps the shared SkinDetectController for skin testing on the outer screen. Most calls act only
 * when the instance was built with foldedOuter true; initOutController, release and bindCameraView
 * also do work when it is false. The detect view made by attachSkinDetect is the shared state:
 * detachSkinView and finishSkinResult hand it to the controller as its analysis view, and
 * stopCollect removes it and forgets it. Photo-done events reach the caller through
 * OnOuterTakePhotoDoneCallback, and a detected face starts the sleep timer. initOutController
 * turns outer mirroring on and bindCameraView turns it off, so their order decides the final
 * state.
 */
package com.huawei.ai.util;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.ai.view.interfaces.ICameraStartPreviewCallback;
import com.huawei.ai.view.interfaces.SkinDetectControllerView;
import com.huawei.android.cameraview.CameraViewBali;
import com.huawei.commonlib.interfaces.OuterScreenScrollCallback;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.SkinMeasureSleepUtil;
import unnamed.SkinDetectController;

// 外屏皮肤测试工具类，仅用于外屏皮肤测试
public class OnlyOuterSkinUtil {
    private static final String TAG = "OnlyOuterSkinUtil";

    private boolean foldedOuter;

    private LifecycleOwner lifecycleOwner;

    private OuterScreenScrollCallback scrollCallback;

    private SkinDetectController controller;

    private SkinDetectControllerView skinDetectView;

    private OnOuterTakePhotoDoneCallback takePhotoCallback;

    /**
     * In folded-outer mode the shared controller is released before it is fetched. The scroll
     * callback is set in both modes.
     */
    public OnlyOuterSkinUtil(boolean isFoldedOuter, OuterScreenScrollCallback callback) {
        this.foldedOuter = isFoldedOuter;
        this.scrollCallback = callback;

        if (this.foldedOuter) {
            SkinDetectController.safeRelease();
        }
        this.controller = SkinDetectController.getInstance();
        this.controller.setOuterScreenScrollCallback(scrollCallback);
    }

    public void initOutController(Context context, LifecycleOwner newLifecycleOwner,
                                  ICameraStartPreviewCallback mCameraStartPreviewCallback) {
        String status = lifecycleOwner != null ? lifecycleOwner.getLifecycle().getCurrentState() + "" : "none";
        Logger.i(TAG,
                "initOutController isFoldedOuter=" + foldedOuter + ",context=" + context + ",new lifecycleOwner="
                        + newLifecycleOwner + ",old=" + lifecycleOwner + ",status=" + status);
        // Proceeds only when no owner is held or the held one is destroyed. Calling twice with a
        // live owner keeps the first owner and setup.
        if (!isLifecycleDestroyed()) {
            return;
        }
        lifecycleOwner = newLifecycleOwner;
        if (foldedOuter) {
            // Only folded-outer mode starts a preview; the mirror flag and the start-preview
            // callback are set in both modes.
            controller.initPreview(context, newLifecycleOwner);
        }
        controller.setOuterMirror(true);
        controller.setStartPreviewCallback(mCameraStartPreviewCallback);
    }

    private boolean isLifecycleDestroyed() {
        return lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    public void resumeController() {
        if (foldedOuter) {
            controller.disableAnalysis();
        }
    }

    public void pauseController() {
        if (foldedOuter) {
            controller.enableAnalysis();
        }
    }

    /**
     * Acts in either mode and only on a non-null controller, releasing the presenter, then the
     * orientation detector, then the controller.
     */
    public void release() {
        if (controller != null) {
            controller.releasePresenter();
            controller.stopOrientationDetector();
            controller.release();
        }
    }

    /**
     * Does nothing before attachSkinDetect or after stopCollect, because skinDetectView is null
     * then.
     */
    public void detachSkinView() {
        if (foldedOuter && (skinDetectView != null)) {
            controller.setAnalysisView(skinDetectView);
        }
    }

    /**
     * If the controller already has an outer screen, its GL render is stopped instead of a new
     * screen being built. Mirroring is turned off in both cases.
     */
    public void bindCameraView(CameraViewBali cameraView) {
        if (controller.hasOuterScreen()) {
            controller.stopGlRender();
        } else {
            controller.initOuterScreen(cameraView);
        }
        controller.setOuterMirror(false);
    }

    public void resetTakePhoto(boolean animate) {
        if (foldedOuter) {
            controller.pause(animate, "resetTakePhoto");
            controller.stopOrientationDetector();
        }
    }

    /**
     * Forwards photo-done events to takePhotoCallback when it is set, which can only happen in
     * folded-outer mode. A detected face starts the sleep timer; a lost face does nothing.
     */
    public void attachSkinDetect(int recordButtonWidth, int recordButtonHeight) {
        if (foldedOuter) {
            skinDetectView = new SkinDetectControllerView() {
                @Override
                public void onTakePhotoDone(Uri uri, int code, long mediaId) {
                    if (takePhotoCallback != null) {
                        takePhotoCallback.onTakePhotoDone(uri, code, mediaId);
                    }
                }

                @Override
                public void onDetectReady() {
                }

                @Override
                public void onFaceDetected(boolean hasFaceDetected) {
                    Logger.i(TAG, "onFaceDetected: onFaceDetected success " + hasFaceDetected);
                    if (hasFaceDetected) {
                        SkinMeasureSleepUtil.getInstance().startSleepTimer();
                    }
                }
            };
            controller.attachView(skinDetectView);
        }
    }

    /**
     * Undoes attachSkinDetect: the detect view leaves the camera and is forgotten, so the next
     * attach (a restart) leaves one view, and finishSkinResult has none to put back.
     */
    public void stopCollect() {
        // The view is removed only when the preview controller exists, but the reference is
        // cleared in every case.
        if (foldedOuter && skinDetectView != null && controller.previewController != null) {
            controller.previewController.removeSkinDetectView(skinDetectView);
        }
        skinDetectView = null;
    }

    /**
     * While a taken photo is analysed the camera holds its preview frames back; the result lets
     * them through again, as the inner camera does when it starts detecting.
     */
    public void setAnalysing(boolean analysing) {
        if (foldedOuter) {
            controller.setRecognitionEnabled(!analysing);
        }
    }

    /**
     * Ignored unless folded-outer, in which case takePhotoCallback stays null and photo-done
     * events are dropped.
     */
    public void setTakePhotoCallback(OnOuterTakePhotoDoneCallback cb) {
        if (foldedOuter) {
            this.takePhotoCallback = cb;
        }
    }

    /**
     * The view goes back to the controller before the pause, and the orientation detector stops
     * last. resetPicture is passed as the pause's animate flag.
     */
    public void finishSkinResult(boolean resetPicture) {
        if (foldedOuter) {
            detachSkinView();
            controller.pause(resetPicture, "skinResultDone");
            controller.stopOrientationDetector();
        }
    }

    /**
     * Re-enables recognition that setAnalysing(true) disabled, after signalling that the preview
     * has started.
     */
    public void resumeCapture() {
        if (foldedOuter) {
            controller.onPreviewStarted();
            controller.setRecognitionEnabled(true);
        }
    }

    public interface OnOuterTakePhotoDoneCallback {
        void onTakePhotoDone(Uri uri, int outerOrientation, long mediaId);
    }
}
