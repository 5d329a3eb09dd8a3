package com.huawei.mirror.sunscreen.api;

import com.huawei.xcom.scheduler.IService;

/**
 * 防晒检测服务
 */
public interface ISunscreenService extends IService {
    /**
     * 获取防晒检测页面
     *
     * @return 防晒检测Activity，没有时为null
     */
    Class<?> getInnerSunscreenActivity();

    /**
     * 设置是否显示外屏防晒引导
     *
     * @param show 是否显示
     */
    void setShowOuterGuide(boolean show);

    /**
     * 设置是否显示防晒注意事项弹窗
     *
     * @param show 是否显示
     */
    void setShowNotesDialog(boolean show);
}
