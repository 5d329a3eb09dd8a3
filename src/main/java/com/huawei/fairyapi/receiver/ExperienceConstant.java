/*
 * Values the "type" extra of ExperienceActivity is compared against, plus the key strings for its
 * intent extras.
 */
package com.huawei.fairyapi.receiver;

/**
 * 该类存放的是服务端定向给与的通知推送常量信息
 */
public class ExperienceConstant {

    /**
     * 该项目的功能推送不进行实例化操作。
     */
    private ExperienceConstant() {

    }

    public static final int EXPERIENCE_BIG_INCREASE = 1;

    public static final int EXPERIENCE_LEVEL_UPGRADE = 2;

    public static final String LEVEL = "level";

    public static final String TYPE = "type";
}
