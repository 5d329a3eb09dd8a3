/*
 * Runs 3D face detection on frames by delegating to the detector returned by
 * RemoteFaceDetector.getInstance(). create keeps one analyzer per application key and setting, and
 * each call prepares and initializes the detector with options built from the setting.
 * analyseFrame detects on the calling thread and numbers the results from zero in a SparseArray.
 * asyncAnalyseFrame runs detection in a background Task after an availability check. destroy,
 * release and stop release the detector while holding syncObject, which both constructors create.
 */
package com.huawei.hms.mlsdk.face.face3d;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.huawei.hmf.tasks.Task;
import unnamed.TaskRunner;

public final class ML3DFaceAnalyzer extends MLAnalyzer<ML3DFace> {
    private static final String TAG = "ML3DFaceAnalyzer";

    /**
     * Static cache shared by every call to create; keys combine the application's unique key with
     * the setting, so lookups depend on the setting's equals and hashCode.
     */
    private static Map<AppSettingHolder<ML3DFaceAnalyzerSetting>, ML3DFaceAnalyzer> appSettingAnalyzerMap = new HashMap<>();
    private ML3DFaceAnalyzerSetting setting;
    private AbstractFuture bidirectionArray = null;
    private Object syncObject = null;
    /**
     * Set to null in initializeObject and passed unchanged to both detect3DFromRemote calls.
     */
    private String mBaseObj;
    private MLApplication app;


    private void initializeObject(Context context) {
        this.mBaseObj = null;
    }

    @Override
    public SparseArray<ML3DFace> analyseFrame(MLFrame frame) {
        SmartLog.i(TAG, "enter 3D syncAnalyseFrame");
        long start = SystemClock.elapsedRealtime();
        // The frame is initialized and converted before detection; this path neither rewinds the
        // buffer nor checks isAvailable.
        frame.initialize();

        SparseArray<ML3DFace> mlFaceList = new SparseArray<>();
        MLFrame mlframe = frame.getFrame(false, true);
        List<ML3DFace> faceParcelList = RemoteFaceDetector.getInstance().detect3DFromRemote(mlframe, setting, app
                , mBaseObj);
        // An empty result is only logged, and the method still returns an empty array.
        if (faceParcelList.isEmpty()) {
            SmartLog.e(TAG, "syncAnalyseFrame faceParcelList is empty!");
        }
        // Keys are list positions, so three faces are stored under keys 0, 1 and 2 in detector
        // order.
        for (int i = 0; i < faceParcelList.size(); i++) {
            mlFaceList.put(i, faceParcelList.get(i));
        }
        long stop = SystemClock.elapsedRealtime();
        Log.i(TAG, "analyseFrame duration= " + (stop - start));

        return mlFaceList;
    }

    public Task<List<ML3DFace>> asyncAnalyseFrame(final MLFrame frame) {
        SmartLog.i(TAG, "enter 3D asyncAnalyseFrame");
        frame.initialize();
        final MLFrame mlframe = frame.getFrame(false, true);
        // Rewinding here, on the calling thread, lets the background detection read the buffer
        // from position zero.
        if (mlframe.getByteBuffer() != null)
            mlframe.getByteBuffer().rewind();

        return TaskRunner.callInBackground(new Callable<List<ML3DFace>>() {
            @Override
            public List<ML3DFace> call() throws Exception {
                List<ML3DFace> faceParcelList ;
                // Availability is checked when the task runs, not when it is scheduled; an
                // unavailable detector yields an empty list rather than an exception.
                if (!isAvailable())
                {
                    faceParcelList = new ArrayList<>();
                }else
                {
                    faceParcelList= RemoteFaceDetector.getInstance().detect3DFromRemote(mlframe,
                            ML3DFaceAnalyzer.this.setting,
                            ML3DFaceAnalyzer.this.app
                            , mBaseObj);
                }

                if (faceParcelList.isEmpty()) {
                    SmartLog.e(TAG, "asyncAnalyseFrame faceParcelList is empty!");
                }

                return faceParcelList;
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Takes the same lock as stop and release, so detector release calls from different
        // threads do not overlap.
        synchronized (this.syncObject) {
            RemoteFaceDetector.getInstance().release(this.app.getAppContext());
        }
    }

    @Override
    public boolean isAvailable() {
        return RemoteFaceDetector.getInstance().isAvailable(this.app.getAppContext());
    }


    public void release() throws Throwable {
        synchronized (this.syncObject) {
            // destroy locks syncObject again; Java monitors are reentrant, so the nested lock on
            // the same thread does not block.
            destroy();
        }
    }

    /**
     * Synchronized on the class, so the cache check and the insert happen as one step. Even a
     * cached analyzer causes prepare and initialize to run again with options from this setting.
     */
    public static synchronized ML3DFaceAnalyzer create(MLApplication application, ML3DFaceAnalyzerSetting setting) {
        SmartLog.i(TAG, "create 3D MLFaceAnalyzer");
        AppSettingHolder<ML3DFaceAnalyzerSetting> appSettingHolder = AppSettingHolder.create(application.getUniqueKey(), setting);
        ML3DFaceAnalyzer analyzer = appSettingAnalyzerMap.get(appSettingHolder);
        if (analyzer == null) {
            analyzer = new ML3DFaceAnalyzer(application, setting);
            appSettingAnalyzerMap.put(appSettingHolder, analyzer);
        }
        RemoteFaceDetector.getInstance().prepare(application.getAppContext());
        FaceDetectorOptionsParcel faceDetectOption = FaceHelper.create(setting);
        RemoteFaceDetector.getInstance().initialize(application.getAppContext(), faceDetectOption);
        return analyzer;
    }

    @Deprecated
    public static class Factory {
        private final Context mContext;
        private ML3DFaceAnalyzerSetting.Factory factory = new ML3DFaceAnalyzerSetting.Factory();

        public Factory(Context context) {
            this.mContext = context;
        }

        /**
         * Skips the create cache and builds a new analyzer each time; here the detector is
         * prepared but not initialized with options.
         */
        public ML3DFaceAnalyzer create() {
            ML3DFaceAnalyzerSetting setting = this.factory.create();
            RemoteFaceDetector.getInstance().prepare(this.mContext);
            return new ML3DFaceAnalyzer(this.mContext, setting);
        }

        public Factory setPerformanceType(int performanceType) {
            // Only 1 (TYPE_SPEED) and 2 (TYPE_PRECISION) are accepted; any other value throws
            // before the inner factory changes.
            if (performanceType == 1 || performanceType == 2) {
                this.factory.setPerformanceType(performanceType);
                return this;
            }
            throw new IllegalArgumentException("Invalid performance type: " + performanceType);
        }

        public Factory setTracingAllowed(boolean allowed) {
            this.factory.setTracingAllowed(allowed);
            return this;
        }
    }

    private ML3DFaceAnalyzer(MLApplication application, ML3DFaceAnalyzerSetting setting) {
        this.bidirectionArray = null;
        this.syncObject = null;
        this.app = application;
        this.setting = setting;
        this.bidirectionArray = new AbstractFuture();
        // syncObject must be non-null before destroy, stop or release can lock on it.
        this.syncObject = new Object();

        initializeObject(application.getAppContext());

    }

    private ML3DFaceAnalyzer(Context context, ML3DFaceAnalyzerSetting setting) {
        this.bidirectionArray = null;
        this.syncObject = null;
        this.bidirectionArray = new AbstractFuture();
        this.syncObject = new Object();
        // Builds the MLApplication from the raw context, whereas the other constructor is handed
        // one.
        this.app = MLApplication.initialize(context);
        this.setting = setting;

        initializeObject(context);
    }

    public void stop() throws IOException {
        synchronized (this.syncObject) {
            // Releases the detector as destroy does, but skips super.destroy.
            RemoteFaceDetector.getInstance().release(this.app.getAppContext());
        }
    }
}
