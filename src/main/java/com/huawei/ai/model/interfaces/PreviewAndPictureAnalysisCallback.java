/*
 * Callback side of photo capture and analysis: it requests or cancels shots, reports countdown
 * progress, shutter and face-detection events, focus regions, and each finished photo's Uri.
 */
package com.huawei.ai.model.interfaces;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface PreviewAndPictureAnalysisCallback {
    void takePicture(int feature);

    void autoTakePhoto(boolean isVisionOk, int countdownTime);

    void executeNextPhotoTake(int examStep, int remainSecond);

    void cancelAutoTake(int photoOrder);

    void onShutterOn();
    void onFaceDetect(boolean isExits);
    void focusArea(Rect rect, Point point);

    void takePhotoCallback(Uri uri, int photoOrder, long feature);

}
