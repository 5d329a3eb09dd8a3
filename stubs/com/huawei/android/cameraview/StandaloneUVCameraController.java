// Stand-in for the UV capture on devices without the mirror's UV camera: no UV camera is available, so a take starts and finishes with no data.
package com.huawei.android.cameraview;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

public class StandaloneUVCameraController implements IEasyUVCameraController {
    private OnUVTakeDataCallBack callBack;

    @Override
    public void init(Context context, LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void setOnUVTakeDataCallBack(OnUVTakeDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void startTake() {
        Log.w("StandaloneUVCamera", "no UV camera available");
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
