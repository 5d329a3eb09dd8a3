/*
 * Serializable holder of a skin-type summary: the type, its score, a summary sentence and the id
 * of the selected button. The fields are package-private, so classes in the same package can also
 * write them directly.
 */
package com.huawei.ai.model.bean;

import java.io.Serializable;

public class SummaryDescribelBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -7733027018809208804L;

    /*皮肤类型*/
    int type;

    /*皮肤类型分数*/
    int score;

    /*总结语句*/
    String describle;

    /*选中的按钮*/
    int selectId;

    public SummaryDescribelBean() {

    }

    public String getDescrible() {
        return describle;
    }

    public int getScore() {
        return score;
    }

    public int getSelectId() {
        return selectId;
    }

    public int getType() {
        return type;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves selectId at 0; it must be set separately.
     */
    public SummaryDescribelBean(int type, int score, String describle) {
        this.type = type;
        this.score = score;
        this.describle = describle;
    }
}
