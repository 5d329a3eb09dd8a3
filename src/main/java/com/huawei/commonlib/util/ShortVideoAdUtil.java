/*
 * Holds short-video ad constants; TYPE_FOOT marks the bottom placement.
 */
package com.huawei.commonlib.util;

/**
 * 短视频广告工具
 *
 */
public abstract class ShortVideoAdUtil {

    public interface VideoType {
        /**
         * 视频底部
         */
        int TYPE_FOOT = 1;
    }
}
