package com.huawei.commonlib.util.om;

/**
 * 错误码定义
 */
public interface OmErrorCode {
    
    /**
     * 获取视频帧错误码
     */
    interface FrameErrorCode {

        /**
         * 获取视频帧分组图片失败
         */
        short GET_FRAME_GROUP_FAILED = 0X01;

        /**
         * 获取每组帧数据失败
         */
        short GET_FRAME_CONTENT_FAILED = 0X02;

        /**
         * 获取单张图片失败
         */
        short GET_FRAME_PIC_FAILED = 0X03;
    }
}
