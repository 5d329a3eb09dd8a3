/*
 * Runs a mirror-style camera preview on an IEasyCamera: it binds a preview use case to a
 * TextureView and an image analyzer, and keeps a sampled NV21 copy of recent frames for freezing,
 * snapshots and a blurred placeholder. The constructor wires auto white balance, a hall-sensor
 * callback, a zoom observer, the preview, the analyzer and async callbacks for camera id, lens
 * facing and sensor orientation. A freeze is requested by setting waitingFrozen; the next analyzed
 * frame is stored, the camera is deactivated and previewCallback is told on the main thread. AWB
 * and AE locks are turned on only while the zoom ratio is above 1.5 and the hall is open. The
 * capture callback watches for faces and checks screen rotation every tenth frame number.
 */
package com.huawei.mirror.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.os.Looper;
import android.util.Size;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.huawei.dg.motion.Util;
import com.huawei.easycamera.callback.ImageAnalysisAnalyzer;
import com.huawei.easycamera.callback.ImageAnalysisCallback;
import com.huawei.easycamera.interfaces.OutputConfig;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.tools.SurfaceProviders;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.Bitmaps;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.sound.ShutterSound;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import unnamed.ImageAnalysisFactory;
import unnamed.AnalyticsReporter;
import unnamed.ErrorReporter;
import unnamed.PreviewUseCaseFactory;
import unnamed.ImageFileUtil;
import unnamed.CloudConfigParameters;
import unnamed.EasyCameraPreconditions;
import unnamed.ViewVisibilityUtil;
import unnamed.AccountManager;
import unnamed.PathConstants;
import unnamed.SurfaceTextureAdapter;

@SuppressLint({"UnsafeOptInUsageError", "NewApi", "RestrictedApi"})
public class EasyMirrorCameraControl implements ImageAnalysisCallback {
    // Sampling interval for analyze: only one frame in this many is copied into latestFrame,
    // unless a freeze is pending.
    private static final int CALL_BACK_INTERVAL = 150;

    private static final String TAG = "EasyMirrorCameraControl";
    // All use cases, capture options and active/inactive switching go through this camera wrapper.
    public final IEasyCamera camera;

    public final Context context;

    public final TextureView previewView;

    // Built in the constructor from both identity hashes, then passed to camera.active and
    // camera.inActive and used in some log lines.
    public String tag = "";

    // True between activateCamera and deactivate; reportCurrentState passes it on, so an active
    // camera gets frozen and an inactive one unfrozen.
    public boolean active;

    public HallExt hallExt;

    // Blurred copy of the last cached frame, built on a pool thread by cacheBlurFrame and shown by
    // showBlurFromCache.
    public Bitmap blurBitmap;

    // Passed to saveYuvImage together with the frame data whenever takeSnapshot saves a frame.
    public Bitmap cachedBitmap;

    // Set asynchronously by the camera id callback; while null, updatePreviewRotation returns
    // early and isSameCamera matches no device whose id is non-null.
    public String cameraId;

    // Last value given to setLinearZoom, stored before the camera control applies it.
    public float linearZoom;

    // Set when a blur is shown; the next sampled frame in analyze clears it and hides the blur, so
    // the blur stays until live frames arrive.
    public boolean pendingBlur;

    // True only when the reported lens facing equals 0; controls mirroring when frames are encoded
    // or saved.
    public boolean frontFacing;

    // Combined with zoomOver150 to decide whether AWB and AE are locked.
    public boolean hallOpened;

    // Last target resolution given to bindAnalyzer; onScreenChange compares view widths against
    // it.
    public Size analysisSize;

    // A face must score strictly above this value; it comes from cloud config key
    // screen_on_face_score, falling back to 50.
    public int faceScoreThreshold;

    // One-shot flag: the first qualifying face clears it, so haveFaceOnSleep fires once per
    // setWaitingForFaceFlag(true).
    public boolean waitingForFace;

    public CameraPreviewCallback previewCallback;

    public TextureView.SurfaceTextureListener surfaceTextureListener;

    // Counts analyzed frames; analyze sets it back to 1 after each sampled frame.
    public int frameCounter = 0;

    // Written by freezePreview and read and cleared in analyze; volatile so a write from one
    // thread is seen by the analyzer thread.
    public volatile boolean waitingFrozen;

    // Null until camera info arrives; holds whether the zoom ratio rounds above 150 percent.
    public LiveData<Boolean> zoomOver150;

    // Most recent sampled NV21 frame; snapshots and the blur cache read it into a local first, so
    // a concurrent replacement by analyze cannot mix two frames.
    public ImageFrame latestFrame;

    public ImageFrame restoredFrame;

    // -1 means no rotation has been seen yet, so the first check only records the value without
    // touching the transform.
    public int lastRotation = -1;

    // Only used to log the analysis size when it changes.
    public Size lastImageSize = new Size(0, 0);

    public EasyMirrorCameraControl(IEasyCamera camera, TextureView previewView) {
        waitingForFace = false;
        this.camera = camera;

        context = previewView.getContext();
        this.previewView = previewView;

        // parseInt falls back to 50 when the config value cannot be parsed.
        faceScoreThreshold =
            MathUtils.parseInt(
                    CloudConfigParameters.getInstance()
                        .getConfig("screen_on_face_score", "50"),
                    50);

        tag = "EasyMirrorCameraControl[" + hashCode() + "]," + "easycamera[" + camera.hashCode() + "]";

        // Hall callback and zoom observer are set up before the preview binds, so lock decisions
        // can be made once zoom state arrives.
        initAwbAndHall(camera);

        initExtra(camera);

        // Preview and analyzer share the display-derived size; bindPreview also runs
        // updatePreviewRotation, which does nothing if the camera id has not arrived yet.
        Size targetSize = getTargetSize();
        Logger.i(tag, "target size: " + targetSize);
        bindPreview(camera, targetSize, previewView);
        bindAnalyzer(camera, targetSize);
        camera.getCameraId().addResultCallback(this::setCameraId);
        camera.getLensFacing().addResultCallback(this::setFrontFacing);
        // Sensor orientation goes into the shared Util singleton, which updatePreviewRotation
        // reads later.
        camera.getCameraCharacteristics()
            .addResultCallback((characteristics) -> Util.getInstance()
                .setSensorOrientationFront(
                        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)));
        // Surface size changes rebind the preview through onSurfaceSizeChanged.
        previewView.setSurfaceTextureListener(createSurfaceTextureListener());
    }

    // EMUI SDK level 24 or lower counts as legacy; on those builds, preview rebinding is posted to
    // the main thread 100 ms later instead of running at once.
    public final boolean isEmuiLegacy() {
        return EmuiUtils.VERSION.EMUI_SDK_INT <= 24;
    }

    public final void initAwbAndHall(IEasyCamera easyCamera) {
        Logger.i(TAG, "start set awb");
        easyCamera.addCaptureOptions(
                CaptureRequest.CONTROL_AWB_MODE, CaptureResult.CONTROL_AWB_MODE_AUTO);
        // When the hall reports open, the lock is re-evaluated at once; the initial state comes
        // from isHallOpen.
        hallExt =
            new HallExt(
                        new HallExt.HallStateCallback() {
                            @Override
                            public void onOpen() {
                                hallOpened = true;
                                setAwbAeLock(true);
                            }
                        });
        hallOpened = hallExt.isHallOpen();
        easyCamera.getCameraInfo().addResultCallback((cameraInfo) -> observeZoom(easyCamera, cameraInfo));
    }

    public boolean isFaceDetectionEnabled() {
        return false;
    }

    public void setWaitingForFaceFlag(boolean waitingForFace) {
        this.waitingForFace = waitingForFace;
    }

    // Toggles freeze state: an active camera gets frozen, an inactive one unfrozen.
    public void reportCurrentState() {
        reportFreezeState(active);
    }

    public boolean isMirrorSupported() {
        return false;
    }

    public boolean isPreviewFrozenOnly() {
        return false;
    }

    // Truncates, e.g. linearZoom 0.999 gives 99 and 0.42 gives 42.
    public int getZoomPercent() {
        return (int) (linearZoom * 100f);
    }

    // Deferred until the camera control is available; setTorch does nothing if it is still null
    // then.
    public void enableTorch(boolean open) {
        camera.getCameraControl().addCompletionRunnable(() -> setTorch(open));
    }

    public void onTorchChanged(boolean isTorchOn) {
    }

    public void onPause() {
        deactivate(true);
    }

    public void onSurfaceRecreated() {
        if (isEmuiLegacy()) {
            ThreadPoolUtil.postToMainDelayed(this::resetPreview, 100L);
        } else {
            resetPreview();
        }
    }

    // Returns null before the first sampled frame has arrived.
    public Bitmap getSnapshotBitmap() {
        ImageFrame frame = latestFrame;
        if (frame == null) {
            return null;
        }
        Logger.d(
                TAG,
                "getSnapshotBitmap:"
                        + "rotato = "
                        + ViewVisibilityUtil.getRotation(CastUtils.cast(this.context, Activity.class))
                        + ", width = "
                        + frame.width
                        + ",height = "
                        + frame.height
                        + ",degree = "
                        + frame.rotation);
        return ImageFileUtil.encodeYuvToBitmap(
                frame.data,
                frame.format,
                new Size(frame.width, frame.height),
                frame.rotation,
                frontFacing,
                50);
    }

    public void activate() {
        activateCamera(true);
    }

    // Copies the data so the caller may reuse its array, stores it as a JPEG frame, then
    // deactivates without caching a blur and reports frozen.
    public void restoreFrozenFrame(byte[] data, int width, int height, int rotation) {
        Logger.i(TAG, "restoreOuterToFreezeStep2 " + rotation);
        byte[] snapshot = new byte[data.length];
        System.arraycopy(data, 0, snapshot, 0, data.length);
        restoredFrame = new ImageFrame(snapshot, width, height, rotation, ImageFormat.JPEG);
        freezeAndNotify();
    }

    public boolean isActive() {
        return active;
    }

    // shouldShowBlur shows the cached blur on the main thread; analyze hides it again on the next
    // sampled frame through pendingBlur.
    public final void activateCamera(boolean shouldShowBlur) {
        Logger.i(TAG, "easyCamera active");
        camera.active(tag);
        if (isEmuiLegacy()) {
            ThreadPoolUtil.postToMainDelayed(this::resetPreview, 100L);
        } else {
            resetPreview();
        }
        active = true;
        hallExt.register();
        if (shouldShowBlur) {
            runOnMainThread(this::showBlurFromCache);
        }
    }

    // Stores the value right away so getZoomPercent reflects it, and applies it once the camera
    // control is ready; always returns true.
    public boolean setLinearZoom(float value) {
        linearZoom = value;
        camera.getCameraControl().addCompletionRunnable(() -> applyLinearZoom(value));
        return true;
    }

    // Saving runs on a pool thread; the callback is called from there with the path returned by
    // saveBitmapToFile.
    public void saveOuterScreenImage(Bitmap bitmap, SnapshotCallback callback) {
        Logger.i(TAG, "save outer screen image!");
        ThreadPoolUtil.submit(() -> saveSnapshot(bitmap, callback));
    }

    public void setCachedBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
    }

    public void setPreviewCallback(CameraPreviewCallback callback) {
        previewCallback = callback;
    }

    // Always rebinds the preview; previewCallback hears onSurfaceChangeEnd only when isTallAspect
    // accepts the new size.
    public final void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.i(
                TAG,
                "onSurfaceTextureSizeChanged:"
                        + width
                        + ","
                        + height
                        + ",now rotation:"
                        + previewView.getRotation());
        resetPreview();
        if (isTallAspect(width, height)) {
            Logger.i(TAG, "onSurfaceChangeEnd");
            previewCallback.onSurfaceChangeEnd();
        }
    }

    public final void setCameraId(final String cameraId) {
        Logger.i(TAG, "target cameraId: " + cameraId);
        this.cameraId = cameraId;
    }

    public final void setFrontFacing(final Integer facing) {
        // Objects.equals makes a null facing count as not front-facing.
        frontFacing = Objects.equals(facing, 0);
    }

    // Keeps the listener in a field as well as returning it.
    public final TextureView.SurfaceTextureListener createSurfaceTextureListener() {
        surfaceTextureListener = new SurfaceTextureAdapter(this::onSurfaceSizeChanged);
        return surfaceTextureListener;
    }

    // Shows nothing when either the callback or the cached blur is missing; pendingBlur makes
    // analyze hide the blur at the next sampled frame.
    public final void showBlurFromCache() {
        if (previewCallback != null && blurBitmap != null) {
            previewCallback.showBlur(blurBitmap);
            pendingBlur = true;
        }
    }

    // Compares whole percent after rounding: ratio 1.504 gives 150 and false, ratio 1.506 gives
    // 151 and true.
    public static Boolean isZoomOver150(ZoomState zoomState) {
        return Math.round(zoomState.getZoomRatio() * 100) > 150;
    }

    // Observes with easyCamera as lifecycle owner, so updates stop with its lifecycle; a null
    // cameraInfo leaves zoomOver150 null.
    public final void observeZoom(final IEasyCamera easyCamera, CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            zoomOver150 = Transformations.map(cameraInfo.getZoomState(),
                    (Function1<ZoomState, Boolean>) EasyMirrorCameraControl::isZoomOver150);
            zoomOver150.observe(easyCamera, this::onZoomStateChanged);
        }
    }

    // Locks only when zoom is over 150 percent and the hall is open; any other combination
    // unlocks.
    public final void onZoomStateChanged(Boolean zoom) {
        if (zoom != null) {
            applyAwbAeLock(zoom && hallOpened);
        }
    }

    public final void onSurfaceRequested2(SurfaceRequest request) {
        if (previewCallback != null) {
            previewCallback.onSurfaceRequested(request);
        }
    }

    public final void setTorch(boolean open) {
        CameraControl cameraControl = camera.getCameraControl().getValue();
        if (cameraControl != null) {
            cameraControl.enableTorch(open);
        }
    }

    public final void applyLinearZoom(float value) {
        CameraControl cameraControl = camera.getCameraControl().getValue();
        if (cameraControl != null) {
            cameraControl.setLinearZoom(value);
        }
    }

    // Called every tenth capture result; only a change after the first recorded value rebuilds the
    // preview transform.
    public final void checkRotationChange() {
        int rotate = ViewVisibilityUtil.getRotation(CastUtils.cast(context, Activity.class));
        Logger.d(TAG, "checkSurfaceViewChange rotate: " + rotate);
        if (lastRotation != rotate) {
            if (lastRotation >= 0) {
                Logger.d(
                        TAG,
                        "checkSurfaceViewChange changed: from ="
                                + lastRotation
                                + "to ="
                                + rotate);
                updatePreviewRotation();
            }
            lastRotation = rotate;
        }
    }

    // With no frame yet, only an error is logged and the callback is never called.
    public void takeSnapshot(SnapshotCallback callback) {
        ImageFrame frame = latestFrame;
        if (frame != null) {
            ThreadPoolUtil.submit(() -> saveSnapshotFromFrame(frame, callback));
        } else {
            Logger.e(TAG, "snapshot check image frame is null");
        }
    }

    // File name is derived from the current time; the path returned by saveYuvImage goes to the
    // callback, on the pool thread.
    public final void saveSnapshotFromFrame(ImageFrame frame, SnapshotCallback callback) {
        String outputPath = ImageFileUtil.generateFileName(System.currentTimeMillis());
        String result =
            ImageFileUtil.saveYuvImage(
                    frame.data,
                    PathConstants.IMAGE_DIR,
                    outputPath,
                    frame.format,
                    new Size(frame.width, frame.height),
                    cachedBitmap,
                    frame.rotation,
                    frontFacing);
        if (callback != null) {
            callback.shot(result);
        }
    }

    public static void saveSnapshot(Bitmap bitmap, SnapshotCallback callback) {
        String outputPath = ImageFileUtil.generateFileName(System.currentTimeMillis());
        String result = ImageFileUtil.saveBitmapToFile(PathConstants.IMAGE_DIR, bitmap, outputPath, true);
        if (callback != null) {
            callback.shot(result);
        }
    }

    // Records the hall state even when zoom state is unknown; onZoomStateChanged then applies the
    // lock once zoom data arrives.
    public final void setAwbAeLock(boolean open) {
        hallOpened = open;
        LiveData<Boolean> liveData = zoomOver150;
        if (liveData != null && liveData.getValue() != null) {
            boolean shouldLock = zoomOver150.getValue() && open;
            applyAwbAeLock(shouldLock);
        }
    }

    // AWB and AE locks are always switched together to the same value.
    public final void applyAwbAeLock(boolean activateAwbAeLock) {
        Logger.i(TAG, "switch awb and ae lock: " + activateAwbAeLock);
        camera.addCaptureOptions(CaptureRequest.CONTROL_AWB_LOCK, activateAwbAeLock);
        camera.addCaptureOptions(CaptureRequest.CONTROL_AE_LOCK, activateAwbAeLock);
    }

    // Each call builds a new preview with a new CameraStateListener but the same captureCallback,
    // then refreshes the rotation transform.
    public final void bindPreview(final IEasyCamera easyCamera, final Size targetSize, final TextureView view) {
        Logger.i(TAG, "setPreview");
        easyCamera.setPreview(PreviewUseCaseFactory.buildPreview(
                SurfaceProviders.forTextureView(view, this::onSurfaceRequested2),
                new OutputConfig.Builder()
                        .setTargetResolution(targetSize)
                        .withDeviceStateCallback(new CameraStateListener(this))
                        .withSessionCaptureCallback(captureCallback)
                        .build()));
        updatePreviewRotation();
    }

    // Replaces the analyzer each time; this class receives frames through analyze.
    public final void bindAnalyzer(final IEasyCamera easyCamera, final Size targetSize) {
        Logger.i(tag, "Analysis_size:" + targetSize);
        analysisSize = targetSize;
        easyCamera.setAnalyzer(ImageAnalysisFactory.createImageAnalysis(
                new OutputConfig.Builder().setTargetResolution(targetSize).build(),
                new ImageAnalysisAnalyzer(this)));
    }

    public final void initExtra(IEasyCamera easyCamera) {
    }

    // Maps the rotation value to degrees: 0 gives 0, 1 gives the sensor orientation, 2 gives 180,
    // anything else gives 360 minus the sensor orientation; with sensor 270, value 1 gives 270 and
    // value 3 gives 90. The rotation is about the view center.
    public final void updatePreviewRotation() {
        Logger.i(TAG, "updatePreviewRotation");
        if (cameraId == null) {
            Logger.w(TAG, "updatePreviewRotation: no camera return");
            return;
        }
        int rotate = ViewVisibilityUtil.getRotation(CastUtils.cast(context, Activity.class));
        Matrix matrix = new Matrix();
        RectF rectF = new RectF(0f, 0f, previewView.getWidth(), previewView.getHeight());
        Logger.i(
                TAG,
                "updatePreviewRotation size: width "
                        + previewView.getWidth()
                        + "height "
                        + previewView.getHeight());
        float viewCenterX = rectF.centerX();
        float viewCenterY = rectF.centerY();
        int sensorOrientation = Util.getInstance().getSensorOrientationFront();
        int result = sensorOrientation;
        if (rotate == 0) {
            result = 0;
        } else if (rotate != 1) {
            if (rotate == 2) {
                result = 180;
            } else {
                result = 360 - sensorOrientation;
            }
        }
        Logger.i(
                TAG,
                "updatePreviewRotation size: width = "
                        + previewView.getWidth()
                        + ", height = "
                        + previewView.getHeight()
                        + ", rotation = "
                        + result);
        matrix.postRotate(result, viewCenterX, viewCenterY);
        previewView.setTransform(matrix);
    }

    @Nullable
    public final Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > 720) {
            float scale = 720f / (float) bitmap.getWidth();
            bitmap =
                ImageFileUtil.scaleBitmap(
                        bitmap, bitmap.getWidth(), bitmap.getHeight(), scale, scale);
        }
        return Bitmaps.blur(bitmap, 120f, 1f);
    }

    @NonNull
    public final Size getTargetSize() {
        WindowManager windowManager = this.context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                Point point = new Point();
                display.getSize(point);
                if (AccountManager.getInstance()
                                .isAGExpand(CastUtils.cast(context, Activity.class))
                        && isScreenLandscape()) {
                    return new Size(point.y, point.x);
                } else {
                    return new Size(point.x, point.y);
                }
            }
        }
        return new Size(1920, 1080);
    }

    // Landscape: true only when width and height differ by exactly 1. Portrait: when expanded and
    // not 1 apart, true below a 4:3 ratio; otherwise true above 16:9, e.g. 1080x2340 gives 2.17
    // and true.
    public final boolean isTallAspect(int width, int height) {
        boolean needChangeWH;
        if (isScreenLandscape()) {
            return Math.abs(width - height) == 1;
        }
        Activity activity = CastUtils.cast(context, Activity.class);
        if (AccountManager.getInstance().isAGExpand(activity) && Math.abs(width - height) != 1) {
            needChangeWH = ((float) height / width) < 1.3333334f;
        } else {
            needChangeWH = ((float) height / width) > 1.7777778f;
        }
        return needChangeWH;
    }

    public final boolean isScreenLandscape() {
        Activity activity = CastUtils.cast(context, Activity.class);
        // A context that is not an Activity counts as portrait.
        return activity != null && ViewVisibilityUtil.isLandscape(activity);
    }

    // Only widths are compared: an analysis width of 1080 and a measured width of 2200 rebind the
    // analyzer at the measured size, while height changes alone are ignored.
    public void onScreenChange(View view) {
        if (analysisSize == null || view == null) {
            return;
        }
        Logger.i(TAG, "onScreenChange");
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (Math.abs(width - analysisSize.getWidth()) > 100) {
            Logger.i(TAG, "onScreenChange reset size");
            analysisSize = new Size(width, height);
            bindAnalyzer(camera, analysisSize);
        }
    }

    public final void resetPreview() {
        Size targetSize = getTargetSize();
        Logger.i(TAG, "resetPreview target size: " + targetSize);
        // Target size is read again so rotation or fold changes take effect.
        if (previewView != null) {
            bindPreview(camera, targetSize, previewView);
        }
    }

    // The blur is cached from the latest frame before the camera goes inactive; its encoding runs
    // afterwards on a pool thread.
    public final void deactivate(boolean shouldCacheFrame) {
        if (shouldCacheFrame) {
            cacheLatestFrame();
        }
        Logger.i(TAG, "easyCamera inActive");
        camera.inActive(tag);
        active = false;
        hallExt.unregister();
    }

    public final void hideBlurView() {
        if (previewCallback != null) {
            previewCallback.hideBlur();
        }
    }

    public final void cacheLatestFrame() {
        ImageFrame frame = latestFrame;
        if (frame != null) {
            ThreadPoolUtil.submit(() -> cacheBlurFrame(frame));
        }
    }

    // Runs on a pool thread; if blurring returns null, the previous blurBitmap is kept.
    public final void cacheBlurFrame(ImageFrame frame) {
        Bitmap bitmap = ImageFileUtil.encodeYuvToBitmap(
                frame.data,
                frame.format,
                new Size(frame.width, frame.height),
                frame.rotation,
                frontFacing,
                50);
        Bitmap blurred = blurBitmap(bitmap);
        if (blurred == null) {
            blurred = blurBitmap;
        }
        blurBitmap = blurred;
    }

    // Reactivates without the blur overlay, then reports unfrozen on the main thread.
    public final void unfreezePreview() {
        activateCamera(false);
        runOnMainThread(this::notifyUnfrozen);
    }

    public final void notifyUnfrozen() {
        if (previewCallback != null) {
            previewCallback.onFreezeStateChanged(false);
        }
    }

    // Plays the shutter sound unless muted; the freeze itself waits for the next frame in analyze.
    public final void freezePreview() {
        Logger.i(TAG, "freezePreview isWaitingFrozen to true");
        Context appContext = AppContext.getContext();
        if (!ShutterSound.isMuted(appContext)) {
            ShutterSound.play(appContext, 0);
        }
        waitingFrozen = true;
    }

    public final void notifyFreezeStarted() {
        if (previewCallback != null) {
            previewCallback.onFreezeStateChanged(true);
        }
    }

    // Deactivates without caching a blur, then reports frozen on the main thread.
    public final void freezeAndNotify() {
        deactivate(false);
        runOnMainThread(this::notifyFreezeStarted);
    }

    // Runs inline on the main thread, otherwise posts to the main executor, so @MainThread
    // callbacks land there; a null task is ignored.
    private static void runOnMainThread(Runnable task) {
        if (task != null) {
            if (Looper.getMainLooper().isCurrentThread()) {
                task.run();
            } else {
                CameraXExecutors.mainThreadExecutor().execute(task);
            }
        }
    }

    // Freezing records state 0 and unfreezing state 1 in the analytics event.
    public void reportFreezeState(boolean active) {
        String state;
        if (active) {
            freezePreview();
            state = "0";
        } else {
            unfreezePreview();
            state = "1";
        }
        AnalyticsReporter.recordEventWithParams(
                "2007", "10", "02", "02_01", state);
    }

    // Shared by every preview binding from bindPreview.
    public final CameraCaptureSession.CaptureCallback captureCallback =
        new CameraCaptureSession.CaptureCallback() {
            // Throttles the preview log: it fires when the frame number has moved more than 20
            // past the last logged one.
            private long lastReportedFrame = -1;

            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                    @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                Face[] faces;
                // Faces are read only while waitingForFace is set, and only the first face's score
                // is compared.
                if (waitingForFace && (faces = result
                        .get(CaptureResult.STATISTICS_FACES)).length > 0
                        && faces[0].getScore() > faceScoreThreshold) {
                    Logger.i(TAG, "onCaptureCompleted face" + faces[0].getScore());
                    waitingForFace = false;
                    previewCallback.haveFaceOnSleep(faces[0].getScore());
                }
                if (result.getFrameNumber() - lastReportedFrame > 20) {
                    Logger.i(TAG, "showing preview frame");
                    lastReportedFrame = result.getFrameNumber();
                }
                // Rotation is polled on frame numbers divisible by 10.
                if (result.getFrameNumber() % 10 == 0) {
                    Logger.d(
                            TAG,
                            "checkSurfaceViewChange frame = " + result.getFrameNumber());
                    checkRotationChange();
                }
            }

            @Override
            public void onCaptureFailed(@NonNull CameraCaptureSession session,
                    @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                super.onCaptureFailed(session, request, failure);
                Logger.w(TAG, "preview failed in one frame");
            }
        };

    @Override
    public void analyze(@NonNull final ImageProxy image) {
        // Frames are sampled, not all processed: one frame in every CALL_BACK_INTERVAL (150) is
        // kept, or the next frame at once when a freeze is pending. The counter is restarted
        // inside, so the interval also restarts from a frame sampled for a freeze.
        if (waitingFrozen || frameCounter++ % CALL_BACK_INTERVAL == 0) {
            if (image.getHeight() != lastImageSize.getHeight()
                    || image.getWidth() != lastImageSize.getWidth()) {
                lastImageSize = new Size(image.getWidth(), image.getHeight());
                Logger.i(TAG, "analysis size: " + lastImageSize);
            }
            // Frames in any other format leave latestFrame unchanged.
            if (EasyCameraPreconditions.checkCondition(
                    "check format", image.getFormat() == ImageFormat.YUV_420_888)) {
                latestFrame =
                        new ImageFrame(
                                ImageUtil.yuv_420_888toNv21(image),
                                image.getWidth(),
                                image.getHeight(),
                                image.getImageInfo().getRotationDegrees(),
                                ImageFormat.NV21);
            }
            // The frame is stored before freezing, so latestFrame holds the image at the moment of
            // the freeze.
            if (waitingFrozen) {
                waitingFrozen = false;
                freezeAndNotify();
            }
            frameCounter = 1;

            if (pendingBlur) {
                pendingBlur = false;
                runOnMainThread(this::hideBlurView);
            }
        }
        // Every image is closed, sampled or not; CameraX delivers no more frames while images stay
        // open.
        image.close();
    }

    // Holds the control through a weak reference. On a camera error, the error is passed to
    // previewCallback and ErrorReporter one second later, unless an open or another error cancels
    // it first.
    public static class CameraStateListener extends CameraDevice.StateCallback {
        public final Runnable retryRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // The control may be gone; the error is still reported to ErrorReporter
                    // without a callback.
                    EasyMirrorCameraControl control = controlRef.get();
                    CameraPreviewCallback callback = null;
                    if (control != null) {
                        callback = control.previewCallback;
                    }
                    if (callback != null) {
                        callback.onCameraError(errorCode);
                    }
                    ErrorReporter.reportOM107WithData(
                            "1", String.valueOf(errorCode), "mirror camera error", null);
                }
            };

        /**
         * Pending delayed task from onError; only one is kept at a time.
         */
        public Cancelable retryTask;

        /**
         * Code of the latest matching error, read when the delayed task runs.
         */
        public int errorCode;

        public WeakReference<EasyMirrorCameraControl> controlRef;

        public CameraStateListener(EasyMirrorCameraControl control) {
            controlRef = new WeakReference<>(control);
        }

        /**
         * False once the control is collected or before its cameraId is known, so such events are
         * ignored.
         */
        public final boolean isSameCamera(@NonNull CameraDevice device) {
            EasyMirrorCameraControl control = controlRef.get();
            String expectedCameraId = control != null ? control.cameraId : null;
            return Objects.equals(device.getId(), expectedCameraId);
        }

        public final void cancelRetry() {
            Cancelable task = retryTask;
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            Logger.i(TAG, "camera opened time " + System.currentTimeMillis());
            // Cancelling comes before the id check, so opening any camera drops a pending error
            // report.
            cancelRetry();
            if (!isSameCamera(cameraDevice)) {
                return;
            }
            Logger.i(TAG, "camera opened");
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            if (!isSameCamera(cameraDevice)) {
                return;
            }
            Logger.i(TAG, "camera disconnected");
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            if (!isSameCamera(cameraDevice)) {
                return;
            }
            // A newer error replaces the pending report instead of queuing a second one.
            errorCode = error;
            Logger.analyzeHealthReport(TAG, "mirror camera error:" + error, null);
            cancelRetry();
            retryTask = ThreadPoolUtil.postToMainDelayed(retryRunnable, 1000L);
        }
    }

    // Holds one frame; the constructor keeps the given array as is, so callers copy first when the
    // source may change.
    public static class ImageFrame {

        public final byte[] data;

        public final int width;

        public final int height;

        public final int rotation;

        public final int format;

        /**
         * Constructor of {@link ImageFrame}.
         *
         * @param data     frame data
         * @param width    width of frame
         * @param height   height of frame
         * @param rotation rotation of frame
         * @param format   format of frame
         */
        public ImageFrame(byte[] data, int width, int height, int rotation, int format) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.format = format;
        }
    }

    // Receives the saved file path.
    public interface SnapshotCallback {
        void shot(String path);
    }

    public interface CameraPreviewCallback {
        @MainThread
        void showBlur(Bitmap bitmap);

        @MainThread
        void hideBlur();

        /**
         * Called directly from the capture callback, not through runOnMainThread.
         */
        void haveFaceOnSleep(int score);

        /**
         * Called from the delayed task posted to the main thread in onError.
         */
        void onCameraError(int code);

        @MainThread
        void onFreezeStateChanged(boolean isFrozen);

        void onSurfaceChangeEnd();

        void onSurfaceRequested(SurfaceRequest surfaceRequest);
    }
}
