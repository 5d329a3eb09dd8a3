package com.huawei.hvi.foundation.tracer.monitor.mainthread;

import java.util.List;

/**
 * looper monitor 上报配置
 */
interface IReportConfig {
    /**
     * 获取上报文件夹路径
     */
    String getFolderPath();

    /**
     * 获取上报文件名
     */
    String getFileName(List<LooperMonitor.MessageRecord> records);

    /**
     * 获取上报内容
     */
    String getMessage(List<LooperMonitor.MessageRecord> records);

    /**
     * 获取上报文件夹允许的最大大小
     */
    long getLimitSize();

    /**
     * 获取限定时间范围内允许的最大上报次数
     */
    int getLimitCount();

    /**
     * 获取上报频率限制的时间范围，单位ms
     */
    long getLimitDuration();
}
