/*
 * Holds one int constant per inflatable Android layout resource, so code can refer to a layout by
 * name and hand the number to calls such as setContentView or LayoutInflater.inflate, which do the
 * actual lookup. The class carries no state and no behaviour; it is a flat table of public static
 * final int fields on a class that cannot be instantiated. The names are in alphabetical order,
 * and the values rise as the names do, each one sharing the high half 0x7f0d and differing only in
 * the low sixteen bits. Nothing here checks that a number really names a layout; that check
 * happens only when the resource system looks the number up at run time.
 */
package com.huawei.ai;

/**
 * Declared final with a private constructor, so the class can be neither subclassed nor
 * instantiated and is used only through its static fields, written as R$layout.name in Java source
 * because the dollar sign is an ordinary identifier character.
 */
public final class R$layout {
	/**
	 * Every field here is a compile-time constant, so javac copies the literal value into each
	 * class that reads it rather than reading this field at run time; a changed value reaches
	 * callers only after they are recompiled. In decimal this first value is 0x7f0d0000 = 127 ×
	 * 16777216 + 13 × 65536 = 2131558400, which is how it appears when printed with an ordinary
	 * int formatter.
	 */
	public static final int abc_action_bar_title_item = 0x7f0d0000;
	public static final int abc_action_bar_up_container = 0x7f0d0001;
	public static final int abc_action_menu_item_layout = 0x7f0d0002;
	public static final int abc_action_menu_layout = 0x7f0d0003;
	public static final int abc_action_mode_bar = 0x7f0d0004;
	/**
	 * The fields are plain int, so the type system cannot stop a layout constant from being passed
	 * where a string, drawable or view id is expected; such a mix-up fails only when the resource
	 * lookup runs, typically with Resources.NotFoundException or by loading the wrong resource.
	 */
	public static final int abc_action_mode_close_item_material = 0x7f0d0005;
	public static final int abc_activity_chooser_view = 0x7f0d0006;
	public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0d0008;
	public static final int abc_alert_dialog_material = 0x7f0d0009;
	public static final int abc_alert_dialog_title_material = 0x7f0d000a;
	public static final int abc_cascading_menu_item_layout = 0x7f0d000b;
	public static final int abc_dialog_title_material = 0x7f0d000c;
	public static final int abc_expanded_menu_layout = 0x7f0d000d;
	public static final int abc_list_menu_item_checkbox = 0x7f0d000e;
	public static final int abc_list_menu_item_icon = 0x7f0d000f;
	public static final int abc_list_menu_item_layout = 0x7f0d0010;
	public static final int abc_list_menu_item_radio = 0x7f0d0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0d0012;
	public static final int abc_popup_menu_item_layout = 0x7f0d0013;
	/**
	 * Values are unique across the class, because each listed value is larger than the one before
	 * it, so these constants can safely serve as case labels in a switch statement; a repeated
	 * value would make such a switch fail to compile.
	 */
	public static final int abc_screen_content_include = 0x7f0d0014;
	public static final int abc_screen_simple = 0x7f0d0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
	public static final int abc_screen_toolbar = 0x7f0d0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
	public static final int abc_search_view = 0x7f0d0019;
	public static final int abc_select_dialog_material = 0x7f0d001a;
	public static final int abc_tooltip = 0x7f0d001b;
	/**
	 * Worked conversion for matching a logged id back to a name: 0x7f0d001c is 2131558400 + 28 =
	 * 2131558428, and searching this file for 001c finds this field. The same method works for any
	 * value, since the top half is identical throughout.
	 */
	public static final int acne_result_view = 0x7f0d001c;
	public static final int activity_analysis = 0x7f0d001d;
	public static final int activity_analysis_error = 0x7f0d001e;
	public static final int activity_camera = 0x7f0d001f;
	public static final int activity_common_web = 0x7f0d0020;
	/**
	 * The numbering is not consecutive: activity_common_web is 0x7f0d0020 and this field is
	 * 0x7f0d0023, so no constant can be reached from its neighbour by adding one, and any code
	 * that steps through ids arithmetically would land on values this class does not declare.
	 */
	public static final int activity_endisable_service = 0x7f0d0023;
	public static final int activity_history = 0x7f0d0024;
	public static final int activity_image = 0x7f0d0025;
	public static final int activity_knowledge = 0x7f0d0026;
	/**
	 * Another jump in the values, from 0x7f0d0026 to 0x7f0d002b, which is why a lookup from a
	 * number to a name has to search the declared values rather than index into a list.
	 */
	public static final int activity_multi_album_detail = 0x7f0d002b;
	public static final int activity_pre_skin_detect = 0x7f0d002d;
	public static final int activity_pre_skin_report = 0x7f0d002e;
	public static final int activity_precise_test = 0x7f0d002f;
	public static final int activity_preview2 = 0x7f0d0030;
	public static final int activity_protocol = 0x7f0d0031;
	public static final int activity_result = 0x7f0d0032;
	public static final int activity_skin_makeup = 0x7f0d0033;
	public static final int activity_skin_photo = 0x7f0d0034;
	public static final int activity_skip_tip_detail = 0x7f0d0035;
	public static final int activity_skip_tip_list = 0x7f0d0036;
	public static final int activity_summary = 0x7f0d0037;
	public static final int activity_sunblock_album = 0x7f0d0038;
	public static final int activity_sunblock_show_pic = 0x7f0d0039;
	/**
	 * The activity_ group ends at 0x7f0d0039 and the next name starts at 0x7f0d003e, so group
	 * boundaries in the names do not line up with round numbers in the values.
	 */
	public static final int associative_search_item_layout = 0x7f0d003e;
	public static final int attention_dialog_layout = 0x7f0d003f;
	public static final int card_view_ai_skin_layout = 0x7f0d0040;
	/**
	 * A layout and its _super_font counterpart are two independent constants with their own
	 * values, 0x7f0d0044 and 0x7f0d0045 here; picking one of them is left to the calling code, and
	 * the fact that they differ by one follows only from their adjacent names.
	 */
	public static final int choose_birthday_skin_layout = 0x7f0d0044;
	public static final int choose_birthday_skin_layout_super_font = 0x7f0d0045;
	public static final int clear_result_dialog_layout = 0x7f0d0046;
	public static final int complaint_view_layout = 0x7f0d0047;
	/**
	 * Names that begin alike, such as custom_dialog, custom_dialog_layout and
	 * custom_dialog_layout_shortcut, are still separate resources with separate values; a prefix
	 * match on the field name does not select a family the resource system knows about.
	 */
	public static final int custom_dialog = 0x7f0d0048;
	public static final int custom_dialog_layout = 0x7f0d0049;
	public static final int custom_dialog_layout_shortcut = 0x7f0d004a;
	public static final int design_bottom_navigation_item = 0x7f0d004b;
	public static final int design_bottom_sheet_dialog = 0x7f0d004c;
	public static final int design_layout_snackbar = 0x7f0d004d;
	public static final int design_layout_snackbar_include = 0x7f0d004e;
	public static final int design_layout_tab_icon = 0x7f0d004f;
	public static final int design_layout_tab_text = 0x7f0d0050;
	public static final int design_menu_item_action_area = 0x7f0d0051;
	public static final int design_navigation_item = 0x7f0d0052;
	public static final int design_navigation_item_header = 0x7f0d0053;
	public static final int design_navigation_item_separator = 0x7f0d0054;
	public static final int design_navigation_item_subheader = 0x7f0d0055;
	public static final int design_navigation_menu = 0x7f0d0056;
	public static final int design_navigation_menu_item = 0x7f0d0057;
	public static final int design_text_input_end_icon = 0x7f0d0058;
	public static final int design_text_input_start_icon = 0x7f0d0059;
	/**
	 * The dialog_ group also skips values, for instance from 0x7f0d005a to 0x7f0d005c and from
	 * 0x7f0d0064 to 0x7f0d0066, so counting fields in the group does not give the span of its
	 * values.
	 */
	public static final int dialog_ai_tips = 0x7f0d005a;
	public static final int dialog_choose_sex = 0x7f0d005c;
	public static final int dialog_clear_data = 0x7f0d005d;
	public static final int dialog_common_loading = 0x7f0d005e;
	public static final int dialog_history_img_remind = 0x7f0d0060;
	public static final int dialog_image = 0x7f0d0061;
	public static final int dialog_loading = 0x7f0d0062;
	public static final int dialog_out_skin_result = 0x7f0d0063;
	public static final int dialog_pre_skin_select_sex = 0x7f0d0064;
	public static final int dialog_refused = 0x7f0d0066;
	public static final int dialog_skin_photo = 0x7f0d0067;
	public static final int dialog_skin_quality = 0x7f0d0068;
	public static final int dialog_skin_year_of_birth = 0x7f0d0069;
	public static final int dialog_start_skin_for_history = 0x7f0d006a;
	public static final int dialog_tip_sync_cloud = 0x7f0d006b;
	public static final int explain_dialog_new = 0x7f0d006c;
	public static final int explain_dialog_new_item = 0x7f0d006d;
	public static final int explain_dialog_new_item_score = 0x7f0d006e;
	/**
	 * The faq_ prefixed names run from 0x7f0d006f through 0x7f0d008c in one unbroken block, 30
	 * values in all, since 0x8c − 0x6f + 1 = 30; every one of them is an ordinary field like the
	 * rest and needs no separate initialisation.
	 */
	public static final int faq_base_sdk_actionbar_layout = 0x7f0d006f;
	public static final int faq_history_sub_tab_text_layout = 0x7f0d0070;
	public static final int faq_hot_sub_tab_text_layout = 0x7f0d0071;
	public static final int faq_sdk_activity_faq_common_web_layout = 0x7f0d0072;
	public static final int faq_sdk_activity_faq_dispatch_layout = 0x7f0d0073;
	public static final int faq_sdk_activity_faq_layout = 0x7f0d0074;
	public static final int faq_sdk_activity_faq_question_detail_layout = 0x7f0d0075;
	public static final int faq_sdk_activity_faq_secondary_list_layout = 0x7f0d0076;
	public static final int faq_sdk_activity_faq_third_list_layout = 0x7f0d0077;
	public static final int faq_sdk_activity_problem_classify_layout = 0x7f0d0078;
	public static final int faq_sdk_activity_search_layout = 0x7f0d0079;
	public static final int faq_sdk_adapter_child_item = 0x7f0d007a;
	public static final int faq_sdk_adapter_faq_problem_type_item = 0x7f0d007b;
	public static final int faq_sdk_adapter_faq_recommend_list_item = 0x7f0d007c;
	public static final int faq_sdk_adapter_faq_secondary_list_item = 0x7f0d007d;
	public static final int faq_sdk_adapter_hot_issues_item = 0x7f0d007e;
	public static final int faq_sdk_adapter_third_list_item = 0x7f0d007f;
	public static final int faq_sdk_common_dialog_message = 0x7f0d0080;
	public static final int faq_sdk_disabled_layout = 0x7f0d0081;
	public static final int faq_sdk_evaluate_list_item = 0x7f0d0082;
	public static final int faq_sdk_footer_layout = 0x7f0d0083;
	public static final int faq_sdk_load_more_layout = 0x7f0d0084;
	public static final int faq_sdk_progress_dialog = 0x7f0d0085;
	public static final int faq_sdk_search_input = 0x7f0d0086;
	public static final int faq_sdk_search_item_single_title_layout = 0x7f0d0087;
	public static final int faq_sdk_share_layout = 0x7f0d0088;
	public static final int faq_sdk_third_notice_item = 0x7f0d0089;
	public static final int faq_sdk_widget_notice_view = 0x7f0d008a;
	public static final int faq_search_associative_layout = 0x7f0d008b;
	public static final int faq_search_history_layout = 0x7f0d008c;
	/**
	 * The feedback_sdk_ names follow straight on from 0x7f0d008d to 0x7f0d00a9; as elsewhere the
	 * alphabetical ordering, not any grouping in the value, decides where each one falls.
	 */
	public static final int feedback_sdk_activity_deeplink = 0x7f0d008d;
	public static final int feedback_sdk_activity_feedback_disabled = 0x7f0d008e;
	public static final int feedback_sdk_activity_feeddetails = 0x7f0d008f;
	public static final int feedback_sdk_activity_feedlist = 0x7f0d0090;
	public static final int feedback_sdk_activity_problem_suggest = 0x7f0d0091;
	public static final int feedback_sdk_activity_product_suggestion = 0x7f0d0092;
	public static final int feedback_sdk_activity_submit_success = 0x7f0d0093;
	public static final int feedback_sdk_activity_uploadfile = 0x7f0d0094;
	public static final int feedback_sdk_dialog_close = 0x7f0d0095;
	public static final int feedback_sdk_dialog_delete_history = 0x7f0d0096;
	public static final int feedback_sdk_dialog_list = 0x7f0d0097;
	public static final int feedback_sdk_dialog_upload_flow = 0x7f0d0098;
	public static final int feedback_sdk_dialog_upload_prompt = 0x7f0d0099;
	public static final int feedback_sdk_dialog_uploadzip = 0x7f0d009a;
	public static final int feedback_sdk_dispatch_layout = 0x7f0d009b;
	public static final int feedback_sdk_item_feedlist = 0x7f0d009c;
	public static final int feedback_sdk_item_imagefrom = 0x7f0d009d;
	public static final int feedback_sdk_item_imgfrom_questionlist = 0x7f0d009e;
	public static final int feedback_sdk_item_list_dialog = 0x7f0d009f;
	public static final int feedback_sdk_item_msgfrom_reply = 0x7f0d00a0;
	public static final int feedback_sdk_item_msgto_evaluat = 0x7f0d00a1;
	public static final int feedback_sdk_item_replay = 0x7f0d00a2;
	public static final int feedback_sdk_item_videofrom = 0x7f0d00a3;
	public static final int feedback_sdk_list_footer_layout = 0x7f0d00a4;
	public static final int feedback_sdk_problem_item_image = 0x7f0d00a5;
	public static final int feedback_sdk_question_item_type = 0x7f0d00a6;
	public static final int feedback_sdk_video_item_replay = 0x7f0d00a7;
	public static final int feedback_sdk_widget_notice_view = 0x7f0d00a8;
	public static final int feedback_sdk_widget_permission_tip = 0x7f0d00a9;
	/**
	 * The fragment_ names are ordinary layout ids like the activity_ ones; the constant itself
	 * does not tell whether the layout is inflated by a fragment, an activity or a custom view,
	 * which is decided by the code that passes it to the inflater.
	 */
	public static final int fragment_acne = 0x7f0d00aa;
	public static final int fragment_ai_main = 0x7f0d00ab;
	public static final int fragment_bake_dialog = 0x7f0d00ac;
	public static final int fragment_blackhead = 0x7f0d00ad;
	public static final int fragment_bottom_report = 0x7f0d00ae;
	public static final int fragment_camera_bali = 0x7f0d00af;
	public static final int fragment_cancel_analysis_dialog = 0x7f0d00b0;
	public static final int fragment_color_spots = 0x7f0d00b1;
	public static final int fragment_dialog_mirror_guide_course = 0x7f0d00b2;
	/**
	 * The fragment_ values jump from 0x7f0d00b2 to 0x7f0d00b5 here and again from 0x7f0d00b9 to
	 * 0x7f0d00bc below, another reason not to compute a fragment layout id from a position.
	 */
	public static final int fragment_electricity_dialog = 0x7f0d00b5;
	public static final int fragment_eye_bags = 0x7f0d00b6;
	public static final int fragment_fine_line = 0x7f0d00b7;
	public static final int fragment_inner_msg = 0x7f0d00b8;
	public static final int fragment_integral = 0x7f0d00b9;
	public static final int fragment_my_dialog = 0x7f0d00bc;
	public static final int fragment_nasolibial_fold = 0x7f0d00bd;
	public static final int fragment_panda_eye = 0x7f0d00be;
	public static final int fragment_pore = 0x7f0d00bf;
	public static final int fragment_red_zone = 0x7f0d00c0;
	public static final int fragment_result_item = 0x7f0d00c1;
	public static final int fragment_result_item_tab = 0x7f0d00c2;
	public static final int fragment_single_album = 0x7f0d00c3;
	public static final int fragment_summary_history = 0x7f0d00c5;
	/**
	 * The ten fragment_tab_item_ constants occupy 0x7f0d00c6 to 0x7f0d00cf with no break, but that
	 * run comes from their alphabetical order; a lookup keyed on the named fields keeps working if
	 * a value in the run changes, while arithmetic on the first value does not.
	 */
	public static final int fragment_tab_item_acne = 0x7f0d00c6;
	public static final int fragment_tab_item_blackhead = 0x7f0d00c7;
	public static final int fragment_tab_item_color_spots = 0x7f0d00c8;
	public static final int fragment_tab_item_eye_bags = 0x7f0d00c9;
	public static final int fragment_tab_item_fine_line = 0x7f0d00ca;
	public static final int fragment_tab_item_nasolibial_fold = 0x7f0d00cb;
	public static final int fragment_tab_item_panda_eye = 0x7f0d00cc;
	public static final int fragment_tab_item_pore = 0x7f0d00cd;
	public static final int fragment_tab_item_red_zone = 0x7f0d00ce;
	public static final int fragment_tab_item_sun_block = 0x7f0d00cf;
	public static final int guide_bubble_common_layout = 0x7f0d00d0;
	public static final int hor_skin_albums_hor_layout = 0x7f0d00d1;
	public static final int hwid_auth_refuse_permission_dialog = 0x7f0d00d2;
	public static final int hwid_auth_webview = 0x7f0d00d3;
	/**
	 * Values jump from 0x7f0d00d3 to 0x7f0d00d5 between the preceding field and this one, so again
	 * the constants are not a dense sequence.
	 */
	public static final int hwsubtab_content = 0x7f0d00d5;
	public static final int hwsubtab_content_headline = 0x7f0d00d6;
	public static final int ime_base_split_test_activity = 0x7f0d00d7;
	public static final int ime_secondary_split_test_activity = 0x7f0d00d8;
	public static final int include_course_step = 0x7f0d00d9;
	public static final int include_navigation_bar = 0x7f0d00dd;
	public static final int include_share_content = 0x7f0d00de;
	public static final int include_skin_tab_sundetect_layout = 0x7f0d00df;
	public static final int include_tip_sync_cloud = 0x7f0d00e0;
	public static final int include_title = 0x7f0d00e1;
	public static final int integral_subuser_score_layout = 0x7f0d00e3;
	/**
	 * These score layouts are kept apart by a size suffix in the name, each with its own constant,
	 * 0x7f0d00e4 to 0x7f0d00e6; choosing among them by display size is done wherever they are
	 * used, not here.
	 */
	public static final int intergral_non_primary_user_score_big_font_middle_layout = 0x7f0d00e4;
	public static final int intergral_non_primary_user_score_layout = 0x7f0d00e5;
	public static final int intergral_non_primary_user_score_super_big_high_layout = 0x7f0d00e6;
	public static final int item_ai_report_tab = 0x7f0d00e7;
	public static final int item_album_content = 0x7f0d00e8;
	public static final int item_column_more_footer_view = 0x7f0d00e9;
	public static final int item_footer_view = 0x7f0d00eb;
	/**
	 * The item_ names are single list rows or footers, and their values also skip, for example
	 * 0x7f0d00e9 to 0x7f0d00eb and 0x7f0d00ef to 0x7f0d00f1.
	 */
	public static final int item_history = 0x7f0d00ec;
	public static final int item_hwid_auth_dialog_list = 0x7f0d00ed;
	public static final int item_loadmore = 0x7f0d00ee;
	public static final int item_more_history = 0x7f0d00ef;
	public static final int item_no_more = 0x7f0d00f1;
	public static final int item_normal = 0x7f0d00f2;
	public static final int item_recyclerview_image = 0x7f0d00f3;
	public static final int item_skin_tip = 0x7f0d00f4;
	public static final int item_skin_tip_recommend = 0x7f0d00f5;
	public static final int item_skin_tip_super_big_font = 0x7f0d00f6;
	public static final int item_skin_type = 0x7f0d00f7;
	public static final int layout_acne_nursing_advice = 0x7f0d00f8;
	public static final int layout_ai_skin_type = 0x7f0d00f9;
	public static final int layout_condition_fine_line_view = 0x7f0d00fa;
	public static final int layout_condition_view = 0x7f0d00fb;
	public static final int layout_condition_view_super_font = 0x7f0d00fc;
	/**
	 * The layout_ block is the largest group, running from 0x7f0d00f8 to 0x7f0d0141, with skips
	 * such as 0x7f0d00fc to 0x7f0d00ff and 0x7f0d0101 to 0x7f0d0104 inside it.
	 */
	public static final int layout_face_collect_sign = 0x7f0d00ff;
	public static final int layout_full_service = 0x7f0d0100;
	public static final int layout_loading = 0x7f0d0101;
	public static final int layout_no_net = 0x7f0d0104;
	public static final int layout_nursing_advice = 0x7f0d0105;
	public static final int layout_nursing_advice_2 = 0x7f0d0106;
	public static final int layout_out_skin_result_item = 0x7f0d0107;
	public static final int layout_panda_eye_description = 0x7f0d0108;
	public static final int layout_panda_eye_description_super_font = 0x7f0d0109;
	public static final int layout_panda_eye_model = 0x7f0d010a;
	public static final int layout_panda_eye_model_super_font = 0x7f0d010b;
	public static final int layout_pre_pore_advice = 0x7f0d010c;
	public static final int layout_pre_skin_card_comb_advices = 0x7f0d010d;
	public static final int layout_pre_skin_card_spot_advices = 0x7f0d010e;
	public static final int layout_pre_skin_card_summary = 0x7f0d010f;
	public static final int layout_pre_skin_report_image_view = 0x7f0d0110;
	public static final int layout_precise_tips = 0x7f0d0111;
	/**
	 * The numbered summary layouts that follow happen to satisfy value = 0x7f0d0114 + n for suffix
	 * n from 01 to 10; for example _07 is 0x7f0d0114 + 7 = 0x7f0d011b, and _sym then takes
	 * 0x7f0d011f. Code indexing these by number is tied to that exact spacing, while referring to
	 * each field by name is not.
	 */
	public static final int layout_result_card_summary = 0x7f0d0114;
	public static final int layout_result_card_summary_01 = 0x7f0d0115;
	public static final int layout_result_card_summary_02 = 0x7f0d0116;
	public static final int layout_result_card_summary_03 = 0x7f0d0117;
	public static final int layout_result_card_summary_04 = 0x7f0d0118;
	public static final int layout_result_card_summary_05 = 0x7f0d0119;
	public static final int layout_result_card_summary_06 = 0x7f0d011a;
	public static final int layout_result_card_summary_07 = 0x7f0d011b;
	public static final int layout_result_card_summary_08 = 0x7f0d011c;
	public static final int layout_result_card_summary_09 = 0x7f0d011d;
	public static final int layout_result_card_summary_10 = 0x7f0d011e;
	public static final int layout_result_card_summary_sym = 0x7f0d011f;
	public static final int layout_result_picture_show = 0x7f0d0120;
	public static final int layout_result_pre_skin_card_summary_05 = 0x7f0d0121;
	public static final int layout_result_pre_skin_card_summary_light = 0x7f0d0122;
	/**
	 * Each base layout and its _super_font or _acne variant is a distinct constant, so replacing
	 * one of them in a caller changes only the layout that caller inflates.
	 */
	public static final int layout_result_score_view = 0x7f0d0123;
	public static final int layout_result_score_view_acne = 0x7f0d0124;
	public static final int layout_result_score_view_acne_super_font = 0x7f0d0125;
	public static final int layout_result_score_view_super_font = 0x7f0d0126;
	public static final int layout_secondary_parameter = 0x7f0d0127;
	public static final int layout_secondary_parameter_acne = 0x7f0d0128;
	public static final int layout_secondary_parameter_core = 0x7f0d0129;
	public static final int layout_secondary_parameter_super_font = 0x7f0d012a;
	public static final int layout_share_dialog = 0x7f0d012b;
	public static final int layout_share_dialog_super_big_font = 0x7f0d012c;
	public static final int layout_share_pic2 = 0x7f0d012d;
	public static final int layout_skin_choose_sex = 0x7f0d012f;
	public static final int layout_skin_color = 0x7f0d0130;
	public static final int layout_skin_makeup_type = 0x7f0d0131;
	public static final int layout_skin_process_more_steps = 0x7f0d0132;
	public static final int layout_skin_radar_ai_types = 0x7f0d0133;
	public static final int layout_skin_radar_pre_types = 0x7f0d0134;
	public static final int layout_skin_report_radar_chart = 0x7f0d0135;
	public static final int layout_skin_report_radar_chart_type_view = 0x7f0d0136;
	public static final int layout_skin_tip_recommend = 0x7f0d0137;
	/**
	 * Values skip from 0x7f0d0137 to 0x7f0d013b before this field, so a range check on 0x7f0d0137
	 * to 0x7f0d013b would admit values that name no field here.
	 */
	public static final int layout_tab_secondary_levels = 0x7f0d013b;
	public static final int layout_tab_secondary_parameter = 0x7f0d013c;
	public static final int layout_tab_sun_error_guide = 0x7f0d013d;
	public static final int layout_today_had_test = 0x7f0d013e;
	public static final int layout_wrinkle_condition_view = 0x7f0d013f;
	public static final int layout_wrinkle_nursing_advice = 0x7f0d0140;
	public static final int layout_wrinkle_nursing_advice_2 = 0x7f0d0141;
	public static final int linearlayout_sunblock_show = 0x7f0d0142;
	/**
	 * The m3_, material_ and mtrl_ prefixed names below are constants of the same kind as the
	 * rest; the class gives them no separate namespace, so all names must stay unique across the
	 * whole file for it to compile.
	 */
	public static final int m3_alert_dialog = 0x7f0d0143;
	public static final int m3_alert_dialog_actions = 0x7f0d0144;
	public static final int m3_alert_dialog_title = 0x7f0d0145;
	public static final int m3_auto_complete_simple_item = 0x7f0d0146;
	public static final int material_chip_input_combo = 0x7f0d0147;
	public static final int material_clock_display = 0x7f0d0148;
	public static final int material_clock_display_divider = 0x7f0d0149;
	public static final int material_clock_period_toggle = 0x7f0d014a;
	/**
	 * The _land suffix is only part of the field name; the platform selects orientation variants
	 * by resource directory, not by a separate constant.
	 */
	public static final int material_clock_period_toggle_land = 0x7f0d014b;
	public static final int material_clockface_textview = 0x7f0d014c;
	public static final int material_clockface_view = 0x7f0d014d;
	public static final int material_radial_view_group = 0x7f0d014e;
	public static final int material_textinput_timepicker = 0x7f0d014f;
	public static final int material_time_chip = 0x7f0d0150;
	public static final int material_time_input = 0x7f0d0151;
	public static final int material_timepicker = 0x7f0d0152;
	public static final int material_timepicker_dialog = 0x7f0d0153;
	public static final int material_timepicker_textinput_display = 0x7f0d0154;
	public static final int menu_layout_history = 0x7f0d0155;
	public static final int mirror_course_item = 0x7f0d0157;
	public static final int mirror_custom_dialog_layout = 0x7f0d0158;
	public static final int mirror_custom_dialog_layout_super_font = 0x7f0d0159;
	/**
	 * Values jump from 0x7f0d0159 to 0x7f0d0166 here, the widest skip in the file at thirteen, so
	 * code that assumes at most small gaps between neighbouring ids would be wrong here.
	 */
	public static final int mode_expand_hint_layout = 0x7f0d0166;
	public static final int mtrl_alert_dialog = 0x7f0d0168;
	public static final int mtrl_alert_dialog_actions = 0x7f0d0169;
	public static final int mtrl_alert_dialog_title = 0x7f0d016a;
	public static final int mtrl_alert_select_dialog_item = 0x7f0d016b;
	public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d016c;
	public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d016d;
	public static final int mtrl_auto_complete_simple_item = 0x7f0d016e;
	/**
	 * The mtrl_calendar_ and mtrl_picker_ names run without a break from 0x7f0d016f to 0x7f0d0185,
	 * twenty-three consecutive values.
	 */
	public static final int mtrl_calendar_day = 0x7f0d016f;
	public static final int mtrl_calendar_day_of_week = 0x7f0d0170;
	public static final int mtrl_calendar_days_of_week = 0x7f0d0171;
	public static final int mtrl_calendar_horizontal = 0x7f0d0172;
	public static final int mtrl_calendar_month = 0x7f0d0173;
	public static final int mtrl_calendar_month_labeled = 0x7f0d0174;
	public static final int mtrl_calendar_month_navigation = 0x7f0d0175;
	public static final int mtrl_calendar_months = 0x7f0d0176;
	public static final int mtrl_calendar_vertical = 0x7f0d0177;
	public static final int mtrl_calendar_year = 0x7f0d0178;
	public static final int mtrl_layout_snackbar = 0x7f0d0179;
	public static final int mtrl_layout_snackbar_include = 0x7f0d017a;
	public static final int mtrl_navigation_rail_item = 0x7f0d017b;
	public static final int mtrl_picker_actions = 0x7f0d017c;
	public static final int mtrl_picker_dialog = 0x7f0d017d;
	public static final int mtrl_picker_fullscreen = 0x7f0d017e;
	public static final int mtrl_picker_header_dialog = 0x7f0d017f;
	public static final int mtrl_picker_header_fullscreen = 0x7f0d0180;
	public static final int mtrl_picker_header_selection_text = 0x7f0d0181;
	public static final int mtrl_picker_header_title_text = 0x7f0d0182;
	public static final int mtrl_picker_header_toggle = 0x7f0d0183;
	public static final int mtrl_picker_text_input_date = 0x7f0d0184;
	public static final int mtrl_picker_text_input_date_range = 0x7f0d0185;
	public static final int network_status_dialog = 0x7f0d0186;
	/**
	 * The notification_ layouts are referenced the same way as the others; being plain int
	 * constants, they are equally usable from any context that accepts a layout id.
	 */
	public static final int notification_action = 0x7f0d0187;
	public static final int notification_action_tombstone = 0x7f0d0188;
	public static final int notification_template_custom_big = 0x7f0d0189;
	public static final int notification_template_icon_group = 0x7f0d018a;
	public static final int notification_template_part_chronometer = 0x7f0d018b;
	public static final int notification_template_part_time = 0x7f0d018c;
	public static final int outer_cover_view = 0x7f0d018d;
	public static final int pre_skin_primary_user_score_layout = 0x7f0d018f;
	public static final int result_view = 0x7f0d0190;
	public static final int scale_pop_window_layout = 0x7f0d0191;
	public static final int select_dialog_item_material = 0x7f0d0192;
	public static final int select_dialog_multichoice_material = 0x7f0d0193;
	public static final int select_dialog_singlechoice_material = 0x7f0d0194;
	public static final int shortcut_create_dialog_layout = 0x7f0d0195;
	public static final int single_column_layout = 0x7f0d0196;
	public static final int skin_albums_item_view = 0x7f0d0197;
	public static final int skin_column_tab_view = 0x7f0d0198;
	public static final int skin_quality_dry_oil = 0x7f0d0199;
	public static final int small_video_list_load_footer = 0x7f0d019a;
	public static final int small_video_list_refresh_header = 0x7f0d019b;
	/**
	 * Values skip from 0x7f0d019b to 0x7f0d019e before this field and from 0x7f0d01a0 to
	 * 0x7f0d01a2 just after it.
	 */
	public static final int summary_navigation_pic = 0x7f0d019e;
	public static final int support_simple_spinner_dropdown_item = 0x7f0d019f;
	public static final int surface_view = 0x7f0d01a0;
	/**
	 * The test_ and text_view_ names are declared exactly like the rest, so they are part of the
	 * same public table and are reachable from any code that can see this class.
	 */
	public static final int test_action_chip = 0x7f0d01a2;
	public static final int test_chip_zero_corner_radius = 0x7f0d01a3;
	public static final int test_design_checkbox = 0x7f0d01a4;
	public static final int test_design_radiobutton = 0x7f0d01a5;
	public static final int test_exposed_dropdown_menu = 0x7f0d01a6;
	public static final int test_navigation_bar_item_layout = 0x7f0d01a7;
	public static final int test_reflow_chipgroup = 0x7f0d01a8;
	public static final int test_toolbar = 0x7f0d01a9;
	public static final int test_toolbar_custom_background = 0x7f0d01aa;
	public static final int test_toolbar_elevation = 0x7f0d01ab;
	public static final int test_toolbar_surface = 0x7f0d01ac;
	public static final int text_view_with_line_height_from_appearance = 0x7f0d01ad;
	public static final int text_view_with_line_height_from_layout = 0x7f0d01ae;
	public static final int text_view_with_line_height_from_style = 0x7f0d01af;
	public static final int text_view_with_theme_line_height = 0x7f0d01b0;
	public static final int text_view_without_line_height = 0x7f0d01b1;
	public static final int texture_view = 0x7f0d01b2;
	/**
	 * Two toast layouts sit side by side at 0x7f0d01b3 and 0x7f0d01b4; being separate constants,
	 * either can be inflated without the other.
	 */
	public static final int toast_custom = 0x7f0d01b3;
	public static final int toast_view = 0x7f0d01b4;
	public static final int unlike_label_item = 0x7f0d01b5;
	public static final int upsdk_app_dl_progress_dialog = 0x7f0d01b6;
	public static final int upsdk_ota_update_view = 0x7f0d01b7;
	/**
	 * The view_ values skip from 0x7f0d01b8 to 0x7f0d01ba, so the problem-result layouts do not
	 * form an unbroken block despite their shared naming pattern.
	 */
	public static final int view_acne_problem_result = 0x7f0d01b8;
	public static final int view_eye_bags_problem_result = 0x7f0d01ba;
	public static final int view_panda_eye_problem_result = 0x7f0d01bb;
	public static final int view_plant_footer = 0x7f0d01bc;
	public static final int view_pore_problem_result = 0x7f0d01bd;
	public static final int view_pre_composite_result = 0x7f0d01be;
	public static final int view_pre_skin_tab_item_info = 0x7f0d01bf;
	public static final int view_pre_skin_tab_item_progress = 0x7f0d01c0;
	public static final int view_pre_skin_type_score = 0x7f0d01c1;
	public static final int view_wrinkle_problem_result = 0x7f0d01c2;
	public static final int vod_refresh_head_db = 0x7f0d01c3;
	/**
	 * The web_ names come last alphabetically and so carry the highest values, from 0x7f0d01c4 up.
	 */
	public static final int web_component_loading = 0x7f0d01c4;
	public static final int web_component_loading_failed = 0x7f0d01c5;
	public static final int web_component_no_net = 0x7f0d01c6;
	public static final int web_default_component_view = 0x7f0d01c7;
	/**
	 * The highest value is 0x7f0d01c8 = 2131558400 + 456 = 2131558856, below Integer.MAX_VALUE of
	 * 2147483647, so every constant in the class is a positive int and can be compared or stored
	 * without any sign issue.
	 */
	public static final int web_webview_normal = 0x7f0d01c8;

	/**
	 * The empty private constructor is the only constructor, so no code outside the class can
	 * create an R$layout object; the fields are meant to be read statically.
	 */
	private R$layout() {
	}
}
