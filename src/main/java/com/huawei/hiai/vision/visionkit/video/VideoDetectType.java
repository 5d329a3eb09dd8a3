/*
 * Integer identifiers for the video interfaces: face clustering, frame face detection, feature
 * extraction, aesthetics scoring, combined detection, and two label classifiers.
 */
package com.huawei.hiai.vision.visionkit.video;

/**
 * 接口标识
 */
public class VideoDetectType {

    /**
     * 人脸聚类接口
     */
    public static final int TYPE_VIDEO_CLUSTER_FACE = 327684;
    /**
     * 视频帧人脸检测接口
     */
    public static final int TYPE_VIDEO_DETECT_FACE = 327682;

    /**
     * 视频帧人脸特征提取接口
     */
    public static final int TYPE_VIDEO_EXTRACT_FEATURE = 327683;

    /**
     * 视频美学评分接口
     */
    public static final int TYPE_VIDEO_AESTHETICS_SCORE = 327685;

    /**
     * 满足多功能组合需求
     */
    public static final int TYPE_VIDEO_MULTI_DETECT = 327690;

    /**
     * 提供280标签分类标签
     */
    public static final int TYPE_VIDEO_DETECT_LABEL_280_CLASS = 327691;

    /**
     * 提供场景分类标签
     */
    public static final int TYPE_VIDEO_DETECT_LABEL_SCENE = 327692;

    /**
     * Private constructor, so the class is used only for its constants and is never instantiated.
     */
    private VideoDetectType() {
    }

}
