/*
 * Maps drawable names to the integer ids the Android resource system uses to find those drawables,
 * one public static final int per name. Each id shares the package byte 0x7f and the type byte
 * 0x08, and the low 16 bits carry an entry index that runs from 0x000e at the first field to
 * 0x047a at the last. Most fields get their value in the declaration and so are compile-time
 * constants that referring classes copy in when compiled. The 63 fields declared without a value
 * are filled in by the static block at the end, so they are read from this class at run time.
 * Nothing here is computed or changes after initialization.
 */
package com.huawei.ai;

/** Contains drawable resources **/
public final class R$drawable {
    /**
     * Each value follows the platform's 0xPPTTEEEE id layout. Worked decode: 0x7f08000e splits
     * into package 0x7f, type 0x08 and entry 0x000e, which is 14 in decimal, the first entry in
     * this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;

    /**
     * A literal in the declaration makes this a constant variable in the Java sense. A class that
     * reads it gets 0x7f08000f copied in when that class is compiled, so changing the literal here
     * has no effect on that class until it is recompiled as well.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000f;

    /**
     * Ids are plain ints, so the language accepts this value wherever any int is expected. Only
     * the type byte 0x08 inside 0x7f080010 marks it as an id from this table and not from another
     * resource type.
     */
    public static final int abc_btn_borderless_material = 0x7f080010;

    public static final int abc_btn_check_material = 0x7f080011;

    /**
     * A name variant gets its own entry index: 0x12 here against 0x11 on the line above. Switching
     * variants therefore means reading a different field, never adding an offset to a value.
     */
    public static final int abc_btn_check_material_anim = 0x7f080012;

    /**
     * The numbers in the names are not index offsets. The _000 and _015 forms differ by 15 in
     * their suffixes but sit at consecutive entries 0x13 and 0x14.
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
     * As with the check frames above, 00001 and 00012 differ by 11 in the name while their ids,
     * 0x7f08001b and 0x7f08001c, differ by 1.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;

    public static final int abc_cab_background_internal_bg = 0x7f08001d;

    public static final int abc_cab_background_top_material = 0x7f08001e;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;

    /**
     * Worked decode: the high half 0x7f08 is the same for each field in this class, so only the
     * low half tells drawables apart. Here it is 0x0020, or 32 in decimal.
     */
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

    /**
     * The _dark and _light forms of one name sit side by side at entries 0x30 and 0x31. They are
     * separate ids, so code that picks one by condition has to name each field on its own.
     */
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

    /**
     * Entry 0x3d is 61 in decimal. Counting from 0x0e at the first field, this is the 48th id in
     * the class, since 61 - 14 + 1 = 48 and each field in this run takes the next index.
     */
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
     * This is the last abc_ name, at entry 0x5c. The next field starts a new prefix at 0x5d with
     * no break, because names with different prefixes share one index sequence and no separate
     * range is kept per prefix.
     */
    public static final int abc_vector_test = 0x7f08005c;

    public static final int acne_icon_drawable = 0x7f08005d;

    public static final int acne_num = 0x7f08005e;

    public static final int acne_print_icon_drawable = 0x7f08005f;

    public static final int ai_card_bg = 0x7f080060;

    /**
     * Entry 0x61. The field after it has no value in its declaration and takes the next index,
     * 0x62, from the static block. This keeps the index order even though that value is written
     * far below.
     */
    public static final int ai_skin_no_data_circle = 0x7f080061;

    /**
     * This is a blank final: it must be assigned exactly once, and the static block does so with
     * 0x7f080062. Dropping that assignment, or adding a second one, is a compile error.
     */
    public static final int album_bg_default_icon;

    /**
     * Entry 0x63 follows the 0x62 given to the blank field above. The order of ids therefore does
     * not depend on whether a value sits in the declaration or in the static block.
     */
    public static final int album_item_btn_bg = 0x7f080063;

    /**
     * A blank final is not a constant expression, so this field cannot appear as a switch case
     * label or an annotation element value, unlike the literal-initialized fields around it. Its
     * value comes from the static block as 0x7f080064.
     */
    public static final int album_text_place_holder;

    /**
     * Reading this blank field from another class starts initialization of this class first,
     * because it is not a constant variable. It then yields 0x7f080065 from the static block.
     */
    public static final int album_video_place_holder;

    public static final int avd_hide_password = 0x7f080066;

    public static final int avd_show_password = 0x7f080067;

    /**
     * Entry 0x68. No field in this class holds 0x7f080069, so the next id jumps to 0x6a. Never
     * derive one id from another by adding 1.
     */
    public static final int bg_back_skin_type_selected = 0x7f080068;

    public static final int bg_bottom_makeup = 0x7f08006a;

    /**
     * Entry 0x6b. The next field holds 0x6e, so 0x7f08006c and 0x7f08006d belong to no field here.
     */
    public static final int bg_bottom_report = 0x7f08006b;

    public static final int bg_circle_save_picture = 0x7f08006e;

    public static final int bg_close_discover_ensure_btn = 0x7f08006f;

    public static final int bg_history_makeup = 0x7f080070;

    /**
     * This blank field and the one after it take 0x71 and 0x72 in the static block. They continue
     * directly from 0x70 on the literal field above, so the blank values fit into the same
     * ascending run.
     */
    public static final int bg_history_normal;

    public static final int bg_history_select;

    public static final int bg_look_skin_report = 0x7f080073;

    /**
     * This blank field and the two after it take 0x74, 0x75 and 0x76 in the static block, three
     * consecutive indexes.
     */
    public static final int bg_out_skin_score_progress_fine_line;

    public static final int bg_out_skin_score_progress_pore;

    public static final int bg_out_skin_score_progress_red;

    public static final int bg_panda_eye_pigmented = 0x7f080077;

    public static final int bg_panda_eye_structural = 0x7f080078;

    public static final int bg_panda_eye_vascular = 0x7f080079;

    public static final int bg_plant_recommend_day = 0x7f08007a;

    public static final int bg_plant_recommend_night = 0x7f08007b;

    /**
     * Blank; the static block gives it 0x7f08007c, between 0x7b above and 0x7d below.
     */
    public static final int bg_pre_link_to_skin_test;

    public static final int bg_pre_skin_prompt_toast = 0x7f08007d;

    public static final int bg_pre_skin_report_tab_info = 0x7f08007e;

    /**
     * Entry 0x7f. The next field holds 0x83, so 0x80 through 0x82 are not held by any field in
     * this class.
     */
    public static final int bg_pre_skin_to_back_test = 0x7f08007f;

    public static final int bg_red_point = 0x7f080083;

    public static final int bg_save_picture = 0x7f080084;

    public static final int bg_select_tab = 0x7f080085;

    public static final int bg_share_bottom = 0x7f080086;

    public static final int bg_share_top_night = 0x7f080087;

    public static final int bg_skin = 0x7f080088;

    public static final int bg_skin_personal_info_year = 0x7f080089;

    /**
     * Blank, like the four fields after it. The static block hands the five of them 0x8a through
     * 0x8e in declaration order.
     */
    public static final int bg_skin_radar_type_score_good;

    public static final int bg_skin_radar_type_score_medium;

    public static final int bg_skin_radar_type_score_poor;

    public static final int bg_skin_state_selected;

    public static final int bg_skin_state_unselecte;

    public static final int bg_skin_test_other_prompt = 0x7f08008f;

    /**
     * Blank with 0x7f080090, sitting between 0x8f on the literal field above and 0x91 on the one
     * below.
     */
    public static final int bg_skin_test_photo;

    public static final int bg_skin_tip_recommend_left_top_tag = 0x7f080091;

    public static final int bg_skin_type_selected;

    public static final int bg_skin_type_unselected;

    /**
     * Entry 0x95 follows 0x93 on the blank field above, so 0x94 is not used here. The field below
     * then jumps to 0x97, leaving 0x96 unused too.
     */
    public static final int bg_sun_error_guide = 0x7f080095;

    public static final int bg_sunscreen_nodes_index = 0x7f080097;

    public static final int bg_tab_item_select = 0x7f080098;

    public static final int bg_toast_custom = 0x7f080099;

    public static final int bg_unselect_tab = 0x7f08009a;

    public static final int bottom_history_selected = 0x7f08009b;

    /**
     * Blank; 0x7f08009c comes from the static block and sits just before 0x9d on the next field.
     */
    public static final int boy_eye_bags_level_02;

    public static final int btn = 0x7f08009d;

    public static final int btn_bg_confirm = 0x7f08009e;

    public static final int btn_check_emui = 0x7f08009f;

    public static final int btn_check_emui_def = 0x7f0800a0;

    public static final int btn_checkbox_checked_mtrl = 0x7f0800a1;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a2;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a3;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a4;

    public static final int btn_normal = 0x7f0800a5;

    public static final int btn_pressed = 0x7f0800a6;

    public static final int btn_radio_off_mtrl = 0x7f0800a7;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a8;

    public static final int btn_radio_on_mtrl = 0x7f0800a9;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800aa;

    public static final int camera_back = 0x7f0800ab;

    public static final int certification_img = 0x7f0800ac;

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
     * This blank field and the red and yellow ones take 0xba, 0xbc and 0xbd. The literal field
     * between them holds 0xbb. Blank and literal fields interleave within one run of indexes.
     */
    public static final int circle_score_point_green;

    public static final int circle_score_point_nomal = 0x7f0800bb;

    public static final int circle_score_point_red;

    public static final int circle_score_point_yellow;

    public static final int circle_take_radio_recording = 0x7f0800be;

    public static final int circle_white = 0x7f0800bf;

    /**
     * Entry 0xc1 follows 0xbf on the field above, so no field here holds 0x7f0800c0.
     */
    public static final int color_select1 = 0x7f0800c1;

    public static final int color_select2 = 0x7f0800c2;

    public static final int color_select3 = 0x7f0800c3;

    public static final int color_select4 = 0x7f0800c4;

    public static final int color_select5 = 0x7f0800c5;

    public static final int color_select6 = 0x7f0800c6;

    public static final int color_select7 = 0x7f0800c7;

    public static final int color_select8 = 0x7f0800c8;

    public static final int color_spots_text_bg = 0x7f0800c9;

    /**
     * Blank; the static block assigns 0x7f0800ca, one above 0xc9 on the previous field.
     */
    public static final int column_bg_default_icon;

    public static final int common_4_corner_press_bg = 0x7f0800cb;

    public static final int common_custom_dialog_bg = 0x7f0800cc;

    public static final int common_toggle_4_corner_normal_bg = 0x7f0800cd;

    public static final int common_toggle_4_corner_press_bg = 0x7f0800ce;

    public static final int common_toggle_4_corner_selector = 0x7f0800cf;

    public static final int complaint_window_bg = 0x7f0800d0;

    public static final int complaint_window_bg_night = 0x7f0800d1;

    /**
     * Blank; its value 0x7f0800d2 comes from the static block, just below 0xd3 on the next field.
     */
    public static final int composite_score_img;

    public static final int course_tips_left_oval_mark = 0x7f0800d3;

    public static final int course_tips_left_rect_mark = 0x7f0800d4;

    /**
     * Blank, assigned 0x7f0800d5. Like every blank field here, reading it goes through this class
     * at run time, so changing the static block value reaches callers without recompiling them.
     */
    public static final int default_icon_load;

    public static final int design_fab_background = 0x7f0800d6;

    public static final int design_ic_visibility = 0x7f0800d7;

    public static final int design_ic_visibility_off = 0x7f0800d8;

    public static final int design_password_eye = 0x7f0800d9;

    public static final int design_snackbar_background = 0x7f0800da;

    public static final int dialog_loading = 0x7f0800db;

    public static final int dialog_loading_bg = 0x7f0800dc;

    public static final int dialog_title_bg = 0x7f0800dd;

    public static final int dialog_title_bg_night = 0x7f0800de;

    public static final int emui_horizontal_bolded_divider = 0x7f0800df;

    public static final int emui_horizontal_bolded_divider_dark = 0x7f0800e0;

    public static final int emui_horizontal_bolded_divider_no_padding = 0x7f0800e1;

    public static final int emui_horizontal_bolded_divider_no_padding_dark = 0x7f0800e2;

    public static final int emui_horizontal_divider = 0x7f0800e3;

    public static final int emui_horizontal_divider_dark = 0x7f0800e4;

    public static final int emui_horizontal_divider_nopadding = 0x7f0800e5;

    public static final int emui_horizontal_divider_nopadding_dark = 0x7f0800e6;

    /**
     * Decode: 0x00e7 is 231 in decimal, so this is entry 231 of type 0x08 in package 0x7f.
     */
    public static final int face_collect_agree_button_bg = 0x7f0800e7;

    public static final int face_collect_checkbox_checked = 0x7f0800e8;

    public static final int face_collect_checkbox_unchecked = 0x7f0800e9;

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
     * Entry 0x10d. Names that share a suffix but not a prefix, such as the common_toggle forms at
     * 0xcd to 0xcf, get unrelated indexes, because order follows the whole name.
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
     * Blank, given 0x7f080149 by the static block, just below 0x14a on the next field.
     */
    public static final int female_acne_level_02;

    public static final int fine_line_score_abnormal = 0x7f08014a;

    /**
     * Blank; the static block gives it 0x7f08014b.
     */
    public static final int flip_anim;

    public static final int front_bg_16px_warn = 0x7f08014c;

    /**
     * Entry 0x14d. The next field holds 0x14f, so no field in this class has 0x7f08014e.
     */
    public static final int front_bt_12px = 0x7f08014d;

    public static final int front_bt_12px_light = 0x7f08014f;

    public static final int front_bt_12px_light_night_model = 0x7f080150;

    public static final int front_bt_12px_night_model = 0x7f080151;

    public static final int front_bt_13px_white = 0x7f080152;

    public static final int front_bt_16dp = 0x7f080153;

    public static final int front_bt_16dp_blue = 0x7f080154;

    public static final int front_bt_16dp_dark_light = 0x7f080155;

    public static final int front_bt_16dp_night_model = 0x7f080156;

    public static final int front_bt_16px_white = 0x7f080157;

    public static final int front_bt_16px_white_night_model = 0x7f080158;

    public static final int front_bt_20px = 0x7f080159;

    public static final int front_bt_20px_dark_gray = 0x7f08015a;

    public static final int full_service_bg = 0x7f08015b;

    /**
     * Blank with 0x7f08015c, just below 0x15d on the next field.
     */
    public static final int girl_eye_bags_level_02;

    public static final int girl_head_pic = 0x7f08015d;

    public static final int gradient_white = 0x7f08015e;

    /**
     * Entry 0x160 follows 0x15e on the field above, skipping 0x15f.
     */
    public static final int guide_sun_error_1 = 0x7f080160;

    public static final int guide_sun_error_2 = 0x7f080161;

    public static final int guide_sun_error_3 = 0x7f080162;

    /**
     * Entry 0x164 follows 0x162, skipping 0x163. From here the 80 hwbutton_ fields run without a
     * break from 0x164 to 0x1b3: 0x1b3 - 0x164 + 1 = 0x50, which is 80.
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

    public static final int hwbutton_borderless_small_translucent_focused = 0x7f080172;

    public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 0x7f080173;

    public static final int hwbutton_borderless_small_translucent_pressed = 0x7f080174;

    public static final int hwbutton_borderless_translucent_focused = 0x7f080175;

    public static final int hwbutton_borderless_translucent_hovered_or_pressed = 0x7f080176;

    public static final int hwbutton_borderless_translucent_pressed = 0x7f080177;

    /**
     * Decode: 0x0178 is 376 in decimal, the 21st hwbutton_ entry, since 376 - 356 + 1 = 21 with
     * 0x164 = 356.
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

    public static final int hwbutton_selector_borderless_emui = 0x7f0801ae;

    public static final int hwbutton_selector_borderless_emui_dark = 0x7f0801af;

    public static final int hwbutton_selector_borderless_emui_small = 0x7f0801b0;

    public static final int hwbutton_selector_borderless_emui_small_dark = 0x7f0801b1;

    public static final int hwbutton_selector_borderless_emui_small_translucent = 0x7f0801b2;

    /**
     * This is the last hwbutton_ field, at 0x1b3. The next field, at 0x1b4, starts the hwcheckbox_
     * names.
     */
    public static final int hwbutton_selector_borderless_emui_translucent = 0x7f0801b3;

    /**
     * The 180 hwcheckbox_ fields run from 0x1b4 to 0x267 with no break: 0x267 - 0x1b4 + 1 = 0xb4,
     * which is 180.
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

    /**
     * This field and the eight after it hold 0x1c6 to 0x1ce, one for each of large, normal and
     * small in the plain, _dark and _translucent name forms.
     */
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
     * The off_dark_ names sort before off_disable_, so they come right after the off2on group at
     * 0x1cf and are not placed beside the plain off_large entry at 0x1f6.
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
     * Entry 0x1f6. The _translucent form follows at 0x1f7, so plain and translucent forms of one
     * size are adjacent here.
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
     * The 18 selector fields hold 0x232 through 0x243: 0x243 - 0x232 + 1 = 18. Each _v21 name has
     * its own id, separate from the name without that suffix.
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

    /**
     * Entry 0x268 follows 0x267, the last hwcheckbox_ value, so the two prefixes meet without a
     * gap.
     */
    public static final int hwedittext_default_bubble_emui = 0x7f080268;

    public static final int hwedittext_default_bubble_emui_white = 0x7f080269;

    /**
     * This field and the eight after it hold 0x26a to 0x272. The next prefix starts at 0x273.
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
     * The 15 hwprogressbar_ fields run from 0x273 to 0x281: 0x281 - 0x273 + 1 = 15.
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

    /**
     * The 14 hwsubtab_ fields run from 0x284 to 0x291: 0x291 - 0x284 + 1 = 14.
     */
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

    public static final int hwsubtab_underline = 0x7f080291;

    public static final int ic_advice_expand = 0x7f080292;

    public static final int ic_ai_test = 0x7f080293;

    /**
     * This blank field and the _mirror one below it take 0x294 and 0x295 in the static block.
     */
    public static final int ic_ai_voice;

    public static final int ic_ai_voice_mirror;

    public static final int ic_ar_reset = 0x7f080296;

    public static final int ic_back_mirror = 0x7f080297;

    /**
     * Blank; 0x7f080298 comes from the static block, between 0x297 and 0x299.
     */
    public static final int ic_back_skin_album;

    public static final int ic_back_white = 0x7f080299;

    public static final int ic_back_white_mirror = 0x7f08029a;

    public static final int ic_baitian = 0x7f08029b;

    public static final int ic_blackhead = 0x7f08029c;

    /**
     * Entry 0x29f follows 0x29c on the field above, so 0x29d and 0x29e are not held here.
     */
    public static final int ic_call_answer = 0x7f08029f;

    public static final int ic_call_answer_low = 0x7f0802a0;

    public static final int ic_call_answer_video = 0x7f0802a1;

    public static final int ic_call_answer_video_low = 0x7f0802a2;

    public static final int ic_call_decline = 0x7f0802a3;

    public static final int ic_call_decline_low = 0x7f0802a4;

    public static final int ic_cefu_big = 0x7f0802a5;

    public static final int ic_check_nor = 0x7f0802a6;

    public static final int ic_check_sel = 0x7f0802a7;

    public static final int ic_clock_black_24dp = 0x7f0802a8;

    public static final int ic_close_new = 0x7f0802a9;

    public static final int ic_color_spots = 0x7f0802aa;

    public static final int ic_dagou_bg = 0x7f0802ab;

    public static final int ic_delete_enable = 0x7f0802ac;

    public static final int ic_delete_nor = 0x7f0802ad;

    public static final int ic_dialog_more = 0x7f0802ae;

    /**
     * Entry 0x2b0 follows 0x2ae, skipping 0x2af.
     */
    public static final int ic_face_collect = 0x7f0802b0;

    public static final int ic_file_line = 0x7f0802b1;

    public static final int ic_goods_top = 0x7f0802b2;

    public static final int ic_guide_mode_on = 0x7f0802b3;

    /**
     * Blank with 0x7f0802b4. The next field holds 0x2b6, so 0x2b5 belongs to no field in this
     * class.
     */
    public static final int ic_head;

    /**
     * The five path fields hold 0x2b6 to 0x2ba in name order. The digit in each name is one more
     * than its offset from 0x2b6, but only for this run as written.
     */
    public static final int ic_head_path1 = 0x7f0802b6;

    public static final int ic_head_path2 = 0x7f0802b7;

    public static final int ic_head_path3 = 0x7f0802b8;

    public static final int ic_head_path4 = 0x7f0802b9;

    public static final int ic_head_path5 = 0x7f0802ba;

    public static final int ic_heiye = 0x7f0802bb;

    public static final int ic_history_not_support_back_skin = 0x7f0802bc;

    public static final int ic_history_not_support_pre_skin = 0x7f0802bd;

    public static final int ic_history_record_delete = 0x7f0802be;

    public static final int ic_history_support_back_skin = 0x7f0802bf;

    public static final int ic_history_support_pre_skin = 0x7f0802c0;

    public static final int ic_icon = 0x7f0802c1;

    public static final int ic_icon_bad = 0x7f0802c2;

    public static final int ic_icon_deploy_disable = 0x7f0802c3;

    public static final int ic_icon_initialize_disable = 0x7f0802c4;

    public static final int ic_icon_pre_title_left_bg = 0x7f0802c5;

    public static final int ic_icon_pre_title_right_bg = 0x7f0802c6;

    public static final int ic_icon_tips_disable = 0x7f0802c7;

    /**
     * Blank; the static block assigns 0x7f0802c8, between 0x2c7 and 0x2c9.
     */
    public static final int ic_iv_help;

    public static final int ic_iv_shuanghua_shadow = 0x7f0802c9;

    public static final int ic_iv_tongping_out = 0x7f0802ca;

    public static final int ic_iv_tongping_shadow = 0x7f0802cb;

    public static final int ic_iv_tuku_shadow = 0x7f0802cc;

    public static final int ic_iv_zhuanye_shadow = 0x7f0802cd;

    public static final int ic_keyboard_black_24dp = 0x7f0802ce;

    public static final int ic_launcher = 0x7f0802cf;

    /**
     * Entry 0x2d1 follows 0x2cf, skipping 0x2d0.
     */
    public static final int ic_list_xiala = 0x7f0802d1;

    /**
     * This blank field and the next two take 0x2d2, 0x2d3 and 0x2d4 from the static block.
     */
    public static final int ic_lux_close;

    public static final int ic_lux_open;

    public static final int ic_lux_pre_skin_pop_light;

    public static final int ic_m3_chip_check = 0x7f0802d5;

    public static final int ic_m3_chip_checked_circle = 0x7f0802d6;

    public static final int ic_m3_chip_close = 0x7f0802d7;

    public static final int ic_menu_ai_skin = 0x7f0802d8;

    public static final int ic_menu_mirror = 0x7f0802d9;

    public static final int ic_menu_sunblock = 0x7f0802da;

    public static final int ic_menu_tips = 0x7f0802db;

    public static final int ic_mirror_big = 0x7f0802dc;

    /**
     * Entry 0x2de follows 0x2dc, skipping 0x2dd.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0802de;

    public static final int ic_mtrl_chip_checked_black = 0x7f0802df;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0802e0;

    public static final int ic_mtrl_chip_close_circle = 0x7f0802e1;

    public static final int ic_none = 0x7f0802e2;

    public static final int ic_not_interest = 0x7f0802e3;

    /**
     * Blank; it gets 0x7f0802e4 from the static block.
     */
    public static final int ic_out_score_bg;

    public static final int ic_out_screen_sunburn = 0x7f0802e5;

    public static final int ic_outer_footer_background = 0x7f0802e6;

    public static final int ic_outer_save_background = 0x7f0802e7;

    public static final int ic_outer_sunblock = 0x7f0802e8;

    public static final int ic_photo = 0x7f0802e9;

    public static final int ic_pop_up = 0x7f0802ea;

    public static final int ic_pore = 0x7f0802eb;

    public static final int ic_pre_report_sheet_down = 0x7f0802ec;

    public static final int ic_pre_skin_to_back = 0x7f0802ed;

    /**
     * Entry 0x2ef follows 0x2ed, skipping 0x2ee.
     */
    public static final int ic_profressional_mode_off = 0x7f0802ef;

    public static final int ic_profressional_mode_on = 0x7f0802f0;

    public static final int ic_public_back_super_big_font = 0x7f0802f1;

    public static final int ic_public_cancel = 0x7f0802f2;

    /**
     * Entry 0x2f4 follows 0x2f2, skipping 0x2f3. The next two fields skip further, to 0x2f7 and
     * then 0x2fa.
     */
    public static final int ic_public_enlarge = 0x7f0802f4;

    public static final int ic_public_ok_filled = 0x7f0802f7;

    public static final int ic_public_save = 0x7f0802fa;

    public static final int ic_public_share = 0x7f0802fb;

    public static final int ic_pyq = 0x7f0802fc;

    public static final int ic_red_zone = 0x7f0802fd;

    public static final int ic_report_08 = 0x7f0802fe;

    /**
     * Entry 0x301 follows 0x2fe, so 0x2ff and 0x300 are not held here.
     */
    public static final int ic_search_no_result = 0x7f080301;

    /**
     * Entry 0x308 follows 0x301, leaving six indexes, 0x302 through 0x307, with no field in this
     * class.
     */
    public static final int ic_share_enable = 0x7f080308;

    public static final int ic_share_nor = 0x7f080309;

    public static final int ic_short_ai = 0x7f08030a;

    public static final int ic_short_ar = 0x7f08030b;

    public static final int ic_short_front = 0x7f08030c;

    public static final int ic_short_mirror = 0x7f08030d;

    public static final int ic_skin = 0x7f08030e;

    /**
     * The 41 scanner frames run from 0x30f to 0x337 with no break. Their two-digit suffixes sort
     * the same way as numbers, so frame n here is 0x7f08030f + n. Worked: frame 12 is 0x30f + 12 =
     * 0x31b, which matches the _12 field.
     */
    public static final int ic_skin_analysis_scanner_00 = 0x7f08030f;

    public static final int ic_skin_analysis_scanner_01 = 0x7f080310;

    public static final int ic_skin_analysis_scanner_02 = 0x7f080311;

    public static final int ic_skin_analysis_scanner_03 = 0x7f080312;

    public static final int ic_skin_analysis_scanner_04 = 0x7f080313;

    public static final int ic_skin_analysis_scanner_05 = 0x7f080314;

    public static final int ic_skin_analysis_scanner_06 = 0x7f080315;

    public static final int ic_skin_analysis_scanner_07 = 0x7f080316;

    public static final int ic_skin_analysis_scanner_08 = 0x7f080317;

    public static final int ic_skin_analysis_scanner_09 = 0x7f080318;

    public static final int ic_skin_analysis_scanner_10 = 0x7f080319;

    public static final int ic_skin_analysis_scanner_11 = 0x7f08031a;

    public static final int ic_skin_analysis_scanner_12 = 0x7f08031b;

    public static final int ic_skin_analysis_scanner_13 = 0x7f08031c;

    public static final int ic_skin_analysis_scanner_14 = 0x7f08031d;

    public static final int ic_skin_analysis_scanner_15 = 0x7f08031e;

    public static final int ic_skin_analysis_scanner_16 = 0x7f08031f;

    public static final int ic_skin_analysis_scanner_17 = 0x7f080320;

    public static final int ic_skin_analysis_scanner_18 = 0x7f080321;

    public static final int ic_skin_analysis_scanner_19 = 0x7f080322;

    /**
     * Check of the frame rule: 0x30f + 20 = 0x30f + 0x14 = 0x323, the value on this line.
     */
    public static final int ic_skin_analysis_scanner_20 = 0x7f080323;

    public static final int ic_skin_analysis_scanner_21 = 0x7f080324;

    public static final int ic_skin_analysis_scanner_22 = 0x7f080325;

    public static final int ic_skin_analysis_scanner_23 = 0x7f080326;

    public static final int ic_skin_analysis_scanner_24 = 0x7f080327;

    public static final int ic_skin_analysis_scanner_25 = 0x7f080328;

    public static final int ic_skin_analysis_scanner_26 = 0x7f080329;

    public static final int ic_skin_analysis_scanner_27 = 0x7f08032a;

    public static final int ic_skin_analysis_scanner_28 = 0x7f08032b;

    public static final int ic_skin_analysis_scanner_29 = 0x7f08032c;

    public static final int ic_skin_analysis_scanner_30 = 0x7f08032d;

    public static final int ic_skin_analysis_scanner_31 = 0x7f08032e;

    public static final int ic_skin_analysis_scanner_32 = 0x7f08032f;

    public static final int ic_skin_analysis_scanner_33 = 0x7f080330;

    public static final int ic_skin_analysis_scanner_34 = 0x7f080331;

    public static final int ic_skin_analysis_scanner_35 = 0x7f080332;

    public static final int ic_skin_analysis_scanner_36 = 0x7f080333;

    public static final int ic_skin_analysis_scanner_37 = 0x7f080334;

    public static final int ic_skin_analysis_scanner_38 = 0x7f080335;

    public static final int ic_skin_analysis_scanner_39 = 0x7f080336;

    /**
     * Last frame: 0x30f + 40 = 0x30f + 0x28 = 0x337. Any added frame would change the index of
     * every field that follows it.
     */
    public static final int ic_skin_analysis_scanner_40 = 0x7f080337;

    public static final int ic_skin_make_up = 0x7f080338;

    public static final int ic_skin_no_make = 0x7f080339;

    /**
     * Blank with 0x7f08033a. The next field holds 0x33c, so 0x33b is not held here.
     */
    public static final int ic_skin_report_age;

    public static final int ic_skin_state_chose = 0x7f08033c;

    public static final int ic_skin_test_scroe = 0x7f08033d;

    public static final int ic_skin_uv = 0x7f08033e;

    /**
     * Entry 0x342 follows 0x33e, skipping 0x33f through 0x341.
     */
    public static final int ic_snap_close = 0x7f080342;

    public static final int ic_snap_share = 0x7f080343;

    /**
     * Entry 0x346 follows 0x343, skipping 0x344 and 0x345.
     */
    public static final int ic_sun_protection_dn = 0x7f080346;

    public static final int ic_sunblock_mode_type_1 = 0x7f080347;

    public static final int ic_sunblock_mode_type_2 = 0x7f080348;

    /**
     * Blank; the static block gives it 0x34a, one past 0x349, which no field here holds.
     */
    public static final int ic_super_privacy;

    public static final int ic_svg_pre_skin_arrow_right = 0x7f08034b;

    public static final int ic_take_photo_small = 0x7f08034c;

    public static final int ic_tousu = 0x7f08034d;

    /**
     * Entry 0x354 follows 0x34d, so the six indexes 0x34e through 0x353 belong to no field in this
     * class.
     */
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

    /**
     * Entry 0x360 follows 0x35d, skipping 0x35e and 0x35f.
     */
    public static final int icon_cancel = 0x7f080360;

    public static final int icon_download_tag = 0x7f080361;

    public static final int icon_feedbak_del_upload = 0x7f080362;

    /**
     * These 32 frames are ordered by name as text, not by number, so slip_1 is followed by slip_10
     * and not slip_2. Adding n to this 0x363 does not give frame n: 0x363 + 2 = 0x365, which is
     * slip_10.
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

    public static final int icon_newbie_guide_slip_19 = 0x7f08036e;

    /**
     * slip_2 holds 0x36f, one past slip_19 at 0x36e. Code that steps through these frames must
     * name each field and cannot rely on arithmetic on the values.
     */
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

    public static final int icon_newbie_guide_slip_30 = 0x7f08037b;

    public static final int icon_newbie_guide_slip_31 = 0x7f08037c;

    public static final int icon_newbie_guide_slip_4 = 0x7f08037d;

    public static final int icon_newbie_guide_slip_5 = 0x7f08037e;

    public static final int icon_newbie_guide_slip_6 = 0x7f08037f;

    public static final int icon_newbie_guide_slip_7 = 0x7f080380;

    public static final int icon_newbie_guide_slip_8 = 0x7f080381;

    /**
     * slip_9 is the last frame in this group, at 0x382, not slip_31 at 0x37c. Text order places 9
     * after 31.
     */
    public static final int icon_newbie_guide_slip_9 = 0x7f080382;

    public static final int icon_ok = 0x7f080383;

    public static final int icon_privacy = 0x7f080384;

    /**
     * Blank, assigned 0x7f080385 between 0x384 and 0x386.
     */
    public static final int icon_vague;

    public static final int icon_video_play = 0x7f080386;

    /**
     * Blank; the static block gives it 0x7f080387.
     */
    public static final int icon_voice_high;

    public static final int icon_young_old_entrance = 0x7f080388;

    public static final int img_album = 0x7f080389;

    /**
     * Blank, 0x7f08038a from the static block.
     */
    public static final int img_home_value;

    public static final int img_skin_pore = 0x7f08038b;

    public static final int indicator = 0x7f08038c;

    /**
     * Blank, 0x7f08038d, between 0x38c and 0x38e.
     */
    public static final int layer_list_result_02;

    public static final int left_blood = 0x7f08038e;

    public static final int left_pigment = 0x7f08038f;

    public static final int left_structure = 0x7f080390;

    public static final int list_divider_color_drawable = 0x7f080391;

    public static final int loading_32dp = 0x7f080392;

    public static final int loading_img = 0x7f080393;

    public static final int m3_appbar_background = 0x7f080394;

    public static final int m3_popupmenu_background_overlay = 0x7f080395;

    public static final int m3_radiobutton_ripple = 0x7f080396;

    public static final int m3_selection_control_ripple = 0x7f080397;

    public static final int m3_tabs_background = 0x7f080398;

    public static final int m3_tabs_line_indicator = 0x7f080399;

    public static final int m3_tabs_rounded_line_indicator = 0x7f08039a;

    public static final int m3_tabs_transparent_background = 0x7f08039b;

    public static final int makeup_bg = 0x7f08039c;

    /**
     * This blank field and the next take 0x39d and 0x39e in the static block.
     */
    public static final int makeup_red;

    public static final int male_acne_level_02;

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

    public static final int message_empty = 0x7f0803a9;

    public static final int more_bg = 0x7f0803aa;

    public static final int more_item_bg = 0x7f0803ab;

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

    public static final int my_seek_bar_style = 0x7f0803b6;

    public static final int nav_back_super_big_font_drawable = 0x7f0803b7;

    public static final int navigation_empty_icon = 0x7f0803b8;

    public static final int news_btn_label_pressed = 0x7f0803b9;

    public static final int news_tag_selector = 0x7f0803ba;

    public static final int night_more_bg = 0x7f0803bb;

    public static final int no_record = 0x7f0803bc;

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

    public static final int old_young_banner = 0x7f0803ca;

    public static final int open_bg = 0x7f0803cb;

    public static final int panda_situation = 0x7f0803cc;

    public static final int pic_background1 = 0x7f0803cd;

    public static final int pic_background2 = 0x7f0803ce;

    public static final int pic_face_collect = 0x7f0803cf;

    /**
     * Entry 0x3d1 follows 0x3cf, skipping 0x3d0.
     */
    public static final int progress_bar = 0x7f0803d1;

    public static final int progress_bar_drawable = 0x7f0803d2;

    public static final int progress_loading = 0x7f0803d3;

    public static final int progressbar_color = 0x7f0803d4;

    public static final int progressbar_thum_color = 0x7f0803d5;

    public static final int red_point_bg = 0x7f0803d6;

    public static final int red_point_bg_small = 0x7f0803d7;

    public static final int result_tab_selector = 0x7f0803d8;

    public static final int right_blood = 0x7f0803d9;

    public static final int right_pigment = 0x7f0803da;

    public static final int right_structure = 0x7f0803db;

    public static final int scale_pop_window_background = 0x7f0803dc;

    public static final int scale_pop_window_background_normal_shape = 0x7f0803dd;

    public static final int seek_bar_thumb = 0x7f0803de;

    public static final int seek_bg = 0x7f0803df;

    public static final int seek_bottom_bg = 0x7f0803e0;

    public static final int select_history = 0x7f0803e1;

    public static final int select_history_big = 0x7f0803e2;

    public static final int select_history_end_back = 0x7f0803e3;

    public static final int select_history_end_back_big = 0x7f0803e4;

    public static final int select_history_end_front = 0x7f0803e5;

    public static final int select_history_end_front_big = 0x7f0803e6;

    public static final int selector_face_collect_checkbox_bg = 0x7f0803e7;

    public static final int selector_never_remind_radio_button = 0x7f0803e8;

    public static final int selector_rect_check = 0x7f0803e9;

    public static final int selector_sex_icon = 0x7f0803ea;

    public static final int selector_tab_layout_item_bg = 0x7f0803eb;

    /**
     * This field and the six after it are all blank. The static block assigns 0x3ec through 0x3f2
     * to the seven of them in declaration order.
     */
    public static final int sensitive_level_1;

    public static final int sensitive_level_2;

    public static final int sensitive_level_3;

    public static final int sensitive_level_check_1;

    public static final int sensitive_level_check_2;

    public static final int sensitive_level_check_3;

    public static final int shape_advide_title_prefix;

    public static final int shape_album_participant = 0x7f0803f3;

    public static final int shape_album_tab = 0x7f0803f4;

    public static final int shape_base_btn_background_8 = 0x7f0803f5;

    public static final int shape_base_btn_bg = 0x7f0803f6;

    public static final int shape_bg_corner_3_line_0_5 = 0x7f0803f7;

    public static final int shape_bg_corner_50 = 0x7f0803f8;

    /**
     * Entry 0x3fa follows 0x3f8, skipping 0x3f9.
     */
    public static final int shape_gray_bg_corner = 0x7f0803fa;

    public static final int shape_label_amount_exclusive = 0x7f0803fb;

    public static final int shape_label_amount_strict = 0x7f0803fc;

    /**
     * Entry 0x3fe follows 0x3fc, skipping 0x3fd.
     */
    public static final int shape_nodata_btn = 0x7f0803fe;

    public static final int shape_oval_cyan = 0x7f0803ff;

    public static final int shape_oval_purple = 0x7f080400;

    public static final int shape_plant_bg = 0x7f080401;

    public static final int shape_plate_goods_price = 0x7f080402;

    public static final int shape_rect_cyan = 0x7f080403;

    public static final int shape_rect_gray_corner = 0x7f080404;

    public static final int shape_rect_green_corner = 0x7f080405;

    public static final int shape_rect_green_corner_4 = 0x7f080406;

    public static final int shape_rect_image_tip = 0x7f080407;

    public static final int shape_rect_pink = 0x7f080408;

    public static final int shape_rect_pink_2_corner_4 = 0x7f080409;

    public static final int shape_rect_pink_corner = 0x7f08040a;

    public static final int shape_rect_progress_background = 0x7f08040b;

    public static final int shape_rect_purple = 0x7f08040c;

    public static final int shape_rect_white_pad_3 = 0x7f08040d;

    public static final int shape_rectangle_result_1 = 0x7f08040e;

    public static final int shape_rectangle_result_3 = 0x7f08040f;

    public static final int shape_rectangle_result_4 = 0x7f080410;

    public static final int shape_rectangle_result_5 = 0x7f080411;

    public static final int shape_rectangle_result_acne_0 = 0x7f080412;

    public static final int shape_round_bg_corner_16 = 0x7f080413;

    /**
     * Entry 0x415 follows 0x413, skipping 0x414. The next field jumps again, to 0x418.
     */
    public static final int shape_seek_bar_thumb_unpressed = 0x7f080415;

    public static final int shape_share_buttom_bg = 0x7f080418;

    public static final int shape_share_buttom_bg_night = 0x7f080419;

    public static final int shape_share_days_count_bg = 0x7f08041a;

    /**
     * This blank field and the next take 0x41b and 0x41c. The literal field after them holds
     * 0x41f, leaving 0x41d and 0x41e with no field.
     */
    public static final int shape_step_bg_gray;

    public static final int shape_step_bg_pink_left_corner;

    public static final int shape_white_background_corner = 0x7f08041f;

    public static final int shape_white_bg_corner = 0x7f080420;

    public static final int shape_white_bg_dialog = 0x7f080421;

    public static final int shape_white_r16 = 0x7f080422;

    public static final int shape_white_r24 = 0x7f080423;

    /**
     * Blank; the static block assigns 0x7f080424.
     */
    public static final int shape_white_r50;

    public static final int share_bg = 0x7f080425;

    public static final int share_download_qr_code = 0x7f080426;

    public static final int share_picture_result_bg = 0x7f080427;

    public static final int share_result_card_bg = 0x7f080428;

    /**
     * Blank, given 0x42a. The field above holds 0x428, so 0x429 is not held here.
     */
    public static final int shouqi;

    public static final int skin_advice_prompt_dialog_bg = 0x7f08042b;

    public static final int skin_album_banner_bg;

    public static final int skin_albums_item_bg = 0x7f08042d;

    /**
     * This field is a single id, 0x42e, set in the static block. It is unrelated to the 41
     * numbered scanner frames at 0x30f to 0x337, so it cannot stand in for any of them.
     */
    public static final int skin_analysis_scanner;

    /**
     * The skin_color_ fields sort as text: _end takes 0x42f, the six model fields 0x430 to 0x435,
     * and _start comes last at 0x436. The numeric order of these ids says nothing about what the
     * names suggest.
     */
    public static final int skin_color_end = 0x7f08042f;

    public static final int skin_color_model1 = 0x7f080430;

    public static final int skin_color_model2 = 0x7f080431;

    public static final int skin_color_model3 = 0x7f080432;

    public static final int skin_color_model4 = 0x7f080433;

    public static final int skin_color_model5 = 0x7f080434;

    public static final int skin_color_model6 = 0x7f080435;

    public static final int skin_color_start = 0x7f080436;

    public static final int skin_report_image_load_error = 0x7f080437;

    public static final int small_video_placeholder_cover = 0x7f080438;

    /**
     * Entry 0x440 follows 0x438, so seven indexes, 0x439 through 0x43f, belong to no field in this
     * class.
     */
    public static final int summary_ai_report_share_btn_drawable = 0x7f080440;

    public static final int summary_ai_report_tab_item_bg = 0x7f080441;

    public static final int summary_ai_report_tab_secondary_item_bg = 0x7f080442;

    public static final int summary_ai_result_tab_item_bg = 0x7f080443;

    public static final int summary_ai_share_bg_bottom = 0x7f080444;

    public static final int summary_ai_share_bg_top = 0x7f080445;

    public static final int summary_integral_item_bg = 0x7f080446;

    public static final int sunblock_detect_red_point_bg = 0x7f080447;

    /**
     * Blank with 0x449; 0x448 sits between it and 0x447 above and has no field.
     */
    public static final int suyan_red;

    public static final int svg_check_not_rect = 0x7f08044a;

    public static final int svg_checked_rect = 0x7f08044b;

    public static final int svg_exclusive_label = 0x7f08044c;

    /**
     * This blank field and the next two take 0x44d, 0x44e and 0x44f in the static block.
     */
    public static final int svg_gender_nan;

    public static final int svg_gender_neutral;

    public static final int svg_gender_nv;

    public static final int svg_ic_back_new = 0x7f080450;

    public static final int svg_img_place_holder = 0x7f080451;

    public static final int svg_loading = 0x7f080452;

    /**
     * Entry 0x458 follows 0x452, leaving the five indexes 0x453 through 0x457 unused here.
     */
    public static final int svg_no_result = 0x7f080458;

    public static final int svg_public_arrow_right_mirror = 0x7f080459;

    public static final int svg_right_grey = 0x7f08045a;

    public static final int svg_sex_normal = 0x7f08045b;

    public static final int svg_sex_selected = 0x7f08045c;

    public static final int svg_skin_browse_count = 0x7f08045d;

    public static final int svg_skin_browse_count_night = 0x7f08045e;

    public static final int svg_strict_label = 0x7f08045f;

    public static final int svg_water = 0x7f080460;

    public static final int svg_wb_share = 0x7f080461;

    public static final int test_custom_background = 0x7f080462;

    public static final int test_level_drawable = 0x7f080463;

    public static final int test_tips_cancel = 0x7f080464;

    public static final int theme_ai_explain_dialog_title_bg = 0x7f080465;

    public static final int theme_ai_plant_recommend = 0x7f080466;

    public static final int theme_ai_skin_browse_count = 0x7f080467;

    public static final int theme_common_web_icon_not_respond = 0x7f080468;

    /**
     * Blank; 0x469 from the static block, between 0x468 and 0x46a.
     */
    public static final int tip_recommend_bg_default_icon;

    public static final int toast_bg = 0x7f08046a;

    /**
     * Entry 0x46c follows 0x46a, skipping 0x46b.
     */
    public static final int tooltip_frame_dark = 0x7f08046c;

    public static final int tooltip_frame_light = 0x7f08046d;

    public static final int trans_point_bg_small = 0x7f08046e;

    public static final int transparent_background = 0x7f08046f;

    public static final int type_blood = 0x7f080470;

    public static final int type_pigment = 0x7f080471;

    public static final int type_structure = 0x7f080472;

    public static final int unlike_label_dialog_item_bg = 0x7f080473;

    public static final int upsdk_cancel_bg = 0x7f080474;

    public static final int upsdk_cancel_normal = 0x7f080475;

    public static final int upsdk_cancel_pressed_bg = 0x7f080476;

    public static final int upsdk_third_download_bg = 0x7f080477;

    public static final int wrinkle_eye_down = 0x7f080478;

    public static final int wrinkle_forehead = 0x7f080479;

    /**
     * Blank and the last field, at 0x47a, which is 1146 in decimal. It is the highest entry in
     * this class and comes from the static block.
     */
    public static final int zhankan;

    // These ids are assigned at class initialization rather than as compile-time constants
    static {
        // The 63 assignments here match the 63 blank fields one to one and follow ascending value.
        // Each assigns an independent literal, so their order does not change any result, but each
        // blank field still needs exactly one assignment.
        album_bg_default_icon = 0x7f080062;
        album_text_place_holder = 0x7f080064;
        album_video_place_holder = 0x7f080065;
        bg_history_normal = 0x7f080071;
        bg_history_select = 0x7f080072;
        bg_out_skin_score_progress_fine_line = 0x7f080074;
        bg_out_skin_score_progress_pore = 0x7f080075;
        bg_out_skin_score_progress_red = 0x7f080076;
        bg_pre_link_to_skin_test = 0x7f08007c;
        bg_skin_radar_type_score_good = 0x7f08008a;
        bg_skin_radar_type_score_medium = 0x7f08008b;
        bg_skin_radar_type_score_poor = 0x7f08008c;
        bg_skin_state_selected = 0x7f08008d;
        bg_skin_state_unselecte = 0x7f08008e;
        bg_skin_test_photo = 0x7f080090;
        bg_skin_type_selected = 0x7f080092;
        bg_skin_type_unselected = 0x7f080093;
        boy_eye_bags_level_02 = 0x7f08009c;
        circle_score_point_green = 0x7f0800ba;
        circle_score_point_red = 0x7f0800bc;
        circle_score_point_yellow = 0x7f0800bd;
        column_bg_default_icon = 0x7f0800ca;
        composite_score_img = 0x7f0800d2;
        default_icon_load = 0x7f0800d5;
        female_acne_level_02 = 0x7f080149;
        // This literal lands in a field that other classes read through this class, so a change
        // here reaches them without recompiling them. That is not true of the literal-initialized
        // fields above.
        flip_anim = 0x7f08014b;
        girl_eye_bags_level_02 = 0x7f08015c;
        ic_ai_voice = 0x7f080294;
        ic_ai_voice_mirror = 0x7f080295;
        ic_back_skin_album = 0x7f080298;
        ic_head = 0x7f0802b4;
        ic_iv_help = 0x7f0802c8;
        ic_lux_close = 0x7f0802d2;
        ic_lux_open = 0x7f0802d3;
        ic_lux_pre_skin_pop_light = 0x7f0802d4;
        ic_out_score_bg = 0x7f0802e4;
        ic_skin_report_age = 0x7f08033a;
        ic_super_privacy = 0x7f08034a;
        icon_vague = 0x7f080385;
        icon_voice_high = 0x7f080387;
        img_home_value = 0x7f08038a;
        layer_list_result_02 = 0x7f08038d;
        makeup_red = 0x7f08039d;
        male_acne_level_02 = 0x7f08039e;
        sensitive_level_1 = 0x7f0803ec;
        sensitive_level_2 = 0x7f0803ed;
        sensitive_level_3 = 0x7f0803ee;
        sensitive_level_check_1 = 0x7f0803ef;
        sensitive_level_check_2 = 0x7f0803f0;
        sensitive_level_check_3 = 0x7f0803f1;
        shape_advide_title_prefix = 0x7f0803f2;
        shape_step_bg_gray = 0x7f08041b;
        shape_step_bg_pink_left_corner = 0x7f08041c;
        shape_white_r50 = 0x7f080424;
        shouqi = 0x7f08042a;
        skin_album_banner_bg = 0x7f08042c;
        skin_analysis_scanner = 0x7f08042e;
        suyan_red = 0x7f080449;
        svg_gender_nan = 0x7f08044d;
        svg_gender_neutral = 0x7f08044e;
        svg_gender_nv = 0x7f08044f;
        tip_recommend_bg_default_icon = 0x7f080469;
        // Final assignment, 0x7f08047a. Once the block finishes, every blank field holds its
        // value, and no code can reassign any of them afterwards.
        zhankan = 0x7f08047a;
    }

    /**
     * Only static fields are exposed. With this constructor private and the class final, it can be
     * neither instantiated nor subclassed from outside.
     */
    private R$drawable() {
    }
}
