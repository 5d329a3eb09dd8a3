/*
 * Runs face attribute detection on a bitmap and returns the outcome either as a JSONObject or as a
 * list of FaceAttributesInfo. The Frame-based method validates the frame and calls prepare(). It
 * then forwards to the VisionImage-based method when sPluginServiceFlag is set, or otherwise calls
 * service.visionDetectImage directly. The VisionImage-based method routes back to the Frame path
 * through detectOld when that flag is clear. On the plugin path the request goes to mEngine or
 * through mReflect depending on the process mode, and a synchronous caller blocks on a lock and
 * condition until the service calls back or 5 seconds pass. Integer codes are returned throughout,
 * with 0 for success and 210 when the input checks pass.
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
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceAttributeConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceAttributesInfo;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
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

public class FaceAttributesDetector extends VisionBase {
    /**
     * Images smaller than 64 pixels on either side are rejected with code 200 by both
     * checkVisionImage and checkFrame.
     */
    private static final int MIN_HEIGHT = 64;

    private static final int MIN_WIDTH = 64;

    private static final int MAX_SIZE = 12600000;

    /**
     * Read only on the VisionImage path, where its process mode picks the binder engine or the
     * reflective call; it starts as a freshly built default so it is non-null until
     * setConfiguration replaces it.
     */
    private FaceAttributeConfiguration mAttributeConfiguration = new FaceAttributeConfiguration.Builder().build();

    /**
     * Serialized by Gson as the feature parameters on the direct Frame path; it stays null until
     * setFaceAttributeConfiguration is called.
     */
    private FaceConfiguration mFaceAttributeConfiguration;

    private static final String TAG = "FaceAttributesDetector";

    public FaceAttributesDetector(Context context) {
        super(context);
    }

    /**
     * Returns 201 for a missing image or bitmap, 200 for a bitmap under 64 pixels on either side,
     * and 210 when detection may proceed; for example a bitmap 100 wide and 50 high gives 200
     * because its height is below 64.
     */
    private int checkVisionImage(VisionImage image) {
        if (image == null || image.getBitmap() == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }
        int height = image.getBitmap().getHeight();
        int width = image.getBitmap().getWidth();
        if (height < MIN_HEIGHT || width < MIN_WIDTH) {
            return 200;
        }
        return 210;
    }

    /**
     * Frame entry point: a check result of 211 selects the frame's target bitmap, 210 the frame's
     * own bitmap, and any other code is returned wrapped as JSON. On the direct service path
     * recyclerBitmap runs on every exit, and a null result, a remote failure or unparsable JSON
     * all collapse into code 101.
     */
    public JSONObject detectFaceAttributes(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detectFaceAttributes");
        int tag = checkFrame(frame);
        Bitmap bitmap;
        if (tag == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (tag == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(tag);
        }

        int status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(status);
        }

        // With the plugin service the VisionImage-based method does the work through detectNew,
        // which turns its list result back into JSON.
        if (sPluginServiceFlag) {
            return detectNew(frame);
        }

        try {
            Feature feature = new Feature();
            // The detect type is the same value getEngineType() reports.
            feature.addDetectType(131090);
            feature.setParameters(getGson().toJson(mFaceAttributeConfiguration));
            AnnotateResult result = service.visionDetectImage(bitmap, feature, callback);
            if (result != null && result.getResult() != null) {
                recyclerBitmap(frame, bitmap);
                return new JSONObject(result.getResult());
            } else {
                CVLog.e(TAG, "detect error: result is null");
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    private JSONObject detectNew(Frame frame) {
        // A non-null list with a null callback selects the synchronous mode of the VisionImage
        // method, so the faces are in visionList by the time it returns.
        List<FaceAttributesInfo> visionList = new ArrayList<>(0);
        int status = detectFaceAttributes(VisionImage.fromBitmap(frame.getBitmap()), visionList, null);
        if (status != 0) {
            return assemblerResultCode(status);
        }

        JSONObject result = new JSONObject();
        Gson gson = getGson();
        try {
            result.put("resultCode", status);
            // face_attributes carries only the first face while face_emotion_attributes carries
            // all of them, matching the keys convertResult and convertResultEx read; an empty list
            // yields an object with only resultCode.
            if (visionList.size() > 0) {
                result.put("face_attributes", gson.toJson(visionList.get(0)));
                result.put("face_emotion_attributes", gson.toJson(visionList));
            }
            return result;
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error");
            return assemblerResultCode(101);
        }
    }

    /**
     * Non-plugin fallback: wraps the bitmap in a new Frame, runs the Frame path without a callback
     * and parses its JSON. It is reached only when sPluginServiceFlag is clear, while the Frame
     * path returns to the VisionImage path only when that flag is set.
     */
    private int detectOld(VisionImage image, List<FaceAttributesInfo> info, VisionCallback<List<FaceAttributesInfo>> callback) {
        // 获取检测结果
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        JSONObject visionResult = detectFaceAttributes(frame, null);
        // A nonzero code goes to the callback and leaves info unchanged; on success the parsed
        // faces are appended to info and the same list is handed to the callback.
        int resultCode = getResultCode(visionResult);
        if (resultCode != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (callback != null) {
                callback.onError(resultCode);
            }
        } else {
            // 解析检测结果
            HiAILog.i(TAG, "detect from non-plugin interface successfully");
            List<FaceAttributesInfo> visionInfo = convertResultEx(visionResult);
            if (info != null && visionInfo != null) {
                info.addAll(visionInfo);
            }
            if (callback != null) {
                callback.onResult(visionInfo);
            }
        }
        return resultCode;
    }

    /**
     * At least one of info or callback is required, otherwise 201. With a callback the call
     * returns 700 once the request is sent and results go to the callback; without one it blocks
     * and fills info. Input is checked, and detectOld takes over when the flag is clear, all
     * before prepare() runs.
     */
    public int detectFaceAttributes(VisionImage image, List<FaceAttributesInfo> info,
            VisionCallback<List<FaceAttributesInfo>> callback) {
        CVLog.d(TAG, "doDetectFaceAttributes");

        if (info == null && callback == null) {
            return 201;
        }
        //判断输入是否合法
        int resultCode = checkVisionImage(image);
        if (resultCode != 210) {
            return resultCode;
        }
        Bitmap bitmap = getTargetBitmap(image);
        if (!sPluginServiceFlag) {
            return detectOld(image, info, callback);
        }
        int status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recycleBitmap(bitmap);
            return status;
        }
        //如果是同步模式，定义一把“锁”
        final boolean isAnsyc = callback != null;
        final Lock callbackLock = new ReentrantLock();
        final Condition condition = callbackLock.newCondition();
        //同步模式，结果保存在此
        final List<FaceAttributesInfo> asyncResults = new ArrayList<>(0);
        //定义回调函数
        final int[] codeArr = {-1};
        IHiAIVisionCallback visionCallback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {

            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                CVLog.d(TAG, "onResult");
                Type type = new TypeToken<List<FaceAttributesInfo>>() {
                }.getType();
                // Result faces arrive as a JSON array under the fa_json key and are decoded by
                // Gson into FaceAttributesInfo objects.
                List<FaceAttributesInfo> faceInfos = GsonUtil.getGson().fromJson(
                        bundle.getString("fa_json"), type);
                asyncResults.addAll(faceInfos);
                codeArr[0] = 0;
                if (isAnsyc) {
                    callback.onResult(asyncResults);
                } else {
                    CVLog.d(TAG, "lock onResult");
                    // Signalling needs the lock that created the condition, and unlock sits in
                    // finally so the lock is released even if signalling throws.
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        CVLog.d(TAG, "unlock onResult");
                        callbackLock.unlock();
                    }
                }

            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                CVLog.d(TAG, "onError");
                codeArr[0] = errorCode;
                if (isAnsyc) {
                    callback.onError(errorCode);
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
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap_input", bitmap);
        // Process mode 1 sends the bundle through the mEngine binder, where a RemoteException is
        // possible; any other mode invokes run by reflection with the same bundle and callback.
        // Either failure returns 101.
        if (mAttributeConfiguration.getProcessMode() == 1) {
            CVLog.e(TAG, "out mode detect");
            try {
                mEngine.run(bundle, visionCallback);
            } catch (RemoteException e) {
                CVLog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            CVLog.d(TAG, "in mode detect");
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(bundle, visionCallback);
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }
        //同步模式等待
        if (!isAnsyc) {
            callbackLock.lock();
            try {
                // Waits at most 5000 ms; the return value of await is not checked, so the outcome
                // is read only from codeArr.
                condition.await(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                CVLog.e(TAG, "time out for running");
                return 102;
            } finally {
                CVLog.d(TAG, "unlock in Sync mod");
                callbackLock.unlock();
            }
            if (codeArr[0] != 0) {
                return codeArr[0];
            } else {
                // Only the synchronous mode gets here, and the check at the top then guarantees
                // info is non-null.
                info.addAll(asyncResults);
                CVLog.d(TAG, "get result");
            }
        } else {
            return 700;
        }
        return 0;
    }

    /**
     * Decodes the single face stored as a JSON string under face_attributes; returns null for a
     * null object, a missing key or a JSON error.
     */
    public FaceAttributesInfo convertResult(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!result.has("face_attributes")) {
            CVLog.e(TAG, "convertResult no docdetect result ");
            return null;
        }
        Gson gson = getGson();
        try {
            String jsonString = result.getString("face_attributes");
            return gson.fromJson(jsonString, FaceAttributesInfo.class);
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult json error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Prefers the full list under face_emotion_attributes and falls back to a one-element list
     * built from face_attributes; returns null when neither key yields a result, so callers must
     * handle null rather than an empty list.
     */
    public List<FaceAttributesInfo> convertResultEx(JSONObject result) {
        if (result == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (result.has("face_emotion_attributes")) {
            CVLog.d(TAG, "convertResult face emotion attribute result face_emotion_attributes");
            Gson gson = getGson();
            try {
                String jsonString = result.getString("face_emotion_attributes");
                Type type = new TypeToken<List<FaceAttributesInfo>>() {
                }.getType();
                return gson.fromJson(jsonString, type);
            } catch (JSONException e) {
                CVLog.e(TAG, "convertResult json error: " + e.getMessage());
                return null;
            }
        } else if (result.has("face_attributes")) {
            FaceAttributesInfo info = convertResult(result);
            if (info != null) {
                List<FaceAttributesInfo> ret = new ArrayList<>(0);
                ret.add(info);
                return ret;
            }
        }
        CVLog.d(TAG, "convertResult no docdetect result face_emotion_attributes");
        return null;
    }

    @Override
    protected int getAPIID() {
        return 658453;
    }

    @Override
    public int getEngineType() {
        return 131090;
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }

    @Override
    public int checkFrame(Frame frame) {
        int base = super.checkFrame(frame);
        if (base != 210) {
            return base;
        }
        if (frame.getBitmap().getHeight() < MIN_HEIGHT || frame.getBitmap().getWidth() < MIN_WIDTH) {
            CVLog.e(TAG, "check input: input image width or height < 64");
            return 200;
        }
        return 210;
    }

    public void setFaceAttributeConfiguration(FaceConfiguration configuration) {
        mFaceAttributeConfiguration = configuration;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests exactly one plugin, the one whose id matches getAPIID().
        PluginRequest pluginRequest = new PluginRequest(658453);
        List<PluginRequest> pluginRequestList = new ArrayList<>(1);
        pluginRequestList.add(pluginRequest);
        return pluginRequestList;
    }

    public void setConfiguration(FaceAttributeConfiguration faceAttributeConfiguration) {
        mAttributeConfiguration = faceAttributeConfiguration;
    }

    @Override
    public FaceAttributeConfiguration getConfiguration() {
        return mAttributeConfiguration;
    }

    /**
     * recycle bitmap
     *
     * @param bitmap bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so calling it more than once on the same bitmap
        // does nothing further.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
