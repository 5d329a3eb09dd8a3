package com.huawei.hvi.foundation.crash.reporter;

import java.util.LinkedHashMap;

/**
 * Crash上报回调接口
 *
 */
public interface ICrashReporterListener {
    /**
     * Crash上报回调
     *
     * 注意：方法在Crash异常线程调用，如果需要耗时操作，请另外起线程
     * @param linkedHashMap crashInfo contains the crash's detail information,includes:
     *     1. Crash thread name
     *     2. Manufacturer, Model, Android version, App version
     *     3. Memory contains the information of available RAM, total RAM, available internal storage
     *     4. The stack trace of the crash thread
     * @return 上报结束后，是否由Android系统进行crash弹窗，true表示弹出，false表示不弹出
     */
    boolean onReport(LinkedHashMap<String, String> linkedHashMap);
}
