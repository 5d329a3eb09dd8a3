/*
 * Declares the controls of a camera that is also a LifecycleOwner. It accepts CameraX use cases
 * and Camera2 capture request options, and it returns camera facts such as the id,
 * characteristics, info, control and lens facing. Every other call returns an InstanceFuture, so
 * results and failures arrive through that future's callbacks, including for setters that yield
 * only Void.
 */
package com.huawei.easycamera.interfaces.core;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.easycamera.interfaces.futures.InstanceFuture;

/**
 * Implementations must also supply a Lifecycle, because the interface extends LifecycleOwner.
 */
public interface IEasyCamera extends LifecycleOwner {
    /**
     * Takes a varargs list of ids of any type; the interface itself puts no rule on what an id is.
     */
    void active(Object... ids);

    /**
     * Mirrors active with the same untyped varargs ids.
     */
    void inActive(Object... ids);

    /**
     * 设置图像分析用例
     */
    InstanceFuture<Void> setAnalyzer(ImageAnalysis... analyzers);

    /**
     * 设置预览Surface
     */
    InstanceFuture<Void> setPreview(Preview... previews);

    /**
     * 设置输出类型
     */
    InstanceFuture<Void> setOut(UseCase... useCases);
    
    /**
     * 设置拍照用例
     */
   InstanceFuture<Void> setImageCapture(ImageCapture imageCapture);

    /**
     * 设置捕获参数
     */
    <ValueT> InstanceFuture<Void> setCaptureOptions(
            @NonNull CaptureRequest.Key<ValueT> key,
            @NonNull ValueT value);

    /**
     * 设置捕获参数
     */
    InstanceFuture<Void> setCaptureOptions(@NonNull CaptureRequestOptions captureRequestOptions);

    /**
     * 添加捕获参数
     */
    <ValueT> InstanceFuture<Void> addCaptureOptions(
            @NonNull CaptureRequest.Key<ValueT> key,
            @NonNull ValueT value);

    /**
     * 添加捕获参数
     */
    InstanceFuture<Void> addCaptureOptions(@NonNull CaptureRequestOptions captureRequestOptions);

    /**
     * 获取CameraId
     */
    InstanceFuture<String> getCameraId();

    /**
     * 获取CameraCharacteristics
     */
    InstanceFuture<CameraCharacteristics> getCameraCharacteristics();

    /**
     * 获取CameraInfo
     */
    InstanceFuture<CameraInfo> getCameraInfo();

    /**
     * 获取CameraControl
     */
    InstanceFuture<CameraControl> getCameraControl();

    /**
     * 相机前后置
     */
    InstanceFuture<Integer> getLensFacing();

}
