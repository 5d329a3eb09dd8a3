/*
 * Controls a camera through IEasyCamera and reports to a CameraPreviewCallback. The constructor
 * turns on auto white balance, binds a TextureView preview and a JPEG ImageCapture, and watches
 * zoom state so that the AE and AWB locks follow both zoom and the hall state. Once
 * configureAnalyzer installs the analyzer, analyze keeps one frame in every 150 as NV21 in
 * latestFrame. Freezing takes a JPEG still into captureFrame, or without an image taker freezes on
 * the next analysis frame, then stops the preview and notifies the callback on the main thread.
 * takeSnapshot saves captureFrame on a pool thread, so it needs an earlier successful freeze.
 */
package com.huawei.mirror.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Looper;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.huawei.easycamera.callback.ImageAnalysisAnalyzer;
import com.huawei.easycamera.callback.ImageAnalysisCallback;
import com.huawei.easycamera.interfaces.OutputConfig;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.tools.SurfaceProviderCallback;
import com.huawei.easycamera.interfaces.tools.SurfaceProviders;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.sound.SoundUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

import unnamed.ArSupportUtil;
import unnamed.AnalyzerFactory;
import unnamed.BitmapUtil;
import unnamed.Checks;
import unnamed.FrameUtil;
import unnamed.ImageTakerFactory;
import unnamed.PreviewStatus;
import unnamed.PreviewUseCaseFactory;
import unnamed.ReportHelper;
import unnamed.ReportUtil;
import unnamed.StorageConfig;

/**
 * 基于EasyCamera的魔镜相机控制
 */
@SuppressLint({"UnsafeOptInUsageError", "NewApi", "RestrictedApi"})
public class EasyMirrorCameraControlOuter implements ImageAnalysisCallback {
    public static final String TAG = "EasyMirrorCameraControlOuter";
    // Number of analysis frames between kept frames; the counter logic in analyze relies on it
    // being positive.
    public static final int ANALYZE_FRAME_INTERVAL = 150;
    public static final int THUMBNAIL_SIZE = 120;
    public static final int JPEG_QUALITY = 50;
    public static final int DEFAULT_SCREEN_WIDTH = 1920;
    public static final int DEFAULT_SCREEN_HEIGHT = 1080;
    // Minimum gap in capture frame numbers between two "showing preview frame" logs.
    public static final int FRAME_LOG_INTERVAL = 20;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_MINUS_90 = -90;
    // Pixel tolerance per dimension before onScreenChanged reconfigures the analyzer.
    public static final int SIZE_CHANGE_THRESHOLD = 100;
    // Compared against the zoom ratio times 100, so it means a ratio of 1.5.
    public static final int ZOOM_RATIO_THRESHOLD = 150;

    // Linear zoom values in the 0..1 range used by CameraControl.setLinearZoom; toggleZoom
    // alternates between them.
    public static final float ZOOM_IN_LINEAR = 0f;
    public static final float ZOOM_OUT_LINEAR = 0.5f;

    // Chosen once, when the class loads: 720x720 when ArSupportUtil reports support, otherwise
    // 600x600, for both preview and still capture.
    public static final Size PREVIEW_SIZE = ArSupportUtil.isArSupported() ? new Size(720, 720) : new Size(600, 600);

    public final IEasyCamera camera;
    public final Context context;

    public final TextureView textureView;

    // True from startPreview until keepLatestFrame; while false, captureCallback ignores completed
    // frames.
    public boolean previewing;

    // 默认true（缩小），这样第一次缩放后会变成放大
    public boolean zoomOutNext = true;

    // Set from hallExt at init and by its onOpen callback; combined with zoom state to decide the
    // AE/AWB lock.
    public boolean hallOpened;

    public HallExt hallExt;
    // Stays null until observeZoom runs with a non-null CameraInfo, and setHallEnabled skips
    // locking until then.
    public LiveData<Boolean> zoomedLiveData;
    // Counts analysis frames; analyze resets it to 1 after each kept frame.
    public int frameCounter = 0;

    public boolean captureInvert = false;
    // Cleared whenever the preview stops, so the first completed capture after a restart calls
    // cameraOpen again.
    public boolean cameraOpened = false;
    public boolean frontLens;
    // Compared by DeviceStateCallback with the device id in each state event.
    public String cameraId;
    // Volatile because freezePreview sets it on one thread and analyze reads and clears it on the
    // analysis thread.
    public volatile boolean waitingFrozenFrame;

    // Stays null until configureAnalyzer runs; onScreenChanged does nothing before that.
    public Size analysisSize;
    public CameraPreviewCallback previewCallback;
    // Latest kept NV21 analysis frame; stopPreview turns it into frozenBitmap.
    public Frame latestFrame;
    // Thumbnail written on a pool thread by decodeFrame; a failed decode keeps the previous
    // bitmap.
    public Bitmap frozenBitmap;
    public boolean pendingHideBlur;
    public ImageTakerFactory.ImageTaker imageTaker;
    // JPEG still from the last successful freeze; takeSnapshot saves it.
    public Frame captureFrame;

    // Tracks completed preview captures to tell the callback when frames are really flowing.
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // Starts at -1, so the first log comes at frame number 20 (20 - (-1) = 21 > 20), and then
        // whenever the gap exceeds 20.
        public long lastFrameNumber = -1;

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
            @NonNull TotalCaptureResult result) {
            if (!previewing) {
                Logger.w(TAG, "error frame in not previewing");
                return;
            }
            if (result.getFrameNumber() - lastFrameNumber > FRAME_LOG_INTERVAL) {
                Logger.i(TAG, "showing preview frame");
                lastFrameNumber = result.getFrameNumber();
            }
            // The first completed frame after a (re)start flips cameraOpened and fires cameraOpen
            // once.
            if (!cameraOpened) {
                cameraOpened = true;
                previewCallback.cameraOpen();
            }
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
            @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            Logger.w(TAG, "preview failed in one frame");
        }
    };

    // The order matters: controls and zoom watching first, then the preview binding, then the
    // ImageCapture use case.
    public EasyMirrorCameraControlOuter(IEasyCamera camera, TextureView previewView) {
        this.camera = camera;
        this.context = previewView.getContext();
        this.textureView = previewView;
        initCameraControls(camera);
        Logger.i(TAG, "target size: " + getScreenSize());
        bindPreview(camera, previewView);
        initImageCapture(camera);

        // The handlers passed here store the camera id and lens facing that DeviceStateCallback
        // and decodeFrame read later.
        camera.getCameraId().l(this::setCameraId);
        camera.getLensFacing().l(this::setLensFacing);
    }

    private void setCameraId(String id) {
        this.cameraId = id;
    }

    private void setLensFacing(Integer lensFacing) {
        // A lens facing of 0 counts as front; null or any other value counts as not front.
        this.frontLens = Objects.equals(lensFacing, 0);
    }

    public final void initCameraControls(IEasyCamera camera) {
        camera.addCaptureOptions(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
        // Opening the hall updates hallOpened and re-evaluates the AE/AWB lock against the current
        // zoom state.
        hallExt = new HallExt(new HallExt.HallStateCallback() {
            @Override
            public void onOpen() {
                hallOpened = true;
                setHallEnabled(true);
            }
        });
        hallOpened = hallExt.isOpen();
        camera.getCameraInfo().l(cameraInfo -> {
            observeZoom(camera, cameraInfo);
        });
    }

    private void observeZoom(IEasyCamera camera, CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return;
        }
        // Maps each ZoomState to a zoomed-in flag; observing with the camera as lifecycle owner
        // ties updates to its lifecycle.
        zoomedLiveData = Transformations.map(cameraInfo.getZoomState(),
            zoomState -> isZoomedIn(zoomState));
        zoomedLiveData.observe(camera, this::onZoomChanged);
    }

    public static Boolean isZoomedIn(ZoomState zoomState) {
        // Rounds to hundredths before comparing: a ratio of 1.5 gives 150 and is not zoomed, while
        // 1.51 gives 151 and is.
        return Math.round(zoomState.getZoomRatio() * 100) > ZOOM_RATIO_THRESHOLD;
    }

    private void onZoomChanged(Boolean zoomedIn) {
        if (zoomedIn == null) {
            return;
        }
        // The lock is applied only when zoomed in and the hall is open; any other combination
        // unlocks both.
        setAwbAeLock(zoomedIn && hallOpened);
    }

    public final void initImageCapture(IEasyCamera camera) {
        ImageCapture imageCapture = new ImageCapture.Builder()
            .setBufferFormat(ImageFormat.JPEG)
            .setTargetResolution(PREVIEW_SIZE)
            .build();
        // Fixed rotation 0; saveSnapshot applies its own rotation when decoding.
        imageCapture.setTargetRotation(Surface.ROTATION_0);
        camera.setImageCapture(imageCapture);
        imageTaker = ImageTakerFactory.create(imageCapture);
    }

    // analyze.close之前如果耗时阻塞，会影响下一帧预览帧率
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        // Every ANALYZE_FRAME_INTERVAL-th frame is kept; the counter is reset to 1 after a kept
        // frame, so with 150 the frames kept are 0, 150, 300 and so on. While a frozen frame is
        // awaited, every frame passes through so the freeze can happen on the very next one.
        if (!waitingFrozenFrame && frameCounter++ % ANALYZE_FRAME_INTERVAL != 0) {
            imageProxy.close();
            return;
        }
        // Frames in any other format leave latestFrame as it was but still go through the freeze
        // and blur steps below.
        if (Checks.checkCondition("check format", imageProxy.getFormat() == ImageFormat.YUV_420_888)) {
            this.latestFrame = new Frame(
                ImageUtil.yuv_420_888toNv21(imageProxy),
                imageProxy.getWidth(),
                imageProxy.getHeight(),
                imageProxy.getImageInfo().getRotationDegrees(),
                ImageFormat.NV21
            );
        }
        // Set only by freezePreview when no image taker exists; the flag is cleared before
        // stopping, so a freeze happens only once.
        if (waitingFrozenFrame) {
            waitingFrozenFrame = false;
            stopPreviewForFreeze();
        }
        frameCounter = 1;
        // pendingHideBlur is only read and cleared in this file; when true, the blur is hidden on
        // the main thread after the next kept frame.
        if (pendingHideBlur) {
            pendingHideBlur = false;
            runOnMainThread(this::hideBlurPreview); // 隐藏模糊预览
        }
        // Closing the proxy releases the buffer for the next frame; every path through analyze
        // closes it once.
        imageProxy.close();
    }

    // Runs inline when already on the main looper, otherwise posts to CameraX's main executor; a
    // null runnable is ignored.
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.getMainLooper().isCurrentThread()) {
            runnable.run();
        } else {
            CameraXExecutors.mainThreadExecutor().execute(runnable);
        }
    }

    // 如果已经放大了，用户打开了霍尔，就锁定ae和awb;
    public final void setHallEnabled(boolean hallChanged) {
        // Stores the new hall state even when the zoom state is not known yet, so a later zoom
        // change uses it.
        hallOpened = hallChanged;
        if (zoomedLiveData != null && zoomedLiveData.getValue() != null) {
            setAwbAeLock(zoomedLiveData.getValue() && hallChanged);
        }
    }

    @NonNull
    public final Size getScreenSize() {
        final WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            final Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                Point point = new Point();
                defaultDisplay.getSize(point);
                return new Size(point.x, point.y);
            }
        }
        return new Size(DEFAULT_SCREEN_WIDTH, DEFAULT_SCREEN_HEIGHT);
    }

    /**
     * 屏幕尺寸变化回调
     *
     * @param view 展示相机预览的view
     */
    public void onScreenChanged(View view) {
        // Does nothing until configureAnalyzer has set analysisSize.
        if (analysisSize == null || view == null) {
            return;
        }
        Logger.i(TAG, "onScreenChange");
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        // Example: with an analysis size of 600x600, a 650x700 view differs by 50 and 100 and is
        // ignored, while 720x600 differs by 120 in width and triggers a reconfigure.
        if (Math.abs(viewWidth - analysisSize.getWidth()) <= SIZE_CHANGE_THRESHOLD
            && Math.abs(viewHeight - analysisSize.getHeight()) <= SIZE_CHANGE_THRESHOLD) {
            return;
        }
        Logger.i(TAG, "onScreenChange reset size");
        analysisSize = new Size(viewWidth, viewHeight);
        configureAnalyzer(camera, analysisSize);
    }

    // Requests a 600x600 analysis resolution whatever size is passed; the size is stored as the
    // baseline for onScreenChanged and routes frames back to analyze through this class.
    public final void configureAnalyzer(IEasyCamera camera, Size analysisSize) {
        Logger.i(TAG, "Analysis_size:" + analysisSize);
        OutputConfig config = new OutputConfig.Builder()
            .setTargetResolution(new Size(600, 600))
            .build();
        this.analysisSize = analysisSize;
        camera.setAnalyzer(AnalyzerFactory.create(config, new ImageAnalysisAnalyzer(this)));
    }

    public final void bindPreview(IEasyCamera camera, TextureView textureView) {
        Logger.i(TAG, "setPreview");
        // Surface requests reach previewCallback only if it is set by then; DeviceStateCallback
        // and captureCallback go to the preview's output config.
        camera.setPreview(
            PreviewUseCaseFactory.createPreview(
                SurfaceProviders.d(textureView, new SurfaceProviderCallback() {
                    @Override
                    public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                        if (previewCallback!= null) {
                            previewCallback.onSurfaceRequested(request);
                        }
                    }
                }),
                new OutputConfig.Builder()
                    .setTargetResolution(PREVIEW_SIZE)
                    .b(new DeviceStateCallback(this))
                    .f(captureCallback)
                    .build()
            )
        );
    }

    /**
     * 设置预览回调
     *
     * @param previewCallback 预览的各种callback
     */
    public void setPreviewCallback(CameraPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /**
     * 拍照
     *
     * @param shotCallback 拍照所需的callback
     */
    public void takeSnapshot(SnapshotCallback shotCallback) {
        // Copies the field so the background task saves the frame captured at call time even if a
        // later freeze replaces it; with no frame, shotCallback is never called.
        Frame thisCaptureFrame = captureFrame;
        if (thisCaptureFrame != null) {
            ThreadPoolUtil.submit(() -> saveSnapshot(thisCaptureFrame, shotCallback));
        } else {
            Logger.e(TAG, "snapshot check image frame is null");
        }
    }

    private void saveSnapshot(Frame frame, SnapshotCallback shotCallback) {
        String timestamp = FrameUtil.formatTimestamp(System.currentTimeMillis());
        // Without AR support, inverted capture rotates by 90 and normal capture by -90; with AR
        // support these become 0 and 180.
        int rotation = captureInvert ? ROTATION_90 : ROTATION_MINUS_90;
        if (ArSupportUtil.isArSupported()) {
            rotation = captureInvert ? 0 : 180;
        }
        Logger.i(TAG,
            "snapshot isCaptureInvert=" +
                captureInvert +
                ",w*h=" +
                frame.width +
                "*" +
                frame.height +
                ",rotate=" +
                rotation);
        Bitmap bitmap = FrameUtil.decodeBytes(frame.data, true, rotation);
        // If decoding fails, nothing is saved and shotCallback is not called; on success the
        // callback runs on the pool thread.
        if (bitmap != null) {
            FrameUtil.saveImage(StorageConfig.SNAPSHOT_DIR, bitmap, timestamp, false);
            if (shotCallback != null) {
                shotCallback.shot(bitmap);
            }
        }
    }

    /**
     * 魔镜相机是否在预览中
     *
     * @return 是否预览中
     */
    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // Unlike a freeze, stopping first decodes latestFrame into frozenBitmap.
        keepLatestFrame(true);
    }

    // Both locks always get the same value, so AE and AWB lock and unlock together.
    public final void setAwbAeLock(boolean lock) {
        camera.addCaptureOptions(CaptureRequest.CONTROL_AWB_LOCK, lock);
        camera.addCaptureOptions(CaptureRequest.CONTROL_AE_LOCK, lock);
    }

    /**
     * 缩放
     */
    public void toggleZoom() {
        // Starting with zoomOutNext true, the first toggle applies linear zoom 0.5, the second 0,
        // and so on.
        if (zoomOutNext) {
            zoomOut();
        } else {
            zoomIn();
        }
        zoomOutNext = !zoomOutNext;
    }

    public final void zoomIn() {
        Logger.i(TAG, "begin zoom in");
        setZoomLinear(ZOOM_IN_LINEAR);
    }

    public final void zoomOut() {
        Logger.i(TAG, "begin zoom out");
        setZoomLinear(ZOOM_OUT_LINEAR);
    }

    /**
     * 设置线性缩放
     *
     * @param linearZoom 缩放等级
     * @return 是否成功
     */
    public boolean setZoomLinear(float linearZoom) {
        // The zoom is applied through setLinearZoom below; this method returns true without
        // waiting for the zoom to apply.
        camera.getCameraControl().m(() -> setLinearZoom(linearZoom));
        return true;
    }

    private void setLinearZoom(float zoomRatio) {
        // The CameraControl is read at call time; if it is null, the request is dropped.
        CameraControl cameraControl = camera.getCameraControl().f();
        if (cameraControl != null) {
            cameraControl.setLinearZoom(zoomRatio);
        }
    }

    /**
     * 设置冻结状态
     *
     * @param freeze true代表冻结，false代表可继续预览
     */
    public void setFrozen(boolean freeze) {
        // Reports "0" when freezing and "1" when resuming, after the state change is started.
        String isShow = "1";
        if (freeze) {
            isShow = "0";
            freezePreview();
        } else {
            resumePreview();
        }
        ReportHelper.reportEvent("2007", "10", "02", "02_01", isShow);
    }

    /**
     * 按当前预览状态重新设置冻结状态
     */
    public void refreshFrozenState() {
        // A previewing camera gets frozen; a stopped one gets resumed.
        setFrozen(previewing);
    }

    public final void freezePreview() {
        Logger.i(TAG, "freezePreview isWaitingFrozen to true");
        Context context = AppContext.getContext();
        // If not muted, ringer mode is set to 0 before the capture starts.
        if (!SoundUtil.isMuted(context)) {
            SoundUtil.setRingerMode(context, 0);
        }
        // Without an image taker, the freeze is deferred to the next analysis frame through
        // waitingFrozenFrame.
        if (imageTaker == null) {
            waitingFrozenFrame = true;
            return;
        }
        if (!Checks.checkNotNull("ready to take picture", imageTaker)) {
            return;
        }
        Logger.i(TAG, "freezePreview imageTaker begin");
        // The still is requested at the TextureView's current size, which is 0x0 if the view has
        // not been laid out yet.
        imageTaker.takeImage(new Size(textureView.getWidth(),
                textureView.getHeight())).start(
                new ImageCapture.OnImageCapturedCallback() {
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy image) {
                        Logger.i(TAG, "freezePreview imageTaker onCaptureSuccess");
                        try {
                            captureFrame = new Frame(
                                    ImageUtil.jpegImageToJpegByteArray(image),
                                    image.getWidth(),
                                    image.getHeight(),
                                    image.getImageInfo().getRotationDegrees(),
                                    ImageFormat.JPEG
                            );
                        } catch (Exception e) {
                            // A failed JPEG conversion is logged, and the image is still closed
                            // below.
                            Checks.logError("onCaptureSuccess but create frame failed", e);
                        }
                        image.close();

                        Logger.i(TAG, "freezePreview imageTaker close");
                        if (captureFrame != null) {
                            // Stops the camera without decoding latestFrame, then publishes the
                            // JPEG bytes to PreviewStatus.
                            stopPreviewForFreeze();
                            PreviewStatus.getInstance().update(captureFrame.data, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        Logger.e(TAG, "onCapture failed", exception);
                        ReportUtil.report("1", "", "onCapture failed", "");
                        // On capture failure the freeze is undone: the preview restarts and "1" is
                        // reported.
                        setFrozen(false);
                    }
                });
    }

    public final void stopPreviewForFreeze() {
        // Passes false, so latestFrame is not decoded; the frozen image comes from captureFrame
        // instead.
        keepLatestFrame(false);
        runOnMainThread(this::notifyFreezeStarted);
    }

    public final void keepLatestFrame(boolean stopPreviewCapture) {
        if (stopPreviewCapture) {
            decodeLatestFrame();
        }
        // Shared by stop and freeze: clears the flags so captureCallback drops late frames and
        // re-announces the next open, deactivates the camera and stops hallExt.
        previewing = false;
        cameraOpened = false;
        camera.inActive();
        hallExt.stop();
    }

    public final void decodeLatestFrame() {
        Frame thisFrame = this.latestFrame;
        if (thisFrame == null) {
            return;
        }
        // The snapshot of the field lets the pool task decode a stable frame while analysis keeps
        // replacing latestFrame.
        ThreadPoolUtil.submit(() -> decodeFrame(thisFrame));
    }

    private void decodeFrame(Frame frame) {
        // Uses the frame's own format (NV21 or JPEG) and rotation, mirrors for a front lens, and
        // encodes at JPEG quality 50.
        byte[] imageBytes = FrameUtil.convert(
            frame.data,
            frame.format,
            new Size(frame.width, frame.height),
            frame.rotation,
            frontLens,
            JPEG_QUALITY
        );
        // Scaled to a 120-pixel thumbnail.
        Bitmap reqBitmap = BitmapUtil.scale(imageBytes, THUMBNAIL_SIZE, true);
        frozenBitmap = reqBitmap == null ? frozenBitmap : reqBitmap;
    }

    public final void resumePreview() {
        // The preview restarts before listeners hear that the freeze has ended; that notice always
        // goes through the main thread.
        startPreview();
        runOnMainThread(this::notifyFreezeEnded);
    }

    private void notifyFreezeStarted() {
        if (previewCallback != null) {
            previewCallback.onFreezeStateChanged(true);
        }
    }

    private void notifyFreezeEnded() {
        if (previewCallback != null) {
            previewCallback.onFreezeStateChanged(false);
        }
    }

    private void hideBlurPreview() {
        if (previewCallback != null) {
            previewCallback.hideBlur();
        }
    }

    // The target size is logged only; the preview is bound again to the same TextureView with new
    // callbacks.
    public final void rebindPreview() {
        Logger.i(TAG, "target size: " + getScreenSize());
        TextureView view = textureView;
        if (view != null) {
            bindPreview(camera, view);
        }
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        // The camera is activated at once while the preview rebind waits 100 ms on the main
        // thread; previewing is set immediately so captureCallback accepts frames.
        camera.active(TAG);
        ThreadPoolUtil.postToMainDelayed(this::rebindPreviewDelayed, 100);
        previewing = true;
        hallExt.start();
    }

    private void rebindPreviewDelayed() {
        rebindPreview();
    }

    /**
     * 设置是否反转
     *
     * @param invert 是否反转
     */
    public void setCaptureInvert(boolean invert) {
        this.captureInvert = invert;
    }

    /**
     * 设置相机是否已打开
     *
     * @param opened 相机是否已打开
     */
    public void setUiCameraOpened(boolean opened) {
        this.cameraOpened = opened;
    }

    // Holds either NV21 analysis bytes or JPEG still bytes; format tells decodeFrame which.
    public static class Frame {
        public final byte[] data;
        public final int width;
        public final int height;
        public final int rotation;
        public final int format;

        public Frame(byte[] data, int width, int height, int rotation, int format) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.format = format;
        }
    }

    // Holds the control weakly so the camera callback does not keep it alive; events for other
    // camera ids are ignored.
    public static class DeviceStateCallback extends CameraDevice.StateCallback {
        public WeakReference<EasyMirrorCameraControlOuter> outerRef;

        public DeviceStateCallback(EasyMirrorCameraControlOuter outer) {
            outerRef = new WeakReference<>(outer);
        }

        public final boolean isSameCamera(@NonNull CameraDevice camera) {
            EasyMirrorCameraControlOuter outer = outerRef.get();
            // If the control has been collected or no camera id is known yet, the comparison is
            // against null and fails for any device with an id.
            String currentDeviceId = outer != null ? outer.cameraId : null;
            return Objects.equals(camera.getId(), currentDeviceId);
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            if (isSameCamera(camera)) {
                Logger.i(TAG, "camera disconnected");
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            if (isSameCamera(camera)) {
                // A device error is logged, forwarded to previewCallback if one is set, and
                // reported with the error code.
                Logger.analyzeHealthReport(TAG, "mirror camera error:" + error, null);
                EasyMirrorCameraControlOuter outer = outerRef.get();
                CameraPreviewCallback callback = outer != null ? outer.previewCallback : null;
                if (callback != null) {
                    callback.onCameraError(error);
                }
                ReportUtil.report("1", String.valueOf(error), "mirror camera error", null);
            }
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // The open time is logged for every device, before the id check.
            Logger.i(TAG, "camera opened time " + System.currentTimeMillis());
            if (isSameCamera(camera)) {
                Logger.i(TAG, "camera opened");
            }
        }
    }

    // onFreezeStateChanged and hideBlur are always dispatched through runOnMainThread; cameraOpen
    // is called from the capture callback's thread.
    public interface CameraPreviewCallback {
        void onCameraError(int error);

        void onSurfaceRequested(SurfaceRequest request);

        void cameraOpen();

        @MainThread
        void onFreezeStateChanged(boolean freezing);

        @MainThread
        void hideBlur();
    }

    /**
     * 拍照回调接口
     */
    public interface SnapshotCallback {
        /**
         * 拍照回调
         *
         * @param bitmap 拍好的照片
         */
        void shot(Bitmap bitmap);
    }
}
