/*
 * Plain holder for the report pages. Every field has only a getter, so values come from the JSON
 * parser. getDefaultInstance gives an object whose numbers are all zero and whose strings are all
 * null.
 */
package com.huawei.ai.module.front;

/**
 * A front-face skin report as the report sheet and the share screen read it from JSON: the skin
 * value and level, the estimated age, and a level (1 excellent, 2 good, 3 normal), score and
 * advice for texture, energy, cleanliness and tolerance.
 */
public class FrontReportBean {

    /**
     * data and time are separate fields, one a number and one a string, and nothing here keeps
     * them in step.
     */
    private long data;

    private String time;

    private String title;

    /**
     * gender and age are plain ints with no range checked here.
     */
    private int gender;

    private int age;

    private int skinValue;

    private String skinLevel;

    private String skinLevelDesc;

    /**
     * Each of the four items follows the same level, score and advice pattern. A level missing
     * from the JSON reads as 0, outside the 1 to 3 scale.
     */
    private int textureLevel;

    private int textureScore;

    private String textureAdvice;

    private int energyLevel;

    private int energyScore;

    private String energyAdvice;

    private int cleanLevel;

    private int cleanScore;

    private String cleanAdvice;

    private int toleranceLevel;

    private int toleranceScore;

    private String toleranceAdvice;

    /**
     * An empty report, used when the JSON handed to the sheet cannot be read.
     */
    public static FrontReportBean getDefaultInstance() {
        // A fresh object on each call, so nothing is shared between callers. Its levels read 0 and
        // its advice strings null, so whoever shows it gets null text.
        return new FrontReportBean();
    }

    public long getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getSkinValue() {
        return skinValue;
    }

    public String getSkinLevel() {
        return skinLevel;
    }

    public String getSkinLevelDesc() {
        return skinLevelDesc;
    }

    public int getTextureLevel() {
        return textureLevel;
    }

    public int getTextureScore() {
        return textureScore;
    }

    public String getTextureAdvice() {
        return textureAdvice;
    }

    public int getEnergyLevel() {
        return energyLevel;
    }

    public int getEnergyScore() {
        return energyScore;
    }

    public String getEnergyAdvice() {
        return energyAdvice;
    }

    public int getCleanLevel() {
        return cleanLevel;
    }

    public int getCleanScore() {
        return cleanScore;
    }

    public String getCleanAdvice() {
        return cleanAdvice;
    }

    public int getToleranceLevel() {
        return toleranceLevel;
    }

    public int getToleranceScore() {
        return toleranceScore;
    }

    public String getToleranceAdvice() {
        return toleranceAdvice;
    }
}
