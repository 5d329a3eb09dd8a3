/*
 * Maps each layout name to a public static final int, so other code can name a layout by a
 * constant instead of a bare number. The class has no methods, holds no changing state and needs
 * no call order. Each field is a constant variable with a literal initializer, so the Java
 * compiler copies its value into every class that reads it. Editing a number here therefore
 * reaches callers only once they are recompiled. The values rise strictly from top to bottom,
 * follow the alphabetical order of the field names, and no value appears twice.
 */
package com.huawei.mirror.terms.compatible.impl;

/**
 * Declared final and given only static members, so the class works purely as a namespace for the
 * constants and cannot be extended.
 */
public final class R$layout {
    /**
     * This is the lowest value in the class. The abc_ entries step by exactly one, from 2131623936
     * here to 2131623963 at abc_tooltip, which is 27 steps for 28 fields.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;

    /**
     * The numbering is not contiguous: 2131623963 jumps to 2131623968 here. A neighbouring field's
     * value can't be worked out by adding one across such a jump; read it from its own field.
     */
    public static final int activity_common_web = 2131623968;

    public static final int activity_endisable_service = 2131623971;

    public static final int activity_protocol = 2131623985;

    public static final int activity_sunblock_album = 2131623992;
    public static final int activity_sunblock_show_pic = 2131623993;

    public static final int associative_search_item_layout = 2131623998;
    public static final int attention_dialog_layout = 2131623999;

    public static final int clear_result_dialog_layout = 2131624006;
    public static final int complaint_view_layout = 2131624007;
    public static final int custom_dialog = 2131624008;
    public static final int custom_dialog_layout = 2131624009;
    public static final int custom_dialog_layout_shortcut = 2131624010;
    /**
     * The design_ entries run contiguously from 2131624011 to 2131624025, one value for each of
     * the 15 fields.
     */
    public static final int design_bottom_navigation_item = 2131624011;
    public static final int design_bottom_sheet_dialog = 2131624012;
    public static final int design_layout_snackbar = 2131624013;
    public static final int design_layout_snackbar_include = 2131624014;
    public static final int design_layout_tab_icon = 2131624015;
    public static final int design_layout_tab_text = 2131624016;
    public static final int design_menu_item_action_area = 2131624017;
    public static final int design_navigation_item = 2131624018;
    public static final int design_navigation_item_header = 2131624019;
    public static final int design_navigation_item_separator = 2131624020;
    public static final int design_navigation_item_subheader = 2131624021;
    public static final int design_navigation_menu = 2131624022;
    public static final int design_navigation_menu_item = 2131624023;
    public static final int design_text_input_end_icon = 2131624024;
    public static final int design_text_input_start_icon = 2131624025;

    public static final int dialog_clear_data = 2131624029;
    public static final int dialog_common_loading = 2131624030;

    public static final int dialog_image = 2131624033;

    public static final int dialog_refused = 2131624038;

    /**
     * From here to feedback_sdk_widget_permission_tip, the values run without a break from
     * 2131624047 to 2131624105: 59 fields over a difference of 58. The faq and feedback entries
     * therefore sit in one unbroken block.
     */
    public static final int faq_base_sdk_actionbar_layout = 2131624047;
    public static final int faq_history_sub_tab_text_layout = 2131624048;
    public static final int faq_hot_sub_tab_text_layout = 2131624049;
    public static final int faq_sdk_activity_faq_common_web_layout = 2131624050;
    public static final int faq_sdk_activity_faq_dispatch_layout = 2131624051;
    public static final int faq_sdk_activity_faq_layout = 2131624052;
    public static final int faq_sdk_activity_faq_question_detail_layout = 2131624053;
    public static final int faq_sdk_activity_faq_secondary_list_layout = 2131624054;
    public static final int faq_sdk_activity_faq_third_list_layout = 2131624055;
    public static final int faq_sdk_activity_problem_classify_layout = 2131624056;
    public static final int faq_sdk_activity_search_layout = 2131624057;
    public static final int faq_sdk_adapter_child_item = 2131624058;
    public static final int faq_sdk_adapter_faq_problem_type_item = 2131624059;
    public static final int faq_sdk_adapter_faq_recommend_list_item = 2131624060;
    public static final int faq_sdk_adapter_faq_secondary_list_item = 2131624061;
    public static final int faq_sdk_adapter_hot_issues_item = 2131624062;
    public static final int faq_sdk_adapter_third_list_item = 2131624063;
    public static final int faq_sdk_common_dialog_message = 2131624064;
    public static final int faq_sdk_disabled_layout = 2131624065;
    public static final int faq_sdk_evaluate_list_item = 2131624066;
    public static final int faq_sdk_footer_layout = 2131624067;
    public static final int faq_sdk_load_more_layout = 2131624068;
    public static final int faq_sdk_progress_dialog = 2131624069;
    public static final int faq_sdk_search_input = 2131624070;
    public static final int faq_sdk_search_item_single_title_layout = 2131624071;
    public static final int faq_sdk_share_layout = 2131624072;
    public static final int faq_sdk_third_notice_item = 2131624073;
    public static final int faq_sdk_widget_notice_view = 2131624074;
    public static final int faq_search_associative_layout = 2131624075;
    public static final int faq_search_history_layout = 2131624076;
    public static final int feedback_sdk_activity_deeplink = 2131624077;
    public static final int feedback_sdk_activity_feedback_disabled = 2131624078;
    public static final int feedback_sdk_activity_feeddetails = 2131624079;
    public static final int feedback_sdk_activity_feedlist = 2131624080;
    public static final int feedback_sdk_activity_problem_suggest = 2131624081;
    public static final int feedback_sdk_activity_product_suggestion = 2131624082;
    public static final int feedback_sdk_activity_submit_success = 2131624083;
    public static final int feedback_sdk_activity_uploadfile = 2131624084;
    public static final int feedback_sdk_dialog_close = 2131624085;
    public static final int feedback_sdk_dialog_delete_history = 2131624086;
    public static final int feedback_sdk_dialog_list = 2131624087;
    public static final int feedback_sdk_dialog_upload_flow = 2131624088;
    public static final int feedback_sdk_dialog_upload_prompt = 2131624089;
    public static final int feedback_sdk_dialog_uploadzip = 2131624090;
    public static final int feedback_sdk_dispatch_layout = 2131624091;
    public static final int feedback_sdk_item_feedlist = 2131624092;
    public static final int feedback_sdk_item_imagefrom = 2131624093;
    public static final int feedback_sdk_item_imgfrom_questionlist = 2131624094;
    public static final int feedback_sdk_item_list_dialog = 2131624095;
    public static final int feedback_sdk_item_msgfrom_reply = 2131624096;
    public static final int feedback_sdk_item_msgto_evaluat = 2131624097;
    public static final int feedback_sdk_item_replay = 2131624098;
    public static final int feedback_sdk_item_videofrom = 2131624099;
    public static final int feedback_sdk_list_footer_layout = 2131624100;
    public static final int feedback_sdk_problem_item_image = 2131624101;
    public static final int feedback_sdk_question_item_type = 2131624102;
    public static final int feedback_sdk_video_item_replay = 2131624103;

    public static final int feedback_sdk_widget_notice_view = 2131624104;
    public static final int feedback_sdk_widget_permission_tip = 2131624105;
    /**
     * The sequence jumps again, from 2131624105 to 2131624114 here and then to 2131624144 on the
     * next field.
     */
    public static final int fragment_dialog_mirror_guide_course = 2131624114;

    public static final int guide_bubble_common_layout = 2131624144;
    public static final int hwid_auth_refuse_permission_dialog = 2131624146;
    public static final int hwid_auth_webview = 2131624147;
    public static final int hwsubtab_content = 2131624149;
    public static final int hwsubtab_content_headline = 2131624150;
    public static final int ime_base_split_test_activity = 2131624151;
    public static final int ime_secondary_split_test_activity = 2131624152;
;
    public static final int include_navigation_bar = 2131624157;
    public static final int item_hwid_auth_dialog_list = 2131624173;

    public static final int item_recyclerview_image = 2131624179;

    public static final int layout_face_collect_sign = 2131624191;
    public static final int layout_full_service = 2131624192;
    public static final int layout_loading = 2131624193;
    public static final int layout_no_net = 2131624196;

    public static final int layout_share_dialog = 2131624235;
    public static final int layout_share_dialog_super_big_font = 2131624236;


    /**
     * A contiguous run starts here and ends at menu_layout_history: 2131624258 to 2131624277, 20
     * fields. The m3_ names sort before material_, so they take the lower values.
     */
    public static final int linearlayout_sunblock_show = 2131624258;
    public static final int m3_alert_dialog = 2131624259;
    public static final int m3_alert_dialog_actions = 2131624260;
    public static final int m3_alert_dialog_title = 2131624261;
    public static final int m3_auto_complete_simple_item = 2131624262;
    public static final int material_chip_input_combo = 2131624263;
    public static final int material_clock_display = 2131624264;
    public static final int material_clock_display_divider = 2131624265;
    public static final int material_clock_period_toggle = 2131624266;
    public static final int material_clock_period_toggle_land = 2131624267;
    public static final int material_clockface_textview = 2131624268;
    public static final int material_clockface_view = 2131624269;
    public static final int material_radial_view_group = 2131624270;
    public static final int material_textinput_timepicker = 2131624271;
    public static final int material_time_chip = 2131624272;
    public static final int material_time_input = 2131624273;
    public static final int material_timepicker = 2131624274;
    public static final int material_timepicker_dialog = 2131624275;
    public static final int material_timepicker_textinput_display = 2131624276;
    public static final int menu_layout_history = 2131624277;

    public static final int mirror_course_item = 2131624279;
    public static final int mirror_custom_dialog_layout = 2131624280;
    public static final int mirror_custom_dialog_layout_super_font = 2131624281;

    /**
     * The mtrl_ entries form another unbroken block, from 2131624296 to 2131624325 across 30
     * fields. The day, days, month and months names sort by character code, with the underscore
     * before letters, which places mtrl_calendar_day below mtrl_calendar_days_of_week.
     */
    public static final int mtrl_alert_dialog = 2131624296;
    public static final int mtrl_alert_dialog_actions = 2131624297;
    public static final int mtrl_alert_dialog_title = 2131624298;
    public static final int mtrl_alert_select_dialog_item = 2131624299;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624300;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624301;
    public static final int mtrl_auto_complete_simple_item = 2131624302;
    public static final int mtrl_calendar_day = 2131624303;
    public static final int mtrl_calendar_day_of_week = 2131624304;
    public static final int mtrl_calendar_days_of_week = 2131624305;
    public static final int mtrl_calendar_horizontal = 2131624306;
    public static final int mtrl_calendar_month = 2131624307;
    public static final int mtrl_calendar_month_labeled = 2131624308;
    public static final int mtrl_calendar_month_navigation = 2131624309;
    public static final int mtrl_calendar_months = 2131624310;
    public static final int mtrl_calendar_vertical = 2131624311;
    public static final int mtrl_calendar_year = 2131624312;
    public static final int mtrl_layout_snackbar = 2131624313;
    public static final int mtrl_layout_snackbar_include = 2131624314;
    public static final int mtrl_navigation_rail_item = 2131624315;
    public static final int mtrl_picker_actions = 2131624316;
    public static final int mtrl_picker_dialog = 2131624317;
    public static final int mtrl_picker_fullscreen = 2131624318;
    public static final int mtrl_picker_header_dialog = 2131624319;
    public static final int mtrl_picker_header_fullscreen = 2131624320;
    public static final int mtrl_picker_header_selection_text = 2131624321;
    public static final int mtrl_picker_header_title_text = 2131624322;
    public static final int mtrl_picker_header_toggle = 2131624323;
    public static final int mtrl_picker_text_input_date = 2131624324;
    public static final int mtrl_picker_text_input_date_range = 2131624325;

    public static final int notification_action = 2131624327;
    public static final int notification_action_tombstone = 2131624328;
    public static final int notification_template_custom_big = 2131624329;
    public static final int notification_template_icon_group = 2131624330;
    public static final int notification_template_part_chronometer = 2131624331;
    public static final int notification_template_part_time = 2131624332;

    public static final int outer_cover_view = 2131624333;

    public static final int scale_pop_window_layout = 2131624337;
    public static final int select_dialog_item_material = 2131624338;
    public static final int select_dialog_multichoice_material = 2131624339;
    public static final int select_dialog_singlechoice_material = 2131624340;
    public static final int shortcut_create_dialog_layout = 2131624341;

    public static final int small_video_list_load_footer = 2131624346;
    public static final int small_video_list_refresh_header = 2131624347;

    public static final int support_simple_spinner_dropdown_item = 2131624351;

    /**
     * The test_ entries run from 2131624354 to 2131624369 without a gap. The text_view_ names that
     * follow keep ascending, and text_view_with_theme_line_height stays below
     * text_view_without_line_height because the underscore sorts before o.
     */
    public static final int test_action_chip = 2131624354;
    public static final int test_chip_zero_corner_radius = 2131624355;
    public static final int test_design_checkbox = 2131624356;
    public static final int test_design_radiobutton = 2131624357;
    public static final int test_exposed_dropdown_menu = 2131624358;
    public static final int test_navigation_bar_item_layout = 2131624359;
    public static final int test_reflow_chipgroup = 2131624360;
    public static final int test_toolbar = 2131624361;
    public static final int test_toolbar_custom_background = 2131624362;
    public static final int test_toolbar_elevation = 2131624363;
    public static final int test_toolbar_surface = 2131624364;
    public static final int text_view_with_line_height_from_appearance = 2131624365;
    public static final int text_view_with_line_height_from_layout = 2131624366;
    public static final int text_view_with_line_height_from_style = 2131624367;
    public static final int text_view_with_theme_line_height = 2131624368;
    public static final int text_view_without_line_height = 2131624369;
    public static final int toast_custom = 2131624371;
    public static final int toast_view = 2131624372;
    public static final int unlike_label_item = 2131624373;
    public static final int upsdk_app_dl_progress_dialog = 2131624374;
    public static final int upsdk_ota_update_view = 2131624375;
    public static final int vod_refresh_head_db = 2131624387;
    public static final int web_component_loading = 2131624388;
    public static final int web_component_loading_failed = 2131624389;
    public static final int web_component_no_net = 2131624390;
    public static final int web_default_component_view = 2131624391;
    /**
     * This is the highest value in the class. No value from the other constant classes shown here
     * falls between 2131623936 and this one, so an int in this range matches a field of this class
     * only.
     */
    public static final int web_webview_normal = 2131624392;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * An instance would hold nothing anyway, since every field is static.
     */
    private R$layout() {
    }
}
