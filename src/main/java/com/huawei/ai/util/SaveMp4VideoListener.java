package com.huawei.ai.util;

/**
 * 保存mp4视频回调
 *
 */
public interface SaveMp4VideoListener {
    /**
     * 保存mp4视频成功
     */
    void onSaveMp4VideoSuccess();
}
