/*
 * Declares eight int constants named for plurals entries, from 0x7f110000 to 0x7f11000b with gaps,
 * so adjacent fields are not always one apart; each is a compile-time constant that the compiler
 * copies into callers.
 */
package com.huawei.mirror.skin.report.impl;

public final class R$plurals {
    public static final int album_delet_dialog_many = 0x7f110000;

    public static final int feedback_sdk_already_select = 0x7f110002;

    public static final int feedback_sdk_problem_question_info_update = 0x7f110003;

    public static final int had_selected_count = 0x7f110005;

    public static final int mtrl_badge_content_description = 0x7f110007;

    public static final int page_progress = 0x7f110008;

    public static final int skin_report_count_new = 0x7f11000a;

    public static final int total_page = 0x7f11000b;

    private R$plurals() {
    }
}
