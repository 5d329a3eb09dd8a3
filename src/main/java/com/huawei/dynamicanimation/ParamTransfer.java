package com.huawei.dynamicanimation;

/**
 * 坐标系转化接口
 */
public interface ParamTransfer<T> {
    /**
     * 转化T类型
     *
     * @param needTransVar 待转换的类型
     * @param baseVar      相关参数
     * @return 新的类型
     */
    T transfer(T needTransVar, int baseVar);
}
