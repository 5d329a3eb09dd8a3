/*
 * Runs human body-skeleton detection through one of two engine paths and returns the points as a
 * JSON object or a list of BodySkeletons. Each public detect method calls prepare() and then
 * checks sPluginServiceFlag. When the flag doesn't match its own path, it hands off to the other
 * entry point: the Frame version goes through detectNew, and the VisionImage version goes through
 * detectOld. The Frame path sends a 256x256 copy to service.visionDetectImage and can rescale the
 * returned points by the frame's scale. The VisionImage path passes the bitmap to runModeDetect.
 * With a callback it returns 700 at once; without one it blocks on a per-call lock and condition
 * for up to five seconds while the engine callback fills a shared result list and code slot.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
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
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.BodySkeletons;
import com.huawei.hiai.vision.visionkit.image.detector.PeConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.PoseEstimationConfiguration;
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
 * 人体骨骼点识别检测器。
 */
public class PoseEstimationDetector extends VisionBase {
    /**
     * Both engine paths scale the input to this 256x256 size before handing it to the engine.
     */
    private static final int RESIZED_WIDTH = 256;
    private static final int RESIZED_HEIGHT = 256;
    private static final String TAG = "PoseEstimationDetector";

    /**
     * runModeDetect reads only the process mode from this configuration; the one-argument
     * constructor builds it from an empty Builder.
     */
    private PeConfiguration mVisionConfiguration;

    /**
     * This is the configuration for the old engine. It stays null until
     * setPoseEstimationConfiguration or the first Frame detect, and each Frame detect overwrites
     * its width and height with the input bitmap's size.
     */
    private PoseEstimationConfiguration mPoseEstimationConfiguration = null;

    /**
     * 构造函数。
     *
     * @param context 上下文。
     */
    public PoseEstimationDetector(Context context) {
        super(context);
        // With no configuration given, the defaults from PeConfiguration.Builder are used, so
        // getProcessMode decides the run mode in runModeDetect.
        mVisionConfiguration = new PeConfiguration.Builder().build();
    }

    /**
     * 构造函数。
     *
     * @param context 上下文。
     * @param configuration 配置参数。
     */
    public PoseEstimationDetector(Context context, PeConfiguration configuration) {
        super(context);
        // The configuration is stored as given and is read on every later detect call.
        mVisionConfiguration = configuration;
    }

    /**
     * setConfiguration。
     *
     * @param configuration 配置参数。
     */
    public void setConfiguration(PeConfiguration configuration) {
        // The new configuration takes effect on the next detect call, because runModeDetect reads
        // it each time.
        mVisionConfiguration = configuration;
    }

    /**
     * getConfiguration。
     *
     * @return configuration。
     */
    @Override
    public PeConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    /**
     * setPoseEstimationConfiguration。
     *
     * @param configuration 配置参数。
     */
    public void setPoseEstimationConfiguration(PoseEstimationConfiguration configuration) {
        // Fields other than width and height survive detection, because setOldPeDefaultConfig only
        // overwrites those two.
        mPoseEstimationConfiguration = configuration;
    }

    /**
     * 根据位图尺寸设置旧引擎的默认配置。
     *
     * @param bitmap 输入bitmap。
     */
    private void setOldPeDefaultConfig(Bitmap bitmap) {
        // The stored size is the unscaled bitmap's size. For example, a 1024x768 bitmap records
        // 1024 and 768 here even though the engine is sent a 256x256 copy.
        if (mPoseEstimationConfiguration == null) {
            mPoseEstimationConfiguration = new PoseEstimationConfiguration(bitmap.getWidth(), bitmap.getHeight());
        } else {
            mPoseEstimationConfiguration.setWidth(bitmap.getWidth());
            mPoseEstimationConfiguration.setHeight(bitmap.getHeight());
        }
        CVLog.i(TAG, "setOldPeDefaultConfig!");
    }

    /**
     * 人体骨骼点识别。
     *
     * @param frame frame 输入的图像帧，其中帧（Frame）数据结构包含：位图（Bitmap）、缩放比（Scale）、方向（Orientation）、
     *            宽（Width）和高（Height），参见Frame数据结构定义。
     * @param callback 异步回调监听。如果该参数为null，则表示接口的调用时同步接口，接口会等到识别结束以后才返回；
     *            如果不为null，则表示接口的调用是异步接口，接口立即返回，识别结果通过callback返回。
     * @return JSONObject 人体骨骼点检测结果。
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        // Only 211 and 210 lead on: 211 uses the frame's target bitmap and 210 uses its plain
        // bitmap. Any other status is returned at once as a result-code object.
        int status = checkFrame(frame);
        Bitmap targetBitmap;
        if (status == 211) {
            targetBitmap = frame.getTargetBitmap();
        } else if (status == 210) {
            targetBitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }
        // The size has to be recorded before scaling, because the scaled copy below is always
        // 256x256.
        setOldPeDefaultConfig(targetBitmap);
        // The filter flag is false, so the copy is made without bilinear filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(targetBitmap, RESIZED_WIDTH, RESIZED_HEIGHT, false);

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            // On a failed prepare, the frame's bitmaps and the scaled copy are passed to
            // recyclerBitmap before the status is returned.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(status);
        }

        // On the plugin path, detectNew works from frame.getBitmap(), so the scaled copy made
        // above is not passed on.
        if (sPluginServiceFlag) {
            CVLog.i(TAG, "New engine is available");
            return detectNew(frame);
        }

        // The source bitmap chosen above is recycled here, before the remote call, so only the
        // scaled copy is sent.
        targetBitmap.recycle();
        try {
            Feature feature = new Feature();
            // This detect type is the same value that getEngineType reports.
            feature.addDetectType(131102);
            // The old-engine configuration, with the original width and height, travels as a JSON
            // string in the feature parameters.
            feature.setParameters(getGson().toJson(mPoseEstimationConfiguration));

            AnnotateResult result = service.visionDetectImage(bitmap, feature, callback);
            // A missing result or an empty result string is reported as code 101.
            if (result == null || result.getResult() == null) {
                recyclerBitmap(frame, bitmap);
                return assemblerResultCode(101);
            }

            JSONObject jsonObject = null;
            try {
                // If the engine's string is not valid JSON, the error is logged and null is
                // returned instead of a result-code object.
                jsonObject = new JSONObject(result.getResult());
                // Points are rescaled only when the frame asks for a resize.
                jsonObject = resizeResult(jsonObject, frame);
            } catch (JSONException e) {
                CVLog.e(TAG, "get json result error: " + e.getMessage());
            }

            recyclerBitmap(frame, bitmap);
            return jsonObject;
        } catch (RemoteException e) {
            recyclerBitmap(frame, bitmap);
            // A failed binder call to the service is reported as 521.
            return assemblerResultCode(521);
        }
    }

    /**
     * 人体骨骼点识别。
     *
     * @param image 输入的图像帧，参见VisionImage数据结构的定义。
     * @param skeletons 最终的检测结果，参见BodySkeletons数据结构的定义，检测结果为空（null）表示未检测到人体骨骼。
     * @param callback 异步回调监听。如果该参数为null，则表示接口的调用时同步接口，接口会等到识别结束以后才返回；
     *            如果不为null，则表示接口的调用是异步接口，接口立即返回，识别结果通过callback返回。
     * @return 结果码。
     */
    public int detect(VisionImage image, List<BodySkeletons> skeletons, VisionCallback<List<BodySkeletons>> callback) {
        CVLog.d(TAG, "doPoseEstimation");
        // A null image or a null bitmap gives 201; any other image gives 210.
        int status = checkVisionImage(image);
        if (status != 210) {
            return status;
        }
        Bitmap bitmap = image.getBitmap();

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            // When prepare fails, the caller's bitmap is recycled before the status is returned.
            recycleBitmap(bitmap);
            return status;
        }
        if (!sPluginServiceFlag) {
            CVLog.i(TAG, "Old engine is available");
            // detectOld loops back through the Frame detect, which then takes its service branch
            // because the plugin flag is unset.
            return detectOld(image, skeletons, callback);
        }

        // The lock, the condition and the result holders are created fresh for each call and
        // shared only with the callbacks built here.
        final Lock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final boolean isAsync = callback != null;
        // getVisionCallback's onResult fills this list, and a successful sync call copies it into
        // skeletons.
        final ArrayList<BodySkeletons> asyncResults = new ArrayList<>(0);

        // In sync mode this holds the final code, and stays null until the engine answers.
        final Integer[] syncCode = new Integer[1];
        // This inner callback parses the engine's bundle. In async mode it is handed to the engine
        // directly and forwards results to the caller's callback.
        final IHiAIVisionCallback resultCallBack = getVisionCallback(isAsync, asyncResults, callback, lock,
                condition);
        // In sync mode the inner callback's signal leaves syncCode null, so the waiting loop keeps
        // waiting. Only this wrapper's finishSync, called after the results are stored, sets the
        // code that ends the wait.
        IHiAIVisionCallback visionCallBack = isAsync ? resultCallBack : new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                resultCallBack.onResult(result);
                finishSync(lock, condition, syncCode, 0);
            }

            @Override
            public void onError(int errCode) throws RemoteException {
                finishSync(lock, condition, syncCode, errCode);
            }

            @Override
            public void onInfo(Bundle extraInfo) throws RemoteException {
            }
        };

        CVLog.e(TAG, "IHiAIVisionCallback");
        // runModeDetect recycles the caller's bitmap after making its own scaled copy, so the
        // image can't be reused after this call.
        runModeDetect(bitmap, visionCallBack);
        // lock if is Synchronous
        if (isAsync) {
            // 700 means the request was submitted and the outcome will arrive through the
            // callback.
            return 700;
        } else {
            lock.lock();
            try {
                // The wait ends when the engine answers or five seconds pass. A timeout returns 102
                // and an onError returns its error code.
                long remaining = TimeUnit.MILLISECONDS.toNanos(5000);
                // The loop checks syncCode before each wait, so an answer that lands before this
                // point isn't missed. awaitNanos returns the time left, so wakeups without an
                // answer don't extend the five-second limit.
                while (syncCode[0] == null && remaining > 0) {
                    remaining = condition.awaitNanos(remaining);
                }
                if (syncCode[0] == null) {
                    HiAILog.e(TAG, "time out for running");
                    return 102;
                }
                if (syncCode[0] != 0) {
                    return syncCode[0];
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                // An interrupt also produces 102.
                return 102;
            } finally {
                lock.unlock();
            }

            // The caller's list is only filled after a 0 code, so on any error or timeout it is
            // left as it was.
            skeletons.addAll(asyncResults);
            CVLog.d(TAG, "get result");
            return 0;
        }
    }

    /**
     * Builds the engine callback shared by both modes. onResult appends the parsed skeletons to
     * asyncResults, then either passes the list to the caller's callback in async mode or signals
     * the condition in sync mode. onError forwards the code in async mode and only signals in sync
     * mode.
     */
    private IHiAIVisionCallback getVisionCallback(final boolean isAsync,
            final List<BodySkeletons> asyncResults, final VisionCallback<List<BodySkeletons>> visionCallBack,
            final Lock callbackLock, final Condition condition) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                CVLog.d(TAG, "onResult");
                if (result != null) {
                    // The skeletons arrive as a JSON array string under "pe_json" and are parsed
                    // with Gson into a list of BodySkeletons.
                    String jsonResult = result.getString("pe_json");
                    List<BodySkeletons> peResult = GsonUtil.getGson().fromJson(jsonResult,
                            new TypeToken<List<BodySkeletons>>() {
                            }.getType());

                    asyncResults.addAll(peResult);
                } else {
                    CVLog.i(TAG, "Bundle is null in pose estimation detector!");
                }

                // A null bundle still reaches this point, so an async caller receives an empty
                // list rather than an error.
                if (isAsync) {
                    visionCallBack.onResult(asyncResults);
                } else {
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int errCode) throws RemoteException {
                CVLog.d(TAG, "onError");
                // In sync mode detect receives the error code through its own wrapping callback.
                if (isAsync) {
                    visionCallBack.onError(errCode);
                } else {
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle extraInfo) throws RemoteException {
            }
        };
    }

    /**
     * runModeDetect。
     *
     * @param bitmap 输入bitmap。
     * @param callBack 回调函数。
     */
    private void runModeDetect(Bitmap bitmap, IHiAIVisionCallback callBack) {
        // fix_width and fix_height carry the unscaled size. For example, a 640x480 input sends 640
        // and 480 here, with a 256x256 bitmap under "bitmap_input".
        Bundle param = new Bundle();
        param.putInt("fix_width", bitmap.getWidth());
        param.putInt("fix_height", bitmap.getHeight());

        Bitmap bitmapCopy = Bitmap.createScaledBitmap(bitmap, RESIZED_WIDTH, RESIZED_HEIGHT, false);
        // The caller's bitmap is recycled right after the copy is made, and the engine receives
        // only the copy.
        bitmap.recycle();
        param.putParcelable("bitmap_input", bitmapCopy);

        // Mode 1 calls the engine over binder, and any other value calls "run" reflectively in
        // process. Either failure is logged and reported through the callback's onError.
        if (mVisionConfiguration.getProcessMode() == 1) {
            CVLog.e(TAG, "out mode detect");
            try {
                param.putInt("process_mode", 1);
                mEngine.run(param, callBack);
            } catch (RemoteException e) {
                CVLog.e(TAG, "out-built run error" + e.getMessage());
                // In sync mode this error reaches the wrapper in detect, whose finishSync stores
                // 521, so detect returns 521 without waiting out the timeout.
                reportRunError(callBack, 521);
            }
        } else {
            CVLog.d(TAG, "in mode detect");
            try {
                param.putInt("process_mode", 0);
                mReflect.call("run", Bundle.class, Object.class).invoke(param, callBack);
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "mix-built run error" + e.getMessage());
                reportRunError(callBack, 521);
            }
        }
    }

    /**
     * Delivers a local run failure through the same onError path the engine uses. A
     * RemoteException thrown by the callback itself is only logged.
     */
    private void reportRunError(IHiAIVisionCallback callBack, int errCode) {
        try {
            callBack.onError(errCode);
        } catch (RemoteException e) {
            CVLog.e(TAG, "report run error failed" + e.getMessage());
        }
    }

    /**
     * Stores the final code and signals under the same lock the waiter holds, so the waiter sees
     * the code on its next loop check.
     */
    private static void finishSync(Lock lock, Condition condition, Integer[] syncCode, int code) {
        lock.lock();
        try {
            syncCode[0] = code;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Divides every skeleton point by the frame's scale and writes the list back under
     * "PoseEstimationResult" as a JSON string. If there is no resize flag or the result can't be
     * parsed, the object is returned unchanged.
     */
    private JSONObject resizeResult(JSONObject object, Frame frame) {
        if (frame.isNeedResize()) {
            List<BodySkeletons> skeletons = convertResult(object);
            if (skeletons != null) {
                Gson gson = getGson();
                int skeletonsSize = skeletons.size();
                for (int i = 0; i < skeletonsSize; i++) {
                    BodySkeletons skeleton = skeletons.get(i);
                    List<Point> points = skeleton.getPosition();
                    int pointsSize = points.size();
                    List<Point> newPoints = new ArrayList<>(0);
                    for (int j = 0; j < pointsSize; j++) {
                        // The int cast drops the fraction. For example, with scale 2 the point
                        // (101, 51) becomes (50, 25).
                        newPoints.add(new Point((int) (points.get(j).x / frame.getScale()),
                                (int) (points.get(j).y / frame.getScale())));
                    }
                    skeleton.setPosition(newPoints);
                    skeletons.set(i, skeleton);
                }
                try {
                    // The rescaled list replaces the engine's value as a Gson string, matching the
                    // form convertResult reads back.
                    object.put("PoseEstimationResult", gson.toJson(skeletons));
                } catch (JSONException e) {
                    CVLog.e(TAG, "resizeResult error: " + e.getMessage());
                }
            }
        }

        return object;
    }

    /**
     * 将返回的JSONObject对象解析为List<BodySkeletons>类型（人体骨骼点对象列表）。
     *
     * @param object 人体骨骼点检测结果。
     * @return List<BodySkeletons> 人体骨骼点对象列表。
     */
    public List<BodySkeletons> convertResult(JSONObject object) {
        // Returns null for a null object, a missing "PoseEstimationResult" key, a null string or a
        // JSON error. Otherwise it returns the Gson-parsed list.
        if (object == null) {
            CVLog.e(TAG, "convertResult JSONObject is null");
            return null;
        }

        if (!object.has("PoseEstimationResult")) {
            CVLog.e(TAG, "convertResult no BodySkeletons result ");
            return null;
        }

        Gson gson = getGson();
        String jsonStr;
        try {
            jsonStr = object.getString("PoseEstimationResult");
            if (jsonStr != null) {
                // The anonymous TypeToken subclass keeps the generic List<BodySkeletons> type so
                // Gson can build BodySkeletons elements.
                return gson.fromJson(jsonStr, new TypeToken<List<BodySkeletons>>() {
                }.getType());
            } else {
                CVLog.d(TAG, "convertResult, no BodySkeletons in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult, json string error: " + e.getMessage());
            return null;
        }
    }

    private int checkVisionImage(VisionImage image) {
        // 201 marks missing input, and 210 is the value detect treats as valid.
        if ((image == null) || (image.getBitmap() == null)) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        return 210;
    }

    private void recycleBitmap(Bitmap bitmap) {
        // The check lets this be called on a bitmap that is null or already recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Runs the old engine for the VisionImage API by wrapping the bitmap in a Frame and calling
     * the JSON detect synchronously. It then hands the parsed list to the caller's list or
     * callback. Even with a callback it finishes before returning, and it returns 0 rather than
     * 700.
     */
    private int detectOld(VisionImage image, List<BodySkeletons> skeletons,
            VisionCallback<List<BodySkeletons>> callback) {
        CVLog.d(TAG, "doPoseEstimation Old");
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        // A null callback makes the Frame detect run synchronously, so the JSON result is ready
        // here.
        JSONObject jsonObject = detect(frame, null);
        int resultCode = getResultCode(jsonObject);
        if (resultCode != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (callback != null) {
                // A non-zero code is passed to the callback as well as returned.
                callback.onError(resultCode);
            }
            return resultCode;
        } else {
            HiAILog.i(TAG, "detect from non-plugin interface successfully");
        }

        if (jsonObject == null) {
            HiAILog.e(TAG, "JSONObject is null");
            // A null object with a zero code is reported as 101.
            return 101;
        }

        if (callback == null) {
            // Results are appended to the caller's list, and any earlier contents are kept.
            skeletons.addAll(convertResult(jsonObject));
        } else {
            callback.onResult(convertResult(jsonObject));
        }
        return resultCode;
    }

    /**
     * Runs the plugin engine for the Frame API by calling the VisionImage detect synchronously. On
     * success it packs the skeletons into the same "resultCode" and "PoseEstimationResult" layout
     * that convertResult reads.
     */
    private JSONObject detectNew(Frame frame) {
        VisionImage visionImage = VisionImage.fromBitmap(frame.getBitmap());
        ArrayList<BodySkeletons> peResult = new ArrayList<>(0);
        // The null callback forces the blocking branch, so code is the final result, including 102
        // on a timeout.
        int code = detect(visionImage, peResult, null);
        if (code == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultCode", 0);
                String gsonString = GsonUtil.getGson().toJson(peResult).toString();
                jsonObject.put("PoseEstimationResult", gsonString);
                return jsonObject;
            } catch (JSONException err) {
                HiAILog.e(TAG, "detectNew interface convert result to json object error");
            }
        }

        // A failed call, or a JSON error after a 0 code, ends here with the code wrapped by
        // assemblerResultCode.
        return assemblerResultCode(code);
    }

    /**
     * getPluginRequest.
     *
     * @return plugin request list.
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // A single request with the same id that getAPIID returns.
        PluginRequest request = new PluginRequest(657438);
        List<PluginRequest> requestList = new ArrayList<>(1);
        requestList.add(request);
        return requestList;
    }

    @Override
    protected int getAPIID() {
        return 657438;
    }

    @Override
    public int getEngineType() {
        // Matches the detect type that the old engine path sets on its Feature.
        return 131102;
    }
}
