/*
 * Declares int constants named for layouts inside a final class whose only constructor is private,
 * so it carries nothing but static values. Every initializer is a hexadecimal literal starting
 * with 0x7f0e, and read top to bottom the values rise strictly while the names run in alphabetical
 * order, though many neighbours are more than one apart. Each field is a constant variable in the
 * Java sense, so the compiler copies the number into any class that names it. A changed value
 * reaches such a class only when that class is compiled again, and the fields may serve as switch
 * case labels or annotation values.
 */
package com.huawei.mirror.skin.report.impl;

/**
 * The dollar sign is an ordinary identifier character here, so R$layout is a top-level class and
 * not a nested one; it is named with the dollar sign, as in R$layout.abc_tooltip, not with a dot.
 */
public final class R$layout {
    /**
     * The first 28 fields, 0x7f0e0000 through 0x7f0e001b, form one unbroken run, so inside this
     * prefix group each value is exactly one above the field before it; that step does not hold
     * across the class as a whole.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;

    public static final int abc_action_bar_up_container = 0x7f0e0001;

    public static final int abc_action_menu_item_layout = 0x7f0e0002;

    public static final int abc_action_menu_layout = 0x7f0e0003;

    public static final int abc_action_mode_bar = 0x7f0e0004;

    public static final int abc_action_mode_close_item_material = 0x7f0e0005;

    public static final int abc_activity_chooser_view = 0x7f0e0006;

    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;

    public static final int abc_alert_dialog_material = 0x7f0e0009;

    public static final int abc_alert_dialog_title_material = 0x7f0e000a;

    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;

    public static final int abc_dialog_title_material = 0x7f0e000c;

    public static final int abc_expanded_menu_layout = 0x7f0e000d;

    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;

    public static final int abc_list_menu_item_icon = 0x7f0e000f;

    public static final int abc_list_menu_item_layout = 0x7f0e0010;

    public static final int abc_list_menu_item_radio = 0x7f0e0011;

    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;

    public static final int abc_popup_menu_item_layout = 0x7f0e0013;

    public static final int abc_screen_content_include = 0x7f0e0014;

    public static final int abc_screen_simple = 0x7f0e0015;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;

    public static final int abc_screen_toolbar = 0x7f0e0017;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;

    public static final int abc_search_view = 0x7f0e0019;

    public static final int abc_select_dialog_material = 0x7f0e001a;

    public static final int abc_tooltip = 0x7f0e001b;

    /**
     * The numbering jumps from 0x7f0e001b on abc_tooltip to 0x7f0e0020 here, and no field in this
     * class holds 0x7f0e001c to 0x7f0e001f, so no ID here can be found by adding an offset to
     * another field's value.
     */
    public static final int activity_common_web = 0x7f0e0020;

    public static final int activity_endisable_service = 0x7f0e0023;

    public static final int activity_protocol = 0x7f0e0031;

    public static final int activity_sunblock_album = 0x7f0e0038;

    public static final int activity_sunblock_show_pic = 0x7f0e0039;

    public static final int associative_search_item_layout = 0x7f0e003e;

    public static final int attention_dialog_layout = 0x7f0e003f;

    public static final int clear_result_dialog_layout = 0x7f0e0046;

    public static final int complaint_view_layout = 0x7f0e0047;

    /**
     * custom_dialog, custom_dialog_layout and custom_dialog_layout_shortcut hold three distinct
     * consecutive values, 0x7f0e0048, 0x7f0e0049 and 0x7f0e004a; despite the shared stem, reading
     * one in place of another yields a different entry.
     */
    public static final int custom_dialog = 0x7f0e0048;

    public static final int custom_dialog_layout = 0x7f0e0049;

    public static final int custom_dialog_layout_shortcut = 0x7f0e004a;

    /**
     * The 15 design_ fields run without a break from 0x7f0e004b to 0x7f0e0059, and the dialog_
     * fields after them resume at 0x7f0e005d, four further on.
     */
    public static final int design_bottom_navigation_item = 0x7f0e004b;

    public static final int design_bottom_sheet_dialog = 0x7f0e004c;

    public static final int design_layout_snackbar = 0x7f0e004d;

    public static final int design_layout_snackbar_include = 0x7f0e004e;

    public static final int design_layout_tab_icon = 0x7f0e004f;

    public static final int design_layout_tab_text = 0x7f0e0050;

    public static final int design_menu_item_action_area = 0x7f0e0051;

    public static final int design_navigation_item = 0x7f0e0052;

    public static final int design_navigation_item_header = 0x7f0e0053;

    public static final int design_navigation_item_separator = 0x7f0e0054;

    public static final int design_navigation_item_subheader = 0x7f0e0055;

    public static final int design_navigation_menu = 0x7f0e0056;

    public static final int design_navigation_menu_item = 0x7f0e0057;

    public static final int design_text_input_end_icon = 0x7f0e0058;

    public static final int design_text_input_start_icon = 0x7f0e0059;

    public static final int dialog_clear_data = 0x7f0e005d;

    public static final int dialog_common_loading = 0x7f0e005e;

    /**
     * Within the dialog_ group the steps are uneven: 0x7f0e005d, 0x7f0e005e, then 0x7f0e0061 and
     * 0x7f0e0066, so their order tells only that each is larger than the last.
     */
    public static final int dialog_image = 0x7f0e0061;

    public static final int dialog_refused = 0x7f0e0066;

    /**
     * The faq_ fields outside the faq_sdk_ group sit on both sides of it, as alphabetical order
     * places them: three take 0x7f0e006f to 0x7f0e0071 before it, and
     * faq_search_associative_layout and faq_search_history_layout take 0x7f0e008b and 0x7f0e008c
     * after it.
     */
    public static final int faq_base_sdk_actionbar_layout = 0x7f0e006f;

    public static final int faq_history_sub_tab_text_layout = 0x7f0e0070;

    public static final int faq_hot_sub_tab_text_layout = 0x7f0e0071;

    /**
     * The 25 faq_sdk_ fields fill 0x7f0e0072 through 0x7f0e008a with no gap: 0x8a minus 0x72 is
     * 24, plus one for the first entry.
     */
    public static final int faq_sdk_activity_faq_common_web_layout = 0x7f0e0072;

    public static final int faq_sdk_activity_faq_dispatch_layout = 0x7f0e0073;

    public static final int faq_sdk_activity_faq_layout = 0x7f0e0074;

    public static final int faq_sdk_activity_faq_question_detail_layout = 0x7f0e0075;

    public static final int faq_sdk_activity_faq_secondary_list_layout = 0x7f0e0076;

    public static final int faq_sdk_activity_faq_third_list_layout = 0x7f0e0077;

    public static final int faq_sdk_activity_problem_classify_layout = 0x7f0e0078;

    public static final int faq_sdk_activity_search_layout = 0x7f0e0079;

    public static final int faq_sdk_adapter_child_item = 0x7f0e007a;

    public static final int faq_sdk_adapter_faq_problem_type_item = 0x7f0e007b;

    public static final int faq_sdk_adapter_faq_recommend_list_item = 0x7f0e007c;

    public static final int faq_sdk_adapter_faq_secondary_list_item = 0x7f0e007d;

    public static final int faq_sdk_adapter_hot_issues_item = 0x7f0e007e;

    public static final int faq_sdk_adapter_third_list_item = 0x7f0e007f;

    public static final int faq_sdk_common_dialog_message = 0x7f0e0080;

    public static final int faq_sdk_disabled_layout = 0x7f0e0081;

    public static final int faq_sdk_evaluate_list_item = 0x7f0e0082;

    public static final int faq_sdk_footer_layout = 0x7f0e0083;

    public static final int faq_sdk_load_more_layout = 0x7f0e0084;

    public static final int faq_sdk_progress_dialog = 0x7f0e0085;

    public static final int faq_sdk_search_input = 0x7f0e0086;

    public static final int faq_sdk_search_item_single_title_layout = 0x7f0e0087;

    public static final int faq_sdk_share_layout = 0x7f0e0088;

    public static final int faq_sdk_third_notice_item = 0x7f0e0089;

    /**
     * faq_sdk_widget_notice_view, 0x7f0e008a, and feedback_sdk_widget_notice_view, 0x7f0e00a8,
     * differ only in prefix but hold different values, so one cannot stand in for the other.
     */
    public static final int faq_sdk_widget_notice_view = 0x7f0e008a;

    public static final int faq_search_associative_layout = 0x7f0e008b;

    public static final int faq_search_history_layout = 0x7f0e008c;

    /**
     * Together with the faq_ fields above, the values run without a break from 0x7f0e006f on
     * faq_base_sdk_actionbar_layout to 0x7f0e00a9 on feedback_sdk_widget_permission_tip: 0xa9
     * minus 0x6f is 58, so 59 consecutive values in all. The 29 feedback_sdk_ fields fill the last
     * part, from 0x7f0e008d.
     */
    public static final int feedback_sdk_activity_deeplink = 0x7f0e008d;

    public static final int feedback_sdk_activity_feedback_disabled = 0x7f0e008e;

    public static final int feedback_sdk_activity_feeddetails = 0x7f0e008f;

    public static final int feedback_sdk_activity_feedlist = 0x7f0e0090;

    public static final int feedback_sdk_activity_problem_suggest = 0x7f0e0091;

    public static final int feedback_sdk_activity_product_suggestion = 0x7f0e0092;

    public static final int feedback_sdk_activity_submit_success = 0x7f0e0093;

    public static final int feedback_sdk_activity_uploadfile = 0x7f0e0094;

    public static final int feedback_sdk_dialog_close = 0x7f0e0095;

    public static final int feedback_sdk_dialog_delete_history = 0x7f0e0096;

    public static final int feedback_sdk_dialog_list = 0x7f0e0097;

    public static final int feedback_sdk_dialog_upload_flow = 0x7f0e0098;

    public static final int feedback_sdk_dialog_upload_prompt = 0x7f0e0099;

    public static final int feedback_sdk_dialog_uploadzip = 0x7f0e009a;

    public static final int feedback_sdk_dispatch_layout = 0x7f0e009b;

    public static final int feedback_sdk_item_feedlist = 0x7f0e009c;

    public static final int feedback_sdk_item_imagefrom = 0x7f0e009d;

    public static final int feedback_sdk_item_imgfrom_questionlist = 0x7f0e009e;

    public static final int feedback_sdk_item_list_dialog = 0x7f0e009f;

    public static final int feedback_sdk_item_msgfrom_reply = 0x7f0e00a0;

    public static final int feedback_sdk_item_msgto_evaluat = 0x7f0e00a1;

    public static final int feedback_sdk_item_replay = 0x7f0e00a2;

    public static final int feedback_sdk_item_videofrom = 0x7f0e00a3;

    public static final int feedback_sdk_list_footer_layout = 0x7f0e00a4;

    public static final int feedback_sdk_problem_item_image = 0x7f0e00a5;

    public static final int feedback_sdk_question_item_type = 0x7f0e00a6;

    public static final int feedback_sdk_video_item_replay = 0x7f0e00a7;

    public static final int feedback_sdk_widget_notice_view = 0x7f0e00a8;

    public static final int feedback_sdk_widget_permission_tip = 0x7f0e00a9;

    /**
     * After that run the steps widen: 0x7f0e00a9 to 0x7f0e00b2 is 9, 0x7f0e00b2 to 0x7f0e00bc is
     * 10, and 0x7f0e00bc to 0x7f0e00d0 is 20.
     */
    public static final int fragment_dialog_mirror_guide_course = 0x7f0e00b2;

    public static final int fragment_my_dialog = 0x7f0e00bc;

    public static final int guide_bubble_common_layout = 0x7f0e00d0;

    public static final int hwid_auth_refuse_permission_dialog = 0x7f0e00d2;

    public static final int hwid_auth_webview = 0x7f0e00d3;

    public static final int hwsubtab_content = 0x7f0e00d5;

    public static final int hwsubtab_content_headline = 0x7f0e00d6;

    public static final int ime_base_split_test_activity = 0x7f0e00d7;

    public static final int ime_secondary_split_test_activity = 0x7f0e00d8;

    /**
     * include_navigation_bar and include_title share a prefix yet sit four apart, at 0x7f0e00dd
     * and 0x7f0e00e1.
     */
    public static final int include_navigation_bar = 0x7f0e00dd;

    public static final int include_title = 0x7f0e00e1;

    public static final int item_hwid_auth_dialog_list = 0x7f0e00ed;

    public static final int item_recyclerview_image = 0x7f0e00f3;

    public static final int layout_face_collect_sign = 0x7f0e00ff;

    public static final int layout_full_service = 0x7f0e0100;

    public static final int layout_loading = 0x7f0e0101;

    public static final int layout_no_net = 0x7f0e0104;

    /**
     * The widest jump in this class comes here: layout_no_net is 0x7f0e0104 and
     * layout_share_dialog is 0x7f0e012b, a difference of 0x27, or 39.
     */
    public static final int layout_share_dialog = 0x7f0e012b;

    /**
     * layout_share_dialog_super_big_font is a separate entry one above layout_share_dialog, so
     * choosing between the two means reading a different field, not adjusting the first value.
     */
    public static final int layout_share_dialog_super_big_font = 0x7f0e012c;

    public static final int linearlayout_sunblock_show = 0x7f0e0142;

    /**
     * Three alert dialog entries with similar names hold unrelated values:
     * abc_alert_dialog_material at 0x7f0e0009, m3_alert_dialog at 0x7f0e0143 and mtrl_alert_dialog
     * at 0x7f0e0168.
     */
    public static final int m3_alert_dialog = 0x7f0e0143;

    public static final int m3_alert_dialog_actions = 0x7f0e0144;

    public static final int m3_alert_dialog_title = 0x7f0e0145;

    public static final int m3_auto_complete_simple_item = 0x7f0e0146;

    /**
     * The 14 material_ fields run from 0x7f0e0147 to 0x7f0e0154 without a break, directly after
     * the four m3_ fields at 0x7f0e0143 to 0x7f0e0146.
     */
    public static final int material_chip_input_combo = 0x7f0e0147;

    public static final int material_clock_display = 0x7f0e0148;

    public static final int material_clock_display_divider = 0x7f0e0149;

    public static final int material_clock_period_toggle = 0x7f0e014a;

    public static final int material_clock_period_toggle_land = 0x7f0e014b;

    public static final int material_clockface_textview = 0x7f0e014c;

    public static final int material_clockface_view = 0x7f0e014d;

    public static final int material_radial_view_group = 0x7f0e014e;

    public static final int material_textinput_timepicker = 0x7f0e014f;

    public static final int material_time_chip = 0x7f0e0150;

    public static final int material_time_input = 0x7f0e0151;

    public static final int material_timepicker = 0x7f0e0152;

    public static final int material_timepicker_dialog = 0x7f0e0153;

    public static final int material_timepicker_textinput_display = 0x7f0e0154;

    public static final int menu_layout_history = 0x7f0e0155;

    public static final int mirror_course_item = 0x7f0e0157;

    public static final int mirror_custom_dialog_layout = 0x7f0e0158;

    /**
     * mirror_custom_dialog_layout_super_font, at 0x7f0e0159, is one above
     * mirror_custom_dialog_layout and has no link to custom_dialog_layout at 0x7f0e0049 near the
     * top of the class.
     */
    public static final int mirror_custom_dialog_layout_super_font = 0x7f0e0159;

    /**
     * The 30 mtrl_ fields take 0x7f0e0168 through 0x7f0e0185 with no gap. network_status_dialog
     * and the notification_ fields carry the count on without a break up to outer_cover_view at
     * 0x7f0e018d.
     */
    public static final int mtrl_alert_dialog = 0x7f0e0168;

    public static final int mtrl_alert_dialog_actions = 0x7f0e0169;

    public static final int mtrl_alert_dialog_title = 0x7f0e016a;

    public static final int mtrl_alert_select_dialog_item = 0x7f0e016b;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e016c;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e016d;

    public static final int mtrl_auto_complete_simple_item = 0x7f0e016e;

    public static final int mtrl_calendar_day = 0x7f0e016f;

    public static final int mtrl_calendar_day_of_week = 0x7f0e0170;

    public static final int mtrl_calendar_days_of_week = 0x7f0e0171;

    public static final int mtrl_calendar_horizontal = 0x7f0e0172;

    public static final int mtrl_calendar_month = 0x7f0e0173;

    public static final int mtrl_calendar_month_labeled = 0x7f0e0174;

    public static final int mtrl_calendar_month_navigation = 0x7f0e0175;

    public static final int mtrl_calendar_months = 0x7f0e0176;

    public static final int mtrl_calendar_vertical = 0x7f0e0177;

    public static final int mtrl_calendar_year = 0x7f0e0178;

    public static final int mtrl_layout_snackbar = 0x7f0e0179;

    public static final int mtrl_layout_snackbar_include = 0x7f0e017a;

    public static final int mtrl_navigation_rail_item = 0x7f0e017b;

    public static final int mtrl_picker_actions = 0x7f0e017c;

    public static final int mtrl_picker_dialog = 0x7f0e017d;

    public static final int mtrl_picker_fullscreen = 0x7f0e017e;

    public static final int mtrl_picker_header_dialog = 0x7f0e017f;

    public static final int mtrl_picker_header_fullscreen = 0x7f0e0180;

    public static final int mtrl_picker_header_selection_text = 0x7f0e0181;

    public static final int mtrl_picker_header_title_text = 0x7f0e0182;

    public static final int mtrl_picker_header_toggle = 0x7f0e0183;

    public static final int mtrl_picker_text_input_date = 0x7f0e0184;

    public static final int mtrl_picker_text_input_date_range = 0x7f0e0185;

    public static final int network_status_dialog = 0x7f0e0186;

    public static final int notification_action = 0x7f0e0187;

    public static final int notification_action_tombstone = 0x7f0e0188;

    public static final int notification_template_custom_big = 0x7f0e0189;

    public static final int notification_template_icon_group = 0x7f0e018a;

    public static final int notification_template_part_chronometer = 0x7f0e018b;

    public static final int notification_template_part_time = 0x7f0e018c;

    public static final int outer_cover_view = 0x7f0e018d;

    public static final int scale_pop_window_layout = 0x7f0e0191;

    public static final int select_dialog_item_material = 0x7f0e0192;

    public static final int select_dialog_multichoice_material = 0x7f0e0193;

    public static final int select_dialog_singlechoice_material = 0x7f0e0194;

    public static final int shortcut_create_dialog_layout = 0x7f0e0195;

    public static final int small_video_list_load_footer = 0x7f0e019a;

    public static final int small_video_list_refresh_header = 0x7f0e019b;

    public static final int support_simple_spinner_dropdown_item = 0x7f0e019f;

    /**
     * The 11 test_ fields, 0x7f0e01a2 to 0x7f0e01ac, are followed at once by the five text_view_
     * fields, which end at 0x7f0e01b1.
     */
    public static final int test_action_chip = 0x7f0e01a2;

    public static final int test_chip_zero_corner_radius = 0x7f0e01a3;

    public static final int test_design_checkbox = 0x7f0e01a4;

    public static final int test_design_radiobutton = 0x7f0e01a5;

    public static final int test_exposed_dropdown_menu = 0x7f0e01a6;

    public static final int test_navigation_bar_item_layout = 0x7f0e01a7;

    public static final int test_reflow_chipgroup = 0x7f0e01a8;

    public static final int test_toolbar = 0x7f0e01a9;

    public static final int test_toolbar_custom_background = 0x7f0e01aa;

    public static final int test_toolbar_elevation = 0x7f0e01ab;

    public static final int test_toolbar_surface = 0x7f0e01ac;

    public static final int text_view_with_line_height_from_appearance = 0x7f0e01ad;

    public static final int text_view_with_line_height_from_layout = 0x7f0e01ae;

    public static final int text_view_with_line_height_from_style = 0x7f0e01af;

    public static final int text_view_with_theme_line_height = 0x7f0e01b0;

    public static final int text_view_without_line_height = 0x7f0e01b1;

    public static final int toast_custom = 0x7f0e01b3;

    public static final int toast_view = 0x7f0e01b4;

    public static final int unlike_label_item = 0x7f0e01b5;

    public static final int upsdk_app_dl_progress_dialog = 0x7f0e01b6;

    public static final int upsdk_ota_update_view = 0x7f0e01b7;

    /**
     * vod_refresh_head_db at 0x7f0e01c3 sits 12 above upsdk_ota_update_view at 0x7f0e01b7, and the
     * five web_ fields then run on without a break to the end.
     */
    public static final int vod_refresh_head_db = 0x7f0e01c3;

    public static final int web_component_loading = 0x7f0e01c4;

    public static final int web_component_loading_failed = 0x7f0e01c5;

    public static final int web_component_no_net = 0x7f0e01c6;

    public static final int web_default_component_view = 0x7f0e01c7;

    /**
     * web_webview_normal holds the highest value in the class, 0x7f0e01c8, which is 2131624392 in
     * decimal, the form an int shows when printed in base ten. Every value stays positive because
     * the leading byte 0x7f leaves the sign bit clear.
     */
    public static final int web_webview_normal = 0x7f0e01c8;

    /**
     * As the only constructor, and a private one, it keeps other classes from creating instances,
     * so all access goes through the static fields.
     */
    private R$layout() {
    }
}
