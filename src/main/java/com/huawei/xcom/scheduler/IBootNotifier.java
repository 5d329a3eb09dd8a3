package com.huawei.xcom.scheduler;

/**
 * 启动完成回调接口
 *
 */
public interface IBootNotifier {
    /**
     * 启动完成
     */
    void onBootFinish();
}
