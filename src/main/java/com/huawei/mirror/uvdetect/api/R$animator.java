/*
 * Holds the integer identifiers of the animator resources as public compile-time constants, one
 * field per resource name. Its 41 fields run without gaps from 2130837504 for
 * design_appbar_state_list_animator to 2130837544 for mtrl_fab_transformation_sheet_expand_spec,
 * each one greater than the field listed before it. Every value here is above the highest anim
 * value, 2130772022, so no animator field shares a number with an anim field. As static final int
 * literals they are inlined into every class that reads them, and a changed number only reaches
 * callers once they are recompiled.
 */
package com.huawei.mirror.uvdetect.api;

/**
 * animator资源索引类
 *
 */
public final class R$animator {
    /**
     * Private so the class is never instantiated; it exists only to group the static fields. The
     * numbers here happen to be contiguous, but a value says nothing about which resource its
     * neighbour names, so refer to each resource by its own field rather than by arithmetic such
     * as fragment_open_enter + 1.
     */
    private R$animator() {
    }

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
}
