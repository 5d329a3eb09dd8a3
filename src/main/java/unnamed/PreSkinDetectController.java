/*
 * Runs the front camera for a pre-skin-detection screen. It binds preview, analysis and
 * still-capture outputs to an IEasyCamera and feeds analysis frames to PreSkinFlowManager. It also
 * keeps the TextureView transform aligned with display rotation. The constructor creates the
 * detector and camera and binds the use cases once. A later characteristics callback may pick a
 * capture size and bind again. While takePhoto has a capture in flight, the capturing flag makes
 * analyze drop frames and onCaptureCompleted skip its face and rotation checks; the captured bytes
 * are then cached and handed to the detector.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.FragmentActivity;

import com.huawei.easycamera.callback.CameraCaptureSessionCallback;
import com.huawei.easycamera.callback.ImageAnalysisAnalyzer;
import com.huawei.easycamera.callback.ImageAnalysisCallback;
import com.huawei.easycamera.interfaces.OutputConfig;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.tools.SurfaceProviders;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.ui.PreTextureViewLayout;
import com.huawei.preskindetect.algorithm.interfaces.OnCameraAchieveListener;

import java.nio.ByteBuffer;

/**
 * Implements two callbacks: the session callback delivers onCaptureCompleted and the analysis
 * callback delivers analyze, both wired up in bindCameraUseCases.
 */
@SuppressLint({"UnsafeOptInUsageError", "NewApi", "RestrictedApi"})
public class PreSkinDetectController implements CameraCaptureSessionCallback, ImageAnalysisCallback {
    private static final String TAG = "PreSkinDetectController";

    public final PreTextureViewLayout textureViewLayout;
    // Set by takePhoto and cleared in both its success and error callbacks.
    public boolean capturing;
    public boolean previewing = false;
    public IEasyCamera camera;
    public final FragmentActivity activity;
    public TextureView.SurfaceTextureListener surfaceTextureListener;

    // -1 means no rotation has been recorded yet, so the first check only stores the value.
    public int surfaceRotation = -1;
    public PreSkinFlowManager skinDetector;

    // CameraFrameProcessor calls this with the frame bytes and region submitted in analyze, and it
    // hands them to the detector.
    public OnCameraAchieveListener cameraListener = new OnCameraAchieveListener() {
        @Override
        public void onPreviewData(byte[] image, Rect roi) {
            skinDetector.startAnalysis(image, roi);
        }
    };

    // Written by cacheImage from the latest capture; if caching fails, the previous values stay
    // and go to onPictureTaken.
    public byte[] previewData;
    public Rect previewCropRect;
    // Null until chooseOutputSize runs; getPreviewSize then returns the default capture size.
    public Size previewSize;
    public ImageCapture imageCapture;
    public ImageCaptureHelper.Capturer photoCapture;
    public ImageAnalysis imageAnalysis;

    public PreSkinDetectController(FragmentActivity activity, PreTextureViewLayout textureViewLayout) {
        this.activity = activity;
        this.textureViewLayout = textureViewLayout;
        skinDetector = new PreSkinFlowManager();
        initEasyCamera();
        textureViewLayout.setSurfaceTextureListener(createSurfaceTextureListener());
    }

    // Called every tenth captured frame. Going from -1 to 1 only records the value; a later change
    // from 1 to 3 also rebuilds the transform.
    private void checkSurfaceRotation() {
        int rotation = ViewVisibilityUtil.getRotation(activity);
        Logger.d(TAG, "checkSurfaceViewChange rotate: " + rotation);
        if (surfaceRotation != rotation) {
            if (surfaceRotation >= 0) {
                Logger.d(TAG, "checkSurfaceViewChange changed: from =" + surfaceRotation + "to ="
                        + rotation);
                updatePreviewRotation();
            }
            surfaceRotation = rotation;
        }
    }

    private TextureView.SurfaceTextureListener createSurfaceTextureListener() {
        // The adapter forwards only size changes, which reach onSurfaceSizeChanged.
        surfaceTextureListener = new SurfaceTextureAdapter((s, w, h) -> {
            onSurfaceSizeChanged(s, w, h);
        });
        return surfaceTextureListener;
    }

    // A JPEG Image carries its encoded bytes in plane 0, so only that plane is copied. Both images
    // are closed after the copy, because the buffer is unusable once closed.
    private void cacheImage(ImageProxy image) {
        Image mImage = image.getImage();
        if (mImage == null) {
            Logger.i(TAG, "get image data is null");
            return;
        }
        try {
            Image.Plane[] planes = mImage.getPlanes();
            Rect roiRect = mImage.getCropRect();
            Logger.i(TAG, "skin take picture size = " + roiRect.width() + " X " + roiRect.height());
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] dataBuff = new byte[buffer.remaining()];
            buffer.get(dataBuff);
            mImage.close();
            image.close();
            previewData = dataBuff;
            previewCropRect = roiRect;
        } catch (IllegalStateException e) {
            Logger.e(TAG, "ImageReader ERROR ", e);
            image.close();
        }
    }

    // The sensor degrees are stored in CameraSizeUtil for other code to read.
    public static void applySensorRotation(CameraInfo cameraInfo) {
        int rotation = cameraInfo.getSensorRotationDegrees();
        CameraSizeUtil.setSensorRotation(rotation);
        Logger.i(TAG, "CameraInfo degrees:" + rotation);
    }

    public static void logPreviewSize(SurfaceRequest r) {
        Logger.d(TAG, "preview real size:" + r.getResolution());
    }

    // Returns early while the camera id is not yet known. The buffer rect swaps width and height
    // because a 90 or 270 degree display swaps the axes. Example: view 1920x1080 and output
    // 1440x1080 give scaleWidth 1.0 and scaleHeight 1.33; the larger value, 1.33, makes the
    // preview fill the view.
    private void updatePreviewRotation() {
        Logger.i(TAG, "updatePreviewRotation");
        String cameraId = camera.getCameraId().getValue();
        if (cameraId == null) {
            Logger.w(TAG, "updatePreviewRotation: no camera return");
            return;
        }

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect =
                new RectF(0, 0, textureViewLayout.getWidth(), textureViewLayout.getHeight());
        Size cameraOutputSize = CameraSizeUtil.DEFAULT_PREVIEW_SIZE;
        RectF bufferRect = new RectF(0, 0, cameraOutputSize.getHeight(), cameraOutputSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scaleWidth = (float) textureViewLayout.getHeight() / cameraOutputSize.getHeight();
            float scaleHeight = (float) textureViewLayout.getWidth() / cameraOutputSize.getWidth();
            float scale = Math.max(scaleWidth, scaleHeight);
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 (1) gives (1-2)*90 = -90 degrees and ROTATION_270 (3) gives +90.
            int correctRotation = (rotation - Surface.ROTATION_180) * 90;
            matrix.postRotate(correctRotation, centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            // ROTATION_180 is 2, so 2*90 rotates the view by 180 degrees.
            matrix.postRotate(Surface.ROTATION_180 * 90, centerX, centerY);
        }
        textureViewLayout.setTransform(matrix);
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // Every path closes the ImageProxy, because CameraX analysis delivers no new frame until
        // the current one is closed.
        if (capturing || !skinDetector.isIdle()) {
            image.close();
            return;
        }

        Image mImage = image.getImage();
        if (mImage != null) {
            Image.Plane[] planes = mImage.getPlanes();
            Rect roiRect = mImage.getCropRect();
            // The planes and crop rect are read here, before image.close() below.
            CameraFrameProcessor.getInstance()
                    .submitFrame(roiRect, mImage.getFormat(), planes, cameraListener, true);
        }
        image.close();
    }

    // The detector is reset before the camera goes active; the rotation update may do nothing if
    // the camera id is still unknown.
    public void startPreview() {
        skinDetector.reset();
        camera.active(TAG);
        previewing = true;
        updatePreviewRotation();
    }

    public final Size getPreviewSize() {
        if (this.previewSize == null) {
            return CameraSizeUtil.DEFAULT_CAPTURE_SIZE;
        }
        return previewSize;
    }

    // The detector is released here, whereas releaseSkinDetector only cancels it.
    public void stopPreview() {
        camera.inActive(TAG);
        previewing = false;
        skinDetector.release();
    }

    @Override
    public void onCaptureCompleted(@NonNull TotalCaptureResult result) {
        if (capturing) {
            return;
        }
        // Faces are reported because bindCameraUseCases sets face-detect mode to FULL; a null or
        // empty array means no face.
        MLKitVersionStateUtil.updateFaceState(!ArrayUtils.isEmpty(result.get(CaptureResult.STATISTICS_FACES)));
        // Frame numbers 0, 10, 20 and so on trigger the rotation check.
        if (result.getFrameNumber() % 10 == 0) {
            Logger.d(TAG, "checkSurfaceViewChange frame = " + result.getFrameNumber());
            checkSurfaceRotation();
        }
    }

    // The camera is bound once here with the default capture size; the characteristics callback
    // below may bind it again with a chosen size.
    public final void initEasyCamera() {
        Logger.i(TAG, "initEasyCamera");

        camera = EasyCameraFactory.createFront(activity, activity);
        bindCameraUseCases();
        camera.getCameraCharacteristics().addResultCallback(cc -> onCameraCharacteristics(cc));
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public final void onSurfaceSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Logger.i(TAG, "onSurfaceTextureSizeChanged:" + width + "," + height + ",now rotation:"
                + textureViewLayout.getRotation());
        if (previewing) {
            updatePreviewRotation();
        }
    }

    // YUV_420_888 sizes are bucketed and a size is chosen before sensor rotation is requested.
    public final void onCameraCharacteristics(CameraCharacteristics cc) {
        StreamConfigurationMap map = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        chooseOutputSize(sizes);
        Logger.i(TAG, "camera sizes:" + TextUtils.join(",", sizes));
        camera.getCameraInfo().addResultCallback(c -> applySensorRotation(c));
    }

    // Sizes are grouped by aspect ratio. The use cases are bound again only for a non-default
    // pick, so imageCapture gets the new resolution through getPreviewSize.
    public final void chooseOutputSize(Size[] sizes) {
        AspectRatioBuckets buckets = new AspectRatioBuckets();
        buckets.clearBuckets();
        for (Size size : sizes) {
            ImageSizeInfo item = new ImageSizeInfo(size.getWidth(), size.getHeight());
            buckets.addToBucket(item);
        }

        previewSize = CameraSizeUtil.selectCaptureSize(buckets);
        // rebind only when a size other than the default was found
        if (!CameraSizeUtil.DEFAULT_CAPTURE_SIZE.equals(previewSize)) {
            bindCameraUseCases();
        }
    }

    // Each call replaces imageAnalysis, imageCapture and photoCapture. Preview and analysis use
    // the default preview size, while capture uses getPreviewSize.
    public void bindCameraUseCases() {
        OutputConfig analyzeOutput = new OutputConfig.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setDefaultResolution(CameraSizeUtil.DEFAULT_PREVIEW_SIZE)
                .build();
        imageAnalysis =
                ImageAnalysisFactory.createImageAnalysis(analyzeOutput, new ImageAnalysisAnalyzer(this));

        imageCapture =
                new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setBufferFormat(ImageFormat.JPEG)
                        .setDefaultResolution(getPreviewSize())
                        .build();
        photoCapture = ImageCaptureHelper.wrap(imageCapture);

        OutputConfig preOutputConfig = new OutputConfig.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setDefaultResolution(CameraSizeUtil.DEFAULT_PREVIEW_SIZE)
                .withSessionCaptureCallback(new WeakCaptureCallback(this))
                .withDeviceStateCallback(new CameraStateCallback(TAG, "3"))
                .build();

        Preview preview = PreviewUseCaseFactory.buildPreview(
                SurfaceProviders.forTextureView(textureViewLayout,
                        PreSkinDetectController::logPreviewSize),
                preOutputConfig);

        camera.setOut(preview, imageAnalysis, imageCapture);

        // Full face detection fills the STATISTICS_FACES that onCaptureCompleted reads.
        camera.addCaptureOptions(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL);
    }

    public void releaseSkinDetector() {
        if (skinDetector != null) {
            skinDetector.cancel();
        }
    }

    // capturing is set before takePicture so analyze starts dropping frames at once. Success
    // caches the image and passes it to the detector; an error only clears the flag and reports
    // code "3".
    public void takePhoto() {
        capturing = true;
        photoCapture.withTargetSize(getPreviewSize()).takePicture(new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                super.onCaptureSuccess(image);
                Logger.i(TAG, "takePhoto onCaptureSuccess");
                capturing = false;
                cacheImage(image);
                skinDetector.onPictureTaken(previewData, previewCropRect);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                super.onError(exception);
                Logger.i(TAG, "takePhoto onError");
                capturing = false;
                ErrorReporter.reportOM101("3", "",
                        "takePhoto onError", "");
            }
        });
    }
}
