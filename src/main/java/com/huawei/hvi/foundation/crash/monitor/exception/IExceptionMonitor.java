package com.huawei.hvi.foundation.crash.monitor.exception;

import androidx.annotation.NonNull;

/**
 * 异常监控器采集的接口
 *
 */
public interface IExceptionMonitor {
    /**
     * 获取监控器名称
     *
     * @return 监控器名称
     */
    String getName();

    /**
     * 判断是否能够处理当前异常
     *
     * @param cause 异常
     * @return 是否能处理该异常
     */
    boolean canHandle(@NonNull Throwable cause);

    /**
     * 处理异常
     *
     * @param cause 异常
     * @return 采集的数据, null: 无数据
     */
    String doHandle(@NonNull Throwable cause);
}
