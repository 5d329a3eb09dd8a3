/*
 * Holds eight plurals resource IDs as int constants, rising with name order from 2131820544
 * (0x7F110000). Gaps such as the one from 2131820544 to 2131820546 mean no ID may be derived from
 * a neighbour's.
 */
package com.huawei.mirror.discover;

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
