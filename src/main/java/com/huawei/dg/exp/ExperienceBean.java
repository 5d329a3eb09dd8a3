/*
 * Holds the result of one score upload as built by ProcessProtocol: the rule name, the experience
 * gained, the running total, a display type and a level description. Gson serializes it into the
 * JSON string that Util broadcasts to listeners.
 */
package com.huawei.dg.exp;

public class ExperienceBean {
    /**
     * Display type, set by ProcessProtocol to ParamsAndConstants.SHOW_TYPE_01 or SHOW_TYPE_03.
     */
    private int type;

    private int experienceValue;

    private String actionCode;

    /**
     * Text from the skin_level_description string array at index level - 1. It stays null when
     * that array was not loaded.
     */
    private String currentLevel;

    private int xpTotal;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getXpTotal() {
        return xpTotal;
    }

    public void setXpTotal(int xpTotal) {
        this.xpTotal = xpTotal;
    }

    @Override
    public String toString() {
        return "ExperienceBean{" +
                "type=" + type +
                ", experienceValue=" + experienceValue +
                ", actionCode='" + actionCode + '\'' +
                ", currentLevel='" + currentLevel + '\'' +
                ", xpTotal=" + xpTotal +
                '}';
    }
}
