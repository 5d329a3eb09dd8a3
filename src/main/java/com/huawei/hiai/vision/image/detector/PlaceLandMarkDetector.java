/*
 * Detects place landmarks in an image and returns them as PlaceLandMark lists or as JSON. There
 * are two entry points: the deprecated Frame-based detect and the VisionImage-based detect. When
 * the plugin flag is not set, the VisionImage path goes through detectOld into the Frame path,
 * which sends a Feature built from mConfiguration to the remote service. When the flag is set, the
 * Frame path goes through detectNew into the VisionImage path, which runs the engine with a Bundle
 * from mVisionConfiguration and a callback stub. That stub either forwards results to the caller's
 * callback or wakes the waiting caller through a lock and condition. Both directions use
 * convertResult and convertLandmarkResult to move between the placeLandMarks string and a list.
 */
package com.huawei.hiai.vision.image.detector;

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
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.detector.CloudPlaceLandMarkConfiguration;
import com.huawei.hiai.vision.visionkit.image.entity.PlaceLandMark;
import com.huawei.hiai.vision.visionkit.image.entity.PlaceLandMarkConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlaceLandMarkDetector detector
 */
public class PlaceLandMarkDetector extends VisionBase {
    /**
     * Smallest width and height, in pixels, that checkImage accepts; smaller images are rejected
     * with 200 before the engine is prepared.
     */
    private static final int MIN_WIDTH = 300;
    private static final int MIN_HEIGHT = 300;
    private static final String TAG = "PlaceLandMarkDetector";

    /**
     * Parameters for the legacy service path; detect(Frame) returns 200 if this is still null when
     * that path runs.
     */
    private PlaceLandMarkConfiguration mConfiguration;

    /**
     * Parameters for the plugin path; its Bundle and process mode decide how the engine is run. It
     * starts as a default built configuration, so it is set even if setConfiguration is never
     * called.
     */
    private CloudPlaceLandMarkConfiguration mVisionConfiguration;

    /**
     * construct PlaceLandMarkDetector
     *
     * @param context context
     */
    public PlaceLandMarkDetector(Context context) {
        super(context);
        mVisionConfiguration = new CloudPlaceLandMarkConfiguration.Builder().build();
    }

    /**
     * internal interface
     *
     * @param frame image for detect
     * @param callback callback
     * @return result
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        // checkFrame's 211 selects the frame's target bitmap and 210 its plain bitmap; any other
        // status is returned as the result code.
        int status = checkFrame(frame);
        Bitmap bitmap = null;
        if (status == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (status == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(status);
        }
        int engineStatus = prepare();
        if (engineStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + engineStatus);
            // The chosen bitmap is recycled before the engine error is returned, as it is after
            // the service call below.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(engineStatus);
        }
        // Plugin path: the frame is rerouted through detectNew, which wraps the VisionImage-based
        // detect and turns its list back into JSON.
        if (sPluginServiceFlag) {
            return detectNew(frame);
        } else {
            Gson gson = getGson();
            try {
                Feature mFeature = new Feature();

                // Detect type sent with the request; getEngineType returns the same number.
                mFeature.addDetectType(131097);

                if (mConfiguration != null) {
                    mFeature.setParameters(gson.toJson(mConfiguration));

                    AnnotateResult result = service.visionDetectImage(bitmap, mFeature, callback);

                    recyclerBitmap(frame, bitmap);
                    if (result == null || result.getResult() == null) {
                        CVLog.e(TAG, "detect error: result is null");
                        return assemblerResultCode(101);
                    } else {
                        return new JSONObject(result.getResult());
                    }
                } else {
                    CVLog.e(TAG, "mConfiguration IS NULL,please setPlaceLandMarkConfiguration");
                    return assemblerResultCode(200);
                }
            } catch (RemoteException e) {
                // Remote and JSON errors fall through to the shared cleanup below, which recycles
                // the bitmap and returns 101.
                CVLog.e(TAG, "convert json error: " + e.getMessage());
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error: " + e.getMessage());
            }
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(101);
        }
    }

    /**
     * Reads the placeLandMarks entry, which holds a JSON string rather than an array, and parses
     * it with Gson into a list. It returns null for a null object, a missing key or an unreadable
     * value, so every caller must check for null.
     */
    public List<PlaceLandMark> convertResult(JSONObject jsonObject) {
        List<PlaceLandMark> placeLandMark = null;
        if (jsonObject == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return placeLandMark;
        }
        if (!jsonObject.has("placeLandMarks")) {
            CVLog.e(TAG, "convertResult no placeLandMark result ");
            return placeLandMark;
        }
        Gson gson = getGson();
        try {
            String result = jsonObject.getString("placeLandMarks");
            if (result != null) {
                Type type = new TypeToken<List<PlaceLandMark>>() {
                }.getType();
                placeLandMark = gson.fromJson(result, type);
            } else {
                CVLog.d(TAG, "There is no value in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return placeLandMark;
    }


    /**
     * Read only by the legacy service path; the plugin path uses mVisionConfiguration, set through
     * setConfiguration.
     */
    public void setPlaceLandMarkConfiguration(PlaceLandMarkConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests the plugin with the same id that getAPIID returns.
        PluginRequest pluginRequest = new PluginRequest(656445);
        List<PluginRequest> list = new ArrayList<PluginRequest>(1);
        list.add(pluginRequest);
        return list;
    }

    /**
     * set PlaceLandMark Configuration
     *
     * @param configuration configuration
     */
    public void setConfiguration(CloudPlaceLandMarkConfiguration configuration) {
        mVisionConfiguration = configuration;
    }

    @Override
    public CloudPlaceLandMarkConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    /**
     * internal interface
     *
     * @return APIID
     */
    @Override
    protected int getAPIID() {
        HiAILog.d(TAG, "getAPIID is 656445");
        return 656445;
    }

    /**
     * Returns 201 when there is no image or nowhere to deliver results (list and callback both
     * null), and 200 for an image under 300 × 300. Otherwise it returns the prepare status if
     * nonzero, or else 0, 700, 101, 102 or an engine error code. In sync mode the results are
     * added to resultList. In async mode 700 comes back at once and the results go to callback.
     */
    public int detect(VisionImage image, List<PlaceLandMark> resultList, VisionCallback<List<PlaceLandMark>> callback) {
        HiAILog.i(TAG, "PlaceLandMark detector unsing plugin interface");
        if (image == null || (resultList == null && callback == null)) {
            HiAILog.e(TAG, "PlaceLandMark detector Input illegal");
            return 201;
        }
        if (!checkImage(image)) {
            HiAILog.e(TAG, "PlaceLandMark detector Input illegal");
            return 200;
        }
        final Bitmap bitmap = image.getBitmap();
        int engineStatus = prepare();
        if (engineStatus != 0) {
            return engineStatus;
        }
        if (!sPluginServiceFlag) {
            return detectOld(image, resultList, callback);
        } else {
            // Async mode depends only on whether a callback is given; when both a list and a
            // callback are passed, the list is not filled.
            boolean hasCallback = false;
            if (callback != null) {
                hasCallback = true;
            }
            final VisionCallback<List<PlaceLandMark>> landMarkCallback = callback;
            final Lock callbackLock = new ReentrantLock();
            final Condition condition = callbackLock.newCondition();
            final boolean isAsync = hasCallback;
            // Collects the parsed results inside the stub; in sync mode the calling thread copies
            // them into resultList after it wakes.
            final List<PlaceLandMark> asyncLandMarkResult = new ArrayList<>();
            // -1 until the engine answers, then 0 or the engine's error code.
            final int[] asyncResultCode = new int[] {-1};
            IHiAIVisionCallback.Stub callbackStub = new IHiAIVisionCallback.Stub() {
                @Override
                public void onResult(Bundle bundle) throws RemoteException {
                    HiAILog.d(TAG, "onResult");
                    // A missing or unreadable result is reported through onError as 101.
                    if (bundle == null || bundle.getString("cloud_result") == null) {
                        HiAILog.e(TAG, "result is null!");
                        onError(101);
                        return;
                    } else {
                        String result = bundle.getString("cloud_result");
                        List<PlaceLandMark> resultList = null;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            resultList = convertResult(jsonObject);
                        } catch (JSONException e) {
                            HiAILog.e(TAG, "convert json result failed!" + e.toString());
                            onError(101);
                            return;
                        }
                        if (resultList == null) {
                            HiAILog.e(TAG, "result is null!");
                            onError(101);
                            return;
                        }
                        // The shared list is filled before signalling, so the waiter sees the full
                        // list once it holds the lock.
                        for (PlaceLandMark placeLandMark : resultList) {
                            asyncLandMarkResult.add(placeLandMark);
                            HiAILog.d(TAG, "placeLandMark data = " + placeLandMark.toString());
                        }
                        // In async mode the caller's callback receives the shared list itself. In
                        // sync mode code 0 is stored under the lock and the waiting thread is
                        // woken.
                        if (isAsync) {
                            landMarkCallback.onResult(asyncLandMarkResult);
                        } else {
                            callbackLock.lock();
                            try {
                                asyncResultCode[0] = 0;
                                condition.signalAll();
                            } finally {
                                callbackLock.unlock();
                            }
                        }
                        return;
                    }
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    HiAILog.d(TAG, "onError");
                    // In sync mode the error code is stored for the waiter, which returns it.
                    if (isAsync) {
                        landMarkCallback.onError(errorCode);
                    } else {
                        callbackLock.lock();
                        try {
                            asyncResultCode[0] = errorCode;
                            condition.signalAll();
                        } finally {
                            callbackLock.unlock();
                        }
                    }
                }

                @Override
                public void onInfo(Bundle info) throws RemoteException {

                }
            };
            // The configuration's Bundle receives the bitmap under bitmap_input before the run.
            Bundle param = mVisionConfiguration.getParam();
            // Process mode 1 runs through mEngine.run. Any other mode calls run(Bundle, Object)
            // through mReflect. Both pass the same Bundle and stub.
            if (mVisionConfiguration.getProcessMode() == 1) {
                HiAILog.d(TAG, "out mode detect");

                HiAILog.d(TAG, "target bitmap is" + bitmap.getWidth() + " * " + bitmap.getHeight());
                param.putParcelable("bitmap_input", bitmap);

                try {
                    mEngine.run(param, callbackStub);
                } catch (RemoteException e) {
                    // A run error is logged and returned at once.
                    HiAILog.e(TAG, "out-built run error" + e.getMessage());
                    return 101;
                }
            } else {
                HiAILog.d(TAG, "in mode detect");
                param.putParcelable("bitmap_input", bitmap);
                try {
                    mReflect.call("run", Bundle.class, Object.class).invoke(param, callbackStub);
                } catch (ReflectiveOperationException e) {
                    HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                    return 101;
                }
            }
            // Async callers get 700 at once, and the engine answers later through the callback.
            if (isAsync) {
                return 700;
            } else {
                // wait for the engine callback, at most 5 seconds
                callbackLock.lock();
                try {
                    // Waits for at most 5000 ms unless the engine has already answered. A timeout
                    // or an interrupt returns 102, and an engine error returns its code.
                    if (asyncResultCode[0] == -1) {
                        condition.await(5000, TimeUnit.MILLISECONDS);
                    }
                    if (asyncResultCode[0] == -1) {
                        HiAILog.e(TAG, "time out for running");
                        return 102;
                    }
                    if (asyncResultCode[0] != 0) {
                        return asyncResultCode[0];
                    }
                } catch (InterruptedException e) {
                    HiAILog.e(TAG, "time out for running");
                    return 102;
                } finally {
                    callbackLock.unlock();
                }
                // resultList is non-null here, because a null list with a null callback was
                // rejected at the start. A timeout or onError has already returned its code.
                for (PlaceLandMark placeLandMark : asyncLandMarkResult) {
                    resultList.add(placeLandMark);
                }
                return 0;
            }
        }
    }

    /**
     * Legacy route for the VisionImage entry: wraps the bitmap in a Frame and calls the deprecated
     * detect with no service callback. A nonzero code is returned and is also sent to callback
     * when there is one. On success the parsed list goes to the callback, or is added to
     * resultList when no callback is given. For example, a service result with resultCode 0 and
     * two landmarks adds two entries to resultList and returns 0.
     */
    private int detectOld(VisionImage image, List<PlaceLandMark> resultList, VisionCallback<List<PlaceLandMark>> callback) {
        int resultCode;
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        JSONObject jsonObject = detect(frame, null);
        resultCode = getResultCode(jsonObject);
        if (resultCode != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (callback == null) {
                return resultCode;
            }
            callback.onError(resultCode);
            return resultCode;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");

        if (callback == null) {
            List<PlaceLandMark> landMarkList = convertResult(jsonObject);
            if (landMarkList != null) {
                resultList.addAll(landMarkList);
            }
        } else {
            List<PlaceLandMark> landMarkList = convertResult(jsonObject);
            callback.onResult(landMarkList);
        }

        return 0;
    }

    /**
     * Runs the VisionImage detect synchronously into a fresh list, then rebuilds JSON with
     * convertLandmarkResult, so Frame callers get an object with resultCode and placeLandMarks. A
     * nonzero code from that detect becomes an object holding only the result code.
     */
    private JSONObject detectNew(Frame frame) {
        JSONObject resultJson;
        ArrayList<PlaceLandMark> resultList = new ArrayList<PlaceLandMark>();
        int resultCode = detect(VisionImage.fromBitmap(frame.getBitmap()), resultList, null);
        if (resultCode == 0) {
            AnnotateResult convertResult = convertLandmarkResult(resultList);
            try {
                HiAILog.i(TAG, "detect from plugin interface successfully");
                resultJson = new JSONObject(convertResult.getResult());
            } catch (JSONException e) {
                HiAILog.e(TAG, "detect from plugin interface failed. json error: " + e.getMessage());
                resultJson = assemblerResultCode(101);
            }
        } else {
            resultJson = assemblerResultCode(resultCode);
            HiAILog.e(TAG, "detect from plugin interface failed. result: " + resultCode);
        }
        return resultJson;
    }

    /**
     * convert result
     *
     * @param resultList resultList
     * @return result
     */
    public AnnotateResult convertLandmarkResult(List<PlaceLandMark> resultList) {
        // Writes resultCode 0 and a placeLandMarks entry holding the list as a Gson string, the
        // form that convertResult reads back. On a JSON error the stored result is null.
        AnnotateResult result = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        try {
            JSONObject json = new JSONObject();
            json.put("resultCode", 0);
            json.put("placeLandMarks", gson.toJson(resultList));
            result.setResult(json.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertLandmarkResult convert json error: " + e.getMessage());
            result.setResult(null);
        }
        return result;
    }

    /**
     * Rejects an image when either side is under 300 pixels; for example, 400 × 299 fails on
     * height, while exactly 300 × 300 passes.
     */
    protected boolean checkImage(VisionImage image) {
        int height = image.getBitmap().getHeight();
        int width = image.getBitmap().getWidth();
        if ((height < MIN_HEIGHT || width < MIN_WIDTH)) {
            return false;
        }
        return true;
    }

    /**
     * internal interface
     *
     * @return engine type
     */
    @Override
    public int getEngineType() {
        // Same number as the detect type used in the legacy request.
        return 131097;
    }
}
