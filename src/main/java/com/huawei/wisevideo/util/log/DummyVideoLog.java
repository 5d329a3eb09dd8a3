/*
 * Accepts every IVideoLog call and does nothing. ComplexVideoLog keeps it in place of a file
 * logger when no name has been set or building one failed.
 */
package com.huawei.wisevideo.util.log;

/**
 * 设置当前路径后添加该日志功能则生效，否则使用该日志功能不进行文本文件日志记录
 *
 */

final class DummyVideoLog implements IVideoLog {

    /**
     * A single instance is enough because no method keeps any state.
     */
    private static final IVideoLog INSTANCE = new DummyVideoLog();

    private DummyVideoLog() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    static IVideoLog getInstance() {
        return INSTANCE;
    }

    @Override
    public void debug(String tag, Object objMessage) {
        // nothing here
    }

    @Override
    public void info(String tag, Object objMessage) {
        // nothing here
    }

    @Override
    public void warn(String tag, Object objMessage) {
        // nothing here
    }

    @Override
    public void error(String tag, Object objMessage) {
        // nothing here
    }

    @Override
    public void error(String tag, Object objMessage, Throwable throwable) {
        // nothing here
    }

    @Override
    public void flush() {
        // nothing here
    }
}
