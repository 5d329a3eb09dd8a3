/*
 * Applies zoom requests to the camera held by a LensEngine. receive changes the camera only for
 * events of type a: it reads the engine's current Camera, checks zoom support and writes a capped
 * zoom index back through setParameters. Any other event is answered with success without touching
 * the camera.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.AnalyzerMonitor;
import com.huawei.hms.mlsdk.common.LensEngine;
import com.huawei.hms.mlsdk.common.a;
import com.huawei.hms.mlsdk.common.internal.client.event.MonitorEvent;
import com.huawei.hms.mlsdk.common.internal.client.event.MonitorResult;

/**
 * Monitor that listens to zoom events for the lens of a {@link LensEngine}.
 *
 */
public class MLAnalyzerMonitor implements AnalyzerMonitor {
    public static final String TAG = "LensAnalyzerMonitor";

    public LensEngine engine;

    public MLAnalyzerMonitor(LensEngine engine) {
        this.engine = engine;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public MonitorResult receive(MonitorEvent monitorEvent) {
        if (monitorEvent instanceof a) {
            // The camera is fetched from the engine on every event and is not stored in this
            // monitor; a null lens is reported with the same ZOOM_NOT_SUPPORT code as a device
            // without zoom.
            Camera mCamera = engine.getLens();
            if (mCamera == null) {
                SmartLog.e(TAG, "engine getLens() is null");
                return MonitorResult.ofFailureResult("ZOOM_NOT_SUPPORT");
            }
            Camera.Parameters params = mCamera.getParameters();
            // Check what values are allowed for params.setZoom().
            if (!params.isZoomSupported()) {
                SmartLog.w(TAG, "Zoom is not supported on this device");
                return MonitorResult.ofFailureResult("ZOOM_NOT_SUPPORT");
            }
            // The event's int field is used as the zoom index and capped at getMaxZoom; a request
            // of 40 on a camera whose maximum is 30 sets zoom 30, and values at or below the
            // maximum pass unchanged.
            int max = params.getMaxZoom();
            int target = ((a) monitorEvent).a;
            if (target > max) {
                target = max;
            }
            params.setZoom(target);
            // getParameters hands out a copy, so the new zoom takes effect only once the
            // parameters are written back here.
            mCamera.setParameters(params);
        }
        return MonitorResult.ofSuccessResult();
    }

}
