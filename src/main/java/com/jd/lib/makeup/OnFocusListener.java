package com.jd.lib.makeup;

import com.jd.aibdp.jface.bean.FaceResult;

/**
 * 该监听用来监听 相机拍照聚焦状态
 * 监听的人脸信息为JFaceTracking算法的 {@link FaceResult}
 */
public interface OnFocusListener {
    /**
     * @param faceResult    当前聚焦的人脸
     * @param cameraManager 相机
     */
    void onFocus(FaceResult faceResult, CameraManager cameraManager);
}
