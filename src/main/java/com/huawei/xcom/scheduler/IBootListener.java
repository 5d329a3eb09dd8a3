package com.huawei.xcom.scheduler;

/**
 * 启动过程监听器
 *
 */
public interface IBootListener {
    /**
     * 准备注册组件前
     */
    void beforeRegisterComponents();

    /**
     * 注册组件
     *
     * @param compRegister 组件注册接口
     */
    void onRegisterComponents(IComponentRegister compRegister);

    /**
     * 完成所有组件创建
     *
     * @param notifier 通知接口，调用该接口时，引导流程将完全结束
     */
    void afterComponentsCreated(IBootNotifier notifier);
}
