package com.huawei.hms.mlsdk.face;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.internal.client.FaceHelper;
import com.huawei.hms.mlsdk.face.internal.client.RemoteFaceDetector;
import com.huawei.hms.mlsdk.mlvision.AbstractFuture;
import com.huawei.hms.mlsdk.mlvision.MessageBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.huawei.hmf.tasks.Task;
import unnamed.TaskRunner;

/**
 * The face detector is used to detect human faces in images and obtain face information.<br>
 */
public final class MLFaceAnalyzer extends MLAnalyzer<MLFace> {
    private static final String TAG = MLFaceAnalyzer.class.getSimpleName();

    /**
     * Caches one analyzer per (app unique key, setting) pair. It relies on
     * MLFaceAnalyzerSetting.equals and hashCode. The only access shown is inside the static
     * synchronized create, which guards this plain HashMap.
     */
    private static Map<AppSettingHolder<MLFaceAnalyzerSetting>, MLFaceAnalyzer> appSettingAnalyzerMap = new HashMap<AppSettingHolder<MLFaceAnalyzerSetting>, MLFaceAnalyzer>();

    private AbstractFuture bidirectionArray = null;

    private Object syncObject = null;

    private MLFaceAnalyzerSetting setting;

    private MLApplication app;

    /**
     * Constructor of the face detector.
     */
    private MLFaceAnalyzer(MLApplication app, MLFaceAnalyzerSetting setting) {
        this.app = app;
        this.setting = setting;
        this.bidirectionArray = new AbstractFuture();
        this.syncObject = new Object();
    }

    /**
     * Unlike the other constructor, the MLApplication is obtained from the context here. This path
     * bypasses the create cache.
     */
    private MLFaceAnalyzer(Context context, MLFaceAnalyzerSetting setting) {
        this.bidirectionArray = new AbstractFuture();
        this.syncObject = new Object();
        this.app = MLApplication.initialize(context);
        this.setting = setting;
    }

    /**
     * Equal settings for the same app return the same analyzer instance. Even on a cache hit,
     * prepare and initialize run again on the shared RemoteFaceDetector, so the most recent call's
     * setting is the one sent to it.
     */
    public static synchronized MLFaceAnalyzer create(MLApplication app,
            MLFaceAnalyzerSetting setting) {
        SmartLog.i(TAG, "create 2D MLFaceAnalyzer");
        AppSettingHolder<MLFaceAnalyzerSetting> appSettingHolder = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLFaceAnalyzer faceAnalyzer = appSettingAnalyzerMap.get(appSettingHolder);
        if (faceAnalyzer == null) {
            faceAnalyzer = new MLFaceAnalyzer(app, setting);
            appSettingAnalyzerMap.put(appSettingHolder, faceAnalyzer);
        }
        RemoteFaceDetector.getInstance().prepare(app.getAppContext());
        FaceDetectorOptionsParcel faceDetectorOptionsParcel = FaceHelper.create(
                RemoteFaceDetector.getInstance().convertSetting(setting));
        RemoteFaceDetector.getInstance().initialize(app.getAppContext(), faceDetectorOptionsParcel);
        return faceAnalyzer;
    }

    /**
     * Detects the input {@code MLFrame} frame object synchronously.<br>
     * This API uses the SparseArray data type for the return value.<br>
     *
     * @param frame {@link MLFrame} format frame data.
     *
     * @return 2D Face detection result in the form of a {@code SparseArray}.<br>
     */
    @Override
    public SparseArray<MLFace> analyseFrame(MLFrame frame) {
        SmartLog.i(TAG, "enter syncAnalyseFrame");
        // elapsedRealtime is monotonic, so wall-clock changes cannot distort the logged duration.
        long start = SystemClock.elapsedRealtime();
        frame.initialize();
        MLFrame secFrame = frame.getFrame(false, true);
        List<MLFace> faceParcelList = RemoteFaceDetector.getInstance().detectFromRemote(secFrame, setting, app);
        // An empty result is only logged, and the caller still gets an empty SparseArray. Unlike
        // asyncAnalyseFrame, no isAvailable check is made before detecting.
        if (faceParcelList.isEmpty()) {
            SmartLog.e(TAG, "syncAnalyseFrame faceParcelList is empty!");
        }

        // Keys are list positions 0..n-1, not tracking IDs.
        SparseArray<MLFace> faces = new SparseArray<MLFace>();
        for (int i = 0; i < faceParcelList.size(); i++) {
            faces.put(i, faceParcelList.get(i));
        }
        long end = SystemClock.elapsedRealtime();
        Log.i(TAG, MessageBuilder.begin("syncAnalyseFrame duration= ").append(end - start).toString());
        return faces;
    }

    /**
     * Detects the input {@code MLFrame} frame object asynchronously.<br>
     *
     * @param frame {@link MLFrame} format frame data.
     *
     * @return 2D Face detection result in the form of a list.
     *         Each {@code MLFace} object in the list contains the information of one face detected from the {@code MLFrame} frame object.<br>
     */
    public Task<List<MLFace>> asyncAnalyseFrame(MLFrame frame) {
        SmartLog.i(TAG, "enter asyncAnalyseFrame");
        frame.initialize();
        final MLFrame mlframe = frame.getFrame(false, true);
        // Resets the buffer position to 0 on the caller's thread, before the background task reads
        // it, so detection starts from the first byte.
        if (mlframe.getByteBuffer() != null) {
            mlframe.getByteBuffer().rewind();
        }

        return TaskRunner.callInBackground(new Callable<List<MLFace>>() {
            @Override
            public List<MLFace> call() throws Exception {
                List<MLFace> faceParcelList;
                // When the detector is unavailable the task completes with an empty list rather
                // than failing.
                if (isAvailable()) {
                    faceParcelList = RemoteFaceDetector.getInstance().detectFromRemote(mlframe, setting, app);
                } else {
                    faceParcelList = new ArrayList<MLFace>();
                }

                if (faceParcelList.isEmpty()) {
                    SmartLog.e(TAG, "asyncAnalyseFrame faceParcelList is empty!");
                }
                return faceParcelList;
            }
        });
    }

    /**
     * Releases the detector synchronously.<br>
     */
    @Override
    public void destroy() {
        // The base class is torn down first, then the shared remote detector is released under
        // syncObject.
        super.destroy();

        synchronized (syncObject) {
            RemoteFaceDetector.getInstance().release(app.getAppContext());
        }
    }

    /**
     * Check whether the face detector is available.<br>
     *
     * @return true if the face detector is available;<br>
     *         false otherwise.
     */
    @Override
    public boolean isAvailable() {
        return RemoteFaceDetector.getInstance().isAvailable(app.getAppContext());
    }

    /**
     * Releases the detector synchronously.<br>
     */
    public void release() throws Throwable {
        // destroy takes syncObject again. Java monitors are reentrant, so this nested lock does
        // not deadlock.
        synchronized (syncObject) {
            destroy();
        }
    }

    /**
     * Track specific objects in the video stream.<br>
     *
     * @param identity Object ID.
     *
     * @return TRUE if the tracking is successful;<br>
     *         FALSE otherwise.
     */
    public boolean setTrackIdentiy(int identity) {
        // The caller's ID is translated by mapTrackingId before it reaches setFocus. The
        // translation runs outside the lock.
        int actIdentity = this.bidirectionArray.mapTrackingId(identity);
        synchronized (syncObject) {
            return RemoteFaceDetector.getInstance().setFocus(actIdentity);
        }
    }

    /**
     * Release the resources occupied by the detector.<br>
     */
    public void stop() throws IOException {
        // Releases the remote detector like destroy does, but skips super.destroy.
        synchronized (syncObject) {
            RemoteFaceDetector.getInstance().release(app.getAppContext());
        }
    }

    /**
     * {@code MLFaceAnalyzer.Factory} wraps an {@code MLFaceAnalyzerSetting.Factory} to create an {@code MLFaceAnalyzer}.
     *
     * The methods included are as follows:
     *
     * 1. The {@code setFeatureType() } method is provided to set the type of the {@code MLFaceFeature} object about facial features.<br>
     *
     * 2. The {@code setKeyPointType() } method is provided to set the type of the key points and shapes of a face.<br>
     *
     * 3. The {@code setTracingAllowed() } method is provided to determine whether to enable ID tracking in the video stream.<br>
     *
     * 4. The {@code setPerformanceType() } method is provided to determine whether the face detection tends to be precise or fast.<br>
     *
     * 5. The {@code setMinFaceProportion() } method is provided to set the proportion of the minimum detectable face.<br>
     *
     * 6. The {@code setMaxSizeFaceOnly() } method is provided to set whether only the largest face is detected.<br>
     */
        @Deprecated
        public static class Factory {
        /**
         * Each create builds a new analyzer outside the create cache, and calls prepare but not
         * initialize on the remote detector.
         */
        private MLFaceAnalyzerSetting.Factory factory = new MLFaceAnalyzerSetting.Factory();

        private final Context mContext;

        public Factory(Context context) {
            this.mContext = context;
        }

        public MLFaceAnalyzer create() {
            MLFaceAnalyzerSetting setting = factory.create();
            RemoteFaceDetector.getInstance().prepare(mContext);
            return new MLFaceAnalyzer(mContext, setting);
        }

        /**
         * Set the feature type in the recognition result.
         *
         * @param featureType MLFaceAnalyzerSetting.TYPE_FEATURES (1) or MLFaceAnalyzerSetting.TYPE_UNSUPPORT_FEATURES (2).
         *
         * @return Factory.
         * @throws IllegalArgumentException if the type is neither 1 nor 2.
         */
        public Factory setFeatureType(int featureType) {
            // TYPE_PRECISION and TYPE_SPEED are 1 and 2, the same values as TYPE_FEATURES and
            // TYPE_UNSUPPORT_FEATURES, so exactly 1 and 2 pass.
            if (!(featureType == MLFaceAnalyzerSetting.TYPE_PRECISION
                    || featureType == MLFaceAnalyzerSetting.TYPE_SPEED)) {
                throw new IllegalArgumentException("Invalid feature type: " + featureType);
            }
            factory.setFeatureType(featureType);
            return this;
        }

        /**
         * Set the key point type in the recognition result.
         *
         * @param keyPointType 0: no key points and no shapes.
         *                     1: key points without shapes.
         *                     2: shapes without key points.
         *
         * @return Factory
         * @throws IllegalArgumentException if the type is not 0, 1 or 2.
         */
        public Factory setKeyPointType(int keyPointType) {
            // Accepted values are 0, 1 and 2, because TYPE_UNSUPPORT_FEATURES is 2. Each value
            // sets a key point/shape pair: 0 gives neither, 1 gives key points only, 2 gives
            // shapes only.
            if (!(keyPointType == MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS
                    || keyPointType == MLFaceAnalyzerSetting.TYPE_KEYPOINTS
                    || keyPointType == MLFaceAnalyzerSetting.TYPE_UNSUPPORT_FEATURES)) {
                throw new IllegalArgumentException(
                    "Invalid keyPointType type: " + keyPointType);
            }
            if (keyPointType == MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS) {
                factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS);
                factory.setShapeType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_SHAPES);
            } else if (keyPointType == MLFaceAnalyzerSetting.TYPE_KEYPOINTS) {
                factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_KEYPOINTS);
                factory.setShapeType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_SHAPES);
            } else {
                factory.setKeyPointType(MLFaceAnalyzerSetting.TYPE_UNSUPPORT_KEYPOINTS);
                factory.setShapeType(MLFaceAnalyzerSetting.TYPE_SHAPES);
            }
            return this;
        }

        /**
         * Set whether only the largest face in the image is detected.
         *
         * @param isMaxSizeFaceOnly true, Only the largest face is detected.<br>
         *                          false, All faces are detected.
         *
         * @return Factory
         */
        public Factory setMaxSizeFaceOnly(boolean isMaxSizeFaceOnly) {
            factory.setMaxSizeFaceOnly(isMaxSizeFaceOnly);
            return this;
        }

        /**
         * Set the minimum face proportion. The valid value ranges from 0.0 through 1.0.
         *
         * @param minFaceProportion The valid value ranges from 0.0 through 1.0.
         *
         * @return Factory
         * @throws IllegalArgumentException if the value is outside the valid range.
         */
        public Factory setMinFaceProportion(float minFaceProportion) {
            // The negated comparisons make NaN fail both tests, so NaN is rejected along with
            // values outside 0..1.
            if (!(minFaceProportion >= 0) || !(minFaceProportion <= 1)) {
                throw new IllegalArgumentException(
                    "Invalid minimum proportional: " + minFaceProportion);
            }
            factory.setMinFaceProportion(minFaceProportion);
            return this;
        }

        /**
         * Set whether the face detection tends to be precise or fast. The default setting is <b>TYPE_PRECISION</b>.
         *
         * @param performanceType MLFaceAnalyzerSetting.TYPE_PRECISION: The face detection handling logic tends to be precise.
         *                        MLFaceAnalyzerSetting.TYPE_SPEED: The face detection handling logic tends to be fast.
         *
         * @return Factory
         * @throws IllegalArgumentException if the type is neither of the above.
         */
        public Factory setPerformanceType(int performanceType) {
            // Only 1 (precision) or 2 (speed) are accepted.
            if (!(performanceType == MLFaceAnalyzerSetting.TYPE_PRECISION
                    || performanceType == MLFaceAnalyzerSetting.TYPE_SPEED)) {
                throw new IllegalArgumentException("Invalid performance type: " + performanceType);
            }
            factory.setPerformanceType(performanceType);
            return this;
        }

        /**
         * Set whether to allow tracking of the face ID in a video stream.
         *
         * @param isTracingAllowed true, The tracking ID in a video stream is enabled;<br>
         *                         false otherwise.
         *
         * @return Factory
         */
        public Factory setTracingAllowed(boolean isTracingAllowed) {
            factory.setTracingAllowed(isTracingAllowed);
            return this;
        }
    }
}
