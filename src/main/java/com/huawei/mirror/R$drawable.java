/*
 * Gives each drawable resource name an int id, so code can refer to a drawable through a checked
 * Java constant instead of a string. Every one of the 1133 fields is a public static final int set
 * to a literal, so the class holds no state, has no methods and needs no call order. Ids rise by
 * exactly one from each field to the next, and the fields are sorted by name, so an id's value
 * reflects only the name's place in that sorted list. Because the values are compile-time
 * constants, the Java compiler copies them into each class that reads them, so a changed value
 * reaches only callers that are recompiled.
 */
package com.huawei.mirror;

/**
 * Being final with only static members, the class is a flat namespace and cannot be extended. Its
 * field names must all differ, and with consecutive values no two fields share an id either. That
 * uniqueness also lets any of these constants serve as a case label in a Java switch without a
 * duplicate-label error.
 */
public final class R$drawable {
    /**
     * The private constructor blocks instantiation from outside the class; an instance would carry
     * nothing, since every field is static.
     */
    private R$drawable() {
    }

    /**
     * This is the smallest id, and each later field holds this value plus its zero-based position
     * in the list. For example, abc_btn_switch_to_on_mtrl_00012 sits at position 14 and so holds
     * 2131230734 + 14 = 2131230748.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;

    /**
     * The abc_ run that starts above holds 79 ids, from 2131230734 to 2131230812. The next name,
     * acne_icon_drawable, begins with "ac", which sorts after "ab", so the run ends there.
     */
    public static final int abc_action_bar_item_background_material = 2131230735;

    public static final int abc_btn_borderless_material = 2131230736;

    public static final int abc_btn_check_material = 2131230737;

    public static final int abc_btn_check_material_anim = 2131230738;

    /**
     * The suffixes 000 and 015 differ by 15, but the ids 2131230739 and 2131230740 differ by one.
     * The step follows list position, not the digits inside the name, so no id between these two
     * stands for an intermediate suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;

    public static final int abc_btn_colored_material = 2131230741;

    public static final int abc_btn_default_mtrl_shape = 2131230742;

    public static final int abc_btn_radio_material = 2131230743;

    public static final int abc_btn_radio_material_anim = 2131230744;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;

    /**
     * The same holds here: _00001 is 2131230747 and _00012 is 2131230748, one apart, because only
     * names that appear in the list receive ids.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;

    public static final int abc_cab_background_internal_bg = 2131230749;

    public static final int abc_cab_background_top_material = 2131230750;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;

    public static final int abc_control_background_material = 2131230752;

    public static final int abc_dialog_material_background = 2131230753;

    public static final int abc_edit_text_material = 2131230754;

    public static final int abc_ic_ab_back_material = 2131230755;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;

    public static final int abc_ic_clear_material = 2131230757;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;

    public static final int abc_ic_go_search_api_material = 2131230759;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;

    public static final int abc_ic_menu_overflow_material = 2131230762;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;

    public static final int abc_ic_search_api_material = 2131230766;

    public static final int abc_ic_voice_search_api_material = 2131230767;

    /**
     * The _dark variant sorts before _light because 'd' comes before 'l', giving 2131230768 and
     * 2131230769. Each variant is a separate id, not one id that resolves to different files.
     */
    public static final int abc_item_background_holo_dark = 2131230768;

    public static final int abc_item_background_holo_light = 2131230769;

    public static final int abc_list_divider_material = 2131230770;

    public static final int abc_list_divider_mtrl_alpha = 2131230771;

    public static final int abc_list_focused_holo = 2131230772;

    public static final int abc_list_longpressed_holo = 2131230773;

    public static final int abc_list_pressed_holo_dark = 2131230774;

    public static final int abc_list_pressed_holo_light = 2131230775;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

    public static final int abc_list_selector_background_transition_holo_light = 2131230777;

    public static final int abc_list_selector_disabled_holo_dark = 2131230778;

    public static final int abc_list_selector_disabled_holo_light = 2131230779;

    public static final int abc_list_selector_holo_dark = 2131230780;

    public static final int abc_list_selector_holo_light = 2131230781;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

    public static final int abc_popup_background_mtrl_mult = 2131230783;

    public static final int abc_ratingbar_indicator_material = 2131230784;

    public static final int abc_ratingbar_material = 2131230785;

    public static final int abc_ratingbar_small_material = 2131230786;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;

    public static final int abc_seekbar_thumb_material = 2131230792;

    public static final int abc_seekbar_tick_mark_material = 2131230793;

    public static final int abc_seekbar_track_material = 2131230794;

    public static final int abc_spinner_mtrl_am_alpha = 2131230795;

    public static final int abc_spinner_textfield_background_material = 2131230796;

    public static final int abc_star_black_48dp = 2131230797;

    public static final int abc_star_half_black_48dp = 2131230798;

    public static final int abc_switch_thumb_material = 2131230799;

    public static final int abc_switch_track_mtrl_alpha = 2131230800;

    public static final int abc_tab_indicator_material = 2131230801;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230802;

    public static final int abc_text_cursor_material = 2131230803;

    public static final int abc_text_select_handle_left_mtrl = 2131230804;

    public static final int abc_text_select_handle_middle_mtrl = 2131230805;

    public static final int abc_text_select_handle_right_mtrl = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * abc_vector_test, at 2131230812, is the last name in the abc_ run.
     */
    public static final int abc_vector_test = 2131230812;

    /**
     * The three acne_ ids run from 2131230813 to 2131230815. The "ai_" names come next because 'i'
     * follows 'c' at the second letter.
     */
    public static final int acne_icon_drawable = 2131230813;

    public static final int acne_num = 2131230814;

    public static final int acne_print_icon_drawable = 2131230815;

    public static final int ai_card_bg = 2131230816;

    public static final int ai_skin_no_data_circle = 2131230817;

    public static final int album_bg_default_icon = 2131230818;

    public static final int album_item_btn_bg = 2131230819;

    public static final int album_text_place_holder = 2131230820;

    public static final int album_video_place_holder = 2131230821;

    /**
     * The hide and show names differ at their fifth character, so avd_hide_password (2131230822)
     * sorts ahead of avd_show_password (2131230823).
     */
    public static final int avd_hide_password = 2131230822;

    public static final int avd_show_password = 2131230823;

    /**
     * The bg_ run spans 51 ids, from 2131230824 to bg_unselect_tab at 2131230874. A name that only
     * extends another sorts directly after it, as bg_skin (2131230856) is followed by
     * bg_skin_personal_info_year (2131230857).
     */
    public static final int bg_back_skin_type_selected = 2131230824;

    public static final int bg_basic_service_bg = 2131230825;

    public static final int bg_bottom_makeup = 2131230826;

    public static final int bg_bottom_report = 2131230827;

    public static final int bg_btn_cancel = 2131230828;

    public static final int bg_btn_confirm = 2131230829;

    public static final int bg_circle_save_picture = 2131230830;

    public static final int bg_close_discover_ensure_btn = 2131230831;

    public static final int bg_history_makeup = 2131230832;

    public static final int bg_history_normal = 2131230833;

    public static final int bg_history_select = 2131230834;

    public static final int bg_look_skin_report = 2131230835;

    public static final int bg_out_skin_score_progress_fine_line = 2131230836;

    public static final int bg_out_skin_score_progress_pore = 2131230837;

    public static final int bg_out_skin_score_progress_red = 2131230838;

    public static final int bg_panda_eye_pigmented = 2131230839;

    public static final int bg_panda_eye_structural = 2131230840;

    public static final int bg_panda_eye_vascular = 2131230841;

    public static final int bg_plant_recommend_day = 2131230842;

    public static final int bg_plant_recommend_night = 2131230843;

    public static final int bg_pre_link_to_skin_test = 2131230844;

    public static final int bg_pre_skin_prompt_toast = 2131230845;

    public static final int bg_pre_skin_report_tab_info = 2131230846;

    public static final int bg_pre_skin_to_back_test = 2131230847;

    public static final int bg_radio = 2131230848;

    public static final int bg_radio_check = 2131230849;

    public static final int bg_radio_uncheck = 2131230850;

    public static final int bg_red_point = 2131230851;

    public static final int bg_save_picture = 2131230852;

    public static final int bg_select_tab = 2131230853;

    public static final int bg_share_bottom = 2131230854;

    public static final int bg_share_top_night = 2131230855;

    public static final int bg_skin = 2131230856;

    public static final int bg_skin_personal_info_year = 2131230857;

    public static final int bg_skin_radar_type_score_good = 2131230858;

    public static final int bg_skin_radar_type_score_medium = 2131230859;

    public static final int bg_skin_radar_type_score_poor = 2131230860;

    /**
     * The selected and unselected state names are next to each other here, 2131230861 and
     * 2131230862, only because their shared prefix keeps them together.
     */
    public static final int bg_skin_state_selected = 2131230861;

    public static final int bg_skin_state_unselecte = 2131230862;

    public static final int bg_skin_test_other_prompt = 2131230863;

    public static final int bg_skin_test_photo = 2131230864;

    public static final int bg_skin_tip_recommend_left_top_tag = 2131230865;

    public static final int bg_skin_type_selected = 2131230866;

    public static final int bg_skin_type_unselected = 2131230867;

    public static final int bg_small_video_bottom = 2131230868;

    public static final int bg_sun_error_guide = 2131230869;

    public static final int bg_sunblock_know_btn = 2131230870;

    public static final int bg_sunscreen_nodes_index = 2131230871;

    public static final int bg_tab_item_select = 2131230872;

    public static final int bg_toast_custom = 2131230873;

    public static final int bg_unselect_tab = 2131230874;

    /**
     * bottom_history_selected takes 2131230875, one past the last bg_ id, because "bo" sorts after
     * "bg".
     */
    public static final int bottom_history_selected = 2131230875;

    /**
     * Names that differ only in their first word end up far apart. boy_eye_bags_level_02 is
     * 2131230876, while girl_eye_bags_level_02 is 2131231068, so no fixed offset links them.
     */
    public static final int boy_eye_bags_level_02 = 2131230876;

    /**
     * A name that is a prefix of others sorts first, so btn, at 2131230877, comes before
     * btn_bg_confirm at 2131230878.
     */
    public static final int btn = 2131230877;

    public static final int btn_bg_confirm = 2131230878;

    /**
     * This entry shows the underscore sorting before lowercase letters. After the shared
     * "btn_check", btn_check_emui has '_' where btn_checkbox_checked_mtrl has 'b', so 2131230879
     * comes before 2131230881.
     */
    public static final int btn_check_emui = 2131230879;

    public static final int btn_check_emui_def = 2131230880;

    public static final int btn_checkbox_checked_mtrl = 2131230881;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230882;

    public static final int btn_checkbox_unchecked_mtrl = 2131230883;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230884;

    public static final int btn_normal = 2131230885;

    public static final int btn_pressed = 2131230886;

    public static final int btn_radio_off_mtrl = 2131230887;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230888;

    public static final int btn_radio_on_mtrl = 2131230889;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230890;

    public static final int camera_back = 2131230891;

    public static final int certification_img = 2131230892;

    /**
     * The checkbox_ run holds ten ids, from 2131230893 to checkbox_unchecked at 2131230902. The
     * words checked, off, on and unchecked fall in alphabetical order, so matching on and off
     * states are not neighbours.
     */
    public static final int checkbox_checked = 2131230893;

    public static final int checkbox_off = 2131230894;

    public static final int checkbox_off_def = 2131230895;

    public static final int checkbox_off_disable = 2131230896;

    public static final int checkbox_off_disable_def = 2131230897;

    public static final int checkbox_on = 2131230898;

    public static final int checkbox_on_def = 2131230899;

    public static final int checkbox_on_disable = 2131230900;

    public static final int checkbox_on_disable_def = 2131230901;

    public static final int checkbox_unchecked = 2131230902;

    public static final int circle_enlarge = 2131230903;

    public static final int circle_point_bg = 2131230904;

    public static final int circle_point_bg_selected = 2131230905;

    /**
     * The four circle_score_point_ ids run from 2131230906 to 2131230909 in the order their last
     * word sorts.
     */
    public static final int circle_score_point_green = 2131230906;

    public static final int circle_score_point_nomal = 2131230907;

    public static final int circle_score_point_red = 2131230908;

    public static final int circle_score_point_yellow = 2131230909;

    public static final int circle_take_radio_recording = 2131230910;

    public static final int circle_white = 2131230911;

    public static final int clean_img = 2131230912;

    /**
     * The suffixes here are single digits, so alphabetical and numeric order agree. color_selectN
     * holds 2131230912 + N, for example color_select8 = 2131230920.
     */
    public static final int color_select1 = 2131230913;

    public static final int color_select2 = 2131230914;

    public static final int color_select3 = 2131230915;

    public static final int color_select4 = 2131230916;

    public static final int color_select5 = 2131230917;

    public static final int color_select6 = 2131230918;

    public static final int color_select7 = 2131230919;

    public static final int color_select8 = 2131230920;

    public static final int color_spots_text_bg = 2131230921;

    public static final int column_bg_default_icon = 2131230922;

    public static final int common_4_corner_press_bg = 2131230923;

    public static final int common_custom_dialog_bg = 2131230924;

    public static final int common_toggle_4_corner_normal_bg = 2131230925;

    public static final int common_toggle_4_corner_press_bg = 2131230926;

    public static final int common_toggle_4_corner_selector = 2131230927;

    public static final int complaint_window_bg = 2131230928;

    public static final int complaint_window_bg_night = 2131230929;

    public static final int composite_score_img = 2131230930;

    public static final int course_tips_left_oval_mark = 2131230931;

    public static final int course_tips_left_rect_mark = 2131230932;

    public static final int default_icon_load = 2131230933;

    /**
     * The design_ run holds five ids, from 2131230934 to 2131230938.
     */
    public static final int design_fab_background = 2131230934;

    public static final int design_ic_visibility = 2131230935;

    public static final int design_ic_visibility_off = 2131230936;

    public static final int design_password_eye = 2131230937;

    public static final int design_snackbar_background = 2131230938;

    public static final int dialog_loading = 2131230939;

    public static final int dialog_loading_bg = 2131230940;

    public static final int dialog_title_bg = 2131230941;

    public static final int dialog_title_bg_night = 2131230942;

    /**
     * The eight emui_horizontal_ divider ids, 2131230943 to 2131230950, each have a _dark partner.
     * The partner always directly follows its base name because the base is its prefix, as
     * bolded_divider 2131230943 and bolded_divider_dark 2131230944 show.
     */
    public static final int emui_horizontal_bolded_divider = 2131230943;

    public static final int emui_horizontal_bolded_divider_dark = 2131230944;

    public static final int emui_horizontal_bolded_divider_no_padding = 2131230945;

    public static final int emui_horizontal_bolded_divider_no_padding_dark = 2131230946;

    public static final int emui_horizontal_divider = 2131230947;

    public static final int emui_horizontal_divider_dark = 2131230948;

    public static final int emui_horizontal_divider_nopadding = 2131230949;

    public static final int emui_horizontal_divider_nopadding_dark = 2131230950;

    /**
     * The three face_collect_ ids run from 2131230951 to 2131230953.
     */
    public static final int face_collect_agree_button_bg = 2131230951;

    public static final int face_collect_checkbox_checked = 2131230952;

    public static final int face_collect_checkbox_unchecked = 2131230953;

    /**
     * The faq_ run holds 35 ids, from 2131230954 to faq_sdk_thanks_feedback at 2131230988.
     */
    public static final int faq_base_sdk_photo_back = 2131230954;

    public static final int faq_base_sdk_photo_ok = 2131230955;

    public static final int faq_ic_smile_gray = 2131230956;

    public static final int faq_sdk_arrow_right = 2131230957;

    public static final int faq_sdk_bg_searchinput = 2131230958;

    public static final int faq_sdk_default_actionbar_ic_cancel_blue = 2131230959;

    public static final int faq_sdk_default_actionbar_ic_cancel_blue_press = 2131230960;

    public static final int faq_sdk_dialog_bg_shape = 2131230961;

    public static final int faq_sdk_feedback_smarthelper_btn_default_normal = 2131230962;

    public static final int faq_sdk_ic_close = 2131230963;

    public static final int faq_sdk_ic_friend = 2131230964;

    public static final int faq_sdk_ic_icon_deploy_disable = 2131230965;

    public static final int faq_sdk_ic_icon_initialize_disable = 2131230966;

    public static final int faq_sdk_ic_more = 2131230967;

    public static final int faq_sdk_ic_no_pic_disable = 2131230968;

    public static final int faq_sdk_ic_no_pic_disable_small = 2131230969;

    public static final int faq_sdk_ic_no_search_result = 2131230970;

    public static final int faq_sdk_ic_no_wifi_disable = 2131230971;

    public static final int faq_sdk_ic_search_gray = 2131230972;

    public static final int faq_sdk_ic_sina = 2131230973;

    public static final int faq_sdk_ic_wechat = 2131230974;

    public static final int faq_sdk_icon_hot_q = 2131230975;

    public static final int faq_sdk_icon_type_q = 2131230976;

    public static final int faq_sdk_list_divider_color_drawable = 2131230977;

    public static final int faq_sdk_list_item_selector = 2131230978;

    public static final int faq_sdk_menu_click_selector = 2131230979;

    public static final int faq_sdk_menu_click_shape = 2131230980;

    public static final int faq_sdk_menu_item_background_shape = 2131230981;

    public static final int faq_sdk_menu_item_click_selector = 2131230982;

    public static final int faq_sdk_menu_item_click_shape = 2131230983;

    public static final int faq_sdk_no_data_disable = 2131230984;

    public static final int faq_sdk_rectangle_bg = 2131230985;

    public static final int faq_sdk_share = 2131230986;

    public static final int faq_sdk_share_menu_btn = 2131230987;

    public static final int faq_sdk_thanks_feedback = 2131230988;

    /**
     * The feedback_ run holds 60 ids, from 2131230989 to feedback_sr_number_bg at 2131231048.
     * Group edges fall at whatever value the count reaches; no digit of an id marks its group.
     */
    public static final int feedback_common_toggle_4_corner_normal_bg = 2131230989;

    public static final int feedback_common_toggle_4_corner_press_bg = 2131230990;

    public static final int feedback_common_toggle_4_corner_selector = 2131230991;

    public static final int feedback_ic_smile_gray = 2131230992;

    public static final int feedback_icon_feedback_history = 2131230993;

    public static final int feedback_icon_notice = 2131230994;

    public static final int feedback_icon_pic = 2131230995;

    public static final int feedback_icon_picture_disable = 2131230996;

    public static final int feedback_icon_picture_disable_small = 2131230997;

    public static final int feedback_icon_video = 2131230998;

    /**
     * Crossing from 2131230999 to the next id, 2131231000, is an ordinary step of one, with no
     * link to the names.
     */
    public static final int feedback_sdk_anim_progress = 2131230999;

    public static final int feedback_sdk_bg_question_from = 2131231000;

    public static final int feedback_sdk_bg_question_to = 2131231001;

    public static final int feedback_sdk_checkbox_selector = 2131231002;

    public static final int feedback_sdk_cs_arrow_right = 2131231003;

    public static final int feedback_sdk_dialog_bg_shape = 2131231004;

    public static final int feedback_sdk_ic_back_public = 2131231005;

    public static final int feedback_sdk_ic_cancel = 2131231006;

    public static final int feedback_sdk_ic_check_white_24dp = 2131231007;

    public static final int feedback_sdk_ic_close_white_24dp = 2131231008;

    /**
     * The four comment ids run from 2131231009 to 2131231012. useful comes before useful_gray
     * because it is the prefix, and useful_gray comes before useless because 'f' sorts before 'l'.
     */
    public static final int feedback_sdk_ic_comment_useful = 2131231009;

    public static final int feedback_sdk_ic_comment_useful_gray = 2131231010;

    public static final int feedback_sdk_ic_comment_useless = 2131231011;

    public static final int feedback_sdk_ic_comment_useless_gray = 2131231012;

    public static final int feedback_sdk_ic_delete = 2131231013;

    public static final int feedback_sdk_ic_editor = 2131231014;

    public static final int feedback_sdk_ic_gif = 2131231015;

    public static final int feedback_sdk_ic_no_pic_disable = 2131231016;

    public static final int feedback_sdk_ic_no_search_result = 2131231017;

    public static final int feedback_sdk_ic_no_wifi_disable = 2131231018;

    public static final int feedback_sdk_ic_progress = 2131231019;

    /**
     * The four radio icons, 2131231020 to 2131231023, are ordered checked, normal, selected,
     * unchecked. As a result, checked and unchecked are three apart rather than adjacent.
     */
    public static final int feedback_sdk_ic_radio_checked = 2131231020;

    public static final int feedback_sdk_ic_radio_normal = 2131231021;

    public static final int feedback_sdk_ic_radio_selected = 2131231022;

    public static final int feedback_sdk_ic_radio_unchecked = 2131231023;

    public static final int feedback_sdk_ic_shadow_bg = 2131231024;

    public static final int feedback_sdk_icon_add_feedback = 2131231025;

    public static final int feedback_sdk_icon_delete_or_back = 2131231026;

    public static final int feedback_sdk_icon_label_star = 2131231027;

    public static final int feedback_sdk_icon_sure_button = 2131231028;

    public static final int feedback_sdk_icon_sure_disable = 2131231029;

    public static final int feedback_sdk_icon_sure_enable = 2131231030;

    public static final int feedback_sdk_icon_video_play = 2131231031;

    public static final int feedback_sdk_list_dialog_cancel_bg = 2131231032;

    public static final int feedback_sdk_list_dialog_cancel_selector = 2131231033;

    public static final int feedback_sdk_list_divider_color_drawable = 2131231034;

    public static final int feedback_sdk_me_head_icon_def = 2131231035;

    public static final int feedback_sdk_media_bg = 2131231036;

    public static final int feedback_sdk_menu_click_selector = 2131231037;

    public static final int feedback_sdk_menu_click_shape = 2131231038;

    public static final int feedback_sdk_permission_dialog_bg_shape = 2131231039;

    public static final int feedback_sdk_permission_warning = 2131231040;

    public static final int feedback_sdk_problem_history = 2131231041;

    public static final int feedback_sdk_problem_max_num_rectangle_bg = 2131231042;

    public static final int feedback_sdk_problem_photo_rectangle = 2131231043;

    public static final int feedback_sdk_problem_rectangle_bg = 2131231044;

    public static final int feedback_sdk_problem_suggest_bg = 2131231045;

    public static final int feedback_sdk_question_list_tip = 2131231046;

    public static final int feedback_sdk_serviceavatar = 2131231047;

    public static final int feedback_sr_number_bg = 2131231048;

    /**
     * female_acne_level_02 (2131231049) and male_acne_level_02 (2131231646) are 597 apart, because
     * sorting is by the whole name from its first letter.
     */
    public static final int female_acne_level_02 = 2131231049;

    public static final int fine_line_score_abnormal = 2131231050;

    public static final int flip_anim = 2131231051;

    /**
     * The front_ run holds 15 ids, from 2131231052 to 2131231066. front_bg_16px_warn leads because
     * 'g' sorts before 't', and 16dp names precede 16px names because 'd' sorts before 'p'.
     */
    public static final int front_bg_16px_warn = 2131231052;

    public static final int front_bt_12px = 2131231053;

    public static final int front_bt_12px_gray = 2131231054;

    public static final int front_bt_12px_light = 2131231055;

    public static final int front_bt_12px_light_night_model = 2131231056;

    public static final int front_bt_12px_night_model = 2131231057;

    public static final int front_bt_13px_white = 2131231058;

    public static final int front_bt_16dp = 2131231059;

    public static final int front_bt_16dp_blue = 2131231060;

    public static final int front_bt_16dp_dark_light = 2131231061;

    public static final int front_bt_16dp_night_model = 2131231062;

    public static final int front_bt_16px_white = 2131231063;

    public static final int front_bt_16px_white_night_model = 2131231064;

    public static final int front_bt_20px = 2131231065;

    public static final int front_bt_20px_dark_gray = 2131231066;

    public static final int full_service_bg = 2131231067;

    public static final int girl_eye_bags_level_02 = 2131231068;

    public static final int girl_head_pic = 2131231069;

    public static final int gradient_white = 2131231070;

    public static final int guide_confirm_round_bg = 2131231071;

    /**
     * The three guide_sun_error_ ids are 2131231072, 2131231073 and 2131231074, matching their
     * suffixes 1 to 3 in order.
     */
    public static final int guide_sun_error_1 = 2131231072;

    public static final int guide_sun_error_2 = 2131231073;

    public static final int guide_sun_error_3 = 2131231074;

    public static final int hw_himovie_logo = 2131231075;

    /**
     * The hwbutton_ run holds 80 ids, from 2131231076 to 2131231155. The 20 borderless ids that
     * open it run through 2131231095.
     */
    public static final int hwbutton_borderless = 2131231076;

    public static final int hwbutton_borderless_dark_focused = 2131231077;

    public static final int hwbutton_borderless_dark_hovered_or_pressed = 2131231078;

    public static final int hwbutton_borderless_dark_pressed = 2131231079;

    public static final int hwbutton_borderless_focused = 2131231080;

    public static final int hwbutton_borderless_hovered_or_pressed = 2131231081;

    public static final int hwbutton_borderless_pressed = 2131231082;

    public static final int hwbutton_borderless_small = 2131231083;

    public static final int hwbutton_borderless_small_dark_focused = 2131231084;

    public static final int hwbutton_borderless_small_dark_hovered_or_pressed = 2131231085;

    public static final int hwbutton_borderless_small_dark_pressed = 2131231086;

    public static final int hwbutton_borderless_small_focused = 2131231087;

    public static final int hwbutton_borderless_small_hovered_or_pressed = 2131231088;

    public static final int hwbutton_borderless_small_pressed = 2131231089;

    public static final int hwbutton_borderless_small_translucent_focused = 2131231090;

    public static final int hwbutton_borderless_small_translucent_hovered_or_pressed = 2131231091;

    public static final int hwbutton_borderless_small_translucent_pressed = 2131231092;

    public static final int hwbutton_borderless_translucent_focused = 2131231093;

    public static final int hwbutton_borderless_translucent_hovered_or_pressed = 2131231094;

    public static final int hwbutton_borderless_translucent_pressed = 2131231095;

    /**
     * Each of the four families hwbutton_default_emui, default_small_emui, emphasize_emui and
     * emphasize_small_emui has 12 ids in the same relative order. In each family _dark is the base
     * plus 1 and _translucent is the base plus 11, for example 2131231096 + 11 = 2131231107 here.
     */
    public static final int hwbutton_default_emui = 2131231096;

    public static final int hwbutton_default_emui_dark = 2131231097;

    public static final int hwbutton_default_emui_disable_drawable = 2131231098;

    public static final int hwbutton_default_emui_disable_drawable_dark = 2131231099;

    public static final int hwbutton_default_emui_disable_drawable_translucent = 2131231100;

    public static final int hwbutton_default_emui_drawable = 2131231101;

    public static final int hwbutton_default_emui_drawable_dark = 2131231102;

    public static final int hwbutton_default_emui_drawable_translucent = 2131231103;

    public static final int hwbutton_default_emui_pressed_layer = 2131231104;

    public static final int hwbutton_default_emui_pressed_layer_dark = 2131231105;

    public static final int hwbutton_default_emui_pressed_layer_translucent = 2131231106;

    public static final int hwbutton_default_emui_translucent = 2131231107;

    public static final int hwbutton_default_small_emui = 2131231108;

    public static final int hwbutton_default_small_emui_dark = 2131231109;

    public static final int hwbutton_default_small_emui_disable_drawable = 2131231110;

    public static final int hwbutton_default_small_emui_disable_drawable_dark = 2131231111;

    public static final int hwbutton_default_small_emui_disable_drawable_translucent = 2131231112;

    public static final int hwbutton_default_small_emui_drawable = 2131231113;

    public static final int hwbutton_default_small_emui_drawable_dark = 2131231114;

    public static final int hwbutton_default_small_emui_drawable_translucent = 2131231115;

    public static final int hwbutton_default_small_emui_pressed_layer = 2131231116;

    public static final int hwbutton_default_small_emui_pressed_layer_dark = 2131231117;

    public static final int hwbutton_default_small_emui_pressed_layer_translucent = 2131231118;

    public static final int hwbutton_default_small_emui_translucent = 2131231119;

    /**
     * The emphasize_emui family starts 24 ids after default_emui, at 2131231120, because the 12-id
     * default_small family sits between them.
     */
    public static final int hwbutton_emphasize_emui = 2131231120;

    public static final int hwbutton_emphasize_emui_dark = 2131231121;

    public static final int hwbutton_emphasize_emui_disable_drawable = 2131231122;

    public static final int hwbutton_emphasize_emui_disable_drawable_dark = 2131231123;

    public static final int hwbutton_emphasize_emui_disable_drawable_translucent = 2131231124;

    public static final int hwbutton_emphasize_emui_drawable = 2131231125;

    public static final int hwbutton_emphasize_emui_drawable_dark = 2131231126;

    public static final int hwbutton_emphasize_emui_drawable_translucent = 2131231127;

    public static final int hwbutton_emphasize_emui_pressed_layer = 2131231128;

    public static final int hwbutton_emphasize_emui_pressed_layer_dark = 2131231129;

    public static final int hwbutton_emphasize_emui_pressed_layer_translucent = 2131231130;

    public static final int hwbutton_emphasize_emui_translucent = 2131231131;

    /**
     * With the 12-id layout, emphasize_small_emui_translucent is 2131231132 + 11 = 2131231143.
     */
    public static final int hwbutton_emphasize_small_emui = 2131231132;

    public static final int hwbutton_emphasize_small_emui_dark = 2131231133;

    public static final int hwbutton_emphasize_small_emui_disable_drawable = 2131231134;

    public static final int hwbutton_emphasize_small_emui_disable_drawable_dark = 2131231135;

    public static final int hwbutton_emphasize_small_emui_disable_drawable_translucent = 2131231136;

    public static final int hwbutton_emphasize_small_emui_drawable = 2131231137;

    public static final int hwbutton_emphasize_small_emui_drawable_dark = 2131231138;

    public static final int hwbutton_emphasize_small_emui_drawable_translucent = 2131231139;

    public static final int hwbutton_emphasize_small_emui_pressed_layer = 2131231140;

    public static final int hwbutton_emphasize_small_emui_pressed_layer_dark = 2131231141;

    public static final int hwbutton_emphasize_small_emui_pressed_layer_translucent = 2131231142;

    public static final int hwbutton_emphasize_small_emui_translucent = 2131231143;

    public static final int hwbutton_focused_outer_stroke = 2131231144;

    public static final int hwbutton_focused_outer_stroke_dark = 2131231145;

    public static final int hwbutton_focused_outer_stroke_dark_small = 2131231146;

    public static final int hwbutton_focused_outer_stroke_small = 2131231147;

    public static final int hwbutton_focused_outer_stroke_translucent = 2131231148;

    public static final int hwbutton_focused_outer_stroke_translucent_small = 2131231149;

    public static final int hwbutton_selector_borderless_emui = 2131231150;

    public static final int hwbutton_selector_borderless_emui_dark = 2131231151;

    public static final int hwbutton_selector_borderless_emui_small = 2131231152;

    public static final int hwbutton_selector_borderless_emui_small_dark = 2131231153;

    public static final int hwbutton_selector_borderless_emui_small_translucent = 2131231154;

    public static final int hwbutton_selector_borderless_emui_translucent = 2131231155;

    /**
     * The hwcheckbox_ run holds 180 ids, from 2131231156 to 2131231335. In the focused_bg block,
     * sizes sort large, normal, small, each with base, _dark and _translucent, so an entry's id is
     * 2131231156 + 3 × size + variant. For example, normal_translucent is 2131231156 + 3 + 2 =
     * 2131231161.
     */
    public static final int hwcheckbox_focused_bg_large = 2131231156;

    public static final int hwcheckbox_focused_bg_large_dark = 2131231157;

    public static final int hwcheckbox_focused_bg_large_translucent = 2131231158;

    public static final int hwcheckbox_focused_bg_normal = 2131231159;

    public static final int hwcheckbox_focused_bg_normal_dark = 2131231160;

    public static final int hwcheckbox_focused_bg_normal_translucent = 2131231161;

    public static final int hwcheckbox_focused_bg_small = 2131231162;

    public static final int hwcheckbox_focused_bg_small_dark = 2131231163;

    public static final int hwcheckbox_focused_bg_small_translucent = 2131231164;

    /**
     * The hovered_bg block uses the same three-by-three layout, starting at 2131231165.
     */
    public static final int hwcheckbox_hovered_bg_large = 2131231165;

    public static final int hwcheckbox_hovered_bg_large_dark = 2131231166;

    public static final int hwcheckbox_hovered_bg_large_translucent = 2131231167;

    public static final int hwcheckbox_hovered_bg_normal = 2131231168;

    public static final int hwcheckbox_hovered_bg_normal_dark = 2131231169;

    public static final int hwcheckbox_hovered_bg_normal_translucent = 2131231170;

    public static final int hwcheckbox_hovered_bg_small = 2131231171;

    public static final int hwcheckbox_hovered_bg_small_dark = 2131231172;

    public static final int hwcheckbox_hovered_bg_small_translucent = 2131231173;

    /**
     * A digit sorts before the underscore, so every off2on_ name, from 2131231174, comes before
     * any off_ name.
     */
    public static final int hwcheckbox_off2on_large = 2131231174;

    public static final int hwcheckbox_off2on_large_dark = 2131231175;

    public static final int hwcheckbox_off2on_large_translucent = 2131231176;

    public static final int hwcheckbox_off2on_normal = 2131231177;

    public static final int hwcheckbox_off2on_normal_dark = 2131231178;

    public static final int hwcheckbox_off2on_normal_translucent = 2131231179;

    public static final int hwcheckbox_off2on_small = 2131231180;

    public static final int hwcheckbox_off2on_small_dark = 2131231181;

    public static final int hwcheckbox_off2on_small_translucent = 2131231182;

    /**
     * Here the word dark comes before the size, unlike in off2on_large_dark, so the three-per-size
     * layout used above does not hold. The off_ names run from 2131231183 to 2131231227, 45 ids.
     */
    public static final int hwcheckbox_off_dark_large = 2131231183;

    public static final int hwcheckbox_off_dark_normal = 2131231184;

    public static final int hwcheckbox_off_dark_small = 2131231185;

    public static final int hwcheckbox_off_disable_dark_large = 2131231186;

    public static final int hwcheckbox_off_disable_dark_normal = 2131231187;

    public static final int hwcheckbox_off_disable_dark_small = 2131231188;

    /**
     * Within off_disable_, sizes pair only with _translucent, giving two ids per size, 2131231189
     * to 2131231194, not three.
     */
    public static final int hwcheckbox_off_disable_large = 2131231189;

    public static final int hwcheckbox_off_disable_large_translucent = 2131231190;

    public static final int hwcheckbox_off_disable_normal = 2131231191;

    public static final int hwcheckbox_off_disable_normal_translucent = 2131231192;

    public static final int hwcheckbox_off_disable_small = 2131231193;

    public static final int hwcheckbox_off_disable_small_translucent = 2131231194;

    /**
     * disabled_focused comes after every disable_ name, because at the character after "disable"
     * the '_' of disable_ sorts before the 'd' of disabled.
     */
    public static final int hwcheckbox_off_disabled_focused_large = 2131231195;

    public static final int hwcheckbox_off_disabled_focused_large_dark = 2131231196;

    public static final int hwcheckbox_off_disabled_focused_large_translucent = 2131231197;

    public static final int hwcheckbox_off_disabled_focused_normal = 2131231198;

    public static final int hwcheckbox_off_disabled_focused_normal_dark = 2131231199;

    public static final int hwcheckbox_off_disabled_focused_normal_translucent = 2131231200;

    public static final int hwcheckbox_off_disabled_focused_small = 2131231201;

    public static final int hwcheckbox_off_disabled_focused_small_dark = 2131231202;

    public static final int hwcheckbox_off_disabled_focused_small_translucent = 2131231203;

    public static final int hwcheckbox_off_focused_large = 2131231204;

    public static final int hwcheckbox_off_focused_large_dark = 2131231205;

    public static final int hwcheckbox_off_focused_large_translucent = 2131231206;

    public static final int hwcheckbox_off_focused_normal = 2131231207;

    public static final int hwcheckbox_off_focused_normal_dark = 2131231208;

    public static final int hwcheckbox_off_focused_normal_translucent = 2131231209;

    public static final int hwcheckbox_off_focused_small = 2131231210;

    public static final int hwcheckbox_off_focused_small_dark = 2131231211;

    public static final int hwcheckbox_off_focused_small_translucent = 2131231212;

    public static final int hwcheckbox_off_hover_large = 2131231213;

    public static final int hwcheckbox_off_hover_large_dark = 2131231214;

    public static final int hwcheckbox_off_hover_large_translucent = 2131231215;

    public static final int hwcheckbox_off_hover_normal = 2131231216;

    public static final int hwcheckbox_off_hover_normal_dark = 2131231217;

    public static final int hwcheckbox_off_hover_normal_translucent = 2131231218;

    public static final int hwcheckbox_off_hover_small = 2131231219;

    public static final int hwcheckbox_off_hover_small_dark = 2131231220;

    public static final int hwcheckbox_off_hover_small_translucent = 2131231221;

    public static final int hwcheckbox_off_large = 2131231222;

    public static final int hwcheckbox_off_large_translucent = 2131231223;

    public static final int hwcheckbox_off_normal = 2131231224;

    public static final int hwcheckbox_off_normal_translucent = 2131231225;

    public static final int hwcheckbox_off_small = 2131231226;

    public static final int hwcheckbox_off_small_translucent = 2131231227;

    /**
     * The nine on2off_ ids, 2131231228 to 2131231236, sit between the off_ and on_ runs, again
     * because '2' sorts before '_'.
     */
    public static final int hwcheckbox_on2off_large = 2131231228;

    public static final int hwcheckbox_on2off_large_dark = 2131231229;

    public static final int hwcheckbox_on2off_large_translucent = 2131231230;

    public static final int hwcheckbox_on2off_normal = 2131231231;

    public static final int hwcheckbox_on2off_normal_dark = 2131231232;

    public static final int hwcheckbox_on2off_normal_translucent = 2131231233;

    public static final int hwcheckbox_on2off_small = 2131231234;

    public static final int hwcheckbox_on2off_small_dark = 2131231235;

    public static final int hwcheckbox_on2off_small_translucent = 2131231236;

    /**
     * The on_ run uses the same 45 suffixes as the off_ run, with the nine on2off_ ids between
     * them, so for each shared suffix the on_ id is the off_ id plus 54. For example,
     * on_dark_large is 2131231183 + 54 = 2131231237.
     */
    public static final int hwcheckbox_on_dark_large = 2131231237;

    public static final int hwcheckbox_on_dark_normal = 2131231238;

    public static final int hwcheckbox_on_dark_small = 2131231239;

    public static final int hwcheckbox_on_disable_dark_large = 2131231240;

    public static final int hwcheckbox_on_disable_dark_normal = 2131231241;

    public static final int hwcheckbox_on_disable_dark_small = 2131231242;

    public static final int hwcheckbox_on_disable_large = 2131231243;

    public static final int hwcheckbox_on_disable_large_translucent = 2131231244;

    public static final int hwcheckbox_on_disable_normal = 2131231245;

    public static final int hwcheckbox_on_disable_normal_translucent = 2131231246;

    public static final int hwcheckbox_on_disable_small = 2131231247;

    public static final int hwcheckbox_on_disable_small_translucent = 2131231248;

    public static final int hwcheckbox_on_disabled_focused_large = 2131231249;

    public static final int hwcheckbox_on_disabled_focused_large_dark = 2131231250;

    public static final int hwcheckbox_on_disabled_focused_large_translucent = 2131231251;

    public static final int hwcheckbox_on_disabled_focused_normal = 2131231252;

    public static final int hwcheckbox_on_disabled_focused_normal_dark = 2131231253;

    public static final int hwcheckbox_on_disabled_focused_normal_translucent = 2131231254;

    public static final int hwcheckbox_on_disabled_focused_small = 2131231255;

    public static final int hwcheckbox_on_disabled_focused_small_dark = 2131231256;

    public static final int hwcheckbox_on_disabled_focused_small_translucent = 2131231257;

    public static final int hwcheckbox_on_focused_large = 2131231258;

    public static final int hwcheckbox_on_focused_large_dark = 2131231259;

    public static final int hwcheckbox_on_focused_large_translucent = 2131231260;

    public static final int hwcheckbox_on_focused_normal = 2131231261;

    public static final int hwcheckbox_on_focused_normal_dark = 2131231262;

    public static final int hwcheckbox_on_focused_normal_translucent = 2131231263;

    public static final int hwcheckbox_on_focused_small = 2131231264;

    public static final int hwcheckbox_on_focused_small_dark = 2131231265;

    public static final int hwcheckbox_on_focused_small_translucent = 2131231266;

    public static final int hwcheckbox_on_hover_large = 2131231267;

    public static final int hwcheckbox_on_hover_large_dark = 2131231268;

    public static final int hwcheckbox_on_hover_large_translucent = 2131231269;

    public static final int hwcheckbox_on_hover_normal = 2131231270;

    public static final int hwcheckbox_on_hover_normal_dark = 2131231271;

    public static final int hwcheckbox_on_hover_normal_translucent = 2131231272;

    public static final int hwcheckbox_on_hover_small = 2131231273;

    public static final int hwcheckbox_on_hover_small_dark = 2131231274;

    public static final int hwcheckbox_on_hover_small_translucent = 2131231275;

    /**
     * Applying the same offset, on_large is off_large 2131231222 + 54 = 2131231276.
     */
    public static final int hwcheckbox_on_large = 2131231276;

    public static final int hwcheckbox_on_large_translucent = 2131231277;

    public static final int hwcheckbox_on_normal = 2131231278;

    public static final int hwcheckbox_on_normal_translucent = 2131231279;

    public static final int hwcheckbox_on_small = 2131231280;

    public static final int hwcheckbox_on_small_translucent = 2131231281;

    /**
     * The _v21 ending is part of each field name, so every _v21 entry is its own id. The base
     * large selector is 2131231282, while its _v21 form is 2131231287, five later, because 'v'
     * sorts after 'd' and 't'.
     */
    public static final int hwcheckbox_selector_emui_large = 2131231282;

    public static final int hwcheckbox_selector_emui_large_dark = 2131231283;

    public static final int hwcheckbox_selector_emui_large_dark_v21 = 2131231284;

    public static final int hwcheckbox_selector_emui_large_translucent = 2131231285;

    public static final int hwcheckbox_selector_emui_large_translucent_v21 = 2131231286;

    public static final int hwcheckbox_selector_emui_large_v21 = 2131231287;

    public static final int hwcheckbox_selector_emui_normal = 2131231288;

    public static final int hwcheckbox_selector_emui_normal_dark = 2131231289;

    public static final int hwcheckbox_selector_emui_normal_dark_v21 = 2131231290;

    public static final int hwcheckbox_selector_emui_normal_translucent = 2131231291;

    public static final int hwcheckbox_selector_emui_normal_translucent_v21 = 2131231292;

    public static final int hwcheckbox_selector_emui_normal_v21 = 2131231293;

    public static final int hwcheckbox_selector_emui_small = 2131231294;

    public static final int hwcheckbox_selector_emui_small_dark = 2131231295;

    public static final int hwcheckbox_selector_emui_small_dark_v21 = 2131231296;

    public static final int hwcheckbox_selector_emui_small_translucent = 2131231297;

    public static final int hwcheckbox_selector_emui_small_translucent_v21 = 2131231298;

    public static final int hwcheckbox_selector_emui_small_v21 = 2131231299;

    /**
     * The vector_ run holds 36 ids, from 2131231300 to 2131231335. The 18 off_ ids precede the 18
     * matching on_ ids, so vector_on_X is vector_off_X + 18, for example 2131231309 + 18 =
     * 2131231327 for large.
     */
    public static final int hwcheckbox_vector_off_disable_large = 2131231300;

    public static final int hwcheckbox_vector_off_disable_large_dark = 2131231301;

    public static final int hwcheckbox_vector_off_disable_large_translucent = 2131231302;

    public static final int hwcheckbox_vector_off_disable_normal = 2131231303;

    public static final int hwcheckbox_vector_off_disable_normal_dark = 2131231304;

    public static final int hwcheckbox_vector_off_disable_normal_translucent = 2131231305;

    public static final int hwcheckbox_vector_off_disable_small = 2131231306;

    public static final int hwcheckbox_vector_off_disable_small_dark = 2131231307;

    public static final int hwcheckbox_vector_off_disable_small_translucent = 2131231308;

    public static final int hwcheckbox_vector_off_large = 2131231309;

    public static final int hwcheckbox_vector_off_large_dark = 2131231310;

    public static final int hwcheckbox_vector_off_large_translucent = 2131231311;

    public static final int hwcheckbox_vector_off_normal = 2131231312;

    public static final int hwcheckbox_vector_off_normal_dark = 2131231313;

    public static final int hwcheckbox_vector_off_normal_translucent = 2131231314;

    public static final int hwcheckbox_vector_off_small = 2131231315;

    public static final int hwcheckbox_vector_off_small_dark = 2131231316;

    public static final int hwcheckbox_vector_off_small_translucent = 2131231317;

    public static final int hwcheckbox_vector_on_disable_large = 2131231318;

    public static final int hwcheckbox_vector_on_disable_large_dark = 2131231319;

    public static final int hwcheckbox_vector_on_disable_large_translucent = 2131231320;

    public static final int hwcheckbox_vector_on_disable_normal = 2131231321;

    public static final int hwcheckbox_vector_on_disable_normal_dark = 2131231322;

    public static final int hwcheckbox_vector_on_disable_normal_translucent = 2131231323;

    public static final int hwcheckbox_vector_on_disable_small = 2131231324;

    public static final int hwcheckbox_vector_on_disable_small_dark = 2131231325;

    public static final int hwcheckbox_vector_on_disable_small_translucent = 2131231326;

    public static final int hwcheckbox_vector_on_large = 2131231327;

    public static final int hwcheckbox_vector_on_large_dark = 2131231328;

    public static final int hwcheckbox_vector_on_large_translucent = 2131231329;

    public static final int hwcheckbox_vector_on_normal = 2131231330;

    public static final int hwcheckbox_vector_on_normal_dark = 2131231331;

    public static final int hwcheckbox_vector_on_normal_translucent = 2131231332;

    public static final int hwcheckbox_vector_on_small = 2131231333;

    public static final int hwcheckbox_vector_on_small_dark = 2131231334;

    public static final int hwcheckbox_vector_on_small_translucent = 2131231335;

    /**
     * The two hwedittext_ ids are 2131231336 and 2131231337.
     */
    public static final int hwedittext_default_bubble_emui = 2131231336;

    public static final int hwedittext_default_bubble_emui_white = 2131231337;

    /**
     * The hwid_auth_ run holds nine ids, from 2131231338 to 2131231346, and sits between
     * hwedittext and hwprogressbar by its third letter.
     */
    public static final int hwid_auth_button_background = 2131231338;

    public static final int hwid_auth_button_normal = 2131231339;

    public static final int hwid_auth_button_round_black = 2131231340;

    public static final int hwid_auth_button_round_normal = 2131231341;

    public static final int hwid_auth_button_round_white = 2131231342;

    public static final int hwid_auth_button_white = 2131231343;

    public static final int hwid_auth_img_cancel = 2131231344;

    public static final int hwid_auth_progress_horizontal = 2131231345;

    public static final int hwid_auth_progress_horizontal_emui5 = 2131231346;

    /**
     * The hwprogressbar_ run holds 15 ids, from 2131231347 to 2131231361. Each _common_emui name
     * precedes its _emui sibling because 'c' sorts before 'e'.
     */
    public static final int hwprogressbar_bg_common_emui = 2131231347;

    public static final int hwprogressbar_bg_emui = 2131231348;

    public static final int hwprogressbar_bg_emui_dark = 2131231349;

    public static final int hwprogressbar_bg_emui_translucent = 2131231350;

    public static final int hwprogressbar_horizontal_emui = 2131231351;

    public static final int hwprogressbar_horizontal_emui_dark = 2131231352;

    public static final int hwprogressbar_horizontal_emui_translucent = 2131231353;

    public static final int hwprogressbar_primary_common_emui = 2131231354;

    public static final int hwprogressbar_primary_emui = 2131231355;

    public static final int hwprogressbar_primary_emui_dark = 2131231356;

    public static final int hwprogressbar_primary_emui_translucent = 2131231357;

    public static final int hwprogressbar_secondary_common_emui = 2131231358;

    public static final int hwprogressbar_secondary_emui = 2131231359;

    public static final int hwprogressbar_secondary_emui_dark = 2131231360;

    public static final int hwprogressbar_secondary_emui_translucent = 2131231361;

    /**
     * hwsearchview_ holds 2131231362 and 2131231363. The hwsubtab_ run that follows covers
     * 2131231364 to 2131231377.
     */
    public static final int hwsearchview_shape_normal = 2131231362;

    public static final int hwsearchview_shape_normal_white = 2131231363;

    public static final int hwsubtab_imagespan = 2131231364;

    public static final int hwsubtab_item_focus = 2131231365;

    public static final int hwsubtab_item_focus_dark = 2131231366;

    public static final int hwsubtab_item_focus_translucent = 2131231367;

    public static final int hwsubtab_item_hovered_or_pressed = 2131231368;

    public static final int hwsubtab_item_hovered_or_pressed_dark = 2131231369;

    public static final int hwsubtab_item_hovered_or_pressed_translucent = 2131231370;

    public static final int hwsubtab_item_shape = 2131231371;

    public static final int hwsubtab_item_shape_dark = 2131231372;

    public static final int hwsubtab_item_shape_translucent = 2131231373;

    public static final int hwsubtab_selector_item_bg = 2131231374;

    public static final int hwsubtab_selector_item_bg_dark = 2131231375;

    public static final int hwsubtab_selector_item_bg_translucent = 2131231376;

    public static final int hwsubtab_underline = 2131231377;

    /**
     * The ic_ run holds 206 ids, from 2131231378 to ic_zoom_control at 2131231583. All of them
     * precede icon_cancel at 2131231584, because '_' sorts before 'o'.
     */
    public static final int ic_advice_expand = 2131231378;

    public static final int ic_ai_test = 2131231379;

    public static final int ic_ai_voice = 2131231380;

    public static final int ic_ai_voice_mirror = 2131231381;

    public static final int ic_ar_reset = 2131231382;

    public static final int ic_back_mirror = 2131231383;

    public static final int ic_back_skin_album = 2131231384;

    public static final int ic_back_white = 2131231385;

    public static final int ic_back_white_mirror = 2131231386;

    public static final int ic_baitian = 2131231387;

    public static final int ic_blackhead = 2131231388;

    public static final int ic_brightness_control = 2131231389;

    public static final int ic_brightness_top = 2131231390;

    /**
     * Each ic_call_ base name is directly followed by its _low form, for example 2131231391 then
     * 2131231392.
     */
    public static final int ic_call_answer = 2131231391;

    public static final int ic_call_answer_low = 2131231392;

    public static final int ic_call_answer_video = 2131231393;

    public static final int ic_call_answer_video_low = 2131231394;

    public static final int ic_call_decline = 2131231395;

    public static final int ic_call_decline_low = 2131231396;

    public static final int ic_cefu_big = 2131231397;

    public static final int ic_check_nor = 2131231398;

    public static final int ic_check_sel = 2131231399;

    public static final int ic_clock_black_24dp = 2131231400;

    public static final int ic_close_new = 2131231401;

    public static final int ic_color_spots = 2131231402;

    public static final int ic_dagou_bg = 2131231403;

    public static final int ic_delete_enable = 2131231404;

    public static final int ic_delete_nor = 2131231405;

    public static final int ic_dialog_more = 2131231406;

    public static final int ic_down = 2131231407;

    public static final int ic_face_collect = 2131231408;

    public static final int ic_file_line = 2131231409;

    public static final int ic_goods_top = 2131231410;

    public static final int ic_guide_mode_on = 2131231411;

    public static final int ic_head = 2131231412;

    public static final int ic_head_avatar = 2131231413;

    /**
     * ic_head_pathN holds 2131231413 + N for N from 1 to 5, because the suffixes are single
     * digits.
     */
    public static final int ic_head_path1 = 2131231414;

    public static final int ic_head_path2 = 2131231415;

    public static final int ic_head_path3 = 2131231416;

    public static final int ic_head_path4 = 2131231417;

    public static final int ic_head_path5 = 2131231418;

    public static final int ic_heiye = 2131231419;

    public static final int ic_history_not_support_back_skin = 2131231420;

    public static final int ic_history_not_support_pre_skin = 2131231421;

    public static final int ic_history_record_delete = 2131231422;

    public static final int ic_history_support_back_skin = 2131231423;

    public static final int ic_history_support_pre_skin = 2131231424;

    public static final int ic_icon = 2131231425;

    public static final int ic_icon_bad = 2131231426;

    public static final int ic_icon_deploy_disable = 2131231427;

    public static final int ic_icon_initialize_disable = 2131231428;

    public static final int ic_icon_pre_title_left_bg = 2131231429;

    public static final int ic_icon_pre_title_right_bg = 2131231430;

    public static final int ic_icon_tips_disable = 2131231431;

    public static final int ic_iv_help = 2131231432;

    public static final int ic_iv_shuanghua_shadow = 2131231433;

    public static final int ic_iv_tongping_out = 2131231434;

    public static final int ic_iv_tongping_shadow = 2131231435;

    public static final int ic_iv_tuku_shadow = 2131231436;

    public static final int ic_iv_zhuanye_shadow = 2131231437;

    public static final int ic_keyboard_black_24dp = 2131231438;

    public static final int ic_launcher = 2131231439;

    public static final int ic_lingdang = 2131231440;

    public static final int ic_list_xiala = 2131231441;

    public static final int ic_lux_close = 2131231442;

    public static final int ic_lux_open = 2131231443;

    public static final int ic_lux_pre_skin_pop_light = 2131231444;

    public static final int ic_m3_chip_check = 2131231445;

    public static final int ic_m3_chip_checked_circle = 2131231446;

    public static final int ic_m3_chip_close = 2131231447;

    public static final int ic_menu_ai_skin = 2131231448;

    public static final int ic_menu_mirror = 2131231449;

    public static final int ic_menu_sunblock = 2131231450;

    public static final int ic_menu_tips = 2131231451;

    public static final int ic_mirror_big = 2131231452;

    public static final int ic_mirror_wancheng = 2131231453;

    public static final int ic_mtrl_checked_circle = 2131231454;

    public static final int ic_mtrl_chip_checked_black = 2131231455;

    public static final int ic_mtrl_chip_checked_circle = 2131231456;

    public static final int ic_mtrl_chip_close_circle = 2131231457;

    public static final int ic_none = 2131231458;

    public static final int ic_not_interest = 2131231459;

    public static final int ic_out_score_bg = 2131231460;

    public static final int ic_out_screen_sunburn = 2131231461;

    public static final int ic_outer_footer_background = 2131231462;

    public static final int ic_outer_save_background = 2131231463;

    public static final int ic_outer_sunblock = 2131231464;

    public static final int ic_photo = 2131231465;

    public static final int ic_pop_up = 2131231466;

    public static final int ic_pore = 2131231467;

    public static final int ic_pre_report_sheet_down = 2131231468;

    public static final int ic_pre_skin_to_back = 2131231469;

    public static final int ic_privacy = 2131231470;

    public static final int ic_profressional_mode_off = 2131231471;

    public static final int ic_profressional_mode_on = 2131231472;

    public static final int ic_public_back_super_big_font = 2131231473;

    public static final int ic_public_cancel = 2131231474;

    public static final int ic_public_detail = 2131231475;

    public static final int ic_public_enlarge = 2131231476;

    public static final int ic_public_fail = 2131231477;

    public static final int ic_public_more_black = 2131231478;

    public static final int ic_public_ok_filled = 2131231479;

    public static final int ic_public_play = 2131231480;

    public static final int ic_public_play_mirror = 2131231481;

    public static final int ic_public_save = 2131231482;

    public static final int ic_public_share = 2131231483;

    public static final int ic_pyq = 2131231484;

    public static final int ic_red_zone = 2131231485;

    public static final int ic_report_08 = 2131231486;

    public static final int ic_scroll_down = 2131231487;

    public static final int ic_scroll_up = 2131231488;

    public static final int ic_search_no_result = 2131231489;

    /**
     * The brightness and zoom thumbs each take three ids, base, _normal and _pressed: brightness
     * runs 2131231490 to 2131231492 and zoom 2131231493 to 2131231495.
     */
    public static final int ic_seekbar_brightness_thumb = 2131231490;

    public static final int ic_seekbar_brightness_thumb_normal = 2131231491;

    public static final int ic_seekbar_brightness_thumb_pressed = 2131231492;

    public static final int ic_seekbar_zoom_thumb = 2131231493;

    public static final int ic_seekbar_zoom_thumb_normal = 2131231494;

    public static final int ic_seekbar_zoom_thumb_pressed = 2131231495;

    public static final int ic_share_enable = 2131231496;

    public static final int ic_share_nor = 2131231497;

    public static final int ic_short_ai = 2131231498;

    public static final int ic_short_ar = 2131231499;

    public static final int ic_short_front = 2131231500;

    public static final int ic_short_mirror = 2131231501;

    public static final int ic_skin = 2131231502;

    /**
     * The 41 scanner frames use two-digit suffixes, so alphabetical order matches numeric order.
     * ic_skin_analysis_scanner_NN holds 2131231503 + NN, for example scanner_27 = 2131231530.
     */
    public static final int ic_skin_analysis_scanner_00 = 2131231503;

    public static final int ic_skin_analysis_scanner_01 = 2131231504;

    public static final int ic_skin_analysis_scanner_02 = 2131231505;

    public static final int ic_skin_analysis_scanner_03 = 2131231506;

    public static final int ic_skin_analysis_scanner_04 = 2131231507;

    public static final int ic_skin_analysis_scanner_05 = 2131231508;

    public static final int ic_skin_analysis_scanner_06 = 2131231509;

    public static final int ic_skin_analysis_scanner_07 = 2131231510;

    public static final int ic_skin_analysis_scanner_08 = 2131231511;

    public static final int ic_skin_analysis_scanner_09 = 2131231512;

    public static final int ic_skin_analysis_scanner_10 = 2131231513;

    public static final int ic_skin_analysis_scanner_11 = 2131231514;

    public static final int ic_skin_analysis_scanner_12 = 2131231515;

    public static final int ic_skin_analysis_scanner_13 = 2131231516;

    public static final int ic_skin_analysis_scanner_14 = 2131231517;

    public static final int ic_skin_analysis_scanner_15 = 2131231518;

    public static final int ic_skin_analysis_scanner_16 = 2131231519;

    public static final int ic_skin_analysis_scanner_17 = 2131231520;

    public static final int ic_skin_analysis_scanner_18 = 2131231521;

    public static final int ic_skin_analysis_scanner_19 = 2131231522;

    /**
     * By the same rule, scanner_20 is 2131231503 + 20 = 2131231523.
     */
    public static final int ic_skin_analysis_scanner_20 = 2131231523;

    public static final int ic_skin_analysis_scanner_21 = 2131231524;

    public static final int ic_skin_analysis_scanner_22 = 2131231525;

    public static final int ic_skin_analysis_scanner_23 = 2131231526;

    public static final int ic_skin_analysis_scanner_24 = 2131231527;

    public static final int ic_skin_analysis_scanner_25 = 2131231528;

    public static final int ic_skin_analysis_scanner_26 = 2131231529;

    public static final int ic_skin_analysis_scanner_27 = 2131231530;

    public static final int ic_skin_analysis_scanner_28 = 2131231531;

    public static final int ic_skin_analysis_scanner_29 = 2131231532;

    public static final int ic_skin_analysis_scanner_30 = 2131231533;

    public static final int ic_skin_analysis_scanner_31 = 2131231534;

    public static final int ic_skin_analysis_scanner_32 = 2131231535;

    public static final int ic_skin_analysis_scanner_33 = 2131231536;

    public static final int ic_skin_analysis_scanner_34 = 2131231537;

    public static final int ic_skin_analysis_scanner_35 = 2131231538;

    public static final int ic_skin_analysis_scanner_36 = 2131231539;

    public static final int ic_skin_analysis_scanner_37 = 2131231540;

    public static final int ic_skin_analysis_scanner_38 = 2131231541;

    public static final int ic_skin_analysis_scanner_39 = 2131231542;

    /**
     * The last frame, scanner_40, is 2131231503 + 40 = 2131231543.
     */
    public static final int ic_skin_analysis_scanner_40 = 2131231543;

    public static final int ic_skin_make_up = 2131231544;

    public static final int ic_skin_no_make = 2131231545;

    public static final int ic_skin_report_age = 2131231546;

    public static final int ic_skin_selected = 2131231547;

    public static final int ic_skin_state_chose = 2131231548;

    public static final int ic_skin_test_scroe = 2131231549;

    public static final int ic_skin_uv = 2131231550;

    public static final int ic_slash = 2131231551;

    public static final int ic_small_video_share = 2131231552;

    public static final int ic_small_video_share_mirror = 2131231553;

    public static final int ic_snap_close = 2131231554;

    public static final int ic_snap_share = 2131231555;

    public static final int ic_star = 2131231556;

    public static final int ic_star_selected = 2131231557;

    public static final int ic_sun_protection_dn = 2131231558;

    public static final int ic_sunblock_mode_type_1 = 2131231559;

    public static final int ic_sunblock_mode_type_2 = 2131231560;

    public static final int ic_sunscreen_test = 2131231561;

    public static final int ic_super_privacy = 2131231562;

    public static final int ic_svg_pre_skin_arrow_right = 2131231563;

    public static final int ic_take_photo_small = 2131231564;

    public static final int ic_tousu = 2131231565;

    public static final int ic_uv = 2131231566;

    public static final int ic_uv_i_question = 2131231567;

    public static final int ic_uv_intensity_detect_new = 2131231568;

    public static final int ic_uv_intensity_detect_small = 2131231569;

    public static final int ic_uv_sunblock = 2131231570;

    public static final int ic_uv_weidianji = 2131231571;

    public static final int ic_wancheng = 2131231572;

    public static final int ic_web_not_network = 2131231573;

    public static final int ic_web_not_respond_day = 2131231574;

    public static final int ic_web_not_respond_nigth = 2131231575;

    public static final int ic_web_refresh = 2131231576;

    public static final int ic_web_refresh_normal = 2131231577;

    public static final int ic_web_refresh_press = 2131231578;

    public static final int ic_web_url_warning = 2131231579;

    public static final int ic_web_wifi_honor = 2131231580;

    public static final int ic_wx = 2131231581;

    public static final int ic_zoom_bar = 2131231582;

    public static final int ic_zoom_control = 2131231583;

    public static final int icon_cancel = 2131231584;

    public static final int icon_download_tag = 2131231585;

    public static final int icon_feedbak_del_upload = 2131231586;

    /**
     * The 32 slip ids, 2131231587 to 2131231618, do not follow their suffix numbers, because the
     * suffixes are not zero-padded and sort as text: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then
     * 4 to 9. An id therefore cannot be taken as slip_0 plus the suffix.
     */
    public static final int icon_newbie_guide_slip_0 = 2131231587;

    public static final int icon_newbie_guide_slip_1 = 2131231588;

    /**
     * slip_10, at 2131231589, is the third slip id, directly after slip_1.
     */
    public static final int icon_newbie_guide_slip_10 = 2131231589;

    public static final int icon_newbie_guide_slip_11 = 2131231590;

    public static final int icon_newbie_guide_slip_12 = 2131231591;

    public static final int icon_newbie_guide_slip_13 = 2131231592;

    public static final int icon_newbie_guide_slip_14 = 2131231593;

    public static final int icon_newbie_guide_slip_15 = 2131231594;

    public static final int icon_newbie_guide_slip_16 = 2131231595;

    public static final int icon_newbie_guide_slip_17 = 2131231596;

    public static final int icon_newbie_guide_slip_18 = 2131231597;

    public static final int icon_newbie_guide_slip_19 = 2131231598;

    /**
     * slip_2 is 2131231599, twelve past slip_0, because the eleven names slip_1 and slip_10 to
     * slip_19 sort ahead of it.
     */
    public static final int icon_newbie_guide_slip_2 = 2131231599;

    public static final int icon_newbie_guide_slip_20 = 2131231600;

    public static final int icon_newbie_guide_slip_21 = 2131231601;

    public static final int icon_newbie_guide_slip_22 = 2131231602;

    public static final int icon_newbie_guide_slip_23 = 2131231603;

    public static final int icon_newbie_guide_slip_24 = 2131231604;

    public static final int icon_newbie_guide_slip_25 = 2131231605;

    public static final int icon_newbie_guide_slip_26 = 2131231606;

    public static final int icon_newbie_guide_slip_27 = 2131231607;

    public static final int icon_newbie_guide_slip_28 = 2131231608;

    public static final int icon_newbie_guide_slip_29 = 2131231609;

    public static final int icon_newbie_guide_slip_3 = 2131231610;

    public static final int icon_newbie_guide_slip_30 = 2131231611;

    /**
     * slip_31, at 2131231612, is not the largest slip id despite the largest suffix; slip_4 to
     * slip_9 follow it.
     */
    public static final int icon_newbie_guide_slip_31 = 2131231612;

    public static final int icon_newbie_guide_slip_4 = 2131231613;

    public static final int icon_newbie_guide_slip_5 = 2131231614;

    public static final int icon_newbie_guide_slip_6 = 2131231615;

    public static final int icon_newbie_guide_slip_7 = 2131231616;

    public static final int icon_newbie_guide_slip_8 = 2131231617;

    /**
     * slip_9 holds the largest slip id, 2131231618.
     */
    public static final int icon_newbie_guide_slip_9 = 2131231618;

    public static final int icon_ok = 2131231619;

    public static final int icon_privacy = 2131231620;

    public static final int icon_vague = 2131231621;

    public static final int icon_video_play = 2131231622;

    public static final int icon_voice_high = 2131231623;

    public static final int icon_young_old_entrance = 2131231624;

    public static final int img_album = 2131231625;

    public static final int img_home_value = 2131231626;

    public static final int img_skin_pore = 2131231627;

    public static final int indicator = 2131231628;

    public static final int layer_list_result_02 = 2131231629;

    /**
     * The left_, right_ and type_ trios all list blood, pigment and structure in that order.
     * Within each trio the offsets are therefore +0, +1 and +2 from 2131231630, 2131231705 and
     * 2131231856 respectively.
     */
    public static final int left_blood = 2131231630;

    public static final int left_pigment = 2131231631;

    public static final int left_structure = 2131231632;

    public static final int list_divider_color_drawable = 2131231633;

    public static final int loading_32dp = 2131231634;

    public static final int loading_img = 2131231635;

    /**
     * The m3_ run holds eight ids, from 2131231636 to 2131231643. It precedes makeup_bg at
     * 2131231644 because the digit '3' sorts before the letter 'a'.
     */
    public static final int m3_appbar_background = 2131231636;

    public static final int m3_popupmenu_background_overlay = 2131231637;

    public static final int m3_radiobutton_ripple = 2131231638;

    public static final int m3_selection_control_ripple = 2131231639;

    public static final int m3_tabs_background = 2131231640;

    public static final int m3_tabs_line_indicator = 2131231641;

    public static final int m3_tabs_rounded_line_indicator = 2131231642;

    public static final int m3_tabs_transparent_background = 2131231643;

    public static final int makeup_bg = 2131231644;

    public static final int makeup_red = 2131231645;

    public static final int male_acne_level_02 = 2131231646;

    /**
     * The material_ run holds ten ids, from 2131231647 to 2131231656.
     */
    public static final int material_cursor_drawable = 2131231647;

    public static final int material_ic_calendar_black_24dp = 2131231648;

    public static final int material_ic_clear_black_24dp = 2131231649;

    public static final int material_ic_edit_black_24dp = 2131231650;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231651;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231652;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231653;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231654;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231655;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231656;

    public static final int message_empty = 2131231657;

    public static final int more_bg = 2131231658;

    public static final int more_item_bg = 2131231659;

    /**
     * The mtrl_ run holds ten ids, from 2131231660 to 2131231669.
     */
    public static final int mtrl_dialog_background = 2131231660;

    public static final int mtrl_dropdown_arrow = 2131231661;

    public static final int mtrl_ic_arrow_drop_down = 2131231662;

    public static final int mtrl_ic_arrow_drop_up = 2131231663;

    public static final int mtrl_ic_cancel = 2131231664;

    public static final int mtrl_ic_error = 2131231665;

    public static final int mtrl_navigation_bar_item_background = 2131231666;

    public static final int mtrl_popupmenu_background = 2131231667;

    public static final int mtrl_popupmenu_background_overlay = 2131231668;

    public static final int mtrl_tabs_default_indicator = 2131231669;

    public static final int my_seek_bar_style = 2131231670;

    public static final int nav_back_super_big_font_drawable = 2131231671;

    public static final int navigation_empty_icon = 2131231672;

    public static final int news_btn_label_pressed = 2131231673;

    public static final int news_tag_selector = 2131231674;

    public static final int night_more_bg = 2131231675;

    public static final int no_record = 2131231676;

    /**
     * The notification_ run holds twelve ids, from 2131231677 to 2131231688.
     * notify_panel_notification_icon_bg comes next, at 2131231689, because 'c' sorts before 'y'
     * after "notif".
     */
    public static final int notification_action_background = 2131231677;

    public static final int notification_bg = 2131231678;

    public static final int notification_bg_low = 2131231679;

    public static final int notification_bg_low_normal = 2131231680;

    public static final int notification_bg_low_pressed = 2131231681;

    public static final int notification_bg_normal = 2131231682;

    public static final int notification_bg_normal_pressed = 2131231683;

    public static final int notification_icon_background = 2131231684;

    public static final int notification_oversize_large_icon_bg = 2131231685;

    public static final int notification_template_icon_bg = 2131231686;

    public static final int notification_template_icon_low_bg = 2131231687;

    public static final int notification_tile_bg = 2131231688;

    public static final int notify_panel_notification_icon_bg = 2131231689;

    public static final int old_young_banner = 2131231690;

    public static final int open_bg = 2131231691;

    public static final int panda_situation = 2131231692;

    /**
     * pic_background1 and pic_background2 are 2131231693 and 2131231694.
     */
    public static final int pic_background1 = 2131231693;

    public static final int pic_background2 = 2131231694;

    public static final int pic_face_collect = 2131231695;

    public static final int prevent_dialog_bg = 2131231696;

    public static final int progress_bar = 2131231697;

    public static final int progress_bar_drawable = 2131231698;

    public static final int progress_loading = 2131231699;

    public static final int progressbar_color = 2131231700;

    public static final int progressbar_thum_color = 2131231701;

    public static final int red_point_bg = 2131231702;

    public static final int red_point_bg_small = 2131231703;

    public static final int result_tab_selector = 2131231704;

    public static final int right_blood = 2131231705;

    public static final int right_pigment = 2131231706;

    public static final int right_structure = 2131231707;

    public static final int scale_pop_window_background = 2131231708;

    public static final int scale_pop_window_background_normal_shape = 2131231709;

    public static final int seek_bar_thumb = 2131231710;

    public static final int seek_bg = 2131231711;

    public static final int seek_bottom_bg = 2131231712;

    /**
     * The six select_history_ ids, 2131231713 to 2131231718, place each _big form directly after
     * its base name.
     */
    public static final int select_history = 2131231713;

    public static final int select_history_big = 2131231714;

    public static final int select_history_end_back = 2131231715;

    public static final int select_history_end_back_big = 2131231716;

    public static final int select_history_end_front = 2131231717;

    public static final int select_history_end_front_big = 2131231718;

    public static final int selector_face_collect_checkbox_bg = 2131231719;

    public static final int selector_never_remind_radio_button = 2131231720;

    public static final int selector_rect_check = 2131231721;

    public static final int selector_sex_icon = 2131231722;

    public static final int selector_tab_layout_item_bg = 2131231723;

    /**
     * All three plain levels sort before the check_ forms because digits sort before 'c'. This
     * makes sensitive_level_N and sensitive_level_check_N exactly three apart, for example
     * 2131231725 and 2131231728 for N = 2.
     */
    public static final int sensitive_level_1 = 2131231724;

    public static final int sensitive_level_2 = 2131231725;

    public static final int sensitive_level_3 = 2131231726;

    public static final int sensitive_level_check_1 = 2131231727;

    public static final int sensitive_level_check_2 = 2131231728;

    public static final int sensitive_level_check_3 = 2131231729;

    /**
     * The shape_ run holds 51 ids, from 2131231730 to shape_white_r50 at 2131231780.
     */
    public static final int shape_advide_title_prefix = 2131231730;

    public static final int shape_album_participant = 2131231731;

    public static final int shape_album_tab = 2131231732;

    public static final int shape_base_btn_background_8 = 2131231733;

    public static final int shape_base_btn_bg = 2131231734;

    public static final int shape_bg_corner_3_line_0_5 = 2131231735;

    public static final int shape_bg_corner_50 = 2131231736;

    public static final int shape_bottom_tabs_bg = 2131231737;

    public static final int shape_gray_bg_corner = 2131231738;

    public static final int shape_label_amount_exclusive = 2131231739;

    public static final int shape_label_amount_strict = 2131231740;

    public static final int shape_me_option_header = 2131231741;

    public static final int shape_nodata_btn = 2131231742;

    public static final int shape_oval_cyan = 2131231743;

    public static final int shape_oval_purple = 2131231744;

    public static final int shape_plant_bg = 2131231745;

    public static final int shape_plate_goods_price = 2131231746;

    public static final int shape_rect_cyan = 2131231747;

    public static final int shape_rect_gray_corner = 2131231748;

    public static final int shape_rect_green_corner = 2131231749;

    public static final int shape_rect_green_corner_4 = 2131231750;

    public static final int shape_rect_image_tip = 2131231751;

    public static final int shape_rect_pink = 2131231752;

    public static final int shape_rect_pink_2_corner_4 = 2131231753;

    public static final int shape_rect_pink_corner = 2131231754;

    public static final int shape_rect_progress_background = 2131231755;

    public static final int shape_rect_purple = 2131231756;

    public static final int shape_rect_white_pad_3 = 2131231757;

    /**
     * result_1 and result_3 hold consecutive ids, 2131231758 and 2131231759, even though suffix 2
     * is skipped, because only listed names receive ids.
     */
    public static final int shape_rectangle_result_1 = 2131231758;

    public static final int shape_rectangle_result_3 = 2131231759;

    public static final int shape_rectangle_result_4 = 2131231760;

    public static final int shape_rectangle_result_5 = 2131231761;

    public static final int shape_rectangle_result_acne_0 = 2131231762;

    public static final int shape_round_bg_corner_16 = 2131231763;

    public static final int shape_round_button_footer = 2131231764;

    public static final int shape_seek_bar_thumb_unpressed = 2131231765;

    public static final int shape_seekbar_progress = 2131231766;

    public static final int shape_seekbar_progress_pressed = 2131231767;

    public static final int shape_share_buttom_bg = 2131231768;

    public static final int shape_share_buttom_bg_night = 2131231769;

    public static final int shape_share_days_count_bg = 2131231770;

    public static final int shape_step_bg_gray = 2131231771;

    public static final int shape_step_bg_pink_left_corner = 2131231772;

    public static final int shape_sunblock_check_bg = 2131231773;

    public static final int shape_title_gradual_bg = 2131231774;

    public static final int shape_white_background_corner = 2131231775;

    public static final int shape_white_bg_corner = 2131231776;

    public static final int shape_white_bg_dialog = 2131231777;

    /**
     * The r16, r24 and r50 shapes hold 2131231778, 2131231779 and 2131231780 in text order, which
     * here matches numeric order because each number has two digits.
     */
    public static final int shape_white_r16 = 2131231778;

    public static final int shape_white_r24 = 2131231779;

    public static final int shape_white_r50 = 2131231780;

    public static final int share_bg = 2131231781;

    public static final int share_download_qr_code = 2131231782;

    public static final int share_picture_result_bg = 2131231783;

    public static final int share_result_card_bg = 2131231784;

    public static final int short_video_placeholder_cover = 2131231785;

    public static final int shouqi = 2131231786;

    public static final int skin_advice_prompt_dialog_bg = 2131231787;

    public static final int skin_album_banner_bg = 2131231788;

    public static final int skin_albums_item_bg = 2131231789;

    public static final int skin_analysis_scanner = 2131231790;

    /**
     * skin_color_end (2131231791) sorts before the model entries and skin_color_start (2131231798)
     * after them, since e < m < s. As a result, skin_color_modelN is 2131231791 + N, and start and
     * end are seven apart.
     */
    public static final int skin_color_end = 2131231791;

    public static final int skin_color_model1 = 2131231792;

    public static final int skin_color_model2 = 2131231793;

    public static final int skin_color_model3 = 2131231794;

    public static final int skin_color_model4 = 2131231795;

    public static final int skin_color_model5 = 2131231796;

    public static final int skin_color_model6 = 2131231797;

    public static final int skin_color_start = 2131231798;

    public static final int skin_report_image_load_error = 2131231799;

    public static final int small_video_placeholder_cover = 2131231800;

    public static final int small_video_progress_bar = 2131231801;

    public static final int small_video_progress_bar_pressed = 2131231802;

    public static final int small_video_seek_bar_thumb = 2131231803;

    public static final int small_video_seek_bar_thumb_normal = 2131231804;

    public static final int square_button_check = 2131231805;

    public static final int square_button_check_selector = 2131231806;

    public static final int square_button_uncheck = 2131231807;

    /**
     * The summary_ run holds seven ids, from 2131231808 to 2131231814.
     */
    public static final int summary_ai_report_share_btn_drawable = 2131231808;

    public static final int summary_ai_report_tab_item_bg = 2131231809;

    public static final int summary_ai_report_tab_secondary_item_bg = 2131231810;

    public static final int summary_ai_result_tab_item_bg = 2131231811;

    public static final int summary_ai_share_bg_bottom = 2131231812;

    public static final int summary_ai_share_bg_top = 2131231813;

    public static final int summary_integral_item_bg = 2131231814;

    public static final int sunblock_detect_red_point_bg = 2131231815;

    public static final int sunblock_outer_guide_pic = 2131231816;

    public static final int suyan_red = 2131231817;

    /**
     * The svg_ run holds 24 ids, from 2131231818 to svg_wb_share at 2131231841.
     */
    public static final int svg_check_not_rect = 2131231818;

    public static final int svg_checked_rect = 2131231819;

    public static final int svg_exclusive_label = 2131231820;

    public static final int svg_gender_nan = 2131231821;

    public static final int svg_gender_neutral = 2131231822;

    public static final int svg_gender_nv = 2131231823;

    public static final int svg_ic_back_new = 2131231824;

    public static final int svg_img_place_holder = 2131231825;

    public static final int svg_loading = 2131231826;

    public static final int svg_me_favourites = 2131231827;

    public static final int svg_me_guanyu = 2131231828;

    public static final int svg_me_jilu = 2131231829;

    public static final int svg_me_set = 2131231830;

    public static final int svg_me_tutorials = 2131231831;

    public static final int svg_no_result = 2131231832;

    public static final int svg_public_arrow_right_mirror = 2131231833;

    public static final int svg_right_grey = 2131231834;

    public static final int svg_sex_normal = 2131231835;

    public static final int svg_sex_selected = 2131231836;

    public static final int svg_skin_browse_count = 2131231837;

    public static final int svg_skin_browse_count_night = 2131231838;

    public static final int svg_strict_label = 2131231839;

    public static final int svg_water = 2131231840;

    public static final int svg_wb_share = 2131231841;

    public static final int test_custom_background = 2131231842;

    public static final int test_level_drawable = 2131231843;

    public static final int test_tips_cancel = 2131231844;

    public static final int theme_ai_explain_dialog_title_bg = 2131231845;

    public static final int theme_ai_plant_recommend = 2131231846;

    public static final int theme_ai_skin_browse_count = 2131231847;

    public static final int theme_common_web_icon_not_respond = 2131231848;

    public static final int tip_recommend_bg_default_icon = 2131231849;

    public static final int toast_bg = 2131231850;

    public static final int toast_frame_holo = 2131231851;

    public static final int tooltip_frame_dark = 2131231852;

    public static final int tooltip_frame_light = 2131231853;

    public static final int trans_point_bg_small = 2131231854;

    public static final int transparent_background = 2131231855;

    /**
     * type_blood, type_pigment and type_structure hold 2131231856 to 2131231858, in the same order
     * as the left_ and right_ trios.
     */
    public static final int type_blood = 2131231856;

    public static final int type_pigment = 2131231857;

    public static final int type_structure = 2131231858;

    public static final int unlike_label_dialog_item_bg = 2131231859;

    /**
     * The upsdk_ run holds four ids, from 2131231860 to 2131231863.
     */
    public static final int upsdk_cancel_bg = 2131231860;

    public static final int upsdk_cancel_normal = 2131231861;

    public static final int upsdk_cancel_pressed_bg = 2131231862;

    public static final int upsdk_third_download_bg = 2131231863;

    /**
     * wrinkle_eye_down and wrinkle_forehead hold 2131231864 and 2131231865.
     */
    public static final int wrinkle_eye_down = 2131231864;

    public static final int wrinkle_forehead = 2131231865;

    /**
     * This is the last and largest id, 2131230734 + 1132 = 2131231866. It stays 16251781 below
     * Integer.MAX_VALUE, so every value fits in a positive int.
     */
    public static final int zhankan = 2131231866;
}
