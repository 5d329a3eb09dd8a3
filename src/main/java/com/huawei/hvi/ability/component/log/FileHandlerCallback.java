package com.huawei.hvi.ability.component.log;

/**
 * 调试信息上报接口
 *
 */
public interface FileHandlerCallback {
    /**
     * 写入日志信息到文件 失败时 异常上报
     *
     * @param msg Msg
     * @param ex Exception
     * @param code code
     *          @see java.util.logging.ErrorManager
     */
    void reportError(String msg, Exception ex, int code);
}
