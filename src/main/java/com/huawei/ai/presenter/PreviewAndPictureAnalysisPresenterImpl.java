/*
 * Presenter that sits between a camera view and a PreviewSkinAnalyzer. The presenter passes itself
 * to the analyzer as its callback. Camera events such as preview frames, taken pictures, focus and
 * shutter go to the analyzer. Requests such as auto-take, focus area, face detection and photo
 * results go to the view. The view is held through a WeakReference, and every forwarding method
 * except onStopCamera does nothing when the view is missing or has been collected. The expected
 * order is construct, attachView, events, then detachView, which stops the camera and drops both
 * references.
 */
package com.huawei.ai.presenter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisCallback;
import com.huawei.ai.presenter.interfaces.PreviewAndPictureAnalysisPresenter;
import com.huawei.ai.view.interfaces.ICameraView;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;

import unnamed.PreviewSkinAnalyzer;

/**
 * 预览界面自主封装
 */
public class PreviewAndPictureAnalysisPresenterImpl implements PreviewAndPictureAnalysisPresenter,
    PreviewAndPictureAnalysisCallback {
    /**
     * Set to null by detachView and never recreated, so the presenter is not meant to be
     * reattached after detach.
     */
    public PreviewSkinAnalyzer cameraHelper;
    /**
     * Null before attachView and after detachView; isViewActive checks for both null and a
     * collected view.
     */
    public WeakReference<ICameraView> viewRef;

    public PreviewAndPictureAnalysisPresenterImpl(Context context) {
        // Passing this as the callback is how the analyzer's results come back through methods
        // such as autoTakePhoto and takePhotoCallback.
        cameraHelper = new PreviewSkinAnalyzer(context, this);
    }

    @Override
    public void attachView(ICameraView crystallineView) {
        if (crystallineView == null) {
            // The message text names ITestView, but the check applies to the ICameraView argument.
            throw new NullPointerException("ITestView can not be null");
        }
        Logger.i("PreviewAndPictureAnalysisPresenterImpl", "attachView");
        // The weak reference keeps the presenter from holding the view in memory; if the view is
        // collected without detachView, isViewActive turns false and calls are dropped.
        viewRef = new WeakReference<>(crystallineView);
    }

    @Override
    public void autoTakePhoto(boolean isShowCountDown, int remainTime) {
        if (!isViewActive()) {
            return;
        }
        getView().autoTakePhoto(isShowCountDown, remainTime);
    }

    @Override
    public ICameraView getView() {
        // Throws NullPointerException when viewRef is null and may return null, so callers check
        // isViewActive first, as the methods here do.
        return viewRef.get();
    }

    @Override
    public void cancelAutoTake(int type) {
        if (!isViewActive()) {
            return;
        }
        getView().cancelAutoTake(type);
    }

    @Override
    public void detachView() {
        Logger.i("PreviewAndPictureAnalysisPresenterImpl", "detachView ");
        // The view is released before the camera is stopped; this does not block the stop, because
        // onStopCamera checks only cameraHelper.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (cameraHelper != null) {
            // onStopCamera is the one analyzer call not guarded by isViewActive, so the camera
            // still stops after the view reference is cleared.
            onStopCamera();
            cameraHelper = null;
        }
    }

    @Override
    public void executeNextPhotoTake(int cameraId, int isLuminance) {
        if (!isViewActive()) {
            return;
        }
        getView().executeNextPhotoTake(cameraId, isLuminance);
    }

    @Override
    public void focusArea(Rect rect, Point point) {
        if (!isViewActive()) {
            return;
        }
        getView().setFocusArea(rect, point);
    }

    @Override
    public boolean isViewActive() {
        // Both conditions are needed: viewRef is null outside attach and detach, and get() returns
        // null once the view is collected.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void onCameraClosed() {
        // Camera events that arrive while no view is attached are dropped, not queued, so the
        // analyzer never sees them.
        if (!isViewActive()) {
            return;
        }
        // After detachView this line is not reached, because viewRef is null and isViewActive
        // returns false first.
        cameraHelper.onCameraClosed();
    }

    @Override
    public void onCameraOpened(int cameraFacing) {
        if (!isViewActive()) {
            return;
        }
        cameraHelper.onCameraOpened(cameraFacing);
    }

    @Override
    public void onFaceDetect(boolean isUpload) {
        if (!isViewActive()) {
            return;
        }
        getView().onFaceDetect(isUpload);
    }

    @Override
    public void onFocused(boolean isAutoFucus) {
        if (!isViewActive()) {
            return;
        }
        cameraHelper.onFocused(isAutoFucus);
    }

    @Override
    public void onPictureTaken(byte[] bytes, Rect rect) {
        if (!isViewActive()) {
            return;
        }
        // The picture bytes and face rectangle are passed through unchanged; the analyzer does all
        // the processing.
        cameraHelper.onPictureTaken(bytes, rect);
    }

    @Override
    public void onPreviewCallback(byte[] bytes, Rect rect) {
        if (!isViewActive()) {
            return;
        }
        cameraHelper.onPreviewCallback(bytes, rect);
    }

    @Override
    public void onShutterOn() {
        if (!isViewActive()) {
            return;
        }
        cameraHelper.onShutterOn();
    }

    @Override
    public void onStartCamera() {
        // The log runs before the guard, so a start ignored for lack of a view still shows up as
        // viewActive: false.
        Logger.i("PreviewAndPictureAnalysisPresenterImpl", "onStartCamera viewActive: " + isViewActive());
        if (!isViewActive()) {
            return;
        }
        cameraHelper.onStartCamera();
    }

    @Override
    public void onStopCamera() {
        // The null check lets detachView and a later direct call both reach this safely after
        // cameraHelper has been cleared.
        if (cameraHelper != null) {
            cameraHelper.onStopCamera();
        }
    }

    @Override
    public void onUvPictureTaken(int[] data, Rect faceRect, int width, int height) {
        if (!isViewActive()) {
            return;
        }
        // The UV frame data, face rectangle and dimensions are passed to the analyzer as received.
        cameraHelper.onUvPictureTaken(data, faceRect, width, height);
    }

    @Override
    public void takePhoto() {
        if (!isViewActive()) {
            return;
        }
        cameraHelper.takePhoto();
    }

    @Override
    public void takePhotoCallback(Uri uri, int photoIndex, long timeStamp) {
        if (!isViewActive()) {
            return;
        }
        // Delivers the saved photo's URI, index and timestamp to the view only while it is still
        // alive.
        getView().takePhotoCallback(uri, photoIndex, timeStamp);
    }

    @Override
    public void takePicture(int remainingTime) {
        if (!isViewActive()) {
            return;
        }
        getView().takePicture(remainingTime);
    }
}
