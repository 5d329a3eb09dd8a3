/*
 * Narrows the list of cameras that CameraX offers down to those whose id equals one stored string;
 * it is meant for use as a CameraFilter during camera selection.
 */
package com.huawei.easycamera.interfaces.core;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint({"RestrictedApi","UnsafeOptInUsageError","UnsafeExperimentalUsageError"})
public class IdCameraFilter implements CameraFilter {

    public final String cameraId;

    /**
     * keeps only the camera with the given camera id
     * @param cameraId cameraId
     */
    public IdCameraFilter(String cameraId) {
        this.cameraId = cameraId;
    }

    @NonNull
    @Override
    public List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> retCameraInfoList = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            // Only CameraInfoInternal exposes getCameraId, so any other CameraInfo is dropped.
            // Through Objects.equals, a null cameraId matches only a null id. The result keeps the
            // input order and is empty when nothing matches.
            if ((cameraInfo instanceof CameraInfoInternal) && Objects.equals(((CameraInfoInternal) cameraInfo).getCameraId(), cameraId)) {
                retCameraInfoList.add(cameraInfo);
            }
        }
        return retCameraInfoList;
    }
}
