/*
 * Maps interpolator resource names to IDs under type byte 0x0D, for use with
 * AnimationUtils.loadInterpolator. The numeric suffixes in names such as
 * cubic_bezier_interpolator_type_20_80 are part of the name only; the curve is defined in the
 * resource, not here.
 */
package com.huawei.mirror.app;

public final class R$interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7F0D0000;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7F0D0001;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7F0D0002;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7F0D0003;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7F0D0004;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7F0D0005;
    /**
     * Indices follow name order, so type_20_80 (0x7F0D0006) comes before type_onshot_bounce
     * (0x7F0D000A), because digits sort before letters.
     */
    public static final int cubic_bezier_interpolator_type_20_80 = 0x7F0D0006;
    public static final int cubic_bezier_interpolator_type_20_90 = 0x7F0D0007;
    public static final int cubic_bezier_interpolator_type_33_33 = 0x7F0D0008;
    public static final int cubic_bezier_interpolator_type_80_05 = 0x7F0D0009;
    public static final int cubic_bezier_interpolator_type_onshot_bounce = 0x7F0D000A;
    public static final int fast_out_slow_in = 0x7F0D000B;
    public static final int mtrl_fast_out_linear_in = 0x7F0D000C;
    public static final int mtrl_fast_out_slow_in = 0x7F0D000D;
    public static final int mtrl_linear = 0x7F0D000E;
    public static final int mtrl_linear_out_slow_in = 0x7F0D000F;

    /**
     * The private constructor prevents instances.
     */
    private R$interpolator() {
    }
}
