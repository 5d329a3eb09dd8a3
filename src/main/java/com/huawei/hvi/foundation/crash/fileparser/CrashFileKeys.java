package com.huawei.hvi.foundation.crash.fileparser;

/**
 * 崩溃文件中重要的信息key值
 *
 */
public interface CrashFileKeys {
    /**崩溃日志第一行*/
    String NAME = "Name";

    /*系统自带的anr崩溃文件中，NAME字段标识是ANR异常引起*/
    String ANR = "Name:EXC_ANR";

    /**崩溃时间*/
    String TIME = "System Time";

    /** 进程命令行 */
    String CMD_LINE = "Cmd Line";

    /** 异常进程pid */
    String PROCESS_PID = "Process PID";

    /** 异常线程来源 */
    String CALL_STACK_FROM = "Call Stack from";

    /** 异常线程tid */
    String THREAD_TID = "Thread TID";

    /** 异常线程名称 */
    String THREAD_NAME = "Thread Name";

    /**
     * 框架原因
     */
    String REASON = "Reason";

    /**
     * DMP基础版本
     */
    String DMP_VERSION = "DMP Base Version";

    /**
     * APP版本
     */
    String APP_VERSION = "App Version";

    /**
     * 当前页面
     */
    String TOP_ACTIVITY = "Top Activity";

    /** 扩展信息 */
    String EXTENSION = "Extension Info";

    /**
     * 崩溃类型
     */
    String CRASH_TYPE = "Crash Type";

    /** 故障地址 */
    String FAULT_ADDRESS = "Fault Address";

    /** 堆栈内容 */
    String STACK = "Stack";

    /**
     * 异常文件里的分割符
     */
    String REGEX_FOR_CRASH = ":";

    /**
     * 异常线程
     */
    String THREAD = "Thread";
}
