package com.huawei.PEPlayerInterface;

/**
 * 帧数据类型
 *
 */
public enum PEDataType {
    /** 视频数据 */
    PE_DATA_TYPE_VIDEO_FRAME,
    /** 音频数据 */
    PE_DATA_TYPE_AUDIO_FRAME
}
