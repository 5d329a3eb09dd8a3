/*
 * Integer codes for two questionnaire kinds and for four skin categories, plus a string key for
 * the kind; the values 1 and 2 occur in both sets.
 */
package com.huawei.hwfairy.questionnairelib;

public class QuestionnaireConstant {
    public static final String QUESTIONNAIRE_TYPE = "questionnaire_type";
    public static final int QUESTIONNAIRE_TYPE_DRY_OILY = 1;
    public static final int QUESTIONNAIRE_TYPE_SENSITIVE_TOLERANT = 2;
    //问卷中的，皮肤类别
    public static final int USER_SKIN_OILY = 1;
    public static final int USER_SKIN_DRY = 2;
    public static final int USER_SKIN_MID = 3;//中性
    public static final int USER_SKIN_MIX = 4;//混合
}
