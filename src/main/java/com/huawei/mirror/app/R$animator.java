/*
 * Gives each property-animator resource a fixed integer ID under type byte 0x02, for use with
 * AnimatorInflater.loadAnimator or AnimatorInflater.loadStateListAnimator. The low 16 bits are an
 * entry index assigned in the string order of the names, from design_appbar_state_list_animator at
 * 0x7F020000 to mtrl_fab_transformation_sheet_expand_spec at 0x7F020028. The constants are
 * compile-time values, so any change here reaches callers only after they are recompiled.
 */
package com.huawei.mirror.app;

public final class R$animator {
    public static final int design_appbar_state_list_animator = 0x7F020000;
    public static final int design_fab_hide_motion_spec = 0x7F020001;
    public static final int design_fab_show_motion_spec = 0x7F020002;
    public static final int fragment_close_enter = 0x7F020003;
    public static final int fragment_close_exit = 0x7F020004;
    public static final int fragment_fade_enter = 0x7F020005;
    public static final int fragment_fade_exit = 0x7F020006;
    public static final int fragment_open_enter = 0x7F020007;
    public static final int fragment_open_exit = 0x7F020008;
    public static final int hwcheckbox_edge_anim_enter = 0x7F020009;
    public static final int hwcheckbox_edge_anim_exit = 0x7F02000A;
    public static final int hwcheckbox_inner_anim_enter = 0x7F02000B;
    public static final int hwcheckbox_inner_anim_exit = 0x7F02000C;
    public static final int hwcheckbox_inner_bg_2_off = 0x7F02000D;
    public static final int hwcheckbox_inner_bg_2_on = 0x7F02000E;
    public static final int hwcheckbox_on_bg_path_enter = 0x7F02000F;
    public static final int hwcheckbox_on_bg_path_exit = 0x7F020010;
    public static final int hwcheckbox_path_on_anim_exit = 0x7F020011;
    /**
     * The four linear_indeterminate entries are filed under animator even though they are named as
     * interpolators, so they resolve through R$animator and not R$interpolator.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7F020012;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7F020013;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7F020014;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7F020015;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7F020016;
    public static final int m3_btn_state_list_anim = 0x7F020017;
    public static final int m3_card_elevated_state_list_anim = 0x7F020018;
    public static final int m3_card_state_list_anim = 0x7F020019;
    public static final int m3_chip_state_list_anim = 0x7F02001A;
    public static final int m3_elevated_chip_state_list_anim = 0x7F02001B;
    public static final int mtrl_btn_state_list_anim = 0x7F02001C;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7F02001D;
    public static final int mtrl_card_state_list_anim = 0x7F02001E;
    public static final int mtrl_chip_state_list_anim = 0x7F02001F;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7F020020;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7F020021;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7F020022;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7F020023;
    public static final int mtrl_extended_fab_state_list_animator = 0x7F020024;
    /**
     * mtrl_fab_hide_motion_spec (0x7F020025) and design_fab_hide_motion_spec (0x7F020001) are
     * distinct IDs for distinct resources, even though their names differ only in prefix.
     */
    public static final int mtrl_fab_hide_motion_spec = 0x7F020025;
    public static final int mtrl_fab_show_motion_spec = 0x7F020026;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7F020027;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7F020028;

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private R$animator() {
    }
}
