package com.huawei.uikit.hwresources;

/**
 * HwResources.
 */
public final class R {
    private R() {
    }

    /**
     * HwResources color.
     */
    public static final class color {
        /**
         * hwResources editor_cursor_dark.
         */
        public static final int editor_cursor_dark = 0x7f06010e;

        /**
         * hwResources editor_cursor_dark_emphasize.
         */
        public static final int editor_cursor_dark_emphasize = 0x7f06010f;

        /**
         * hwResources editor_cursor_light.
         */
        public static final int editor_cursor_light = 0x7f060110;

        /**
         * hwResources emui_accent.
         */
        public static final int emui_accent = 0x7f060112;

        /**
         * hwResources emui_accent_dark.
         */
        public static final int emui_accent_dark = 0x7f060113;

        /**
         * hwResources emui_accent_inverse.
         */
        public static final int emui_accent_inverse = 0x7f060114;

        /**
         * hwResources emui_accent_inverse_dark.
         */
        public static final int emui_accent_inverse_dark = 0x7f060115;

        /**
         * hwResources emui_accent_inverse_translucent.
         */
        public static final int emui_accent_inverse_translucent = 0x7f060116;

        /**
         * hwResources emui_accent_pressed.
         */
        public static final int emui_accent_pressed = 0x7f060117;

        /**
         * hwResources emui_accent_pressed_dark.
         */
        public static final int emui_accent_pressed_dark = 0x7f060118;

        /**
         * hwResources emui_accent_pressed_translucent.
         */
        public static final int emui_accent_pressed_translucent = 0x7f060119;

        /**
         * hwResources emui_accent_translucent.
         */
        public static final int emui_accent_translucent = 0x7f06011a;

        /**
         * hwResources emui_activated.
         */
        public static final int emui_activated = 0x7f06011b;

        /**
         * hwResources emui_activated_dark.
         */
        public static final int emui_activated_dark = 0x7f06011c;

        /**
         * hwResources emui_activated_end.
         */
        public static final int emui_activated_end = 0x7f06011d;

        /**
         * hwResources emui_activated_end_dark.
         */
        public static final int emui_activated_end_dark = 0x7f06011e;

        /**
         * hwResources emui_activated_end_translucent.
         */
        public static final int emui_activated_end_translucent = 0x7f06011f;

        /**
         * hwResources emui_activated_start.
         */
        public static final int emui_activated_start = 0x7f060120;

        /**
         * hwResources emui_activated_start_dark.
         */
        public static final int emui_activated_start_dark = 0x7f060121;

        /**
         * hwResources emui_activated_start_translucent.
         */
        public static final int emui_activated_start_translucent = 0x7f060122;

        /**
         * hwResources emui_activated_translucent.
         */
        public static final int emui_activated_translucent = 0x7f060123;

        /**
         * hwResources emui_appbar_bg.
         */
        public static final int emui_appbar_bg = 0x7f060124;

        /**
         * hwResources emui_appbar_bg_blur.
         */
        public static final int emui_appbar_bg_blur = 0x7f060125;

        /**
         * hwResources emui_appbar_bg_blur_dark.
         */
        public static final int emui_appbar_bg_blur_dark = 0x7f060126;

        /**
         * hwResources emui_appbar_bg_blur_translucent.
         */
        public static final int emui_appbar_bg_blur_translucent = 0x7f060127;

        /**
         * hwResources emui_appbar_bg_dark.
         */
        public static final int emui_appbar_bg_dark = 0x7f060128;

        /**
         * hwResources emui_appbar_bg_translucent.
         */
        public static final int emui_appbar_bg_translucent = 0x7f060129;

        /**
         * hwResources emui_appbar_icon.
         */
        public static final int emui_appbar_icon = 0x7f06012a;

        /**
         * hwResources emui_appbar_icon_dark.
         */
        public static final int emui_appbar_icon_dark = 0x7f06012b;

        /**
         * hwResources emui_appbar_icon_pressed.
         */
        public static final int emui_appbar_icon_pressed = 0x7f06012c;

        /**
         * hwResources emui_appbar_icon_pressed_dark.
         */
        public static final int emui_appbar_icon_pressed_dark = 0x7f06012d;

        /**
         * hwResources emui_appbar_icon_pressed_translucent.
         */
        public static final int emui_appbar_icon_pressed_translucent = 0x7f06012e;

        /**
         * hwResources emui_appbar_icon_translucent.
         */
        public static final int emui_appbar_icon_translucent = 0x7f06012f;

        /**
         * hwResources emui_appbar_subbg.
         */
        public static final int emui_appbar_subbg = 0x7f060130;

        /**
         * hwResources emui_appbar_subbg_dark.
         */
        public static final int emui_appbar_subbg_dark = 0x7f060131;

        /**
         * hwResources emui_appbar_subbg_translucent.
         */
        public static final int emui_appbar_subbg_translucent = 0x7f060132;

        /**
         * hwResources emui_appbar_subtitle.
         */
        public static final int emui_appbar_subtitle = 0x7f060133;

        /**
         * hwResources emui_appbar_subtitle_dark.
         */
        public static final int emui_appbar_subtitle_dark = 0x7f060134;

        /**
         * hwResources emui_appbar_subtitle_translucent.
         */
        public static final int emui_appbar_subtitle_translucent = 0x7f060135;

        /**
         * hwResources emui_appbar_title.
         */
        public static final int emui_appbar_title = 0x7f060136;

        /**
         * hwResources emui_appbar_title_dark.
         */
        public static final int emui_appbar_title_dark = 0x7f060137;

        /**
         * hwResources emui_appbar_title_off.
         */
        public static final int emui_appbar_title_off = 0x7f060138;

        /**
         * hwResources emui_appbar_title_off_dark.
         */
        public static final int emui_appbar_title_off_dark = 0x7f060139;

        /**
         * hwResources emui_appbar_title_off_translucent.
         */
        public static final int emui_appbar_title_off_translucent = 0x7f06013a;

        /**
         * hwResources emui_appbar_title_translucent.
         */
        public static final int emui_appbar_title_translucent = 0x7f06013b;

        /**
         * hwResources emui_badge_red.
         */
        public static final int emui_badge_red = 0x7f06013c;

        /**
         * hwResources emui_badge_red_dark.
         */
        public static final int emui_badge_red_dark = 0x7f06013d;

        /**
         * hwResources emui_badge_red_translucent.
         */
        public static final int emui_badge_red_translucent = 0x7f06013e;

        /**
         * hwResources emui_black.
         */
        public static final int emui_black = 0x7f06013f;

        /**
         * hwResources emui_bottombar_bg.
         */
        public static final int emui_bottombar_bg = 0x7f060141;

        /**
         * hwResources emui_bottombar_bg_blur.
         */
        public static final int emui_bottombar_bg_blur = 0x7f060142;

        /**
         * hwResources emui_bottombar_bg_blur_dark.
         */
        public static final int emui_bottombar_bg_blur_dark = 0x7f060143;

        /**
         * hwResources emui_bottombar_bg_blur_translucent.
         */
        public static final int emui_bottombar_bg_blur_translucent = 0x7f060144;

        /**
         * hwResources emui_bottombar_bg_dark.
         */
        public static final int emui_bottombar_bg_dark = 0x7f060145;

        /**
         * hwResources emui_bottombar_bg_translucent.
         */
        public static final int emui_bottombar_bg_translucent = 0x7f060146;

        /**
         * hwResources emui_bottombar_icon_off.
         */
        public static final int emui_bottombar_icon_off = 0x7f060147;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_01.
         */
        public static final int emui_bottombar_icon_off_auxcolor_01 = 0x7f060148;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_01_dark.
         */
        public static final int emui_bottombar_icon_off_auxcolor_01_dark = 0x7f060149;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_01_translucent.
         */
        public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 0x7f06014a;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_02.
         */
        public static final int emui_bottombar_icon_off_auxcolor_02 = 0x7f06014b;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_02_dark.
         */
        public static final int emui_bottombar_icon_off_auxcolor_02_dark = 0x7f06014c;

        /**
         * hwResources emui_bottombar_icon_off_auxcolor_02_translucent.
         */
        public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 0x7f06014d;

        /**
         * hwResources emui_bottombar_icon_off_dark.
         */
        public static final int emui_bottombar_icon_off_dark = 0x7f06014e;

        /**
         * hwResources emui_bottombar_icon_off_translucent.
         */
        public static final int emui_bottombar_icon_off_translucent = 0x7f06014f;

        /**
         * hwResources emui_bottombar_icon_on.
         */
        public static final int emui_bottombar_icon_on = 0x7f060150;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_01.
         */
        public static final int emui_bottombar_icon_on_auxcolor_01 = 0x7f060151;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_01_dark.
         */
        public static final int emui_bottombar_icon_on_auxcolor_01_dark = 0x7f060152;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_01_translucent.
         */
        public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 0x7f060153;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_02.
         */
        public static final int emui_bottombar_icon_on_auxcolor_02 = 0x7f060154;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_02_dark.
         */
        public static final int emui_bottombar_icon_on_auxcolor_02_dark = 0x7f060155;

        /**
         * hwResources emui_bottombar_icon_on_auxcolor_02_translucent.
         */
        public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 0x7f060156;

        /**
         * hwResources emui_bottombar_icon_on_dark.
         */
        public static final int emui_bottombar_icon_on_dark = 0x7f060157;

        /**
         * hwResources emui_bottombar_icon_on_translucent.
         */
        public static final int emui_bottombar_icon_on_translucent = 0x7f060158;

        /**
         * hwResources emui_bottombar_subbg.
         */
        public static final int emui_bottombar_subbg = 0x7f060159;

        /**
         * hwResources emui_bottombar_subbg_blur.
         */
        public static final int emui_bottombar_subbg_blur = 0x7f06015a;

        /**
         * hwResources emui_bottombar_subbg_blur_dark.
         */
        public static final int emui_bottombar_subbg_blur_dark = 0x7f06015b;

        /**
         * hwResources emui_bottombar_subbg_blur_translucent.
         */
        public static final int emui_bottombar_subbg_blur_translucent = 0x7f06015c;

        /**
         * hwResources emui_bottombar_subbg_dark.
         */
        public static final int emui_bottombar_subbg_dark = 0x7f06015d;

        /**
         * hwResources emui_bottombar_subbg_translucent.
         */
        public static final int emui_bottombar_subbg_translucent = 0x7f06015e;

        /**
         * hwResources emui_bottombar_text_off.
         */
        public static final int emui_bottombar_text_off = 0x7f06015f;

        /**
         * hwResources emui_bottombar_text_off_dark.
         */
        public static final int emui_bottombar_text_off_dark = 0x7f060160;

        /**
         * hwResources emui_bottombar_text_off_translucent.
         */
        public static final int emui_bottombar_text_off_translucent = 0x7f060161;

        /**
         * hwResources emui_bottombar_text_on.
         */
        public static final int emui_bottombar_text_on = 0x7f060162;

        /**
         * hwResources emui_bottombar_text_on_dark.
         */
        public static final int emui_bottombar_text_on_dark = 0x7f060163;

        /**
         * hwResources emui_bottombar_text_on_translucent.
         */
        public static final int emui_bottombar_text_on_translucent = 0x7f060164;

        /**
         * hwResources emui_bottomsheet_bg.
         */
        public static final int emui_bottomsheet_bg = 0x7f060165;

        /**
         * hwResources emui_bottomsheet_bg_dark.
         */
        public static final int emui_bottomsheet_bg_dark = 0x7f060166;

        /**
         * hwResources emui_bottomsheet_bg_translucent.
         */
        public static final int emui_bottomsheet_bg_translucent = 0x7f060167;

        /**
         * hwResources emui_button_default.
         */
        public static final int emui_button_default = 0x7f060168;

        /**
         * hwResources emui_button_default_dark.
         */
        public static final int emui_button_default_dark = 0x7f060169;

        /**
         * hwResources emui_button_default_disabled.
         */
        public static final int emui_button_default_disabled = 0x7f06016a;

        /**
         * hwResources emui_button_default_disabled_dark.
         */
        public static final int emui_button_default_disabled_dark = 0x7f06016b;

        /**
         * hwResources emui_button_default_disabled_translucent.
         */
        public static final int emui_button_default_disabled_translucent = 0x7f06016c;

        /**
         * hwResources emui_button_default_translucent.
         */
        public static final int emui_button_default_translucent = 0x7f06016d;

        /**
         * hwResources emui_card_bg.
         */
        public static final int emui_card_bg = 0x7f06016e;

        /**
         * hwResources emui_card_bg_dark.
         */
        public static final int emui_card_bg_dark = 0x7f06016f;

        /**
         * hwResources emui_card_bg_translucent.
         */
        public static final int emui_card_bg_translucent = 0x7f060170;

        /**
         * hwResources emui_card_panel_bg.
         */
        public static final int emui_card_panel_bg = 0x7f060171;

        /**
         * hwResources emui_card_panel_bg_dark.
         */
        public static final int emui_card_panel_bg_dark = 0x7f060172;

        /**
         * hwResources emui_card_panel_bg_translucent.
         */
        public static final int emui_card_panel_bg_translucent = 0x7f060173;

        /**
         * hwResources emui_center_color.
         */
        public static final int emui_center_color = 0x7f060174;

        /**
         * hwResources emui_center_color_dark.
         */
        public static final int emui_center_color_dark = 0x7f060175;

        /**
         * hwResources emui_center_color_translucent.
         */
        public static final int emui_center_color_translucent = 0x7f060176;

        /**
         * hwResources emui_clickeffic_default_color.
         */
        public static final int emui_clickeffic_default_color = 0x7f060177;

        /**
         * hwResources emui_clickeffic_default_color_dark.
         */
        public static final int emui_clickeffic_default_color_dark = 0x7f060178;

        /**
         * hwResources emui_clickeffic_default_color_translucent.
         */
        public static final int emui_clickeffic_default_color_translucent = 0x7f060179;

        /**
         * hwResources emui_color_1.
         */
        public static final int emui_color_1 = 0x7f06017a;

        /**
         * hwResources emui_color_10.
         */
        public static final int emui_color_10 = 0x7f06017b;

        /**
         * hwResources emui_color_10_dark.
         */
        public static final int emui_color_10_dark = 0x7f06017c;

        /**
         * hwResources emui_color_10_translucent.
         */
        public static final int emui_color_10_translucent = 0x7f06017d;

        /**
         * hwResources emui_color_11.
         */
        public static final int emui_color_11 = 0x7f06017e;

        /**
         * hwResources emui_color_11_dark.
         */
        public static final int emui_color_11_dark = 0x7f06017f;

        /**
         * hwResources emui_color_11_translucent.
         */
        public static final int emui_color_11_translucent = 0x7f060180;

        /**
         * hwResources emui_color_1_dark.
         */
        public static final int emui_color_1_dark = 0x7f060181;

        /**
         * hwResources emui_color_1_translucent.
         */
        public static final int emui_color_1_translucent = 0x7f060182;

        /**
         * hwResources emui_color_2.
         */
        public static final int emui_color_2 = 0x7f060183;

        /**
         * hwResources emui_color_2_dark.
         */
        public static final int emui_color_2_dark = 0x7f060184;

        /**
         * hwResources emui_color_2_translucent.
         */
        public static final int emui_color_2_translucent = 0x7f060185;

        /**
         * hwResources emui_color_3.
         */
        public static final int emui_color_3 = 0x7f060186;

        /**
         * hwResources emui_color_3_dark.
         */
        public static final int emui_color_3_dark = 0x7f060187;

        /**
         * hwResources emui_color_3_translucent.
         */
        public static final int emui_color_3_translucent = 0x7f060188;

        /**
         * hwResources emui_color_4.
         */
        public static final int emui_color_4 = 0x7f060189;

        /**
         * hwResources emui_color_4_dark.
         */
        public static final int emui_color_4_dark = 0x7f06018a;

        /**
         * hwResources emui_color_4_translucent.
         */
        public static final int emui_color_4_translucent = 0x7f06018b;

        /**
         * hwResources emui_color_5.
         */
        public static final int emui_color_5 = 0x7f06018c;

        /**
         * hwResources emui_color_5_dark.
         */
        public static final int emui_color_5_dark = 0x7f06018d;

        /**
         * hwResources emui_color_5_translucent.
         */
        public static final int emui_color_5_translucent = 0x7f06018e;

        /**
         * hwResources emui_color_6.
         */
        public static final int emui_color_6 = 0x7f06018f;

        /**
         * hwResources emui_color_6_dark.
         */
        public static final int emui_color_6_dark = 0x7f060190;

        /**
         * hwResources emui_color_6_translucent.
         */
        public static final int emui_color_6_translucent = 0x7f060191;

        /**
         * hwResources emui_color_7.
         */
        public static final int emui_color_7 = 0x7f060192;

        /**
         * hwResources emui_color_7_dark.
         */
        public static final int emui_color_7_dark = 0x7f060193;

        /**
         * hwResources emui_color_7_translucent.
         */
        public static final int emui_color_7_translucent = 0x7f060194;

        /**
         * hwResources emui_color_8.
         */
        public static final int emui_color_8 = 0x7f060195;

        /**
         * hwResources emui_color_8_dark.
         */
        public static final int emui_color_8_dark = 0x7f060196;

        /**
         * hwResources emui_color_8_translucent.
         */
        public static final int emui_color_8_translucent = 0x7f060197;

        /**
         * hwResources emui_color_9.
         */
        public static final int emui_color_9 = 0x7f060198;

        /**
         * hwResources emui_color_9_dark.
         */
        public static final int emui_color_9_dark = 0x7f060199;

        /**
         * hwResources emui_color_9_translucent.
         */
        public static final int emui_color_9_translucent = 0x7f06019a;

        /**
         * hwResources emui_color_badge.
         */
        public static final int emui_color_badge = 0x7f06019b;

        /**
         * hwResources emui_color_badge_dark.
         */
        public static final int emui_color_badge_dark = 0x7f06019c;

        /**
         * hwResources emui_color_badge_translucent.
         */
        public static final int emui_color_badge_translucent = 0x7f06019d;

        /**
         * hwResources emui_color_bg.
         */
        public static final int emui_color_bg = 0x7f06019e;

        /**
         * hwResources emui_color_bg_dark.
         */
        public static final int emui_color_bg_dark = 0x7f06019f;

        /**
         * hwResources emui_color_bg_floating.
         */
        public static final int emui_color_bg_floating = 0x7f0601a0;

        /**
         * hwResources emui_color_bg_floating_dark.
         */
        public static final int emui_color_bg_floating_dark = 0x7f0601a1;

        /**
         * hwResources emui_color_bg_floating_translucent.
         */
        public static final int emui_color_bg_floating_translucent = 0x7f0601a2;

        /**
         * hwResources emui_color_bg_translucent.
         */
        public static final int emui_color_bg_translucent = 0x7f0601a3;

        /**
         * hwResources emui_color_connected.
         */
        public static final int emui_color_connected = 0x7f0601a4;

        /**
         * hwResources emui_color_connected_dark.
         */
        public static final int emui_color_connected_dark = 0x7f0601a5;

        /**
         * hwResources emui_color_connected_translucent.
         */
        public static final int emui_color_connected_translucent = 0x7f0601a6;

        /**
         * hwResources emui_color_divider_horizontal.
         */
        public static final int emui_color_divider_horizontal = 0x7f0601a7;

        /**
         * hwResources emui_color_divider_horizontal_dark.
         */
        public static final int emui_color_divider_horizontal_dark = 0x7f0601a8;

        /**
         * hwResources emui_color_divider_horizontal_translucent.
         */
        public static final int emui_color_divider_horizontal_translucent = 0x7f0601a9;

        /**
         * hwResources emui_color_fg.
         */
        public static final int emui_color_fg = 0x7f0601aa;

        /**
         * hwResources emui_color_fg_1.
         */
        public static final int emui_color_fg_1 = 0x7f0601ab;

        /**
         * hwResources emui_color_fg_10.
         */
        public static final int emui_color_fg_10 = 0x7f0601ac;

        /**
         * hwResources emui_color_fg_10_dark.
         */
        public static final int emui_color_fg_10_dark = 0x7f0601ad;

        /**
         * hwResources emui_color_fg_10_translucent.
         */
        public static final int emui_color_fg_10_translucent = 0x7f0601ae;

        /**
         * hwResources emui_color_fg_11.
         */
        public static final int emui_color_fg_11 = 0x7f0601af;

        /**
         * hwResources emui_color_fg_11_dark.
         */
        public static final int emui_color_fg_11_dark = 0x7f0601b0;

        /**
         * hwResources emui_color_fg_11_translucent.
         */
        public static final int emui_color_fg_11_translucent = 0x7f0601b1;

        /**
         * hwResources emui_color_fg_1_dark.
         */
        public static final int emui_color_fg_1_dark = 0x7f0601b2;

        /**
         * hwResources emui_color_fg_1_translucent.
         */
        public static final int emui_color_fg_1_translucent = 0x7f0601b3;

        /**
         * hwResources emui_color_fg_2.
         */
        public static final int emui_color_fg_2 = 0x7f0601b4;

        /**
         * hwResources emui_color_fg_2_dark.
         */
        public static final int emui_color_fg_2_dark = 0x7f0601b5;

        /**
         * hwResources emui_color_fg_2_translucent.
         */
        public static final int emui_color_fg_2_translucent = 0x7f0601b6;

        /**
         * hwResources emui_color_fg_3.
         */
        public static final int emui_color_fg_3 = 0x7f0601b7;

        /**
         * hwResources emui_color_fg_3_dark.
         */
        public static final int emui_color_fg_3_dark = 0x7f0601b8;

        /**
         * hwResources emui_color_fg_3_translucent.
         */
        public static final int emui_color_fg_3_translucent = 0x7f0601b9;

        /**
         * hwResources emui_color_fg_4.
         */
        public static final int emui_color_fg_4 = 0x7f0601ba;

        /**
         * hwResources emui_color_fg_4_dark.
         */
        public static final int emui_color_fg_4_dark = 0x7f0601bb;

        /**
         * hwResources emui_color_fg_4_translucent.
         */
        public static final int emui_color_fg_4_translucent = 0x7f0601bc;

        /**
         * hwResources emui_color_fg_5.
         */
        public static final int emui_color_fg_5 = 0x7f0601bd;

        /**
         * hwResources emui_color_fg_5_dark.
         */
        public static final int emui_color_fg_5_dark = 0x7f0601be;

        /**
         * hwResources emui_color_fg_5_translucent.
         */
        public static final int emui_color_fg_5_translucent = 0x7f0601bf;

        /**
         * hwResources emui_color_fg_6.
         */
        public static final int emui_color_fg_6 = 0x7f0601c0;

        /**
         * hwResources emui_color_fg_6_dark.
         */
        public static final int emui_color_fg_6_dark = 0x7f0601c1;

        /**
         * hwResources emui_color_fg_6_translucent.
         */
        public static final int emui_color_fg_6_translucent = 0x7f0601c2;

        /**
         * hwResources emui_color_fg_7.
         */
        public static final int emui_color_fg_7 = 0x7f0601c3;

        /**
         * hwResources emui_color_fg_7_dark.
         */
        public static final int emui_color_fg_7_dark = 0x7f0601c4;

        /**
         * hwResources emui_color_fg_7_translucent.
         */
        public static final int emui_color_fg_7_translucent = 0x7f0601c5;

        /**
         * hwResources emui_color_fg_8.
         */
        public static final int emui_color_fg_8 = 0x7f0601c6;

        /**
         * hwResources emui_color_fg_8_dark.
         */
        public static final int emui_color_fg_8_dark = 0x7f0601c7;

        /**
         * hwResources emui_color_fg_8_translucent.
         */
        public static final int emui_color_fg_8_translucent = 0x7f0601c8;

        /**
         * hwResources emui_color_fg_9.
         */
        public static final int emui_color_fg_9 = 0x7f0601c9;

        /**
         * hwResources emui_color_fg_9_dark.
         */
        public static final int emui_color_fg_9_dark = 0x7f0601ca;

        /**
         * hwResources emui_color_fg_9_translucent.
         */
        public static final int emui_color_fg_9_translucent = 0x7f0601cb;

        /**
         * hwResources emui_color_fg_dark.
         */
        public static final int emui_color_fg_dark = 0x7f0601cc;

        /**
         * hwResources emui_color_fg_inverse.
         */
        public static final int emui_color_fg_inverse = 0x7f0601cd;

        /**
         * hwResources emui_color_fg_inverse_dark.
         */
        public static final int emui_color_fg_inverse_dark = 0x7f0601ce;

        /**
         * hwResources emui_color_fg_inverse_disable.
         */
        public static final int emui_color_fg_inverse_disable = 0x7f0601cf;

        /**
         * hwResources emui_color_fg_inverse_disable_dark.
         */
        public static final int emui_color_fg_inverse_disable_dark = 0x7f0601d0;

        /**
         * hwResources emui_color_fg_inverse_disable_translucent.
         */
        public static final int emui_color_fg_inverse_disable_translucent = 0x7f0601d1;

        /**
         * hwResources emui_color_fg_inverse_translucent.
         */
        public static final int emui_color_fg_inverse_translucent = 0x7f0601d2;

        /**
         * hwResources emui_color_fg_translucent.
         */
        public static final int emui_color_fg_translucent = 0x7f0601d3;

        /**
         * hwResources emui_color_fourth.
         */
        public static final int emui_color_fourth = 0x7f0601d4;

        /**
         * hwResources emui_color_fourth_dark.
         */
        public static final int emui_color_fourth_dark = 0x7f0601d5;

        /**
         * hwResources emui_color_fourth_translucent.
         */
        public static final int emui_color_fourth_translucent = 0x7f0601d6;

        /**
         * hwResources emui_color_gray_1.
         */
        public static final int emui_color_gray_1 = 0x7f0601d7;

        /**
         * hwResources emui_color_gray_10.
         */
        public static final int emui_color_gray_10 = 0x7f0601d8;

        /**
         * hwResources emui_color_gray_2.
         */
        public static final int emui_color_gray_2 = 0x7f0601d9;

        /**
         * hwResources emui_color_gray_3.
         */
        public static final int emui_color_gray_3 = 0x7f0601da;

        /**
         * hwResources emui_color_gray_4.
         */
        public static final int emui_color_gray_4 = 0x7f0601db;

        /**
         * hwResources emui_color_gray_5.
         */
        public static final int emui_color_gray_5 = 0x7f0601dc;

        /**
         * hwResources emui_color_gray_6.
         */
        public static final int emui_color_gray_6 = 0x7f0601dd;

        /**
         * hwResources emui_color_gray_7.
         */
        public static final int emui_color_gray_7 = 0x7f0601de;

        /**
         * hwResources emui_color_gray_8.
         */
        public static final int emui_color_gray_8 = 0x7f0601df;

        /**
         * hwResources emui_color_gray_9.
         */
        public static final int emui_color_gray_9 = 0x7f0601e0;

        /**
         * hwResources emui_color_handup.
         */
        public static final int emui_color_handup = 0x7f0601e1;

        /**
         * hwResources emui_color_handup_dark.
         */
        public static final int emui_color_handup_dark = 0x7f0601e2;

        /**
         * hwResources emui_color_handup_translucent.
         */
        public static final int emui_color_handup_translucent = 0x7f0601e3;

        /**
         * hwResources emui_color_list_divider.
         */
        public static final int emui_color_list_divider = 0x7f0601e4;

        /**
         * hwResources emui_color_list_divider_dark.
         */
        public static final int emui_color_list_divider_dark = 0x7f0601e5;

        /**
         * hwResources emui_color_list_divider_translucent.
         */
        public static final int emui_color_list_divider_translucent = 0x7f0601e6;

        /**
         * hwResources emui_color_primary.
         */
        public static final int emui_color_primary = 0x7f0601e7;

        /**
         * hwResources emui_color_primary_dark.
         */
        public static final int emui_color_primary_dark = 0x7f0601e8;

        /**
         * hwResources emui_color_primary_translucent.
         */
        public static final int emui_color_primary_translucent = 0x7f0601e9;

        /**
         * hwResources emui_color_progress.
         */
        public static final int emui_color_progress = 0x7f0601ea;

        /**
         * hwResources emui_color_progress_dark.
         */
        public static final int emui_color_progress_dark = 0x7f0601eb;

        /**
         * hwResources emui_color_progress_translucent.
         */
        public static final int emui_color_progress_translucent = 0x7f0601ec;

        /**
         * hwResources emui_color_secondary.
         */
        public static final int emui_color_secondary = 0x7f0601ed;

        /**
         * hwResources emui_color_secondary_dark.
         */
        public static final int emui_color_secondary_dark = 0x7f0601ee;

        /**
         * hwResources emui_color_secondary_translucent.
         */
        public static final int emui_color_secondary_translucent = 0x7f0601ef;

        /**
         * hwResources emui_color_selected_dark.
         */
        public static final int emui_color_selected_dark = 0x7f0601f0;

        /**
         * hwResources emui_color_shadow.
         */
        public static final int emui_color_shadow = 0x7f0601f1;

        /**
         * hwResources emui_color_shadow_dark.
         */
        public static final int emui_color_shadow_dark = 0x7f0601f2;

        /**
         * hwResources emui_color_shadow_translucent.
         */
        public static final int emui_color_shadow_translucent = 0x7f0601f3;

        /**
         * hwResources emui_color_spinner_icon.
         */
        public static final int emui_color_spinner_icon = 0x7f0601f4;

        /**
         * hwResources emui_color_spinner_icon_dark.
         */
        public static final int emui_color_spinner_icon_dark = 0x7f0601f5;

        /**
         * hwResources emui_color_spinner_icon_translucent.
         */
        public static final int emui_color_spinner_icon_translucent = 0x7f0601f6;

        /**
         * hwResources emui_color_subbg.
         */
        public static final int emui_color_subbg = 0x7f0601f7;

        /**
         * hwResources emui_color_subbg_dark.
         */
        public static final int emui_color_subbg_dark = 0x7f0601f8;

        /**
         * hwResources emui_color_subbg_translucent.
         */
        public static final int emui_color_subbg_translucent = 0x7f0601f9;

        /**
         * hwResources emui_color_subheader_divider.
         */
        public static final int emui_color_subheader_divider = 0x7f0601fa;

        /**
         * hwResources emui_color_subheader_divider_dark.
         */
        public static final int emui_color_subheader_divider_dark = 0x7f0601fb;

        /**
         * hwResources emui_color_subheader_divider_translucent.
         */
        public static final int emui_color_subheader_divider_translucent = 0x7f0601fc;

        /**
         * hwResources emui_color_tertiary.
         */
        public static final int emui_color_tertiary = 0x7f0601fd;

        /**
         * hwResources emui_color_tertiary_dark.
         */
        public static final int emui_color_tertiary_dark = 0x7f0601fe;

        /**
         * hwResources emui_color_tertiary_translucent.
         */
        public static final int emui_color_tertiary_translucent = 0x7f0601ff;

        /**
         * hwResources emui_color_text_highlight.
         */
        public static final int emui_color_text_highlight = 0x7f060200;

        /**
         * hwResources emui_color_text_highlight_dark.
         */
        public static final int emui_color_text_highlight_dark = 0x7f060201;

        /**
         * hwResources emui_color_text_highlight_translucent.
         */
        public static final int emui_color_text_highlight_translucent = 0x7f060202;

        /**
         * hwResources emui_color_text_primary.
         */
        public static final int emui_color_text_primary = 0x7f060203;

        /**
         * hwResources emui_color_text_primary_dark.
         */
        public static final int emui_color_text_primary_dark = 0x7f060204;

        /**
         * hwResources emui_color_text_primary_translucent.
         */
        public static final int emui_color_text_primary_translucent = 0x7f060205;

        /**
         * hwResources emui_color_text_secondary.
         */
        public static final int emui_color_text_secondary = 0x7f060206;

        /**
         * hwResources emui_color_text_secondary_dark.
         */
        public static final int emui_color_text_secondary_dark = 0x7f060207;

        /**
         * hwResources emui_color_text_secondary_translucent.
         */
        public static final int emui_color_text_secondary_translucent = 0x7f060208;

        /**
         * hwResources emui_color_text_tertiary.
         */
        public static final int emui_color_text_tertiary = 0x7f060209;

        /**
         * hwResources emui_color_text_tertiary_dark.
         */
        public static final int emui_color_text_tertiary_dark = 0x7f06020a;

        /**
         * hwResources emui_color_text_tertiary_translucent.
         */
        public static final int emui_color_text_tertiary_translucent = 0x7f06020b;

        /**
         * hwResources emui_color_tips_bg.
         */
        public static final int emui_color_tips_bg = 0x7f06020c;

        /**
         * hwResources emui_color_tips_bg_dark.
         */
        public static final int emui_color_tips_bg_dark = 0x7f06020d;

        /**
         * hwResources emui_color_tips_bg_translucent.
         */
        public static final int emui_color_tips_bg_translucent = 0x7f06020e;

        /**
         * hwResources emui_color_tooltips_bg.
         */
        public static final int emui_color_tooltips_bg = 0x7f06020f;

        /**
         * hwResources emui_color_tooltips_bg_dark.
         */
        public static final int emui_color_tooltips_bg_dark = 0x7f060210;

        /**
         * hwResources emui_color_tooltips_bg_translucent.
         */
        public static final int emui_color_tooltips_bg_translucent = 0x7f060211;

        /**
         * hwResources emui_color_warning.
         */
        public static final int emui_color_warning = 0x7f060212;

        /**
         * hwResources emui_color_warning_dark.
         */
        public static final int emui_color_warning_dark = 0x7f060213;

        /**
         * hwResources emui_color_warning_translucent.
         */
        public static final int emui_color_warning_translucent = 0x7f060214;

        /**
         * hwResources emui_control_focused.
         */
        public static final int emui_control_focused = 0x7f060215;

        /**
         * hwResources emui_control_focused_dark.
         */
        public static final int emui_control_focused_dark = 0x7f060216;

        /**
         * hwResources emui_control_focused_outline.
         */
        public static final int emui_control_focused_outline = 0x7f060217;

        /**
         * hwResources emui_control_focused_outline_dark.
         */
        public static final int emui_control_focused_outline_dark = 0x7f060218;

        /**
         * hwResources emui_control_focused_outline_translucent.
         */
        public static final int emui_control_focused_outline_translucent = 0x7f060219;

        /**
         * hwResources emui_control_focused_translucent.
         */
        public static final int emui_control_focused_translucent = 0x7f06021a;

        /**
         * hwResources emui_control_highlight.
         */
        public static final int emui_control_highlight = 0x7f06021b;

        /**
         * hwResources emui_control_highlight_dark.
         */
        public static final int emui_control_highlight_dark = 0x7f06021c;

        /**
         * hwResources emui_control_highlight_translucent.
         */
        public static final int emui_control_highlight_translucent = 0x7f06021d;

        /**
         * hwResources emui_control_hover.
         */
        public static final int emui_control_hover = 0x7f06021e;

        /**
         * hwResources emui_control_hover_dark.
         */
        public static final int emui_control_hover_dark = 0x7f06021f;

        /**
         * hwResources emui_control_hover_translucent.
         */
        public static final int emui_control_hover_translucent = 0x7f060220;

        /**
         * hwResources emui_control_normal.
         */
        public static final int emui_control_normal = 0x7f060221;

        /**
         * hwResources emui_control_normal_dark.
         */
        public static final int emui_control_normal_dark = 0x7f060222;

        /**
         * hwResources emui_control_normal_disabled.
         */
        public static final int emui_control_normal_disabled = 0x7f060223;

        /**
         * hwResources emui_control_normal_disabled_dark.
         */
        public static final int emui_control_normal_disabled_dark = 0x7f060224;

        /**
         * hwResources emui_control_normal_disabled_translucent.
         */
        public static final int emui_control_normal_disabled_translucent = 0x7f060225;

        /**
         * hwResources emui_control_normal_translucent.
         */
        public static final int emui_control_normal_translucent = 0x7f060226;

        /**
         * hwResources emui_dialog_bg.
         */
        public static final int emui_dialog_bg = 0x7f060227;

        /**
         * hwResources emui_dialog_bg_dark.
         */
        public static final int emui_dialog_bg_dark = 0x7f060228;

        /**
         * hwResources emui_dialog_bg_translucent.
         */
        public static final int emui_dialog_bg_translucent = 0x7f060229;

        /**
         * hwResources emui_end_color.
         */
        public static final int emui_end_color = 0x7f06022a;

        /**
         * hwResources emui_end_color_dark.
         */
        public static final int emui_end_color_dark = 0x7f06022b;

        /**
         * hwResources emui_end_color_translucent.
         */
        public static final int emui_end_color_translucent = 0x7f06022c;

        /**
         * hwResources emui_fab_bg_normal.
         */
        public static final int emui_fab_bg_normal = 0x7f06022d;

        /**
         * hwResources emui_fab_bg_normal_dark.
         */
        public static final int emui_fab_bg_normal_dark = 0x7f06022e;

        /**
         * hwResources emui_fab_bg_normal_translucent.
         */
        public static final int emui_fab_bg_normal_translucent = 0x7f06022f;

        /**
         * hwResources emui_fab_bg_pressed.
         */
        public static final int emui_fab_bg_pressed = 0x7f060230;

        /**
         * hwResources emui_fab_bg_pressed_dark.
         */
        public static final int emui_fab_bg_pressed_dark = 0x7f060231;

        /**
         * hwResources emui_fab_bg_pressed_translucent.
         */
        public static final int emui_fab_bg_pressed_translucent = 0x7f060232;

        /**
         * hwResources emui_fab_icon.
         */
        public static final int emui_fab_icon = 0x7f060233;

        /**
         * hwResources emui_fab_icon_dark.
         */
        public static final int emui_fab_icon_dark = 0x7f060234;

        /**
         * hwResources emui_fab_icon_end.
         */
        public static final int emui_fab_icon_end = 0x7f060235;

        /**
         * hwResources emui_fab_icon_end_dark.
         */
        public static final int emui_fab_icon_end_dark = 0x7f060236;

        /**
         * hwResources emui_fab_icon_end_translucent.
         */
        public static final int emui_fab_icon_end_translucent = 0x7f060237;

        /**
         * hwResources emui_fab_icon_start.
         */
        public static final int emui_fab_icon_start = 0x7f060238;

        /**
         * hwResources emui_fab_icon_start_dark.
         */
        public static final int emui_fab_icon_start_dark = 0x7f060239;

        /**
         * hwResources emui_fab_icon_start_translucent.
         */
        public static final int emui_fab_icon_start_translucent = 0x7f06023a;

        /**
         * hwResources emui_fab_icon_translucent.
         */
        public static final int emui_fab_icon_translucent = 0x7f06023b;

        /**
         * hwResources emui_fab_shadow_end.
         */
        public static final int emui_fab_shadow_end = 0x7f06023c;

        /**
         * hwResources emui_fab_shadow_end_dark.
         */
        public static final int emui_fab_shadow_end_dark = 0x7f06023d;

        /**
         * hwResources emui_fab_shadow_end_translucent.
         */
        public static final int emui_fab_shadow_end_translucent = 0x7f06023e;

        /**
         * hwResources emui_fab_shadow_start.
         */
        public static final int emui_fab_shadow_start = 0x7f06023f;

        /**
         * hwResources emui_fab_shadow_start_dark.
         */
        public static final int emui_fab_shadow_start_dark = 0x7f060240;

        /**
         * hwResources emui_fab_shadow_start_translucent.
         */
        public static final int emui_fab_shadow_start_translucent = 0x7f060241;

        /**
         * hwResources emui_focused_color_1.
         */
        public static final int emui_focused_color_1 = 0x7f060242;

        /**
         * hwResources emui_focused_color_1_dark.
         */
        public static final int emui_focused_color_1_dark = 0x7f060243;

        /**
         * hwResources emui_focused_color_1_translucent.
         */
        public static final int emui_focused_color_1_translucent = 0x7f060244;

        /**
         * hwResources emui_focused_color_2.
         */
        public static final int emui_focused_color_2 = 0x7f060245;

        /**
         * hwResources emui_focused_color_2_dark.
         */
        public static final int emui_focused_color_2_dark = 0x7f060246;

        /**
         * hwResources emui_focused_color_2_translucent.
         */
        public static final int emui_focused_color_2_translucent = 0x7f060247;

        /**
         * hwResources emui_focused_color_3.
         */
        public static final int emui_focused_color_3 = 0x7f060248;

        /**
         * hwResources emui_focused_color_3_dark.
         */
        public static final int emui_focused_color_3_dark = 0x7f060249;

        /**
         * hwResources emui_focused_color_3_translucent.
         */
        public static final int emui_focused_color_3_translucent = 0x7f06024a;

        /**
         * hwResources emui_functional_blue.
         */
        public static final int emui_functional_blue = 0x7f06024b;

        /**
         * hwResources emui_functional_blue_dark.
         */
        public static final int emui_functional_blue_dark = 0x7f06024c;

        /**
         * hwResources emui_functional_blue_inverse.
         */
        public static final int emui_functional_blue_inverse = 0x7f06024d;

        /**
         * hwResources emui_functional_blue_inverse_dark.
         */
        public static final int emui_functional_blue_inverse_dark = 0x7f06024e;

        /**
         * hwResources emui_functional_blue_inverse_translucent.
         */
        public static final int emui_functional_blue_inverse_translucent = 0x7f06024f;

        /**
         * hwResources emui_functional_blue_translucent.
         */
        public static final int emui_functional_blue_translucent = 0x7f060250;

        /**
         * hwResources emui_functional_green.
         */
        public static final int emui_functional_green = 0x7f060251;

        /**
         * hwResources emui_functional_red.
         */
        public static final int emui_functional_red = 0x7f060252;

        /**
         * hwResources emui_functional_red_dark.
         */
        public static final int emui_functional_red_dark = 0x7f060253;

        /**
         * hwResources emui_functional_red_translucent.
         */
        public static final int emui_functional_red_translucent = 0x7f060254;

        /**
         * hwResources emui_inputbox_bg.
         */
        public static final int emui_inputbox_bg = 0x7f060258;

        /**
         * hwResources emui_inputbox_bg_dark.
         */
        public static final int emui_inputbox_bg_dark = 0x7f060259;

        /**
         * hwResources emui_inputbox_bg_translucent.
         */
        public static final int emui_inputbox_bg_translucent = 0x7f06025a;

        /**
         * hwResources emui_inputbox_subbg.
         */
        public static final int emui_inputbox_subbg = 0x7f06025b;

        /**
         * hwResources emui_inputbox_subbg_dark.
         */
        public static final int emui_inputbox_subbg_dark = 0x7f06025c;

        /**
         * hwResources emui_inputbox_subbg_translucent.
         */
        public static final int emui_inputbox_subbg_translucent = 0x7f06025d;

        /**
         * hwResources emui_list_separator_text.
         */
        public static final int emui_list_separator_text = 0x7f06025e;

        /**
         * hwResources emui_list_separator_text_dark.
         */
        public static final int emui_list_separator_text_dark = 0x7f06025f;

        /**
         * hwResources emui_list_separator_text_translucent.
         */
        public static final int emui_list_separator_text_translucent = 0x7f060260;

        /**
         * hwResources emui_mask_light.
         */
        public static final int emui_mask_light = 0x7f060261;

        /**
         * hwResources emui_mask_light_dark.
         */
        public static final int emui_mask_light_dark = 0x7f060262;

        /**
         * hwResources emui_mask_light_translucent.
         */
        public static final int emui_mask_light_translucent = 0x7f060263;

        /**
         * hwResources emui_mask_regular.
         */
        public static final int emui_mask_regular = 0x7f060264;

        /**
         * hwResources emui_mask_regular_dark.
         */
        public static final int emui_mask_regular_dark = 0x7f060265;

        /**
         * hwResources emui_mask_regular_translucent.
         */
        public static final int emui_mask_regular_translucent = 0x7f060266;

        /**
         * hwResources emui_mask_thick.
         */
        public static final int emui_mask_thick = 0x7f060267;

        /**
         * hwResources emui_mask_thick_dark.
         */
        public static final int emui_mask_thick_dark = 0x7f060268;

        /**
         * hwResources emui_mask_thick_translucent.
         */
        public static final int emui_mask_thick_translucent = 0x7f060269;

        /**
         * hwResources emui_mask_thin.
         */
        public static final int emui_mask_thin = 0x7f06026a;

        /**
         * hwResources emui_mask_thin_dark.
         */
        public static final int emui_mask_thin_dark = 0x7f06026b;

        /**
         * hwResources emui_mask_thin_translucent.
         */
        public static final int emui_mask_thin_translucent = 0x7f06026c;

        /**
         * hwResources emui_navigationbar_bg.
         */
        public static final int emui_navigationbar_bg = 0x7f06026d;

        /**
         * hwResources emui_navigationbar_bg_blur.
         */
        public static final int emui_navigationbar_bg_blur = 0x7f06026e;

        /**
         * hwResources emui_navigationbar_bg_blur_dark.
         */
        public static final int emui_navigationbar_bg_blur_dark = 0x7f06026f;

        /**
         * hwResources emui_navigationbar_bg_blur_translucent.
         */
        public static final int emui_navigationbar_bg_blur_translucent = 0x7f060270;

        /**
         * hwResources emui_navigationbar_bg_dark.
         */
        public static final int emui_navigationbar_bg_dark = 0x7f060271;

        /**
         * hwResources emui_navigationbar_bg_translucent.
         */
        public static final int emui_navigationbar_bg_translucent = 0x7f060272;

        /**
         * hwResources emui_primary.
         */
        public static final int emui_primary = 0x7f060273;

        /**
         * hwResources emui_primary_dark.
         */
        public static final int emui_primary_dark = 0x7f060274;

        /**
         * hwResources emui_primary_inverse.
         */
        public static final int emui_primary_inverse = 0x7f060275;

        /**
         * hwResources emui_primary_inverse_dark.
         */
        public static final int emui_primary_inverse_dark = 0x7f060276;

        /**
         * hwResources emui_primary_inverse_translucent.
         */
        public static final int emui_primary_inverse_translucent = 0x7f060277;

        /**
         * hwResources emui_primary_translucent.
         */
        public static final int emui_primary_translucent = 0x7f060278;

        /**
         * hwResources emui_selector_button_default.
         */
        public static final int emui_selector_button_default = 0x7f060279;

        /**
         * hwResources emui_selector_button_default_dark.
         */
        public static final int emui_selector_button_default_dark = 0x7f06027a;

        /**
         * hwResources emui_selector_button_default_translucent.
         */
        public static final int emui_selector_button_default_translucent = 0x7f06027b;

        /**
         * hwResources emui_selector_color_fourth.
         */
        public static final int emui_selector_color_fourth = 0x7f06027c;

        /**
         * hwResources emui_selector_color_fourth_dark.
         */
        public static final int emui_selector_color_fourth_dark = 0x7f06027d;

        /**
         * hwResources emui_selector_color_fourth_translucent.
         */
        public static final int emui_selector_color_fourth_translucent = 0x7f06027e;

        /**
         * hwResources emui_selector_color_primary.
         */
        public static final int emui_selector_color_primary = 0x7f06027f;

        /**
         * hwResources emui_selector_color_primary_dark.
         */
        public static final int emui_selector_color_primary_dark = 0x7f060280;

        /**
         * hwResources emui_selector_color_primary_translucent.
         */
        public static final int emui_selector_color_primary_translucent = 0x7f060281;

        /**
         * hwResources emui_selector_color_secondary.
         */
        public static final int emui_selector_color_secondary = 0x7f060282;

        /**
         * hwResources emui_selector_color_secondary_dark.
         */
        public static final int emui_selector_color_secondary_dark = 0x7f060283;

        /**
         * hwResources emui_selector_color_secondary_translucent.
         */
        public static final int emui_selector_color_secondary_translucent = 0x7f060284;

        /**
         * hwResources emui_selector_color_tertiary.
         */
        public static final int emui_selector_color_tertiary = 0x7f060285;

        /**
         * hwResources emui_selector_color_tertiary_dark.
         */
        public static final int emui_selector_color_tertiary_dark = 0x7f060286;

        /**
         * hwResources emui_selector_color_tertiary_translucent.
         */
        public static final int emui_selector_color_tertiary_translucent = 0x7f060287;

        /**
         * hwResources emui_selector_control_normal.
         */
        public static final int emui_selector_control_normal = 0x7f060288;

        /**
         * hwResources emui_selector_control_normal_dark.
         */
        public static final int emui_selector_control_normal_dark = 0x7f060289;

        /**
         * hwResources emui_selector_control_normal_translucent.
         */
        public static final int emui_selector_control_normal_translucent = 0x7f06028a;

        /**
         * hwResources emui_selector_text_color_highlight.
         */
        public static final int emui_selector_text_color_highlight = 0x7f06028b;

        /**
         * hwResources emui_selector_text_color_highlight_dark.
         */
        public static final int emui_selector_text_color_highlight_dark = 0x7f06028c;

        /**
         * hwResources emui_selector_text_color_highlight_translucent.
         */
        public static final int emui_selector_text_color_highlight_translucent = 0x7f06028d;

        /**
         * hwResources emui_selector_text_primary.
         */
        public static final int emui_selector_text_primary = 0x7f06028e;

        /**
         * hwResources emui_selector_text_primary_dark.
         */
        public static final int emui_selector_text_primary_dark = 0x7f06028f;

        /**
         * hwResources emui_selector_text_primary_disable_only.
         */
        public static final int emui_selector_text_primary_disable_only = 0x7f060290;

        /**
         * hwResources emui_selector_text_primary_disable_only_dark.
         */
        public static final int emui_selector_text_primary_disable_only_dark = 0x7f060291;

        /**
         * hwResources emui_selector_text_primary_disable_only_translucent.
         */
        public static final int emui_selector_text_primary_disable_only_translucent = 0x7f060292;

        /**
         * hwResources emui_selector_text_primary_inverse_disable_only.
         */
        public static final int emui_selector_text_primary_inverse_disable_only = 0x7f060293;

        /**
         * hwResources emui_selector_text_primary_inverse_disable_only_dark.
         */
        public static final int emui_selector_text_primary_inverse_disable_only_dark =
                0x7f060294;

        /**
         * hwResources emui_selector_text_primary_inverse_disable_only_translucent.
         */
        public static final int emui_selector_text_primary_inverse_disable_only_translucent =
                0x7f060295;

        /**
         * hwResources emui_selector_text_primary_nodisable.
         */
        public static final int emui_selector_text_primary_nodisable = 0x7f060296;

        /**
         * hwResources emui_selector_text_primary_nodisable_dark.
         */
        public static final int emui_selector_text_primary_nodisable_dark = 0x7f060297;

        /**
         * hwResources emui_selector_text_primary_nodisable_translucent.
         */
        public static final int emui_selector_text_primary_nodisable_translucent = 0x7f060298;

        /**
         * hwResources emui_selector_text_primary_translucent.
         */
        public static final int emui_selector_text_primary_translucent = 0x7f060299;

        /**
         * hwResources emui_selector_text_secondary.
         */
        public static final int emui_selector_text_secondary = 0x7f06029a;

        /**
         * hwResources emui_selector_text_secondary_dark.
         */
        public static final int emui_selector_text_secondary_dark = 0x7f06029b;

        /**
         * hwResources emui_selector_text_secondary_nodisable.
         */
        public static final int emui_selector_text_secondary_nodisable = 0x7f06029c;

        /**
         * hwResources emui_selector_text_secondary_nodisable_dark.
         */
        public static final int emui_selector_text_secondary_nodisable_dark = 0x7f06029d;

        /**
         * hwResources emui_selector_text_secondary_nodisable_translucent.
         */
        public static final int emui_selector_text_secondary_nodisable_translucent = 0x7f06029e;

        /**
         * hwResources emui_selector_text_secondary_translucent.
         */
        public static final int emui_selector_text_secondary_translucent = 0x7f06029f;

        /**
         * hwResources emui_selector_text_tertiary.
         */
        public static final int emui_selector_text_tertiary = 0x7f0602a0;

        /**
         * hwResources emui_selector_text_tertiary_dark.
         */
        public static final int emui_selector_text_tertiary_dark = 0x7f0602a1;

        /**
         * hwResources emui_selector_text_tertiary_translucent.
         */
        public static final int emui_selector_text_tertiary_translucent = 0x7f0602a2;

        /**
         * hwResources emui_special_color_1.
         */
        public static final int emui_special_color_1 = 0x7f0602a3;

        /**
         * hwResources emui_special_color_11.
         */
        public static final int emui_special_color_11 = 0x7f0602a4;

        /**
         * hwResources emui_special_color_11_dark.
         */
        public static final int emui_special_color_11_dark = 0x7f0602a5;

        /**
         * hwResources emui_special_color_11_translucent.
         */
        public static final int emui_special_color_11_translucent = 0x7f0602a6;

        /**
         * hwResources emui_special_color_1_dark.
         */
        public static final int emui_special_color_1_dark = 0x7f0602a7;

        /**
         * hwResources emui_special_color_1_translucent.
         */
        public static final int emui_special_color_1_translucent = 0x7f0602a8;

        /**
         * hwResources emui_special_color_2.
         */
        public static final int emui_special_color_2 = 0x7f0602a9;

        /**
         * hwResources emui_special_color_2_dark.
         */
        public static final int emui_special_color_2_dark = 0x7f0602aa;

        /**
         * hwResources emui_special_color_2_translucent.
         */
        public static final int emui_special_color_2_translucent = 0x7f0602ab;

        /**
         * hwResources emui_special_color_4.
         */
        public static final int emui_special_color_4 = 0x7f0602ac;

        /**
         * hwResources emui_special_color_4_dark.
         */
        public static final int emui_special_color_4_dark = 0x7f0602ad;

        /**
         * hwResources emui_special_color_4_translucent.
         */
        public static final int emui_special_color_4_translucent = 0x7f0602ae;

        /**
         * hwResources emui_special_color_7.
         */
        public static final int emui_special_color_7 = 0x7f0602af;

        /**
         * hwResources emui_special_color_7_dark.
         */
        public static final int emui_special_color_7_dark = 0x7f0602b0;

        /**
         * hwResources emui_special_color_7_translucent.
         */
        public static final int emui_special_color_7_translucent = 0x7f0602b1;

        /**
         * hwResources emui_special_color_9.
         */
        public static final int emui_special_color_9 = 0x7f0602b2;

        /**
         * hwResources emui_special_color_9_dark.
         */
        public static final int emui_special_color_9_dark = 0x7f0602b3;

        /**
         * hwResources emui_special_color_9_translucent.
         */
        public static final int emui_special_color_9_translucent = 0x7f0602b4;

        /**
         * hwResources emui_start_color.
         */
        public static final int emui_start_color = 0x7f0602b5;

        /**
         * hwResources emui_start_color_dark.
         */
        public static final int emui_start_color_dark = 0x7f0602b6;

        /**
         * hwResources emui_start_color_translucent.
         */
        public static final int emui_start_color_translucent = 0x7f0602b7;

        /**
         * hwResources emui_stroke_color.
         */
        public static final int emui_stroke_color = 0x7f0602b8;

        /**
         * hwResources emui_subtab_bg.
         */
        public static final int emui_subtab_bg = 0x7f0602b9;

        /**
         * hwResources emui_subtab_bg_blur.
         */
        public static final int emui_subtab_bg_blur = 0x7f0602ba;

        /**
         * hwResources emui_subtab_bg_blur_dark.
         */
        public static final int emui_subtab_bg_blur_dark = 0x7f0602bb;

        /**
         * hwResources emui_subtab_bg_blur_translucent.
         */
        public static final int emui_subtab_bg_blur_translucent = 0x7f0602bc;

        /**
         * hwResources emui_subtab_bg_dark.
         */
        public static final int emui_subtab_bg_dark = 0x7f0602bd;

        /**
         * hwResources emui_subtab_bg_translucent.
         */
        public static final int emui_subtab_bg_translucent = 0x7f0602be;

        /**
         * hwResources emui_subtab_line_on.
         */
        public static final int emui_subtab_line_on = 0x7f0602bf;

        /**
         * hwResources emui_subtab_line_on_dark.
         */
        public static final int emui_subtab_line_on_dark = 0x7f0602c0;

        /**
         * hwResources emui_subtab_line_on_translucent.
         */
        public static final int emui_subtab_line_on_translucent = 0x7f0602c1;

        /**
         * hwResources emui_subtab_text_off.
         */
        public static final int emui_subtab_text_off = 0x7f0602c2;

        /**
         * hwResources emui_subtab_text_off_dark.
         */
        public static final int emui_subtab_text_off_dark = 0x7f0602c3;

        /**
         * hwResources emui_subtab_text_off_translucent.
         */
        public static final int emui_subtab_text_off_translucent = 0x7f0602c4;

        /**
         * hwResources emui_subtab_text_on.
         */
        public static final int emui_subtab_text_on = 0x7f0602c5;

        /**
         * hwResources emui_subtab_text_on_dark.
         */
        public static final int emui_subtab_text_on_dark = 0x7f0602c6;

        /**
         * hwResources emui_subtab_text_on_translucent.
         */
        public static final int emui_subtab_text_on_translucent = 0x7f0602c7;

        /**
         * hwResources emui_switch_bg_off.
         */
        public static final int emui_switch_bg_off = 0x7f0602c8;

        /**
         * hwResources emui_switch_bg_off_dark.
         */
        public static final int emui_switch_bg_off_dark = 0x7f0602c9;

        /**
         * hwResources emui_switch_bg_off_translucent.
         */
        public static final int emui_switch_bg_off_translucent = 0x7f0602ca;

        /**
         * hwResources emui_switch_outline_off.
         */
        public static final int emui_switch_outline_off = 0x7f0602cb;

        /**
         * hwResources emui_switch_outline_off_dark.
         */
        public static final int emui_switch_outline_off_dark = 0x7f0602cc;

        /**
         * hwResources emui_switch_outline_off_translucent.
         */
        public static final int emui_switch_outline_off_translucent = 0x7f0602cd;

        /**
         * hwResources emui_text_alert_dialog_list_item_dark.
         */
        public static final int emui_text_alert_dialog_list_item_dark = 0x7f0602ce;

        /**
         * hwResources emui_text_disabled.
         */
        public static final int emui_text_disabled = 0x7f0602cf;

        /**
         * hwResources emui_text_disabled_dark.
         */
        public static final int emui_text_disabled_dark = 0x7f0602d0;

        /**
         * hwResources emui_text_disabled_translucent.
         */
        public static final int emui_text_disabled_translucent = 0x7f0602d1;

        /**
         * hwResources emui_text_highlight_inverse.
         */
        public static final int emui_text_highlight_inverse = 0x7f0602d2;

        /**
         * hwResources emui_text_highlight_inverse_dark.
         */
        public static final int emui_text_highlight_inverse_dark = 0x7f0602d3;

        /**
         * hwResources emui_text_highlight_inverse_translucent.
         */
        public static final int emui_text_highlight_inverse_translucent = 0x7f0602d4;

        /**
         * hwResources emui_text_hint.
         */
        public static final int emui_text_hint = 0x7f0602d5;

        /**
         * hwResources emui_text_hint_dark.
         */
        public static final int emui_text_hint_dark = 0x7f0602d6;

        /**
         * hwResources emui_text_hint_inverse.
         */
        public static final int emui_text_hint_inverse = 0x7f0602d7;

        /**
         * hwResources emui_text_hint_inverse_dark.
         */
        public static final int emui_text_hint_inverse_dark = 0x7f0602d8;

        /**
         * hwResources emui_text_hint_inverse_translucent.
         */
        public static final int emui_text_hint_inverse_translucent = 0x7f0602d9;

        /**
         * hwResources emui_text_hint_translucent.
         */
        public static final int emui_text_hint_translucent = 0x7f0602da;

        /**
         * hwResources emui_text_inverse_disable.
         */
        public static final int emui_text_inverse_disable = 0x7f0602db;

        /**
         * hwResources emui_text_inverse_disable_dark.
         */
        public static final int emui_text_inverse_disable_dark = 0x7f0602dc;

        /**
         * hwResources emui_text_inverse_disable_translucent.
         */
        public static final int emui_text_inverse_disable_translucent = 0x7f0602dd;

        /**
         * hwResources emui_text_primary.
         */
        public static final int emui_text_primary = 0x7f0602de;

        /**
         * hwResources emui_text_primary_dark.
         */
        public static final int emui_text_primary_dark = 0x7f0602df;

        /**
         * hwResources emui_text_primary_inverse.
         */
        public static final int emui_text_primary_inverse = 0x7f0602e0;

        /**
         * hwResources emui_text_primary_inverse_dark.
         */
        public static final int emui_text_primary_inverse_dark = 0x7f0602e1;

        /**
         * hwResources emui_text_primary_inverse_translucent.
         */
        public static final int emui_text_primary_inverse_translucent = 0x7f0602e2;

        /**
         * hwResources emui_text_primary_translucent.
         */
        public static final int emui_text_primary_translucent = 0x7f0602e3;

        /**
         * hwResources emui_text_secondary_inverse.
         */
        public static final int emui_text_secondary_inverse = 0x7f0602e4;

        /**
         * hwResources emui_text_secondary_inverse_dark.
         */
        public static final int emui_text_secondary_inverse_dark = 0x7f0602e5;

        /**
         * hwResources emui_text_secondary_inverse_translucent.
         */
        public static final int emui_text_secondary_inverse_translucent = 0x7f0602e6;

        /**
         * hwResources emui_text_tertiary_inverse.
         */
        public static final int emui_text_tertiary_inverse = 0x7f0602e7;

        /**
         * hwResources emui_text_tertiary_inverse_dark.
         */
        public static final int emui_text_tertiary_inverse_dark = 0x7f0602e8;

        /**
         * hwResources emui_text_tertiary_inverse_translucent.
         */
        public static final int emui_text_tertiary_inverse_translucent = 0x7f0602e9;

        /**
         * hwResources emui_toast_bg.
         */
        public static final int emui_toast_bg = 0x7f0602ea;

        /**
         * hwResources emui_toast_bg_dark.
         */
        public static final int emui_toast_bg_dark = 0x7f0602eb;

        /**
         * hwResources emui_toast_bg_translucent.
         */
        public static final int emui_toast_bg_translucent = 0x7f0602ec;

        /**
         * hwResources emui_toggle_bg.
         */
        public static final int emui_toggle_bg = 0x7f0602ed;

        /**
         * hwResources emui_toggle_bg_dark.
         */
        public static final int emui_toggle_bg_dark = 0x7f0602ee;

        /**
         * hwResources emui_toggle_bg_translucent.
         */
        public static final int emui_toggle_bg_translucent = 0x7f0602ef;

        /**
         * hwResources emui_toolbar_bg.
         */
        public static final int emui_toolbar_bg = 0x7f0602f0;

        /**
         * hwResources emui_toolbar_bg_blur.
         */
        public static final int emui_toolbar_bg_blur = 0x7f0602f1;

        /**
         * hwResources emui_toolbar_bg_blur_dark.
         */
        public static final int emui_toolbar_bg_blur_dark = 0x7f0602f2;

        /**
         * hwResources emui_toolbar_bg_blur_translucent.
         */
        public static final int emui_toolbar_bg_blur_translucent = 0x7f0602f3;

        /**
         * hwResources emui_toolbar_bg_dark.
         */
        public static final int emui_toolbar_bg_dark = 0x7f0602f4;

        /**
         * hwResources emui_toolbar_bg_translucent.
         */
        public static final int emui_toolbar_bg_translucent = 0x7f0602f5;

        /**
         * hwResources emui_toolbar_icon.
         */
        public static final int emui_toolbar_icon = 0x7f0602f6;

        /**
         * hwResources emui_toolbar_icon_actived.
         */
        public static final int emui_toolbar_icon_actived = 0x7f0602f7;

        /**
         * hwResources emui_toolbar_icon_actived_dark.
         */
        public static final int emui_toolbar_icon_actived_dark = 0x7f0602f8;

        /**
         * hwResources emui_toolbar_icon_actived_translucent.
         */
        public static final int emui_toolbar_icon_actived_translucent = 0x7f0602f9;

        /**
         * hwResources emui_toolbar_icon_dark.
         */
        public static final int emui_toolbar_icon_dark = 0x7f0602fa;

        /**
         * hwResources emui_toolbar_icon_pressed.
         */
        public static final int emui_toolbar_icon_pressed = 0x7f0602fb;

        /**
         * hwResources emui_toolbar_icon_pressed_dark.
         */
        public static final int emui_toolbar_icon_pressed_dark = 0x7f0602fc;

        /**
         * hwResources emui_toolbar_icon_pressed_translucent.
         */
        public static final int emui_toolbar_icon_pressed_translucent = 0x7f0602fd;

        /**
         * hwResources emui_toolbar_icon_translucent.
         */
        public static final int emui_toolbar_icon_translucent = 0x7f0602fe;

        /**
         * hwResources emui_toolbar_subbg.
         */
        public static final int emui_toolbar_subbg = 0x7f0602ff;

        /**
         * hwResources emui_toolbar_subbg_dark.
         */
        public static final int emui_toolbar_subbg_dark = 0x7f060300;

        /**
         * hwResources emui_toolbar_subbg_translucent.
         */
        public static final int emui_toolbar_subbg_translucent = 0x7f060301;

        /**
         * hwResources emui_toolbar_text.
         */
        public static final int emui_toolbar_text = 0x7f060302;

        /**
         * hwResources emui_toolbar_text_actived.
         */
        public static final int emui_toolbar_text_actived = 0x7f060303;

        /**
         * hwResources emui_toolbar_text_actived_dark.
         */
        public static final int emui_toolbar_text_actived_dark = 0x7f060304;

        /**
         * hwResources emui_toolbar_text_actived_translucent.
         */
        public static final int emui_toolbar_text_actived_translucent = 0x7f060305;

        /**
         * hwResources emui_toolbar_text_dark.
         */
        public static final int emui_toolbar_text_dark = 0x7f060306;

        /**
         * hwResources emui_toolbar_text_pressed.
         */
        public static final int emui_toolbar_text_pressed = 0x7f060307;

        /**
         * hwResources emui_toolbar_text_pressed_dark.
         */
        public static final int emui_toolbar_text_pressed_dark = 0x7f060308;

        /**
         * hwResources emui_toolbar_text_pressed_translucent.
         */
        public static final int emui_toolbar_text_pressed_translucent = 0x7f060309;

        /**
         * hwResources emui_toolbar_text_translucent.
         */
        public static final int emui_toolbar_text_translucent = 0x7f06030a;

        /**
         * hwResources emui_white.
         */
        public static final int emui_white = 0x7f06030b;

        /**
         * hwResources hwadvancedcardview_background_color.
         */
        public static final int hwadvancedcardview_background_color = 0x7f06038c;

        /**
         * hwResources hwedittext_color_cursor.
         */
        public static final int hwedittext_color_cursor = 0x7f0603c6;

        /**
         * hwResources id_fa_color_activated.
         */
        public static final int id_fa_color_activated = 0x7f0603fe;

        /**
         * hwResources id_fa_color_activated_dark.
         */
        public static final int id_fa_color_activated_dark = 0x7f0603ff;

        /**
         * hwResources id_fa_color_alert.
         */
        public static final int id_fa_color_alert = 0x7f060400;

        /**
         * hwResources id_fa_color_alert_dark.
         */
        public static final int id_fa_color_alert_dark = 0x7f060401;

        /**
         * hwResources id_fa_color_background.
         */
        public static final int id_fa_color_background = 0x7f060402;

        /**
         * hwResources id_fa_color_background_blur.
         */
        public static final int id_fa_color_background_blur = 0x7f060403;

        /**
         * hwResources id_fa_color_background_blur_dark.
         */
        public static final int id_fa_color_background_blur_dark = 0x7f060404;

        /**
         * hwResources id_fa_color_background_dark.
         */
        public static final int id_fa_color_background_dark = 0x7f060405;

        /**
         * hwResources id_fa_color_click_effect.
         */
        public static final int id_fa_color_click_effect = 0x7f060406;

        /**
         * hwResources id_fa_color_click_effect_dark.
         */
        public static final int id_fa_color_click_effect_dark = 0x7f060407;

        /**
         * hwResources id_fa_color_component_normal.
         */
        public static final int id_fa_color_component_normal = 0x7f060408;

        /**
         * hwResources id_fa_color_component_normal_dark.
         */
        public static final int id_fa_color_component_normal_dark = 0x7f060409;

        /**
         * hwResources id_fa_color_connected.
         */
        public static final int id_fa_color_connected = 0x7f06040a;

        /**
         * hwResources id_fa_color_connected_dark.
         */
        public static final int id_fa_color_connected_dark = 0x7f06040b;

        /**
         * hwResources id_fa_color_emphasize.
         */
        public static final int id_fa_color_emphasize = 0x7f06040c;

        /**
         * hwResources id_fa_color_emphasize_dark.
         */
        public static final int id_fa_color_emphasize_dark = 0x7f06040d;

        /**
         * hwResources id_fa_color_emphasize_outline.
         */
        public static final int id_fa_color_emphasize_outline = 0x7f06040e;

        /**
         * hwResources id_fa_color_emphasize_outline_dark.
         */
        public static final int id_fa_color_emphasize_outline_dark = 0x7f06040f;

        /**
         * hwResources id_fa_color_foreground.
         */
        public static final int id_fa_color_foreground = 0x7f060410;

        /**
         * hwResources id_fa_color_foreground_contrary.
         */
        public static final int id_fa_color_foreground_contrary = 0x7f060411;

        /**
         * hwResources id_fa_color_foreground_contrary_dark.
         */
        public static final int id_fa_color_foreground_contrary_dark = 0x7f060412;

        /**
         * hwResources id_fa_color_foreground_dark.
         */
        public static final int id_fa_color_foreground_dark = 0x7f060413;

        /**
         * hwResources id_fa_color_handup.
         */
        public static final int id_fa_color_handup = 0x7f060414;

        /**
         * hwResources id_fa_color_handup_dark.
         */
        public static final int id_fa_color_handup_dark = 0x7f060415;

        /**
         * hwResources id_fa_color_icon.
         */
        public static final int id_fa_color_icon = 0x7f060416;

        /**
         * hwResources id_fa_color_icon_dark.
         */
        public static final int id_fa_color_icon_dark = 0x7f060417;

        /**
         * hwResources id_fa_color_icon_fourth.
         */
        public static final int id_fa_color_icon_fourth = 0x7f060418;

        /**
         * hwResources id_fa_color_icon_fourth_dark.
         */
        public static final int id_fa_color_icon_fourth_dark = 0x7f060419;

        /**
         * hwResources id_fa_color_icon_primary.
         */
        public static final int id_fa_color_icon_primary = 0x7f06041a;

        /**
         * hwResources id_fa_color_icon_primary_contrary.
         */
        public static final int id_fa_color_icon_primary_contrary = 0x7f06041b;

        /**
         * hwResources id_fa_color_icon_primary_contrary_dark.
         */
        public static final int id_fa_color_icon_primary_contrary_dark = 0x7f06041c;

        /**
         * hwResources id_fa_color_icon_primary_dark.
         */
        public static final int id_fa_color_icon_primary_dark = 0x7f06041d;

        /**
         * hwResources id_fa_color_icon_secondary.
         */
        public static final int id_fa_color_icon_secondary = 0x7f06041e;

        /**
         * hwResources id_fa_color_icon_secondary_dark.
         */
        public static final int id_fa_color_icon_secondary_dark = 0x7f06041f;

        /**
         * hwResources id_fa_color_icon_tertiary.
         */
        public static final int id_fa_color_icon_tertiary = 0x7f060420;

        /**
         * hwResources id_fa_color_icon_tertiary_dark.
         */
        public static final int id_fa_color_icon_tertiary_dark = 0x7f060421;

        /**
         * hwResources id_fa_color_list_card_bg.
         */
        public static final int id_fa_color_list_card_bg = 0x7f060422;

        /**
         * hwResources id_fa_color_list_card_bg_blur.
         */
        public static final int id_fa_color_list_card_bg_blur = 0x7f060423;

        /**
         * hwResources id_fa_color_list_card_bg_blur_dark.
         */
        public static final int id_fa_color_list_card_bg_blur_dark = 0x7f060424;

        /**
         * hwResources id_fa_color_list_card_bg_dark.
         */
        public static final int id_fa_color_list_card_bg_dark = 0x7f060425;

        /**
         * hwResources id_fa_color_list_separator.
         */
        public static final int id_fa_color_list_separator = 0x7f060426;

        /**
         * hwResources id_fa_color_list_separator_dark.
         */
        public static final int id_fa_color_list_separator_dark = 0x7f060427;

        /**
         * hwResources id_fa_color_palette1.
         */
        public static final int id_fa_color_palette1 = 0x7f060428;

        /**
         * hwResources id_fa_color_palette10.
         */
        public static final int id_fa_color_palette10 = 0x7f060429;

        /**
         * hwResources id_fa_color_palette10_dark.
         */
        public static final int id_fa_color_palette10_dark = 0x7f06042a;

        /**
         * hwResources id_fa_color_palette11.
         */
        public static final int id_fa_color_palette11 = 0x7f06042b;

        /**
         * hwResources id_fa_color_palette11_dark.
         */
        public static final int id_fa_color_palette11_dark = 0x7f06042c;

        /**
         * hwResources id_fa_color_palette12.
         */
        public static final int id_fa_color_palette12 = 0x7f06042d;

        /**
         * hwResources id_fa_color_palette12_dark.
         */
        public static final int id_fa_color_palette12_dark = 0x7f06042e;

        /**
         * hwResources id_fa_color_palette1_dark.
         */
        public static final int id_fa_color_palette1_dark = 0x7f06042f;

        /**
         * hwResources id_fa_color_palette2.
         */
        public static final int id_fa_color_palette2 = 0x7f060430;

        /**
         * hwResources id_fa_color_palette2_dark.
         */
        public static final int id_fa_color_palette2_dark = 0x7f060431;

        /**
         * hwResources id_fa_color_palette3.
         */
        public static final int id_fa_color_palette3 = 0x7f060432;

        /**
         * hwResources id_fa_color_palette3_dark.
         */
        public static final int id_fa_color_palette3_dark = 0x7f060433;

        /**
         * hwResources id_fa_color_palette4.
         */
        public static final int id_fa_color_palette4 = 0x7f060434;

        /**
         * hwResources id_fa_color_palette4_dark.
         */
        public static final int id_fa_color_palette4_dark = 0x7f060435;

        /**
         * hwResources id_fa_color_palette5.
         */
        public static final int id_fa_color_palette5 = 0x7f060436;

        /**
         * hwResources id_fa_color_palette5_dark.
         */
        public static final int id_fa_color_palette5_dark = 0x7f060437;

        /**
         * hwResources id_fa_color_palette6.
         */
        public static final int id_fa_color_palette6 = 0x7f060438;

        /**
         * hwResources id_fa_color_palette6_dark.
         */
        public static final int id_fa_color_palette6_dark = 0x7f060439;

        /**
         * hwResources id_fa_color_palette7.
         */
        public static final int id_fa_color_palette7 = 0x7f06043a;

        /**
         * hwResources id_fa_color_palette7_dark.
         */
        public static final int id_fa_color_palette7_dark = 0x7f06043b;

        /**
         * hwResources id_fa_color_palette8.
         */
        public static final int id_fa_color_palette8 = 0x7f06043c;

        /**
         * hwResources id_fa_color_palette8_dark.
         */
        public static final int id_fa_color_palette8_dark = 0x7f06043d;

        /**
         * hwResources id_fa_color_palette9.
         */
        public static final int id_fa_color_palette9 = 0x7f06043e;

        /**
         * hwResources id_fa_color_palette9_dark.
         */
        public static final int id_fa_color_palette9_dark = 0x7f06043f;

        /**
         * hwResources id_fa_color_sub_background.
         */
        public static final int id_fa_color_sub_background = 0x7f060440;

        /**
         * hwResources id_fa_color_sub_background_dark.
         */
        public static final int id_fa_color_sub_background_dark = 0x7f060441;

        /**
         * hwResources id_fa_color_text.
         */
        public static final int id_fa_color_text = 0x7f060442;

        /**
         * hwResources id_fa_color_text_activated.
         */
        public static final int id_fa_color_text_activated = 0x7f060443;

        /**
         * hwResources id_fa_color_text_activated_dark.
         */
        public static final int id_fa_color_text_activated_dark = 0x7f060444;

        /**
         * hwResources id_fa_color_text_dark.
         */
        public static final int id_fa_color_text_dark = 0x7f060445;

        /**
         * hwResources id_fa_color_text_fourth.
         */
        public static final int id_fa_color_text_fourth = 0x7f060446;

        /**
         * hwResources id_fa_color_text_fourth_dark.
         */
        public static final int id_fa_color_text_fourth_dark = 0x7f060447;

        /**
         * hwResources id_fa_color_text_primary.
         */
        public static final int id_fa_color_text_primary = 0x7f060448;

        /**
         * hwResources id_fa_color_text_primary_contrary.
         */
        public static final int id_fa_color_text_primary_contrary = 0x7f060449;

        /**
         * hwResources id_fa_color_text_primary_contrary_dark.
         */
        public static final int id_fa_color_text_primary_contrary_dark = 0x7f06044a;

        /**
         * hwResources id_fa_color_text_primary_dark.
         */
        public static final int id_fa_color_text_primary_dark = 0x7f06044b;

        /**
         * hwResources id_fa_color_text_secondary.
         */
        public static final int id_fa_color_text_secondary = 0x7f06044c;

        /**
         * hwResources id_fa_color_text_secondary_dark.
         */
        public static final int id_fa_color_text_secondary_dark = 0x7f06044d;

        /**
         * hwResources id_fa_color_text_tertiary.
         */
        public static final int id_fa_color_text_tertiary = 0x7f06044e;

        /**
         * hwResources id_fa_color_text_tertiary_dark.
         */
        public static final int id_fa_color_text_tertiary_dark = 0x7f06044f;

        /**
         * hwResources id_fa_color_warning.
         */
        public static final int id_fa_color_warning = 0x7f060450;

        /**
         * hwResources id_fa_color_warning_dark.
         */
        public static final int id_fa_color_warning_dark = 0x7f060451;

        private color() {
        }
    }

    /**
     * HwResources dimen.
     */
    public static final class dimen {
        /**
         * emui background type stroke width.
         */
        public static final int emui_background_type_stroke_width = 0x7f0700c2;

        /**
         * emui corner radius small.
         */
        public static final int emui_corner_radius_small = 0x7f0700d6;

        /**
         * emui master body 1.
         */
        public static final int emui_master_body_1 = 0x7f070109;

        /**
         * emui master body 2.
         */
        public static final int emui_master_body_2 = 0x7f07010b;

        /**
         * emui master caption 1.
         */
        public static final int emui_master_caption_1 = 0x7f07010d;

        /**
         * emui master caption 2.
         */
        public static final int emui_master_caption_2 = 0x7f07010e;

        /**
         * emui master display one.
         */
        public static final int emui_master_display_1 = 0x7f07010f;

        /**
         * emui master display two.
         */
        public static final int emui_master_display_2 = 0x7f070110;

        /**
         * emui master display three.
         */
        public static final int emui_master_display_3 = 0x7f070111;

        /**
         * emui master display four.
         */
        public static final int emui_master_display_4 = 0x7f070112;

        /**
         * emui master display five.
         */
        public static final int emui_master_display_5 = 0x7f070113;

        /**
         * emui master subtitle.
         */
        public static final int emui_master_subtitle = 0x7f070114;

        /**
         * emui master title one.
         */
        public static final int emui_master_title_1 = 0x7f070115;

        /**
         * emui master title two.
         */
        public static final int emui_master_title_2 = 0x7f070116;

        /**
         * emui normal bg alpha.
         */
        public static final int emui_normal_bg_alpha = 0x7f070117;

        /**
         * emui normal bg alpha dark.
         */
        public static final int emui_normal_bg_alpha_dark = 0x7f070118;

        /**
         * emui normal bg alpha translucent.
         */
        public static final int emui_normal_bg_alpha_translucent = 0x7f070119;

        /**
         * emui popup type stroke width.
         */
        public static final int emui_popup_type_stroke_width = 0x7f07011a;

        /**
         * emui primary body 1.
         */
        public static final int emui_primary_body_1 = 0x7f07011b;

        /**
         * emui primary body 2.
         */
        public static final int emui_primary_body_2 = 0x7f07011c;

        /**
         * emui primary caption 1.
         */
        public static final int emui_primary_caption_1 = 0x7f07011d;

        /**
         * emui primary caption 2.
         */
        public static final int emui_primary_caption_2 = 0x7f07011e;

        /**
         * emui primary content alpha.
         */
        public static final int emui_primary_content_alpha = 0x7f07011f;

        /**
         * emui primary content alpha dark.
         */
        public static final int emui_primary_content_alpha_dark = 0x7f070120;

        /**
         * emui primary content alpha translucent.
         */
        public static final int emui_primary_content_alpha_translucent = 0x7f070121;

        /**
         * emui primary display one.
         */
        public static final int emui_primary_display_1 = 0x7f070122;

        /**
         * emui primary display two.
         */
        public static final int emui_primary_display_2 = 0x7f070123;

        /**
         * emui primary display three.
         */
        public static final int emui_primary_display_3 = 0x7f070124;

        /**
         * emui primary display four.
         */
        public static final int emui_primary_display_4 = 0x7f070125;

        /**
         * emui primary display five.
         */
        public static final int emui_primary_display_5 = 0x7f070126;

        /**
         * emui primary subtitle.
         */
        public static final int emui_primary_subtitle = 0x7f070127;

        /**
         * emui primary title one.
         */
        public static final int emui_primary_title_1 = 0x7f070128;

        /**
         * emui primary title two.
         */
        public static final int emui_primary_title_2 = 0x7f070129;

        /**
         * emui secondary content alpha.
         */
        public static final int emui_secondary_content_alpha = 0x7f07012d;

        /**
         * emui secondary content alpha dark.
         */
        public static final int emui_secondary_content_alpha_dark = 0x7f07012e;

        /**
         * emui secondary content alpha translucent.
         */
        public static final int emui_secondary_content_alpha_translucent = 0x7f07012f;

        /**
         * emui tertiary content alpha.
         */
        public static final int emui_tertiary_content_alpha = 0x7f070130;

        /**
         * emui tertiary content alpha dark.
         */
        public static final int emui_tertiary_content_alpha_dark = 0x7f070131;

        /**
         * emui tertiary content alpha translucent.
         */
        public static final int emui_tertiary_content_alpha_translucent = 0x7f070132;

        /**
         * emui font body one.
         */
        public static final int emui_text_size_body1 = 0x7f070133;

        /**
         * emui font body two.
         */
        public static final int emui_text_size_body2 = 0x7f070134;

        /**
         * emui font body three.
         */
        public static final int emui_text_size_body3 = 0x7f070135;

        /**
         * emui font button one.
         */
        public static final int emui_text_size_button1 = 0x7f070136;

        /**
         * emui font button two.
         */
        public static final int emui_text_size_button2 = 0x7f070137;

        /**
         * emui font button three.
         */
        public static final int emui_text_size_button3 = 0x7f070138;

        /**
         * emui font caption.
         */
        public static final int emui_text_size_caption = 0x7f070139;

        /**
         * emui font caption one.
         */
        public static final int emui_text_size_caption1 = 0x7f07013a;

        /**
         * emui font caption large model.
         */
        public static final int emui_text_size_caption_large_model = 0x7f07013b;

        /**
         * emui font chart one.
         */
        public static final int emui_text_size_chart1 = 0x7f07013c;

        /**
         * emui font dialog title.
         */
        public static final int emui_text_size_dialog_title = 0x7f07013d;

        /**
         * emui font headline one.
         */
        public static final int emui_text_size_headline1 = 0x7f07013e;

        /**
         * emui font headline two.
         */
        public static final int emui_text_size_headline2 = 0x7f07013f;

        /**
         * emui font headline three.
         */
        public static final int emui_text_size_headline3 = 0x7f070140;

        /**
         * emui font headline four.
         */
        public static final int emui_text_size_headline4 = 0x7f070141;

        /**
         * emui font headline five.
         */
        public static final int emui_text_size_headline5 = 0x7f070142;

        /**
         * emui font headline six.
         */
        public static final int emui_text_size_headline6 = 0x7f070143;

        /**
         * emui font headline six medium.
         */
        public static final int emui_text_size_headline6_medium = 0x7f070144;

        /**
         * emui font headline seven.
         */
        public static final int emui_text_size_headline7 = 0x7f070145;

        /**
         * emui font headline seven medium.
         */
        public static final int emui_text_size_headline7_medium = 0x7f070146;

        /**
         * emui font headline eight.
         */
        public static final int emui_text_size_headline8 = 0x7f070147;

        /**
         * emui font headline nine.
         */
        public static final int emui_text_size_headline9 = 0x7f070148;

        /**
         * emui font overline.
         */
        public static final int emui_text_size_overline = 0x7f070149;

        /**
         * emui font space large.
         */
        public static final int emui_text_size_space_large = 0x7f07014a;

        /**
         * emui font space short.
         */
        public static final int emui_text_size_space_short = 0x7f07014b;

        /**
         * emui font subtitle one.
         */
        public static final int emui_text_size_subtitle1 = 0x7f07014c;

        /**
         * emui font subtitle two.
         */
        public static final int emui_text_size_subtitle2 = 0x7f07014d;

        /**
         * emui font subtitle three.
         */
        public static final int emui_text_size_subtitle3 = 0x7f07014e;

        /**
         * emui font toggle.
         */
        public static final int emui_text_size_toggle = 0x7f07014f;

        /**
         * emui tips bg alpha.
         */
        public static final int emui_tips_bg_alpha = 0x7f070150;

        /**
         * emui tips bg alpha dark.
         */
        public static final int emui_tips_bg_alpha_dark = 0x7f070151;

        /**
         * emui tips bg alpha translucent.
         */
        public static final int emui_tips_bg_alpha_translucent = 0x7f070152;

        /**
         * emui dimens element vertical large.
         */
        public static final int emui_dimens_element_vertical_large = 0x7f0700eb;

        /**
         * emui dimens element vertical middle.
         */
        public static final int emui_dimens_element_vertical_middle = 0x7f0700ec;

        /**
         * emui element horizontal large.
         */
        public static final int emui_dimens_element_horizontal_large = 0x7f0700e9;

        /**
         * emui element horizontal middle.
         */
        public static final int emui_dimens_element_horizontal_middle = 0x7f0700ea;

        /**
         * emui dimens default start.
         */
        public static final int emui_dimens_default_start = 0x7f0700e4;

        /**
         * emui dimens default bottom fixed.
         */
        public static final int emui_dimens_default_bottom_fixed = 0x7f0700e1;

        /**
         * emui dimens default top.
         */
        public static final int emui_dimens_default_top = 0x7f0700e5;

        /**
         * emui dimens default bottom flexible.
         */
        public static final int emui_dimens_default_bottom_flexible = 0x7f0700e2;

        /**
         * emui dimens default end.
         */
        public static final int emui_dimens_default_end = 0x7f0700e3;

        /**
         * emui dimens dialog end.
         */
        public static final int emui_dimens_dialog_end = 0x7f0700e7;

        /**
         * emui dimens dialog bottom.
         */
        public static final int emui_dimens_dialog_bottom = 0x7f0700e6;

        /**
         * emui dimens dialog start.
         */
        public static final int emui_dimens_dialog_start = 0x7f0700e8;

        /**
         * emui dimens notification end.
         */
        public static final int emui_dimens_notification_end = 0x7f0700ef;

        /**
         * emui dimens notification start.
         */
        public static final int emui_dimens_notification_start = 0x7f0700f0;

        /**
         * emui dimens max end.
         */
        public static final int emui_dimens_max_end = 0x7f0700ed;

        /**
         * emui dimens max start.
         */
        public static final int emui_dimens_max_start = 0x7f0700ee;

        /**
         * emui card start.
         */
        public static final int emui_dimens_card_start = 0x7f0700e0;

        /**
         * emui card end.
         */
        public static final int emui_dimens_card_end = 0x7f0700de;

        /**
         * emui card middle.
         */
        public static final int emui_dimens_card_middle = 0x7f0700df;

        /**
         * emui highlight bg alpha.
         */
        public static final int emui_highlight_bg_alpha = 0x7f070104;

        /**
         * emui highlight bg alpha dark.
         */
        public static final int emui_highlight_bg_alpha_dark = 0x7f070105;

        /**
         * emui highlight bg alpha translucent.
         */
        public static final int emui_highlight_bg_alpha_translucent = 0x7f070106;

        /**
         * emui fourth content alpha.
         */
        public static final int emui_fourth_content_alpha = 0x7f070101;

        /**
         * emui fourth content alpha dark.
         */
        public static final int emui_fourth_content_alpha_dark = 0x7f070102;

        /**
         * emui fourth content alpha translucent.
         */
        public static final int emui_fourth_content_alpha_translucent = 0x7f070103;

        /**
         * emui disabled alpha.
         */
        public static final int emui_disabled_alpha = 0x7f0700f8;

        /**
         * emui disabled alpha dark.
         */
        public static final int emui_disabled_alpha_dark = 0x7f0700f9;

        /**
         * emui disabled alpha translucent.
         */
        public static final int emui_disabled_alpha_translucent = 0x7f0700fa;

        /**
         * emui divider alpha.
         */
        public static final int emui_divider_alpha = 0x7f0700fb;

        /**
         * emui divider alpha dark.
         */
        public static final int emui_divider_alpha_dark = 0x7f0700fc;

        /**
         * emui divider alpha translucent.
         */
        public static final int emui_divider_alpha_translucent = 0x7f0700fd;

        /**
         * emui dimens text horizontal.
         */
        public static final int emui_dimens_text_horizontal = 0x7f0700f1;

        /**
         * emui dimens text vertical.
         */
        public static final int emui_dimens_text_vertical = 0x7f0700f7;

        /**
         * emui dimens text margin fourth.
         */
        public static final int emui_dimens_text_margin_fourth = 0x7f0700f3;

        /**
         * emui dimens text margin primary.
         */
        public static final int emui_dimens_text_margin_primary = 0x7f0700f4;

        /**
         * emui horizontal bolded divider height.
         */
        public static final int emui_horizontal_bolded_divider_height = 0x7f070107;

        /**
         * emui horizontal divider height.
         */
        public static final int emui_horizontal_divider_height = 0x7f070108;

        /**
         * emui scale enlarge large.
         */
        public static final int emui_scale_enlarge_large = 0x7f07012a;

        /**
         * emui scale enlarge medium.
         */
        public static final int emui_scale_enlarge_medium = 0x7f07012b;

        /**
         * emui scale enlarge small.
         */
        public static final int emui_scale_enlarge_small = 0x7f07012c;

        /**
         * emui dimens text margin secondary.
         */
        public static final int emui_dimens_text_margin_secondary = 0x7f0700f5;

        /**
         * emui dimens text margin tertiary.
         */
        public static final int emui_dimens_text_margin_tertiary = 0x7f0700f6;

        /**
         * emui dimens text margin fifth.
         */
        public static final int emui_dimens_text_margin_fifth = 0x7f0700f2;

        /**
         * emui corner radius xsmal.
         */
        public static final int emui_corner_radius_xsmal = 0x7f0700dd;

        /**
         * emui corner radius mediums.
         */
        public static final int emui_corner_radius_mediums = 0x7f0700d2;

        /**
         * emui corner radius large.
         */
        public static final int emui_corner_radius_large = 0x7f0700d0;

        /**
         * emui corner radius xlarge.
         */
        public static final int emui_corner_radius_xlarge = 0x7f0700dc;

        /**
         * emui corner radius tooltips.
         */
        public static final int emui_corner_radius_tooltips = 0x7f0700db;

        /**
         * emui corner radius chips.
         */
        public static final int emui_corner_radius_chips = 0x7f0700ca;

        /**
         * emui corner radius card.
         */
        public static final int emui_corner_radius_card = 0x7f0700c8;

        /**
         * emui corner radius subtab.
         */
        public static final int emui_corner_radius_subtab = 0x7f0700d7;

        /**
         * emui corner radius checkbox.
         */
        public static final int emui_corner_radius_checkbox = 0x7f0700c9;

        /**
         * emui corner radius badge.
         */
        public static final int emui_corner_radius_badge = 0x7f0700c3;

        /**
         * emui corner radius icon.
         */
        public static final int emui_corner_radius_icon = 0x7f0700ce;

        /**
         * emui corner radius grid.
         */
        public static final int emui_corner_radius_grid = 0x7f0700cd;

        /**
         * emui corner radius notification.
         */
        public static final int emui_corner_radius_notification = 0x7f0700d3;

        /**
         * emui corner radius switchbar.
         */
        public static final int emui_corner_radius_switchbar = 0x7f0700d8;

        /**
         * emui corner radius clicked.
         */
        public static final int emui_corner_radius_clicked = 0x7f0700cb;

        /**
         * emui corner radius banner.
         */
        public static final int emui_corner_radius_banner = 0x7f0700c4;

        /**
         * emui corner radius toggle.
         */
        public static final int emui_corner_radius_toggle = 0x7f0700da;

        /**
         * emui corner radius bottomsheet.
         */
        public static final int emui_corner_radius_bottomsheet = 0x7f0700c5;

        /**
         * emui corner radius progressbar.
         */
        public static final int emui_corner_radius_progressbar = 0x7f0700d5;

        /**
         * emui corner radius toast.
         */
        public static final int emui_corner_radius_toast = 0x7f0700d9;

        /**
         * emui corner radius popwindow.
         */
        public static final int emui_corner_radius_popwindow = 0x7f0700d4;

        /**
         * emui corner radius button.
         */
        public static final int emui_corner_radius_button = 0x7f0700c6;

        /**
         * emui corner radius button small.
         */
        public static final int emui_corner_radius_button_small = 0x7f0700c7;

        /**
         * emui corner radius dialog.
         */
        public static final int emui_corner_radius_dialog = 0x7f0700cc;

        /**
         * emui corner radius mark.
         */
        public static final int emui_corner_radius_mark = 0x7f0700d1;

        /**
         * emui corner radius inputbox.
         */
        public static final int emui_corner_radius_inputbox = 0x7f0700cf;

        /**
         * download bar text size.
         */
        public static final int download_bar_item_text = 0x7f0700b3;

        /**
         * download bar height.
         */
        public static final int download_bar_height = 0x7f0700b0;

        /**
         * download bar icon size.
         */
        public static final int download_bar_item_icon_size = 0x7f0700b1;

        /**
         * download bar text min size.
         */
        public static final int download_bar_item_min_text = 0x7f0700b2;

        /**
         * hwEventBadgeHeightLargeModel.
         */
        public static final int hweventbadge_height_large_model = 0x7f070233;

        /**
         * id fourth content alpha.
         */
        public static final int id_fa_alpha_content_fourth = 0x7f07026d;

        /**
         * id fourth content alpha dark.
         */
        public static final int id_fa_alpha_content_fourth_dark = 0x7f07026e;

        /**
         * id primary content alpha.
         */
        public static final int id_fa_alpha_content_primary = 0x7f07026f;

        /**
         * id primary content alpha dark.
         */
        public static final int id_fa_alpha_content_primary_dark = 0x7f070270;

        /**
         * id secondary content alpha.
         */
        public static final int id_fa_alpha_content_secondary = 0x7f070271;

        /**
         * id secondary content alpha dark.
         */
        public static final int id_fa_alpha_content_secondary_dark = 0x7f070272;

        /**
         * id tertiary content alpha.
         */
        public static final int id_fa_alpha_content_tertiary = 0x7f070273;

        /**
         * id tertiary content alpha dark.
         */
        public static final int id_fa_alpha_content_tertiary_dark = 0x7f070274;

        /**
         * id disabled alpha.
         */
        public static final int id_fa_alpha_disabled = 0x7f070275;

        /**
         * id disabled alpha dark.
         */
        public static final int id_fa_alpha_disabled_dark = 0x7f070276;

        /**
         * id highlight bg alpha.
         */
        public static final int id_fa_alpha_highlight_bg = 0x7f070277;

        /**
         * id highlight bg alpha dark.
         */
        public static final int id_fa_alpha_highlight_bg_dark = 0x7f070278;

        /**
         * id corner radius card.
         */
        public static final int id_fa_corner_radius_card = 0x7f070279;

        /**
         * id corner radius s.
         */
        public static final int id_fa_corner_radius_default_s = 0x7f07027a;

        /**
         * id corner radius xs.
         */
        public static final int id_fa_corner_radius_default_xs = 0x7f07027b;

        /**
         * id corner radius list card bg.
         */
        public static final int id_fa_corner_radius_list_card_bg = 0x7f07027c;

        /**
         * linespacing l.
         */
        public static final int linespacing_l = 0x7f070281;

        /**
         * linespacing m.
         */
        public static final int linespacing_m = 0x7f070282;

        /**
         * linespacing s.
         */
        public static final int linespacing_s = 0x7f070283;

        /**
         * margin l.
         */
        public static final int margin_l = 0x7f070328;

        /**
         * margin m.
         */
        public static final int margin_m = 0x7f070329;

        /**
         * margin s.
         */
        public static final int margin_s = 0x7f07032a;

        /**
         * margin xl.
         */
        public static final int margin_xl = 0x7f07032b;

        /**
         * margin xs.
         */
        public static final int margin_xs = 0x7f07032d;

        /**
         * padding l.
         */
        public static final int padding_l = 0x7f07043c;

        /**
         * padding m.
         */
        public static final int padding_m = 0x7f07043d;

        /**
         * padding s.
         */
        public static final int padding_s = 0x7f07043e;

        /**
         * padding xl.
         */
        public static final int padding_xl = 0x7f07043f;

        /**
         * padding xs.
         */
        public static final int padding_xs = 0x7f070440;

        /**
         * radius l.
         */
        public static final int radius_l = 0x7f070447;

        /**
         * radius m.
         */
        public static final int radius_m = 0x7f070448;

        /**
         * radius s.
         */
        public static final int radius_s = 0x7f070449;

        private dimen() {
        }
    }

    /**
     * HwResources style.
     */
    public static final class style {
        /**
         * emui BaseWidget style.
         */
        public static final int Widget_Emui = 0x7f140346;

        private style() {
        }
    }

    /**
     * HwResources drawable.
     */
    public static final class drawable {
        /**
         * emui_horizontal_bolded_divider.
         */
        public static final int emui_horizontal_bolded_divider = 0x7f0800df;

        /**
         * emui_horizontal_bolded_divider_dark.
         */
        public static final int emui_horizontal_bolded_divider_dark = 0x7f0800e0;

        /**
         * emui_horizontal_bolded_divider_no_padding.
         */
        public static final int emui_horizontal_bolded_divider_no_padding = 0x7f0800e1;

        /**
         * emui_horizontal_bolded_divider_no_padding_dark.
         */
        public static final int emui_horizontal_bolded_divider_no_padding_dark = 0x7f0800e2;

        /**
         * emui_horizontal_divider.
         */
        public static final int emui_horizontal_divider = 0x7f0800e3;

        /**
         * emui_horizontal_divider_dark.
         */
        public static final int emui_horizontal_divider_dark = 0x7f0800e4;

        /**
         * emui_horizontal_divider_nopadding.
         */
        public static final int emui_horizontal_divider_nopadding = 0x7f0800e5;

        /**
         * emui_horizontal_divider_nopadding_dark.
         */
        public static final int emui_horizontal_divider_nopadding_dark = 0x7f0800e6;

        /**
         * hwedittext_default_bubble_emui.
         */
        public static final int hwedittext_default_bubble_emui = 0x7f080268;

        /**
         * hwedittext_default_bubble_emui_white.
         */
        public static final int hwedittext_default_bubble_emui_white = 0x7f080269;

        /**
         * hwsearchview_shape_normal.
         */
        public static final int hwsearchview_shape_normal = 0x7f080282;

        /**
         * hwsearchview_shape_normal_white.
         */
        public static final int hwsearchview_shape_normal_white = 0x7f080283;

        private drawable() {
        }
    }

    /**
     * HwResources bool.
     */
    public static final class bool {
        /**
         * emui stroke enable.
         */
        public static final int emui_stroke_enable = 0x7f050002;

        private bool() {
        }
    }

    /**
     * HwResources attr.
     */
    public static final class attr {
        /**
         * hwAutoSizeStepGranularity.
         */
        public static final int hwAutoSizeStepGranularity = 0x7f040248;

        /**
         * hwAutoSizeMinTextSize.
         */
        public static final int hwAutoSizeMinTextSize = 0x7f040247;

        /**
         * hwBarAutoWidth.
         */
        public static final int hwBarAutoWidth = 0x7f04024d;

        /**
         * hwBarWidth.
         */
        public static final int hwBarWidth = 0x7f04024e;

        /**
         * hwBgColor.
         */
        public static final int hwBgColor = 0x7f04024f;

        /**
         * hwBgEndColor.
         */
        public static final int hwBgEndColor = 0x7f040250;

        /**
         * hwBgStartColor.
         */
        public static final int hwBgStartColor = 0x7f040254;

        /**
         * hwBlurAlpha.
         */
        public static final int hwBlurAlpha = 0x7f040255;

        /**
         * hwBlurEnable.
         */
        public static final int hwBlurEnable = 0x7f040257;

        /**
         * hwBlurOffsetX.
         */
        public static final int hwBlurOffsetX = 0x7f040258;

        /**
         * hwBlurOffsetY.
         */
        public static final int hwBlurOffsetY = 0x7f040259;

        /**
         * hwBlurRadius.
         */
        public static final int hwBlurRadius = 0x7f04025a;

        /**
         * hwBlurWidth.
         */
        public static final int hwBlurWidth = 0x7f04025b;

        /**
         * hwClickAnimationEnabled.
         */
        public static final int hwClickAnimationEnabled = 0x7f040269;

        /**
         * hwColumnEnabled.
         */
        public static final int hwColumnEnabled = 0x7f040273;

        /**
         * hwFlickerColor.
         */
        public static final int hwFlickerColor = 0x7f040284;

        /**
         * hwFlickerEnable.
         */
        public static final int hwFlickerEnable = 0x7f040285;

        /**
         * hwFocusedDrawable.
         */
        public static final int hwFocusedDrawable = 0x7f04028d;

        /**
         * hwFocusedElevationEnabled.
         */
        public static final int hwFocusedElevationEnabled = 0x7f04028e;

        /**
         * hwFocusedGradientAnimEnabled.
         */
        public static final int hwFocusedGradientAnimEnabled = 0x7f04028f;

        /**
         * hwFocusedPathColor.
         */
        public static final int hwFocusedPathColor = 0x7f040291;

        /**
         * hwFocusedPathPadding.
         */
        public static final int hwFocusedPathPadding = 0x7f040292;

        /**
         * hwFocusedScaleAnimEnabled.
         */
        public static final int hwFocusedScaleAnimEnabled = 0x7f040293;

        /**
         * hwHoveredDrawable.
         */
        public static final int hwHoveredDrawable = 0x7f04029c;

        /**
         * hwHoveredZoomScale.
         */
        public static final int hwHoveredZoomScale = 0x7f04029d;

        /**
         * hwSensitivityMode.
         */
        public static final int hwSensitivityMode = 0x7f0402c8;

        /**
         * hwShadowEnabled.
         */
        public static final int hwShadowEnabled = 0x7f0402ca;

        /**
         * hwShadowSize.
         */
        public static final int hwShadowSize = 0x7f0402cb;

        /**
         * hwSizeMode.
         */
        public static final int hwSizeMode = 0x7f0402cc;

        /**
         * hwTextCursorColor.
         */
        public static final int hwTextCursorColor = 0x7f0402e4;

        /**
         * hwWidgetStyle.
         */
        public static final int hwWidgetStyle = 0x7f0402f4;

        private attr() {
        }
    }

    /**
     * HwResources string.
     */
    public static final class string {
        /**
         * emui_text_font_family_medium.
         */
        public static final int emui_text_font_family_medium = 0x7f13013c;

        /**
         * emui_text_font_family_regular.
         */
        public static final int emui_text_font_family_regular = 0x7f13013d;

        private string() {
        }
    }

    /**
     * HwResources integer.
     */
    public static final class integer {
        /**
         * emui_device_type
         */
        public static final int emui_device_type = 0x7f0c0008;

        private integer() {
        }
    }

    /**
     * HwResources id.
     */
    public static final class id {
        /**
         * id dark type
         */
        public static final int dark = 0x7f0b0136;

        /**
         * id light type
         */
        public static final int light = 0x7f0b0353;

        /**
         * id normal type
         */
        public static final int normal = 0x7f0b045f;

        /**
         * id large type
         */
        public static final int large = 0x7f0b032e;

        /**
         * id middle type
         */
        public static final int middle = 0x7f0b03e8;

        /**
         * id smallest type
         */
        public static final int smallest = 0x7f0b05de;

        /**
         * id small type
         */
        public static final int small = 0x7f0b05d4;

        /**
         * id medium type
         */
        public static final int medium = 0x7f0b03e3;

        /**
         * id float large type
         */
        public static final int floating_large = 0x7f0b0218;

        /**
         * id float medium type
         */
        public static final int floating_medium = 0x7f0b0219;

        /**
         * id float small type
         */
        public static final int floating_small = 0x7f0b021a;

        /**
         * id translucent type
         */
        public static final int translucent = 0x7f0b069c;

        /**
         * id slow type
         */
        public static final int slow = 0x7f0b05d3;

        /**
         * id fast type
         */
        public static final int fast = 0x7f0b01e8;

        private id() {
        }
    }
}
