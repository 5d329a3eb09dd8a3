// Stand-in for the skin camera's UV capture controller contract.
package com.huawei.android.cameraview;

import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.LifecycleOwner;

/**
 * Takes report their steps and int pixel data through OnUVTakeDataCallBack.
 */
public interface IEasyUVCameraController {
    void init(Context context, LifecycleOwner lifecycleOwner);

    void setOnUVTakeDataCallBack(OnUVTakeDataCallBack callBack);

    void startTake();

    void release();

    interface OnUVTakeDataCallBack {
        void onStartTake();

        void onShutterOn();

        void onTakeData(int[] data, Rect rect, int width, int height);

        void onFinishTake();
    }
}
