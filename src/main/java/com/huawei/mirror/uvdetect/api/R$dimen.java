package com.huawei.mirror.uvdetect.api;

/** Package dimen resource. */
public final class R$dimen
{
    /** Empty constructor. */
    private R$dimen()
    {
    }

    /** Package dimen value. */
    public static final int abc_action_bar_content_inset_material = 2131165188;

    /** Package dimen value. */
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;

    /** Package dimen value. */
    public static final int abc_action_bar_default_height_material = 2131165190;

    /** Package dimen value. */
    public static final int abc_action_bar_default_padding_end_material = 2131165191;

    /** Package dimen value. */
    public static final int abc_action_bar_default_padding_start_material = 2131165192;

    /** Package dimen value. */
    public static final int abc_action_bar_elevation_material = 2131165193;

    /** Package dimen value. */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;

    /** Package dimen value. */
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;

    /** Package dimen value. */
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;

    /** Package dimen value. */
    public static final int abc_action_bar_stacked_max_height = 2131165197;

    /** Package dimen value. */
    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;

    /** Package dimen value. */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;

    /** Package dimen value. */
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;

    /** Package dimen value. */
    public static final int abc_action_button_min_height_material = 2131165201;

    /** Package dimen value. */
    public static final int abc_action_button_min_width_material = 2131165202;

    /** Package dimen value. */
    public static final int abc_action_button_min_width_overflow_material = 2131165203;

    /** Package dimen value. */
    public static final int abc_alert_dialog_button_bar_height = 2131165204;

    /** Package dimen value. */
    public static final int abc_alert_dialog_button_dimen = 2131165205;

    /** Package dimen value. */
    public static final int abc_button_inset_horizontal_material = 2131165206;

    /** Package dimen value. */
    public static final int abc_button_inset_vertical_material = 2131165207;

    /** Package dimen value. */
    public static final int abc_button_padding_horizontal_material = 2131165208;

    /** Package dimen value. */
    public static final int abc_button_padding_vertical_material = 2131165209;

    /** Package dimen value. */
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;

    /** Package dimen value. */
    public static final int abc_config_prefDialogWidth = 2131165211;

    /** Package dimen value. */
    public static final int abc_control_corner_material = 2131165212;

    /** Package dimen value. */
    public static final int abc_control_inset_material = 2131165213;

    /** Package dimen value. */
    public static final int abc_control_padding_material = 2131165214;

    /** Package dimen value. */
    public static final int abc_dialog_corner_radius_material = 2131165215;

    /** Package dimen value. */
    public static final int abc_dialog_fixed_height_major = 2131165216;

    /** Package dimen value. */
    public static final int abc_dialog_fixed_height_minor = 2131165217;

    /** Package dimen value. */
    public static final int abc_dialog_fixed_width_major = 2131165218;

    /** Package dimen value. */
    public static final int abc_dialog_fixed_width_minor = 2131165219;

    /** Package dimen value. */
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;

    /** Package dimen value. */
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;

    /** Package dimen value. */
    public static final int abc_dialog_min_width_major = 2131165222;

    /** Package dimen value. */
    public static final int abc_dialog_min_width_minor = 2131165223;

    /** Package dimen value. */
    public static final int abc_dialog_padding_material = 2131165224;

    /** Package dimen value. */
    public static final int abc_dialog_padding_top_material = 2131165225;

    /** Package dimen value. */
    public static final int abc_dialog_title_divider_material = 2131165226;

    /** Package dimen value. */
    public static final int abc_disabled_alpha_material_dark = 2131165227;

    /** Package dimen value. */
    public static final int abc_disabled_alpha_material_light = 2131165228;

    /** Package dimen value. */
    public static final int abc_dropdownitem_icon_width = 2131165229;

    /** Package dimen value. */
    public static final int abc_dropdownitem_text_padding_left = 2131165230;

    /** Package dimen value. */
    public static final int abc_dropdownitem_text_padding_right = 2131165231;

    /** Package dimen value. */
    public static final int abc_edit_text_inset_bottom_material = 2131165232;

    /** Package dimen value. */
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;

    /** Package dimen value. */
    public static final int abc_edit_text_inset_top_material = 2131165234;

    /** Package dimen value. */
    public static final int abc_floating_window_z = 2131165235;

    /** Package dimen value. */
    public static final int abc_list_item_height_large_material = 2131165236;

    /** Package dimen value. */
    public static final int abc_list_item_height_material = 2131165237;

    /** Package dimen value. */
    public static final int abc_list_item_height_small_material = 2131165238;

    /** Package dimen value. */
    public static final int abc_list_item_padding_horizontal_material = 2131165239;

    /** Package dimen value. */
    public static final int abc_panel_menu_list_width = 2131165240;

    /** Package dimen value. */
    public static final int abc_progress_bar_height_material = 2131165241;

    /** Package dimen value. */
    public static final int abc_search_view_preferred_height = 2131165242;

    /** Package dimen value. */
    public static final int abc_search_view_preferred_width = 2131165243;

    /** Package dimen value. */
    public static final int abc_seekbar_track_background_height_material = 2131165244;

    /** Package dimen value. */
    public static final int abc_seekbar_track_progress_height_material = 2131165245;

    /** Package dimen value. */
    public static final int abc_select_dialog_padding_start_material = 2131165246;

    /** Package dimen value. */
    public static final int abc_star_big = 2131165247;

    /** Package dimen value. */
    public static final int abc_star_medium = 2131165248;

    /** Package dimen value. */
    public static final int abc_star_small = 2131165249;

    /** Package dimen value. */
    public static final int abc_switch_padding = 2131165250;

    /** Package dimen value. */
    public static final int abc_text_size_body_1_material = 2131165251;

    /** Package dimen value. */
    public static final int abc_text_size_body_2_material = 2131165252;

    /** Package dimen value. */
    public static final int abc_text_size_button_material = 2131165253;

    /** Package dimen value. */
    public static final int abc_text_size_caption_material = 2131165254;

    /** Package dimen value. */
    public static final int abc_text_size_display_1_material = 2131165255;

    /** Package dimen value. */
    public static final int abc_text_size_display_2_material = 2131165256;

    /** Package dimen value. */
    public static final int abc_text_size_display_3_material = 2131165257;

    /** Package dimen value. */
    public static final int abc_text_size_display_4_material = 2131165258;

    /** Package dimen value. */
    public static final int abc_text_size_headline_material = 2131165259;

    /** Package dimen value. */
    public static final int abc_text_size_large_material = 2131165260;

    /** Package dimen value. */
    public static final int abc_text_size_medium_material = 2131165261;

    /** Package dimen value. */
    public static final int abc_text_size_menu_header_material = 2131165262;

    /** Package dimen value. */
    public static final int abc_text_size_menu_material = 2131165263;

    /** Package dimen value. */
    public static final int abc_text_size_small_material = 2131165264;

    /** Package dimen value. */
    public static final int abc_text_size_subhead_material = 2131165265;

    /** Package dimen value. */
    public static final int abc_text_size_subtitle_material_toolbar = 2131165266;

    /** Package dimen value. */
    public static final int abc_text_size_title_material = 2131165267;

    /** Package dimen value. */
    public static final int abc_text_size_title_material_toolbar = 2131165268;

    /** Package dimen value. */
    public static final int action_bar_size = 2131165269;

    /** Package dimen value. */
    public static final int action_bar_title_size = 2131165270;

    /** Package dimen value. */
    public static final int action_bar_title_super_big_font_size = 2131165271;

    /** Package dimen value. */
    public static final int appcompat_dialog_background_inset = 2131165272;

    /** Package dimen value. */
    public static final int ar_beauty_margin_end = 2131165273;

    /** Package dimen value. */
    public static final int ar_beauty_margin_start_expand = 2131165274;

    /** Package dimen value. */
    public static final int auto_title_margin = 2131165279;

    /** Package dimen value. */
    public static final int bottom_tab_height = 2131165280;

    /** Package dimen value. */
    public static final int card_title = 2131165281;

    /** Package dimen value. */
    public static final int cardview_compat_inset_shadow = 2131165282;

    /** Package dimen value. */
    public static final int cardview_default_elevation = 2131165283;

    /** Package dimen value. */
    public static final int cardview_default_radius = 2131165284;

    /** Package dimen value. */
    public static final int clock_face_margin_start = 2131165287;

    /** Package dimen value. */
    public static final int comm_line_space = 2131165289;

    /** Package dimen value. */
    public static final int compat_button_inset_horizontal_material = 2131165290;

    /** Package dimen value. */
    public static final int compat_button_inset_vertical_material = 2131165291;

    /** Package dimen value. */
    public static final int compat_button_padding_horizontal_material = 2131165292;

    /** Package dimen value. */
    public static final int compat_button_padding_vertical_material = 2131165293;

    /** Package dimen value. */
    public static final int compat_control_corner_material = 2131165294;

    /** Package dimen value. */
    public static final int compat_notification_large_icon_max_height = 2131165295;

    /** Package dimen value. */
    public static final int compat_notification_large_icon_max_width = 2131165296;

    /** Package dimen value. */
    public static final int def_drawer_elevation = 2131165304;

    /** Package dimen value. */
    public static final int default_dimension = 2131165305;

    /** Package dimen value. */
    public static final int default_page_half_margin = 2131165306;

    /** Package dimen value. */
    public static final int design_appbar_elevation = 2131165307;

    /** Package dimen value. */
    public static final int design_bottom_navigation_active_item_max_width = 2131165308;

    /** Package dimen value. */
    public static final int design_bottom_navigation_active_item_min_width = 2131165309;

    /** Package dimen value. */
    public static final int design_bottom_navigation_active_text_size = 2131165310;

    /** Package dimen value. */
    public static final int design_bottom_navigation_elevation = 2131165311;

    /** Package dimen value. */
    public static final int design_bottom_navigation_height = 2131165312;

    /** Package dimen value. */
    public static final int design_bottom_navigation_icon_size = 2131165313;

    /** Package dimen value. */
    public static final int design_bottom_navigation_item_max_width = 2131165314;

    /** Package dimen value. */
    public static final int design_bottom_navigation_item_min_width = 2131165315;

    /** Package dimen value. */
    public static final int design_bottom_navigation_label_padding = 2131165316;

    /** Package dimen value. */
    public static final int design_bottom_navigation_margin = 2131165317;

    /** Package dimen value. */
    public static final int design_bottom_navigation_shadow_height = 2131165318;

    /** Package dimen value. */
    public static final int design_bottom_navigation_text_size = 2131165319;

    /** Package dimen value. */
    public static final int design_bottom_sheet_elevation = 2131165320;

    /** Package dimen value. */
    public static final int design_bottom_sheet_modal_elevation = 2131165321;

    /** Package dimen value. */
    public static final int design_bottom_sheet_peek_height_min = 2131165322;

    /** Package dimen value. */
    public static final int design_fab_border_width = 2131165323;

    /** Package dimen value. */
    public static final int design_fab_elevation = 2131165324;

    /** Package dimen value. */
    public static final int design_fab_image_size = 2131165325;

    /** Package dimen value. */
    public static final int design_fab_size_mini = 2131165326;

    /** Package dimen value. */
    public static final int design_fab_size_normal = 2131165327;

    /** Package dimen value. */
    public static final int design_fab_translation_z_hovered_focused = 2131165328;

    /** Package dimen value. */
    public static final int design_fab_translation_z_pressed = 2131165329;

    /** Package dimen value. */
    public static final int design_navigation_elevation = 2131165330;

    /** Package dimen value. */
    public static final int design_navigation_icon_padding = 2131165331;

    /** Package dimen value. */
    public static final int design_navigation_icon_size = 2131165332;

    /** Package dimen value. */
    public static final int design_navigation_item_horizontal_padding = 2131165333;

    /** Package dimen value. */
    public static final int design_navigation_item_icon_padding = 2131165334;

    /** Package dimen value. */
    public static final int design_navigation_item_vertical_padding = 2131165335;

    /** Package dimen value. */
    public static final int design_navigation_max_width = 2131165336;

    /** Package dimen value. */
    public static final int design_navigation_padding_bottom = 2131165337;

    /** Package dimen value. */
    public static final int design_navigation_separator_vertical_padding = 2131165338;

    /** Package dimen value. */
    public static final int design_snackbar_action_inline_max_width = 2131165339;

    /** Package dimen value. */
    public static final int design_snackbar_action_text_color_alpha = 2131165340;

    /** Package dimen value. */
    public static final int design_snackbar_background_corner_radius = 2131165341;

    /** Package dimen value. */
    public static final int design_snackbar_elevation = 2131165342;

    /** Package dimen value. */
    public static final int design_snackbar_extra_spacing_horizontal = 2131165343;

    /** Package dimen value. */
    public static final int design_snackbar_max_width = 2131165344;

    /** Package dimen value. */
    public static final int design_snackbar_min_width = 2131165345;

    /** Package dimen value. */
    public static final int design_snackbar_padding_horizontal = 2131165346;

    /** Package dimen value. */
    public static final int design_snackbar_padding_vertical = 2131165347;

    /** Package dimen value. */
    public static final int design_snackbar_padding_vertical_2lines = 2131165348;

    /** Package dimen value. */
    public static final int design_snackbar_text_size = 2131165349;

    /** Package dimen value. */
    public static final int design_tab_max_width = 2131165350;

    /** Package dimen value. */
    public static final int design_tab_scrollable_min_width = 2131165351;

    /** Package dimen value. */
    public static final int design_tab_text_size = 2131165352;

    /** Package dimen value. */
    public static final int design_tab_text_size_2line = 2131165353;

    /** Package dimen value. */
    public static final int design_textinput_caption_translate_y = 2131165354;

    /** Package dimen value. */
    public static final int dialog_amount_dim = 2131165355;

    /** Package dimen value. */
    public static final int dialog_radius = 2131165356;

    /** Package dimen value. */
    public static final int disabled_alpha_material_dark = 2131165357;

    /** Package dimen value. */
    public static final int disabled_alpha_material_light = 2131165358;

    /** Package dimen value. */
    public static final int divider_height = 2131165359;

    /** Package dimen value. */
    public static final int download_bar_height = 2131165360;

    /** Package dimen value. */
    public static final int download_bar_item_icon_size = 2131165361;

    /** Package dimen value. */
    public static final int download_bar_item_min_text = 2131165362;

    /** Package dimen value. */
    public static final int download_bar_item_text = 2131165363;

    /** Package dimen value. */
    public static final int emui_background_type_stroke_width = 2131165378;

    /** Package dimen value. */
    public static final int emui_corner_radius_badge = 2131165379;

    /** Package dimen value. */
    public static final int emui_corner_radius_banner = 2131165380;

    /** Package dimen value. */
    public static final int emui_corner_radius_bottomsheet = 2131165381;

    /** Package dimen value. */
    public static final int emui_corner_radius_button = 2131165382;

    /** Package dimen value. */
    public static final int emui_corner_radius_button_small = 2131165383;

    /** Package dimen value. */
    public static final int emui_corner_radius_card = 2131165384;

    /** Package dimen value. */
    public static final int emui_corner_radius_checkbox = 2131165385;

    /** Package dimen value. */
    public static final int emui_corner_radius_chips = 2131165386;

    /** Package dimen value. */
    public static final int emui_corner_radius_clicked = 2131165387;

    /** Package dimen value. */
    public static final int emui_corner_radius_dialog = 2131165388;

    /** Package dimen value. */
    public static final int emui_corner_radius_grid = 2131165389;

    /** Package dimen value. */
    public static final int emui_corner_radius_icon = 2131165390;

    /** Package dimen value. */
    public static final int emui_corner_radius_inputbox = 2131165391;

    /** Package dimen value. */
    public static final int emui_corner_radius_large = 2131165392;

    /** Package dimen value. */
    public static final int emui_corner_radius_mark = 2131165393;

    /** Package dimen value. */
    public static final int emui_corner_radius_mediums = 2131165394;

    /** Package dimen value. */
    public static final int emui_corner_radius_notification = 2131165395;

    /** Package dimen value. */
    public static final int emui_corner_radius_popwindow = 2131165396;

    /** Package dimen value. */
    public static final int emui_corner_radius_progressbar = 2131165397;

    /** Package dimen value. */
    public static final int emui_corner_radius_small = 2131165398;

    /** Package dimen value. */
    public static final int emui_corner_radius_subtab = 2131165399;

    /** Package dimen value. */
    public static final int emui_corner_radius_switchbar = 2131165400;

    /** Package dimen value. */
    public static final int emui_corner_radius_toast = 2131165401;

    /** Package dimen value. */
    public static final int emui_corner_radius_toggle = 2131165402;

    /** Package dimen value. */
    public static final int emui_corner_radius_tooltips = 2131165403;

    /** Package dimen value. */
    public static final int emui_corner_radius_xlarge = 2131165404;

    /** Package dimen value. */
    public static final int emui_corner_radius_xsmal = 2131165405;

    /** Package dimen value. */
    public static final int emui_dimens_card_end = 2131165406;

    /** Package dimen value. */
    public static final int emui_dimens_card_middle = 2131165407;

    /** Package dimen value. */
    public static final int emui_dimens_card_start = 2131165408;

    /** Package dimen value. */
    public static final int emui_dimens_default_bottom_fixed = 2131165409;

    /** Package dimen value. */
    public static final int emui_dimens_default_bottom_flexible = 2131165410;

    /** Package dimen value. */
    public static final int emui_dimens_default_end = 2131165411;

    /** Package dimen value. */
    public static final int emui_dimens_default_start = 2131165412;

    /** Package dimen value. */
    public static final int emui_dimens_default_top = 2131165413;

    /** Package dimen value. */
    public static final int emui_dimens_dialog_bottom = 2131165414;

    /** Package dimen value. */
    public static final int emui_dimens_dialog_end = 2131165415;

    /** Package dimen value. */
    public static final int emui_dimens_dialog_start = 2131165416;

    /** Package dimen value. */
    public static final int emui_dimens_element_horizontal_large = 2131165417;

    /** Package dimen value. */
    public static final int emui_dimens_element_horizontal_middle = 2131165418;

    /** Package dimen value. */
    public static final int emui_dimens_element_vertical_large = 2131165419;

    /** Package dimen value. */
    public static final int emui_dimens_element_vertical_middle = 2131165420;

    /** Package dimen value. */
    public static final int emui_dimens_max_end = 2131165421;

    /** Package dimen value. */
    public static final int emui_dimens_max_start = 2131165422;

    /** Package dimen value. */
    public static final int emui_dimens_notification_end = 2131165423;

    /** Package dimen value. */
    public static final int emui_dimens_notification_start = 2131165424;

    /** Package dimen value. */
    public static final int emui_dimens_text_horizontal = 2131165425;

    /** Package dimen value. */
    public static final int emui_dimens_text_margin_fifth = 2131165426;

    /** Package dimen value. */
    public static final int emui_dimens_text_margin_fourth = 2131165427;

    /** Package dimen value. */
    public static final int emui_dimens_text_margin_primary = 2131165428;

    /** Package dimen value. */
    public static final int emui_dimens_text_margin_secondary = 2131165429;

    /** Package dimen value. */
    public static final int emui_dimens_text_margin_tertiary = 2131165430;

    /** Package dimen value. */
    public static final int emui_dimens_text_vertical = 2131165431;

    /** Package dimen value. */
    public static final int emui_disabled_alpha = 2131165432;

    /** Package dimen value. */
    public static final int emui_disabled_alpha_dark = 2131165433;

    /** Package dimen value. */
    public static final int emui_disabled_alpha_translucent = 2131165434;

    /** Package dimen value. */
    public static final int emui_divider_alpha = 2131165435;

    /** Package dimen value. */
    public static final int emui_divider_alpha_dark = 2131165436;

    /** Package dimen value. */
    public static final int emui_divider_alpha_translucent = 2131165437;

    /** Package dimen value. */
    public static final int emui_drawable_corner_radius_card = 2131165438;

    /** Package dimen value. */
    public static final int emui_drawable_focus_outline_width = 2131165439;

    /** Package dimen value. */
    public static final int emui_drawable_padding_s = 2131165440;

    /** Package dimen value. */
    public static final int emui_fourth_content_alpha = 2131165441;

    /** Package dimen value. */
    public static final int emui_fourth_content_alpha_dark = 2131165442;

    /** Package dimen value. */
    public static final int emui_fourth_content_alpha_translucent = 2131165443;

    /** Package dimen value. */
    public static final int emui_highlight_bg_alpha = 2131165444;

    /** Package dimen value. */
    public static final int emui_highlight_bg_alpha_dark = 2131165445;

    /** Package dimen value. */
    public static final int emui_highlight_bg_alpha_translucent = 2131165446;

    /** Package dimen value. */
    public static final int emui_horizontal_bolded_divider_height = 2131165447;

    /** Package dimen value. */
    public static final int emui_horizontal_divider_height = 2131165448;

    /** Package dimen value. */
    public static final int emui_master_body_1 = 2131165449;

    /** Package dimen value. */
    public static final int emui_master_body_14 = 2131165450;

    /** Package dimen value. */
    public static final int emui_master_body_2 = 2131165451;

    /** Package dimen value. */
    public static final int emui_master_body_3 = 2131165452;

    /** Package dimen value. */
    public static final int emui_master_caption_1 = 2131165453;

    /** Package dimen value. */
    public static final int emui_master_caption_2 = 2131165454;

    /** Package dimen value. */
    public static final int emui_master_display_1 = 2131165455;

    /** Package dimen value. */
    public static final int emui_master_display_2 = 2131165456;

    /** Package dimen value. */
    public static final int emui_master_display_3 = 2131165457;

    /** Package dimen value. */
    public static final int emui_master_display_4 = 2131165458;

    /** Package dimen value. */
    public static final int emui_master_display_5 = 2131165459;

    /** Package dimen value. */
    public static final int emui_master_subtitle = 2131165460;

    /** Package dimen value. */
    public static final int emui_master_title_1 = 2131165461;

    /** Package dimen value. */
    public static final int emui_master_title_2 = 2131165462;

    /** Package dimen value. */
    public static final int emui_normal_bg_alpha = 2131165463;

    /** Package dimen value. */
    public static final int emui_normal_bg_alpha_dark = 2131165464;

    /** Package dimen value. */
    public static final int emui_normal_bg_alpha_translucent = 2131165465;

    /** Package dimen value. */
    public static final int emui_popup_type_stroke_width = 2131165466;

    /** Package dimen value. */
    public static final int emui_primary_body_1 = 2131165467;

    /** Package dimen value. */
    public static final int emui_primary_body_2 = 2131165468;

    /** Package dimen value. */
    public static final int emui_primary_caption_1 = 2131165469;

    /** Package dimen value. */
    public static final int emui_primary_caption_2 = 2131165470;

    /** Package dimen value. */
    public static final int emui_primary_content_alpha = 2131165471;

    /** Package dimen value. */
    public static final int emui_primary_content_alpha_dark = 2131165472;

    /** Package dimen value. */
    public static final int emui_primary_content_alpha_translucent = 2131165473;

    /** Package dimen value. */
    public static final int emui_primary_display_1 = 2131165474;

    /** Package dimen value. */
    public static final int emui_primary_display_2 = 2131165475;

    /** Package dimen value. */
    public static final int emui_primary_display_3 = 2131165476;

    /** Package dimen value. */
    public static final int emui_primary_display_4 = 2131165477;

    /** Package dimen value. */
    public static final int emui_primary_display_5 = 2131165478;

    /** Package dimen value. */
    public static final int emui_primary_subtitle = 2131165479;

    /** Package dimen value. */
    public static final int emui_primary_title_1 = 2131165480;

    /** Package dimen value. */
    public static final int emui_primary_title_2 = 2131165481;

    /** Package dimen value. */
    public static final int emui_scale_enlarge_large = 2131165482;

    /** Package dimen value. */
    public static final int emui_scale_enlarge_medium = 2131165483;

    /** Package dimen value. */
    public static final int emui_scale_enlarge_small = 2131165484;

    /** Package dimen value. */
    public static final int emui_secondary_content_alpha = 2131165485;

    /** Package dimen value. */
    public static final int emui_secondary_content_alpha_dark = 2131165486;

    /** Package dimen value. */
    public static final int emui_secondary_content_alpha_translucent = 2131165487;

    /** Package dimen value. */
    public static final int emui_tertiary_content_alpha = 2131165488;

    /** Package dimen value. */
    public static final int emui_tertiary_content_alpha_dark = 2131165489;

    /** Package dimen value. */
    public static final int emui_tertiary_content_alpha_translucent = 2131165490;

    /** Package dimen value. */
    public static final int emui_text_size_body1 = 2131165491;

    /** Package dimen value. */
    public static final int emui_text_size_body2 = 2131165492;

    /** Package dimen value. */
    public static final int emui_text_size_body3 = 2131165493;

    /** Package dimen value. */
    public static final int emui_text_size_button1 = 2131165494;

    /** Package dimen value. */
    public static final int emui_text_size_button2 = 2131165495;

    /** Package dimen value. */
    public static final int emui_text_size_button3 = 2131165496;

    /** Package dimen value. */
    public static final int emui_text_size_caption = 2131165497;

    /** Package dimen value. */
    public static final int emui_text_size_caption1 = 2131165498;

    /** Package dimen value. */
    public static final int emui_text_size_caption_large_model = 2131165499;

    /** Package dimen value. */
    public static final int emui_text_size_chart1 = 2131165500;

    /** Package dimen value. */
    public static final int emui_text_size_dialog_title = 2131165501;

    /** Package dimen value. */
    public static final int emui_text_size_headline1 = 2131165502;

    /** Package dimen value. */
    public static final int emui_text_size_headline2 = 2131165503;

    /** Package dimen value. */
    public static final int emui_text_size_headline3 = 2131165504;

    /** Package dimen value. */
    public static final int emui_text_size_headline4 = 2131165505;

    /** Package dimen value. */
    public static final int emui_text_size_headline5 = 2131165506;

    /** Package dimen value. */
    public static final int emui_text_size_headline6 = 2131165507;

    /** Package dimen value. */
    public static final int emui_text_size_headline6_medium = 2131165508;

    /** Package dimen value. */
    public static final int emui_text_size_headline7 = 2131165509;

    /** Package dimen value. */
    public static final int emui_text_size_headline7_medium = 2131165510;

    /** Package dimen value. */
    public static final int emui_text_size_headline8 = 2131165511;

    /** Package dimen value. */
    public static final int emui_text_size_headline9 = 2131165512;

    /** Package dimen value. */
    public static final int emui_text_size_overline = 2131165513;

    /** Package dimen value. */
    public static final int emui_text_size_space_large = 2131165514;

    /** Package dimen value. */
    public static final int emui_text_size_space_short = 2131165515;

    /** Package dimen value. */
    public static final int emui_text_size_subtitle1 = 2131165516;

    /** Package dimen value. */
    public static final int emui_text_size_subtitle2 = 2131165517;

    /** Package dimen value. */
    public static final int emui_text_size_subtitle3 = 2131165518;

    /** Package dimen value. */
    public static final int emui_text_size_toggle = 2131165519;

    /** Package dimen value. */
    public static final int emui_tips_bg_alpha = 2131165520;

    /** Package dimen value. */
    public static final int emui_tips_bg_alpha_dark = 2131165521;

    /** Package dimen value. */
    public static final int emui_tips_bg_alpha_translucent = 2131165522;

    /** Package dimen value. */
    public static final int faq_bottom_btn_padding = 2131165523;

    /** Package dimen value. */
    public static final int faq_module_base_activity_h_padding = 2131165524;

    /** Package dimen value. */
    public static final int faq_sdk_0dp = 2131165525;

    /** Package dimen value. */
    public static final int faq_sdk_activity_horizontal_margin = 2131165526;

    /** Package dimen value. */
    public static final int faq_sdk_button_image_margin = 2131165527;

    /** Package dimen value. */
    public static final int faq_sdk_category_menu_height = 2131165528;

    /** Package dimen value. */
    public static final int faq_sdk_category_menu_width = 2131165529;

    /** Package dimen value. */
    public static final int faq_sdk_divide_height = 2131165530;

    /** Package dimen value. */
    public static final int faq_sdk_divider_height = 2131165531;

    /** Package dimen value. */
    public static final int faq_sdk_drawable_margin = 2131165532;

    /** Package dimen value. */
    public static final int faq_sdk_footer_progressbar = 2131165533;

    /** Package dimen value. */
    public static final int faq_sdk_footer_progressbar_margin = 2131165534;

    /** Package dimen value. */
    public static final int faq_sdk_grid_item_padding_top = 2131165535;

    /** Package dimen value. */
    public static final int faq_sdk_line_height = 2131165536;

    /** Package dimen value. */
    public static final int faq_sdk_list_item_arrow_height = 2131165537;

    /** Package dimen value. */
    public static final int faq_sdk_list_item_arrow_margin_left = 2131165538;

    /** Package dimen value. */
    public static final int faq_sdk_list_item_arrow_width = 2131165539;

    /** Package dimen value. */
    public static final int faq_sdk_list_item_padding_start = 2131165540;

    /** Package dimen value. */
    public static final int faq_sdk_list_item_title_font_size = 2131165541;

    /** Package dimen value. */
    public static final int faq_sdk_listitem_height = 2131165542;

    /** Package dimen value. */
    public static final int faq_sdk_loading_empty_icon_size = 2131165543;

    /** Package dimen value. */
    public static final int faq_sdk_loading_error_icon_size = 2131165544;

    /** Package dimen value. */
    public static final int faq_sdk_magin_top = 2131165545;

    /** Package dimen value. */
    public static final int faq_sdk_notice_view_text_margin = 2131165546;

    /** Package dimen value. */
    public static final int faq_sdk_notice_view_text_margin_top = 2131165547;

    /** Package dimen value. */
    public static final int faq_sdk_notice_view_text_size = 2131165548;

    /** Package dimen value. */
    public static final int faq_sdk_shareicon_height = 2131165549;

    /** Package dimen value. */
    public static final int faq_sdk_shareicon_width = 2131165550;

    /** Package dimen value. */
    public static final int faq_sdk_ui_108_dp = 2131165551;

    /** Package dimen value. */
    public static final int faq_sdk_ui_10_dip = 2131165552;

    /** Package dimen value. */
    public static final int faq_sdk_ui_12_dip = 2131165553;

    /** Package dimen value. */
    public static final int faq_sdk_ui_14_dip = 2131165554;

    /** Package dimen value. */
    public static final int faq_sdk_ui_16_dip = 2131165555;

    /** Package dimen value. */
    public static final int faq_sdk_ui_24_dip = 2131165556;

    /** Package dimen value. */
    public static final int faq_sdk_ui_28_dip = 2131165557;

    /** Package dimen value. */
    public static final int faq_sdk_ui_2_dip = 2131165558;

    /** Package dimen value. */
    public static final int faq_sdk_ui_32_dip = 2131165559;

    /** Package dimen value. */
    public static final int faq_sdk_ui_36_dip = 2131165560;

    /** Package dimen value. */
    public static final int faq_sdk_ui_40_dip = 2131165561;

    /** Package dimen value. */
    public static final int faq_sdk_ui_44_dip = 2131165562;

    /** Package dimen value. */
    public static final int faq_sdk_ui_48_dip = 2131165563;

    /** Package dimen value. */
    public static final int faq_sdk_ui_4_dip = 2131165564;

    /** Package dimen value. */
    public static final int faq_sdk_ui_6_dip = 2131165565;

    /** Package dimen value. */
    public static final int faq_sdk_ui_8_dip = 2131165566;

    /** Package dimen value. */
    public static final int faq_sdk_ui_90_dp = 2131165567;

    /** Package dimen value. */
    public static final int faq_sdk_ui_like_btu = 2131165568;

    /** Package dimen value. */
    public static final int faq_sdk_ui_sp_11 = 2131165569;

    /** Package dimen value. */
    public static final int faq_sdk_ui_sp_13 = 2131165570;

    /** Package dimen value. */
    public static final int faq_sdk_ui_sp_14 = 2131165571;

    /** Package dimen value. */
    public static final int faq_sdk_ui_sp_15 = 2131165572;

    /** Package dimen value. */
    public static final int fastscroll_default_thickness = 2131165573;

    /** Package dimen value. */
    public static final int fastscroll_margin = 2131165574;

    /** Package dimen value. */
    public static final int fastscroll_minimum_range = 2131165575;

    /** Package dimen value. */
    public static final int feedback_BottomTop = 2131165576;

    /** Package dimen value. */
    public static final int feedback_defaultBottomFixed = 2131165577;

    /** Package dimen value. */
    public static final int feedback_module_base_activity_h_padding = 2131165578;

    /** Package dimen value. */
    public static final int feedback_screen_margin_left_right = 2131165579;

    /** Package dimen value. */
    public static final int feedback_sdk_album_item_height = 2131165580;

    /** Package dimen value. */
    public static final int feedback_sdk_common_100_dip = 2131165581;

    /** Package dimen value. */
    public static final int feedback_sdk_common_108_dp = 2131165582;

    /** Package dimen value. */
    public static final int feedback_sdk_common_10_dip = 2131165583;

    /** Package dimen value. */
    public static final int feedback_sdk_common_12_dip = 2131165584;

    /** Package dimen value. */
    public static final int feedback_sdk_common_14_dip = 2131165585;

    /** Package dimen value. */
    public static final int feedback_sdk_common_16_dip = 2131165586;

    /** Package dimen value. */
    public static final int feedback_sdk_common_1_dip = 2131165587;

    /** Package dimen value. */
    public static final int feedback_sdk_common_20_dip = 2131165588;

    /** Package dimen value. */
    public static final int feedback_sdk_common_21_dip = 2131165589;

    /** Package dimen value. */
    public static final int feedback_sdk_common_24_dip = 2131165590;

    /** Package dimen value. */
    public static final int feedback_sdk_common_28_dp = 2131165591;

    /** Package dimen value. */
    public static final int feedback_sdk_common_2_dip = 2131165592;

    /** Package dimen value. */
    public static final int feedback_sdk_common_32_dip = 2131165593;

    /** Package dimen value. */
    public static final int feedback_sdk_common_36_dp = 2131165594;

    /** Package dimen value. */
    public static final int feedback_sdk_common_3_dip = 2131165595;

    /** Package dimen value. */
    public static final int feedback_sdk_common_40_dip = 2131165596;

    /** Package dimen value. */
    public static final int feedback_sdk_common_48_dip = 2131165597;

    /** Package dimen value. */
    public static final int feedback_sdk_common_4_dip = 2131165598;

    /** Package dimen value. */
    public static final int feedback_sdk_common_56_dip = 2131165599;

    /** Package dimen value. */
    public static final int feedback_sdk_common_5_dip = 2131165600;

    /** Package dimen value. */
    public static final int feedback_sdk_common_64_dp = 2131165601;

    /** Package dimen value. */
    public static final int feedback_sdk_common_6_dip = 2131165602;

    /** Package dimen value. */
    public static final int feedback_sdk_common_72_dp = 2131165603;

    /** Package dimen value. */
    public static final int feedback_sdk_common_8_dip = 2131165604;

    /** Package dimen value. */
    public static final int feedback_sdk_common_90_dip = 2131165605;

    /** Package dimen value. */
    public static final int feedback_sdk_common_999_dip = 2131165606;

    /** Package dimen value. */
    public static final int feedback_sdk_common_layout_start_end_padding = 2131165607;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_10_sp = 2131165608;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_11_sp = 2131165609;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_12_sp = 2131165610;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_9_5_sp = 2131165611;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_sp_13 = 2131165612;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_sp_14 = 2131165613;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_sp_15 = 2131165614;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_sp_16 = 2131165615;

    /** Package dimen value. */
    public static final int feedback_sdk_common_ui_sp_18 = 2131165616;

    /** Package dimen value. */
    public static final int feedback_sdk_divider_height = 2131165617;

    /** Package dimen value. */
    public static final int feedback_sdk_grid_expected_size = 2131165618;

    /** Package dimen value. */
    public static final int feedback_sdk_list_item_padding_start = 2131165619;

    /** Package dimen value. */
    public static final int feedback_sdk_loading_empty_icon_size = 2131165620;

    /** Package dimen value. */
    public static final int feedback_sdk_loading_error_icon_size = 2131165621;

    /** Package dimen value. */
    public static final int feedback_sdk_media_grid_spacing = 2131165622;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_img_margin_start_end = 2131165623;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_img_margin_top_bottom = 2131165624;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_img_size = 2131165625;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_line_height = 2131165626;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_line_width = 2131165627;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_line_width_pad = 2131165628;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_txt_font_size = 2131165629;

    /** Package dimen value. */
    public static final int feedback_sdk_nomoredate_txt_margin_start = 2131165630;

    /** Package dimen value. */
    public static final int feedback_sdk_notice_view_text_margin = 2131165631;

    /** Package dimen value. */
    public static final int feedback_sdk_notice_view_text_margin_top = 2131165632;

    /** Package dimen value. */
    public static final int feedback_sdk_notice_view_text_size = 2131165633;

    /** Package dimen value. */
    public static final int feedback_sdk_progressbar = 2131165634;

    /** Package dimen value. */
    public static final int feedback_sdk_progressbar_margin = 2131165635;

    /** Package dimen value. */
    public static final int feedbakSdkBasemarginHorizontal = 2131165636;

    /** Package dimen value. */
    public static final int feedbak_sdk_line_height = 2131165637;

    /** Package dimen value. */
    public static final int feedbak_sdk_list_item_padding_start = 2131165638;

    /** Package dimen value. */
    public static final int frame_camera_expand_margin = 2131165639;

    /** Package dimen value. */
    public static final int hag_ui_180_dp = 2131165640;

    /** Package dimen value. */
    public static final int highlight_alpha_material_colored = 2131165641;

    /** Package dimen value. */
    public static final int highlight_alpha_material_dark = 2131165642;

    /** Package dimen value. */
    public static final int highlight_alpha_material_light = 2131165643;

    /** Package dimen value. */
    public static final int hint_alpha_material_dark = 2131165644;

    /** Package dimen value. */
    public static final int hint_alpha_material_light = 2131165645;

    /** Package dimen value. */
    public static final int hint_pressed_alpha_material_dark = 2131165646;

    /** Package dimen value. */
    public static final int hint_pressed_alpha_material_light = 2131165647;

    /** Package dimen value. */
    public static final int history_skin_not_support_ai = 2131165648;

    /** Package dimen value. */
    public static final int history_skin_not_support_pre = 2131165649;

    /** Package dimen value. */
    public static final int hw_dotspageindicator_nomer_radius = 2131165650;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x2 = 2131165651;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x3 = 2131165652;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x4 = 2131165653;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x5 = 2131165654;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x6 = 2131165655;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x7 = 2131165656;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x8 = 2131165657;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_x9 = 2131165658;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y2 = 2131165659;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y3 = 2131165660;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y4 = 2131165661;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y5 = 2131165662;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y6 = 2131165663;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y7 = 2131165664;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y8 = 2131165665;

    /** Package dimen value. */
    public static final int hwbubblelayout_bezier_offset_y9 = 2131165666;

    /** Package dimen value. */
    public static final int hwbubblelayout_default_arrow_height = 2131165667;

    /** Package dimen value. */
    public static final int hwbubblelayout_default_arrow_width = 2131165668;

    /** Package dimen value. */
    public static final int hwbutton_auto_size_min_text_size = 2131165669;

    /** Package dimen value. */
    public static final int hwbutton_auto_size_step_granularity = 2131165670;

    /** Package dimen value. */
    public static final int hwbutton_bg_stroke_borderless = 2131165671;

    /** Package dimen value. */
    public static final int hwbutton_bg_stroke_width_translucent = 2131165672;

    /** Package dimen value. */
    public static final int hwbutton_big_bg_padding = 2131165673;

    /** Package dimen value. */
    public static final int hwbutton_big_padding_top_or_bottom = 2131165674;

    /** Package dimen value. */
    public static final int hwbutton_borderless_button_bg_padding = 2131165675;

    /** Package dimen value. */
    public static final int hwbutton_borderless_button_min_height = 2131165676;

    /** Package dimen value. */
    public static final int hwbutton_default_height = 2131165677;

    /** Package dimen value. */
    public static final int hwbutton_emui_default_focused_padding = 2131165678;

    /** Package dimen value. */
    public static final int hwbutton_emui_text_focused_padding = 2131165679;

    /** Package dimen value. */
    public static final int hwbutton_focus_status_stroke_radius = 2131165680;

    /** Package dimen value. */
    public static final int hwbutton_focus_status_stroke_radius_small = 2131165681;

    /** Package dimen value. */
    public static final int hwbutton_focus_status_stroke_width = 2131165682;

    /** Package dimen value. */
    public static final int hwbutton_hovered_zoom_scale = 2131165683;

    /** Package dimen value. */
    public static final int hwbutton_hovered_zoom_scale_none = 2131165684;

    /** Package dimen value. */
    public static final int hwbutton_small_bg_padding = 2131165685;

    /** Package dimen value. */
    public static final int hwbutton_small_button_min_height = 2131165686;

    /** Package dimen value. */
    public static final int hwbutton_small_padding_top_or_bottom = 2131165687;

    /** Package dimen value. */
    public static final int hwcheckbox_emui_normal_bg_alpha = 2131165688;

    /** Package dimen value. */
    public static final int hwcheckbox_large_focus_radius = 2131165689;

    /** Package dimen value. */
    public static final int hwcheckbox_large_focus_size = 2131165690;

    /** Package dimen value. */
    public static final int hwcheckbox_large_focus_stroke_width = 2131165691;

    /** Package dimen value. */
    public static final int hwcheckbox_large_size = 2131165692;

    /** Package dimen value. */
    public static final int hwcheckbox_normal_focus_radius = 2131165693;

    /** Package dimen value. */
    public static final int hwcheckbox_normal_focus_size = 2131165694;

    /** Package dimen value. */
    public static final int hwcheckbox_normal_focus_stroke_width = 2131165695;

    /** Package dimen value. */
    public static final int hwcheckbox_normal_radius_size = 2131165696;

    /** Package dimen value. */
    public static final int hwcheckbox_normal_size = 2131165697;

    /** Package dimen value. */
    public static final int hwcheckbox_padding_bottom = 2131165698;

    /** Package dimen value. */
    public static final int hwcheckbox_padding_start = 2131165699;

    /** Package dimen value. */
    public static final int hwcheckbox_padding_top = 2131165700;

    /** Package dimen value. */
    public static final int hwcheckbox_small_focus_radius = 2131165701;

    /** Package dimen value. */
    public static final int hwcheckbox_small_focus_size = 2131165702;

    /** Package dimen value. */
    public static final int hwcheckbox_small_focus_stroke_width = 2131165703;

    /** Package dimen value. */
    public static final int hwcheckbox_small_radius_size = 2131165704;

    /** Package dimen value. */
    public static final int hwcheckbox_small_size = 2131165705;

    /** Package dimen value. */
    public static final int hwcheckbox_text_padding_start = 2131165706;

    /** Package dimen value. */
    public static final int hwclickeffic_default_alpha_emui = 2131165707;

    /** Package dimen value. */
    public static final int hwclickeffic_default_corner_radius_emui = 2131165708;

    /** Package dimen value. */
    public static final int hwclickeffic_default_max_rec_scale_emui = 2131165709;

    /** Package dimen value. */
    public static final int hwclickeffic_default_min_rec_scale_emui = 2131165710;

    /** Package dimen value. */
    public static final int hwclickeffic_other_alpha_emui = 2131165711;

    /** Package dimen value. */
    public static final int hwcommon_focused_path_padding = 2131165712;

    /** Package dimen value. */
    public static final int hwdotspageindicator_default_gap = 2131165713;

    /** Package dimen value. */
    public static final int hwdotspageindicator_default_gap_spacious = 2131165714;

    /** Package dimen value. */
    public static final int hwdotspageindicator_default_zone_height = 2131165715;

    /** Package dimen value. */
    public static final int hwdotspageindicator_default_zone_height_spacious = 2131165716;

    /** Package dimen value. */
    public static final int hwdotspageindicator_focus_box_width = 2131165717;

    /** Package dimen value. */
    public static final int hwdotspageindicator_focus_box_width_spacious = 2131165718;

    /** Package dimen value. */
    public static final int hwdotspageindicator_hot_zone_margin_start_end = 2131165719;

    /** Package dimen value. */
    public static final int hwdotspageindicator_hot_zone_margin_start_end_spacious = 2131165720;

    /** Package dimen value. */
    public static final int hwdotspageindicator_margin_l = 2131165721;

    /** Package dimen value. */
    public static final int hwdotspageindicator_margin_start_end = 2131165722;

    /** Package dimen value. */
    public static final int hwdotspageindicator_margin_start_end_spacious = 2131165723;

    /** Package dimen value. */
    public static final int hwdotspageindicator_num_text_hont = 2131165724;

    /** Package dimen value. */
    public static final int hwdotspageindicator_number_margin = 2131165725;

    /** Package dimen value. */
    public static final int hwdotspageindicator_selected_width = 2131165726;

    /** Package dimen value. */
    public static final int hwdotspageindicator_selected_width_spacious = 2131165727;

    /** Package dimen value. */
    public static final int hwdotspageindicator_selected_zoom_in_length = 2131165728;

    /** Package dimen value. */
    public static final int hwdotspageindicator_selected_zoom_in_length_spacious = 2131165729;

    /** Package dimen value. */
    public static final int hwdotspageindicator_total_height = 2131165730;

    /** Package dimen value. */
    public static final int hwdotspageindicator_total_height_spacious = 2131165731;

    /** Package dimen value. */
    public static final int hwdotspageindicator_touch_bottom_max_scale_distance = 2131165732;

    /** Package dimen value. */
    public static final int hwdotspageindicator_touch_move_response_length = 2131165733;

    /** Package dimen value. */
    public static final int hwdotspageindicator_touch_move_valid_length = 2131165734;

    /** Package dimen value. */
    public static final int hwdotspageindicator_unselected_diameter = 2131165735;

    /** Package dimen value. */
    public static final int hwdotspageindicator_unselected_diameter_spacious = 2131165736;

    /** Package dimen value. */
    public static final int hwdotspageindicator_unselected_zoom_in_diameter = 2131165737;

    /** Package dimen value. */
    public static final int hwdotspageindicator_unselected_zoom_in_diameter_spacious = 2131165738;

    /** Package dimen value. */
    public static final int hwdotspageindicator_unselected_zoom_in_second_diameter = 2131165739;

    /** Package dimen value. */
    public static final int hwdotspageindicator_zoom_in_gap = 2131165740;

    /** Package dimen value. */
    public static final int hwdotspageindicator_zoom_in_gap_spacious = 2131165741;

    /** Package dimen value. */
    public static final int hwdotspageindicator_zoomin_radius = 2131165742;

    /** Package dimen value. */
    public static final int hwdotspageindocator_hot_zone_num_margin = 2131165743;

    /** Package dimen value. */
    public static final int hwdotspageindocator_hot_zone_num_margin_spacious = 2131165744;

    /** Package dimen value. */
    public static final int hweventbadge_dot_size = 2131165745;

    /** Package dimen value. */
    public static final int hweventbadge_height = 2131165746;

    /** Package dimen value. */
    public static final int hweventbadge_height_large_model = 2131165747;

    /** Package dimen value. */
    public static final int hweventbadge_text_margin = 2131165748;

    /** Package dimen value. */
    public static final int hwprogressbar_alpha = 2131165749;

    /** Package dimen value. */
    public static final int hwprogressbar_alpha_dark = 2131165750;

    /** Package dimen value. */
    public static final int hwprogressbar_alpha_dark_spacious = 2131165751;

    /** Package dimen value. */
    public static final int hwprogressbar_alpha_spacious = 2131165752;

    /** Package dimen value. */
    public static final int hwprogressbar_background_ring_blur_radius = 2131165753;

    /** Package dimen value. */
    public static final int hwprogressbar_background_ring_stroke_width = 2131165754;

    /** Package dimen value. */
    public static final int hwprogressbar_comet_radius = 2131165755;

    /** Package dimen value. */
    public static final int hwprogressbar_default_min_width_height = 2131165756;

    /** Package dimen value. */
    public static final int hwprogressbar_max_height = 2131165757;

    /** Package dimen value. */
    public static final int hwprogressbar_min_height = 2131165758;

    /** Package dimen value. */
    public static final int hwprogressbar_orbit_radius = 2131165759;

    /** Package dimen value. */
    public static final int hwprogressbar_progress_height = 2131165760;

    /** Package dimen value. */
    public static final int hwprogressbar_ring_blur_radius = 2131165761;

    /** Package dimen value. */
    public static final int hwprogressbar_ring_radius = 2131165762;

    /** Package dimen value. */
    public static final int hwprogressbar_ring_stroke_width = 2131165763;

    /** Package dimen value. */
    public static final int hwsubtab_active_text_size = 2131165764;

    /** Package dimen value. */
    public static final int hwsubtab_click_effect_color_radius = 2131165765;

    /** Package dimen value. */
    public static final int hwsubtab_fading_margin = 2131165766;

    /** Package dimen value. */
    public static final int hwsubtab_function_view_focus_radius = 2131165767;

    /** Package dimen value. */
    public static final int hwsubtab_function_view_margin_end = 2131165768;

    /** Package dimen value. */
    public static final int hwsubtab_function_view_padding = 2131165769;

    /** Package dimen value. */
    public static final int hwsubtab_function_view_width = 2131165770;

    /** Package dimen value. */
    public static final int hwsubtab_height = 2131165771;

    /** Package dimen value. */
    public static final int hwsubtab_height_larger = 2131165772;

    /** Package dimen value. */
    public static final int hwsubtab_height_max = 2131165773;

    /** Package dimen value. */
    public static final int hwsubtab_height_spacious = 2131165774;

    /** Package dimen value. */
    public static final int hwsubtab_icon_margin_bottom = 2131165775;

    /** Package dimen value. */
    public static final int hwsubtab_indicator_height = 2131165776;

    /** Package dimen value. */
    public static final int hwsubtab_item_line_padding_top = 2131165777;

    /** Package dimen value. */
    public static final int hwsubtab_item_margin = 2131165778;

    /** Package dimen value. */
    public static final int hwsubtab_item_min_width = 2131165779;

    /** Package dimen value. */
    public static final int hwsubtab_item_padding = 2131165780;

    /** Package dimen value. */
    public static final int hwsubtab_item_padding_larger = 2131165781;

    /** Package dimen value. */
    public static final int hwsubtab_line_height = 2131165782;

    /** Package dimen value. */
    public static final int hwsubtab_line_radius = 2131165783;

    /** Package dimen value. */
    public static final int hwsubtab_margin = 2131165784;

    /** Package dimen value. */
    public static final int hwsubtab_padding = 2131165785;

    /** Package dimen value. */
    public static final int hwsubtab_padding_start = 2131165786;

    /** Package dimen value. */
    public static final int hwsubtab_text_padding_bottom = 2131165787;

    /** Package dimen value. */
    public static final int hwsubtab_text_size = 2131165788;

    /** Package dimen value. */
    public static final int hwsubtab_text_size_max = 2131165789;

    /** Package dimen value. */
    public static final int hwsubtab_text_size_min = 2131165790;

    /** Package dimen value. */
    public static final int hwsubtab_text_sub_size = 2131165791;

    /** Package dimen value. */
    public static final int hwtextview_text_size = 2131165792;

    /** Package dimen value. */
    public static final int hwviewpager_shadow_width = 2131165793;

    /** Package dimen value. */
    public static final int icon_ar_reset_margin_start = 2131165794;

    /** Package dimen value. */
    public static final int icon_down_arr_margin_end = 2131165795;

    /** Package dimen value. */
    public static final int icon_down_arr_margin_top_expand = 2131165796;

    /** Package dimen value. */
    public static final int icon_pop_height = 2131165797;

    /** Package dimen value. */
    public static final int icon_pop_padding = 2131165798;

    /** Package dimen value. */
    public static final int icon_pop_width = 2131165799;

    /** Package dimen value. */
    public static final int icon_reset_height = 2131165800;

    /** Package dimen value. */
    public static final int icon_reset_margin_bottom_expand = 2131165801;

    /** Package dimen value. */
    public static final int icon_reset_padding = 2131165802;

    /** Package dimen value. */
    public static final int icon_reset_width = 2131165803;

    /** Package dimen value. */
    public static final int icon_skin_reset_margin_start = 2131165804;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_fourth = 2131165805;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_fourth_dark = 2131165806;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_primary = 2131165807;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_primary_dark = 2131165808;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_secondary = 2131165809;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_secondary_dark = 2131165810;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_tertiary = 2131165811;

    /** Package dimen value. */
    public static final int id_fa_alpha_content_tertiary_dark = 2131165812;

    /** Package dimen value. */
    public static final int id_fa_alpha_disabled = 2131165813;

    /** Package dimen value. */
    public static final int id_fa_alpha_disabled_dark = 2131165814;

    /** Package dimen value. */
    public static final int id_fa_alpha_highlight_bg = 2131165815;

    /** Package dimen value. */
    public static final int id_fa_alpha_highlight_bg_dark = 2131165816;

    /** Package dimen value. */
    public static final int id_fa_corner_radius_card = 2131165817;

    /** Package dimen value. */
    public static final int id_fa_corner_radius_default_s = 2131165818;

    /** Package dimen value. */
    public static final int id_fa_corner_radius_default_xs = 2131165819;

    /** Package dimen value. */
    public static final int id_fa_corner_radius_list_card_bg = 2131165820;

    /** Package dimen value. */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165822;

    /** Package dimen value. */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165823;

    /** Package dimen value. */
    public static final int item_touch_helper_swipe_escape_velocity = 2131165824;

    /** Package dimen value. */
    public static final int linespacing_l = 2131165825;

    /** Package dimen value. */
    public static final int linespacing_m = 2131165826;

    /** Package dimen value. */
    public static final int linespacing_s = 2131165827;

    /** Package dimen value. */
    public static final int loading_middle_size = 2131165828;

    /** Package dimen value. */
    public static final int m3_alert_dialog_action_bottom_padding = 2131165829;

    /** Package dimen value. */
    public static final int m3_alert_dialog_action_top_padding = 2131165830;

    /** Package dimen value. */
    public static final int m3_alert_dialog_corner_size = 2131165831;

    /** Package dimen value. */
    public static final int m3_alert_dialog_elevation = 2131165832;

    /** Package dimen value. */
    public static final int m3_alert_dialog_icon_margin = 2131165833;

    /** Package dimen value. */
    public static final int m3_alert_dialog_icon_size = 2131165834;

    /** Package dimen value. */
    public static final int m3_alert_dialog_title_bottom_margin = 2131165835;

    /** Package dimen value. */
    public static final int m3_appbar_expanded_title_margin_bottom = 2131165836;

    /** Package dimen value. */
    public static final int m3_appbar_expanded_title_margin_horizontal = 2131165837;

    /** Package dimen value. */
    public static final int m3_appbar_scrim_height_trigger = 2131165838;

    /** Package dimen value. */
    public static final int m3_appbar_scrim_height_trigger_large = 2131165839;

    /** Package dimen value. */
    public static final int m3_appbar_scrim_height_trigger_medium = 2131165840;

    /** Package dimen value. */
    public static final int m3_appbar_size_compact = 2131165841;

    /** Package dimen value. */
    public static final int m3_appbar_size_large = 2131165842;

    /** Package dimen value. */
    public static final int m3_appbar_size_medium = 2131165843;

    /** Package dimen value. */
    public static final int m3_badge_horizontal_offset = 2131165844;

    /** Package dimen value. */
    public static final int m3_badge_radius = 2131165845;

    /** Package dimen value. */
    public static final int m3_badge_vertical_offset = 2131165846;

    /** Package dimen value. */
    public static final int m3_badge_with_text_horizontal_offset = 2131165847;

    /** Package dimen value. */
    public static final int m3_badge_with_text_radius = 2131165848;

    /** Package dimen value. */
    public static final int m3_badge_with_text_vertical_offset = 2131165849;

    /** Package dimen value. */
    public static final int m3_bottom_nav_item_active_indicator_height = 2131165850;

    /** Package dimen value. */
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165851;

    /** Package dimen value. */
    public static final int m3_bottom_nav_item_active_indicator_width = 2131165852;

    /** Package dimen value. */
    public static final int m3_bottom_nav_item_padding_bottom = 2131165853;

    /** Package dimen value. */
    public static final int m3_bottom_nav_item_padding_top = 2131165854;

    /** Package dimen value. */
    public static final int m3_bottom_nav_min_height = 2131165855;

    /** Package dimen value. */
    public static final int m3_bottom_sheet_elevation = 2131165856;

    /** Package dimen value. */
    public static final int m3_bottom_sheet_modal_elevation = 2131165857;

    /** Package dimen value. */
    public static final int m3_bottomappbar_fab_cradle_margin = 2131165858;

    /** Package dimen value. */
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165859;

    /** Package dimen value. */
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131165860;

    /** Package dimen value. */
    public static final int m3_btn_dialog_btn_min_width = 2131165861;

    /** Package dimen value. */
    public static final int m3_btn_dialog_btn_spacing = 2131165862;

    /** Package dimen value. */
    public static final int m3_btn_disabled_elevation = 2131165863;

    /** Package dimen value. */
    public static final int m3_btn_disabled_translation_z = 2131165864;

    /** Package dimen value. */
    public static final int m3_btn_elevated_btn_elevation = 2131165865;

    /** Package dimen value. */
    public static final int m3_btn_elevation = 2131165866;

    /** Package dimen value. */
    public static final int m3_btn_icon_btn_padding_left = 2131165867;

    /** Package dimen value. */
    public static final int m3_btn_icon_btn_padding_right = 2131165868;

    /** Package dimen value. */
    public static final int m3_btn_icon_only_default_padding = 2131165869;

    /** Package dimen value. */
    public static final int m3_btn_icon_only_default_size = 2131165870;

    /** Package dimen value. */
    public static final int m3_btn_icon_only_icon_padding = 2131165871;

    /** Package dimen value. */
    public static final int m3_btn_icon_only_min_width = 2131165872;

    /** Package dimen value. */
    public static final int m3_btn_inset = 2131165873;

    /** Package dimen value. */
    public static final int m3_btn_max_width = 2131165874;

    /** Package dimen value. */
    public static final int m3_btn_padding_bottom = 2131165875;

    /** Package dimen value. */
    public static final int m3_btn_padding_left = 2131165876;

    /** Package dimen value. */
    public static final int m3_btn_padding_right = 2131165877;

    /** Package dimen value. */
    public static final int m3_btn_padding_top = 2131165878;

    /** Package dimen value. */
    public static final int m3_btn_stroke_size = 2131165879;

    /** Package dimen value. */
    public static final int m3_btn_text_btn_icon_padding_left = 2131165880;

    /** Package dimen value. */
    public static final int m3_btn_text_btn_icon_padding_right = 2131165881;

    /** Package dimen value. */
    public static final int m3_btn_text_btn_padding_left = 2131165882;

    /** Package dimen value. */
    public static final int m3_btn_text_btn_padding_right = 2131165883;

    /** Package dimen value. */
    public static final int m3_btn_translation_z_base = 2131165884;

    /** Package dimen value. */
    public static final int m3_btn_translation_z_hovered = 2131165885;

    /** Package dimen value. */
    public static final int m3_card_dragged_z = 2131165886;

    /** Package dimen value. */
    public static final int m3_card_elevated_dragged_z = 2131165887;

    /** Package dimen value. */
    public static final int m3_card_elevated_elevation = 2131165888;

    /** Package dimen value. */
    public static final int m3_card_elevated_hovered_z = 2131165889;

    /** Package dimen value. */
    public static final int m3_card_elevation = 2131165890;

    /** Package dimen value. */
    public static final int m3_card_hovered_z = 2131165891;

    /** Package dimen value. */
    public static final int m3_card_stroke_width = 2131165892;

    /** Package dimen value. */
    public static final int m3_chip_checked_hovered_translation_z = 2131165893;

    /** Package dimen value. */
    public static final int m3_chip_corner_size = 2131165894;

    /** Package dimen value. */
    public static final int m3_chip_disabled_translation_z = 2131165895;

    /** Package dimen value. */
    public static final int m3_chip_dragged_translation_z = 2131165896;

    /** Package dimen value. */
    public static final int m3_chip_elevated_elevation = 2131165897;

    /** Package dimen value. */
    public static final int m3_chip_hovered_translation_z = 2131165898;

    /** Package dimen value. */
    public static final int m3_chip_icon_size = 2131165899;

    /** Package dimen value. */
    public static final int m3_datepicker_elevation = 2131165900;

    /** Package dimen value. */
    public static final int m3_divider_heavy_thickness = 2131165901;

    /** Package dimen value. */
    public static final int m3_extended_fab_bottom_padding = 2131165902;

    /** Package dimen value. */
    public static final int m3_extended_fab_end_padding = 2131165903;

    /** Package dimen value. */
    public static final int m3_extended_fab_icon_padding = 2131165904;

    /** Package dimen value. */
    public static final int m3_extended_fab_min_height = 2131165905;

    /** Package dimen value. */
    public static final int m3_extended_fab_start_padding = 2131165906;

    /** Package dimen value. */
    public static final int m3_extended_fab_top_padding = 2131165907;

    /** Package dimen value. */
    public static final int m3_fab_border_width = 2131165908;

    /** Package dimen value. */
    public static final int m3_fab_corner_size = 2131165909;

    /** Package dimen value. */
    public static final int m3_fab_translation_z_hovered_focused = 2131165910;

    /** Package dimen value. */
    public static final int m3_fab_translation_z_pressed = 2131165911;

    /** Package dimen value. */
    public static final int m3_large_fab_max_image_size = 2131165912;

    /** Package dimen value. */
    public static final int m3_large_fab_size = 2131165913;

    /** Package dimen value. */
    public static final int m3_menu_elevation = 2131165914;

    /** Package dimen value. */
    public static final int m3_navigation_drawer_layout_corner_size = 2131165915;

    /** Package dimen value. */
    public static final int m3_navigation_item_horizontal_padding = 2131165916;

    /** Package dimen value. */
    public static final int m3_navigation_item_icon_padding = 2131165917;

    /** Package dimen value. */
    public static final int m3_navigation_item_shape_inset_bottom = 2131165918;

    /** Package dimen value. */
    public static final int m3_navigation_item_shape_inset_end = 2131165919;

    /** Package dimen value. */
    public static final int m3_navigation_item_shape_inset_start = 2131165920;

    /** Package dimen value. */
    public static final int m3_navigation_item_shape_inset_top = 2131165921;

    /** Package dimen value. */
    public static final int m3_navigation_item_vertical_padding = 2131165922;

    /** Package dimen value. */
    public static final int m3_navigation_menu_divider_horizontal_padding = 2131165923;

    /** Package dimen value. */
    public static final int m3_navigation_menu_headline_horizontal_padding = 2131165924;

    /** Package dimen value. */
    public static final int m3_navigation_rail_default_width = 2131165925;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_active_indicator_height = 2131165926;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131165927;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_active_indicator_width = 2131165928;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_min_height = 2131165929;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_padding_bottom = 2131165930;

    /** Package dimen value. */
    public static final int m3_navigation_rail_item_padding_top = 2131165931;

    /** Package dimen value. */
    public static final int m3_ripple_default_alpha = 2131165932;

    /** Package dimen value. */
    public static final int m3_ripple_focused_alpha = 2131165933;

    /** Package dimen value. */
    public static final int m3_ripple_hovered_alpha = 2131165934;

    /** Package dimen value. */
    public static final int m3_ripple_pressed_alpha = 2131165935;

    /** Package dimen value. */
    public static final int m3_ripple_selectable_pressed_alpha = 2131165936;

    /** Package dimen value. */
    public static final int m3_slider_thumb_elevation = 2131165937;

    /** Package dimen value. */
    public static final int m3_snackbar_action_text_color_alpha = 2131165938;

    /** Package dimen value. */
    public static final int m3_snackbar_margin = 2131165939;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level0 = 2131165940;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level1 = 2131165941;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level2 = 2131165942;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level3 = 2131165943;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level4 = 2131165944;

    /** Package dimen value. */
    public static final int m3_sys_elevation_level5 = 2131165945;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131165946;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131165947;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131165948;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131165949;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131165950;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131165951;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131165952;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131165953;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131165954;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131165955;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131165956;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131165957;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_control_x1 = 2131165958;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_control_x2 = 2131165959;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_control_y1 = 2131165960;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_control_y2 = 2131165961;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131165962;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131165963;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131165964;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131165965;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_linear_control_x1 = 2131165966;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_linear_control_x2 = 2131165967;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_linear_control_y1 = 2131165968;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_linear_control_y2 = 2131165969;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131165970;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131165971;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131165972;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131165973;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_control_x1 = 2131165974;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_control_x2 = 2131165975;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_control_y1 = 2131165976;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_control_y2 = 2131165977;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131165978;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131165979;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131165980;

    /** Package dimen value. */
    public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131165981;

    /** Package dimen value. */
    public static final int m3_sys_state_dragged_state_layer_opacity = 2131165982;

    /** Package dimen value. */
    public static final int m3_sys_state_focus_state_layer_opacity = 2131165983;

    /** Package dimen value. */
    public static final int m3_sys_state_hover_state_layer_opacity = 2131165984;

    /** Package dimen value. */
    public static final int m3_sys_state_pressed_state_layer_opacity = 2131165985;

    /** Package dimen value. */
    public static final int m3_timepicker_display_stroke_width = 2131165986;

    /** Package dimen value. */
    public static final int m3_timepicker_window_elevation = 2131165987;

    /** Package dimen value. */
    public static final int make_up_anim_margin_bottom = 2131165988;

    /** Package dimen value. */
    public static final int make_up_anim_margin_end_expand = 2131165989;

    /** Package dimen value. */
    public static final int make_up_anim_margin_start = 2131165990;

    /** Package dimen value. */
    public static final int make_up_anim_margin_top_expand = 2131165991;

    /** Package dimen value. */
    public static final int margin_l = 2131165992;

    /** Package dimen value. */
    public static final int margin_m = 2131165993;

    /** Package dimen value. */
    public static final int margin_s = 2131165994;

    /** Package dimen value. */
    public static final int margin_xl = 2131165995;

    /** Package dimen value. */
    public static final int margin_xm = 2131165996;

    /** Package dimen value. */
    public static final int margin_xs = 2131165997;

    /** Package dimen value. */
    public static final int master_dimen_16dp = 2131165998;

    /** Package dimen value. */
    public static final int master_dimen_20dp = 2131165999;

    /** Package dimen value. */
    public static final int material_bottom_sheet_max_width = 2131166010;

    /** Package dimen value. */
    public static final int material_clock_display_padding = 2131166011;

    /** Package dimen value. */
    public static final int material_clock_face_margin_top = 2131166012;

    /** Package dimen value. */
    public static final int material_clock_hand_center_dot_radius = 2131166013;

    /** Package dimen value. */
    public static final int material_clock_hand_padding = 2131166014;

    /** Package dimen value. */
    public static final int material_clock_hand_stroke_width = 2131166015;

    /** Package dimen value. */
    public static final int material_clock_number_text_padding = 2131166016;

    /** Package dimen value. */
    public static final int material_clock_number_text_size = 2131166017;

    /** Package dimen value. */
    public static final int material_clock_period_toggle_height = 2131166018;

    /** Package dimen value. */
    public static final int material_clock_period_toggle_margin_left = 2131166019;

    /** Package dimen value. */
    public static final int material_clock_period_toggle_width = 2131166020;

    /** Package dimen value. */
    public static final int material_clock_size = 2131166021;

    /** Package dimen value. */
    public static final int material_cursor_inset_bottom = 2131166022;

    /** Package dimen value. */
    public static final int material_cursor_inset_top = 2131166023;

    /** Package dimen value. */
    public static final int material_cursor_width = 2131166024;

    /** Package dimen value. */
    public static final int material_divider_thickness = 2131166025;

    /** Package dimen value. */
    public static final int material_emphasis_disabled = 2131166026;

    /** Package dimen value. */
    public static final int material_emphasis_disabled_background = 2131166027;

    /** Package dimen value. */
    public static final int material_emphasis_high_type = 2131166028;

    /** Package dimen value. */
    public static final int material_emphasis_medium = 2131166029;

    /** Package dimen value. */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166030;

    /** Package dimen value. */
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166031;

    /** Package dimen value. */
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166032;

    /** Package dimen value. */
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166033;

    /** Package dimen value. */
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166034;

    /** Package dimen value. */
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166035;

    /** Package dimen value. */
    public static final int material_helper_text_default_padding_top = 2131166036;

    /** Package dimen value. */
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166037;

    /** Package dimen value. */
    public static final int material_helper_text_font_1_3_padding_top = 2131166038;

    /** Package dimen value. */
    public static final int material_input_text_to_prefix_suffix_padding = 2131166039;

    /** Package dimen value. */
    public static final int material_text_size_dp = 2131166040;

    /** Package dimen value. */
    public static final int material_text_size_sp = 2131166041;

    /** Package dimen value. */
    public static final int material_text_view_test_line_height = 2131166042;

    /** Package dimen value. */
    public static final int material_text_view_test_line_height_override = 2131166043;

    /** Package dimen value. */
    public static final int material_textinput_default_width = 2131166044;

    /** Package dimen value. */
    public static final int material_textinput_max_width = 2131166045;

    /** Package dimen value. */
    public static final int material_textinput_min_width = 2131166046;

    /** Package dimen value. */
    public static final int material_time_picker_minimum_screen_height = 2131166047;

    /** Package dimen value. */
    public static final int material_time_picker_minimum_screen_width = 2131166048;

    /** Package dimen value. */
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166049;

    /** Package dimen value. */
    public static final int maxPaddingEnd = 2131166050;

    /** Package dimen value. */
    public static final int maxPaddingStart = 2131166051;

    /** Package dimen value. */
    public static final int mirror_camera_expand_margin = 2131166054;

    /** Package dimen value. */
    public static final int mirror_course_height = 2131166055;

    /** Package dimen value. */
    public static final int mirror_course_width = 2131166056;

    /** Package dimen value. */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166057;

    /** Package dimen value. */
    public static final int mtrl_alert_dialog_background_inset_end = 2131166058;

    /** Package dimen value. */
    public static final int mtrl_alert_dialog_background_inset_start = 2131166059;

    /** Package dimen value. */
    public static final int mtrl_alert_dialog_background_inset_top = 2131166060;

    /** Package dimen value. */
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166061;

    /** Package dimen value. */
    public static final int mtrl_badge_horizontal_edge_offset = 2131166062;

    /** Package dimen value. */
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166063;

    /** Package dimen value. */
    public static final int mtrl_badge_radius = 2131166064;

    /** Package dimen value. */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166065;

    /** Package dimen value. */
    public static final int mtrl_badge_text_size = 2131166066;

    /** Package dimen value. */
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166067;

    /** Package dimen value. */
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166068;

    /** Package dimen value. */
    public static final int mtrl_badge_with_text_radius = 2131166069;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166070;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166071;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166072;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166073;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166074;

    /** Package dimen value. */
    public static final int mtrl_bottomappbar_height = 2131166075;

    /** Package dimen value. */
    public static final int mtrl_btn_corner_radius = 2131166076;

    /** Package dimen value. */
    public static final int mtrl_btn_dialog_btn_min_width = 2131166077;

    /** Package dimen value. */
    public static final int mtrl_btn_disabled_elevation = 2131166078;

    /** Package dimen value. */
    public static final int mtrl_btn_disabled_z = 2131166079;

    /** Package dimen value. */
    public static final int mtrl_btn_elevation = 2131166080;

    /** Package dimen value. */
    public static final int mtrl_btn_focused_z = 2131166081;

    /** Package dimen value. */
    public static final int mtrl_btn_hovered_z = 2131166082;

    /** Package dimen value. */
    public static final int mtrl_btn_icon_btn_padding_left = 2131166083;

    /** Package dimen value. */
    public static final int mtrl_btn_icon_padding = 2131166084;

    /** Package dimen value. */
    public static final int mtrl_btn_inset = 2131166085;

    /** Package dimen value. */
    public static final int mtrl_btn_letter_spacing = 2131166086;

    /** Package dimen value. */
    public static final int mtrl_btn_max_width = 2131166087;

    /** Package dimen value. */
    public static final int mtrl_btn_padding_bottom = 2131166088;

    /** Package dimen value. */
    public static final int mtrl_btn_padding_left = 2131166089;

    /** Package dimen value. */
    public static final int mtrl_btn_padding_right = 2131166090;

    /** Package dimen value. */
    public static final int mtrl_btn_padding_top = 2131166091;

    /** Package dimen value. */
    public static final int mtrl_btn_pressed_z = 2131166092;

    /** Package dimen value. */
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166093;

    /** Package dimen value. */
    public static final int mtrl_btn_stroke_size = 2131166094;

    /** Package dimen value. */
    public static final int mtrl_btn_text_btn_icon_padding = 2131166095;

    /** Package dimen value. */
    public static final int mtrl_btn_text_btn_padding_left = 2131166096;

    /** Package dimen value. */
    public static final int mtrl_btn_text_btn_padding_right = 2131166097;

    /** Package dimen value. */
    public static final int mtrl_btn_text_size = 2131166098;

    /** Package dimen value. */
    public static final int mtrl_btn_z = 2131166099;

    /** Package dimen value. */
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166100;

    /** Package dimen value. */
    public static final int mtrl_calendar_action_height = 2131166101;

    /** Package dimen value. */
    public static final int mtrl_calendar_action_padding = 2131166102;

    /** Package dimen value. */
    public static final int mtrl_calendar_bottom_padding = 2131166103;

    /** Package dimen value. */
    public static final int mtrl_calendar_content_padding = 2131166104;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_corner = 2131166105;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_height = 2131166106;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_horizontal_padding = 2131166107;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_today_stroke = 2131166108;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_vertical_padding = 2131166109;

    /** Package dimen value. */
    public static final int mtrl_calendar_day_width = 2131166110;

    /** Package dimen value. */
    public static final int mtrl_calendar_days_of_week_height = 2131166111;

    /** Package dimen value. */
    public static final int mtrl_calendar_dialog_background_inset = 2131166112;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_content_padding = 2131166113;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166114;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_divider_thickness = 2131166115;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_height = 2131166116;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_height_fullscreen = 2131166117;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_selection_line_height = 2131166118;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_text_padding = 2131166119;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166120;

    /** Package dimen value. */
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166121;

    /** Package dimen value. */
    public static final int mtrl_calendar_landscape_header_width = 2131166122;

    /** Package dimen value. */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166123;

    /** Package dimen value. */
    public static final int mtrl_calendar_month_horizontal_padding = 2131166124;

    /** Package dimen value. */
    public static final int mtrl_calendar_month_vertical_padding = 2131166125;

    /** Package dimen value. */
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166126;

    /** Package dimen value. */
    public static final int mtrl_calendar_navigation_height = 2131166127;

    /** Package dimen value. */
    public static final int mtrl_calendar_navigation_top_padding = 2131166128;

    /** Package dimen value. */
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166129;

    /** Package dimen value. */
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166130;

    /** Package dimen value. */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166131;

    /** Package dimen value. */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166132;

    /** Package dimen value. */
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166133;

    /** Package dimen value. */
    public static final int mtrl_calendar_text_input_padding_top = 2131166134;

    /** Package dimen value. */
    public static final int mtrl_calendar_title_baseline_to_top = 2131166135;

    /** Package dimen value. */
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166136;

    /** Package dimen value. */
    public static final int mtrl_calendar_year_corner = 2131166137;

    /** Package dimen value. */
    public static final int mtrl_calendar_year_height = 2131166138;

    /** Package dimen value. */
    public static final int mtrl_calendar_year_horizontal_padding = 2131166139;

    /** Package dimen value. */
    public static final int mtrl_calendar_year_vertical_padding = 2131166140;

    /** Package dimen value. */
    public static final int mtrl_calendar_year_width = 2131166141;

    /** Package dimen value. */
    public static final int mtrl_card_checked_icon_margin = 2131166142;

    /** Package dimen value. */
    public static final int mtrl_card_checked_icon_size = 2131166143;

    /** Package dimen value. */
    public static final int mtrl_card_corner_radius = 2131166144;

    /** Package dimen value. */
    public static final int mtrl_card_dragged_z = 2131166145;

    /** Package dimen value. */
    public static final int mtrl_card_elevation = 2131166146;

    /** Package dimen value. */
    public static final int mtrl_card_spacing = 2131166147;

    /** Package dimen value. */
    public static final int mtrl_chip_pressed_translation_z = 2131166148;

    /** Package dimen value. */
    public static final int mtrl_chip_text_size = 2131166149;

    /** Package dimen value. */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166150;

    /** Package dimen value. */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166151;

    /** Package dimen value. */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166152;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_bottom_padding = 2131166153;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_corner_radius = 2131166154;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_disabled_elevation = 2131166155;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166156;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_elevation = 2131166157;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_end_padding = 2131166158;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_end_padding_icon = 2131166159;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_icon_size = 2131166160;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166161;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_min_height = 2131166162;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_min_width = 2131166163;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_start_padding = 2131166164;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_start_padding_icon = 2131166165;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_top_padding = 2131166166;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_translation_z_base = 2131166167;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166168;

    /** Package dimen value. */
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166169;

    /** Package dimen value. */
    public static final int mtrl_fab_elevation = 2131166170;

    /** Package dimen value. */
    public static final int mtrl_fab_min_touch_target = 2131166171;

    /** Package dimen value. */
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166172;

    /** Package dimen value. */
    public static final int mtrl_fab_translation_z_pressed = 2131166173;

    /** Package dimen value. */
    public static final int mtrl_high_ripple_default_alpha = 2131166174;

    /** Package dimen value. */
    public static final int mtrl_high_ripple_focused_alpha = 2131166175;

    /** Package dimen value. */
    public static final int mtrl_high_ripple_hovered_alpha = 2131166176;

    /** Package dimen value. */
    public static final int mtrl_high_ripple_pressed_alpha = 2131166177;

    /** Package dimen value. */
    public static final int mtrl_large_touch_target = 2131166178;

    /** Package dimen value. */
    public static final int mtrl_low_ripple_default_alpha = 2131166179;

    /** Package dimen value. */
    public static final int mtrl_low_ripple_focused_alpha = 2131166180;

    /** Package dimen value. */
    public static final int mtrl_low_ripple_hovered_alpha = 2131166181;

    /** Package dimen value. */
    public static final int mtrl_low_ripple_pressed_alpha = 2131166182;

    /** Package dimen value. */
    public static final int mtrl_min_touch_target_size = 2131166183;

    /** Package dimen value. */
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166184;

    /** Package dimen value. */
    public static final int mtrl_navigation_bar_item_default_margin = 2131166185;

    /** Package dimen value. */
    public static final int mtrl_navigation_elevation = 2131166186;

    /** Package dimen value. */
    public static final int mtrl_navigation_item_horizontal_padding = 2131166187;

    /** Package dimen value. */
    public static final int mtrl_navigation_item_icon_padding = 2131166188;

    /** Package dimen value. */
    public static final int mtrl_navigation_item_icon_size = 2131166189;

    /** Package dimen value. */
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166190;

    /** Package dimen value. */
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166191;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_active_text_size = 2131166192;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_compact_width = 2131166193;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_default_width = 2131166194;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_elevation = 2131166195;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_icon_margin = 2131166196;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_icon_size = 2131166197;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_margin = 2131166198;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166199;

    /** Package dimen value. */
    public static final int mtrl_navigation_rail_text_size = 2131166200;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_inset = 2131166201;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_inset_extra_small = 2131166202;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_inset_medium = 2131166203;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_inset_small = 2131166204;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_radius = 2131166205;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_size = 2131166206;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_size_extra_small = 2131166207;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_size_medium = 2131166208;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_size_small = 2131166209;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166210;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166211;

    /** Package dimen value. */
    public static final int mtrl_progress_circular_track_thickness_small = 2131166212;

    /** Package dimen value. */
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166213;

    /** Package dimen value. */
    public static final int mtrl_progress_track_thickness = 2131166214;

    /** Package dimen value. */
    public static final int mtrl_shape_corner_size_large_component = 2131166215;

    /** Package dimen value. */
    public static final int mtrl_shape_corner_size_medium_component = 2131166216;

    /** Package dimen value. */
    public static final int mtrl_shape_corner_size_small_component = 2131166217;

    /** Package dimen value. */
    public static final int mtrl_slider_halo_radius = 2131166218;

    /** Package dimen value. */
    public static final int mtrl_slider_label_padding = 2131166219;

    /** Package dimen value. */
    public static final int mtrl_slider_label_radius = 2131166220;

    /** Package dimen value. */
    public static final int mtrl_slider_label_square_side = 2131166221;

    /** Package dimen value. */
    public static final int mtrl_slider_thumb_elevation = 2131166222;

    /** Package dimen value. */
    public static final int mtrl_slider_thumb_radius = 2131166223;

    /** Package dimen value. */
    public static final int mtrl_slider_track_height = 2131166224;

    /** Package dimen value. */
    public static final int mtrl_slider_track_side_padding = 2131166225;

    /** Package dimen value. */
    public static final int mtrl_slider_track_top = 2131166226;

    /** Package dimen value. */
    public static final int mtrl_slider_widget_height = 2131166227;

    /** Package dimen value. */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166228;

    /** Package dimen value. */
    public static final int mtrl_snackbar_background_corner_radius = 2131166229;

    /** Package dimen value. */
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166230;

    /** Package dimen value. */
    public static final int mtrl_snackbar_margin = 2131166231;

    /** Package dimen value. */
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166232;

    /** Package dimen value. */
    public static final int mtrl_snackbar_padding_horizontal = 2131166233;

    /** Package dimen value. */
    public static final int mtrl_switch_thumb_elevation = 2131166234;

    /** Package dimen value. */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166235;

    /** Package dimen value. */
    public static final int mtrl_textinput_box_corner_radius_small = 2131166236;

    /** Package dimen value. */
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166237;

    /** Package dimen value. */
    public static final int mtrl_textinput_box_stroke_width_default = 2131166238;

    /** Package dimen value. */
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166239;

    /** Package dimen value. */
    public static final int mtrl_textinput_counter_margin_start = 2131166240;

    /** Package dimen value. */
    public static final int mtrl_textinput_end_icon_margin_start = 2131166241;

    /** Package dimen value. */
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166242;

    /** Package dimen value. */
    public static final int mtrl_textinput_start_icon_margin_end = 2131166243;

    /** Package dimen value. */
    public static final int mtrl_toolbar_default_height = 2131166244;

    /** Package dimen value. */
    public static final int mtrl_tooltip_arrowSize = 2131166245;

    /** Package dimen value. */
    public static final int mtrl_tooltip_cornerSize = 2131166246;

    /** Package dimen value. */
    public static final int mtrl_tooltip_minHeight = 2131166247;

    /** Package dimen value. */
    public static final int mtrl_tooltip_minWidth = 2131166248;

    /** Package dimen value. */
    public static final int mtrl_tooltip_padding = 2131166249;

    /** Package dimen value. */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166250;

    /** Package dimen value. */
    public static final int notification_action_icon_size = 2131166251;

    /** Package dimen value. */
    public static final int notification_action_text_size = 2131166252;

    /** Package dimen value. */
    public static final int notification_big_circle_margin = 2131166253;

    /** Package dimen value. */
    public static final int notification_content_margin_start = 2131166254;

    /** Package dimen value. */
    public static final int notification_large_icon_height = 2131166255;

    /** Package dimen value. */
    public static final int notification_large_icon_width = 2131166256;

    /** Package dimen value. */
    public static final int notification_main_column_padding_top = 2131166257;

    /** Package dimen value. */
    public static final int notification_media_narrow_margin = 2131166258;

    /** Package dimen value. */
    public static final int notification_right_icon_size = 2131166259;

    /** Package dimen value. */
    public static final int notification_right_side_padding_top = 2131166260;

    /** Package dimen value. */
    public static final int notification_small_icon_background_padding = 2131166261;

    /** Package dimen value. */
    public static final int notification_small_icon_size_as_large = 2131166262;

    /** Package dimen value. */
    public static final int notification_subtext_size = 2131166263;

    /** Package dimen value. */
    public static final int notification_top_pad = 2131166264;

    /** Package dimen value. */
    public static final int notification_top_pad_large_text = 2131166265;

    /** Package dimen value. */
    public static final int oobe_dot_magin_top = 2131166266;

    /** Package dimen value. */
    public static final int oobe_title_magin_top = 2131166267;

    /** Package dimen value. */
    public static final int padding_l = 2131166268;

    /** Package dimen value. */
    public static final int padding_m = 2131166269;

    /** Package dimen value. */
    public static final int padding_s = 2131166270;

    /** Package dimen value. */
    public static final int padding_xl = 2131166271;

    /** Package dimen value. */
    public static final int padding_xs = 2131166272;

    /** Package dimen value. */
    public static final int pre_skin_report_header_height = 2131166276;

    /** Package dimen value. */
    public static final int pre_skin_report_pop_width = 2131166277;

    /** Package dimen value. */
    public static final int radius_l = 2131166279;

    /** Package dimen value. */
    public static final int radius_m = 2131166280;

    /** Package dimen value. */
    public static final int radius_s = 2131166281;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_img_margin_start_end = 2131166282;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_img_margin_top_bottom = 2131166283;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_img_size = 2131166284;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_line_height = 2131166285;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_line_width = 2131166286;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_line_width_pad = 2131166287;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_txt_font_size = 2131166288;

    /** Package dimen value. */
    public static final int recommend_manual_nomoredate_txt_margin_start = 2131166289;

    /** Package dimen value. */
    public static final int recommend_manual_pics_border_radius = 2131166290;

    /** Package dimen value. */
    public static final int recommend_manual_pics_border_width = 2131166291;

    /** Package dimen value. */
    public static final int recyclerview_top_space_expand = 2131166292;

    /** Package dimen value. */
    public static final int refresh_header_region_height = 2131166293;

    /** Package dimen value. */
    public static final int refresh_show_region_height = 2131166294;

    /** Package dimen value. */
    public static final int repairdetail_title_paddingleft = 2131166295;

    /** Package dimen value. */
    public static final int scale_pop_window_image_margin_top = 2131166297;

    /** Package dimen value. */
    public static final int scale_pop_window_image_size = 2131166298;

    /** Package dimen value. */
    public static final int scale_pop_window_max_size = 2131166299;

    /** Package dimen value. */
    public static final int scale_pop_window_size = 2131166300;

    /** Package dimen value. */
    public static final int scale_pop_window_title_margin_bottom = 2131166301;

    /** Package dimen value. */
    public static final int scale_pop_window_title_margin_start = 2131166302;

    /** Package dimen value. */
    public static final int scale_pop_window_title_margin_top = 2131166303;

    /** Package dimen value. */
    public static final int scale_pop_window_title_max_size = 2131166304;

    /** Package dimen value. */
    public static final int scale_pop_window_title_size = 2131166305;

    /** Package dimen value. */
    public static final int send_repair_line_height = 2131166306;

    /** Package dimen value. */
    public static final int share_icon_height = 2131166307;

    /** Package dimen value. */
    public static final int share_icon_padding = 2131166308;

    /** Package dimen value. */
    public static final int share_icon_width = 2131166309;

    /** Package dimen value. */
    public static final int skin_album_bottom_margin = 2131166310;

    /** Package dimen value. */
    public static final int skin_albums_hor_item_decoration = 2131166315;

    /** Package dimen value. */
    public static final int skin_card_summary_height = 2131166316;

    /** Package dimen value. */
    public static final int skin_report_good_recommend = 2131166318;

    /** Package dimen value. */
    public static final int skin_report_radar_chart_height = 2131166319;

    /** Package dimen value. */
    public static final int sunblock_mix_indicator_radius = 2131166329;

    /** Package dimen value. */
    public static final int sunblock_mix_indicator_selected_width = 2131166330;

    /** Package dimen value. */
    public static final int sunblock_mix_indicator_stroke_width = 2131166331;

    /** Package dimen value. */
    public static final int tab_biankuang_margin_end = 2131166332;

    /** Package dimen value. */
    public static final int test_dimen = 2131166333;

    /** Package dimen value. */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166334;

    /** Package dimen value. */
    public static final int test_navigation_bar_active_item_max_width = 2131166335;

    /** Package dimen value. */
    public static final int test_navigation_bar_active_item_min_width = 2131166336;

    /** Package dimen value. */
    public static final int test_navigation_bar_active_text_size = 2131166337;

    /** Package dimen value. */
    public static final int test_navigation_bar_elevation = 2131166338;

    /** Package dimen value. */
    public static final int test_navigation_bar_height = 2131166339;

    /** Package dimen value. */
    public static final int test_navigation_bar_icon_size = 2131166340;

    /** Package dimen value. */
    public static final int test_navigation_bar_item_max_width = 2131166341;

    /** Package dimen value. */
    public static final int test_navigation_bar_item_min_width = 2131166342;

    /** Package dimen value. */
    public static final int test_navigation_bar_label_padding = 2131166343;

    /** Package dimen value. */
    public static final int test_navigation_bar_shadow_height = 2131166344;

    /** Package dimen value. */
    public static final int test_navigation_bar_text_size = 2131166345;

    /** Package dimen value. */
    public static final int textSizeBody1 = 2131166346;

    /** Package dimen value. */
    public static final int textSizeBody2 = 2131166347;

    /** Package dimen value. */
    public static final int textSize_title = 2131166351;

    /** Package dimen value. */
    public static final int tooltip_corner_radius = 2131166352;

    /** Package dimen value. */
    public static final int tooltip_horizontal_padding = 2131166353;

    /** Package dimen value. */
    public static final int tooltip_margin = 2131166354;

    /** Package dimen value. */
    public static final int tooltip_precise_anchor_extra_offset = 2131166355;

    /** Package dimen value. */
    public static final int tooltip_precise_anchor_threshold = 2131166356;

    /** Package dimen value. */
    public static final int tooltip_vertical_padding = 2131166357;

    /** Package dimen value. */
    public static final int tooltip_y_offset_non_touch = 2131166358;

    /** Package dimen value. */
    public static final int tooltip_y_offset_touch = 2131166359;

    /** Package dimen value. */
    public static final int ui_0_25_dp = 2131166360;

    /** Package dimen value. */
    public static final int ui_0_3_dp = 2131166361;

    /** Package dimen value. */
    public static final int ui_0_5_dp = 2131166362;

    /** Package dimen value. */
    public static final int ui_0_dp = 2131166363;

    /** Package dimen value. */
    public static final int ui_100_dp = 2131166365;

    /** Package dimen value. */
    public static final int ui_101_dp = 2131166366;

    /** Package dimen value. */
    public static final int ui_102_dp = 2131166367;

    /** Package dimen value. */
    public static final int ui_104_dp = 2131166368;

    /** Package dimen value. */
    public static final int ui_105_dp = 2131166369;

    /** Package dimen value. */
    public static final int ui_106_dp = 2131166370;

    /** Package dimen value. */
    public static final int ui_107_dp = 2131166371;

    /** Package dimen value. */
    public static final int ui_108_dp = 2131166372;

    /** Package dimen value. */
    public static final int ui_10_dp = 2131166373;

    /** Package dimen value. */
    public static final int ui_110_dp = 2131166374;

    /** Package dimen value. */
    public static final int ui_112_dp = 2131166375;

    /** Package dimen value. */
    public static final int ui_116_dp = 2131166376;

    /** Package dimen value. */
    public static final int ui_118_dp = 2131166377;

    /** Package dimen value. */
    public static final int ui_11_dp = 2131166378;

    /** Package dimen value. */
    public static final int ui_120_dp = 2131166379;

    /** Package dimen value. */
    public static final int ui_121_dp = 2131166380;

    /** Package dimen value. */
    public static final int ui_122_dp = 2131166381;

    /** Package dimen value. */
    public static final int ui_124_dp = 2131166382;

    /** Package dimen value. */
    public static final int ui_126_dp = 2131166383;

    /** Package dimen value. */
    public static final int ui_127_dp = 2131166384;

    /** Package dimen value. */
    public static final int ui_128_dp = 2131166385;

    /** Package dimen value. */
    public static final int ui_12_dp = 2131166386;

    /** Package dimen value. */
    public static final int ui_130_dp = 2131166387;

    /** Package dimen value. */
    public static final int ui_131_dp = 2131166388;

    /** Package dimen value. */
    public static final int ui_134_dp = 2131166389;

    /** Package dimen value. */
    public static final int ui_136_dp = 2131166390;

    /** Package dimen value. */
    public static final int ui_13_dp = 2131166391;

    /** Package dimen value. */
    public static final int ui_140_dp = 2131166392;

    /** Package dimen value. */
    public static final int ui_142_dp = 2131166393;

    /** Package dimen value. */
    public static final int ui_144_dp = 2131166394;

    /** Package dimen value. */
    public static final int ui_146_dp = 2131166395;

    /** Package dimen value. */
    public static final int ui_14_dp = 2131166396;

    /** Package dimen value. */
    public static final int ui_150_dp = 2131166397;

    /** Package dimen value. */
    public static final int ui_152_dp = 2131166398;

    /** Package dimen value. */
    public static final int ui_155_dp = 2131166399;

    /** Package dimen value. */
    public static final int ui_15_dp = 2131166400;

    /** Package dimen value. */
    public static final int ui_160_dp = 2131166401;

    /** Package dimen value. */
    public static final int ui_164_dp = 2131166402;

    /** Package dimen value. */
    public static final int ui_168_dp = 2131166403;

    /** Package dimen value. */
    public static final int ui_16_dp = 2131166404;

    /** Package dimen value. */
    public static final int ui_170_dp = 2131166405;

    /** Package dimen value. */
    public static final int ui_172_dp = 2131166406;

    /** Package dimen value. */
    public static final int ui_176_dp = 2131166407;

    /** Package dimen value. */
    public static final int ui_17_dp = 2131166408;

    /** Package dimen value. */
    public static final int ui_180_dp = 2131166409;

    /** Package dimen value. */
    public static final int ui_183_dp = 2131166410;

    /** Package dimen value. */
    public static final int ui_184_dp = 2131166411;

    /** Package dimen value. */
    public static final int ui_18_dp = 2131166412;

    /** Package dimen value. */
    public static final int ui_192_dp = 2131166413;

    /** Package dimen value. */
    public static final int ui_194_dp = 2131166414;

    /** Package dimen value. */
    public static final int ui_195_dp = 2131166415;

    /** Package dimen value. */
    public static final int ui_19_dp = 2131166416;

    /** Package dimen value. */
    public static final int ui_1_5_dp = 2131166364;

    /** Package dimen value. */
    public static final int ui_1_dp = 2131166417;

    /** Package dimen value. */
    public static final int ui_200_dp = 2131166418;

    /** Package dimen value. */
    public static final int ui_204_dp = 2131166419;

    /** Package dimen value. */
    public static final int ui_205_dp = 2131166420;

    /** Package dimen value. */
    public static final int ui_209_dp = 2131166421;

    /** Package dimen value. */
    public static final int ui_20_dp = 2131166422;

    /** Package dimen value. */
    public static final int ui_210_dp = 2131166423;

    /** Package dimen value. */
    public static final int ui_211_dp = 2131166424;

    /** Package dimen value. */
    public static final int ui_219_dp = 2131166425;

    /** Package dimen value. */
    public static final int ui_21_dp = 2131166426;

    /** Package dimen value. */
    public static final int ui_220_dp = 2131166427;

    /** Package dimen value. */
    public static final int ui_224_dp = 2131166428;

    /** Package dimen value. */
    public static final int ui_22_dp = 2131166429;

    /** Package dimen value. */
    public static final int ui_231_dp = 2131166430;

    /** Package dimen value. */
    public static final int ui_237_dp = 2131166431;

    /** Package dimen value. */
    public static final int ui_23_dp = 2131166432;

    /** Package dimen value. */
    public static final int ui_244_dp = 2131166433;

    /** Package dimen value. */
    public static final int ui_246_dp = 2131166434;

    /** Package dimen value. */
    public static final int ui_24_dp = 2131166435;

    /** Package dimen value. */
    public static final int ui_250_dp = 2131166436;

    /** Package dimen value. */
    public static final int ui_258_dp = 2131166437;

    /** Package dimen value. */
    public static final int ui_25_dp = 2131166438;

    /** Package dimen value. */
    public static final int ui_260_dp = 2131166439;

    /** Package dimen value. */
    public static final int ui_264_dp = 2131166440;

    /** Package dimen value. */
    public static final int ui_266_dp = 2131166441;

    /** Package dimen value. */
    public static final int ui_26_dp = 2131166442;

    /** Package dimen value. */
    public static final int ui_27_dp = 2131166443;

    /** Package dimen value. */
    public static final int ui_280_dp = 2131166444;

    /** Package dimen value. */
    public static final int ui_288_dp = 2131166445;

    /** Package dimen value. */
    public static final int ui_28_dp = 2131166446;

    /** Package dimen value. */
    public static final int ui_294_dp = 2131166447;

    /** Package dimen value. */
    public static final int ui_29_dp = 2131166448;

    /** Package dimen value. */
    public static final int ui_2_dp = 2131166449;

    /** Package dimen value. */
    public static final int ui_301_dp = 2131166450;

    /** Package dimen value. */
    public static final int ui_307_dp = 2131166451;

    /** Package dimen value. */
    public static final int ui_30_dp = 2131166452;

    /** Package dimen value. */
    public static final int ui_313_dp = 2131166453;

    /** Package dimen value. */
    public static final int ui_31_dp = 2131166454;

    /** Package dimen value. */
    public static final int ui_32_dp = 2131166455;

    /** Package dimen value. */
    public static final int ui_337_dp = 2131166456;

    /** Package dimen value. */
    public static final int ui_33_dp = 2131166457;

    /** Package dimen value. */
    public static final int ui_34_dp = 2131166458;

    /** Package dimen value. */
    public static final int ui_35_dp = 2131166459;

    /** Package dimen value. */
    public static final int ui_360_dp = 2131166460;

    /** Package dimen value. */
    public static final int ui_36_dp = 2131166461;

    /** Package dimen value. */
    public static final int ui_388_dp = 2131166462;

    /** Package dimen value. */
    public static final int ui_38_dp = 2131166463;

    /** Package dimen value. */
    public static final int ui_39_dp = 2131166464;

    /** Package dimen value. */
    public static final int ui_3_dp = 2131166465;

    /** Package dimen value. */
    public static final int ui_40_dp = 2131166466;

    /** Package dimen value. */
    public static final int ui_42_dp = 2131166467;

    /** Package dimen value. */
    public static final int ui_43_dp = 2131166468;

    /** Package dimen value. */
    public static final int ui_440_dp = 2131166469;

    /** Package dimen value. */
    public static final int ui_45_dp = 2131166470;

    /** Package dimen value. */
    public static final int ui_46_dp = 2131166471;

    /** Package dimen value. */
    public static final int ui_47_dp = 2131166472;

    /** Package dimen value. */
    public static final int ui_48_dp = 2131166473;

    /** Package dimen value. */
    public static final int ui_49_dp = 2131166474;

    /** Package dimen value. */
    public static final int ui_4_dp = 2131166475;

    /** Package dimen value. */
    public static final int ui_50_dp = 2131166476;

    /** Package dimen value. */
    public static final int ui_52_dp = 2131166477;

    /** Package dimen value. */
    public static final int ui_53_dp = 2131166478;

    /** Package dimen value. */
    public static final int ui_54_dp = 2131166479;

    /** Package dimen value. */
    public static final int ui_55_dp = 2131166480;

    /** Package dimen value. */
    public static final int ui_56_dp = 2131166481;

    /** Package dimen value. */
    public static final int ui_58_dp = 2131166482;

    /** Package dimen value. */
    public static final int ui_5_dp = 2131166483;

    /** Package dimen value. */
    public static final int ui_60_dp = 2131166484;

    /** Package dimen value. */
    public static final int ui_61_dp = 2131166485;

    /** Package dimen value. */
    public static final int ui_62_dp = 2131166486;

    /** Package dimen value. */
    public static final int ui_63_dp = 2131166487;

    /** Package dimen value. */
    public static final int ui_64_dp = 2131166488;

    /** Package dimen value. */
    public static final int ui_65_dp = 2131166489;

    /** Package dimen value. */
    public static final int ui_66_dp = 2131166490;

    /** Package dimen value. */
    public static final int ui_68_dp = 2131166491;

    /** Package dimen value. */
    public static final int ui_69_dp = 2131166492;

    /** Package dimen value. */
    public static final int ui_6_dp = 2131166493;

    /** Package dimen value. */
    public static final int ui_70_dp = 2131166494;

    /** Package dimen value. */
    public static final int ui_71_dp = 2131166495;

    /** Package dimen value. */
    public static final int ui_72_dp = 2131166496;

    /** Package dimen value. */
    public static final int ui_73_dp = 2131166497;

    /** Package dimen value. */
    public static final int ui_74_dp = 2131166498;

    /** Package dimen value. */
    public static final int ui_75_dp = 2131166499;

    /** Package dimen value. */
    public static final int ui_76_dp = 2131166500;

    /** Package dimen value. */
    public static final int ui_78_dp = 2131166501;

    /** Package dimen value. */
    public static final int ui_7_dp = 2131166502;

    /** Package dimen value. */
    public static final int ui_80_dp = 2131166503;

    /** Package dimen value. */
    public static final int ui_81_dp = 2131166504;

    /** Package dimen value. */
    public static final int ui_82_dp = 2131166505;

    /** Package dimen value. */
    public static final int ui_87_dp = 2131166506;

    /** Package dimen value. */
    public static final int ui_88_dp = 2131166507;

    /** Package dimen value. */
    public static final int ui_8_dp = 2131166508;

    /** Package dimen value. */
    public static final int ui_90_dp = 2131166510;

    /** Package dimen value. */
    public static final int ui_92_dp = 2131166511;

    /** Package dimen value. */
    public static final int ui_93_dp = 2131166512;

    /** Package dimen value. */
    public static final int ui_96_dp = 2131166513;

    /** Package dimen value. */
    public static final int ui_97_dp = 2131166514;

    /** Package dimen value. */
    public static final int ui_98_dp = 2131166515;

    /** Package dimen value. */
    public static final int ui_9_5_dp = 2131166509;

    /** Package dimen value. */
    public static final int ui_9_dp = 2131166516;

    /** Package dimen value. */
    public static final int ui_guide_height = 2131166517;

    /** Package dimen value. */
    public static final int ui_guide_layout_width = 2131166518;

    /** Package dimen value. */
    public static final int ui_guide_width = 2131166519;

    /** Package dimen value. */
    public static final int ui_m_10_dp = 2131166520;

    /** Package dimen value. */
    public static final int ui_negative_104_dp = 2131166521;

    /** Package dimen value. */
    public static final int ui_sp_1 = 2131166522;

    /** Package dimen value. */
    public static final int ui_sp_10 = 2131166523;

    /** Package dimen value. */
    public static final int ui_sp_11 = 2131166524;

    /** Package dimen value. */
    public static final int ui_sp_12 = 2131166525;

    /** Package dimen value. */
    public static final int ui_sp_13 = 2131166526;

    /** Package dimen value. */
    public static final int ui_sp_14 = 2131166527;

    /** Package dimen value. */
    public static final int ui_sp_15 = 2131166528;

    /** Package dimen value. */
    public static final int ui_sp_16 = 2131166529;

    /** Package dimen value. */
    public static final int ui_sp_17 = 2131166530;

    /** Package dimen value. */
    public static final int ui_sp_18 = 2131166531;

    /** Package dimen value. */
    public static final int ui_sp_2 = 2131166532;

    /** Package dimen value. */
    public static final int ui_sp_20 = 2131166533;

    /** Package dimen value. */
    public static final int ui_sp_24 = 2131166534;

    /** Package dimen value. */
    public static final int ui_sp_30 = 2131166535;

    /** Package dimen value. */
    public static final int ui_sp_32 = 2131166536;

    /** Package dimen value. */
    public static final int ui_sp_36 = 2131166537;

    /** Package dimen value. */
    public static final int ui_sp_60 = 2131166538;

    /** Package dimen value. */
    public static final int ui_sp_9 = 2131166539;

    /** Package dimen value. */
    public static final int upsdk_margin_l = 2131166540;

    /** Package dimen value. */
    public static final int upsdk_margin_m = 2131166541;

    /** Package dimen value. */
    public static final int upsdk_margin_xs = 2131166542;

    /** Package dimen value. */
    public static final int upsdk_master_body_2 = 2131166543;

    /** Package dimen value. */
    public static final int upsdk_master_subtitle = 2131166545;

    /** Package dimen value. */
    public static final int vp_biankuang_margin_bottom = 2131166547;

    /** Package dimen value. */
    public static final int vp_biankuang_margin_end_expand = 2131166548;

    /** Package dimen value. */
    public static final int vp_sku_margin_bottom = 2131166549;

    /** Package dimen value. */
    public static final int vp_sku_margin_end_expand = 2131166550;
}
