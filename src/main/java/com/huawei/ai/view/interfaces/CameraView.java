/*
 * Declares what a camera screen must handle: starting or cancelling automatic capture, showing the
 * focus and metering areas, face-detect focus state, and each captured photo's Uri with its shot
 * count and time.
 */
package com.huawei.ai.view.interfaces;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface CameraView {

    /**
     * 是否自动拍照
     *
     * @param bln 是否自动拍照
     */
    public void autoTakePhoto(boolean bln);

    /**
     * 设置对焦，显示对焦boder
     *
     * @param focusRect  测光区域
     * @param temPotible 对焦区域
     */
    public void setFocusArea(Rect focusRect, Point temPotible);


    public void onFaceDetect(boolean isFocused);

    public void takePhotoCallback(Uri uri, int mCount, long tempTime);

    public void takePicture();

    public void executeNextPhotoTake(int mCount);

    void cancelAutoTake(int index);

}
