package com.huawei.motion;

/**
 * R$anim
 */
public final class R$anim {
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
     * R$anim Construct function
     */
    private R$anim() {
    }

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
}
