package com.huawei.hvi.foundation.tracer.monitor.mainthread;

import java.util.List;

/**
 * looper monitor 上报接口
 */
interface ILooperReporter {
    /**
     * 上报超时records消息
     *
     * @param records 消息
     */
    void report(List<LooperMonitor.MessageRecord> records);
}
