/*
 * Mutable parameter set for a product recommendation query, filled through setters and read back
 * through getters. Until set, the int fields are 0 and itemName and itemsLevelMap are null.
 */
package com.huawei.ai.fairyproduct.bean;

import java.util.Map;

/**
 *     产品推荐查询参数
 *
 */
public class ProductRecommendQueryBean {
    private String itemName;

    /// 年龄
    private int age;

    /// 分数等级
    private int scoreLevel;

    /// 性别
    private int sex;

    /// 皮肤敏感度
    private int skinSensitivity;

    /// 皮肤类型
    private int skinType;

    /**
     * Maps a string key to an int level; null until setItemsLevelMap is called.
     */
    private Map<String, Integer> itemsLevelMap;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSkinSensitivity() {
        return skinSensitivity;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    /**
     * Returns the stored map itself, so a caller's changes show in this bean.
     */
    public Map<String, Integer> getItemsLevelMap() {
        return itemsLevelMap;
    }

    /**
     * Keeps the caller's map by reference; later changes to it show through this bean.
     */
    public void setItemsLevelMap(Map<String, Integer> itemsLevelMap) {
        this.itemsLevelMap = itemsLevelMap;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Stored as given, with no check for null or empty values.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
