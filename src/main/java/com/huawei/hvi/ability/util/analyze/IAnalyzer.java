package com.huawei.hvi.ability.util.analyze;

/**
 * 分析器标记接口
 *
 */
public interface IAnalyzer {
}
