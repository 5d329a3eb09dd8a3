/*
 * Mutable holder with a getter and a setter for each of its six string fields, so it can be filled
 * by a parser or by code and read back unchanged.
 */
package com.huawei.ai.fairyproduct.bean;

/**
 * What a product list shows of a product: id, name, picture, classify and labels.
 */
public class ProductBriefBean {
    private String productId;
    private String productName;
    private String imgUrl;
    /**
     * productClassify and productLabel are single strings, not lists. Splitting them into several
     * values is left to whoever reads them.
     */
    private String productClassify;
    private String productLabel;
    private String bucketName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductClassify() {
        return productClassify;
    }

    public void setProductClassify(String productClassify) {
        this.productClassify = productClassify;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
