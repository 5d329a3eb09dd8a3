/*
 * Holds integer IDs for animation resources, one public static final int each, which code passes
 * to the Android resource APIs in place of file names. The class has no state or behaviour beyond
 * these constants. Every value here starts with 0x7f01, and the low bits grow as the names go in
 * alphabetical order. The fields are compile-time constants, so javac copies their values into
 * each class that reads them, and a changed value only reaches those classes once they are
 * recompiled.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$anim {
  /**
   * Each ID is unique within this class, and callers should compare IDs only for equality, never
   * by size.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int activity_close = 0x7f01000c;

  public static final int activity_open = 0x7f01000d;

  /**
   * The low part jumps from 0x0d on activity_open to 0x10 here, so neighbouring fields are not
   * always one apart, and no ID should be worked out by adding an offset to another.
   */
  public static final int anim_activity_fade_in = 0x7f010010;

  public static final int anim_activity_fade_out = 0x7f010011;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010012;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010013;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010014;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010015;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010017;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010018;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010019;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001a;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001b;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001c;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001d;

  public static final int cubic_bezier_interpolator_activity_window_scale = 0x7f01001e;

  public static final int design_bottom_sheet_slide_in = 0x7f01001f;

  public static final int design_bottom_sheet_slide_out = 0x7f010020;

  public static final int design_snackbar_in = 0x7f010021;

  public static final int design_snackbar_out = 0x7f010022;

  public static final int dialog_enter = 0x7f010023;

  public static final int dialog_exit = 0x7f010024;

  /**
   * The low part jumps again, from 0x24 on dialog_exit to 0x27 here, so the IDs do not line up
   * with field positions.
   */
  public static final int fragment_fast_out_extra_slow_in = 0x7f010027;

  public static final int guide_pop_default_enter = 0x7f010028;

  public static final int guide_pop_default_exit = 0x7f010029;

  public static final int hwcheckbox_fast_out_slow_in = 0x7f01002a;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01002b;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f01002c;

  public static final int mtrl_card_lowers_interpolator = 0x7f01002d;

  public static final int out_inner_fade_in = 0x7f01002e;

  public static final int out_inner_fade_out = 0x7f01002f;

  public static final int slide_bottom_in = 0x7f010031;

  public static final int slide_bottom_out = 0x7f010032;

  public static final int slide_left_in = 0x7f010033;

  public static final int slide_left_out = 0x7f010034;

  public static final int slide_right_in = 0x7f010035;

  public static final int slide_right_out = 0x7f010036;

  /**
   * A private constructor blocks instantiation, so the class acts only as a namespace for its
   * constants.
   */
  private R$anim() {
  }
}
