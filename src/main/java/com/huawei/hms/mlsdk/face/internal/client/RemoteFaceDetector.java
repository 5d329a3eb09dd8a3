/*
 * Runs face detection through a dynamically loaded delegate obtained from b.a(), shared as one
 * process-wide instance. detectFromRemote and detect3DFromRemote copy an MLFrame into a
 * FaceFrameParcel and build an options parcel with FaceHelper. They then call detect and convert
 * each returned FaceParcel back into MLFace or ML3DFace objects. detect initializes the delegate
 * lazily on first use and records success in isInitialed, which initialize, detect and release
 * share under the instance lock. The expected order is prepare to load the module, then detection
 * calls, then release to destroy the delegate and reset the flag.
 */
package com.huawei.hms.mlsdk.face.internal.client;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.face3d.ML3DFace;
import com.huawei.hms.mlsdk.face.face3d.ML3DFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;
import com.huawei.hms.mlsdk.mlvision.b;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Face detection through the HMS Core (APK) delegate, which is loaded dynamically.
 *
 */
public class RemoteFaceDetector {
    private static final String TAG = RemoteFaceDetector.class.getSimpleName();

    // Error code returned when the delegate is missing or fails
    private static final int DEFAULT_ERROE_CODE = -1;

    /**
     * Set once delegate initialization returns a non-negative code and cleared only by release. It
     * is read and written only inside synchronized methods.
     */
    private boolean isInitialed = false;

    private static volatile Object lock = new Object();

    /**
     * INSTANCE is created when the Holder class is initialized, which the first getInstance call
     * triggers.
     */
    public static final class Holder {
        static final RemoteFaceDetector INSTANCE = new RemoteFaceDetector();

        private Holder() {
        }
    }

    private RemoteFaceDetector() {
    }

    /**
     * Decides whether one detected face is kept and strips data the setting did not ask for.
     * Returning false drops the face.
     */
    private boolean expectedFace(FaceParcel faceItem, MLFrame frame, MLFaceAnalyzerSetting option) {
        // Mutates the parcel. With key point type 0 its landmarks are replaced by an empty list,
        // and with shape type 3 its contours are, so the converted MLFace carries none of them.
        if (option.getKeyPointType() == 0) {
            faceItem.landmarks = new ArrayList<>();
        }
        if (option.getShapeType() == 3) {
            faceItem.contours = new ArrayList<>();
        }
        float minProportion = option.getMinFaceProportion();
        // The minimum-size test runs only for a proportion within [0, 1] and a quadrant other than
        // 0 or 2. Otherwise every face passes.
        if (minProportion >= 0 && minProportion <= 1 && frame.acquireProperty().getQuadrant() != 0
                && frame.acquireProperty().getQuadrant() != 2) {
            // Face width is compared with frame height. For example, width 120 over height 480 is
            // 0.25, so the face is kept for a minimum of 0.2 but dropped for 0.25, because the
            // test is strict. A zero width or height also drops the face.
            float h = frame.acquireProperty().getHeight();
            float w = faceItem.width;
            if (w != 0 && h != 0) {
                return (w / h) > minProportion;
            }
            return false;
        }
        return true;
    }

    public static RemoteFaceDetector getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, b.a());
    }

    /**
     * Returns a new setting and leaves the argument unchanged; key point type, shape type, tracing
     * and size options are copied as they are.
     */
    public MLFaceAnalyzerSetting convertSetting(MLFaceAnalyzerSetting setting) {
        // Feature types 1 and 2 are swapped, other values pass through
        int faceFeature =
                (setting.getFeatureType() == 1) ? 2 :
                        (setting.getFeatureType() == 2) ? 1 :
                                setting.getFeatureType();
        // Performance type 2 maps to 1, and every other value, including 1, maps to 2.
        int performanceMode =
                (setting.getPerformanceType() == 2) ? 1 :
                        2;
        return new MLFaceAnalyzerSetting(setting.getKeyPointType(), setting.getShapeType(),
                faceFeature, performanceMode, setting.isPoseDisabled(), setting.isTracingAllowed(),
                setting.getTracingMode(), setting.isMaxSizeFaceOnly(), setting.getMinFaceProportion());
    }

    /**
     * Tells the delegate to destroy itself but leaves isInitialed as it is; release is what resets
     * the flag. Exceptions from the delegate are logged, not thrown.
     */
    public synchronized void destroy(Context context) {
        SmartLog.i(TAG, "Destroy");

        IInitializer initializer = b.a();
        Object object = initializer.getDynamicDelegate();
        if (object == null) {
            SmartLog.i(TAG, "Destroy delegate is null");
            return;
        }

        try {
            IRemoteFaceDetectorDelegate delegate = (IRemoteFaceDetectorDelegate) object;
            delegate.destroy();
        } catch (Exception e) {
            SmartLog.e(TAG, "Destroy Exception e: " + e);
        }
    }

    /**
     * Returns an empty list when initialization fails or the delegate is absent. Otherwise it
     * returns whatever the delegate gives back, which may be null, so callers check for null.
     */
    public synchronized List<FaceParcel> detect(Context context, Bundle bundle, FaceFrameParcel parcel,
            FaceDetectorOptionsParcel detectorParcel) {
        List<FaceParcel> list = new ArrayList<>();

        // Initialization uses the options parcel of the first call that succeeds. Later calls skip
        // it, but still pass their own parcel to the delegate's detect.
        if (!isInitialed) {
            int state = initialize(context, detectorParcel);
            // initialize already sets the flag on success; this sets it again from the returned
            // code.
            if (state >= 0) {
                isInitialed = true;
            }
        }
        if (!isInitialed) {
            SmartLog.i(TAG, "Detect Initialed is false");
            return list;
        }

        IInitializer initializer = b.a();
        Object object = initializer.getDynamicDelegate();
        if (object == null) {
            SmartLog.i(TAG, "Detect delegate is null");
            return list;
        }

        try {
            IRemoteFaceDetectorDelegate faceDelegate = (IRemoteFaceDetectorDelegate) object;
            list = faceDelegate.detect(bundle, parcel, detectorParcel);
        } catch (Exception e) {
            SmartLog.e(TAG, "Detect Exception e: " + e);
        }
        return list;
    }

    /**
     * 3D detection differs from the 2D path: the setting is not converted and no face is filtered,
     * so each returned parcel becomes one ML3DFace tagged with appID.
     */
    public List<ML3DFace> detect3DFromRemote(MLFrame frame, ML3DFaceAnalyzerSetting option,
            com.huawei.hms.mlsdk.common.MLApplication mlApplication, String appID) {
        SmartLog.i(TAG, "enter detect3DFromRemote");
        int format;
        List<ML3DFace> faces = new ArrayList();
        ByteBuffer buffer;
        FaceFrameParcel parcel = new FaceFrameParcel();
        try {
            buffer = frame.getByteBuffer();
            // Byte input is copied out of the frame's buffer, which moves that buffer's position
            // to its limit. A missing or empty buffer falls back to the frame's bitmap.
            if (buffer != null && buffer.remaining() != 0) {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes, 0, bytes.length);
                parcel.setBytes(bytes);
                format = ImageFormat.NV21;
            } else {
                parcel.setBitmap(frame.readBitmap());
                // Format code for bitmap input
                format = 117;
            }

            parcel.setTimestampMillis(frame.acquireProperty().getTimestamp());
            parcel.setRotation(frame.acquireProperty().getQuadrant());
            parcel.setWidth(frame.acquireProperty().getWidth());
            parcel.setHeight(frame.acquireProperty().getHeight());
            parcel.setFormat(format);
            parcel.setFrameId(frame.acquireProperty().getItemIdentity());
            FaceDetectorOptionsParcel mlDetectorOptions = FaceHelper.create(option);
            Bundle bundle = mlApplication.toBundle();
            // The duration of the delegate call is only logged and does not affect the result.
            long begin = SystemClock.elapsedRealtime();
            List<FaceParcel> faceParcelList = this.detect(mlApplication.getAppContext(), bundle, parcel, mlDetectorOptions);
            long end = SystemClock.elapsedRealtime();
            Log.e(TAG, "Total duration 06===" + (end - begin));
            // A null result from the delegate yields an empty list.
            if (faceParcelList == null) {
                SmartLog.e(TAG, "detect fail, :  faceParcelList is null");
                return faces;
            } else {
                Iterator iterator = faceParcelList.iterator();
                while (iterator.hasNext()) {
                    FaceParcel faceParcel = (FaceParcel) iterator.next();
                    faces.add(FaceHelper.toML3DFace(faceParcel, appID));
                }
            }
        } catch (RuntimeException e) {
            SmartLog.e(TAG, "detect exception e: " + e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, "detect exception e:  " + e.getMessage());
        }
        return faces;
    }

    /**
     * 2D detection converts the setting's codes before building the options parcel, then keeps
     * only the faces that pass expectedFace.
     */
    public List<MLFace> detectFromRemote(MLFrame frame, MLFaceAnalyzerSetting option,
            MLApplication mlApplication) {
        SmartLog.i(TAG, "enter detect2DFromRemote");
        int format;
        List<MLFace> faces = new ArrayList();
        ByteBuffer buffer;
        FaceFrameParcel parcel = new FaceFrameParcel();

        try {
            buffer = frame.getByteBuffer();
            if (buffer != null && buffer.remaining() != 0) {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes, 0, bytes.length);
                parcel.setBytes(bytes);
                format = ImageFormat.NV21;
            } else {
                parcel.setBitmap(frame.readBitmap());
                // Format code for bitmap input
                format = 117;
            }

            parcel.setTimestampMillis(frame.acquireProperty().getTimestamp());
            parcel.setRotation(frame.acquireProperty().getQuadrant());
            parcel.setWidth(frame.acquireProperty().getWidth());
            parcel.setHeight(frame.acquireProperty().getHeight());
            parcel.setFormat(format);
            parcel.setFrameId(frame.acquireProperty().getItemIdentity());
            // option now holds the converted setting, so expectedFace and the max-size check below
            // read the converted values.
            option = convertSetting(option);
            FaceDetectorOptionsParcel mlDetectorOptions = FaceHelper.create(option);
            Bundle bundle = mlApplication.toBundle();
            long begin = SystemClock.elapsedRealtime();
            List<FaceParcel> faceParcelList = this.detect(mlApplication.getAppContext(), bundle, parcel, mlDetectorOptions);
            long end = SystemClock.elapsedRealtime();
            Log.e(TAG, "Total duration 06===" + (end - begin));
            if (faceParcelList == null) {
                SmartLog.e(TAG, "detect fail, :  faceParcelList is null");
                return faces;
            } else {
                Iterator iterator = faceParcelList.iterator();
                while (iterator.hasNext()) {
                    FaceParcel faceParcel = (FaceParcel) iterator.next();
                    if (this.expectedFace(faceParcel, frame, option)) {
                        faces.add(FaceHelper.toMLFace(faceParcel));
                    }
                }

                // Keep only the largest face when requested
                if (option.isMaxSizeFaceOnly() && !faces.isEmpty()) {
                    MLFace maxFace = null;
                    Iterator faceIterator = faces.iterator();

                    while (faceIterator.hasNext()) {
                        MLFace face = (MLFace) faceIterator.next();
                        // The <= comparison makes the later face win ties. For example, faces of
                        // 100x100 and 50x200 both have area 10000, so the second is kept.
                        if (maxFace == null || maxFace.getWidth() * maxFace.getHeight() <= face.getWidth() * face.getHeight()) {
                            maxFace = face;
                        }
                    }

                    // The result is replaced with a new single-element list rather than trimmed in
                    // place.
                    faces = new ArrayList();
                    faces.add(maxFace);
                }
            }
        } catch (RuntimeException e) {
            SmartLog.e(TAG, "detect exception e: " + e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, "detect exception e:  " + e.getMessage());
        }

        return faces;
    }

    /**
     * Returns 0 when already initialized, and -1 when the delegate is missing or throws. Otherwise
     * it returns the delegate's own code, where any non-negative value counts as success.
     */
    public synchronized int initialize(Context context, FaceDetectorOptionsParcel detectorParcel) {
        SmartLog.i(TAG, "enter initialize");
        if (isInitialed) {
            return 0;
        }

        IInitializer initializer = b.a();
        Object object = initializer.getDynamicDelegate();
        if (object == null) {
            SmartLog.i(TAG, "initialize delegate is null");
            return DEFAULT_ERROE_CODE;
        }

        try {
            IRemoteFaceDetectorDelegate delegate = (IRemoteFaceDetectorDelegate) object;
            // The delegate receives the initializer's dynamic context wrapped by ObjectWrapper,
            // not the caller's context.
            Context dynamicContext = initializer.getDynamicContext();
            int errCode = delegate.initialize(ObjectWrapper.wrap(dynamicContext), detectorParcel);

            if (errCode >= 0) {
                isInitialed = true;
                SmartLog.e(TAG, "initialize success");
            } else {
                SmartLog.e(TAG, "initialize failure");
            }
            return errCode;
        } catch (Exception e) {
            SmartLog.e(TAG, "Initialize Exception e: " + e);
        }

        return DEFAULT_ERROE_CODE;
    }

    /**
     * Availability is decided by AvailableAdapterManager for the same dynamic initializer that
     * detection uses.
     */
    public boolean isAvailable(Context context) {
        return AvailableAdapterManager.getInstance().isAvailable(context, b.a());
    }

    /**
     * Initializes the dynamic module and requests a download if one is needed.
     *
     */
    public synchronized void prepare(Context context) {
        b.a().initial(context);
        notifyDownloadIfNeeded(context);
    }

    /**
     * Destroys the delegate only if it was initialized, then resets the flag so the next detect
     * initializes again. The adapter manager is released in either case.
     */
    public synchronized void release(Context context) {
        SmartLog.i(TAG, "release");
        if (isInitialed) {
            destroy(context);
            isInitialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
    }

    /**
     * Always returns true; the policy argument is not read.
     */
    public boolean setFocus(int policy) {
        return true;
    }
}
