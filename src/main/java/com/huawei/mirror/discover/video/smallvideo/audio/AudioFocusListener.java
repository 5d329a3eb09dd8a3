package com.huawei.mirror.discover.video.smallvideo.audio;

/**
 * 获得AudioFocus监听器
 *
 */
public interface AudioFocusListener {
    /**
     * 获得焦点
     */
    void gainFocus();

    /**
     * 失去焦点
     */
    void lossFocus();
}
