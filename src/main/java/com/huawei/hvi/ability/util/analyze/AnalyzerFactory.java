package com.huawei.hvi.ability.util.analyze;

/**
 * 各种分析器的分配工厂
 *
 */
public class AnalyzerFactory {
    /**
     * 分配时间相关分析器
     * @param name : 分析器名字，主要用于输出日志时区分使用者
     * @return : 时间分析器
     */
    public static DelayAnalyzer allocDelayAnalyzer(String name) {
        // Each call returns a new analyzer; analyzers with the same name share averages.
        return new DelayAnalyzer(name);
    }
}
