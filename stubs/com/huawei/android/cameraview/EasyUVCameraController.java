// Stand-in for the mirror device's UV capture controller: the UV camera is not available, so a take starts and finishes with no data.
package com.huawei.android.cameraview;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.easycamera.interfaces.core.IEasyCamera;

import unnamed.ImageCaptureHelper;

public class EasyUVCameraController implements IEasyUVCameraController {
    private OnUVTakeDataCallBack callBack;

    public EasyUVCameraController(IEasyCamera camera, Preview preview, ImageCaptureHelper.Capturer capturer) {
    }

    @Override
    public void init(Context context, LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void setOnUVTakeDataCallBack(OnUVTakeDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void startTake() {
        Log.w("EasyUVCamera", "no UV camera available");
        OnUVTakeDataCallBack current = callBack;
        if (current != null) {
            current.onStartTake();
            current.onFinishTake();
        }
    }

    @Override
    public void release() {
        callBack = null;
    }
}
