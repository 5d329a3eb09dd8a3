package com.huawei.ai.view.interfaces;

import android.net.Uri;

/**
 * The interface Skin detect controller view.
 */
public interface SkinDetectControllerView {

    /**
     * 检测准备好
     */
    void onDetectReady();

    /**
     * 拍照回调
     *
     * @param photoUri      照片的Uri
     * @param phoneRotation 手机方向
     * @param minRecordTime 采集时间最小值
     */
    void onTakePhotoDone(Uri photoUri, int phoneRotation, long minRecordTime);

    /**
     * On face detected
     *
     * @param isFaceThreeDetect isFaceThreeDetect
     */
    void onFaceDetected(boolean isFaceThreeDetect);

}
