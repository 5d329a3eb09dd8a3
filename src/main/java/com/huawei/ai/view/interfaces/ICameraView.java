package com.huawei.ai.view.interfaces;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * camera view
 */
public interface ICameraView {
    /**
     * 自动拍照
     *
     * @param autoTake 是否自动拍照
     * @param pictureType 拍照类型
     */
    void autoTakePhoto(boolean autoTake, int pictureType);

    /**
     * 取消自动拍照
     *
     * @param cause 取消原因
     */
    void cancelAutoTake(int cause);

    /**
     * takePhotoCallback
     *
     * @param Uri Uri
     * @param pictureType pictureType
     * @param timeStamp timeStamp
     */
    void takePhotoCallback(Uri Uri, int pictureType, long timeStamp);

    /**
     * takePicture
     *
     * @param pictureType pictureType
     */
    void takePicture(int pictureType);

    /**
     * onFaceDetect
     *
     * @param isFaceDetect isFaceDetect
     */
    void onFaceDetect(boolean isFaceDetect);

    /**
     * 执行下一个拍照流程
     *
     * @param nextStep  nextStep
     * @param autoTakeTime  autoTakeTime
     */
    void executeNextPhotoTake(int nextStep, int autoTakeTime);

    /**
     * setFocusArea
     *
     * @param area area
     * @param areaPoint areaPoint
     */
    void setFocusArea(Rect area, Point areaPoint);
}
