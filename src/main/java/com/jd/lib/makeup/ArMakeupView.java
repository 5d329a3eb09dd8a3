/*
 * Shows an OpenGL ES 3 camera view that sends each preview frame through face tracking and then on
 * to registered listeners. The constructor wires the camera's preview callback to the face tracker
 * and the tracker's results to an optional focus listener, then installs the renderer. Surface
 * callbacks drive the camera: creation opens it and starts tracking, a size change starts the
 * preview, and destruction closes it. onViewResume and onViewStop repeat these steps for pauses,
 * and release frees the camera, the renderer and the tracker.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.jd.aibdp.jface.bean.FaceResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class ArMakeupView extends GLSurfaceView {
    private static final String TAG = "ArMakeupView";
    private final CameraManager cameraManager = new CameraManager();
    /**
     * Extra preview-frame listeners called after face tracking; addNewFrameListener keeps out
     * duplicates, and dispatch skips null entries.
     */
    private List<Camera.PreviewCallback> mNewFrameListeners;
    private int mScreenWidth;
    private int mScreenHeight;
    private final GLRender glRender = new GLRender(this);
    private final FaceTrackHelper mFaceTrackHelper;
    private OnFocusListener mOnFocusListener;
    /**
     * Registered only while the view is attached to a window, so surface events before attach or
     * after detach do not touch the camera.
     */
    private final SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format,
                                         int width, int height) {
            Logger2.debug("ArMakeupView:SurfaceHolder surfaceChanged()");
            cameraManager.startPreview();
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            Logger2.debug("ArMakeupView:SurfaceHolder surfaceCreated()");
            // Uses the size given by setScreenWidthHeight; if that was never called, both values
            // are 0 and startCamera selects no preview size.
            cameraManager.startCamera(mScreenWidth, mScreenHeight);
            mFaceTrackHelper.start();
            // Camera info is read after startCamera so the renderer receives the chosen preview
            // size and rotation.
            glRender.setCameraInfo(cameraManager.getCameraInfo());
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            Logger2.debug("ArMakeupView:SurfaceHolder surfaceDestroyed()");
            cameraManager.closeCamera();
        }
    };

    public ArMakeupView(Context context) {
        this(context, null);
    }
    public void addNewFrameListener(Camera.PreviewCallback listener) {
        Logger2.debug("ArMakeupView:addNewFrameListener()");
        if (!mNewFrameListeners.contains(listener)) {
            mNewFrameListeners.add(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("ArMakeupView:onAttachedToWindow()");
        getHolder().addCallback(mCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug("ArMakeupView:onDetachedFromWindow()");
        getHolder().removeCallback(mCallback);
    }

    /**
     * Runs the surfaceCreated steps followed by the surfaceChanged step in one call, so the camera
     * restarts without waiting for surface callbacks.
     */
    public void onViewResume() {
        Logger2.debug("ArMakeupView:onViewResume");
        if (cameraManager != null) {
            if (mFaceTrackHelper != null) {
                if (glRender != null) {
                    cameraManager.startCamera(mScreenWidth, mScreenHeight);
                    mFaceTrackHelper.start();
                    glRender.setCameraInfo(cameraManager.getCameraInfo());
                    cameraManager.startPreview();
                }
            }
        }
    }

    /**
     * Only the camera is closed; the tracker and renderer stay alive for a later onViewResume.
     */
    public void onViewStop() {
        Logger2.debug("ArMakeupView:onViewStop");
        if (cameraManager != null) {
            cameraManager.closeCamera();
        }
    }

    /**
     * Closes the camera first, which detaches its preview callback, so no frames reach the tracker
     * while the tracker is being released.
     */
    public void release() {
        Logger2.debug("ArMakeupView:release()");
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null) {
            cameraManager.closeCamera();
        }
        GLRender glRender = this.glRender;
        if (glRender != null) {
            glRender.release();
        }
        FaceTrackHelper faceTrackHelper = this.mFaceTrackHelper;
        if (faceTrackHelper != null) {
            faceTrackHelper.release();
        }
    }

    public void removeNewFrameListener(Camera.PreviewCallback listener) {
        Logger2.debug("ArMakeupView:removeNewFrameListener()");
        if (mNewFrameListeners.contains(listener)) {
            mNewFrameListeners.remove(listener);
        }
    }

    public void setScreenWidthHeight(int widthPixels, int heightPixels) {
        mScreenWidth = widthPixels;
        mScreenHeight = heightPixels;
    }

    /**
     * The renderer gets fresh camera info after the switch, because size, rotation and facing can
     * differ on the other camera.
     */
    public void switchCamera(int direction) {
        if (cameraManager != null) {
            cameraManager.switchCamera(direction);
            if (glRender != null) {
                glRender.setCameraInfo(cameraManager.getCameraInfo());
            }
        }
    }

    public ArMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glRender.init();
        mNewFrameListeners = new ArrayList<>();
        mFaceTrackHelper = new FaceTrackHelper(glRender, cameraManager);
        // Face results are forwarded only when a focus listener is set; the field is read for each
        // result, so the listener can be set or replaced later.
        mFaceTrackHelper.setFacetrackResultListener(new FaceTrackHelper.FaceResultListener() {
            @Override
            public final void onFaceTrackResult(FaceResult result, CameraManager manager) {
                if (mOnFocusListener != null) {
                    mOnFocusListener.onFocus(result, manager);
                }
            }
        });
        cameraManager.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public final void onPreviewFrame(byte[] data, Camera camera) {
                // Face tracking sees each frame before the extra listeners do.
                mFaceTrackHelper.faceTraceProcessor(data);
                for (Camera.PreviewCallback listener : mNewFrameListeners) {
                    if (listener != null) {
                        listener.onPreviewFrame(data, camera);
                    }
                }
            }
        });
        // GLSurfaceView requires the EGL version and the config chooser to be set before
        // setRenderer; the config asks for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(glRender);
        // In this mode frames are drawn only when requestRender is called, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public FaceTrackHelper getFaceTrackHelper() {
        return mFaceTrackHelper;
    }

    public GLRender getGlRender() {
        return glRender;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        mOnFocusListener = onFocusListener;
    }
}
