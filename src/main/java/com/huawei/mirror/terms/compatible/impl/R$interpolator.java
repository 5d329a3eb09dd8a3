/*
 * Holds one public static final int per named interpolator resource, for code to pass to resource
 * lookups. The values share the 0x7f0d high half, and the low halves run from 0x0000 to 0x000f
 * without gaps, in alphabetical order of the names.
 */
package com.huawei.mirror.terms.compatible.impl;

/** Exposes resource id list. */
public final class R$interpolator {

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0000;
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0001;
  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0002;
  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0003;
  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0004;
  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0005;
  /**
   * Digits in these names are sorted as text, so type_20_80 comes before type_20_90, which comes
   * before type_33_33.
   */
  public static final int cubic_bezier_interpolator_type_20_80 = 0x7f0d0006;
  public static final int cubic_bezier_interpolator_type_20_90 = 0x7f0d0007;
  public static final int cubic_bezier_interpolator_type_33_33 = 0x7f0d0008;
  public static final int cubic_bezier_interpolator_type_80_05 = 0x7f0d0009;
  public static final int cubic_bezier_interpolator_type_onshot_bounce = 0x7f0d000a;
  public static final int fast_out_slow_in = 0x7f0d000b;
  public static final int mtrl_fast_out_linear_in = 0x7f0d000c;
  public static final int mtrl_fast_out_slow_in = 0x7f0d000d;
  public static final int mtrl_linear = 0x7f0d000e;
  public static final int mtrl_linear_out_slow_in = 0x7f0d000f;

  /**
   * The private constructor stops instances from being created, leaving only the static ids.
   */
  private R$interpolator() {}
}
