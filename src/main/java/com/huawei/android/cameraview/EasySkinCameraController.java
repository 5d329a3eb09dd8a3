/*
 * Runs a camera for skin analysis: it binds a preview, an analysis stream and a still capture,
 * feeds preview frames to the presenter, steers focus from detected faces, and takes RGB and UV
 * photos. Setup is a chain of callbacks: initEasyCamera requests camera characteristics,
 * onCharacteristicsReady sizes the outputs, onSensorRotationReady may pick a new preview size, and
 * configurePreview builds and binds the use cases once a SurfaceTexture exists. The flags
 * isCapturing and isFocusFacing are shared by the analyzer, the capture-result callback and the
 * photo paths, and they decide which of these acts. The inner EasySkinCameraView is the
 * presenter's view: it turns take-photo requests into RGB or UV captures and sends face and result
 * events to every registered SkinDetectControllerView. Mirror devices
 * (FeatureSwitch.isMirrorDevice) take separate branches for camera choice, sizes, capture options
 * and the UV controller.
 */
package com.huawei.android.cameraview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.ai.presenter.PreviewAndPictureAnalysisPresenterImpl;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.interfaces.ICameraView;
import com.huawei.ai.view.interfaces.SkinDetectControllerView;
import com.huawei.commonlib.camera.AspectRatio;
import com.huawei.commonlib.camera.HwCameraFlag;
import com.huawei.commonlib.interfaces.OuterScreenScrollCallback;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.dg.motion.Util;
import com.huawei.easycamera.callback.CameraCaptureSessionCallback;
import com.huawei.easycamera.callback.ImageAnalysisAnalyzer;
import com.huawei.easycamera.callback.ImageAnalysisCallback;
import com.huawei.easycamera.interfaces.OutputConfig;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.futures.InstanceFuture;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.preskindetect.algorithm.interfaces.OnCameraAchieveListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import unnamed.AspectRatioBuckets;
import unnamed.CameraFrameProcessor;
import unnamed.ImageAnalysisFactory;
import unnamed.EventTracker;
import unnamed.WeakCaptureCallback;
import unnamed.ErrorReporter;
import unnamed.PreviewUseCaseFactory;
import unnamed.MLKitVersionStateUtil;
import unnamed.CameraStateCallback;
import unnamed.PreferenceNames;
import unnamed.CaptureExecutors;
import unnamed.DeviceConfig;
import unnamed.ImageCaptureHelper;
import unnamed.CaptureLockUtil;
import unnamed.EasyCameraFactory;
import unnamed.FeatureSwitch;
import unnamed.ImageSizeInfo;

/**
 * Gets per-frame capture results through onCaptureCompleted and analysis frames through analyze.
 * The analysis path reaches presenter through previewDataListener with no null check, so
 * attachPresenter must run before frames arrive.
 */
@SuppressLint({"UnsafeOptInUsageError", "NewApi", "RestrictedApi"})
public class EasySkinCameraController implements CameraCaptureSessionCallback, ImageAnalysisCallback {
    private static final String TAG = "AiSkin_EasySkinCameraController";

    public IEasyCamera easyCamera;

    public Context context;

    public LifecycleOwner lifecycleOwner;

    public SurfaceTexture surfaceTexture;

    // Read on the analysis and capture-callback threads and written from the presenter's view,
    // hence volatile. While it is true, analyze drops frames and onCaptureCompleted ignores faces.
    public volatile boolean isCapturing = false;

    public CameraCharacteristics cameraCharacteristics;

    public Preview preview;

    public ImageCapture imageCapture;

    // Wraps imageCapture and is rebuilt on every configurePreview. On mirror devices it is also
    // handed to the UV controller when startUvTake first creates it.
    public ImageCaptureHelper.Capturer captureHelper;

    public ImageAnalysis imageAnalysis;

    // Targets for detect-ready, face and photo-done events. Duplicates are not filtered, so a view
    // added twice is notified twice.
    public final List<SkinDetectControllerView> skinDetectViews = new ArrayList<>();

    // Size requested for the preview stream, the analysis stream and the SurfaceTexture buffer. It
    // is set in initEasyCamera and may be replaced by chooseCameraPreviewSize before
    // configurePreview reads it.
    public Size previewSize;

    public AspectRatio aspectRatio;

    // YUV output sizes grouped by aspect ratio and refilled by initSupportedSizes; only the 4:3
    // bucket is read.
    public final AspectRatioBuckets supportedSizes = new AspectRatioBuckets();

    // Records a startCamera request made before a surface existed, so that configurePreview can
    // replay it once the use cases are built.
    public boolean pendingStart;

    public PreviewAndPictureAnalysisPresenterImpl presenter;

    public IEasyUVCameraController uvCameraController;

    // Built on the first handled face and kept for later faces; faceScale is computed at the same
    // time.
    public Matrix sensorMatrix;

    // Last accepted face rectangle; handleFace compares new faces against it to ignore small
    // movements. Both this and face are cleared when a capture result has no faces.
    public Rect faceRegion;

    public Face face;

    public float faceScale = 1.0f;

    public byte[] pictureData;

    public Rect pictureCropRect;

    public OuterScreenScrollCallback outerScreenScrollCallback;

    // True while handleFace is working on a face. onCaptureCompleted skips results until
    // configRgbCamera or an early return in handleFace clears it.
    public boolean isFocusFacing = false;

    // Makes the mirror-device sunburn JPEG option in analyze a one-time step for this controller;
    // nothing resets it.
    public boolean lem2Options = false;

    public boolean lifecycleActive = false;

    public ICameraView cameraViewCallback = new EasySkinCameraView();

    // Gets the data and crop rect that CameraFrameProcessor produces from each analysis frame and
    // passes them to the presenter.
    public OnCameraAchieveListener previewDataListener = (data, rect) -> presenter.onPreviewCallback(data, rect);

    public void removeSkinDetectView(SkinDetectControllerView imageView) {
        skinDetectViews.remove(imageView);
    }

    // Sets isCapturing to the opposite of its argument. Passing true clears isCapturing, so frame
    // analysis and face handling resume; passing false sets it.
    public void setNotCapturing(boolean isCapturing) {
        this.isCapturing = !isCapturing;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void initEasyCamera(Context context, LifecycleOwner lifecycleOwner) {
        Logger.i(TAG,
            "initEasyCamera new lifecycleOwner=" + lifecycleOwner + ",old=" + this.lifecycleOwner + ",status="
                + (this.lifecycleOwner != null ? this.lifecycleOwner.getLifecycle().getCurrentState() : "none"));
        // Returns early while the previous lifecycle owner is alive. A later call takes effect
        // only after that owner reaches DESTROYED or release has cleared it.
        if (!isLifecycleDestroyed()) {
            return;
        }
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;

        // Both default preview sizes are 4:3. On non-mirror devices the size can later be replaced
        // through initSupportedSizes and chooseCameraPreviewSize.
        if (FeatureSwitch.isMirrorDevice()) {
            this.previewSize = new Size(1024, 768);
        } else {
            this.previewSize = new Size(3264, 2448);
        }

        // Mirror devices open the configured main camera id; other devices use the factory's
        // default camera.
        if (FeatureSwitch.isMirrorDevice()) {
            this.easyCamera = EasyCameraFactory.createWithId(context, lifecycleOwner,
                DeviceConfig.getInstance().getDefaultMainCameraId());
        } else {
            this.easyCamera = EasyCameraFactory.createDefault(context, lifecycleOwner);
        }
        // Setup continues in onCharacteristicsReady once the characteristics future delivers.
        this.easyCamera.getCameraCharacteristics().addResultCallback(this::onCharacteristicsReady);
    }

    // Deactivates the camera and removes the analyzer so no more frames reach analyze. Setting
    // imageAnalysis to null lets a later startCamera rebuild the use cases through
    // configurePreview. Clearing pendingStart stops a queued start from being replayed.
    public void stopCamera() {
        easyCamera.inActive();
        presenter.onStopCamera();
        pendingStart = false;
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
            imageAnalysis = null;
        }

        if (uvCameraController != null) {
            // The UV controller is released but the field is kept, so startUvTake reuses and
            // re-inits the same instance.
            uvCameraController.release();
        }
    }

    public void notifyDetectReady() {
        for (SkinDetectControllerView view : skinDetectViews) {
            view.onDetectReady();
        }
    }

    public void addSkinDetectView(SkinDetectControllerView imageView) {
        skinDetectViews.add(imageView);
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
        // Each new texture rebuilds and rebinds every use case on the main thread.
        runOnMainThread(this::configurePreview);
    }

    public boolean isLifecycleActive() {
        return lifecycleActive;
    }

    public void setLifecycleActive(boolean lifecycleActive) {
        this.lifecycleActive = lifecycleActive;
    }

    // Without a surface, only the request is recorded; setSurfaceTexture later reaches
    // configurePreview, which calls back here. If imageAnalysis is null the use cases are not
    // built yet, so pendingStart is cleared first to stop configurePreview from calling
    // startCamera again, and then they are built. If they already exist, pendingStart stays true,
    // and the next configurePreview (for example from onSensorRotationReady) replays startCamera.
    public void startCamera() {
        pendingStart = true;
        if (surfaceTexture == null) {
            return;
        }
        easyCamera.active(TAG);
        presenter.onCameraOpened(0);
        presenter.onStartCamera();
        if (imageAnalysis == null) {
            pendingStart = false;
            configurePreview();
        }
    }

    // Attaches the inner view so that the presenter's take-photo and face events come back into
    // this controller.
    public void attachPresenter(PreviewAndPictureAnalysisPresenterImpl presenter) {
        this.presenter = presenter;
        presenter.attachView(cameraViewCallback);
    }

    public void setOuterScrollCallback(OuterScreenScrollCallback outerScrollCallBack) {
        this.outerScreenScrollCallback = outerScrollCallBack;
    }

    // Needs previewSize and surfaceTexture to be non-null, because both are dereferenced. Each
    // call creates new analysis, still-capture and preview use cases and passes all three to
    // setOut. The still capture is fixed at 1344x1008 JPEG with rotation 0 whatever previewSize
    // is.
    public final void configurePreview() {
        Logger.i(TAG, "preview size = " + previewSize.getWidth() + " X " + previewSize.getHeight());
        imageAnalysis = ImageAnalysisFactory.createImageAnalysis(
            new OutputConfig.Builder().setDefaultResolution(previewSize).build(),
            new ImageAnalysisAnalyzer(this));

        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setBufferFormat(ImageFormat.JPEG)
            .setDefaultResolution(new Size(1344, 1008))
            .build();
        imageCapture.setTargetRotation(Surface.ROTATION_0);
        captureHelper = ImageCaptureHelper.wrap(imageCapture);

        // The buffer size is set before the Surface is created, so the preview buffers use
        // previewSize.
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        preview = PreviewUseCaseFactory.createPreview(new Surface(surfaceTexture), new OutputConfig.Builder()
            .setDefaultResolution(previewSize)
            .withSessionCaptureCallback(new WeakCaptureCallback(this))
            .withDeviceStateCallback(new CameraStateCallback(TAG, "4")).build());

        easyCamera.setOut(preview, imageAnalysis,imageCapture);
        // Replays a start that arrived before the surface. startCamera sees pendingStart as true
        // but finds imageAnalysis set, so it skips rebuilding; the flag is cleared after it
        // returns.
        if (pendingStart) {
            startCamera();
            pendingStart = false;
        }
        // Turns on full face-detection statistics and continuous focus for the new binding.
        configRgbCamera(false);
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // Frames are forwarded only while no photo is being taken. The ImageProxy is closed on
        // every path, because CameraX delivers no more analysis frames until it is.
        if (!isCapturing) {
            Image mediaImage = image.getImage();
            if (mediaImage != null) {
                Image.Plane[] planes = mediaImage.getPlanes();
                Rect rect = mediaImage.getCropRect();
                CameraFrameProcessor.getInstance().submitFrame(
                    rect, mediaImage.getFormat(), planes, previewDataListener, false);
                // On a mirror device, the first forwarded frame also adds the sunburn JPEG option
                // with value 0; doTakeRgbPhoto later sets it to 1.
                if (!lem2Options && FeatureSwitch.isMirrorDevice()) {
                    Logger.i(TAG, "easyCamera.addCaptureOptions = "
                        + previewSize.getWidth() + " X "+ previewSize.getHeight());
                    easyCamera.addCaptureOptions(HwCameraFlag.HW_MIRROR_CAPTURE_SUNBURN_JPEG, 0);
                    lem2Options = true;
                }
            }
        }

        image.close();
    }

    @Override
    public void onCaptureCompleted(@NonNull TotalCaptureResult result) {
        // Face handling pauses while a face is being processed or a photo is being taken.
        if (isFocusFacing || isCapturing) {
            Logger.d(TAG, "isFocusFacing " + isFocusFacing + ";isTaking " + isCapturing);
            return;
        }
        Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
        // Only the first face in the result is used. With no faces, the stored face and region are
        // cleared, so the next detected face counts as new and triggers a refocus in handleFace.
        if (faces != null && faces.length > 0) {
            MLKitVersionStateUtil.updateFaceState(true);
            handleFace(faces[0]);
        } else {
            face = null;
            faceRegion = null;
            MLKitVersionStateUtil.updateFaceState(false);
        }
    }

    // A null runnable is ignored. On the main thread the runnable runs inline before this returns;
    // on any other thread it is queued and runs later.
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

    @SuppressLint("UnsafeExperimentalUsageError")
    public final void configCaptureOptions(boolean useTorchFlash) {
        Logger.i(TAG, "cfg rgb pic, use torch flash: " + useTorchFlash);
        CaptureRequestOptions.Builder builder = new CaptureRequestOptions.Builder();
        if (useTorchFlash) {
            builder.setCaptureRequestOption(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
        } else {
            builder.setCaptureRequestOption(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        }
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        easyCamera.setCaptureOptions(builder.build());
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    public final void addRgbCaptureOptions(boolean useTorchFlash) {
        Logger.i(TAG, "cfg rgb pic, use torch flash: " + useTorchFlash);

        if (useTorchFlash) {
            easyCamera.addCaptureOptions(CaptureRequest.FLASH_MODE,  CaptureRequest.FLASH_MODE_TORCH);
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
        } else {
            easyCamera.addCaptureOptions(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        }

        if (FeatureSwitch.isMirrorDevice()) {
            easyCamera.addCaptureOptions(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        } else {
            easyCamera.addCaptureOptions(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }
    }

    // Does nothing until characteristics are known. The scale compares the 3264-pixel capture
    // width with the sensor's active array. For example, an active array 4000 wide gives 3264/4000
    // = 0.816, so the face bounds stay in sensor coordinates; 4608 gives about 0.708, so the
    // bounds are mapped through sensorMatrix.
    public final void handleFace(Face face) {
        if (cameraCharacteristics == null) {
            return;
        }
        // Blocks onCaptureCompleted from re-entering; every path below resets the flag, either
        // directly or through configRgbCamera.
        isFocusFacing = true;
        ImageSizeInfo currentSize = new ImageSizeInfo(3264, 2448);
        if (sensorMatrix == null) {
            sensorMatrix = new Matrix();
            Rect sensorRect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            int displayOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorMatrix.setRotate(displayOrientation);
            faceScale = currentSize.getWidth() * 1.0f / sensorRect.width();
            sensorMatrix.setScale(faceScale, currentSize.getHeight() * 1.0f / sensorRect.height());

            sensorMatrix.postTranslate(currentSize.getWidth(), currentSize.getHeight());
        }
        Rect faceBound = face.getBounds();
        RectF dstRect = new RectF(faceBound.left, faceBound.top, faceBound.right, faceBound.bottom);

        if (faceScale < 0.8f) {
            sensorMatrix.mapRect(dstRect);
        }

        if (this.face == null) {
            this.face = face;
            faceRegion = new Rect((int)dstRect.left, (int)dstRect.top, (int)dstRect.right, (int)dstRect.bottom);
            configRgbCamera(false);
        } else {
            // A later face is ignored when its score equals the stored one or is at most 70; the
            // stored face and region then stay unchanged.
            if (this.face.getScore() == face.getScore() || face.getScore() <= 70) {
                isFocusFacing = false;
                return;
            }
            this.face = face;
            Rect currentFaceRegion = new Rect((int)dstRect.left, (int)dstRect.top, (int)dstRect.right, (int)dstRect.bottom);
            // skip refocusing while the face has barely moved
            if (Math.abs(currentFaceRegion.width() - faceRegion.width()) < 25
                && Math.abs(currentFaceRegion.left - faceRegion.left) < 25
                && Math.abs(currentFaceRegion.top - faceRegion.top) < 25) {
                isFocusFacing = false;
                return;
            }
            // For example, a stored region at left 100 and a new one at left 130 passes the
            // movement check, since 30 is at least 25, and the new region becomes the reference
            // for later faces.
            faceRegion = currentFaceRegion;
            Logger.d(TAG, "face region: " + faceRegion + "ori region: " + faceBound);
            configRgbCamera(false);
        }
    }

    // Clears isFocusFacing so face handling resumes, requests full face statistics, turns on the
    // ultraviolet sunburn mode on mirror devices, and sets continuous-video focus. The returned
    // future belongs to the focus option, which is added last; isTakePhoto only affects the log.
    public final InstanceFuture<?> configRgbCamera(boolean isTakePhoto) {
        Logger.i(TAG, "start config rgb camera, is take photo: " + isTakePhoto);
        isFocusFacing = false;
        easyCamera.addCaptureOptions(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
            CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL);
        if (FeatureSwitch.isMirrorDevice()) {
            easyCamera.addCaptureOptions(HwCameraFlag.HW_MIRROR_ULTRAVIOLET_SUNBURN_MODE, 1);
        }
        Logger.d(TAG, "af mode is continous");
        return this.easyCamera.addCaptureOptions(CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    // Drops the views, the UV controller and the context, owner and texture references, but leaves
    // easyCamera as it is. With lifecycleOwner null, isLifecycleDestroyed reports true, so a later
    // initEasyCamera runs in full.
    public void release() {
        skinDetectViews.clear();
        if (uvCameraController != null) {
            uvCameraController.release();
            uvCameraController = null;
        }
        context = null;
        lifecycleOwner = null;
        surfaceTexture = null;
    }

    public final boolean isLandscapeDegrees(int displayDegrees) {
        return displayDegrees == 90 || displayDegrees == 270;
    }

    // Needs cameraCharacteristics to be set. Sizes are read from the YUV_420_888 outputs.
    public final void initSupportedSizes() {
        StreamConfigurationMap map = cameraCharacteristics
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        supportedSizes.clearBuckets();
        for (Size size : sizes) {
            supportedSizes.addToBucket(new ImageSizeInfo(size.getWidth(), size.getHeight()));
        }
        // aspectRatio is assigned before the callback is registered because
        // chooseCameraPreviewSize reads it. Unless the default preview size is forced, that
        // callback picks a size from this same 4:3 bucket.
        aspectRatio = AspectRatio.of(4, 3);
        if (!FeatureSwitch.useDefaultPreviewSize()) {
            easyCamera.getCameraInfo().addResultCallback(this::onSensorRotationReady);
        }
        CommonUtil.setSortedResults(supportedSizes.getBucket(aspectRatio));
    }

    // Builds a 4:3 target from the screen width using integer division: 1080 gives 1080/3*4 =
    // 1440, and 1000 gives 333*4 = 1332. At 90 or 270 degrees the two values are swapped, so 1080
    // becomes a 1440 by 1080 target. The first size in the 4:3 bucket that is at least that large
    // in both dimensions wins, so the bucket order decides which size is chosen. If none fits, the
    // target itself is used.
    public final void chooseCameraPreviewSize(int displayOrientation) {
        Logger.i(TAG, "camera degrees = " + displayOrientation);
        int displayScreenWidth = ScreenUiUtils.getScreenWidth();
        int displayScreenHeight = displayScreenWidth / 3 * 4;
        Logger.i(TAG, "preview width: " + displayScreenWidth
            + " preview height: " + displayScreenHeight);
        if (isLandscapeDegrees(displayOrientation)) {
            Logger.i(TAG, "camera is landscape! new preview height is: "
                + displayScreenWidth + " preview width: " + displayScreenHeight);
            int temp = displayScreenWidth;
            displayScreenWidth = displayScreenHeight;
            displayScreenHeight = temp;
        }
        for (ImageSizeInfo size : supportedSizes.getBucket(aspectRatio)) {
            if (displayScreenWidth <= size.getWidth()
                && displayScreenHeight <= size.getHeight()) {
                previewSize = new Size(size.getWidth(),
                    size.getHeight());
                return;
            }
        }
        previewSize = new Size(displayScreenWidth, displayScreenHeight);
        // Only the fallback path logs the final size.
        Logger.i(TAG, "final preview camera size: " + previewSize);
    }

    // Sets the exposure compensation index to 0 only if the camera control is already available;
    // otherwise it does nothing.
    public final void resetExposureCompensation() {
        CameraControl cameraControl = easyCamera.getCameraControl().getValue();
        if (cameraControl != null) {
            cameraControl.setExposureCompensationIndex(0);
        }
    }

    // Waits for the camera control before the reset. It runs after each non-mirror RGB capture to
    // undo what updateExposureCompensation applied.
    public final void scheduleExposureReset() {
        easyCamera.getCameraControl().addCompletionRunnable(this::resetExposureCompensation);
    }

    // Turns the stored EV preference into a compensation index: the parsed value divided by the
    // step, cut toward zero by the int cast, then clamped into range. For example, a stored 1.5
    // with a step of 1/2 gives 3, which becomes 2 if the range is [-2, 2]. A null range or step,
    // or an empty preference, gives null, so no index is applied; a value that cannot be parsed
    // falls back to 0.
    public static Integer computeExposureIndex(Range<Integer> range, Rational step) {
        if (range == null || step == null) {
            Logger.w(TAG, "exposure compensation range or step is null");
            return null;
        }

        final String CONF_CAMERA_EV = "conf_camera_ev";
        String valueStr = SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME, CONF_CAMERA_EV);
        if (StringUtils.isEmpty(valueStr)) {
            Logger.w(TAG, CONF_CAMERA_EV + " is empty");
            return null;
        }

        Logger.i(TAG, CONF_CAMERA_EV + " is " + valueStr);
        double defaultValue = 0;
        double value = MathUtils.parseDouble(valueStr, defaultValue);

        int index = (int) MathUtils.divide(value, step.floatValue());
        if (index > range.getUpper()) {
            Logger.w(TAG, "index is exceeded the upper limit of range");
            return range.getUpper();
        }

        if (index < range.getLower()) {
            Logger.w(TAG, "index is exceeded the lower limit of the range");
            return range.getLower();
        }

        return index;
    }

    // The index is applied only if the camera control is available when this runs.
    public final void applyExposureIndex(Integer index) {
        CameraControl cameraControl = easyCamera.getCameraControl().getValue();
        if (cameraControl != null) {
            Logger.i(TAG, "set exposure compensation index:" + index);
            cameraControl.setExposureCompensationIndex(index);
        }
    }

    // Reads the range and step from the current camera info. When computeExposureIndex returns a
    // value, that value is applied after the camera control future completes.
    public final void updateExposureCompensation() {
        CameraInfo cameraInfo = easyCamera.getCameraInfo().getValue();
        if (cameraInfo == null) {
            Logger.i(TAG, "camera info is null");
            return;
        }

        Range<Integer> range = cameraInfo.getExposureState().getExposureCompensationRange();
        Rational step = cameraInfo.getExposureState().getExposureCompensationStep();
        Integer index = computeExposureIndex(range, step);
        Logger.i(TAG, "exposure compensation range:" + range + ", step:" + step + ", index:" + index);
        if (index != null) {
            easyCamera.getCameraControl().addCompletionRunnable(() -> applyExposureIndex(index));
        }
    }

    public final void updateAeCompensation() {
        // honor devices skip ae compensation
        if (DeviceInfoUtils.isHonorDevice()) {
            Logger.i(TAG, "no need ae comp");
            return;
        }
        // Waits for the camera info future before computing the index.
        easyCamera.getCameraInfo().addCompletionRunnable(this::updateExposureCompensation);
    }

    // Runs the still capture on CaptureExecutors.EXECUTOR. Success passes the bytes to the
    // presenter and failure reports an error; both paths schedule the exposure reset on non-mirror
    // devices.
    public final void captureRgbImage() {
        captureHelper.setExecutor(CaptureExecutors.EXECUTOR).takePicture(new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                Logger.i(TAG, "take rgb image done");
                super.onCaptureSuccess(image);

                presenter.onShutterOn();
                // cachePicture closes the image. If it fails, pictureData stays null and nothing
                // is passed to onPictureTaken.
                pictureData = null;
                cachePicture(image);
                if (pictureData != null) {
                    presenter.onPictureTaken(pictureData, pictureCropRect);
                } else {
                    ErrorReporter.reportOM107WithData("4", "", "takePhoto rgb onError", "");
                    Logger.e(TAG, "take rgb image data is null");
                }

                if (!FeatureSwitch.isMirrorDevice()) {
                    scheduleExposureReset();
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                super.onError(exception);
                ErrorReporter.reportOM107WithData("4", "", "takePhoto rgb onError", "");
                if (!FeatureSwitch.isMirrorDevice()) {
                    scheduleExposureReset();
                }
                Logger.e(TAG, "TAKE ERROR", exception);
            }
        });
    }

    // Skips the shot when lifecycleActive is false; only setLifecycleActive sets that flag.
    public final void takePhotoWhenActive(boolean useTorchFlash) {
        if (!isLifecycleActive()) {
            return;
        }
        doTakeRgbPhoto(useTorchFlash);
    }

    // Steps run in this order: presenter notice, tracker flag, then flash, focus and exposure
    // options. Mirror devices then add the resolution, dual-camera and sunburn JPEG options, the
    // camera is activated, and captureRgbImage is queued on the main thread 500 ms later.
    // autoTakePhoto passes true for useTorch and executeNextPhotoTake passes false.
    public final void doTakeRgbPhoto(boolean useTorch) {
        presenter.takePhoto();
        EventTracker.getInstance().setTakingPhoto(true);

        if (FeatureSwitch.isMirrorDevice()) {
            addRgbCaptureOptions(useTorch);
        } else {
            configCaptureOptions(useTorch);
            updateAeCompensation();
        }

        Logger.i(TAG, "start take rgb image, is first: " + useTorch);

        if (FeatureSwitch.isMirrorDevice()) {
            Integer[] size = {2048, 1536, 1344, 1008};
            easyCamera.addCaptureOptions(HwCameraFlag.HAL_CUSTOM_MIRROR_RESOLUTION, size);
            easyCamera.addCaptureOptions(HwCameraFlag.HAL_CUSTOM_MIRROR_CAPTURE_DUAL_CAMERA, 20);
            easyCamera.addCaptureOptions(HwCameraFlag.HW_MIRROR_CAPTURE_SUNBURN_JPEG, 1);
        }

        easyCamera.active("start lem rgb take");
        ThreadPoolUtil.postToMainDelayed(this::captureRgbImage, 500L);
    }

    // Creates the UV controller on first use; on mirror devices it shares this preview and capture
    // helper. Every call re-inits it with the current context and owner before starting the take.
    public final void startUvTake() {
        if (!isLifecycleActive()) {
            Logger.i(TAG, "lifecycle is not active");
            return;
        }
        if (uvCameraController == null) {
            uvCameraController = FeatureSwitch.isMirrorDevice()
                ? new EasyUVCameraController(easyCamera, preview, captureHelper)
                : new StandaloneUVCameraController();
        }
        Logger.i(TAG, "start take uv image");
        uvCameraController.init(context, lifecycleOwner);
        uvCameraController.setOnUVTakeDataCallBack(new IEasyUVCameraController.OnUVTakeDataCallBack() {
            @Override
            public void onTakeData(int[] data, Rect rect, int width, int height) {
                // Releases the controller once data arrives but keeps the reference, so the next
                // startUvTake re-inits the same instance.
                if (uvCameraController != null) {
                    uvCameraController.release();
                }
                Logger.i(TAG, "take uv image done");
                presenter.onUvPictureTaken(data, rect, width, height);
            }

            @Override
            public void onStartTake() {
                // The capture lock is held from the controller's start signal to its finish
                // signal.
                setCaptureLocked(true);
            }

            @Override
            public void onShutterOn() {
                presenter.onShutterOn();
            }

            @Override
            public void onFinishTake() {
                setCaptureLocked(false);
            }
        });
        uvCameraController.startTake();
    }

    public final void setCaptureLocked(boolean locked) {
        CaptureLockUtil.setLocked(easyCamera, locked);
    }

    // Returns true when there is no owner, so the first initEasyCamera call goes ahead.
    public final boolean isLifecycleDestroyed() {
        return lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    // Stores the characteristics that handleFace and initSupportedSizes rely on, and passes the
    // sensor orientation to Util. Mirror devices keep the preview size from initEasyCamera and
    // skip size selection.
    public final void onCharacteristicsReady(CameraCharacteristics cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
        Util.getInstance()
            .setSensorOrientationBack(cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
        if (!FeatureSwitch.isMirrorDevice()) {
            initSupportedSizes();
        }
    }

    // Rebuilds the use cases with the new size only if a surface already exists; otherwise the
    // size waits for setSurfaceTexture.
    public final void onSensorRotationReady(CameraInfo info) {
        int displayOrientation = info.getSensorRotationDegrees();
        Logger.i(TAG, "chose preview size");
        chooseCameraPreviewSize(displayOrientation);
        if (surfaceTexture != null) {
            configurePreview();
        }
    }

    // Copies the first plane into a new array sized to the buffer's remaining bytes; with the JPEG
    // buffer format set in configurePreview, that plane holds the encoded bytes. Both the Image
    // and the proxy are closed on success and on IllegalStateException, and the fields change only
    // on success. If there is no underlying image, it returns without touching pictureData.
    public final void cachePicture(ImageProxy image) {
        byte[] pictureData;
        Image.Plane[] planes;
        Rect rect;

        Image cameraImage = image.getImage();
        if (cameraImage == null) {
            Logger.w(TAG, "get image data is null");
            return;
        }

        try {
            planes = cameraImage.getPlanes();
            rect = cameraImage.getCropRect();
            Logger.i(TAG, "skin take picture size = " + rect.width() + " X " + rect.height());
            ByteBuffer buffer = planes[0].getBuffer();
            pictureData = new byte[buffer.remaining()];
            buffer.get(pictureData);
            cameraImage.close();
            image.close();
            this.pictureData = pictureData;
            pictureCropRect = rect;
        } catch (IllegalStateException e) {
            Logger.e(TAG, "ImageReader ERROR ", e);
            cameraImage.close();
            image.close();
        }
    }

    // The presenter-facing view; its methods start this controller's photo paths and pass events
    // to the registered views.
    private class EasySkinCameraView implements ICameraView {

        private void startUvTakeLater(){
            startUvTake();
        }

        @Override
        public void takePicture(int cameraId) {
            // no need implement
        }

        @Override
        public void autoTakePhoto(boolean shouldWaitABit, int takePhotoDelay) {
            // Sets isCapturing first, so analysis and face handling pause during the shot. A delay
            // value of 3 takes the UV path, with outer-screen scrolling disabled and the take
            // posted to the main thread. Any other value takes an RGB photo with the torch.
            isCapturing = true;
            if (takePhotoDelay == 3) {
                if (outerScreenScrollCallback != null) {
                    outerScreenScrollCallback.onSmoothEnableChangeListener(false);
                }
                runOnMainThread(this::startUvTakeLater);
            } else {
                takePhotoWhenActive(true);
            }
        }

        @Override
        public void executeNextPhotoTake(int type, int count) {
            // Follow-up shots are RGB without the torch; type and count do not change the path.
            takePhotoWhenActive(false);
        }

        @Override
        public void cancelAutoTake(int takePhotoDelay) {
            // no need implement
        }

        @Override
        public void setFocusArea(Rect rect, Point point) {
            // no need implement
        }

        @Override
        public void onFaceDetect(boolean isFacing) {
            // Passes the presenter's face state to every registered view.
            for (SkinDetectControllerView view : skinDetectViews) {
                view.onFaceDetected(isFacing);
            }
        }

        @Override
        public void takePhotoCallback(Uri fileUri, int photoWidth, long photoSize) {
            // Resets the shared scene rank and score before telling the views the photo is done.
            CommonUtil.setSceneRank(0);
            CommonUtil.setSceneScore(0);
            for (SkinDetectControllerView view : skinDetectViews) {
                view.onTakePhotoDone(fileUri, photoWidth, photoSize);
            }
        }
    }

}
