package com.huawei.commonlib.displayscreen;

/**
 * 独立外显的基类接口
 */
public interface IndependentOuter {
}
