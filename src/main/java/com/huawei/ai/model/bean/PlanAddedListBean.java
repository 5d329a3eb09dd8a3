/*
 * Holds the data for one plan the user has joined. It is a mutable bean: callers fill it through
 * its setters and read it back through its getters. Display fields such as the image id, plan name
 * and two time counts sit beside the plan id, flag, selected days and detail JSON text. No method
 * derives or checks a value, so each getter returns what its setter last stored, or the default of
 * 0, false or null.
 */
package com.huawei.ai.model.bean;

import java.util.List;

public class PlanAddedListBean  {

    private int imageId;
    private String planName;
    private int planedTime;
    private int actTime;
    private boolean isStartStrShow;

    private String detailJsonStr;
    //后台返回的，用户选择的执行的天数
    private List<Integer> userSelectDays;

    private int planFlag;

    //当天计划是否完成
    private boolean isTodayFinish;
    private String planId;
    private boolean isPlaning;

    //header头像用到的
    private String headerPicId;
    private String bucketName;
    private String endFrameUrl;

    public String getEndFrameUrl() {
        return endFrameUrl;
    }

    public void setEndFrameUrl(String endFrameUrl) {
        this.endFrameUrl = endFrameUrl;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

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

    public int getPlanedTime() {
        return planedTime;
    }

    public void setPlanedTime(int planedTime) {
        this.planedTime = planedTime;
    }

    /**
     * The boolean fields keep their is prefix, so the accessor pairs are
     * isStartStrShow/setStartStrShow, isTodayFinish/setTodayFinish and isPlaning/setPlaning.
     */
    public boolean isStartStrShow() {
        return isStartStrShow;
    }

    public void setStartStrShow(boolean startStrShow) {
        isStartStrShow = startStrShow;
    }

    public String getDetailJsonStr() {
        return detailJsonStr;
    }

    public void setDetailJsonStr(String detailJsonStr) {
        this.detailJsonStr = detailJsonStr;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * bean. It is null until setUserSelectDays is called.
     */
    public List<Integer> getUserSelectDays() {
        return userSelectDays;
    }

    /**
     * Keeps a reference to the given list without copying it, so the caller and this bean share
     * one list from here on.
     */
    public void setUserSelectDays(List<Integer> userSelectDays) {
        this.userSelectDays = userSelectDays;
    }

    public boolean isTodayFinish() {
        return isTodayFinish;
    }

    public void setTodayFinish(boolean todayFinish) {
        isTodayFinish = todayFinish;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public boolean isPlaning() {
        return isPlaning;
    }

    public void setPlaning(boolean planing) {
        isPlaning = planing;
    }

    public int getPlanFlag() {
        return planFlag;
    }

    public void setPlanFlag(int planFlag) {
        this.planFlag = planFlag;
    }

    /**
     * Despite its shorter name, this reads the headerPicId field, and setPicId writes that same
     * field.
     */
    public String getPicId() {
        return headerPicId;
    }

    public void setPicId(String picId) {
        this.headerPicId = picId;
    }
}
