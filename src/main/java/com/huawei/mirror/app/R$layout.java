/*
 * Holds the integer IDs of the app's layout resources, one public static final int per layout
 * name, the kind of value that Android APIs such as LayoutInflater.inflate or
 * Activity.setContentView take to pick a layout. The class has no behavior and no mutable state:
 * every member is a constant read as is, never computed. The fields appear in ascending
 * character-code order of their names, and each value is exactly one more than the value of the
 * field above it, so the first and last values fix the whole range. Because every initializer is a
 * literal, the Java compiler copies these numbers into any class that reads them.
 */
package com.huawei.mirror.app;

/**
 * Final with only a private constructor, so the class serves purely as a holder for static
 * constants. It is a top-level class whose own name contains the dollar sign, so Java source names
 * its members as R$layout.activity_main. Each field is a compile-time constant: a reading class
 * stores the number itself when compiled, so a value changed here does not reach already compiled
 * readers until they are rebuilt. The same property lets these fields appear as switch case
 * labels.
 */
public final class R$layout {
    /**
     * First and smallest value in the class. Every later field is exactly one greater than the one
     * above it, so the field at zero-based position n holds 2131623936 + n. For example,
     * abc_tooltip is at position 27 and holds 2131623936 + 27 = 2131623963.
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
    /**
     * A name that is a prefix of another sorts first, so abc_screen_simple gets the smaller ID of
     * the pair: 2131623957 here and 2131623958 for abc_screen_simple_overlay_action_mode.
     */
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * The abc_ run ends just above at 2131623963, and this entry continues at 2131623964. The
     * numbering carries straight across prefix groups, with no gap or reserved block, so abc_,
     * activity_, adapter_ and every later prefix share one unbroken sequence.
     */
    public static final int acne_result_view = 2131623964;
    public static final int activity_analysis = 2131623965;
    public static final int activity_analysis_error = 2131623966;
    public static final int activity_camera = 2131623967;
    public static final int activity_common_web = 2131623968;
    public static final int activity_course = 2131623969;
    public static final int activity_deeplink = 2131623970;
    public static final int activity_endisable_service = 2131623971;
    public static final int activity_history = 2131623972;
    public static final int activity_image = 2131623973;
    public static final int activity_knowledge = 2131623974;
    /**
     * Worked check of the position rule: activity_main is at zero-based position 39, and
     * 2131623936 + 39 = 2131623975, which matches its literal.
     */
    public static final int activity_main = 2131623975;
    public static final int activity_mirror_about = 2131623976;
    public static final int activity_mirror_set = 2131623977;
    public static final int activity_mirror_set_more = 2131623978;
    public static final int activity_multi_album_detail = 2131623979;
    public static final int activity_out_main = 2131623980;
    /**
     * activity_pre_skin_detect and activity_pre_skin_report sort before activity_precise_test
     * because the underscore has a lower character code than any lowercase letter, so pre_ comes
     * ahead of prec.
     */
    public static final int activity_pre_skin_detect = 2131623981;
    public static final int activity_pre_skin_report = 2131623982;
    public static final int activity_precise_test = 2131623983;
    /**
     * Comparison runs character by character. activity_precise_test and this name share prec/prev
     * up to the fourth letter and split there, with c before v. activity_protocol splits earlier,
     * o after e, so it follows both. That puts this entry at 2131623984, between 2131623983 and
     * 2131623985.
     */
    public static final int activity_preview2 = 2131623984;
    public static final int activity_protocol = 2131623985;
    public static final int activity_result = 2131623986;
    public static final int activity_skin_makeup = 2131623987;
    public static final int activity_skin_photo = 2131623988;
    public static final int activity_skip_tip_detail = 2131623989;
    public static final int activity_skip_tip_list = 2131623990;
    public static final int activity_summary = 2131623991;
    public static final int activity_sunblock_album = 2131623992;
    public static final int activity_sunblock_show_pic = 2131623993;
    public static final int activity_tip_video = 2131623994;
    public static final int activity_update = 2131623995;
    public static final int activity_welcome = 2131623996;
    /**
     * adapter_ follows the activity_ block because the names split at their second letter, c
     * before d. The ID goes on from 2131623996 to 2131623997 with no gap.
     */
    public static final int adapter_skin_item = 2131623997;
    public static final int associative_search_item_layout = 2131623998;
    public static final int attention_dialog_layout = 2131623999;
    public static final int card_view_ai_skin_layout = 2131624000;
    public static final int change_skin_bottom_layout = 2131624001;
    public static final int change_skin_bottom_layout_large = 2131624002;
    public static final int change_skin_layout = 2131624003;
    public static final int choose_birthday_skin_layout = 2131624004;
    public static final int choose_birthday_skin_layout_super_font = 2131624005;
    public static final int clear_result_dialog_layout = 2131624006;
    public static final int complaint_view_layout = 2131624007;
    public static final int custom_dialog = 2131624008;
    public static final int custom_dialog_layout = 2131624009;
    public static final int custom_dialog_layout_shortcut = 2131624010;
    /**
     * The design_ entries take 2131624011 through 2131624025, fifteen consecutive values. Inside
     * the block, design_navigation_item_subheader precedes design_navigation_menu because item
     * sorts before menu.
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
    /**
     * The dialog_ entries take 2131624026 through 2131624043, eighteen consecutive values.
     * dialog_pre_skin_select_sex comes before dialog_prevent_device because the underscore sorts
     * below v.
     */
    public static final int dialog_ai_tips = 2131624026;
    public static final int dialog_basic_services = 2131624027;
    public static final int dialog_choose_sex = 2131624028;
    public static final int dialog_clear_data = 2131624029;
    public static final int dialog_common_loading = 2131624030;
    public static final int dialog_fullservices = 2131624031;
    public static final int dialog_history_img_remind = 2131624032;
    public static final int dialog_image = 2131624033;
    public static final int dialog_loading = 2131624034;
    public static final int dialog_out_skin_result = 2131624035;
    public static final int dialog_pre_skin_select_sex = 2131624036;
    public static final int dialog_prevent_device = 2131624037;
    public static final int dialog_refused = 2131624038;
    public static final int dialog_skin_photo = 2131624039;
    public static final int dialog_skin_quality = 2131624040;
    public static final int dialog_skin_year_of_birth = 2131624041;
    public static final int dialog_start_skin_for_history = 2131624042;
    public static final int dialog_tip_sync_cloud = 2131624043;
    public static final int explain_dialog_new = 2131624044;
    public static final int explain_dialog_new_item = 2131624045;
    public static final int explain_dialog_new_item_score = 2131624046;
    /**
     * The faq_ entries run from 2131624047 to 2131624076, thirty values. The two faq_search_ names
     * follow the whole faq_sdk_ run because, after faq_s, d sorts before e.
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
    /**
     * The feedback_sdk_ entries span 2131624077 to 2131624105, twenty-nine consecutive values,
     * which places them directly after the last faq_ ID.
     */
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
    /**
     * feedback_sdk_item_imagefrom precedes feedback_sdk_item_imgfrom_questionlist because the two
     * split at their second letter after item_i, a before g.
     */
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
     * Worked check: fragment_acne is at zero-based position 170, and 2131623936 + 170 =
     * 2131624106, which matches its literal. fragment_ entries continue through
     * fragment_tab_item_sun_block at 2131624143.
     */
    public static final int fragment_acne = 2131624106;
    public static final int fragment_ai_main = 2131624107;
    public static final int fragment_bake_dialog = 2131624108;
    public static final int fragment_blackhead = 2131624109;
    public static final int fragment_bottom_report = 2131624110;
    public static final int fragment_camera_bali = 2131624111;
    public static final int fragment_cancel_analysis_dialog = 2131624112;
    public static final int fragment_color_spots = 2131624113;
    public static final int fragment_dialog_mirror_guide_course = 2131624114;
    public static final int fragment_discover_recommend = 2131624115;
    public static final int fragment_discover_unsupport = 2131624116;
    public static final int fragment_electricity_dialog = 2131624117;
    public static final int fragment_eye_bags = 2131624118;
    public static final int fragment_fine_line = 2131624119;
    public static final int fragment_inner_msg = 2131624120;
    public static final int fragment_integral = 2131624121;
    public static final int fragment_mall = 2131624122;
    public static final int fragment_me = 2131624123;
    public static final int fragment_my_dialog = 2131624124;
    public static final int fragment_nasolibial_fold = 2131624125;
    public static final int fragment_panda_eye = 2131624126;
    public static final int fragment_pore = 2131624127;
    public static final int fragment_red_zone = 2131624128;
    public static final int fragment_result_item = 2131624129;
    public static final int fragment_result_item_tab = 2131624130;
    public static final int fragment_single_album = 2131624131;
    public static final int fragment_skin_layout = 2131624132;
    public static final int fragment_summary_history = 2131624133;
    /**
     * The ten fragment_tab_item_ entries hold the consecutive values 2131624134 to 2131624143.
     * Because the numbering follows name order, a test such as id >= fragment_tab_item_acne && id
     * <= fragment_tab_item_sun_block matches exactly these ten fields of this class, as the value
     * listing here shows.
     */
    public static final int fragment_tab_item_acne = 2131624134;
    public static final int fragment_tab_item_blackhead = 2131624135;
    public static final int fragment_tab_item_color_spots = 2131624136;
    public static final int fragment_tab_item_eye_bags = 2131624137;
    public static final int fragment_tab_item_fine_line = 2131624138;
    public static final int fragment_tab_item_nasolibial_fold = 2131624139;
    public static final int fragment_tab_item_panda_eye = 2131624140;
    public static final int fragment_tab_item_pore = 2131624141;
    public static final int fragment_tab_item_red_zone = 2131624142;
    public static final int fragment_tab_item_sun_block = 2131624143;
    public static final int guide_bubble_common_layout = 2131624144;
    public static final int hor_skin_albums_hor_layout = 2131624145;
    public static final int hwid_auth_refuse_permission_dialog = 2131624146;
    public static final int hwid_auth_webview = 2131624147;
    public static final int hwpush_trans_activity = 2131624148;
    public static final int hwsubtab_content = 2131624149;
    public static final int hwsubtab_content_headline = 2131624150;
    public static final int ime_base_split_test_activity = 2131624151;
    public static final int ime_secondary_split_test_activity = 2131624152;
    public static final int include_course_step = 2131624153;
    public static final int include_discover_guide = 2131624154;
    public static final int include_main_tab = 2131624155;
    public static final int include_me_profile_panel = 2131624156;
    public static final int include_navigation_bar = 2131624157;
    public static final int include_share_content = 2131624158;
    public static final int include_skin_tab_sundetect_layout = 2131624159;
    public static final int include_tip_sync_cloud = 2131624160;
    public static final int include_title = 2131624161;
    public static final int include_video_seek_bar = 2131624162;
    public static final int integral_subuser_score_layout = 2131624163;
    /**
     * integral_subuser_score_layout and the three intergral_ names differ at their fifth letter, g
     * against r. So the single integral_ entry comes first at 2131624163, and the intergral_ ones
     * take 2131624164 to 2131624166 in the order big, plain layout, super.
     */
    public static final int intergral_non_primary_user_score_big_font_middle_layout = 2131624164;
    public static final int intergral_non_primary_user_score_layout = 2131624165;
    public static final int intergral_non_primary_user_score_super_big_high_layout = 2131624166;
    public static final int item_ai_report_tab = 2131624167;
    public static final int item_album_content = 2131624168;
    public static final int item_column_more_footer_view = 2131624169;
    public static final int item_footer_loading_more = 2131624170;
    public static final int item_footer_view = 2131624171;
    public static final int item_history = 2131624172;
    public static final int item_hwid_auth_dialog_list = 2131624173;
    public static final int item_loadmore = 2131624174;
    public static final int item_more_history = 2131624175;
    public static final int item_news_small_video = 2131624176;
    public static final int item_no_more = 2131624177;
    public static final int item_normal = 2131624178;
    public static final int item_recyclerview_image = 2131624179;
    public static final int item_skin_tip = 2131624180;
    public static final int item_skin_tip_recommend = 2131624181;
    public static final int item_skin_tip_super_big_font = 2131624182;
    public static final int item_skin_type = 2131624183;
    /**
     * The layout_ block is the largest run: seventy-four entries from 2131624184 to 2131624257.
     * layout_condition_fine_line_view sorts before layout_condition_view because f precedes v.
     */
    public static final int layout_acne_nursing_advice = 2131624184;
    public static final int layout_ai_skin_type = 2131624185;
    public static final int layout_condition_fine_line_view = 2131624186;
    public static final int layout_condition_view = 2131624187;
    public static final int layout_condition_view_super_font = 2131624188;
    public static final int layout_confirm_and_cancel = 2131624189;
    public static final int layout_face_collect_protocol = 2131624190;
    public static final int layout_face_collect_sign = 2131624191;
    public static final int layout_full_service = 2131624192;
    public static final int layout_loading = 2131624193;
    public static final int layout_mirror_operation_bar = 2131624194;
    public static final int layout_mirror_operation_large_bar = 2131624195;
    public static final int layout_no_net = 2131624196;
    public static final int layout_nursing_advice = 2131624197;
    public static final int layout_nursing_advice_2 = 2131624198;
    public static final int layout_out_skin_result_item = 2131624199;
    public static final int layout_panda_eye_description = 2131624200;
    public static final int layout_panda_eye_description_super_font = 2131624201;
    public static final int layout_panda_eye_model = 2131624202;
    public static final int layout_panda_eye_model_super_font = 2131624203;
    public static final int layout_pre_pore_advice = 2131624204;
    public static final int layout_pre_skin_card_comb_advices = 2131624205;
    public static final int layout_pre_skin_card_spot_advices = 2131624206;
    public static final int layout_pre_skin_card_summary = 2131624207;
    public static final int layout_pre_skin_report_image_view = 2131624208;
    /**
     * layout_precise_tips comes after every layout_pre_ name, including
     * layout_pre_skin_report_image_view at 2131624208, because the underscore sorts below c. It
     * takes the next value, 2131624209.
     */
    public static final int layout_precise_tips = 2131624209;
    public static final int layout_protocol_china = 2131624210;
    public static final int layout_protocol_china_dialog = 2131624211;
    public static final int layout_result_card_summary = 2131624212;
    /**
     * The numbered summaries use two-digit suffixes from 01 to 10, so character order equals
     * numeric order and _10 lands last, at 2131624213 + 9 = 2131624222. The unsuffixed
     * layout_result_card_summary sorts before them as a prefix, and _sym follows them because
     * digits sort before letters.
     */
    public static final int layout_result_card_summary_01 = 2131624213;
    public static final int layout_result_card_summary_02 = 2131624214;
    public static final int layout_result_card_summary_03 = 2131624215;
    public static final int layout_result_card_summary_04 = 2131624216;
    public static final int layout_result_card_summary_05 = 2131624217;
    public static final int layout_result_card_summary_06 = 2131624218;
    public static final int layout_result_card_summary_07 = 2131624219;
    public static final int layout_result_card_summary_08 = 2131624220;
    public static final int layout_result_card_summary_09 = 2131624221;
    public static final int layout_result_card_summary_10 = 2131624222;
    public static final int layout_result_card_summary_sym = 2131624223;
    public static final int layout_result_picture_show = 2131624224;
    /**
     * Placed between layout_result_picture_show and layout_result_score_view because pi < pr < sc.
     * It holds 2131624225, and _light follows at 2131624226 since 05 sorts before l.
     */
    public static final int layout_result_pre_skin_card_summary_05 = 2131624225;
    public static final int layout_result_pre_skin_card_summary_light = 2131624226;
    public static final int layout_result_score_view = 2131624227;
    public static final int layout_result_score_view_acne = 2131624228;
    public static final int layout_result_score_view_acne_super_font = 2131624229;
    public static final int layout_result_score_view_super_font = 2131624230;
    public static final int layout_secondary_parameter = 2131624231;
    public static final int layout_secondary_parameter_acne = 2131624232;
    public static final int layout_secondary_parameter_core = 2131624233;
    public static final int layout_secondary_parameter_super_font = 2131624234;
    public static final int layout_share_dialog = 2131624235;
    public static final int layout_share_dialog_super_big_font = 2131624236;
    public static final int layout_share_pic2 = 2131624237;
    public static final int layout_shortcut = 2131624238;
    public static final int layout_skin_choose_sex = 2131624239;
    public static final int layout_skin_color = 2131624240;
    public static final int layout_skin_makeup_type = 2131624241;
    public static final int layout_skin_process_more_steps = 2131624242;
    public static final int layout_skin_radar_ai_types = 2131624243;
    public static final int layout_skin_radar_pre_types = 2131624244;
    public static final int layout_skin_report_radar_chart = 2131624245;
    public static final int layout_skin_report_radar_chart_type_view = 2131624246;
    public static final int layout_skin_tip_recommend = 2131624247;
    public static final int layout_stop_service_popup = 2131624248;
    public static final int layout_sunblock_guide = 2131624249;
    public static final int layout_sunblock_know = 2131624250;
    public static final int layout_tab_secondary_levels = 2131624251;
    public static final int layout_tab_secondary_parameter = 2131624252;
    public static final int layout_tab_sun_error_guide = 2131624253;
    public static final int layout_today_had_test = 2131624254;
    public static final int layout_wrinkle_condition_view = 2131624255;
    public static final int layout_wrinkle_nursing_advice = 2131624256;
    public static final int layout_wrinkle_nursing_advice_2 = 2131624257;
    /**
     * linearlayout_ follows the whole layout_ block because the two prefixes split at their second
     * letter, a before i.
     */
    public static final int linearlayout_sunblock_show = 2131624258;
    /**
     * m3_ sorts ahead of material_ because the digit 3 has a lower character code than any letter.
     * These three m3_alert_dialog entries take 2131624259 to 2131624261.
     */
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
    /**
     * The mirror_ entries span 2131624278 to 2131624293, sixteen values. mirror_sunblock precedes
     * mirror_sunblock_super_big_font as a prefix, and both precede mirror_swipe_down_large_view
     * because u sorts before w.
     */
    public static final int mirror_brightness_bar = 2131624278;
    public static final int mirror_course_item = 2131624279;
    public static final int mirror_custom_dialog_layout = 2131624280;
    public static final int mirror_custom_dialog_layout_super_font = 2131624281;
    public static final int mirror_easy_main = 2131624282;
    public static final int mirror_easy_preview_frame = 2131624283;
    public static final int mirror_main_outer_new = 2131624284;
    public static final int mirror_main_outer_transition = 2131624285;
    public static final int mirror_preview_frame_outer_new = 2131624286;
    public static final int mirror_snapshot_layout = 2131624287;
    public static final int mirror_sunblock = 2131624288;
    public static final int mirror_sunblock_super_big_font = 2131624289;
    public static final int mirror_swipe_down_large_view = 2131624290;
    public static final int mirror_swipe_down_view = 2131624291;
    public static final int mirror_text_toast = 2131624292;
    public static final int mirror_zoombar = 2131624293;
    public static final int mode_expand_hint_layout = 2131624294;
    public static final int more_layout = 2131624295;
    public static final int mtrl_alert_dialog = 2131624296;
    public static final int mtrl_alert_dialog_actions = 2131624297;
    public static final int mtrl_alert_dialog_title = 2131624298;
    public static final int mtrl_alert_select_dialog_item = 2131624299;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624300;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624301;
    public static final int mtrl_auto_complete_simple_item = 2131624302;
    /**
     * mtrl_calendar_day, mtrl_calendar_day_of_week and mtrl_calendar_days_of_week take 2131624303,
     * 2131624304 and 2131624305. The bare name sorts first as a prefix, and day_ precedes days
     * because the underscore is below s.
     */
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
    public static final int network_status_dialog = 2131624326;
    /**
     * The six notification_ entries hold 2131624327 to 2131624332. notification_action precedes
     * notification_action_tombstone as its prefix.
     */
    public static final int notification_action = 2131624327;
    public static final int notification_action_tombstone = 2131624328;
    public static final int notification_template_custom_big = 2131624329;
    public static final int notification_template_icon_group = 2131624330;
    public static final int notification_template_part_chronometer = 2131624331;
    public static final int notification_template_part_time = 2131624332;
    public static final int outer_cover_view = 2131624333;
    public static final int permission_prompt_layout = 2131624334;
    public static final int pre_skin_primary_user_score_layout = 2131624335;
    public static final int result_view = 2131624336;
    public static final int scale_pop_window_layout = 2131624337;
    public static final int select_dialog_item_material = 2131624338;
    public static final int select_dialog_multichoice_material = 2131624339;
    public static final int select_dialog_singlechoice_material = 2131624340;
    public static final int shortcut_create_dialog_layout = 2131624341;
    public static final int single_column_layout = 2131624342;
    public static final int skin_albums_item_view = 2131624343;
    public static final int skin_column_tab_view = 2131624344;
    public static final int skin_quality_dry_oil = 2131624345;
    public static final int small_video_list_load_footer = 2131624346;
    public static final int small_video_list_refresh_header = 2131624347;
    public static final int small_video_picture_view = 2131624348;
    public static final int small_video_player_layout = 2131624349;
    public static final int summary_navigation_pic = 2131624350;
    public static final int support_simple_spinner_dropdown_item = 2131624351;
    public static final int surface_view = 2131624352;
    public static final int tab_item_type = 2131624353;
    /**
     * The test_ block, 2131624354 to 2131624364, eleven values, comes before the text_ names
     * because test and text split at their third letter, s before x.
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
    /**
     * texture_view follows every text_view_ name because text_ and textu split on the underscore,
     * which sorts below u.
     */
    public static final int texture_view = 2131624370;
    public static final int toast_custom = 2131624371;
    public static final int toast_view = 2131624372;
    public static final int unlike_label_item = 2131624373;
    public static final int upsdk_app_dl_progress_dialog = 2131624374;
    public static final int upsdk_ota_update_view = 2131624375;
    /**
     * The eleven view_ entries hold 2131624376 to 2131624386. The three view_pre_ names fall
     * between view_pore_problem_result and view_wrinkle_problem_result because po < pr < wr.
     */
    public static final int view_acne_problem_result = 2131624376;
    public static final int view_benefit_cards = 2131624377;
    public static final int view_eye_bags_problem_result = 2131624378;
    public static final int view_panda_eye_problem_result = 2131624379;
    public static final int view_plant_footer = 2131624380;
    public static final int view_pore_problem_result = 2131624381;
    public static final int view_pre_composite_result = 2131624382;
    public static final int view_pre_skin_tab_item_info = 2131624383;
    public static final int view_pre_skin_tab_item_progress = 2131624384;
    public static final int view_pre_skin_type_score = 2131624385;
    public static final int view_wrinkle_problem_result = 2131624386;
    public static final int vod_refresh_head_db = 2131624387;
    public static final int web_component_loading = 2131624388;
    public static final int web_component_loading_failed = 2131624389;
    public static final int web_component_no_net = 2131624390;
    public static final int web_default_component_view = 2131624391;
    /**
     * Last and largest value. 2131624392 is 456 above the first field's 2131623936, which under
     * the one-step rule gives 457 fields, each with a distinct value. No two names here share an
     * ID, so a switch over them has no duplicate case labels.
     */
    public static final int web_webview_normal = 2131624392;

    /**
     * Private and empty, so other classes cannot create an instance; nothing needs one, because
     * every member is static.
     */
    private R$layout() {
    }
}
