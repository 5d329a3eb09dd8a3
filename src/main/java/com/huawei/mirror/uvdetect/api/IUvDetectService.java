package com.huawei.mirror.uvdetect.api;

import com.huawei.commonlib.interfaces.OuterScreenScrollCallback;
import com.huawei.commonlib.interfaces.OuterScreenTabCallback;
import com.huawei.mirror.uvdetect.api.fragment.IUvDetectOutFragment;
import com.huawei.mirror.uvdetect.api.reporter.IUvDetectReporter;
import com.huawei.xcom.scheduler.IService;

/**
 * 提供UV检测功能
 */
public interface IUvDetectService extends IService {
    /**
     * 分配外屏Fragment实例
     * @param tabCallback Tab回调
     * @param scrollCallback Scroll回调
     * @return 外屏Fragment实例
     */
    IUvDetectOutFragment allocOutFragment(OuterScreenTabCallback tabCallback, OuterScreenScrollCallback scrollCallback);

    /**
     * 获取UV检测上报器实例
     * @return UV检测上报器实例
     */
    IUvDetectReporter getReporter();
}
