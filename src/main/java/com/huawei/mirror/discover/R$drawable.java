/*
 * Declares a fixed table of named int constants, one per drawable name, grouped by name prefix and
 * mostly numbered upward in the order they appear. It has no methods and no state. The class is
 * final and cannot be instantiated. Each field is a public static final int with a literal value,
 * so the Java compiler copies that value into any class that reads it rather than loading this
 * class at run time. Values span 2131230734 to 2131231865 with gaps, so they are identifiers to
 * compare or pass along, not indexes to compute with.
 */
package com.huawei.mirror.discover;

/**
 * Holds 769 fields and a private constructor, nothing else. Because each value is inlined where it
 * is read, editing a number here changes nothing in classes already compiled against the old
 * number until they are rebuilt. Two classes compiled at different times could then disagree on
 * which int a name means. The values must also stay distinct. If two fields ever shared a value
 * and both appeared as case labels in one switch, that switch would fail to compile.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. From here up to the highest, wrinkle_forehead at 2131231865, the
   * span holds 2131231865 - 2131230734 + 1 = 1132 ints, and only 769 of them are named. That
   * leaves 363 ints inside the range with no field, so checking that an int falls between the
   * lowest and highest values does not prove it matches any constant here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
  
  public static final int abc_action_bar_item_background_material = 2131230735;
  
  public static final int abc_btn_borderless_material = 2131230736;
  
  public static final int abc_btn_check_material = 2131230737;
  
  public static final int abc_btn_check_material_anim = 2131230738;
  
  /**
   * Numeric suffixes in names carry no arithmetic link to the values. The _000 field is 2131230739
   * and this _015 field is 2131230740, only one apart. A frame number taken from a name therefore
   * cannot be added to a base value to reach the matching field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
  
  public static final int abc_btn_colored_material = 2131230741;
  
  public static final int abc_btn_default_mtrl_shape = 2131230742;
  
  public static final int abc_btn_radio_material = 2131230743;
  
  public static final int abc_btn_radio_material_anim = 2131230744;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
  
  /**
   * The same holds for the switch pair: _00001 is 2131230747 and _00012 is 2131230748, consecutive
   * although their suffixes differ by eleven.
   */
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
   * This closes the abc_ run of 79 fields. Their values are consecutive from 2131230734 to
   * 2131230812 with no gap, which is why each abc_ field so far sits exactly one above the one
   * declared before it.
   */
  public static final int abc_vector_test = 2131230812;
  
  /**
   * The first gap in the table: 2131230813 belongs to no field. Code that walks ints upward from
   * the lowest value, expecting each to match a constant, stops matching right after 2131230812.
   */
  public static final int acne_num = 2131230814;
  
  /**
   * The two avd_ fields are consecutive at 2131230822 and 2131230823 but sit 8 above acne_num.
   * Gaps between prefixes vary in size, so no fixed stride between groups can be assumed.
   */
  public static final int avd_hide_password = 2131230822;
  
  public static final int avd_show_password = 2131230823;
  
  /**
   * The bg_ values are scattered: 2131230826, 2131230831, then 2131230836 to 2131230838 together,
   * then 2131230847, 2131230853 and later ones. Only a name identifies a drawable here; the
   * distance between two values means nothing.
   */
  public static final int bg_bottom_makeup = 2131230826;
  
  public static final int bg_close_discover_ensure_btn = 2131230831;
  
  public static final int bg_out_skin_score_progress_fine_line = 2131230836;
  
  public static final int bg_out_skin_score_progress_pore = 2131230837;
  
  public static final int bg_out_skin_score_progress_red = 2131230838;
  
  public static final int bg_pre_skin_to_back_test = 2131230847;
  
  public static final int bg_select_tab = 2131230853;
  
  public static final int bg_small_video_bottom = 2131230868;
  
  public static final int bg_tab_item_select = 2131230872;
  
  public static final int bg_toast_custom = 2131230873;
  
  public static final int bg_unselect_tab = 2131230874;
  
  /**
   * The btn_ fields from here through the unchecked-to-checked animation take 2131230878 to
   * 2131230884 without a gap. The values 2131230885 and 2131230886 are then skipped before
   * btn_radio_off_mtrl.
   */
  public static final int btn_bg_confirm = 2131230878;
  
  public static final int btn_check_emui = 2131230879;
  
  public static final int btn_check_emui_def = 2131230880;
  
  public static final int btn_checkbox_checked_mtrl = 2131230881;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230882;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230883;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230884;
  
  public static final int btn_radio_off_mtrl = 2131230887;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230888;
  
  public static final int btn_radio_on_mtrl = 2131230889;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230890;
  
  /**
   * The checkbox_ fields fill ten consecutive values, 2131230893 to 2131230902. Names with and
   * without _def sit side by side, so each _def field is exactly one above its partner, for
   * example checkbox_on 2131230898 and checkbox_on_def 2131230899. That pairing follows only from
   * declaration order in this block, so code should not derive one value from the other.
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
  
  /**
   * The circle_ fields continue straight after checkbox_unchecked with no gap, 2131230903 to
   * 2131230905, so a new prefix does not start on any round number.
   */
  public static final int circle_enlarge = 2131230903;
  
  public static final int circle_point_bg = 2131230904;
  
  public static final int circle_point_bg_selected = 2131230905;
  
  /**
   * An 18-value jump from 2131230905 to 2131230923 comes before the common_ fields. From there the
   * values run without a gap to complaint_window_bg_night at 2131230929.
   */
  public static final int common_4_corner_press_bg = 2131230923;
  
  public static final int common_custom_dialog_bg = 2131230924;
  
  public static final int common_toggle_4_corner_normal_bg = 2131230925;
  
  public static final int common_toggle_4_corner_press_bg = 2131230926;
  
  public static final int common_toggle_4_corner_selector = 2131230927;
  
  public static final int complaint_window_bg = 2131230928;
  
  /**
   * Here the _night variant is exactly one above the plain name, 2131230928 against 2131230929.
   * Nothing in this class chooses between the two; whichever code reads them must pick one.
   */
  public static final int complaint_window_bg_night = 2131230929;
  
  /**
   * After a gap from 2131230929, default_icon_load takes 2131230933, and the five design_ fields
   * follow without a gap, 2131230934 to 2131230938.
   */
  public static final int default_icon_load = 2131230933;
  
  public static final int design_fab_background = 2131230934;
  
  public static final int design_ic_visibility = 2131230935;
  
  public static final int design_ic_visibility_off = 2131230936;
  
  public static final int design_password_eye = 2131230937;
  
  public static final int design_snackbar_background = 2131230938;
  
  /**
   * The eight horizontal divider fields run from 2131230943 to 2131230950, alternating a plain
   * name with its _dark partner one above. Two of the plain names are spelled no_padding and two
   * nopadding. Code that builds a field name as a string, for example for a reflection lookup,
   * must use the exact spelling of each.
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
   * The three face_collect_ fields, 2131230951 to 2131230953, lead straight into the faq_ run at
   * 2131230954 with no gap.
   */
  public static final int face_collect_agree_button_bg = 2131230951;
  
  public static final int face_collect_checkbox_checked = 2131230952;
  
  public static final int face_collect_checkbox_unchecked = 2131230953;
  
  /**
   * The faq_ prefix holds 35 consecutive values, 2131230954 to 2131230988. It is followed with no
   * gap by the 60 feedback_ values, giving 95 unbroken ints from 2131230954 to 2131231048.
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
   * The feedback_ run covers 2131230989 to 2131231048, so 2131231048 - 2131230989 + 1 = 60 fields
   * with no holes.
   */
  public static final int feedback_common_toggle_4_corner_normal_bg = 2131230989;
  
  public static final int feedback_common_toggle_4_corner_press_bg = 2131230990;
  
  public static final int feedback_common_toggle_4_corner_selector = 2131230991;
  
  /**
   * Similar names under different prefixes are separate constants with unrelated values. This
   * field is 2131230992, while faq_ic_smile_gray is 2131230956, so one cannot be swapped for the
   * other.
   */
  public static final int feedback_ic_smile_gray = 2131230992;
  
  public static final int feedback_icon_feedback_history = 2131230993;
  
  public static final int feedback_icon_notice = 2131230994;
  
  public static final int feedback_icon_pic = 2131230995;
  
  public static final int feedback_icon_picture_disable = 2131230996;
  
  public static final int feedback_icon_picture_disable_small = 2131230997;
  
  public static final int feedback_icon_video = 2131230998;
  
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
   * The four feedback_sdk_ic_radio_ fields, checked, normal, selected and unchecked, are
   * consecutive from 2131231020 to 2131231023, ordered by spelling rather than by any state
   * sequence.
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
   * After the feedback_ run ends at 2131231048, the values 2131231049 and 2131231050 are skipped,
   * and flip_anim takes 2131231051.
   */
  public static final int flip_anim = 2131231051;
  
  public static final int full_service_bg = 2131231067;
  
  public static final int guide_confirm_round_bg = 2131231071;
  
  public static final int hw_himovie_logo = 2131231075;
  
  /**
   * The hwbutton_ prefix spans 80 consecutive values, 2131231076 to 2131231155. The small, dark
   * and translucent variants are placed by the spelling of their names, not by any fixed offset
   * from a base field.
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
   * Four groups follow: default, default small, emphasize and emphasize small, each with 12
   * consecutive fields. For example, the first emphasize field at 2131231120 is 2 × 12 = 24 above
   * the first default field at 2131231096. That offset holds only while every group keeps exactly
   * 12 members.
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
  
  /**
   * The six focused outer stroke fields, 2131231144 to 2131231149, follow name spelling. The plain
   * field is 2131231144 but its _small twin is 2131231147, because the _dark and _dark_small names
   * sort between them.
   */
  public static final int hwbutton_focused_outer_stroke = 2131231144;
  
  public static final int hwbutton_focused_outer_stroke_dark = 2131231145;
  
  public static final int hwbutton_focused_outer_stroke_dark_small = 2131231146;
  
  public static final int hwbutton_focused_outer_stroke_small = 2131231147;
  
  public static final int hwbutton_focused_outer_stroke_translucent = 2131231148;
  
  public static final int hwbutton_focused_outer_stroke_translucent_small = 2131231149;
  
  /**
   * The six borderless selector fields close the hwbutton_ run at 2131231155. The next value,
   * 2131231156, already opens the hwcheckbox_ prefix with no gap.
   */
  public static final int hwbutton_selector_borderless_emui = 2131231150;
  
  public static final int hwbutton_selector_borderless_emui_dark = 2131231151;
  
  public static final int hwbutton_selector_borderless_emui_small = 2131231152;
  
  public static final int hwbutton_selector_borderless_emui_small_dark = 2131231153;
  
  public static final int hwbutton_selector_borderless_emui_small_translucent = 2131231154;
  
  public static final int hwbutton_selector_borderless_emui_translucent = 2131231155;
  
  /**
   * The hwcheckbox_ prefix takes 180 consecutive values, 2131231156 to 2131231335. Here the
   * nine-field blocks list the large, normal and small sizes, each with plain, _dark and
   * _translucent forms, in that order.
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
   * Inside a nine-field block the value is the block base + 3 × size position + form position.
   * Worked through for hwcheckbox_off2on_normal_dark: 2131231174 + 3 + 1 = 2131231178, which
   * matches the field. The formula does not fit blocks with fewer members.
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
   * Only three off_dark fields exist, and their names put _dark before the size. A name built by
   * appending _dark to hwcheckbox_off_large, for example for a reflection lookup, matches no field
   * here; the dark field is hwcheckbox_off_dark_large at 2131231183.
   */
  public static final int hwcheckbox_off_dark_large = 2131231183;
  
  public static final int hwcheckbox_off_dark_normal = 2131231184;
  
  public static final int hwcheckbox_off_dark_small = 2131231185;
  
  public static final int hwcheckbox_off_disable_dark_large = 2131231186;
  
  public static final int hwcheckbox_off_disable_dark_normal = 2131231187;
  
  public static final int hwcheckbox_off_disable_dark_small = 2131231188;
  
  /**
   * The off_disable names list only plain and _translucent forms, six fields from 2131231189 to
   * 2131231194. Their dark counterparts are the separate off_disable_dark fields just above.
   */
  public static final int hwcheckbox_off_disable_large = 2131231189;
  
  public static final int hwcheckbox_off_disable_large_translucent = 2131231190;
  
  public static final int hwcheckbox_off_disable_normal = 2131231191;
  
  public static final int hwcheckbox_off_disable_normal_translucent = 2131231192;
  
  public static final int hwcheckbox_off_disable_small = 2131231193;
  
  public static final int hwcheckbox_off_disable_small_translucent = 2131231194;
  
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
  
  /**
   * The plain off fields again come in six, plain and _translucent for each size, 2131231222 to
   * 2131231227, with their dark forms declared earlier under the off_dark names.
   */
  public static final int hwcheckbox_off_large = 2131231222;
  
  public static final int hwcheckbox_off_large_translucent = 2131231223;
  
  public static final int hwcheckbox_off_normal = 2131231224;
  
  public static final int hwcheckbox_off_normal_translucent = 2131231225;
  
  public static final int hwcheckbox_off_small = 2131231226;
  
  public static final int hwcheckbox_off_small_translucent = 2131231227;
  
  public static final int hwcheckbox_on2off_large = 2131231228;
  
  public static final int hwcheckbox_on2off_large_dark = 2131231229;
  
  public static final int hwcheckbox_on2off_large_translucent = 2131231230;
  
  public static final int hwcheckbox_on2off_normal = 2131231231;
  
  public static final int hwcheckbox_on2off_normal_dark = 2131231232;
  
  public static final int hwcheckbox_on2off_normal_translucent = 2131231233;
  
  public static final int hwcheckbox_on2off_small = 2131231234;
  
  public static final int hwcheckbox_on2off_small_dark = 2131231235;
  
  public static final int hwcheckbox_on2off_small_translucent = 2131231236;
  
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
  
  public static final int hwcheckbox_on_large = 2131231276;
  
  public static final int hwcheckbox_on_large_translucent = 2131231277;
  
  public static final int hwcheckbox_on_normal = 2131231278;
  
  public static final int hwcheckbox_on_normal_translucent = 2131231279;
  
  public static final int hwcheckbox_on_small = 2131231280;
  
  public static final int hwcheckbox_on_small_translucent = 2131231281;
  
  /**
   * The 18 selector fields add _v21 forms beside the plain, _dark and _translucent ones,
   * 2131231282 to 2131231299.
   */
  public static final int hwcheckbox_selector_emui_large = 2131231282;
  
  public static final int hwcheckbox_selector_emui_large_dark = 2131231283;
  
  /**
   * A _v21 field sits where its spelling sorts. This one is 2131231284, between large_dark at
   * 2131231283 and large_translucent at 2131231285, so it is not a fixed distance from its
   * non-_v21 name.
   */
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
   * The 36 vector fields cover off and on, each with a disabled and a plain set of nine, all
   * consecutive. The disable sets come first in each state because of spelling: off_disable starts
   * at 2131231300 and the plain off set at 2131231309.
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
   * The two edit text bubble fields, 2131231336 and 2131231337, follow the last hwcheckbox_ value
   * with no gap.
   */
  public static final int hwedittext_default_bubble_emui = 2131231336;
  
  public static final int hwedittext_default_bubble_emui_white = 2131231337;
  
  /**
   * The auth button, cancel image and horizontal progress fields occupy nine consecutive values,
   * 2131231338 to 2131231346.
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
   * The hwprogressbar_ prefix has 15 consecutive values, 2131231347 to 2131231361, with the bg,
   * horizontal, primary and secondary groups ordered by spelling.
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
   * The two search view shapes are consecutive at 2131231362 and 2131231363. They lead straight
   * into the hwsubtab_ fields.
   */
  public static final int hwsearchview_shape_normal = 2131231362;
  
  public static final int hwsearchview_shape_normal_white = 2131231363;
  
  /**
   * The hwsubtab_ prefix spans 14 consecutive values, 2131231364 to 2131231377. After it,
   * 2131231378 is skipped before the ic_ fields.
   */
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
   * The ic_ fields begin here at 2131231379 and are sparse. Of the ints up to ic_wx at 2131231581,
   * many have no field, so ic_ values cannot be enumerated by counting.
   */
  public static final int ic_ai_test = 2131231379;
  
  public static final int ic_ar_reset = 2131231382;
  
  public static final int ic_back_mirror = 2131231383;
  
  public static final int ic_back_skin_album = 2131231384;
  
  public static final int ic_back_white = 2131231385;
  
  public static final int ic_back_white_mirror = 2131231386;
  
  /**
   * The six call fields are consecutive from 2131231391 to 2131231396, each _low form exactly one
   * above its plain name, as in answer 2131231391 and answer_low 2131231392.
   */
  public static final int ic_call_answer = 2131231391;
  
  public static final int ic_call_answer_low = 2131231392;
  
  public static final int ic_call_answer_video = 2131231393;
  
  public static final int ic_call_answer_video_low = 2131231394;
  
  public static final int ic_call_decline = 2131231395;
  
  public static final int ic_call_decline_low = 2131231396;
  
  /**
   * The _nor and _sel pair sits at 2131231398 and 2131231399. Other nor/enable pairs below, such
   * as ic_delete_enable at 2131231404 and ic_delete_nor at 2131231405, put the _enable name first
   * because it sorts first.
   */
  public static final int ic_check_nor = 2131231398;
  
  public static final int ic_check_sel = 2131231399;
  
  public static final int ic_clock_black_24dp = 2131231400;
  
  public static final int ic_close_new = 2131231401;
  
  public static final int ic_dagou_bg = 2131231403;
  
  public static final int ic_delete_enable = 2131231404;
  
  public static final int ic_delete_nor = 2131231405;
  
  public static final int ic_dialog_more = 2131231406;
  
  public static final int ic_face_collect = 2131231408;
  
  public static final int ic_head = 2131231412;
  
  /**
   * A jump of 14, from ic_head at 2131231412 to ic_icon_bad at 2131231426, separates these fields
   * from the ones above.
   */
  public static final int ic_icon_bad = 2131231426;
  
  public static final int ic_icon_deploy_disable = 2131231427;
  
  public static final int ic_icon_initialize_disable = 2131231428;
  
  public static final int ic_icon_tips_disable = 2131231431;
  
  public static final int ic_iv_tuku_shadow = 2131231436;
  
  public static final int ic_keyboard_black_24dp = 2131231438;
  
  public static final int ic_launcher = 2131231439;
  
  public static final int ic_lingdang = 2131231440;
  
  public static final int ic_list_xiala = 2131231441;
  
  /**
   * The three ic_m3_chip_ fields are consecutive, 2131231445 to 2131231447. They are distinct from
   * the ic_mtrl_ chip fields at 2131231454 to 2131231457, despite the similar endings.
   */
  public static final int ic_m3_chip_check = 2131231445;
  
  public static final int ic_m3_chip_checked_circle = 2131231446;
  
  public static final int ic_m3_chip_close = 2131231447;
  
  public static final int ic_menu_ai_skin = 2131231448;
  
  public static final int ic_menu_mirror = 2131231449;
  
  public static final int ic_menu_sunblock = 2131231450;
  
  public static final int ic_menu_tips = 2131231451;
  
  public static final int ic_mtrl_checked_circle = 2131231454;
  
  public static final int ic_mtrl_chip_checked_black = 2131231455;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231456;
  
  public static final int ic_mtrl_chip_close_circle = 2131231457;
  
  public static final int ic_none = 2131231458;
  
  public static final int ic_not_interest = 2131231459;
  
  public static final int ic_out_score_bg = 2131231460;
  
  public static final int ic_out_screen_sunburn = 2131231461;
  
  public static final int ic_outer_save_background = 2131231463;
  
  public static final int ic_photo = 2131231465;
  
  public static final int ic_pop_up = 2131231466;
  
  public static final int ic_pre_skin_to_back = 2131231469;
  
  /**
   * The ic_public_ values are 2131231473, 2131231474, 2131231476, 2131231478, 2131231479,
   * 2131231480, 2131231481 and 2131231483, with single-value holes between some of them.
   */
  public static final int ic_public_back_super_big_font = 2131231473;
  
  public static final int ic_public_cancel = 2131231474;
  
  public static final int ic_public_enlarge = 2131231476;
  
  public static final int ic_public_more_black = 2131231478;
  
  public static final int ic_public_ok_filled = 2131231479;
  
  public static final int ic_public_play = 2131231480;
  
  public static final int ic_public_play_mirror = 2131231481;
  
  public static final int ic_public_share = 2131231483;
  
  public static final int ic_pyq = 2131231484;
  
  public static final int ic_search_no_result = 2131231489;
  
  public static final int ic_share_enable = 2131231496;
  
  public static final int ic_share_nor = 2131231497;
  
  public static final int ic_short_ai = 2131231498;
  
  public static final int ic_short_ar = 2131231499;
  
  public static final int ic_short_front = 2131231500;
  
  public static final int ic_short_mirror = 2131231501;
  
  /**
   * The widest gap among the ic_ fields: 2131231549 - 2131231501 = 48 from ic_short_mirror. The
   * name is spelled scroe, and any lookup by name must use that exact spelling.
   */
  public static final int ic_skin_test_scroe = 2131231549;
  
  public static final int ic_slash = 2131231551;
  
  public static final int ic_small_video_share = 2131231552;
  
  public static final int ic_small_video_share_mirror = 2131231553;
  
  public static final int ic_snap_close = 2131231554;
  
  public static final int ic_snap_share = 2131231555;
  
  public static final int ic_star = 2131231556;
  
  public static final int ic_star_selected = 2131231557;
  
  public static final int ic_take_photo_small = 2131231564;
  
  public static final int ic_tousu = 2131231565;
  
  public static final int ic_wancheng = 2131231572;
  
  /**
   * The ic_web_ fields take eight consecutive values, 2131231573 to 2131231580. The night form is
   * spelled nigth in its name.
   */
  public static final int ic_web_not_network = 2131231573;
  
  public static final int ic_web_not_respond_day = 2131231574;
  
  public static final int ic_web_not_respond_nigth = 2131231575;
  
  public static final int ic_web_refresh = 2131231576;
  
  public static final int ic_web_refresh_normal = 2131231577;
  
  public static final int ic_web_refresh_press = 2131231578;
  
  public static final int ic_web_url_warning = 2131231579;
  
  public static final int ic_web_wifi_honor = 2131231580;
  
  public static final int ic_wx = 2131231581;
  
  /**
   * The icon_ fields start at 2131231584, after a gap of two from ic_wx at 2131231581.
   */
  public static final int icon_cancel = 2131231584;
  
  public static final int icon_download_tag = 2131231585;
  
  public static final int icon_feedbak_del_upload = 2131231586;
  
  /**
   * The 32 slip fields, suffixes 0 to 31, fill 2131231587 to 2131231618, but in the sort order of
   * their names as text, not as numbers. Worked through: 2131231587 + 2 = 2131231589, which is
   * slip_10, not slip_2. A frame sequence must therefore be built from the names or listed field
   * by field, never by adding a frame number to slip_0.
   */
  public static final int icon_newbie_guide_slip_0 = 2131231587;
  
  public static final int icon_newbie_guide_slip_1 = 2131231588;
  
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
   * slip_2 lands at 2131231599, after all ten fields from slip_10 to slip_19. This shows the
   * text-order placement described at slip_0.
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
  
  public static final int icon_newbie_guide_slip_31 = 2131231612;
  
  public static final int icon_newbie_guide_slip_4 = 2131231613;
  
  public static final int icon_newbie_guide_slip_5 = 2131231614;
  
  public static final int icon_newbie_guide_slip_6 = 2131231615;
  
  public static final int icon_newbie_guide_slip_7 = 2131231616;
  
  public static final int icon_newbie_guide_slip_8 = 2131231617;
  
  /**
   * slip_9 is the last of the 32 slip fields at 2131231618, even though slip_31 is the highest
   * suffix. icon_ok follows at 2131231619.
   */
  public static final int icon_newbie_guide_slip_9 = 2131231618;
  
  public static final int icon_ok = 2131231619;
  
  public static final int icon_vague = 2131231621;
  
  public static final int icon_video_play = 2131231622;
  
  /**
   * img_album at 2131231625 comes after icon_video_play at 2131231622, with two values skipped
   * between them.
   */
  public static final int img_album = 2131231625;
  
  public static final int list_divider_color_drawable = 2131231633;
  
  public static final int loading_img = 2131231635;
  
  /**
   * The eight m3_ fields run without a gap from 2131231636 to 2131231643, directly after
   * loading_img at 2131231635.
   */
  public static final int m3_appbar_background = 2131231636;
  
  public static final int m3_popupmenu_background_overlay = 2131231637;
  
  public static final int m3_radiobutton_ripple = 2131231638;
  
  public static final int m3_selection_control_ripple = 2131231639;
  
  public static final int m3_tabs_background = 2131231640;
  
  public static final int m3_tabs_line_indicator = 2131231641;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231642;
  
  public static final int m3_tabs_transparent_background = 2131231643;
  
  /**
   * The nine material_ fields are consecutive, 2131231647 to 2131231655, starting after a gap of
   * three values from the m3_ fields.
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
  
  public static final int more_bg = 2131231658;
  
  public static final int more_item_bg = 2131231659;
  
  /**
   * The ten mtrl_ fields take 2131231660 to 2131231669 without holes. Like the m3_ fields, they
   * live in this same flat table rather than in a class of their own.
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
  
  public static final int nav_back_super_big_font_drawable = 2131231671;
  
  public static final int navigation_empty_icon = 2131231672;
  
  public static final int news_btn_label_pressed = 2131231673;
  
  public static final int news_tag_selector = 2131231674;
  
  public static final int night_more_bg = 2131231675;
  
  /**
   * The notification_ and notify_ fields form 13 consecutive values, 2131231677 to 2131231689,
   * with the _low, _normal and _pressed forms ordered by spelling.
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
  
  public static final int open_bg = 2131231691;
  
  public static final int pic_face_collect = 2131231695;
  
  public static final int progress_loading = 2131231699;
  
  /**
   * The red point pair sits at 2131231702 and 2131231703. The similarly named trans_point_bg_small
   * is far away at 2131231854.
   */
  public static final int red_point_bg = 2131231702;
  
  public static final int red_point_bg_small = 2131231703;
  
  public static final int scale_pop_window_background = 2131231708;
  
  public static final int scale_pop_window_background_normal_shape = 2131231709;
  
  public static final int seek_bg = 2131231711;
  
  public static final int seek_bottom_bg = 2131231712;
  
  public static final int selector_face_collect_checkbox_bg = 2131231719;
  
  public static final int selector_never_remind_radio_button = 2131231720;
  
  public static final int selector_rect_check = 2131231721;
  
  /**
   * The shape_ values are scattered: 2131231738, 2131231742, 2131231763, 2131231764, and then
   * 2131231775 to 2131231780 together.
   */
  public static final int shape_gray_bg_corner = 2131231738;
  
  public static final int shape_nodata_btn = 2131231742;
  
  public static final int shape_round_bg_corner_16 = 2131231763;
  
  public static final int shape_round_button_footer = 2131231764;
  
  public static final int shape_white_background_corner = 2131231775;
  
  public static final int shape_white_bg_corner = 2131231776;
  
  public static final int shape_white_bg_dialog = 2131231777;
  
  /**
   * The r16, r24 and r50 names sit at 2131231778, 2131231779 and 2131231780. The numbers in the
   * names have no arithmetic relation to the values.
   */
  public static final int shape_white_r16 = 2131231778;
  
  public static final int shape_white_r24 = 2131231779;
  
  public static final int shape_white_r50 = 2131231780;
  
  public static final int share_download_qr_code = 2131231782;
  
  /**
   * short_video_placeholder_cover at 2131231785 and small_video_placeholder_cover at 2131231800
   * are different constants. Their names differ by one word, so a mix-up between them is easy to
   * make.
   */
  public static final int short_video_placeholder_cover = 2131231785;
  
  /**
   * This field is 2131231801, exactly one above small_video_placeholder_cover, even though that
   * field is declared four places further down.
   */
  public static final int small_video_progress_bar = 2131231801;
  
  public static final int small_video_progress_bar_pressed = 2131231802;
  
  public static final int small_video_seek_bar_thumb = 2131231803;
  
  public static final int small_video_seek_bar_thumb_normal = 2131231804;
  
  /**
   * The one value out of declaration order: 2131231800 is lower than the four fields declared just
   * above it, which end at 2131231804. Code that scans fields in declaration order and assumes
   * rising values, for example to binary search, would miss this field. The value matches no other
   * field.
   */
  public static final int small_video_placeholder_cover = 2131231800;
  
  public static final int sunblock_detect_red_point_bg = 2131231815;
  
  /**
   * The svg_ values 2131231818, 2131231819, 2131231824, 2131231825, 2131231826, 2131231834 and
   * 2131231841 leave several holes inside the prefix.
   */
  public static final int svg_check_not_rect = 2131231818;
  
  public static final int svg_checked_rect = 2131231819;
  
  public static final int svg_ic_back_new = 2131231824;
  
  public static final int svg_img_place_holder = 2131231825;
  
  public static final int svg_loading = 2131231826;
  
  public static final int svg_right_grey = 2131231834;
  
  public static final int svg_wb_share = 2131231841;
  
  public static final int test_custom_background = 2131231842;
  
  public static final int test_level_drawable = 2131231843;
  
  public static final int theme_common_web_icon_not_respond = 2131231848;
  
  public static final int toast_bg = 2131231850;
  
  /**
   * The dark and light tooltip frames are consecutive at 2131231852 and 2131231853. Here dark
   * sorts first, so it takes the lower value.
   */
  public static final int tooltip_frame_dark = 2131231852;
  
  public static final int tooltip_frame_light = 2131231853;
  
  public static final int trans_point_bg_small = 2131231854;
  
  public static final int transparent_background = 2131231855;
  
  public static final int unlike_label_dialog_item_bg = 2131231859;
  
  /**
   * The cancel background, cancel normal and cancel pressed fields run 2131231860 to 2131231862,
   * and the third download background takes 2131231863.
   */
  public static final int upsdk_cancel_bg = 2131231860;
  
  public static final int upsdk_cancel_normal = 2131231861;
  
  public static final int upsdk_cancel_pressed_bg = 2131231862;
  
  public static final int upsdk_third_download_bg = 2131231863;
  
  /**
   * The table ends with wrinkle_eye_down at 2131231864 and wrinkle_forehead at 2131231865. The
   * highest value leaves 2147483647 - 2131231865 = 16251782 below the int maximum, so adding any
   * larger offset to it wraps to a negative number.
   */
  public static final int wrinkle_eye_down = 2131231864;
  
  public static final int wrinkle_forehead = 2131231865;
  
  /**
   * The private constructor keeps callers from creating instances. Together with the final class,
   * it leaves static field access as the only way to use the class.
   */
  private R$drawable() {}
}
