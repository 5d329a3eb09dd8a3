package com.huawei.wisevideo.util.log;

/**
 * 视频日志工厂
 *
 */

final class VideoLogFactory {

    private VideoLogFactory() {
    }

    /**
     * 基础日志，使用android的log记录日志
     *
     * @return 实例
     */
    static IVideoLog getVideoLogInstance() {
        return AndroidVideoLog.getInstance();
    }

    /**
     * 扩展日志记录，会同时使用android的log和文本文件记录
     *
     * @param fullFileName 路径信息
     * @return 实例
     */
    static synchronized IVideoLog getVideoLogInstance(String fullFileName) {
        return ComplexVideoLog.getInstance(fullFileName);
    }
}
