package com.huawei.hvi.foundation.crash;

import java.util.LinkedHashMap;

/**
 * Crash监听接口
 *
 */
public interface ICrashListener {
    /**
     * 崩溃回调接口
     * 注意：方法在主线程调用，如果需要耗时操作，请另外起线程
     *
     * @param crashMessage crashMessage
     * @param crashInfos crashInfos contains the crash's detail information,includes:
     *     1. Crash thread name
     *     2. Manufacturer, Model, Android version, App version
     *     3. Memory contains the information of available RAM, total RAM, available internal storage
     *     4. The stack trace of the crash thread
     * @return true表示android主动弹窗默认对话框，false 表示不弹
     */
    boolean onCrash(String crashMessage, final LinkedHashMap<String, String> crashInfos);

    /**
     * 用于对异常触发时的额外上报信息收集
     * 注意：方法在异常触发的线程调用，如果需要耗时操作，请另外起线程
     *
     * @param e e
     * @return 自定义的额外信息
     */
    default String injectExtInfo(Throwable e) {
        // An empty default means listeners that collect no extra data contribute nothing to the
        // crash report.
        return "";
    }
}
