/*
 * CameraFilter that keeps, in input order, the cameras whose internal lens facing is 0, and falls
 * back to every input camera when none match, so the result is empty only for empty input.
 */
package com.huawei.easycamera.imp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EasyCameraPreconditions;

@SuppressLint({"UnsafeExperimentalUsageError", "RestrictedApi"})
public class DefaultLensFacingFrontFilter implements CameraFilter {

    @Override
    @NonNull
    public List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> frontCameraInfos = new ArrayList<>();
        Iterator<CameraInfo> iterator = cameraInfos.iterator();

        while(iterator.hasNext()) {
            CameraInfo cameraInfo = iterator.next();
            boolean isInternal = cameraInfo instanceof CameraInfoInternal;
            EasyCameraPreconditions.checkCondition(
                    "The camera info doesn't contain internal implementation.", isInternal);
            Integer lensFacing = null;
            // Infos without the internal implementation keep a null lens facing and are never
            // selected.
            if (isInternal) {
                lensFacing = ((CameraInfoInternal)cameraInfo).getLensFacing();
            }

            // lensFacing 为 0 表示前置摄像头
            if (lensFacing != null && lensFacing == 0) {
                frontCameraInfos.add(cameraInfo);
            }
        }

        // 没有前置摄像头时返回全部
        if (frontCameraInfos.isEmpty()) {
            // Fallback example: two back cameras in, the same two returned, in a new list.
            frontCameraInfos.addAll(cameraInfos);
        }

        return frontCameraInfos;
    }

}
