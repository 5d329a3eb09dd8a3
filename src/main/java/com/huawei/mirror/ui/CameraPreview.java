/*
 * Shows a live camera preview in this surface view and drives the camera behind it for a mirror
 * screen. Opening and closing run on worker threads that report back through MainHandler, where
 * onCameraOpened binds the surface and calls startPreview; surfaceCreated can also start preview
 * once a camera exists. One shared Camera.Parameters object is edited under lock and pushed with
 * setParameters by preview setup, zoom steps and front-flash levels alike. A frozen frame comes
 * from a one-shot preview callback and becomes a mirrored JPEG plus a media-store row in snapshot
 * or permissionSnapshot, while fetchFrame streams raw frames to a single file through
 * SaveYuvThread.
 */
package com.huawei.mirror.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.huawei.android.cover.HallStateEx;
import com.huawei.android.cover.IHallCallbackEx;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.R;
import com.huawei.mirror.sound.ShutterSound;
import com.huawei.mirror.util.FileUtil;
import com.huawei.mirror.util.JpegNameUtil;
import com.huawei.mirror.util.ReflectClass;
import com.huawei.mirror.util.SnapshotService;
import com.huawei.mirror.util.Util;
import com.huawei.mirror.util.ZoomFromPref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SurfaceHolder.Callback so the surface's life drives the camera: creation binds and
 * starts preview, destruction closes the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, SnapshotService {
    private static final String TAG = "CameraPreview";

    /**
     * delay between two zoom steps, in ms.
     */
    private static final int DELAY_TIME = 10;

    /**
     * Width-to-height ratio of an 18:9 screen; used for the screen check and, on fold products, as
     * the exact preview ratio sought.
     */
    private static final double EIGHTEEN_TO_NINE = 2.0;
    /**
     * Preferred preview ratio; setMaxPreviewSize takes the largest size within
     * PREVIEW_RATIO_TOLERANCE of it, e.g. 1920x1080 gives 1.778, a difference of 0 from 16/9.
     */
    private static final double ASPECT_RATIO = 16.0 / 9.0;
    private static final double PREVIEW_RATIO_TOLERANCE = 0.05;

    /**
     * Parameter keys written to or read from the camera's Camera.Parameters; the driver decides
     * what each accepts.
     */
    private static final String KEY_MIRROR_SUPPORTED = "face-mirror-supported";
    private static final String KEY_HW_FRONT_FLASHLEVEL = "front_flash_level";
    private static final String KEY_HW_FRONT_FLASHLEVEL_SUPPORTED = "front_flash_adjust_supported";
    private static final String KEY_HW_FRONT_FLASHLEVEL_SUPPORT_VALUES = "front_flash_supports";
    private static final String KEY_MIRROR_POINT = "face-mirror-point";

    private static final String KEY_DRAG_SUPPORTED = "hw_mirror_zoom_drag_supported";
    /**
     * 0 is back camera, 1 is front camera.
     */
    private static int defaultCameraId = 1;

    private static final int INVALID_VALUE = -1;

    private static final String MIRROR_SUPPORTED = "1";

    private static final float OFFSET_DELTA_RATIO = 1.0f;

    private static final String FLOW = "[FLOW]";

    private static final int THOUSAND = 1000;
    private static final int SIXTEEN = 16;
    /**
     * Zoom-ratio threshold compared with getZoomRatios values, which are in hundredths, so 150
     * means 1.5x; above it setZoom locks exposure and white balance while the slide is open.
     */
    private static final int LOCK_AE_AW_ZOOM = 150;

    /**
     * Horizontal scale factor used by mirrorJpeg to flip front-camera pictures left to right.
     */
    private static final int LEFT_DIRECTION = -1;

    /**
     * Single file that SaveYuvThread writes raw frames into; each fetchFrame overwrites it.
     */
    private static final String STORAGE_PATH = Environment.getExternalStoragePublicDirectory
        (Environment.DIRECTORY_DCIM).toString() + File.separator + "captureFrame";

    /**
     * Ends with a separator, so saveYuv and newImage append the file name directly.
     */
    private static final String YUV_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).toString() + File.separator + "Camera" + File.separator;

    private static final int BYTE_SIZE = 1024;
    private static final int CONTENT_SIZE = 6;
    private static final int EIGHT = 8;
    private static final int HUNDRED = 100;
    private static final float DOUBLE = 2.0f;
    /**
     * Number of callback buffers prepareQueue allocates and the number of frames SaveYuvThread
     * writes before stopping.
     */
    private static final int FRAME_NUM = 50;

    /**
     * Resolved reflectively once in the static block and left null if the class or method is
     * absent; setFor18To9Phone treats a null result as no notch.
     */
    private static Method hasNotchInScreen;

    /**
     * Portrait fallback size used by ZoomPoint.toDefault when the view has not been laid out yet.
     */
    private static final int NUMBER_1920 = 1920;

    private static final int NUMBER_1080 = 1080;

    /**
     * default constructor.
     *
     * @param context context
     * @param attrs   attribute set
     */
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering here makes surfaceCreated and surfaceDestroyed drive preview start and
        // camera close.
        getHolder().addCallback(this);
    }

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private boolean isPreviewing;
    /**
     * Pre-sized frame buffers for fetchFrame; the preview callback hands them back to the camera
     * one per frame and clears the rest when capture stops.
     */
    private Queue<byte[]> bufferQueue = new LinkedList<>();
    private CameraPreviewCallback previewCallback;
    private int displayOrientation;
    /**
     * Fetched once per camera and reused; every change is made on this object and pushed with
     * setParameters, so edits accumulate across calls.
     */
    private Camera.Parameters parameters;
    private Matrix matrix;
    private List<Integer> zoomRatios;
    /**
     * Target zoom index; setZoomRunnable steps lastZoomValue toward it one index per run.
     */
    private int zoomValue;
    private int lastZoomValue;
    private ZoomFromPref zoomFromPref;
    private CameraStartUpThread cameraStartupThread;
    private CameraCloseThread cameraCloseThread;
    /**
     * Last frame delivered by the one-shot callback; cleared at each startPreview so snapshot
     * cannot save a stale frame from an earlier preview.
     */
    private byte[] oneShotFrame;
    private int previewWidth;
    private int previewHeight;

    /**
     * Reference kept by backupFrame for a later permissionSnapshot, which clears it after use.
     */
    private byte[] backUpShotFrame;
    /**
     * Fed to Util.getJpegRotation in mirrorJpeg; freezePreview resets it to 0.
     */
    private int currentOrientation;

    private SaveYuvThread saveYuvThread;
    /**
     * Index of the last entry in frontFlashLevelRatios and the currently chosen index; both stay
     * -1 until a level list is parsed, and a step of -1 means no level has been chosen.
     */
    private int frontFlashLevelMaxIndex = INVALID_VALUE;
    private int currentFlashLightStep = INVALID_VALUE;
    private List<String> supportedFlashModes;
    private List<String> frontFlashLevelRatios;
    private boolean isFrontFlashSupported = false;
    private boolean isFrontFlashAdjustSupported = false;

    /**
     * When set, the next one-shot frame is stored but the preview keeps running and no frozen
     * event is sent.
     */
    private boolean isCancelFrozen;
    private boolean isWaitingFrozen = false;

    /**
     * Makes the first preview after construction or after each close load zoom from preferences;
     * later preview starts keep zoomValue.
     */
    private boolean isFirstInit = true;
    private ZoomPoint zoomPoint;
    private boolean isDragSupport = true;

    /**
     * Guards edits to the shared parameters object together with the setParameters call that sends
     * them.
     */
    private final Object lock = new Object();
    /**
     * Pending delayed close scheduled on timerForClose; any open or close call cancels it first.
     */
    private TimerTask taskClose;
    /**
     * Tracks whether the slide over the front camera is open; setZoom only locks exposure and
     * white balance while it is.
     */
    private boolean hasSlideOpened = false;
    private HallCallback hallStateCallback;
    private ReflectClass coverManagerEx;
    private Object defaultCoverManagerEx;
    private Object receiverCamera;

    private Handler mainHandler = new MainHandler();
    private Timer timerForClose = new Timer();

    /**
     * Receives frames while fetchFrame runs. While spare buffers remain, each frame goes to
     * SaveYuvThread and one more buffer is returned to the camera, which writes into these same
     * arrays. With FRAME_NUM 50, captureFrame queues the first buffer, frames 1 to 49 each queue
     * one more, and frame 50 arrives with the queue empty, so it is saved and the callback is
     * detached.
     */
    private Camera.PreviewCallback cameraPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, @NonNull Camera camera) {
            if (!bufferQueue.isEmpty() && saveYuvThread != null) {
                saveYuvThread.addDataToQueue(bytes);
                // the purpose of the camera system logic is to use the same memory, do not copy
                camera.addCallbackBuffer(bufferQueue.poll());
                return;
            }
            if (saveYuvThread != null) {
                saveYuvThread.addDataToQueue(bytes);
            }
            if (!bufferQueue.isEmpty()) {
                bufferQueue.clear();
            }
            // Detaching stops further frames, so the writer never sees more than the buffers
            // provided.
            camera.setPreviewCallbackWithBuffer(null);
            camera.addCallbackBuffer(null);
        }
    };

    /**
     * Fires once after freezePreview arms it. The frame is kept in every case; unless
     * cancelFroozen was called meanwhile, preview stops, listeners learn the view is frozen and
     * the waiting flag drops. The cancel flag is reset either way, so it affects only one freeze.
     */
    private Camera.PreviewCallback oneShotPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            oneShotFrame = bytes;
            if (!isCancelFrozen) {
                stopPreview();
                if (previewCallback != null) {
                    previewCallback.onPreviewFrozen(true);
                }
                LogUtil.d(TAG, "isWaitingFrozen to false");
                isWaitingFrozen = false;
            }
            isCancelFrozen = false;
        }
    };

    /**
     * Moves zoom one index per run toward zoomValue and reposts itself every DELAY_TIME ms, so a
     * jump from 3 to 6 is sent as 4, 5 and 6 over three runs. When already at the target it
     * resends the same zoom with a fresh mirror point, which is how a moved zoom point takes
     * effect without changing zoom.
     */
    private Runnable setZoomRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera == null || parameters == null) {
                return;
            }
            Log.v(TAG, String.format(Locale.ENGLISH, FLOW + " ZoomValue: %d , set(%f , %f )",
                    zoomValue, zoomPoint.pointX, zoomPoint.pointY));
            // Reads the zoom stored in the shared parameters object, which the previous step set,
            // not a value queried from the device.
            lastZoomValue = parameters.getZoom();
            if (lastZoomValue == zoomValue) {
                synchronized (lock) {
                    setZoom(parameters, zoomValue);
                    // Equal indices give a step ratio of 1, so the point is only re-sent, except
                    // when toCenter has asked for the raw point.
                    parameters.set(KEY_MIRROR_POINT, zoomPoint.getPoint(zoomValue,
                            lastZoomValue));
                    if (setParameters(parameters)) {
                        return;
                    }
                }
                return;
            }
            int tempZoom;
            if (zoomValue > lastZoomValue) {
                tempZoom = lastZoomValue + 1;
            } else {
                tempZoom = lastZoomValue - 1;
            }
            synchronized (lock) {
                setZoom(parameters, tempZoom);
                // The point is computed against the zoom before this step, so each step shifts the
                // focus point by that single step's ratio.
                parameters.set(KEY_MIRROR_POINT, zoomPoint.getPoint(tempZoom, lastZoomValue));
                // A rejected push has already begun finishing the activity, so stepping stops
                // here.
                if (!setParameters(parameters)) {
                    return;
                }
            }
            if (tempZoom != zoomValue) {
                postDelayed(setZoomRunnable, DELAY_TIME);
            }
        }
    };

    /**
     * Sorts by area, largest first, e.g. 1920x1080 (2073600) before 1280x720 (921600).
     */
    private Comparator<Camera.Size> sizeComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            return size2.width * size2.height - size1.width * size1.height;
        }
    };

    static {
        try {
            hasNotchInScreen = Class.forName("com.huawei.android.util.HwNotchSizeUtil")
                    .getDeclaredMethod("hasNotchInScreen");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, Util.getExceptionMessage(e));
        } catch (NoSuchMethodException e) {
            Log.e(TAG, Util.getExceptionMessage(e));
        }
    }

    /**
     * start a thread to open camera, because open camera will block ui sometimes.
     */
    public void startCameraStartUpThread() {
        Log.d(TAG, "startCameraStartUpThread:" + cameraStartupThread);
        if (cameraStartupThread != null) {
            return;
        }
        cameraStartupThread = new CameraStartUpThread();
        cameraStartupThread.start();
    }

    /**
     * Opens the camera off the UI thread and posts MESSAGE_ON_CAMERA_OPENED. If a camera already
     * exists it only re-posts that message when preview is not running. It opens camera 0 on a
     * single-camera device, otherwise camera 1, and after posting it probes front-flash support on
     * this thread.
     */
    private class CameraStartUpThread extends Thread {
        private boolean isCancel;

        /**
         * Drops a pending opened message and flags the thread; the flag is checked only after
         * Camera.open returns, so an open already under way still completes and stays in camera.
         */
        public void cancel() {
            isCancel = true;
            mainHandler.removeMessages(MainHandler.MESSAGE_ON_CAMERA_OPENED);
            interrupt();
        }

        @Override
        public void run() {
            Log.d(TAG, "CameraStartUpThread: run camera :" + camera);
            if (camera != null) {
                if (!isPreviewing) {
                    mainHandler.sendEmptyMessage(MainHandler.MESSAGE_ON_CAMERA_OPENED);
                }
                cameraStartupThread = null;
                return;

            }
            Log.v(TAG, FLOW + "openCamera");
            try {
                // Picks the camera before opening; every later mirror decision reads this value.
                defaultCameraId = Camera.getNumberOfCameras() == 1 ? 0 : 1;
                camera = Camera.open(defaultCameraId);
            } catch (RuntimeException ex) {
                Log.e(TAG, "Fail to connect to camera service");
            }
            // Covers both an open that threw and one that returned nothing; the main thread then
            // shows the error dialog.
            if (camera == null) {
                mainHandler.sendEmptyMessage(MainHandler.MESSAGE_ERROR);
                Log.d(TAG, "CameraStartUpThread: run error camera is null");
                cameraStartupThread = null;
                return;
            }
            if (isCancel) {
                cameraStartupThread = null;
                Log.d(TAG, "CameraStartUpThread: run cancelled");
                return;
            }
            mainHandler.sendEmptyMessage(MainHandler.MESSAGE_ON_CAMERA_OPENED);

            // Probing runs after the opened message is posted; getFrontFlashSupported fills
            // parameters itself if startPreview has not done so yet.
            isFrontFlashSupported = getFrontFlashSupported();
            if (isFrontFlashSupported) {
                getSupportedFlashRatios();
            }
            cameraStartupThread = null;
            Log.d(TAG, "CameraStartUpThread: run finish");
        }
    }

    private void startCameraCloseThread() {
        Log.d(TAG, "startCameraCloseThread:" + cameraCloseThread);
        if (cameraCloseThread != null) {
            return;
        }
        cameraCloseThread = new CameraCloseThread();
        cameraCloseThread.start();
    }

    /**
     * Stops preview, releases the camera, drops the hall callback and clears camera, then sets
     * isFirstInit so the next preview reloads zoom from preferences.
     */
    private class CameraCloseThread extends Thread {
        private boolean isCancel;

        /**
         * Removes a pending closed message and interrupts; the flag is not consulted by run.
         */
        public void cancel() {
            isCancel = true;
            mainHandler.removeMessages(MainHandler.MESSAGE_ON_CAMERA_CLOSED);
            interrupt();
        }

        @Override
        public void run() {
            Log.d(TAG, "CameraStartUpThread: run camera :" + camera);
            if (camera == null) {
                cameraCloseThread = null;
                return;
            }
            Log.v(TAG, FLOW + "closeCamera");
            if (isPreviewing) {
                stopPreview();
            }
            camera.release();
            unRegister();
            camera = null;
            mainHandler.sendEmptyMessage(MainHandler.MESSAGE_ON_CAMERA_CLOSED);
            isFirstInit = true;
            cameraCloseThread = null;
            Log.d(TAG, "CameraCloseThread: run finish");
        }
    }

    /**
     * Created on the view's thread, so worker threads use it to run results there: an error shows
     * the dialog and an open runs onCameraOpened.
     */
    private class MainHandler extends Handler {
        public static final int MESSAGE_ERROR = 0;
        public static final int MESSAGE_ON_CAMERA_OPENED = 1;
        public static final int MESSAGE_ON_CAMERA_CLOSED = 2;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ERROR:
                    onCameraError();
                    break;
                case MESSAGE_ON_CAMERA_OPENED:
                    onCameraOpened();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The context must be an Activity; showing after its state is saved throws
     * IllegalStateException, which is only logged.
     */
    private void onCameraError() {
        try {
            Activity activity = (Activity) getContext();
            if (activity != null) {
                new ErrorDialogFragment().show(activity.getFragmentManager(), null);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Illegal state for camera");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.v(TAG, FLOW + "CameraTextureDisplay surfaceCreated");
        this.surfaceHolder = surfaceHolder;
        setHolder();
        if (!isPreviewing) {
            startPreview();
        }
    }

    /**
     * Needs both an open camera and a live surface, so whichever of camera open and surfaceCreated
     * comes last starts preview. It backs off while a close is running, registers for slide events
     * and reads the slide state first so setZoom sees it.
     */
    private void onCameraOpened() {
        Log.d(TAG, "onCameraOpened");
        if (cameraCloseThread != null) {
            Log.w(TAG, "onCameraOpened close is continue");
            return;
        }
        if (camera == null || surfaceHolder == null) {
            Log.w(TAG, "onCameraOpened surface holder not ready ");
            return;
        }
        setHolder();
        register();
        hasSlideOpened = !isFrontCameraCoveredBySlideHall();
        synchronized (lock) {
            startPreview();
        }
    }

    /**
     * Reads the slide sensor through reflection and compares string forms of the two states; when
     * any lookup yields null the camera counts as not covered, so hasSlideOpened becomes true.
     */
    private boolean isFrontCameraCoveredBySlideHall() {
        final String hallStateEx = "com.huawei.android.cover.HallStateEx";
        ReflectClass HallStateEx = new ReflectClass(hallStateEx);
        Object slideHallClose = HallStateEx.getStaticField("SLIDE_HALL_CLOSE");
        Object typeHallSlide = HallStateEx.getStaticField("TYPE_HALL_SLIDE");
        Object currentState = new ReflectClass("com.huawei.android.cover.CoverManagerEx").invokeS(
                "getHallState", typeHallSlide);
        if (slideHallClose == null || currentState == null) {
            return false;
        }
        return String.valueOf(slideHallClose).equals(String.valueOf(currentState));
    }

    /**
     * Registers HallCallback through reflection and keeps the reflected objects for unRegister; a
     * null result (reflection failed) or false is only logged.
     */
    private void register() {
        hallStateCallback = new HallCallback();
        coverManagerEx = new ReflectClass("com.huawei.android.cover.CoverManagerEx");
        defaultCoverManagerEx = coverManagerEx.invokeS("getDefault");
        receiverCamera = coverManagerEx.getStaticField("HALL_STATE_RECEIVER_CAMERA");
        Log.d(TAG, "receiverCamera = " + receiverCamera);
        Boolean result = (Boolean) coverManagerEx.invoke(defaultCoverManagerEx,
                "registerHallCallback", receiverCamera, 1, hallStateCallback);
        Log.d(TAG, "CoverManager register " + hallStateCallback.toString() + "with result " + result);
        if (result == null) {
            Log.w(TAG, "registerHallCallback fail!");
            return;
        }
        if (!result) {
            Log.w(TAG, "registerHallCallback fail!");
        }
    }

    /**
     * Skips when register never resolved its reflected objects, so calling it without a prior
     * register does nothing.
     */
    private void unRegister() {
        if (coverManagerEx == null || defaultCoverManagerEx == null || receiverCamera == null) {
            Log.d(TAG, "Reflect error,just return");
            return;
        }
        Boolean result = (Boolean) coverManagerEx.invoke(defaultCoverManagerEx,
                "unRegisterHallCallback", 1, hallStateCallback);
        Log.d(TAG, "CoverManager unRegister " + hallStateCallback.toString() + "with result " + result);
    }

    /**
     * Reacts to slide sensor changes. On open it re-applies the current zoom so the exposure lock
     * rule is re-evaluated; this only edits the shared parameters, and the change reaches the
     * camera with the next setParameters.
     */
    class HallCallback extends IHallCallbackEx {
        HallCallback() {
            Log.d(TAG, "HallCallback is registering");
        }

        @Override
        public void onStateChange(@NonNull HallStateEx state) {
            switch (state.state) {
                // slide hall open
                case 2:
                    hasSlideOpened = true;
                    setZoom(parameters, zoomValue);
                    Log.d(TAG, "SLIDE_HALL_OPEN");
                    break;
                // slide hall close
                case 0:
                    Log.d(TAG, "SLIDE_HALL_CLOSE");
                    hasSlideOpened = false;
                    break;
                default:
                    Log.d(TAG, "default");
                    break;
            }
        }
    }

    public boolean isFrontFlashAdjustSupported() {
        return isFrontFlashAdjustSupported;
    }

    /**
     * StringTokenizer skips empty tokens, so "1,,3" gives [1, 3]; null input gives null.
     */
    private List<String> split(String text, String pattern) {
        if (text == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(text, pattern);
        ArrayList<String> list = new ArrayList<>();
        while (st.hasMoreElements()) {
            list.add(st.nextToken());
        }
        return list;
    }

    /**
     * Parses the comma-separated level list; for "10,20,30" the max index becomes 2 and the step
     * is reset to -1, meaning no level chosen. Adjustment is enabled only when the driver reports
     * "true".
     */
    private void getSupportedFlashRatios() {
        String frontFlashLevel = parameters.get(KEY_HW_FRONT_FLASHLEVEL_SUPPORT_VALUES);
        if (frontFlashLevel == null || frontFlashLevel.isEmpty()) {
            Log.i(TAG, "getFrontFlashLevelRatios frontFlashLevel is null");
            return;
        }
        frontFlashLevelRatios = split(frontFlashLevel, ",");
        if (frontFlashLevelRatios == null || frontFlashLevelRatios.isEmpty()) {
            return;
        }
        currentFlashLightStep = INVALID_VALUE;
        frontFlashLevelMaxIndex = frontFlashLevelRatios.size() - 1;

        for (int i = 0, size = frontFlashLevelRatios.size(); i < size; i++) {
            Log.e(TAG, "supported value is:" + frontFlashLevelRatios.get(i));
        }
        String frontFlashLevelSupported = parameters.get(KEY_HW_FRONT_FLASHLEVEL_SUPPORTED);
        if ("true".equals(frontFlashLevelSupported)) {
            isFrontFlashAdjustSupported = true;
        }
    }

    /**
     * judge whether support adjustable front flash level.
     *
     * @return result
     */
    public boolean getFrontFlashSupported() {
        if (parameters == null) {
            try {
                parameters = camera.getParameters();
            } catch (RuntimeException ex) {
                Log.e(TAG, "Fail to connect to camera service");
            }
        }
        if (parameters == null) {
            return false;
        }
        supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes == null
                || !supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                || !supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            return false;
        }
        String adjustSupported = parameters.get(KEY_HW_FRONT_FLASHLEVEL_SUPPORTED);
        String flashLevel = parameters.get(KEY_HW_FRONT_FLASHLEVEL_SUPPORT_VALUES);
        return "true".equals(adjustSupported) && flashLevel != null && !flashLevel.isEmpty();
    }

    /**
     * set front flash mode.
     *
     * @param open is open flash
     */
    public void setFlashMode(boolean open) {
        if (!isFrontFlashAdjustSupported || !isFrontFlashSupported || parameters == null || camera == null) {
            return;
        }
        if (isFlashOn() == open) {
            return;
        }
        synchronized (lock) {
            if (open) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            setParameters(parameters);
        }
    }

    /**
     * has been the top or bottom value.
     *
     * @param up up flag
     * @return result
     */
    public boolean isTheTopValue(boolean up) {
        return up ? currentFlashLightStep == frontFlashLevelMaxIndex : currentFlashLightStep == 0;
    }

    /**
     * set flash value.
     *
     * @param up up flag
     */
    public void setFlashValue(boolean up) {
        if (up) {
            if (currentFlashLightStep <= 0) {
                setFlashMode(true);
            }
            if (currentFlashLightStep == frontFlashLevelMaxIndex) {
                return;
            }
            currentFlashLightStep++;
            if (currentFlashLightStep >= frontFlashLevelMaxIndex) {
                currentFlashLightStep = frontFlashLevelMaxIndex;
            }
            setFrontFlashLevel(currentFlashLightStep);
        } else {
            if (currentFlashLightStep == 0) {
                return;
            }
            currentFlashLightStep--;
            if (currentFlashLightStep <= 0) {
                currentFlashLightStep = 0;
            }
            setFrontFlashLevel(currentFlashLightStep);
        }
    }

    /**
     * set to middle level.
     */
    public void setFlashLevelToMiddle() {
        currentFlashLightStep = (int) (frontFlashLevelMaxIndex / DOUBLE);
        setFrontFlashLevel(currentFlashLightStep);
    }

    /**
     * Reads the local parameters object, so it reflects the last mode set here rather than
     * querying the device.
     */
    public boolean isFlashOn() {
        return parameters != null && camera != null && parameters.getFlashMode() != null
            && parameters.getFlashMode().equalsIgnoreCase(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * Out-of-range levels and an unparsed list are ignored; the level string is sent exactly as
     * the driver listed it.
     */
    private void setFrontFlashLevel(int level) {
        if (frontFlashLevelRatios == null || !isFrontFlashAdjustSupported || level < 0
            || level >= frontFlashLevelRatios.size()) {
            return;
        }
        String currentValue = frontFlashLevelRatios.get(level);
        Log.e(TAG, "set current value:" + currentValue);
        synchronized (lock) {
            parameters.set(KEY_HW_FRONT_FLASHLEVEL, currentValue);
            if (!setParameters(parameters)) {
                return;
            }
        }
    }

    /**
     * Cancels then joins, so the caller blocks until the open attempt ends; the field is copied
     * first because the thread clears it itself.
     */
    private void waitCameraStartUpThreadDone() {
        Log.d(TAG, "waitCameraStartUpThreadDone : " + cameraStartupThread);
        CameraStartUpThread startUpThread = cameraStartupThread;
        if (startUpThread != null) {
            try {
                startUpThread.cancel();
                startUpThread.join();
                Log.d(TAG, "waitCameraStartUpThreadDone cameraStartupThread joined");
                cameraStartupThread = null;
            } catch (InterruptedException e) {
                Log.e(TAG, "waitCameraStartUpThreadDone got InterruptedException");
            }
        }
        Log.d(TAG, "waitCameraStartUpThreadDone : DONE");
    }

    /**
     * Same cancel-and-join pattern for the close thread, so openCamera never starts an open while
     * a release is in progress.
     */
    private void waitCameraCloseThreadDone() {
        Log.d(TAG, "waitCameraCloseThreadDone : " + cameraCloseThread);
        CameraCloseThread startUpThread = cameraCloseThread;
        if (startUpThread != null) {
            try {
                startUpThread.cancel();
                startUpThread.join();
                Log.d(TAG, "waitCameraStartUpThreadDone cameraCloseThread joined");
                cameraCloseThread = null;
            } catch (InterruptedException e) {
                Log.e(TAG, "waitCameraCloseThreadDone got InterruptedException");
            }
        }
        Log.d(TAG, "waitCameraCloseThreadDone : DONE");
    }

    /**
     * Any failure, including a missing camera, is logged rather than thrown.
     */
    private void setHolder() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException ex) {
            Log.e(TAG, Util.getExceptionMessage(ex));
        } catch (Exception ex) {
            Log.e(TAG, "surfaceCreated:setPreviewDisplay error:" + Util.getExceptionMessage(ex));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.v(TAG, FLOW + "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.v(TAG, FLOW + "surfaceDestroyed");
        this.surfaceHolder = null;
        closeCamera();
    }

    /**
     * start preview.
     */
    public void startPreview() {
        Log.e(TAG, "startPreview: Enter");
        if (isPreviewing()) {
            return;
        }
        if (cameraCloseThread != null) {
            Log.e(TAG, "camera is closing when start preview");
            return;
        }
        // Clears the previous frozen frame so snapshot cannot save it after preview resumes.
        oneShotFrame = null;
        Log.v(TAG, FLOW + "startPreview begin");
        if (camera == null) {
            zoomValue = getZoomFromPref();
            Log.e(TAG, "camera is null when start preview");
            return;
        }
        // Disarms any pending freeze so the first new frame is not taken as a frozen picture.
        camera.setOneShotPreviewCallback(null);
        if (parameters == null) {
            try {
                parameters = camera.getParameters();
            } catch (RuntimeException ex) {
                Log.e(TAG, "Fail to connect to camera service");
                return;
            }
        }
        if (parameters == null) {
            return;
        }
        setParameter();
        if (!setDisplayOrientation(displayOrientation)) {
            return;
        }
        // A rejected push has begun finishing the activity, so preview is not started.
        if (!setParameters(parameters)) {
            return;
        }
        if (previewCallback != null) {
            previewCallback.onPreviewStarted(parameters);
        }
        try {
            camera.startPreview();
        } catch (RuntimeException ex) {
            Log.e(TAG, "RuntimeException:" + Util.getExceptionMessage(ex));
        } catch (Exception ex) {
            Log.e(TAG, "start preview got an exception:" + Util.getExceptionMessage(ex));
        }
        // Marked as previewing even if startPreview threw, since that exception is only logged.
        isPreviewing = true;
        // These settings are pushed in a second setParameters after preview is running.
        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        parameters.setMeteringAreas(null);
        parameters.set("scalado-face-detection", "on");
        if (!setParameters(parameters)) {
            return;
        }
        Log.v(TAG, FLOW + "startPreview end");
    }

    /**
     * Applies focus mode, drag support, zoom, preview size and mirror flags to the shared
     * parameters, then computes displayOrientation for the camera chosen at open. Nothing reaches
     * the device until startPreview calls setParameters.
     */
    private void setParameter() {
        // set preview focus mode.
        if (parameters.getSupportedFocusModes() != null &&
                parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // check whether service support drag.
        String dragSupported = parameters.get(KEY_DRAG_SUPPORTED);
        // Once false, drag support stays false for the view's life; no path sets it back.
        if (dragSupported == null || "false".equals(dragSupported)) {
            Log.i(TAG, "do not support drag!");
            isDragSupport = false;
        }
        zoomRatios = parameters.getZoomRatios();
        if (zoomPoint == null) {
            zoomPoint = new ZoomPoint(0, 0);
        }
        // Each preview start puts the zoom point back at the view center.
        zoomPoint.toDefault();
        if (isFirstInit) {
            isFirstInit = false;
            zoomValue = getZoomFromPref();
        }
        parameters.setZoom(zoomValue);
        // Always unlocks here; setZoom relocks later when zoom and slide state call for it.
        unlockAeAwb(parameters);
        lastZoomValue = zoomValue;

        setMaxPreviewSize();
        Log.v(TAG, String.format(Locale.ENGLISH, FLOW + " set( %s, %s)", KEY_MIRROR_SUPPORTED, MIRROR_SUPPORTED));
        parameters.set(KEY_MIRROR_SUPPORTED, MIRROR_SUPPORTED);
        parameters.set("recording-hint", "false");
        if (getContext() instanceof Activity) {
            displayOrientation = Util.getCameraDisplayOrientation((Activity) getContext(), defaultCameraId);
        }
    }

    /**
     * Indices past the ratio list are ignored. With the slide open, a ratio of 200 (2x) locks
     * exposure and white balance, while 120 unlocks them.
     */
    private void setZoom(Camera.Parameters parameters, int zoomValue) {
        if (zoomRatios.size() <= zoomValue) {
            return;
        }
        parameters.setZoom(zoomValue);
        if (zoomRatios.get(zoomValue) > LOCK_AE_AW_ZOOM && hasSlideOpened) {
            lockAeAwb(parameters);
        } else {
            unlockAeAwb(parameters);
        }
    }

    /**
     * Requires setZoomFromPref to have been called before the first preview.
     */
    private int getZoomFromPref() {
        return zoomFromPref.getZoomFromPref();
    }

    /**
     * open camera.
     */
    public void openCamera() {
        Log.d(TAG, "openCamera");
        if (taskClose != null) {
            Log.d(TAG, "closeCamera task run");
            taskClose.cancel();
            taskClose = null;
            timerForClose.purge();
        }
        waitCameraCloseThreadDone();
        startCameraStartUpThread();
    }

    public void cancelDelayClosed() {
        if (taskClose != null) {
            Log.d(TAG, "closeCameraDelay cancel previous task");
            taskClose.cancel();
            taskClose = null;
            timerForClose.purge();
        }
    }

    /**
     * close camera with delay time.
     *
     * @param milliSecond milliSecond
     */
    public void closeCameraDelay(long milliSecond) {
        if (taskClose != null) {
            Log.d(TAG, "closeCameraDelay cancel previous task");
            taskClose.cancel();
            taskClose = null;
            timerForClose.purge();
        }
        taskClose = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "closeCameraDelay task run");
                closeCamera();
            }
        };
        timerForClose.schedule(taskClose, milliSecond);
    }

    /**
     * close camera.
     */
    public void closeCamera() {
        if (taskClose != null) {
            Log.d(TAG, "closeCamera task run");
            taskClose.cancel();
            taskClose = null;
            timerForClose.purge();
        }
        Log.d(TAG, "closeCamera");
        waitCameraStartUpThreadDone();
        startCameraCloseThread();
    }

    public void setCallback(CameraPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public boolean isPreviewing() {
        return isPreviewing;
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    /**
     * Leaves a frozen picture: the preview runs again at the given zoom (a negative zoom keeps the
     * current one).
     */
    public void restorePreview(int zoom) {
        startPreview();
        if (previewCallback != null) {
            previewCallback.onPreviewFrozen(false);
        }
        // Zoom is only applied when preview actually restarted; setMirrorZoom animates toward it.
        if (zoom >= 0 && isPreviewing) {
            setMirrorZoom(zoom);
        }
    }

    public boolean isWaitingFrozen() {
        return isWaitingFrozen;
    }

    private void lockAeAwb(Camera.Parameters parameters) {
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(true);
        }
        if (parameters.isAutoWhiteBalanceLockSupported()) {
            parameters.setAutoWhiteBalanceLock(true);
        }
    }

    private void unlockAeAwb(Camera.Parameters parameters) {
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(false);
        }
        if (parameters.isAutoWhiteBalanceLockSupported()) {
            parameters.setAutoWhiteBalanceLock(false);
        }
    }

    /**
     * Replaces any pending zoom animation with one toward the new target, run on the view's
     * thread; returns false when no camera or parameters exist.
     */
    public boolean setMirrorZoom(int targetZoom) {
        if (camera == null || parameters == null) {
            return false;
        }
        zoomValue = targetZoom;

        removeCallbacks(setZoomRunnable);
        post(setZoomRunnable);
        return true;
    }

    /**
     * Starts from the largest size, then takes the largest one within 0.05 of 16:9, ignoring
     * orientation since ratios below 1 are inverted. For 1440x1080 the ratio 1.333 is rejected;
     * 1920x1080 gives 1.778 and is taken. An 18:9 screen may then override the choice.
     */
    private void setMaxPreviewSize() {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        if (previewSizes == null) {
            return;
        }

        Collections.sort(previewSizes, sizeComparator);
        Util.dumpPreviewSize(previewSizes);
        previewWidth = previewSizes.get(0).width;
        previewHeight = previewSizes.get(0).height;
        int size = previewSizes.size();
        Log.d(TAG, "setMaxPreviewSize: " + size);
        for (int i = 0; i < size; i++) {
            Camera.Size previewSize = previewSizes.get(i);
            if (previewSize.height != 0) {
                double supportedAspectRatio = 1.0 * previewSize.width / previewSize.height;
                Log.d(TAG, "SupportedPreviewSize: width = " + previewSize.width
                        + ", height = " + previewSize.height + ", aspect" + supportedAspectRatio);
                if (supportedAspectRatio <= 1.0) {
                    supportedAspectRatio = 1.0 / supportedAspectRatio;
                }
                if (Math.abs(supportedAspectRatio - ASPECT_RATIO) <= PREVIEW_RATIO_TOLERANCE) {
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    break;
                }
            }
        }

        setFor18To9Phone(previewSizes);
        synchronized (lock) {
            Log.d(TAG, "setMaxPreviewSize: previewWidth = " + previewWidth
                    + "previewHeight = " + previewHeight);
            parameters.setPreviewSize(previewWidth, previewHeight);
        }
    }

    /* only phones with 18:9 screen ratio use this function */
    private void setFor18To9Phone(List<Camera.Size> previewSizes) {
        boolean isEighteenToNine = isInEighteenToNineRatio(Util.getRealScreenRatio(getContext()));
        Object object = Util.methodReflect(hasNotchInScreen, null);
        // A notched screen is measured with a different screen ratio before the 18:9 check.
        boolean isHasNotchInScreen = (object != null) ? (boolean) object : false;
        if (isHasNotchInScreen) {
            isEighteenToNine = isInEighteenToNineRatio(Util.getHasNotchRealScreenRatio(getContext()));
        }
        // On other screens the 16:9 choice stands.
        if (!isEighteenToNine) {
            return;
        }
        for (int i = 0, size = previewSizes.size(); i < size; i++) {
            Camera.Size previewSize = previewSizes.get(i);
            if (previewSize.height == 0 || previewSize.width == 0) {
                continue;
            }
            double supportedAspectRatio = 1.0 * previewSize.width / previewSize.height;
            Log.d(TAG, "setMaxPreviewSize:width = " + i + "  " + previewSize.width
                    + ",setMaxPreviewSize:height" + i + "  " + previewSize.height);
            if (supportedAspectRatio <= 1.0) {
                supportedAspectRatio = 1.0 / supportedAspectRatio;
            }
            // foldScreen
            if (Util.isFoldProduct()) {
                // Fold products accept only an exact 2.0 ratio, e.g. 2160x1080, and skip sizes
                // that are merely close.
                if (Util.equal(supportedAspectRatio, EIGHTEEN_TO_NINE)) {
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    break;
                }
                continue;
            }
            // Other products accept the first, so largest, size in the 18:9 band; 1920x1080
            // (1.778, delta -0.222) is skipped.
            if (isInEighteenToNineRatio(supportedAspectRatio)) {
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
                break;
            }
        }
    }

    /**
     * Accepts ratios between 1.95 and 2.17, exclusive: 2340x1080 gives 2.167, delta 0.167, and
     * passes; 2400x1080 gives 2.222 and fails. Fold products always pass, which only matters for
     * the screen check since setFor18To9Phone handles their sizes separately.
     */
    private boolean isInEighteenToNineRatio(double aspectRatio) {
        double delta = aspectRatio - EIGHTEEN_TO_NINE;
        Log.d(TAG, "isInEighteenToNineRatio: " + delta);
        // foldScreen
        if (Util.isFoldProduct()) {
            Log.d(TAG, "isInEighteenToNineRatio: isFoldProduct!");
            return true;
        }
        return delta < 0.17 && delta > -0.05;
    }

    /**
     * stop preview.
     */
    public void stopPreview() {
        if (camera == null) {
            return;
        }
        if (isPreviewing) {
            isPreviewing = false;
            camera.stopPreview();
        }
    }

    /**
     * Maps view coordinates into the camera's coordinate space with the inverse of
     * Util.prepareMatrix. The matrix is built on first use from the view size and
     * displayOrientation at that time and never rebuilt. THOUSAND is added to each coordinate, so
     * a mapped value of -1000 becomes 0.
     */
    private PointF matrixPoint(float x, float y) {
        // Need mirror for front camera.
        if (matrix == null) {
            matrix = new Matrix();
            Matrix tmpMatrix = new Matrix();
            Util.prepareMatrix(tmpMatrix, defaultCameraId == 1,
                    displayOrientation, getWidth(), getHeight());
            tmpMatrix.invert(matrix);
        }
        float[] f = {x, y};
        matrix.mapPoints(f);
        return new PointF(f[0] + THOUSAND, f[1] + THOUSAND);
    }

    public void setZoomPoint(float x, float y) {
        zoomPoint.setPoint(x, y);
    }

    /**
     * Moves the point to the view center plus the offset and re-sends the current zoom so the
     * point is applied.
     */
    public void onZoomPointCenterOffset(float x, float y) {
        zoomPoint.toCenter(x * OFFSET_DELTA_RATIO, y * OFFSET_DELTA_RATIO);
        setMirrorZoom(zoomValue);
    }

    /**
     * Holds the zoom focus point in view pixels and turns it into the packed value the driver
     * receives under KEY_MIRROR_POINT.
     */
    private class ZoomPoint {
        private float pointX;
        private float pointY;
        private boolean isCenter;

        ZoomPoint(float x, float y) {
            pointX = x;
            pointY = y;
        }

        /**
         * Zoom index 0 resets the point to the center. Otherwise the point moves toward the center
         * by the zoom step ratio: in a 1080-wide view with pointX 200 and ratios going from 100 to
         * 200, sendX = (540 - 200) / 2 + 200 = 370. The mapped x goes in the high 16 bits, so px
         * 1370 and py 900 pack to 1370 * 65536 + 900 = 89785220.
         */
        private int getPoint(int targetZoom, int lastZoom) {
            if (targetZoom == 0) {
                toDefault();
            }
            float sendX = pointX;
            float sendY = pointY;
            // A toCenter request sends the raw point exactly once, then normal scaling resumes.
            if (isCenter) {
                isCenter = false;
            } else if (lastZoom >= 0 && lastZoom < zoomRatios.size()
                    && zoomRatios.get(lastZoom) >= Float.MIN_NORMAL) {
                float steps = (zoomRatios.get(targetZoom) * 1.0f) / zoomRatios.get(lastZoom);
                sendX = (getWidth() / 2.0f - pointX) / steps + pointX;
                sendY = (getHeight() / 2.0f - pointY) / steps + pointY;
            }
            PointF pointF = matrixPoint(sendX, sendY);
            int px = (int) pointF.x;
            int py = (int) pointF.y;

            Log.v(TAG, String.format(Locale.ENGLISH, FLOW + "(%f,%f) setZoomPoint( %d, %d)",
                    pointX, pointY, px, py));
            return (px << Short.SIZE) + py;
        }

        public void setPoint(float x, float y) {
            pointX = x;
            pointY = y;
        }

        /**
         * Zero area means the view has no size yet, so the fallback gives 540 by 960; a zero point
         * is read as invalid.
         */
        public void toDefault() {
            pointX = getWidth() / 2.0f;
            pointY = getHeight() / 2.0f;
            // this will make sure the value be not 0, since 0 means
            // invalid.
            if (pointX * pointY == 0f) {
                pointX = NUMBER_1080 / DOUBLE;
                pointY = NUMBER_1920 / DOUBLE;
            }
        }

        public void toCenter(float x, float y) {
            toDefault();
            pointX += x;
            pointY += y;
            isCenter = true;
        }
    }

    /**
     * freeze preview on the next frame.
     *
     * @param orientation orientation
     */
    public void freezePreview(int orientation) {
        Log.d(TAG, "freezePreview isPreviewing : " + isPreviewing);
        boolean shouldStopUiCallback = isPreviewing;
        resumeFroozen();
        if (shouldStopUiCallback) {
            isWaitingFrozen = true;
            Log.d(TAG, "freezePreview isWaitingFrozen to true");
            Context context = getContext().getApplicationContext();
            if (!ShutterSound.isMuted(context)) {
                ShutterSound.play(context, 0);
            }
            camera.setOneShotPreviewCallback(oneShotPreviewCallback);
            currentOrientation = 0;
        } else {
            startPreview();
            if (previewCallback != null) {
                previewCallback.onPreviewFrozen(shouldStopUiCallback);
            }
        }
    }

    /**
     * Runs only one capture at a time; saveYuvThread stays set until the writer finishes. The
     * writer starts in its constructor, then buffers are prepared and the callback attached.
     */
    public void fetchFrame() {
        if (saveYuvThread != null) {
            return;
        }
        saveYuvThread = new SaveYuvThread();
        prepareQueue();
        captureFrame();
    }

    /**
     * The first buffer is queued before the callback is set, so the camera has somewhere to write
     * the first frame.
     */
    private void captureFrame() {
        camera.addCallbackBuffer(bufferQueue.poll());
        camera.setPreviewCallbackWithBuffer(cameraPreviewCallback);
    }

    /**
     * Buffer size is width times height times bits per pixel over 8; for a 12-bit format at
     * 1920x1080 that is 3110400 bytes, and 50 buffers take 155520000 bytes.
     */
    private void prepareQueue() {
        int pixelStride = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
        Camera.Size previewSize = parameters.getPreviewSize();
        int bufferBytes = previewSize.width * previewSize.height * pixelStride / EIGHT;
        for (int i = 0; i < FRAME_NUM; i++) {
            bufferQueue.add(new byte[bufferBytes]);
        }
    }

    /**
     * Keeps a reference to the current frozen frame, not a copy, for permissionSnapshot.
     */
    public void backupFrame() {
        backUpShotFrame = oneShotFrame;
    }

    /**
     * Snapshot from the backed-up frame.
     */
    @Override
    public void permissionSnapshot() {
        // The frame is read once so clearing the field below does not affect the save thread.
        final byte[] backUpFrame = backUpShotFrame;
        if (backUpFrame == null) {
            Log.e(TAG, "these is not buffer to store!");
            return;
        }
        final String strJpegFileName = JpegNameUtil.createJpegName(System.currentTimeMillis());

        // Listeners get the name before saving starts and the file after the save attempt, even
        // when saveYuv only logged a failure.
        if (previewCallback != null) {
            previewCallback.onCapture(strJpegFileName);
        }
        new Thread() {
            @Override
            public void run() {
                saveYuv(backUpFrame, YUV_PATH, strJpegFileName);
                if (previewCallback != null) {
                    previewCallback.onCaptured(new File(YUV_PATH, strJpegFileName));
                }
            }
        }.start();

        // Cleared so one backup yields one save.
        backUpShotFrame = null;

    }

    /**
     * Snapshot from the last frozen frame.
     */
    @Override
    public void snapshot() {
        // The frozen frame is kept, so repeated calls save the same frame again under new names.
        if (oneShotFrame == null) {
            Log.e(TAG, "these is not buffer to store!");
            return;
        }
        final String strJpegFileName = JpegNameUtil.createJpegName(System.currentTimeMillis());
        final byte[] oneFrame = oneShotFrame;
        if (previewCallback != null) {
            previewCallback.onCapture(strJpegFileName);
        }
        new Thread() {
            @Override
            public void run() {
                saveYuv(oneFrame, YUV_PATH, strJpegFileName);
                if (previewCallback != null) {
                    previewCallback.onCaptured(new File(YUV_PATH, strJpegFileName));
                }
            }
        }.start();
    }

    /**
     * Interprets the frame with the current preview format and size, so it must have been captured
     * at that size. The frame is encoded to JPEG at quality 100, decoded, rotated and mirrored,
     * re-encoded to path plus name, then registered in the media store. Any exception is logged
     * and both streams are closed.
     */
    private void saveYuv(byte[] yuv, String path, String jpegFileName) {
        YuvImage image = new YuvImage(yuv, parameters.getPreviewFormat(),
                parameters.getPreviewSize().width, parameters.getPreviewSize().height, null);
        ByteArrayOutputStream stream = null;
        FileOutputStream output = null;
        try {
            stream = new ByteArrayOutputStream(BYTE_SIZE);
            FileUtil.isAvailableDirectory(path);
            String imageFilePath = path + jpegFileName;

            int w = image.getWidth();
            int h = image.getHeight();
            image.compressToJpeg(new Rect(0, 0, w, h), HUNDRED, stream);
            Bitmap bitmap = mirrorJpeg(stream.toByteArray());
            output = new FileOutputStream(imageFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, HUNDRED, output);
            newImage(getContext().getContentResolver(), path, jpegFileName, bitmap.getWidth(), bitmap.getHeight());
            recycleBitmap(bitmap);
        } catch (Exception e) {
            Log.d(TAG, "saveYuv get Exception", e);
        } finally {
            FileUtil.closeSilently(stream);
            FileUtil.closeSilently(output);
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Rotates by Util.getJpegRotation for the chosen camera and orientation, then flips the front
     * camera horizontally. createBitmap can return the source itself, so the source is recycled
     * only when a new bitmap came back.
     */
    private Bitmap mirrorJpeg(byte[] buffer) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        Matrix matrix = new Matrix();
        int degree = Util.getJpegRotation(defaultCameraId, currentOrientation);
        Log.d(TAG, "mirrorJpeg > degree:" + degree);
        matrix.postRotate(degree);
        if (defaultCameraId == 1) {
            matrix.postScale(LEFT_DIRECTION, 1);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (result != bitmap) {
            recycleBitmap(bitmap);
        }
        return result;
    }

    /**
     * Inserts six columns, matching CONTENT_SIZE; returns null when the insert fails.
     */
    private Uri newImage(ContentResolver resolver, String path, String title, int width,
            int height) {
        ContentValues contentValues = new ContentValues(CONTENT_SIZE);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
                System.currentTimeMillis());
        contentValues.put(MediaStore.Images.ImageColumns.DATA, path + title);
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, title);
        // Add display name for image.
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        contentValues.put(MediaStore.Images.ImageColumns.WIDTH, width);
        contentValues.put(MediaStore.Images.ImageColumns.HEIGHT, height);

        Uri uri = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            return uri;
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "Failed to new image" + Util.getExceptionMessage(ex));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to new image" + Util.getExceptionMessage(ex));
        }
        return uri;
    }

    public int getCurrentZoom() {
        return zoomValue;
    }

    /**
     * Clears the background over the surface; on display products that need it, addMask then
     * replaces it with the fold mask color.
     */
    public void unMask() {
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        addMask();
    }

    /**
     * Covers the surface with the help mask color, which the fold mask color replaces where
     * addMask applies.
     */
    public void mask() {
        setBackgroundColor(getResources().getColor(R.color.help_mask_color));
        addMask();
    }

    private void addMask() {
        if (Util.isNeedAddMaskForDisplayProduct()) {
            maskForFoldProduct();
        }
    }

    public void maskForFoldProduct() {
        setBackgroundColor(getResources().getColor(R.color.fold_product_mask_color));
    }

    public void removeMaskForFoldProduct() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * cancel frozen.
     */
    public void cancelFroozen() {
        // Takes effect only while a freeze is waiting; the one-shot callback resets it after the
        // next frame.
        this.isCancelFrozen = true;
    }

    private void resumeFroozen() {
        this.isCancelFrozen = false;
    }

    public boolean isDragSupport() {
        return isDragSupport;
    }

    public boolean isCameraStartUpThreadRunning() {
        return cameraStartupThread != null;
    }

    public boolean isCameraCloseThreadRunning() {
        return cameraCloseThread != null;
    }

    /**
     * Returns false and starts finishing the activity when the camera rejects the parameters; a
     * null argument sends nothing and returns true.
     */
    private boolean setParameters(Camera.Parameters parameters) {
        if (parameters != null) {
            try {
                camera.setParameters(parameters);
            } catch (IllegalStateException ex) {
                finishActivity(ex);
                return false;
            } catch (Exception ex) {
                finishActivity(ex);
                return false;
            }
        }
        return true;
    }

    private void finishActivity(Exception ex) {
        Log.w(TAG, "setParameters()" + Util.getExceptionMessage(ex));
        Util.safeFinishActivity((Activity) getContext());
    }

    /**
     * A failure here finishes the activity and makes startPreview stop before pushing parameters.
     */
    private boolean setDisplayOrientation(int orientation) {
        try {
            camera.setDisplayOrientation(orientation);
        } catch (Exception ex) {
            Log.w(TAG, "setDisplayOrientation()" + Util.getExceptionMessage(ex));
            Util.safeFinishActivity((Activity) getContext());
            return false;
        }
        return true;
    }

    /**
     * Writes queued frames in arrival order to STORAGE_PATH and stops after FRAME_NUM frames. run
     * holds this object's monitor and wait releases it, so addDataToQueue can enqueue from the
     * camera thread and wake the writer.
     */
    private class SaveYuvThread extends Thread {
        private Queue<byte[]> saveQueue = new LinkedList<>();

        private int currentCaptureNum;

        SaveYuvThread() {
            this.setName("SaveYuvThread");
            // Starts itself, so constructing it in fetchFrame is enough to begin waiting for
            // frames.
            this.start();
        }

        public synchronized void addDataToQueue(byte[] bytes) {
            saveQueue.add(bytes);
            notifyAll();
        }

        @Override
        public synchronized void run() {
            // The directory checked is the parent of STORAGE_PATH, the public DCIM folder.
            File file = new File(STORAGE_PATH);
            String directory = file.getParent();
            if (!FileUtil.isAvailableDirectory(directory)) {
                Log.e(TAG, String.format(Locale.ENGLISH, "writeFile directory is" +
                        "not available path : %s", directory));
                return;
            }
            FileOutputStream fout = null;
            long start = System.currentTimeMillis();
            try {
                fout = new FileOutputStream(STORAGE_PATH);
                while (true) {
                    if (saveQueue.isEmpty()) {
                        try {
                            // An interrupt only logs; the loop then checks the queue again.
                            wait();
                        } catch (InterruptedException e) {
                            Log.d(TAG, "wait Exception");
                        }
                    } else {
                        byte[] data = saveQueue.poll();
                        if (data == null) {
                            continue;
                        }
                        currentCaptureNum++;
                        fout.write(data);
                        if (previewCallback != null) {
                            // Progress goes out after each frame; the last call passes true with
                            // frame count 50.
                            previewCallback.onCapturing(currentCaptureNum >= FRAME_NUM, currentCaptureNum);
                        }
                        if (currentCaptureNum >= FRAME_NUM) {
                            break;
                        }
                    }
                }

            } catch (IOException ex) {
                // An I/O error deletes the partial file instead of leaving fewer frames than
                // expected.
                FileUtil.deleteFile(STORAGE_PATH);
                Log.e(TAG, String.format(Locale.ENGLISH, "writeFile path:%s " + ", got exception %s",
                        STORAGE_PATH, Util.getExceptionMessage(ex)));
            } finally {
                FileUtil.closeSilently(fout);
            }
            // Clearing the field lets fetchFrame start another capture.
            saveYuvThread = null;
            Log.v(TAG, String.format(Locale.ENGLISH, "writeFile path:%s " +
                    ", cost: %d", STORAGE_PATH, System.currentTimeMillis() - start));
        }
    }

    /**
     * Must be set before the first startPreview, because getZoomFromPref calls it without a null
     * check.
     */
    public void setZoomFromPref(ZoomFromPref fromPref) {
        this.zoomFromPref = fromPref;
    }

    /**
     * callback for preview events.
     */
    public interface CameraPreviewCallback {
        void onPreviewStarted(Camera.Parameters parameters);

        void onCapturing(boolean captured, int frameNum);

        void onCapture(String path);

        void onCaptured(File image);

        void onPreviewFrozen(boolean froze);
    }

    /**
     * error dialog fragment.
     */
    static public class ErrorDialogFragment extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
        public ErrorDialogFragment() {
            super();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = null;
            if (getActivity() == null) {
                return null;
            }
            TypedValue iconAttr = new TypedValue();
            getActivity().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, iconAttr, true);
            dialog = new AlertDialog.Builder(getActivity())
                    .setIcon(iconAttr.resourceId) // icon attr
                    .setTitle(R.string.camera_error_title)
                    .setMessage(R.string.Dialog_StartCamera_DialogContent)
                    .setNeutralButton(R.string.dialog_ok, this).setOnKeyListener(this)
                    .create();
            return dialog;
        }

        /**
         * DialogInterface.OnClickListener.
         * <p>
         * Will called when click OK on error dialog
         *
         * @param dialog  the dialog
         * @param which   which button is clicked
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    Util.safeFinishActivity(getActivity());
                    break;
                default:
                    break;
            }
        }

        /**
         * DialogInterface.OnKeyListener.
         * <p>
         * If KEY_BACK is entered, finish the camera
         *
         * @param dialog dialog
         * @param code   keycode
         * @param event event
         * @return true if the key was handled
         */
        @Override
        public boolean onKey(DialogInterface dialog, int code, KeyEvent event) {
            if (code == KeyEvent.KEYCODE_BACK) {
                Util.safeFinishActivity(getActivity());
                return true;
            }
            return false;
        }

        @Override
        public void onPause() {
            super.onPause();
            dismiss();
        }
    }
}
