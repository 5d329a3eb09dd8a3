package com.huawei.mirror.skin.report.impl;

/**
 * R
 *
 */
public final class R {
    private R() {
    }

    /**
     * anim
     *
     */
    public static final class anim {
        /**
         * abc_fade_in
         */
        public static final int abc_fade_in = 2130771968;

        /**
         * abc_fade_out
         */
        public static final int abc_fade_out = 2130771969;

        /**
         * abc_grow_fade_in_from_bottom
         */
        public static final int abc_grow_fade_in_from_bottom = 2130771970;

        /**
         * abc_popup_enter
         */
        public static final int abc_popup_enter = 2130771971;

        /**
         * abc_popup_exit
         */
        public static final int abc_popup_exit = 2130771972;

        /**
         * abc_shrink_fade_out_from_bottom
         */
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;

        /**
         * abc_slide_in_bottom
         */
        public static final int abc_slide_in_bottom = 2130771974;

        /**
         * abc_slide_in_top
         */
        public static final int abc_slide_in_top = 2130771975;

        /**
         * abc_slide_out_bottom
         */
        public static final int abc_slide_out_bottom = 2130771976;

        /**
         * abc_slide_out_top
         */
        public static final int abc_slide_out_top = 2130771977;

        /**
         * abc_tooltip_enter
         */
        public static final int abc_tooltip_enter = 2130771978;

        /**
         * abc_tooltip_exit
         */
        public static final int abc_tooltip_exit = 2130771979;

        /**
         * activity_close
         */
        public static final int activity_close = 2130771980;

        /**
         * activity_open
         */
        public static final int activity_open = 2130771981;

        /**
         * anim_activity_fade_in
         */
        public static final int anim_activity_fade_in = 2130771984;

        /**
         * anim_activity_fade_out
         */
        public static final int anim_activity_fade_out = 2130771985;

        /**
         * btn_checkbox_to_checked_box_inner_merged_animation
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;

        /**
         * btn_checkbox_to_checked_box_outer_merged_animation
         */
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;

        /**
         * btn_checkbox_to_checked_icon_null_animation
         */
        public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;

        /**
         * btn_checkbox_to_unchecked_box_inner_merged_animation
         */
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;

        /**
         * btn_checkbox_to_unchecked_check_path_merged_animation
         */
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;

        /**
         * btn_checkbox_to_unchecked_icon_null_animation
         */
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;

        /**
         * btn_radio_to_off_mtrl_dot_group_animation
         */
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;

        /**
         * btn_radio_to_off_mtrl_ring_outer_animation
         */
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;

        /**
         * btn_radio_to_off_mtrl_ring_outer_path_animation
         */
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;

        /**
         * btn_radio_to_on_mtrl_dot_group_animation
         */
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;

        /**
         * btn_radio_to_on_mtrl_ring_outer_animation
         */
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;

        /**
         * btn_radio_to_on_mtrl_ring_outer_path_animation
         */
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;

        /**
         * cubic_bezier_interpolator_activity_window_scale
         */
        public static final int cubic_bezier_interpolator_activity_window_scale = 2130771998;

        /**
         * design_bottom_sheet_slide_in
         */
        public static final int design_bottom_sheet_slide_in = 2130771999;

        /**
         * design_bottom_sheet_slide_out
         */
        public static final int design_bottom_sheet_slide_out = 2130772000;

        /**
         * design_snackbar_in
         */
        public static final int design_snackbar_in = 2130772001;

        /**
         * design_snackbar_out
         */
        public static final int design_snackbar_out = 2130772002;

        /**
         * dialog_enter
         */
        public static final int dialog_enter = 2130772003;

        /**
         * dialog_exit
         */
        public static final int dialog_exit = 2130772004;

        /**
         * fragment_fast_out_extra_slow_in
         */
        public static final int fragment_fast_out_extra_slow_in = 2130772007;

        /**
         * guide_pop_default_enter
         */
        public static final int guide_pop_default_enter = 2130772008;

        /**
         * guide_pop_default_exit
         */
        public static final int guide_pop_default_exit = 2130772009;

        /**
         * hwcheckbox_fast_out_slow_in
         */
        public static final int hwcheckbox_fast_out_slow_in = 2130772010;

        /**
         * mtrl_bottom_sheet_slide_in
         */
        public static final int mtrl_bottom_sheet_slide_in = 2130772011;

        /**
         * mtrl_bottom_sheet_slide_out
         */
        public static final int mtrl_bottom_sheet_slide_out = 2130772012;

        /**
         * mtrl_card_lowers_interpolator
         */
        public static final int mtrl_card_lowers_interpolator = 2130772013;

        /**
         * out_inner_fade_in
         */
        public static final int out_inner_fade_in = 2130772014;

        /**
         * out_inner_fade_out
         */
        public static final int out_inner_fade_out = 2130772015;

        /**
         * slide_bottom_in
         */
        public static final int slide_bottom_in = 2130772017;

        /**
         * slide_bottom_out
         */
        public static final int slide_bottom_out = 2130772018;

        /**
         * slide_left_in
         */
        public static final int slide_left_in = 2130772019;

        /**
         * slide_left_out
         */
        public static final int slide_left_out = 2130772020;

        /**
         * slide_right_in
         */
        public static final int slide_right_in = 2130772021;

        /**
         * slide_right_out
         */
        public static final int slide_right_out = 2130772022;

        private anim() {
        }
    }

    /**
     * animator
     *
     */
    public static final class animator {
        /**
         * design_appbar_state_list_animator
         */
        public static final int design_appbar_state_list_animator = 2130837504;

        /**
         * design_fab_hide_motion_spec
         */
        public static final int design_fab_hide_motion_spec = 2130837505;

        /**
         * design_fab_show_motion_spec
         */
        public static final int design_fab_show_motion_spec = 2130837506;

        /**
         * fragment_close_enter
         */
        public static final int fragment_close_enter = 2130837507;

        /**
         * fragment_close_exit
         */
        public static final int fragment_close_exit = 2130837508;

        /**
         * fragment_fade_enter
         */
        public static final int fragment_fade_enter = 2130837509;

        /**
         * fragment_fade_exit
         */
        public static final int fragment_fade_exit = 2130837510;

        /**
         * fragment_open_enter
         */
        public static final int fragment_open_enter = 2130837511;

        /**
         * fragment_open_exit
         */
        public static final int fragment_open_exit = 2130837512;

        /**
         * hwcheckbox_edge_anim_enter
         */
        public static final int hwcheckbox_edge_anim_enter = 2130837513;

        /**
         * hwcheckbox_edge_anim_exit
         */
        public static final int hwcheckbox_edge_anim_exit = 2130837514;

        /**
         * hwcheckbox_inner_anim_enter
         */
        public static final int hwcheckbox_inner_anim_enter = 2130837515;

        /**
         * hwcheckbox_inner_anim_exit
         */
        public static final int hwcheckbox_inner_anim_exit = 2130837516;

        /**
         * hwcheckbox_inner_bg_2_off
         */
        public static final int hwcheckbox_inner_bg_2_off = 2130837517;

        /**
         * hwcheckbox_inner_bg_2_on
         */
        public static final int hwcheckbox_inner_bg_2_on = 2130837518;

        /**
         * hwcheckbox_on_bg_path_enter
         */
        public static final int hwcheckbox_on_bg_path_enter = 2130837519;

        /**
         * hwcheckbox_on_bg_path_exit
         */
        public static final int hwcheckbox_on_bg_path_exit = 2130837520;

        /**
         * hwcheckbox_path_on_anim_exit
         */
        public static final int hwcheckbox_path_on_anim_exit = 2130837521;

        /**
         * linear_indeterminate_line1_head_interpolator
         */
        public static final int linear_indeterminate_line1_head_interpolator = 2130837522;

        /**
         * linear_indeterminate_line1_tail_interpolator
         */
        public static final int linear_indeterminate_line1_tail_interpolator = 2130837523;

        /**
         * linear_indeterminate_line2_head_interpolator
         */
        public static final int linear_indeterminate_line2_head_interpolator = 2130837524;

        /**
         * linear_indeterminate_line2_tail_interpolator
         */
        public static final int linear_indeterminate_line2_tail_interpolator = 2130837525;

        /**
         * m3_btn_elevated_btn_state_list_anim
         */
        public static final int m3_btn_elevated_btn_state_list_anim = 2130837526;

        /**
         * m3_btn_state_list_anim
         */
        public static final int m3_btn_state_list_anim = 2130837527;

        /**
         * m3_card_elevated_state_list_anim
         */
        public static final int m3_card_elevated_state_list_anim = 2130837528;

        /**
         * m3_card_state_list_anim
         */
        public static final int m3_card_state_list_anim = 2130837529;

        /**
         * m3_chip_state_list_anim
         */
        public static final int m3_chip_state_list_anim = 2130837530;

        /**
         * m3_elevated_chip_state_list_anim
         */
        public static final int m3_elevated_chip_state_list_anim = 2130837531;

        /**
         * mtrl_btn_state_list_anim
         */
        public static final int mtrl_btn_state_list_anim = 2130837532;

        /**
         * mtrl_btn_unelevated_state_list_anim
         */
        public static final int mtrl_btn_unelevated_state_list_anim = 2130837533;

        /**
         * mtrl_card_state_list_anim
         */
        public static final int mtrl_card_state_list_anim = 2130837534;

        /**
         * mtrl_chip_state_list_anim
         */
        public static final int mtrl_chip_state_list_anim = 2130837535;

        /**
         * mtrl_extended_fab_change_size_collapse_motion_spec
         */
        public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837536;

        /**
         * mtrl_extended_fab_change_size_expand_motion_spec
         */
        public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837537;

        /**
         * mtrl_extended_fab_hide_motion_spec
         */
        public static final int mtrl_extended_fab_hide_motion_spec = 2130837538;

        /**
         * mtrl_extended_fab_show_motion_spec
         */
        public static final int mtrl_extended_fab_show_motion_spec = 2130837539;

        /**
         * mtrl_extended_fab_state_list_animator
         */
        public static final int mtrl_extended_fab_state_list_animator = 2130837540;

        /**
         * mtrl_fab_hide_motion_spec
         */
        public static final int mtrl_fab_hide_motion_spec = 2130837541;

        /**
         * mtrl_fab_show_motion_spec
         */
        public static final int mtrl_fab_show_motion_spec = 2130837542;

        /**
         * mtrl_fab_transformation_sheet_collapse_spec
         */
        public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837543;

        /**
         * mtrl_fab_transformation_sheet_expand_spec
         */
        public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837544;

        private animator() {
        }
    }

    /**
     * array
     *
     */
    public static final class array {
        /**
         * auto_text_code_sizes
         */
        public static final int auto_text_code_sizes = 2130903040;

        /**
         * filter_event_id
         */
        public static final int filter_event_id = 2130903049;

        /**
         * huawei_module_network_services
         */
        public static final int huawei_module_network_services = 2130903052;

        /**
         * mime_type_list
         */
        public static final int mime_type_list = 2130903053;

        /**
         * networkkit_httpdns_anycastip_array
         */
        public static final int networkkit_httpdns_anycastip_array = 2130903054;

        /**
         * skin_tags_array
         */
        public static final int skin_tags_array = 2130903062;

        private array() {
        }
    }

    /**
     * bool
     *
     */
    public static final class bool {
        /**
         * abc_action_bar_embed_tabs
         */
        public static final int abc_action_bar_embed_tabs = 2131034112;

        /**
         * abc_config_actionMenuItemAllCaps
         */
        public static final int abc_config_actionMenuItemAllCaps = 2131034113;

        /**
         * emui_stroke_enable
         */
        public static final int emui_stroke_enable = 2131034114;

        /**
         * hwprogressBar_glowing_enabled
         */
        public static final int hwprogressBar_glowing_enabled = 2131034115;

        /**
         * mtrl_btn_textappearance_all_caps
         */
        public static final int mtrl_btn_textappearance_all_caps = 2131034116;

        private bool() {
        }
    }

    /**
     * font
     *
     */
    public static final class font {
        /**
         * roboto_medium
         */
        public static final int roboto_medium = 2131296256;

        /**
         * roboto_regular
         */
        public static final int roboto_regular = 2131296257;

        private font() {
        }
    }

    /**
     * fraction
     *
     */
    public static final class fraction {
        /**
         * hwprogressbar_comet_tail_alpha_transfer_factor
         */
        public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

        private fraction() {
        }
    }

    /**
     * integer
     *
     */
    public static final class integer {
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

        private integer() {
        }
    }

    /**
     * interpolator
     *
     */
    public static final class interpolator {
        /**
         * btn_checkbox_checked_mtrl_animation_interpolator_0
         */
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;

        /**
         * btn_checkbox_checked_mtrl_animation_interpolator_1
         */
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;

        /**
         * btn_checkbox_unchecked_mtrl_animation_interpolator_0
         */
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;

        /**
         * btn_checkbox_unchecked_mtrl_animation_interpolator_1
         */
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;

        /**
         * btn_radio_to_off_mtrl_animation_interpolator_0
         */
        public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;

        /**
         * btn_radio_to_on_mtrl_animation_interpolator_0
         */
        public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;

        /**
         * cubic_bezier_interpolator_type_20_80
         */
        public static final int cubic_bezier_interpolator_type_20_80 = 2131558406;

        /**
         * cubic_bezier_interpolator_type_20_90
         */
        public static final int cubic_bezier_interpolator_type_20_90 = 2131558407;

        /**
         * cubic_bezier_interpolator_type_33_33
         */
        public static final int cubic_bezier_interpolator_type_33_33 = 2131558408;

        /**
         * cubic_bezier_interpolator_type_80_05
         */
        public static final int cubic_bezier_interpolator_type_80_05 = 2131558409;

        /**
         * cubic_bezier_interpolator_type_onshot_bounce
         */
        public static final int cubic_bezier_interpolator_type_onshot_bounce = 2131558410;

        /**
         * fast_out_slow_in
         */
        public static final int fast_out_slow_in = 2131558411;

        /**
         * mtrl_fast_out_linear_in
         */
        public static final int mtrl_fast_out_linear_in = 2131558412;

        /**
         * mtrl_fast_out_slow_in
         */
        public static final int mtrl_fast_out_slow_in = 2131558413;

        /**
         * mtrl_linear
         */
        public static final int mtrl_linear = 2131558414;

        /**
         * mtrl_linear_out_slow_in
         */
        public static final int mtrl_linear_out_slow_in = 2131558415;

        private interpolator() {
        }
    }

}
