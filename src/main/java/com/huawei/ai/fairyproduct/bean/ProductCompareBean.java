/*
 * Pairs a score with its rating text, and sorting orders beans by score from low to high.
 */
package com.huawei.ai.fairyproduct.bean;

import androidx.annotation.NonNull;

/**
 * 产品对比展示用的分数与评级Bean
 *
 */
public class ProductCompareBean implements Comparable<ProductCompareBean> {
    /// 分数
    private int score;

    /// 对应分数的评级
    private String value;

    /**
     * 构造函数
     *
     * @param score 分数
     * @param value 评级
     */
    public ProductCompareBean(int score, String value) {
        this.score = score;
        this.value = value;
    }

    @Override
    public int compareTo(@NonNull ProductCompareBean o) {
        // Example: scores 80 and 60 give 20, so the 80 bean sorts after the 60 bean.
        return this.score - o.score;
    }

    public int getScore() {
        return score;
    }

    public String getValue() {
        return value;
    }
}
