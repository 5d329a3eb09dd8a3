package com.huawei.hms.mlsdk.common.lens;

import com.huawei.hms.common.size.Size;

/**
 * The lens request
 *
 */
public class LensRequest {

    // Set camera info

    /**
     * Lens type
     *
     * @see {@link com.huawei.hms.mlsdk.common.LensEngine#BACK_LENS }
     * @see {@link com.huawei.hms.mlsdk.common.LensEngine#FRONT_LENS}
     */
    public int lensType;

    /**
     * Display Size
     */
    public Size displaySize;

    /**
     * Preview fps
     */
    public int fps;

    /**
     * Focus
     *
     * @see Camera.Parameters#FOCUS_MODE_AUTO
     * @see Camera.Parameters#FOCUS_MODE_EDOF
     * @see Camera.Parameters#FOCUS_MODE_FIXED
     * @see Camera.Parameters#FOCUS_MODE_INFINITY
     * @see Camera.Parameters#FOCUS_MODE_MACRO
     * @see Camera.Parameters#FOCUS_MODE_CONTINUOUS_PICTURE
     * @see Camera.Parameters#FOCUS_MODE_CONTINUOUS_VIDEO
     */
    public String focusMode;

    /**
     * Flash mode
     *
     * @see Camera.Parameters#FLASH_MODE_AUTO
     * @see Camera.Parameters#FLASH_MODE_OFF
     * @see Camera.Parameters#FLASH_MODE_ON
     * @see Camera.Parameters#FLASH_MODE_RED_EYE
     * @see Camera.Parameters#FLASH_MODE_TORCH
     */
    public String flashMode;


    /**
     * Get display size
     *
     * @return display size
     */
    public Size getDisplaySize() {
        // May be null; the selector reads its width and height without a null check whenever the
        // device reports any preview sizes.
        return displaySize;
    }

    /**
     * Get flash mode
     *
     * @return flash mode
     */
    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Get focus mode
     *
     * @return focus mode
     */
    public String getFocusMode() {
        return focusMode;
    }

    /**
     * Get fps
     *
     * @return fps
     */
    public int getFps() {
        // Frames per second; the selector multiplies this by 1000 to compare it with the scaled
        // ranges reported by the camera.
        return fps;
    }

    /**
     * Get lens type
     *
     * @return lens type
     */
    public int getLensType() {
        // Compared directly with Camera.CameraInfo.facing, so it must hold one of the CameraInfo
        // facing constants.
        return lensType;
    }

    /**
     * Set display size
     *
     * @param displaySize
     */
    public void setDisplaySize(Size displaySize) {
        this.displaySize = displaySize;
    }

    /**
     * Set flash mode
     *
     * @param flashMode
     */
    public void setFlashMode(String flashMode) {
        // A null value, or a mode the device does not list, leaves the camera's current flash mode
        // unchanged.
        this.flashMode = flashMode;
    }

    /**
     * Set focus mode
     *
     * @param focusMode
     */
    public void setFocusMode(String focusMode) {
        // A null value, or a mode the device does not list, leaves the camera's current focus mode
        // unchanged.
        this.focusMode = focusMode;
    }

    /**
     * Set fps
     *
     * @param fps
     */
    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Set lens type
     *
     * @param lensType
     */
    public void setLensType(int lensType) {
        this.lensType = lensType;
    }
}
