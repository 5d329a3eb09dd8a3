/*
 * Mutable holder of one titled section. setClassifies stores the given list itself rather than a
 * copy, so the caller's list is shared and may be null.
 */
package com.huawei.ai.fairyproduct.bean;

import java.util.List;

/**
 * A section of the product classify page: its title and its classifies.
 */
public class ProductClassifyBean {
    private String title;
    private List<ClassifyBean> classifies;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ClassifyBean> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<ClassifyBean> classifies) {
        this.classifies = classifies;
    }
}
