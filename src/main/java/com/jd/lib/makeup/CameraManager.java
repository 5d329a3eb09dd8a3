/*
 * Owns one android.hardware.Camera at a time. It opens the camera for the current facing
 * direction, chooses a preview size close to the screen's aspect ratio, sets display rotation and
 * focus, and streams preview frames into a SurfaceTexture with a callback. Call startCamera before
 * startPreview; closeCamera releases everything, and switchCamera chains all three using the
 * screen size saved by the last startCamera. getCameraInfo reports the size and rotation stored by
 * that start, and setMeteringFocusingAreas maps a normalized point to a focus and metering area.
 */
package com.jd.lib.makeup;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CameraIdHelper;
import unnamed.CameraInfo2;
import unnamed.Logger2;
import unnamed.PreviewSizeComparator;

public class CameraManager {
    private static final String TAG = "CameraManager";
    /**
     * Facing direction that getCameraId maps to a camera id; it starts as front and changes only
     * through switchCamera.
     */
    private int mCameraDirection = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera mCamera;
    private static final int FRONT_CAMERA_ID = CameraIdHelper.getCameraIdForDirection(Camera.CameraInfo.CAMERA_FACING_BACK);

    private int mOrientation;
    /**
     * Preview size from the last startCamera, stored with the short side as mWidth and the long
     * side as mHeight, so 1280x720 gives 720 and 1280.
     */
    private int mWidth;
    private int mHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set by setPreviewCallback and read on every frame, so it can be set before or after
     * startPreview.
     */
    private Camera.PreviewCallback mPreviewCallback;
    private SurfaceTexture mSurfaceTexture;

    /**
     * Maps a point in 0..1 view coordinates to a square in the camera's -1000..1000 area space.
     * With centerX 0.5 and size 300, left becomes 0 and the side runs from -150 to 150. A null
     * return means building the Rect failed.
     */
    private Rect calculateArea(float centerX, float centerY, int focusAreaSize) {
        Logger2.debug("CameraManager:calculateArea() x=" + centerX + " y=" + centerY + " areaSize=" + focusAreaSize);
        float left = 2000 * centerX - 1000;
        float top = 2000 * centerY - 1000;
        Rect rect = null;
        try {
            int nLeft = calculateCoordinate(Float.valueOf(left).intValue(), focusAreaSize);
            int nTop = calculateCoordinate(Float.valueOf(top).intValue(), focusAreaSize);
            rect = new Rect(nLeft, nTop, nLeft + focusAreaSize, nTop + focusAreaSize);
        } catch (Exception e) {
            Logger2.printException(e);
        }
        return rect;
    }

    /**
     * Centers the area on the point and clamps it into range. With size 300, center 0 gives -150.
     * Center 1000 reaches 1150, past the edge, so it gives 700 and ends at 1000. Center -1000
     * gives -1000 and ends at -700.
     */
    private int calculateCoordinate(int center, int focusAreaSize) {
        Logger2.debug("CameraManager:calculateCoordinate() nosePoint=" + center + " areaSize=" + focusAreaSize);
        int absSum = Math.abs(center) + focusAreaSize / 2;
        if (absSum < 1000) {
            return center - focusAreaSize / 2;
        } else if (center > 0) {
            return 1000 - focusAreaSize;
        } else {
            return -1000;
        }
    }

    /**
     * Returns the clockwise degrees for setDisplayOrientation by combining the sensor mounting
     * angle with the display rotation. Front cameras are mirrored, so the sum is reversed:
     * orientation 270 with display 0 gives 270, then (360-270)%360 = 90. A back camera at 90 with
     * the display at 90 gives (90-90+360)%360 = 0. Without display info it returns 0.
     */
    private static int getCameraRotation(int cameraId) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        DisplayInfo displayInfo = InitHelper.getInstance().getDisplayInfo();
        if (displayInfo == null) {
            return 0;
        }
        int rotation = displayInfo.getRotation();
        int degrees = 0;
        switch (rotation) {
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
                // Unknown rotation values are used directly as degrees.
                degrees = rotation;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Prefers continuous picture focus and falls back to auto focus; if neither is listed, the
     * mode is left unchanged. Parameter errors are printed and ignored.
     */
    private void tryToSetAutoFocus(Camera camera) {
        try {
            Camera.Parameters cameraParams = camera.getParameters();
            List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                Logger2.debug("set focus mode: Parameters.FOCUS_MODE_CONTINUOUS_PICTURE");
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                Logger2.debug("set focus mode: Parameters.FOCUS_MODE_AUTO");
            } else {
                Logger2.debug("not supported.");
            }
            camera.setParameters(cameraParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Applies the requested size only if the camera lists it as a supported preview size
    private void tryToSetPreviewSize(int selectWidth, int selectHeight) {
        Camera.Parameters parameters = mCamera.getParameters();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (selectWidth == size.width && selectHeight == size.height) {
                parameters.setPreviewSize(selectWidth, selectHeight);
                mCamera.setParameters(parameters);
                Logger2.debug("CameraManager:" + "Camera preview size, " + "width=" + selectWidth + ", height=" + selectHeight);
                return;
            }
        }
    }

    /**
     * Clears the preview callback before stopping and releasing, so no frame reaches the callback
     * chain afterward. A second call does nothing, since mCamera is then null.
     */
    public void closeCamera() {
        Logger2.debug("CameraManager:closeCamera()");
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mSurfaceTexture = null;
        }
    }

    /**
     * Builds a new snapshot on each call. The id follows the current direction, while size and
     * rotation are those stored by the last successful startCamera.
     */
    public CameraInfo2 getCameraInfo() {
        CameraInfo2 info = new CameraInfo2();
        info.cameraId = getCameraId();
        info.width = mWidth;
        info.height = mHeight;
        info.rotation = mOrientation;
        info.facing = mCameraDirection;
        return info;
    }

    /**
     * Takes a normalized point, such as (0.5, 0.5) for the preview center, and sets a 300-unit
     * square as both the focus and the metering area with the highest weight, 1000. Areas are
     * applied only when the camera reports support for them. autoFocus(null) starts a one-time
     * scan without a callback, and any failure is silently ignored.
     */
    public void setMeteringFocusingAreas(float centerX, float centerY) {
        Logger2.debug("CameraManager:setMeteringFocusingAreas() x=" + centerX + " y=" + centerY);
        if (mCamera != null) {
            try {
                int focusAreaSize = 300;
                Rect focusRect = calculateArea(centerX, centerY, focusAreaSize);
                if (focusRect == null) {
                    return;
                }
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 1000));

                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(focusRect, 1000));

                Camera.Parameters params = mCamera.getParameters();
                if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (params.getMaxNumFocusAreas() > 0) {
                    params.setFocusAreas(focusAreas);
                }
                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(meteringAreas);
                }
                mCamera.setParameters(params);
                mCamera.autoFocus(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Remembers the screen size for switchCamera, opens the camera, then picks and applies a
     * preview size. Without display info, with a zero size or with no usable candidate, it returns
     * early with the camera open but the stored size and rotation unchanged.
     */
    public void startCamera(int width, int height) {
        screenHeight = height;
        screenWidth = width;
        int cameraId = getCameraId();
        Logger2.debug("CameraManager:startCamera() cameraId=" + cameraId);
        // Tries to open the camera up to 10 times with a 200 ms sleep between failures, so it
        // waits at most about 1.8 s. An interrupt during a sleep ends the attempts through the
        // outer catch.
        int max = 10;
        int attempts = 0;
        try {
            do {
                try {
                    mCamera = Camera.open(cameraId);
                    break;
                } catch (Throwable e) {
                    attempts++;
                    if (attempts == max) {
                        break;
                    }
                    Thread.sleep(200);
                }
            } while (true);
        } catch (Exception e1) {
        }

        try {
            if (mCamera == null) {
                Logger2.debug("CameraManager:startCamera(): camera = null");
                return;
            }
            Camera.Parameters cameraParameters = mCamera.getParameters();
            Camera.Size previewSize = null;
            if (InitHelper.getInstance().getDisplayInfo() != null && width != 0 && height != 0) {
                // Short side over long side, so portrait and landscape compare alike: 1080x1920
                // gives 0.5625.
                float screenRatio = (float) Math.min(width, height) / (float) Math.max(width, height);
                List<Camera.Size> allPreviewSize = cameraParameters.getSupportedPreviewSizes();
                List<Camera.Size> allPictureSize = cameraParameters.getSupportedPictureSizes();

                List<Camera.Size> zhengchang = new ArrayList<>();
                // Keeps preview sizes that are also offered as picture sizes and whose pixel count
                // lies between 640x480 (307,200) and 2000x2000 (4,000,000).
                for (Camera.Size preview : allPreviewSize) {
                    for (Camera.Size picture : allPictureSize) {
                        if (preview.width == picture.width && preview.height == picture.height) {
                            int w = preview.width * preview.height;
                            if (w <= 2000 * 2000 && w >= 640 * 480) {
                                zhengchang.add(preview);
                            }
                        }
                    }
                }
                Collections.sort(zhengchang, new PreviewSizeComparator());
                if ("vivo".equalsIgnoreCase(Build.BRAND)
                        && ("V1932A".equalsIgnoreCase(Build.MODEL) || ("V1932T".equalsIgnoreCase(Build.MODEL)))) {
                    // These models only accept 1280x720; no other size is tried
                    if (zhengchang.size() > 0) {
                        for (Camera.Size size : zhengchang) {
                            if (size.width == 1280 && size.height == 720) {
                                previewSize = size;
                                break;
                            }
                        }
                    }
                } else {
                    // Widens the allowed ratio gap in 0.005 steps and takes the first candidate,
                    // in sorted order, that falls within it. For a 0.5625 screen, 1280x720
                    // (0.5625) matches on the first pass, whereas 640x480 (0.75, gap 0.1875)
                    // matches only once the gap reaches about 0.19.
                    float tryRatio = 0.005f;
                    while (tryRatio < 1) {
                        for (Camera.Size s : zhengchang) {
                            float w = (float) Math.min(s.width, s.height) / (float) Math.max(s.width, s.height);
                            float gap = Math.abs(screenRatio - w);
                            if (gap <= tryRatio) {
                                previewSize = s;
                                break;
                            }
                        }
                        if (previewSize != null) {
                            break;
                        }
                        tryRatio += 0.005f;
                    }
                }
            }
            // An empty candidate list, or the listed models lacking 1280x720, ends the method
            // here.
            if (previewSize == null) {
                Logger2.debug("CameraManager:startCamera() bestPreviewSize=null");
                return;
            }

            tryToSetPreviewSize(previewSize.width, previewSize.height);

            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
            // The size is read back from the parameters, so the stored values reflect what the
            // camera accepted.
            Camera.Parameters p = mCamera.getParameters();
            int w = p.getPreviewSize().width;
            int h = p.getPreviewSize().height;
            mWidth = Math.min(w, h);
            mHeight = Math.max(w, h);
            mOrientation = getCameraRotation(cameraId);
            mCamera.setDisplayOrientation(mOrientation);
            Logger2.debug("CameraManager camera" + " mWidth=" + mWidth + " mHeight=" + mHeight + " mOrientation=" + mOrientation);
            if (cameraId == 0) {
                tryToSetAutoFocus(mCamera);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.warning("CameraManagerstartCamera with error." + e.getMessage());
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Requires an opened camera. The wrapper forwards each frame to whatever mPreviewCallback
     * holds at that moment. A new SurfaceTexture on texture name 0 gives the camera a preview
     * target, and errors are logged.
     */
    public void startPreview() {
        Logger2.debug("CameraManager:startPreview()");
        if (mCamera == null) {
            return;
        }
        try {
            long time = System.currentTimeMillis();
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public final void onPreviewFrame(byte[] data, Camera camera) {
                    if (mPreviewCallback != null) {
                        mPreviewCallback.onPreviewFrame(data, camera);
                    }
                }
            });
            mSurfaceTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }

    /**
     * Only front or back are accepted, and choosing the current direction does nothing. Otherwise
     * the camera is closed, reopened on the new side with the saved screen size, and previewed
     * again.
     */
    public void switchCamera(int direction) {
        if (direction == Camera.CameraInfo.CAMERA_FACING_BACK
                || direction == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            if (direction != mCameraDirection) {
                closeCamera();
                mCameraDirection = direction;
                startCamera(screenWidth, screenHeight);
                startPreview();
            }
        } else {
            Logger2.warning("switchCamera() param error,direction=" + direction);
        }
    }

    private int getCameraId() {
        return CameraIdHelper.getCameraIdForDirection(mCameraDirection);
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }
}
