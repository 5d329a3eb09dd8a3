package com.huawei.ai.view.manager.device.voice.constructor;

import android.media.MediaPlayer;

/**
 * Playback contract around MediaPlayer; completion listeners are added and removed through the
 * register and unregister pair.
 */
public interface VoiceEngine {
    /**
     * 播放语音
     *
     * @param resId 语音资源
     */
    void playVoice(final Object resId);

    /**
     * 关闭语音
     */
    void stopVoice();

    /**
     * 销毁引擎
     */
    void destroy();

    /**
     * 暂停语音
     */
    void pauseVoice();

    /**
     * 重新开始语音
     */
    void reStartVoice();

    /**
     * 设置播放完成事件
     *
     * @param onCompletionListener 结束语音播发监听器
     */
    void registerVoicePlayCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    /**
     * 移除播放完成事件
     *
     * @param onCompletionListener 结束语音播发监听器
     */
    void unregisterVoicePlayCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);
}
