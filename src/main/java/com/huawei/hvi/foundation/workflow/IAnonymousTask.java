package com.huawei.hvi.foundation.workflow;

import androidx.annotation.Keep;

/**
 * 匿名工作流，也就是lambda任务
 * 与普通工作流区别在于：
 * - 线程执行策略固定为当前线程
 *
 */
public interface IAnonymousTask {
    /**
     * 任务执行
     *
     * @param workFlowContext 工作流上下文
     */
    @Keep
    void onExecute(WorkFlowContext workFlowContext);
}
