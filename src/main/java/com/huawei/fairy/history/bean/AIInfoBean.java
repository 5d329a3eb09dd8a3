package com.huawei.fairy.history.bean;

/**
 * AI信息的bean类。
 * <p>
 */
public class AIInfoBean {
    /**
     * aiSkinType is set by the constructor but has no getter or setter, so it can only be read
     * from inside this class.
     */
    private int aiAge;
    private int aiGender;
    private int aiSkinType;

    /**
     * AI信息的bean构造函数
     *
     * @param age      年龄
     * @param gender   性别
     * @param skinType 皮肤类型
     */
    public AIInfoBean(int age, int gender, int skinType) {
        // Values are stored as given with no range check, so callers must pass already valid
        // codes.
        this.aiAge = age;
        this.aiGender = gender;
        this.aiSkinType = skinType;
    }

    /**
     * getAiAge
     *
     * @return 年龄
     */
    public int getAiAge() {
        return aiAge;
    }

    /**
     * getAiGender
     *
     * @return 性别
     */
    public int getAiGender() {
        return aiGender;
    }

    /**
     * setAiAge
     *
     * @param aiAge age
     */
    public void setAiAge(int aiAge) {
        this.aiAge = aiAge;
    }
}
