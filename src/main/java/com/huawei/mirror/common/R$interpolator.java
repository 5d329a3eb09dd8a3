/*
 * Holds 16 int identifiers for interpolator resources, running consecutively from 2131558400 to
 * 2131558415, on a class that cannot be subclassed or instantiated.
 */
package com.huawei.mirror.common;

public final class R$interpolator {

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;
    /**
     * Digits in names such as cubic_bezier_interpolator_type_20_80 are part of the name only. Its
     * value is the identifier 2131558406, one past the last btn_ entry,
     * btn_radio_to_on_mtrl_animation_interpolator_0 at 2131558405.
     */
    public static final int cubic_bezier_interpolator_type_20_80 = 2131558406;
    public static final int cubic_bezier_interpolator_type_20_90 = 2131558407;
    public static final int cubic_bezier_interpolator_type_33_33 = 2131558408;
    public static final int cubic_bezier_interpolator_type_80_05 = 2131558409;
    public static final int cubic_bezier_interpolator_type_onshot_bounce = 2131558410;
    public static final int fast_out_slow_in = 2131558411;
    public static final int mtrl_fast_out_linear_in = 2131558412;
    public static final int mtrl_fast_out_slow_in = 2131558413;
    public static final int mtrl_linear = 2131558414;
    public static final int mtrl_linear_out_slow_in = 2131558415;

    /**
     * No instances can be made, since this private constructor is the only one.
     */
    private R$interpolator() {
    }
}
