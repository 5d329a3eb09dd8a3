/*
 * Pairs an int type with a long sku for one material entry. The constructor sets both, and the
 * setters can change them later.
 */
package com.huawei.mirror.request.bean;

/**
 * 素材单条信息类 包含type与sku值
 *
 */
public class BatchMakeupIfoBean {

    private int type;

    private long sku;

    public BatchMakeupIfoBean(int type, long sku) {
        this.type = type;
        this.sku = sku;
    }

    public long getSku() {
        return sku;
    }

    public int getType() {
        return type;
    }

    public void setSku(long sku) {
        this.sku = sku;
    }

    public void setType(int type) {
        this.type = type;
    }
}
