package com.huawei.commonlib.terms.feature;

/**
 * 特征接口，用于判断某个特征是否匹配
 */
interface Feature {
    /**
     * 获取特征名
     *
     * @return 特征名
     */
    String getName();

    /**
     * 判断特征是否匹配
     *
     * @return 是否匹配
     */
    boolean match();
}
