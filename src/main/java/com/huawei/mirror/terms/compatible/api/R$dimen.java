/*
 * Holds one flat table of named int constants with no behaviour: there are no methods, no static
 * initializer and no fields that change. Each field is public static final with a literal
 * initializer, which makes it a compile-time constant. javac therefore copies the number into
 * every class that names the field, so a caller uses the value this class had when that caller was
 * compiled. The private constructor and the final modifier leave the static fields as the only way
 * to use it.
 */
package com.huawei.mirror.terms.compatible.api;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from other classes. The dollar sign is a legal identifier character. It gives this
 * top-level class the binary name that a member class named dimen nested in a class named R of the
 * same package would also get, so the two cannot exist together. Class.getDeclaredFields makes no
 * promise to return these fields in source order, so no code should rely on field position through
 * reflection.
 */
public final class R$dimen {
  /**
   * This starts a run whose values go up by one per declaration, with a few skips noted further
   * down: 2131165188 here, 2131165189 on the next field, and on to 2131165274 on
   * ar_beauty_margin_start_expand. Editing this number changes nothing for a class compiled
   * earlier, because that class holds its own inlined copy until it is rebuilt.
   */
  public static final int abc_action_bar_content_inset_material = 2131165188;
  
  public static final int abc_action_bar_content_inset_with_nav = 2131165189;
  
  public static final int abc_action_bar_default_height_material = 2131165190;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165191;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165192;
  
  public static final int abc_action_bar_elevation_material = 2131165193;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
  
  /**
   * Reading a field like this one does not cause this class to be initialized, because a use of a
   * constant variable is replaced by its value at compile time. The compiled caller contains no
   * field access for it at all.
   */
  public static final int abc_action_bar_stacked_max_height = 2131165197;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
  
  public static final int abc_action_button_min_height_material = 2131165201;
  
  public static final int abc_action_button_min_width_material = 2131165202;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165203;
  
  /**
   * Because every field here is a constant expression, any of them can appear as a case label in a
   * switch or as an annotation element value. If two fields with equal ints were used as labels in
   * one switch, that switch would fail to compile with a duplicate label.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131165204;
  
  public static final int abc_alert_dialog_button_dimen = 2131165205;
  
  public static final int abc_button_inset_horizontal_material = 2131165206;
  
  public static final int abc_button_inset_vertical_material = 2131165207;
  
  public static final int abc_button_padding_horizontal_material = 2131165208;
  
  public static final int abc_button_padding_vertical_material = 2131165209;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165210;
  
  public static final int abc_config_prefDialogWidth = 2131165211;
  
  public static final int abc_control_corner_material = 2131165212;
  
  public static final int abc_control_inset_material = 2131165213;
  
  public static final int abc_control_padding_material = 2131165214;
  
  public static final int abc_dialog_corner_radius_material = 2131165215;
  
  public static final int abc_dialog_fixed_height_major = 2131165216;
  
  public static final int abc_dialog_fixed_height_minor = 2131165217;
  
  public static final int abc_dialog_fixed_width_major = 2131165218;
  
  public static final int abc_dialog_fixed_width_minor = 2131165219;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165221;
  
  public static final int abc_dialog_min_width_major = 2131165222;
  
  public static final int abc_dialog_min_width_minor = 2131165223;
  
  public static final int abc_dialog_padding_material = 2131165224;
  
  public static final int abc_dialog_padding_top_material = 2131165225;
  
  public static final int abc_dialog_title_divider_material = 2131165226;
  
  /**
   * Declared int like every neighbour. The class records no unit or kind for any entry, so nothing
   * here tells a caller how to interpret the number beyond the field name.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165227;
  
  public static final int abc_disabled_alpha_material_light = 2131165228;
  
  public static final int abc_dropdownitem_icon_width = 2131165229;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165230;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165231;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165232;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165233;
  
  public static final int abc_edit_text_inset_top_material = 2131165234;
  
  public static final int abc_floating_window_z = 2131165235;
  
  public static final int abc_list_item_height_large_material = 2131165236;
  
  public static final int abc_list_item_height_material = 2131165237;
  
  public static final int abc_list_item_height_small_material = 2131165238;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165239;
  
  public static final int abc_panel_menu_list_width = 2131165240;
  
  public static final int abc_progress_bar_height_material = 2131165241;
  
  public static final int abc_search_view_preferred_height = 2131165242;
  
  public static final int abc_search_view_preferred_width = 2131165243;
  
  public static final int abc_seekbar_track_background_height_material = 2131165244;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165245;
  
  public static final int abc_select_dialog_padding_start_material = 2131165246;
  
  public static final int abc_star_big = 2131165247;
  
  public static final int abc_star_medium = 2131165248;
  
  public static final int abc_star_small = 2131165249;
  
  public static final int abc_switch_padding = 2131165250;
  
  public static final int abc_text_size_body_1_material = 2131165251;
  
  public static final int abc_text_size_body_2_material = 2131165252;
  
  public static final int abc_text_size_button_material = 2131165253;
  
  public static final int abc_text_size_caption_material = 2131165254;
  
  public static final int abc_text_size_display_1_material = 2131165255;
  
  public static final int abc_text_size_display_2_material = 2131165256;
  
  public static final int abc_text_size_display_3_material = 2131165257;
  
  public static final int abc_text_size_display_4_material = 2131165258;
  
  public static final int abc_text_size_headline_material = 2131165259;
  
  public static final int abc_text_size_large_material = 2131165260;
  
  public static final int abc_text_size_medium_material = 2131165261;
  
  public static final int abc_text_size_menu_header_material = 2131165262;
  
  public static final int abc_text_size_menu_material = 2131165263;
  
  public static final int abc_text_size_small_material = 2131165264;
  
  public static final int abc_text_size_subhead_material = 2131165265;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
  
  public static final int abc_text_size_title_material = 2131165267;
  
  public static final int abc_text_size_title_material_toolbar = 2131165268;
  
  /**
   * The fields from here on are not grouped under a shared prefix, but the values keep rising by
   * one: action_bar_size is 2131165269, action_bar_title_size 2131165270 and so on.
   */
  public static final int action_bar_size = 2131165269;
  
  public static final int action_bar_title_size = 2131165270;
  
  public static final int action_bar_title_super_big_font_size = 2131165271;
  
  public static final int appcompat_dialog_background_inset = 2131165272;
  
  /**
   * This field and ar_beauty_margin_start_expand on the next field take 2131165273 and 2131165274,
   * the last two values before the first skip in this run.
   */
  public static final int ar_beauty_margin_end = 2131165273;
  
  public static final int ar_beauty_margin_start_expand = 2131165274;
  
  /**
   * The value jumps from 2131165274 on the previous field to 2131165279 here. No field in this
   * class holds 2131165275, 2131165276, 2131165277 or 2131165278.
   */
  public static final int auto_title_margin = 2131165279;
  
  public static final int bottom_tab_height = 2131165280;
  
  public static final int card_title = 2131165281;
  
  public static final int cardview_compat_inset_shadow = 2131165282;
  
  public static final int cardview_default_elevation = 2131165283;
  
  public static final int cardview_default_radius = 2131165284;
  
  /**
   * The value goes from 2131165284 on cardview_default_radius to 2131165287 here, and the next
   * field takes 2131165289. No field in this class holds 2131165285, 2131165286 or 2131165288.
   */
  public static final int clock_face_margin_start = 2131165287;
  
  public static final int comm_line_space = 2131165289;
  
  public static final int compat_button_inset_horizontal_material = 2131165290;
  
  public static final int compat_button_inset_vertical_material = 2131165291;
  
  public static final int compat_button_padding_horizontal_material = 2131165292;
  
  public static final int compat_button_padding_vertical_material = 2131165293;
  
  public static final int compat_control_corner_material = 2131165294;
  
  public static final int compat_notification_large_icon_max_height = 2131165295;
  
  public static final int compat_notification_large_icon_max_width = 2131165296;
  
  /**
   * The value jumps from 2131165296 on compat_notification_large_icon_max_width to 2131165304
   * here. No field in this class holds any value from 2131165297 through 2131165303.
   */
  public static final int def_drawer_elevation = 2131165304;
  
  public static final int default_dimension = 2131165305;
  
  public static final int default_page_half_margin = 2131165306;
  
  public static final int design_appbar_elevation = 2131165307;
  
  public static final int design_bottom_navigation_active_item_max_width = 2131165308;
  
  public static final int design_bottom_navigation_active_item_min_width = 2131165309;
  
  public static final int design_bottom_navigation_active_text_size = 2131165310;
  
  public static final int design_bottom_navigation_elevation = 2131165311;
  
  public static final int design_bottom_navigation_height = 2131165312;
  
  public static final int design_bottom_navigation_icon_size = 2131165313;
  
  public static final int design_bottom_navigation_item_max_width = 2131165314;
  
  public static final int design_bottom_navigation_item_min_width = 2131165315;
  
  public static final int design_bottom_navigation_label_padding = 2131165316;
  
  public static final int design_bottom_navigation_margin = 2131165317;
  
  public static final int design_bottom_navigation_shadow_height = 2131165318;
  
  public static final int design_bottom_navigation_text_size = 2131165319;
  
  public static final int design_bottom_sheet_elevation = 2131165320;
  
  public static final int design_bottom_sheet_modal_elevation = 2131165321;
  
  public static final int design_bottom_sheet_peek_height_min = 2131165322;
  
  public static final int design_fab_border_width = 2131165323;
  
  public static final int design_fab_elevation = 2131165324;
  
  public static final int design_fab_image_size = 2131165325;
  
  public static final int design_fab_size_mini = 2131165326;
  
  public static final int design_fab_size_normal = 2131165327;
  
  public static final int design_fab_translation_z_hovered_focused = 2131165328;
  
  public static final int design_fab_translation_z_pressed = 2131165329;
  
  public static final int design_navigation_elevation = 2131165330;
  
  public static final int design_navigation_icon_padding = 2131165331;
  
  public static final int design_navigation_icon_size = 2131165332;
  
  public static final int design_navigation_item_horizontal_padding = 2131165333;
  
  public static final int design_navigation_item_icon_padding = 2131165334;
  
  public static final int design_navigation_item_vertical_padding = 2131165335;
  
  public static final int design_navigation_max_width = 2131165336;
  
  public static final int design_navigation_padding_bottom = 2131165337;
  
  public static final int design_navigation_separator_vertical_padding = 2131165338;
  
  public static final int design_snackbar_action_inline_max_width = 2131165339;
  
  public static final int design_snackbar_action_text_color_alpha = 2131165340;
  
  public static final int design_snackbar_background_corner_radius = 2131165341;
  
  public static final int design_snackbar_elevation = 2131165342;
  
  public static final int design_snackbar_extra_spacing_horizontal = 2131165343;
  
  public static final int design_snackbar_max_width = 2131165344;
  
  public static final int design_snackbar_min_width = 2131165345;
  
  public static final int design_snackbar_padding_horizontal = 2131165346;
  
  public static final int design_snackbar_padding_vertical = 2131165347;
  
  public static final int design_snackbar_padding_vertical_2lines = 2131165348;
  
  public static final int design_snackbar_text_size = 2131165349;
  
  public static final int design_tab_max_width = 2131165350;
  
  public static final int design_tab_scrollable_min_width = 2131165351;
  
  public static final int design_tab_text_size = 2131165352;
  
  public static final int design_tab_text_size_2line = 2131165353;
  
  public static final int design_textinput_caption_translate_y = 2131165354;
  
  public static final int dialog_amount_dim = 2131165355;
  
  public static final int dialog_radius = 2131165356;
  
  public static final int disabled_alpha_material_dark = 2131165357;
  
  public static final int disabled_alpha_material_light = 2131165358;
  
  public static final int divider_height = 2131165359;
  
  public static final int download_bar_height = 2131165360;
  
  public static final int download_bar_item_icon_size = 2131165361;
  
  public static final int download_bar_item_min_text = 2131165362;
  
  /**
   * This is the highest value in the first run, 2131165363. The next declared field holds
   * 2131166363, exactly 1000 more. No field in the class holds anything from 2131165364 through
   * 2131165377; the run picks up again at 2131165378 on the field declared on the
   * emui_background_type_stroke_width line.
   */
  public static final int download_bar_item_text = 2131165363;
  
  /**
   * From here the declaration order stops matching the numeric order. This field holds 2131166363,
   * but the three fields after it hold 2131166360, 2131166361 and 2131166362. Anyone looking for
   * the largest value in this run has to compare numbers, not take the last line.
   */
  public static final int ui_0_dp = 2131166363;
  
  public static final int ui_0_25_dp = 2131166360;
  
  public static final int ui_0_3_dp = 2131166361;
  
  public static final int ui_0_5_dp = 2131166362;
  
  /**
   * This field holds 2131166365 and ui_1_5_dp below it holds 2131166364, so the two are declared
   * in the reverse of their numeric order. Sorting them by name or by the number in the name does
   * not reproduce the values.
   */
  public static final int ui_100_dp = 2131166365;
  
  public static final int ui_1_5_dp = 2131166364;
  
  public static final int ui_101_dp = 2131166366;
  
  public static final int ui_102_dp = 2131166367;
  
  public static final int ui_104_dp = 2131166368;
  
  public static final int ui_105_dp = 2131166369;
  
  public static final int ui_106_dp = 2131166370;
  
  public static final int ui_107_dp = 2131166371;
  
  public static final int ui_108_dp = 2131166372;
  
  /**
   * This field holds 2131166374 and the next field, ui_10_dp, holds 2131166373. Here the value
   * order and the declaration order swap once more.
   */
  public static final int ui_110_dp = 2131166374;
  
  public static final int ui_10_dp = 2131166373;
  
  public static final int ui_112_dp = 2131166375;
  
  public static final int ui_116_dp = 2131166376;
  
  /**
   * Three fields in a row are out of numeric order here: this one holds 2131166379, ui_118_dp
   * 2131166377 and ui_11_dp 2131166378. Sorted by value, they come as ui_118_dp, ui_11_dp, then
   * this field.
   */
  public static final int ui_120_dp = 2131166379;
  
  public static final int ui_118_dp = 2131166377;
  
  public static final int ui_11_dp = 2131166378;
  
  public static final int ui_121_dp = 2131166380;
  
  public static final int ui_122_dp = 2131166381;
  
  public static final int ui_124_dp = 2131166382;
  
  public static final int ui_126_dp = 2131166383;
  
  /**
   * This field holds 2131166385 and ui_127_dp below it holds 2131166384. Likewise ui_134_dp at
   * 2131166389 comes before ui_131_dp at 2131166388, and ui_13_dp at 2131166391 before ui_136_dp
   * at 2131166390.
   */
  public static final int ui_128_dp = 2131166385;
  
  public static final int ui_127_dp = 2131166384;
  
  public static final int ui_12_dp = 2131166386;
  
  public static final int ui_130_dp = 2131166387;
  
  public static final int ui_134_dp = 2131166389;
  
  public static final int ui_131_dp = 2131166388;
  
  public static final int ui_13_dp = 2131166391;
  
  public static final int ui_136_dp = 2131166390;
  
  /**
   * This field holds 2131166396, yet the four fields declared after it hold 2131166392 through
   * 2131166395. Its value is larger than every value from ui_140_dp to ui_146_dp.
   */
  public static final int ui_14_dp = 2131166396;
  
  public static final int ui_140_dp = 2131166392;
  
  public static final int ui_142_dp = 2131166393;
  
  public static final int ui_144_dp = 2131166394;
  
  public static final int ui_146_dp = 2131166395;
  
  public static final int ui_15_dp = 2131166400;
  
  public static final int ui_150_dp = 2131166397;
  
  public static final int ui_152_dp = 2131166398;
  
  public static final int ui_155_dp = 2131166399;
  
  public static final int ui_16_dp = 2131166404;
  
  public static final int ui_160_dp = 2131166401;
  
  public static final int ui_164_dp = 2131166402;
  
  public static final int ui_168_dp = 2131166403;
  
  public static final int ui_17_dp = 2131166408;
  
  public static final int ui_170_dp = 2131166405;
  
  public static final int ui_172_dp = 2131166406;
  
  public static final int ui_176_dp = 2131166407;
  
  public static final int ui_18_dp = 2131166412;
  
  public static final int ui_180_dp = 2131166409;
  
  public static final int ui_183_dp = 2131166410;
  
  public static final int ui_184_dp = 2131166411;
  
  public static final int ui_192_dp = 2131166413;
  
  public static final int ui_194_dp = 2131166414;
  
  public static final int ui_195_dp = 2131166415;
  
  public static final int ui_19_dp = 2131166416;
  
  /**
   * This field holds 2131166417. It sits between ui_19_dp at 2131166416 and ui_20_dp at
   * 2131166422, and here the declaration order happens to follow the values.
   */
  public static final int ui_1_dp = 2131166417;
  
  public static final int ui_20_dp = 2131166422;
  
  public static final int ui_200_dp = 2131166418;
  
  public static final int ui_204_dp = 2131166419;
  
  public static final int ui_205_dp = 2131166420;
  
  public static final int ui_209_dp = 2131166421;
  
  public static final int ui_21_dp = 2131166426;
  
  public static final int ui_210_dp = 2131166423;
  
  public static final int ui_211_dp = 2131166424;
  
  public static final int ui_219_dp = 2131166425;
  
  public static final int ui_22_dp = 2131166429;
  
  public static final int ui_220_dp = 2131166427;
  
  public static final int ui_224_dp = 2131166428;
  
  public static final int ui_23_dp = 2131166432;
  
  public static final int ui_231_dp = 2131166430;
  
  public static final int ui_237_dp = 2131166431;
  
  public static final int ui_24_dp = 2131166435;
  
  public static final int ui_244_dp = 2131166433;
  
  public static final int ui_246_dp = 2131166434;
  
  public static final int ui_25_dp = 2131166438;
  
  public static final int ui_250_dp = 2131166436;
  
  public static final int ui_258_dp = 2131166437;
  
  public static final int ui_26_dp = 2131166442;
  
  public static final int ui_260_dp = 2131166439;
  
  public static final int ui_264_dp = 2131166440;
  
  public static final int ui_266_dp = 2131166441;
  
  public static final int ui_27_dp = 2131166443;
  
  public static final int ui_28_dp = 2131166446;
  
  public static final int ui_280_dp = 2131166444;
  
  public static final int ui_288_dp = 2131166445;
  
  public static final int ui_29_dp = 2131166448;
  
  public static final int ui_294_dp = 2131166447;
  
  /**
   * This field holds 2131166449, right after ui_29_dp at 2131166448 and ui_294_dp at 2131166447.
   * It is one below ui_30_dp at 2131166452.
   */
  public static final int ui_2_dp = 2131166449;
  
  public static final int ui_30_dp = 2131166452;
  
  public static final int ui_301_dp = 2131166450;
  
  public static final int ui_307_dp = 2131166451;
  
  public static final int ui_31_dp = 2131166454;
  
  public static final int ui_313_dp = 2131166453;
  
  public static final int ui_32_dp = 2131166455;
  
  public static final int ui_33_dp = 2131166457;
  
  public static final int ui_337_dp = 2131166456;
  
  public static final int ui_34_dp = 2131166458;
  
  public static final int ui_35_dp = 2131166459;
  
  public static final int ui_36_dp = 2131166461;
  
  public static final int ui_360_dp = 2131166460;
  
  public static final int ui_38_dp = 2131166463;
  
  public static final int ui_388_dp = 2131166462;
  
  public static final int ui_39_dp = 2131166464;
  
  public static final int ui_3_dp = 2131166465;
  
  public static final int ui_40_dp = 2131166466;
  
  public static final int ui_42_dp = 2131166467;
  
  public static final int ui_43_dp = 2131166468;
  
  public static final int ui_45_dp = 2131166470;
  
  public static final int ui_440_dp = 2131166469;
  
  public static final int ui_46_dp = 2131166471;
  
  public static final int ui_47_dp = 2131166472;
  
  public static final int ui_48_dp = 2131166473;
  
  public static final int ui_49_dp = 2131166474;
  
  public static final int ui_4_dp = 2131166475;
  
  public static final int ui_50_dp = 2131166476;
  
  public static final int ui_52_dp = 2131166477;
  
  public static final int ui_53_dp = 2131166478;
  
  public static final int ui_54_dp = 2131166479;
  
  public static final int ui_55_dp = 2131166480;
  
  public static final int ui_56_dp = 2131166481;
  
  public static final int ui_58_dp = 2131166482;
  
  public static final int ui_5_dp = 2131166483;
  
  public static final int ui_60_dp = 2131166484;
  
  public static final int ui_61_dp = 2131166485;
  
  public static final int ui_62_dp = 2131166486;
  
  public static final int ui_63_dp = 2131166487;
  
  public static final int ui_64_dp = 2131166488;
  
  public static final int ui_65_dp = 2131166489;
  
  public static final int ui_66_dp = 2131166490;
  
  public static final int ui_68_dp = 2131166491;
  
  public static final int ui_69_dp = 2131166492;
  
  public static final int ui_6_dp = 2131166493;
  
  public static final int ui_70_dp = 2131166494;
  
  public static final int ui_71_dp = 2131166495;
  
  public static final int ui_72_dp = 2131166496;
  
  public static final int ui_73_dp = 2131166497;
  
  public static final int ui_74_dp = 2131166498;
  
  public static final int ui_75_dp = 2131166499;
  
  public static final int ui_76_dp = 2131166500;
  
  public static final int ui_78_dp = 2131166501;
  
  public static final int ui_7_dp = 2131166502;
  
  public static final int ui_80_dp = 2131166503;
  
  public static final int ui_81_dp = 2131166504;
  
  public static final int ui_82_dp = 2131166505;
  
  public static final int ui_87_dp = 2131166506;
  
  public static final int ui_88_dp = 2131166507;
  
  public static final int ui_8_dp = 2131166508;
  
  /**
   * This field holds 2131166510 and ui_9_5_dp on the next field holds 2131166509. This is one more
   * reversed pair in this run.
   */
  public static final int ui_90_dp = 2131166510;
  
  public static final int ui_9_5_dp = 2131166509;
  
  public static final int ui_92_dp = 2131166511;
  
  public static final int ui_93_dp = 2131166512;
  
  public static final int ui_96_dp = 2131166513;
  
  public static final int ui_97_dp = 2131166514;
  
  public static final int ui_98_dp = 2131166515;
  
  public static final int ui_9_dp = 2131166516;
  
  public static final int ui_guide_height = 2131166517;
  
  public static final int ui_guide_layout_width = 2131166518;
  
  public static final int ui_guide_width = 2131166519;
  
  /**
   * Like every other value in the class, this int is positive: 2131166520 here and 2131166521 on
   * the next field. Nothing in the class applies a sign or any other transformation to a field.
   */
  public static final int ui_m_10_dp = 2131166520;
  
  public static final int ui_negative_104_dp = 2131166521;
  
  /**
   * These fields take 2131166522 through 2131166539 and rise by one per field in declaration
   * order, even though ui_sp_2 at 2131166532 is declared after ui_sp_18 at 2131166531.
   */
  public static final int ui_sp_1 = 2131166522;
  
  public static final int ui_sp_10 = 2131166523;
  
  public static final int ui_sp_11 = 2131166524;
  
  public static final int ui_sp_12 = 2131166525;
  
  public static final int ui_sp_13 = 2131166526;
  
  public static final int ui_sp_14 = 2131166527;
  
  public static final int ui_sp_15 = 2131166528;
  
  public static final int ui_sp_16 = 2131166529;
  
  public static final int ui_sp_17 = 2131166530;
  
  public static final int ui_sp_18 = 2131166531;
  
  public static final int ui_sp_2 = 2131166532;
  
  public static final int ui_sp_20 = 2131166533;
  
  public static final int ui_sp_24 = 2131166534;
  
  public static final int ui_sp_30 = 2131166535;
  
  public static final int ui_sp_32 = 2131166536;
  
  public static final int ui_sp_36 = 2131166537;
  
  public static final int ui_sp_60 = 2131166538;
  
  public static final int ui_sp_9 = 2131166539;
  
  /**
   * The numbers continue past the previous fields: this field holds 2131166540, right after
   * ui_sp_9 at 2131166539, and the next two hold 2131166541 and 2131166542.
   */
  public static final int upsdk_margin_l = 2131166540;
  
  public static final int upsdk_margin_m = 2131166541;
  
  public static final int upsdk_margin_xs = 2131166542;
  
  public static final int upsdk_master_body_2 = 2131166543;
  
  /**
   * The value goes from 2131166543 on the previous field to 2131166545 here. No field in this
   * class holds 2131166544.
   */
  public static final int upsdk_master_subtitle = 2131166545;
  
  /**
   * The value goes from 2131166545 to 2131166547 here. No field in this class holds 2131166546.
   * The next three fields take 2131166548, 2131166549 and 2131166550.
   */
  public static final int vp_biankuang_margin_bottom = 2131166547;
  
  public static final int vp_biankuang_margin_end_expand = 2131166548;
  
  public static final int vp_sku_margin_bottom = 2131166549;
  
  /**
   * At 2131166550, this is the largest value in the class. It stays below Integer.MAX_VALUE, which
   * is 2147483647, so it does not overflow.
   */
  public static final int vp_sku_margin_end_expand = 2131166550;
  
  /**
   * The value drops from 2131166550 on the previous field to 2131165378 here, a step down of 1172.
   * From here to the end of the class the values rise with skips and stop at 2131166359 on the
   * last field. That puts this run entirely above the first run, which ends at 2131165363, and
   * entirely below the run above, which starts at 2131166360, so no field in this run shares a
   * value with a field in either of those runs.
   */
  public static final int emui_background_type_stroke_width = 2131165378;
  
  public static final int emui_corner_radius_badge = 2131165379;
  
  public static final int emui_corner_radius_banner = 2131165380;
  
  public static final int emui_corner_radius_bottomsheet = 2131165381;
  
  public static final int emui_corner_radius_button = 2131165382;
  
  public static final int emui_corner_radius_button_small = 2131165383;
  
  public static final int emui_corner_radius_card = 2131165384;
  
  public static final int emui_corner_radius_checkbox = 2131165385;
  
  public static final int emui_corner_radius_chips = 2131165386;
  
  public static final int emui_corner_radius_clicked = 2131165387;
  
  public static final int emui_corner_radius_dialog = 2131165388;
  
  public static final int emui_corner_radius_grid = 2131165389;
  
  public static final int emui_corner_radius_icon = 2131165390;
  
  public static final int emui_corner_radius_inputbox = 2131165391;
  
  public static final int emui_corner_radius_large = 2131165392;
  
  public static final int emui_corner_radius_mark = 2131165393;
  
  public static final int emui_corner_radius_mediums = 2131165394;
  
  public static final int emui_corner_radius_notification = 2131165395;
  
  public static final int emui_corner_radius_popwindow = 2131165396;
  
  public static final int emui_corner_radius_progressbar = 2131165397;
  
  public static final int emui_corner_radius_small = 2131165398;
  
  public static final int emui_corner_radius_subtab = 2131165399;
  
  public static final int emui_corner_radius_switchbar = 2131165400;
  
  public static final int emui_corner_radius_toast = 2131165401;
  
  public static final int emui_corner_radius_toggle = 2131165402;
  
  public static final int emui_corner_radius_tooltips = 2131165403;
  
  public static final int emui_corner_radius_xlarge = 2131165404;
  
  public static final int emui_corner_radius_xsmal = 2131165405;
  
  public static final int emui_dimens_card_end = 2131165406;
  
  public static final int emui_dimens_card_middle = 2131165407;
  
  public static final int emui_dimens_card_start = 2131165408;
  
  public static final int emui_dimens_default_bottom_fixed = 2131165409;
  
  public static final int emui_dimens_default_bottom_flexible = 2131165410;
  
  public static final int emui_dimens_default_end = 2131165411;
  
  public static final int emui_dimens_default_start = 2131165412;
  
  public static final int emui_dimens_default_top = 2131165413;
  
  public static final int emui_dimens_dialog_bottom = 2131165414;
  
  public static final int emui_dimens_dialog_end = 2131165415;
  
  public static final int emui_dimens_dialog_start = 2131165416;
  
  public static final int emui_dimens_element_horizontal_large = 2131165417;
  
  public static final int emui_dimens_element_horizontal_middle = 2131165418;
  
  public static final int emui_dimens_element_vertical_large = 2131165419;
  
  public static final int emui_dimens_element_vertical_middle = 2131165420;
  
  public static final int emui_dimens_max_end = 2131165421;
  
  public static final int emui_dimens_max_start = 2131165422;
  
  public static final int emui_dimens_notification_end = 2131165423;
  
  public static final int emui_dimens_notification_start = 2131165424;
  
  public static final int emui_dimens_text_horizontal = 2131165425;
  
  public static final int emui_dimens_text_margin_fifth = 2131165426;
  
  public static final int emui_dimens_text_margin_fourth = 2131165427;
  
  public static final int emui_dimens_text_margin_primary = 2131165428;
  
  public static final int emui_dimens_text_margin_secondary = 2131165429;
  
  public static final int emui_dimens_text_margin_tertiary = 2131165430;
  
  public static final int emui_dimens_text_vertical = 2131165431;
  
  /**
   * This field holds 2131165432, one more than the previous field's 2131165431. Its int has the
   * same type and form as the length-named fields around it, so the field's kind is not recorded
   * anywhere in this class.
   */
  public static final int emui_disabled_alpha = 2131165432;
  
  public static final int emui_disabled_alpha_dark = 2131165433;
  
  public static final int emui_disabled_alpha_translucent = 2131165434;
  
  public static final int emui_divider_alpha = 2131165435;
  
  public static final int emui_divider_alpha_dark = 2131165436;
  
  public static final int emui_divider_alpha_translucent = 2131165437;
  
  public static final int emui_drawable_corner_radius_card = 2131165438;
  
  public static final int emui_drawable_focus_outline_width = 2131165439;
  
  public static final int emui_drawable_padding_s = 2131165440;
  
  public static final int emui_fourth_content_alpha = 2131165441;
  
  public static final int emui_fourth_content_alpha_dark = 2131165442;
  
  public static final int emui_fourth_content_alpha_translucent = 2131165443;
  
  public static final int emui_highlight_bg_alpha = 2131165444;
  
  public static final int emui_highlight_bg_alpha_dark = 2131165445;
  
  public static final int emui_highlight_bg_alpha_translucent = 2131165446;
  
  public static final int emui_horizontal_bolded_divider_height = 2131165447;
  
  public static final int emui_horizontal_divider_height = 2131165448;
  
  public static final int emui_master_body_1 = 2131165449;
  
  public static final int emui_master_body_14 = 2131165450;
  
  public static final int emui_master_body_2 = 2131165451;
  
  public static final int emui_master_body_3 = 2131165452;
  
  public static final int emui_master_caption_1 = 2131165453;
  
  public static final int emui_master_caption_2 = 2131165454;
  
  public static final int emui_master_display_1 = 2131165455;
  
  public static final int emui_master_display_2 = 2131165456;
  
  public static final int emui_master_display_3 = 2131165457;
  
  public static final int emui_master_display_4 = 2131165458;
  
  public static final int emui_master_display_5 = 2131165459;
  
  public static final int emui_master_subtitle = 2131165460;
  
  public static final int emui_master_title_1 = 2131165461;
  
  public static final int emui_master_title_2 = 2131165462;
  
  public static final int emui_normal_bg_alpha = 2131165463;
  
  public static final int emui_normal_bg_alpha_dark = 2131165464;
  
  public static final int emui_normal_bg_alpha_translucent = 2131165465;
  
  public static final int emui_popup_type_stroke_width = 2131165466;
  
  public static final int emui_primary_body_1 = 2131165467;
  
  public static final int emui_primary_body_2 = 2131165468;
  
  public static final int emui_primary_caption_1 = 2131165469;
  
  public static final int emui_primary_caption_2 = 2131165470;
  
  public static final int emui_primary_content_alpha = 2131165471;
  
  public static final int emui_primary_content_alpha_dark = 2131165472;
  
  public static final int emui_primary_content_alpha_translucent = 2131165473;
  
  public static final int emui_primary_display_1 = 2131165474;
  
  public static final int emui_primary_display_2 = 2131165475;
  
  public static final int emui_primary_display_3 = 2131165476;
  
  public static final int emui_primary_display_4 = 2131165477;
  
  public static final int emui_primary_display_5 = 2131165478;
  
  public static final int emui_primary_subtitle = 2131165479;
  
  public static final int emui_primary_title_1 = 2131165480;
  
  public static final int emui_primary_title_2 = 2131165481;
  
  public static final int emui_scale_enlarge_large = 2131165482;
  
  public static final int emui_scale_enlarge_medium = 2131165483;
  
  public static final int emui_scale_enlarge_small = 2131165484;
  
  public static final int emui_secondary_content_alpha = 2131165485;
  
  public static final int emui_secondary_content_alpha_dark = 2131165486;
  
  public static final int emui_secondary_content_alpha_translucent = 2131165487;
  
  public static final int emui_tertiary_content_alpha = 2131165488;
  
  public static final int emui_tertiary_content_alpha_dark = 2131165489;
  
  public static final int emui_tertiary_content_alpha_translucent = 2131165490;
  
  public static final int emui_text_size_body1 = 2131165491;
  
  public static final int emui_text_size_body2 = 2131165492;
  
  public static final int emui_text_size_body3 = 2131165493;
  
  public static final int emui_text_size_button1 = 2131165494;
  
  public static final int emui_text_size_button2 = 2131165495;
  
  public static final int emui_text_size_button3 = 2131165496;
  
  public static final int emui_text_size_caption = 2131165497;
  
  public static final int emui_text_size_caption1 = 2131165498;
  
  public static final int emui_text_size_caption_large_model = 2131165499;
  
  public static final int emui_text_size_chart1 = 2131165500;
  
  public static final int emui_text_size_dialog_title = 2131165501;
  
  public static final int emui_text_size_headline1 = 2131165502;
  
  public static final int emui_text_size_headline2 = 2131165503;
  
  public static final int emui_text_size_headline3 = 2131165504;
  
  public static final int emui_text_size_headline4 = 2131165505;
  
  public static final int emui_text_size_headline5 = 2131165506;
  
  public static final int emui_text_size_headline6 = 2131165507;
  
  public static final int emui_text_size_headline6_medium = 2131165508;
  
  public static final int emui_text_size_headline7 = 2131165509;
  
  public static final int emui_text_size_headline7_medium = 2131165510;
  
  public static final int emui_text_size_headline8 = 2131165511;
  
  public static final int emui_text_size_headline9 = 2131165512;
  
  public static final int emui_text_size_overline = 2131165513;
  
  public static final int emui_text_size_space_large = 2131165514;
  
  public static final int emui_text_size_space_short = 2131165515;
  
  public static final int emui_text_size_subtitle1 = 2131165516;
  
  public static final int emui_text_size_subtitle2 = 2131165517;
  
  public static final int emui_text_size_subtitle3 = 2131165518;
  
  public static final int emui_text_size_toggle = 2131165519;
  
  public static final int emui_tips_bg_alpha = 2131165520;
  
  public static final int emui_tips_bg_alpha_dark = 2131165521;
  
  public static final int emui_tips_bg_alpha_translucent = 2131165522;
  
  public static final int faq_bottom_btn_padding = 2131165523;
  
  public static final int faq_module_base_activity_h_padding = 2131165524;
  
  /**
   * This field holds 2131165525. It comes straight after faq_module_base_activity_h_padding at
   * 2131165524 with no skip.
   */
  public static final int faq_sdk_0dp = 2131165525;
  
  public static final int faq_sdk_activity_horizontal_margin = 2131165526;
  
  public static final int faq_sdk_button_image_margin = 2131165527;
  
  public static final int faq_sdk_category_menu_height = 2131165528;
  
  public static final int faq_sdk_category_menu_width = 2131165529;
  
  public static final int faq_sdk_divide_height = 2131165530;
  
  public static final int faq_sdk_divider_height = 2131165531;
  
  public static final int faq_sdk_drawable_margin = 2131165532;
  
  public static final int faq_sdk_footer_progressbar = 2131165533;
  
  public static final int faq_sdk_footer_progressbar_margin = 2131165534;
  
  public static final int faq_sdk_grid_item_padding_top = 2131165535;
  
  public static final int faq_sdk_line_height = 2131165536;
  
  public static final int faq_sdk_list_item_arrow_height = 2131165537;
  
  public static final int faq_sdk_list_item_arrow_margin_left = 2131165538;
  
  public static final int faq_sdk_list_item_arrow_width = 2131165539;
  
  public static final int faq_sdk_list_item_padding_start = 2131165540;
  
  public static final int faq_sdk_list_item_title_font_size = 2131165541;
  
  public static final int faq_sdk_listitem_height = 2131165542;
  
  public static final int faq_sdk_loading_empty_icon_size = 2131165543;
  
  public static final int faq_sdk_loading_error_icon_size = 2131165544;
  
  public static final int faq_sdk_magin_top = 2131165545;
  
  public static final int faq_sdk_notice_view_text_margin = 2131165546;
  
  public static final int faq_sdk_notice_view_text_margin_top = 2131165547;
  
  public static final int faq_sdk_notice_view_text_size = 2131165548;
  
  public static final int faq_sdk_shareicon_height = 2131165549;
  
  public static final int faq_sdk_shareicon_width = 2131165550;
  
  public static final int faq_sdk_ui_108_dp = 2131165551;
  
  public static final int faq_sdk_ui_10_dip = 2131165552;
  
  public static final int faq_sdk_ui_12_dip = 2131165553;
  
  public static final int faq_sdk_ui_14_dip = 2131165554;
  
  public static final int faq_sdk_ui_16_dip = 2131165555;
  
  public static final int faq_sdk_ui_24_dip = 2131165556;
  
  public static final int faq_sdk_ui_28_dip = 2131165557;
  
  public static final int faq_sdk_ui_2_dip = 2131165558;
  
  public static final int faq_sdk_ui_32_dip = 2131165559;
  
  public static final int faq_sdk_ui_36_dip = 2131165560;
  
  public static final int faq_sdk_ui_40_dip = 2131165561;
  
  public static final int faq_sdk_ui_44_dip = 2131165562;
  
  public static final int faq_sdk_ui_48_dip = 2131165563;
  
  public static final int faq_sdk_ui_4_dip = 2131165564;
  
  public static final int faq_sdk_ui_6_dip = 2131165565;
  
  public static final int faq_sdk_ui_8_dip = 2131165566;
  
  public static final int faq_sdk_ui_90_dp = 2131165567;
  
  public static final int faq_sdk_ui_like_btu = 2131165568;
  
  public static final int faq_sdk_ui_sp_11 = 2131165569;
  
  public static final int faq_sdk_ui_sp_13 = 2131165570;
  
  public static final int faq_sdk_ui_sp_14 = 2131165571;
  
  public static final int faq_sdk_ui_sp_15 = 2131165572;
  
  public static final int fastscroll_default_thickness = 2131165573;
  
  public static final int fastscroll_margin = 2131165574;
  
  public static final int fastscroll_minimum_range = 2131165575;
  
  public static final int feedback_BottomTop = 2131165576;
  
  public static final int feedback_defaultBottomFixed = 2131165577;
  
  public static final int feedback_module_base_activity_h_padding = 2131165578;
  
  public static final int feedback_screen_margin_left_right = 2131165579;
  
  public static final int feedback_sdk_album_item_height = 2131165580;
  
  public static final int feedback_sdk_common_100_dip = 2131165581;
  
  public static final int feedback_sdk_common_108_dp = 2131165582;
  
  public static final int feedback_sdk_common_10_dip = 2131165583;
  
  public static final int feedback_sdk_common_12_dip = 2131165584;
  
  public static final int feedback_sdk_common_14_dip = 2131165585;
  
  public static final int feedback_sdk_common_16_dip = 2131165586;
  
  public static final int feedback_sdk_common_1_dip = 2131165587;
  
  public static final int feedback_sdk_common_20_dip = 2131165588;
  
  public static final int feedback_sdk_common_21_dip = 2131165589;
  
  public static final int feedback_sdk_common_24_dip = 2131165590;
  
  public static final int feedback_sdk_common_28_dp = 2131165591;
  
  public static final int feedback_sdk_common_2_dip = 2131165592;
  
  public static final int feedback_sdk_common_32_dip = 2131165593;
  
  public static final int feedback_sdk_common_36_dp = 2131165594;
  
  public static final int feedback_sdk_common_3_dip = 2131165595;
  
  public static final int feedback_sdk_common_40_dip = 2131165596;
  
  public static final int feedback_sdk_common_48_dip = 2131165597;
  
  public static final int feedback_sdk_common_4_dip = 2131165598;
  
  public static final int feedback_sdk_common_56_dip = 2131165599;
  
  public static final int feedback_sdk_common_5_dip = 2131165600;
  
  public static final int feedback_sdk_common_64_dp = 2131165601;
  
  public static final int feedback_sdk_common_6_dip = 2131165602;
  
  public static final int feedback_sdk_common_72_dp = 2131165603;
  
  public static final int feedback_sdk_common_8_dip = 2131165604;
  
  public static final int feedback_sdk_common_90_dip = 2131165605;
  
  /**
   * This field holds 2131165606, one above feedback_sdk_common_90_dip at 2131165605. Its value
   * follows from its position in the run, not from the number in its name.
   */
  public static final int feedback_sdk_common_999_dip = 2131165606;
  
  public static final int feedback_sdk_common_layout_start_end_padding = 2131165607;
  
  public static final int feedback_sdk_common_ui_10_sp = 2131165608;
  
  public static final int feedback_sdk_common_ui_11_sp = 2131165609;
  
  public static final int feedback_sdk_common_ui_12_sp = 2131165610;
  
  public static final int feedback_sdk_common_ui_9_5_sp = 2131165611;
  
  public static final int feedback_sdk_common_ui_sp_13 = 2131165612;
  
  public static final int feedback_sdk_common_ui_sp_14 = 2131165613;
  
  public static final int feedback_sdk_common_ui_sp_15 = 2131165614;
  
  public static final int feedback_sdk_common_ui_sp_16 = 2131165615;
  
  public static final int feedback_sdk_common_ui_sp_18 = 2131165616;
  
  public static final int feedback_sdk_divider_height = 2131165617;
  
  public static final int feedback_sdk_grid_expected_size = 2131165618;
  
  public static final int feedback_sdk_list_item_padding_start = 2131165619;
  
  public static final int feedback_sdk_loading_empty_icon_size = 2131165620;
  
  public static final int feedback_sdk_loading_error_icon_size = 2131165621;
  
  public static final int feedback_sdk_media_grid_spacing = 2131165622;
  
  public static final int feedback_sdk_nomoredate_img_margin_start_end = 2131165623;
  
  public static final int feedback_sdk_nomoredate_img_margin_top_bottom = 2131165624;
  
  public static final int feedback_sdk_nomoredate_img_size = 2131165625;
  
  public static final int feedback_sdk_nomoredate_line_height = 2131165626;
  
  public static final int feedback_sdk_nomoredate_line_width = 2131165627;
  
  public static final int feedback_sdk_nomoredate_line_width_pad = 2131165628;
  
  public static final int feedback_sdk_nomoredate_txt_font_size = 2131165629;
  
  public static final int feedback_sdk_nomoredate_txt_margin_start = 2131165630;
  
  public static final int feedback_sdk_notice_view_text_margin = 2131165631;
  
  public static final int feedback_sdk_notice_view_text_margin_top = 2131165632;
  
  public static final int feedback_sdk_notice_view_text_size = 2131165633;
  
  public static final int feedback_sdk_progressbar = 2131165634;
  
  public static final int feedback_sdk_progressbar_margin = 2131165635;
  
  /**
   * This name uses mixed case, unlike the snake_case names around it. Callers must write it
   * exactly as declared, because a public field is looked up only by its exact name. Renaming or
   * removing any field here breaks the source of every class that names it, but it does not break
   * classes already compiled, since they hold the inlined int.
   */
  public static final int feedbakSdkBasemarginHorizontal = 2131165636;
  
  public static final int feedbak_sdk_line_height = 2131165637;
  
  public static final int feedbak_sdk_list_item_padding_start = 2131165638;
  
  public static final int frame_camera_expand_margin = 2131165639;
  
  public static final int hag_ui_180_dp = 2131165640;
  
  public static final int highlight_alpha_material_colored = 2131165641;
  
  public static final int highlight_alpha_material_dark = 2131165642;
  
  public static final int highlight_alpha_material_light = 2131165643;
  
  public static final int hint_alpha_material_dark = 2131165644;
  
  public static final int hint_alpha_material_light = 2131165645;
  
  public static final int hint_pressed_alpha_material_dark = 2131165646;
  
  public static final int hint_pressed_alpha_material_light = 2131165647;
  
  public static final int history_skin_not_support_ai = 2131165648;
  
  public static final int history_skin_not_support_pre = 2131165649;
  
  /**
   * This field holds 2131165650, directly after history_skin_not_support_pre at 2131165649. The
   * run stays contiguous up to hwviewpager_shadow_width at 2131165793 and on through
   * id_fa_corner_radius_list_card_bg at 2131165820.
   */
  public static final int hw_dotspageindicator_nomer_radius = 2131165650;
  
  public static final int hwbubblelayout_bezier_offset_x2 = 2131165651;
  
  public static final int hwbubblelayout_bezier_offset_x3 = 2131165652;
  
  public static final int hwbubblelayout_bezier_offset_x4 = 2131165653;
  
  public static final int hwbubblelayout_bezier_offset_x5 = 2131165654;
  
  public static final int hwbubblelayout_bezier_offset_x6 = 2131165655;
  
  public static final int hwbubblelayout_bezier_offset_x7 = 2131165656;
  
  public static final int hwbubblelayout_bezier_offset_x8 = 2131165657;
  
  public static final int hwbubblelayout_bezier_offset_x9 = 2131165658;
  
  public static final int hwbubblelayout_bezier_offset_y2 = 2131165659;
  
  public static final int hwbubblelayout_bezier_offset_y3 = 2131165660;
  
  public static final int hwbubblelayout_bezier_offset_y4 = 2131165661;
  
  public static final int hwbubblelayout_bezier_offset_y5 = 2131165662;
  
  public static final int hwbubblelayout_bezier_offset_y6 = 2131165663;
  
  public static final int hwbubblelayout_bezier_offset_y7 = 2131165664;
  
  public static final int hwbubblelayout_bezier_offset_y8 = 2131165665;
  
  public static final int hwbubblelayout_bezier_offset_y9 = 2131165666;
  
  public static final int hwbubblelayout_default_arrow_height = 2131165667;
  
  public static final int hwbubblelayout_default_arrow_width = 2131165668;
  
  public static final int hwbutton_auto_size_min_text_size = 2131165669;
  
  public static final int hwbutton_auto_size_step_granularity = 2131165670;
  
  public static final int hwbutton_bg_stroke_borderless = 2131165671;
  
  public static final int hwbutton_bg_stroke_width_translucent = 2131165672;
  
  public static final int hwbutton_big_bg_padding = 2131165673;
  
  public static final int hwbutton_big_padding_top_or_bottom = 2131165674;
  
  public static final int hwbutton_borderless_button_bg_padding = 2131165675;
  
  public static final int hwbutton_borderless_button_min_height = 2131165676;
  
  public static final int hwbutton_default_height = 2131165677;
  
  public static final int hwbutton_emui_default_focused_padding = 2131165678;
  
  public static final int hwbutton_emui_text_focused_padding = 2131165679;
  
  public static final int hwbutton_focus_status_stroke_radius = 2131165680;
  
  public static final int hwbutton_focus_status_stroke_radius_small = 2131165681;
  
  public static final int hwbutton_focus_status_stroke_width = 2131165682;
  
  public static final int hwbutton_hovered_zoom_scale = 2131165683;
  
  public static final int hwbutton_hovered_zoom_scale_none = 2131165684;
  
  public static final int hwbutton_small_bg_padding = 2131165685;
  
  public static final int hwbutton_small_button_min_height = 2131165686;
  
  public static final int hwbutton_small_padding_top_or_bottom = 2131165687;
  
  public static final int hwcheckbox_emui_normal_bg_alpha = 2131165688;
  
  public static final int hwcheckbox_large_focus_radius = 2131165689;
  
  public static final int hwcheckbox_large_focus_size = 2131165690;
  
  public static final int hwcheckbox_large_focus_stroke_width = 2131165691;
  
  public static final int hwcheckbox_large_size = 2131165692;
  
  public static final int hwcheckbox_normal_focus_radius = 2131165693;
  
  public static final int hwcheckbox_normal_focus_size = 2131165694;
  
  public static final int hwcheckbox_normal_focus_stroke_width = 2131165695;
  
  public static final int hwcheckbox_normal_radius_size = 2131165696;
  
  public static final int hwcheckbox_normal_size = 2131165697;
  
  public static final int hwcheckbox_padding_bottom = 2131165698;
  
  public static final int hwcheckbox_padding_start = 2131165699;
  
  public static final int hwcheckbox_padding_top = 2131165700;
  
  public static final int hwcheckbox_small_focus_radius = 2131165701;
  
  public static final int hwcheckbox_small_focus_size = 2131165702;
  
  public static final int hwcheckbox_small_focus_stroke_width = 2131165703;
  
  public static final int hwcheckbox_small_radius_size = 2131165704;
  
  public static final int hwcheckbox_small_size = 2131165705;
  
  public static final int hwcheckbox_text_padding_start = 2131165706;
  
  public static final int hwclickeffic_default_alpha_emui = 2131165707;
  
  public static final int hwclickeffic_default_corner_radius_emui = 2131165708;
  
  public static final int hwclickeffic_default_max_rec_scale_emui = 2131165709;
  
  public static final int hwclickeffic_default_min_rec_scale_emui = 2131165710;
  
  public static final int hwclickeffic_other_alpha_emui = 2131165711;
  
  public static final int hwcommon_focused_path_padding = 2131165712;
  
  public static final int hwdotspageindicator_default_gap = 2131165713;
  
  public static final int hwdotspageindicator_default_gap_spacious = 2131165714;
  
  public static final int hwdotspageindicator_default_zone_height = 2131165715;
  
  public static final int hwdotspageindicator_default_zone_height_spacious = 2131165716;
  
  public static final int hwdotspageindicator_focus_box_width = 2131165717;
  
  public static final int hwdotspageindicator_focus_box_width_spacious = 2131165718;
  
  public static final int hwdotspageindicator_hot_zone_margin_start_end = 2131165719;
  
  public static final int hwdotspageindicator_hot_zone_margin_start_end_spacious = 2131165720;
  
  public static final int hwdotspageindicator_margin_l = 2131165721;
  
  public static final int hwdotspageindicator_margin_start_end = 2131165722;
  
  public static final int hwdotspageindicator_margin_start_end_spacious = 2131165723;
  
  public static final int hwdotspageindicator_num_text_hont = 2131165724;
  
  public static final int hwdotspageindicator_number_margin = 2131165725;
  
  public static final int hwdotspageindicator_selected_width = 2131165726;
  
  public static final int hwdotspageindicator_selected_width_spacious = 2131165727;
  
  public static final int hwdotspageindicator_selected_zoom_in_length = 2131165728;
  
  public static final int hwdotspageindicator_selected_zoom_in_length_spacious = 2131165729;
  
  public static final int hwdotspageindicator_total_height = 2131165730;
  
  public static final int hwdotspageindicator_total_height_spacious = 2131165731;
  
  public static final int hwdotspageindicator_touch_bottom_max_scale_distance = 2131165732;
  
  public static final int hwdotspageindicator_touch_move_response_length = 2131165733;
  
  public static final int hwdotspageindicator_touch_move_valid_length = 2131165734;
  
  public static final int hwdotspageindicator_unselected_diameter = 2131165735;
  
  public static final int hwdotspageindicator_unselected_diameter_spacious = 2131165736;
  
  public static final int hwdotspageindicator_unselected_zoom_in_diameter = 2131165737;
  
  public static final int hwdotspageindicator_unselected_zoom_in_diameter_spacious = 2131165738;
  
  public static final int hwdotspageindicator_unselected_zoom_in_second_diameter = 2131165739;
  
  public static final int hwdotspageindicator_zoom_in_gap = 2131165740;
  
  public static final int hwdotspageindicator_zoom_in_gap_spacious = 2131165741;
  
  public static final int hwdotspageindicator_zoomin_radius = 2131165742;
  
  public static final int hwdotspageindocator_hot_zone_num_margin = 2131165743;
  
  public static final int hwdotspageindocator_hot_zone_num_margin_spacious = 2131165744;
  
  public static final int hweventbadge_dot_size = 2131165745;
  
  public static final int hweventbadge_height = 2131165746;
  
  public static final int hweventbadge_height_large_model = 2131165747;
  
  public static final int hweventbadge_text_margin = 2131165748;
  
  public static final int hwprogressbar_alpha = 2131165749;
  
  public static final int hwprogressbar_alpha_dark = 2131165750;
  
  public static final int hwprogressbar_alpha_dark_spacious = 2131165751;
  
  public static final int hwprogressbar_alpha_spacious = 2131165752;
  
  public static final int hwprogressbar_background_ring_blur_radius = 2131165753;
  
  public static final int hwprogressbar_background_ring_stroke_width = 2131165754;
  
  public static final int hwprogressbar_comet_radius = 2131165755;
  
  public static final int hwprogressbar_default_min_width_height = 2131165756;
  
  public static final int hwprogressbar_max_height = 2131165757;
  
  public static final int hwprogressbar_min_height = 2131165758;
  
  public static final int hwprogressbar_orbit_radius = 2131165759;
  
  public static final int hwprogressbar_progress_height = 2131165760;
  
  public static final int hwprogressbar_ring_blur_radius = 2131165761;
  
  public static final int hwprogressbar_ring_radius = 2131165762;
  
  public static final int hwprogressbar_ring_stroke_width = 2131165763;
  
  public static final int hwsubtab_active_text_size = 2131165764;
  
  public static final int hwsubtab_click_effect_color_radius = 2131165765;
  
  public static final int hwsubtab_fading_margin = 2131165766;
  
  public static final int hwsubtab_function_view_focus_radius = 2131165767;
  
  public static final int hwsubtab_function_view_margin_end = 2131165768;
  
  public static final int hwsubtab_function_view_padding = 2131165769;
  
  public static final int hwsubtab_function_view_width = 2131165770;
  
  public static final int hwsubtab_height = 2131165771;
  
  public static final int hwsubtab_height_larger = 2131165772;
  
  public static final int hwsubtab_height_max = 2131165773;
  
  public static final int hwsubtab_height_spacious = 2131165774;
  
  public static final int hwsubtab_icon_margin_bottom = 2131165775;
  
  public static final int hwsubtab_indicator_height = 2131165776;
  
  public static final int hwsubtab_item_line_padding_top = 2131165777;
  
  public static final int hwsubtab_item_margin = 2131165778;
  
  public static final int hwsubtab_item_min_width = 2131165779;
  
  public static final int hwsubtab_item_padding = 2131165780;
  
  public static final int hwsubtab_item_padding_larger = 2131165781;
  
  public static final int hwsubtab_line_height = 2131165782;
  
  public static final int hwsubtab_line_radius = 2131165783;
  
  public static final int hwsubtab_margin = 2131165784;
  
  public static final int hwsubtab_padding = 2131165785;
  
  public static final int hwsubtab_padding_start = 2131165786;
  
  public static final int hwsubtab_text_padding_bottom = 2131165787;
  
  public static final int hwsubtab_text_size = 2131165788;
  
  public static final int hwsubtab_text_size_max = 2131165789;
  
  public static final int hwsubtab_text_size_min = 2131165790;
  
  public static final int hwsubtab_text_sub_size = 2131165791;
  
  public static final int hwtextview_text_size = 2131165792;
  
  public static final int hwviewpager_shadow_width = 2131165793;
  
  public static final int icon_ar_reset_margin_start = 2131165794;
  
  public static final int icon_down_arr_margin_end = 2131165795;
  
  public static final int icon_down_arr_margin_top_expand = 2131165796;
  
  public static final int icon_pop_height = 2131165797;
  
  public static final int icon_pop_padding = 2131165798;
  
  public static final int icon_pop_width = 2131165799;
  
  public static final int icon_reset_height = 2131165800;
  
  public static final int icon_reset_margin_bottom_expand = 2131165801;
  
  public static final int icon_reset_padding = 2131165802;
  
  public static final int icon_reset_width = 2131165803;
  
  public static final int icon_skin_reset_margin_start = 2131165804;
  
  public static final int id_fa_alpha_content_fourth = 2131165805;
  
  public static final int id_fa_alpha_content_fourth_dark = 2131165806;
  
  public static final int id_fa_alpha_content_primary = 2131165807;
  
  public static final int id_fa_alpha_content_primary_dark = 2131165808;
  
  public static final int id_fa_alpha_content_secondary = 2131165809;
  
  public static final int id_fa_alpha_content_secondary_dark = 2131165810;
  
  public static final int id_fa_alpha_content_tertiary = 2131165811;
  
  public static final int id_fa_alpha_content_tertiary_dark = 2131165812;
  
  public static final int id_fa_alpha_disabled = 2131165813;
  
  public static final int id_fa_alpha_disabled_dark = 2131165814;
  
  public static final int id_fa_alpha_highlight_bg = 2131165815;
  
  public static final int id_fa_alpha_highlight_bg_dark = 2131165816;
  
  public static final int id_fa_corner_radius_card = 2131165817;
  
  public static final int id_fa_corner_radius_default_s = 2131165818;
  
  public static final int id_fa_corner_radius_default_xs = 2131165819;
  
  public static final int id_fa_corner_radius_list_card_bg = 2131165820;
  
  /**
   * The value goes from 2131165820 on id_fa_corner_radius_list_card_bg to 2131165822 here. No
   * field in this class holds 2131165821.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165822;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165823;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165824;
  
  public static final int linespacing_l = 2131165825;
  
  public static final int linespacing_m = 2131165826;
  
  public static final int linespacing_s = 2131165827;
  
  public static final int loading_middle_size = 2131165828;
  
  public static final int m3_alert_dialog_action_bottom_padding = 2131165829;
  
  public static final int m3_alert_dialog_action_top_padding = 2131165830;
  
  public static final int m3_alert_dialog_corner_size = 2131165831;
  
  public static final int m3_alert_dialog_elevation = 2131165832;
  
  public static final int m3_alert_dialog_icon_margin = 2131165833;
  
  public static final int m3_alert_dialog_icon_size = 2131165834;
  
  public static final int m3_alert_dialog_title_bottom_margin = 2131165835;
  
  public static final int m3_appbar_expanded_title_margin_bottom = 2131165836;
  
  public static final int m3_appbar_expanded_title_margin_horizontal = 2131165837;
  
  public static final int m3_appbar_scrim_height_trigger = 2131165838;
  
  public static final int m3_appbar_scrim_height_trigger_large = 2131165839;
  
  public static final int m3_appbar_scrim_height_trigger_medium = 2131165840;
  
  public static final int m3_appbar_size_compact = 2131165841;
  
  public static final int m3_appbar_size_large = 2131165842;
  
  public static final int m3_appbar_size_medium = 2131165843;
  
  public static final int m3_badge_horizontal_offset = 2131165844;
  
  public static final int m3_badge_radius = 2131165845;
  
  public static final int m3_badge_vertical_offset = 2131165846;
  
  public static final int m3_badge_with_text_horizontal_offset = 2131165847;
  
  public static final int m3_badge_with_text_radius = 2131165848;
  
  public static final int m3_badge_with_text_vertical_offset = 2131165849;
  
  public static final int m3_bottom_nav_item_active_indicator_height = 2131165850;
  
  public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165851;
  
  public static final int m3_bottom_nav_item_active_indicator_width = 2131165852;
  
  public static final int m3_bottom_nav_item_padding_bottom = 2131165853;
  
  public static final int m3_bottom_nav_item_padding_top = 2131165854;
  
  public static final int m3_bottom_nav_min_height = 2131165855;
  
  public static final int m3_bottom_sheet_elevation = 2131165856;
  
  public static final int m3_bottom_sheet_modal_elevation = 2131165857;
  
  public static final int m3_bottomappbar_fab_cradle_margin = 2131165858;
  
  public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165859;
  
  public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131165860;
  
  public static final int m3_btn_dialog_btn_min_width = 2131165861;
  
  public static final int m3_btn_dialog_btn_spacing = 2131165862;
  
  public static final int m3_btn_disabled_elevation = 2131165863;
  
  public static final int m3_btn_disabled_translation_z = 2131165864;
  
  public static final int m3_btn_elevated_btn_elevation = 2131165865;
  
  public static final int m3_btn_elevation = 2131165866;
  
  public static final int m3_btn_icon_btn_padding_left = 2131165867;
  
  public static final int m3_btn_icon_btn_padding_right = 2131165868;
  
  public static final int m3_btn_icon_only_default_padding = 2131165869;
  
  public static final int m3_btn_icon_only_default_size = 2131165870;
  
  public static final int m3_btn_icon_only_icon_padding = 2131165871;
  
  public static final int m3_btn_icon_only_min_width = 2131165872;
  
  public static final int m3_btn_inset = 2131165873;
  
  public static final int m3_btn_max_width = 2131165874;
  
  public static final int m3_btn_padding_bottom = 2131165875;
  
  public static final int m3_btn_padding_left = 2131165876;
  
  public static final int m3_btn_padding_right = 2131165877;
  
  public static final int m3_btn_padding_top = 2131165878;
  
  public static final int m3_btn_stroke_size = 2131165879;
  
  public static final int m3_btn_text_btn_icon_padding_left = 2131165880;
  
  public static final int m3_btn_text_btn_icon_padding_right = 2131165881;
  
  public static final int m3_btn_text_btn_padding_left = 2131165882;
  
  public static final int m3_btn_text_btn_padding_right = 2131165883;
  
  public static final int m3_btn_translation_z_base = 2131165884;
  
  public static final int m3_btn_translation_z_hovered = 2131165885;
  
  public static final int m3_card_dragged_z = 2131165886;
  
  public static final int m3_card_elevated_dragged_z = 2131165887;
  
  public static final int m3_card_elevated_elevation = 2131165888;
  
  public static final int m3_card_elevated_hovered_z = 2131165889;
  
  public static final int m3_card_elevation = 2131165890;
  
  public static final int m3_card_hovered_z = 2131165891;
  
  public static final int m3_card_stroke_width = 2131165892;
  
  public static final int m3_chip_checked_hovered_translation_z = 2131165893;
  
  public static final int m3_chip_corner_size = 2131165894;
  
  public static final int m3_chip_disabled_translation_z = 2131165895;
  
  public static final int m3_chip_dragged_translation_z = 2131165896;
  
  public static final int m3_chip_elevated_elevation = 2131165897;
  
  public static final int m3_chip_hovered_translation_z = 2131165898;
  
  public static final int m3_chip_icon_size = 2131165899;
  
  public static final int m3_datepicker_elevation = 2131165900;
  
  public static final int m3_divider_heavy_thickness = 2131165901;
  
  public static final int m3_extended_fab_bottom_padding = 2131165902;
  
  public static final int m3_extended_fab_end_padding = 2131165903;
  
  public static final int m3_extended_fab_icon_padding = 2131165904;
  
  public static final int m3_extended_fab_min_height = 2131165905;
  
  public static final int m3_extended_fab_start_padding = 2131165906;
  
  public static final int m3_extended_fab_top_padding = 2131165907;
  
  public static final int m3_fab_border_width = 2131165908;
  
  public static final int m3_fab_corner_size = 2131165909;
  
  public static final int m3_fab_translation_z_hovered_focused = 2131165910;
  
  public static final int m3_fab_translation_z_pressed = 2131165911;
  
  public static final int m3_large_fab_max_image_size = 2131165912;
  
  public static final int m3_large_fab_size = 2131165913;
  
  public static final int m3_menu_elevation = 2131165914;
  
  public static final int m3_navigation_drawer_layout_corner_size = 2131165915;
  
  public static final int m3_navigation_item_horizontal_padding = 2131165916;
  
  public static final int m3_navigation_item_icon_padding = 2131165917;
  
  public static final int m3_navigation_item_shape_inset_bottom = 2131165918;
  
  public static final int m3_navigation_item_shape_inset_end = 2131165919;
  
  public static final int m3_navigation_item_shape_inset_start = 2131165920;
  
  public static final int m3_navigation_item_shape_inset_top = 2131165921;
  
  public static final int m3_navigation_item_vertical_padding = 2131165922;
  
  public static final int m3_navigation_menu_divider_horizontal_padding = 2131165923;
  
  public static final int m3_navigation_menu_headline_horizontal_padding = 2131165924;
  
  public static final int m3_navigation_rail_default_width = 2131165925;
  
  public static final int m3_navigation_rail_item_active_indicator_height = 2131165926;
  
  public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131165927;
  
  public static final int m3_navigation_rail_item_active_indicator_width = 2131165928;
  
  public static final int m3_navigation_rail_item_min_height = 2131165929;
  
  public static final int m3_navigation_rail_item_padding_bottom = 2131165930;
  
  public static final int m3_navigation_rail_item_padding_top = 2131165931;
  
  public static final int m3_ripple_default_alpha = 2131165932;
  
  public static final int m3_ripple_focused_alpha = 2131165933;
  
  public static final int m3_ripple_hovered_alpha = 2131165934;
  
  public static final int m3_ripple_pressed_alpha = 2131165935;
  
  public static final int m3_ripple_selectable_pressed_alpha = 2131165936;
  
  public static final int m3_slider_thumb_elevation = 2131165937;
  
  public static final int m3_snackbar_action_text_color_alpha = 2131165938;
  
  public static final int m3_snackbar_margin = 2131165939;
  
  /**
   * These fields take 2131165940 through 2131165945 in declaration order. The control-point fields
   * that follow continue without a skip from 2131165946 up to 2131165981.
   */
  public static final int m3_sys_elevation_level0 = 2131165940;
  
  public static final int m3_sys_elevation_level1 = 2131165941;
  
  public static final int m3_sys_elevation_level2 = 2131165942;
  
  public static final int m3_sys_elevation_level3 = 2131165943;
  
  public static final int m3_sys_elevation_level4 = 2131165944;
  
  public static final int m3_sys_elevation_level5 = 2131165945;
  
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131165946;
  
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131165947;
  
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131165948;
  
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131165949;
  
  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131165950;
  
  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131165951;
  
  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131165952;
  
  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131165953;
  
  public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131165954;
  
  public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131165955;
  
  public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131165956;
  
  public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131165957;
  
  public static final int m3_sys_motion_easing_legacy_control_x1 = 2131165958;
  
  public static final int m3_sys_motion_easing_legacy_control_x2 = 2131165959;
  
  public static final int m3_sys_motion_easing_legacy_control_y1 = 2131165960;
  
  public static final int m3_sys_motion_easing_legacy_control_y2 = 2131165961;
  
  public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131165962;
  
  public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131165963;
  
  public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131165964;
  
  public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131165965;
  
  public static final int m3_sys_motion_easing_linear_control_x1 = 2131165966;
  
  public static final int m3_sys_motion_easing_linear_control_x2 = 2131165967;
  
  public static final int m3_sys_motion_easing_linear_control_y1 = 2131165968;
  
  public static final int m3_sys_motion_easing_linear_control_y2 = 2131165969;
  
  public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131165970;
  
  public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131165971;
  
  public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131165972;
  
  public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131165973;
  
  public static final int m3_sys_motion_easing_standard_control_x1 = 2131165974;
  
  public static final int m3_sys_motion_easing_standard_control_x2 = 2131165975;
  
  public static final int m3_sys_motion_easing_standard_control_y1 = 2131165976;
  
  public static final int m3_sys_motion_easing_standard_control_y2 = 2131165977;
  
  public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131165978;
  
  public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131165979;
  
  public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131165980;
  
  public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131165981;
  
  public static final int m3_sys_state_dragged_state_layer_opacity = 2131165982;
  
  public static final int m3_sys_state_focus_state_layer_opacity = 2131165983;
  
  public static final int m3_sys_state_hover_state_layer_opacity = 2131165984;
  
  public static final int m3_sys_state_pressed_state_layer_opacity = 2131165985;
  
  public static final int m3_timepicker_display_stroke_width = 2131165986;
  
  public static final int m3_timepicker_window_elevation = 2131165987;
  
  public static final int make_up_anim_margin_bottom = 2131165988;
  
  public static final int make_up_anim_margin_end_expand = 2131165989;
  
  public static final int make_up_anim_margin_start = 2131165990;
  
  public static final int make_up_anim_margin_top_expand = 2131165991;
  
  public static final int margin_l = 2131165992;
  
  public static final int margin_m = 2131165993;
  
  public static final int margin_s = 2131165994;
  
  public static final int margin_xl = 2131165995;
  
  public static final int margin_xm = 2131165996;
  
  public static final int margin_xs = 2131165997;
  
  /**
   * This field holds 2131165998 and the next one holds 2131165999. After them the value jumps to
   * 2131166010, so no field in this class holds anything from 2131166000 through 2131166009.
   */
  public static final int master_dimen_16dp = 2131165998;
  
  public static final int master_dimen_20dp = 2131165999;
  
  public static final int material_bottom_sheet_max_width = 2131166010;
  
  public static final int material_clock_display_padding = 2131166011;
  
  public static final int material_clock_face_margin_top = 2131166012;
  
  public static final int material_clock_hand_center_dot_radius = 2131166013;
  
  public static final int material_clock_hand_padding = 2131166014;
  
  public static final int material_clock_hand_stroke_width = 2131166015;
  
  public static final int material_clock_number_text_padding = 2131166016;
  
  public static final int material_clock_number_text_size = 2131166017;
  
  public static final int material_clock_period_toggle_height = 2131166018;
  
  public static final int material_clock_period_toggle_margin_left = 2131166019;
  
  public static final int material_clock_period_toggle_width = 2131166020;
  
  public static final int material_clock_size = 2131166021;
  
  public static final int material_cursor_inset_bottom = 2131166022;
  
  public static final int material_cursor_inset_top = 2131166023;
  
  public static final int material_cursor_width = 2131166024;
  
  public static final int material_divider_thickness = 2131166025;
  
  public static final int material_emphasis_disabled = 2131166026;
  
  public static final int material_emphasis_disabled_background = 2131166027;
  
  public static final int material_emphasis_high_type = 2131166028;
  
  public static final int material_emphasis_medium = 2131166029;
  
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166030;
  
  public static final int material_filled_edittext_font_1_3_padding_top = 2131166031;
  
  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166032;
  
  public static final int material_filled_edittext_font_2_0_padding_top = 2131166033;
  
  public static final int material_font_1_3_box_collapsed_padding_top = 2131166034;
  
  public static final int material_font_2_0_box_collapsed_padding_top = 2131166035;
  
  public static final int material_helper_text_default_padding_top = 2131166036;
  
  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166037;
  
  public static final int material_helper_text_font_1_3_padding_top = 2131166038;
  
  public static final int material_input_text_to_prefix_suffix_padding = 2131166039;
  
  public static final int material_text_size_dp = 2131166040;
  
  public static final int material_text_size_sp = 2131166041;
  
  public static final int material_text_view_test_line_height = 2131166042;
  
  public static final int material_text_view_test_line_height_override = 2131166043;
  
  public static final int material_textinput_default_width = 2131166044;
  
  public static final int material_textinput_max_width = 2131166045;
  
  public static final int material_textinput_min_width = 2131166046;
  
  public static final int material_time_picker_minimum_screen_height = 2131166047;
  
  public static final int material_time_picker_minimum_screen_width = 2131166048;
  
  public static final int material_timepicker_dialog_buttons_margin_top = 2131166049;
  
  public static final int maxPaddingEnd = 2131166050;
  
  public static final int maxPaddingStart = 2131166051;
  
  /**
   * The value goes from 2131166051 on maxPaddingStart to 2131166054 here. No field in this class
   * holds 2131166052 or 2131166053.
   */
  public static final int mirror_camera_expand_margin = 2131166054;
  
  public static final int mirror_course_height = 2131166055;
  
  public static final int mirror_course_width = 2131166056;
  
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166057;
  
  public static final int mtrl_alert_dialog_background_inset_end = 2131166058;
  
  public static final int mtrl_alert_dialog_background_inset_start = 2131166059;
  
  public static final int mtrl_alert_dialog_background_inset_top = 2131166060;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166061;
  
  public static final int mtrl_badge_horizontal_edge_offset = 2131166062;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166063;
  
  public static final int mtrl_badge_radius = 2131166064;
  
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166065;
  
  public static final int mtrl_badge_text_size = 2131166066;
  
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166067;
  
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166068;
  
  public static final int mtrl_badge_with_text_radius = 2131166069;
  
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166070;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166071;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166072;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166073;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166074;
  
  public static final int mtrl_bottomappbar_height = 2131166075;
  
  public static final int mtrl_btn_corner_radius = 2131166076;
  
  public static final int mtrl_btn_dialog_btn_min_width = 2131166077;
  
  public static final int mtrl_btn_disabled_elevation = 2131166078;
  
  public static final int mtrl_btn_disabled_z = 2131166079;
  
  public static final int mtrl_btn_elevation = 2131166080;
  
  public static final int mtrl_btn_focused_z = 2131166081;
  
  public static final int mtrl_btn_hovered_z = 2131166082;
  
  public static final int mtrl_btn_icon_btn_padding_left = 2131166083;
  
  public static final int mtrl_btn_icon_padding = 2131166084;
  
  public static final int mtrl_btn_inset = 2131166085;
  
  public static final int mtrl_btn_letter_spacing = 2131166086;
  
  public static final int mtrl_btn_max_width = 2131166087;
  
  public static final int mtrl_btn_padding_bottom = 2131166088;
  
  public static final int mtrl_btn_padding_left = 2131166089;
  
  public static final int mtrl_btn_padding_right = 2131166090;
  
  public static final int mtrl_btn_padding_top = 2131166091;
  
  public static final int mtrl_btn_pressed_z = 2131166092;
  
  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166093;
  
  public static final int mtrl_btn_stroke_size = 2131166094;
  
  public static final int mtrl_btn_text_btn_icon_padding = 2131166095;
  
  public static final int mtrl_btn_text_btn_padding_left = 2131166096;
  
  public static final int mtrl_btn_text_btn_padding_right = 2131166097;
  
  public static final int mtrl_btn_text_size = 2131166098;
  
  public static final int mtrl_btn_z = 2131166099;
  
  /**
   * The mtrl_ fields continue without a skip: this field holds 2131166100, one above mtrl_btn_z at
   * 2131166099. The run goes on to mtrl_transition_shared_axis_slide_distance at 2131166250.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166100;
  
  public static final int mtrl_calendar_action_height = 2131166101;
  
  public static final int mtrl_calendar_action_padding = 2131166102;
  
  public static final int mtrl_calendar_bottom_padding = 2131166103;
  
  public static final int mtrl_calendar_content_padding = 2131166104;
  
  public static final int mtrl_calendar_day_corner = 2131166105;
  
  public static final int mtrl_calendar_day_height = 2131166106;
  
  public static final int mtrl_calendar_day_horizontal_padding = 2131166107;
  
  public static final int mtrl_calendar_day_today_stroke = 2131166108;
  
  public static final int mtrl_calendar_day_vertical_padding = 2131166109;
  
  public static final int mtrl_calendar_day_width = 2131166110;
  
  public static final int mtrl_calendar_days_of_week_height = 2131166111;
  
  public static final int mtrl_calendar_dialog_background_inset = 2131166112;
  
  public static final int mtrl_calendar_header_content_padding = 2131166113;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166114;
  
  public static final int mtrl_calendar_header_divider_thickness = 2131166115;
  
  public static final int mtrl_calendar_header_height = 2131166116;
  
  public static final int mtrl_calendar_header_height_fullscreen = 2131166117;
  
  public static final int mtrl_calendar_header_selection_line_height = 2131166118;
  
  public static final int mtrl_calendar_header_text_padding = 2131166119;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166120;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166121;
  
  public static final int mtrl_calendar_landscape_header_width = 2131166122;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166123;
  
  public static final int mtrl_calendar_month_horizontal_padding = 2131166124;
  
  public static final int mtrl_calendar_month_vertical_padding = 2131166125;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166126;
  
  public static final int mtrl_calendar_navigation_height = 2131166127;
  
  public static final int mtrl_calendar_navigation_top_padding = 2131166128;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166129;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166130;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166131;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166132;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166133;
  
  public static final int mtrl_calendar_text_input_padding_top = 2131166134;
  
  public static final int mtrl_calendar_title_baseline_to_top = 2131166135;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166136;
  
  public static final int mtrl_calendar_year_corner = 2131166137;
  
  public static final int mtrl_calendar_year_height = 2131166138;
  
  public static final int mtrl_calendar_year_horizontal_padding = 2131166139;
  
  public static final int mtrl_calendar_year_vertical_padding = 2131166140;
  
  public static final int mtrl_calendar_year_width = 2131166141;
  
  public static final int mtrl_card_checked_icon_margin = 2131166142;
  
  public static final int mtrl_card_checked_icon_size = 2131166143;
  
  public static final int mtrl_card_corner_radius = 2131166144;
  
  public static final int mtrl_card_dragged_z = 2131166145;
  
  public static final int mtrl_card_elevation = 2131166146;
  
  public static final int mtrl_card_spacing = 2131166147;
  
  public static final int mtrl_chip_pressed_translation_z = 2131166148;
  
  public static final int mtrl_chip_text_size = 2131166149;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166150;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166151;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166152;
  
  public static final int mtrl_extended_fab_bottom_padding = 2131166153;
  
  public static final int mtrl_extended_fab_corner_radius = 2131166154;
  
  public static final int mtrl_extended_fab_disabled_elevation = 2131166155;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166156;
  
  public static final int mtrl_extended_fab_elevation = 2131166157;
  
  public static final int mtrl_extended_fab_end_padding = 2131166158;
  
  public static final int mtrl_extended_fab_end_padding_icon = 2131166159;
  
  public static final int mtrl_extended_fab_icon_size = 2131166160;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166161;
  
  public static final int mtrl_extended_fab_min_height = 2131166162;
  
  public static final int mtrl_extended_fab_min_width = 2131166163;
  
  public static final int mtrl_extended_fab_start_padding = 2131166164;
  
  public static final int mtrl_extended_fab_start_padding_icon = 2131166165;
  
  public static final int mtrl_extended_fab_top_padding = 2131166166;
  
  public static final int mtrl_extended_fab_translation_z_base = 2131166167;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166168;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166169;
  
  public static final int mtrl_fab_elevation = 2131166170;
  
  public static final int mtrl_fab_min_touch_target = 2131166171;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166172;
  
  public static final int mtrl_fab_translation_z_pressed = 2131166173;
  
  public static final int mtrl_high_ripple_default_alpha = 2131166174;
  
  public static final int mtrl_high_ripple_focused_alpha = 2131166175;
  
  public static final int mtrl_high_ripple_hovered_alpha = 2131166176;
  
  public static final int mtrl_high_ripple_pressed_alpha = 2131166177;
  
  public static final int mtrl_large_touch_target = 2131166178;
  
  public static final int mtrl_low_ripple_default_alpha = 2131166179;
  
  public static final int mtrl_low_ripple_focused_alpha = 2131166180;
  
  public static final int mtrl_low_ripple_hovered_alpha = 2131166181;
  
  public static final int mtrl_low_ripple_pressed_alpha = 2131166182;
  
  public static final int mtrl_min_touch_target_size = 2131166183;
  
  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166184;
  
  public static final int mtrl_navigation_bar_item_default_margin = 2131166185;
  
  public static final int mtrl_navigation_elevation = 2131166186;
  
  public static final int mtrl_navigation_item_horizontal_padding = 2131166187;
  
  public static final int mtrl_navigation_item_icon_padding = 2131166188;
  
  public static final int mtrl_navigation_item_icon_size = 2131166189;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166190;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166191;
  
  public static final int mtrl_navigation_rail_active_text_size = 2131166192;
  
  public static final int mtrl_navigation_rail_compact_width = 2131166193;
  
  public static final int mtrl_navigation_rail_default_width = 2131166194;
  
  public static final int mtrl_navigation_rail_elevation = 2131166195;
  
  public static final int mtrl_navigation_rail_icon_margin = 2131166196;
  
  public static final int mtrl_navigation_rail_icon_size = 2131166197;
  
  public static final int mtrl_navigation_rail_margin = 2131166198;
  
  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166199;
  
  public static final int mtrl_navigation_rail_text_size = 2131166200;
  
  public static final int mtrl_progress_circular_inset = 2131166201;
  
  public static final int mtrl_progress_circular_inset_extra_small = 2131166202;
  
  public static final int mtrl_progress_circular_inset_medium = 2131166203;
  
  public static final int mtrl_progress_circular_inset_small = 2131166204;
  
  public static final int mtrl_progress_circular_radius = 2131166205;
  
  public static final int mtrl_progress_circular_size = 2131166206;
  
  public static final int mtrl_progress_circular_size_extra_small = 2131166207;
  
  public static final int mtrl_progress_circular_size_medium = 2131166208;
  
  public static final int mtrl_progress_circular_size_small = 2131166209;
  
  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166210;
  
  public static final int mtrl_progress_circular_track_thickness_medium = 2131166211;
  
  public static final int mtrl_progress_circular_track_thickness_small = 2131166212;
  
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166213;
  
  public static final int mtrl_progress_track_thickness = 2131166214;
  
  public static final int mtrl_shape_corner_size_large_component = 2131166215;
  
  public static final int mtrl_shape_corner_size_medium_component = 2131166216;
  
  public static final int mtrl_shape_corner_size_small_component = 2131166217;
  
  public static final int mtrl_slider_halo_radius = 2131166218;
  
  public static final int mtrl_slider_label_padding = 2131166219;
  
  public static final int mtrl_slider_label_radius = 2131166220;
  
  public static final int mtrl_slider_label_square_side = 2131166221;
  
  public static final int mtrl_slider_thumb_elevation = 2131166222;
  
  public static final int mtrl_slider_thumb_radius = 2131166223;
  
  public static final int mtrl_slider_track_height = 2131166224;
  
  public static final int mtrl_slider_track_side_padding = 2131166225;
  
  public static final int mtrl_slider_track_top = 2131166226;
  
  public static final int mtrl_slider_widget_height = 2131166227;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166228;
  
  public static final int mtrl_snackbar_background_corner_radius = 2131166229;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166230;
  
  public static final int mtrl_snackbar_margin = 2131166231;
  
  public static final int mtrl_snackbar_message_margin_horizontal = 2131166232;
  
  public static final int mtrl_snackbar_padding_horizontal = 2131166233;
  
  public static final int mtrl_switch_thumb_elevation = 2131166234;
  
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166235;
  
  public static final int mtrl_textinput_box_corner_radius_small = 2131166236;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166237;
  
  public static final int mtrl_textinput_box_stroke_width_default = 2131166238;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166239;
  
  public static final int mtrl_textinput_counter_margin_start = 2131166240;
  
  public static final int mtrl_textinput_end_icon_margin_start = 2131166241;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166242;
  
  public static final int mtrl_textinput_start_icon_margin_end = 2131166243;
  
  public static final int mtrl_toolbar_default_height = 2131166244;
  
  public static final int mtrl_tooltip_arrowSize = 2131166245;
  
  public static final int mtrl_tooltip_cornerSize = 2131166246;
  
  public static final int mtrl_tooltip_minHeight = 2131166247;
  
  public static final int mtrl_tooltip_minWidth = 2131166248;
  
  public static final int mtrl_tooltip_padding = 2131166249;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166250;
  
  /**
   * This field holds 2131166251, right after mtrl_transition_shared_axis_slide_distance at
   * 2131166250. The fields continue one by one up to padding_xs at 2131166272.
   */
  public static final int notification_action_icon_size = 2131166251;
  
  public static final int notification_action_text_size = 2131166252;
  
  public static final int notification_big_circle_margin = 2131166253;
  
  public static final int notification_content_margin_start = 2131166254;
  
  public static final int notification_large_icon_height = 2131166255;
  
  public static final int notification_large_icon_width = 2131166256;
  
  public static final int notification_main_column_padding_top = 2131166257;
  
  public static final int notification_media_narrow_margin = 2131166258;
  
  public static final int notification_right_icon_size = 2131166259;
  
  public static final int notification_right_side_padding_top = 2131166260;
  
  public static final int notification_small_icon_background_padding = 2131166261;
  
  public static final int notification_small_icon_size_as_large = 2131166262;
  
  public static final int notification_subtext_size = 2131166263;
  
  public static final int notification_top_pad = 2131166264;
  
  public static final int notification_top_pad_large_text = 2131166265;
  
  public static final int oobe_dot_magin_top = 2131166266;
  
  public static final int oobe_title_magin_top = 2131166267;
  
  public static final int padding_l = 2131166268;
  
  public static final int padding_m = 2131166269;
  
  public static final int padding_s = 2131166270;
  
  public static final int padding_xl = 2131166271;
  
  public static final int padding_xs = 2131166272;
  
  /**
   * The value goes from 2131166272 on padding_xs to 2131166276 here. No field in this class holds
   * 2131166273, 2131166274 or 2131166275.
   */
  public static final int pre_skin_report_header_height = 2131166276;
  
  public static final int pre_skin_report_pop_width = 2131166277;
  
  /**
   * The value goes from 2131166277 to 2131166279 here. No field in this class holds 2131166278.
   */
  public static final int radius_l = 2131166279;
  
  public static final int radius_m = 2131166280;
  
  public static final int radius_s = 2131166281;
  
  public static final int recommend_manual_nomoredate_img_margin_start_end = 2131166282;
  
  public static final int recommend_manual_nomoredate_img_margin_top_bottom = 2131166283;
  
  public static final int recommend_manual_nomoredate_img_size = 2131166284;
  
  public static final int recommend_manual_nomoredate_line_height = 2131166285;
  
  public static final int recommend_manual_nomoredate_line_width = 2131166286;
  
  public static final int recommend_manual_nomoredate_line_width_pad = 2131166287;
  
  public static final int recommend_manual_nomoredate_txt_font_size = 2131166288;
  
  public static final int recommend_manual_nomoredate_txt_margin_start = 2131166289;
  
  public static final int recommend_manual_pics_border_radius = 2131166290;
  
  public static final int recommend_manual_pics_border_width = 2131166291;
  
  public static final int recyclerview_top_space_expand = 2131166292;
  
  public static final int refresh_header_region_height = 2131166293;
  
  public static final int refresh_show_region_height = 2131166294;
  
  public static final int repairdetail_title_paddingleft = 2131166295;
  
  /**
   * The value goes from 2131166295 on repairdetail_title_paddingleft to 2131166297 here. No field
   * in this class holds 2131166296.
   */
  public static final int scale_pop_window_image_margin_top = 2131166297;
  
  public static final int scale_pop_window_image_size = 2131166298;
  
  public static final int scale_pop_window_max_size = 2131166299;
  
  public static final int scale_pop_window_size = 2131166300;
  
  public static final int scale_pop_window_title_margin_bottom = 2131166301;
  
  public static final int scale_pop_window_title_margin_start = 2131166302;
  
  public static final int scale_pop_window_title_margin_top = 2131166303;
  
  public static final int scale_pop_window_title_max_size = 2131166304;
  
  public static final int scale_pop_window_title_size = 2131166305;
  
  public static final int send_repair_line_height = 2131166306;
  
  public static final int share_icon_height = 2131166307;
  
  public static final int share_icon_padding = 2131166308;
  
  public static final int share_icon_width = 2131166309;
  
  public static final int skin_album_bottom_margin = 2131166310;
  
  /**
   * The value goes from 2131166310 on skin_album_bottom_margin to 2131166315 here. No field in
   * this class holds any value from 2131166311 through 2131166314.
   */
  public static final int skin_albums_hor_item_decoration = 2131166315;
  
  public static final int skin_card_summary_height = 2131166316;
  
  /**
   * The value goes from 2131166316 to 2131166318 here. No field in this class holds 2131166317.
   */
  public static final int skin_report_good_recommend = 2131166318;
  
  public static final int skin_report_radar_chart_height = 2131166319;
  
  /**
   * The value goes from 2131166319 on skin_report_radar_chart_height to 2131166329 here. No field
   * in this class holds any value from 2131166320 through 2131166328.
   */
  public static final int sunblock_mix_indicator_radius = 2131166329;
  
  public static final int sunblock_mix_indicator_selected_width = 2131166330;
  
  public static final int sunblock_mix_indicator_stroke_width = 2131166331;
  
  public static final int tab_biankuang_margin_end = 2131166332;
  
  public static final int test_dimen = 2131166333;
  
  public static final int test_mtrl_calendar_day_cornerSize = 2131166334;
  
  public static final int test_navigation_bar_active_item_max_width = 2131166335;
  
  public static final int test_navigation_bar_active_item_min_width = 2131166336;
  
  public static final int test_navigation_bar_active_text_size = 2131166337;
  
  public static final int test_navigation_bar_elevation = 2131166338;
  
  public static final int test_navigation_bar_height = 2131166339;
  
  public static final int test_navigation_bar_icon_size = 2131166340;
  
  public static final int test_navigation_bar_item_max_width = 2131166341;
  
  public static final int test_navigation_bar_item_min_width = 2131166342;
  
  public static final int test_navigation_bar_label_padding = 2131166343;
  
  public static final int test_navigation_bar_shadow_height = 2131166344;
  
  public static final int test_navigation_bar_text_size = 2131166345;
  
  public static final int textSizeBody1 = 2131166346;
  
  public static final int textSizeBody2 = 2131166347;
  
  /**
   * The value goes from 2131166347 on textSizeBody2 to 2131166351 here. No field in this class
   * holds 2131166348, 2131166349 or 2131166350.
   */
  public static final int textSize_title = 2131166351;
  
  public static final int tooltip_corner_radius = 2131166352;
  
  public static final int tooltip_horizontal_padding = 2131166353;
  
  public static final int tooltip_margin = 2131166354;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166355;
  
  public static final int tooltip_precise_anchor_threshold = 2131166356;
  
  public static final int tooltip_vertical_padding = 2131166357;
  
  public static final int tooltip_y_offset_non_touch = 2131166358;
  
  /**
   * This is the last field declared and the largest value in its run, 2131166359. It is one below
   * 2131166360, held by ui_0_25_dp, which is the smallest value in the run that starts with
   * ui_0_dp.
   */
  public static final int tooltip_y_offset_touch = 2131166359;
  
  /**
   * The only constructor is private and empty, so no code outside this class can create an
   * instance. Since the class is also final, its static constants are the only members anything
   * else can use.
   */
  private R$dimen() {}
}
