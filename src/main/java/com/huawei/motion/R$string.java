/*
 * Holds one int constant for each named string resource, for code that needs a string resource id;
 * the class has no methods or state beyond these constants.
 */
package com.huawei.motion;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it is used only through its static fields.
 */
public final class R$string {

    /**
     * This empty private constructor is the only constructor, so no instance can be created from
     * outside the class, and nothing inside the class calls it.
     */
    private R$string() {
    }

    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * The Java compiler copies the number into every class that reads the field, so a class
     * compiled against an older value keeps that value until it is recompiled. The values rise
     * from one field to the next in declaration order, so no two names share a number, and a given
     * int maps back to exactly one name here.
     */
    public static final int CS_go_settings = 2131951616;

    public static final int CS_network_connect_error = 2131951617;

    public static final int CloudSetting_take_picture = 2131951618;

    public static final int HVI_i18N = 2131951621;

    public static final int abc_action_bar_home_description = 2131951627;

    public static final int abc_action_bar_up_description = 2131951628;

    public static final int abc_action_menu_overflow_description = 2131951629;

    public static final int abc_action_mode_done = 2131951630;

    public static final int abc_activity_chooser_view_see_all = 2131951631;

    public static final int abc_activitychooserview_choose_application = 2131951632;

    public static final int abc_capital_off = 2131951633;

    public static final int abc_capital_on = 2131951634;

    public static final int abc_menu_alt_shortcut_label = 2131951635;

    public static final int abc_menu_ctrl_shortcut_label = 2131951636;

    public static final int abc_menu_delete_shortcut_label = 2131951637;

    public static final int abc_menu_enter_shortcut_label = 2131951638;

    public static final int abc_menu_function_shortcut_label = 2131951639;

    public static final int abc_menu_meta_shortcut_label = 2131951640;

    public static final int abc_menu_shift_shortcut_label = 2131951641;

    public static final int abc_menu_space_shortcut_label = 2131951642;

    public static final int abc_menu_sym_shortcut_label = 2131951643;

    public static final int abc_prepend_shortcut_label = 2131951644;

    public static final int abc_search_hint = 2131951645;

    public static final int abc_searchview_description_clear = 2131951646;

    public static final int abc_searchview_description_query = 2131951647;

    public static final int abc_searchview_description_search = 2131951648;

    public static final int abc_searchview_description_submit = 2131951649;

    public static final int abc_searchview_description_voice = 2131951650;

    public static final int abc_shareactionprovider_share_with = 2131951651;

    public static final int abc_shareactionprovider_share_with_application = 2131951652;

    public static final int abc_toolbar_collapse_description = 2131951653;

    public static final int account_login_failed_try_later = 2131951660;

    public static final int action_share = 2131951674;

    public static final int agree_basic_services = 2131951697;

    public static final int agree_in_sentence = 2131951698;

    public static final int album_delete_dialog_default = 2131951735;

    public static final int album_delete_dialog_one = 2131951736;

    public static final int album_delete_dialog_video = 2131951737;

    public static final int album_no_data = 2131951738;

    public static final int album_share_failed = 2131951739;

    public static final int allow_personal_recommend = 2131951741;

    public static final int app_name = 2131951748;

    public static final int app_name_in_sentence = 2131951749;

    public static final int appbar_scrolling_view_behavior = 2131951751;

    public static final int ar_enter = 2131951753;

    public static final int ar_makeup_not_support = 2131951754;

    public static final int ar_makeup_sku_clean = 2131951755;

    public static final int ar_makeup_title = 2131951756;

    public static final int aspiegel_permission_content = 2131951757;

    public static final int aspiegel_permission_content_new = 2131951758;

    public static final int aspiegel_permission_title = 2131951759;

    public static final int aspiegel_privacy_content = 2131951760;

    public static final int aspiegel_privacy_title = 2131951761;

    public static final int base_cancel = 2131951795;

    public static final int base_sure = 2131951796;

    public static final int basic_service = 2131951797;

    public static final int basic_services_agree_new = 2131951799;

    public static final int benefit_center = 2131951800;

    public static final int blurred_record = 2131951815;

    public static final int bottom_sheet_behavior = 2131951816;

    public static final int bottomsheet_action_expand_halfway = 2131951817;

    public static final int btn_agree = 2131951818;

    public static final int btn_cancel = 2131951819;

    public static final int btn_reject = 2131951820;

    public static final int btn_start_use = 2131951821;

    public static final int btn_update = 2131951822;

    public static final int call_notification_answer_action = 2131951824;

    public static final int call_notification_answer_video_action = 2131951825;

    public static final int call_notification_decline_action = 2131951826;

    public static final int call_notification_hang_up_action = 2131951827;

    public static final int call_notification_incoming_text = 2131951828;

    public static final int call_notification_ongoing_text = 2131951829;

    public static final int call_notification_screening_text = 2131951830;

    public static final int cancel = 2131951832;

    public static final int change_content = 2131951834;

    public static final int change_detail = 2131951835;

    public static final int change_notification = 2131951836;

    public static final int character_counter_content_description = 2131951837;

    public static final int character_counter_overflowed_content_description = 2131951838;

    public static final int character_counter_pattern = 2131951839;

    public static final int check_net_work = 2131951841;

    public static final int check_rec = 2131951842;

    public static final int child_account_prompt = 2131951844;

    public static final int china_lim_path = 2131951845;

    public static final int chip_text = 2131951846;

    public static final int clear_text_end_icon_content_description = 2131951847;

    public static final int click_wake_up_mirror = 2131951849;

    public static final int client_language = 2131951850;

    public static final int complaints = 2131951899;

    public static final int confirm = 2131951900;

    public static final int connect_to_server_error = 2131951901;

    public static final int declares_content = 2131951918;

    public static final int desktop_menu_ai_skin_name = 2131951919;

    public static final int desktop_menu_mirror_name = 2131951920;

    public static final int dialog_mirror_micprompt_title = 2131951924;

    public static final int discover_network_disconnected = 2131951926;

    public static final int emui_text_font_family_medium = 2131951932;

    public static final int emui_text_font_family_regular = 2131951933;

    public static final int error_icon_content_description = 2131951935;

    public static final int exit_app = 2131951936;

    public static final int exposed_dropdown_menu_content_description = 2131951937;

    public static final int fab_transformation_scrim_behavior = 2131951948;

    public static final int fab_transformation_sheet_behavior = 2131951949;

    public static final int face_collect_desc = 2131951950;

    public static final int face_collect_need_agree_hint = 2131951951;

    public static final int face_collect_protocol_agree = 2131951952;

    public static final int face_collect_protocol_link = 2131951953;

    public static final int face_collect_title = 2131951954;

    public static final int failed_open_app = 2131951955;

    public static final int failed_open_browser = 2131951956;

    public static final int failed_open_quick = 2131951957;

    public static final int faq_nomore_data = 2131951958;

    public static final int faq_sdk_category_activity_title = 2131951959;

    public static final int faq_sdk_common_cancel = 2131951960;

    public static final int faq_sdk_common_load_data_error_text_try_again_toast = 2131951961;

    public static final int faq_sdk_common_loading = 2131951962;

    public static final int faq_sdk_common_network_setting = 2131951963;

    public static final int faq_sdk_common_no = 2131951964;

    public static final int faq_sdk_common_server_disconnected = 2131951965;

    public static final int faq_sdk_common_server_disconnected_toast = 2131951966;

    public static final int faq_sdk_common_set_network = 2131951967;

    public static final int faq_sdk_common_yes = 2131951968;

    public static final int faq_sdk_contact_btn = 2131951969;

    public static final int faq_sdk_contact_label = 2131951970;

    public static final int faq_sdk_data_empty_label = 2131951971;

    public static final int faq_sdk_data_error_text = 2131951972;

    public static final int faq_sdk_data_error_toast = 2131951973;

    public static final int faq_sdk_dislike_btn = 2131951974;

    public static final int faq_sdk_feed_back = 2131951975;

    public static final int faq_sdk_feed_back_introduce_label = 2131951976;

    public static final int faq_sdk_feed_back_introduce_label_no_contact = 2131951977;

    public static final int faq_sdk_feedback = 2131951978;

    public static final int faq_sdk_feedback_back = 2131951979;

    public static final int faq_sdk_fill_dialog_ok = 2131951980;

    public static final int faq_sdk_goto_feedback = 2131951981;

    public static final int faq_sdk_helpless_reason = 2131951982;

    public static final int faq_sdk_hint_search_key = 2131951983;

    public static final int faq_sdk_hint_search_main_key = 2131951984;

    public static final int faq_sdk_hot_issues = 2131951985;

    public static final int faq_sdk_init_failed = 2131951986;

    public static final int faq_sdk_input_text_count = 2131951987;

    public static final int faq_sdk_item_error = 2131951988;

    public static final int faq_sdk_like_btn = 2131951989;

    public static final int faq_sdk_load_data_empty_search = 2131951990;

    public static final int faq_sdk_manual_detail_share = 2131951991;

    public static final int faq_sdk_menu_feedback = 2131951992;

    public static final int faq_sdk_menu_online_service = 2131951993;

    public static final int faq_sdk_more = 2131951994;

    public static final int faq_sdk_no_feedback_module = 2131951995;

    public static final int faq_sdk_no_network_toast = 2131951996;

    public static final int faq_sdk_online_introduce = 2131951997;

    public static final int faq_sdk_problem_other = 2131951998;

    public static final int faq_sdk_problem_solve_text = 2131951999;

    public static final int faq_sdk_problem_type = 2131952000;

    public static final int faq_sdk_question = 2131952001;

    public static final int faq_sdk_related_faqs = 2131952002;

    public static final int faq_sdk_search_clean_up = 2131952003;

    public static final int faq_sdk_search_clear = 2131952004;

    public static final int faq_sdk_search_hint = 2131952005;

    public static final int faq_sdk_search_history_title = 2131952006;

    public static final int faq_sdk_search_hot_title = 2131952007;

    public static final int faq_sdk_search_input_nothing_toast = 2131952008;

    public static final int faq_sdk_search_input_word_limits = 2131952009;

    public static final int faq_sdk_search_title = 2131952010;

    public static final int faq_sdk_service_help_prepare = 2131952011;

    public static final int faq_sdk_shareto = 2131952012;

    public static final int faq_sdk_sina_weibo = 2131952013;

    public static final int faq_sdk_sina_weibo_environment_error = 2131952014;

    public static final int faq_sdk_sina_weibo_uninstall = 2131952015;

    public static final int faq_sdk_submit = 2131952016;

    public static final int faq_sdk_tell_me_tip = 2131952017;

    public static final int faq_sdk_thank_you_feedback = 2131952018;

    public static final int faq_sdk_upload_log = 2131952019;

    public static final int faq_sdk_wx_friend = 2131952020;

    public static final int faq_sdk_wx_timeline = 2131952021;

    public static final int faq_sdk_wx_uninstall = 2131952022;

    public static final int feedbacck_sdk_submit_success = 2131952025;

    public static final int feedback_sdk_already_known = 2131952026;

    public static final int feedback_sdk_appupdate3_continue = 2131952027;

    public static final int feedback_sdk_back = 2131952028;

    public static final int feedback_sdk_bad = 2131952029;

    public static final int feedback_sdk_channel = 2131952030;

    public static final int feedback_sdk_commit_successs = 2131952031;

    public static final int feedback_sdk_common_cancel = 2131952032;

    public static final int feedback_sdk_common_commite = 2131952033;

    public static final int feedback_sdk_common_conform = 2131952034;

    public static final int feedback_sdk_common_in_submission = 2131952035;

    public static final int feedback_sdk_common_loading = 2131952036;

    public static final int feedback_sdk_common_network_setting = 2131952037;

    public static final int feedback_sdk_common_no = 2131952038;

    public static final int feedback_sdk_common_over = 2131952039;

    public static final int feedback_sdk_common_server_disconnected_toast = 2131952040;

    public static final int feedback_sdk_common_set_network = 2131952041;

    public static final int feedback_sdk_common_solved = 2131952042;

    public static final int feedback_sdk_common_unsolved = 2131952043;

    public static final int feedback_sdk_common_yes = 2131952044;

    public static final int feedback_sdk_contact_fill_city = 2131952045;

    public static final int feedback_sdk_dealwith = 2131952046;

    public static final int feedback_sdk_delete = 2131952047;

    public static final int feedback_sdk_delete_history_dialog_title = 2131952048;

    public static final int feedback_sdk_des_suggest = 2131952049;

    public static final int feedback_sdk_desc = 2131952050;

    public static final int feedback_sdk_desc_numb = 2131952051;

    public static final int feedback_sdk_dialog_open = 2131952052;

    public static final int feedback_sdk_download_flow = 2131952053;

    public static final int feedback_sdk_download_flow_zh = 2131952054;

    public static final int feedback_sdk_empty_text = 2131952055;

    public static final int feedback_sdk_error_file_type = 2131952056;

    public static final int feedback_sdk_error_no_video_activity = 2131952057;

    public static final int feedback_sdk_error_type_conflict = 2131952058;

    public static final int feedback_sdk_feedback_desc_hint = 2131952059;

    public static final int feedback_sdk_feedback_failed = 2131952060;

    public static final int feedback_sdk_go_to_setting = 2131952061;

    public static final int feedback_sdk_good = 2131952062;

    public static final int feedback_sdk_image_type_error_tip = 2131952063;

    public static final int feedback_sdk_inconsistent = 2131952064;

    public static final int feedback_sdk_init_failed = 2131952065;

    public static final int feedback_sdk_lapsed = 2131952066;

    public static final int feedback_sdk_longtime = 2131952067;

    public static final int feedback_sdk_mandatory = 2131952068;

    public static final int feedback_sdk_my_permission_reason_storage = 2131952069;

    public static final int feedback_sdk_no_feedback_module = 2131952070;

    public static final int feedback_sdk_no_network = 2131952071;

    public static final int feedback_sdk_no_network_toast = 2131952072;

    public static final int feedback_sdk_nomore_data = 2131952073;

    public static final int feedback_sdk_number = 2131952074;

    public static final int feedback_sdk_open = 2131952075;

    public static final int feedback_sdk_permission_dialog_title = 2131952076;

    public static final int feedback_sdk_problem_choose_question_type = 2131952077;

    public static final int feedback_sdk_problem_contact_type = 2131952078;

    public static final int feedback_sdk_problem_input_number = 2131952079;

    public static final int feedback_sdk_problem_phone_email = 2131952080;

    public static final int feedback_sdk_problem_please_check_phone_email_formatted = 2131952081;

    public static final int feedback_sdk_problem_question_info = 2131952082;

    public static final int feedback_sdk_problem_question_info_advice = 2131952083;

    public static final int feedback_sdk_problem_suggestion = 2131952084;

    public static final int feedback_sdk_problem_type = 2131952085;

    public static final int feedback_sdk_product_suggest = 2131952086;

    public static final int feedback_sdk_question = 2131952087;

    public static final int feedback_sdk_question_continue_btn = 2131952088;

    public static final int feedback_sdk_question_detail_title = 2131952089;

    public static final int feedback_sdk_question_details_evalua_no = 2131952090;

    public static final int feedback_sdk_question_details_evalua_yes = 2131952091;

    public static final int feedback_sdk_question_details_state_no = 2131952092;

    public static final int feedback_sdk_question_history_title = 2131952093;

    public static final int feedback_sdk_question_replied_no = 2131952094;

    public static final int feedback_sdk_question_replied_ok = 2131952095;

    public static final int feedback_sdk_question_state_no = 2131952096;

    public static final int feedback_sdk_question_state_yes = 2131952097;

    public static final int feedback_sdk_required_fields = 2131952098;

    public static final int feedback_sdk_service_help_prepare = 2131952099;

    public static final int feedback_sdk_setting_dialog_content = 2131952100;

    public static final int feedback_sdk_setting_dialog_title = 2131952101;

    public static final int feedback_sdk_submit = 2131952102;

    public static final int feedback_sdk_submit_repeated = 2131952103;

    public static final int feedback_sdk_submit_successs = 2131952104;

    public static final int feedback_sdk_subsequent_services = 2131952105;

    public static final int feedback_sdk_subsequent_services_small = 2131952106;

    public static final int feedback_sdk_tips_continue_edit = 2131952107;

    public static final int feedback_sdk_tips_continue_to_submit = 2131952108;

    public static final int feedback_sdk_tips_msg = 2131952109;

    public static final int feedback_sdk_tips_save_edit = 2131952110;

    public static final int feedback_sdk_tips_upload_waiting_or_exit = 2131952111;

    public static final int feedback_sdk_tips_upload_waiting_or_exit_new = 2131952112;

    public static final int feedback_sdk_toast = 2131952113;

    public static final int feedback_sdk_try = 2131952114;

    public static final int feedback_sdk_updata = 2131952115;

    public static final int feedback_sdk_upload_attachment = 2131952116;

    public static final int feedback_sdk_upload_count_remind = 2131952117;

    public static final int feedback_sdk_upload_flow = 2131952118;

    public static final int feedback_sdk_upload_flow_tips = 2131952119;

    public static final int feedback_sdk_upload_flow_zh = 2131952120;

    public static final int feedback_sdk_upload_image_remind = 2131952121;

    public static final int feedback_sdk_upload_log_hint = 2131952122;

    public static final int feedback_sdk_upload_log_tip = 2131952123;

    public static final int feedback_sdk_upload_media_remind = 2131952124;

    public static final int feedback_sdk_upload_video_count_remind = 2131952125;

    public static final int feedback_sdk_upload_video_remind = 2131952126;

    public static final int feedback_sdk_uploadfile_des = 2131952127;

    public static final int feedback_sdk_uploadfile_des_title = 2131952128;

    public static final int feedback_sdk_uploadfile_dialog = 2131952129;

    public static final int feedback_sdk_uploadfile_title = 2131952130;

    public static final int feedback_sdk_zipcompress_again = 2131952131;

    public static final int feedback_sdk_zipcompress_btn = 2131952132;

    public static final int feedback_sdk_zipcompressfailed = 2131952133;

    public static final int feedback_sdk_zipcompressing = 2131952134;

    public static final int feedback_sdk_zipcompresssuccess = 2131952135;

    public static final int full_service = 2131952156;

    public static final int full_service_tip = 2131952157;

    public static final int full_services_agree = 2131952158;

    public static final int go_analyze = 2131952161;

    public static final int got_it = 2131952166;

    public static final int guide_armakeup_tip = 2131952167;

    public static final int guide_des_click = 2131952168;

    public static final int guide_des_hands_operation = 2131952169;

    public static final int guide_des_swipe_up_down = 2131952170;

    public static final int guide_des_swipe_up_down_child = 2131952171;

    public static final int guide_frame_tip = 2131952172;

    public static final int guide_skin_test_tip = 2131952173;

    public static final int guide_sunblock_tip = 2131952174;

    public static final int guide_swipe_child_tip = 2131952175;

    public static final int guide_swipe_tip = 2131952176;

    public static final int guide_title_click = 2131952177;

    public static final int guide_title_hands_operation = 2131952178;

    public static final int guide_title_swipe_up_down = 2131952179;

    public static final int guide_uv_intensity_tip = 2131952180;

    public static final int hide_bottom_view_on_scroll_behavior = 2131952183;

    public static final int history_analysis_not_support = 2131952184;

    public static final int history_start_analysis_back = 2131952205;

    public static final int history_start_analysis_back_prompt = 2131952206;

    public static final int history_start_analysis_pre = 2131952207;

    public static final int history_start_analysis_pre_prompt = 2131952208;

    public static final int hms_apk_not_installed_hints = 2131952209;

    public static final int hms_bindfaildlg_message = 2131952210;

    public static final int hms_bindfaildlg_title = 2131952211;

    public static final int hms_confirm = 2131952212;

    public static final int hms_is_spoof = 2131952213;

    public static final int hms_spoof_hints = 2131952215;

    public static final int hshk_permission_content = 2131952225;

    public static final int hw_mirror_open_discover_button = 2131952226;

    public static final int hw_mirror_open_discover_tip = 2131952227;

    public static final int hw_mirror_share_default_description = 2131952228;

    public static final int hw_mirror_share_download_qr = 2131952229;

    public static final int hw_mirror_share_to_weibo = 2131952230;

    public static final int hw_service_remark = 2131952231;

    public static final int hw_service_remark_new = 2131952232;

    public static final int hwid_huawei_login_button_text = 2131952236;

    public static final int hwid_string_camera_permission_description_640 = 2131952237;

    public static final int hwid_string_choose_from_gallery = 2131952238;

    public static final int hwid_string_not_support_split = 2131952239;

    public static final int hwid_string_permission_camera = 2131952240;

    public static final int hwid_string_permission_ok_640 = 2131952241;

    public static final int hwid_string_permission_storage = 2131952242;

    public static final int hwid_string_permission_tip_640 = 2131952243;

    public static final int hwid_string_permission_use_appeal = 2131952244;

    public static final int hwid_string_pic_permission_and_520 = 2131952245;

    public static final int hwid_string_pic_permission_show_520 = 2131952246;

    public static final int hwid_string_storage_permission_description_640 = 2131952247;

    public static final int icon_content_description = 2131952249;

    public static final int internet = 2131952260;

    public static final int item_view_role_description = 2131952263;

    public static final int jumping_to_third_app = 2131952264;

    public static final int k3_config = 2131952265;

    public static final int label = 2131952267;

    public static final int load_failed = 2131952271;

    public static final int loading = 2131952274;

    public static final int local_app_name = 2131952275;

    public static final int m3_ref_typeface_brand_medium = 2131952276;

    public static final int m3_ref_typeface_brand_regular = 2131952277;

    public static final int m3_ref_typeface_plain_medium = 2131952278;

    public static final int m3_ref_typeface_plain_regular = 2131952279;

    public static final int m3_sys_motion_easing_emphasized = 2131952280;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952281;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952282;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952283;

    public static final int m3_sys_motion_easing_legacy = 2131952284;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952285;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952286;

    public static final int m3_sys_motion_easing_linear = 2131952287;

    public static final int m3_sys_motion_easing_standard = 2131952288;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131952289;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131952290;

    public static final int material_clock_display_divider = 2131952292;

    public static final int material_clock_toggle_content_description = 2131952293;

    public static final int material_hour_selection = 2131952294;

    public static final int material_hour_suffix = 2131952295;

    public static final int material_minute_selection = 2131952296;

    public static final int material_minute_suffix = 2131952297;

    public static final int material_motion_easing_accelerated = 2131952298;

    public static final int material_motion_easing_decelerated = 2131952299;

    public static final int material_motion_easing_emphasized = 2131952300;

    public static final int material_motion_easing_linear = 2131952301;

    public static final int material_motion_easing_standard = 2131952302;

    public static final int material_slider_range_end = 2131952303;

    public static final int material_slider_range_start = 2131952304;

    public static final int material_timepicker_am = 2131952305;

    public static final int material_timepicker_clock_mode_description = 2131952306;

    public static final int material_timepicker_hour = 2131952307;

    public static final int material_timepicker_minute = 2131952308;

    public static final int material_timepicker_pm = 2131952309;

    public static final int material_timepicker_select_time = 2131952310;

    public static final int material_timepicker_text_input_mode_description = 2131952311;

    public static final int mirror_agree_full_service = 2131952314;

    public static final int mirror_base_services_note_ag = 2131952315;

    public static final int mirror_base_services_note_bali = 2131952316;

    public static final int mirror_change_skin = 2131952317;

    public static final int mirror_change_skin_tab = 2131952318;

    public static final int mirror_clear_cloud_data_again = 2131952319;

    public static final int mirror_clear_cloud_data_failed = 2131952320;

    public static final int mirror_clear_cloud_data_success = 2131952321;

    public static final int mirror_guide_confirm_content = 2131952322;

    public static final int mirror_hms_update_remind_des = 2131952323;

    public static final int mirror_hms_update_remind_title = 2131952324;

    public static final int mirror_privacy_statement = 2131952325;

    public static final int mirror_refused_message = 2131952326;

    public static final int mirror_refused_message_out = 2131952327;

    public static final int mirror_services_note_base = 2131952329;

    public static final int mirror_services_note_base_bali = 2131952330;

    public static final int mirror_services_note_first = 2131952331;

    public static final int mirror_services_note_first_new = 2131952332;

    public static final int mirror_services_note_last = 2131952333;

    public static final int mirror_services_note_second = 2131952334;

    public static final int mirror_shortcut_dialog = 2131952335;

    public static final int mirror_shortcut_dialog_contant = 2131952336;

    public static final int mirror_start_sunblock_check = 2131952337;

    public static final int mirror_stop_service_attention_clear = 2131952338;

    public static final int mirror_stop_service_attention_confirm = 2131952339;

    public static final int mirror_stop_service_attention_contant = 2131952340;

    public static final int mirror_stop_service_attention_title = 2131952341;

    public static final int mirror_stop_service_guest_confirm = 2131952342;

    public static final int mirror_stop_service_guest_contant = 2131952343;

    public static final int mirror_stop_service_guest_privacy = 2131952344;

    public static final int mirror_tutorial = 2131952346;

    public static final int mirror_user_protocol = 2131952347;

    public static final int mtrl_badge_numberless_content_description = 2131952352;

    public static final int mtrl_chip_close_icon_content_description = 2131952353;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131952354;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131952355;

    public static final int mtrl_picker_a11y_next_month = 2131952356;

    public static final int mtrl_picker_a11y_prev_month = 2131952357;

    public static final int mtrl_picker_announce_current_selection = 2131952358;

    public static final int mtrl_picker_cancel = 2131952359;

    public static final int mtrl_picker_confirm = 2131952360;

    public static final int mtrl_picker_date_header_selected = 2131952361;

    public static final int mtrl_picker_date_header_title = 2131952362;

    public static final int mtrl_picker_date_header_unselected = 2131952363;

    public static final int mtrl_picker_day_of_week_column_header = 2131952364;

    public static final int mtrl_picker_invalid_format = 2131952365;

    public static final int mtrl_picker_invalid_format_example = 2131952366;

    public static final int mtrl_picker_invalid_format_use = 2131952367;

    public static final int mtrl_picker_invalid_range = 2131952368;

    public static final int mtrl_picker_navigate_to_year_description = 2131952369;

    public static final int mtrl_picker_out_of_range = 2131952370;

    public static final int mtrl_picker_range_header_only_end_selected = 2131952371;

    public static final int mtrl_picker_range_header_only_start_selected = 2131952372;

    public static final int mtrl_picker_range_header_selected = 2131952373;

    public static final int mtrl_picker_range_header_title = 2131952374;

    public static final int mtrl_picker_range_header_unselected = 2131952375;

    public static final int mtrl_picker_save = 2131952376;

    public static final int mtrl_picker_text_input_date_hint = 2131952377;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952378;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952379;

    public static final int mtrl_picker_text_input_day_abbr = 2131952380;

    public static final int mtrl_picker_text_input_month_abbr = 2131952381;

    public static final int mtrl_picker_text_input_year_abbr = 2131952382;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952383;

    public static final int mtrl_picker_toggle_to_day_selection = 2131952384;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952385;

    public static final int mtrl_picker_toggle_to_year_selection = 2131952386;

    public static final int mtrl_timepicker_confirm = 2131952387;

    public static final int network = 2131952398;

    public static final int network_not_connection = 2131952401;

    public static final int network_weak_retry = 2131952402;

    public static final int networkkit_dnkeeper_domain = 2131952403;

    public static final int networkkit_httpdns_domain = 2131952404;

    public static final int no_fairy_rec = 2131952409;

    public static final int not_selected = 2131952415;

    public static final int only_p50_pocket_supported = 2131952419;

    public static final int open_hw_full_service = 2131952423;

    public static final int out_skin_result = 2131952427;

    public static final int out_skin_result_prompt = 2131952428;

    public static final int outer_face_collect_protocol_back = 2131952430;

    public static final int outer_face_collect_protocol_hint = 2131952431;

    public static final int outside_permission_prompt_audio = 2131952432;

    public static final int outside_permission_prompt_camera = 2131952433;

    public static final int outside_permission_prompt_files = 2131952434;

    public static final int page = 2131952435;

    public static final int password_toggle_content_description = 2131952458;

    public static final int path_password_eye = 2131952459;

    public static final int path_password_eye_mask_strike_through = 2131952460;

    public static final int path_password_eye_mask_visible = 2131952461;

    public static final int path_password_strike_through = 2131952462;

    public static final int permission_audio_description = 2131952463;

    public static final int permission_audio_name = 2131952464;

    public static final int permission_camera_description = 2131952465;

    public static final int permission_camera_description_bali = 2131952466;

    public static final int permission_camera_name = 2131952467;

    public static final int permission_cancel = 2131952470;

    public static final int permission_dialog_message = 2131952472;

    public static final int permission_setting = 2131952473;

    public static final int permission_storage_description_ag = 2131952474;

    public static final int permission_storage_description_v1 = 2131952475;

    public static final int permission_storage_name = 2131952476;

    public static final int plan_delete = 2131952479;

    public static final int pre_skin_to_ai_prompt = 2131952555;

    public static final int pre_skin_to_back_test = 2131952556;

    public static final int privacy_protocol = 2131952581;

    public static final int prompt_use_inner_screen = 2131952600;

    public static final int pull_up_load_no_more = 2131952606;

    public static final int search_menu_title = 2131952667;

    public static final int share_str = 2131952698;

    public static final int share_to_moments = 2131952699;

    public static final int share_to_str = 2131952700;

    public static final int share_to_wechat = 2131952701;

    public static final int share_vod_logo = 2131952702;

    public static final int short_video_loading = 2131952704;

    public static final int shortcut_create_add = 2131952707;

    public static final int shortcut_create_add_result = 2131952708;

    public static final int shortcut_create_ar = 2131952709;

    public static final int shortcut_create_content = 2131952710;

    public static final int shortcut_create_not_add = 2131952711;

    public static final int shortcut_create_title = 2131952712;

    public static final int shortcut_dec_back = 2131952713;

    public static final int shortcut_dec_front = 2131952714;

    public static final int shortcut_view_title = 2131952715;

    public static final int simple_privacy_statement = 2131952717;

    public static final int simple_user_protocol = 2131952718;

    public static final int skin_all = 2131952719;

    public static final int skin_back = 2131952720;

    public static final int skin_care = 2131952722;

    public static final int skin_front = 2131952750;

    public static final int skin_report_count_empty = 2131952757;

    public static final int skin_test_tutorial = 2131952765;

    public static final int skin_wrinkle_status = 2131952767;

    public static final int spec_ip_0 = 2131952772;

    public static final int spec_ip_1 = 2131952773;

    public static final int spec_ip_2 = 2131952774;

    public static final int spinner_not_interested = 2131952775;

    public static final int start = 2131952778;

    public static final int start_detection = 2131952780;

    public static final int status_bar_notification_info_overflow = 2131952783;

    public static final int stop_mirror = 2131952784;

    public static final int stop_service = 2131952785;

    public static final int stop_service_clear_data = 2131952786;

    public static final int stop_service_clear_data_desc = 2131952787;

    public static final int str_afternoon = 2131952788;

    public static final int str_deleted_dialog_remind = 2131952792;

    public static final int str_deleted_dialog_title = 2131952793;

    public static final int str_morning = 2131952797;

    public static final int str_never_remind = 2131952798;

    public static final int str_skin_age_explain_03 = 2131952800;

    public static final int tab_ai = 2131952915;

    public static final int tab_ai_new = 2131952916;

    public static final int tab_discover = 2131952917;

    public static final int tab_mine = 2131952918;

    public static final int text_skin_light_close = 2131952934;

    public static final int text_skin_light_open = 2131952935;

    public static final int title_more = 2131952938;

    public static final int toast_save_pic = 2131952943;

    public static final int upsdk_app_download_info_new = 2131952948;

    public static final int upsdk_app_download_installing = 2131952949;

    public static final int upsdk_app_size = 2131952950;

    public static final int upsdk_app_version = 2131952951;

    public static final int upsdk_appstore_install = 2131952952;

    public static final int upsdk_cancel = 2131952953;

    public static final int upsdk_checking_update_prompt = 2131952954;

    public static final int upsdk_choice_update = 2131952955;

    public static final int upsdk_detail = 2131952956;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131952958;

    public static final int upsdk_mobile_dld_warn = 2131952959;

    public static final int upsdk_no_available_network_prompt_toast = 2131952960;

    public static final int upsdk_ota_app_name = 2131952961;

    public static final int upsdk_ota_cancel = 2131952962;

    public static final int upsdk_ota_force_cancel_new = 2131952963;

    public static final int upsdk_ota_notify_updatebtn = 2131952964;

    public static final int upsdk_ota_title = 2131952965;

    public static final int upsdk_storage_utils = 2131952966;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131952967;

    public static final int upsdk_third_app_dl_install_failed = 2131952968;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131952969;

    public static final int upsdk_update_check_no_new_version = 2131952970;

    public static final int use_basic_services_only = 2131952971;

    public static final int use_full_service = 2131952972;

    public static final int user_fonts_path = 2131952974;

    public static final int user_protocol = 2131952975;

    public static final int using_tutorials = 2131952976;

    public static final int uv_detect_not_support = 2131952977;

    public static final int year_month_str_format = 2131952994;

    public static final int year_month_str_format_four = 2131952995;
}
