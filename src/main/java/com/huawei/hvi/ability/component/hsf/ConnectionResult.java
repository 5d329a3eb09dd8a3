package com.huawei.hvi.ability.component.hsf;

/**
 * HSF绑定结果
 *
 */
public interface ConnectionResult {
    // 绑定成功
    int SUCCESS = 0;
    // Hms服务不存在
    int SERVICE_MISSING = 1;
    // 内部错误
    int INTERNAL_ERROR = 4;
    // Hms服务绑定失败
    int SERVICE_BIND_ERROR = 5;
    // 不授权
    int UNAUTHORIZED = 8;
}
