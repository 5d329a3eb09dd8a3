/*
 * Holds compile-time int constants in a final class with a private constructor. The values rise in
 * declaration order from 2131820544 to 2131820555, skipping some numbers, such as 2131820545 and
 * 2131820548.
 */
package com.huawei.fairyapi;

public final class R$plurals {
    public static final int album_delet_dialog_many = 2131820544;
    public static final int feedback_sdk_already_select = 2131820546;
    public static final int feedback_sdk_problem_question_info_update = 2131820547;
    public static final int had_selected_count = 2131820549;
    public static final int mtrl_badge_content_description = 2131820551;
    public static final int page_progress = 2131820552;
    public static final int skin_report_count_new = 2131820554;
    public static final int total_page = 2131820555;

    private R$plurals() {
    }
}
