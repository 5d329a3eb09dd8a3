package com.huawei.hvi.ability.component.log;

/**
 * 日志配置
 */
public interface ILogConfig {

    /**
     * 日记是否可用
     *
     * @return true 日志可用 false 日志不可用
     */
    boolean isEnable();

    /**
     * 获取当前系统设置的控制台日志打印等级
     * level可取值
     * @see com.huawei.hvi.ability.component.log.ILog 中的值
     *
     * @return 日志级别
     */
    int getLogLevel();

    /**
     * 获取程序进程索引,即程序运行的进程序号
     *
     * @return 进程索引
     */
    int getProcessIndex();

    /**
     * 获取运行日志配置
     *
     * @return 日志配置类
     */
    Config getRuntimeLogConfig();

    /**
     * 获取奔溃日志配置
     *
     * @return 日志配置类
     */
    Config getCrashLogConfig();

    /**
     * 获取卡顿日志配置
     *
     * @return 日志配置类
     */
    Config getStallingLogConfig();

    /**
     * 运行时  奔溃时 卡顿时  日志配置类
     */
    interface Config {

        /**
         * 获取单个日志文件最大容量，单位：Bytes
         *
         * @return 日志文件的容量
         */
        int getMaxFileSize();

        /**
         * 获取备份日志文件最大个数，超出则overwrite
         *
         * @return 备份日志文件个数
         */
        int getMaxBackupIndex();
    }
}
