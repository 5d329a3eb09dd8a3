package com.huawei.mirror.skin.report.api;

/**
 * Final with a private constructor, so the constants are its whole interface.
 */
public final class R$animator {
    private R$animator() {
    }

    /**
     * Like every field here it is an id, not an Animator; each loadAnimator call returns a new
     * Animator instance, so code that starts and later cancels an animation must keep the returned
     * object rather than load again by id.
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    public static final int design_fab_hide_motion_spec = 2130837505;

    public static final int design_fab_show_motion_spec = 2130837506;

    public static final int fragment_close_enter = 2130837507;

    public static final int fragment_close_exit = 2130837508;

    public static final int fragment_fade_enter = 2130837509;

    public static final int fragment_fade_exit = 2130837510;

    /**
     * The fragment_ ids come in enter and exit pairs, the shape
     * FragmentTransaction.setCustomAnimations(enter, exit) takes.
     */
    public static final int fragment_open_enter = 2130837511;

    public static final int fragment_open_exit = 2130837512;

    public static final int hwcheckbox_edge_anim_enter = 2130837513;

    public static final int hwcheckbox_edge_anim_exit = 2130837514;

    public static final int hwcheckbox_inner_anim_enter = 2130837515;

    public static final int hwcheckbox_inner_anim_exit = 2130837516;

    public static final int hwcheckbox_inner_bg_2_off = 2130837517;

    public static final int hwcheckbox_inner_bg_2_on = 2130837518;

    public static final int hwcheckbox_on_bg_path_enter = 2130837519;

    public static final int hwcheckbox_on_bg_path_exit = 2130837520;

    public static final int hwcheckbox_path_on_anim_exit = 2130837521;

    public static final int linear_indeterminate_line1_head_interpolator = 2130837522;

    public static final int linear_indeterminate_line1_tail_interpolator = 2130837523;

    public static final int linear_indeterminate_line2_head_interpolator = 2130837524;

    public static final int linear_indeterminate_line2_tail_interpolator = 2130837525;

    public static final int m3_btn_elevated_btn_state_list_anim = 2130837526;

    public static final int m3_btn_state_list_anim = 2130837527;

    public static final int m3_card_elevated_state_list_anim = 2130837528;

    public static final int m3_card_state_list_anim = 2130837529;

    public static final int m3_chip_state_list_anim = 2130837530;

    public static final int m3_elevated_chip_state_list_anim = 2130837531;

    public static final int mtrl_btn_state_list_anim = 2130837532;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837533;

    public static final int mtrl_card_state_list_anim = 2130837534;

    public static final int mtrl_chip_state_list_anim = 2130837535;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837536;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837537;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837538;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837539;

    public static final int mtrl_extended_fab_state_list_animator = 2130837540;

    public static final int mtrl_fab_hide_motion_spec = 2130837541;

    public static final int mtrl_fab_show_motion_spec = 2130837542;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837543;

    /**
     * Highest id here; it is 40 above the first, matching the 41 constants in the class, so no
     * number in the range is skipped.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837544;
}
