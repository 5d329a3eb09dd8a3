/*
 * Holds one public static final int per name and nothing else: there are no methods, no state that
 * changes and no call order to keep. Names are declared in lexicographic order, and the values
 * rise strictly with that order, so no two names share a value. Because every field is a
 * compile-time constant, javac copies its number into each class that reads it, and a changed
 * value reaches those classes only once they are recompiled. The private constructor at the end
 * blocks instances, so the static fields are the only way in.
 */
package com.huawei.easycamera;

/**
 * Being final, the class cannot be subclassed. Each field can serve as a switch case label, since
 * each one is a constant expression.
 */
public final class R$drawable {

    /**
     * This is the lowest value in the class, 0x7f08000e. Nothing below it is declared here, so
     * code that walks a range of these numbers must not assume it starts at 0x7f080000.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;

    public static final int abc_action_bar_item_background_material = 0x7f08000f;

    public static final int abc_btn_borderless_material = 0x7f080010;

    public static final int abc_btn_check_material = 0x7f080011;

    public static final int abc_btn_check_material_anim = 0x7f080012;

    /**
     * The numeric suffixes 000 and 015 do not carry into the values. This entry is 0x7f080013 and
     * the next one is 0x7f080014, so the two differ by one, not by fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;

    public static final int abc_btn_colored_material = 0x7f080015;

    public static final int abc_btn_default_mtrl_shape = 0x7f080016;

    public static final int abc_btn_radio_material = 0x7f080017;

    public static final int abc_btn_radio_material_anim = 0x7f080018;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;

    /**
     * The switch pair follows the same pattern as the check and radio pairs above. The suffixes
     * 00001 and 00012 map to the consecutive values 0x7f08001b and 0x7f08001c.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;

    public static final int abc_cab_background_internal_bg = 0x7f08001d;

    public static final int abc_cab_background_top_material = 0x7f08001e;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;

    public static final int abc_control_background_material = 0x7f080020;

    public static final int abc_dialog_material_background = 0x7f080021;

    public static final int abc_edit_text_material = 0x7f080022;

    public static final int abc_ic_ab_back_material = 0x7f080023;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080024;

    public static final int abc_ic_clear_material = 0x7f080025;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_go_search_api_material = 0x7f080027;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080028;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080029;

    public static final int abc_ic_menu_overflow_material = 0x7f08002a;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002b;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002c;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002d;

    public static final int abc_ic_search_api_material = 0x7f08002e;

    public static final int abc_ic_voice_search_api_material = 0x7f08002f;

    public static final int abc_item_background_holo_dark = 0x7f080030;

    public static final int abc_item_background_holo_light = 0x7f080031;

    public static final int abc_list_divider_material = 0x7f080032;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;

    public static final int abc_list_focused_holo = 0x7f080034;

    public static final int abc_list_longpressed_holo = 0x7f080035;

    public static final int abc_list_pressed_holo_dark = 0x7f080036;

    public static final int abc_list_pressed_holo_light = 0x7f080037;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;

    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;

    public static final int abc_list_selector_holo_dark = 0x7f08003c;

    public static final int abc_list_selector_holo_light = 0x7f08003d;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;

    public static final int abc_ratingbar_indicator_material = 0x7f080040;

    public static final int abc_ratingbar_material = 0x7f080041;

    public static final int abc_ratingbar_small_material = 0x7f080042;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;

    public static final int abc_seekbar_thumb_material = 0x7f080048;

    public static final int abc_seekbar_tick_mark_material = 0x7f080049;

    public static final int abc_seekbar_track_material = 0x7f08004a;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;

    public static final int abc_spinner_textfield_background_material = 0x7f08004c;

    public static final int abc_star_black_48dp = 0x7f08004d;

    public static final int abc_star_half_black_48dp = 0x7f08004e;

    public static final int abc_switch_thumb_material = 0x7f08004f;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080050;

    public static final int abc_tab_indicator_material = 0x7f080051;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080052;

    public static final int abc_text_cursor_material = 0x7f080053;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080054;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080055;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080056;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

    public static final int abc_textfield_search_material = 0x7f08005b;

    /**
     * The values are not contiguous. This entry is 0x7f08005c and the next one, acne_num, is
     * 0x7f08005e, so 0x7f08005d belongs to no name here. An ID therefore cannot be derived by
     * adding an offset to a neighbour; look it up by name.
     */
    public static final int abc_vector_test = 0x7f08005c;

    /**
     * The next value is 0x7f080066, a jump of eight from this 0x7f08005e. This is a further case
     * where neighbouring names are not neighbouring numbers.
     */
    public static final int acne_num = 0x7f08005e;

    /**
     * The hide and show pair sit on consecutive values, 0x7f080066 and 0x7f080067, because their
     * names sort next to each other.
     */
    public static final int avd_hide_password = 0x7f080066;

    public static final int avd_show_password = 0x7f080067;

    /**
     * The bg_ entries are spread out: 0x7f08006a, then 0x7f08006f, then 0x7f080074. Only the three
     * bg_out_skin_score_progress_ entries are consecutive, running from 0x7f080074 to 0x7f080076.
     */
    public static final int bg_bottom_makeup = 0x7f08006a;

    public static final int bg_close_discover_ensure_btn = 0x7f08006f;

    public static final int bg_out_skin_score_progress_fine_line = 0x7f080074;

    public static final int bg_out_skin_score_progress_pore = 0x7f080075;

    public static final int bg_out_skin_score_progress_red = 0x7f080076;

    public static final int bg_pre_skin_to_back_test = 0x7f08007f;

    public static final int bg_select_tab = 0x7f080085;

    public static final int bg_tab_item_select = 0x7f080098;

    public static final int bg_toast_custom = 0x7f080099;

    public static final int bg_unselect_tab = 0x7f08009a;

    public static final int btn_bg_confirm = 0x7f08009e;

    public static final int btn_check_emui = 0x7f08009f;

    public static final int btn_check_emui_def = 0x7f0800a0;

    /**
     * These four btn_checkbox_ names take the unbroken run from 0x7f0800a1 to 0x7f0800a4. The two
     * _animation entries sort between the plain checked and unchecked ones, so they do not sit at
     * the end of the group.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800a1;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a2;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a3;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a4;

    /**
     * The four btn_radio_ entries run from 0x7f0800a7 to 0x7f0800aa, with the same interleaving of
     * _animation names as the checkbox group above.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800a7;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a8;

    public static final int btn_radio_on_mtrl = 0x7f0800a9;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800aa;

    /**
     * The ten checkbox_ names fill the unbroken range from 0x7f0800ad to 0x7f0800b6.
     * checkbox_unchecked comes last because "unchecked" sorts after every "on" and "off" name.
     */
    public static final int checkbox_checked = 0x7f0800ad;

    public static final int checkbox_off = 0x7f0800ae;

    public static final int checkbox_off_def = 0x7f0800af;

    public static final int checkbox_off_disable = 0x7f0800b0;

    public static final int checkbox_off_disable_def = 0x7f0800b1;

    public static final int checkbox_on = 0x7f0800b2;

    public static final int checkbox_on_def = 0x7f0800b3;

    public static final int checkbox_on_disable = 0x7f0800b4;

    public static final int checkbox_on_disable_def = 0x7f0800b5;

    public static final int checkbox_unchecked = 0x7f0800b6;

    public static final int circle_enlarge = 0x7f0800b7;

    public static final int circle_point_bg = 0x7f0800b8;

    public static final int circle_point_bg_selected = 0x7f0800b9;

    /**
     * The value jumps here from 0x7f0800b9 to 0x7f0800cb, so the common_ group does not continue
     * on from circle_point_bg_selected.
     */
    public static final int common_4_corner_press_bg = 0x7f0800cb;

    public static final int common_custom_dialog_bg = 0x7f0800cc;

    public static final int common_toggle_4_corner_normal_bg = 0x7f0800cd;

    public static final int common_toggle_4_corner_press_bg = 0x7f0800ce;

    public static final int common_toggle_4_corner_selector = 0x7f0800cf;

    /**
     * The _night entry takes the value right after its base name, 0x7f0800d0 and then 0x7f0800d1,
     * because the suffix only extends the base name.
     */
    public static final int complaint_window_bg = 0x7f0800d0;

    public static final int complaint_window_bg_night = 0x7f0800d1;

    public static final int default_icon_load = 0x7f0800d5;

    public static final int design_fab_background = 0x7f0800d6;

    public static final int design_ic_visibility = 0x7f0800d7;

    public static final int design_ic_visibility_off = 0x7f0800d8;

    public static final int design_password_eye = 0x7f0800d9;

    public static final int design_snackbar_background = 0x7f0800da;

    /**
     * This entry starts an unbroken run of values, 0x7f0800df through 0x7f0800e6 and on without a
     * gap to feedback_sr_number_bg at 0x7f080148. Each of the eight divider names here is directly
     * followed by its _dark form, one value higher.
     */
    public static final int emui_horizontal_bolded_divider = 0x7f0800df;

    public static final int emui_horizontal_bolded_divider_dark = 0x7f0800e0;

    public static final int emui_horizontal_bolded_divider_no_padding = 0x7f0800e1;

    public static final int emui_horizontal_bolded_divider_no_padding_dark = 0x7f0800e2;

    public static final int emui_horizontal_divider = 0x7f0800e3;

    public static final int emui_horizontal_divider_dark = 0x7f0800e4;

    public static final int emui_horizontal_divider_nopadding = 0x7f0800e5;

    public static final int emui_horizontal_divider_nopadding_dark = 0x7f0800e6;

    /**
     * The three face_collect_ entries, 0x7f0800e7 to 0x7f0800e9, fill the space between the
     * divider group and the faq_ group, so that stretch has no gap.
     */
    public static final int face_collect_agree_button_bg = 0x7f0800e7;

    public static final int face_collect_checkbox_checked = 0x7f0800e8;

    public static final int face_collect_checkbox_unchecked = 0x7f0800e9;

    /**
     * The faq_ names run without a gap from 0x7f0800ea to 0x7f08010c. The entries faq_base_sdk_
     * and faq_ic_ sort before faq_sdk_ because "b" and "i" come before "s".
     */
    public static final int faq_base_sdk_photo_back = 0x7f0800ea;

    public static final int faq_base_sdk_photo_ok = 0x7f0800eb;

    public static final int faq_ic_smile_gray = 0x7f0800ec;

    public static final int faq_sdk_arrow_right = 0x7f0800ed;

    public static final int faq_sdk_bg_searchinput = 0x7f0800ee;

    public static final int faq_sdk_default_actionbar_ic_cancel_blue = 0x7f0800ef;

    public static final int faq_sdk_default_actionbar_ic_cancel_blue_press = 0x7f0800f0;

    public static final int faq_sdk_dialog_bg_shape = 0x7f0800f1;

    public static final int faq_sdk_feedback_smarthelper_btn_default_normal = 0x7f0800f2;

    public static final int faq_sdk_ic_close = 0x7f0800f3;

    public static final int faq_sdk_ic_friend = 0x7f0800f4;

    public static final int faq_sdk_ic_icon_deploy_disable = 0x7f0800f5;

    public static final int faq_sdk_ic_icon_initialize_disable = 0x7f0800f6;

    public static final int faq_sdk_ic_more = 0x7f0800f7;

    public static final int faq_sdk_ic_no_pic_disable = 0x7f0800f8;

    public static final int faq_sdk_ic_no_pic_disable_small = 0x7f0800f9;

    public static final int faq_sdk_ic_no_search_result = 0x7f0800fa;

    public static final int faq_sdk_ic_no_wifi_disable = 0x7f0800fb;

    public static final int faq_sdk_ic_search_gray = 0x7f0800fc;

    public static final int faq_sdk_ic_sina = 0x7f0800fd;

    public static final int faq_sdk_ic_wechat = 0x7f0800fe;

    public static final int faq_sdk_icon_hot_q = 0x7f0800ff;

    public static final int faq_sdk_icon_type_q = 0x7f080100;

    public static final int faq_sdk_list_divider_color_drawable = 0x7f080101;

    public static final int faq_sdk_list_item_selector = 0x7f080102;

    public static final int faq_sdk_menu_click_selector = 0x7f080103;

    public static final int faq_sdk_menu_click_shape = 0x7f080104;

    public static final int faq_sdk_menu_item_background_shape = 0x7f080105;

    public static final int faq_sdk_menu_item_click_selector = 0x7f080106;

    public static final int faq_sdk_menu_item_click_shape = 0x7f080107;

    public static final int faq_sdk_no_data_disable = 0x7f080108;

    public static final int faq_sdk_rectangle_bg = 0x7f080109;

    public static final int faq_sdk_share = 0x7f08010a;

    public static final int faq_sdk_share_menu_btn = 0x7f08010b;

    public static final int faq_sdk_thanks_feedback = 0x7f08010c;

    /**
     * The feedback_ names continue the run from 0x7f08010d to 0x7f080148. Inserting or removing a
     * name anywhere in the middle would shift every later number in such a run, which is why
     * callers must use the names, not stored numbers.
     */
    public static final int feedback_common_toggle_4_corner_normal_bg = 0x7f08010d;

    public static final int feedback_common_toggle_4_corner_press_bg = 0x7f08010e;

    public static final int feedback_common_toggle_4_corner_selector = 0x7f08010f;

    public static final int feedback_ic_smile_gray = 0x7f080110;

    public static final int feedback_icon_feedback_history = 0x7f080111;

    public static final int feedback_icon_notice = 0x7f080112;

    public static final int feedback_icon_pic = 0x7f080113;

    public static final int feedback_icon_picture_disable = 0x7f080114;

    public static final int feedback_icon_picture_disable_small = 0x7f080115;

    public static final int feedback_icon_video = 0x7f080116;

    /**
     * feedback_sdk_anim_progress (0x7f080117) and feedback_sdk_ic_progress (0x7f08012b) are
     * separate entries with separate values. Similar names here never alias one value.
     */
    public static final int feedback_sdk_anim_progress = 0x7f080117;

    public static final int feedback_sdk_bg_question_from = 0x7f080118;

    public static final int feedback_sdk_bg_question_to = 0x7f080119;

    public static final int feedback_sdk_checkbox_selector = 0x7f08011a;

    public static final int feedback_sdk_cs_arrow_right = 0x7f08011b;

    public static final int feedback_sdk_dialog_bg_shape = 0x7f08011c;

    public static final int feedback_sdk_ic_back_public = 0x7f08011d;

    public static final int feedback_sdk_ic_cancel = 0x7f08011e;

    public static final int feedback_sdk_ic_check_white_24dp = 0x7f08011f;

    public static final int feedback_sdk_ic_close_white_24dp = 0x7f080120;

    public static final int feedback_sdk_ic_comment_useful = 0x7f080121;

    public static final int feedback_sdk_ic_comment_useful_gray = 0x7f080122;

    public static final int feedback_sdk_ic_comment_useless = 0x7f080123;

    public static final int feedback_sdk_ic_comment_useless_gray = 0x7f080124;

    public static final int feedback_sdk_ic_delete = 0x7f080125;

    public static final int feedback_sdk_ic_editor = 0x7f080126;

    public static final int feedback_sdk_ic_gif = 0x7f080127;

    public static final int feedback_sdk_ic_no_pic_disable = 0x7f080128;

    public static final int feedback_sdk_ic_no_search_result = 0x7f080129;

    public static final int feedback_sdk_ic_no_wifi_disable = 0x7f08012a;

    public static final int feedback_sdk_ic_progress = 0x7f08012b;

    public static final int feedback_sdk_ic_radio_checked = 0x7f08012c;

    public static final int feedback_sdk_ic_radio_normal = 0x7f08012d;

    public static final int feedback_sdk_ic_radio_selected = 0x7f08012e;

    public static final int feedback_sdk_ic_radio_unchecked = 0x7f08012f;

    public static final int feedback_sdk_ic_shadow_bg = 0x7f080130;

    public static final int feedback_sdk_icon_add_feedback = 0x7f080131;

    public static final int feedback_sdk_icon_delete_or_back = 0x7f080132;

    public static final int feedback_sdk_icon_label_star = 0x7f080133;

    public static final int feedback_sdk_icon_sure_button = 0x7f080134;

    public static final int feedback_sdk_icon_sure_disable = 0x7f080135;

    public static final int feedback_sdk_icon_sure_enable = 0x7f080136;

    public static final int feedback_sdk_icon_video_play = 0x7f080137;

    public static final int feedback_sdk_list_dialog_cancel_bg = 0x7f080138;

    public static final int feedback_sdk_list_dialog_cancel_selector = 0x7f080139;

    public static final int feedback_sdk_list_divider_color_drawable = 0x7f08013a;

    public static final int feedback_sdk_me_head_icon_def = 0x7f08013b;

    public static final int feedback_sdk_media_bg = 0x7f08013c;

    public static final int feedback_sdk_menu_click_selector = 0x7f08013d;

    public static final int feedback_sdk_menu_click_shape = 0x7f08013e;

    public static final int feedback_sdk_permission_dialog_bg_shape = 0x7f08013f;

    public static final int feedback_sdk_permission_warning = 0x7f080140;

    public static final int feedback_sdk_problem_history = 0x7f080141;

    public static final int feedback_sdk_problem_max_num_rectangle_bg = 0x7f080142;

    public static final int feedback_sdk_problem_photo_rectangle = 0x7f080143;

    public static final int feedback_sdk_problem_rectangle_bg = 0x7f080144;

    public static final int feedback_sdk_problem_suggest_bg = 0x7f080145;

    public static final int feedback_sdk_question_list_tip = 0x7f080146;

    public static final int feedback_sdk_serviceavatar = 0x7f080147;

    public static final int feedback_sr_number_bg = 0x7f080148;

    /**
     * After the unbroken feedback_ run, the values jump to 0x7f08014b here and then to 0x7f08015b
     * for full_service_bg.
     */
    public static final int flip_anim = 0x7f08014b;

    public static final int full_service_bg = 0x7f08015b;

    /**
     * This entry starts the longest unbroken run in the class. The values go from 0x7f080164
     * through every hwbutton_, hwcheckbox_, hwedittext_, hwid_, hwprogressbar_, hwsearchview_ and
     * hwsubtab_ name to 0x7f080291.
     */
    public static final int hwbutton_borderless = 0x7f080164;

    public static final int hwbutton_borderless_dark_focused = 0x7f080165;

    public static final int hwbutton_borderless_dark_hovered_or_pressed = 0x7f080166;

    public static final int hwbutton_borderless_dark_pressed = 0x7f080167;

    public static final int hwbutton_borderless_focused = 0x7f080168;

    public static final int hwbutton_borderless_hovered_or_pressed = 0x7f080169;

    public static final int hwbutton_borderless_pressed = 0x7f08016a;

    public static final int hwbutton_borderless_small = 0x7f08016b;

    public static final int hwbutton_borderless_small_dark_focused = 0x7f08016c;

    public static final int hwbutton_borderless_small_dark_hovered_or_pressed = 0x7f08016d;

    public static final int hwbutton_borderless_small_dark_pressed = 0x7f08016e;

    public static final int hwbutton_borderless_small_focused = 0x7f08016f;

    public static final int hwbutton_borderless_small_hovered_or_pressed = 0x7f080170;

    public static final int hwbutton_borderless_small_pressed = 0x7f080171;

    /**
     * The small_translucent names sort after small_pressed and before the plain _translucent
     * names. They therefore sit at 0x7f080172 to 0x7f080174, inside the _small block and not next
     * to their full-size forms.
     */
    public static final int hwbutton_borderless_small_translucent_focused = 0x7f080172;

    public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 0x7f080173;

    public static final int hwbutton_borderless_small_translucent_pressed = 0x7f080174;

    public static final int hwbutton_borderless_translucent_focused = 0x7f080175;

    public static final int hwbutton_borderless_translucent_hovered_or_pressed = 0x7f080176;

    public static final int hwbutton_borderless_translucent_pressed = 0x7f080177;

    /**
     * Each hwbutton_default_ and hwbutton_emphasize_ block lists its base name first, then _dark,
     * then the drawable, pressed-layer and _translucent names in sort order. For example,
     * hwbutton_default_emui is 0x7f080178 and hwbutton_default_emui_dark is 0x7f080179.
     */
    public static final int hwbutton_default_emui = 0x7f080178;

    public static final int hwbutton_default_emui_dark = 0x7f080179;

    public static final int hwbutton_default_emui_disable_drawable = 0x7f08017a;

    public static final int hwbutton_default_emui_disable_drawable_dark = 0x7f08017b;

    public static final int hwbutton_default_emui_disable_drawable_translucent = 0x7f08017c;

    public static final int hwbutton_default_emui_drawable = 0x7f08017d;

    public static final int hwbutton_default_emui_drawable_dark = 0x7f08017e;

    public static final int hwbutton_default_emui_drawable_translucent = 0x7f08017f;

    public static final int hwbutton_default_emui_pressed_layer = 0x7f080180;

    public static final int hwbutton_default_emui_pressed_layer_dark = 0x7f080181;

    public static final int hwbutton_default_emui_pressed_layer_translucent = 0x7f080182;

    public static final int hwbutton_default_emui_translucent = 0x7f080183;

    public static final int hwbutton_default_small_emui = 0x7f080184;

    public static final int hwbutton_default_small_emui_dark = 0x7f080185;

    public static final int hwbutton_default_small_emui_disable_drawable = 0x7f080186;

    public static final int hwbutton_default_small_emui_disable_drawable_dark = 0x7f080187;

    public static final int hwbutton_default_small_emui_disable_drawable_translucent = 0x7f080188;

    public static final int hwbutton_default_small_emui_drawable = 0x7f080189;

    public static final int hwbutton_default_small_emui_drawable_dark = 0x7f08018a;

    public static final int hwbutton_default_small_emui_drawable_translucent = 0x7f08018b;

    public static final int hwbutton_default_small_emui_pressed_layer = 0x7f08018c;

    public static final int hwbutton_default_small_emui_pressed_layer_dark = 0x7f08018d;

    public static final int hwbutton_default_small_emui_pressed_layer_translucent = 0x7f08018e;

    public static final int hwbutton_default_small_emui_translucent = 0x7f08018f;

    public static final int hwbutton_emphasize_emui = 0x7f080190;

    public static final int hwbutton_emphasize_emui_dark = 0x7f080191;

    public static final int hwbutton_emphasize_emui_disable_drawable = 0x7f080192;

    public static final int hwbutton_emphasize_emui_disable_drawable_dark = 0x7f080193;

    public static final int hwbutton_emphasize_emui_disable_drawable_translucent = 0x7f080194;

    public static final int hwbutton_emphasize_emui_drawable = 0x7f080195;

    public static final int hwbutton_emphasize_emui_drawable_dark = 0x7f080196;

    public static final int hwbutton_emphasize_emui_drawable_translucent = 0x7f080197;

    public static final int hwbutton_emphasize_emui_pressed_layer = 0x7f080198;

    public static final int hwbutton_emphasize_emui_pressed_layer_dark = 0x7f080199;

    public static final int hwbutton_emphasize_emui_pressed_layer_translucent = 0x7f08019a;

    public static final int hwbutton_emphasize_emui_translucent = 0x7f08019b;

    public static final int hwbutton_emphasize_small_emui = 0x7f08019c;

    public static final int hwbutton_emphasize_small_emui_dark = 0x7f08019d;

    public static final int hwbutton_emphasize_small_emui_disable_drawable = 0x7f08019e;

    public static final int hwbutton_emphasize_small_emui_disable_drawable_dark = 0x7f08019f;

    public static final int hwbutton_emphasize_small_emui_disable_drawable_translucent = 0x7f0801a0;

    public static final int hwbutton_emphasize_small_emui_drawable = 0x7f0801a1;

    public static final int hwbutton_emphasize_small_emui_drawable_dark = 0x7f0801a2;

    public static final int hwbutton_emphasize_small_emui_drawable_translucent = 0x7f0801a3;

    public static final int hwbutton_emphasize_small_emui_pressed_layer = 0x7f0801a4;

    public static final int hwbutton_emphasize_small_emui_pressed_layer_dark = 0x7f0801a5;

    public static final int hwbutton_emphasize_small_emui_pressed_layer_translucent = 0x7f0801a6;

    public static final int hwbutton_emphasize_small_emui_translucent = 0x7f0801a7;

    public static final int hwbutton_focused_outer_stroke = 0x7f0801a8;

    public static final int hwbutton_focused_outer_stroke_dark = 0x7f0801a9;

    public static final int hwbutton_focused_outer_stroke_dark_small = 0x7f0801aa;

    public static final int hwbutton_focused_outer_stroke_small = 0x7f0801ab;

    public static final int hwbutton_focused_outer_stroke_translucent = 0x7f0801ac;

    public static final int hwbutton_focused_outer_stroke_translucent_small = 0x7f0801ad;

    /**
     * Within the hwbutton_selector_ group, the _small names (0x7f0801b0 to 0x7f0801b2) sort before
     * the plain _translucent name, which lands last at 0x7f0801b3.
     */
    public static final int hwbutton_selector_borderless_emui = 0x7f0801ae;

    public static final int hwbutton_selector_borderless_emui_dark = 0x7f0801af;

    public static final int hwbutton_selector_borderless_emui_small = 0x7f0801b0;

    public static final int hwbutton_selector_borderless_emui_small_dark = 0x7f0801b1;

    public static final int hwbutton_selector_borderless_emui_small_translucent = 0x7f0801b2;

    public static final int hwbutton_selector_borderless_emui_translucent = 0x7f0801b3;

    /**
     * The hwcheckbox_ names take each size (large, normal, small) in turn, and each size is
     * followed by its _dark and _translucent forms. For example, focused_bg_large is 0x7f0801b4,
     * its _dark is 0x7f0801b5 and its _translucent is 0x7f0801b6.
     */
    public static final int hwcheckbox_focused_bg_large = 0x7f0801b4;

    public static final int hwcheckbox_focused_bg_large_dark = 0x7f0801b5;

    public static final int hwcheckbox_focused_bg_large_translucent = 0x7f0801b6;

    public static final int hwcheckbox_focused_bg_normal = 0x7f0801b7;

    public static final int hwcheckbox_focused_bg_normal_dark = 0x7f0801b8;

    public static final int hwcheckbox_focused_bg_normal_translucent = 0x7f0801b9;

    public static final int hwcheckbox_focused_bg_small = 0x7f0801ba;

    public static final int hwcheckbox_focused_bg_small_dark = 0x7f0801bb;

    public static final int hwcheckbox_focused_bg_small_translucent = 0x7f0801bc;

    public static final int hwcheckbox_hovered_bg_large = 0x7f0801bd;

    public static final int hwcheckbox_hovered_bg_large_dark = 0x7f0801be;

    public static final int hwcheckbox_hovered_bg_large_translucent = 0x7f0801bf;

    public static final int hwcheckbox_hovered_bg_normal = 0x7f0801c0;

    public static final int hwcheckbox_hovered_bg_normal_dark = 0x7f0801c1;

    public static final int hwcheckbox_hovered_bg_normal_translucent = 0x7f0801c2;

    public static final int hwcheckbox_hovered_bg_small = 0x7f0801c3;

    public static final int hwcheckbox_hovered_bg_small_dark = 0x7f0801c4;

    public static final int hwcheckbox_hovered_bg_small_translucent = 0x7f0801c5;

    public static final int hwcheckbox_off2on_large = 0x7f0801c6;

    public static final int hwcheckbox_off2on_large_dark = 0x7f0801c7;

    public static final int hwcheckbox_off2on_large_translucent = 0x7f0801c8;

    public static final int hwcheckbox_off2on_normal = 0x7f0801c9;

    public static final int hwcheckbox_off2on_normal_dark = 0x7f0801ca;

    public static final int hwcheckbox_off2on_normal_translucent = 0x7f0801cb;

    public static final int hwcheckbox_off2on_small = 0x7f0801cc;

    public static final int hwcheckbox_off2on_small_dark = 0x7f0801cd;

    public static final int hwcheckbox_off2on_small_translucent = 0x7f0801ce;

    /**
     * These plain-state dark entries put "dark" before the size. They therefore sort here,
     * 0x7f0801cf to 0x7f0801d1, and not beside hwcheckbox_off_large at 0x7f0801f6. Search for both
     * spellings when changing a state.
     */
    public static final int hwcheckbox_off_dark_large = 0x7f0801cf;

    public static final int hwcheckbox_off_dark_normal = 0x7f0801d0;

    public static final int hwcheckbox_off_dark_small = 0x7f0801d1;

    public static final int hwcheckbox_off_disable_dark_large = 0x7f0801d2;

    public static final int hwcheckbox_off_disable_dark_normal = 0x7f0801d3;

    public static final int hwcheckbox_off_disable_dark_small = 0x7f0801d4;

    public static final int hwcheckbox_off_disable_large = 0x7f0801d5;

    public static final int hwcheckbox_off_disable_large_translucent = 0x7f0801d6;

    public static final int hwcheckbox_off_disable_normal = 0x7f0801d7;

    public static final int hwcheckbox_off_disable_normal_translucent = 0x7f0801d8;

    public static final int hwcheckbox_off_disable_small = 0x7f0801d9;

    public static final int hwcheckbox_off_disable_small_translucent = 0x7f0801da;

    public static final int hwcheckbox_off_disabled_focused_large = 0x7f0801db;

    public static final int hwcheckbox_off_disabled_focused_large_dark = 0x7f0801dc;

    public static final int hwcheckbox_off_disabled_focused_large_translucent = 0x7f0801dd;

    public static final int hwcheckbox_off_disabled_focused_normal = 0x7f0801de;

    public static final int hwcheckbox_off_disabled_focused_normal_dark = 0x7f0801df;

    public static final int hwcheckbox_off_disabled_focused_normal_translucent = 0x7f0801e0;

    public static final int hwcheckbox_off_disabled_focused_small = 0x7f0801e1;

    public static final int hwcheckbox_off_disabled_focused_small_dark = 0x7f0801e2;

    public static final int hwcheckbox_off_disabled_focused_small_translucent = 0x7f0801e3;

    public static final int hwcheckbox_off_focused_large = 0x7f0801e4;

    public static final int hwcheckbox_off_focused_large_dark = 0x7f0801e5;

    public static final int hwcheckbox_off_focused_large_translucent = 0x7f0801e6;

    public static final int hwcheckbox_off_focused_normal = 0x7f0801e7;

    public static final int hwcheckbox_off_focused_normal_dark = 0x7f0801e8;

    public static final int hwcheckbox_off_focused_normal_translucent = 0x7f0801e9;

    public static final int hwcheckbox_off_focused_small = 0x7f0801ea;

    public static final int hwcheckbox_off_focused_small_dark = 0x7f0801eb;

    public static final int hwcheckbox_off_focused_small_translucent = 0x7f0801ec;

    public static final int hwcheckbox_off_hover_large = 0x7f0801ed;

    public static final int hwcheckbox_off_hover_large_dark = 0x7f0801ee;

    public static final int hwcheckbox_off_hover_large_translucent = 0x7f0801ef;

    public static final int hwcheckbox_off_hover_normal = 0x7f0801f0;

    public static final int hwcheckbox_off_hover_normal_dark = 0x7f0801f1;

    public static final int hwcheckbox_off_hover_normal_translucent = 0x7f0801f2;

    public static final int hwcheckbox_off_hover_small = 0x7f0801f3;

    public static final int hwcheckbox_off_hover_small_dark = 0x7f0801f4;

    public static final int hwcheckbox_off_hover_small_translucent = 0x7f0801f5;

    /**
     * The off_ group has no _dark name beside the large, normal and small entries. Those dark
     * forms are the off_dark_ names declared earlier, so this block runs base then translucent:
     * 0x7f0801f6, then 0x7f0801f7.
     */
    public static final int hwcheckbox_off_large = 0x7f0801f6;

    public static final int hwcheckbox_off_large_translucent = 0x7f0801f7;

    public static final int hwcheckbox_off_normal = 0x7f0801f8;

    public static final int hwcheckbox_off_normal_translucent = 0x7f0801f9;

    public static final int hwcheckbox_off_small = 0x7f0801fa;

    public static final int hwcheckbox_off_small_translucent = 0x7f0801fb;

    public static final int hwcheckbox_on2off_large = 0x7f0801fc;

    public static final int hwcheckbox_on2off_large_dark = 0x7f0801fd;

    public static final int hwcheckbox_on2off_large_translucent = 0x7f0801fe;

    public static final int hwcheckbox_on2off_normal = 0x7f0801ff;

    public static final int hwcheckbox_on2off_normal_dark = 0x7f080200;

    public static final int hwcheckbox_on2off_normal_translucent = 0x7f080201;

    public static final int hwcheckbox_on2off_small = 0x7f080202;

    public static final int hwcheckbox_on2off_small_dark = 0x7f080203;

    public static final int hwcheckbox_on2off_small_translucent = 0x7f080204;

    /**
     * Like the off_ group, the plain on_ dark entries are named with "dark" before the size. This
     * places them at 0x7f080205 to 0x7f080207, far from hwcheckbox_on_large at 0x7f08022c.
     */
    public static final int hwcheckbox_on_dark_large = 0x7f080205;

    public static final int hwcheckbox_on_dark_normal = 0x7f080206;

    public static final int hwcheckbox_on_dark_small = 0x7f080207;

    public static final int hwcheckbox_on_disable_dark_large = 0x7f080208;

    public static final int hwcheckbox_on_disable_dark_normal = 0x7f080209;

    public static final int hwcheckbox_on_disable_dark_small = 0x7f08020a;

    public static final int hwcheckbox_on_disable_large = 0x7f08020b;

    public static final int hwcheckbox_on_disable_large_translucent = 0x7f08020c;

    public static final int hwcheckbox_on_disable_normal = 0x7f08020d;

    public static final int hwcheckbox_on_disable_normal_translucent = 0x7f08020e;

    public static final int hwcheckbox_on_disable_small = 0x7f08020f;

    public static final int hwcheckbox_on_disable_small_translucent = 0x7f080210;

    public static final int hwcheckbox_on_disabled_focused_large = 0x7f080211;

    public static final int hwcheckbox_on_disabled_focused_large_dark = 0x7f080212;

    public static final int hwcheckbox_on_disabled_focused_large_translucent = 0x7f080213;

    public static final int hwcheckbox_on_disabled_focused_normal = 0x7f080214;

    public static final int hwcheckbox_on_disabled_focused_normal_dark = 0x7f080215;

    public static final int hwcheckbox_on_disabled_focused_normal_translucent = 0x7f080216;

    public static final int hwcheckbox_on_disabled_focused_small = 0x7f080217;

    public static final int hwcheckbox_on_disabled_focused_small_dark = 0x7f080218;

    public static final int hwcheckbox_on_disabled_focused_small_translucent = 0x7f080219;

    public static final int hwcheckbox_on_focused_large = 0x7f08021a;

    public static final int hwcheckbox_on_focused_large_dark = 0x7f08021b;

    public static final int hwcheckbox_on_focused_large_translucent = 0x7f08021c;

    public static final int hwcheckbox_on_focused_normal = 0x7f08021d;

    public static final int hwcheckbox_on_focused_normal_dark = 0x7f08021e;

    public static final int hwcheckbox_on_focused_normal_translucent = 0x7f08021f;

    public static final int hwcheckbox_on_focused_small = 0x7f080220;

    public static final int hwcheckbox_on_focused_small_dark = 0x7f080221;

    public static final int hwcheckbox_on_focused_small_translucent = 0x7f080222;

    public static final int hwcheckbox_on_hover_large = 0x7f080223;

    public static final int hwcheckbox_on_hover_large_dark = 0x7f080224;

    public static final int hwcheckbox_on_hover_large_translucent = 0x7f080225;

    public static final int hwcheckbox_on_hover_normal = 0x7f080226;

    public static final int hwcheckbox_on_hover_normal_dark = 0x7f080227;

    public static final int hwcheckbox_on_hover_normal_translucent = 0x7f080228;

    public static final int hwcheckbox_on_hover_small = 0x7f080229;

    public static final int hwcheckbox_on_hover_small_dark = 0x7f08022a;

    public static final int hwcheckbox_on_hover_small_translucent = 0x7f08022b;

    public static final int hwcheckbox_on_large = 0x7f08022c;

    public static final int hwcheckbox_on_large_translucent = 0x7f08022d;

    public static final int hwcheckbox_on_normal = 0x7f08022e;

    public static final int hwcheckbox_on_normal_translucent = 0x7f08022f;

    public static final int hwcheckbox_on_small = 0x7f080230;

    public static final int hwcheckbox_on_small_translucent = 0x7f080231;

    /**
     * The _v21 suffix sorts after every other suffix of the same base. For large, the order is the
     * base (0x7f080232), _dark, _dark_v21, _translucent and _translucent_v21, with the base's own
     * _v21 last at 0x7f080237.
     */
    public static final int hwcheckbox_selector_emui_large = 0x7f080232;

    public static final int hwcheckbox_selector_emui_large_dark = 0x7f080233;

    public static final int hwcheckbox_selector_emui_large_dark_v21 = 0x7f080234;

    public static final int hwcheckbox_selector_emui_large_translucent = 0x7f080235;

    public static final int hwcheckbox_selector_emui_large_translucent_v21 = 0x7f080236;

    public static final int hwcheckbox_selector_emui_large_v21 = 0x7f080237;

    public static final int hwcheckbox_selector_emui_normal = 0x7f080238;

    public static final int hwcheckbox_selector_emui_normal_dark = 0x7f080239;

    public static final int hwcheckbox_selector_emui_normal_dark_v21 = 0x7f08023a;

    public static final int hwcheckbox_selector_emui_normal_translucent = 0x7f08023b;

    public static final int hwcheckbox_selector_emui_normal_translucent_v21 = 0x7f08023c;

    public static final int hwcheckbox_selector_emui_normal_v21 = 0x7f08023d;

    public static final int hwcheckbox_selector_emui_small = 0x7f08023e;

    public static final int hwcheckbox_selector_emui_small_dark = 0x7f08023f;

    public static final int hwcheckbox_selector_emui_small_dark_v21 = 0x7f080240;

    public static final int hwcheckbox_selector_emui_small_translucent = 0x7f080241;

    public static final int hwcheckbox_selector_emui_small_translucent_v21 = 0x7f080242;

    public static final int hwcheckbox_selector_emui_small_v21 = 0x7f080243;

    /**
     * The vector_ names follow the size-then-theme pattern used by the focused and hovered groups.
     * For example, vector_off_disable_large is 0x7f080244, its _dark is 0x7f080245 and its
     * _translucent is 0x7f080246.
     */
    public static final int hwcheckbox_vector_off_disable_large = 0x7f080244;

    public static final int hwcheckbox_vector_off_disable_large_dark = 0x7f080245;

    public static final int hwcheckbox_vector_off_disable_large_translucent = 0x7f080246;

    public static final int hwcheckbox_vector_off_disable_normal = 0x7f080247;

    public static final int hwcheckbox_vector_off_disable_normal_dark = 0x7f080248;

    public static final int hwcheckbox_vector_off_disable_normal_translucent = 0x7f080249;

    public static final int hwcheckbox_vector_off_disable_small = 0x7f08024a;

    public static final int hwcheckbox_vector_off_disable_small_dark = 0x7f08024b;

    public static final int hwcheckbox_vector_off_disable_small_translucent = 0x7f08024c;

    public static final int hwcheckbox_vector_off_large = 0x7f08024d;

    public static final int hwcheckbox_vector_off_large_dark = 0x7f08024e;

    public static final int hwcheckbox_vector_off_large_translucent = 0x7f08024f;

    public static final int hwcheckbox_vector_off_normal = 0x7f080250;

    public static final int hwcheckbox_vector_off_normal_dark = 0x7f080251;

    public static final int hwcheckbox_vector_off_normal_translucent = 0x7f080252;

    public static final int hwcheckbox_vector_off_small = 0x7f080253;

    public static final int hwcheckbox_vector_off_small_dark = 0x7f080254;

    public static final int hwcheckbox_vector_off_small_translucent = 0x7f080255;

    public static final int hwcheckbox_vector_on_disable_large = 0x7f080256;

    public static final int hwcheckbox_vector_on_disable_large_dark = 0x7f080257;

    public static final int hwcheckbox_vector_on_disable_large_translucent = 0x7f080258;

    public static final int hwcheckbox_vector_on_disable_normal = 0x7f080259;

    public static final int hwcheckbox_vector_on_disable_normal_dark = 0x7f08025a;

    public static final int hwcheckbox_vector_on_disable_normal_translucent = 0x7f08025b;

    public static final int hwcheckbox_vector_on_disable_small = 0x7f08025c;

    public static final int hwcheckbox_vector_on_disable_small_dark = 0x7f08025d;

    public static final int hwcheckbox_vector_on_disable_small_translucent = 0x7f08025e;

    public static final int hwcheckbox_vector_on_large = 0x7f08025f;

    public static final int hwcheckbox_vector_on_large_dark = 0x7f080260;

    public static final int hwcheckbox_vector_on_large_translucent = 0x7f080261;

    public static final int hwcheckbox_vector_on_normal = 0x7f080262;

    public static final int hwcheckbox_vector_on_normal_dark = 0x7f080263;

    public static final int hwcheckbox_vector_on_normal_translucent = 0x7f080264;

    public static final int hwcheckbox_vector_on_small = 0x7f080265;

    public static final int hwcheckbox_vector_on_small_dark = 0x7f080266;

    public static final int hwcheckbox_vector_on_small_translucent = 0x7f080267;

    public static final int hwedittext_default_bubble_emui = 0x7f080268;

    public static final int hwedittext_default_bubble_emui_white = 0x7f080269;

    /**
     * The hwid_ names span 0x7f08026a to 0x7f080272 without a break, so the hwcheckbox and
     * hwprogressbar runs on either side stay joined.
     */
    public static final int hwid_auth_button_background = 0x7f08026a;

    public static final int hwid_auth_button_normal = 0x7f08026b;

    public static final int hwid_auth_button_round_black = 0x7f08026c;

    public static final int hwid_auth_button_round_normal = 0x7f08026d;

    public static final int hwid_auth_button_round_white = 0x7f08026e;

    public static final int hwid_auth_button_white = 0x7f08026f;

    public static final int hwid_auth_img_cancel = 0x7f080270;

    public static final int hwid_auth_progress_horizontal = 0x7f080271;

    public static final int hwid_auth_progress_horizontal_emui5 = 0x7f080272;

    /**
     * Each hwprogressbar_ kind has four forms: a _common_ form, then the base, _dark and
     * _translucent. For example, bg_common_emui is 0x7f080273, followed by bg_emui at 0x7f080274.
     */
    public static final int hwprogressbar_bg_common_emui = 0x7f080273;

    public static final int hwprogressbar_bg_emui = 0x7f080274;

    public static final int hwprogressbar_bg_emui_dark = 0x7f080275;

    public static final int hwprogressbar_bg_emui_translucent = 0x7f080276;

    public static final int hwprogressbar_horizontal_emui = 0x7f080277;

    public static final int hwprogressbar_horizontal_emui_dark = 0x7f080278;

    public static final int hwprogressbar_horizontal_emui_translucent = 0x7f080279;

    public static final int hwprogressbar_primary_common_emui = 0x7f08027a;

    public static final int hwprogressbar_primary_emui = 0x7f08027b;

    public static final int hwprogressbar_primary_emui_dark = 0x7f08027c;

    public static final int hwprogressbar_primary_emui_translucent = 0x7f08027d;

    public static final int hwprogressbar_secondary_common_emui = 0x7f08027e;

    public static final int hwprogressbar_secondary_emui = 0x7f08027f;

    public static final int hwprogressbar_secondary_emui_dark = 0x7f080280;

    public static final int hwprogressbar_secondary_emui_translucent = 0x7f080281;

    public static final int hwsearchview_shape_normal = 0x7f080282;

    public static final int hwsearchview_shape_normal_white = 0x7f080283;

    public static final int hwsubtab_imagespan = 0x7f080284;

    public static final int hwsubtab_item_focus = 0x7f080285;

    public static final int hwsubtab_item_focus_dark = 0x7f080286;

    public static final int hwsubtab_item_focus_translucent = 0x7f080287;

    public static final int hwsubtab_item_hovered_or_pressed = 0x7f080288;

    public static final int hwsubtab_item_hovered_or_pressed_dark = 0x7f080289;

    public static final int hwsubtab_item_hovered_or_pressed_translucent = 0x7f08028a;

    public static final int hwsubtab_item_shape = 0x7f08028b;

    public static final int hwsubtab_item_shape_dark = 0x7f08028c;

    public static final int hwsubtab_item_shape_translucent = 0x7f08028d;

    public static final int hwsubtab_selector_item_bg = 0x7f08028e;

    public static final int hwsubtab_selector_item_bg_dark = 0x7f08028f;

    public static final int hwsubtab_selector_item_bg_translucent = 0x7f080290;

    /**
     * This is the last value of the long unbroken run, 0x7f080291. The next entry, ic_ai_test, is
     * 0x7f080293, which skips 0x7f080292.
     */
    public static final int hwsubtab_underline = 0x7f080291;

    /**
     * The ic_ names are widely spaced. For example, ic_short_mirror is 0x7f08030d and
     * ic_skin_test_scroe is 0x7f08033d, a gap of 0x30. The ic_ names are kept here exactly as
     * spelled, so a lookup must match them letter for letter.
     */
    public static final int ic_ai_test = 0x7f080293;

    public static final int ic_ar_reset = 0x7f080296;

    public static final int ic_back_mirror = 0x7f080297;

    public static final int ic_back_skin_album = 0x7f080298;

    public static final int ic_back_white = 0x7f080299;

    public static final int ic_back_white_mirror = 0x7f08029a;

    /**
     * The six ic_call_ entries run from 0x7f08029f to 0x7f0802a4. Each _low form follows its base
     * name at the next value.
     */
    public static final int ic_call_answer = 0x7f08029f;

    public static final int ic_call_answer_low = 0x7f0802a0;

    public static final int ic_call_answer_video = 0x7f0802a1;

    public static final int ic_call_answer_video_low = 0x7f0802a2;

    public static final int ic_call_decline = 0x7f0802a3;

    public static final int ic_call_decline_low = 0x7f0802a4;

    public static final int ic_check_nor = 0x7f0802a6;

    public static final int ic_check_sel = 0x7f0802a7;

    public static final int ic_clock_black_24dp = 0x7f0802a8;

    public static final int ic_close_new = 0x7f0802a9;

    public static final int ic_dagou_bg = 0x7f0802ab;

    public static final int ic_delete_enable = 0x7f0802ac;

    public static final int ic_delete_nor = 0x7f0802ad;

    public static final int ic_dialog_more = 0x7f0802ae;

    public static final int ic_face_collect = 0x7f0802b0;

    public static final int ic_head = 0x7f0802b4;

    public static final int ic_icon_bad = 0x7f0802c2;

    public static final int ic_icon_deploy_disable = 0x7f0802c3;

    public static final int ic_icon_initialize_disable = 0x7f0802c4;

    public static final int ic_icon_tips_disable = 0x7f0802c7;

    public static final int ic_iv_tuku_shadow = 0x7f0802cc;

    public static final int ic_keyboard_black_24dp = 0x7f0802ce;

    public static final int ic_launcher = 0x7f0802cf;

    public static final int ic_list_xiala = 0x7f0802d1;

    public static final int ic_m3_chip_check = 0x7f0802d5;

    public static final int ic_m3_chip_checked_circle = 0x7f0802d6;

    public static final int ic_m3_chip_close = 0x7f0802d7;

    public static final int ic_menu_ai_skin = 0x7f0802d8;

    public static final int ic_menu_mirror = 0x7f0802d9;

    public static final int ic_menu_sunblock = 0x7f0802da;

    public static final int ic_menu_tips = 0x7f0802db;

    public static final int ic_mtrl_checked_circle = 0x7f0802de;

    public static final int ic_mtrl_chip_checked_black = 0x7f0802df;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0802e0;

    public static final int ic_mtrl_chip_close_circle = 0x7f0802e1;

    public static final int ic_none = 0x7f0802e2;

    public static final int ic_not_interest = 0x7f0802e3;

    public static final int ic_out_score_bg = 0x7f0802e4;

    public static final int ic_out_screen_sunburn = 0x7f0802e5;

    public static final int ic_outer_save_background = 0x7f0802e7;

    public static final int ic_photo = 0x7f0802e9;

    public static final int ic_pop_up = 0x7f0802ea;

    public static final int ic_pre_skin_to_back = 0x7f0802ed;

    public static final int ic_public_back_super_big_font = 0x7f0802f1;

    public static final int ic_public_cancel = 0x7f0802f2;

    public static final int ic_public_enlarge = 0x7f0802f4;

    public static final int ic_public_ok_filled = 0x7f0802f7;

    public static final int ic_public_share = 0x7f0802fb;

    public static final int ic_pyq = 0x7f0802fc;

    public static final int ic_search_no_result = 0x7f080301;

    public static final int ic_share_enable = 0x7f080308;

    public static final int ic_share_nor = 0x7f080309;

    public static final int ic_short_ai = 0x7f08030a;

    public static final int ic_short_ar = 0x7f08030b;

    public static final int ic_short_front = 0x7f08030c;

    public static final int ic_short_mirror = 0x7f08030d;

    public static final int ic_skin_test_scroe = 0x7f08033d;

    public static final int ic_snap_close = 0x7f080342;

    public static final int ic_snap_share = 0x7f080343;

    public static final int ic_take_photo_small = 0x7f08034c;

    public static final int ic_tousu = 0x7f08034d;

    public static final int ic_wancheng = 0x7f080354;

    public static final int ic_web_not_network = 0x7f080355;

    public static final int ic_web_not_respond_day = 0x7f080356;

    public static final int ic_web_not_respond_nigth = 0x7f080357;

    public static final int ic_web_refresh = 0x7f080358;

    public static final int ic_web_refresh_normal = 0x7f080359;

    public static final int ic_web_refresh_press = 0x7f08035a;

    public static final int ic_web_url_warning = 0x7f08035b;

    public static final int ic_web_wifi_honor = 0x7f08035c;

    public static final int ic_wx = 0x7f08035d;

    public static final int icon_cancel = 0x7f080360;

    public static final int icon_download_tag = 0x7f080361;

    public static final int icon_feedbak_del_upload = 0x7f080362;

    /**
     * The 32 slip frames fill 0x7f080363 to 0x7f080382 in string order, not number order. slip_1
     * is 0x7f080364, slip_10 is 0x7f080365 and slip_2 is 0x7f08036f. Adding n to slip_0 therefore
     * does not give frame n, so frame sequences have to be built from the names.
     */
    public static final int icon_newbie_guide_slip_0 = 0x7f080363;

    public static final int icon_newbie_guide_slip_1 = 0x7f080364;

    public static final int icon_newbie_guide_slip_10 = 0x7f080365;

    public static final int icon_newbie_guide_slip_11 = 0x7f080366;

    public static final int icon_newbie_guide_slip_12 = 0x7f080367;

    public static final int icon_newbie_guide_slip_13 = 0x7f080368;

    public static final int icon_newbie_guide_slip_14 = 0x7f080369;

    public static final int icon_newbie_guide_slip_15 = 0x7f08036a;

    public static final int icon_newbie_guide_slip_16 = 0x7f08036b;

    public static final int icon_newbie_guide_slip_17 = 0x7f08036c;

    public static final int icon_newbie_guide_slip_18 = 0x7f08036d;

    /**
     * This entry, slip_19, is 0x7f08036e, and the next one, slip_2, is 0x7f08036f. These two
     * consecutive values are ten frames apart by number.
     */
    public static final int icon_newbie_guide_slip_19 = 0x7f08036e;

    public static final int icon_newbie_guide_slip_2 = 0x7f08036f;

    public static final int icon_newbie_guide_slip_20 = 0x7f080370;

    public static final int icon_newbie_guide_slip_21 = 0x7f080371;

    public static final int icon_newbie_guide_slip_22 = 0x7f080372;

    public static final int icon_newbie_guide_slip_23 = 0x7f080373;

    public static final int icon_newbie_guide_slip_24 = 0x7f080374;

    public static final int icon_newbie_guide_slip_25 = 0x7f080375;

    public static final int icon_newbie_guide_slip_26 = 0x7f080376;

    public static final int icon_newbie_guide_slip_27 = 0x7f080377;

    public static final int icon_newbie_guide_slip_28 = 0x7f080378;

    public static final int icon_newbie_guide_slip_29 = 0x7f080379;

    public static final int icon_newbie_guide_slip_3 = 0x7f08037a;

    /**
     * slip_30 and slip_31 (0x7f08037b and 0x7f08037c) sort before slip_4 (0x7f08037d). The highest
     * numbered frame therefore does not hold the highest value; slip_9 does, at 0x7f080382.
     */
    public static final int icon_newbie_guide_slip_30 = 0x7f08037b;

    public static final int icon_newbie_guide_slip_31 = 0x7f08037c;

    public static final int icon_newbie_guide_slip_4 = 0x7f08037d;

    public static final int icon_newbie_guide_slip_5 = 0x7f08037e;

    public static final int icon_newbie_guide_slip_6 = 0x7f08037f;

    public static final int icon_newbie_guide_slip_7 = 0x7f080380;

    public static final int icon_newbie_guide_slip_8 = 0x7f080381;

    public static final int icon_newbie_guide_slip_9 = 0x7f080382;

    /**
     * The value skips 0x7f080384 between icon_ok (0x7f080383) and icon_vague (0x7f080385).
     */
    public static final int icon_ok = 0x7f080383;

    public static final int icon_vague = 0x7f080385;

    public static final int icon_video_play = 0x7f080386;

    public static final int img_album = 0x7f080389;

    public static final int list_divider_color_drawable = 0x7f080391;

    public static final int loading_img = 0x7f080393;

    /**
     * The m3_ entries take the unbroken range 0x7f080394 to 0x7f08039b. The material_ic_ names
     * then resume at 0x7f0803a0, after material_cursor_drawable at 0x7f08039f.
     */
    public static final int m3_appbar_background = 0x7f080394;

    public static final int m3_popupmenu_background_overlay = 0x7f080395;

    public static final int m3_radiobutton_ripple = 0x7f080396;

    public static final int m3_selection_control_ripple = 0x7f080397;

    public static final int m3_tabs_background = 0x7f080398;

    public static final int m3_tabs_line_indicator = 0x7f080399;

    public static final int m3_tabs_rounded_line_indicator = 0x7f08039a;

    public static final int m3_tabs_transparent_background = 0x7f08039b;

    public static final int material_cursor_drawable = 0x7f08039f;

    public static final int material_ic_calendar_black_24dp = 0x7f0803a0;

    public static final int material_ic_clear_black_24dp = 0x7f0803a1;

    public static final int material_ic_edit_black_24dp = 0x7f0803a2;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803a3;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0803a4;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0803a5;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803a6;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803a7;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803a8;

    public static final int more_bg = 0x7f0803aa;

    public static final int more_item_bg = 0x7f0803ab;

    /**
     * The mtrl_ entries run from 0x7f0803ac to 0x7f0803b5. The mtrl_ic_ names sit between
     * mtrl_dropdown_arrow and mtrl_navigation_bar_item_background because that is their string
     * order.
     */
    public static final int mtrl_dialog_background = 0x7f0803ac;

    public static final int mtrl_dropdown_arrow = 0x7f0803ad;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0803ae;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0803af;

    public static final int mtrl_ic_cancel = 0x7f0803b0;

    public static final int mtrl_ic_error = 0x7f0803b1;

    public static final int mtrl_navigation_bar_item_background = 0x7f0803b2;

    public static final int mtrl_popupmenu_background = 0x7f0803b3;

    public static final int mtrl_popupmenu_background_overlay = 0x7f0803b4;

    public static final int mtrl_tabs_default_indicator = 0x7f0803b5;

    public static final int nav_back_super_big_font_drawable = 0x7f0803b7;

    public static final int navigation_empty_icon = 0x7f0803b8;

    public static final int news_btn_label_pressed = 0x7f0803b9;

    public static final int news_tag_selector = 0x7f0803ba;

    public static final int night_more_bg = 0x7f0803bb;

    /**
     * The notification_ and notify_ names fill 0x7f0803bd to 0x7f0803c9 without a gap. notify_
     * sorts after notification_ because "f" follows "c".
     */
    public static final int notification_action_background = 0x7f0803bd;

    public static final int notification_bg = 0x7f0803be;

    public static final int notification_bg_low = 0x7f0803bf;

    public static final int notification_bg_low_normal = 0x7f0803c0;

    public static final int notification_bg_low_pressed = 0x7f0803c1;

    public static final int notification_bg_normal = 0x7f0803c2;

    public static final int notification_bg_normal_pressed = 0x7f0803c3;

    public static final int notification_icon_background = 0x7f0803c4;

    public static final int notification_oversize_large_icon_bg = 0x7f0803c5;

    public static final int notification_template_icon_bg = 0x7f0803c6;

    public static final int notification_template_icon_low_bg = 0x7f0803c7;

    public static final int notification_tile_bg = 0x7f0803c8;

    public static final int notify_panel_notification_icon_bg = 0x7f0803c9;

    public static final int open_bg = 0x7f0803cb;

    public static final int pic_face_collect = 0x7f0803cf;

    public static final int progress_loading = 0x7f0803d3;

    public static final int red_point_bg = 0x7f0803d6;

    public static final int red_point_bg_small = 0x7f0803d7;

    public static final int scale_pop_window_background = 0x7f0803dc;

    public static final int scale_pop_window_background_normal_shape = 0x7f0803dd;

    public static final int seek_bg = 0x7f0803df;

    public static final int seek_bottom_bg = 0x7f0803e0;

    public static final int selector_face_collect_checkbox_bg = 0x7f0803e7;

    public static final int selector_never_remind_radio_button = 0x7f0803e8;

    public static final int selector_rect_check = 0x7f0803e9;

    /**
     * The shape_ entries are sparse. For example, shape_nodata_btn is 0x7f0803fe and
     * shape_round_bg_corner_16 is 0x7f080413, a gap of 0x15.
     */
    public static final int shape_gray_bg_corner = 0x7f0803fa;

    public static final int shape_nodata_btn = 0x7f0803fe;

    public static final int shape_round_bg_corner_16 = 0x7f080413;

    public static final int shape_white_background_corner = 0x7f08041f;

    public static final int shape_white_bg_corner = 0x7f080420;

    public static final int shape_white_bg_dialog = 0x7f080421;

    /**
     * The shape_white_r entries compare as strings, so r16, r24 and r50 rise as 0x7f080422,
     * 0x7f080423 and 0x7f080424. Their order happens to match the numbers only because each suffix
     * has two digits.
     */
    public static final int shape_white_r16 = 0x7f080422;

    public static final int shape_white_r24 = 0x7f080423;

    public static final int shape_white_r50 = 0x7f080424;

    public static final int share_download_qr_code = 0x7f080426;

    public static final int small_video_placeholder_cover = 0x7f080438;

    public static final int sunblock_detect_red_point_bg = 0x7f080447;

    public static final int svg_check_not_rect = 0x7f08044a;

    public static final int svg_checked_rect = 0x7f08044b;

    public static final int svg_ic_back_new = 0x7f080450;

    public static final int svg_img_place_holder = 0x7f080451;

    public static final int svg_loading = 0x7f080452;

    public static final int svg_right_grey = 0x7f08045a;

    public static final int svg_wb_share = 0x7f080461;

    public static final int test_custom_background = 0x7f080462;

    public static final int test_level_drawable = 0x7f080463;

    public static final int theme_common_web_icon_not_respond = 0x7f080468;

    public static final int toast_bg = 0x7f08046a;

    public static final int tooltip_frame_dark = 0x7f08046c;

    public static final int tooltip_frame_light = 0x7f08046d;

    public static final int trans_point_bg_small = 0x7f08046e;

    public static final int transparent_background = 0x7f08046f;

    public static final int unlike_label_dialog_item_bg = 0x7f080473;

    /**
     * The four upsdk_ entries run from 0x7f080474 to 0x7f080477. The last two fields follow at
     * 0x7f080478 and 0x7f080479.
     */
    public static final int upsdk_cancel_bg = 0x7f080474;

    public static final int upsdk_cancel_normal = 0x7f080475;

    public static final int upsdk_cancel_pressed_bg = 0x7f080476;

    public static final int upsdk_third_download_bg = 0x7f080477;

    public static final int wrinkle_eye_down = 0x7f080478;

    /**
     * This is the highest value in the class, 0x7f080479. Every other field holds a smaller
     * number.
     */
    public static final int wrinkle_forehead = 0x7f080479;

    /**
     * The constructor is private and empty, so no instance can be created from outside the class.
     * Callers read the fields statically, and the values are set once at compile time.
     */
    private R$drawable() {}
}
