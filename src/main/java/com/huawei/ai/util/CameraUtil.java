/*
 * Runs face and skin analysis on bitmaps through a shared background executor and reports each
 * result through a callback. The single instance builds one face analyzer lazily. Age/sex
 * detection and key-point detection share that analyzer. A call that finds it null rebuilds it,
 * each successful face analysis stops it, and release drops it. Sunburn detection passes raw
 * pixels and face points to a native sunburn library and stores the resulting crop and mask
 * through ImageUtil. UV key points come from a separate native mirror face detector run on a
 * rescaled copy, with the points mapped back to the source width.
 */
package com.huawei.ai.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.bean.SunburnInfoBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceFeature;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.jni.MirrorFs;
import com.huawei.sunburnprocess.jni.SunburnJni;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundExecutor;
import unnamed.ErrorReporter;
import unnamed.MLKitVersionStateUtil;
import unnamed.OM106Point;

/**
 * camera Util
 */
public class CameraUtil {
    private static final String SKIN_TEST_MLKIT = "MLKIT skinTest";

    /**
     * Version string written into every init event; nothing here compares it with the installed
     * library.
     */
    private static final String SKIN_TEST_MLKIT_EDITION = "3.7.0.301";

    private static final String TAG = "CameraUtil";

    /**
     * Passed unchanged as offsetRate on every face-feature callback, whether or not a face was
     * found.
     */
    private static final float H_PERCENT = 0.5f;

    /**
     * Static flag with no locking: setPicQualityPassed writes it, isEnabled reads it, and no
     * analysis path here consults it.
     */
    private static boolean enabled = false;

    /**
     * Created by initAnalyzer and shared by the age and feature paths. It is stopped after each
     * frame with a face, and set to null by release or by a failed init.
     */
    private MLFaceAnalyzer analyzer;

    /**
     * Set by the first feature analysis that reaches the analyzer and cleared only by release.
     * While it is set, analyzeFaceFeature skips the availability check.
     */
    private boolean isAnalyzing = false;

    private CameraUtil() {
    }

    /**
     * The holder class builds the instance on first use, so every call returns the same object.
     */
    public static synchronized CameraUtil getInstance() {
        return CameraUtilHolder.getInstance();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setPicQualityPassed(boolean enabled) {
        CameraUtil.enabled = enabled;
    }

    /**
     * Maps the sex probability to a code: (0, 0.5] gives 1, (0.5, 1] gives 0, and anything else
     * (0, negative, above 1) gives -1. For example, 0.3 gives 1 and 0.8 gives 0. A null feature
     * yields age 0 and sex 0, which matches a probability above 0.5.
     */
    private AIInfoBean buildAgeInfo(MLFaceFeature feature) {
        int age = 0;
        int sex = 0;

        if (feature != null) {
            Logger.i(TAG, "AiInfo get success");
            age = feature.getAge();
            float sexRange = feature.getSexProbability();
            Logger.i(TAG, "sexRange:" + sexRange);
            if (sexRange > 0 && sexRange <= 0.5) {
                sex = 1;
            } else if ((sexRange > 0.5 && sexRange <= 1)) {
                sex = 0;
            } else {
                sex = -1;
            }
        } else {
            Logger.i(TAG, "info: NULL");
        }

        return new AIInfoBean(age, sex, 0);
    }

    /**
     * Every failure in analyzeAgeInfo delivers this all-zero bean, on the thread that runs the
     * analysis.
     */
    private void returnDefaultAgeInfo(final AiInfoCallBack callBack) {
        final AIInfoBean aiInfoBean = new AIInfoBean(0, 0, 0);
        Logger.i(TAG, "MLKIT skinTest getAgeInfo error  " + System.currentTimeMillis());
        callBack.hasResult(aiInfoBean);
    }

    /**
     * Returns after queueing analyzeAgeInfo on the BackgroundExecutor. The callback comes from
     * that task, not from this call.
     */
    public void detectAgeInfo(final Bitmap imageBitmap, final AiInfoCallBack callBack) {
        Logger.e(TAG, "MLKIT skinTest getAgeInfo  start  " + System.currentTimeMillis());
        BackgroundExecutor.getInstance().execute(() -> analyzeAgeInfo(imageBitmap, callBack));
    }

    /**
     * Same as detectFaceFeatureAsync.
     */
    public void detectFaceFeature(final Bitmap bitmap, final FaceFeatureCallBack callBack) {
        detectFaceFeatureAsync(bitmap, callBack);
    }

    public void detectFaceFeatureAsync(final Bitmap bitmap, final FaceFeatureCallBack callBack) {
        BackgroundExecutor.getInstance().execute(() -> analyzeFaceFeature(bitmap, callBack));
    }

    /**
     * Clears the stored sunburn mask so that a failed run leaves no mask from an earlier one. It
     * zeroes the metrics so that only the code carries the error.
     */
    private SunburnInfoBean buildSunburnErrorBean(int errCode) {
        SunburnInfoBean bean = new SunburnInfoBean();
        ImageUtil.setSunburnBitmap(null);
        bean.setScore(0);
        bean.setNum(0);
        bean.setArea(0.0);
        bean.setCode(errCode);
        return bean;
    }

    /**
     * size, rgbInt and facePoints reach the native library unchanged; the only check is the native
     * return code.
     */
    public void detectSunburn(Size size, int[] rgbInt, PointF[] facePoints, final SunburnInfoCallBack callBack) {
        Logger.i(TAG, "getSunburnDetectResult run");
        BackgroundExecutor.getInstance().execute(() -> analyzeSunburn(size, rgbInt, facePoints, callBack));
    }

    public void detectUvFeature(final Bitmap bitmap, final FaceFeatureCallBack callBack) {
        BackgroundExecutor.getInstance().execute(() -> analyzeUvFeature(bitmap, callBack));
    }

    /**
     * Resets the version and usability state before building, so MLKitVersionStateUtil starts a
     * new session. The analyzer itself is built only if none exists yet.
     */
    public void init() {
        MLKitVersionStateUtil.reset();
        initAnalyzer();
    }

    /**
     * initAnalyzer
     */
    private void initAnalyzer() {
        try {
            Logger.i(TAG, "init analyzer : analyzer is null " + (analyzer == null));
            // When an analyzer already exists, nothing is built and no init event is reported.
            if (analyzer == null) {
                long startTime = System.currentTimeMillis();
                // The start time serves as the session id, shared by MLKitVersionStateUtil and the
                // reported event.
                String sessionId = String.valueOf(startTime);
                MLKitVersionStateUtil.setSessionId(sessionId);
                OM106Point errBean = new OM106Point();
                errBean.setSessionId(sessionId)
                        .setScene("ml_kit")
                        .setAction("MLKit_init")
                        .setVersion(SKIN_TEST_MLKIT_EDITION);

                MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory().setFeatureType(1)
                        .setKeyPointType(1).setTracingAllowed(false).allowTracing().create();
                analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);

                // Usability is read only after the refresh; the event carries result code 1 when
                // ML Kit is unusable and 0 otherwise, plus the end time and trace id.
                MLKitVersionStateUtil.refreshInitState();
                boolean unavailable = !MLKitVersionStateUtil.isMLKitUsable();

                errBean.setResultCode(String.valueOf(unavailable ? 1 : 0))
                        .setEndTime(String.valueOf(System.currentTimeMillis()))
                        .setTraceId(PhoneInfoUtils.getXTraceId());

                ErrorReporter.reportOM106(errBean);
            }
        } catch (Throwable e) {
            analyzer = null;
            Logger.analyzeHealthReport(TAG, "analyzer init error", e);
        }
    }

    private void analyzeAgeInfo(Bitmap imageBitmap, final AiInfoCallBack callBack) {
        // A null bitmap delivers the default result to the callback.
        if (imageBitmap == null) {
            returnDefaultAgeInfo(callBack);
            return;
        }

        Logger.d(TAG, "bitmap " + imageBitmap.getWidth() + imageBitmap.getHeight());
        MLFrame frame = MLFrame.fromBitmap(imageBitmap);
        // A missing analyzer is rebuilt once here. If the rebuild also fails, the default is
        // delivered.
        if (analyzer == null) {
            initAnalyzer();
        }
        if (analyzer == null) {
            returnDefaultAgeInfo(callBack);
            return;
        }

        // Marks ML Kit unusable in the shared state before answering with the default, so later
        // readers of MLKitVersionStateUtil see the failure.
        if (!analyzer.isAvailable()) {
            Logger.i(TAG, "AiInfo MLFaceAnalyzer is unavailable!");
            MLKitVersionStateUtil.setMLKitUsable(false);
            returnDefaultAgeInfo(callBack);
            return;
        }

        SparseArray<MLFace> faces = analyzer.analyseFrame(frame);
        Logger.i(TAG, "faces  " + faces.size());
        // Only the first face in the array is used. The analyzer is stopped before the callback;
        // its remote detector initializes again on the next analysis.
        if (faces.size() >= 1) {
            MLFace face = faces.get(0);
            AIInfoBean bean = buildAgeInfo(face.getFeatures());
            Logger.i(TAG, "MLKIT skinTest getAgeInfo  finish  " + System.currentTimeMillis());
            try {
                if (analyzer != null) {
                    analyzer.stop();
                }
            } catch (IOException e) {
                Logger.e(TAG, "MLKIT skinTest getAgeInfo release analyzer  " + System.currentTimeMillis());
            }
            callBack.hasResult(bean);
        } else {
            Logger.e(TAG, "MLKIT skinTest getAgeInfo over  " + System.currentTimeMillis());
            returnDefaultAgeInfo(callBack);
        }
    }

    /**
     * Unless a face is found, every path answers with empty keyPoints, null points and a count of
     * 0. A frame with no face also increments the no-face counter that release reports.
     */
    private void analyzeFaceFeature(Bitmap bitmap, final FaceFeatureCallBack callBack) {
        if (bitmap == null) {
            Logger.e(TAG, SKIN_TEST_MLKIT + " Feature check  bitmap = null");
            callBack.hasResult("", null, 0, H_PERCENT);
            return;
        }
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        if (analyzer == null) {
            initAnalyzer();
        }

        if (analyzer == null) {
            callBack.hasResult("", null, 0, H_PERCENT);
            return;
        }

        // The availability check runs only before the first analysis since release; once
        // isAnalyzing is true, this branch is never entered.
        if (!isAnalyzing && !analyzer.isAvailable()) {
            Logger.i(TAG, "Feature MLFaceAnalyzer is unavailable!");
            isAnalyzing = false;
            MLKitVersionStateUtil.setMLKitUsable(false);
            callBack.hasResult("", null, 0, H_PERCENT);
            return;
        }

        isAnalyzing = true;
        SparseArray<MLFace> faces = analyzer.analyseFrame(frame);
        Logger.i(TAG, SKIN_TEST_MLKIT + " faces  " + faces.size());
        if (faces.size() >= 1) {
            MLFace face = faces.get(0);
            List<MLPosition> allPoints = face.getAllPoints();
            // Both arrays have allPoints.size() slots: integer points for the JSON string and
            // float points for the callback. idx stops at that size, so the bounds checks always
            // pass.
            Point[] tempPoints = new Point[allPoints.size()];
            PointF[] facePoints = new PointF[allPoints.size()];
            int idx = 0;
            String points = "" + "";
            Logger.i(TAG, SKIN_TEST_MLKIT + " positions.size " + allPoints.size());
            for (MLPosition position : allPoints) {
                Float x = position.getX();
                Float y = position.getY();
                PointF pointF = new PointF(x, y);
                // intValue truncates toward zero. For example, x = 12.7 becomes 12 in the JSON but
                // stays 12.7 in facePoints.
                Point point = new Point(x.intValue(), y.intValue());
                if (tempPoints.length > idx) {
                    tempPoints[idx] = point;
                }
                if (facePoints.length > idx) {
                    facePoints[idx] = pointF;
                }
                idx++;
            }

            // Gson writes the Point array as a JSON array of objects with x and y fields, appended
            // to the empty prefix.
            points = points + new Gson().toJson(tempPoints);
            Logger.i(TAG, SKIN_TEST_MLKIT + " over " + System.currentTimeMillis());
            try {
                if (analyzer != null) {
                    analyzer.stop();
                }
            } catch (IOException e) {
                Logger.e(TAG, SKIN_TEST_MLKIT + " release analyzer" + System.currentTimeMillis());
            }
            // The callback runs after the analyzer is stopped. facePointAmount equals the number
            // of points found.
            callBack.hasResult(points, facePoints, tempPoints.length, H_PERCENT);
        } else {
            // Counted here and reported by release through reportNoFaceError.
            MLKitVersionStateUtil.incrementNoFaceCount();
            Logger.e(TAG, SKIN_TEST_MLKIT + " over " + System.currentTimeMillis());
            callBack.hasResult("", null, 0, H_PERCENT);
        }
    }

    /**
     * Native calls run in order on one SunburnJni object: feature points first, then detection,
     * then the getters. The getters are read only when both return codes are 0; otherwise the
     * non-zero code becomes the bean's code.
     */
    private void analyzeSunburn(Size size, int[] rgbInt, PointF[] facePoints, final SunburnInfoCallBack callBack) {
        int detectResult;
        SunburnJni jniInstance = new SunburnJni();
        int code = jniInstance.addJpgAndSetFeaturePoint(size.getWidth(), size.getHeight(), rgbInt, facePoints);
        Logger.i(TAG, "getSunburnDetectResult pointCode = " + code);
        if (code == 0) {
            // 0确认正常，其他值都是error code
            detectResult = jniInstance.getSunburnDetectResult();
            Logger.i(TAG, "getSunburnDetectResult, end detectResult= " + detectResult);
            if (detectResult == 0) {
                int sunburnScore = jniInstance.getScore();
                Logger.d(TAG, "getSunburnDetectResult, end sunburnScore= " + sunburnScore);
                int sunburnCounter = jniInstance.getSunburnNumOutParam();
                double sunburnAreaRatioOut = jniInstance.getSunburnAreaRatioOutParam();
                SunburnInfoBean bean = new SunburnInfoBean();
                bean.setCode(detectResult);
                Rect rect = jniInstance.getSunburnRoiRectPosition();
                int[] maskData = jniInstance.getSunburnMarkShow();
                // The mask bitmap is rect.right pixels wide and rect.bottom high, filled row by
                // row from maskData with a stride of rect.right.
                Bitmap maskBitmap = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config.ARGB_8888);
                maskBitmap.setPixels(maskData, 0, rect.right, 0, 0, rect.right, rect.bottom);
                // Takes the region starting at (rect.left, rect.top) with width rect.right and
                // height rect.bottom from the stored YUV bitmap. That region replaces the stored
                // bitmap, so later readers of ImageUtil.getYuvBitmap get the cropped image.
                Bitmap cropBitmap = Bitmap.createBitmap(ImageUtil.getYuvBitmap(), rect.left, rect.top, rect.right, rect.bottom, null, true);
                ImageUtil.setYuvBitmap(cropBitmap);
                ImageUtil.setSunburnBitmap(maskBitmap);
                bean.setScore(sunburnScore);
                bean.setNum(sunburnCounter);
                bean.setArea(sunburnAreaRatioOut);

                callBack.hasResult(bean);
            } else {
                // 其他值为各种检测错误，对应值为 jniInstance.getSunburnDetectResult()的返回值
                callBack.hasResult(buildSunburnErrorBean(detectResult));
            }
        } else {
            // 0代表执行成功，其他值都是error code，对应值为addJpgAndSetFeaturePoint的返回值
            callBack.hasResult(buildSunburnErrorBean(code));
        }
    }

    /**
     * Scales the bitmap to a fixed 384×512 frame for the native detector, then multiplies the
     * returned points by source width / 384. For example, a 1080-wide bitmap gives a factor of
     * 2.8125, so x = 100 maps to 281 after truncation. The same factor scales y.
     */
    private void analyzeUvFeature(Bitmap bitmap, final FaceFeatureCallBack callBack) {
        if (bitmap == null) {
            Logger.e(TAG, SKIN_TEST_MLKIT + " UVFeature  over  bitmap = null");
            callBack.hasResult("", null, 0, H_PERCENT);
            return;
        }
        MirrorFsDetector fsDetector = new MirrorFsDetector();
        fsDetector.init();
        float scaleWidth = (float) 384 / bitmap.getWidth();
        float scaleHeight = (float) 512 / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap fsTestBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        Size size = new Size(fsTestBitmap.getWidth(), fsTestBitmap.getHeight());
        ArrayList<PointF> result105 = new ArrayList<>(145);
        Rect face225 = new Rect();
        // Holds one int per pixel of the scaled bitmap. The array is cloned out of the buffer for
        // the native call.
        IntBuffer buffer = IntBuffer.allocate(size.getWidth() * size.getHeight());
        fsTestBitmap.copyPixelsToBuffer(buffer);
        int[] fsTestIntArray = buffer.array().clone();
        float[] ret225 = new float[3];
        // Factor 1 keeps the coordinates in the 384×512 frame. fsResult is only logged: the
        // callback receives whatever points were appended, or an empty array.
        boolean fsResult = fsDetector.detectFace(fsTestIntArray, size.getWidth(), size.getHeight(), result105, face225, 1, 0, ret225, 0);

        Logger.i(TAG, "uv face detect: " + fsResult);
        Point[] keyPoints = new Point[result105.size()];
        float pointScale = 1.0f * bitmap.getWidth() / 384;
        PointF[] fsPoint = convertPoints(result105, keyPoints, pointScale);
        String pointResult = new Gson().toJson(keyPoints);
        Logger.i(TAG, "UV feature check finish  " + System.currentTimeMillis());
        // The native detector is released before the callback, so the detector is set up again on
        // every UV call.
        fsDetector.release();
        callBack.hasResult(pointResult, fsPoint, fsPoint.length, H_PERCENT);
    }

    /**
     * Fills keyPoints in place and returns the float points. Both hold the same whole-pixel
     * values, because x and y are cast to int before either point is built. keyPoints needs at
     * least result105.size() slots.
     */
    private PointF[] convertPoints(List<PointF> result105, Point[] keyPoints, float factor) {
        PointF[] fsPoint = new PointF[result105.size()];
        for (int i = 0; i < result105.size(); i++) {
            float x = result105.get(i).x * factor;
            float y = result105.get(i).y * factor;

            fsPoint[i] = new PointF((int) x, (int) y);
            keyPoints[i] = new Point((int) x, (int) y);
        }

        return fsPoint;
    }

    /**
     * Stops the analyzer, sets it to null and clears isAnalyzing, so the next analysis rebuilds it
     * and checks availability again. If stop throws, the field and flag keep their values and no
     * no-face report is sent.
     */
    public void release() {
        if (analyzer == null) {
            return;
        }

        try {
            Logger.i(TAG, "release analyzer!");
            if (analyzer != null) {
                analyzer.stop();
            }

            analyzer = null;
            isAnalyzing = false;
            MLKitVersionStateUtil.reportNoFaceError();
        } catch (Exception e) {
            Logger.e(TAG, SKIN_TEST_MLKIT + " release mlKit" + System.currentTimeMillis(), e);
        }
    }

    /**
     * scale bitmap
     *
     * @param mBitmap bitmap
     * @param n scale number
     * @return Bitmap
     */
    public Bitmap scaleBitmap(Bitmap mBitmap, float n) {
        // Scales both axes by n with filtering. For example, n = 0.5 turns 1000×800 into 500×400.
        Matrix matrix = new Matrix();
        matrix.setScale(n, n);
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    public interface AiInfoCallBack {
        /**
         * get AI info callback
         *
         * @param aiInfoBean this is a sex and age info
         */
        void hasResult(AIInfoBean aiInfoBean);
    }

    public interface SunburnInfoCallBack {
        void hasResult(SunburnInfoBean bean);
    }

    /**
     * 人脸关键点检测回调
     */
    public interface FaceFeatureCallBack {
        /**
         * On failure, keyPoints is empty, strings is null and facePointAmount is 0. On success,
         * facePointAmount equals the array length.
         */
        void hasResult(String keyPoints, PointF[] strings, int facePointAmount, float offsetRate);
    }

    /**
     * mirror FS detector
     */
    private class MirrorFsDetector {
        public boolean init() {
            int retCode = MirrorFs.initMirrorFs();
            Logger.d(TAG, "MirrorFs init retCode : " + retCode);
            return true;
        }

        public void release() {
            MirrorFs.releaseMirrorFs();
        }

        /**
         * Any native result longer than one element counts as a detection. The first 145 x/y pairs
         * (indices 0 to 289) become points multiplied by nFactor. The four values from index 290
         * give the face box, each 0 when the array ends before it.
         */
        public boolean detectFace(int[] rgbInt, int w, int h, ArrayList<PointF> result105, Rect face225, int nFactor,
                                  int nTrack, float[] ret225, int nFrame) {
            boolean bRet = false;
            long t1 = System.currentTimeMillis();
            int[] shapeRet105225 = MirrorFs.detect(rgbInt, w, h, nTrack, ret225, nFrame);
            int temp = 145;
            if (shapeRet105225.length > 1) {
                bRet = true;
                for (int i = 0; i < temp; i++) {
                    PointF point = new PointF(shapeRet105225[2 * i] * nFactor, shapeRet105225[2 * i + 1] * nFactor);
                    result105.add(point);
                }

                // 关键点之后的四个值为人脸框
                int a = 290;
                face225.left = shapeRet105225.length > a ? shapeRet105225[a] * nFactor : 0;
                face225.top = shapeRet105225.length > a + 1 ? shapeRet105225[a + 1] * nFactor : 0;
                face225.right = shapeRet105225.length > a + 2 ? shapeRet105225[a + 2] * nFactor : 0;
                face225.bottom = shapeRet105225.length > a + 3 ? shapeRet105225[a + 3] * nFactor : 0;
            }

            long t2 = System.currentTimeMillis();
            Logger.d(TAG, "detectOneFaceFS " + "FRAME" + "[" + nFrame + "]," + nTrack + ",result:"
                    + shapeRet105225.length + ", " + (t2 - t1) + "ms");
            return bRet;
        }
    }

    /**
     * The JVM builds the instance when this class is first touched, which happens on the first
     * getInstance call.
     */
    private static class CameraUtilHolder {
        private static final CameraUtil instance = new CameraUtil();

        public static CameraUtil getInstance() {
            return instance;
        }
    }
}
