/*
 * Holds integer IDs for animator resources, in the same form as the animation IDs but under the
 * 0x7f02 prefix. The fields are sorted by name, and their low parts run from 0x00 to 0x28 with no
 * gaps. Like all compile-time constants they are inlined into the classes that use them, so any
 * class that reads them must be rebuilt when a value changes. No code runs here, and nothing here
 * depends on call order or shared state.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$animator {
  /**
   * Fields are sorted by name, so design_ entries come before fragment_ entries, and the low part
   * grows by one at each step.
   */
  public static final int design_appbar_state_list_animator = 0x7f020000;

  public static final int design_fab_hide_motion_spec = 0x7f020001;

  public static final int design_fab_show_motion_spec = 0x7f020002;

  public static final int fragment_close_enter = 0x7f020003;

  public static final int fragment_close_exit = 0x7f020004;

  public static final int fragment_fade_enter = 0x7f020005;

  public static final int fragment_fade_exit = 0x7f020006;

  public static final int fragment_open_enter = 0x7f020007;

  public static final int fragment_open_exit = 0x7f020008;

  public static final int hwcheckbox_edge_anim_enter = 0x7f020009;

  public static final int hwcheckbox_edge_anim_exit = 0x7f02000a;

  public static final int hwcheckbox_inner_anim_enter = 0x7f02000b;

  public static final int hwcheckbox_inner_anim_exit = 0x7f02000c;

  public static final int hwcheckbox_inner_bg_2_off = 0x7f02000d;

  public static final int hwcheckbox_inner_bg_2_on = 0x7f02000e;

  public static final int hwcheckbox_on_bg_path_enter = 0x7f02000f;

  public static final int hwcheckbox_on_bg_path_exit = 0x7f020010;

  public static final int hwcheckbox_path_on_anim_exit = 0x7f020011;

  /**
   * The four linear_indeterminate_ entries take consecutive IDs, 0x12 to 0x15, because line1 sorts
   * before line2 and head before tail.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f020012;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020013;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f020014;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020015;

  public static final int m3_btn_elevated_btn_state_list_anim = 0x7f020016;

  public static final int m3_btn_state_list_anim = 0x7f020017;

  public static final int m3_card_elevated_state_list_anim = 0x7f020018;

  public static final int m3_card_state_list_anim = 0x7f020019;

  public static final int m3_chip_state_list_anim = 0x7f02001a;

  public static final int m3_elevated_chip_state_list_anim = 0x7f02001b;

  public static final int mtrl_btn_state_list_anim = 0x7f02001c;

  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02001d;

  public static final int mtrl_card_state_list_anim = 0x7f02001e;

  public static final int mtrl_chip_state_list_anim = 0x7f02001f;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020020;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020021;

  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020022;

  public static final int mtrl_extended_fab_show_motion_spec = 0x7f020023;

  public static final int mtrl_extended_fab_state_list_animator = 0x7f020024;

  public static final int mtrl_fab_hide_motion_spec = 0x7f020025;

  public static final int mtrl_fab_show_motion_spec = 0x7f020026;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020027;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020028;

  /**
   * Its only role is to stop instances from being made, since all members are static.
   */
  private R$animator() {
  }
}
