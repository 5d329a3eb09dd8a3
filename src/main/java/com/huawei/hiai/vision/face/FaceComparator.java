package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceCompareConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceCompareResult;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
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
 * FaceComparator class is used to compare 2 faces.  Given 2 VisionImages containing faces,
 * faceCompare() method will return that the 2 faces are in the same person or not.
 */
public class FaceComparator extends VisionBase {
    private static final String TAG = "FaceComparator";

    private static final int INPUT_SIZE = 2;

    /**
     * Serialized as the feature parameters only on the non-plugin service path.
     */
    private FaceConfiguration mFaceCompareConfiguration;

    /**
     * mCompareConfiguration is used to call face compare out or mix engine.
     */
    private FaceCompareConfiguration mCompareConfiguration = new FaceCompareConfiguration.Builder().build();

    /**
     * constructor
     *
     * @param context Context
     */
    public FaceComparator(Context context) {
        super(context);
    }

    /**
     * Compares the faces in two frames.
     *
     * @param frame1         Frame 1
     * @param frame2         Frame 2
     * @param iVisionCallback A callback to get the result
     * @return JSONObject object containing compare result
     * @see FaceCompareResult
     * @see FaceComparator#faceCompare(VisionImage, VisionImage, FaceCompareResult, VisionCallback)
     */
    public JSONObject faceCompare(Frame frame1, Frame frame2, IVisionCallback iVisionCallback) {
        CVLog.d(TAG, "faceCompare");
        Bitmap bitmap1;
        // checkFrame code 211 selects the frame's target bitmap and 210 its plain bitmap. Any
        // other code is returned as the result before the engine is touched.
        int imgRet = checkFrame(frame1);
        if (imgRet == 211) {
            bitmap1 = frame1.getTargetBitmap();
        } else if (imgRet == 210) {
            bitmap1 = frame1.getBitmap();
        } else {
            return assemblerResultCode(imgRet);
        }

        Bitmap bitmap2;
        imgRet = checkFrame(frame2);
        if (imgRet == 211) {
            bitmap2 = frame2.getTargetBitmap();
        } else if (imgRet == 210) {
            bitmap2 = frame2.getBitmap();
        } else {
            return assemblerResultCode(imgRet);
        }

        int ret = prepare();
        if (ret != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + ret);
            // The chosen bitmaps are handed to recyclerBitmap here and on both exits of the
            // service path.
            recyclerBitmap(frame1, bitmap1);
            recyclerBitmap(frame2, bitmap2);
            return assemblerResultCode(ret);
        }

        if (sPluginServiceFlag) {
            // This path builds its images from the bitmaps chosen above and recycles them after.
            JSONObject pluginResult = faceCompareNew(bitmap1, bitmap2);
            recyclerBitmap(frame1, bitmap1);
            recyclerBitmap(frame2, bitmap2);
            return pluginResult;
        } else {
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());
            feature.setParameters(getGson().toJson(mFaceCompareConfiguration));

            try {
                // iVisionCallback is passed to the service as it is. A null AnnotateResult falls
                // through to code 101.
                AnnotateResult result = service.visionCompareFace(bitmap1, bitmap2, feature, iVisionCallback);
                if (result != null) {
                    recyclerBitmap(frame1, bitmap1);
                    recyclerBitmap(frame2, bitmap2);
                    return new JSONObject(result.getResult());
                }
            } catch (RemoteException e) {
                CVLog.e(TAG, "faceCompare error: " + e.getMessage());
            } catch (JSONException e) {
                CVLog.e(TAG, "faceCompare json error: " + e.getMessage());
            }
            recyclerBitmap(frame1, bitmap1);
            recyclerBitmap(frame2, bitmap2);
            CVLog.d(TAG, "faceCompare result is null ");
            return assemblerResultCode(101);
        }

    }

    /**
     * intenal interface.
     *
     * @param bitmap1        bitmap of frame 1
     * @param bitmap2        bitmap of frame 2
     * @return JSONObject json object that stored the result associated with facecompare
     */
    private JSONObject faceCompareNew(Bitmap bitmap1, Bitmap bitmap2) {
        FaceCompareResult faceCompareResult = new FaceCompareResult();
        // A null callback makes the call synchronous, bounded by its 5000 ms wait.
        int ret = faceCompare(VisionImage.fromBitmap(bitmap1), VisionImage.fromBitmap(bitmap2),
            faceCompareResult, null);
        if (ret != 0) {
            return assemblerResultCode(ret);
        }
        JSONObject resultObj = new JSONObject();
        Gson gson = getGson();
        try {
            // The result object goes in as JSON text under faceCompare, the shape convertResult
            // parses.
            resultObj.put("resultCode", ret);
            resultObj.put("faceCompare", gson.toJson(faceCompareResult));
            return resultObj;
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error");
            return assemblerResultCode(101);
        }

    }

    /**
     * The method is used to compare faces in 2 VisionImage objects.
     * It could be in synchronous or asynchronous way according to whether the call back is set.
     * If an image is null, or both the result and the callback are null, 201 is returned.
     *
     * @param image1           image1
     * @param image2           image2
     * @param faceCompareResult store the result of faceCompare
     * @param callback         A callback to get the result. If null, this method is in synchronous way.
     * @return result code
     */
    public int faceCompare(VisionImage image1, VisionImage image2, FaceCompareResult faceCompareResult,
            VisionCallback<FaceCompareResult> callback) {
        HiAILog.i(TAG, "faceCompare detector in plugin apk");
        // Returns 201 for a missing image, or when there is nowhere to deliver the result.
        if ((image1 == null) || (image2 == null) || (faceCompareResult == null && callback == null)) {
            return 201;
        }
        int ret = prepare();
        if (ret != 0) {
            return ret;
        }
        // This state is shared with the binder callback. The array and final objects let the
        // callback pass back a status and the result.
        final boolean isAnsyc = (callback != null);
        Lock callbackLock = new ReentrantLock();
        final Condition condition = callbackLock.newCondition();
        final FaceCompareResult asyncFaceCompare = new FaceCompareResult();
        // Starts at -1, so a sync call whose callback never arrives returns -1.
        final int[] resultCodeArr = {-1};
        IHiAIVisionCallback iHiAIVisionCallback = new IHiAIVisionCallback.Stub() {

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                // Bundle getters give false and 0.0 when a key is absent.
                asyncFaceCompare.setSamePerson(bundle.getBoolean("face_cmp_same_person"));
                asyncFaceCompare.setSocre(bundle.getFloat("face_cmp_score"));
                resultCodeArr[0] = 0;
                if (isAnsyc) {
                    callback.onResult(asyncFaceCompare);
                } else {
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                    HiAILog.d(TAG, "nofity All end");
                }
            }

            @Override
            public void onError(int status) throws RemoteException {
                HiAILog.d(TAG, "onError");
                resultCodeArr[0] = status;
                if (isAnsyc) {
                    callback.onError(status);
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
            public void onInfo(Bundle info) throws RemoteException {
            }
        };
        Bundle mParams;
        // Index 0 holds image1 and index 1 holds image2.
        Bitmap[] bitmapInputArray = new Bitmap[2];
        bitmapInputArray[0] = getTargetBitmap(image1);
        bitmapInputArray[1] = getTargetBitmap(image2);
        // The bundle comes from the current configuration, and its process mode picks the path
        // below: 1 calls the remote engine, anything else the reflective run.
        mParams = mCompareConfiguration.getParam();

        mParams.putParcelableArray("bitmap_input", bitmapInputArray);
        if (mCompareConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");

            try {
                mEngine.run(mParams, iHiAIVisionCallback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(mParams, iHiAIVisionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }

        if (!isAnsyc) {
            callbackLock.lock();
            try {
                // Await with a timeout returns normally when it expires, so only interruption
                // returns 102. If the callback already delivered an outcome, no wait is made.
                if (resultCodeArr[0] == -1) {
                    condition.await(5000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                return 102;
            } finally {
                callbackLock.unlock();
            }

            // A nonzero value covers engine errors and the -1 left when no callback arrived.
            if (resultCodeArr[0] != 0) {
                return resultCodeArr[0];
            }
            // Copies the fields into the caller's object rather than replacing it.
            faceCompareResult.setSamePerson(asyncFaceCompare.isSamePerson());
            faceCompareResult.setSocre(asyncFaceCompare.getSocre());
            return 0;
        } else {
            // 700 means the request was sent; the result arrives only through the callback.
            return 700;
        }
    }

    /**
     * Converts the json result to an object.
     *
     * @param result The comparison result stored in the json format
     * @return FaceCompareResult, or null if there is none
     */
    public FaceCompareResult convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("faceCompare")) {
            CVLog.e(TAG, "convertResult no face compare result ");
            return null;
        }
        Gson gson = getGson();

        try {
            String jsonStr = result.getString("faceCompare");
            if (jsonStr != null) {
                // The value is JSON text, which Gson parses into a FaceCompareResult. A missing
                // object or key gives null above.
                return gson.fromJson(jsonStr, FaceCompareResult.class);
            }
            CVLog.d(TAG, "There is result for face compare!!! ");
            return null;
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sets the face compare configuration.
     *
     * @param configuration for face compare
     */
    public void setFaceCompareConfiguration(FaceConfiguration configuration) {
        mFaceCompareConfiguration = configuration;
    }

    /**
     * get Plugin Request
     *
     * @return PluginRequest
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // One request, for this class's API id.
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(pluginRequest);
        return requests;
    }

    /**
     * Sets the engine configuration.
     *
     * @param config FaceCompareConfiguration
     */
    public void setConfiguration(FaceCompareConfiguration config) {
        // Its process mode decides which engine path faceCompare uses.
        mCompareConfiguration = config;
    }

    /**
     * Returns the engine configuration.
     *
     * @return VisionConfiguration
     */
    @Override
    public FaceCompareConfiguration getConfiguration() {
        return mCompareConfiguration;
    }

    /**
     * get EngineType
     *
     * @return int
     */
    @Override
    public int getEngineType() {
        return 65538;
    }

    /**
     * get APIID
     *
     * @return APIID
     */
    @Override
    protected int getAPIID() {
        return 658483;
    }
}
