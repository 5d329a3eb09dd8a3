/*
 * Maps integer resource names to IDs under type byte 0x0C. Each field is only a lookup key; the
 * number a caller actually uses comes from Resources.getInteger with that key, so the digits in a
 * name are not the value. Entry indices run without gaps from 0x0000 to 0x0041, in the string
 * order of the names.
 */
package com.huawei.mirror.app;

public final class R$integer {
    /**
     * The field holds 0x7F0C0000, which is 2131492864 in decimal and is not a duration; calling
     * getInteger with it yields the configured value.
     */
    public static final int abc_config_activityDefaultDur = 0x7F0C0000;
    public static final int abc_config_activityShortDur = 0x7F0C0001;
    public static final int app_bar_elevation_anim_duration = 0x7F0C0002;
    public static final int bottom_sheet_slide_duration = 0x7F0C0003;
    public static final int cancel_button_image_alpha = 0x7F0C0004;
    public static final int config_tooltipAnimTime = 0x7F0C0005;
    public static final int design_snackbar_text_max_lines = 0x7F0C0006;
    public static final int design_tab_indicator_anim_duration_ms = 0x7F0C0007;
    /**
     * emui_device_type is read through getInteger like the other entries; the ID carries no device
     * information itself.
     */
    public static final int emui_device_type = 0x7F0C0008;
    public static final int hide_password_duration = 0x7F0C0009;
    public static final int hwanimations_hover_animation_duration = 0x7F0C000A;
    public static final int hwbutton_max_line_square = 0x7F0C000B;
    public static final int hwbutton_single_line = 0x7F0C000C;
    public static final int hwcheckbox_animation_duration = 0x7F0C000D;
    public static final int hwcheckbox_inner_animation_duration = 0x7F0C000E;
    public static final int hwprogressbar_background_ring_alpha = 0x7F0C000F;
    public static final int hwprogressbar_comet_range_degrees = 0x7F0C0010;
    public static final int hwprogressbar_comet_tail_count = 0x7F0C0011;
    public static final int hwprogressbar_duration = 0x7F0C0012;
    public static final int hwprogressbar_ring_alpha = 0x7F0C0013;
    public static final int hwsubtab_bg_blur_type = 0x7F0C0014;
    public static final int m3_btn_anim_delay_ms = 0x7F0C0015;
    public static final int m3_btn_anim_duration_ms = 0x7F0C0016;
    public static final int m3_card_anim_delay_ms = 0x7F0C0017;
    public static final int m3_card_anim_duration_ms = 0x7F0C0018;
    public static final int m3_chip_anim_duration = 0x7F0C0019;
    /**
     * The order is by string, not by number: m3_sys_motion_duration_1000 gets 0x7F0C001B right
     * after _100 at 0x7F0C001A, and _50 lands at 0x7F0C0023 between _450 and _500. Compare these
     * IDs only for equality, never to rank durations.
     */
    public static final int m3_sys_motion_duration_100 = 0x7F0C001A;
    public static final int m3_sys_motion_duration_1000 = 0x7F0C001B;
    public static final int m3_sys_motion_duration_150 = 0x7F0C001C;
    public static final int m3_sys_motion_duration_200 = 0x7F0C001D;
    public static final int m3_sys_motion_duration_250 = 0x7F0C001E;
    public static final int m3_sys_motion_duration_300 = 0x7F0C001F;
    public static final int m3_sys_motion_duration_350 = 0x7F0C0020;
    public static final int m3_sys_motion_duration_400 = 0x7F0C0021;
    public static final int m3_sys_motion_duration_450 = 0x7F0C0022;
    public static final int m3_sys_motion_duration_50 = 0x7F0C0023;
    public static final int m3_sys_motion_duration_500 = 0x7F0C0024;
    public static final int m3_sys_motion_duration_550 = 0x7F0C0025;
    public static final int m3_sys_motion_duration_600 = 0x7F0C0026;
    public static final int m3_sys_motion_duration_700 = 0x7F0C0027;
    public static final int m3_sys_motion_duration_800 = 0x7F0C0028;
    public static final int m3_sys_motion_duration_900 = 0x7F0C0029;
    /**
     * m3_sys_motion_path and material_motion_path share the integer type with the durations, so
     * nothing in the ID separates a duration from any other integer setting.
     */
    public static final int m3_sys_motion_path = 0x7F0C002A;
    public static final int material_motion_duration_long_1 = 0x7F0C002B;
    public static final int material_motion_duration_long_2 = 0x7F0C002C;
    public static final int material_motion_duration_medium_1 = 0x7F0C002D;
    public static final int material_motion_duration_medium_2 = 0x7F0C002E;
    public static final int material_motion_duration_short_1 = 0x7F0C002F;
    public static final int material_motion_duration_short_2 = 0x7F0C0030;
    public static final int material_motion_path = 0x7F0C0031;
    public static final int mtrl_badge_max_character_count = 0x7F0C0032;
    public static final int mtrl_btn_anim_delay_ms = 0x7F0C0033;
    public static final int mtrl_btn_anim_duration_ms = 0x7F0C0034;
    public static final int mtrl_calendar_header_orientation = 0x7F0C0035;
    public static final int mtrl_calendar_selection_text_lines = 0x7F0C0036;
    public static final int mtrl_calendar_year_selector_span = 0x7F0C0037;
    public static final int mtrl_card_anim_delay_ms = 0x7F0C0038;
    public static final int mtrl_card_anim_duration_ms = 0x7F0C0039;
    public static final int mtrl_chip_anim_duration = 0x7F0C003A;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7F0C003B;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are IDs of integer resources, not
     * the View.GONE, View.INVISIBLE and View.VISIBLE values; resolve them with getInteger before
     * passing them to setVisibility.
     */
    public static final int mtrl_view_gone = 0x7F0C003C;
    public static final int mtrl_view_invisible = 0x7F0C003D;
    public static final int mtrl_view_visible = 0x7F0C003E;
    public static final int show_password_duration = 0x7F0C003F;
    public static final int status_bar_notification_info_maxnum = 0x7F0C0040;
    public static final int text_font_weight = 0x7F0C0041;

    /**
     * The private constructor means the class exists only for its static fields.
     */
    private R$integer() {
    }
}
