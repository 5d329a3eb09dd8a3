/*
 * Runs saliency detection on a VisionImage and returns object rectangles and masks in a
 * SaliencyResult. detect checks the input and calls prepare, then builds a parameter bundle from
 * the configuration with the original size and a resized bitmap. It runs the engine over binder or
 * in process, depending on the process mode. With a callback it returns 700 at once. Without one
 * it waits up to five seconds on a per-call lock and condition, while the callback from
 * createVisionCallback fills a shared SaliencyResult and writes a code into a one-element array.
 * convertResult separately turns a JSON "object" field into a SaliencyResult.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.SaliencyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显著性检测对象。
 */
public class SaliencyDetector extends VisionBase {
    private static final String TAG = "SaliencyDetector";

    /**
     * These 192 sizes are used only when mAbility has no "fix_height" or "fix_width" entry.
     */
    private static final int IMAGE_HEIGHT_SIZE = 192;

    private static final int IMAGE_WIDTH_SIZE = 192;
    /**
     * The longest time, in milliseconds, that a sync detect waits for the engine.
     */
    private static final int MAX_DETECT_TIME = 5000;

    /**
     * detect reads the parameter bundle and the process mode from this configuration on every
     * call.
     */
    private SaliencyDetectConfiguration mVisionConfiguration;

    /**
     * 业务功能接口。
     *
     * @param context 上下文。
     */
    public SaliencyDetector(Context context) {
        super(context);
        // The default configuration comes from an empty Builder.
        mVisionConfiguration = new SaliencyDetectConfiguration.Builder().build();
    }

    /**
     * 业务功能接口。
     *
     * @param context 上下文。
     * @param configuration 配置参数。
     */
    public SaliencyDetector(Context context, SaliencyDetectConfiguration configuration) {
        super(context);
        mVisionConfiguration = configuration;
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    /**
     * 设置 Saliency Configuration。
     *
     * @param configuration SaliencyDetectConfiguration configuration。
     */
    public void setConfiguration(SaliencyDetectConfiguration configuration) {
        // Takes effect on the next detect call.
        mVisionConfiguration = configuration;
    }

    /**
     * 将返回的JSONObject对象解析为Saliency Result。
     *
     * @param result saliency result。
     * @return Saliency Result。
     */
    public SaliencyResult convertResult(JSONObject result) {
        // Returns null for a null object, a missing "object" key, a null string or a JSON error.
        // Otherwise it returns the string parsed by Gson into a SaliencyResult.
        if (result == null) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }
        if (!result.has("object")) {
            CVLog.e(TAG, "convertResult no Object result ");
            return null;
        }

        Gson gson = getGson();
        String jsonStr;
        try {
            jsonStr = result.getString("object");
            if (jsonStr != null) {
                return gson.fromJson(jsonStr, SaliencyResult.class);
            } else {
                CVLog.d(TAG, "There is no Object in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the engine callback for one detect call. It writes rects and masks into the shared
     * asyncSaliencyResult and, in sync mode, stores a code in asyncResultCode[0] under the lock
     * before signalling.
     */
    private IHiAIVisionCallback createVisionCallback(final boolean isAsync, final Lock callbackLock,
            final Condition condition, final SaliencyResult asyncSaliencyResult,
            final VisionCallback<SaliencyResult> saliencyResultVisionCallback, final int[] asyncResultCode) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                CVLog.d(TAG, "onResult");
                // If the bundle or either array is missing, it is reported through onError as 101.
                if ((result == null) || (result.getFloatArray("saliency_rects") == null)
                        || (result.getFloatArray("saliency_masks") == null)) {
                    CVLog.e(TAG, "result is null");
                    onError(101);
                    return;
                }
                // The arrays are stored as returned by the bundle, and detect later copies the
                // references into the caller's result.
                asyncSaliencyResult.setObjectRects(result.getFloatArray("saliency_rects"));
                asyncSaliencyResult.setObjectMasks(result.getFloatArray("saliency_masks"));

                if (isAsync) {
                    CVLog.d(TAG, "onResult in Async");
                    saliencyResultVisionCallback.onResult(asyncSaliencyResult);
                } else {
                    CVLog.d(TAG, "lock onResult");
                    callbackLock.lock();
                    try {
                        // Setting 0 is what makes the waiting detect copy the result and return
                        // success.
                        asyncResultCode[0] = 0;
                        condition.signalAll();
                    } finally {
                        CVLog.d(TAG, "unlock onResult");
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int errCode) throws RemoteException {
                CVLog.d(TAG, "onError");
                // In sync mode the error code is stored for the waiter, which returns it.
                if (isAsync) {
                    saliencyResultVisionCallback.onError(errCode);
                } else {
                    callbackLock.lock();
                    try {
                        asyncResultCode[0] = errCode;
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
     * Adds the original width and height as floats and a resized bitmap under "bitmap_input". For
     * example, a 1920x1080 image with no fix sizes in mAbility sends 1920 and 1080 with a 192x192
     * bitmap. The caller's bitmap is not recycled.
     */
    private void createInputBundle(VisionImage image, Bundle param) {
        final Bitmap bitmap = image.getBitmap();
        Log.d(TAG, "target bitmap is" + bitmap.getWidth() + " * "
                + bitmap.getHeight());
        /*
         * 必选参数1：原始图像的宽
         */
        param.putFloat("saliency_originW", image.getBitmap().getWidth());
        /*
         * 必选参数2：原始图像的高
         */
        param.putFloat("saliency_originH", image.getBitmap().getHeight());

        // The last argument turns on bilinear filtering for the resize.
        Bitmap bitmapIn = Bitmap.createScaledBitmap(bitmap,
                mAbility.getInt("fix_width", IMAGE_WIDTH_SIZE),
                mAbility.getInt("fix_height", IMAGE_HEIGHT_SIZE), true);
        param.putParcelable("bitmap_input", bitmapIn);
    }

    /**
     * 显著性检测。
     *
     * @param image 输入的图像帧，参见VisionImage数据结构的定义。
     * @param result 最终的检测结果，参见SaliencyResult数据结构的定义。
     * @param callback 异步回调监听。如果该参数为null，则表示接口的调用时同步接口，接口会等到识别结束以后才返回；
     *            如果不为null，则表示接口的调用是异步接口，接口立即返回，识别结果通过callback返回。
     * @return 结果码。
     */
    public int detect(VisionImage image, SaliencyResult result, VisionCallback<SaliencyResult> callback) {
        int status;
        CVLog.i(TAG, "saliency detector in plugin apk");
        // A result holder is needed only in sync mode, so a null result is accepted when a
        // callback is given.
        if ((image == null) || ((result == null) && (callback == null))) {
            return 201;
        }

        status = prepare();
        if (status != 0) {
            return status;
        }

        Bundle param;
        boolean isAsync = callback != null;
        final Lock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final SaliencyResult asyncResult = new SaliencyResult();
        // -1 until the engine answers, then 0 or the engine's error code.
        final int[] asyncResultCode = new int[] {-1};
        IHiAIVisionCallback visionCallBack =
                createVisionCallback(isAsync, lock, condition, asyncResult, callback, asyncResultCode);

        // The input keys are written into the bundle returned by getParam before it is passed to
        // the engine.
        param = mVisionConfiguration.getParam();
        // Mode 1 calls the engine over binder, and any other value calls "run" reflectively.
        // Failures are logged and 101 is returned.
        if (mVisionConfiguration.getProcessMode() == 1) {
            CVLog.d(TAG, "out mode detect");
            createInputBundle(image, param);
            try {
                mEngine.run(param, visionCallBack);
            } catch (RemoteException e) {
                CVLog.e(TAG, "out-built run error" + e.getMessage());
                // A binder failure returns 101 directly, without going through the callback.
                return 101;
            }
        } else {
            CVLog.d(TAG, "in mode detect");
            createInputBundle(image, param);
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(param, visionCallBack);
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }

        // lock if is Synchronous
        if (isAsync) {
            // 700 means the request was submitted and the outcome will arrive through the
            // callback.
            return 700;
        } else {
            lock.lock();
            try {
                // Waits unless the engine has already answered. A timeout returns 102, and an
                // engine error returns its code.
                if (asyncResultCode[0] == -1) {
                    // Checking for -1 under the lock first means an answer that arrived during the
                    // run call doesn't cause a needless wait.
                    condition.await(MAX_DETECT_TIME, TimeUnit.MILLISECONDS);
                }
                if (asyncResultCode[0] == -1) {
                    CVLog.e(TAG, "time out for running");
                    return 102;
                }
                if (asyncResultCode[0] != 0) {
                    return asyncResultCode[0];
                }
            } catch (InterruptedException e) {
                // An interrupt while waiting is also reported as 102.
                return 102;
            } finally {
                CVLog.d(TAG, "unlock in Sync mod");
                lock.unlock();
            }
            // The result is filled only after a 0 code, so on an error or timeout the caller's
            // result stays as it was.
            result.setObjectMasks(asyncResult.getObjectMasks());
            result.setObjectRects(asyncResult.getObjectRects());
            return 0;
        }
    }

    /**
     * getPluginRequest.
     *
     * @return plugin request list.
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // A single request with the same id that getAPIID returns.
        PluginRequest request = new PluginRequest(656435);
        List<PluginRequest> requestList = new ArrayList<>();
        requestList.add(request);
        return requestList;
    }

    @Override
    protected int getAPIID() {
        return 656435;
    }

    @Override
    public int getEngineType() {
        // This detector reports -2 as its engine type.
        return -2;
    }
}
