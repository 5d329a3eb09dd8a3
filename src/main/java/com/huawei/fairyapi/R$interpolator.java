/*
 * Holds IDs of interpolator resources under type byte 0x0c, with entries 0x0000 to 0x000f and no
 * gaps, 16 in all. Code loads them with AnimationUtils.loadInterpolator instead of using them as
 * numbers.
 */
package com.huawei.fairyapi;

public final class R$interpolator {
      public static final int btn_checkbox_checked_mtrl_animation_interpolator_0=0x7f0c0000;
      public static final int btn_checkbox_checked_mtrl_animation_interpolator_1=0x7f0c0001;
      public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0=0x7f0c0002;
      public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1=0x7f0c0003;
      public static final int btn_radio_to_off_mtrl_animation_interpolator_0=0x7f0c0004;
      public static final int btn_radio_to_on_mtrl_animation_interpolator_0=0x7f0c0005;
      /**
       * The digits in a name such as cubic_bezier_interpolator_type_20_80 belong to the name only.
       * The constant itself is just the ID 0x7f0c0006, and the interpolator's behaviour is defined
       * by the resource it points to.
       */
      public static final int cubic_bezier_interpolator_type_20_80=0x7f0c0006;
      public static final int cubic_bezier_interpolator_type_20_90=0x7f0c0007;
      public static final int cubic_bezier_interpolator_type_33_33=0x7f0c0008;
      public static final int cubic_bezier_interpolator_type_80_05=0x7f0c0009;
      public static final int cubic_bezier_interpolator_type_onshot_bounce=0x7f0c000a;
      public static final int fast_out_slow_in=0x7f0c000b;
      public static final int mtrl_fast_out_linear_in=0x7f0c000c;
      public static final int mtrl_fast_out_slow_in=0x7f0c000d;
      public static final int mtrl_linear=0x7f0c000e;
      public static final int mtrl_linear_out_slow_in=0x7f0c000f;

      private R$interpolator() {}
   }
