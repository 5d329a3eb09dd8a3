/*
 * Carries two string lists, discount and policy, with plain getters and setters; both are null
 * until set, and the setters keep the given list reference rather than a copy.
 */
package com.huawei.ai.model.bean;

import java.util.List;

/**
 * 标签
 */

public class ExtendsTags {
    /**
     * 优惠
     */
    private List<String> discount;
    /**
     * 保障
     */
    private List<String> policy;

    public List<String> getDiscount() {
        return discount;
    }

    public List<String> getPolicy() {
        return policy;
    }

    public void setDiscount(List<String> discount) {
        this.discount = discount;
    }

    public void setPolicy(List<String> policy) {
        this.policy = policy;
    }

}
