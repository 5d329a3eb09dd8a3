/*
 * Holds shared keys and codes for the punch clock module: intent extra names, ids of launch
 * targets, user plan type codes, plan event codes, a result code and preference keys.
 */
package com.huawei.fairypunchclock;

public class PunchClockConstants {
    public static final String INTENT_JOIN_TYPE = "intent_join_type";
    public static final String INTENT_JOIN_ID = "intent_join_id";
    public static final int PUNCH_PLAN_MIDDLE_ACTIVITY = 0;
    public static final int PUNCH_28_VIDEO_DIALOG = 1;
    public static final int PUNCH_28_VIDEO_ACTIVITY = 2;
    public static final int PUNCH_TIME_PICKER = 3;
    public static final int USER_PLAN_TYPE_MASK = 1;// 面膜
    public static final int USER_PLAN_TYPE_SLEEP = 0;// 嗜睡
    public static final int USER_PLAN_TYPE_MOISTURIZING = 3;// 面部保湿
    public static final int TYPE_PLAN_START = 0x21000102;
    public static final int TYPE_PLAN_WRINKLE_START = 0x21000101;
    public static final int TYPE_PLAN_WRINKLE_VIDEO = 0x22000101;
    public static final int TYPE_PLAN_WRINKLE_VIDEO_EXIT = 0x23000101;
    public static final int TYPE_PLAN_WRINKLE_COMPLETE = 0x24000101;
    public static final int RESULT_CODE_OK = 100;
    public static final String KEY_FACIAL_PLAN_TIME = "key_facial_plan_time";
    /**
     * Preference key for the countdown progress. PlanService reads it when a plan starts and
     * resets it to 0 when a plan completes.
     */
    public static final String KEY_FACIAL_PLAN_PROGRESS = "key_facial_plan_progress";

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private PunchClockConstants() {
    }
}
