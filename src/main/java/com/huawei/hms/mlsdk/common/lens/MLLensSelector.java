/*
 * Opens and configures an Android Camera for a LensRequest. selectLens opens the first camera
 * whose facing equals the requested lens type. It then fills one Camera.Parameters object through
 * helpers for size, fps range, orientation, focus and flash, and writes it to the camera once. The
 * context and request are stored in fields first, because the helpers read them from there rather
 * than from arguments. The result is a LensResponse with the camera id, the open Camera and the
 * rotation quadrant, or null when no camera matches or opening it fails.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hms.common.size.Size;
import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a simple {@link Camera} selector.<br/>
 * The camera will be fixed to use {@link ImageFormat#NV21}.
 *
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MLLensSelector implements LensSelector {

    public static final String TAG = "MLLensSelector";

    public Context context;

    public LensRequest request;

    @Override
    public LensResponse selectLens(Context context, LensRequest request) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;

        this.request = request;

        int lensId = -1;
        Camera lens = null;

        // Get all the num of lens of the device.
        int numCameras = Camera.getNumberOfCameras();
        // Only the first camera with matching facing is tried: if Camera.open throws, the loop
        // still breaks, leaving lensId set but lens null, so the check below returns null without
        // trying another camera of the same facing.
        for (int i = 0; i < numCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == this.request.getLensType()) {
                try {
                    lensId = i;
                    lens = Camera.open(lensId);

                } catch (RuntimeException e) {
                    SmartLog.e(TAG, "Camera open failed, " + e.getMessage());
                }
                break;
            }
        }

        LensResponse response = null;

        if (lensId != -1 && lens != null) {

            // All helpers edit this one Parameters copy and nothing reaches the camera until
            // setParameters below, except the display orientation, which initLensOrientation sets
            // on the camera directly.
            Camera.Parameters parameters = lens.getParameters();

            // Init display size
            initLensSize(parameters);

            // Init fps
            initLensFpsRange(parameters);

            // Init orientation
            int quadrant = initLensOrientation(lensId, lens, parameters);

            // Init focus mode
            initLensFocusMode(parameters);

            // Init flash mode
            initLensFlashMode(parameters);

            // Init zoom
            parameters.setZoom(0);

            // Preview frames are requested in NV21 whatever the request says.
            parameters.setPreviewFormat(ImageFormat.NV21);

            // Set Parameters
            lens.setParameters(parameters);

            response = new LensResponse();
            response.setLensId(lensId);
            response.setLens(lens);
            response.setQuadrant(quadrant);
        }

        return response;
    }

    /**
     * Chooses the preview size closest to the requested display size, scored as |width difference|
     * + |height difference|, among preview sizes that have a picture size within 0.01 of the same
     * aspect ratio, and sets that picture size too. For display 1920x1080, preview 1920x1080
     * paired with picture 4000x2250 (both about 1.778) scores 0, while 1280x720 scores 640 + 360 =
     * 1000. Strict less-than keeps the first size found among ties, and null support lists become
     * empty ones, so nothing is set.
     */
    private void initLensSize(Camera.Parameters parameters) {

        Size displaySize = request.getDisplaySize();
        List<Camera.Size> previewSizeSet = parameters.getSupportedPreviewSizes() != null
                ? parameters.getSupportedPreviewSizes() : new ArrayList<Camera.Size>();

        List<Camera.Size> pictureSizeSet =
                parameters.getSupportedPictureSizes() != null ? parameters.getSupportedPictureSizes() : new ArrayList<Camera.Size>();

        Camera.Size optimalPreviewSize = null;
        Camera.Size optimalPictureSize = null;

        int optimalMinDiff = Integer.MAX_VALUE;

        // Reduce screen difference
        for (Camera.Size previewSize : previewSizeSet) {
            float previewRatio = (float) previewSize.width * 1.0f / previewSize.height;

            for (Camera.Size pictureSize : pictureSizeSet) {

                float pictureRatio = (float) pictureSize.width * 1.0f / pictureSize.height;
                if (Math.abs(previewRatio - pictureRatio) < 0.01f) {
                    int diff =
                            Math.abs(previewSize.width - displaySize.getWidth()) + Math.abs(previewSize.height - displaySize.getHeight());
                    if (diff < optimalMinDiff) {
                        optimalPreviewSize = previewSize;
                        optimalMinDiff = diff;
                        optimalPictureSize = pictureSize;
                    }
                }
            }
        }

        if (optimalPreviewSize != null) {
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
        } else {
            optimalMinDiff = Integer.MAX_VALUE;
            for (Camera.Size previewSize : previewSizeSet) {

                int diff =
                        Math.abs(previewSize.width - displaySize.getWidth()) + Math.abs(previewSize.height - displaySize.getHeight());

                if (diff < optimalMinDiff) {
                    optimalPreviewSize = previewSize;
                    optimalMinDiff = diff;
                    optimalPictureSize = null;
                }
            }

            if (optimalPreviewSize != null) {
                parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            }
        }

        if (optimalPictureSize != null) {
            parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
        }
    }

    /**
     * Chooses the supported fps range whose two ends are together closest to the requested fps,
     * with ranges in frames per second times 1000. For fps 30, [15000, 30000] scores 15000 + 0 and
     * [30000, 30000] scores 0; a score of 0 ends the loop early. With no supported ranges nothing
     * is set.
     */
    private void initLensFpsRange(Camera.Parameters parameters) {
        int fps = request.getFps();

        List<int[]> fpsRangeSet = parameters.getSupportedPreviewFpsRange() != null
                ? parameters.getSupportedPreviewFpsRange() : new ArrayList<int[]>();

        int[] optimalFpsRange = null;
        int optimalDiff = Integer.MAX_VALUE;

        for (int i = 0; i < fpsRangeSet.size() && optimalDiff > 0; i++) {
            int[] fpsRange = fpsRangeSet.get(i);
            int diff = Math.abs(fps * 1000 - fpsRange[0]) + Math.abs(fps * 1000 - fpsRange[1]);
            if (diff < optimalDiff) {
                optimalFpsRange = fpsRange;
                optimalDiff = diff;
            }
        }

        if (optimalFpsRange != null) {
            parameters.setPreviewFpsRange(optimalFpsRange[0], optimalFpsRange[1]);
        }
    }

    /**
     * Converts the display rotation to degrees and combines it with the sensor orientation,
     * mirrored for a front camera. It sets both the preview display orientation and the picture
     * rotation, then returns the angle divided by 90, a quadrant from 0 to 3. A back camera with
     * orientation 90 at ROTATION_90 gives (90 - 90 + 360) % 360 = 0; a front camera with
     * orientation 270 at ROTATION_0 gives 270, mirrored to 90, which is quadrant 1.
     */
    private int initLensOrientation(int idx, Camera camera, Camera.Parameters parameters) {
        if (this.context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(idx, info);

        if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);

        parameters.setRotation(result);

        return result / 90;
    }

    /**
     * A focus mode is applied only when it is non-null and listed as supported, otherwise the
     * camera keeps its current mode; initLensFlashMode follows the same rule for flash.
     */
    private void initLensFocusMode(Camera.Parameters parameters) {
        String focusMode = request.getFocusMode();

        List<String> focusModeSet =
                parameters.getSupportedFocusModes() != null ? parameters.getSupportedFocusModes() : new ArrayList<String>();

        if (focusMode != null && focusModeSet.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
    }

    private void initLensFlashMode(Camera.Parameters parameters) {
        String flashMode = request.getFlashMode();

        List<String> flashModeSet =
                parameters.getSupportedFlashModes() != null ? parameters.getSupportedFlashModes() : new ArrayList<String>();

        if (flashMode != null && flashModeSet.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

}
