/*
 * Holds 66 integer resource identifiers as public compile-time constants, numbered without gaps
 * from 2131492864 to 2131492929 in the order the fields are listed. Each field stores the
 * identifier of a resource, not the integer its name suggests: m3_sys_motion_duration_100 holds
 * 2131492890, not 100. The listing follows character-by-character name order, which is why
 * m3_sys_motion_duration_1000 (2131492891) sits between _100 (2131492890) and _150 (2131492892),
 * and _50 (2131492899) comes after _450 (2131492898). Because the fields are static final int
 * literals, javac inlines them into reading classes, which must be recompiled to see any changed
 * number.
 */
package com.huawei.mirror.uvdetect.api;

/**
 * integer资源索引类
 *
 */
public final class R$integer {
    /**
     * Private so the class is never instantiated. To obtain the stored integer, pass the field to
     * a resource lookup. Used directly as a count, duration or visibility value, a field gives a
     * number above two billion; mtrl_view_visible, for example, is 2131492926.
     */
    private R$integer() {
    }

    /**
     * abc_config_activityDefaultDur
     */
    public static final int abc_config_activityDefaultDur = 2131492864;

    /**
     * abc_config_activityShortDur
     */
    public static final int abc_config_activityShortDur = 2131492865;

    /**
     * app_bar_elevation_anim_duration
     */
    public static final int app_bar_elevation_anim_duration = 2131492866;

    /**
     * bottom_sheet_slide_duration
     */
    public static final int bottom_sheet_slide_duration = 2131492867;

    /**
     * cancel_button_image_alpha
     */
    public static final int cancel_button_image_alpha = 2131492868;

    /**
     * config_tooltipAnimTime
     */
    public static final int config_tooltipAnimTime = 2131492869;

    /**
     * design_snackbar_text_max_lines
     */
    public static final int design_snackbar_text_max_lines = 2131492870;

    /**
     * design_tab_indicator_anim_duration_ms
     */
    public static final int design_tab_indicator_anim_duration_ms = 2131492871;

    /**
     * emui_device_type
     */
    public static final int emui_device_type = 2131492872;

    /**
     * hide_password_duration
     */
    public static final int hide_password_duration = 2131492873;

    /**
     * hwanimations_hover_animation_duration
     */
    public static final int hwanimations_hover_animation_duration = 2131492874;

    /**
     * hwbutton_max_line_square
     */
    public static final int hwbutton_max_line_square = 2131492875;

    /**
     * hwbutton_single_line
     */
    public static final int hwbutton_single_line = 2131492876;

    /**
     * hwcheckbox_animation_duration
     */
    public static final int hwcheckbox_animation_duration = 2131492877;

    /**
     * hwcheckbox_inner_animation_duration
     */
    public static final int hwcheckbox_inner_animation_duration = 2131492878;

    /**
     * hwprogressbar_background_ring_alpha
     */
    public static final int hwprogressbar_background_ring_alpha = 2131492879;

    /**
     * hwprogressbar_comet_range_degrees
     */
    public static final int hwprogressbar_comet_range_degrees = 2131492880;

    /**
     * hwprogressbar_comet_tail_count
     */
    public static final int hwprogressbar_comet_tail_count = 2131492881;

    /**
     * hwprogressbar_duration
     */
    public static final int hwprogressbar_duration = 2131492882;

    /**
     * hwprogressbar_ring_alpha
     */
    public static final int hwprogressbar_ring_alpha = 2131492883;

    /**
     * hwsubtab_bg_blur_type
     */
    public static final int hwsubtab_bg_blur_type = 2131492884;

    /**
     * m3_btn_anim_delay_ms
     */
    public static final int m3_btn_anim_delay_ms = 2131492885;

    /**
     * m3_btn_anim_duration_ms
     */
    public static final int m3_btn_anim_duration_ms = 2131492886;

    /**
     * m3_card_anim_delay_ms
     */
    public static final int m3_card_anim_delay_ms = 2131492887;

    /**
     * m3_card_anim_duration_ms
     */
    public static final int m3_card_anim_duration_ms = 2131492888;

    /**
     * m3_chip_anim_duration
     */
    public static final int m3_chip_anim_duration = 2131492889;

    /**
     * m3_sys_motion_duration_100
     */
    public static final int m3_sys_motion_duration_100 = 2131492890;

    /**
     * m3_sys_motion_duration_1000
     */
    public static final int m3_sys_motion_duration_1000 = 2131492891;

    /**
     * m3_sys_motion_duration_150
     */
    public static final int m3_sys_motion_duration_150 = 2131492892;

    /**
     * m3_sys_motion_duration_200
     */
    public static final int m3_sys_motion_duration_200 = 2131492893;

    /**
     * m3_sys_motion_duration_250
     */
    public static final int m3_sys_motion_duration_250 = 2131492894;

    /**
     * m3_sys_motion_duration_300
     */
    public static final int m3_sys_motion_duration_300 = 2131492895;

    /**
     * m3_sys_motion_duration_350
     */
    public static final int m3_sys_motion_duration_350 = 2131492896;

    /**
     * m3_sys_motion_duration_400
     */
    public static final int m3_sys_motion_duration_400 = 2131492897;

    /**
     * m3_sys_motion_duration_450
     */
    public static final int m3_sys_motion_duration_450 = 2131492898;

    /**
     * m3_sys_motion_duration_50
     */
    public static final int m3_sys_motion_duration_50 = 2131492899;

    /**
     * m3_sys_motion_duration_500
     */
    public static final int m3_sys_motion_duration_500 = 2131492900;

    /**
     * m3_sys_motion_duration_550
     */
    public static final int m3_sys_motion_duration_550 = 2131492901;

    /**
     * m3_sys_motion_duration_600
     */
    public static final int m3_sys_motion_duration_600 = 2131492902;

    /**
     * m3_sys_motion_duration_700
     */
    public static final int m3_sys_motion_duration_700 = 2131492903;

    /**
     * m3_sys_motion_duration_800
     */
    public static final int m3_sys_motion_duration_800 = 2131492904;

    /**
     * m3_sys_motion_duration_900
     */
    public static final int m3_sys_motion_duration_900 = 2131492905;

    /**
     * m3_sys_motion_path
     */
    public static final int m3_sys_motion_path = 2131492906;

    /**
     * material_motion_duration_long_1
     */
    public static final int material_motion_duration_long_1 = 2131492907;

    /**
     * material_motion_duration_long_2
     */
    public static final int material_motion_duration_long_2 = 2131492908;

    /**
     * material_motion_duration_medium_1
     */
    public static final int material_motion_duration_medium_1 = 2131492909;

    /**
     * material_motion_duration_medium_2
     */
    public static final int material_motion_duration_medium_2 = 2131492910;

    /**
     * material_motion_duration_short_1
     */
    public static final int material_motion_duration_short_1 = 2131492911;

    /**
     * material_motion_duration_short_2
     */
    public static final int material_motion_duration_short_2 = 2131492912;

    /**
     * material_motion_path
     */
    public static final int material_motion_path = 2131492913;

    /**
     * mtrl_badge_max_character_count
     */
    public static final int mtrl_badge_max_character_count = 2131492914;

    /**
     * mtrl_btn_anim_delay_ms
     */
    public static final int mtrl_btn_anim_delay_ms = 2131492915;

    /**
     * mtrl_btn_anim_duration_ms
     */
    public static final int mtrl_btn_anim_duration_ms = 2131492916;

    /**
     * mtrl_calendar_header_orientation
     */
    public static final int mtrl_calendar_header_orientation = 2131492917;

    /**
     * mtrl_calendar_selection_text_lines
     */
    public static final int mtrl_calendar_selection_text_lines = 2131492918;

    /**
     * mtrl_calendar_year_selector_span
     */
    public static final int mtrl_calendar_year_selector_span = 2131492919;

    /**
     * mtrl_card_anim_delay_ms
     */
    public static final int mtrl_card_anim_delay_ms = 2131492920;

    /**
     * mtrl_card_anim_duration_ms
     */
    public static final int mtrl_card_anim_duration_ms = 2131492921;

    /**
     * mtrl_chip_anim_duration
     */
    public static final int mtrl_chip_anim_duration = 2131492922;

    /**
     * mtrl_tab_indicator_anim_duration_ms
     */
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492923;

    /**
     * mtrl_view_gone
     */
    public static final int mtrl_view_gone = 2131492924;

    /**
     * mtrl_view_invisible
     */
    public static final int mtrl_view_invisible = 2131492925;

    /**
     * mtrl_view_visible
     */
    public static final int mtrl_view_visible = 2131492926;

    /**
     * show_password_duration
     */
    public static final int show_password_duration = 2131492927;

    /**
     * status_bar_notification_info_maxnum
     */
    public static final int status_bar_notification_info_maxnum = 2131492928;

    /**
     * text_font_weight
     */
    public static final int text_font_weight = 2131492929;
}
