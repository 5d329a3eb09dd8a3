package com.huawei.motion;

/**
 * R$interpolator
 */
public final class R$interpolator {
    /**
     * R$interpolator Construct function
     */
    private R$interpolator() {
    }

    /**
     * btn_checkbox_checked_mtrl_animation_interpolator_0
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;

    /**
     * btn_checkbox_checked_mtrl_animation_interpolator_1
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;

    /**
     * btn_checkbox_unchecked_mtrl_animation_interpolator_0
     */
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;

    /**
     * btn_checkbox_unchecked_mtrl_animation_interpolator_1
     */
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;

    /**
     * btn_radio_to_off_mtrl_animation_interpolator_0
     */
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;

    /**
     * btn_radio_to_on_mtrl_animation_interpolator_0
     */
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;

    /**
     * cubic_bezier_interpolator_type_20_80
     */
    public static final int cubic_bezier_interpolator_type_20_80 = 2131558406;

    /**
     * cubic_bezier_interpolator_type_20_90
     */
    public static final int cubic_bezier_interpolator_type_20_90 = 2131558407;

    /**
     * cubic_bezier_interpolator_type_33_33
     */
    public static final int cubic_bezier_interpolator_type_33_33 = 2131558408;

    /**
     * cubic_bezier_interpolator_type_80_05
     */
    public static final int cubic_bezier_interpolator_type_80_05 = 2131558409;

    /**
     * cubic_bezier_interpolator_type_onshot_bounce
     */
    public static final int cubic_bezier_interpolator_type_onshot_bounce = 2131558410;

    /**
     * fast_out_slow_in
     */
    public static final int fast_out_slow_in = 2131558411;

    /**
     * mtrl_fast_out_linear_in
     */
    public static final int mtrl_fast_out_linear_in = 2131558412;

    /**
     * mtrl_fast_out_slow_in
     */
    public static final int mtrl_fast_out_slow_in = 2131558413;

    /**
     * mtrl_linear
     */
    public static final int mtrl_linear = 2131558414;

    /**
     * mtrl_linear_out_slow_in
     */
    public static final int mtrl_linear_out_slow_in = 2131558415;
}
