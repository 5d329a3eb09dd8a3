/*
 * Maps each view-animation resource name to its integer ID, which callers pass to
 * AnimationUtils.loadAnimation or to transition calls such as overridePendingTransition. Every ID
 * has the form 0x7FTTEEEE: 0x7F for the app package, type byte 0x01 for anim, and a 16-bit entry
 * index. Entries are numbered in the string order of their names, so abc_fade_in is 0x7F010000 and
 * slide_right_out, the last, is 0x7F010036.
 */
package com.huawei.mirror.app;

public final class R$anim {
    /**
     * The fields are static final int with constant initializers, so javac copies each value into
     * every class that reads it; a caller compiled against one value keeps that value until it is
     * recompiled.
     */
    public static final int abc_fade_in = 0x7F010000;
    public static final int abc_fade_out = 0x7F010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7F010002;
    public static final int abc_popup_enter = 0x7F010003;
    public static final int abc_popup_exit = 0x7F010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7F010005;
    public static final int abc_slide_in_bottom = 0x7F010006;
    public static final int abc_slide_in_top = 0x7F010007;
    public static final int abc_slide_out_bottom = 0x7F010008;
    public static final int abc_slide_out_top = 0x7F010009;
    public static final int abc_tooltip_enter = 0x7F01000A;
    public static final int abc_tooltip_exit = 0x7F01000B;
    public static final int activity_close = 0x7F01000C;
    public static final int activity_open = 0x7F01000D;
    public static final int activity_zoom_close = 0x7F01000E;
    public static final int activity_zoom_open = 0x7F01000F;
    public static final int anim_activity_fade_in = 0x7F010010;
    public static final int anim_activity_fade_out = 0x7F010011;
    /**
     * Entry indices continue across name groups without gaps: the btn_checkbox and btn_radio
     * entries run from 0x12 to 0x1D, cubic_bezier_interpolator_activity_window_scale takes 0x1E
     * because c sorts between b and d, and the design entries start at 0x1F.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7F010012;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7F010013;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7F010014;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7F010015;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7F010016;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7F010017;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7F010018;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7F010019;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7F01001A;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7F01001B;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7F01001C;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7F01001D;
    /**
     * Though named as an interpolator, this entry sits under the anim type, so it is looked up
     * through R$anim and not R$interpolator.
     */
    public static final int cubic_bezier_interpolator_activity_window_scale = 0x7F01001E;
    public static final int design_bottom_sheet_slide_in = 0x7F01001F;
    public static final int design_bottom_sheet_slide_out = 0x7F010020;
    public static final int design_snackbar_in = 0x7F010021;
    public static final int design_snackbar_out = 0x7F010022;
    public static final int dialog_enter = 0x7F010023;
    public static final int dialog_exit = 0x7F010024;
    public static final int dialog_push_in = 0x7F010025;
    public static final int dialog_push_out = 0x7F010026;
    public static final int fragment_fast_out_extra_slow_in = 0x7F010027;
    public static final int guide_pop_default_enter = 0x7F010028;
    public static final int guide_pop_default_exit = 0x7F010029;
    public static final int hwcheckbox_fast_out_slow_in = 0x7F01002A;
    public static final int mtrl_bottom_sheet_slide_in = 0x7F01002B;
    public static final int mtrl_bottom_sheet_slide_out = 0x7F01002C;
    public static final int mtrl_card_lowers_interpolator = 0x7F01002D;
    public static final int out_inner_fade_in = 0x7F01002E;
    public static final int out_inner_fade_out = 0x7F01002F;
    public static final int progressbar_rotate = 0x7F010030;
    public static final int slide_bottom_in = 0x7F010031;
    public static final int slide_bottom_out = 0x7F010032;
    public static final int slide_left_in = 0x7F010033;
    public static final int slide_left_out = 0x7F010034;
    public static final int slide_right_in = 0x7F010035;
    public static final int slide_right_out = 0x7F010036;

    /**
     * Private and empty, so the class is never instantiated and all access goes through the static
     * fields.
     */
    private R$anim() {
    }
}
