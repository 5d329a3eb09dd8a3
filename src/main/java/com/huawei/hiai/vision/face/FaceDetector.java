/*
 * Detects faces in a bitmap through one of two service paths, chosen by the shared
 * sPluginServiceFlag. The deprecated Frame entry point sends the bitmap and a JSON face
 * configuration to a bound service and gets JSON back. The VisionImage entry point sends a
 * parameter Bundle to an engine, either through a binder or through reflection, and gets results
 * in an IHiAIVisionCallback. Each entry point forwards to the other when the flag selects the
 * other path, and prepare() must succeed before either one runs. Results are rescaled so that face
 * geometry matches the caller's original bitmap.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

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
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceDetectConfiguration;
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

/**
 * FaceDetector <br>
 * <p>
 * The class is used to detect the faces in an {@code visionImage} object.
 * <br>
 * After initializing the Detector object, you can call the function
 * @see #detect(VisionImage, List, VisionCallback) to process an visionImage object.
 * <br>
 * The function outputs a list of the number and positions of the faces in this visionImage, information of the detected faces is saved in the output list of type @see Face.
 * If the faces has been detected, a list of Face objects is obtained when the onResult() in the callback is invoked.
 *
 */
public class FaceDetector extends VisionBase {
    private static final String TAG = "FaceDetector";

    /**
     * Supplies the process mode and the base parameter Bundle for runModeDetect; the default is
     * built from an empty builder until setConfiguration replaces it.
     */
    private FaceDetectConfiguration mVisionConfiguration = new FaceDetectConfiguration.Builder().build();

    /**
     * Serialized with Gson into the request on both paths, as the "face_configuration" Bundle
     * entry or as the Feature parameters.
     */
    private FaceConfiguration mFaceConfiguration = new FaceConfiguration();

    public FaceDetector(Context context) {
        super(context);
    }

    /**
     * Recognize the faces in the frame which has been normalized to bitmap.
     *
     * @param frame frame contains a bitmap.
     * @param callback callback passed to the non-plugin service.
     * @return JSONObject of Face structure.
     * @see #detect(VisionImage, List, VisionCallback) instead.
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        Bitmap inputBitmap;
        // checkFrame picks the bitmap: 211 selects the frame's target bitmap, 210 selects its
        // plain bitmap, and any other code is returned at once as a JSON result code.
        final int checkFrameResult = checkFrame(frame);
        if (checkFrameResult == 211) {
            inputBitmap = frame.getTargetBitmap();
        } else if (checkFrameResult != 210) {
            CVLog.w(TAG, "face detect INPUT VALID");
            return assemblerResultCode(checkFrameResult);
        } else {
            inputBitmap = frame.getBitmap();
        }

        // Every failure exit after a bitmap has been chosen calls recyclerBitmap first, here and
        // below.
        final int prepareResult = prepare();
        if (prepareResult != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareResult);
            recyclerBitmap(frame, inputBitmap);
            return assemblerResultCode(prepareResult);
        }

        // On the plugin path the frame is handed to detectNew, which reads frame.getBitmap() and
        // runs the VisionImage overload in blocking mode.
        if (sPluginServiceFlag) {
            recyclerBitmap(frame, inputBitmap);
            return detectNew(frame);
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(65537);

            // for non-plugin calling
            String faceConfiguration = getGson().toJson(mFaceConfiguration);
            feature.setParameters(faceConfiguration);
            // The bitmap is recycled right after the service call, before the result is parsed, so
            // the parsing below works only on the returned JSON.
            AnnotateResult annotateResult = service.visionDetectFaces(inputBitmap, feature, callback);
            recyclerBitmap(frame, inputBitmap);

            // A missing result object or result string becomes code 101.
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }

            JSONObject object = new JSONObject(annotateResult.getResult());

            // the result needs to be resized when there is different scale value between processed bitmap and raw active bitmap
            // scale=1.0 means it's in full size mode, should not resize
            // scale=0.0 seems like invalid, ignore it
            if (frame.getScale() != 1.0f && frame.getScale() > 0) {
                // Example: a frame processed at scale 0.5 gives scaleResult a factor of 2.0, which
                // each Face receives through doScale; a scale of 1.0 or any value of 0 or below
                // leaves the JSON untouched.
                object = scaleResult(object, 1.0f / frame.getScale());
            }

            return object;
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }

        // Reached only after a RemoteException or JSONException, since the try block returns on
        // every other path.
        recyclerBitmap(frame, inputBitmap);
        return assemblerResultCode(101);
    }

    /**
     * Run Face Detect on the given image.
     *
     * @param image    The input image.
     * @param faces    Face detect results which your application program use.
     * @param listener Face detect results which your application program can use.
     * @return The library error code.
     */
    public int detect(VisionImage image, List<Face> faces, VisionCallback<List<Face>> listener) {
        boolean hasListener;
        Lock callbackLock;
        Condition condition;
        HiAILog.i(TAG, "face detector in plugin apk");
        // At least one output is needed: either the faces list for blocking mode or the listener
        // for callback mode, otherwise 201 is returned.
        if (image == null || (faces == null && listener == null)) {
            return 201;
        }

        final int visionImageCheckResult = checkVisionImage(image);
        if (visionImageCheckResult != 210) {
            return visionImageCheckResult;
        }

        final int prepareResult = prepare();
        if (prepareResult != 0) {
            return prepareResult;
        }

        // Without the plugin flag, detectOld bridges to the deprecated Frame overload.
        if (!sPluginServiceFlag) {
            return detectOld(image, faces, listener);
        }

        hasListener = listener != null;
        callbackLock = new ReentrantLock();
        condition = callbackLock.newCondition();
        List<Face> asyncResult = new ArrayList<>(0);
        // The callback writes into asyncResult and into this one-element array; -1 marks "no
        // answer yet" and is the condition the waiting loop tests.
        int[] resultCodeArr = {-1};
        final IHiAIVisionCallback callback =
                getVisionCallback(hasListener, asyncResult,  listener, callbackLock, condition, resultCodeArr);
        // runModeDetect may call the callback before it returns, for example through
        // notifyRunError, so the code can already be set before the wait below starts.
        runModeDetect(image, callback);

        if (!hasListener) {
            callbackLock.lock();
            try {
                // Timeout time is 5000 ms
                long remainingNanos = TimeUnit.MILLISECONDS.toNanos(5000);
                // The code is checked before each await, so an answer that arrived early is not
                // missed, and spurious wake-ups loop back; awaitNanos returns the time left, which
                // keeps the total wait near 5000 ms.
                while (resultCodeArr[0] == -1 && remainingNanos > 0) {
                    remainingNanos = condition.awaitNanos(remainingNanos);
                }
            } catch (InterruptedException e) {
                CVLog.e(TAG, "time out for running");
                return 102;
            } finally {
                callbackLock.unlock();
            }

            // If the wait times out with no answer, the code is still -1 and is returned as is; a
            // callback error code is returned the same way.
            if (resultCodeArr[0] != 0) {
                return resultCodeArr[0];
            }

            faces.addAll(asyncResult);
            return 0;
        }
        // With a listener the method does not wait and returns 700; the outcome reaches the
        // listener through onResult or onError.
        return 700;
    }

    /**
     * supported to get the resize faces result.
     *
     * @param result face result
     * @param scale  scale for resize
     * @return Face in JSONObject.
     */
    private JSONObject scaleResult(JSONObject result, float scale) {
        // Faces are parsed and scaled before resultCode is read, so a missing or nonzero
        // resultCode returns the original, unscaled JSON.
        List<Face> faces = convertResult(result);
        if (faces == null) {
            CVLog.e(TAG, "faces is null, return original result");
            return result;
        }

        for (Face item : faces) {
            item.doScale(scale);
        }

        int resultCode;
        try {
            resultCode = result.getInt("resultCode");
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult faces result error: " + e.getMessage());
            return result;
        }
        if (resultCode != 0) {
            return result;
        }

        // Builds a new object with only "resultCode" 0 and the scaled "faces" array; any other
        // keys of the service result are dropped.
        JSONObject resultObj = new JSONObject();
        Gson gson = getGson();
        try {
            resultObj.put("resultCode", 0);
            resultObj.put("faces", new JSONArray(gson.toJson(faces)));
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult faces result error: " + e.getMessage());
            return result;
        }

        return resultObj;
    }

    /**
     * The function extracts the result to List<Face> from Json.
     *
     * @return List of the faces information, or {@code null} if there are no faces.
     */
    public List<Face> convertResult(JSONObject result) {
        // Returns null for a null object, a missing "faces" key or a failed string read; otherwise
        // Gson parses the string into Face objects.
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!result.has("faces")) {
            CVLog.e(TAG, "convertResult no faces result ");
            return null;
        }

        Gson gson = getGson();
        String strFaces;
        try {
            strFaces = result.getString("faces");
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }

        if (strFaces != null) {
            return gson.fromJson(strFaces, new TypeToken<List<Face>>() {
            }.getType());
        }

        CVLog.d(TAG, "There is no face in the object(result)");
        return null;
    }

    public void setFaceConfiguration(FaceConfiguration faceConfiguration) {
        this.mFaceConfiguration = faceConfiguration;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        List<PluginRequest> pluginRequests = new ArrayList<>(1);
        // Requests a single plugin, using the same id that getAPIID returns.
        PluginRequest pluginRequest = new PluginRequest(658463);
        pluginRequests.add(pluginRequest);
        return pluginRequests;
    }


    @Override
    protected int getAPIID() {
        return 658463;
    }

    /**
     * Return the VisionEngineType value.
     *
     * @return the engine type
     */
    @Override
    public int getEngineType() {
        // Same value as the detect type that the Frame overload adds to its Feature.
        return 65537;
    }

    public void setConfiguration(FaceDetectConfiguration configuration) {
        this.mVisionConfiguration = configuration;
    }

    @Override
    public FaceDetectConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    /**
     * Returns 210 to let detection go on, or 201 when there is no image or no bitmap.
     */
    private int checkVisionImage(VisionImage image) {
        // check input frame
        if (image == null || image.getBitmap() == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }

        return 210;
    }

    private int detectOld(VisionImage image, List<Face> faces, VisionCallback<List<Face>> listener) {
        // The new Frame carries only the bitmap, so the Frame overload uses its own scale handling
        // for a default frame.
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        JSONObject result = detect(frame, null);
        int resultCode = getResultCode(result);
        if (resultCode != 0) {
            CVLog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (listener != null) {
                listener.onError(resultCode);
            }
            return resultCode;
        }

        CVLog.i(TAG, "detect from non-plugin interface successfully");
        List<Face> detected;
        try {
            detected = getGson().fromJson(result.get("faces").toString(),
                    new TypeToken<List<Face>>() {
                    }.getType());
        } catch (JSONException e) {
            CVLog.e(TAG, "json parse error");
            if (listener != null) {
                listener.onError(101);
            }
            return 101;
        }
        // With a listener the faces go only to onResult and the faces list stays unchanged;
        // without one they are appended to faces.
        if (listener != null) {
            listener.onResult(detected);
            return 0;
        }

        faces.addAll(detected);
        return resultCode;
    }

    private JSONObject detectNew(Frame frame) {
        List<Face> faces = new ArrayList<>(0);
        // Blocking mode: the listener is null, so faces is filled before the call returns or an
        // error code comes back.
        int resultCode = detect(VisionImage.fromBitmap(frame.getBitmap()), faces, null);

        if (resultCode == 0) {
            // Rebuilds the same shape as the service JSON, {"resultCode":0,"faces":[...]}, so
            // callers of the Frame overload see one format on both paths.
            JSONObject resultObj = new JSONObject();
            Gson gson = getGson();
            try {
                resultObj.put("resultCode", resultCode);
                JSONArray jsonArray = new JSONArray(gson.toJson(faces));
                resultObj.put("faces", jsonArray);
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error");
                return assemblerResultCode(101);
            }
            return resultObj;
        }

        return assemblerResultCode(resultCode);
    }

    private IHiAIVisionCallback getVisionCallback(final boolean hasListener, final List<Face> asyncResult,
        final VisionCallback<List<Face>> visionCallBack, final Lock callbackLock, final Condition condition,
        final int[] resultCodeArr) {
        // Works in one of two modes: with a listener it forwards each outcome, and without one it
        // signals the condition that detect waits on, holding the same lock.
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                CVLog.d(TAG, "onResult");
                Gson gson = getGson();
                // The faces are added and rescaled before the code is set to 0, so a waiting
                // thread that sees 0 finds the list complete.
                asyncResult.addAll(gson.fromJson(result.getString("faces"),
                        new TypeToken<List<Face>>() {
                        }.getType()));
                resizeResultNew(asyncResult);

                // The same asyncResult list that detect copies into the caller's faces list after
                // waking.
                resultCodeArr[0] = 0;
                if (hasListener) {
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
            public void onInfo(Bundle result) throws RemoteException {
            }

            @Override
            public void onError(int error) throws RemoteException {
                CVLog.d(TAG, "onError");
                // Any error code, 101 for run failures included, ends the wait and is returned by
                // detect unchanged.
                resultCodeArr[0] = error;
                if (hasListener) {
                    visionCallBack.onError(error);
                } else {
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

    private void runModeDetect(VisionImage image, IHiAIVisionCallback callback) {
        // Adds the input bitmap and the JSON face configuration to the configuration's parameter
        // Bundle before the engine runs.
        Bundle param = mVisionConfiguration.getParam();
        Bitmap bitmap = getTargetBitmap(image);
        CVLog.d(TAG, "target bitmap is" + bitmap.getWidth() + " * " + bitmap.getHeight());
        param.putParcelable("bitmap_input", bitmap);
        Gson gson = getGson();
        param.putString("face_configuration", gson.toJson(mFaceConfiguration));

        // process mode 1: engine runs out of process
        if (mVisionConfiguration.getProcessMode() == 1) {
            CVLog.d(TAG, "out mode detect");
            try {
                // Process mode 1 runs the engine through a binder call; any other mode calls a
                // "run" method reflectively with the same Bundle and callback.
                mEngine.run(param, callback);
            } catch (RemoteException e) {
                CVLog.e(TAG, "out-built run error" + e.getMessage());
                // A failed launch is reported as 101 through the callback, so a blocking detect
                // wakes at once instead of waiting for the timeout.
                notifyRunError(callback);
            }
        } else {
            CVLog.d(TAG, "in mode detect");
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(param, callback);
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "mix-built run error" + e.getMessage());
                notifyRunError(callback);
            }
        }
    }

    /**
     * Failures to deliver the error are only logged, so runModeDetect never throws here.
     */
    private void notifyRunError(IHiAIVisionCallback callback) {
        try {
            callback.onError(101);
        } catch (RemoteException e) {
            CVLog.e(TAG, "notify run error failed" + e.getMessage());
        }
    }

    private void resizeResultNew(List<Face> result) {
        if (result == null) {
            return;
        }

        // Uses the smaller of the two scale factors. Example: scaleX 0.5 and scaleY 0.25 give
        // scale 0.25, so each face gets doScale(4.0); when both factors are 1.0 nothing changes.
        if (getScaleX() != 1.0f || getScaleY() != 1.0f) {
            float scale;
            if (getScaleX() > getScaleY()) {
                scale = getScaleY();
            } else {
                scale = getScaleX();
            }
            for (Face items : result) {
                items.doScale(1.0f / scale);
            }
        }
    }
}
