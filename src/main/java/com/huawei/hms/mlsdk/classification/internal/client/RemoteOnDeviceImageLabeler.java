/*
 * Runs on-device image labelling through a delegate taken from a dynamically loaded module, with
 * one shared instance per process. Callers first call prepare to load the module and request a
 * download if needed, then detectWithBitmap, which checks availability and initializes the
 * delegate on first use. Release destroys an initialized delegate and unloads the module. The
 * isInitialed flag is the shared state, and every public instance method except isAvailable is
 * synchronized on the instance.
 */
package com.huawei.hms.mlsdk.classification.internal.client;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate;
import com.huawei.hms.ml.common.label.ImageLabelParcel;
import com.huawei.hms.ml.common.label.ImageLabelerFrameParcel;
import com.huawei.hms.ml.common.label.ImageLabelerOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;
import com.huawei.hms.mlsdk.mlvision.d;

import java.util.ArrayList;
import java.util.List;

public class RemoteOnDeviceImageLabeler {
    private static final String TAG = "remoteOnDeviceImgLabel";

    private static final int DEFAULT_ERROR_CODE = -1;

    private boolean isInitialed = false;

    private RemoteOnDeviceImageLabeler() {
    }

    /**
     * The single instance is created when this holder class is first touched, which is the first
     * getInstance call; JVM class initialization makes that creation happen once even with
     * concurrent callers.
     */
    public static final class Holder {
        static final RemoteOnDeviceImageLabeler INSTANCE = new RemoteOnDeviceImageLabeler();

        private Holder() {
        }
    }

    public static RemoteOnDeviceImageLabeler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Leaves isInitialed unchanged, so release clears it after calling this; exceptions from the
     * delegate are logged and swallowed.
     */
    public synchronized void destroy() {
        IInitializer dynamicLoader = d.a();
        Object adaptorDelegate = dynamicLoader.getDynamicDelegate();
        if (adaptorDelegate == null) {
            return;
        }
        try {
            ((IRemoteImageLabelerDelegate) adaptorDelegate).destroy();
        } catch (Exception e) {
            SmartLog.e(TAG, "destroy Exception e: " + e);
        }
    }

    /**
     * Returns an empty list when the module is unavailable, initialization fails or no delegate
     * exists, so callers cannot tell these cases from "no labels".
     */
    public synchronized List<ImageLabelParcel> detectWithBitmap(Context context, Bundle bundle, ImageLabelerFrameParcel frameInParcel,
        ImageLabelerOptionsParcel options) {
        List<ImageLabelParcel> detection = new ArrayList<>();
        if (!isAvailable(context)) {
            return detection;
        }

        if (!isInitialed) {
            int initialResult = initialize(context, options);
            // Any non-negative result counts here, e.g. a result of 1 marks the labeler
            // initialized even though initialize only sets the flag on 0.
            if (initialResult >= 0) {
                isInitialed = true;
            }
        }

        if (!isInitialed) {
            return detection;
        }

        IInitializer dynamicLoader = d.a();
        Object adaptorDelegate = dynamicLoader.getDynamicDelegate();
        if (adaptorDelegate == null) {
            return detection;
        }
        try {
            // If detect throws, the empty list created above is returned.
            detection = ((IRemoteImageLabelerDelegate) adaptorDelegate).detect(bundle, frameInParcel, options);
        } catch (Exception e) {
            SmartLog.e(TAG, "detect Exception e: " + e);
        }
        return detection;
    }

    /**
     * Returns -1 when there is no delegate or the delegate throws; the delegate receives the
     * loaded module's own context, wrapped, rather than the caller's.
     */
    public synchronized int initialize(Context context, ImageLabelerOptionsParcel options) {
        IInitializer dynamicLoader = d.a();
        Object adaptorDelegate = dynamicLoader.getDynamicDelegate();
        if (adaptorDelegate == null) {
            return DEFAULT_ERROR_CODE;
        }
        int initialResult = DEFAULT_ERROR_CODE;
        try {
            Object loadedContext = dynamicLoader.getDynamicContext();

            IObjectWrapper imageWrapper = ObjectWrapper.wrap(loadedContext);
            initialResult = ((IRemoteImageLabelerDelegate) adaptorDelegate).initialize(imageWrapper, options);
            if (initialResult == 0) {
                this.isInitialed = true;
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "initialize Exception e: " + e);
        }

        return initialResult;
    }

    public boolean isAvailable(Context context) {
        return AvailableAdapterManager.getInstance().isAvailable(context, d.a());
    }

    public synchronized void prepare(Context context) {
        d.a().initial(context);
        notifyDownloadIfNeeded(context);
    }

    public synchronized void release(Context context) {
        // Clearing the flag makes the next detectWithBitmap initialize again.
        if (isInitialed) {
            destroy();
            isInitialed = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        d.a().release();
    }

    private void notifyDownloadIfNeeded(Context context) {
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, d.a());
    }
}
