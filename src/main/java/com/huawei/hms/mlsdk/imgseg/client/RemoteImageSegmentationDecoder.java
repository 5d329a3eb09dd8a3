/*
 * Wraps one process-wide instance around the segmentation delegate loaded through c.a(),
 * converting MLFrame input into frame parcels and routing initial, detect and destroy to that
 * delegate. Callers are expected to run prepare, then initial or let detect initialize lazily,
 * then any number of detect calls, and finally release. The initialed flag is the shared state
 * between these calls: initialization sets it and release clears it after destroy. Every public
 * instance method is synchronized on the single instance, so calls from different threads run one
 * at a time.
 */
package com.huawei.hms.mlsdk.imgseg.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorFrameParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationDetectorParcel;
import com.huawei.hms.ml.common.imgseg.ImageSegmentationOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AbstractAdapter;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;
import com.huawei.hms.mlsdk.mlvision.c;

/**
 * Create, destroy, or perform other operations on the remote semantic segmentation class.
 *
 */
public class RemoteImageSegmentationDecoder {
    /**
     * Log tag.
     */
    public static final String TAG = "RemoteImageSegmentationDecoder";

    private static volatile Object lock = new Object();

    private boolean initialed = false;

    private RemoteImageSegmentationDecoder() {
    }

    private static ImageSegmentationDetectorFrameParcel convert(MLFrame frame) {
        // At least one of bitmap or byte buffer must be present, or the check fails; inside detect
        // that failure is caught and logged, giving an empty result.
        Preconditions.checkState((frame.readBitmap() != null || frame.getByteBuffer() != null),
            "bitmap and byteBuffer can't be empty at the same time");
        // Width and height fill two pairs of size slots in the parcel. The byte buffer's backing
        // array is passed directly, or null when the frame holds only a bitmap.
        return new ImageSegmentationDetectorFrameParcel(
            (frame.getByteBuffer() == null ? null : frame.getByteBuffer().array()),
            frame.acquireProperty().getWidth(),
            frame.acquireProperty().getHeight(),
            frame.acquireProperty().getQuadrant(),
            frame.acquireProperty().getFormatType(),
            frame.acquireProperty().getWidth(),
            frame.acquireProperty().getHeight(),
            frame.readBitmap(),
            frame.acquireProperty().getItemIdentity());
    }

    /**
     * Instantiate a RemoteImageSegmentationDecoder.
     *
     * @return RemoteImageSegmentationDecoder instance.
     */
    public static RemoteImageSegmentationDecoder getInstance() {
        // Holder is loaded only on first access, so the instance is created lazily and the class
        // loader builds it exactly once.
        return Holder.INSTANCE;
    }

    private boolean isAvailable(Context context) {
        AbstractAdapter adapterManager = AvailableAdapterManager.getInstance();
        if (adapterManager != null) {
            adapterManager.isAvailable(context, c.a());
        }
        // This second availability query's answer is the one detect uses to decide whether to run
        // at all.
        return AvailableAdapterManager.getInstance().isAvailable(context, c.a());
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, c.a());
    }

    /**
     * Destroy the semantic segmentation engine.
     *
     * @return Destroy semantic segmentation return code. 0: successfully destroy return -1: destroy failure;
     */
    public synchronized int destroy(Context context) {
        IInitializer init = c.a();
        IInterface dynamicDelegate = init.getDynamicDelegate();
        // Without a loaded delegate there is nothing to destroy, so -1 reports failure.
        if (dynamicDelegate == null) {
            return -1;
        }

        try {
            IRemoteImageSegmentationDecoderDelegate decoderDelegate = (IRemoteImageSegmentationDecoderDelegate) dynamicDelegate;
            // The delegate's own code is returned unchanged; any exception or error is logged and
            // turned into -1 below.
            return decoderDelegate.destroy();
        } catch (Exception e) {
            SmartLog.d(TAG, "destroy Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d(TAG, "destroy Throwable e: " + e);
        }
        return -1;
    }

    /**
     * Perform semantic segmentation.
     *
     * @param frame Frame data for semantic segmentation.
     * @return Segmentation result. An empty result is returned when the engine is unavailable or detection fails.
     */
    public synchronized ImageSegmentationDetectorParcel detect(Context context, Bundle bundle, MLFrame frame,
        ImageSegmentationOptionsParcel options) {
        if (!isAvailable(context)) {
            return new ImageSegmentationDetectorParcel();
        }

        IInitializer init = c.a();
        IInterface dynamicDelegate = init.getDynamicDelegate();
        // Lazy initialization covers callers that reach detect without a successful initial. Here
        // any non-negative code marks the engine ready, while initial itself sets the flag only on
        // exactly 0.
        if (!initialed) {
            if (initial(options, init, dynamicDelegate) >= 0) {
                initialed = true;
            }
        }
        // Failed initialization gives an empty parcel rather than null on this early path.
        if (!initialed) {
            return new ImageSegmentationDetectorParcel();
        }

        if (dynamicDelegate == null) {
            return new ImageSegmentationDetectorParcel();
        }
        try {
            ImageSegmentationDetectorFrameParcel parcel = convert(frame);
            IRemoteImageSegmentationDecoderDelegate decoderDelegate = (IRemoteImageSegmentationDecoderDelegate) dynamicDelegate;
            // The caller's bundle and options reach the delegate unchanged; exceptions from
            // conversion or the remote call fall through to the empty result below.
            return decoderDelegate.detect(bundle, parcel, options);
        } catch (Exception e) {
            SmartLog.d(TAG, "detect Exception  e: " + e);
        }
        return new ImageSegmentationDetectorParcel();
    }

    /**
     * Initialize the semantic segmentation engine.
     *
     * @param options Custom settings of the semantic segmentation engine.
     * @return Status code returned by initializing the semantic segmentation customization parameters. 0: successfully
     * initialized -1: initialization failed
     */
    public synchronized int initial(ImageSegmentationOptionsParcel options,
        IInitializer init, IInterface dynamicDelegate) {
        if (dynamicDelegate == null) {
            return -1;
        }
        // After a successful initialization, repeat calls return 0 without contacting the
        // delegate, so options passed later are ignored until release clears the flag.
        if (initialed) {
            return 0;
        }

        // result starts at -1 so an exception thrown before the delegate answers reports failure.
        int result = -1;
        try {
            Context dynamicContext = init.getDynamicContext();
            IRemoteImageSegmentationDecoderDelegate decoderDelegate = (IRemoteImageSegmentationDecoderDelegate) dynamicDelegate;
            // The delegate receives the dynamic module's context wrapped by ObjectWrapper, not the
            // caller's context.
            result = decoderDelegate.initial(ObjectWrapper.wrap(dynamicContext), options);
            if (result == 0) {
                initialed = true;
            }
            return result;
        } catch (Exception e) {
            SmartLog.d(TAG, "initial Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d(TAG, "initial Throwable e: " + e);
        }
        return result;
    }

    public synchronized void prepare(Context context) {
        IInitializer init = c.a();
        // The initializer is set up with the caller's context before the download check, which
        // uses the same initializer.
        init.initial(context);
        notifyDownloadIfNeeded(context);
    }

    /**
     * Release the semantic segmentation engine.
     */
    public synchronized void release(Context context) {
        // destroy runs only for an initialized engine; clearing the flag afterward makes a later
        // detect or initial attempt initialization again.
        if (initialed) {
            destroy(context);
            initialed = false;
        }
        // Adapter manager and initializer are released whether or not the engine was initialized.
        AvailableAdapterManager.getInstance().release(context);
        c.a().release();
    }

    public static final class Holder {
        static final RemoteImageSegmentationDecoder INSTANCE = new RemoteImageSegmentationDecoder();

        private Holder() {
        }
    }
}
