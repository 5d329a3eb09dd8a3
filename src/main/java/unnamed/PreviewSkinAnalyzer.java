/*
 * Runs a camera skin-check session. Preview frames pass through flag gates to a reused background
 * task. That task checks device motion, rotates the frame into a bitmap and runs face landmark
 * detection, followed by glasses, illumination, head-turn and closed-eye checks. Any failing check
 * cancels auto capture, voices a mapped status and re-arms preview analysis by posting handler
 * message 2 after a delay. When every check passes, a timer counts down and asks the callback to
 * take photos. Each capture sequence holds two JPEG shots, which are rotated, resized and handed
 * to native processing, while a UV image feeds sunburn detection. The UI, pool and timer threads
 * share state through plain fields, and onStartCamera must run first, because every message post
 * is skipped while the handler is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Size;

import com.google.gson.Gson;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisCallback;
import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.SkinDataConversionUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.dg.illumination.JNI;
import com.huawei.dg.motion.SensorDataProvider;
import com.huawei.dg.motion.Util;
import com.huawei.dg.motion.entity.MotionResult;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.SunburnInfoBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.ObjectUtils;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PreviewSkinAnalyzer implements PreviewAndPictureAnalysisModel {
    /**
     * Milliseconds between the two shots of a capture sequence; execNextShot posts the next-shot
     * message this long after the first picture arrives.
     */
    private static final long CONTINUOUS_SHOOTING_INTERVAL = 500;
    private static final String TAG = "PreviewAndPictureAnalysisModelImpl";
    /**
     * True while the countdown timer is scheduled; startAutoTake sets it and refuses to schedule
     * again while it is set, and only destroyAutoTimer clears it.
     */
    public boolean isAutoTaking;
    /**
     * Set only when every preview check passes; cancelAutoTake clears it, and a timer tick that
     * finds it false stops the countdown by setting timerCount to -1.
     */
    public boolean isConditionOk;
    /**
     * True from takePhoto until resetAutoTake, onStartCamera or onStopCamera; while set, new
     * preview analysis, voice prompts and auto-take scheduling are all suppressed.
     */
    public boolean isTaking = false;
    public AutoTakeTimerTask autoTakeTask;
    public Timer autoTakeTimer;
    public PreviewAndPictureAnalysisCallback callback;
    public Context context;
    public boolean flashOpen = true;
    public Handler handler;
    public MessageHandlerCallback handlerCallback;
    /**
     * In-flight guard so only one preview frame is analyzed at a time; set in onPreviewCallback
     * and cleared on camera close, on a failed check or on a scheduled retry.
     */
    public boolean isSkinning = false;
    /**
     * Makes the first usable preview frame after camera open send message 0 exactly once.
     */
    public boolean isStartPreview = false;
    /**
     * Wall-clock time of the previous execNextShot call, used to measure the gap between shots.
     */
    public long lastTime;
    public SensorDataProvider mSensorDataProvider = null;
    public PreviewAnalysisTask previewTask;
    public int shootingMode;
    public boolean shotPictureProcessing;
    /**
     * Armed by handler message 2 and consumed by onPreviewCallback, so each arming lets at most
     * one frame into analysis.
     */
    public boolean skinDetect = false;
    /**
     * Capture timestamp from takePhoto; it keys the saved frames, the face match and the final
     * takePhotoCallback.
     */
    public long takeTime;
    /**
     * Countdown ticks left for the auto-take timer; the timer task constructor resets it to 1 or
     * 3, and -1 means the countdown has stopped.
     */
    public int timerCount = 2;
    /**
     * Number of pictures received in the current sequence; it is zero after resetPhotoCount and
     * selects whether another shot follows.
     */
    public int totalShootingCount;

    public PreviewSkinAnalyzer(Context context, PreviewAndPictureAnalysisCallback callback) {
        this.callback = callback;
        this.context = context;
        this.mSensorDataProvider = SensorDataProvider.getInstance(AppContext.getContext());
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onFocused(boolean isFocused) {
        Handler currentHandler;
        // After focus, message 3 (stop detection and take a picture) fires at 400 ms and message 6
        // (request the next shot) fires at 1300 ms.
        if (isFocused && (currentHandler = this.handler) != null) {
            currentHandler.sendEmptyMessageDelayed(3, 400);
            this.handler.sendEmptyMessageDelayed(6, 1300);
        }
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onCameraOpened(int curBackCameraId) {
        this.shotPictureProcessing = false;
        this.isStartPreview = false;
        Logger.i(TAG, "onPreviewCallback onCameraOpened ");
        // The stored flash preference, default false, later becomes the "light" flag that
        // onPictureTaken passes when matching the shooting mode.
        this.flashOpen = PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "isFlashOn", false);
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onCameraClosed() {
        this.skinDetect = false;
        this.isSkinning = false;
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onShutterOn() {
        if (this.handler != null) {
            // Message 5 voices status 18 after 200 ms.
            this.handler.sendEmptyMessageDelayed(5, 200L);
        }
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onUvPictureTaken(int[] stitchedYUV, Rect keyRect, int sizeStitchW, int sizeStitchH) {
        // Set before anything else, so onPreviewCallback stops starting new analysis while the UV
        // result is handled.
        this.shotPictureProcessing = true;
        // On missing input, sunburn info is recorded as failed, but the count reset and the
        // autoTakePhoto call below still run.
        if (stitchedYUV == null || keyRect == null) {
            Logger.i(TAG, "take UV image is failed!! continue skin test!!");
            reportUvCheckFailed("onUvPictureTaken");
        } else {
            Logger.i(TAG, "onUvPictureTaken   createBitmap  rgb" + System.currentTimeMillis() + ",rect=" + keyRect + ",width=" + sizeStitchW + ",height=" + sizeStitchH);
            Bitmap stitchBmp;
            int rotationAngle;
            // New-generation images use the stitch size as width and stride and rotate 180 for the
            // front camera, else 0. Older images use the key rect size and rotate 270 or 90, so a
            // 400x300 rect becomes a 300x400 bitmap.
            if (FeatureSwitch.isNewGeneration()) {
                stitchBmp = Bitmap.createBitmap(stitchedYUV, 0, sizeStitchW, sizeStitchW, sizeStitchH, Bitmap.Config.ARGB_8888);
                rotationAngle = CameraState.isFrontFacing() ? 180 : 0;
            } else {
                stitchBmp = Bitmap.createBitmap(stitchedYUV, 0, keyRect.width(), keyRect.width(), keyRect.height(), Bitmap.Config.ARGB_8888);
                rotationAngle = CameraState.isFrontFacing() ? 270 : 90;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate((float) rotationAngle);
            // The rotated, filtered bitmap supplies the pixel buffer that is passed down unchanged
            // for sunburn detection.
            Bitmap resultBitmap = Bitmap.createBitmap(stitchBmp, 0, 0, stitchBmp.getWidth(), stitchBmp.getHeight(), matrix, true);
            int[] resultBuf = new int[(resultBitmap.getWidth() * resultBitmap.getHeight())];
            resultBitmap.getPixels(resultBuf, 0, resultBitmap.getWidth(), 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
            if (CommonUtil.isStorageReady(AppContext.getContext())) {
                SkinDataConversionUtil.saveBitmapFile("_yuv", resultBitmap);
            }
            ImageUtil.setYuvBitmap(resultBitmap);
            checkUvFeature(resultBitmap, resultBuf);
            Logger.i(TAG, "onUvPictureTaken: " + System.currentTimeMillis());
        }
        // Ends the sequence whether or not the UV image was usable.
        resetPhotoCount();
        this.callback.autoTakePhoto(false, 0);
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onPictureTaken(byte[] data, Rect previewRect) {
        Logger.i(TAG, "onPictureTaken: rect = " + previewRect.height() + ";" + previewRect.width());
        // Mode matching gets the flash state, fixed camera and facing values, and the count as it
        // stood before this picture.
        Map<String, Integer> flags = new HashMap<>(3);
        flags.put("light", Integer.valueOf(this.flashOpen ? 1 : 0));
        flags.put("camera", 1);
        flags.put("facing", 0);
        int matchedMode = SkinDataConversionUtil.matchWithMode(flags, false, this.totalShootingCount, this.shootingMode);
        // Worked example: the first picture turns the count from 0 to 1, which is below 2, so the
        // next shot is scheduled and this data is handled as time 1. The second picture turns it
        // from 1 to 2 and is handled as time 2, which finishes the capture.
        this.totalShootingCount++;
        if (this.totalShootingCount < 2) {
            execNextShot();
            analysisHasTakeData(data, previewRect, matchedMode, 1);
        } else {
            analysisHasTakeData(data, previewRect, matchedMode, 2);
        }
    }

    public final void analysisHasTakeData(byte[] newData, Rect rect, int compare, int time) {
        // Assumed portrait until a decoded image shows a height no greater than its width, so a
        // square image counts as landscape.
        boolean is_portrait_pic = true;
        try {
            Logger.i(TAG, "securityAddJpgToResize  " + newData.length);
            // On dedicated devices, only front-camera images are rotated, by 180 on new generation
            // and 270 otherwise.
            if (FeatureSwitch.isDedicatedDevice()) {
                if (CameraState.isFrontFacing()) {
                    Bitmap bitmap = SafeBitmapFactory.decodeByteArraySafe(newData, 0, newData.length);
                    int netxRotateClockWise = FeatureSwitch.isNewGeneration() ? 180 : 270;
                    newData = ImageUtil.bitmap2Bytes(SkinDataConversionUtil.decodeRotatedBitmap(newData, bitmap.getWidth(), bitmap.getHeight(), netxRotateClockWise));
                    bitmap.recycle();
                }
            } else {
                Bitmap bp = SafeBitmapFactory.decodeByteArraySafe(newData, 0, newData.length);
                if (bp.getHeight() <= bp.getWidth()) {
                    is_portrait_pic = false;
                }
                // In the expanded-layout case, the image is rotated by the current phone rotation
                // whatever its shape; otherwise only landscape images are turned 90 degrees.
                if (AccountManager.getInstance().isAGExpand(CastUtils.cast(this.context, Activity.class))) {
                    newData = BitmapRotateUtil.rotateToBytes(bp, getPhoneRotation(is_portrait_pic));
                } else if (!is_portrait_pic) {
                    Logger.i(TAG, "The picture needs to be rotated 90 degrees when it is horizontal!");
                    newData = BitmapRotateUtil.rotateToBytes(bp, 90.0f);
                }
                bp.recycle();
            }
            Logger.i(TAG, "start securityAddJpgToResize");
            // The resized JPEG replaces newData, so the native setPicture call, the decode, the
            // save and the matching below all use the resized bytes.
            newData = SkinProcessJNI.resizeJpg(newData, newData.length);
            Logger.i(TAG, "addition  " + compare);
            Logger.i(TAG, "securityAddJpgToResize  " + newData.length);
            SkinProcessJNI.setPicture(newData, newData.length, compare);
        } catch (NullPointerException exception) {
            Logger.e(TAG, "analysisHasTakeData failed", exception);
        }
        Logger.i(TAG, "TAKE TIME = " + this.takeTime);
        // A half-scale copy serves for display and face matching, while the full resized JPEG is
        // what gets saved.
        Bitmap pictureBitmap = SafeBitmapFactory.decodeByteArraySafe(newData, 0, newData.length);
        Bitmap newImage = CameraUtil.getInstance().scaleBitmap(pictureBitmap, 0.5f);
        Logger.i(TAG, "getCompareResult newImage  " + newData.length);
        SkinDataConversionUtil.saveFrameImage(time, this.takeTime, newData);
        this.shotPictureProcessing = true;
        Logger.i(TAG, Integer.valueOf(time));
        // Time 1 is the first shot, which is stored as the torch bitmap and matched for secondary
        // AI info. Time 2 is the last shot, which becomes both the shown and the flash bitmap and
        // completes the capture.
        if (1 == time) {
            ImageUtil.setTorchBitmap(newImage);
            SkinDataConversionUtil.matchTorchFace(Bitmap.createBitmap(newImage), this.takeTime, new OnMatchFaceCallback() {
                @Override // com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback
                public void onMatchFinish() {
                }

                @Override // com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback
                public void onAiInfoBean(AIInfoBean aiInfoBean) {
                    Logger.i(PreviewSkinAnalyzer.TAG, "get torch age and sex over!");
                    SkinDetectionDataHandler.getDefault().setSecondaryAIInfo(aiInfoBean);
                }
            });
        } else {
            ImageUtil.setShowBitmap(newImage);
            ImageUtil.setFlashBitmap(newImage);
            finishTakePhoto();
        }
    }

    public final void finishTakePhoto() {
        if (this.handler != null) {
            // Message 1 voices status 26. The zero-delay runnable is queued behind it on the same
            // handler, so the callback is notified after that prompt is handled.
            this.handler.sendEmptyMessage(1);
            this.handler.postDelayed(() -> notifyTakePhoto(), 0);
        }
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onPreviewCallback(byte[] data, Rect rect) {
        Logger.d(TAG, "onPreviewCallback isPause: " + ImageUtil.isIsPauseOuterFaceDetection() + ",mHandler= " + this.handler + ",preview= " + ImageUtil.isIsStartPreview() + ",isStart= " + this.isStartPreview + ",isSkinning= " + this.isSkinning);
        // While outer face detection is paused, frames are dropped entirely, including the
        // one-time start message.
        if (!ImageUtil.isIsPauseOuterFaceDetection()) {
            Handler currentHandler = this.handler;
            // The first frame after preview starts sends message 0, which voices status 1 and arms
            // detection 2 s later.
            if (!(currentHandler == null || !ImageUtil.isIsStartPreview() || this.isStartPreview)) {
                this.isStartPreview = true;
                currentHandler.sendEmptyMessage(0);
            }
            // A frame is analyzed only when detection is armed, no photo is being taken, no shot
            // is being processed and no other frame is in flight.
            if (this.skinDetect && !this.isTaking && !this.shotPictureProcessing && !this.isSkinning) {
                Logger.d(TAG, "onPreviewCallback preview skin ");
                this.isSkinning = true;
                // Disarming here, and dropping any pending message 2, keeps later frames out until
                // the current analysis re-arms detection.
                this.skinDetect = false;
                int height = rect.height();
                int width = rect.width();
                Handler messageHandler = this.handler;
                if (messageHandler != null) {
                    messageHandler.removeMessages(2);
                }
                Map<String, Integer> previewParams = new HashMap<>(4);
                previewParams.put("width", Integer.valueOf(width));
                previewParams.put("height", Integer.valueOf(height));
                // Preview analysis always reports light and camera as 1, unlike picture capture,
                // which uses the flash preference.
                previewParams.put("light", 1);
                previewParams.put("camera", 1);
                submitPreviewTask(data, previewParams, System.currentTimeMillis());
            }
        }
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void takePhoto() {
        // Manual capture stops frame analysis and any countdown, and records the capture time that
        // names this sequence's files.
        this.skinDetect = false;
        this.isTaking = true;
        destroyAutoTimer();
        this.shootingMode = 1;
        this.takeTime = System.currentTimeMillis();
        CommonUtil.setRecordTime(this.takeTime);
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onStartCamera() {
        Logger.i(TAG, "onStartCamera(): " + System.currentTimeMillis());
        // Resets all gating flags, then creates the handler; posts made before this point are
        // skipped because the handler is null.
        this.isTaking = false;
        this.isConditionOk = false;
        this.skinDetect = false;
        this.isSkinning = false;
        initHandler();
        this.mSensorDataProvider.start();
        CommonUtil.applySkinVerticalAngleRange();
        Util.getInstance().start();
        CommonUtil.resetState();
        SkinDataConversionUtil.reset();
        SkinDataConversionUtil.initDeviceModel();
        SkinDetectionDataHandler.getDefault().setPrimaryAIInfo(null);
    }

    @Override // com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel
    public void onStopCamera() {
        Logger.i(TAG, "onStopCamera: " + System.currentTimeMillis());
        this.isTaking = false;
        destroyAutoTimer();
        this.mSensorDataProvider.stop();
        Util.getInstance().stop();
        // With voice enabled, the motion utility is started again right after being stopped, and
        // the voice flag is cleared.
        if (CommonUtil.isVoiceEnabled()) {
            Logger.i(TAG, "SensorDataProvider");
            Util.getInstance().start();
            CommonUtil.setVoiceEnabled(false);
        }
        // Released last, so posts from stop-time work above still find a handler; afterwards every
        // post is skipped by the null checks.
        releaseHandler();
    }

    public final void releaseHandler() {
        if (this.handler != null) {
            // removeCallbacksAndMessages(null) drops every pending message and runnable, including
            // a queued notifyTakePhoto.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.handlerCallback != null) {
            this.handlerCallback = null;
        }
    }

    public final void execNextShot() {
        long currentTime = System.currentTimeMillis();
        long delayTime = currentTime - this.lastTime;
        this.lastTime = currentTime;
        long show_delay = 0;
        if (CONTINUOUS_SHOOTING_INTERVAL > delayTime) {
            show_delay = CONTINUOUS_SHOOTING_INTERVAL - delayTime;
        }
        Logger.i(TAG, "executeNextPhotoTake() delayTime = " + show_delay);
        if (this.handler != null) {
            // Message 6 makes the callback take the next picture, passing the current shot count.
            this.handler.sendEmptyMessageDelayed(6, CONTINUOUS_SHOOTING_INTERVAL);
        }
    }

    public final void checkFeatureOnBitmap(final byte[] previewData, final int width, final int height, final Bitmap previewBitmap, final int camera) {
        Logger.i(TAG, "checkFeature: " + System.currentTimeMillis());
        // Detection is asynchronous; the callback receives the raw preview bytes and dimensions,
        // and those, not the rotated bitmap, feed the later checks.
        CameraUtil.getInstance().detectFaceFeature(previewBitmap, (faceFeature, pointFS, length, stitchValue) ->
                handleFaceFeature(previewData, width, height, camera, previewBitmap, faceFeature, pointFS, length, stitchValue));
    }

    public final void handleFaceFeature(final byte[] previewData, final int width, final int height, final int camera, final Bitmap previewBitmap, final String faceFeature, final PointF[] pointFS, final int length, final float stitchValue) {
        Logger.i(TAG, "checkFeature, hasResult: " + System.currentTimeMillis());
        // A zero length means no face was found. In that case the in-flight flag is cleared, the
        // absence is reported, and the result code cancels auto capture and re-arms detection.
        if (length != 0) {
            Logger.i(TAG, "checkFeature, faceFeature: success");
            if (CommonUtil.isStorageReady(AppContext.getContext())) {
                // The landmark text is saved under the preview timestamp set when the task ran.
                SkinDataConversionUtil.enqueueTextWrite(faceFeature, FileUtil.getExternalFilesRoot() + "/preview/" + ImageUtil.getPreviewTime() + ".txt");
            }
            this.callback.onFaceDetect(true);
            runFaceChecks(previewData, width, height, faceFeature, camera);
        } else {
            this.isSkinning = false;
            Logger.i(TAG, "checkFeature, no result");
            this.callback.onFaceDetect(false);
            handleResultCode(83952131);
        }
        // Recycled in both branches; the checks above run synchronously and never read the bitmap.
        previewBitmap.recycle();
    }

    public final void checkUvFeature(Bitmap stitchBmp, int[] resultBuf) {
        Logger.i(TAG, "checkUvFeature: " + System.currentTimeMillis());
        final Size size = new Size(stitchBmp.getWidth(), stitchBmp.getHeight());
        Logger.i(TAG, "checkUvFeature stitchBmp:width " + stitchBmp.getWidth() + ",hight " + stitchBmp.getHeight());
        // Detection runs on a half-scale copy, while size keeps the full dimensions that the
        // landmarks are mapped back to.
        Bitmap targetBmp = CameraUtil.getInstance().scaleBitmap(stitchBmp, 0.5f);
        if (FeatureSwitch.isNewGeneration()) {
            CameraUtil.getInstance().detectFaceFeatureAsync(targetBmp, createFaceFeatureCallback(resultBuf, size));
        } else {
            CameraUtil.getInstance().detectUvFeature(targetBmp, createFaceFeatureCallback(resultBuf, size));
        }
    }

    public final CameraUtil.FaceFeatureCallBack createFaceFeatureCallback(final int[] resultBuf, final Size size) {
        return (faceFeature, pointFS, length, stitchValue) ->
                onUvFeatureResult(size, resultBuf, faceFeature, pointFS, length, stitchValue);
    }

    public final void onUvFeatureResult(Size size, int[] pixels, String faceFeature, PointF[] pointFS, int length, float stitchValue) {
        Logger.i(TAG, "checkUvFeature, length = " + length);
        // Null or empty landmarks record a failed sunburn result and skip detection.
        if (!ObjectUtils.isNotNull(pointFS) || length == 0) {
            reportUvCheckFailed("checkUvFeature");
            return;
        }
        Logger.d(TAG, "checkUvFeature, faceFeature success ");
        PointF[] pointFs = new PointF[pointFS.length];
        String pointsValue = "" + "";
        for (int i = 0; i < pointFS.length; i++) {
            // Points found at half scale are doubled, so (120, 80) becomes (240, 160) in full-size
            // coordinates.
            pointFs[i] = new PointF(pointFS[i].x * 2.0f, pointFS[i].y * 2.0f);
        }
        String pointsJson = pointsValue + new Gson().toJson(pointFs);
        if (CommonUtil.isStorageReady(AppContext.getContext())) {
            SkinDataConversionUtil.enqueueTextWrite(pointsJson, FileUtil.getExternalFilesRoot() + "/preview/" + ImageUtil.getPreviewTime() + "_uv.txt");
        }
        Logger.i(TAG, "checkUvFeature uv detect :" + size.getWidth() + ',' + size.getHeight() + ";pixels length " + pixels.length + ";pointFs length " + pointFs.length);
        // Sunburn detection receives the full-size pixel buffer together with the rescaled points,
        // and its result is stored through onSunburnMatched.
        submitUvFeature(size, pixels, pointFs);
    }

    public final void resetAutoTake() {
        this.isTaking = false;
        // Clears the taking state and restores the default countdown; the countdown value is reset
        // to 1 or 3 whenever a timer task is built.
        this.timerCount = 2;
    }

    public final void showErrorCode(int errCode, boolean isTrue) {
        Logger.i(TAG, "isAutoTaking speakStatusVoice " + this.isAutoTaking);
        // No prompt is voiced while a photo is being taken.
        if (this.isTaking) {
            return;
        }
        // Codes with no mapped prompt are only logged.
        Integer value = SkinDataConversionUtil.lookupCode(errCode);
        if (value == null) {
            Logger.i(TAG, "err_code() == .... " + errCode);
            return;
        }
        CommonUtil.speakStatus(value);
    }

    /**
     * A single instance is kept and refreshed by submitPreviewTask, so any queued run picks up the
     * latest frame's data.
     */
    public class PreviewAnalysisTask implements Runnable {
        public Bitmap resultBitmap;
        public byte[] rgb;
        public int width;
        public int height;
        public int light;
        public int camera;
        public long timestamp;

        public PreviewAnalysisTask(byte[] data, Map<String, Integer> previewParams, long mTimestamp) {
            this.rgb = data;
            this.width = previewParams.get("width").intValue();
            this.height = previewParams.get("height").intValue();
            this.light = previewParams.get("light").intValue();
            this.camera = previewParams.get("camera").intValue();
            this.timestamp = mTimestamp;
        }

        public void update(byte[] rgb, Map<String, Integer> previewParams, long mTimestamp) {
            this.rgb = rgb;
            this.width = previewParams.get("width").intValue();
            this.height = previewParams.get("height").intValue();
            this.light = previewParams.get("light").intValue();
            this.camera = previewParams.get("camera").intValue();
            this.timestamp = mTimestamp;
        }

        @Override // java.lang.Runnable
        public void run() {
            Logger.i(PreviewSkinAnalyzer.TAG, "executorPreviewDataAnalysis() == PreviewAnalysisTask .... isTaking = " + PreviewSkinAnalyzer.this.isTaking);
            // Setting the preview time first makes every file written during this analysis share
            // the frame's timestamp.
            ImageUtil.setPreviewTime(this.timestamp);
            runAnalysis();
        }

        public final void runAnalysis() {
            // A motion failure returns early; checkMotion has already handled re-arming or
            // cancelling.
            if (!PreviewSkinAnalyzer.this.checkMotion()) {
                Logger.i(PreviewSkinAnalyzer.TAG, "not yet start motion, wait later.");
                return;
            }
            Logger.i(PreviewSkinAnalyzer.TAG, "getMotion ok");
            boolean mirror = false;
            if (FeatureSwitch.isDedicatedDevice()) {
                mirror = CameraState.isFrontFacing();
            }
            // Raw data becomes a bitmap rotated for the preview; the mirror case applies only on
            // dedicated devices using the front camera.
            this.resultBitmap = SkinDataConversionUtil.rotateBitmap(SkinDataConversionUtil.createBitmap(this.rgb, this.width, this.height), PreviewSkinAnalyzer.getPreviewRotation(mirror));
            Matrix matrix = new Matrix();
            Bitmap bitmap = this.resultBitmap;
            this.resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.resultBitmap.getHeight(), matrix, true);
            if (CommonUtil.isStorageReady(AppContext.getContext())) {
                SkinDataConversionUtil.saveBitmapFile("", this.resultBitmap);
            }
            // If a photo started while this frame was being prepared, the bitmap is recycled and
            // the frame reference dropped instead of running detection.
            if (!PreviewSkinAnalyzer.this.isTaking) {
                PreviewSkinAnalyzer.this.checkFeatureOnBitmap(this.rgb, this.width, this.height, this.resultBitmap, this.camera);
                return;
            }
            Bitmap current = this.resultBitmap;
            if (current != null && !current.isRecycled()) {
                this.resultBitmap.recycle();
            }
            this.rgb = null;
        }
    }

    public final void submitPreviewTask(byte[] rgb, Map<String, Integer> previewParams, long mTimestamp) {
        // Reuses the shared task, so a run that has not yet started sees these newer values.
        PreviewAnalysisTask previewAnalysisTask = this.previewTask;
        if (previewAnalysisTask != null) {
            previewAnalysisTask.update(rgb, previewParams, mTimestamp);
        } else {
            this.previewTask = new PreviewAnalysisTask(rgb, previewParams, mTimestamp);
        }
        // The pool job reads previewTask when it executes, not the instance present at submit
        // time.
        ThreadPoolUtil.submit(() -> runPreviewTask());
    }

    public final void runPreviewTask() {
        PreviewAnalysisTask previewAnalysisTask = this.previewTask;
        if (previewAnalysisTask != null) {
            previewAnalysisTask.run();
        }
    }

    public static float getPreviewRotation(boolean isNeedMirrorH) {
        // Mirrored previews use a fixed 270; everything else follows the phone rotation without
        // mirroring.
        return isNeedMirrorH ? 270.0f : getPhoneRotation(false);
    }

    public static float getPhoneRotation(boolean isNeedMirrorH) {
        // Worked example with a sensor orientation of 90: rotation 0 gives 90, rotation 1 gives 0,
        // rotation 2 gives 270 and any other value gives 180. With mirroring, those become 0, 0,
        // 180 and 270, because rotation 1 ignores the mirror flag.
        int rotate = Util.getInstance().getSensorOrientationBack();
        int current = Util.getInstance().getCurrentPhoneRotate();
        if (current == 0) {
            return isNeedMirrorH ? 0.0f : (float) rotate;
        }
        if (current == 1) {
            return (float) (rotate - 90);
        }
        if (current == 2) {
            return isNeedMirrorH ? 180.0f : (float) (rotate + 180);
        }
        return isNeedMirrorH ? 270.0f : 270.0f - ((float) rotate);
    }

    public static void onSunburnMatched(SunburnInfoBean sunburnInfoBean) {
        Logger.i(TAG, "match sunBurn result ok");
        SkinDetectionDataHandler.getDefault().setSunburnInfo(sunburnInfoBean);
    }

    public final void submitUvFeature(Size size, int[] pixels, PointF[] pointFS) {
        // The result arrives through a callback and is stored without any further check.
        CameraUtil.getInstance().detectSunburn(size, pixels, pointFS, sunburnInfoBean -> onSunburnMatched(sunburnInfoBean));
    }

    public final void resetPhotoCount() {
        this.totalShootingCount = 0;
    }

    public final void runFaceChecks(byte[] previewData, int width, int height, String faceFeature, int camera) {
        // Missing model files trigger a silent retry. The checks short-circuit, so a failure stops
        // the later checks, and each failing check has already cancelled auto capture and re-armed
        // detection through handleResultCode.
        if (!SkinDataConversionUtil.isGlassModelReady()) {
            Logger.i(TAG, "The glasses detection model file does not exist, wait until dumping");
            scheduleRetry();
        } else if (checkGlasses(previewData, width, height, faceFeature, camera) && checkIllumination(previewData, width, height, faceFeature, camera) && checkTransTurn(width, height, faceFeature, camera)) {
            if (!SkinDataConversionUtil.isEyeBagsModelReady()) {
                Logger.i(TAG, "Eyes closed detection model file does not exist, wait until dumping");
                scheduleRetry();
            } else if (checkCloseEye(previewData, width, height, faceFeature, camera)) {
                // All checks passed: detection is re-armed in 200 ms, the condition flag is raised
                // and the countdown is started.
                if (this.handler != null) {
                    this.handler.sendEmptyMessageDelayed(2, 200L);
                }
                this.isConditionOk = true;
                startAutoTake();
            }
        }
    }

    public final void scheduleRetry() {
        // Retry without any voice prompt; clears the in-flight flag and re-arms detection after
        // 200 ms.
        this.isSkinning = false;
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(2, 200L);
        }
    }

    public final boolean checkGlasses(byte[] previewData, int width, int height, String faceFeature, int camera) {
        Logger.i(TAG, "getGlasses: " + System.currentTimeMillis() + ", w=" + width + ",h=" + height + ", buf length=" + previewData.length + ", buf" + previewData);
        // Once the glasses counter reaches 1, the glasses check counts as passed without running
        // detection.
        if (CommonUtil.getsGlassTimes() >= 1) {
            Logger.i(TAG, "getGlasses: " + System.currentTimeMillis() + ",turnCode=" + 0);
            return handleResultCode(0);
        }
        Logger.i(TAG, " MSG_NEED_SEND_PREVIEW getsGlassTimes ok");
        int turnCode = com.huawei.dg.glasses.Util.getInstance().getGlassesStatus(previewData, width, height, camera, faceFeature);
        Logger.i(TAG, "getGlasses: end " + System.currentTimeMillis() + ",turnCode=" + turnCode);
        return handleResultCode(turnCode);
    }

    public final boolean checkIllumination(byte[] previewData, int width, int height, String faceFeature, int camera) {
        Logger.i(TAG, "getIllumination: " + System.currentTimeMillis());
        // Illumination is measured on the whole frame, since no rect is given; the measured value
        // is stored for later use whatever the result code.
        JNI.PictureInfo info = new JNI.PictureInfo();
        info.setBuf(previewData);
        info.setW(width);
        info.setH(height);
        info.setRect(null);
        info.setCamera(camera);
        info.setFaceFeature(faceFeature);
        int turnCode = com.huawei.dg.illumination.Util.getInstance().getIlluminationIntensityStatus(info);
        float illum = com.huawei.dg.illumination.Util.getInstance().getIllum();
        Logger.i(TAG, "getIllumination, illum is " + illum);
        ImageUtil.getInstance().setUniformIllu(illum);
        Logger.i(TAG, "getIllumination: " + System.currentTimeMillis() + ",turnCode=" + turnCode);
        return handleResultCode(turnCode);
    }

    public final boolean checkTransTurn(int width, int height, String faceFeature, int camera) {
        // Height is passed before width here; the pitch is read afterwards and stored whatever the
        // result code.
        int turnCode = com.huawei.dynamicanimation.Util.getInstance().getTransTurnStatusByJson(faceFeature, height, width, camera);
        Logger.i(TAG, "getTurnAndTrans: " + System.currentTimeMillis() + ", w = " + width + ", h = " + height + ", points" + faceFeature.length() + ",turnCode=" + turnCode);
        float pitch = com.huawei.dynamicanimation.Util.getInstance().getPitch();
        Logger.i(TAG, "picth" + pitch);
        ImageUtil.getInstance().setPitchValue(pitch);
        return handleResultCode(turnCode);
    }

    public final boolean checkCloseEye(byte[] previewData, int width, int height, String faceFeature, int camera) {
        Logger.i(TAG, "getCloseEye: " + System.currentTimeMillis());
        // After two closed-eye prompts, the check passes without running detection.
        if (CommonUtil.getType27Count() >= 2) {
            Logger.i(TAG, "getCloseEye: " + System.currentTimeMillis() + ",turnCode=0");
            return handleResultCode(0);
        }
        int turnCode = com.huawei.dg.closeeye.Util.getInstance().getCloseEyeStatus(previewData, width, height, camera, faceFeature);
        Logger.i(TAG, "getCloseEye: " + System.currentTimeMillis() + ",turnCode=" + turnCode);
        // Forces one prompt: with a zero prompt count, even an eyes-open result of 0 fails with
        // this code. With a count of 1 the real status is used, and with 2 the check is skipped.
        if (turnCode == 0 && CommonUtil.getType27Count() == 0) {
            Logger.i(TAG, "Trigger closed eyes prompt at least once!");
            return handleResultCode(83952385);
        }
        return handleResultCode(turnCode);
    }

    public final boolean handleResultCode(int turnCode) {
        // Zero is the only passing code. Any other code cancels auto capture, which also re-arms
        // detection, then voices the mapped prompt and clears the in-flight flag.
        if (turnCode == 0) {
            return true;
        }
        cancelAutoTake(turnCode);
        Logger.i(TAG, " code " + turnCode);
        showErrorCode(turnCode, true);
        this.isSkinning = false;
        return false;
    }

    public final void reportUvCheckFailed(String tag) {
        Logger.i(TAG, tag + " :UvFeature check failed !");
        // A failed UV check is stored as code -1 with zero area, count and score, so later readers
        // still receive a result.
        SunburnInfoBean sunburnInfoBean = new SunburnInfoBean();
        sunburnInfoBean.setCode(-1);
        sunburnInfoBean.setArea(0.0d);
        sunburnInfoBean.setNum(0);
        sunburnInfoBean.setScore(0);
        SkinDetectionDataHandler.getDefault().setSunburnInfo(sunburnInfoBean);
    }

    /**
     * Countdown run by startAutoTake on a Timer thread: the first tick comes after 500 ms and each
     * later tick 800 ms apart.
     */
    public class AutoTakeTimerTask extends TimerTask {
        public AutoTakeTimerTask() {
            // Non-dedicated trace: tick 1 sees 3 and triggers the prompt, tick 2 sees 2 and does
            // nothing, tick 3 sees 1 and releases, and tick 4 sees 0 and takes the photo at about
            // 2900 ms. Dedicated devices start at 1, so the photo comes on tick 2 at about 1300
            // ms.
            if (FeatureSwitch.isDedicatedDevice()) {
                PreviewSkinAnalyzer.this.timerCount = 1;
            } else {
                PreviewSkinAnalyzer.this.timerCount = 3;
            }
            PreviewSkinAnalyzer.this.resetPhotoCount();
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            Logger.i(PreviewSkinAnalyzer.TAG, "autoTakePhoto。。。。 timerCount = " + PreviewSkinAnalyzer.this.timerCount + ", isConditionOk = " + PreviewSkinAnalyzer.this.isConditionOk);
            // A tick that finds the condition lost sets -1, and every later tick of this task then
            // does nothing.
            if (PreviewSkinAnalyzer.this.isConditionOk) {
                if (PreviewSkinAnalyzer.this.timerCount == 0) {
                    // Setting -1 before taking the photo means later ticks never take a second
                    // one.
                    PreviewSkinAnalyzer.this.timerCount = -1;
                    Logger.i(PreviewSkinAnalyzer.TAG, "isAutoTaking AutoTakePhotoTask " + PreviewSkinAnalyzer.this.isAutoTaking);
                    takeAutoPhoto();
                } else if (PreviewSkinAnalyzer.this.timerCount > 0) {
                    handleTimerCount(PreviewSkinAnalyzer.this.timerCount);
                    PreviewSkinAnalyzer.this.timerCount = PreviewSkinAnalyzer.this.timerCount - 1;
                } else {
                    PreviewSkinAnalyzer.this.timerCount = -1;
                }
            } else {
                PreviewSkinAnalyzer.this.timerCount = -1;
            }
        }

        public final void handleTimerCount(int timerCount) {
            if (FeatureSwitch.isDedicatedDevice()) {
                if (timerCount == 1) {
                    triggerAutoTake();
                }
            } else if (timerCount == 3) {
                triggerAutoTake();
            } else if (timerCount == 1) {
                CaptureDongUtil.release();
            }
        }

        public final void triggerAutoTake() {
            CaptureDongUtil.getInstance().schedulePrompt();
            Logger.i(PreviewSkinAnalyzer.TAG, "isAutoTaking AUTO_TAKE_TIMER " + PreviewSkinAnalyzer.this.isAutoTaking);
            EventBus.getDefault().post(new AutoTakeCountdownEvent());
        }

        public final void takeAutoPhoto() {
            if (FeatureSwitch.isDedicatedDevice()) {
                // Only the second argument differs: 3 on dedicated devices, 0 otherwise.
                PreviewSkinAnalyzer.this.callback.autoTakePhoto(false, 3);
            } else {
                PreviewSkinAnalyzer.this.callback.autoTakePhoto(false, 0);
            }
        }
    }

    public final void notifyTakePhoto() {
        // Reports completion with no image data, keyed by the capture time.
        this.callback.takePhotoCallback(null, 0, this.takeTime);
    }

    /**
     * Returns false without voicing anything, but re-arms the preview analysis, when the motion
     * state is null. If motion checking is skipped, it counts as passing.
     */
    public final boolean checkMotion() {
        Logger.i(TAG, "getMotion: " + System.currentTimeMillis());
        // A vertical phone skips the motion check and is treated as passing, with detection marked
        // running.
        if (CommonUtil.issPhoneVertical()) {
            MLKitVersionStateUtil.setDetectionRunning(true);
            return handleResultCode(0);
        }
        // Sensor data is collected as JSON and passed as a string, with argument 1, to read the
        // motion state.
        JSONObject motionData = Util.getInstance().collectData(AppContext.getContext());
        String param = motionData.toString();
        MotionResult result = Util.getInstance().getState(param, 1);
        if (result != null) {
            Logger.i(TAG, " getMotion: error code is " + result.getErrCode());
            int errCode = result.getErrCode();
            // This code restarts the motion utility, and the result is still handled as a failure.
            if (errCode == 84148484) {
                Util.getInstance().start();
            }
            // Detection counts as running only when motion returned 0.
            MLKitVersionStateUtil.setDetectionRunning(errCode == 0);
            return handleResultCode(errCode);
        }
        cancelAutoTake(-1);
        this.isSkinning = false;
        return false;
    }

    public class MessageHandlerCallback implements Handler.Callback {
        public MessageHandlerCallback() {
        }

        @Override // android.os.Handler.Callback
        public boolean handleMessage(Message msg) {
            // Message map: 0 gives voice 1 and arms detection after 2 s; 1 gives voice 26; 2 arms
            // detection unless a photo is being taken; 3 disarms and takes a picture; 4 does
            // nothing; 5 gives voice 18; 6 requests the next shot; 7 gives voice 25 and arms after
            // 1 s. Any other value is only logged, and every message is consumed.
            int what = msg.what;
            if (what != 0) {
                if (what == 1) {
                    Logger.i(PreviewSkinAnalyzer.TAG, "HandlerCallback: MSG_TAKE_PHOTO_DONE");
                    CommonUtil.speakStatus(26);
                } else if (what == 2) {
                    Logger.i(PreviewSkinAnalyzer.TAG, "MSG_NEED_SEND_PREVIEW   " + System.currentTimeMillis());
                    PreviewSkinAnalyzer.this.skinDetect = !PreviewSkinAnalyzer.this.isTaking;
                } else if (what != 3) {
                    if (what != 4) {
                        switch (what) {
                            case 5:
                                CommonUtil.speakStatus(18);
                                return true;
                            case 6:
                                Logger.i(PreviewSkinAnalyzer.TAG, "HandlerCallback: MSG_CONTINUOUS_SHOOT " + System.currentTimeMillis());
                                PreviewSkinAnalyzer.this.callback.executeNextPhotoTake(PreviewSkinAnalyzer.this.totalShootingCount, 0);
                                return true;
                            case 7:
                                CommonUtil.speakStatus(25);
                                if (PreviewSkinAnalyzer.this.handler != null) {
                                    PreviewSkinAnalyzer.this.handler.sendEmptyMessageDelayed(2, 1000L);
                                    break;
                                }
                                break;
                            default:
                                Logger.i("default", "default");
                                return true;
                        }
                    }
                } else {
                    PreviewSkinAnalyzer.this.skinDetect = false;
                    PreviewSkinAnalyzer.this.callback.takePicture(0);
                }
            } else {
                CommonUtil.speakStatus(1);
                if (PreviewSkinAnalyzer.this.handler != null) {
                    PreviewSkinAnalyzer.this.handler.sendEmptyMessageDelayed(2, 2000L);
                }
            }
            return true;
        }
    }

    public final void initHandler() {
        // Both objects are created once and kept until releaseHandler. The Handler(Callback)
        // constructor binds to the calling thread's Looper, so this must run on a looper thread.
        if (this.handlerCallback == null) {
            this.handlerCallback = new MessageHandlerCallback();
        }
        if (this.handler == null) {
            this.handler = new Handler(this.handlerCallback);
        }
    }

    public final void startAutoTake() {
        Logger.i(TAG, "isAutoTaking ... autoTakePhoto() " + this.isAutoTaking);
        // Refuses to run while a countdown is active or a photo is being taken.
        if (!this.isAutoTaking && !this.isTaking) {
            this.isAutoTaking = true;
            Logger.i(TAG, "okStatusList autoTakePhoto()");
            // destroyAutoTimer nulls both objects, so each new countdown gets a fresh Timer and
            // task, since a cancelled Timer or TimerTask cannot be scheduled again.
            if (this.autoTakeTimer == null) {
                this.autoTakeTimer = new Timer();
            }
            if (this.autoTakeTask == null) {
                this.autoTakeTask = new AutoTakeTimerTask();
            }
            this.autoTakeTimer.schedule(this.autoTakeTask, 500, 800);
        }
    }

    public final void cancelAutoTake(int reason) {
        Logger.i(TAG, "isAutoTaking cancelAutoTake " + this.isAutoTaking);
        this.isConditionOk = false;
        // The timer is torn down only if a countdown was running, but the condition flag and the
        // re-arm message below apply in every case.
        if (this.isAutoTaking) {
            Logger.i(TAG, "auto take photo had started... condition lacked and cancel auto take photo");
            destroyAutoTimer();
            resetAutoTake();
        }
        Logger.i(TAG, "condition lacked and cancel auto take photo。。。cancelAutoTake()");
        long delayTime = 200;
        // Retry delay: 2000 ms for this code when the glasses counter is non-zero, otherwise 200
        // ms.
        if (reason == 83952135 && CommonUtil.getsGlassTimes() != 0) {
            delayTime = 2000;
        }
        Logger.i(TAG, "isAutoTaking MSG_NEED_SEND_PREVIEW " + delayTime);
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(2, delayTime);
        }
    }

    /**
     * Cancels the task and the timer, drops both references and clears isAutoTaking, which lets
     * startAutoTake schedule again.
     */
    public final synchronized void destroyAutoTimer() {
        Logger.i(TAG, "isAutoTaking destroyAutoTimer " + this.isAutoTaking);
        if (this.autoTakeTask != null) {
            this.autoTakeTask.cancel();
            this.autoTakeTask = null;
        }
        if (this.autoTakeTimer != null) {
            this.autoTakeTimer.cancel();
            this.autoTakeTimer = null;
        }
        this.isAutoTaking = false;
    }
}
