/*
 * Extends BasicConfiguration with video settings: a list of track types, a list of task names, and
 * an accurate or fast mode. Each setter checks its input against a fixed whitelist and keeps the
 * old value when the check fails. The getters therefore return null lists until a valid list has
 * been set.
 */
package com.huawei.hiai.vision.visionkit.video;

import com.huawei.hiai.vision.visionkit.image.entity.BasicConfiguration;

import java.util.Arrays;
import java.util.List;

/** 视频接口配置信息 */
public class VideoMultiConfiguration extends BasicConfiguration {
    /** 精确模式 */
    public static final int ACCURATE_MODE = 0;
    /** 快速模式 */
    public static final int FAST_MODE = 1;
    /**
     * Matching uses List.contains, so task names are compared exactly and case-sensitively.
     */
    private static final List<String> SUPPORT_TASKS =
            Arrays.asList("faces", "facefeatures", "faceCluster", "aestheticsScoreList");
    /**
     * Holds 0 and 1 and is also used to validate track types; these equal the numeric values of
     * VideoTrack's FACE and HUMAN constants.
     */
    private static final List<Integer> SUPPORT_TYPES = Arrays.asList(ACCURATE_MODE, FAST_MODE);

    /** 追踪模式-追踪任务执行的模式来进行跟踪(0：FACE模式，1：HUMAN模式) */
    private List<Integer> mTargetHumanTrackTypes;

    /** 任务列表 */
    private List<String> mTaskList;

    /** 模式 */
    private int mMode = ACCURATE_MODE;

    /**
     * 设置人脸检测追踪模式
     *
     * @param targetHumanTrackTypes 支持{@link VideoTrack#VIDEO_TRACK_TYPE_HUMAN},
     *     {@link VideoTrack#VIDEO_TRACK_TYPE_FACE}
     * @return 是否设置成功，只要变量合法，返回true.
     */
    public boolean setHumanTrackTypes(List<Integer> targetHumanTrackTypes) {
        // Null or empty input is rejected with false, leaving the previous list in place.
        if (targetHumanTrackTypes == null || targetHumanTrackTypes.size() == 0) {
            return false;
        }

        for (Integer integer : targetHumanTrackTypes) {
            if (!SUPPORT_TYPES.contains(integer)) {
                return false;
            }
        }
        // The caller's list is kept by reference, so later changes to it change this
        // configuration.
        this.mTargetHumanTrackTypes = targetHumanTrackTypes;
        return true;
    }

    /**
     * 获取人脸检测追踪类型
     *
     * @return 人脸检测追踪类型
     */
    public List<Integer> getHumanTrackTypes() {
        return mTargetHumanTrackTypes;
    }

    /**
     * 设置任务列表
     *
     * @param tasks 任务列表（faces、facefeatures、faceCluster、aestheticsScoreList）
     * @return 设置任务的结果,只要合法，都设置成功，返回0，不合法 返回值非0
     */
    public int setTaskList(List<String> tasks) {
        // Returns -1 for null or empty input, or for any unknown name. For example, ["faces",
        // "Faces"] returns -1 because "Faces" is not in SUPPORT_TASKS. Repeated valid names are
        // accepted.
        if (tasks == null || tasks.size() == 0) {
            return -1;
        }
        for (String task : tasks) {
            if (!SUPPORT_TASKS.contains(task)) {
                return -1;
            }
        }
        this.mTaskList = tasks;
        return 0;
    }

    /**
     * 设置视频帧检测模式
     *
     * @param mode 模式参数（{@link #ACCURATE_MODE}、{@link #FAST_MODE}）
     */
    public void setMode(int mode) {
        // An invalid mode is ignored without any signal, so mMode keeps its previous value,
        // ACCURATE_MODE by default.
        if (isValidMode(mode)) {
            this.mMode = mode;
        }
    }

    /**
     * 获取视频帧检测模式
     *
     * @return 获取视频帧检测模式
     */
    public int getMode() {
        return mMode;
    }

    /**
     * 获取视频帧检测任务列表
     *
     * @return 获取视频帧检测任务列表
     */
    public List<String> getTaskList() {
        return mTaskList;
    }

    private boolean isValidMode(int mode) {
        return mode == FAST_MODE || mode == ACCURATE_MODE;
    }
}
