/*
 * Runs head pose detection on an Android bitmap and gives back a pose value and a confidence,
 * through either a plugin engine or a remote vision service. Both public detect methods first
 * check the image (height times 4 must equal width times 3) and call prepare(), and then
 * sPluginServiceFlag picks the path. The bitmap path runs the engine with an IHiAIVisionCallback.
 * It either forwards the outcome to the caller's callback or blocks for up to two seconds. The
 * Frame path wraps its results as JSON, and convertResult and convertHeadPoseResult map between
 * that JSON and HeadPoseResult. Each path can reach the other, so Frame calls and bitmap calls can
 * land on the same engine.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.face.HeadPoseConfiguration;
import com.huawei.hiai.vision.visionkit.face.HeadPoseResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face Head pose detector.<br>
 */
public class HeadposeDetector extends VisionBase {
    private static final String TAG = "HeadposeDetector";

    /**
     * Together with SIZE_THREE, this fixes the required 3:4 height-to-width ratio, checked without
     * division: height * 4 must equal width * 3.
     */
    private static final int SIZE_FOUR = 4;

    private static final int SIZE_THREE = 3;

    /**
     * Supplies the bundle and process mode for the plugin path, and is replaced by
     * setConfiguration. The one-argument constructor fills it with the builder's defaults.
     */
    private HeadPoseConfiguration mVisionConfiguration;

    /**
     * This is in milliseconds and limits only the synchronous wait. It becomes 2,000,000,000
     * nanoseconds for awaitNanos.
     */
    private static final int MAX_DETECT_TIME = 2000;

    /**
     * Read only on the service path of the Frame-based detect, where it is turned into JSON as the
     * Feature parameters. Nothing in this class sets it except setFaceConfiguration.
     */
    private FaceConfiguration mFaceConfiguration;

    /**
     * HeadposeDetector constructor method
     *
     * @param context interface to global information about an application environment
     */
    public HeadposeDetector(Context context) {
        super(context);
        mVisionConfiguration = new HeadPoseConfiguration.Builder().build();
    }

    /**
     * HeadposeDetector constructor method
     *
     * @param context interface to global information about an application environment
     * @param builder configuration of head pose detector
     */
    public HeadposeDetector(Context context, HeadPoseConfiguration builder) {
        super(context);
        // The configuration is stored as given, so changes the caller makes to it later show up in
        // later detections.
        this.mVisionConfiguration = builder;
    }

    /**
     * detect method
     *
     * @param frame frame to process
     * @param callback callback for outputting detection results
     * @deprecated use {@link HeadposeDetector#detect(VisionImage, HeadPoseResult, VisionCallback)} instead
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        HiAILog.i(TAG, "headpose detector using non-plugin interface");

        // 检查输入的图像,是否合理
        int result = checkFrame(frame);

        Bitmap bitmap = null;
        // checkFrame passes on the base check's code when the ratio is fine. Code 211 selects the
        // frame's target bitmap and 210 its plain bitmap. Any other code goes back to the caller
        // wrapped by assemblerResultCode.
        if (result == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (result == 210) {
            bitmap = frame.getBitmap();
        } else {
            // 如果提示参数错误,则直接返回。
            return assemblerResultCode(result);
        }

        // 检测前准备工作
        result = prepare();
        if (result != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + result);
            // Every early return after a bitmap has been chosen hands it to recyclerBitmap first.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(result);
        }

        // The plugin path does not use the bitmap chosen above. detectNew reads frame.getBitmap()
        // again and runs the synchronous bitmap detect with it.
        if (sPluginServiceFlag) {
            return detectNew(frame, callback);
        } else {
            Feature feature = new Feature();
            // 65539 is the same value that getEngineType returns.
            feature.addDetectType(65539);
            feature.setParameters(getGson().toJson(mFaceConfiguration));
            try {
                AnnotateResult annotateResult = service.visionDetectFaces(bitmap, feature, callback);
                // A missing AnnotateResult or a null result string is reported as 101, the same
                // code used for remote and JSON failures below.
                if (annotateResult != null && annotateResult.getResult() != null) {
                    recyclerBitmap(frame, bitmap);
                    return new org.json.JSONObject(annotateResult.getResult());
                } else {
                    HiAILog.e(TAG, "get null result from service");
                    recyclerBitmap(frame, bitmap);
                    return assemblerResultCode(101);
                }
            } catch (RemoteException e) {
                HiAILog.e(TAG, "headpose detect error: " + e.getMessage());
            } catch (org.json.JSONException e) {
                HiAILog.e(TAG, "headpose json error: " + e.getMessage());
            }
            // Reached only after one of the caught exceptions. The bitmap is recycled, then 101 is
            // returned.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(101);
        }
    }

    /**
     * Checks the input frame.
     *
     * @param frame the input frame to be checked
     * @return the result of the base check when the input is as expected; otherwise an error code
     */
    @Override
    public int checkFrame(Frame frame) {
        // A 201 from the base check is returned as is, before the bitmap is dereferenced.
        int result = super.checkFrame(frame);
        if (result == 201) {
            HiAILog.e(TAG, "Input frame or bitmap is null");
            return result;
        }

        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            HiAILog.e(TAG, "bitmap is null");
            return 201;
        }

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Example: width 480 and height 360 give 1440 == 1440, which passes. A 500 by 500 bitmap
        // gives 2000 != 1500 and returns 200.
        if ((height * SIZE_FOUR) != (width * SIZE_THREE)) {
            HiAILog.e(TAG,
                    String.format("Input illegal. width = %d, height = %d, height / width != 3/4", width, height));
            return 200;
        }
        // The base check's code is returned unchanged, because detect(Frame, ...) uses it to
        // choose between the target bitmap and the plain one.
        return result;
    }

    /**
     * Convert the JSONObject to HeadPoseResult
     *
     * @param headPoseJSONObject The returned JSONObject
     * @return HeadPoseResult if success or null in fail case
     */
    public HeadPoseResult convertResult(JSONObject headPoseJSONObject) {
        // Returns null for a null object and for an object without the "headposevl" key. Callers
        // must handle null.
        if (headPoseJSONObject == null) {
            HiAILog.e(TAG, "JSONObject is null");
            return null;
        } else if (!headPoseJSONObject.has("headposevl")) {
            HiAILog.e(TAG, "convertResult no head pose result ");
            return null;
        }

        Gson gson = getGson();
        String jsonStr = null;
        try {
            // "headposevl" holds a JSON string, not a nested object, so it is read as a string and
            // then parsed a second time with Gson.
            jsonStr = headPoseJSONObject.getString("headposevl");
        } catch (org.json.JSONException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }

        if (jsonStr != null) {
            return gson.fromJson(jsonStr, new TypeToken<HeadPoseResult>() {
            }.getType());
        }

        HiAILog.d(TAG, "There is no headpose in the object(result)");
        return null;
    }

    /**
     * Convert HeadPoseResult to AnnotateResult.<br>
     *
     * @param faceResult original structure of detected head pose results
     * @return annotate result holding the head pose as JSON
     */
    public AnnotateResult convertHeadPoseResult(HeadPoseResult faceResult) {
        // Builds the JSON shape that convertResult reads: resultCode 0, plus "headposevl" holding
        // the Gson string of the result. A round trip through both methods returns the same pose
        // and confidence.
        AnnotateResult result = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        try {
            JSONObject headPoseJSONObject = new JSONObject();
            headPoseJSONObject.put("resultCode", 0);
            headPoseJSONObject.put("headposevl", gson.toJson(faceResult));
            result.setResult(headPoseJSONObject.toString());
        } catch (org.json.JSONException e) {
            HiAILog.e(TAG, "convertHeadPoseResult convert json error: " + e.getMessage());
            // When the JSON cannot be built, the AnnotateResult holds a null string instead of an
            // exception being thrown.
            result.setResult(null);
        }
        return result;
    }

    /**
     * Set the configurations for face detection
     *
     * @param configuration configurations for face detection
     */
    public void setFaceConfiguration(FaceConfiguration configuration) {
        this.mFaceConfiguration = configuration;
    }

    /**
     * Connects the engine's answer to either the caller's VisionCallback (isAsync) or a waiting
     * thread. That thread wakes through callbackDone and then reads callbackResult[0].
     */
    private IHiAIVisionCallback createVisionCallback(
            boolean isAsync,
            Lock callbackLock,
            Condition callbackDone,
            HeadPoseResult faceResult,
            VisionCallback<HeadPoseResult> callback,
            int[] callbackResult) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                // Pose and confidence are read from the bundle keys "headpose_pose" and
                // "headpose_confidence" into the shared result object before the status is set.
                faceResult.setHeadpose(result.getInt("headpose_pose"));
                faceResult.setConfidence(result.getFloat("headpose_confidence"));
                callbackResult[0] = 0;
                if (isAsync) {
                    callback.onResult(faceResult);
                } else {
                    // The signal is sent while holding the same lock the waiting thread holds. The
                    // waiter re-checks callbackResult[0] after waking, so a signal sent before it
                    // waits is not lost.
                    callbackLock.lock();
                    try {
                        callbackDone.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle bundle) throws RemoteException {}

            @Override
            public void onError(int errCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // Any error code overwrites the initial pending marker, so the synchronous caller
                // returns that code instead of copying the result.
                callbackResult[0] = errCode;
                if (isAsync) {
                    callback.onError(errCode);
                } else {
                    callbackLock.lock();
                    try {
                        callbackDone.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
        };
    }

    /**
     * detect head pose method.
     *
     * @param image image to process
     * @param faceResult result of head pose detection
     * @param callback asynchronous processing callback detection result
     * @return 0 if successful and error code in failure
     */
    public int detect(VisionImage image, HeadPoseResult faceResult, VisionCallback<HeadPoseResult> callback) {
        HiAILog.i(TAG, "headpose detector unsing plugin interface");
        // Returns 201 for a null image, or when both the result holder and the callback are null.
        if (image == null || (faceResult == null && callback == null)) {
            return 201;
        }
        // 检查输入的图像是否满足需求
        if (!checkImage(image)) {
            return 200;
        }
        int result = prepare();
        if (result != 0) {
            return result;
        }

        if (sPluginServiceFlag) {
            // A non-null callback makes the call asynchronous even if faceResult is also given. In
            // that case faceResult is never filled.
            boolean isAsync = callback != null;
            Lock callbackLock = new ReentrantLock();
            Condition callbackDone = callbackLock.newCondition();
            // This is a one-element array so the anonymous callback can write the status back. 0
            // means success; Integer.MIN_VALUE means no callback yet; any other value is the
            // engine's error code.
            int[] callbackResult = new int[] {Integer.MIN_VALUE};
            // The engine writes into this separate object. The caller's faceResult is updated only
            // after a successful synchronous wait.
            HeadPoseResult asyncHeadposeResult = new HeadPoseResult();
            IHiAIVisionCallback visionCallback =
                    createVisionCallback(
                            isAsync, callbackLock, callbackDone, asyncHeadposeResult, callback, callbackResult);
            // 获得配置信息
            Bundle bundle = mVisionConfiguration.getParam();
            // 设置入参
            if (mVisionConfiguration.getProcessMode() == 1) {
                HiAILog.d(TAG, "out mode detect");
                Bitmap targetBitmap = getTargetBitmap(image);
                HiAILog.d(
                        TAG,
                        "target bitmap is" + targetBitmap.getWidth() + " * " + targetBitmap.getHeight());
                bundle.putParcelable("bitmap_input", targetBitmap);
                try {
                    mEngine.run(bundle, visionCallback);
                } catch (RemoteException e) {
                    HiAILog.e(TAG, "out-built run error" + e.getMessage());
                    return 101;
                }
            } else {
                HiAILog.d(TAG, "in mode detect");
                bundle.putParcelable("bitmap_input", image.getBitmap());
                try {
                    mReflect.call("run", Bundle.class, Object.class).invoke(bundle, visionCallback);
                } catch (ReflectiveOperationException e) {
                    HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                    return 101;
                }
            }
            if (!isAsync) {
                callbackLock.lock();
                try {
                    // awaitNanos returns the time left, so the loop survives wakeups that change
                    // nothing without extending the two-second limit.
                    long remaining = TimeUnit.MILLISECONDS.toNanos(MAX_DETECT_TIME);
                    while (callbackResult[0] == Integer.MIN_VALUE && remaining > 0) {
                        remaining = callbackDone.awaitNanos(remaining);
                    }
                    // If the marker is still Integer.MIN_VALUE, no callback came in time, so the
                    // method returns 102.
                    if (callbackResult[0] == Integer.MIN_VALUE) {
                        HiAILog.e(TAG, "time out for running");
                        return 102;
                    }
                } catch (InterruptedException e) {
                    HiAILog.e(TAG, "time out for running");
                    return 102;
                } finally {
                    callbackLock.unlock();
                }
                // A nonzero callback status is the engine's error code, and it is returned to the
                // caller as is.
                if (callbackResult[0] != 0) {
                    return callbackResult[0];
                }
                faceResult.setHeadpose(asyncHeadposeResult.getHeadpose());
                faceResult.setConfidence(asyncHeadposeResult.getConfidence());
                return 0;
            } else {
                // 700 means the call was started. The outcome arrives later through onResult or
                // onError.
                return 700;
            }
        } else {
            // Without the plugin service, the call goes to the Frame-based service path through
            // detectOld.
            return detectOld(image, faceResult, callback);
        }
    }

    /**
     * Check specified content for image
     *
     * @param image the image to be checked
     * @return true if the image is suitable, or false otherwise
     */
    protected boolean checkImage(VisionImage image) {
        // Same 3:4 rule as checkFrame, applied to a VisionImage. Example: 640 wide by 480 high
        // gives 1920 == 1920.
        return image.getBitmap().getHeight() * SIZE_FOUR == image.getBitmap().getWidth() * SIZE_THREE;
    }

    /** {@inheritDoc} */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests a single plugin, 658473, the same ID that getAPIID reports.
        PluginRequest pluginRequest = new PluginRequest(658473);
        List<PluginRequest> pluginRequests = new ArrayList<>(1);
        pluginRequests.add(pluginRequest);
        return pluginRequests;
    }

    /**
     * Sets the configurations for detection
     *
     * @param configuration configurations for detection
     */
    public void setConfiguration(HeadPoseConfiguration configuration) {
        this.mVisionConfiguration = configuration;
    }

    /**
     * Gets the configurations for detection
     *
     * @return configurations for detection
     */
    @Override
    public HeadPoseConfiguration getConfiguration() {
        return this.mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        HiAILog.d(TAG, "getAPIID is 658473");
        return 658473;
    }

    /** Detect using the old non-plugin implementation */
    private int detectOld(VisionImage image, HeadPoseResult faceResult, VisionCallback<HeadPoseResult> callback) {
        // Wraps the bitmap in a new Frame and runs the legacy detect with no service callback, so
        // the result comes back as JSON.
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());

        JSONObject jsonObject = detect(frame, null);

        int result = getResultCode(jsonObject);
        if (result != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + result);
            // With a callback, the error goes to onError and 700 is returned. Without one, the
            // error code is returned directly.
            if (callback != null) {
                callback.onError(result);
                return 700;
            } else {
                return result;
            }
        }

        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        // On success, pose and confidence are copied into the caller's holder, or the converted
        // result is passed to the callback along with 700.
        if (callback == null) {
            HeadPoseResult tempResult = convertResult(jsonObject);
            faceResult.setConfidence(tempResult.getConfidence());
            faceResult.setHeadpose(tempResult.getHeadpose());
            return 0;
        } else {
            callback.onResult(convertResult(jsonObject));
            return 700;
        }
    }

    private JSONObject detectNew(Frame frame, IVisionCallback callback) {
        // Runs the synchronous bitmap detect (callback null) and turns a zero status into the JSON
        // shape from convertHeadPoseResult. Any other status is wrapped with assemblerResultCode.
        HeadPoseResult result = new HeadPoseResult();
        int ret = detect(VisionImage.fromBitmap(frame.getBitmap()), result, null);
        if (ret == 0) {
            AnnotateResult annotateResult = convertHeadPoseResult(result);
            try {
                HiAILog.i(TAG, "detect from plugin interface successfully");
                return new JSONObject(annotateResult.getResult());
            } catch (JSONException e) {
                HiAILog.e(TAG, "detect from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        } else {
            HiAILog.e(TAG, "detect from plugin interface failed. result: " + ret);
            return assemblerResultCode(ret);
        }
    }

    @Override
    public int getEngineType() {
        // Same engine type value that the legacy path puts in its Feature detect type.
        return 65539;
    }
}
