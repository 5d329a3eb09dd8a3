/*
 * FaceCluster clusters the faces of the configured groups and returns the groups as JSON or as a
 * list of FaceClusterResult. Each public cluster method can hand off to the other. When
 * sPluginServiceFlag is set, cluster() goes through clusterNew to the list-based cluster and wraps
 * the list back into JSON. When the flag is clear, cluster(List, callback) goes through clusterOld
 * to cluster() and converts the JSON to a list. Since both check the same flag, each call makes at
 * most one hop. Both routes read mFaceClusterConfiguration, move its face data into shared memory
 * and then clear its groups. The synchronous list path blocks on a lock and condition until the
 * engine callback reports or 5000 ms pass.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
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
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceClusterConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceClusterResult;
import com.huawei.hiai.vision.visionkit.face.VisionFaceClusterConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.DataTransfer;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.internal.MemoryShare;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FaceCluster is used to call face cluster service.
 */
public class FaceCluster extends VisionBase {
    private static final String TAG = "FaceCluster";

    /**
     * Input for both cluster methods. If it is null, cluster() returns code 200 and cluster(List,
     * callback) returns 201.
     */
    private FaceClusterConfiguration mFaceClusterConfiguration;

    /**
     * Inclusive pixel bounds for each side in checkImage. For example, 100x10000 passes, while
     * 99x500 and 10001x200 fail.
     */
    private static final int DETECT_MIN_LENGTH = 100;

    private static final int DETECT_MAX_LENGTH = 10000;
    /**
     * mVisionConfiguration is used to call face cluster out or mix engine.
     */
    private VisionFaceClusterConfiguration mVisionConfiguration = new VisionFaceClusterConfiguration.Builder().setProcessMode(1).build();;

    /**
     * Constructor of FaceCluster
     */
    public FaceCluster(Context context) {
        super(context);
    }

    /**
     * Sets the cluster input.
     *
     * @param configuration includes the picture's info and the name and face's info of a group.
     */
    public void setFaceClusterConfiguration(FaceClusterConfiguration configuration) {
        mFaceClusterConfiguration = configuration;
    }

    /**
     * Clusters the faces of the configured groups.
     *
     * @return The cluster result in json format.
     */
    public JSONObject cluster() {
        HiAILog.d(TAG, "cluster");
        // Validity is checked before prepare(), so bad input returns 200 without starting the
        // engine.
        if (mFaceClusterConfiguration == null || !mFaceClusterConfiguration.isValid()) {
            HiAILog.i(TAG, "cluster input illegal.");
            return assemblerResultCode(200);
        }
        // A nonzero startup status is passed back unchanged, wrapped as a JSON result code.
        int ret = prepare();
        if (ret != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + ret);
            return assemblerResultCode(ret);
        }

        // The plugin route returns the JSON built by clusterNew. The else branch talks to the
        // service directly with a Feature and shared memory.
        if (sPluginServiceFlag) {
            return clusterNew();
        } else {
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());
            // Face info is moved into shared memory and cleared from the configuration before it is sent.
            List<MemoryShare> memoryShares = DataTransfer.transferToMemory(mFaceClusterConfiguration);
            mFaceClusterConfiguration.clearGroups();
            // Shared memory that is null or empty gives 101. By this point the groups are already
            // cleared.
            if (memoryShares == null || memoryShares.size() == 0) {
                return assemblerResultCode(101);
            }
            try {
                feature.setParameters(getGson().toJson(mFaceClusterConfiguration));
                AnnotateResult result = service.visionClusterFaces(memoryShares, feature, null);
                // The shared-memory blocks are released once the remote call returns, before its
                // result string is parsed.
                int size = memoryShares.size();
                for (int index = 0; index < size; index++) {
                    memoryShares.get(index).release();
                }
                // A null AnnotateResult or a null result string falls through to 101.
                if (result != null && result.getResult() != null) {
                    return new JSONObject(result.getResult());
                }
                HiAILog.e(TAG, "get null result from service");
            } catch (RemoteException e) {
                HiAILog.e(TAG, "visionClusterFaces error " + e.getMessage());
            } catch (JSONException e) {
                HiAILog.e(TAG, "visionClusterFaces error " + e.getMessage());
            }
            // Any failure after the transfer, including RemoteException and JSONException, becomes
            // result code 101.
            return assemblerResultCode(101);
        }
    }

    /**
     * convert json result to object.
     *
     * @param result json result
     * @return List<FaceClusterResult>
     */
    public List<FaceClusterResult> convertResult(JSONObject result) {
        // Returns null in three cases: the input is null, the key "faceCluster" is absent, or
        // reading it throws. clusterOld passes this value directly to addAll.
        if (result == null) {
            HiAILog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("faceCluster")) {
            HiAILog.e(TAG, "convertResult no cluster result ");
            return null;
        }
        Gson gson = getGson();

        try {
            // convertFaceClusterResults stores the list as a JSON string, not as an array. So the
            // value is read with getString and parsed a second time by Gson into a list.
            String jsonStr = result.getString("faceCluster");
            if (jsonStr != null) {
                return gson.fromJson(jsonStr, new TypeToken<List<FaceClusterResult>>() {
                }.getType());
            }
            HiAILog.d(TAG, "There is cluster result in the object(result)");
            return null;

        } catch (JSONException e) {
            HiAILog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Does nothing; the configuration passed in is ignored.
     */
    public void setConfiguration(VisionFaceClusterConfiguration cfg) {

    }

    /**
     * Returns the engine configuration.
     *
     * @return VisionConfigure
     */
    @Override
    public VisionConfiguration getConfiguration() {
        // Returns the mode-1 configuration built at construction.
        return mVisionConfiguration;
    }


    /**
     * cluster faces in the same group.
     * <br> Results can be returned in an array. groups is the array that stores the FaceClusterResult received.
     * Synchronous and asynchronous interfaces are available. The callback functions can be registered for async interface.
     *
     * @param groups List<FaceClusterResult>
     * @return  result
     */
    public int cluster(List<FaceClusterResult> groups, VisionCallback<List<FaceClusterResult>> callBack) {
        HiAILog.d(TAG, "detect text in plugin");

        // A result needs somewhere to go: a list for sync mode or a callback for async mode.
        // Unlike cluster(), this method does not call isValid here.
        if (mFaceClusterConfiguration == null || (groups == null && callBack == null)) {
            return 201;
        }
        // Without the plugin service, the JSON path does the work and clusterOld adapts its
        // result.
        if (!sPluginServiceFlag) {
            return clusterOld(groups, callBack);
        }

        int ret = prepare();
        if (ret != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + ret);
            return ret;
        }

        final boolean isAsync = (callBack != null);
        Lock callbackLock = new ReentrantLock();
        final Condition condition = callbackLock.newCondition();
        // asyncResult and resultCodeArr are shared with the callback thread. A code of -1 means no
        // outcome has arrived yet, 0 means success, and any other value is the engine's error
        // status.
        final List<FaceClusterResult> asyncResult = new ArrayList<>(0);
        final int[] resultCodeArr = {-1};

        // The callback is built before the run call so the engine has somewhere to deliver the
        // outcome.
        IHiAIVisionCallback iHiAIVisionCallback = getVisionCallback(isAsync, asyncResult, callBack, callbackLock, condition, resultCodeArr);

        // Mode 1 calls the engine object directly. Any other mode calls a "run" method taking a
        // Bundle and an Object through mReflect.
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.e(TAG, "out mode detect");

            // The Bundle takes an ArrayList, hence the copy. The groups are cleared right after the
            // transfer, so each call consumes the configuration's groups.
            List<MemoryShare> transferred = DataTransfer.transferToMemory(mFaceClusterConfiguration);
            mFaceClusterConfiguration.clearGroups();
            if (transferred == null) {
                return 101;
            }
            ArrayList<MemoryShare> memoryShares = new ArrayList<>(transferred);

            Bundle mParams = mVisionConfiguration.getParam();
            mParams.putParcelableArrayList("face_cluster_input", memoryShares);
            try {
                // A RemoteException is logged and 101 is returned.
                mEngine.run(mParams, iHiAIVisionCallback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode detect");

            List<MemoryShare> transferred = DataTransfer.transferToMemory(mFaceClusterConfiguration);
            mFaceClusterConfiguration.clearGroups();
            if (transferred == null) {
                return 101;
            }
            ArrayList<MemoryShare> memoryShares = new ArrayList<>(transferred);

            Bundle mParams = mVisionConfiguration.getParam();
            mParams.putParcelableArrayList("face_cluster_input", memoryShares);
            try {
                // Any ReflectiveOperationException from looking up or invoking "run" returns 101.
                mReflect.call("run", Bundle.class, Object.class).invoke(mParams, iHiAIVisionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }

        // A timed-out await returns normally, so resultCodeArr decides the outcome. At 0 the
        // groups are copied out. Any other status, including -1 when no callback has arrived, is
        // returned as the result. Only interruption gives 102.
        if (!isAsync) {
            callbackLock.lock();
            try {
                condition.await(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                return 102;
            } finally {
                callbackLock.unlock();
            }

            if (resultCodeArr[0] != 0) {
                return resultCodeArr[0];
            }
            // groups is non-null here, because in sync mode callBack is null and the precondition
            // then requires groups.
            groups.addAll(asyncResult);
            return 0;
        } else {
            // In async mode the call returns 700 at once, and the outcome arrives later through
            // callBack.
            return 700;
        }
    }


    /**
     * converts FaceClusterResult to AnnotateResult.
     *
     * @param list the cluster results to convert
     * @return AnnotateResult
     */
    public AnnotateResult convertFaceClusterResults(List<FaceClusterResult> list) {
        // Builds {"resultCode":0,"faceCluster":"<list as JSON text>"}, with the list held as a
        // string. A JSONException replaces this with a result-code-101 object.
        AnnotateResult result = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", 0);
            jsonObject.put("faceCluster", gson.toJson(list));
            result.setResult(jsonObject.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertFaceClusterResults convert json error: " + e.getMessage());
            result.setResult(assemblerResultCode(101).toString());
        }
        return result;
    }

    /**
     * check whether the image is valid or not
     *
     * @param image input image
     * @return whether the image has a bitmap with a size within the limits
     */
    private boolean checkImage(VisionImage image) {
        // A missing image or bitmap fails. Otherwise both height and width must lie within 100 to
        // 10000 inclusive, so 100x100 passes and 100x99 fails.
        if (image == null || image.getBitmap() == null) {
            return false;
        }
        int srcHeight = image.getBitmap().getHeight();
        int srcWidth = image.getBitmap().getWidth();
        if (srcHeight < DETECT_MIN_LENGTH || srcWidth < DETECT_MIN_LENGTH || srcHeight > DETECT_MAX_LENGTH
                || srcWidth > DETECT_MAX_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * Get VisionCallback
     *
     * @param isAsync         whether in async mode
     * @param asyncResult     asyncResult
     * @param visionCallBack  visionCallBack
     * @param callbackLock    callbackLock
     * @param condition       condition
     * @param resultCodeArray resultCodeArray
     * @return VisionCallback
     */
    private IHiAIVisionCallback getVisionCallback(final boolean isAsync, final List<FaceClusterResult> asyncResult,
        final VisionCallback<List<FaceClusterResult>> visionCallBack, final Lock callbackLock, final Condition condition, final int[] resultCodeArray) {
        // onResult parses the "face_cluster" string into groups, adds them to asyncResult and sets
        // the code to 0. It then forwards the list to the user callback or wakes the waiting
        // caller. onError does the same with the status. onInfo is ignored.
        IHiAIVisionCallback iHiAIVisionCallback = new IHiAIVisionCallback.Stub() {

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                List<FaceClusterResult> groups = GsonUtil.getGson().fromJson(bundle.getString("face_cluster"),
                        new TypeToken<List<FaceClusterResult>>() {
                        }.getType());
                asyncResult.addAll(groups);
                // The code is written before signalAll, so the caller woken in cluster(List,
                // callback) reads the final value.
                resultCodeArray[0] = 0;
                if (isAsync) {
                    // The user callback receives the shared asyncResult list itself.
                    visionCallBack.onResult(asyncResult);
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
            public void onError(int status) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // The stored status is what the synchronous caller returns, because it is nonzero
                // unless the engine reported 0.
                resultCodeArray[0] = status;
                if (isAsync) {
                    visionCallBack.onError(status);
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
        return iHiAIVisionCallback;
    }

    /**
     * Clusters through the non-plugin interface.
     *
     * @param list         list that receives the results in sync mode
     * @param visionCallBack callBack function that's associated with async_mode.
     * @return  result code
     */
    private int clusterOld(List<FaceClusterResult> list, VisionCallback<List<FaceClusterResult>> visionCallBack) {
        // Runs the JSON path and reads its result code. On failure the code goes to the callback's
        // onError, if there is one, and is also returned. On success the converted list fills the
        // caller's list in sync mode or goes to onResult in async mode.
        JSONObject result = cluster();
        int ret = getResultCode(result);
        if (ret != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + ret);
            if (visionCallBack != null) {
                visionCallBack.onError(ret);
            }
            return ret;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        if (visionCallBack == null) {
            if (list != null) {
                list.addAll(convertResult(result));
                return ret;
            }
            return 201;
        }
        visionCallBack.onResult(convertResult(result));
        return 0;
    }

    /**
     * clusterNew
     *
     * @return JSONObject
     */
    private JSONObject clusterNew() {
        // Runs the synchronous list path, then re-encodes the groups with
        // convertFaceClusterResults. So a successful plugin call yields the resultCode and
        // faceCluster JSON that convertResult reads back.
        List<FaceClusterResult> groups = new ArrayList<>(0);
        int errCode = cluster(groups, null);
        if (errCode == 0) {
            AnnotateResult annotateResult = convertFaceClusterResults(groups);
            try {
                HiAILog.i(TAG, "detect from plugin interface successfully");
                return new JSONObject(annotateResult.getResult());
            } catch (JSONException e) {
                HiAILog.e(TAG, "detect from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        }
        // A nonzero code from the list path, such as 201, 101 or an engine status, is wrapped as a
        // JSON result code.
        return assemblerResultCode(errCode);
    }

    @Override
    public int getEngineType() {
        return 65542;
    }

    @Override
    protected int getAPIID() {
        return 658494;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests one plugin, identified by getAPIID.
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(pluginRequest);
        return requests;
    }
}
