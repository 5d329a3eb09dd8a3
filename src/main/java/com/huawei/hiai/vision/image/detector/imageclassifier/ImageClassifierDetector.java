/*
 * Runs image classification on a model file through an engine-side class reached by reflection. A
 * static init registers connection callbacks with the base service. getAvailability checks the SDK
 * level and the base service, creates the shared reflective handle, parses the model into a bundle
 * and asks the remote side whether that model version is supported. prepare reuses that chain and
 * loads the parsed sub-model, detect runs it either blocking into a list or asynchronously through
 * a callback, and release unloads it. The reflective handle is static and shared by every
 * detector, while the parsed model bundle and prepared flag belong to each instance.
 */
package com.huawei.hiai.vision.image.detector.imageclassifier;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.pdk.utils.Reflect;
import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Image classifier detector backed by a remote model
 */
public class ImageClassifierDetector extends VisionBase {
    private static final int QUEUE_CAPACITY = 100;

    private static final String TAG = "ImageClassifier_Detector";

    private static final String KEY_SOFTMAX_RESULT = "softmax_result";

    /**
     * Shared by all detectors. It holds at most 100 callbacks, and once it is full a further
     * callback is not queued. Callbacks that are never drained by a disconnect accumulate here.
     */
    private static final ArrayBlockingQueue<ConnectionCallback> OUTSIDE_CONNECT_CALLBACK_QUEUE = new ArrayBlockingQueue<>(QUEUE_CAPACITY);

    /**
     * Each public step (availability, prepare, release) has its own static lock, so each is
     * serialized across all detectors but not against the other two; prepare holds its lock while
     * getAvailability takes its own.
     */
    private static final Object AVAILABILITY_LOCK = new Object();

    private static final Object PREPARE_LOCK = new Object();

    private static final Object RELEASE_LOCK = new Object();

    /**
     * Static, so one reflective handle is created once and reused by every detector instance until
     * a release reports that the last model was released.
     */
    private static Reflect mImageClassifierReflect = null;

    /**
     * Filled by the remote parseModel call; later steps read its version, sub_model_buffer,
     * sub_model_verify_info, label_count and labels entries.
     */
    private final Bundle mModelBundle = new Bundle();

    /**
     * Per-instance flag set only after a successful remote prepare; detect refuses to run while it
     * is false, and release clears it.
     */
    private boolean isDetectorPrepared = false;

    private Context mContext;

    private Uri mModelUri;

    private ClassLoader remoteClassLoader;

    /**
     * Never null: both constructors and setConfiguration fall back to a default built
     * configuration.
     */
    private ImageClassifierConfiguration mVisionConfiguration;

    public ImageClassifierDetector(Context context, Uri modelUri) {
        super(context);
        mContext = context;
        mModelUri = modelUri;
        mVisionConfiguration = new ImageClassifierConfiguration.Builder().build();
    }

    public ImageClassifierDetector(Context context, Uri modelUri, ImageClassifierConfiguration inputConfiguration) {
        super(context);
        mContext = context;
        mModelUri = modelUri;
        if (inputConfiguration == null) {
            mVisionConfiguration = new ImageClassifierConfiguration.Builder().build();
        } else {
            mVisionConfiguration = inputConfiguration;
        }
    }

    /**
     * Below SDK 29 the callback immediately receives onServiceDisconnect and false is returned
     * without contacting the service. Otherwise the callback is queued, and a wrapper callback is
     * passed to the base init, which fans connection events out to the queue.
     */
    public static synchronized boolean initImageClassifier(
            Context context, final ConnectionCallback outsideConnectCallback) {
        if (getCurrentMobileSdkVersion() <= Build.VERSION_CODES.P) {
            // support android sdk 29 or higher
            CVLog.e(TAG, "only support android sdk 29 or higher, current is " + getCurrentMobileSdkVersion());
            if (outsideConnectCallback != null) {
                outsideConnectCallback.onServiceDisconnect();
            }
            return false;
        }
        if (outsideConnectCallback != null) {
            OUTSIDE_CONNECT_CALLBACK_QUEUE.offer(outsideConnectCallback);
        }
        return VisionBase.init(context, new ConnectionCallback() {
            @Override
            public void onServiceConnect() {
                CVLog.d(TAG, "Detector onServiceConnect ok");
                // Connect iterates without removing, so a callback queued once is notified again
                // on every later connect until a disconnect drains it; for example, two init calls
                // before connecting give both callbacks onServiceConnect.
                Iterator<ConnectionCallback> connectIterator = OUTSIDE_CONNECT_CALLBACK_QUEUE.iterator();
                ConnectionCallback outsideCallback;
                while (connectIterator.hasNext()) {
                    outsideCallback = connectIterator.next();
                    outsideCallback.onServiceConnect();
                }
            }

            @Override
            public void onServiceDisconnect() {
                CVLog.d(TAG, "Detector onServiceDisconnect ok");
                // Each callback is polled out as it is notified, so after a disconnect the queue
                // is empty and later inits start fresh.
                while (!OUTSIDE_CONNECT_CALLBACK_QUEUE.isEmpty()) {
                    ConnectionCallback outsideCallback = OUTSIDE_CONNECT_CALLBACK_QUEUE.poll();
                    outsideCallback.onServiceDisconnect();
                }
            }
        });
    }

    /**
     * The client version in this configuration is read only when the shared reflective handle is
     * first built, so a change after that does not reach the remote init.
     */
    public void setConfiguration(ImageClassifierConfiguration configuration) {
        if (configuration != null) {
            mVisionConfiguration = configuration;
        } else {
            mVisionConfiguration = new ImageClassifierConfiguration.Builder().build();
        }
    }

    /**
     * Checks whether the image classifier can be used with the current model
     *
     * @return int
     */
    @Override
    public int getAvailability() {
        // Returns 0 only when every stage passes; otherwise it returns the first failing stage's
        // code: -2 below SDK 29, the base service's code, the base prepare's code, -1 if the
        // reflective handle cannot be built, 600 if the model cannot be parsed, 101 if the parsed
        // model has no version, else the remote getAvailability result for that version.
        synchronized (AVAILABILITY_LOCK) {
            int resultCode;
            if (getCurrentMobileSdkVersion() <= Build.VERSION_CODES.P) {
                // support android sdk 29 or higher
                return -2;
            }

            long startTime = System.currentTimeMillis();
            resultCode = super.getAvailability();
            printTimeSpan("getAvailability-getAvailability_in_VisionBase", startTime);
            if (resultCode != 0) {
                return resultCode;
            }

            startTime = System.currentTimeMillis();
            // The base prepare runs before the handle is built; isOkCreateReflect fails when
            // mEngine is still null.
            resultCode = super.prepare();
            printTimeSpan("prepare-superPrepare", startTime);
            if (resultCode != 0) {
                return resultCode;
            }

            if (isOkCreateReflect() != true) {
                CVLog.e(TAG, "init reflect failed");
                return -1;
            }

            startTime = System.currentTimeMillis();
            if (isOkParseModel() != true) {
                CVLog.e(TAG, "parse model failed");
                return 600;
            }
            printTimeSpan("getAvailability-parseModelInreflect_all", startTime);

            if (mImageClassifierReflect == null) {
                return -1;
            }
            try {
                startTime = System.currentTimeMillis();
                if (mModelBundle.getString("version") == null) {
                    CVLog.e(TAG, "model version is null!");
                    return 101;
                }
                // The unboxing cast expects the remote method to return an Integer.
                int availableInfo = (Integer) mImageClassifierReflect.call("getAvailability", String.class).invoke(mModelBundle.getString("version"));
                printTimeSpan("getAvailability-isAvailable_in_reflect", startTime);
                return availableInfo;
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "imageclassifier ability is not available, exception: " + Log.getStackTraceString(e));
                return -1;
            }
        }
    }

    /**
     * Any non-empty bundle counts as already parsed, so the remote parseModel, which reads
     * mModelUri and writes into mModelBundle, is called again only while the bundle stays empty.
     */
    private boolean isOkParseModel() {
        if (!mModelBundle.isEmpty()) {
            return true;
        }
        if (mImageClassifierReflect == null) {
            return false;
        }
        try {
            return (Boolean) mImageClassifierReflect.call("parseModel", Uri.class, Bundle.class).invoke(mModelUri, mModelBundle);
        } catch (ReflectiveOperationException e) {
            CVLog.e(TAG, "parse model failed, exception: " + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Builds the shared handle in order: the remote class loader for this API ID, then the engine
     * is asked for the class name to load, then the handle's init is called with the local
     * context, the remote context and the configured client version, and its Boolean result
     * becomes the return value. A reflective or remote exception, a null engine or reply, or a
     * null handle ends in false.
     */
    private boolean isOkCreateReflect() {
        try {
            if (mImageClassifierReflect != null) {
                return true;
            }
            if (remoteClassLoader == null) {
                long startTime = System.currentTimeMillis();
                // Cached per instance, so later attempts reuse the loader even after an earlier
                // attempt failed.
                remoteClassLoader = getRemoteClassLoader(getAPIID());
                printTimeSpan("isOkCreateReflect-get_remoteLoader", startTime);
            }
            if (mEngine == null) {
                CVLog.e(TAG, "prepare failed");
                return false;
            }
            Bundle bundle = new Bundle();
            // The reply bundle carries the class name under the same key as the request's OP_TYPE
            // value.
            bundle.putString("OP_TYPE", "get_reflect_package_path");
            bundle = mEngine.process(bundle);
            if (bundle == null) {
                CVLog.e(TAG, "get reflect package path failed");
                return false;
            }

            String packageName = bundle.getString("get_reflect_package_path");
            mImageClassifierReflect = Reflect.Builder.on(packageName, remoteClassLoader).create();
            if (mImageClassifierReflect != null) {
                CVLog.d(TAG, "mVisionConfiguration.getParam().getString(BundleKey.CLIENT_VERSION): " + mVisionConfiguration.getParam().getString("client_version"));
                return (Boolean) mImageClassifierReflect.call("init", Context.class, Context.class, String.class)
                        .invoke(mContext, getRemoteContext(getAPIID()), mVisionConfiguration.getParam().getString("client_version"));
            }
        } catch (ReflectiveOperationException e) {
            CVLog.e(TAG, "can not access imageclassifer, please update hiaiengine apk, exception: " + Log.getStackTraceString(e));
        } catch (RemoteException e) {
            CVLog.e(TAG, "get reflect pa" + Log.getStackTraceString(e));
        }
        CVLog.e(TAG, "create reflect failed");
        return false;
    }

    /**
     * This is prepare
     *
     * @return int
     */
    @Override
    public int prepare() {
        // Runs once per instance: after success, later calls return 0 at once. It performs the
        // whole getAvailability chain, then passes the engine, version, sub-model buffer, verify
        // info and label count to the remote prepare; only a 0 result marks the detector prepared.
        synchronized (PREPARE_LOCK) {
            if (isDetectorPrepared) {
                return 0;
            }
            long startTime = System.currentTimeMillis();
            int resultCode = getAvailability();
            printTimeSpan("prepare-isAvailable_all", startTime);
            if (resultCode != 0) {
                CVLog.e(TAG, "getAvailability failed");
                return resultCode;
            }
            if (mImageClassifierReflect == null) {
                return -1;
            }
            try {
                startTime = System.currentTimeMillis();
                // getString returns null for absent keys; the version was already checked by
                // getAvailability, and a missing verify info returns 101.
                if (mModelBundle != null && !mModelBundle.getString("version").isEmpty()
                        && mModelBundle.getByteArray("sub_model_buffer") != null
                        && mModelBundle.getString("sub_model_verify_info") != null
                        && !mModelBundle.getString("sub_model_verify_info").isEmpty()) {
                    // A missing label_count reads as 0 from the bundle.
                    resultCode = (Integer) mImageClassifierReflect.call("prepare", IInterface.class, String.class, byte[].class, String.class, int.class)
                            .invoke(mEngine,
                                    mModelBundle.getString("version"),
                                    mModelBundle.getByteArray("sub_model_buffer"),
                                    mModelBundle.getString("sub_model_verify_info"),
                                    mModelBundle.getInt("label_count"));
                    printTimeSpan("prepare-prepareInreflect_all", startTime);
                    if (resultCode == 0) {
                        isDetectorPrepared = true;
                    }
                    return resultCode;
                } else {
                    CVLog.e(TAG, "model bundle is null!");
                    return 101;
                }
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "prepare detector failed, exception: " + Log.getStackTraceString(e));
                return -1;
            }
        }
    }

    private static int getCurrentMobileSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Shared by both public detect methods. A non-null results list selects blocking mode, where
     * predictions are added to the list and errors are only returned. A null list selects callback
     * mode, where predictions go to onResult and a non-zero remote code goes to onError. Checks
     * before the remote call return their codes without touching the callback.
     */
    private int detect(VisionImage image, ArrayList<Prediction> results, final VisionCallback<ArrayList<Prediction>> visionCallback) {
        if (!isDetectorPrepared) {
            CVLog.e(TAG, "imageclassifier detector not prepared, please init first, then prepare");
            return 101;
        }
        if (mImageClassifierReflect == null) {
            return -1;
        }
        int resultCode;
        // Output bundle that the remote run fills with the softmax scores read below.
        Bundle bundle = new Bundle();
        try {
            if (mModelBundle.getString("version") != null && mModelBundle.getString("sub_model_verify_info") != null) {
                // In blocking mode the callback argument passed to the remote run is null.
                resultCode = (Integer) mImageClassifierReflect.call("run", Object.class,
                        String.class, String.class, Bundle.class, Object.class).invoke(image,
                        mModelBundle.getString("version"),
                        mModelBundle.getString("sub_model_verify_info"), bundle, visionCallback);
            } else {
                CVLog.e(TAG, "model bundle is null!");
                return 101;
            }
            boolean isBlock = results != null;
            if (resultCode == 0) {
                if (mModelBundle.getStringArray("labels") == null || bundle.getFloatArray(KEY_SOFTMAX_RESULT) == null) {
                    CVLog.e(TAG, "model output bundle is null!");
                    return 101;
                }
                // Scores are matched to labels by index, then sorted by confidence.
                ArrayList<Prediction> predictions = sortSoftmaxAndMapToLabels(bundle.getFloatArray(KEY_SOFTMAX_RESULT), mModelBundle.getStringArray("labels"));
                if (isBlock == true) {
                    results.addAll(predictions);
                } else {
                    visionCallback.onResult(predictions);
                }
            } else if (isBlock == false) {
                visionCallback.onError(resultCode);
            }
            return resultCode;
        } catch (ReflectiveOperationException e) {
            CVLog.e(TAG, "detect image meet unkown exception: " + Log.getStackTraceString(e));
            return -1;
        }
    }

    /**
     * This is detect
     *
     * @param image    input image
     * @param callback output result callback
     * @return int
     */
    public int detect(final VisionImage image, final VisionCallback<ArrayList<Prediction>> callback) {
        // Returns 200 at once for a null callback; otherwise it returns 700 immediately, and the
        // outcome arrives later through the callback on the executor thread.
        if (callback == null) {
            return 200;
        }
        // A new single-thread executor is created for each call and is shut down after its task
        // is submitted, so its thread ends once the task completes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                detect(image, null, callback);
            }
        });
        executorService.shutdown();
        return 700;
    }

    /**
     * This is detect
     *
     * @param image   input image
     * @param results result
     * @return int
     */
    public int detect(VisionImage image, ArrayList<Prediction> results) {
        // Returns 200 for a null list. Otherwise the list is emptied first, so on return it holds
        // only this call's predictions, and the return value is the detection code.
        if (results == null) {
            return 200;
        }
        results.clear();
        return detect(image, results, null);
    }

    /**
     * Returns null when either array is null or empty. Otherwise it builds one Prediction per
     * label, pairing labels[i] with softmax[i], and sorts them by descending confidence; for
     * example, labels cat, dog, bird with scores 0.2, 0.7, 0.1 yield dog 0.7, cat 0.2, bird 0.1.
     */
    private ArrayList<Prediction> sortSoftmaxAndMapToLabels(float[] softmax, String[] labels) {

        if (softmax == null || softmax.length == 0 || labels == null || labels.length == 0)
            return null;

        ArrayList<Prediction> sortPredictionList = new ArrayList<>(labels.length);

        for (int i = 0; i < labels.length; ++i) {
            sortPredictionList.add(new Prediction(labels[i], softmax[i]));
        }

        Collections.sort(sortPredictionList, new ConfidenceComparator());
        return sortPredictionList;

    }

    /**
     * Orders higher confidence first; equal confidences compare as 0, and because Collections.sort
     * is stable they keep their label order.
     */
    private class ConfidenceComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Prediction first = (Prediction) o1;
            Prediction second = (Prediction) o2;
            if (first.getConfidence() < second.getConfidence())
                return 1;
            else if (first.getConfidence() > second.getConfidence())
                return -1;
            else
                return 0;
        }
    }

    @Override
    public int release() {
        // Returns 0 without remote work when this instance is not prepared. Once the remote
        // release is invoked, the prepared flag is cleared whatever it returns, so prepare is
        // needed again before detect even after a failed release.
        synchronized (RELEASE_LOCK) {
            int resultCode;
            if (!isDetectorPrepared) {
                return 0;
            }
            if (mImageClassifierReflect == null) {
                return -1;
            }
            try {
                if (mModelBundle.getString("version") != null && mModelBundle.getString("sub_model_verify_info") != null) {
                    resultCode = (Integer) mImageClassifierReflect.call("release", String.class, String.class)
                            .invoke(mModelBundle.getString("version"), mModelBundle.getString("sub_model_verify_info"));
                    isDetectorPrepared = false;
                    // 100 means the last loaded model was released
                    if (resultCode == 0 || resultCode == 100) {
                        CVLog.i(TAG, "current model released");
                        if (resultCode == 100) {
                            // Dropping the shared handle makes the next getAvailability rebuild it
                            // and rerun its init; the base release then runs as well.
                            mImageClassifierReflect = null;
                            super.release();
                            CVLog.i(TAG, "all model released");
                        }
                        return 0;
                    }
                    CVLog.e(TAG, "model release failed");
                    return resultCode;
                } else {
                    CVLog.e(TAG, "model bundle is null!");
                    return 101;
                }
            } catch (ReflectiveOperationException e) {
                CVLog.e(TAG, "release failed, exception: " + Log.getStackTraceString(e));
                return -1;
            }
        }
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getEngineType() {
        return 0;
    }

    @Override
    protected int getAPIID() {
        return 661505;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests the plugin for the same API ID that getAPIID returns.
        PluginRequest pluginRequest = new PluginRequest(661505);
        List<PluginRequest> pluginRequestList = new ArrayList<PluginRequest>(1);
        pluginRequestList.add(pluginRequest);
        return pluginRequestList;
    }

    /**
     * Serializes the predictions with Gson and parses that JSON text into a JSONArray; returns
     * null if parsing throws.
     */
    public JSONArray convertResult(List<Prediction> predictions) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(GsonUtil.getGson().toJson(predictions));
        } catch (JSONException e) {
            CVLog.e(TAG, "error convert result to JSONArray: " + e.getMessage());
        }
        return jsonArray;
    }

    /**
     * Logs the milliseconds elapsed since startTime at debug level under the given label.
     */
    private void printTimeSpan(String msg, long startTime) {
        long endTime = System.currentTimeMillis();
        long timeSpan = endTime - startTime;
        CVLog.d(TAG, msg + " timeSpan: " + timeSpan + "ms");
    }
}
