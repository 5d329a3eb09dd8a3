/*
 * Detects facial landmarks in a bitmap and returns them either as a JSON object or as a list of
 * FaceLandmark objects. detectLandMark(Frame, ...) uses service.visionDetectImage, while
 * detectLandMark(VisionImage, ...) runs a plugin engine through mEngine or mReflect and receives
 * results through an IHiAIVisionCallback. The static sPluginServiceFlag picks the path, and each
 * entry point hands off to the other through detectLandMarkNew or detectLandMarkOld when its own
 * path is not active. Both paths call prepare() first and divide returned coordinates by the scale
 * applied to the input.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceLandMarkConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceLandmark;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceLandMarkDetector extends VisionBase {
    private static final String TAG = "FaceLandMarkDetector";

    /**
     * minimum picture width limit
     */
    private static final int MIN_WIDTH = 64;

    /**
     * minimum picture height limit
     */
    private static final int MIN_HEIGHT = 64;

    /**
     * maximum picture size limit
     */
    private static final int MAX_SIZE = 12600000;

    // config for face
    private FaceConfiguration mFaceConfiguration;

    // config for faceLandMark
    private FaceLandMarkConfiguration mVisionConfiguration = new FaceLandMarkConfiguration.Builder().build();

    public FaceLandMarkDetector(Context context) {
        super(context);
    }

    /**
     * detect action.
     *
     * @param frame frame
     * @return detect result
     */
    public JSONObject detectLandMark(Frame frame, IVisionCallback callback) {
        HiAILog.d(TAG, "detect");
        // checkFrame delegates to VisionBase.checkFrameLP. A result of 211 selects the frame's
        // target bitmap and 210 selects the original. Any other code is returned at once through
        // assemblerResultCode, without touching the engine.
        int checkResult = checkFrame(frame);
        Bitmap bitmap;
        if (checkResult == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (checkResult == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(checkResult);
        }
        // prepare() must succeed before either engine path is used, and a nonzero status is passed
        // straight back to the caller.
        int status = prepare();
        if (status != 0) {
            HiAILog.e(TAG, "Can't start LandMarkEngine, try restart app, status " + status);
            // Release bitmap of scale
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(status);
        }
        // With the plugin service active, the work moves to detectLandMarkNew, which runs the
        // VisionImage overload on frame.getBitmap() rather than on the bitmap chosen above.
        if (sPluginServiceFlag) {
            return detectLandMarkNew(frame);
        }
        try {
            Feature feature = new Feature();
            // The feature carries the same engine type that getEngineType() reports, plus
            // mFaceConfiguration serialised by Gson; while that field is null, Gson writes the
            // text null.
            feature.addDetectType(131087);
            feature.setParameters(getGson().toJson(mFaceConfiguration));
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            // Only a non-null result with non-empty text is parsed. A null or empty result, a
            // RemoteException or a JSON parse failure all fall through to the recycle below and
            // return code 101.
            if (annotateResult != null && !TextUtils.isEmpty(annotateResult.getResult())) {
                // resizeResult maps landmark positions back to the original image scale before the
                // scaled bitmap is recycled.
                JSONObject jsonObject = resizeResult(new JSONObject(annotateResult.getResult()), frame);
                // Release bitmap of scale
                recyclerBitmap(frame, bitmap);
                return jsonObject;
            }
            HiAILog.e(TAG, "detect error: result is null");
        } catch (RemoteException e) {
            HiAILog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convert json error: " + e.getMessage());
        }
        // Release bitmap of scale
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    /**
     * Runs the plugin path synchronously, because the null callback makes the VisionImage overload
     * wait for the engine and fill faceLandMark. The filled list is then serialised by Gson into
     * the landmark array next to resultCode 0.
     */
    private JSONObject detectLandMarkNew(Frame frame) {
        List<FaceLandmark> faceLandMark = new ArrayList<>(0);
        int status = detectLandMark(VisionImage.fromBitmap(frame.getBitmap()), faceLandMark, null);
        if (status != 0) {
            return assemblerResultCode(status);
        }
        JSONObject jsonObject = new JSONObject();
        Gson gson = getGson();
        try {
            jsonObject.put("resultCode", status);
            jsonObject.put("landmark", new JSONArray(gson.toJson(faceLandMark)));
        } catch (JSONException e) {
            CVLog.e("FaceLandMarkDetector", "convert json error");
            return assemblerResultCode(101);
        }
        return jsonObject;
    }

    /**
     * Serves VisionImage requests through the Frame-based call when the plugin service is off. The
     * JSON result code decides between onError and success. On success the parsed landmarks are
     * appended to the caller's list and also passed to onResult, so a caller supplying both gets
     * them in both places.
     */
    private int detectLandMarkOld(
        VisionImage image, List<FaceLandmark> faceLandmark, VisionCallback<List<FaceLandmark>> faceLandmarkCallback) {
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        // A null IVisionCallback keeps this call synchronous. Because sPluginServiceFlag is false
        // here, the Frame overload takes its service path and does not route back through
        // detectLandMarkNew.
        JSONObject result = detectLandMark(frame, null);
        int checkResult = getResultCode(result);
        if (checkResult != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + checkResult);
            if (faceLandmarkCallback != null) {
                faceLandmarkCallback.onError(checkResult);
            }
            return checkResult;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");

        List<FaceLandmark> faceLandmarkFromJson = convertResult(result);
        if (faceLandmark != null) {
            faceLandmark.addAll(faceLandmarkFromJson);
        }
        if (faceLandmarkCallback != null) {
            faceLandmarkCallback.onResult(faceLandmarkFromJson);
        }
        return 0;
    }

    /**
     * FaceLandmarkDetect detect method
     *
     * @param image                Image convert from Bitmap
     * @param faceLandmark         detect faceFaceLandmark out
     * @param faceLandmarkCallback Callback deal detect faceFaceLandmark
     * @return detect status flag
     */
    public int detectLandMark(
        VisionImage image, List<FaceLandmark> faceLandmark, VisionCallback<List<FaceLandmark>> faceLandmarkCallback) {
        HiAILog.i(TAG, "face land mark detector in plugin apk");
        // At least one output, the list or the callback, is required; with neither, 201 is
        // returned before any image check.
        if (image == null || (faceLandmark == null && faceLandmarkCallback == null)) {
            return 201;
        }
        // checkVisionImage returns 210 for an acceptable image, and its 201 or 200 is returned as
        // is.
        int status = checkVisionImage(image);
        if (status != 210) {
            return status;
        }

        // When the plugin service is off, detectLandMarkOld serves the request through the Frame
        // API.
        if (!sPluginServiceFlag) {
            return detectLandMarkOld(image, faceLandmark, faceLandmarkCallback);
        }

        status = prepare();
        if (status != 0) {
            return status;
        }

        // get the call mode
        final boolean isAsync = faceLandmarkCallback != null;

        // sync call
        final Lock callbackLock = new ReentrantLock();
        // callbackLock and condition are used only in sync mode, where the calling thread waits on
        // condition until the engine callback sets done[0].
        final Condition condition = callbackLock.newCondition();
        // Init result
        final int[] resultCode = {-1};
        // set under callbackLock once the engine callback has arrived
        final boolean[] done = {false};
        // landmarks are collected here also when no output list is given
        final List<FaceLandmark> landmarkOut = faceLandmark != null ? faceLandmark : new ArrayList<>();

        // The callback may run on another thread and writes into resultCode, done and landmarkOut,
        // which are arrays or a list so the anonymous class can change values the caller reads. In
        // sync mode it sets done and signals under callbackLock; in async mode it calls the
        // caller's callback and leaves the lock unused.
        IHiAIVisionCallback.Stub callback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                // The land_mark string must be a JSON object holding a landmark field, because
                // convertResult reads that key.
                String result = bundle.getString("land_mark");
                List<FaceLandmark> landMarks;
                try {
                    landMarks = convertResult(new JSONObject(result));
                } catch (JSONException exception) {
                    HiAILog.e(TAG, "convert json result failed!");
                    // On a parse failure this returns without setting resultCode or done, so a
                    // sync caller waits the full 5 s and gets -1, and an async caller's callback
                    // is not invoked.
                    return;
                }
                for (FaceLandmark landMark : landMarks) {
                    landmarkOut.add(landMark);
                    HiAILog.d(TAG, "FaceLandMark data = " + landMark);
                }
                // If returns scale bitmap, set result to original.
                resizeResultNew(landmarkOut);
                // resultCode is written before signalling, so the waiter, which reads it after
                // reacquiring the lock, sees 0.
                resultCode[0] = 0;
                // notify you callback
                if (isAsync) {
                    faceLandmarkCallback.onResult(landmarkOut);
                } else {
                    // notify some waiting async call, this is sync call
                    callbackLock.lock();
                    try {
                        // done is set under the same lock the waiter holds while checking it, so a
                        // signal sent before the waiter starts awaiting is not lost.
                        done[0] = true;
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                    HiAILog.d(TAG, "nofity All end");
                }
            }

            // onInfo is ignored; only onResult and onError complete a request.
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // The engine's error code becomes the return value of a sync call; in async mode
                // only the caller's onError sees it.
                resultCode[0] = errorCode;
                if (isAsync) {
                    faceLandmarkCallback.onError(errorCode);
                } else {
                    callbackLock.lock();
                    try {
                        done[0] = true;
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
        };

        // getTargetBitmap from VisionBase supplies the bitmap sent to the engine. resizeResultNew
        // later divides positions by getScaleX and getScaleY.
        Bitmap bitmap = getTargetBitmap(image);
        // The parameter Bundle comes from the current configuration, so setConfiguration affects
        // every later call.
        Bundle param = mVisionConfiguration.getParam();
        param.putParcelable("bitmap_input", bitmap);
        // Process mode 1 runs the engine through the remote mEngine binder. Any other mode invokes
        // "run" reflectively on the in-process engine. Failures in either are logged and 101 is
        // returned.
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");
            try {
                mEngine.run(param, callback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(param, callback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }
        // An async call returns 700 right after dispatch, and results arrive later through the
        // caller's callback.
        if (!isAsync) {
            // wait the async callback and return the result.
            callbackLock.lock();
            try {
                // await timeout is 5s
                long remaining = TimeUnit.MILLISECONDS.toNanos(5000);
                // The loop rechecks done after every wake-up and stops once awaitNanos reports no
                // time left; for example, after 3000 ms of waiting, about 2000 ms remain for the
                // next await.
                while (!done[0] && remaining > 0) {
                    remaining = condition.awaitNanos(remaining);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                // An interrupt while waiting returns 102, and the callback may still run later and
                // write into landmarkOut.
                return 102;
            } finally {
                callbackLock.unlock();
            }

            // After a timeout, resultCode still holds its initial -1, which is returned; an engine
            // error code is returned as is.
            if (resultCode[0] != 0) {
                return resultCode[0];
            }
            HiAILog.d(TAG, "final result");
            return 0;
        }
        return 700;
    }

    /**
     * @param jsonObject jsonObject
     * @param frame      frame
     * @return {@link JSONObject}
     */
    private JSONObject resizeResult(JSONObject jsonObject, Frame frame) {
        // Only frames that report isNeedResize are rescaled. Each position is divided by
        // frame.getScale() and truncated to int; for example, x 150 with scale 0.5 becomes 300,
        // and y 75.9 with scale 2 becomes 37.
        if (frame.isNeedResize()) {
            List<FaceLandmark> faceLandmarks = convertResult(jsonObject);
            // With no parsable landmarks, the JSON is returned unchanged.
            if (faceLandmarks == null) {
                return jsonObject;
            }
            Gson gson = getGson();
            int count = faceLandmarks.size();
            for (int i = 0; i < count; i++) {
                FaceLandmark landmark = faceLandmarks.get(i);
                landmark.getPositionF().set(
                    (int) (landmark.getPositionF().x / frame.getScale()),
                    (int) (landmark.getPositionF().y / frame.getScale()));
            }
            try {
                // The rescaled list is written back under the same landmark key as a JSON string,
                // not an array; convertResult reads both forms through getString.
                jsonObject.put("landmark", gson.toJson(faceLandmarks));
            } catch (JSONException e) {
                // A put failure is only logged, leaving the original unscaled landmark value in
                // place.
                HiAILog.e(TAG, "scaleResult error: " + e.getMessage());
            }
        }
        return jsonObject;
    }

    /**
     * @param faceLandmarks {@link List<FaceLandmark>}
     */
    private void resizeResultNew(List<FaceLandmark> faceLandmarks) {
        if (faceLandmarks == null) {
            return;
        }
        // When both scale factors are exactly 1.0, positions stay untouched. Otherwise x is
        // divided by getScaleX and y by getScaleY, then truncated; for example, (100.6, 40) with
        // scales 0.5 and 0.25 becomes (201, 160).
        if (getScaleX() == 1.0F && getScaleY() == 1.0F) {
            return;
        }
        // Every entry in the list passed in is rescaled, including entries that were already in it
        // before this call.
        int count = faceLandmarks.size();
        for (int i = 0; i < count; i++) {
            FaceLandmark landmark = faceLandmarks.get(i);
            landmark.getPositionF().set(
                (int) (landmark.getPositionF().x / getScaleX()),
                (int) (landmark.getPositionF().y / getScaleY()));
        }
    }

    /**
     * Returns 201 for a missing image or bitmap, 200 when either side is under 64 pixels (a 64x63
     * image fails), and 210 otherwise; no upper size bound is checked here.
     */
    private int checkVisionImage(VisionImage visionImage) {
        if (visionImage == null || visionImage.getBitmap() == null) {
            HiAILog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }

        int height = visionImage.getBitmap().getHeight();
        int width = visionImage.getBitmap().getWidth();
        // picture height < MIN_HEIGHT or picture width < MIN_WIDTH
        if (height < MIN_HEIGHT || width < MIN_WIDTH) {
            return 200;
        }
        return 210;
    }

    /**
     * @param detectResult result convert
     * @return FaceLandmark List
     */
    public List<FaceLandmark> convertResult(JSONObject detectResult) {
        // Returns null rather than an empty list when the object is null, lacks landmark, or the
        // field cannot be read.
        if (detectResult == null) {
            HiAILog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!detectResult.has("landmark")) {
            HiAILog.e(TAG, "convertResult no docdetect result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String text = detectResult.getString("landmark");
            // The TypeToken keeps the generic element type, so Gson builds FaceLandmark objects
            // instead of maps.
            return gson.fromJson(text, new TypeToken<List<FaceLandmark>>() {
            }.getType());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertResult json error: " + e.getMessage());
        }
        return null;
    }

    @Override
    public int checkFrame(Frame frame) {
        // Frame validation, including the 211 and 210 codes detectLandMark branches on, comes from
        // VisionBase.checkFrameLP.
        return checkFrameLP(frame);
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // The plugin request id equals the value getAPIID() returns.
        PluginRequest pluginRequest = new PluginRequest(658433);
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(pluginRequest);
        return requests;
    }

    /**
     * set config for faceLandMark
     */
    public void setConfiguration(FaceLandMarkConfiguration visionConfiguration) {
        // Each later VisionImage call reads its parameter Bundle and process mode from this
        // configuration.
        mVisionConfiguration = visionConfiguration;
    }

    /**
     * get config for faceLandMark
     *
     * @return config for faceLandMark
     */
    @Override
    public FaceLandMarkConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        // The API id for the service.
        return 658433;
    }

    @Override
    public int getEngineType() {
        // The same engine type is set on the Feature in the Frame-based path.
        return 131087;
    }

    @Override
    protected int getPicelLimit() {
        // Reports MAX_SIZE as this detector's pixel limit to VisionBase.
        return FaceLandMarkDetector.MAX_SIZE;
    }

}
