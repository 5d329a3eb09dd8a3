/*
 * Static helpers for the skin-detection camera flow: converting and rotating frames, writing debug
 * images and text, building flag words for the native skin processor, and preparing two advice
 * models. A face match runs from matchFlashFace or matchTorchFace through matchFace into
 * CameraUtil face detection, then onFeaturePointsDetected, which wraps the result as JSON, then
 * age detection. It ends in matchFlashTemplate, which hands the JSON and a flag word to
 * SkinProcessJNI and fires the callback. The glass and eye-bags ready flags, save times and
 * pending tasks are static fields shared by the readiness checks, the background loaders and
 * reset. CODE_MAP is filled lazily on the first code lookup.
 */
package com.huawei.ai.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.fairy.history.bean.AIInfoBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.algorithm.interfaces.OnMatchFaceCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.CodeTextResolver;
import unnamed.DeviceInfo;
import unnamed.FileOutput;
import unnamed.FileWriteTask;
import unnamed.SkinAdviceManager;

/**
 * 皮肤检测数据转换处理
 *
 */
public class SkinDataConversionUtil {
    private static final String TAG = "SkinDataConversionUtil";

    /**
     * Minimum gap between two load schedules in the readiness checks; a check within 200 ms of the
     * last schedule does not schedule again.
     */
    private static final int MILLISECONDS_200 = 200;

    /**
     * Red and blue weights that chromaChannel applies to the centred V and U samples in
     * createBitmap.
     */
    private static final float YUV2RGB_RF = 1.596f;

    private static final float YUV2RGB_BF = 2.018f;

    /**
     * Wall-clock time of the last scheduled load, compared against MILLISECONDS_200; reset sets
     * both back to 0.
     */
    public static long glassSaveTime = 0;

    public static long eyeBagsSaveTime = 0;

    /**
     * Become true once the matching loader finishes, or once the model file is found with no load
     * pending; they stay true until reset.
     */
    public static boolean glassReady = false;

    public static boolean eyeBagsReady = false;

    /**
     * Pending background loader, non-null from scheduling until the loader finishes or is
     * cancelled; while it is set, the readiness check neither schedules again nor marks the model
     * ready.
     */
    public static Runnable glassSaveTask = null;

    public static Runnable eyeBagsSaveTask = null;

    /**
     * Filled by initCodeMap on the first lookupCode call that finds it empty.
     */
    public static final Map<Integer, Integer> CODE_MAP = new HashMap();

    /**
     * Runs asynchronously, and the chain ends in matchFlashTemplate, which recycles the bitmap, so
     * the caller must not use it after this call.
     */
    public static void matchFace(Bitmap bitmap, long timestamp, boolean isFlashMode, OnMatchFaceCallback onMatchFaceCallback) {
        // The detection results pass straight through in order; featureLength and resizeScale
        // become feature_len and pic_resize_small in the JSON.
        CameraUtil.getInstance().detectFaceFeature(bitmap, (features, points, featureLength, resizeScale) -> {
            onFeaturePointsDetected(isFlashMode, bitmap, timestamp, onMatchFaceCallback, features, points, featureLength, resizeScale);
        });
    }

    /**
     * Decodes the compressed bytes, then takes a width×height region from the top-left and rotates
     * it by imageFormat degrees; width and height must fit the decoded image or createBitmap
     * throws.
     */
    public static Bitmap decodeRotatedBitmap(byte[] data, int width, int height, int imageFormat) {
        Bitmap bitmapBitmap = SafeBitmapFactory.decodeByteArraySafe(data, 0, data.length);
        Matrix matrix = new Matrix();
        matrix.setRotate(imageFormat);
        return Bitmap.createBitmap(bitmapBitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns both models to not ready and drops pending loaders, so the next readiness check
     * looks at the files again. It can schedule at once, since a save time of 0 is far more than
     * 200 ms old.
     */
    public static void reset() {
        eyeBagsReady = false;
        glassReady = false;
        eyeBagsSaveTime = 0L;
        glassSaveTime = 0L;
        cancelGlassSave();
        cancelEyeBagsSave();
    }

    /**
     * Writes a JPEG at quality 100 under the preview folder, with the name prefixed by
     * ImageUtil.getPreviewTime(); I/O errors are only logged, and the finally block closes the
     * stream.
     */
    public static void saveBitmapFile(final String fileName, final Bitmap bitmap) {
        File file = new File(FileUtil.getExternalFilesRoot() + "/preview/" + ImageUtil.getPreviewTime() + fileName + ".jpg");
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException e11) {
            Logger.e(TAG, "saveBitmapFile failed", e11);
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e12) {
                    Logger.e(TAG, "saveBitmapFile failed", e12);
                }
            }
        }
    }

    /**
     * Hands the write to BackgroundExecutor, so this returns before the text reaches the file.
     */
    public static void enqueueTextWrite(String text, String filePath) {
        FileOutput fileOutput = new FileOutput(filePath);
        FileWriteTask task = new FileWriteTask(fileOutput, text, false);
        BackgroundExecutor.getInstance().submit(task);
    }

    /**
     * storageType 1 names the file __Torch.ppm and any other value __Flash.ppm, prefixed by
     * storageTime; nothing is written when storage is not ready.
     */
    public static void saveFrameImage(int storageType, long storageTime, byte[] buffer) {
        if (!CommonUtil.isStorageReady(AppContext.getContext())) {
        } else {
            String fileName = storageType == 1 ? "__Torch.ppm" : "__Flash.ppm";
            ImageUtil.compressToJpeg(new File(FileUtil.getExternalFilesRoot(), storageTime + fileName), buffer);
        }
    }

    /**
     * Rotates the whole bitmap, returns the result and recycles the input; a null input gives
     * null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        // createBitmap may return the source itself for a no-op transform such as angle 0, and
        // recycling it then would destroy the returned bitmap.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Reads a quality code from the native side, picks which captured image and AI info become
     * primary, and returns the flag word built for that choice.
     */
    public static int checkPicQuality() {
        int picQuality = SkinProcessJNI.getPicQuality(0);
        Logger.i(TAG, "picQuality, quality is " + picQuality);
        // Assume the check passed; only the fallback branch below clears it.
        CameraUtil.setPicQualityPassed(true);
        HashMap additionFlags = new HashMap(8);
        additionFlags.put("light", 0);
        additionFlags.put("camera", 0);
        additionFlags.put("facing", 0);
        additionFlags.put("calPore", 0);
        additionFlags.put("calBlackBtbp", 0);
        additionFlags.put("first", 0);
        additionFlags.put("second", 0);
        additionFlags.put("third", 0);
        int iBuildAdditionFlags = 0;
        // Codes 0 and 1 use the torch image, the secondary AI info and flag first. Code 2 uses the
        // flash image, the tertiary AI info and flag second. Any other code acts like 0 and 1 but
        // marks quality as failed.
        if (picQuality == 0 || picQuality == 1) {
            additionFlags.put("first", 1);
            iBuildAdditionFlags = CommonUtil.buildAdditionFlags(additionFlags);
            ImageUtil.setShowBitmap(ImageUtil.getTorchBitmap());
            SkinDetectionDataHandler.getDefault().setPrimaryAIInfo(SkinDetectionDataHandler.getDefault().getSecondaryAIInfo());
        } else if (picQuality != 2) {
            Logger.i(TAG, "picQuality, default");
            additionFlags.put("first", 1);
            CameraUtil.setPicQualityPassed(false);
            iBuildAdditionFlags = CommonUtil.buildAdditionFlags(additionFlags);
            ImageUtil.setShowBitmap(ImageUtil.getTorchBitmap());
            SkinDetectionDataHandler.getDefault().setPrimaryAIInfo(SkinDetectionDataHandler.getDefault().getSecondaryAIInfo());
        } else {
            additionFlags.put("second", 1);
            iBuildAdditionFlags = CommonUtil.buildAdditionFlags(additionFlags);
            ImageUtil.setShowBitmap(ImageUtil.getFlashBitmap());
            SkinDetectionDataHandler.getDefault().setPrimaryAIInfo(SkinDetectionDataHandler.getDefault().getTertiaryAIInfo());
        }
        return iBuildAdditionFlags;
    }

    /**
     * Cancels and forgets the pending loader; does nothing when none is pending, including after a
     * loader has cleared its own field.
     */
    public static void cancelEyeBagsSave() {
        if (eyeBagsSaveTask != null) {
            BackgroundExecutor.getInstance().cancel(eyeBagsSaveTask);
            eyeBagsSaveTask = null;
        }
    }

    /**
     * Same pattern as cancelEyeBagsSave, for the glass loader.
     */
    public static void cancelGlassSave() {
        if (glassSaveTask != null) {
            BackgroundExecutor.getInstance().cancel(glassSaveTask);
            glassSaveTask = null;
        }
    }

    /**
     * Clears and then refills the table, so repeated calls give the same contents; several keys
     * share a value, for example two keys map to 8 and two map to 19.
     */
    public static void initCodeMap() {
        CODE_MAP.clear();
        CODE_MAP.put(83951873, 9);
        CODE_MAP.put(83951876, 5);
        CODE_MAP.put(83951874, 8);
        CODE_MAP.put(83951875, 8);
        CODE_MAP.put(83952129, 3);
        CODE_MAP.put(83952130, 2);
        CODE_MAP.put(83952131, 12);
        CODE_MAP.put(83952128, 24);
        CODE_MAP.put(83952132, 23);
        CODE_MAP.put(83952133, 22);
        CODE_MAP.put(83952134, 21);
        CODE_MAP.put(83952135, 11);
        CODE_MAP.put(83952136, 13);
        CODE_MAP.put(83952137, 14);
        CODE_MAP.put(83952385, 27);
        CODE_MAP.put(84148481, 20);
        CODE_MAP.put(84148482, 19);
        CODE_MAP.put(84148483, 19);
    }

    /**
     * Derives mode flags from a position in a sequence split into blocks of step. With step 3 in
     * flash mode, indexes 0-2 set calPore, 3-5 set calBlackBtbp, and 6 and up set neither. Without
     * flash mode, 0-2 set first and 3-5 set second. light, camera and facing are copied from
     * flags, and third is always 0.
     */
    public static int matchWithMode(Map<String, Integer> flags, boolean isFlashMode, int index, int step) {
        int calPoreFlag = isFlashMode && index < step ? 1 : 0;
        int calBlackFlag = isFlashMode && index > step - 1 && index < step * 2 ? 1 : 0;
        int firstFlag = (isFlashMode || index >= step) ? 0 : 1;
        int secondFlag = (isFlashMode || index <= step - 1 || index >= step * 2) ? 0 : 1;
        HashMap additionFlags = new HashMap(8);
        additionFlags.put("light", flags.get("light"));
        additionFlags.put("camera", flags.get("camera"));
        additionFlags.put("facing", flags.get("facing"));
        additionFlags.put("calPore", calPoreFlag);
        additionFlags.put("calBlackBtbp", calBlackFlag);
        additionFlags.put("first", firstFlag);
        additionFlags.put("second", secondFlag);
        additionFlags.put("third", 0);
        return CommonUtil.buildAdditionFlags(additionFlags);
    }

    /**
     * Masks off the sign extension so a Java byte reads as 0-255; for example, -1 becomes 255.
     */
    public static int toUnsigned(byte value) {
        return value & 255;
    }

    /**
     * Keeps a channel in 0-255: -5 gives 0 and 300 gives 255.
     */
    public static int clampByte(int value) {
        if (value < 0) {
            return 0;
        }
        return Math.min(value, 255);
    }

    public static int yuvToGreen(int unsignedY, int unsignedU, int unsignedV) {
        // Parameters are (Y, U, V); V takes the 0.813 factor and U takes the 0.391 factor.
        return clampByte(Math.round((unsignedY - 16) * 1.164f - (unsignedV - 128) * 0.813f - (unsignedU - 128) * 0.391f));
    }

    /**
     * Gives red (with V and YUV2RGB_RF) or blue (with U and YUV2RGB_BF) from limited-range Y and
     * centred chroma. Example: Y 100, chroma 200 and factor 1.596 give 84×1.164 + 72×1.596 =
     * 212.688, rounded to 213.
     */
    public static int chromaChannel(int unsignedY, int unsignedUv, float factor) {
        return clampByte(Math.round(((unsignedY - 16) * 1.164f) + (((unsignedUv - 128) * factor))));
    }

    /**
     * Converts a frame made of a full Y plane followed by interleaved V,U pairs, one pair per 2×2
     * block in NV21 order, into an ARGB_8888 bitmap. data must hold at least width×height +
     * width×((height+1)/2) bytes; with width 4 and height 2, Y comes from bytes 0-7 and V,U from
     * bytes 8-11.
     */
    public static Bitmap createBitmap(byte[] data, int width, int height) {
        int[] pixel = new int[width * height];
        int pixelIndex = 0;
        int frameSize = width * height;
        for (int row = 0; row < height; ++row) {
            for (int line = 0; line < width; ++line) {
                int ySample = row * width + line;
                // chroma samples are shared by pixel pairs, so align to the even column
                int chromaV = line & ~1;
                int y = toUnsigned(data[ySample]);
                // A Y value below 16 is raised to the black level, so (y - 16) never goes
                // negative.
                y = Math.max(y, 16);
                // Rows 2k and 2k+1 share chroma row k, and V comes before U in each pair.
                int v = toUnsigned(data[frameSize + (row >> 1) * width + chromaV]);
                int chromaU = toUnsigned(data[frameSize + (row >> 1) * width + chromaV + 1]);
                // Example: Y 235 with U and V at 128 gives 219×1.164 = 254.9, so r, g and b all
                // round to 255.
                int r = chromaChannel(y, v, YUV2RGB_RF);
                int g = yuvToGreen(y, chromaU, v);
                int b = chromaChannel(y, chromaU, YUV2RGB_BF);

                // Subtracting 16777216 sets alpha to 0xFF. Red sits in bits 16-23 and blue in the
                // low byte, in ARGB order.
                pixel[pixelIndex] = (r << 16) - 16777216 + (g << 8) + b;
                pixelIndex++;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixel, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * Returns an empty string for a code not in CODE_MAP; a known code is resolved through its
     * mapped value.
     */
    public static String getCodeText(int code) {
        Integer value = lookupCode(code);
        return value == null ? "" : CodeTextResolver.getPromptText(value);
    }

    /**
     * Fills the table on first use; returns null for an unknown code.
     */
    public static Integer lookupCode(int code) {
        if (CODE_MAP.size() <= 0) {
            initCodeMap();
        }
        return CODE_MAP.get(code);
    }

    /**
     * Sends the native processor a phone type built from the device model. By default that is the
     * first three characters; SEA, RVE, YAL and RNY prefixes send the full model; VCE sends a
     * fixed name chosen from the camera results.
     */
    public static void initDeviceModel() {
        String deviceName = DeviceInfo.getDeviceModel().substring(0, 3);
        Logger.i(TAG, "onStartCamera() deviceName = " + deviceName);
        Logger.i(TAG, "onStartCamera() getDeviceName = " + DeviceInfo.getDeviceModel());
        try {
            if ("VCE".equals(deviceName) && CommonUtil.getSortedResults() != null) {
                // The last entry of the sorted results picks the VCE variant: a width of 6000 or
                // more gives VCE-AL00, and 5999 gives VCE-TL00. When getSortedResults is null, a
                // VCE prefix falls through and only the three letters are sent.
                long minWidth = CommonUtil.getSortedResults().last().getWidth();
                deviceName = minWidth >= 6000 ? "VCE-AL00" : "VCE-TL00";
                Logger.i(TAG, "VceName  " + deviceName);
            } else {
                if ("SEA".equals(deviceName) || "RVE".equals(deviceName)) {
                    deviceName = DeviceInfo.getDeviceModel();
                } else {
                    if ("YAL".equals(deviceName) || "RNY".equals(deviceName)) {
                        deviceName = DeviceInfo.getDeviceModel();
                    }
                }
            }

            // 设置手机型号（调用 JNI）
            SkinProcessJNI.applyPhoneType(deviceName);

        } catch (IllegalArgumentException e) {
            // Only logged; if the exception is thrown before applyPhoneType, no phone type is set.
            Logger.e(TAG, "onStartCamera failed", e);
        }
    }

    /**
     * Non-blocking check that starts the eye-bags model load in the background when needed. The
     * call that schedules the load returns eyeBagsReady, which is false unless the loader has
     * already finished. A later call returns true once loadEyeBagsModel has set the flag.
     */
    public static boolean isEyeBagsModelReady() {
        if (eyeBagsReady) {
            return true;
        }

        File eyeBagsFile = SkinAdviceManager.getEyeBagsFile();

        // 模型文件已存在
        if (eyeBagsFile.exists()) {
            // The file can exist while a loader is still running; readiness then waits for that
            // loader to finish.
            if (eyeBagsSaveTask == null) {
                eyeBagsReady = true;
            }
            return eyeBagsReady;
        }

        long currentTime = System.currentTimeMillis();
        // True means skip scheduling: a loader is already pending, or the last one was scheduled
        // less than 200 ms ago.
        boolean shouldSchedule =
                eyeBagsSaveTask != null || currentTime - eyeBagsSaveTime < MILLISECONDS_200;

        if (shouldSchedule) {
            return eyeBagsReady;
        }

        // 重置旧任务
        cancelEyeBagsSave();

        Logger.i(TAG, "save eyeBags.pb");

        // 创建保存任务
        eyeBagsSaveTask = new Runnable() {
            @Override
            public void run() {
                loadEyeBagsModel();
            }
        };

        // Stamping the time starts the 200 ms hold-off for the next check.
        eyeBagsSaveTime = System.currentTimeMillis();

        BackgroundExecutor.getInstance().execute(eyeBagsSaveTask);

        return eyeBagsReady;
    }

    /**
     * Same flow as isEyeBagsModelReady, using the glass file, loader and fields.
     */
    public static boolean isGlassModelReady() {
        if (glassReady) {
            return true;
        }

        File glassFile = SkinAdviceManager.getGlassFile();

        if (glassFile.exists()) {
            if (glassSaveTask == null) {
                glassReady = true;
            }
            return glassReady;
        }

        long currentTime = System.currentTimeMillis();
        boolean shouldSchedule =
                glassSaveTask != null || currentTime - glassSaveTime < MILLISECONDS_200;

        if (shouldSchedule) {
            return glassReady;
        }

        cancelGlassSave();

        Logger.i(TAG, "save glass.pb");

        glassSaveTask = new Runnable() {
            @Override
            public void run() {
                loadGlassModel();
            }
        };

        glassSaveTime = System.currentTimeMillis();

        BackgroundExecutor.getInstance().execute(glassSaveTask);

        return glassReady;
    }

    /**
     * True only when the key is present and its value is not JSON null.
     */
    public static boolean hasNonNullKey(JSONObject jsonObject, String key) {
        return jsonObject.has(key) && !jsonObject.isNull(key);
    }

    /**
     * A missing key, a JSON null and an empty string all count as empty; getString can still throw
     * JSONException.
     */
    public static boolean isEmptyValue(JSONObject json, String value) throws JSONException {
        if (!hasNonNullKey(json, value)) {
            return true;
        }
        return TextUtils.isEmpty(json.getString(value));
    }

    /**
     * Runs on the background executor. It prepares the file before initialising the module, then
     * publishes readiness and clears the pending task, so later checks and cancelGlassSave see no
     * loader.
     */
    public static void loadGlassModel() {
        SkinAdviceManager manager = SkinAdviceManager.getInstance();
        manager.prepareGlassFile();
        manager.initGlassModule();
        glassReady = true;
        glassSaveTask = null;
    }

    /**
     * Eye-bags counterpart of loadGlassModel, with the same order of steps.
     */
    public static void loadEyeBagsModel() {
        SkinAdviceManager manager = SkinAdviceManager.getInstance();
        manager.prepareEyeBagsFile();
        manager.initEyeBagsModule();
        eyeBagsReady = true;
        eyeBagsSaveTask = null;
    }

    /**
     * Last step of a match. When storage is ready it queues the feature JSON as a debug text file.
     * It then recycles the bitmap, reports the AI info and passes the features to the native side.
     * Both callback calls are null-checked, so callback may be null.
     */
    public static void matchFlashTemplate(long timestamp, String featureBuffer, Bitmap bitmap,
                                          OnMatchFaceCallback callback, boolean isFlashMode,
                                          AIInfoBean aiInfoBean) {
        // 存储调试信息
        if (CommonUtil.isStorageReady(AppContext.getContext())) {
            String fileName = FileUtil.getExternalFilesRoot() + "/" + timestamp + "__Flash.txt";
            enqueueTextWrite(featureBuffer, fileName);
        }

        // From here on the bitmap is unusable, for the caller too.
        bitmap.recycle();

        if (callback != null) {
            callback.onAiInfoBean(aiInfoBean);
        }

        Map<String, Integer> flags = new HashMap<>(8);
        flags.put("light", 0);
        flags.put("camera", 0);
        flags.put("facing", 0);
        flags.put("calPore", 0);
        flags.put("calBlackBtbp", 0);

        // Flash mode sets second and torch mode sets first; every other flag is 0.
        if (isFlashMode) {
            flags.put("first", 0);
            flags.put("second", 1);
        } else {
            flags.put("first", 1);
            flags.put("second", 0);
        }

        flags.put("third", 0);

        int buildAdditionFlags = CommonUtil.buildAdditionFlags(flags);
        SkinProcessJNI.setFeaturePointOf(featureBuffer, buildAdditionFlags);

        Logger.i(TAG, "matchTemplate flash finish  " + System.currentTimeMillis());

        if (callback != null) {
            callback.onMatchFinish();
        }
    }

    /**
     * Wraps the features in a JSON object with feature_len, pic_resize_small and feature, then
     * asks for age info and continues in matchFlashTemplate.
     */
    public static void onFeaturePointsDetected(boolean isFlashMode, Bitmap bitmap,
                                               long timestamp, OnMatchFaceCallback callback,
                                               String featureBuffer, PointF[] points,
                                               int faceCount, float faceScore) {
        StringBuilder jsonBuilder = new StringBuilder();
        // featureBuffer is appended as raw text, so it must already be a valid JSON value for the
        // result to parse.
        jsonBuilder.append("{\"feature_len\":").append(faceCount)
                .append(",\"pic_resize_small\":").append(faceScore)
                .append(",\"feature\":").append(featureBuffer).append("}");
        String jsonString = jsonBuilder.toString();
        Logger.i(TAG, "isFlash " + isFlashMode + " has getPicFeaturePoint result = " + System.currentTimeMillis());
        CameraUtil.getInstance().detectAgeInfo(bitmap, aiInfoBean -> {
            matchFlashTemplate(timestamp, jsonString, bitmap, callback, isFlashMode, aiInfoBean);
        });
    }

    /**
     * The flash and torch entry points differ only in the isFlashMode value they pass.
     */
    public static void matchFlashFace(Bitmap bitmap, long timestamp, OnMatchFaceCallback onMatchFaceCallback) {
        matchFace(bitmap, timestamp, true, onMatchFaceCallback);
    }

    public static void matchTorchFace(Bitmap bitmap, long timestamp, OnMatchFaceCallback onMatchFaceCallback) {
        matchFace(bitmap, timestamp, false, onMatchFaceCallback);
    }
}
