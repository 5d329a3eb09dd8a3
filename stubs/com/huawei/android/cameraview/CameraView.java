// Stand-in for the camera view library's preview view: no camera is available here, so it never opens and takes no pictures.
package com.huawei.android.cameraview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import unnamed.ImageSizeInfo;

/**
 * isCameraOpened always returns false, start and takePicture only log a warning, getPictureSizes
 * returns a new empty set, both capability checks return false and the focus and stabilization
 * setters do nothing; facing, flash and aspect ratio are only stored, and only facing can be read
 * back.
 */
public class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing;
    private int flash;
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * No camera can be opened here: the view stays closed and no callback fires.
     */
    public void start() {
        Log.w(TAG, "no camera available, preview not started");
    }

    public void stop() {
    }

    public boolean isCameraOpened() {
        return false;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setAspectRatio(AspectRatio ratio) {
        if (ratio != null) {
            this.aspectRatio = ratio;
        }
    }

    public SortedSet<ImageSizeInfo> getPictureSizes() {
        return new TreeSet<>();
    }

    public boolean isAfSupported() {
        return false;
    }

    public boolean isAutoExposureLockSupported() {
        return false;
    }

    public void setVideoStabilization(boolean enabled) {
    }

    public void setFocusRegion(int x, int y, boolean lock) {
    }

    public void setFocusRect(Rect rect, boolean lock) {
    }

    /**
     * Without an open camera there is nothing to capture.
     */
    public void takePicture() {
        Log.w(TAG, "no camera available, picture not taken");
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data, Rect rect) {
        }

        public void onPreviewCallback(CameraView cameraView, byte[] data, Rect rect) {
        }

        public void onFocused(boolean isFocused) {
        }

        public void onFocusing() {
        }

        public void onCaptureStarted() {
        }

        public void onShutterOn() {
        }

        public void onCloseFlash() {
        }
    }
}
