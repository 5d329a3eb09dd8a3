/*
 * Holds integer IDs for integer resources under the 0x7f0c prefix. A field holds the resource's ID
 * and not its value, so a caller must resolve it through the Android resource APIs to get the
 * number itself. Fields are sorted by name as text, and the low part grows from 0x00 to 0x41 with
 * no gaps. As compile-time constants the IDs are inlined into the code that reads them.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$integer {
  /**
   * The field stores the resource ID, here 0x7f0c0000, and not the configured duration, so
   * arithmetic on it gives nothing useful.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0c0000;

  public static final int abc_config_activityShortDur = 0x7f0c0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0c0002;

  public static final int bottom_sheet_slide_duration = 0x7f0c0003;

  public static final int cancel_button_image_alpha = 0x7f0c0004;

  public static final int config_tooltipAnimTime = 0x7f0c0005;

  public static final int design_snackbar_text_max_lines = 0x7f0c0006;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0c0007;

  public static final int emui_device_type = 0x7f0c0008;

  public static final int hide_password_duration = 0x7f0c0009;

  public static final int hwanimations_hover_animation_duration = 0x7f0c000a;

  public static final int hwbutton_max_line_square = 0x7f0c000b;

  public static final int hwbutton_single_line = 0x7f0c000c;

  public static final int hwcheckbox_animation_duration = 0x7f0c000d;

  public static final int hwcheckbox_inner_animation_duration = 0x7f0c000e;

  public static final int hwprogressbar_background_ring_alpha = 0x7f0c000f;

  public static final int hwprogressbar_comet_range_degrees = 0x7f0c0010;

  public static final int hwprogressbar_comet_tail_count = 0x7f0c0011;

  public static final int hwprogressbar_duration = 0x7f0c0012;

  public static final int hwprogressbar_ring_alpha = 0x7f0c0013;

  public static final int hwsubtab_bg_blur_type = 0x7f0c0014;

  public static final int m3_btn_anim_delay_ms = 0x7f0c0015;

  public static final int m3_btn_anim_duration_ms = 0x7f0c0016;

  public static final int m3_card_anim_delay_ms = 0x7f0c0017;

  public static final int m3_card_anim_duration_ms = 0x7f0c0018;

  public static final int m3_chip_anim_duration = 0x7f0c0019;

  /**
   * Names sort as text, not as numbers, so _1000 (0x1b) comes right after _100 (0x1a) and before
   * _150 (0x1c).
   */
  public static final int m3_sys_motion_duration_100 = 0x7f0c001a;

  public static final int m3_sys_motion_duration_1000 = 0x7f0c001b;

  public static final int m3_sys_motion_duration_150 = 0x7f0c001c;

  public static final int m3_sys_motion_duration_200 = 0x7f0c001d;

  public static final int m3_sys_motion_duration_250 = 0x7f0c001e;

  public static final int m3_sys_motion_duration_300 = 0x7f0c001f;

  public static final int m3_sys_motion_duration_350 = 0x7f0c0020;

  public static final int m3_sys_motion_duration_400 = 0x7f0c0021;

  public static final int m3_sys_motion_duration_450 = 0x7f0c0022;

  /**
   * In the same way, _50 (0x23) sorts after _450 (0x22), because the character 5 comes after 4 and
   * before _500 (0x24).
   */
  public static final int m3_sys_motion_duration_50 = 0x7f0c0023;

  public static final int m3_sys_motion_duration_500 = 0x7f0c0024;

  public static final int m3_sys_motion_duration_550 = 0x7f0c0025;

  public static final int m3_sys_motion_duration_600 = 0x7f0c0026;

  public static final int m3_sys_motion_duration_700 = 0x7f0c0027;

  public static final int m3_sys_motion_duration_800 = 0x7f0c0028;

  public static final int m3_sys_motion_duration_900 = 0x7f0c0029;

  public static final int m3_sys_motion_path = 0x7f0c002a;

  public static final int material_motion_duration_long_1 = 0x7f0c002b;

  public static final int material_motion_duration_long_2 = 0x7f0c002c;

  public static final int material_motion_duration_medium_1 = 0x7f0c002d;

  public static final int material_motion_duration_medium_2 = 0x7f0c002e;

  public static final int material_motion_duration_short_1 = 0x7f0c002f;

  public static final int material_motion_duration_short_2 = 0x7f0c0030;

  public static final int material_motion_path = 0x7f0c0031;

  public static final int mtrl_badge_max_character_count = 0x7f0c0032;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0c0033;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0c0034;

  public static final int mtrl_calendar_header_orientation = 0x7f0c0035;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0c0036;

  public static final int mtrl_calendar_year_selector_span = 0x7f0c0037;

  public static final int mtrl_card_anim_delay_ms = 0x7f0c0038;

  public static final int mtrl_card_anim_duration_ms = 0x7f0c0039;

  public static final int mtrl_chip_anim_duration = 0x7f0c003a;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0c003b;

  /**
   * The three mtrl_view_ IDs, 0x3c to 0x3e, are resource handles and not View visibility
   * constants, so they must be resolved before any use as a visibility value.
   */
  public static final int mtrl_view_gone = 0x7f0c003c;

  public static final int mtrl_view_invisible = 0x7f0c003d;

  public static final int mtrl_view_visible = 0x7f0c003e;

  public static final int show_password_duration = 0x7f0c003f;

  public static final int status_bar_notification_info_maxnum = 0x7f0c0040;

  public static final int text_font_weight = 0x7f0c0041;

  /**
   * Blocks instantiation, since the class only groups static constants.
   */
  private R$integer() {
  }
}
