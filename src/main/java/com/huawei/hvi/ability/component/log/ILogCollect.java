package com.huawei.hvi.ability.component.log;

/**
 * 日志采集接口,外部实现
 *
 */
public interface ILogCollect {

    /**
     * 日志采集接口
     * @param tag 日志TAG
     * @param msg 日志信息
     */
    void logCollect(String tag, String msg);

}
