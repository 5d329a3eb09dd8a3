/*
 * String keys for blackhead, pore, wrinkle and panda values in JSON; each one ends in _show.
 */
package com.huawei.ai.util;

/**
 *
 * json字段
 */
public class JsonConstants {
    public static final String JSON_FIELD_BLACKHEAD_NUM = "black_head_number_show";
    public static final String JSON_FIELD_BLACKHEAD_AREA = "black_head_area_show";
    public static final String JSON_FIELD_PORE_NUM = "pore_number_show";
    public static final String JSON_FIELD_PORE_AREA = "pore_area_show";
    public static final String JSON_FIELD_SCORE_EYE = "wrinkle_score_eye_show";
    public static final String JSON_FIELD_SCORE_FOREHEAD = "wrinkle_score_forehead_show";
    public static final String JSON_FIELD_PANDA_AREA = "panda_area_show";
    public static final String JSON_FIELD_PANDA_DEPTH = "panda_depth_show";
    public static final String JSON_FIELD_PANDA_RATE = "panda_rate_show";
    /**
     * Private so the class is used only for its constants and is never instantiated.
     */
    private JsonConstants() {
    }
}
