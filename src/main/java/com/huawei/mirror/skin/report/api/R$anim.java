/*
 * Holds int identifiers for animation resources as compile-time constants, to pass to platform
 * lookups such as AnimationUtils.loadAnimation(context, id) or
 * overridePendingTransition(enterAnim, exitAnim). Callers only read its static fields. Constant
 * names run in alphabetical order and the values rise with that order, from abc_fade_in at
 * 2130771968 to slide_right_out at 2130772022.
 */
package com.huawei.mirror.skin.report.api;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; the dollar
 * sign is an ordinary identifier character, so source refers to the class as R$anim.
 */
public final class R$anim {
    private R$anim() {
    }

    /**
     * Each value must equal the id the packaged resource table gives the resource of the same
     * name, or a lookup resolves another resource or throws Resources.NotFoundException. Because
     * these are static final ints set from literals, javac copies the number into every class that
     * reads it, so an edit here reaches those callers only after they are recompiled.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int activity_close = 2130771980;

    /**
     * Ids for a window transition go in as a pair to calls such as
     * overridePendingTransition(enterAnim, exitAnim), where passing 0 for either side means no
     * animation on that side.
     */
    public static final int activity_open = 2130771981;

    public static final int anim_activity_fade_in = 2130771984;

    public static final int anim_activity_fade_out = 2130771985;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;

    public static final int cubic_bezier_interpolator_activity_window_scale = 2130771998;

    public static final int design_bottom_sheet_slide_in = 2130771999;

    public static final int design_bottom_sheet_slide_out = 2130772000;

    public static final int design_snackbar_in = 2130772001;

    public static final int design_snackbar_out = 2130772002;

    public static final int dialog_enter = 2130772003;

    public static final int dialog_exit = 2130772004;

    public static final int fragment_fast_out_extra_slow_in = 2130772007;

    public static final int guide_pop_default_enter = 2130772008;

    public static final int guide_pop_default_exit = 2130772009;

    public static final int hwcheckbox_fast_out_slow_in = 2130772010;

    public static final int mtrl_bottom_sheet_slide_in = 2130772011;

    public static final int mtrl_bottom_sheet_slide_out = 2130772012;

    public static final int mtrl_card_lowers_interpolator = 2130772013;

    public static final int out_inner_fade_in = 2130772014;

    public static final int out_inner_fade_out = 2130772015;

    public static final int slide_bottom_in = 2130772017;

    public static final int slide_bottom_out = 2130772018;

    public static final int slide_left_in = 2130772019;

    public static final int slide_left_out = 2130772020;

    public static final int slide_right_in = 2130772021;

    /**
     * Highest value in this class; ids are looked up by number, not by name, so renaming a
     * constant alone changes nothing at run time.
     */
    public static final int slide_right_out = 2130772022;
}
