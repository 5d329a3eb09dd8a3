/*
 * Drives a skin-analysis camera session: it gates preview frames through a chain of face and phone
 * checks, counts down to an automatic capture, then handles a two-shot capture whose first picture
 * is labelled Torch and second Flash. Preview frames pass through onPreviewCallback into
 * PreviewAnalysisTask, which converts the YUV frame to a rotated bitmap and runs motion, feature,
 * glasses, illumination, pose and closed-eye checks. Any failed check cancels the countdown, may
 * speak a voice prompt and re-arms the next preview request through the Handler, while a full pass
 * starts AutoTakePhotoTask on a Timer. Captured JPEGs go to SkinProcessJNI and ImageUtil; the
 * first triggers feature extraction and the second starts face matching through
 * ImageDataProcessService. Shared flags such as isTaking, mNeedSendPreview and isConditionOk
 * coordinate the Handler's looper thread, the Timer thread and the callback threads.
 */
package com.huawei.ai.model.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisCallback;
import com.huawei.ai.model.interfaces.PreviewAndPictureAnalysisModel;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.ai.util.SaveFile;
import com.huawei.ai.view.manager.device.sensor.SensorDataProvider;
import com.huawei.android.cameraview.Size;
import com.huawei.commoblib.factory.ThreadPoolProxy;
import com.huawei.commoblib.factory.ThreadPoolProxyFactory;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.AiUtil;
import com.huawei.dg.dirfile.MyFile;
import com.huawei.dg.illumination.JNI;
import com.huawei.dg.motion.Util;
import com.huawei.dg.motion.entity.MotionResult;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.utils.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.mirror.jni.SkinProcessJNI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler messages run on the looper of the thread that called onStartCamera, AutoTakePhotoTask
 * runs on the Timer's own thread, and the feature callbacks run wherever CameraUtil delivers them,
 * so the same fields are read and written from several threads.
 */
public class PreviewAndPictureAnalysisModelImpl implements
        PreviewAndPictureAnalysisModel {
    private static final String TAG = PreviewAndPictureAnalysisModelImpl.class
            .getSimpleName();

    private PreviewAndPictureAnalysisCallback callback;

    /**
     * Chooses the flag set built by getAddition (calPore/calBlackBtbp when true, first/second when
     * false) and the continuous-shoot delay in onFocused.
     */
    private boolean mNeedCalibratedOrNot;
    /**
     * True from takePhoto until resetTimerView; while set, preview frames are not analysed,
     * feature checks are skipped and speakStatusVoice stays silent.
     */
    private boolean isTaking = false;
    private SensorDataProvider mSensorDataProvider = null;
    private Context mContext = CommonUtil.getContext();
    private SimpleDateFormat mFormat;
    /**
     * One-shot gate: MSG_NEED_SEND_PREVIEW sets it, and onPreviewCallback clears it before
     * analysing exactly one frame, so at most one frame is analysed per request.
     */
    private boolean mNeedSendPreview = false;

    /**
     * Set once any picture has arrived and cleared in onCameraOpened; while true, preview frames
     * are no longer analysed.
     */
    private boolean mPictureTaken;
    /**
     * Number of photos per lighting kind in getAddition; takePhoto sets it to 1.
     */
    private int mCOUNTS;

    private static final int DEFAULT_CAPACITY = 10;
    /**
     * BT.601 video-range YUV to RGB coefficients used by rawByteArray2RGBABitmap and its helpers.
     */
    private static final float YUV_Y_SCALE = 1.164f;
    private static final float V_TO_RED = 1.596f;
    private static final float V_TO_GREEN = 0.813f;
    private static final float U_TO_GREEN = 0.391f;
    private static final float U_TO_BLUE = 2.018f;
    /**
     * BYTE_MASK turns a signed byte into 0..255; ALPHA_MASK gives each packed pixel full opacity.
     */
    private static final int BYTE_MASK = 0xFF;
    private static final int ALPHA_MASK = 0xFF000000;
    private static final int CHROMA_OFFSET = 128;
    private static final int LUMA_OFFSET = 16;
    private static final int MAX_CHANNEL_VALUE = 255;
    /**
     * Created on the first analysed frame and then refilled through setData; onStopCamera drops
     * it.
     */
    private PreviewAnalysisTask task;
    // 拍照流程
    // 1. 获取聚焦点区域，根据聚焦点区域调用预览方法
    // 2. 拍照后，第一张图 先获取结果，再解析匹配结果，更新矫正后的结果，
    // 3. 第二张图直接获取打光之后的匹配的结果，更新
    private int mTakePictureCount;

    private boolean isStart = false;
    private ThreadPoolProxy threadPoolProxy;
    /**
     * Time of the previous executeNextPhotoTake call, used only to compute the logged wait
     * interval.
     */
    private long lastTime;

    private static final int MSG_SPEAK_CAMERA_OPEN = 0;
    private static final int MSG_TAKE_PHOTO_DONE = 1;
    private static final int MSG_NEED_SEND_PREVIEW = 2;
    private static final int MSG_TAKE_PHOTO = 3;
    private static final int MSG_SHOW_SPEAK_TEXT = 4;
    private static final int MSG_SHUTTER_SOUND = 5;
    private static final int MSG_CONTINUOUS_SHOOT = 6;
    private static final int MSG_FIRST_USE_TIPS = 7;
    /**
     * Initial capacities for the eight-entry flag maps and the three-entry addition map.
     */
    private static final int MAP_COUNT = 8;
    private static final int MAP_SIZE = 3;
    /**
     * Exists only between onStartCamera and onStopCamera; every use is guarded by a null check so
     * late callbacks after stop do nothing.
     */
    private Handler mHandler;
    private HandlerCallback mHandlerCallback;
    /**
     * Loaded in onCameraOpened and written as the "light" flag for each captured picture.
     */
    private boolean mFlashSwitchOn = true;
    /**
     * Both objects are reused across frames and handed to callback.focusArea, so their values
     * change with each parsed frame.
     */
    private Rect mFocusNoseRect;
    private Point focusPores;

    private static final int ANALYSIS_MAP_SIZE = 4;
    private static final int BITS_PER_BYTE = 8;

    /**
     * Set in takePhoto; names the Torch/Flash files and debug text files and is passed to face
     * matching.
     */
    private long photoTakenTimestamp;
    /**
     * Set only after every preview check passes; cancelAutoTake clears it and AutoTakePhotoTask
     * aborts when it is false.
     */
    private boolean isConditionOk;
    private boolean isAutoTaking;
    private Timer mTimer;
    private AutoTakePhotoTask mAutoTakePhotoTask;
    /**
     * Countdown ticks before the automatic shot; reset to 2 by takePhoto and resetTimerView.
     */
    private int timerCount = 2;
    private int activityType;

    /****************************************************************************
     * 构造方法
     ****************************************************************************/
    public PreviewAndPictureAnalysisModelImpl(
            PreviewAndPictureAnalysisCallback callback) {
        this.callback = callback;
        mSensorDataProvider = SensorDataProvider
                .getInstance(CommonUtil.getContext());
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH);
    }

    private void createHandler() {
        // Reuses an existing callback and handler, so repeated onStartCamera calls keep one
        // handler.
        if (mHandlerCallback == null) {
            mHandlerCallback = new HandlerCallback();
        }

        if (mHandler == null) {
            // The single-argument constructor binds the handler to the calling thread's Looper, so
            // onStartCamera must run on a thread that has one.
            mHandler = new Handler(mHandlerCallback);
        }
    }

    private void destroyHandler() {
        if (this.mHandler != null) {
            // Drops every pending delayed message, including preview requests and shutter
            // messages, before the handler is released.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerCallback != null) {
            mHandlerCallback = null;
        }
    }

    public void setActivity(int activity){
        this.activityType = activity;
    }

    private void previewAnalysis(byte[] data, Map<String, Integer> analysisMap,
                                 long timestamp){
        // Reuses one task object; setData overwrites all of its fields with the new frame.
        if (task != null){
            task.setData(data,analysisMap, timestamp);
        }else {
            task = new PreviewAnalysisTask(data,analysisMap,timestamp);
        }
        // Runs on the caller's thread rather than through threadPoolProxy, so the whole check
        // chain runs inside onPreviewCallback.
        task.run();
    }

    private void pictureAnalysis(){
        // Hands the capture timestamp and the activity type set through setActivity to the
        // background matching service.
        ImageDataProcessService.startMatchFace(CommonUtil.getContext(),
                photoTakenTimestamp,activityType);
    }

    /****************************************************************************
     * Camera打开/预览/关闭回调
     ****************************************************************************/
    @Override
    public void onStartCamera() {
        LogUtil.e(TAG, "预览过程   打开相机  " + System.currentTimeMillis());
        // Clears per-session flags so the first preview request comes only from the camera-open
        // message sequence.
        isTaking = false;
        isConditionOk = false;
        mNeedSendPreview = false;
        createHandler();
        mSensorDataProvider.start();
        Util.getInstance().start();
        // Kept across restarts only if onStopCamera did not null it.
        if (threadPoolProxy == null) {
            threadPoolProxy = ThreadPoolProxyFactory.createNormalThreadPool();
        }
        CommonUtil.resetState();
        // Only the first three characters of the device name decide which name goes to the native
        // library; substring throws for names shorter than three.
        String vceName = AiUtil.getDeviceName().substring(0, 3);
        LogUtil.i(TAG, "onStartCamera() deviceName = " + vceName);
        LogUtil.i(TAG, "onStartCamera() getDeviceName = " + AiUtil.getDeviceName());
        try {
            if ("VCE".equals(vceName)) {
                // For this prefix the variant is chosen by the width of the last entry in
                // CommonUtil's sorted size collection: 6000 or wider picks the first name,
                // anything narrower picks the second.
                if (((Size) CommonUtil.getSortedResults().last()).getWidth() >= 6000) {
                    vceName = "VCE-AL00";
                } else {
                    vceName = "VCE-TL00";
                }
                LogUtil.e(TAG, "VceName  " + vceName);
            } else if ("SEA".equals(vceName) || "RVE".equals(vceName)) {
                vceName = AiUtil.getDeviceName();
            } else if ("YAL".equals(vceName) || "RNY".equals(vceName)) {
                vceName = AiUtil.getDeviceName();
            }
            // An IllegalArgumentException here returns early and skips clearing the stored AI
            // info.
            SkinProcessJNI.applyPhoneType(vceName);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, e.getMessage());
            return;
        }
        SkinDetectionDataHandler.getInstance().saveAiInfo(null);
    }

    @Override
    public void onStopCamera() {
        LogUtil.e(TAG, "预览过程   关闭相机  " + System.currentTimeMillis());
        isTaking = false;
        // The auto timer is stopped before the handler is destroyed so no countdown tick can fire
        // into a session being torn down.
        destroyAutoTimer();
        resetTimerView();
        mSensorDataProvider.stop();
        Util.getInstance().stop();
        destroyHandler();
        // The pool reference is cleared only together with the task, so a session with no analysed
        // frame keeps its pool for the next start.
        if (task != null && threadPoolProxy != null){
            threadPoolProxy.remove(task);
            task = null;
            threadPoolProxy = null;
        }
    }

    @Override
    public void onCameraOpened(int defaultCamera) {
        mPictureTaken = false;
        isStart = false;
        LogUtil.e(TAG, "onPreviewCallback onCameraOpened ");
        // Defaults to false when the preference has never been written.
        mFlashSwitchOn = PreferenceUtil.instance().getValue(mContext, "isFlashOn", false);
    }

    @Override
    public void onCameraClosed() {
            mNeedSendPreview = false;
    }

    /**
     * 拍照回调
     *
     * @param data 照片数据
     * @param dateRect 照片区域
     */
    @Override
    public void onPictureTaken(byte[] data, Rect dateRect) {
        LogUtil.e(TAG, "预览过程   结束拍照  " + System.currentTimeMillis());
        LogUtil.i(TAG, "onPictureTaken: rect = " + dateRect.height() + dateRect.width());
        // Base flags for a rear-camera capture; the "light" entry reflects the flash preference.
        Map<String, Integer> addition = new HashMap<String, Integer>(
                MAP_SIZE);
        addition.put("light", mFlashSwitchOn ? 1 : 0);
        addition.put("camera", 1);
        addition.put("facing", 0);
        // Uses the count before incrementing: with mCOUNTS = 1 and no calibration, count 0 yields
        // first = 1 and count 1 yields second = 1.
        int kind = getAddition(addition,mNeedCalibratedOrNot, mTakePictureCount,
                mCOUNTS);
        mTakePictureCount++;
        // After the first picture the count is 1, so a second capture is scheduled; after the
        // second it is 2 and no more are requested.
        if (mTakePictureCount<2){
            executeNextPhotoTake();
        }
        try {
            LogUtil.e(TAG,"securityAddJpgToResize  "+data.length);
            // data is replaced by the resized JPEG, so the decode and saves below use the resized
            // bytes; a NullPointerException leaves data as it was and only logs.
            data = SkinProcessJNI.resizeJpg(data, data.length);
            SkinProcessJNI.setPicture(data, data.length, kind);
        } catch (NullPointerException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        String flashOrTorchName = null;
        // The count was already incremented, so 1 means the first (Torch) picture and any other
        // value the second (Flash).
        if (1 == mTakePictureCount) {
            flashOrTorchName = photoTakenTimestamp + "__Torch.ppm";
        } else {
            flashOrTorchName = photoTakenTimestamp + "__Flash.ppm";
        }
        File saveFile = new File(FileUtil.getCacheFilePath(), flashOrTorchName);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap newImage = null;
        // Half-size bitmap used for display, feature extraction and the stored Torch/Flash
        // bitmaps.
        newImage = CameraUtil.getInstance().resizeBitmap(bitmap,
                0.5F);
        LogUtil.e("CameraUtil ","getCompareResult newImage  "+data.length);
        // Writes the JPEG bytes under the .ppm-named cache file; the decoded bitmap is not what
        // gets saved.
        ImageUtil.compressToJpeg(saveFile, data);
        // From here on onPreviewCallback stops analysing frames until the camera is reopened.
        mPictureTaken = true;
        // The first picture feeds feature extraction; the second finishes the capture and starts
        // analysis.
        if (1 == mTakePictureCount) {
            ImageUtil.setTorchBuf(data);
            ImageUtil.setShowBitmap(newImage);
            ImageUtil.setTorchBitmap(newImage);
            matchTemplate(newImage);
        } else {
            ImageUtil.setFlashBuf(data);
            ImageUtil.setFlashBitmap(newImage);
            startAnalysis();
        }
    }

    private void startAnalysis(){
        if (mHandler != null) {
            // The done message is queued before the zero-delay runnable, so the completion prompt
            // is handled before the photo callback and face matching.
            mHandler.sendEmptyMessage(MSG_TAKE_PHOTO_DONE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.takePhotoCallback(null,0,photoTakenTimestamp);
                    pictureAnalysis();
                }
            },0L);
        }
    }

    // 第一张torch
    // 第二张flash
    private void matchTemplate(Bitmap bitmap) {
        BITrackUtil.getInstance().setEvent(671088898
                , 2,"first");

        // Three asynchronous steps chain here: feature JSON, then AI info for the same bitmap,
        // then both go to storage and native code inside the innermost callback.
        getPicFeaturePointByRear(bitmap, new ImageDataProcessService.FeaturePointCallBack() {
            @Override
            public void getFeature(String feature) {
                CameraUtil.getInstance().getAiInfo(bitmap, new CameraUtil.AiInfoCallBack() {
                    @Override
                    public void hasResult(AIInfoBean bean) {
                        // Only debuggable builds keep the raw feature JSON next to the Torch
                        // image.
                        if (CommonUtil.isApkDebugAble(CommonUtil.getContext())) {
                            String path = FileUtil.getCacheFilePath()
                                    + "/" + photoTakenTimestamp + "__Torch.txt";
                            saveHiAiResult(feature, path);
                        }
                        SkinDetectionDataHandler.getInstance().setTorchAiInfoBean(bean);

                        // Flags for the first (Torch) picture: light and camera are 0 and only
                        // "first" is set.
                        Map<String, Integer> map = new HashMap<String, Integer>(
                                MAP_COUNT);
                        map.put("light", 0);
                        map.put("camera", 0);
                        map.put("facing", 0);
                        map.put("calPore", 0);
                        map.put("calBlackBtbp", 0);
                        map.put("first", 1);
                        map.put("second", 0);
                        map.put("third", 0);

                        int kind = CommonUtil.buildAdditionFlags(map);
                        // Native code receives the wrapped feature JSON together with the packed
                        // flag word.
                        SkinProcessJNI.setFeaturePointOf(feature, kind);
                    }
                });
            }
        });
    }

    /**
     * 获取照片人脸特征点
     */
    private void getPicFeaturePointByRear(Bitmap bitmap,
                                          ImageDataProcessService.FeaturePointCallBack featureBack) {
        // Delegates straight to getPicFeaturePoint with the same callback.
        getPicFeaturePoint(bitmap, featureBack);
    }

    private void getPicFeaturePoint(Bitmap picBitmap, final ImageDataProcessService.FeaturePointCallBack featurePointCallBack) {
        CameraUtil.getInstance().getFeature(picBitmap, new CameraUtil.FaceFeatureCallBack() {
            @Override
            public void hasResult(String feature, int featureLen, float resizeRatio) {
                // Wraps the result as a JSON object: featureLen 106 and ratio 0.5 give
                // {"feature_len":106,"pic_resize_small":0.5,"feature":...}, with feature inserted
                // verbatim, so it must already be valid JSON.
                StringBuilder builder = new StringBuilder();
                builder.append("{").append("\"feature_len\":")
                        .append(featureLen).append(",")
                        .append("\"pic_resize_small\":")
                        .append(resizeRatio).append(",").append("\"feature\":")
                        .append(feature).append("}");
                String result = builder.toString();
                LogUtil.e(TAG,"getPicFeaturePoint result  "+result);
                featurePointCallBack.getFeature(result);
            }
        });
    }

    @Override
    public void onPreviewCallback(final byte[] data, Rect dateRect) {
        // Fires once per camera open (isStart is reset in onCameraOpened) when ImageUtil reports
        // that preview has started, kicking off the voice prompt and the first delayed preview
        // request.
        if (mHandler != null && ImageUtil.isIsStartPreview() && !isStart) {
            isStart = true;
            mHandler.sendEmptyMessage(MSG_SPEAK_CAMERA_OPEN);
        }
        // A frame is analysed only if a request is pending, no capture is running and no picture
        // has arrived yet.
        if (mNeedSendPreview && (!isTaking)
                && mPictureTaken == false) {
            // Cleared before analysis so later frames are ignored until the chain re-arms the
            // request.
            mNeedSendPreview = false;
            final int height = dateRect.height();
            final int width = dateRect.width();
            ImageUtil.setPreviewHeight(height);
            ImageUtil.setPreviewWidth(width);
            if (mHandler != null) {
                // Removes any other pending request so only the chain's outcome schedules the next
                // one.
                mHandler.removeMessages(MSG_NEED_SEND_PREVIEW);
            }
            // PreviewAnalysisTask reads width, height, light and camera from this map; all four
            // keys must be present.
            Map<String, Integer> analysisMap = new HashMap<String, Integer>(
                    ANALYSIS_MAP_SIZE);
            analysisMap.put("width",width);
            analysisMap.put("height",height);
            analysisMap.put("light",1);
            analysisMap.put("camera", 1);
            previewAnalysis(data,analysisMap, System.currentTimeMillis());
        }
    }

    @Override
    public void onFocused(boolean success) {
        // A failed focus schedules nothing, so no capture starts.
        if (success) {
            if (mHandler != null) {
                // The first capture fires 400 ms after focus; the continuous shoot follows at 900
                // ms with calibration or 1300 ms without.
                mHandler.sendEmptyMessageDelayed(MSG_TAKE_PHOTO, 400);
                long continuousCapture;
                if (mNeedCalibratedOrNot) {
                    continuousCapture = 900L;
                } else {
                    continuousCapture = 1300L;
                }
                mHandler.sendEmptyMessageDelayed(MSG_CONTINUOUS_SHOOT, continuousCapture);
            }
        }
    }

    @Override
    public void takePhoto() {
            // Stopping preview requests and the auto timer before the capture keeps the countdown
            // from firing a second shot.
            mNeedSendPreview = false;
            isTaking = true;
            destroyAutoTimer();
            timerCount = 2;
            // One photo per lighting kind, and the picture counter restarts at 0.
            mCOUNTS = 1;
            resetTimeCount();
            // The same timestamp names both pictures' files and is stored with
            // CommonUtil.setRecordTime.
            photoTakenTimestamp = System.currentTimeMillis();
        CommonUtil.setRecordTime(photoTakenTimestamp);
    }

    private void resetTimeCount() {
        mTakePictureCount = 0;
    }

    private void executeNextPhotoTake() {
        long currentTimes = System.currentTimeMillis();
        // Time since the previous call; lastTime is updated before the comparison so the next call
        // measures from now.
        long delayTimes = currentTimes - lastTime;

        long waitTimeInterval = 0;
        lastTime = currentTimes;

        // For example, calls 300 ms apart give a computed wait of 200 ms; calls 500 ms or more
        // apart give 0.
        if (500L > delayTimes) {
            waitTimeInterval = 500L - delayTimes;
        }
        LogUtil.e(TAG, "executeNextPhotoTake() delayTime = " + waitTimeInterval);
        if (null != mHandler){
            // The next shot is requested through MSG_CONTINUOUS_SHOOT 500 ms from now.
            mHandler.sendEmptyMessageDelayed(MSG_CONTINUOUS_SHOOT, 500L);
        }
    }

    /**
     * 检测人脸特征点
     */
    private void checkFeature(final byte[] data, final int width,
                              final int height, Bitmap bitmap,final int camera) {
        LogUtil.e(TAG, "预览过程   开始人脸特征点  " + System.currentTimeMillis());
        // CameraUtil reports the result asynchronously; the rest of the chain runs inside
        // hasResult.
        CameraUtil.getInstance().getFeature(bitmap, new CameraUtil.FaceFeatureCallBack() {
            @Override
            public void hasResult(String result, int featureLen, float resizeRatio) {
                LogUtil.e(TAG, "预览过程   结束人脸特征点  " + System.currentTimeMillis());
                // A featureLen of 0 means no face was found; the failure branch reports it and
                // re-arms preview through isContinue.
                if (featureLen != 0) {
                    LogUtil.e(TAG, "预览过程   人脸特征点成功  " + result);
                    if (CommonUtil.isApkDebugAble(CommonUtil.getContext())){
                        String path = FileUtil.getCacheFilePath() + "/preview/" +
                                ImageUtil.getPreviewTime()+".txt";
                        saveHiAiResult(result,path);
                    }
                    callback.onFaceDetect(true);
                    // The focus point is parsed from the feature result before the remaining
                    // checks run, so focusArea is reported even if a later check fails.
                    getCameraFocus(result);
                    previewByRear(data, width, height, result, camera);
                } else {
                    LogUtil.e(TAG, "预览过程   人脸特征点失败  " + result);
                    callback.onFaceDetect(false);
                    // A fixed failure code goes through isContinue, which cancels the countdown,
                    // re-arms preview and may speak a prompt.
                    isContinue(83952131);
                }
            }
        });
    }

    /**
     * Recycles the input bitmap, so callers must use only the returned one; a 90 degree rotation
     * swaps width and height.
     */
    private Bitmap angleBitmap(Bitmap bmp, float rotationAngleDegree) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix mt = new Matrix();
        mt.setRotate(rotationAngleDegree);
        Bitmap newBmp = Bitmap.createBitmap(bmp, 0, 0, w, h, mt, false);
        bmp.recycle();
        return newBmp;
    }

    private Bitmap rawByteArray2RGBABitmap(byte[] data, int width, int height) {
        // The buffer must hold width*height luma bytes followed by interleaved chroma pairs of
        // half the rows.
        int frameSize = width * height;
        int[] rgb = new int[frameSize];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int y = getAnInt(data[i * width + j]);
                // Luma below 16 is raised to 16 so the luma term is never negative.
                if (y < LUMA_OFFSET) {
                    y = LUMA_OFFSET;
                }
                // Each 2x2 block shares one V,U pair: with width 4 and height 2, pixel i=1, j=3
                // reads uvp = 8 + 0*4 + 2 = 10, so V at 10 and U at 11.
                int uvp = frameSize + (i >> 1) * width + (j & ~1) ;
                int v = getAnInt(data[uvp ]);
                int u = getAnInt(data[uvp + 1]);
                // Red is built from v and blue from u; getG takes its V_TO_GREEN term from its
                // third argument.
                int r = getRgbValue(y, v, V_TO_RED);
                int g = getG(y, u, v);
                int b = getRgbValue(y, u, U_TO_BLUE);
                // r 放在高位，b 放在低位
                rgb[i * width + j] = ALPHA_MASK + (r << 16) + (g << 8) + b;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(rgb, 0, width, 0, 0, width, height);

        return bmp;
    }

    /**
     * Green is 1.164(Y-16) - 0.813(V-128) - 0.391(U-128), then clamped; Y=16 with U=V=128 gives 0.
     */
    private int getG(int y, int v, int u) {
        int g = Math.round((y - LUMA_OFFSET) * YUV_Y_SCALE - (u - CHROMA_OFFSET)
                * V_TO_GREEN - (v - CHROMA_OFFSET) * U_TO_GREEN);
        return getCalibrationValue(g);
    }

    /**
     * With Y=235 and a neutral chroma of 128, 219 * 1.164 = 254.9 rounds to 255.
     */
    private int getRgbValue(int y, int channel, float ratio) {
        int r = Math.round((y - LUMA_OFFSET) * YUV_Y_SCALE + ratio
                * (channel - CHROMA_OFFSET));
        return getCalibrationValue(r);
    }

    private void previewByRear(byte[] data, int width, int height, String result,int camera) {
        // Checks run in this order and stop at the first failure; each failing check has already
        // cancelled the countdown and re-armed preview through isContinue.
        if (!getGlasses(data,width,height,result,camera)){
            return;
        }

        if (!getIllumination(data,width,height,result,camera)){
            return;
        }

        if (!getTurnAndTrans(width,height,result,camera)){
            return;
        }

        if (!getCloseEye(data,width,height,result,camera)){
            return;
        }

        // After a full pass, frames keep being checked every 200 ms so the countdown can be
        // cancelled if conditions change.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_NEED_SEND_PREVIEW, 200L);
        }

        // The flag must be set before the countdown starts, because AutoTakePhotoTask aborts
        // whenever it is false.
        isConditionOk = true;
        autoTakePhoto();
    }

    private boolean getTurnAndTrans(int width,int height,String result,int camera) {
        int turnCode ;
        boolean isGoon = true;

        LogUtil.e(TAG, "预览过程   开始位置检测  " + System.currentTimeMillis());
        // The pitch is stored in ImageUtil before the pose check runs, regardless of the check's
        // outcome.
        float picth =
                com.huawei.dynamicanimation.Util.getInstance().getPitch();
        LogUtil.e(TAG, "picth  " + picth);
        ImageUtil.getInstance().setPitchValue(picth);
        LogUtil.e(TAG, "预览过程   结束位置检测  " + System.currentTimeMillis());

        // Frame dimensions are passed as height, width in that order.
        turnCode = com.huawei.dynamicanimation.Util.getInstance().
                getTransTurnStatusByJson(result, height, width,
                        camera);

        isGoon = isContinue(turnCode);

        return isGoon;
    }

    /**
     * A vertical phone skips the sensor check and passes. A null motion result returns false
     * without voice feedback but schedules a new preview request.
     */
    private boolean getMotion() {
        LogUtil.e(TAG, " getMotion motion   ");
        LogUtil.e(TAG, "预览过程   开始手机状态  " + System.currentTimeMillis());

        if (CommonUtil.issPhoneVertical()){
            return isContinue(0);
        }
        JSONObject sensor_value = Util.getInstance().
                collectData(CommonUtil.getContext());
        // A constant phone type of 1 is passed to the motion state check.
        int phonetype = 1;
        MotionResult motionResult =
                Util.getInstance().getState(sensor_value.toString(), phonetype);
        LogUtil.e(TAG, "预览过程   结束手机状态  " + System.currentTimeMillis());
        if(motionResult != null) {
            int motion = motionResult.getErrCode();
            LogUtil.e(TAG, " getMotion motion   " + motion);
            return isContinue(motion);
        }
        cancelAutoTake(-1);
        return false;
    }


    private boolean getGlasses(byte[] data,int width,int height,String result,int camera) {
        int turnCode ;
        boolean isGoon = true;
        LogUtil.e(TAG,
                "预览过程  MSG_NEED_SEND_PREVIEW " +
                        "开始眼镜检测  " + System.currentTimeMillis());
        LogUtil.e(TAG, "getGlasses    ");

        // Once CommonUtil.getsGlassTimes() reaches 1 the glasses check is skipped and treated as
        // passed.
        if (CommonUtil.getsGlassTimes()>=1){
            LogUtil.e(TAG, "预览过程   结束眼镜检测  " + System.currentTimeMillis());
            return isContinue(0);
        }

        // Result code 0 passes; any other code goes through isContinue.
        turnCode = com.huawei.dg.glasses.Util.getInstance().
                getGlassesStatus(data, width, height, camera, result);
        LogUtil.e(TAG, " MSG_NEED_SEND_PREVIEW getGlasses turnCode  "
                + turnCode);
        LogUtil.e(TAG, "预览过程 MSG_NEED_SEND_PREVIEW  " +
                "结束眼镜检测  " + System.currentTimeMillis());
        isGoon = isContinue(turnCode);

        return isGoon;
    }

    private void getCameraFocus(String result) {
        LogUtil.e(TAG, "预览过程   开始获取对焦点  " + System.currentTimeMillis());
        String cameraFocus = com.huawei.dg.camerafocus.Util.getInstance().
                getCameraFacus(result);
        LogUtil.e(TAG, "cameraFocus  " + cameraFocus);
        LogUtil.e(TAG, "预览过程   结束获取对焦点  " + System.currentTimeMillis());
        JSONObject faceJson = null;
        try {
            // A malformed or incomplete focus JSON is logged and leaves the previous focus point
            // and rectangle unchanged.
            faceJson = new JSONObject(cameraFocus);
            parseFocusCoordinate(faceJson);
        } catch (JSONException e) {
            LogUtil.e(TAG, "解析失败");
        }
    }

    private boolean getCloseEye(byte[] data, int width, int height, String result,
                                int camera) {
        LogUtil.e(TAG, "getCloseEye    ");

        int turnCode ;
        boolean isGoon = true;
        LogUtil.e(TAG, "预览过程   开始闭眼检测  " + System.currentTimeMillis());
        // Once CommonUtil.getType27Count() reaches 2 the closed-eye check is skipped and treated
        // as passed.
        if (CommonUtil.getType27Count()>=2){
            LogUtil.e(TAG, "预览过程   结束闭眼检测  " + System.currentTimeMillis());
            return isContinue(0);
        }
        turnCode = com.huawei.dg.closeeye.Util.getInstance().
                getCloseEyeStatus(data, width,height, camera, result);
        LogUtil.e(TAG, " getCloseEye turnCode  "
                + turnCode);
        LogUtil.e(TAG, "预览过程   结束闭眼检测  " + System.currentTimeMillis());

        isGoon = isContinue(turnCode);

        return isGoon;
    }

    private boolean getIllumination(byte[] data, int width, int height, String result, int camera) {
        LogUtil.e(TAG, "getIllumination    ");
        LogUtil.e(TAG, "预览过程   开始光强检测  " + System.currentTimeMillis());
        // The illumination library reads the raw frame, its size, camera and feature JSON from
        // this holder; no face rectangle is passed.
        JNI.PictureInfo img = new JNI.PictureInfo();
        img.setBuf(data);
        img.setW(width);
        img.setH(height);
        img.setRect(null);
        img.setCamera(camera);
        img.setFaceFeature(result);
        int turnCode = com.huawei.dg.illumination.Util.getInstance().getIlluminationIntensityStatus(img);
        LogUtil.e(TAG, " getIllumination turnCode  "
                + turnCode);
        // The measured illumination is stored in ImageUtil even when the check fails.
        float illu = com.huawei.dg.illumination.Util.getInstance().getIllum();
        LogUtil.e(TAG, "getIllumination  "+illu);
        ImageUtil.getInstance().setUniformIllu(illu);
        LogUtil.e(TAG, "预览过程   结束光强检测  " + System.currentTimeMillis());
        return isContinue(turnCode);
    }

    /**
     * Shared gate for every check: a nonzero code cancels the countdown, schedules the next
     * preview request and may speak a prompt.
     */
    private boolean isContinue(int turnCode) {
        // 0 表示检测通过
        if (turnCode == 0) {
            return true;
        }
        cancelAutoTake(turnCode);
        LogUtil.e(TAG, " code   " + turnCode);
        speakStatusVoice(turnCode,true);
        return false;
    }

    private void parseFocusCoordinate(JSONObject faceJson) throws JSONException {
        // The first two integers of camera_focus_sub are preview coordinates, scaled to view
        // coordinates by ImageUtil.
        JSONArray cameraFocusSub = faceJson.getJSONArray("camera_focus_sub");
        LogUtil.e(TAG, "cameraFocus cameraFocusSub " + cameraFocusSub);
        int previewX = cameraFocusSub.getInt(0);
        int previewY = cameraFocusSub.getInt(1);
        LogUtil.e(TAG, "center point Camera getCameraWidth  " + ImageUtil.getCameraWidth());
        LogUtil.e(TAG, "center point Camera getPreviewHeight  " + ImageUtil.getPreviewHeight());
        LogUtil.e(TAG, "center point Camera getCameraHeight  " + ImageUtil.getCameraHeight());
        LogUtil.e(TAG, "center point Camera getPreviewWidth  " + ImageUtil.getPreviewWidth());
        LogUtil.e(TAG, "center point Camera PreviewX  " + previewX);
        LogUtil.e(TAG, "center point Camera PreviewY  " + previewY);
        int newPreviewX = ImageUtil.getProportionWidth(previewX);
        int newPreviewY = ImageUtil.getProportionHeight(previewY);
        LogUtil.e(TAG, "center point Camera PreviewX  " + newPreviewX);
        LogUtil.e(TAG, "center point Camera PreviewY  " + newPreviewY);
        // The point is created once and then updated in place.
        if (focusPores == null){
            focusPores = new Point(newPreviewX,newPreviewY);
        }else {
            focusPores.set(newPreviewX,newPreviewY);
        }
        getFocusNoseRect(faceJson);
    }

    private void getFocusNoseRect(JSONObject faceJson) throws JSONException {
        // Without the nose rectangle key nothing is reported, even though focusPores was just
        // updated.
        if (faceJson.has("camera_focus_nose_rect")){
            JSONArray cameraFocusRect = faceJson.getJSONArray("camera_focus_nose_rect");
            LogUtil.e(TAG, "cameraFocus cameraFocusNoseRect " + cameraFocusRect);
            // 预览下的坐标点
            int previewX = cameraFocusRect.getInt(0);
            int previewY = cameraFocusRect.getInt(1);
            int previewWidth = cameraFocusRect.getInt(2);
            int previewHeight = cameraFocusRect.getInt(3);
            int previewLeft = ImageUtil.getProportionWidth(previewX);
            int previewTop = ImageUtil.getProportionHeight(previewY);
            // The array holds x, y, width, height; for example [100, 200, 50, 40] scales x=100 and
            // x+50=150 for left and right, and y=200 and y+40=240 for top and bottom.
            int previewRight = ImageUtil.getProportionWidth(previewX + previewWidth);
            int previewBottom = ImageUtil.getProportionHeight(previewY + previewHeight);
            if (mFocusNoseRect == null) {
                mFocusNoseRect = new Rect(previewLeft,previewTop,previewRight,previewBottom);
            }else {
                mFocusNoseRect.left = previewLeft;
                mFocusNoseRect.top = previewTop;
                mFocusNoseRect.right = previewRight;
                mFocusNoseRect.bottom = previewBottom;
            }
            // Reports the reused rectangle and point objects, not copies.
            callback.focusArea(mFocusNoseRect,focusPores);
            LogUtil.e(TAG, "okStatusList getFocusNoseRect() == .... "
                    + "camera_focus_nose_rect = " +  mFocusNoseRect.toString());
        }
    }

    private void saveHiAiResult(String result,String path) {
        MyFile file = new MyFile(path);
        SaveFile saveFile = new SaveFile(file, result, false);
        // The write is submitted to the pool from ThreadPoolProxyFactory.createNormalThreadPool,
        // so it does not run on the calling thread.
        ThreadPoolProxyFactory.createNormalThreadPool().submit(saveFile);
    }

    /**
     * Writes the preview bitmap as a quality-100 JPEG named by the preview time; IO errors are
     * only logged and the stream is closed in finally.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        String path = FileUtil.getCacheFilePath() + "/preview/" + ImageUtil.getPreviewTime() + ".jpg";
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            LogUtil.e("saveBitmapFile", e.getMessage());
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtil.e("saveBitmapFile", e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true for every message so the Handler treats each one as handled.
     */
    private class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SPEAK_CAMERA_OPEN:
                    if (CommonUtil.isVoiceEnabled()) {
                        // The camera-open prompt is spoken only when voice is enabled; the first
                        // preview request follows after 2000 ms either way.
                        CommonUtil.speakStatus(1);
                    }
                    if (mHandler != null){
                        mHandler
                                .sendEmptyMessageDelayed(MSG_NEED_SEND_PREVIEW,
                                        2000L);
                    }
                    break;

                // Sent by startAnalysis when the second picture arrives.
                case MSG_TAKE_PHOTO_DONE:
                    BITrackUtil.getInstance().setEvent(33554688
                            ,2);
                    LogUtil.e(TAG, "拍照结束");
                    CommonUtil.speakStatus(26);
                    break;
                case MSG_CONTINUOUS_SHOOT:
                    LogUtil.e(TAG, "88888 camera1 handleMessage  MSG_CONTINUOUS_SHOOT ");
                    LogUtil.e(TAG, "预览过程   开始Flash拍照  " + System.currentTimeMillis());
                    // Passes the current picture count so the host can tell which capture to take
                    // next.
                    callback.executeNextPhotoTake(mTakePictureCount);
                    break;
                case MSG_NEED_SEND_PREVIEW:
                    LogUtil.e(TAG, "MSG_NEED_SEND_PREVIEW   " + System.currentTimeMillis());
                    // A request arriving while a capture runs does not enable preview analysis.
                    mNeedSendPreview = !isTaking;
                    break;
                case MSG_TAKE_PHOTO:
                    // Blocks preview analysis before the host takes the picture.
                    mNeedSendPreview = false;
                    callback.takePicture();
                    break;
                case MSG_SHOW_SPEAK_TEXT:
                    break;
                case MSG_SHUTTER_SOUND:

                    // Shutter Sound
                    CommonUtil.speakStatus(18);
                    break;
                case MSG_FIRST_USE_TIPS:
                    // Speaks its prompt and requests the next preview frame after 1000 ms.
                    CommonUtil.speakStatus(25);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_NEED_SEND_PREVIEW,
                                1000L);
                    }
                    break;
                default:
                    LogUtil.i("default","default");
                    break;
            }

            return true;
        }
    }

    /**
     * A single instance is refilled per frame; run() performs the whole check chain synchronously.
     */
    private class PreviewAnalysisTask implements Runnable{
        private byte[] data;
        private int width;
        private int height;
        private int light;
        private int camera;
        Bitmap stitchBmp;
        private long timestamp;

        PreviewAnalysisTask(byte[] yuvData, Map<String, Integer> addition,
                            long photoTakenTime) {
            data = yuvData;
            // Unboxing throws if any of the four keys is missing from the map.
            width = addition.get("width");
            height = addition.get("height");
            light = addition.get("light");
            camera = addition.get("camera");
            this.timestamp = photoTakenTime;
        }

        public void setData(byte[] yuvData, Map<String, Integer> addition,
                            long photoTakenTime) {
            data = yuvData;
            width = addition.get("width");
            height = addition.get("height");
            light = addition.get("light");
            camera = addition.get("camera");
            this.timestamp = photoTakenTime;
        }

        @Override
        public void run() {
            LogUtil.e(TAG, "executorPreviewDataAnalysis() == PreviewAnalysisTask .... isTaking = "
                    + isTaking);
            // The preview time also names the debug image and feature files for this frame.
            ImageUtil.setPreviewTime(timestamp);
            setPreviewByHiAi();
        }

        private void setPreviewByHiAi() {
            // A failed phone-state check stops the chain before any bitmap is built.
            if (!getMotion()){
                return;
            }
            // The frame is converted to ARGB, rotated 90 degrees, then passed through createBitmap
            // with an identity matrix.
            stitchBmp = rawByteArray2RGBABitmap(data,width,height);
            stitchBmp = angleBitmap(stitchBmp, 90);
            Matrix m = new Matrix();
            stitchBmp = Bitmap.createBitmap(stitchBmp,0,0,
                    stitchBmp.getWidth(), stitchBmp.getHeight(), m, true);

            if (CommonUtil.isApkDebugAble(CommonUtil.getContext())){
                saveBitmapFile(stitchBmp);
            }

            // isTaking is checked again because a capture may have started while the frame was
            // being converted.
            if (!isTaking){
                checkFeature(data,width,height,stitchBmp,camera);
            }
        }
    }

    /**
     * Builds the flag word for a captured picture; with photoCount 1 and calibration on, count 0
     * sets calPore and count 1 sets calBlackBtbp, while with calibration off they set first and
     * second.
     */
    private int getAddition(Map<String, Integer> map,
                            boolean mNeedCalibratedOrNot, int currentCount, int photoCount) {
        int kind = 0;
        // calPore and first cover counts [0, photoCount); calBlackBtbp and second cover
        // [photoCount, 2*photoCount), so with photoCount 1 a count of 2 or more sets none of them.
        int calPore = mNeedCalibratedOrNot && (currentCount < photoCount) ? 1
                : 0;
        int calBlackBtbp = mNeedCalibratedOrNot && (currentCount > (photoCount - 1) && (currentCount < (2 * photoCount))) ? 1
                : 0;
        int first = (!mNeedCalibratedOrNot && (currentCount < photoCount)) ? 1
                : 0;
        int second = (mNeedCalibratedOrNot) ? 0
                : ((currentCount > (photoCount - 1)) && (currentCount < (2 * photoCount)) ? 1
                : 0);
        // third is always 0 here.
        int third =  0;
        Map<String, Integer> additionMap = new HashMap<String, Integer>(
                MAP_COUNT);
        additionMap.put("light", map.get("light"));
        additionMap.put("camera", map.get("camera"));
        additionMap.put("facing", map.get("facing"));
        additionMap.put("calPore", calPore);
        additionMap.put("calBlackBtbp", calBlackBtbp);
        additionMap.put("first", first);
        additionMap.put("second", second);
        additionMap.put("third", third);
        kind = CommonUtil.buildAdditionFlags(additionMap);
        return kind;
    }

    /**
     * Masks the sign extension: byte -1 becomes 255 and byte 16 stays 16.
     */
    private int getAnInt(byte value) {
        return BYTE_MASK & value;
    }

    /**
     * Clamps to 0..255: -12 becomes 0 and 300 becomes 255.
     */
    private int getCalibrationValue(int rgbValue) {
        if (rgbValue < 0) {
            rgbValue = 0;
        } else if (rgbValue > MAX_CHANNEL_VALUE) {
            rgbValue = MAX_CHANNEL_VALUE;
        }
        return rgbValue;
    }

    private void speakStatusVoice(int code, boolean cancelAutoLayout) {
        LogUtil.e(TAG, "isAutoTaking   speakStatusVoice " + isAutoTaking);
        // Stays silent while a capture is running, when voice is disabled, or for code 0.
        if (CommonUtil.isVoiceEnabled() && !isTaking && code != 0) {
            int voice;
            // Maps each detector result code to a voice prompt index; several codes may share one
            // index and unknown codes are logged and fall back to 0.
            switch (code) {
                case 83952135:
                    voice = 11;
                    break;
                case 83952130:
                    voice = 2;
                    break;
                case 83952137:
                    voice = 14;
                    break;
                case 83952136:
                    voice = 13;
                    break;
                case 83951874:
                case 83951875:
                    voice = 8;
                    break;
                case 84148481:
                    voice = 20;
                    break;
                case 84148482:
                case 84148483:
                    voice = 19;
                    break;
                case 84148484:
                    voice = 0;
                    break;
                case 83952128:
                    voice = 24;
                    break;
                case 83951873:
                    voice = 9;
                    break;
                case 83952134:
                    voice = 21;
                    break;
                case 83952132:
                    voice = 23;
                    break;
                case 83952131:
                    voice = 12;
                    break;
                case 83952133:
                    voice = 22;
                    break;
                case 83952129:
                    voice = 3;
                    break;
                case 83952385:
                    voice = 27;
                    break;
                case 83951876:
                    voice = 5;
                    break;
                default:
                    voice = 0;
                    LogUtil.e(TAG, "err_code() == .... " + code);
                    break;
            }
            CommonUtil.speakStatus(voice);
        }
    }

    private void autoTakePhoto() {
        LogUtil.e(TAG, "isAutoTaking ... autoTakePhoto() " + isAutoTaking);
        // Starts at most one countdown and never during a capture.
        if (!isAutoTaking && !isTaking) {
            isAutoTaking = true;
            LogUtil.e(TAG, "okStatusList autoTakePhoto()");
            // A cancelled Timer or TimerTask cannot be scheduled again, so destroyAutoTimer nulls
            // both and new ones are created here.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mAutoTakePhotoTask == null) {
                mAutoTakePhotoTask = new AutoTakePhotoTask();
            }
            // First tick after 500 ms, then every 800 ms.
            mTimer.schedule(mAutoTakePhotoTask, 500L, 800L);
        }
    }

    private void cancelAutoTake(int code) {
        LogUtil.e(TAG, "isAutoTaking   cancelAutoTake " + isAutoTaking);
        // Clearing the flag first makes any tick already running abort.
        isConditionOk = false;
        if (isAutoTaking) {
            LogUtil.e(TAG, "auto take photo had started... condition lacked and cancel auto take photo");
            destroyAutoTimer();
            resetTimerView();
        }
        LogUtil.e(TAG, "condition lacked and cancel auto take photo。。。cancelAutoTake()");
        if (mHandler != null) {
            long lable;
            // For this one code, once the glasses counter is nonzero, the next request waits 2000
            // ms instead of 200 ms.
            if (code == 83952135 && CommonUtil.getsGlassTimes()!=0){
                lable = 2000;
            }else {
                lable = 200;
            }
            LogUtil.e(TAG, "isAutoTaking   MSG_NEED_SEND_PREVIEW " + lable);
            mHandler
                    .sendEmptyMessageDelayed(MSG_NEED_SEND_PREVIEW, lable);
        }
    }

    /**
     * Clears isTaking and restores the two-tick countdown; called on stop and on every cancelled
     * countdown.
     */
    private void resetTimerView() {
        isTaking = false;
        timerCount = 2;
    }

    /**
     * Synchronized because it is reached both from the Handler/preview paths and from the Timer
     * thread through cancelAutoTake.
     */
    private synchronized void destroyAutoTimer() {
        LogUtil.e(TAG, "isAutoTaking   destroyAutoTimer " + isAutoTaking);
        if (mAutoTakePhotoTask != null) {
            mAutoTakePhotoTask.cancel();
            mAutoTakePhotoTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        isAutoTaking = false;
    }

    /**
     * Runs on the Timer thread and calls the host callback from there.
     */
    private class AutoTakePhotoTask extends TimerTask {

        @Override
        public void run() {
            LogUtil.e(TAG, "autoTakePhoto。。。。 timerCount = " + timerCount
                    + ", isConditionOk = " + System.currentTimeMillis());
            if (isConditionOk) {
                // With timerCount 2, ticks at 500 ms and 1300 ms speak and count down to 0, and
                // the 2100 ms tick cancels the timer and asks the host for the automatic shot.
                if (timerCount == 0) {
                    // The timer is stopped before the shot is requested, so this tick is the last
                    // one.
                    cancelAutoTake(-1);
                    LogUtil.e(TAG, "isAutoTaking   AutoTakePhotoTask " + isAutoTaking);
                    LogUtil.e(TAG, "预览过程   开始Torch拍照  " + System.currentTimeMillis());
                    callback.autoTakePhoto(false);
                } else if (timerCount > 0) {
                    LogUtil.e(TAG, "isAutoTaking   AUTO_TAKE_TIMER " + isAutoTaking);
                    CommonUtil.speakStatus(17);
                    timerCount--;
                } else {
                    // A negative count is treated like a failed condition and stops the countdown.
                    cancelAutoTake(-1);
                }
            } else {
                cancelAutoTake(-1);
            }
        }
    }
}
