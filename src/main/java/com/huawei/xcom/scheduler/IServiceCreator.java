package com.huawei.xcom.scheduler;

/**
 * 服务创建接口
 *
 */
public interface IServiceCreator {
    /**
     * 服务创建方法
     *
     * @param apiClass api class
     * @return service instance
     */
    IService newImplInstance(Class<? extends IService> apiClass);
}
