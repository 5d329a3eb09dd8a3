package com.huawei.xcom.scheduler;

/**
 * 重连条件辅助检查接口
 *
 */
public interface IReconnectCondition {
    /**
     * 是否允许重连
     *
     * @return 是否允许重连
     */
    boolean isAllow();
}
