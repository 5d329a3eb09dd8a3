package com.huawei.xcom.scheduler;

/**
 * Service服务注册器
 *
 */
public interface IServiceRegister {
    /**
     * 注册Service服务
     * <p>
     *     注意：服务接口class类必须为继承自IService的接口
     * </p>
     *
     * @param serviceApiClass Service接口
     */
    void register(Class<? extends IService> serviceApiClass);
}
