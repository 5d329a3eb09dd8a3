package com.huawei.wisevideo.util.log;

/**
 * 日志接口
 *
 */

interface IVideoLog {

    /**
     * debug日志
     *
     * @param tag        tag
     * @param objMessage message对象
     */
    void debug(String tag, Object objMessage);

    /**
     * info日志
     *
     * @param tag        tag
     * @param objMessage message对象
     */
    void info(String tag, Object objMessage);

    /**
     * warn信息
     *
     * @param tag        tag
     * @param objMessage message对象
     */
    void warn(String tag, Object objMessage);

    /**
     * error信息
     *
     * @param tag        tag
     * @param objMessage message对象
     */
    void error(String tag, Object objMessage);

    /**
     * 异常error日志
     *
     * @param tag        tag
     * @param objMessage message对象
     * @param throwable  throwable对象(也支持一般exception)
     */
    void error(String tag, Object objMessage, Throwable throwable);

    /**
     * 执行保存日志
     */
    void flush();

}
