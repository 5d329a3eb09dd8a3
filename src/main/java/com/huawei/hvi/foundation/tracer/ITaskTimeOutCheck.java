package com.huawei.hvi.foundation.tracer;

/**
 * 消息超时监控
 */
@Deprecated
public interface ITaskTimeOutCheck {
    /**
     * 检测任务是否超时。因为考虑到应用可能处于后台或者该APK会被常驻进程调用，因此需要使用所消耗的CPU时间去判断。
     * @param taskCurrentRunningTime:任务当前运行的时间，单位毫秒(此处指该进程被开始调用)
     * @param taskCurrentCpuTime:任务消耗的CPU时间，单位毫秒(此处指该进程消耗的CPU时间)
     * @return 该任务是否超时
     */
    boolean checkTaskTimeOut(long taskCurrentRunningTime, long taskCurrentCpuTime);
}
