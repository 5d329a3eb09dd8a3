/*
 * Extracts face features from a bitmap for the faces set in the configuration, using one of two
 * engine paths chosen by the inherited sPluginServiceFlag. The legacy path takes a Frame,
 * serializes the feature configuration into a Feature request for the inherited service and
 * returns that service's JSON, which convertResult turns into FaceFeature objects. The plugin path
 * takes a VisionImage, passes the configuration bundle and bitmap to the engine's run call, and
 * gets results through a binder callback that it either waits for or forwards to the caller. Each
 * public extract hands off to the other path when the flag does not match it, converting input and
 * output between the Frame/JSON and VisionImage/list forms.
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
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.EngineInfo;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceFeature;
import com.huawei.hiai.vision.visionkit.face.FaceFeatureConfiguration;
import com.huawei.hiai.vision.visionkit.face.VisionFaceFeatureConfiguration;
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

public class FaceFeatureExtractor extends VisionBase {
    private static final String TAG = "FaceFeatureExtractor";

    /**
     * Plugin-path form of the settings; it always describes the same configuration as
     * mFeatureConfiguration because each setter rebuilds the other one.
     */
    private VisionFaceFeatureConfiguration mVisionConfiguration = new VisionFaceFeatureConfiguration.Builder().build();
    /**
     * Legacy-path form of the settings; its face list is serialized into the Feature parameters
     * sent with each legacy extract.
     */
    private FaceFeatureConfiguration mFeatureConfiguration = new FaceFeatureConfiguration();

    /**
     * Inclusive bounds in pixels that checkImage applies to both bitmap width and height.
     */
    private static final int DETECT_MIN_LENGTH = 100;
    private static final int DETECT_MAX_LENGTH = 10000;

    public FaceFeatureExtractor(Context context) {
        super(context);
    }

    /**
     * 人脸特征提取
     *
     * @param frame    帧数据
     * @param listener 回调
     * @return 人脸特征提取后的结果
     */
    public JSONObject extract(Frame frame, IVisionCallback listener) {
        // Returns a JSON result object in every case; failures come back as objects built by
        // assemblerResultCode instead of null or an exception.
        CVLog.d(TAG, "extract");

        if (sPluginServiceFlag) {
            return extractNew(frame);
        }

        Bitmap bitmap;

        // A status of 211 selects the frame's target bitmap and 210 its plain bitmap; any other
        // status is returned directly as the result code.
        int transformFrameStatus = checkFrame(frame);
        if (transformFrameStatus == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (transformFrameStatus == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(transformFrameStatus);
        }

        // Without at least one configured face the call returns 200 before the engine is prepared,
        // so nothing is sent to the service.
        if ((mFeatureConfiguration == null) || (mFeatureConfiguration.getFaces() == null)
                || (mFeatureConfiguration.getFaces().size() == 0)) {
            return assemblerResultCode(200);
        }


        // prepare returns 0 on success, and any other status is passed back to the caller
        // unchanged.
        int preHandleStatus = prepare();
        if (preHandleStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + preHandleStatus);
            return assemblerResultCode(preHandleStatus);
        }

        try {
            Gson feaGson = getGson();
            Feature feature = new Feature();
            feature.addDetectType(65541);

            List<Face> faces = mFeatureConfiguration.getFaces();
            float ratio = frame.getScale();
            // Copies of the faces are scaled by the frame scale only when it differs from 1.0. The
            // copies are set before being serialized into the feature parameters, then the configured
            // list is restored.
            if (ratio != 1.0f) {
                // Scaling is applied to a Gson deep copy so that doScale does not change the
                // caller's Face objects; for example, with a frame scale of 0.5 each copied face
                // is scaled by 0.5.
                List<Face> scaledFaces = copyFaces(faces);
                int faceSize = scaledFaces.size();
                for (int i = 0; i < faceSize; ++i) {
                    scaledFaces.get(i).doScale(ratio);
                }
                mFeatureConfiguration.setFaces(scaledFaces);
            }
            feature.setParameters(feaGson.toJson(mFeatureConfiguration));
            // Restoring the original list here means repeated calls on the same extractor do not
            // scale the faces again and again.
            mFeatureConfiguration.setFaces(faces);
            AnnotateResult annotateResult = null;

            annotateResult = service.visionDetectFaces(bitmap, feature, listener);

            if ((annotateResult == null) || (annotateResult.getResult() == null)) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }

            // A result string that is not valid JSON raises JSONException and falls through to the
            // 101 result below.
            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "extract error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        return assemblerResultCode(101);
    }

    /**
     * 获取人脸特征提取结果
     *
     * @param resultContent extract接口返回的结果（JSONObject类型）
     * @return 人脸特征
     */
    public List<FaceFeature> convertResult(JSONObject resultContent) {
        // Returns null for a null input, a missing "facefeatures" key, or a value that cannot be
        // read, so callers must check for null.
        if (null == resultContent) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!resultContent.has("facefeatures")) {
            CVLog.e(TAG, "convertResult no face features result ");
            return null;
        }
        Gson gson = getGson();
        List<FaceFeature> faceFeatureList;
        try {
            String jsonStr = resultContent.getString("facefeatures");
            if (jsonStr == null) {
                CVLog.d(TAG, "There is no face features in the object(result)");
                return null;
            }
            // The "facefeatures" value holds a JSON array encoded as a string, which Gson parses
            // into the list; convertFaceFeatures writes it in the same form.
            faceFeatureList = gson.fromJson(jsonStr, new TypeToken<List<FaceFeature>>() {
            }.getType());
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
        return faceFeatureList;
    }

    /**
     * 设置FaceFeatureConfiguration
     *
     * @param configuration FaceFeatureConfiguration
     */
    public void setFaceFeatureConfiguration(FaceFeatureConfiguration configuration) {
        // Replaces both configuration forms; faces passed here are sent to the engine on later
        // extract calls.
        mFeatureConfiguration = configuration;
        mVisionConfiguration = VisionFaceFeatureConfiguration.fromFaceFeatureConfiguration(mFeatureConfiguration);
    }

    /**
     * 获取引擎版本号
     *
     * @return 引擎版本
     */
    public int getVersion() {
        EngineInfo engineInfo = getEngineInfo();
        if (engineInfo != null) {
            return engineInfo.getVersion();
        } else {
            // 101 is returned when no engine info is available, so a caller cannot tell it apart
            // from a real version number without other checks.
            return 101;
        }
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Builds a single plugin request keyed by this class's API id.
        PluginRequest request = new PluginRequest(getAPIID());
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

    @Override
    public int getEngineType() {
        return 65541;
    }

    /**
     * Mirror of setFaceFeatureConfiguration for callers that hold the plugin-path configuration
     * type.
     */
    public void setConfiguration(VisionFaceFeatureConfiguration configuration) {
        mVisionConfiguration = configuration;
        mFeatureConfiguration = VisionFaceFeatureConfiguration.toFaceFeatureConfiguration(mVisionConfiguration);
    }

    @Override
    public VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    public int extract(VisionImage visionImage, List<FaceFeature> visionFaces, VisionCallback<List<FaceFeature>> callback) {
        HiAILog.d(TAG, "extract face features in plugin");

        // Returns 201 when there is no image or no place to deliver results, meaning neither an
        // output list nor a callback was given.
        if (visionImage == null || (visionFaces == null && callback == null)) {
            return 201;
        }

        // Images whose sides are outside 100 to 10000 pixels are rejected with 200 before any
        // engine work; for example, a 99x500 bitmap fails and a 100x10000 bitmap passes.
        if (!checkImage(visionImage)) {
            return 200;
        }

        if (!sPluginServiceFlag) {
            return extractOld(visionImage, visionFaces, callback);
        }

        int preHandleStatus = prepare();
        if (preHandleStatus != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + preHandleStatus);
            return preHandleStatus;
        }

        // When a callback is given the call is asynchronous and visionFaces is not filled.
        boolean asyncFlag = callback != null;


        // Each call gets its own lock, condition and one-element result array, so the anonymous
        // binder callback can write a status that this thread reads; -1 means no callback has
        // arrived yet.
        Lock onResultLock = new ReentrantLock();
        Condition onResultCondition = onResultLock.newCondition();
        final int DEFAULT_RESULT = -1;
        final List<FaceFeature> asyncResult = new ArrayList<>();
        final int[] resultCodeArr = new int[]{DEFAULT_RESULT};
        IHiAIVisionCallback visionCallback = getVisionCallback(asyncFlag, asyncResult, callback, onResultLock, onResultCondition, resultCodeArr);


        // copyFaces protects the configured faces from the in-place doScale inside
        // resizeResultNew.
        Bitmap bitmap = getTargetBitmap(visionImage);
        // Copies of the configured faces are scaled by resizeResultNew before the parameter bundle
        // is read, so the engine receives the scaled coordinates. The configured faces are then restored.
        List<Face> configuredFaces = mVisionConfiguration.getFaces();
        mVisionConfiguration.setFaces(resizeResultNew(copyFaces(configuredFaces)));
        Bundle bundle = mVisionConfiguration.getParam();
        mVisionConfiguration.setFaces(configuredFaces);
        // The bitmap is added after getParam builds the bundle, so it goes only into this call's
        // bundle.
        bundle.putParcelable("bitmap_input", bitmap);
        // Process mode 1 runs the engine through the mEngine binder. Any other mode calls
        // run(Bundle, Object) through mReflect. Failures in either branch are logged and 101 is
        // returned.
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.e(TAG, "out mode extract");
            try {
                mEngine.run(bundle, visionCallback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode extract");

            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(bundle, visionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }

        // Synchronous call: wait up to 5 seconds for the engine callback
        if (!asyncFlag) {
            onResultLock.lock();
            try {
                // The code is checked under the lock before waiting, so a callback that fires and
                // signals before this point is not missed. If the 5000 ms wait runs out with no
                // callback, the code is still -1 and that value is returned below.
                if (resultCodeArr[0] == DEFAULT_RESULT) {
                    onResultCondition.await(5000L, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                // An interrupt while waiting returns 102 and leaves the lock through the finally
                // block.
                return 102;
            } finally {
                onResultLock.unlock();
            }

            if (resultCodeArr[0] != 0) {
                return resultCodeArr[0];
            }

            // The engine's features are copied into the caller's list only after the callback
            // reported 0.
            visionFaces.addAll(asyncResult);
            return 0;
        }

        // 700 tells an asynchronous caller that the request was dispatched; features or an error
        // code arrive later through the callback.
        return 700;
    }

    /**
     * 将人脸特征结果转成AnnotateResult
     * @param faceFeatureList 人脸特征结果
     * @return 转换后的结果
     */
    public AnnotateResult convertFaceFeatures(List<FaceFeature> faceFeatureList) {
        AnnotateResult annotateResult = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        try {
            JSONObject result = new JSONObject();
            result.put("resultCode", 0);
            // Produces the same shape that convertResult reads: a resultCode of 0 and the features
            // serialized as a JSON string under "facefeatures".
            result.put("facefeatures", gson.toJson(faceFeatureList));
            annotateResult.setResult(result.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertFaceClusterResults convert json error: " + e.getMessage());
            // On failure the stored result is the 101 result object in string form, so converting
            // it back to JSON still gives a result code.
            annotateResult.setResult(assemblerResultCode(101).toString());
        }
        return annotateResult;
    }

    private boolean checkImage(VisionImage visionImage) {
        if (visionImage == null || visionImage.getBitmap() == null) {
            return false;
        }

        // Both dimensions must lie within the inclusive range; a single side outside it rejects
        // the image.
        int height = visionImage.getBitmap().getHeight();
        int width = visionImage.getBitmap().getWidth();

        return height >= DETECT_MIN_LENGTH && width >= DETECT_MIN_LENGTH && height <= DETECT_MAX_LENGTH && width <= DETECT_MAX_LENGTH;
    }

    @Override
    protected int getAPIID() {
        return 658493;
    }

    /**
     * Builds the binder callback that links the engine to extract: it stores the features and
     * status in the shared list and array, then either calls the user callback or wakes the
     * waiting thread.
     */
    private IHiAIVisionCallback getVisionCallback(final boolean isAsync, final List<FaceFeature> asyncResult, final VisionCallback<List<FaceFeature>> visionCallBack, final Lock callbackLock, final Condition condition, final int[] resultCodeArr) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");

                // The engine sends the features as a JSON string under "face_features", parsed
                // here into FaceFeature objects.
                List<FaceFeature> faceFeatureResults = GsonUtil.getGson().fromJson(bundle.getString(
                        "face_features"), new TypeToken<List<FaceFeature>>() {
                }.getType());


                asyncResult.addAll(faceFeatureResults);

                // The status is set before signalling so the waiting thread reads 0 once it wakes.
                resultCodeArr[0] = 0;

                if (isAsync){
                    visionCallBack.onResult(asyncResult);
                }else{
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle bundle) throws RemoteException {

            }

            @Override
            public void onError(int errCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // The engine's error code becomes the value returned by a synchronous extract, or
                // is passed on to the user callback.
                resultCodeArr[0] = errCode;

                if (isAsync){
                    visionCallBack.onError(errCode);
                }else{
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
        };
    }

    private int extractOld(VisionImage visionImage, List<FaceFeature> visionFaces, VisionCallback<List<FaceFeature>> callback){
        // Wraps the image bitmap in a new Frame with no other settings, which sends it through the
        // legacy checkFrame and service path.
        Frame frame = new Frame();
        frame.setBitmap(visionImage.getBitmap());

        // A null listener is passed, and the legacy result is read synchronously from the returned
        // JSON.
        JSONObject jsonObject = this.extract(frame, null);
        int resultCode = getResultCode(jsonObject);
        if (resultCode != 0) {
            HiAILog.e(TAG, "extract from non-plugin interface failed. result: " + resultCode);

            // A failure is both sent to the callback, if there is one, and returned, so
            // asynchronous callers see it twice.
            if (callback != null) {
                callback.onError(resultCode);
            }

            return resultCode;
        }

        HiAILog.i(TAG, "extract from non-plugin interface successfully");

        if (callback == null) {
            if (visionFaces != null) {
                // On this success branch resultCode is 0, so 0 is returned after the converted
                // features are added.
                visionFaces.addAll(this.convertResult(jsonObject));
                return resultCode;
            }else{
                return 201;
            }
        }

        callback.onResult(this.convertResult(jsonObject));
        return 0;
    }

    private JSONObject extractNew(Frame frame){
        List<FaceFeature> faceFeatures = new ArrayList<>(0);
        // Runs the plugin path synchronously by passing an output list and no callback, then
        // rebuilds the legacy JSON form from the list so convertResult can read it.
        int status = this.extract(VisionImage.fromBitmap(frame.getBitmap()), faceFeatures, null);
        if (status != 0){
            return assemblerResultCode(status);
        }

        AnnotateResult annotateResult = this.convertFaceFeatures(faceFeatures);
        try {
            HiAILog.i(TAG, "extract from plugin interface successfully");
            return new JSONObject(annotateResult.getResult());
        } catch (JSONException e) {
            HiAILog.e(TAG, "extract from plugin interface failed. json error: " + e.getMessage());
            return assemblerResultCode(101);
        }
    }

    private List<Face> copyFaces(List<Face> faces) {
        if (faces == null) {
            return null;
        }
        Gson gson = GsonUtil.getGson();
        // Deep copy made by a Gson round-trip: the returned Face objects are new instances that
        // doScale can change without touching the originals.
        return gson.fromJson(gson.toJson(faces), new TypeToken<List<Face>>() {
        }.getType());
    }

    /**
     * Scale the faces by the smaller of the two scale factors
     *
     * @return the face list
     */
    private List<Face> resizeResultNew(List<Face> result) {
        if (result == null) {
            return result;
        }

        // Uses the smaller of the two inherited scale factors so the faces keep their proportions;
        // for example, with scaleX 0.5 and scaleY 0.25 every face is scaled by 0.25. The list is
        // changed in place and also returned.
        if (getScaleX() != 1.0f || getScaleY() != 1.0f) {
            float minRatio = getScaleX() > getScaleY() ? getScaleY() : getScaleX();
            for (Face cur : result) {
                cur.doScale(minRatio);
            }
        }
        return result;
    }
}
