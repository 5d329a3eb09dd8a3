/*
 * Holds 66 int identifiers for integer resources, consecutive from 2131492864 to 2131492929 in
 * alphabetical order of name, on a final class whose private constructor blocks instances. Each
 * field only identifies where an integer is defined. The integer itself, such as a duration or a
 * line count, comes only from looking the identifier up, so arithmetic on these fields never
 * yields a duration.
 */
package com.huawei.mirror.common;

public final class R$integer {

    /**
     * abc_config_activityDefaultDur is 2131492864, the base of this range, and each later field is
     * one more, so design_snackbar_text_max_lines, six entries down, is 2131492870.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int bottom_sheet_slide_duration = 2131492867;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int config_tooltipAnimTime = 2131492869;
    public static final int design_snackbar_text_max_lines = 2131492870;
    public static final int design_tab_indicator_anim_duration_ms = 2131492871;
    public static final int emui_device_type = 2131492872;
    public static final int hide_password_duration = 2131492873;
    public static final int hwanimations_hover_animation_duration = 2131492874;
    /**
     * hwbutton_max_line_square and hwbutton_single_line hold the identifiers 2131492875 and
     * 2131492876, not line counts.
     */
    public static final int hwbutton_max_line_square = 2131492875;
    public static final int hwbutton_single_line = 2131492876;
    public static final int hwcheckbox_animation_duration = 2131492877;
    public static final int hwcheckbox_inner_animation_duration = 2131492878;
    public static final int hwprogressbar_background_ring_alpha = 2131492879;
    public static final int hwprogressbar_comet_range_degrees = 2131492880;
    public static final int hwprogressbar_comet_tail_count = 2131492881;
    public static final int hwprogressbar_duration = 2131492882;
    public static final int hwprogressbar_ring_alpha = 2131492883;
    public static final int hwsubtab_bg_blur_type = 2131492884;
    public static final int m3_btn_anim_delay_ms = 2131492885;
    public static final int m3_btn_anim_duration_ms = 2131492886;
    public static final int m3_card_anim_delay_ms = 2131492887;
    public static final int m3_card_anim_duration_ms = 2131492888;
    public static final int m3_chip_anim_duration = 2131492889;
    /**
     * The number in these names is text, not the value, and ordering is by character. So
     * m3_sys_motion_duration_1000 follows _100 and gets 2131492891, one more than _100's
     * 2131492890, while _50 lands later at 2131492899.
     */
    public static final int m3_sys_motion_duration_100 = 2131492890;
    public static final int m3_sys_motion_duration_1000 = 2131492891;
    public static final int m3_sys_motion_duration_150 = 2131492892;
    public static final int m3_sys_motion_duration_200 = 2131492893;
    public static final int m3_sys_motion_duration_250 = 2131492894;
    public static final int m3_sys_motion_duration_300 = 2131492895;
    public static final int m3_sys_motion_duration_350 = 2131492896;
    public static final int m3_sys_motion_duration_400 = 2131492897;
    public static final int m3_sys_motion_duration_450 = 2131492898;
    public static final int m3_sys_motion_duration_50 = 2131492899;
    public static final int m3_sys_motion_duration_500 = 2131492900;
    public static final int m3_sys_motion_duration_550 = 2131492901;
    public static final int m3_sys_motion_duration_600 = 2131492902;
    public static final int m3_sys_motion_duration_700 = 2131492903;
    public static final int m3_sys_motion_duration_800 = 2131492904;
    public static final int m3_sys_motion_duration_900 = 2131492905;
    public static final int m3_sys_motion_path = 2131492906;
    public static final int material_motion_duration_long_1 = 2131492907;
    public static final int material_motion_duration_long_2 = 2131492908;
    public static final int material_motion_duration_medium_1 = 2131492909;
    public static final int material_motion_duration_medium_2 = 2131492910;
    public static final int material_motion_duration_short_1 = 2131492911;
    public static final int material_motion_duration_short_2 = 2131492912;
    public static final int material_motion_path = 2131492913;
    public static final int mtrl_badge_max_character_count = 2131492914;
    public static final int mtrl_btn_anim_delay_ms = 2131492915;
    public static final int mtrl_btn_anim_duration_ms = 2131492916;
    public static final int mtrl_calendar_header_orientation = 2131492917;
    public static final int mtrl_calendar_selection_text_lines = 2131492918;
    public static final int mtrl_calendar_year_selector_span = 2131492919;
    public static final int mtrl_card_anim_delay_ms = 2131492920;
    public static final int mtrl_card_anim_duration_ms = 2131492921;
    public static final int mtrl_chip_anim_duration = 2131492922;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492923;
    /**
     * These three are identifiers like the rest, running 2131492924 to 2131492926, so a view
     * visibility must come from the integer each one identifies, not from the field.
     */
    public static final int mtrl_view_gone = 2131492924;
    public static final int mtrl_view_invisible = 2131492925;
    public static final int mtrl_view_visible = 2131492926;
    public static final int show_password_duration = 2131492927;
    public static final int status_bar_notification_info_maxnum = 2131492928;
    /**
     * text_font_weight closes the range at 2131492929, 65 above the first field, which matches 66
     * consecutive entries.
     */
    public static final int text_font_weight = 2131492929;

    /**
     * The private constructor leaves the class as a holder for static constants only.
     */
    private R$integer() {
    }
}
