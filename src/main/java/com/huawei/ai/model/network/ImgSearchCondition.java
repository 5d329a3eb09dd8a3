/*
 * Holds only the size to ask for, set through its setter.
 */
package com.huawei.ai.model.network;

/**
 * 启动弹框图片查询条件
 */
public class ImgSearchCondition {
    private int size;

    public void setSize(int size) {
        this.size = size;
    }
}
