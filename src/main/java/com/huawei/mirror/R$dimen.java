/*
 * Holds named int constants for dimension resources, grouped by name prefix and listed mostly in
 * alphabetical order. No field stores a measurement: each holds a fixed identifier, so dp_12 is
 * 0x7f0700b5 rather than 12, and code has to look that identifier up to get a size. Every field is
 * a static final int with a constant initializer, so the Java compiler copies each value into
 * every class that reads it. A changed value therefore reaches only callers that are recompiled.
 * The class keeps no state, needs no call order and cannot be instantiated or subclassed.
 */
package com.huawei.mirror;

/**
 * The $ is an ordinary identifier character in Java, so R$dimen is one top-level class name here
 * and must be referenced by exactly that spelling. Being final, with a private constructor at its
 * end, it works only as a holder of static constants.
 */
public final class R$dimen {
  /**
   * Define the default height of child items
   */
  public static final int WheelItemHeightSpace = 0x7f070000;

  /**
   * Define the default size of text in each item
   */
  public static final int WheelItemTextSize = 0x7f070001;

  /**
   * Define the default width of child items
   */
  public static final int WheelItemWidthSpace = 0x7f070002;

  /**
   * Define the current text size of the selected item
   */
  public static final int WheelSelectedItemTextSize = 0x7f070003;

  /**
   * The unprefixed-looking abc_ group starts straight after the four Wheel entries:
   * WheelSelectedItemTextSize is 0x7f070003 and this field is 0x7f070004. The listing and the
   * values rise together here, so a hand-added field must take a value no other field uses, or two
   * names would resolve to the same resource.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070004;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;

  public static final int abc_action_bar_default_height_material = 0x7f070006;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070007;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070008;

  public static final int abc_action_bar_elevation_material = 0x7f070009;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;

  public static final int abc_action_bar_stacked_max_height = 0x7f07000d;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;

  public static final int abc_action_button_min_height_material = 0x7f070011;

  public static final int abc_action_button_min_width_material = 0x7f070012;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070013;

  /**
   * abc_alert_dialog_button_bar_height is 0x7f070014 and the next field,
   * abc_alert_dialog_button_dimen, is 0x7f070015. Names that share a long prefix still hold
   * separate identifiers, so picking the wrong one compiles without complaint and only shows up at
   * runtime.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f070014;

  public static final int abc_alert_dialog_button_dimen = 0x7f070015;

  public static final int abc_button_inset_horizontal_material = 0x7f070016;

  public static final int abc_button_inset_vertical_material = 0x7f070017;

  public static final int abc_button_padding_horizontal_material = 0x7f070018;

  public static final int abc_button_padding_vertical_material = 0x7f070019;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;

  public static final int abc_config_prefDialogWidth = 0x7f07001b;

  public static final int abc_control_corner_material = 0x7f07001c;

  public static final int abc_control_inset_material = 0x7f07001d;

  public static final int abc_control_padding_material = 0x7f07001e;

  public static final int abc_dialog_corner_radius_material = 0x7f07001f;

  public static final int abc_dialog_fixed_height_major = 0x7f070020;

  public static final int abc_dialog_fixed_height_minor = 0x7f070021;

  public static final int abc_dialog_fixed_width_major = 0x7f070022;

  public static final int abc_dialog_fixed_width_minor = 0x7f070023;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;

  public static final int abc_dialog_min_width_major = 0x7f070026;

  public static final int abc_dialog_min_width_minor = 0x7f070027;

  public static final int abc_dialog_padding_material = 0x7f070028;

  public static final int abc_dialog_padding_top_material = 0x7f070029;

  public static final int abc_dialog_title_divider_material = 0x7f07002a;

  /**
   * Similar names can appear with and without a prefix, and each one is its own identifier.
   * abc_disabled_alpha_material_dark is 0x7f07002b, while disabled_alpha_material_dark further
   * down is 0x7f0700ad. Dropping the prefix in a caller silently switches to the other resource.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07002b;

  public static final int abc_disabled_alpha_material_light = 0x7f07002c;

  public static final int abc_dropdownitem_icon_width = 0x7f07002d;

  public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;

  public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070030;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;

  public static final int abc_edit_text_inset_top_material = 0x7f070032;

  public static final int abc_floating_window_z = 0x7f070033;

  public static final int abc_list_item_height_large_material = 0x7f070034;

  public static final int abc_list_item_height_material = 0x7f070035;

  public static final int abc_list_item_height_small_material = 0x7f070036;

  public static final int abc_list_item_padding_horizontal_material = 0x7f070037;

  public static final int abc_panel_menu_list_width = 0x7f070038;

  public static final int abc_progress_bar_height_material = 0x7f070039;

  public static final int abc_search_view_preferred_height = 0x7f07003a;

  public static final int abc_search_view_preferred_width = 0x7f07003b;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003c;

  public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;

  public static final int abc_select_dialog_padding_start_material = 0x7f07003e;

  /**
   * The three star fields run big 0x7f07003f, medium 0x7f070040, small 0x7f070041. Their value
   * order follows the alphabetical order of the words, not any size order. A larger identifier
   * says nothing about a larger measurement, so never compare these ints to rank sizes.
   */
  public static final int abc_star_big = 0x7f07003f;

  public static final int abc_star_medium = 0x7f070040;

  public static final int abc_star_small = 0x7f070041;

  public static final int abc_switch_padding = 0x7f070042;

  /**
   * The abc_text_size_ series runs from body_1 at 0x7f070043 to title_material_toolbar at
   * 0x7f070054. Because the values only track name order, display_4 (0x7f07004a) has a higher
   * identifier than body_1 for that reason alone, not because of any text size.
   */
  public static final int abc_text_size_body_1_material = 0x7f070043;

  public static final int abc_text_size_body_2_material = 0x7f070044;

  public static final int abc_text_size_button_material = 0x7f070045;

  public static final int abc_text_size_caption_material = 0x7f070046;

  public static final int abc_text_size_display_1_material = 0x7f070047;

  public static final int abc_text_size_display_2_material = 0x7f070048;

  public static final int abc_text_size_display_3_material = 0x7f070049;

  public static final int abc_text_size_display_4_material = 0x7f07004a;

  public static final int abc_text_size_headline_material = 0x7f07004b;

  public static final int abc_text_size_large_material = 0x7f07004c;

  public static final int abc_text_size_medium_material = 0x7f07004d;

  public static final int abc_text_size_menu_header_material = 0x7f07004e;

  public static final int abc_text_size_menu_material = 0x7f07004f;

  public static final int abc_text_size_small_material = 0x7f070050;

  public static final int abc_text_size_subhead_material = 0x7f070051;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070052;

  public static final int abc_text_size_title_material = 0x7f070053;

  public static final int abc_text_size_title_material_toolbar = 0x7f070054;

  /**
   * action_bar_size is 0x7f070055, the first value after the abc_ block ends at 0x7f070054. It
   * holds a different identifier from abc_action_bar_default_height_material (0x7f070006), so the
   * two are not interchangeable even where the names suggest one concept.
   */
  public static final int action_bar_size = 0x7f070055;

  public static final int action_bar_title_size = 0x7f070056;

  /**
   * action_bar_title_super_big_font_size is 0x7f070057, one above action_bar_title_size at
   * 0x7f070056. A caller that wants one variant over the other has to choose by field name,
   * because the values carry no size information.
   */
  public static final int action_bar_title_super_big_font_size = 0x7f070057;

  /**
   * appcompat_dialog_background_inset is 0x7f070058 and is separate from the mtrl_ dialog insets
   * such as mtrl_alert_dialog_background_inset_bottom at 0x7f070369. Similar roles spread over
   * prefixes each keep their own identifier.
   */
  public static final int appcompat_dialog_background_inset = 0x7f070058;

  /**
   * Define the margin end of view
   */
  public static final int ar_beauty_margin_end = 0x7f070059;

  /**
   * when the drawer is expanded, set the start margin
   */
  public static final int ar_beauty_margin_start_expand = 0x7f07005a;

  /**
   * 文章页面顶部行距
   */
  public static final int article_dimen_20dp = 0x7f07005b;

  /**
   * 文章页面行距
   */
  public static final int article_dimen_48dp = 0x7f07005c;

  /**
   * 文章页面占位行距
   */
  public static final int article_dimen_50dp = 0x7f07005d;

  /**
   * 文章页面字号
   */
  public static final int article_text_size_18sp = 0x7f07005e;

  /**
   * auto_title_margin is 0x7f07005f, directly after article_text_size_18sp at 0x7f07005e. The
   * article_ group with its documented fields ends here, so any field inserted between them would
   * need a value outside this run.
   */
  public static final int auto_title_margin = 0x7f07005f;

  /**
   * bottom_tab_height is 0x7f070060. It is distinct from design_bottom_navigation_height
   * (0x7f070080) and m3_bottom_nav_min_height (0x7f07029f), so switching between these names
   * changes which resource is read.
   */
  public static final int bottom_tab_height = 0x7f070060;

  /**
   * icon pop card's title size and height
   */
  public static final int card_title = 0x7f070061;

  /**
   * The cardview_ trio takes 0x7f070062, 0x7f070063 and 0x7f070064 for compat_inset_shadow,
   * default_elevation and default_radius, in that alphabetical order.
   */
  public static final int cardview_compat_inset_shadow = 0x7f070062;

  public static final int cardview_default_elevation = 0x7f070063;

  public static final int cardview_default_radius = 0x7f070064;

  /**
   * define the size of circle progress bar
   */
  public static final int circle_progress_bar_text_size = 0x7f070065;

  /**
   * The comment above circle_progress_bar_text_size documents only that field.
   * circle_progress_bar_text_size2 is a separate constant, 0x7f070066, one above 0x7f070065, and
   * the trailing 2 is part of its name only.
   */
  public static final int circle_progress_bar_text_size2 = 0x7f070066;

  /**
   * Define the margin start of clock face view
   */
  public static final int clock_face_margin_start = 0x7f070067;

  /**
   * color_spots_tip_margin is 0x7f070068. It follows clock_face_margin_start at 0x7f070067, and
   * the values keep climbing one per entry through this part of the listing.
   */
  public static final int color_spots_tip_margin = 0x7f070068;

  /**
   * comm_line_space is 0x7f070069. It is its own resource, separate from the linespacing_l/m/s
   * trio at 0x7f070281 to 0x7f070283.
   */
  public static final int comm_line_space = 0x7f070069;

  /**
   * The compat_button_ fields at 0x7f07006a to 0x7f07006d mirror the names of
   * abc_button_inset_horizontal_material through abc_button_padding_vertical_material at
   * 0x7f070016 to 0x7f070019. Each prefixed copy is a separate identifier.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f07006a;

  public static final int compat_button_inset_vertical_material = 0x7f07006b;

  public static final int compat_button_padding_horizontal_material = 0x7f07006c;

  public static final int compat_button_padding_vertical_material = 0x7f07006d;

  public static final int compat_control_corner_material = 0x7f07006e;

  /**
   * compat_notification_large_icon_max_height is 0x7f07006f and max_width is 0x7f070070. They
   * differ from notification_large_icon_height and width at 0x7f07042f and 0x7f070430, so the max_
   * and plain names point at different entries.
   */
  public static final int compat_notification_large_icon_max_height = 0x7f07006f;

  public static final int compat_notification_large_icon_max_width = 0x7f070070;

  /**
   * The course_step_dimen_ fields sort as text: 12dp is 0x7f070071, 16dp is 0x7f070072, 2dp is
   * 0x7f070073 and 30dp is 0x7f070074. The 2dp entry therefore sits after 16dp, and its value
   * cannot be read from its position among neighbours.
   */
  public static final int course_step_dimen_12dp = 0x7f070071;

  public static final int course_step_dimen_16dp = 0x7f070072;

  public static final int course_step_dimen_2dp = 0x7f070073;

  public static final int course_step_dimen_30dp = 0x7f070074;

  /**
   * course_step_image_width_90 is 0x7f070075. The 90 is only text in the name and appears nowhere
   * in the value, which is an identifier like every other field here.
   */
  public static final int course_step_image_width_90 = 0x7f070075;

  public static final int course_step_text_size_12sp = 0x7f070076;

  public static final int course_step_text_size_18sp = 0x7f070077;

  /**
   * def_drawer_elevation is 0x7f070078. It is unrelated by value to the other elevation names such
   * as design_navigation_elevation (0x7f070092) or mtrl_navigation_elevation (0x7f0703ea).
   */
  public static final int def_drawer_elevation = 0x7f070078;

  /**
   * 默认照片像素
   */
  public static final int default_dimension = 0x7f070079;

  /**
   * default_page_half_margin is 0x7f07007a, right after the documented default_dimension at
   * 0x7f070079. The d-prefixed design_ group follows at 0x7f07007b.
   */
  public static final int default_page_half_margin = 0x7f07007a;

  /**
   * The design_ group runs from design_appbar_elevation at 0x7f07007b to
   * design_textinput_caption_translate_y at 0x7f0700aa. Its bottom_navigation names are mirrored
   * by test_navigation_bar_ fields near the end; for example design_bottom_navigation_elevation is
   * 0x7f07007f and test_navigation_bar_elevation is 0x7f070482.
   */
  public static final int design_appbar_elevation = 0x7f07007b;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f07007c;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f07007d;

  public static final int design_bottom_navigation_active_text_size = 0x7f07007e;

  public static final int design_bottom_navigation_elevation = 0x7f07007f;

  public static final int design_bottom_navigation_height = 0x7f070080;

  public static final int design_bottom_navigation_icon_size = 0x7f070081;

  public static final int design_bottom_navigation_item_max_width = 0x7f070082;

  public static final int design_bottom_navigation_item_min_width = 0x7f070083;

  public static final int design_bottom_navigation_label_padding = 0x7f070084;

  public static final int design_bottom_navigation_margin = 0x7f070085;

  public static final int design_bottom_navigation_shadow_height = 0x7f070086;

  public static final int design_bottom_navigation_text_size = 0x7f070087;

  public static final int design_bottom_sheet_elevation = 0x7f070088;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070089;

  public static final int design_bottom_sheet_peek_height_min = 0x7f07008a;

  /**
   * The fab entries of this group (0x7f07008b to 0x7f070091) have parallel names under m3_fab_ and
   * mtrl_fab_. For example design_fab_translation_z_pressed is 0x7f070091,
   * m3_fab_translation_z_pressed is 0x7f0702d7 and mtrl_fab_translation_z_pressed is 0x7f0703dd.
   */
  public static final int design_fab_border_width = 0x7f07008b;

  public static final int design_fab_elevation = 0x7f07008c;

  public static final int design_fab_image_size = 0x7f07008d;

  public static final int design_fab_size_mini = 0x7f07008e;

  public static final int design_fab_size_normal = 0x7f07008f;

  public static final int design_fab_translation_z_hovered_focused = 0x7f070090;

  public static final int design_fab_translation_z_pressed = 0x7f070091;

  public static final int design_navigation_elevation = 0x7f070092;

  public static final int design_navigation_icon_padding = 0x7f070093;

  public static final int design_navigation_icon_size = 0x7f070094;

  public static final int design_navigation_item_horizontal_padding = 0x7f070095;

  public static final int design_navigation_item_icon_padding = 0x7f070096;

  public static final int design_navigation_item_vertical_padding = 0x7f070097;

  public static final int design_navigation_max_width = 0x7f070098;

  public static final int design_navigation_padding_bottom = 0x7f070099;

  public static final int design_navigation_separator_vertical_padding = 0x7f07009a;

  /**
   * The snackbar names appear three times with different prefixes:
   * design_snackbar_action_text_color_alpha is 0x7f07009c, m3_snackbar_action_text_color_alpha is
   * 0x7f0702f2 and mtrl_snackbar_action_text_color_alpha is 0x7f070414. The prefix alone decides
   * which resource a caller reads.
   */
  public static final int design_snackbar_action_inline_max_width = 0x7f07009b;

  public static final int design_snackbar_action_text_color_alpha = 0x7f07009c;

  public static final int design_snackbar_background_corner_radius = 0x7f07009d;

  public static final int design_snackbar_elevation = 0x7f07009e;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07009f;

  public static final int design_snackbar_max_width = 0x7f0700a0;

  public static final int design_snackbar_min_width = 0x7f0700a1;

  public static final int design_snackbar_padding_horizontal = 0x7f0700a2;

  public static final int design_snackbar_padding_vertical = 0x7f0700a3;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700a4;

  public static final int design_snackbar_text_size = 0x7f0700a5;

  public static final int design_tab_max_width = 0x7f0700a6;

  public static final int design_tab_scrollable_min_width = 0x7f0700a7;

  public static final int design_tab_text_size = 0x7f0700a8;

  /**
   * design_tab_text_size_2line is 0x7f0700a9, one above design_tab_text_size at 0x7f0700a8. The
   * 2line suffix is part of the name only; nothing in the value records a line count.
   */
  public static final int design_tab_text_size_2line = 0x7f0700a9;

  public static final int design_textinput_caption_translate_y = 0x7f0700aa;

  /**
   * dialog_amount_dim is 0x7f0700ab. It precedes the documented dialog_radius at 0x7f0700ac, and
   * both are separate from emui_corner_radius_dialog at 0x7f0700cc.
   */
  public static final int dialog_amount_dim = 0x7f0700ab;

  /**
   * 对话框左上和右上圆角
   */
  public static final int dialog_radius = 0x7f0700ac;

  /**
   * disabled_alpha_material_dark is 0x7f0700ad and disabled_alpha_material_light is 0x7f0700ae.
   * These are the unprefixed twins of the abc_ fields at 0x7f07002b and 0x7f07002c.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700ad;

  public static final int disabled_alpha_material_light = 0x7f0700ae;

  /**
   * 分割线的厚度
   */
  public static final int divider_height = 0x7f0700af;

  /**
   * 下载按钮弹出框最大高度
   */
  public static final int download_bar_height = 0x7f0700b0;

  /**
   * 下载按钮弹出框点击列表的图标
   */
  public static final int download_bar_item_icon_size = 0x7f0700b1;

  /**
   * 下载按钮弹出框的最小文字字宽
   */
  public static final int download_bar_item_min_text = 0x7f0700b2;

  /**
   * 下载按钮弹出框的文字大小
   */
  public static final int download_bar_item_text = 0x7f0700b3;

  /**
   * The dp_ group sorts by text, not by number: dp_0_3 is 0x7f0700b4, dp_12 is 0x7f0700b5, dp_15
   * is 0x7f0700b6, dp_16 is 0x7f0700b7 and dp_2 is 0x7f0700b8. The number in each name never
   * appears in its value.
   */
  public static final int dp_0_3 = 0x7f0700b4;

  public static final int dp_12 = 0x7f0700b5;

  public static final int dp_15 = 0x7f0700b6;

  public static final int dp_16 = 0x7f0700b7;

  public static final int dp_2 = 0x7f0700b8;

  public static final int dp_20 = 0x7f0700b9;

  /**
   * dp_200 is 0x7f0700ba, between dp_20 (0x7f0700b9) and dp_24 (0x7f0700bb), because "200" sorts
   * after "20" as text. Code that treats adjacent identifiers as nearby sizes would be misled
   * here.
   */
  public static final int dp_200 = 0x7f0700ba;

  public static final int dp_24 = 0x7f0700bb;

  public static final int dp_32 = 0x7f0700bc;

  public static final int dp_4 = 0x7f0700bd;

  public static final int dp_40 = 0x7f0700be;

  public static final int dp_48 = 0x7f0700bf;

  public static final int dp_56 = 0x7f0700c0;

  /**
   * dp_8 is 0x7f0700c1 and closes the dp_ group after dp_56 at 0x7f0700c0, again by text order.
   * The emui_ block begins at 0x7f0700c2.
   */
  public static final int dp_8 = 0x7f0700c1;

  /**
   * emui_background_type_stroke_width is 0x7f0700c2 and emui_popup_type_stroke_width is
   * 0x7f07011a. They are separate resources even though the names differ by a single word.
   */
  public static final int emui_background_type_stroke_width = 0x7f0700c2;

  /**
   * The emui_corner_radius_ family fills 0x7f0700c3 (badge) through 0x7f0700dd (xsmal) in
   * alphabetical order of the suffix. large is 0x7f0700d0 and small is 0x7f0700d6, so the value
   * order tells nothing about radius size.
   */
  public static final int emui_corner_radius_badge = 0x7f0700c3;

  public static final int emui_corner_radius_banner = 0x7f0700c4;

  public static final int emui_corner_radius_bottomsheet = 0x7f0700c5;

  public static final int emui_corner_radius_button = 0x7f0700c6;

  public static final int emui_corner_radius_button_small = 0x7f0700c7;

  public static final int emui_corner_radius_card = 0x7f0700c8;

  public static final int emui_corner_radius_checkbox = 0x7f0700c9;

  public static final int emui_corner_radius_chips = 0x7f0700ca;

  public static final int emui_corner_radius_clicked = 0x7f0700cb;

  public static final int emui_corner_radius_dialog = 0x7f0700cc;

  public static final int emui_corner_radius_grid = 0x7f0700cd;

  public static final int emui_corner_radius_icon = 0x7f0700ce;

  public static final int emui_corner_radius_inputbox = 0x7f0700cf;

  public static final int emui_corner_radius_large = 0x7f0700d0;

  public static final int emui_corner_radius_mark = 0x7f0700d1;

  public static final int emui_corner_radius_mediums = 0x7f0700d2;

  public static final int emui_corner_radius_notification = 0x7f0700d3;

  public static final int emui_corner_radius_popwindow = 0x7f0700d4;

  public static final int emui_corner_radius_progressbar = 0x7f0700d5;

  public static final int emui_corner_radius_small = 0x7f0700d6;

  public static final int emui_corner_radius_subtab = 0x7f0700d7;

  public static final int emui_corner_radius_switchbar = 0x7f0700d8;

  public static final int emui_corner_radius_toast = 0x7f0700d9;

  public static final int emui_corner_radius_toggle = 0x7f0700da;

  public static final int emui_corner_radius_tooltips = 0x7f0700db;

  public static final int emui_corner_radius_xlarge = 0x7f0700dc;

  /**
   * emui_corner_radius_xsmal is 0x7f0700dd and must be written exactly so by callers. Any other
   * spelling refers to no field here and fails to compile.
   */
  public static final int emui_corner_radius_xsmal = 0x7f0700dd;

  /**
   * The emui_dimens_ family runs from card_end at 0x7f0700de to text_vertical at 0x7f0700f7. Its
   * start/end pairs such as default_start (0x7f0700e4) and default_end (0x7f0700e3) are separate
   * identifiers, so mirroring a layout means swapping field names rather than doing arithmetic on
   * values.
   */
  public static final int emui_dimens_card_end = 0x7f0700de;

  public static final int emui_dimens_card_middle = 0x7f0700df;

  public static final int emui_dimens_card_start = 0x7f0700e0;

  public static final int emui_dimens_default_bottom_fixed = 0x7f0700e1;

  public static final int emui_dimens_default_bottom_flexible = 0x7f0700e2;

  public static final int emui_dimens_default_end = 0x7f0700e3;

  public static final int emui_dimens_default_start = 0x7f0700e4;

  public static final int emui_dimens_default_top = 0x7f0700e5;

  public static final int emui_dimens_dialog_bottom = 0x7f0700e6;

  public static final int emui_dimens_dialog_end = 0x7f0700e7;

  public static final int emui_dimens_dialog_start = 0x7f0700e8;

  public static final int emui_dimens_element_horizontal_large = 0x7f0700e9;

  public static final int emui_dimens_element_horizontal_middle = 0x7f0700ea;

  public static final int emui_dimens_element_vertical_large = 0x7f0700eb;

  public static final int emui_dimens_element_vertical_middle = 0x7f0700ec;

  public static final int emui_dimens_max_end = 0x7f0700ed;

  public static final int emui_dimens_max_start = 0x7f0700ee;

  public static final int emui_dimens_notification_end = 0x7f0700ef;

  public static final int emui_dimens_notification_start = 0x7f0700f0;

  public static final int emui_dimens_text_horizontal = 0x7f0700f1;

  public static final int emui_dimens_text_margin_fifth = 0x7f0700f2;

  public static final int emui_dimens_text_margin_fourth = 0x7f0700f3;

  public static final int emui_dimens_text_margin_primary = 0x7f0700f4;

  public static final int emui_dimens_text_margin_secondary = 0x7f0700f5;

  public static final int emui_dimens_text_margin_tertiary = 0x7f0700f6;

  public static final int emui_dimens_text_vertical = 0x7f0700f7;

  /**
   * Many emui_ names come as a base, a _dark and a _translucent variant. Here they are 0x7f0700f8,
   * 0x7f0700f9 and 0x7f0700fa. Each variant is a separate identifier, so the caller has to pick
   * the theme by choosing the field.
   */
  public static final int emui_disabled_alpha = 0x7f0700f8;

  public static final int emui_disabled_alpha_dark = 0x7f0700f9;

  public static final int emui_disabled_alpha_translucent = 0x7f0700fa;

  public static final int emui_divider_alpha = 0x7f0700fb;

  public static final int emui_divider_alpha_dark = 0x7f0700fc;

  public static final int emui_divider_alpha_translucent = 0x7f0700fd;

  public static final int emui_drawable_corner_radius_card = 0x7f0700fe;

  public static final int emui_drawable_focus_outline_width = 0x7f0700ff;

  public static final int emui_drawable_padding_s = 0x7f070100;

  public static final int emui_fourth_content_alpha = 0x7f070101;

  public static final int emui_fourth_content_alpha_dark = 0x7f070102;

  public static final int emui_fourth_content_alpha_translucent = 0x7f070103;

  public static final int emui_highlight_bg_alpha = 0x7f070104;

  public static final int emui_highlight_bg_alpha_dark = 0x7f070105;

  public static final int emui_highlight_bg_alpha_translucent = 0x7f070106;

  public static final int emui_horizontal_bolded_divider_height = 0x7f070107;

  public static final int emui_horizontal_divider_height = 0x7f070108;

  /**
   * The emui_master_ body fields sort as text: body_1 is 0x7f070109, body_14 is 0x7f07010a, body_2
   * is 0x7f07010b and body_3 is 0x7f07010c. body_14 lands between 1 and 2 because of that
   * ordering, not because of its size.
   */
  public static final int emui_master_body_1 = 0x7f070109;

  public static final int emui_master_body_14 = 0x7f07010a;

  public static final int emui_master_body_2 = 0x7f07010b;

  public static final int emui_master_body_3 = 0x7f07010c;

  public static final int emui_master_caption_1 = 0x7f07010d;

  public static final int emui_master_caption_2 = 0x7f07010e;

  public static final int emui_master_display_1 = 0x7f07010f;

  public static final int emui_master_display_2 = 0x7f070110;

  public static final int emui_master_display_3 = 0x7f070111;

  public static final int emui_master_display_4 = 0x7f070112;

  public static final int emui_master_display_5 = 0x7f070113;

  public static final int emui_master_subtitle = 0x7f070114;

  public static final int emui_master_title_1 = 0x7f070115;

  public static final int emui_master_title_2 = 0x7f070116;

  public static final int emui_normal_bg_alpha = 0x7f070117;

  public static final int emui_normal_bg_alpha_dark = 0x7f070118;

  public static final int emui_normal_bg_alpha_translucent = 0x7f070119;

  public static final int emui_popup_type_stroke_width = 0x7f07011a;

  /**
   * The emui_primary_ names mirror emui_master_. For example emui_master_body_1 is 0x7f070109 and
   * emui_primary_body_1 is 0x7f07011b. The two sets hold different identifiers, and switching
   * prefixes switches resources.
   */
  public static final int emui_primary_body_1 = 0x7f07011b;

  public static final int emui_primary_body_2 = 0x7f07011c;

  public static final int emui_primary_caption_1 = 0x7f07011d;

  public static final int emui_primary_caption_2 = 0x7f07011e;

  public static final int emui_primary_content_alpha = 0x7f07011f;

  public static final int emui_primary_content_alpha_dark = 0x7f070120;

  public static final int emui_primary_content_alpha_translucent = 0x7f070121;

  public static final int emui_primary_display_1 = 0x7f070122;

  public static final int emui_primary_display_2 = 0x7f070123;

  public static final int emui_primary_display_3 = 0x7f070124;

  public static final int emui_primary_display_4 = 0x7f070125;

  public static final int emui_primary_display_5 = 0x7f070126;

  public static final int emui_primary_subtitle = 0x7f070127;

  public static final int emui_primary_title_1 = 0x7f070128;

  public static final int emui_primary_title_2 = 0x7f070129;

  /**
   * emui_scale_enlarge_large, medium and small are 0x7f07012a, 0x7f07012b and 0x7f07012c, again in
   * alphabetical order of the size word. Like every field here, each holds an identifier and not
   * the scale value itself.
   */
  public static final int emui_scale_enlarge_large = 0x7f07012a;

  public static final int emui_scale_enlarge_medium = 0x7f07012b;

  public static final int emui_scale_enlarge_small = 0x7f07012c;

  public static final int emui_secondary_content_alpha = 0x7f07012d;

  public static final int emui_secondary_content_alpha_dark = 0x7f07012e;

  public static final int emui_secondary_content_alpha_translucent = 0x7f07012f;

  public static final int emui_tertiary_content_alpha = 0x7f070130;

  public static final int emui_tertiary_content_alpha_dark = 0x7f070131;

  public static final int emui_tertiary_content_alpha_translucent = 0x7f070132;

  /**
   * The emui_text_size_ family spans body1 at 0x7f070133 to toggle at 0x7f07014f. Names without an
   * underscore before the digit, such as body1, are separate from the emui_master_body_1 style
   * names and from textSizeBody1 at 0x7f07048a.
   */
  public static final int emui_text_size_body1 = 0x7f070133;

  public static final int emui_text_size_body2 = 0x7f070134;

  public static final int emui_text_size_body3 = 0x7f070135;

  public static final int emui_text_size_button1 = 0x7f070136;

  public static final int emui_text_size_button2 = 0x7f070137;

  public static final int emui_text_size_button3 = 0x7f070138;

  public static final int emui_text_size_caption = 0x7f070139;

  public static final int emui_text_size_caption1 = 0x7f07013a;

  /**
   * emui_text_size_caption_large_model is 0x7f07013b, two above emui_text_size_caption at
   * 0x7f070139 with caption1 (0x7f07013a) in between. The three are distinct resources.
   */
  public static final int emui_text_size_caption_large_model = 0x7f07013b;

  public static final int emui_text_size_chart1 = 0x7f07013c;

  public static final int emui_text_size_dialog_title = 0x7f07013d;

  public static final int emui_text_size_headline1 = 0x7f07013e;

  public static final int emui_text_size_headline2 = 0x7f07013f;

  public static final int emui_text_size_headline3 = 0x7f070140;

  public static final int emui_text_size_headline4 = 0x7f070141;

  public static final int emui_text_size_headline5 = 0x7f070142;

  public static final int emui_text_size_headline6 = 0x7f070143;

  /**
   * headline6_medium (0x7f070144) and headline7_medium (0x7f070146) each follow their base names
   * at 0x7f070143 and 0x7f070145, so every headline6 or headline7 pair differs by exactly one in
   * this listing.
   */
  public static final int emui_text_size_headline6_medium = 0x7f070144;

  public static final int emui_text_size_headline7 = 0x7f070145;

  public static final int emui_text_size_headline7_medium = 0x7f070146;

  public static final int emui_text_size_headline8 = 0x7f070147;

  public static final int emui_text_size_headline9 = 0x7f070148;

  public static final int emui_text_size_overline = 0x7f070149;

  public static final int emui_text_size_space_large = 0x7f07014a;

  public static final int emui_text_size_space_short = 0x7f07014b;

  public static final int emui_text_size_subtitle1 = 0x7f07014c;

  public static final int emui_text_size_subtitle2 = 0x7f07014d;

  public static final int emui_text_size_subtitle3 = 0x7f07014e;

  public static final int emui_text_size_toggle = 0x7f07014f;

  public static final int emui_tips_bg_alpha = 0x7f070150;

  public static final int emui_tips_bg_alpha_dark = 0x7f070151;

  public static final int emui_tips_bg_alpha_translucent = 0x7f070152;

  /**
   * The faq_ group starts here at 0x7f070153 with faq_bottom_btn_padding and runs to
   * faq_sdk_ui_sp_15 at 0x7f070184. Its names often mirror feedback_ names but never share their
   * values.
   */
  public static final int faq_bottom_btn_padding = 0x7f070153;

  public static final int faq_module_base_activity_h_padding = 0x7f070154;

  /**
   * faq_sdk_0dp is 0x7f070155. The 0 in the name does not make the value zero; like ui_0_dp at
   * 0x7f07049b, it is a non-zero identifier.
   */
  public static final int faq_sdk_0dp = 0x7f070155;

  public static final int faq_sdk_activity_horizontal_margin = 0x7f070156;

  public static final int faq_sdk_button_image_margin = 0x7f070157;

  public static final int faq_sdk_category_menu_height = 0x7f070158;

  public static final int faq_sdk_category_menu_width = 0x7f070159;

  /**
   * faq_sdk_divide_height is 0x7f07015a and faq_sdk_divider_height is 0x7f07015b. The names differ
   * by one letter, and a typo in a caller still compiles and silently reads the other resource.
   */
  public static final int faq_sdk_divide_height = 0x7f07015a;

  public static final int faq_sdk_divider_height = 0x7f07015b;

  public static final int faq_sdk_drawable_margin = 0x7f07015c;

  public static final int faq_sdk_footer_progressbar = 0x7f07015d;

  public static final int faq_sdk_footer_progressbar_margin = 0x7f07015e;

  public static final int faq_sdk_grid_item_padding_top = 0x7f07015f;

  public static final int faq_sdk_line_height = 0x7f070160;

  public static final int faq_sdk_list_item_arrow_height = 0x7f070161;

  public static final int faq_sdk_list_item_arrow_margin_left = 0x7f070162;

  public static final int faq_sdk_list_item_arrow_width = 0x7f070163;

  public static final int faq_sdk_list_item_padding_start = 0x7f070164;

  public static final int faq_sdk_list_item_title_font_size = 0x7f070165;

  public static final int faq_sdk_listitem_height = 0x7f070166;

  public static final int faq_sdk_loading_empty_icon_size = 0x7f070167;

  public static final int faq_sdk_loading_error_icon_size = 0x7f070168;

  /**
   * faq_sdk_magin_top is 0x7f070169 and is matched only by this exact spelling. oobe_dot_magin_top
   * and oobe_title_magin_top use the same spelling for their own values.
   */
  public static final int faq_sdk_magin_top = 0x7f070169;

  public static final int faq_sdk_notice_view_text_margin = 0x7f07016a;

  public static final int faq_sdk_notice_view_text_margin_top = 0x7f07016b;

  public static final int faq_sdk_notice_view_text_size = 0x7f07016c;

  public static final int faq_sdk_shareicon_height = 0x7f07016d;

  public static final int faq_sdk_shareicon_width = 0x7f07016e;

  /**
   * The faq_sdk_ui_ sizes sort as text: 108_dp is 0x7f07016f, 10_dip is 0x7f070170, 12_dip is
   * 0x7f070171. The suffix also switches between dp and dip, and both forms must be spelled as
   * written here.
   */
  public static final int faq_sdk_ui_108_dp = 0x7f07016f;

  public static final int faq_sdk_ui_10_dip = 0x7f070170;

  public static final int faq_sdk_ui_12_dip = 0x7f070171;

  public static final int faq_sdk_ui_14_dip = 0x7f070172;

  public static final int faq_sdk_ui_16_dip = 0x7f070173;

  public static final int faq_sdk_ui_24_dip = 0x7f070174;

  public static final int faq_sdk_ui_28_dip = 0x7f070175;

  public static final int faq_sdk_ui_2_dip = 0x7f070176;

  public static final int faq_sdk_ui_32_dip = 0x7f070177;

  public static final int faq_sdk_ui_36_dip = 0x7f070178;

  public static final int faq_sdk_ui_40_dip = 0x7f070179;

  public static final int faq_sdk_ui_44_dip = 0x7f07017a;

  public static final int faq_sdk_ui_48_dip = 0x7f07017b;

  public static final int faq_sdk_ui_4_dip = 0x7f07017c;

  public static final int faq_sdk_ui_6_dip = 0x7f07017d;

  public static final int faq_sdk_ui_8_dip = 0x7f07017e;

  /**
   * faq_sdk_ui_90_dp is 0x7f07017f and sits after 8_dip (0x7f07017e) by text order.
   * faq_sdk_ui_like_btu follows at 0x7f070180 because "like" sorts after the digits.
   */
  public static final int faq_sdk_ui_90_dp = 0x7f07017f;

  public static final int faq_sdk_ui_like_btu = 0x7f070180;

  /**
   * faq_sdk_ui_sp_11 to sp_15 take 0x7f070181 to 0x7f070184. They are unrelated by value to the
   * ui_sp_ and feedback_sdk_common_ui_sp_ fields with the same numbers.
   */
  public static final int faq_sdk_ui_sp_11 = 0x7f070181;

  public static final int faq_sdk_ui_sp_13 = 0x7f070182;

  public static final int faq_sdk_ui_sp_14 = 0x7f070183;

  public static final int faq_sdk_ui_sp_15 = 0x7f070184;

  /**
   * The fastscroll_ trio holds 0x7f070185, 0x7f070186 and 0x7f070187 for default_thickness, margin
   * and minimum_range.
   */
  public static final int fastscroll_default_thickness = 0x7f070185;

  public static final int fastscroll_margin = 0x7f070186;

  public static final int fastscroll_minimum_range = 0x7f070187;

  /**
   * feedback_BottomTop (0x7f070188) and feedback_defaultBottomFixed (0x7f070189) mix cases inside
   * the name. Java names are case-sensitive, so callers must match the capitals exactly.
   */
  public static final int feedback_BottomTop = 0x7f070188;

  public static final int feedback_defaultBottomFixed = 0x7f070189;

  public static final int feedback_module_base_activity_h_padding = 0x7f07018a;

  public static final int feedback_screen_margin_left_right = 0x7f07018b;

  /**
   * The feedback_sdk_ group begins with album_item_height at 0x7f07018c. The common_ sizes that
   * follow sort as text, so common_100_dip (0x7f07018d) comes before common_10_dip (0x7f07018f).
   */
  public static final int feedback_sdk_album_item_height = 0x7f07018c;

  public static final int feedback_sdk_common_100_dip = 0x7f07018d;

  public static final int feedback_sdk_common_108_dp = 0x7f07018e;

  public static final int feedback_sdk_common_10_dip = 0x7f07018f;

  public static final int feedback_sdk_common_12_dip = 0x7f070190;

  public static final int feedback_sdk_common_14_dip = 0x7f070191;

  public static final int feedback_sdk_common_16_dip = 0x7f070192;

  public static final int feedback_sdk_common_1_dip = 0x7f070193;

  public static final int feedback_sdk_common_20_dip = 0x7f070194;

  public static final int feedback_sdk_common_21_dip = 0x7f070195;

  public static final int feedback_sdk_common_24_dip = 0x7f070196;

  public static final int feedback_sdk_common_28_dp = 0x7f070197;

  public static final int feedback_sdk_common_2_dip = 0x7f070198;

  public static final int feedback_sdk_common_32_dip = 0x7f070199;

  public static final int feedback_sdk_common_36_dp = 0x7f07019a;

  public static final int feedback_sdk_common_3_dip = 0x7f07019b;

  public static final int feedback_sdk_common_40_dip = 0x7f07019c;

  public static final int feedback_sdk_common_48_dip = 0x7f07019d;

  public static final int feedback_sdk_common_4_dip = 0x7f07019e;

  public static final int feedback_sdk_common_56_dip = 0x7f07019f;

  public static final int feedback_sdk_common_5_dip = 0x7f0701a0;

  public static final int feedback_sdk_common_64_dp = 0x7f0701a1;

  public static final int feedback_sdk_common_6_dip = 0x7f0701a2;

  public static final int feedback_sdk_common_72_dp = 0x7f0701a3;

  public static final int feedback_sdk_common_8_dip = 0x7f0701a4;

  public static final int feedback_sdk_common_90_dip = 0x7f0701a5;

  /**
   * feedback_sdk_common_999_dip is 0x7f0701a6. The 999 is text in the name only and is not a
   * stored number.
   */
  public static final int feedback_sdk_common_999_dip = 0x7f0701a6;

  public static final int feedback_sdk_common_layout_start_end_padding = 0x7f0701a7;

  public static final int feedback_sdk_common_ui_10_sp = 0x7f0701a8;

  public static final int feedback_sdk_common_ui_11_sp = 0x7f0701a9;

  public static final int feedback_sdk_common_ui_12_sp = 0x7f0701aa;

  /**
   * feedback_sdk_common_ui_9_5_sp is 0x7f0701ab and is followed by ui_sp_13 at 0x7f0701ac. The two
   * naming forms, number before sp and sp before number, are mixed in one run and must each be
   * spelled as declared.
   */
  public static final int feedback_sdk_common_ui_9_5_sp = 0x7f0701ab;

  public static final int feedback_sdk_common_ui_sp_13 = 0x7f0701ac;

  public static final int feedback_sdk_common_ui_sp_14 = 0x7f0701ad;

  public static final int feedback_sdk_common_ui_sp_15 = 0x7f0701ae;

  public static final int feedback_sdk_common_ui_sp_16 = 0x7f0701af;

  public static final int feedback_sdk_common_ui_sp_18 = 0x7f0701b0;

  public static final int feedback_sdk_divider_height = 0x7f0701b1;

  public static final int feedback_sdk_grid_expected_size = 0x7f0701b2;

  public static final int feedback_sdk_list_item_padding_start = 0x7f0701b3;

  public static final int feedback_sdk_loading_empty_icon_size = 0x7f0701b4;

  public static final int feedback_sdk_loading_error_icon_size = 0x7f0701b5;

  public static final int feedback_sdk_media_grid_spacing = 0x7f0701b6;

  public static final int feedback_sdk_nomoredate_img_margin_start_end = 0x7f0701b7;

  public static final int feedback_sdk_nomoredate_img_margin_top_bottom = 0x7f0701b8;

  public static final int feedback_sdk_nomoredate_img_size = 0x7f0701b9;

  public static final int feedback_sdk_nomoredate_line_height = 0x7f0701ba;

  public static final int feedback_sdk_nomoredate_line_width = 0x7f0701bb;

  public static final int feedback_sdk_nomoredate_line_width_pad = 0x7f0701bc;

  public static final int feedback_sdk_nomoredate_txt_font_size = 0x7f0701bd;

  public static final int feedback_sdk_nomoredate_txt_margin_start = 0x7f0701be;

  public static final int feedback_sdk_notice_view_text_margin = 0x7f0701bf;

  public static final int feedback_sdk_notice_view_text_margin_top = 0x7f0701c0;

  public static final int feedback_sdk_notice_view_text_size = 0x7f0701c1;

  public static final int feedback_sdk_progressbar = 0x7f0701c2;

  public static final int feedback_sdk_progressbar_margin = 0x7f0701c3;

  /**
   * feedbakSdkBasemarginHorizontal is 0x7f0701c4. It uses the feedbak spelling and camel case, so
   * a search for the feedback_ prefix will not find it.
   */
  public static final int feedbakSdkBasemarginHorizontal = 0x7f0701c4;

  /**
   * feedbak_sdk_line_height is 0x7f0701c5 and faq_sdk_line_height is 0x7f070160. The names differ
   * only in prefix and resolve to different entries.
   */
  public static final int feedbak_sdk_line_height = 0x7f0701c5;

  /**
   * feedbak_sdk_list_item_padding_start is 0x7f0701c6 and feedback_sdk_list_item_padding_start is
   * 0x7f0701b3. One missing letter selects a different resource, and both compile.
   */
  public static final int feedbak_sdk_list_item_padding_start = 0x7f0701c6;

  /**
   * 光圈的外圈合适的大小
   */
  public static final int frame_camera_expand_margin = 0x7f0701c7;

  /**
   * hag_ui_180_dp is 0x7f0701c8 and ui_180_dp is 0x7f0704c9. The shared numeric suffix does not
   * make them the same field.
   */
  public static final int hag_ui_180_dp = 0x7f0701c8;

  /**
   * The highlight_alpha_material_ trio takes 0x7f0701c9 (colored), 0x7f0701ca (dark) and
   * 0x7f0701cb (light). The hint_ alpha pairs that follow continue the run to 0x7f0701cf.
   */
  public static final int highlight_alpha_material_colored = 0x7f0701c9;

  public static final int highlight_alpha_material_dark = 0x7f0701ca;

  public static final int highlight_alpha_material_light = 0x7f0701cb;

  public static final int hint_alpha_material_dark = 0x7f0701cc;

  public static final int hint_alpha_material_light = 0x7f0701cd;

  public static final int hint_pressed_alpha_material_dark = 0x7f0701ce;

  public static final int hint_pressed_alpha_material_light = 0x7f0701cf;

  /**
   * 皮肤检测不支持AI
   */
  public static final int history_skin_not_support_ai = 0x7f0701d0;

  /**
   * 皮肤检测结果不支持预测衰老和美白预测
   */
  public static final int history_skin_not_support_pre = 0x7f0701d1;

  /**
   * hw_dotspageindicator_nomer_radius is 0x7f0701d2. Because of the underscore after hw, it sorts
   * apart from the hwdotspageindicator_ family at 0x7f070211 onward.
   */
  public static final int hw_dotspageindicator_nomer_radius = 0x7f0701d2;

  /**
   * The bezier offsets run x2 to x9 at 0x7f0701d3 to 0x7f0701da, then y2 to y9 at 0x7f0701db to
   * 0x7f0701e2. In this listing xN equals 0x7f0701d3 plus N minus 2, so x9 is 0x7f0701da. Callers
   * should still name the field, since only these declarations fix the values.
   */
  public static final int hwbubblelayout_bezier_offset_x2 = 0x7f0701d3;

  public static final int hwbubblelayout_bezier_offset_x3 = 0x7f0701d4;

  public static final int hwbubblelayout_bezier_offset_x4 = 0x7f0701d5;

  public static final int hwbubblelayout_bezier_offset_x5 = 0x7f0701d6;

  public static final int hwbubblelayout_bezier_offset_x6 = 0x7f0701d7;

  public static final int hwbubblelayout_bezier_offset_x7 = 0x7f0701d8;

  public static final int hwbubblelayout_bezier_offset_x8 = 0x7f0701d9;

  public static final int hwbubblelayout_bezier_offset_x9 = 0x7f0701da;

  public static final int hwbubblelayout_bezier_offset_y2 = 0x7f0701db;

  public static final int hwbubblelayout_bezier_offset_y3 = 0x7f0701dc;

  public static final int hwbubblelayout_bezier_offset_y4 = 0x7f0701dd;

  public static final int hwbubblelayout_bezier_offset_y5 = 0x7f0701de;

  public static final int hwbubblelayout_bezier_offset_y6 = 0x7f0701df;

  public static final int hwbubblelayout_bezier_offset_y7 = 0x7f0701e0;

  public static final int hwbubblelayout_bezier_offset_y8 = 0x7f0701e1;

  public static final int hwbubblelayout_bezier_offset_y9 = 0x7f0701e2;

  /**
   * hwbubblelayout_default_arrow_height is 0x7f0701e3 and arrow_width is 0x7f0701e4. They close
   * the hwbubblelayout_ run straight after y9 at 0x7f0701e2.
   */
  public static final int hwbubblelayout_default_arrow_height = 0x7f0701e3;

  public static final int hwbubblelayout_default_arrow_width = 0x7f0701e4;

  /**
   * The hwbutton_ family spans auto_size_min_text_size at 0x7f0701e5 to
   * small_padding_top_or_bottom at 0x7f0701f7. Its big_ and small_ variants are separate
   * identifiers, not scaled versions of one another.
   */
  public static final int hwbutton_auto_size_min_text_size = 0x7f0701e5;

  public static final int hwbutton_auto_size_step_granularity = 0x7f0701e6;

  public static final int hwbutton_bg_stroke_borderless = 0x7f0701e7;

  public static final int hwbutton_bg_stroke_width_translucent = 0x7f0701e8;

  public static final int hwbutton_big_bg_padding = 0x7f0701e9;

  public static final int hwbutton_big_padding_top_or_bottom = 0x7f0701ea;

  public static final int hwbutton_borderless_button_bg_padding = 0x7f0701eb;

  public static final int hwbutton_borderless_button_min_height = 0x7f0701ec;

  public static final int hwbutton_default_height = 0x7f0701ed;

  public static final int hwbutton_emui_default_focused_padding = 0x7f0701ee;

  public static final int hwbutton_emui_text_focused_padding = 0x7f0701ef;

  public static final int hwbutton_focus_status_stroke_radius = 0x7f0701f0;

  public static final int hwbutton_focus_status_stroke_radius_small = 0x7f0701f1;

  public static final int hwbutton_focus_status_stroke_width = 0x7f0701f2;

  /**
   * hwbutton_hovered_zoom_scale (0x7f0701f3) and hwbutton_hovered_zoom_scale_none (0x7f0701f4) are
   * distinct. Choosing the _none field selects a different resource entry; it does not disable
   * anything by itself.
   */
  public static final int hwbutton_hovered_zoom_scale = 0x7f0701f3;

  public static final int hwbutton_hovered_zoom_scale_none = 0x7f0701f4;

  public static final int hwbutton_small_bg_padding = 0x7f0701f5;

  public static final int hwbutton_small_button_min_height = 0x7f0701f6;

  public static final int hwbutton_small_padding_top_or_bottom = 0x7f0701f7;

  /**
   * The hwcheckbox_ fields run from emui_normal_bg_alpha at 0x7f0701f8 to text_padding_start at
   * 0x7f07020a. The large_, normal_ and small_ size sets interleave alphabetically rather than
   * grouping by size.
   */
  public static final int hwcheckbox_emui_normal_bg_alpha = 0x7f0701f8;

  public static final int hwcheckbox_large_focus_radius = 0x7f0701f9;

  public static final int hwcheckbox_large_focus_size = 0x7f0701fa;

  public static final int hwcheckbox_large_focus_stroke_width = 0x7f0701fb;

  public static final int hwcheckbox_large_size = 0x7f0701fc;

  public static final int hwcheckbox_normal_focus_radius = 0x7f0701fd;

  public static final int hwcheckbox_normal_focus_size = 0x7f0701fe;

  public static final int hwcheckbox_normal_focus_stroke_width = 0x7f0701ff;

  public static final int hwcheckbox_normal_radius_size = 0x7f070200;

  public static final int hwcheckbox_normal_size = 0x7f070201;

  public static final int hwcheckbox_padding_bottom = 0x7f070202;

  public static final int hwcheckbox_padding_start = 0x7f070203;

  public static final int hwcheckbox_padding_top = 0x7f070204;

  public static final int hwcheckbox_small_focus_radius = 0x7f070205;

  public static final int hwcheckbox_small_focus_size = 0x7f070206;

  public static final int hwcheckbox_small_focus_stroke_width = 0x7f070207;

  public static final int hwcheckbox_small_radius_size = 0x7f070208;

  public static final int hwcheckbox_small_size = 0x7f070209;

  public static final int hwcheckbox_text_padding_start = 0x7f07020a;

  /**
   * The hwclickeffic_ names are spelled as declared and take 0x7f07020b to 0x7f07020f.
   * max_rec_scale (0x7f07020d) and min_rec_scale (0x7f07020e) are separate resources.
   */
  public static final int hwclickeffic_default_alpha_emui = 0x7f07020b;

  public static final int hwclickeffic_default_corner_radius_emui = 0x7f07020c;

  public static final int hwclickeffic_default_max_rec_scale_emui = 0x7f07020d;

  public static final int hwclickeffic_default_min_rec_scale_emui = 0x7f07020e;

  public static final int hwclickeffic_other_alpha_emui = 0x7f07020f;

  /**
   * hwcommon_focused_path_padding is 0x7f070210, the single hwcommon_ entry. Its value sits
   * between the hwclickeffic_ and hwdotspageindicator_ runs.
   */
  public static final int hwcommon_focused_path_padding = 0x7f070210;

  /**
   * Most hwdotspageindicator_ names come in a plain and a _spacious form at adjacent values, for
   * example default_gap at 0x7f070211 and default_gap_spacious at 0x7f070212. The layout variant
   * is selected by which name the caller uses.
   */
  public static final int hwdotspageindicator_default_gap = 0x7f070211;

  public static final int hwdotspageindicator_default_gap_spacious = 0x7f070212;

  public static final int hwdotspageindicator_default_zone_height = 0x7f070213;

  public static final int hwdotspageindicator_default_zone_height_spacious = 0x7f070214;

  public static final int hwdotspageindicator_focus_box_width = 0x7f070215;

  public static final int hwdotspageindicator_focus_box_width_spacious = 0x7f070216;

  public static final int hwdotspageindicator_hot_zone_margin_start_end = 0x7f070217;

  public static final int hwdotspageindicator_hot_zone_margin_start_end_spacious = 0x7f070218;

  public static final int hwdotspageindicator_margin_l = 0x7f070219;

  public static final int hwdotspageindicator_margin_start_end = 0x7f07021a;

  public static final int hwdotspageindicator_margin_start_end_spacious = 0x7f07021b;

  public static final int hwdotspageindicator_num_text_hont = 0x7f07021c;

  public static final int hwdotspageindicator_number_margin = 0x7f07021d;

  public static final int hwdotspageindicator_selected_width = 0x7f07021e;

  public static final int hwdotspageindicator_selected_width_spacious = 0x7f07021f;

  public static final int hwdotspageindicator_selected_zoom_in_length = 0x7f070220;

  public static final int hwdotspageindicator_selected_zoom_in_length_spacious = 0x7f070221;

  public static final int hwdotspageindicator_total_height = 0x7f070222;

  public static final int hwdotspageindicator_total_height_spacious = 0x7f070223;

  public static final int hwdotspageindicator_touch_bottom_max_scale_distance = 0x7f070224;

  public static final int hwdotspageindicator_touch_move_response_length = 0x7f070225;

  public static final int hwdotspageindicator_touch_move_valid_length = 0x7f070226;

  public static final int hwdotspageindicator_unselected_diameter = 0x7f070227;

  public static final int hwdotspageindicator_unselected_diameter_spacious = 0x7f070228;

  public static final int hwdotspageindicator_unselected_zoom_in_diameter = 0x7f070229;

  public static final int hwdotspageindicator_unselected_zoom_in_diameter_spacious = 0x7f07022a;

  public static final int hwdotspageindicator_unselected_zoom_in_second_diameter = 0x7f07022b;

  public static final int hwdotspageindicator_zoom_in_gap = 0x7f07022c;

  public static final int hwdotspageindicator_zoom_in_gap_spacious = 0x7f07022d;

  public static final int hwdotspageindicator_zoomin_radius = 0x7f07022e;

  /**
   * hwdotspageindocator_hot_zone_num_margin (0x7f07022f) and its _spacious twin (0x7f070230) use
   * the indocator spelling. Searching for the indicator spelling misses them, though they follow
   * the family directly.
   */
  public static final int hwdotspageindocator_hot_zone_num_margin = 0x7f07022f;

  public static final int hwdotspageindocator_hot_zone_num_margin_spacious = 0x7f070230;

  /**
   * The hweventbadge_ quartet holds 0x7f070231 to 0x7f070234. height (0x7f070232) and
   * height_large_model (0x7f070233) are separate resources.
   */
  public static final int hweventbadge_dot_size = 0x7f070231;

  public static final int hweventbadge_height = 0x7f070232;

  public static final int hweventbadge_height_large_model = 0x7f070233;

  public static final int hweventbadge_text_margin = 0x7f070234;

  /**
   * The hwprogressbar_ alpha fields come in four forms: plain 0x7f070235, dark 0x7f070236,
   * dark_spacious 0x7f070237 and spacious 0x7f070238. Theme and density are both picked by name.
   */
  public static final int hwprogressbar_alpha = 0x7f070235;

  public static final int hwprogressbar_alpha_dark = 0x7f070236;

  public static final int hwprogressbar_alpha_dark_spacious = 0x7f070237;

  public static final int hwprogressbar_alpha_spacious = 0x7f070238;

  public static final int hwprogressbar_background_ring_blur_radius = 0x7f070239;

  public static final int hwprogressbar_background_ring_stroke_width = 0x7f07023a;

  public static final int hwprogressbar_comet_radius = 0x7f07023b;

  public static final int hwprogressbar_default_min_width_height = 0x7f07023c;

  public static final int hwprogressbar_max_height = 0x7f07023d;

  public static final int hwprogressbar_min_height = 0x7f07023e;

  public static final int hwprogressbar_orbit_radius = 0x7f07023f;

  public static final int hwprogressbar_progress_height = 0x7f070240;

  public static final int hwprogressbar_ring_blur_radius = 0x7f070241;

  public static final int hwprogressbar_ring_radius = 0x7f070242;

  public static final int hwprogressbar_ring_stroke_width = 0x7f070243;

  /**
   * The hwsubtab_ family runs from active_text_size at 0x7f070244 to text_sub_size at 0x7f07025f.
   * Its height variants plain, larger, max and spacious take 0x7f07024b to 0x7f07024e in text
   * order.
   */
  public static final int hwsubtab_active_text_size = 0x7f070244;

  public static final int hwsubtab_click_effect_color_radius = 0x7f070245;

  public static final int hwsubtab_fading_margin = 0x7f070246;

  public static final int hwsubtab_function_view_focus_radius = 0x7f070247;

  public static final int hwsubtab_function_view_margin_end = 0x7f070248;

  public static final int hwsubtab_function_view_padding = 0x7f070249;

  public static final int hwsubtab_function_view_width = 0x7f07024a;

  public static final int hwsubtab_height = 0x7f07024b;

  public static final int hwsubtab_height_larger = 0x7f07024c;

  public static final int hwsubtab_height_max = 0x7f07024d;

  public static final int hwsubtab_height_spacious = 0x7f07024e;

  public static final int hwsubtab_icon_margin_bottom = 0x7f07024f;

  public static final int hwsubtab_indicator_height = 0x7f070250;

  public static final int hwsubtab_item_line_padding_top = 0x7f070251;

  public static final int hwsubtab_item_margin = 0x7f070252;

  public static final int hwsubtab_item_min_width = 0x7f070253;

  public static final int hwsubtab_item_padding = 0x7f070254;

  public static final int hwsubtab_item_padding_larger = 0x7f070255;

  public static final int hwsubtab_line_height = 0x7f070256;

  public static final int hwsubtab_line_radius = 0x7f070257;

  public static final int hwsubtab_margin = 0x7f070258;

  public static final int hwsubtab_padding = 0x7f070259;

  public static final int hwsubtab_padding_start = 0x7f07025a;

  public static final int hwsubtab_text_padding_bottom = 0x7f07025b;

  public static final int hwsubtab_text_size = 0x7f07025c;

  public static final int hwsubtab_text_size_max = 0x7f07025d;

  public static final int hwsubtab_text_size_min = 0x7f07025e;

  public static final int hwsubtab_text_sub_size = 0x7f07025f;

  /**
   * hwtextview_text_size (0x7f070260) and hwviewpager_shadow_width (0x7f070261) are single entries
   * that close the hw-prefixed block before the icon_ fields.
   */
  public static final int hwtextview_text_size = 0x7f070260;

  public static final int hwviewpager_shadow_width = 0x7f070261;

  /**
   * Define the margin start of view
   */
  public static final int icon_ar_reset_margin_start = 0x7f070262;

  /**
   * icon_down_arr_margin_end is 0x7f070263. It has no comment of its own, and the margin-start
   * comment above at 0x7f070262 does not apply to it.
   */
  public static final int icon_down_arr_margin_end = 0x7f070263;

  /**
   * when the drawer is expanded, set the top margin
   */
  public static final int icon_down_arr_margin_top_expand = 0x7f070264;

  /**
   * pop height and padding
   */
  public static final int icon_pop_height = 0x7f070265;

  /**
   * icon_pop_padding is 0x7f070266. The height-and-padding comment above applies syntactically
   * only to icon_pop_height at 0x7f070265, so this separate field is the one holding the padding.
   */
  public static final int icon_pop_padding = 0x7f070266;

  /**
   * icon_pop_width is 0x7f070267 and sorts after padding. It is separate from
   * scale_pop_window_size at 0x7f07045c.
   */
  public static final int icon_pop_width = 0x7f070267;

  /**
   * icon_reset_height is 0x7f070268, while icon_reset_width is 0x7f07026b, further along, after
   * margin_bottom_expand and padding. Alphabetical order splits the height and width pair.
   */
  public static final int icon_reset_height = 0x7f070268;

  /**
   * when the drawer is expanded, set the bottom margin
   */
  public static final int icon_reset_margin_bottom_expand = 0x7f070269;

  /**
   * icon_reset_padding is 0x7f07026a and is separate from icon_pop_padding at 0x7f070266, although
   * both names end in padding.
   */
  public static final int icon_reset_padding = 0x7f07026a;

  public static final int icon_reset_width = 0x7f07026b;

  /**
   * Define the margin start of view
   */
  public static final int icon_skin_reset_margin_start = 0x7f07026c;

  /**
   * The id_fa_alpha_ entries pair a base and a _dark form, for example content_fourth at
   * 0x7f07026d and content_fourth_dark at 0x7f07026e. The run continues through highlight_bg_dark
   * at 0x7f070278.
   */
  public static final int id_fa_alpha_content_fourth = 0x7f07026d;

  public static final int id_fa_alpha_content_fourth_dark = 0x7f07026e;

  public static final int id_fa_alpha_content_primary = 0x7f07026f;

  public static final int id_fa_alpha_content_primary_dark = 0x7f070270;

  public static final int id_fa_alpha_content_secondary = 0x7f070271;

  public static final int id_fa_alpha_content_secondary_dark = 0x7f070272;

  public static final int id_fa_alpha_content_tertiary = 0x7f070273;

  public static final int id_fa_alpha_content_tertiary_dark = 0x7f070274;

  public static final int id_fa_alpha_disabled = 0x7f070275;

  public static final int id_fa_alpha_disabled_dark = 0x7f070276;

  public static final int id_fa_alpha_highlight_bg = 0x7f070277;

  public static final int id_fa_alpha_highlight_bg_dark = 0x7f070278;

  /**
   * The id_fa_corner_radius_ fields take 0x7f070279 to 0x7f07027c. They are distinct from the
   * emui_corner_radius_ family; for example emui_corner_radius_card is 0x7f0700c8 and
   * id_fa_corner_radius_card is 0x7f070279.
   */
  public static final int id_fa_corner_radius_card = 0x7f070279;

  public static final int id_fa_corner_radius_default_s = 0x7f07027a;

  public static final int id_fa_corner_radius_default_xs = 0x7f07027b;

  public static final int id_fa_corner_radius_list_card_bg = 0x7f07027c;

  /**
   * the radius of inner view.
   */
  public static final int inner_radius = 0x7f07027d;

  /**
   * The item_touch_helper_ trio holds 0x7f07027e to 0x7f070280. swipe_escape_max_velocity comes
   * before swipe_escape_velocity only because of text order.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07027e;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07027f;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070280;

  /**
   * linespacing_l, _m and _s are 0x7f070281, 0x7f070282 and 0x7f070283. The letters sort l, m, s,
   * so identifier order says nothing about spacing size.
   */
  public static final int linespacing_l = 0x7f070281;

  public static final int linespacing_m = 0x7f070282;

  public static final int linespacing_s = 0x7f070283;

  /**
   * loading_middle_size is 0x7f070284 and is the last entry before the m3_ block begins at
   * 0x7f070285.
   */
  public static final int loading_middle_size = 0x7f070284;

  /**
   * The m3_ block runs from m3_alert_dialog_action_bottom_padding at 0x7f070285 to
   * m3_timepicker_window_elevation at 0x7f070323. Many of its names shadow mtrl_ or design_ names
   * but hold their own identifiers.
   */
  public static final int m3_alert_dialog_action_bottom_padding = 0x7f070285;

  public static final int m3_alert_dialog_action_top_padding = 0x7f070286;

  public static final int m3_alert_dialog_corner_size = 0x7f070287;

  public static final int m3_alert_dialog_elevation = 0x7f070288;

  public static final int m3_alert_dialog_icon_margin = 0x7f070289;

  public static final int m3_alert_dialog_icon_size = 0x7f07028a;

  public static final int m3_alert_dialog_title_bottom_margin = 0x7f07028b;

  public static final int m3_appbar_expanded_title_margin_bottom = 0x7f07028c;

  public static final int m3_appbar_expanded_title_margin_horizontal = 0x7f07028d;

  public static final int m3_appbar_scrim_height_trigger = 0x7f07028e;

  public static final int m3_appbar_scrim_height_trigger_large = 0x7f07028f;

  public static final int m3_appbar_scrim_height_trigger_medium = 0x7f070290;

  public static final int m3_appbar_size_compact = 0x7f070291;

  public static final int m3_appbar_size_large = 0x7f070292;

  public static final int m3_appbar_size_medium = 0x7f070293;

  public static final int m3_badge_horizontal_offset = 0x7f070294;

  public static final int m3_badge_radius = 0x7f070295;

  public static final int m3_badge_vertical_offset = 0x7f070296;

  public static final int m3_badge_with_text_horizontal_offset = 0x7f070297;

  public static final int m3_badge_with_text_radius = 0x7f070298;

  public static final int m3_badge_with_text_vertical_offset = 0x7f070299;

  public static final int m3_bottom_nav_item_active_indicator_height = 0x7f07029a;

  public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f07029b;

  public static final int m3_bottom_nav_item_active_indicator_width = 0x7f07029c;

  public static final int m3_bottom_nav_item_padding_bottom = 0x7f07029d;

  public static final int m3_bottom_nav_item_padding_top = 0x7f07029e;

  public static final int m3_bottom_nav_min_height = 0x7f07029f;

  public static final int m3_bottom_sheet_elevation = 0x7f0702a0;

  public static final int m3_bottom_sheet_modal_elevation = 0x7f0702a1;

  public static final int m3_bottomappbar_fab_cradle_margin = 0x7f0702a2;

  public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0702a3;

  public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f0702a4;

  public static final int m3_btn_dialog_btn_min_width = 0x7f0702a5;

  public static final int m3_btn_dialog_btn_spacing = 0x7f0702a6;

  public static final int m3_btn_disabled_elevation = 0x7f0702a7;

  public static final int m3_btn_disabled_translation_z = 0x7f0702a8;

  public static final int m3_btn_elevated_btn_elevation = 0x7f0702a9;

  public static final int m3_btn_elevation = 0x7f0702aa;

  public static final int m3_btn_icon_btn_padding_left = 0x7f0702ab;

  public static final int m3_btn_icon_btn_padding_right = 0x7f0702ac;

  public static final int m3_btn_icon_only_default_padding = 0x7f0702ad;

  public static final int m3_btn_icon_only_default_size = 0x7f0702ae;

  public static final int m3_btn_icon_only_icon_padding = 0x7f0702af;

  public static final int m3_btn_icon_only_min_width = 0x7f0702b0;

  public static final int m3_btn_inset = 0x7f0702b1;

  public static final int m3_btn_max_width = 0x7f0702b2;

  public static final int m3_btn_padding_bottom = 0x7f0702b3;

  public static final int m3_btn_padding_left = 0x7f0702b4;

  public static final int m3_btn_padding_right = 0x7f0702b5;

  public static final int m3_btn_padding_top = 0x7f0702b6;

  public static final int m3_btn_stroke_size = 0x7f0702b7;

  public static final int m3_btn_text_btn_icon_padding_left = 0x7f0702b8;

  public static final int m3_btn_text_btn_icon_padding_right = 0x7f0702b9;

  public static final int m3_btn_text_btn_padding_left = 0x7f0702ba;

  public static final int m3_btn_text_btn_padding_right = 0x7f0702bb;

  public static final int m3_btn_translation_z_base = 0x7f0702bc;

  public static final int m3_btn_translation_z_hovered = 0x7f0702bd;

  public static final int m3_card_dragged_z = 0x7f0702be;

  public static final int m3_card_elevated_dragged_z = 0x7f0702bf;

  public static final int m3_card_elevated_elevation = 0x7f0702c0;

  public static final int m3_card_elevated_hovered_z = 0x7f0702c1;

  public static final int m3_card_elevation = 0x7f0702c2;

  public static final int m3_card_hovered_z = 0x7f0702c3;

  public static final int m3_card_stroke_width = 0x7f0702c4;

  public static final int m3_chip_checked_hovered_translation_z = 0x7f0702c5;

  public static final int m3_chip_corner_size = 0x7f0702c6;

  public static final int m3_chip_disabled_translation_z = 0x7f0702c7;

  public static final int m3_chip_dragged_translation_z = 0x7f0702c8;

  public static final int m3_chip_elevated_elevation = 0x7f0702c9;

  public static final int m3_chip_hovered_translation_z = 0x7f0702ca;

  public static final int m3_chip_icon_size = 0x7f0702cb;

  public static final int m3_datepicker_elevation = 0x7f0702cc;

  public static final int m3_divider_heavy_thickness = 0x7f0702cd;

  public static final int m3_extended_fab_bottom_padding = 0x7f0702ce;

  public static final int m3_extended_fab_end_padding = 0x7f0702cf;

  public static final int m3_extended_fab_icon_padding = 0x7f0702d0;

  public static final int m3_extended_fab_min_height = 0x7f0702d1;

  public static final int m3_extended_fab_start_padding = 0x7f0702d2;

  public static final int m3_extended_fab_top_padding = 0x7f0702d3;

  public static final int m3_fab_border_width = 0x7f0702d4;

  public static final int m3_fab_corner_size = 0x7f0702d5;

  public static final int m3_fab_translation_z_hovered_focused = 0x7f0702d6;

  public static final int m3_fab_translation_z_pressed = 0x7f0702d7;

  public static final int m3_large_fab_max_image_size = 0x7f0702d8;

  public static final int m3_large_fab_size = 0x7f0702d9;

  public static final int m3_menu_elevation = 0x7f0702da;

  public static final int m3_navigation_drawer_layout_corner_size = 0x7f0702db;

  public static final int m3_navigation_item_horizontal_padding = 0x7f0702dc;

  public static final int m3_navigation_item_icon_padding = 0x7f0702dd;

  public static final int m3_navigation_item_shape_inset_bottom = 0x7f0702de;

  public static final int m3_navigation_item_shape_inset_end = 0x7f0702df;

  public static final int m3_navigation_item_shape_inset_start = 0x7f0702e0;

  public static final int m3_navigation_item_shape_inset_top = 0x7f0702e1;

  public static final int m3_navigation_item_vertical_padding = 0x7f0702e2;

  public static final int m3_navigation_menu_divider_horizontal_padding = 0x7f0702e3;

  public static final int m3_navigation_menu_headline_horizontal_padding = 0x7f0702e4;

  public static final int m3_navigation_rail_default_width = 0x7f0702e5;

  public static final int m3_navigation_rail_item_active_indicator_height = 0x7f0702e6;

  public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f0702e7;

  public static final int m3_navigation_rail_item_active_indicator_width = 0x7f0702e8;

  public static final int m3_navigation_rail_item_min_height = 0x7f0702e9;

  public static final int m3_navigation_rail_item_padding_bottom = 0x7f0702ea;

  public static final int m3_navigation_rail_item_padding_top = 0x7f0702eb;

  public static final int m3_ripple_default_alpha = 0x7f0702ec;

  public static final int m3_ripple_focused_alpha = 0x7f0702ed;

  public static final int m3_ripple_hovered_alpha = 0x7f0702ee;

  public static final int m3_ripple_pressed_alpha = 0x7f0702ef;

  public static final int m3_ripple_selectable_pressed_alpha = 0x7f0702f0;

  public static final int m3_slider_thumb_elevation = 0x7f0702f1;

  public static final int m3_snackbar_action_text_color_alpha = 0x7f0702f2;

  public static final int m3_snackbar_margin = 0x7f0702f3;

  /**
   * m3_sys_elevation_level0 through level5 take 0x7f0702f4 through 0x7f0702f9. In this listing
   * levelN equals 0x7f0702f4 plus N, so level3 is 0x7f0702f7; that is a property of these
   * declarations, not a rule to compute against.
   */
  public static final int m3_sys_elevation_level0 = 0x7f0702f4;

  public static final int m3_sys_elevation_level1 = 0x7f0702f5;

  public static final int m3_sys_elevation_level2 = 0x7f0702f6;

  public static final int m3_sys_elevation_level3 = 0x7f0702f7;

  public static final int m3_sys_elevation_level4 = 0x7f0702f8;

  public static final int m3_sys_elevation_level5 = 0x7f0702f9;

  /**
   * Each m3_sys_motion_easing_ curve has four names, control_x1, x2, y1 and y2, at consecutive
   * values. The emphasized_accelerate set is 0x7f0702fa to 0x7f0702fd, and every later curve
   * repeats the same x1, x2, y1, y2 order.
   */
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 0x7f0702fa;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 0x7f0702fb;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 0x7f0702fc;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 0x7f0702fd;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 0x7f0702fe;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 0x7f0702ff;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 0x7f070300;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 0x7f070301;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 0x7f070302;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 0x7f070303;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 0x7f070304;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 0x7f070305;

  public static final int m3_sys_motion_easing_legacy_control_x1 = 0x7f070306;

  public static final int m3_sys_motion_easing_legacy_control_x2 = 0x7f070307;

  public static final int m3_sys_motion_easing_legacy_control_y1 = 0x7f070308;

  public static final int m3_sys_motion_easing_legacy_control_y2 = 0x7f070309;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 0x7f07030a;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 0x7f07030b;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 0x7f07030c;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 0x7f07030d;

  public static final int m3_sys_motion_easing_linear_control_x1 = 0x7f07030e;

  public static final int m3_sys_motion_easing_linear_control_x2 = 0x7f07030f;

  public static final int m3_sys_motion_easing_linear_control_y1 = 0x7f070310;

  public static final int m3_sys_motion_easing_linear_control_y2 = 0x7f070311;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 0x7f070312;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 0x7f070313;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 0x7f070314;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 0x7f070315;

  public static final int m3_sys_motion_easing_standard_control_x1 = 0x7f070316;

  public static final int m3_sys_motion_easing_standard_control_x2 = 0x7f070317;

  public static final int m3_sys_motion_easing_standard_control_y1 = 0x7f070318;

  public static final int m3_sys_motion_easing_standard_control_y2 = 0x7f070319;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 0x7f07031a;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 0x7f07031b;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 0x7f07031c;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 0x7f07031d;

  /**
   * The four m3_sys_state_ opacities are dragged 0x7f07031e, focus 0x7f07031f, hover 0x7f070320
   * and pressed 0x7f070321, in alphabetical order.
   */
  public static final int m3_sys_state_dragged_state_layer_opacity = 0x7f07031e;

  public static final int m3_sys_state_focus_state_layer_opacity = 0x7f07031f;

  public static final int m3_sys_state_hover_state_layer_opacity = 0x7f070320;

  public static final int m3_sys_state_pressed_state_layer_opacity = 0x7f070321;

  public static final int m3_timepicker_display_stroke_width = 0x7f070322;

  public static final int m3_timepicker_window_elevation = 0x7f070323;

  /**
   * 美妆通用动效美妆效果展示的控件边距
   */
  public static final int make_up_anim_margin_bottom = 0x7f070324;

  /**
   * make_up_anim_margin_end_expand is 0x7f070325. The comment above applies only to
   * make_up_anim_margin_bottom at 0x7f070324; margin_start (0x7f070326) and margin_top_expand
   * (0x7f070327) follow.
   */
  public static final int make_up_anim_margin_end_expand = 0x7f070325;

  public static final int make_up_anim_margin_start = 0x7f070326;

  public static final int make_up_anim_margin_top_expand = 0x7f070327;

  /**
   * margin_l, m, s, xl, xm and xs hold 0x7f070328 to 0x7f07032d in text order. xl (0x7f07032b)
   * sits between s and xm, so these identifiers cannot be compared to rank sizes.
   */
  public static final int margin_l = 0x7f070328;

  public static final int margin_m = 0x7f070329;

  public static final int margin_s = 0x7f07032a;

  public static final int margin_xl = 0x7f07032b;

  public static final int margin_xm = 0x7f07032c;

  public static final int margin_xs = 0x7f07032d;

  /**
   * The master_dimen_ fields sort as text: 16dp 0x7f07032e, 20dp 0x7f07032f, 21dp 0x7f070330 and
   * so on, with 5dp (0x7f070335) and 8dp (0x7f070336) last.
   */
  public static final int master_dimen_16dp = 0x7f07032e;

  public static final int master_dimen_20dp = 0x7f07032f;

  public static final int master_dimen_21dp = 0x7f070330;

  public static final int master_dimen_24dp = 0x7f070331;

  public static final int master_dimen_28dp = 0x7f070332;

  public static final int master_dimen_32dp = 0x7f070333;

  public static final int master_dimen_40dp = 0x7f070334;

  public static final int master_dimen_5dp = 0x7f070335;

  public static final int master_dimen_8dp = 0x7f070336;

  /**
   * master_text_size_12sp, 16sp and 18sp are 0x7f070337 to 0x7f070339. They are separate from
   * course_step_text_size_12sp (0x7f070076) and sp_12 (0x7f070473).
   */
  public static final int master_text_size_12sp = 0x7f070337;

  public static final int master_text_size_16sp = 0x7f070338;

  public static final int master_text_size_18sp = 0x7f070339;

  /**
   * The material_ block starts with bottom_sheet_max_width at 0x7f07033a and runs to
   * timepicker_dialog_buttons_margin_top at 0x7f070361.
   */
  public static final int material_bottom_sheet_max_width = 0x7f07033a;

  public static final int material_clock_display_padding = 0x7f07033b;

  public static final int material_clock_face_margin_top = 0x7f07033c;

  public static final int material_clock_hand_center_dot_radius = 0x7f07033d;

  public static final int material_clock_hand_padding = 0x7f07033e;

  public static final int material_clock_hand_stroke_width = 0x7f07033f;

  public static final int material_clock_number_text_padding = 0x7f070340;

  public static final int material_clock_number_text_size = 0x7f070341;

  public static final int material_clock_period_toggle_height = 0x7f070342;

  public static final int material_clock_period_toggle_margin_left = 0x7f070343;

  public static final int material_clock_period_toggle_width = 0x7f070344;

  public static final int material_clock_size = 0x7f070345;

  public static final int material_cursor_inset_bottom = 0x7f070346;

  public static final int material_cursor_inset_top = 0x7f070347;

  public static final int material_cursor_width = 0x7f070348;

  public static final int material_divider_thickness = 0x7f070349;

  /**
   * The material_emphasis_ quartet holds 0x7f07034a to 0x7f07034d. disabled and
   * disabled_background are separate entries one apart.
   */
  public static final int material_emphasis_disabled = 0x7f07034a;

  public static final int material_emphasis_disabled_background = 0x7f07034b;

  public static final int material_emphasis_high_type = 0x7f07034c;

  public static final int material_emphasis_medium = 0x7f07034d;

  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f07034e;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f07034f;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070350;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070351;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070352;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070353;

  public static final int material_helper_text_default_padding_top = 0x7f070354;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070355;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f070356;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f070357;

  public static final int material_text_size_dp = 0x7f070358;

  public static final int material_text_size_sp = 0x7f070359;

  public static final int material_text_view_test_line_height = 0x7f07035a;

  public static final int material_text_view_test_line_height_override = 0x7f07035b;

  public static final int material_textinput_default_width = 0x7f07035c;

  public static final int material_textinput_max_width = 0x7f07035d;

  public static final int material_textinput_min_width = 0x7f07035e;

  public static final int material_time_picker_minimum_screen_height = 0x7f07035f;

  public static final int material_time_picker_minimum_screen_width = 0x7f070360;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f070361;

  /**
   * maxPaddingEnd (0x7f070362) and maxPaddingStart (0x7f070363) are camel-case names. They differ
   * from emui_dimens_max_end (0x7f0700ed) and emui_dimens_max_start (0x7f0700ee).
   */
  public static final int maxPaddingEnd = 0x7f070362;

  public static final int maxPaddingStart = 0x7f070363;

  /**
   * me_option_header_radius is 0x7f070364 and me_option_leading_icon_size is 0x7f070365. They
   * precede the documented mirror_ entries.
   */
  public static final int me_option_header_radius = 0x7f070364;

  public static final int me_option_leading_icon_size = 0x7f070365;

  /**
   * 镜子相机展示光圈的外圈合适的大小
   */
  public static final int mirror_camera_expand_margin = 0x7f070366;

  /**
   * 视频课程展开项的高、宽
   */
  public static final int mirror_course_height = 0x7f070367;

  /**
   * mirror_course_width is 0x7f070368. The comment above mirror_course_height names both height
   * and width, but as a doc comment it binds only to the height field at 0x7f070367.
   */
  public static final int mirror_course_width = 0x7f070368;

  /**
   * The mtrl_ block begins here at 0x7f070369 and runs to
   * mtrl_transition_shared_axis_slide_distance at 0x7f07042a, the longest prefixed run in the
   * class.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070369;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f07036a;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f07036b;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f07036c;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f07036d;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f07036e;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f07036f;

  public static final int mtrl_badge_radius = 0x7f070370;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070371;

  public static final int mtrl_badge_text_size = 0x7f070372;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f070373;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f070374;

  public static final int mtrl_badge_with_text_radius = 0x7f070375;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070376;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f070377;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070378;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070379;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07037a;

  public static final int mtrl_bottomappbar_height = 0x7f07037b;

  /**
   * The mtrl_btn_ fields run from corner_radius at 0x7f07037c to mtrl_btn_z at 0x7f070393. Their
   * _z names, such as focused_z (0x7f070381) and hovered_z (0x7f070382), are separate from the
   * m3_btn_translation_z_ entries.
   */
  public static final int mtrl_btn_corner_radius = 0x7f07037c;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f07037d;

  public static final int mtrl_btn_disabled_elevation = 0x7f07037e;

  public static final int mtrl_btn_disabled_z = 0x7f07037f;

  public static final int mtrl_btn_elevation = 0x7f070380;

  public static final int mtrl_btn_focused_z = 0x7f070381;

  public static final int mtrl_btn_hovered_z = 0x7f070382;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f070383;

  public static final int mtrl_btn_icon_padding = 0x7f070384;

  public static final int mtrl_btn_inset = 0x7f070385;

  public static final int mtrl_btn_letter_spacing = 0x7f070386;

  public static final int mtrl_btn_max_width = 0x7f070387;

  public static final int mtrl_btn_padding_bottom = 0x7f070388;

  public static final int mtrl_btn_padding_left = 0x7f070389;

  public static final int mtrl_btn_padding_right = 0x7f07038a;

  public static final int mtrl_btn_padding_top = 0x7f07038b;

  public static final int mtrl_btn_pressed_z = 0x7f07038c;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f07038d;

  public static final int mtrl_btn_stroke_size = 0x7f07038e;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f07038f;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f070390;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f070391;

  public static final int mtrl_btn_text_size = 0x7f070392;

  public static final int mtrl_btn_z = 0x7f070393;

  /**
   * The mtrl_calendar_ names span 0x7f070394 to 0x7f0703bd. Day and year fields come in parallel
   * sets, for example day_height at 0x7f07039a and year_height at 0x7f0703ba.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f070394;

  public static final int mtrl_calendar_action_height = 0x7f070395;

  public static final int mtrl_calendar_action_padding = 0x7f070396;

  public static final int mtrl_calendar_bottom_padding = 0x7f070397;

  public static final int mtrl_calendar_content_padding = 0x7f070398;

  public static final int mtrl_calendar_day_corner = 0x7f070399;

  public static final int mtrl_calendar_day_height = 0x7f07039a;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f07039b;

  public static final int mtrl_calendar_day_today_stroke = 0x7f07039c;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f07039d;

  public static final int mtrl_calendar_day_width = 0x7f07039e;

  public static final int mtrl_calendar_days_of_week_height = 0x7f07039f;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f0703a0;

  public static final int mtrl_calendar_header_content_padding = 0x7f0703a1;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703a2;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f0703a3;

  public static final int mtrl_calendar_header_height = 0x7f0703a4;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703a5;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f0703a6;

  public static final int mtrl_calendar_header_text_padding = 0x7f0703a7;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703a8;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703a9;

  public static final int mtrl_calendar_landscape_header_width = 0x7f0703aa;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703ab;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0703ac;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f0703ad;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0703ae;

  public static final int mtrl_calendar_navigation_height = 0x7f0703af;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f0703b0;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703b1;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703b2;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703b3;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703b4;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703b5;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f0703b6;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0703b7;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0703b8;

  public static final int mtrl_calendar_year_corner = 0x7f0703b9;

  public static final int mtrl_calendar_year_height = 0x7f0703ba;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0703bb;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f0703bc;

  public static final int mtrl_calendar_year_width = 0x7f0703bd;

  public static final int mtrl_card_checked_icon_margin = 0x7f0703be;

  public static final int mtrl_card_checked_icon_size = 0x7f0703bf;

  public static final int mtrl_card_corner_radius = 0x7f0703c0;

  public static final int mtrl_card_dragged_z = 0x7f0703c1;

  public static final int mtrl_card_elevation = 0x7f0703c2;

  public static final int mtrl_card_spacing = 0x7f0703c3;

  public static final int mtrl_chip_pressed_translation_z = 0x7f0703c4;

  public static final int mtrl_chip_text_size = 0x7f0703c5;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703c6;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703c7;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703c8;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f0703c9;

  public static final int mtrl_extended_fab_corner_radius = 0x7f0703ca;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0703cb;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0703cc;

  public static final int mtrl_extended_fab_elevation = 0x7f0703cd;

  public static final int mtrl_extended_fab_end_padding = 0x7f0703ce;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0703cf;

  public static final int mtrl_extended_fab_icon_size = 0x7f0703d0;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0703d1;

  public static final int mtrl_extended_fab_min_height = 0x7f0703d2;

  public static final int mtrl_extended_fab_min_width = 0x7f0703d3;

  public static final int mtrl_extended_fab_start_padding = 0x7f0703d4;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0703d5;

  public static final int mtrl_extended_fab_top_padding = 0x7f0703d6;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f0703d7;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0703d8;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0703d9;

  public static final int mtrl_fab_elevation = 0x7f0703da;

  public static final int mtrl_fab_min_touch_target = 0x7f0703db;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0703dc;

  public static final int mtrl_fab_translation_z_pressed = 0x7f0703dd;

  /**
   * The mtrl_ ripple alphas come as a high_ set at 0x7f0703de to 0x7f0703e1 and a low_ set at
   * 0x7f0703e3 to 0x7f0703e6, with mtrl_large_touch_target (0x7f0703e2) sorted between them.
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7f0703de;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f0703df;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0703e0;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0703e1;

  public static final int mtrl_large_touch_target = 0x7f0703e2;

  public static final int mtrl_low_ripple_default_alpha = 0x7f0703e3;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f0703e4;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f0703e5;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f0703e6;

  public static final int mtrl_min_touch_target_size = 0x7f0703e7;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0703e8;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f0703e9;

  public static final int mtrl_navigation_elevation = 0x7f0703ea;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0703eb;

  public static final int mtrl_navigation_item_icon_padding = 0x7f0703ec;

  public static final int mtrl_navigation_item_icon_size = 0x7f0703ed;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0703ee;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0703ef;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f0703f0;

  public static final int mtrl_navigation_rail_compact_width = 0x7f0703f1;

  public static final int mtrl_navigation_rail_default_width = 0x7f0703f2;

  public static final int mtrl_navigation_rail_elevation = 0x7f0703f3;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f0703f4;

  public static final int mtrl_navigation_rail_icon_size = 0x7f0703f5;

  public static final int mtrl_navigation_rail_margin = 0x7f0703f6;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f0703f7;

  public static final int mtrl_navigation_rail_text_size = 0x7f0703f8;

  /**
   * The mtrl_progress_circular_ inset and size fields each have plain, extra_small, medium and
   * small forms. The sizes take 0x7f0703fe to 0x7f070401 in that text order.
   */
  public static final int mtrl_progress_circular_inset = 0x7f0703f9;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f0703fa;

  public static final int mtrl_progress_circular_inset_medium = 0x7f0703fb;

  public static final int mtrl_progress_circular_inset_small = 0x7f0703fc;

  public static final int mtrl_progress_circular_radius = 0x7f0703fd;

  public static final int mtrl_progress_circular_size = 0x7f0703fe;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f0703ff;

  public static final int mtrl_progress_circular_size_medium = 0x7f070400;

  public static final int mtrl_progress_circular_size_small = 0x7f070401;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f070402;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f070403;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f070404;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070405;

  public static final int mtrl_progress_track_thickness = 0x7f070406;

  /**
   * mtrl_shape_corner_size_large_, medium_ and small_component are 0x7f070407 to 0x7f070409, again
   * alphabetical, so large has the lowest identifier.
   */
  public static final int mtrl_shape_corner_size_large_component = 0x7f070407;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f070408;

  public static final int mtrl_shape_corner_size_small_component = 0x7f070409;

  /**
   * The mtrl_slider_ fields take 0x7f07040a to 0x7f070413. thumb_elevation (0x7f07040e) is
   * separate from m3_slider_thumb_elevation at 0x7f0702f1.
   */
  public static final int mtrl_slider_halo_radius = 0x7f07040a;

  public static final int mtrl_slider_label_padding = 0x7f07040b;

  public static final int mtrl_slider_label_radius = 0x7f07040c;

  public static final int mtrl_slider_label_square_side = 0x7f07040d;

  public static final int mtrl_slider_thumb_elevation = 0x7f07040e;

  public static final int mtrl_slider_thumb_radius = 0x7f07040f;

  public static final int mtrl_slider_track_height = 0x7f070410;

  public static final int mtrl_slider_track_side_padding = 0x7f070411;

  public static final int mtrl_slider_track_top = 0x7f070412;

  public static final int mtrl_slider_widget_height = 0x7f070413;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070414;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f070415;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070416;

  public static final int mtrl_snackbar_margin = 0x7f070417;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f070418;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f070419;

  public static final int mtrl_switch_thumb_elevation = 0x7f07041a;

  /**
   * The mtrl_textinput_ fields hold 0x7f07041b to 0x7f070423. stroke_width_default (0x7f07041e)
   * and stroke_width_focused (0x7f07041f) are two resources, not one value with a state.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07041b;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f07041c;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07041d;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f07041e;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07041f;

  public static final int mtrl_textinput_counter_margin_start = 0x7f070420;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f070421;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070422;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f070423;

  public static final int mtrl_toolbar_default_height = 0x7f070424;

  /**
   * The mtrl_tooltip_ names use camel case after the prefix, such as arrowSize at 0x7f070425. They
   * differ from the tooltip_ fields further down, such as tooltip_corner_radius at 0x7f070490.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f070425;

  public static final int mtrl_tooltip_cornerSize = 0x7f070426;

  public static final int mtrl_tooltip_minHeight = 0x7f070427;

  public static final int mtrl_tooltip_minWidth = 0x7f070428;

  public static final int mtrl_tooltip_padding = 0x7f070429;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07042a;

  /**
   * The notification_ run spans 0x7f07042b to 0x7f070439. top_pad (0x7f070438) and
   * top_pad_large_text (0x7f070439) are the last two.
   */
  public static final int notification_action_icon_size = 0x7f07042b;

  public static final int notification_action_text_size = 0x7f07042c;

  public static final int notification_big_circle_margin = 0x7f07042d;

  public static final int notification_content_margin_start = 0x7f07042e;

  public static final int notification_large_icon_height = 0x7f07042f;

  public static final int notification_large_icon_width = 0x7f070430;

  public static final int notification_main_column_padding_top = 0x7f070431;

  public static final int notification_media_narrow_margin = 0x7f070432;

  public static final int notification_right_icon_size = 0x7f070433;

  public static final int notification_right_side_padding_top = 0x7f070434;

  public static final int notification_small_icon_background_padding = 0x7f070435;

  public static final int notification_small_icon_size_as_large = 0x7f070436;

  public static final int notification_subtext_size = 0x7f070437;

  public static final int notification_top_pad = 0x7f070438;

  public static final int notification_top_pad_large_text = 0x7f070439;

  /**
   * oobe_dot_magin_top is 0x7f07043a, followed by oobe_title_magin_top at 0x7f07043b. Both keep
   * the magin spelling that callers must match.
   */
  public static final int oobe_dot_magin_top = 0x7f07043a;

  /**
   * Define the margin top of title for oobe
   */
  public static final int oobe_title_magin_top = 0x7f07043b;

  /**
   * padding for general control elements
   */
  public static final int padding_l = 0x7f07043c;

  /**
   * padding_m is 0x7f07043d. The comment above covers only padding_l at 0x7f07043c, and padding_s,
   * xl and xs continue the run to 0x7f070440 in text order.
   */
  public static final int padding_m = 0x7f07043d;

  public static final int padding_s = 0x7f07043e;

  public static final int padding_xl = 0x7f07043f;

  public static final int padding_xs = 0x7f070440;

  /**
   * Define the margin left of view
   */
  public static final int permission_prompt_margin_left = 0x7f070441;

  /**
   * Define the margin top of view
   */
  public static final int permission_prompt_margin_top = 0x7f070442;

  /**
   * Define the text size of permission view
   */
  public static final int permission_prompt_text_size = 0x7f070443;

  /**
   * pre_skin_report_header_height (0x7f070444) and pre_skin_report_pop_width (0x7f070445) sit
   * between the permission_prompt_ fields and progress_corners.
   */
  public static final int pre_skin_report_header_height = 0x7f070444;

  public static final int pre_skin_report_pop_width = 0x7f070445;

  /**
   * Define the radius of progress bar
   */
  public static final int progress_corners = 0x7f070446;

  /**
   * radius_l is 0x7f070447 and radius_m is 0x7f070448. The corner-radius comment that follows is
   * attached only to radius_s at 0x7f070449.
   */
  public static final int radius_l = 0x7f070447;

  public static final int radius_m = 0x7f070448;

  /**
   * 圆角大小
   */
  public static final int radius_s = 0x7f070449;

  /**
   * The recommend_manual_nomoredate_ names mirror feedback_sdk_nomoredate_. For example
   * feedback_sdk_nomoredate_img_size is 0x7f0701b9 and recommend_manual_nomoredate_img_size is
   * 0x7f07044c, so the prefix picks the resource.
   */
  public static final int recommend_manual_nomoredate_img_margin_start_end = 0x7f07044a;

  public static final int recommend_manual_nomoredate_img_margin_top_bottom = 0x7f07044b;

  public static final int recommend_manual_nomoredate_img_size = 0x7f07044c;

  public static final int recommend_manual_nomoredate_line_height = 0x7f07044d;

  public static final int recommend_manual_nomoredate_line_width = 0x7f07044e;

  public static final int recommend_manual_nomoredate_line_width_pad = 0x7f07044f;

  public static final int recommend_manual_nomoredate_txt_font_size = 0x7f070450;

  public static final int recommend_manual_nomoredate_txt_margin_start = 0x7f070451;

  /**
   * recommend_manual_pics_border_radius (0x7f070452) and pics_border_width (0x7f070453) close the
   * recommend_manual_ run.
   */
  public static final int recommend_manual_pics_border_radius = 0x7f070452;

  public static final int recommend_manual_pics_border_width = 0x7f070453;

  /**
   * when the drawer is expanded, set the top space of the list
   */
  public static final int recyclerview_top_space_expand = 0x7f070454;

  /**
   * refresh_header_region_height is 0x7f070455 and refresh_show_region_height is 0x7f070456.
   * Callers choose the region by name.
   */
  public static final int refresh_header_region_height = 0x7f070455;

  public static final int refresh_show_region_height = 0x7f070456;

  /**
   * repairdetail_title_paddingleft is 0x7f070457. It is spelled without separators inside
   * paddingleft and must be matched as written.
   */
  public static final int repairdetail_title_paddingleft = 0x7f070457;

  /**
   * round_width is 0x7f070458 and is unrelated by value to inner_radius at 0x7f07027d.
   */
  public static final int round_width = 0x7f070458;

  /**
   * Define the margin top of view
   */
  public static final int scale_pop_window_image_margin_top = 0x7f070459;

  /**
   * Define the size of icon
   */
  public static final int scale_pop_window_image_size = 0x7f07045a;

  /**
   * Define pop window max size
   */
  public static final int scale_pop_window_max_size = 0x7f07045b;

  /**
   * pop window's width
   */
  public static final int scale_pop_window_size = 0x7f07045c;

  /**
   * Define the margin bottom of view
   */
  public static final int scale_pop_window_title_margin_bottom = 0x7f07045d;

  /**
   * Define the margin start of view
   */
  public static final int scale_pop_window_title_margin_start = 0x7f07045e;

  /**
   * Define the margin top of view
   */
  public static final int scale_pop_window_title_margin_top = 0x7f07045f;

  /**
   * Define pop window title max size
   */
  public static final int scale_pop_window_title_max_size = 0x7f070460;

  /**
   * Define the size of scale title
   */
  public static final int scale_pop_window_title_size = 0x7f070461;

  /**
   * send_repair_line_height is 0x7f070462. It follows the documented scale_pop_window_ run, which
   * ends at 0x7f070461.
   */
  public static final int send_repair_line_height = 0x7f070462;

  /**
   * share_icon_height, padding and width take 0x7f070463 to 0x7f070465. They are separate from
   * faq_sdk_shareicon_height and width at 0x7f07016d and 0x7f07016e.
   */
  public static final int share_icon_height = 0x7f070463;

  public static final int share_icon_padding = 0x7f070464;

  public static final int share_icon_width = 0x7f070465;

  /**
   * skin_album_bottom_margin (0x7f070466) and skin_album_tab_height (0x7f070467) precede the
   * documented selected and unselected text sizes at 0x7f070468 and 0x7f070469.
   */
  public static final int skin_album_bottom_margin = 0x7f070466;

  public static final int skin_album_tab_height = 0x7f070467;

  /**
   * Define the selected text size of skin album
   */
  public static final int skin_album_tab_selected_text = 0x7f070468;

  /**
   * Define the unselected text size of skin album
   */
  public static final int skin_album_tab_unselected_text = 0x7f070469;

  /**
   * skin_album_top_tip_margin is 0x7f07046a and is followed by skin_albums_hor_item_decoration at
   * 0x7f07046b. The albums spelling sorts after album_ and is a separate name.
   */
  public static final int skin_album_top_tip_margin = 0x7f07046a;

  public static final int skin_albums_hor_item_decoration = 0x7f07046b;

  /**
   * skin_card_summary_height is 0x7f07046c and skin_column_tab_height is 0x7f07046d. The latter is
   * separate from skin_album_tab_height at 0x7f070467.
   */
  public static final int skin_card_summary_height = 0x7f07046c;

  public static final int skin_column_tab_height = 0x7f07046d;

  /**
   * skin_report_good_recommend is 0x7f07046e, one below the documented
   * skin_report_radar_chart_height at 0x7f07046f.
   */
  public static final int skin_report_good_recommend = 0x7f07046e;

  /**
   * define the height of skin report radar chart
   */
  public static final int skin_report_radar_chart_height = 0x7f07046f;

  /**
   * Define the title text size of skin result card
   */
  public static final int skin_result_card_text_size = 0x7f070470;

  /**
   * Define the score text margin of skin result view
   */
  public static final int skin_result_score_margin = 0x7f070471;

  /**
   * skin_result_view_margin is 0x7f070472. It follows the documented skin_result_score_margin at
   * 0x7f070471 and is a separate resource.
   */
  public static final int skin_result_view_margin = 0x7f070472;

  /**
   * The sp_ group holds sp_12 to sp_20 at 0x7f070473 to 0x7f070478. These differ from ui_sp_12
   * (0x7f07053d) and master_text_size_12sp (0x7f070337) despite the shared numbers.
   */
  public static final int sp_12 = 0x7f070473;

  public static final int sp_14 = 0x7f070474;

  public static final int sp_15 = 0x7f070475;

  public static final int sp_16 = 0x7f070476;

  public static final int sp_18 = 0x7f070477;

  public static final int sp_20 = 0x7f070478;

  /**
   * The sunblock_mix_indicator_ trio takes 0x7f070479 to 0x7f07047b for radius, selected_width and
   * stroke_width.
   */
  public static final int sunblock_mix_indicator_radius = 0x7f070479;

  public static final int sunblock_mix_indicator_selected_width = 0x7f07047a;

  public static final int sunblock_mix_indicator_stroke_width = 0x7f07047b;

  /**
   * tab_biankuang_margin_end is 0x7f07047c and the vp_biankuang_ fields are at 0x7f070553 and
   * 0x7f070554. The shared word in the names does not link their values.
   */
  public static final int tab_biankuang_margin_end = 0x7f07047c;

  /**
   * test_dimen is 0x7f07047d. Like the other test_ fields it is public static final, so nothing in
   * this class limits its use to tests.
   */
  public static final int test_dimen = 0x7f07047d;

  /**
   * The test_ fields run from test_mtrl_calendar_day_cornerSize at 0x7f07047e to
   * test_navigation_bar_text_size at 0x7f070489. Their names echo design_bottom_navigation_, but
   * each holds its own identifier.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f07047e;

  public static final int test_navigation_bar_active_item_max_width = 0x7f07047f;

  public static final int test_navigation_bar_active_item_min_width = 0x7f070480;

  public static final int test_navigation_bar_active_text_size = 0x7f070481;

  public static final int test_navigation_bar_elevation = 0x7f070482;

  public static final int test_navigation_bar_height = 0x7f070483;

  public static final int test_navigation_bar_icon_size = 0x7f070484;

  public static final int test_navigation_bar_item_max_width = 0x7f070485;

  public static final int test_navigation_bar_item_min_width = 0x7f070486;

  public static final int test_navigation_bar_label_padding = 0x7f070487;

  public static final int test_navigation_bar_shadow_height = 0x7f070488;

  public static final int test_navigation_bar_text_size = 0x7f070489;

  /**
   * body text size.
   */
  public static final int textSizeBody1 = 0x7f07048a;

  /**
   * textSizeBody2 is 0x7f07048b. The body text size comment above is attached only to
   * textSizeBody1 at 0x7f07048a.
   */
  public static final int textSizeBody2 = 0x7f07048b;

  /**
   * The textSize_ camel-with-underscore names take 0x7f07048c to 0x7f07048f. small_03 and small_04
   * are separate from textSize_small.
   */
  public static final int textSize_small = 0x7f07048c;

  public static final int textSize_small_03 = 0x7f07048d;

  public static final int textSize_small_04 = 0x7f07048e;

  public static final int textSize_title = 0x7f07048f;

  /**
   * 外围背景圆角大小
   */
  public static final int tooltip_corner_radius = 0x7f070490;

  /**
   * tooltip_horizontal_padding is 0x7f070491 and tooltip_vertical_padding is 0x7f070495. Text
   * order splits the pair, with margin and the precise_anchor fields between them.
   */
  public static final int tooltip_horizontal_padding = 0x7f070491;

  public static final int tooltip_margin = 0x7f070492;

  /**
   * tooltip_precise_anchor_extra_offset (0x7f070493) and tooltip_precise_anchor_threshold
   * (0x7f070494) are adjacent, separate entries.
   */
  public static final int tooltip_precise_anchor_extra_offset = 0x7f070493;

  public static final int tooltip_precise_anchor_threshold = 0x7f070494;

  public static final int tooltip_vertical_padding = 0x7f070495;

  /**
   * tooltip_y_offset_non_touch (0x7f070496) and tooltip_y_offset_touch (0x7f070497) close the
   * tooltip_ run. Touch versus non-touch is chosen by field name.
   */
  public static final int tooltip_y_offset_non_touch = 0x7f070496;

  public static final int tooltip_y_offset_touch = 0x7f070497;

  /**
   * The ui_ group starts at ui_0_25_dp, 0x7f070498. ui_0_3_dp is 0x7f070499, ui_0_5_dp is
   * 0x7f07049a and ui_0_dp is 0x7f07049b, so fractional names come before the whole zero.
   */
  public static final int ui_0_25_dp = 0x7f070498;

  public static final int ui_0_3_dp = 0x7f070499;

  public static final int ui_0_5_dp = 0x7f07049a;

  public static final int ui_0_dp = 0x7f07049b;

  /**
   * ui_100_dp is 0x7f07049d, not 0x7f07049c. That skipped value belongs to ui_1_5_dp, which is
   * declared further down. Here, declaration order and value order part ways.
   */
  public static final int ui_100_dp = 0x7f07049d;

  public static final int ui_101_dp = 0x7f07049e;

  public static final int ui_102_dp = 0x7f07049f;

  public static final int ui_104_dp = 0x7f0704a0;

  public static final int ui_105_dp = 0x7f0704a1;

  public static final int ui_106_dp = 0x7f0704a2;

  public static final int ui_107_dp = 0x7f0704a3;

  public static final int ui_108_dp = 0x7f0704a4;

  public static final int ui_10_dp = 0x7f0704a5;

  public static final int ui_110_dp = 0x7f0704a6;

  public static final int ui_112_dp = 0x7f0704a7;

  public static final int ui_116_dp = 0x7f0704a8;

  public static final int ui_118_dp = 0x7f0704a9;

  public static final int ui_11_dp = 0x7f0704aa;

  public static final int ui_120_dp = 0x7f0704ab;

  public static final int ui_121_dp = 0x7f0704ac;

  public static final int ui_122_dp = 0x7f0704ad;

  public static final int ui_124_dp = 0x7f0704ae;

  public static final int ui_126_dp = 0x7f0704af;

  public static final int ui_127_dp = 0x7f0704b0;

  public static final int ui_128_dp = 0x7f0704b1;

  public static final int ui_12_dp = 0x7f0704b2;

  public static final int ui_130_dp = 0x7f0704b3;

  public static final int ui_131_dp = 0x7f0704b4;

  public static final int ui_134_dp = 0x7f0704b5;

  public static final int ui_136_dp = 0x7f0704b6;

  public static final int ui_13_dp = 0x7f0704b7;

  public static final int ui_140_dp = 0x7f0704b8;

  public static final int ui_142_dp = 0x7f0704b9;

  public static final int ui_144_dp = 0x7f0704ba;

  public static final int ui_146_dp = 0x7f0704bb;

  public static final int ui_14_dp = 0x7f0704bc;

  public static final int ui_150_dp = 0x7f0704bd;

  public static final int ui_152_dp = 0x7f0704be;

  public static final int ui_155_dp = 0x7f0704bf;

  public static final int ui_15_dp = 0x7f0704c0;

  public static final int ui_160_dp = 0x7f0704c1;

  public static final int ui_164_dp = 0x7f0704c2;

  public static final int ui_168_dp = 0x7f0704c3;

  public static final int ui_16_dp = 0x7f0704c4;

  public static final int ui_170_dp = 0x7f0704c5;

  public static final int ui_172_dp = 0x7f0704c6;

  public static final int ui_176_dp = 0x7f0704c7;

  public static final int ui_17_dp = 0x7f0704c8;

  public static final int ui_180_dp = 0x7f0704c9;

  public static final int ui_183_dp = 0x7f0704ca;

  public static final int ui_184_dp = 0x7f0704cb;

  public static final int ui_18_dp = 0x7f0704cc;

  public static final int ui_192_dp = 0x7f0704cd;

  public static final int ui_194_dp = 0x7f0704ce;

  public static final int ui_195_dp = 0x7f0704cf;

  public static final int ui_19_dp = 0x7f0704d0;

  /**
   * ui_1_5_dp holds 0x7f07049c, which is lower than ui_19_dp (0x7f0704d0) directly above it. Code
   * must not assume values rise with position in this part of the listing.
   */
  public static final int ui_1_5_dp = 0x7f07049c;

  /**
   * ui_1_dp is 0x7f0704d1, after ui_19_dp at 0x7f0704d0, so here the values rise with the listing
   * again.
   */
  public static final int ui_1_dp = 0x7f0704d1;

  public static final int ui_200_dp = 0x7f0704d2;

  public static final int ui_204_dp = 0x7f0704d3;

  public static final int ui_205_dp = 0x7f0704d4;

  public static final int ui_209_dp = 0x7f0704d5;

  public static final int ui_20_dp = 0x7f0704d6;

  public static final int ui_210_dp = 0x7f0704d7;

  public static final int ui_211_dp = 0x7f0704d8;

  public static final int ui_219_dp = 0x7f0704d9;

  public static final int ui_21_dp = 0x7f0704da;

  public static final int ui_220_dp = 0x7f0704db;

  public static final int ui_224_dp = 0x7f0704dc;

  public static final int ui_22_dp = 0x7f0704dd;

  public static final int ui_231_dp = 0x7f0704de;

  public static final int ui_237_dp = 0x7f0704df;

  public static final int ui_23_dp = 0x7f0704e0;

  public static final int ui_244_dp = 0x7f0704e1;

  public static final int ui_246_dp = 0x7f0704e2;

  public static final int ui_24_dp = 0x7f0704e3;

  public static final int ui_250_dp = 0x7f0704e4;

  public static final int ui_258_dp = 0x7f0704e5;

  public static final int ui_25_dp = 0x7f0704e6;

  public static final int ui_260_dp = 0x7f0704e7;

  public static final int ui_264_dp = 0x7f0704e8;

  public static final int ui_266_dp = 0x7f0704e9;

  public static final int ui_26_dp = 0x7f0704ea;

  public static final int ui_27_dp = 0x7f0704eb;

  public static final int ui_280_dp = 0x7f0704ec;

  public static final int ui_288_dp = 0x7f0704ed;

  public static final int ui_28_dp = 0x7f0704ee;

  public static final int ui_294_dp = 0x7f0704ef;

  public static final int ui_29_dp = 0x7f0704f0;

  public static final int ui_2_dp = 0x7f0704f1;

  public static final int ui_301_dp = 0x7f0704f2;

  public static final int ui_307_dp = 0x7f0704f3;

  public static final int ui_30_dp = 0x7f0704f4;

  public static final int ui_313_dp = 0x7f0704f5;

  public static final int ui_31_dp = 0x7f0704f6;

  public static final int ui_32_dp = 0x7f0704f7;

  public static final int ui_337_dp = 0x7f0704f8;

  public static final int ui_33_dp = 0x7f0704f9;

  public static final int ui_34_dp = 0x7f0704fa;

  public static final int ui_35_dp = 0x7f0704fb;

  public static final int ui_360_dp = 0x7f0704fc;

  public static final int ui_36_dp = 0x7f0704fd;

  public static final int ui_388_dp = 0x7f0704fe;

  public static final int ui_38_dp = 0x7f0704ff;

  public static final int ui_39_dp = 0x7f070500;

  public static final int ui_3_dp = 0x7f070501;

  public static final int ui_40_dp = 0x7f070502;

  public static final int ui_42_dp = 0x7f070503;

  public static final int ui_43_dp = 0x7f070504;

  public static final int ui_440_dp = 0x7f070505;

  public static final int ui_45_dp = 0x7f070506;

  public static final int ui_46_dp = 0x7f070507;

  public static final int ui_47_dp = 0x7f070508;

  public static final int ui_48_dp = 0x7f070509;

  public static final int ui_49_dp = 0x7f07050a;

  public static final int ui_4_dp = 0x7f07050b;

  public static final int ui_50_dp = 0x7f07050c;

  public static final int ui_52_dp = 0x7f07050d;

  public static final int ui_53_dp = 0x7f07050e;

  public static final int ui_54_dp = 0x7f07050f;

  public static final int ui_55_dp = 0x7f070510;

  public static final int ui_56_dp = 0x7f070511;

  public static final int ui_58_dp = 0x7f070512;

  public static final int ui_5_dp = 0x7f070513;

  public static final int ui_60_dp = 0x7f070514;

  public static final int ui_61_dp = 0x7f070515;

  public static final int ui_62_dp = 0x7f070516;

  public static final int ui_63_dp = 0x7f070517;

  public static final int ui_64_dp = 0x7f070518;

  public static final int ui_65_dp = 0x7f070519;

  public static final int ui_66_dp = 0x7f07051a;

  public static final int ui_68_dp = 0x7f07051b;

  public static final int ui_69_dp = 0x7f07051c;

  public static final int ui_6_dp = 0x7f07051d;

  public static final int ui_70_dp = 0x7f07051e;

  public static final int ui_71_dp = 0x7f07051f;

  public static final int ui_72_dp = 0x7f070520;

  public static final int ui_73_dp = 0x7f070521;

  public static final int ui_74_dp = 0x7f070522;

  public static final int ui_75_dp = 0x7f070523;

  public static final int ui_76_dp = 0x7f070524;

  public static final int ui_78_dp = 0x7f070525;

  public static final int ui_7_dp = 0x7f070526;

  public static final int ui_80_dp = 0x7f070527;

  public static final int ui_81_dp = 0x7f070528;

  public static final int ui_82_dp = 0x7f070529;

  public static final int ui_87_dp = 0x7f07052a;

  public static final int ui_88_dp = 0x7f07052b;

  public static final int ui_8_dp = 0x7f07052c;

  /**
   * ui_90_dp is 0x7f07052e, but ui_8_dp just above is 0x7f07052c. The 0x7f07052d between them is
   * held by ui_9_5_dp, which is declared later.
   */
  public static final int ui_90_dp = 0x7f07052e;

  public static final int ui_92_dp = 0x7f07052f;

  public static final int ui_93_dp = 0x7f070530;

  public static final int ui_96_dp = 0x7f070531;

  public static final int ui_97_dp = 0x7f070532;

  public static final int ui_98_dp = 0x7f070533;

  /**
   * ui_9_5_dp holds 0x7f07052d, below both ui_98_dp (0x7f070533) above it and ui_9_dp (0x7f070534)
   * below it. This is the second spot where declaration order and value order differ.
   */
  public static final int ui_9_5_dp = 0x7f07052d;

  /**
   * ui_9_dp is 0x7f070534 and closes the numeric ui_ sizes. The ui_guide_ fields continue from
   * 0x7f070535.
   */
  public static final int ui_9_dp = 0x7f070534;

  /**
   * ui_guide_height (0x7f070535), ui_guide_layout_width (0x7f070536) and ui_guide_width
   * (0x7f070537) are three separate resources. layout_width and width are not the same field.
   */
  public static final int ui_guide_height = 0x7f070535;

  public static final int ui_guide_layout_width = 0x7f070536;

  public static final int ui_guide_width = 0x7f070537;

  /**
   * ui_m_10_dp is 0x7f070538. The m in the name is kept as written, and the value is an ordinary
   * positive identifier like every other field.
   */
  public static final int ui_m_10_dp = 0x7f070538;

  /**
   * ui_negative_104_dp is 0x7f070539. The word negative lives only in the name, so any sign has to
   * come from the resource it identifies, not from this int.
   */
  public static final int ui_negative_104_dp = 0x7f070539;

  /**
   * The ui_sp_ names sort as text: ui_sp_1 is 0x7f07053a, ui_sp_10 is 0x7f07053b, ui_sp_2 is
   * 0x7f070544, and ui_sp_9 ends the run at 0x7f07054b.
   */
  public static final int ui_sp_1 = 0x7f07053a;

  public static final int ui_sp_10 = 0x7f07053b;

  public static final int ui_sp_11 = 0x7f07053c;

  public static final int ui_sp_12 = 0x7f07053d;

  public static final int ui_sp_13 = 0x7f07053e;

  public static final int ui_sp_14 = 0x7f07053f;

  public static final int ui_sp_15 = 0x7f070540;

  public static final int ui_sp_16 = 0x7f070541;

  public static final int ui_sp_17 = 0x7f070542;

  public static final int ui_sp_18 = 0x7f070543;

  public static final int ui_sp_2 = 0x7f070544;

  public static final int ui_sp_20 = 0x7f070545;

  public static final int ui_sp_24 = 0x7f070546;

  public static final int ui_sp_30 = 0x7f070547;

  public static final int ui_sp_32 = 0x7f070548;

  public static final int ui_sp_36 = 0x7f070549;

  public static final int ui_sp_60 = 0x7f07054a;

  public static final int ui_sp_9 = 0x7f07054b;

  /**
   * standard distance between content and edge at top of window
   */
  public static final int upsdk_margin_l = 0x7f07054c;

  /**
   * compact margin
   */
  public static final int upsdk_margin_m = 0x7f07054d;

  /**
   * dense margin
   */
  public static final int upsdk_margin_xs = 0x7f07054e;

  /**
   * upsdk_master_body_2 (0x7f07054f), body_3 (0x7f070550) and subtitle (0x7f070551) echo
   * emui_master_ names. For example emui_master_body_2 is 0x7f07010b, a different identifier.
   */
  public static final int upsdk_master_body_2 = 0x7f07054f;

  public static final int upsdk_master_body_3 = 0x7f070550;

  public static final int upsdk_master_subtitle = 0x7f070551;

  /**
   * upsdk_padding_content is 0x7f070552 and is the last upsdk_ field before the vp_ entries.
   */
  public static final int upsdk_padding_content = 0x7f070552;

  /**
   * 美妆通用动效美妆效果展示的控件边距
   */
  public static final int vp_biankuang_margin_bottom = 0x7f070553;

  /**
   * vp_biankuang_margin_end_expand is 0x7f070554. The comment above it repeats the one on
   * make_up_anim_margin_bottom, but vp_biankuang_margin_bottom is 0x7f070553 and
   * make_up_anim_margin_bottom is 0x7f070324, two distinct resources.
   */
  public static final int vp_biankuang_margin_end_expand = 0x7f070554;

  /**
   * vp_sku_margin_bottom is 0x7f070555 and is a separate resource from vp_biankuang_margin_bottom
   * at 0x7f070553.
   */
  public static final int vp_sku_margin_bottom = 0x7f070555;

  /**
   * vp_sku_margin_end_expand is 0x7f070556, the highest value in the class. A new constant placed
   * after it needs a value unused by any field above.
   */
  public static final int vp_sku_margin_end_expand = 0x7f070556;

  /**
   * Private, so no other class can create an instance. Every member is static, so there is no
   * per-instance state for an object to carry.
   */
  private R$dimen() {}
}
