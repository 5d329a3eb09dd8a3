/*
 * Holds vendor keys for camera2 capture requests and camera characteristics, built from their
 * string names. They are set on a request or read from characteristics like the standard keys. The
 * private constructor keeps the class from being instantiated.
 */
package com.huawei.commonlib.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

/**
 * Vendor camera keys used by the mirror capture.
 */
public final class HwCameraFlag {
    public static final CaptureRequest.Key<Integer> HW_MIRROR_CAPTURE_SUNBURN_JPEG =
            new CaptureRequest.Key<>("com.huawei.capture.metadata.mirrorCaptureSunburnJpeg", Integer.class);

    public static final CaptureRequest.Key<Integer> HW_MIRROR_ULTRAVIOLET_SUNBURN_MODE =
            new CaptureRequest.Key<>("com.huawei.capture.metadata.mirrorUltravioletSunburnMode", Integer.class);

    /**
     * The value type is an Integer array, unlike the single Integer of the other request keys.
     */
    public static final CaptureRequest.Key<Integer[]> HAL_CUSTOM_MIRROR_RESOLUTION =
            new CaptureRequest.Key<>("com.huawei.capture.metadata.halCustomMirrorResolution", Integer[].class);

    public static final CaptureRequest.Key<Integer> HAL_CUSTOM_MIRROR_CAPTURE_DUAL_CAMERA =
            new CaptureRequest.Key<>("com.huawei.capture.metadata.halCustomMirrorCaptureDualCamera", Integer.class);

    /**
     * A characteristics key, so it is read from the camera's static info rather than set on a
     * request. Its value is a raw byte array.
     */
    public static final CameraCharacteristics.Key<byte[]> HW_SENSOR_MIRROR_MODE =
            new CameraCharacteristics.Key<>("com.huawei.device.capabilities.sensorMirrorMode", byte[].class);

    private HwCameraFlag() {
    }
}
