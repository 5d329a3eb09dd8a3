/*
 * Holds IDs of plural string resources under type byte 0x11, read with
 * Resources.getQuantityString. For example, getQuantityString(R$plurals.day, 3, 3) picks the form
 * for a count of 3 under the locale's plural rules and formats 3 into it.
 */
package com.huawei.mirror.app;

public final class R$plurals {
    public static final int album_delet_dialog_many = 0x7F110000;
    public static final int day = 0x7F110001;
    public static final int feedback_sdk_already_select = 0x7F110002;
    public static final int feedback_sdk_problem_question_info_update = 0x7F110003;
    public static final int had_insist_days = 0x7F110004;
    public static final int had_selected_count = 0x7F110005;
    public static final int history_monitor_day_before_str = 0x7F110006;
    public static final int mtrl_badge_content_description = 0x7F110007;
    public static final int page_progress = 0x7F110008;
    public static final int plant_feature_score = 0x7F110009;
    public static final int skin_report_count_new = 0x7F11000A;
    public static final int total_page = 0x7F11000B;

    private R$plurals() {
    }
}
