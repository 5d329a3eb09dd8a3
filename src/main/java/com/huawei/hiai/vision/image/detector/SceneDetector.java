/*
 * Detects the scene in one bitmap and returns its type, either as a JSON object through the
 * deprecated Frame API or by filling a Scene through the VisionImage API. Both entry points check
 * their input and call prepare() first. The shared sPluginServiceFlag then picks the route: when
 * it is set, the request goes to the plugin engine as a Bundle; otherwise it goes to
 * service.visionDetectImage with a Feature. Each API hands off to the other when the flag points
 * there, and detectNew and detectOld convert results between JSON and Scene. In plugin mode with
 * no callback, the caller blocks on a lock and condition until the engine's callback stores a code
 * or five seconds pass.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.Scene;
import com.huawei.hiai.vision.visionkit.image.detector.SceneConfiguration;
import com.huawei.hiai.vision.visionkit.image.entity.BasicConfiguration;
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

public class SceneDetector extends VisionBase {
    private static final String TAG = "SceneDetector";

    /**
     * Supplies the parameter Bundle and the process mode for plugin runs, and is what
     * getConfiguration returns; the one-argument constructor fills it with a default build.
     */
    private SceneConfiguration mVisionConfiguration;

    // 具体功能的配置类
    private BasicConfiguration mConfiguration = new BasicConfiguration();

    /**
     * The configuration must be non-null before any plugin run, because runModeDetect reads its
     * parameters and process mode.
     */
    public SceneDetector(Context context, SceneConfiguration configuration) {
        super(context);
        this.mVisionConfiguration = configuration;
    }

    public SceneDetector(Context context) {
        super(context);
        mVisionConfiguration = new SceneConfiguration.Builder().build();
    }

    // Lint忽略不推荐接口
    @SuppressWarnings("deprecation")
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback visionCallback) {
        CVLog.d(TAG, "detect");

        // checkFrame decides which bitmap is used: code 211 takes the frame's target bitmap and
        // 210 its plain bitmap. Any other code is returned at once as a JSON result, without
        // touching the engine.
        int checkCode = checkFrame(frame);
        Bitmap tempBitmap;
        if (checkCode == 211) {
            tempBitmap = frame.getTargetBitmap();
        } else if (checkCode == 210) {
            tempBitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(checkCode);
        }
        // 检测是否可以正常调用底层
        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + prepareStatus);
            // On the non-plugin path, recyclerBitmap receives the frame and the chosen bitmap
            // before every later return, on success or failure.
            recyclerBitmap(frame, tempBitmap);
            return assemblerResultCode(prepareStatus);
        }
        // With the plugin flag set, detectNew rebuilds a VisionImage from frame.getBitmap() and
        // runs the VisionImage detect synchronously.
        if (sPluginServiceFlag) {
            return detectNew(frame);
        }

        Feature feature = new Feature();
        // The Feature carries type 131081, the same value getEngineType returns, plus the
        // BasicConfiguration serialized to JSON by Gson.
        feature.addDetectType(131081);
        feature.setParameters(getGson().toJson(mConfiguration));

        try {
            // visionCallback goes to the service unchanged. A null result, a null result string, a
            // RemoteException and a JSON parse failure all fall through to result code 101.
            AnnotateResult result = service.visionDetectImage(tempBitmap, feature, visionCallback);
            if (result != null && result.getResult() != null) {
                recyclerBitmap(frame, tempBitmap);
                return new JSONObject(result.getResult());
            } else {
                CVLog.e(TAG, "detect error: result is null");
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, tempBitmap);
        return assemblerResultCode(101);
    }

    /**
     * Reads the string under "scene" and parses it with Gson into a Scene. A null object, a
     * missing key or a JSONException each give null, so callers must check for null.
     */
    public Scene convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("scene")) {
            CVLog.e(TAG, "convertResult no scene result ");
            return null;
        }

        Gson gson = getGson();
        try {
            String sceneResult = result.getString("scene");
            if(sceneResult != null) {
                return gson.fromJson(sceneResult, Scene.class);
            }else{
                CVLog.e(TAG, "get scene result null");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult json error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns 201 when there is no image, or when neither a result holder nor a callback is given.
     * On the plugin path, passing a callback makes the call asynchronous: the engine is started,
     * 700 is returned at once, and the outcome arrives later through visionCallback. Without a
     * callback, the call waits and on success copies the scene type into visionResult.
     */
    public int detect(VisionImage visionImage, Scene visionResult, VisionCallback<Scene> visionCallback) {
        CVLog.i(TAG, "scene detector unsing plugin interface");
        if (visionImage == null || (visionResult == null && visionCallback == null)) {
            return 201;
        }

        // checkVisionImage returns only 201 or 210, so any code other than 210 is passed straight
        // back.
        int checkCode = checkVisionImage(visionImage);
        if (checkCode != 210) {
            return checkCode;
        }

        int prepareStatus = prepare();
        if (prepareStatus != 0) {
            return prepareStatus;
        }

        // Without the plugin flag, detectOld wraps the image in a Frame and uses the deprecated
        // JSON API.
        if (!sPluginServiceFlag) {
            return detectOld(visionImage, visionResult, visionCallback);
        } else {
            // 是否为异步调用
            boolean isAsync = visionCallback != null;
            // The lock, condition, result holder and one-slot code array are created for each call
            // and captured by the callback, so concurrent calls do not share wait state.
            final Lock callbackLock = new ReentrantLock();
            final Condition condition = callbackLock.newCondition();
            // The callback writes the parsed type into asyncResult in both modes; in sync mode it
            // is copied into visionResult once code 0 is seen.
            final Scene asyncResult = new Scene(0);
            // In sync mode this holds the engine's code, and stays null until the engine answers.
            final Integer[] syncCode = new Integer[1];
            IHiAIVisionCallback hiAIVisionCallback =
                    getVisionCallback(isAsync, asyncResult, syncCode, visionCallback, callbackLock, condition);
            runModeDetect(visionImage, hiAIVisionCallback);
            if (!isAsync) {
                callbackLock.lock();
                try {
                    // The null check under the lock covers an engine that answers before this
                    // thread starts waiting. The callback sets syncCode under the same lock, so
                    // its signal cannot be missed.
                    if (syncCode[0] == null) {
                        // await's return value is not checked. A timeout is detected afterwards
                        // from syncCode, which stays null if no callback arrived within 5000 ms.
                        condition.await(5000L, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    // An interrupt while waiting also gives 102.
                    CVLog.e(TAG, "time out for running");
                    return 102;
                } finally {
                    callbackLock.unlock();
                }
                // A timeout returns 102 and an onError returns its error code.
                if (syncCode[0] == null) {
                    return 102;
                }
                if (syncCode[0] != 0) {
                    return syncCode[0];
                }
                visionResult.setType(asyncResult.getType());
                return 0;
            }
        }
        // Reached only in asynchronous plugin mode, right after the run has been started.
        return 700;
    }

    /**
     * 根据调用模式选择合适的接口
     */
    private void runModeDetect(VisionImage visionImage, IHiAIVisionCallback hiAIVisionCallback) {
        // Builds the run parameters from the configuration's Bundle, adding the target bitmap
        // under "bitmap_input" and the chosen "process_mode".
        Bundle params = mVisionConfiguration.getParam();
        Bitmap tempBitmap = getTargetBitmap(visionImage);
        CVLog.d(TAG, "target bitmap is" + tempBitmap.getWidth() + " * " + tempBitmap.getHeight());
        params.putParcelable("bitmap_input", tempBitmap);
        // Process mode 1 calls mEngine.run directly. Any other mode goes through mReflect, calling
        // a method named run that takes a Bundle and an Object.
        if (mVisionConfiguration.getProcessMode() == 1) {
            CVLog.d(TAG, "out mode detect");
            params.putInt("process_mode", 1);
            try {
                mEngine.run(params, hiAIVisionCallback);
            } catch (RemoteException e) {
                // Failures in either mode are reported through the callback's onError with 101.
                CVLog.e(TAG, "out-built run error" + e.getMessage());
                notifyRunError(hiAIVisionCallback);
            }
        } else {
            CVLog.d(TAG, "in mode detect");
            params.putInt("process_mode", 0);
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(params,hiAIVisionCallback);
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "mix-built run error" + e.getMessage());
                notifyRunError(hiAIVisionCallback);
            }
        }

    }

    /**
     * Reports a failed run through the same callback the engine would use. A sync caller therefore
     * wakes with code 101 instead of waiting out the timeout, and an async caller's onError fires.
     */
    private void notifyRunError(IHiAIVisionCallback callback) {
        try {
            callback.onError(101);
        } catch (RemoteException e) {
            CVLog.e(TAG, "notify run error failed" + e.getMessage());
        }
    }

    /**
     * On code 0, returns JSON with "resultCode" set to 0 and the Scene serialized by Gson under
     * "scene". Any other code becomes an assemblerResultCode object.
     */
    private JSONObject detectNew(Frame frame) {
        Scene visionResult = new Scene(0);
        int result = detect(VisionImage.fromBitmap(frame.getBitmap()), visionResult, null);
        if (result == 0) {
            JSONObject returnJson = new JSONObject();
            Gson gson = getGson();
            try {
                returnJson.put("resultCode",result);
                // The scene is stored as a JSON string, which is the form convertResult reads back
                // with getString.
                returnJson.put("scene",gson.toJson(visionResult));
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error");
                return assemblerResultCode(101);
            }
            return returnJson;
        } else {
            return assemblerResultCode(result);
        }
    }

    /**
     * Wraps the bitmap in a Frame and calls the deprecated detect with no service callback, then
     * reads the code from the JSON with getResultCode. A failure is returned and, when a callback
     * is present, also sent to its onError. On success, a sync caller gets the scene type copied
     * into visionResult. An async caller gets convertResult's Scene through onResult, or
     * onError(101) if that Scene is null.
     */
    private int detectOld(VisionImage visionImage, Scene visionResult, VisionCallback<Scene> visionCallback) {
        Frame frame = new Frame();
        frame.setBitmap(visionImage.getBitmap());
        JSONObject jsonObject = detect(frame, null);
        int resultCode = getResultCode(jsonObject);
        if (resultCode != 0) {
            CVLog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (visionCallback == null) {
                return resultCode;
            }
            // 异步回调失败时回传错误码
            visionCallback.onError(resultCode);
            return resultCode;
        }
        CVLog.i(TAG, "detect from non-plugin interface successfully");
        if (visionCallback == null) {
            try {
                Gson gson = getGson();
                Scene visionResultOld = gson.fromJson(jsonObject.get("scene").toString(), Scene.class);
                visionResult.setType(visionResultOld.getType());
            } catch (JSONException e) {
                CVLog.e(TAG, "json parse error");
                return 101;
            }
        } else {
            Scene scene = convertResult(jsonObject);
            if (scene == null) {
                visionCallback.onError(101);
                return 101;
            }
            visionCallback.onResult(scene);
        }
        // resultCode is 0 at this point.
        return resultCode;
    }

    /**
     * Returns 210 for any non-null image; the image's bitmap is not checked here.
     */
    private int checkVisionImage(VisionImage visionImage) {
        if (visionImage == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        return 210;
    }

    /**
     * Builds the engine callback that carries a plugin run's outcome back to the caller. onResult
     * parses the Bundle's "scene" string into asyncResult. It then either forwards asyncResult to
     * the async VisionCallback or, in sync mode, stores code 0 and signals the waiter under
     * callbackLock. onError does the same with its error code, and onInfo does nothing.
     */
    private IHiAIVisionCallback getVisionCallback(boolean isAsync, Scene asyncResult, Integer[] syncCode,
                                                  VisionCallback<Scene> visionCallBack,
                                                  Lock callbackLock, Condition condition) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                CVLog.d(TAG, "onResult");
                Gson gson = getGson();
                // A missing or empty scene is reported through onError with code 101.
                if (result == null || result.getString("scene") == null || result.getString("scene").isEmpty()) {
                    CVLog.e(TAG, "result is null !");
                    onError(101);
                    return;
                }
                Scene scene = gson.fromJson(result.getString("scene"), Scene.class);
                // Only the type is copied into asyncResult, which is the object passed to the
                // async callback and later read by the sync caller.
                asyncResult.setType(scene.getType());
                if (isAsync) {
                    visionCallBack.onResult(asyncResult);
                } else {
                    callbackLock.lock();
                    try {
                        // Setting the code and signalling while holding the lock pairs with the
                        // waiter's null check, so a wake-up that comes before await is still seen.
                        syncCode[0] = 0;
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                CVLog.d(TAG, "onError");
                if (isAsync) {
                    visionCallBack.onError(errorCode);
                } else {
                    callbackLock.lock();
                    try {
                        // Hands the error code to the synchronous waiter and wakes it.
                        syncCode[0] = errorCode;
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
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Asks for exactly one plugin, identified by getAPIID's value 656405.
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> pluginRequestList = new ArrayList<PluginRequest>(1);
        pluginRequestList.add(pluginRequest);
        return pluginRequestList;
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        return 656405;
    }

    @Override
    public int getEngineType() {
        // Matches the detect type 131081 that the non-plugin path puts in its Feature.
        return 131081;
    }
}
