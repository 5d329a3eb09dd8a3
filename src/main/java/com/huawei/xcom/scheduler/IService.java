package com.huawei.xcom.scheduler;

/**
 * 服务统一接口
 *
 */
public interface IService {
}
