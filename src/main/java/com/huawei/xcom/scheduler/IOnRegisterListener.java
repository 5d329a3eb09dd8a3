package com.huawei.xcom.scheduler;

/**
 * xcom组件注册回调
 */
public interface IOnRegisterListener {
    /**
     * 注册服务，需要完成服务注册，否则依赖之后服务的组件，无法正常使用服务功能
     *
     * @param register Service服务注册器
     */
    void onRegisterService(IServiceRegister register);
}
