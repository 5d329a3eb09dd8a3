/*
 * Holds the data for one plan the user has not joined yet. It carries three int drawable and
 * colour fields for the card alongside the plan name, id, flag, detail JSON text, added-proportion
 * text and header picture fields. Each accessor only stores or returns a field, and detailJsonStr
 * and userAddedProportion are never parsed.
 */
package com.huawei.ai.model.bean;

public class PlanNotAddedListBean {

    private int imageId;
    private String planName;
    /**
     * This int and the next two default to 0 until set, and nothing here checks what values they
     * hold.
     */
    private int cardViewBackgroundDrawableId;
    private int joinInDrawableId;
    private int planNameColorId;

    /**
     * These accessors come before the field they use, which is declared further down. Java allows
     * this order, and the value stays a String with no numeric parsing.
     */
    public String getUserAddedProportion() {
        return userAddedProportion;
    }

    public void setUserAddedProportion(String userAddedProportion) {
        this.userAddedProportion = userAddedProportion;
    }

    private String detailJsonStr;
    private String userAddedProportion;

    //后台返回的id
    private String planId;
    /**
     * Kept as a raw int, and this class gives no meaning to any of its values.
     */
    private int planFlag;

    //header头像用的
    private String headerPicId;
    private String bucketName;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getCardViewBackgroundDrawableId() {
        return cardViewBackgroundDrawableId;
    }

    public void setCardViewBackgroundDrawableId(int cardViewBackgroundDrawableId) {
        this.cardViewBackgroundDrawableId = cardViewBackgroundDrawableId;
    }

    public int getJoinInDrawableId() {
        return joinInDrawableId;
    }

    public void setJoinInDrawableId(int joinInDrawableId) {
        this.joinInDrawableId = joinInDrawableId;
    }

    public int getPlanNameColorId() {
        return planNameColorId;
    }

    public void setPlanNameColorId(int planNameColorId) {
        this.planNameColorId = planNameColorId;
    }

    public String getDetailJsonStr() {
        return detailJsonStr;
    }

    public void setDetailJsonStr(String detailJsonStr) {
        this.detailJsonStr = detailJsonStr;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getPlanFlag() {
        return planFlag;
    }

    public void setPlanFlag(int planFlag) {
        this.planFlag = planFlag;
    }

    /**
     * Reads headerPicId under a shorter name, the same pairing PlanAddedListBean uses.
     */
    public String getPicId() {
        return headerPicId;
    }

    public void setPicId(String picId) {
        this.headerPicId = picId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
