/*
 * Holds a fixed table of named int identifiers that other code reads through static fields, with
 * no methods and no state that changes after the class is set up. Most identifiers are declared
 * with their value on the same line, so each is a compile-time constant whose number is copied
 * into the code that reads it. Eight identifiers are declared without a value and get one in the
 * static initializer at the end. Code that reads one of those eight fields looks the value up in
 * this class at run time, and that read triggers this class's initialization first. The private
 * constructor at the end stops the class from being instantiated, so every use goes through the
 * class name.
 */
package com.huawei.fairyapi;

/**
 * R.id
 */
public final class R$id {
    /**
     * dialog_confirm
     */
    public static final int dialog_confirm;
    /**
     * dialog_cancel
     */
    public static final int dialog_cancel;
    /**
     * dialog_title
     */
    public static final int dialog_title;
    /**
     * dialog_split
     */
    public static final int dialog_split;
    /**
     * dialog_detail_01
     */
    public static final int dialog_detail_01;
    /**
     * dialog_detail_02
     */
    public static final int dialog_detail_02;
    /**
     * tv_net_retry
     */
    public static final int tv_net_retry;
    /**
     * tv_net_setting
     */
    public static final int tv_net_setting;
    /**
     * BOTTOM_END
     */
    public static final int BOTTOM_END = 2131427329;
    /**
     * BOTTOM_START
     */
    public static final int BOTTOM_START = 2131427330;
    /**
     * NO_DEBUG
     */
    public static final int NO_DEBUG = 2131427334;
    /**
     * SHOW_ALL
     */
    public static final int SHOW_ALL = 2131427336;
    /**
     * SHOW_PATH
     */
    public static final int SHOW_PATH = 2131427337;
    /**
     * SHOW_PROGRESS
     */
    public static final int SHOW_PROGRESS = 2131427338;
    /**
     * TOP_END
     */
    public static final int TOP_END = 2131427340;
    /**
     * TOP_START
     */
    public static final int TOP_START = 2131427341;
    /**
     * about_back
     */
    public static final int about_back = 2131427343;
    /**
     * above
     */
    public static final int above = 2131427346;
    /**
     * accelerate
     */
    public static final int accelerate = 2131427347;
    /**
     * accessibility_action_clickable_span
     */
    public static final int accessibility_action_clickable_span = 2131427348;
    /**
     * accessibility_custom_action_0
     */
    public static final int accessibility_custom_action_0 = 2131427349;
    /**
     * accessibility_custom_action_1
     */
    public static final int accessibility_custom_action_1 = 2131427350;
    /**
     * accessibility_custom_action_10
     */
    public static final int accessibility_custom_action_10 = 2131427351;
    /**
     * accessibility_custom_action_11
     */
    public static final int accessibility_custom_action_11 = 2131427352;
    /**
     * accessibility_custom_action_12
     */
    public static final int accessibility_custom_action_12 = 2131427353;
    /**
     * accessibility_custom_action_13
     */
    public static final int accessibility_custom_action_13 = 2131427354;
    /**
     * accessibility_custom_action_14
     */
    public static final int accessibility_custom_action_14 = 2131427355;
    /**
     * accessibility_custom_action_15
     */
    public static final int accessibility_custom_action_15 = 2131427356;
    /**
     * accessibility_custom_action_16
     */
    public static final int accessibility_custom_action_16 = 2131427357;
    /**
     * accessibility_custom_action_17
     */
    public static final int accessibility_custom_action_17 = 2131427358;
    /**
     * accessibility_custom_action_18
     */
    public static final int accessibility_custom_action_18 = 2131427359;
    /**
     * accessibility_custom_action_19
     */
    public static final int accessibility_custom_action_19 = 2131427360;
    /**
     * accessibility_custom_action_2
     */
    public static final int accessibility_custom_action_2 = 2131427361;
    /**
     * accessibility_custom_action_20
     */
    public static final int accessibility_custom_action_20 = 2131427362;
    /**
     * accessibility_custom_action_21
     */
    public static final int accessibility_custom_action_21 = 2131427363;
    /**
     * accessibility_custom_action_22
     */
    public static final int accessibility_custom_action_22 = 2131427364;
    /**
     * accessibility_custom_action_23
     */
    public static final int accessibility_custom_action_23 = 2131427365;
    /**
     * accessibility_custom_action_24
     */
    public static final int accessibility_custom_action_24 = 2131427366;
    /**
     * accessibility_custom_action_25
     */
    public static final int accessibility_custom_action_25 = 2131427367;
    /**
     * accessibility_custom_action_26
     */
    public static final int accessibility_custom_action_26 = 2131427368;
    /**
     * accessibility_custom_action_27
     */
    public static final int accessibility_custom_action_27 = 2131427369;
    /**
     * accessibility_custom_action_28
     */
    public static final int accessibility_custom_action_28 = 2131427370;
    /**
     * accessibility_custom_action_29
     */
    public static final int accessibility_custom_action_29 = 2131427371;
    /**
     * accessibility_custom_action_3
     */
    public static final int accessibility_custom_action_3 = 2131427372;
    /**
     * accessibility_custom_action_30
     */
    public static final int accessibility_custom_action_30 = 2131427373;
    /**
     * accessibility_custom_action_31
     */
    public static final int accessibility_custom_action_31 = 2131427374;
    /**
     * accessibility_custom_action_4
     */
    public static final int accessibility_custom_action_4 = 2131427375;
    /**
     * accessibility_custom_action_5
     */
    public static final int accessibility_custom_action_5 = 2131427376;
    /**
     * accessibility_custom_action_6
     */
    public static final int accessibility_custom_action_6 = 2131427377;
    /**
     * accessibility_custom_action_7
     */
    public static final int accessibility_custom_action_7 = 2131427378;
    /**
     * accessibility_custom_action_8
     */
    public static final int accessibility_custom_action_8 = 2131427379;
    /**
     * accessibility_custom_action_9
     */
    public static final int accessibility_custom_action_9 = 2131427380;
    /**
     * action
     */
    public static final int action = 2131427387;
    /**
     * actionDown
     */
    public static final int actionDown = 2131427388;
    /**
     * actionDownUp
     */
    public static final int actionDownUp = 2131427389;
    /**
     * actionUp
     */
    public static final int actionUp = 2131427390;
    /**
     * action_bar
     */
    public static final int action_bar = 2131427391;
    /**
     * action_bar_activity_content
     */
    public static final int action_bar_activity_content = 2131427392;
    /**
     * action_bar_container
     */
    public static final int action_bar_container = 2131427393;
    /**
     * action_bar_root
     */
    public static final int action_bar_root = 2131427394;
    /**
     * action_bar_spinner
     */
    public static final int action_bar_spinner = 2131427395;
    /**
     * action_bar_subtitle
     */
    public static final int action_bar_subtitle = 2131427396;
    /**
     * action_bar_title
     */
    public static final int action_bar_title = 2131427397;
    /**
     * action_container
     */
    public static final int action_container = 2131427398;
    /**
     * action_context_bar
     */
    public static final int action_context_bar = 2131427399;
    /**
     * action_divider
     */
    public static final int action_divider = 2131427400;
    /**
     * action_image
     */
    public static final int action_image = 2131427401;
    /**
     * action_menu_divider
     */
    public static final int action_menu_divider = 2131427402;
    /**
     * action_menu_presenter
     */
    public static final int action_menu_presenter = 2131427403;
    /**
     * action_mode_bar
     */
    public static final int action_mode_bar = 2131427404;
    /**
     * action_mode_bar_stub
     */
    public static final int action_mode_bar_stub = 2131427405;
    /**
     * action_mode_close_button
     */
    public static final int action_mode_close_button = 2131427406;
    /**
     * action_text
     */
    public static final int action_text = 2131427407;
    /**
     * actions
     */
    public static final int actions = 2131427408;
    /**
     * activity_chooser_view_content
     */
    public static final int activity_chooser_view_content = 2131427409;
    /**
     * activity_webView
     */
    public static final int activity_webView = 2131427410;
    /**
     * add
     */
    public static final int add = 2131427411;
    /**
     * alertTitle
     */
    public static final int alertTitle = 2131427430;
    /**
     * aligned
     */
    public static final int aligned = 2131427431;
    /**
     * allStates
     */
    public static final int allStates = 2131427433;
    /**
     * allsize_textview
     */
    public static final int allsize_textview = 2131427434;
    /**
     * always
     */
    public static final int always = 2131427436;
    /**
     * animateToEnd
     */
    public static final int animateToEnd = 2131427440;
    /**
     * animateToStart
     */
    public static final int animateToStart = 2131427441;
    /**
     * antiClockwise
     */
    public static final int antiClockwise = 2131427443;
    /**
     * anticipate
     */
    public static final int anticipate = 2131427444;
    /**
     * appsize_textview
     */
    public static final int appsize_textview = 2131427447;
    /**
     * arc
     */
    public static final int arc = 2131427448;
    /**
     * article_exit
     */
    public static final int article_exit = 2131427449;
    /**
     * asConfigured
     */
    public static final int asConfigured = 2131427450;
    /**
     * associative_search_content
     */
    public static final int associative_search_content = 2131427451;
    /**
     * associative_search_txt
     */
    public static final int associative_search_txt = 2131427452;
    /**
     * async
     */
    public static final int async = 2131427453;
    /**
     * auto
     */
    public static final int auto = 2131427454;
    /**
     * autoComplete
     */
    public static final int autoComplete = 2131427455;
    /**
     * autoCompleteToEnd
     */
    public static final int autoCompleteToEnd = 2131427456;
    /**
     * autoCompleteToStart
     */
    public static final int autoCompleteToStart = 2131427457;
    /**
     * automatic
     */
    public static final int automatic = 2131427458;
    /**
     * axisRelative
     */
    public static final int axisRelative = 2131427459;
    /**
     * barrier
     */
    public static final int barrier = 2131427465;
    /**
     * baseline
     */
    public static final int baseline = 2131427466;
    /**
     * below
     */
    public static final int below = 2131427469;
    /**
     * bestChoice
     */
    public static final int bestChoice = 2131427470;
    /**
     * bg_dismiss
     */
    public static final int bg_dismiss = 2131427471;
    /**
     * blocking
     */
    public static final int blocking = 2131427478;
    /**
     * bottom
     */
    public static final int bottom = 2131427481;
    /**
     * bottom_btn_layout
     */
    public static final int bottom_btn_layout = 2131427482;
    /**
     * bounce
     */
    public static final int bounce = 2131427486;
    /**
     * btnClose
     */
    public static final int btnClose = 2131427497;
    /**
     * btnNo
     */
    public static final int btnNo = 2131427498;
    /**
     * btnYes
     */
    public static final int btnYes = 2131427499;
    /**
     * btn_cancel
     */
    public static final int btn_cancel = 2131427501;
    /**
     * btn_confirm
     */
    public static final int btn_confirm = 2131427502;
    /**
     * btn_confirmed
     */
    public static final int btn_confirmed = 2131427503;
    /**
     * btn_end
     */
    public static final int btn_end = 2131427506;
    /**
     * btn_face_collect_start
     */
    public static final int btn_face_collect_start = 2131427507;
    /**
     * btn_set_network
     */
    public static final int btn_set_network = 2131427509;
    /**
     * btn_start
     */
    public static final int btn_start = 2131427510;
    /**
     * btn_submit
     */
    public static final int btn_submit = 2131427511;
    /**
     * btn_submit_host
     */
    public static final int btn_submit_host = 2131427512;
    /**
     * bubble_type
     */
    public static final int bubble_type = 2131427513;
    /**
     * buttonPanel
     */
    public static final int buttonPanel = 2131427514;
    /**
     * button_container
     */
    public static final int button_container = 2131427515;
    /**
     * button_type
     */
    public static final int button_type = 2131427516;
    /**
     * c_complain_tv
     */
    public static final int c_complain_tv = 2131427517;
    /**
     * c_nointerest_tv
     */
    public static final int c_nointerest_tv = 2131427518;
    /**
     * callMeasure
     */
    public static final int callMeasure = 2131427520;
    /**
     * cancel
     */
    public static final int cancel = 2131427529;
    /**
     * cancel_bg
     */
    public static final int cancel_bg = 2131427531;
    /**
     * cancel_button
     */
    public static final int cancel_button = 2131427533;
    /**
     * cancel_imageview
     */
    public static final int cancel_imageview = 2131427534;
    /**
     * card_button_type
     */
    public static final int card_button_type = 2131427536;
    /**
     * card_type
     */
    public static final int card_type = 2131427537;
    /**
     * carryVelocity
     */
    public static final int carryVelocity = 2131427538;
    /**
     * cbx_host
     */
    public static final int cbx_host = 2131427539;
    /**
     * cbx_log
     */
    public static final int cbx_log = 2131427540;
    /**
     * cbx_text
     */
    public static final int cbx_text = 2131427541;
    /**
     * center
     */
    public static final int center = 2131427542;
    /**
     * centerCrop
     */
    public static final int centerCrop = 2131427543;
    /**
     * centerInside
     */
    public static final int centerInside = 2131427544;
    /**
     * centerview
     */
    public static final int centerview = 2131427547;
    /**
     * chain
     */
    public static final int chain = 2131427549;
    /**
     * chain2
     */
    public static final int chain2 = 2131427550;
    /**
     * changeSizeFirst
     */
    public static final int changeSizeFirst = 2131427552;
    /**
     * checkbox
     */
    public static final int checkbox = 2131427558;
    /**
     * checkbox_area
     */
    public static final int checkbox_area = 2131427559;
    /**
     * checked
     */
    public static final int checked = 2131427560;
    /**
     * chip
     */
    public static final int chip = 2131427561;
    /**
     * chip1
     */
    public static final int chip1 = 2131427562;
    /**
     * chip2
     */
    public static final int chip2 = 2131427563;
    /**
     * chip3
     */
    public static final int chip3 = 2131427564;
    /**
     * chip_group
     */
    public static final int chip_group = 2131427565;
    /**
     * chronometer
     */
    public static final int chronometer = 2131427568;
    /**
     * circle_center
     */
    public static final int circle_center = 2131427569;
    /**
     * classic
     */
    public static final int classic = 2131427577;
    /**
     * clear_text
     */
    public static final int clear_text = 2131427578;
    /**
     * clockwise
     */
    public static final int clockwise = 2131427581;
    /**
     * close
     */
    public static final int close = 2131427582;
    /**
     * closest
     */
    public static final int closest = 2131427584;
    /**
     * common_loading
     */
    public static final int common_loading = 2131427596;
    /**
     * common_web_view
     */
    public static final int common_web_view = 2131427597;
    /**
     * complain_ll
     */
    public static final int complain_ll = 2131427600;
    /**
     * complain_not_interest_ll
     */
    public static final int complain_not_interest_ll = 2131427601;
    /**
     * complain_xiala
     */
    public static final int complain_xiala = 2131427602;
    /**
     * complaint_content_ll
     */
    public static final int complaint_content_ll = 2131427603;
    /**
     * complaint_line
     */
    public static final int complaint_line = 2131427604;
    /**
     * complaint_root
     */
    public static final int complaint_root = 2131427605;
    /**
     * complaint_scrollview
     */
    public static final int complaint_scrollview = 2131427606;
    /**
     * compress
     */
    public static final int compress = 2131427608;
    /**
     * confirm_button
     */
    public static final int confirm_button = 2131427611;
    /**
     * constraint
     */
    public static final int constraint = 2131427612;
    /**
     * container
     */
    public static final int container = 2131427613;
    /**
     * content
     */
    public static final int content = 2131427615;
    /**
     * contentPanel
     */
    public static final int contentPanel = 2131427616;
    /**
     * content_layout
     */
    public static final int content_layout = 2131427618;
    /**
     * content_textview
     */
    public static final int content_textview = 2131427619;
    /**
     * content_type
     */
    public static final int content_type = 2131427620;
    /**
     * contiguous
     */
    public static final int contiguous = 2131427621;
    /**
     * continuefeed_btn
     */
    public static final int continuefeed_btn = 2131427622;
    /**
     * continuousVelocity
     */
    public static final int continuousVelocity = 2131427623;
    /**
     * coordinator
     */
    public static final int coordinator = 2131427624;
    /**
     * cos
     */
    public static final int cos = 2131427626;
    /**
     * counterclockwise
     */
    public static final int counterclockwise = 2131427627;
    /**
     * currentState
     */
    public static final int currentState = 2131427631;
    /**
     * custom
     */
    public static final int custom = 2131427633;
    /**
     * customPanel
     */
    public static final int customPanel = 2131427634;
    /**
     * custom_container
     */
    public static final int custom_container = 2131427635;
    /**
     * custom_dialog_split
     */
    public static final int custom_dialog_split = 2131427636;
    /**
     * cut
     */
    public static final int cut = 2131427637;
    /**
     * dark
     */
    public static final int dark = 2131427638;
    /**
     * date_picker_actions
     */
    public static final int date_picker_actions = 2131427639;
    /**
     * decelerate
     */
    public static final int decelerate = 2131427641;
    /**
     * decelerateAndComplete
     */
    public static final int decelerateAndComplete = 2131427642;
    /**
     * decor_content_parent
     */
    public static final int decor_content_parent = 2131427643;
    /**
     * default_activity_button
     */
    public static final int default_activity_button = 2131427644;
    /**
     * delete_history_dialog_cancel
     */
    public static final int delete_history_dialog_cancel = 2131427645;
    /**
     * delete_history_dialog_delete
     */
    public static final int delete_history_dialog_delete = 2131427646;
    /**
     * deltaRelative
     */
    public static final int deltaRelative = 2131427647;
    /**
     * description
     */
    public static final int description = 2131427649;
    /**
     * design_bottom_sheet
     */
    public static final int design_bottom_sheet = 2131427650;
    /**
     * design_menu_item_action_area
     */
    public static final int design_menu_item_action_area = 2131427651;
    /**
     * design_menu_item_action_area_stub
     */
    public static final int design_menu_item_action_area_stub = 2131427652;
    /**
     * design_menu_item_text
     */
    public static final int design_menu_item_text = 2131427653;
    /**
     * design_navigation_view
     */
    public static final int design_navigation_view = 2131427654;
    /**
     * dialog_button
     */
    public static final int dialog_button = 2131427665;
    /**
     * dialog_common_msg_txt
     */
    public static final int dialog_common_msg_txt = 2131427667;
    /**
     * dialog_fullService_close
     */
    public static final int dialog_fullService_close = 2131427672;
    /**
     * dialog_fullService_open
     */
    public static final int dialog_fullService_open = 2131427673;
    /**
     * dialog_fullService_text
     */
    public static final int dialog_fullService_text = 2131427674;
    /**
     * dialog_full_service_title
     */
    public static final int dialog_full_service_title = 2131427675;
    /**
     * dialog_image_close
     */
    public static final int dialog_image_close = 2131427677;
    /**
     * dialog_image_tag
     */
    public static final int dialog_image_tag = 2131427678;
    /**
     * dialog_image_viewPager
     */
    public static final int dialog_image_viewPager = 2131427679;
    /**
     * dialog_item_text
     */
    public static final int dialog_item_text = 2131427680;
    /**
     * disable_checked
     */
    public static final int disable_checked = 2131427692;
    /**
     * disable_off
     */
    public static final int disable_off = 2131427693;
    /**
     * disable_on
     */
    public static final int disable_on = 2131427694;
    /**
     * disable_unchecked
     */
    public static final int disable_unchecked = 2131427695;
    /**
     * disabled
     */
    public static final int disabled = 2131427696;
    /**
     * disjoint
     */
    public static final int disjoint = 2131427704;
    /**
     * diver_view
     */
    public static final int diver_view = 2131427705;
    /**
     * divider
     */
    public static final int divider = 2131427706;
    /**
     * divider_view
     */
    public static final int divider_view = 2131427707;
    /**
     * dot
     */
    public static final int dot = 2131427708;
    /**
     * dots_pager_indicator
     */
    public static final int dots_pager_indicator = 2131427709;
    /**
     * dragAnticlockwise
     */
    public static final int dragAnticlockwise = 2131427711;
    /**
     * dragClockwise
     */
    public static final int dragClockwise = 2131427712;
    /**
     * dragDown
     */
    public static final int dragDown = 2131427713;
    /**
     * dragEnd
     */
    public static final int dragEnd = 2131427714;
    /**
     * dragLeft
     */
    public static final int dragLeft = 2131427715;
    /**
     * dragRight
     */
    public static final int dragRight = 2131427716;
    /**
     * dragStart
     */
    public static final int dragStart = 2131427717;
    /**
     * dragUp
     */
    public static final int dragUp = 2131427718;
    /**
     * dropdown_editable
     */
    public static final int dropdown_editable = 2131427720;
    /**
     * dropdown_menu
     */
    public static final int dropdown_menu = 2131427721;
    /**
     * dropdown_noneditable
     */
    public static final int dropdown_noneditable = 2131427722;
    /**
     * easeIn
     */
    public static final int easeIn = 2131427723;
    /**
     * easeInOut
     */
    public static final int easeInOut = 2131427724;
    /**
     * easeOut
     */
    public static final int easeOut = 2131427725;
    /**
     * east
     */
    public static final int east = 2131427726;
    /**
     * edit_contact
     */
    public static final int edit_contact = 2131427727;
    /**
     * edit_desc
     */
    public static final int edit_desc = 2131427728;
    /**
     * edit_query
     */
    public static final int edit_query = 2131427729;
    /**
     * edit_question
     */
    public static final int edit_question = 2131427730;
    /**
     * edit_text_id
     */
    public static final int edit_text_id = 2131427731;
    /**
     * edittext_dropdown_editable
     */
    public static final int edittext_dropdown_editable = 2131427732;
    /**
     * edittext_dropdown_noneditable
     */
    public static final int edittext_dropdown_noneditable = 2131427733;
    /**
     * elastic
     */
    public static final int elastic = 2131427734;
    /**
     * enable_service_text
     */
    public static final int enable_service_text = 2131427736;
    /**
     * enabled
     */
    public static final int enabled = 2131427737;
    /**
     * end
     */
    public static final int end = 2131427738;
    /**
     * endToStart
     */
    public static final int endToStart = 2131427739;
    /**
     * error
     */
    public static final int error = 2131427742;
    /**
     * error_button
     */
    public static final int error_button = 2131427743;
    /**
     * evaluate_list_item_content
     */
    public static final int evaluate_list_item_content = 2131427744;
    /**
     * evaluate_list_item_line
     */
    public static final int evaluate_list_item_line = 2131427745;
    /**
     * evaluate_list_item_radio
     */
    public static final int evaluate_list_item_radio = 2131427746;
    /**
     * expand_activities_button
     */
    public static final int expand_activities_button = 2131427748;
    /**
     * expanded_menu
     */
    public static final int expanded_menu = 2131427749;
    /**
     * fade
     */
    public static final int fade = 2131427757;
    /**
     * faq_container
     */
    public static final int faq_container = 2131427758;
    /**
     * faq_content_ll
     */
    public static final int faq_content_ll = 2131427759;
    /**
     * faq_disabled_noticeView
     */
    public static final int faq_disabled_noticeView = 2131427760;
    /**
     * faq_error_noticeView
     */
    public static final int faq_error_noticeView = 2131427761;
    /**
     * faq_expand_listview
     */
    public static final int faq_expand_listview = 2131427762;
    /**
     * faq_hot_ll
     */
    public static final int faq_hot_ll = 2131427763;
    /**
     * faq_item_error
     */
    public static final int faq_item_error = 2131427764;
    /**
     * faq_nosub_listview
     */
    public static final int faq_nosub_listview = 2131427765;
    /**
     * faq_other_ll
     */
    public static final int faq_other_ll = 2131427766;
    /**
     * faq_other_tv
     */
    public static final int faq_other_tv = 2131427767;
    /**
     * faq_prombletype_Iv
     */
    public static final int faq_prombletype_Iv = 2131427768;
    /**
     * faq_prombletype_tv
     */
    public static final int faq_prombletype_tv = 2131427769;
    /**
     * faq_question_detail_evaluate_content
     */
    public static final int faq_question_detail_evaluate_content = 2131427770;
    /**
     * faq_question_detail_evaluate_content_count
     */
    public static final int faq_question_detail_evaluate_content_count = 2131427771;
    /**
     * faq_question_detail_evaluate_host
     */
    public static final int faq_question_detail_evaluate_host = 2131427772;
    /**
     * faq_question_detail_evaluate_list
     */
    public static final int faq_question_detail_evaluate_list = 2131427773;
    /**
     * faq_question_detail_evaluate_list_host
     */
    public static final int faq_question_detail_evaluate_list_host = 2131427774;
    /**
     * faq_question_detail_evaluate_list_title
     */
    public static final int faq_question_detail_evaluate_list_title = 2131427775;
    /**
     * faq_question_detail_evaluate_submit
     */
    public static final int faq_question_detail_evaluate_submit = 2131427776;
    /**
     * faq_question_detail_online
     */
    public static final int faq_question_detail_online = 2131427777;
    /**
     * faq_question_detail_online_host
     */
    public static final int faq_question_detail_online_host = 2131427778;
    /**
     * faq_question_detail_progress
     */
    public static final int faq_question_detail_progress = 2131427779;
    /**
     * faq_question_detail_resolved
     */
    public static final int faq_question_detail_resolved = 2131427780;
    /**
     * faq_question_detail_unresolved
     */
    public static final int faq_question_detail_unresolved = 2131427781;
    /**
     * faq_sdk_cancel
     */
    public static final int faq_sdk_cancel = 2131427782;
    /**
     * faq_sdk_category_feedback
     */
    public static final int faq_sdk_category_feedback = 2131427783;
    /**
     * faq_sdk_category_gap
     */
    public static final int faq_sdk_category_gap = 2131427784;
    /**
     * faq_sdk_category_menu
     */
    public static final int faq_sdk_category_menu = 2131427785;
    /**
     * faq_sdk_category_more
     */
    public static final int faq_sdk_category_more = 2131427786;
    /**
     * faq_sdk_category_more_host
     */
    public static final int faq_sdk_category_more_host = 2131427787;
    /**
     * faq_sdk_category_online
     */
    public static final int faq_sdk_category_online = 2131427788;
    /**
     * faq_sdk_category_scroll_view
     */
    public static final int faq_sdk_category_scroll_view = 2131427789;
    /**
     * faq_sdk_iv_search
     */
    public static final int faq_sdk_iv_search = 2131427790;
    /**
     * faq_sdk_iv_search_del
     */
    public static final int faq_sdk_iv_search_del = 2131427791;
    /**
     * faq_sdk_mask
     */
    public static final int faq_sdk_mask = 2131427792;
    /**
     * faq_sdk_menu_group_detail
     */
    public static final int faq_sdk_menu_group_detail = 2131427793;
    /**
     * faq_sdk_menu_sendto
     */
    public static final int faq_sdk_menu_sendto = 2131427794;
    /**
     * faq_sdk_noKnowledge_ll
     */
    public static final int faq_sdk_noKnowledge_ll = 2131427795;
    /**
     * faq_sdk_search_cancel
     */
    public static final int faq_sdk_search_cancel = 2131427796;
    /**
     * faq_sdk_search_content_list
     */
    public static final int faq_sdk_search_content_list = 2131427797;
    /**
     * faq_sdk_search_noticeview
     */
    public static final int faq_sdk_search_noticeview = 2131427798;
    /**
     * faq_sdk_searchinput
     */
    public static final int faq_sdk_searchinput = 2131427799;
    /**
     * faq_sdk_share_layout_view
     */
    public static final int faq_sdk_share_layout_view = 2131427800;
    /**
     * faq_sdk_share_mask
     */
    public static final int faq_sdk_share_mask = 2131427801;
    /**
     * faq_sdk_sv_search_input
     */
    public static final int faq_sdk_sv_search_input = 2131427802;
    /**
     * faq_sdk_upload_log
     */
    public static final int faq_sdk_upload_log = 2131427803;
    /**
     * faq_sdk_wechat_share
     */
    public static final int faq_sdk_wechat_share = 2131427804;
    /**
     * faq_sdk_weibo_share
     */
    public static final int faq_sdk_weibo_share = 2131427805;
    /**
     * faq_sdk_wxfriend_share
     */
    public static final int faq_sdk_wxfriend_share = 2131427806;
    /**
     * faq_search_input
     */
    public static final int faq_search_input = 2131427807;
    /**
     * faq_third_noticeView
     */
    public static final int faq_third_noticeView = 2131427808;
    /**
     * faq_type_ll
     */
    public static final int faq_type_ll = 2131427809;
    /**
     * faq_type_tv
     */
    public static final int faq_type_tv = 2131427810;
    /**
     * faq_webView
     */
    public static final int faq_webView = 2131427811;
    /**
     * faqsdkerror
     */
    public static final int faqsdkerror = 2131427812;
    /**
     * faqsdkhorizontal
     */
    public static final int faqsdkhorizontal = 2131427813;
    /**
     * faqsdkprogress
     */
    public static final int faqsdkprogress = 2131427814;
    /**
     * faqsdkvertical
     */
    public static final int faqsdkvertical = 2131427815;
    /**
     * fast
     */
    public static final int fast = 2131427816;
    /**
     * fbsdkProgressbar
     */
    public static final int fbsdkProgressbar = 2131427819;
    /**
     * feed_content
     */
    public static final int feed_content = 2131427820;
    /**
     * feed_item_rl
     */
    public static final int feed_item_rl = 2131427821;
    /**
     * feed_list_option_host
     */
    public static final int feed_list_option_host = 2131427822;
    /**
     * feed_list_select
     */
    public static final int feed_list_select = 2131427823;
    /**
     * feed_list_select_host
     */
    public static final int feed_list_select_host = 2131427824;
    /**
     * feed_list_space
     */
    public static final int feed_list_space = 2131427825;
    /**
     * feed_list_tv_cancel
     */
    public static final int feed_list_tv_cancel = 2131427826;
    /**
     * feed_list_tv_delete
     */
    public static final int feed_list_tv_delete = 2131427827;
    /**
     * feed_time
     */
    public static final int feed_time = 2131427828;
    /**
     * feed_title
     */
    public static final int feed_title = 2131427829;
    /**
     * feedback_contact_red_star
     */
    public static final int feedback_contact_red_star = 2131427830;
    /**
     * feedback_contact_view
     */
    public static final int feedback_contact_view = 2131427831;
    /**
     * feedback_disabled_noticeView
     */
    public static final int feedback_disabled_noticeView = 2131427832;
    /**
     * feedback_dispatch_noticeView
     */
    public static final int feedback_dispatch_noticeView = 2131427833;
    /**
     * feedback_dispatch_web_view
     */
    public static final int feedback_dispatch_web_view = 2131427834;
    /**
     * feedback_layout_evaluat
     */
    public static final int feedback_layout_evaluat = 2131427835;
    /**
     * feedback_problem_noticeView
     */
    public static final int feedback_problem_noticeView = 2131427836;
    /**
     * feedback_sdk_item_msgfrom
     */
    public static final int feedback_sdk_item_msgfrom = 2131427837;
    /**
     * feedback_sdk_iv_add
     */
    public static final int feedback_sdk_iv_add = 2131427838;
    /**
     * feedback_sdk_iv_del
     */
    public static final int feedback_sdk_iv_del = 2131427839;
    /**
     * feedback_sdk_iv_pic
     */
    public static final int feedback_sdk_iv_pic = 2131427840;
    /**
     * feedback_sdk_show_history
     */
    public static final int feedback_sdk_show_history = 2131427841;
    /**
     * feedback_split_line
     */
    public static final int feedback_split_line = 2131427842;
    /**
     * fill
     */
    public static final int fill = 2131427843;
    /**
     * filled
     */
    public static final int filled = 2131427846;
    /**
     * filledRing
     */
    public static final int filledRing = 2131427847;
    /**
     * fitCenter
     */
    public static final int fitCenter = 2131427853;
    /**
     * fitEnd
     */
    public static final int fitEnd = 2131427854;
    /**
     * fitStart
     */
    public static final int fitStart = 2131427855;
    /**
     * fitXY
     */
    public static final int fitXY = 2131427857;
    /**
     * fixed
     */
    public static final int fixed = 2131427858;
    /**
     * fl_back
     */
    public static final int fl_back = 2131427859;
    /**
     * fl_preview
     */
    public static final int fl_preview = 2131427861;
    /**
     * flip
     */
    public static final int flip = 2131427862;
    /**
     * floating
     */
    public static final int floating = 2131427863;
    /**
     * floating_large
     */
    public static final int floating_large = 2131427864;
    /**
     * floating_medium
     */
    public static final int floating_medium = 2131427865;
    /**
     * floating_small
     */
    public static final int floating_small = 2131427866;

    /**
     * flow_layout_view
     */
    public static final int flow_layout_view = 2131427868;
    /**
     * focused_checked
     */
    public static final int focused_checked = 2131427869;
    /**
     * focused_unchecked
     */
    public static final int focused_unchecked = 2131427870;
    /**
     * footer
     */
    public static final int footer = 2131427872;
    /**
     * footer_load_desc
     */
    public static final int footer_load_desc = 2131427875;
    /**
     * footer_load_progress
     */
    public static final int footer_load_progress = 2131427876;
    /**
     * footer_load_root
     */
    public static final int footer_load_root = 2131427877;
    /**
     * forever
     */
    public static final int forever = 2131427882;
    /**
     * form_img_item
     */
    public static final int form_img_item = 2131427883;
    /**
     * fragment_container_view_tag
     */
    public static final int fragment_container_view_tag = 2131427884;
    /**
     * from_chat_time
     */
    public static final int from_chat_time = 2131427890;
    /**
     * from_content
     */
    public static final int from_content = 2131427891;
    /**
     * frost
     */
    public static final int frost = 2131427908;
    /**
     * fullscreen_header
     */
    public static final int fullscreen_header = 2131427910;
    /**
     * ghost_view
     */
    public static final int ghost_view = 2131427911;
    /**
     * ghost_view_holder
     */
    public static final int ghost_view_holder = 2131427912;
    /**
     * glide_custom_view_target_tag
     */
    public static final int glide_custom_view_target_tag = 2131427913;
    /**
     * global_equal
     */
    public static final int global_equal = 2131427914;
    /**
     * gone
     */
    public static final int gone = 2131427917;
    /**
     * grid
     */
    public static final int grid = 2131427920;
    /**
     * grid_styles
     */
    public static final int grid_styles = 2131427921;
    /**
     * group_divider
     */
    public static final int group_divider = 2131427922;
    /**
     * guide_bubble_confirm
     */
    public static final int guide_bubble_confirm = 2131427925;
    /**
     * guide_bubble_layout
     */
    public static final int guide_bubble_layout = 2131427926;
    /**
     * guide_bubble_text
     */
    public static final int guide_bubble_text = 2131427927;
    /**
     * guideline
     */
    public static final int guideline = 2131427935;
    /**
     * h5detail_refresh_iv
     */
    public static final int h5detail_refresh_iv = 2131427936;
    /**
     * h5detail_title
     */
    public static final int h5detail_title = 2131427937;
    /**
     * hardware
     */
    public static final int hardware = 2131427938;
    /**
     * header_refresh_desc
     */
    public static final int header_refresh_desc = 2131427943;
    /**
     * header_refresh_progress
     */
    public static final int header_refresh_progress = 2131427944;
    /**
     * header_refresh_root
     */
    public static final int header_refresh_root = 2131427945;
    /**
     * header_title
     */
    public static final int header_title = 2131427946;
    /**
     * headline
     */
    public static final int headline = 2131427947;
    /**
     * hianalytics_activity_view_user_tag
     */
    public static final int hianalytics_activity_view_user_tag = 2131427948;
    /**
     * hianalytics_event_param_collector
     */
    public static final int hianalytics_event_param_collector = 2131427949;
    /**
     * hianalytics_exposure_view_tag
     */
    public static final int hianalytics_exposure_view_tag = 2131427950;
    /**
     * hianalytics_float_view_tag
     */
    public static final int hianalytics_float_view_tag = 2131427951;
    /**
     * hianalytics_fragment_view_sdk_tag
     */
    public static final int hianalytics_fragment_view_sdk_tag = 2131427952;
    /**
     * hianalytics_fragment_view_user_tag
     */
    public static final int hianalytics_fragment_view_user_tag = 2131427953;
    /**
     * hianalytics_keyboard_view_tag
     */
    public static final int hianalytics_keyboard_view_tag = 2131427954;
    /**
     * hianalytics_scroll_view_tag
     */
    public static final int hianalytics_scroll_view_tag = 2131427955;
    /**
     * hianalytics_view_custom_property_tag
     */
    public static final int hianalytics_view_custom_property_tag = 2131427956;
    /**
     * hianalytics_view_disabled_user_tag
     */
    public static final int hianalytics_view_disabled_user_tag = 2131427957;
    /**
     * hianalytics_view_id_tag
     */
    public static final int hianalytics_view_id_tag = 2131427958;
    /**
     * hianalytics_view_tree_observer_listener_tag
     */
    public static final int hianalytics_view_tree_observer_listener_tag = 2131427959;
    /**
     * hianalytics_web_view_bridge_tag
     */
    public static final int hianalytics_web_view_bridge_tag = 2131427960;
    /**
     * hianalytics_web_view_visaul_bridge_tag
     */
    public static final int hianalytics_web_view_visaul_bridge_tag = 2131427961;
    /**
     * hide_ime_id
     */
    public static final int hide_ime_id = 2131427962;
    /**
     * higher
     */
    public static final int higher = 2131427964;
    /**
     * home
     */
    public static final int home = 2131427972;
    /**
     * honorRequest
     */
    public static final int honorRequest = 2131427974;
    /**
     * horizontal
     */
    public static final int horizontal = 2131427976;
    /**
     * horizontal_only
     */
    public static final int horizontal_only = 2131427977;
    /**
     * hot_img
     */
    public static final int hot_img = 2131427978;
    /**
     * hot_item_img
     */
    public static final int hot_item_img = 2131427979;
    /**
     * hot_list
     */
    public static final int hot_list = 2131427980;
    /**
     * hot_search_text
     */
    public static final int hot_search_text = 2131427981;
    /**
     * hot_tv
     */
    public static final int hot_tv = 2131427982;
    /**
     * hover_checked
     */
    public static final int hover_checked = 2131427983;
    /**
     * hover_unchecked
     */
    public static final int hover_unchecked = 2131427984;
    /**
     * hw_column_ll
     */
    public static final int hw_column_ll = 2131427987;
    /**
     * hwid_auth_Progressbar
     */
    public static final int hwid_auth_Progressbar = 2131427988;
    /**
     * hwid_auth_close_imageview
     */
    public static final int hwid_auth_close_imageview = 2131427989;
    /**
     * hwid_auth_loading
     */
    public static final int hwid_auth_loading = 2131427990;
    /**
     * hwid_auth_title_text
     */
    public static final int hwid_auth_title_text = 2131427991;
    /**
     * hwid_auth_top_view
     */
    public static final int hwid_auth_top_view = 2131427992;
    /**
     * hwid_auth_webView
     */
    public static final int hwid_auth_webView = 2131427993;
    /**
     * hwid_button_theme_full_title
     */
    public static final int hwid_button_theme_full_title = 2131427994;
    /**
     * hwid_button_theme_no_title
     */
    public static final int hwid_button_theme_no_title = 2131427995;
    /**
     * hwid_color_policy_black
     */
    public static final int hwid_color_policy_black = 2131427996;
    /**
     * hwid_color_policy_gray
     */
    public static final int hwid_color_policy_gray = 2131427997;
    /**
     * hwid_color_policy_red
     */
    public static final int hwid_color_policy_red = 2131427998;
    /**
     * hwid_color_policy_white
     */
    public static final int hwid_color_policy_white = 2131427999;
    /**
     * hwid_color_policy_white_with_border
     */
    public static final int hwid_color_policy_white_with_border = 2131428000;
    /**
     * hwid_corner_radius_large
     */
    public static final int hwid_corner_radius_large = 2131428001;
    /**
     * hwid_corner_radius_medium
     */
    public static final int hwid_corner_radius_medium = 2131428002;
    /**
     * hwid_corner_radius_small
     */
    public static final int hwid_corner_radius_small = 2131428003;
    /**
     * hwrecyclerview_visible_flag
     */
    public static final int hwrecyclerview_visible_flag = 2131428004;
    /**
     * hwsubtab_function_icon
     */
    public static final int hwsubtab_function_icon = 2131428005;
    /**
     * hwsubtab_view_container
     */
    public static final int hwsubtab_view_container = 2131428006;
    /**
     * icon
     */
    public static final int icon = 2131428012;
    /**
     * icon_group
     */
    public static final int icon_group = 2131428017;
    /**
     * ignore
     */
    public static final int ignore = 2131428023;
    /**
     * ignoreRequest
     */
    public static final int ignoreRequest = 2131428024;
    /**
     * image
     */
    public static final int image = 2131428025;
    /**
     * img_img_failed
     */
    public static final int img_img_failed = 2131428030;
    /**
     * img_no_resolved
     */
    public static final int img_no_resolved = 2131428031;
    /**
     * img_resolved
     */
    public static final int img_resolved = 2131428032;
    /**
     * img_success
     */
    public static final int img_success = 2131428033;
    /**
     * img_video_failed
     */
    public static final int img_video_failed = 2131428035;
    /**
     * imgfrom_chat_time
     */
    public static final int imgfrom_chat_time = 2131428036;
    /**
     * immediateStop
     */
    public static final int immediateStop = 2131428037;
    /**
     * include_error
     */
    public static final int include_error = 2131428038;
    /**
     * included
     */
    public static final int included = 2131428039;
    /**
     * info
     */
    public static final int info = 2131428040;
    /**
     * invisible
     */
    public static final int invisible = 2131428051;
    /**
     * inward
     */
    public static final int inward = 2131428052;
    /**
     * italic
     */
    public static final int italic = 2131428054;
    /**
     * item_enlarge
     */
    public static final int item_enlarge = 2131428056;
    /**
     * item_rl
     */
    public static final int item_rl = 2131428071;
    /**
     * item_touch_helper_previous_elevation
     */
    public static final int item_touch_helper_previous_elevation = 2131428077;
    /**
     * item_view
     */
    public static final int item_view = 2131428078;
    /**
     * iv_arrow
     */
    public static final int iv_arrow = 2131428081;
    /**
     * iv_check_box
     */
    public static final int iv_check_box = 2131428087;
    /**
     * iv_enlarge
     */
    public static final int iv_enlarge = 2131428092;
    /**
     * iv_face_collect_back
     */
    public static final int iv_face_collect_back = 2131428095;
    /**
     * iv_face_collect_checkbox
     */
    public static final int iv_face_collect_checkbox = 2131428096;
    /**
     * iv_face_collect_icon
     */
    public static final int iv_face_collect_icon = 2131428097;
    /**
     * iv_failed_icon
     */
    public static final int iv_failed_icon = 2131428099;
    /**
     * iv_guide_back
     */
    public static final int iv_guide_back = 2131428101;
    /**
     * iv_guide_operation
     */
    public static final int iv_guide_operation = 2131428102;
    /**
     * iv_include_back
     */
    public static final int iv_include_back = 2131428105;
    /**
     * iv_item_image
     */
    public static final int iv_item_image = 2131428106;
    /**
     * iv_neterror_icon
     */
    public static final int iv_neterror_icon = 2131428110;
    /**
     * iv_no_net
     */
    public static final int iv_no_net = 2131428113;
    /**
     * iv_question_state
     */
    public static final int iv_question_state = 2131428119;
    /**
     * iv_search_delete
     */
    public static final int iv_search_delete = 2131428121;
    /**
     * iv_shortcut
     */
    public static final int iv_shortcut = 2131428126;
    /**
     * iv_show_pic
     */
    public static final int iv_show_pic = 2131428127;
    /**
     * jumpToEnd
     */
    public static final int jumpToEnd = 2131428137;
    /**
     * jumpToStart
     */
    public static final int jumpToStart = 2131428138;
    /**
     * label_title
     */
    public static final int label_title = 2131428140;
    /**
     * labeled
     */
    public static final int labeled = 2131428141;
    /**
     * large
     */
    public static final int large = 2131428142;
    /**
     * layout
     */
    public static final int layout = 2131428146;
    /**
     * layout_bottom_view
     */
    public static final int layout_bottom_view = 2131428149;
    /**
     * layout_loading
     */
    public static final int layout_loading = 2131428154;
    /**
     * layout_web_component_no_net
     */
    public static final int layout_web_component_no_net = 2131428163;
    /**
     * left
     */
    public static final int left = 2131428164;
    /**
     * leftToRight
     */
    public static final int leftToRight = 2131428165;
    /**
     * light
     */
    public static final int light = 2131428179;
    /**
     * lin
     */
    public static final int lin = 2131428181;
    /**
     * lin_from_msg
     */
    public static final int lin_from_msg = 2131428182;
    /**
     * line1
     */
    public static final int line1 = 2131428183;
    /**
     * line3
     */
    public static final int line3 = 2131428184;
    /**
     * line_equal
     */
    public static final int line_equal = 2131428187;
    /**
     * linear
     */
    public static final int linear = 2131428194;
    /**
     * list
     */
    public static final int list = 2131428215;
    /**
     * listMode
     */
    public static final int listMode = 2131428216;
    /**
     * list_dialog_item_content
     */
    public static final int list_dialog_item_content = 2131428217;
    /**
     * list_dialog_item_line
     */
    public static final int list_dialog_item_line = 2131428218;
    /**
     * list_dialog_item_radio
     */
    public static final int list_dialog_item_radio = 2131428219;
    /**
     * list_item
     */
    public static final int list_item = 2131428220;
    /**
     * list_media
     */
    public static final int list_media = 2131428221;
    /**
     * list_type
     */
    public static final int list_type = 2131428222;
    /**
     * ll_btn
     */
    public static final int ll_btn = 2131428226;
    /**
     * ll_buttom
     */
    public static final int ll_buttom = 2131428227;
    /**
     * ll_category
     */
    public static final int ll_category = 2131428228;
    /**
     * ll_channel
     */
    public static final int ll_channel = 2131428229;
    /**
     * ll_contact
     */
    public static final int ll_contact = 2131428230;
    /**
     * ll_description
     */
    public static final int ll_description = 2131428232;
    /**
     * ll_evalua_content
     */
    public static final int ll_evalua_content = 2131428233;
    /**
     * ll_evaluat
     */
    public static final int ll_evaluat = 2131428234;
    /**
     * ll_head
     */
    public static final int ll_head = 2131428237;
    /**
     * ll_hot_search
     */
    public static final int ll_hot_search = 2131428239;
    /**
     * ll_item
     */
    public static final int ll_item = 2131428240;
    /**
     * ll_no_data
     */
    public static final int ll_no_data = 2131428249;
    /**
     * ll_phone_or_email
     */
    public static final int ll_phone_or_email = 2131428251;
    /**
     * ll_progress_layout
     */
    public static final int ll_progress_layout = 2131428252;
    /**
     * ll_search_history
     */
    public static final int ll_search_history = 2131428259;
    /**
     * loading_view
     */
    public static final int loading_view = 2131428274;
    /**
     * lottie_layer_name
     */
    public static final int lottie_layer_name = 2131428276;
    /**
     * lv_chatlist
     */
    public static final int lv_chatlist = 2131428292;
    /**
     * lv_fault_list
     */
    public static final int lv_fault_list = 2131428293;
    /**
     * lv_feedlist
     */
    public static final int lv_feedlist = 2131428294;
    /**
     * masked
     */
    public static final int masked = 2131428299;
    /**
     * match_constraint
     */
    public static final int match_constraint = 2131428300;
    /**
     * match_parent
     */
    public static final int match_parent = 2131428301;
    /**
     * material_clock_display
     */
    public static final int material_clock_display = 2131428302;
    /**
     * material_clock_face
     */
    public static final int material_clock_face = 2131428303;
    /**
     * material_clock_hand
     */
    public static final int material_clock_hand = 2131428304;
    /**
     * material_clock_period_am_button
     */
    public static final int material_clock_period_am_button = 2131428305;
    /**
     * material_clock_period_pm_button
     */
    public static final int material_clock_period_pm_button = 2131428306;
    /**
     * material_clock_period_toggle
     */
    public static final int material_clock_period_toggle = 2131428307;
    /**
     * material_hour_text_input
     */
    public static final int material_hour_text_input = 2131428308;
    /**
     * material_hour_tv
     */
    public static final int material_hour_tv = 2131428309;
    /**
     * material_label
     */
    public static final int material_label = 2131428310;
    /**
     * material_minute_text_input
     */
    public static final int material_minute_text_input = 2131428311;
    /**
     * material_minute_tv
     */
    public static final int material_minute_tv = 2131428312;
    /**
     * material_textinput_timepicker
     */
    public static final int material_textinput_timepicker = 2131428313;
    /**
     * material_timepicker_cancel_button
     */
    public static final int material_timepicker_cancel_button = 2131428314;
    /**
     * material_timepicker_container
     */
    public static final int material_timepicker_container = 2131428315;
    /**
     * material_timepicker_edit_text
     */
    public static final int material_timepicker_edit_text = 2131428316;
    /**
     * material_timepicker_mode_button
     */
    public static final int material_timepicker_mode_button = 2131428317;
    /**
     * material_timepicker_ok_button
     */
    public static final int material_timepicker_ok_button = 2131428318;
    /**
     * material_timepicker_view
     */
    public static final int material_timepicker_view = 2131428319;
    /**
     * material_value_index
     */
    public static final int material_value_index = 2131428320;
    /**
     * matrix
     */
    public static final int matrix = 2131428321;
    /**
     * medium
     */
    public static final int medium = 2131428323;
    /**
     * menu_feed_list_cancel
     */
    public static final int menu_feed_list_cancel = 2131428324;
    /**
     * menu_feed_list_delete
     */
    public static final int menu_feed_list_delete = 2131428325;
    /**
     * menu_history
     */
    public static final int menu_history = 2131428326;
    /**
     * message
     */
    public static final int message = 2131428327;
    /**
     * middle
     */
    public static final int middle = 2131428328;
    /**
     * mini
     */
    public static final int mini = 2131428337;
    /**
     * mirror_guide_animation
     */
    public static final int mirror_guide_animation = 2131428341;
    /**
     * mirror_guide_confirm
     */
    public static final int mirror_guide_confirm = 2131428342;
    /**
     * month_grid
     */
    public static final int month_grid = 2131428373;
    /**
     * month_navigation_bar
     */
    public static final int month_navigation_bar = 2131428374;
    /**
     * month_navigation_fragment_toggle
     */
    public static final int month_navigation_fragment_toggle = 2131428375;
    /**
     * month_navigation_next
     */
    public static final int month_navigation_next = 2131428376;
    /**
     * month_navigation_previous
     */
    public static final int month_navigation_previous = 2131428377;
    /**
     * month_title
     */
    public static final int month_title = 2131428378;
    /**
     * more_item_ll
     */
    public static final int more_item_ll = 2131428383;
    /**
     * more_layout_root
     */
    public static final int more_layout_root = 2131428385;
    /**
     * more_share_ll
     */
    public static final int more_share_ll = 2131428388;
    /**
     * motion_base
     */
    public static final int motion_base = 2131428390;
    /**
     * mtrl_anchor_parent
     */
    public static final int mtrl_anchor_parent = 2131428391;
    /**
     * mtrl_calendar_day_selector_frame
     */
    public static final int mtrl_calendar_day_selector_frame = 2131428392;
    /**
     * mtrl_calendar_days_of_week
     */
    public static final int mtrl_calendar_days_of_week = 2131428393;
    /**
     * mtrl_calendar_frame
     */
    public static final int mtrl_calendar_frame = 2131428394;
    /**
     * mtrl_calendar_main_pane
     */
    public static final int mtrl_calendar_main_pane = 2131428395;
    /**
     * mtrl_calendar_months
     */
    public static final int mtrl_calendar_months = 2131428396;
    /**
     * mtrl_calendar_selection_frame
     */
    public static final int mtrl_calendar_selection_frame = 2131428397;
    /**
     * mtrl_calendar_text_input_frame
     */
    public static final int mtrl_calendar_text_input_frame = 2131428398;
    /**
     * mtrl_calendar_year_selector_frame
     */
    public static final int mtrl_calendar_year_selector_frame = 2131428399;
    /**
     * mtrl_card_checked_layer_id
     */
    public static final int mtrl_card_checked_layer_id = 2131428400;
    /**
     * mtrl_child_content_container
     */
    public static final int mtrl_child_content_container = 2131428401;
    /**
     * mtrl_internal_children_alpha_tag
     */
    public static final int mtrl_internal_children_alpha_tag = 2131428402;
    /**
     * mtrl_motion_snapshot_view
     */
    public static final int mtrl_motion_snapshot_view = 2131428403;
    /**
     * mtrl_picker_fullscreen
     */
    public static final int mtrl_picker_fullscreen = 2131428404;
    /**
     * mtrl_picker_header
     */
    public static final int mtrl_picker_header = 2131428405;
    /**
     * mtrl_picker_header_selection_text
     */
    public static final int mtrl_picker_header_selection_text = 2131428406;
    /**
     * mtrl_picker_header_title_and_selection
     */
    public static final int mtrl_picker_header_title_and_selection = 2131428407;
    /**
     * mtrl_picker_header_toggle
     */
    public static final int mtrl_picker_header_toggle = 2131428408;
    /**
     * mtrl_picker_text_input_date
     */
    public static final int mtrl_picker_text_input_date = 2131428409;
    /**
     * mtrl_picker_text_input_range_end
     */
    public static final int mtrl_picker_text_input_range_end = 2131428410;
    /**
     * mtrl_picker_text_input_range_start
     */
    public static final int mtrl_picker_text_input_range_start = 2131428411;
    /**
     * mtrl_picker_title_text
     */
    public static final int mtrl_picker_title_text = 2131428412;
    /**
     * mtrl_view_tag_bottom_padding
     */
    public static final int mtrl_view_tag_bottom_padding = 2131428413;
    /**
     * multiply
     */
    public static final int multiply = 2131428414;
    /**
     * mycontent
     */
    public static final int mycontent = 2131428415;
    /**
     * name_layout
     */
    public static final int name_layout = 2131428416;
    /**
     * name_textview
     */
    public static final int name_textview = 2131428417;
    /**
     * navigation_bar
     */
    public static final int navigation_bar = 2131428421;
    /**
     * navigation_bar_item_active_indicator_view
     */
    public static final int navigation_bar_item_active_indicator_view = 2131428422;
    /**
     * navigation_bar_item_icon_container
     */
    public static final int navigation_bar_item_icon_container = 2131428423;
    /**
     * navigation_bar_item_icon_view
     */
    public static final int navigation_bar_item_icon_view = 2131428424;
    /**
     * navigation_bar_item_labels_group
     */
    public static final int navigation_bar_item_labels_group = 2131428425;
    /**
     * navigation_bar_item_large_label_view
     */
    public static final int navigation_bar_item_large_label_view = 2131428426;
    /**
     * navigation_bar_item_small_label_view
     */
    public static final int navigation_bar_item_small_label_view = 2131428427;
    /**
     * navigation_header_container
     */
    public static final int navigation_header_container = 2131428428;
    /**
     * negative
     */
    public static final int negative = 2131428429;
    /**
     * never
     */
    public static final int never = 2131428433;
    /**
     * neverCompleteToEnd
     */
    public static final int neverCompleteToEnd = 2131428434;
    /**
     * neverCompleteToStart
     */
    public static final int neverCompleteToStart = 2131428435;
    /**
     * noRing
     */
    public static final int noRing = 2131428436;
    /**
     * noState
     */
    public static final int noState = 2131428438;
    /**
     * no_equal
     */
    public static final int no_equal = 2131428443;
    /**
     * no_net_click_to_load
     */
    public static final int no_net_click_to_load = 2131428444;
    /**
     * no_net_stub
     */
    public static final int no_net_stub = 2131428445;
    /**
     * none
     */
    public static final int none = 2131428446;
    /**
     * normal
     */
    public static final int normal = 2131428447;
    /**
     * north
     */
    public static final int north = 2131428448;
    /**
     * notice_image_view
     */
    public static final int notice_image_view = 2131428450;
    /**
     * notice_progress_view
     */
    public static final int notice_progress_view = 2131428451;
    /**
     * notice_text_view
     */
    public static final int notice_text_view = 2131428452;
    /**
     * notice_view
     */
    public static final int notice_view = 2131428453;
    /**
     * notice_view_container
     */
    public static final int notice_view_container = 2131428454;
    /**
     * noticeview_feeddetail
     */
    public static final int noticeview_feeddetail = 2131428455;
    /**
     * noticeview_feedlist
     */
    public static final int noticeview_feedlist = 2131428456;
    /**
     * notification_background
     */
    public static final int notification_background = 2131428457;
    /**
     * notification_main_column
     */
    public static final int notification_main_column = 2131428458;
    /**
     * notification_main_column_container
     */
    public static final int notification_main_column_container = 2131428459;
    /**
     * nv_progress
     */
    public static final int nv_progress = 2131428462;
    /**
     * off
     */
    public static final int off = 2131428463;
    /**
     * off2on
     */
    public static final int off2on = 2131428464;
    /**
     * on
     */
    public static final int on = 2131428466;
    /**
     * on2off
     */
    public static final int on2off = 2131428467;
    /**
     * other_list
     */
    public static final int other_list = 2131428470;
    /**
     * outline
     */
    public static final int outline = 2131428474;
    /**
     * outward
     */
    public static final int outward = 2131428475;
    /**
     * overshoot
     */
    public static final int overshoot = 2131428476;
    /**
     * packed
     */
    public static final int packed = 2131428477;
    /**
     * parallax
     */
    public static final int parallax = 2131428485;
    /**
     * parent
     */
    public static final int parent = 2131428487;
    /**
     * parentPanel
     */
    public static final int parentPanel = 2131428488;
    /**
     * parentRelative
     */
    public static final int parentRelative = 2131428489;
    /**
     * parent_matrix
     */
    public static final int parent_matrix = 2131428490;
    /**
     * password_toggle
     */
    public static final int password_toggle = 2131428491;
    /**
     * path
     */
    public static final int path = 2131428492;
    /**
     * pathRelative
     */
    public static final int pathRelative = 2131428493;
    /**
     * percent
     */
    public static final int percent = 2131428495;
    /**
     * permission_dialog_warning
     */
    public static final int permission_dialog_warning = 2131428496;
    /**
     * pin
     */
    public static final int pin = 2131428504;
    /**
     * play_view
     */
    public static final int play_view = 2131428505;
    /**
     * position
     */
    public static final int position = 2131428515;
    /**
     * positive
     */
    public static final int positive = 2131428516;
    /**
     * postLayout
     */
    public static final int postLayout = 2131428517;
    /**
     * problem_classify_list
     */
    public static final int problem_classify_list = 2131428562;
    /**
     * problem_suggest_tv_privacy
     */
    public static final int problem_suggest_tv_privacy = 2131428563;
    /**
     * progress
     */
    public static final int progress = 2131428565;
    /**
     * progress_bar
     */
    public static final int progress_bar = 2131428567;
    /**
     * progress_circular
     */
    public static final int progress_circular = 2131428568;
    /**
     * progress_circular_honor
     */
    public static final int progress_circular_honor = 2131428569;
    /**
     * progress_horizontal
     */
    public static final int progress_horizontal = 2131428571;
    /**
     * pyq_item_ll
     */
    public static final int pyq_item_ll = 2131428573;
    /**
     * question_img_list
     */
    public static final int question_img_list = 2131428574;
    /**
     * radio
     */
    public static final int radio = 2131428578;
    /**
     * recommend_container
     */
    public static final int recommend_container = 2131428580;
    /**
     * recommend_section
     */
    public static final int recommend_section = 2131428581;
    /**
     * rectangles
     */
    public static final int rectangles = 2131428582;
    /**
     * replay_img_failed
     */
    public static final int replay_img_failed = 2131428600;
    /**
     * replay_img_item
     */
    public static final int replay_img_item = 2131428601;
    /**
     * replay_img_lsit
     */
    public static final int replay_img_lsit = 2131428602;
    /**
     * replay_img_progress
     */
    public static final int replay_img_progress = 2131428603;
    /**
     * replay_img_success
     */
    public static final int replay_img_success = 2131428604;
    /**
     * replay_ll
     */
    public static final int replay_ll = 2131428605;
    /**
     * replay_ll_view
     */
    public static final int replay_ll_view = 2131428606;
    /**
     * replay_my_user_icon
     */
    public static final int replay_my_user_icon = 2131428607;
    /**
     * replay_video_failed
     */
    public static final int replay_video_failed = 2131428608;
    /**
     * replay_video_frame
     */
    public static final int replay_video_frame = 2131428609;
    /**
     * replay_video_list
     */
    public static final int replay_video_list = 2131428610;
    /**
     * replay_video_progress
     */
    public static final int replay_video_progress = 2131428611;
    /**
     * restart
     */
    public static final int restart = 2131428615;
    /**
     * result_exit
     */
    public static final int result_exit = 2131428616;
    /**
     * result_title
     */
    public static final int result_title = 2131428628;
    /**
     * reverse
     */
    public static final int reverse = 2131428631;
    /**
     * reverseSawtooth
     */
    public static final int reverseSawtooth = 2131428632;
    /**
     * right
     */
    public static final int right = 2131428634;
    /**
     * rightToLeft
     */
    public static final int rightToLeft = 2131428635;
    /**
     * right_icon
     */
    public static final int right_icon = 2131428640;
    /**
     * right_side
     */
    public static final int right_side = 2131428646;
    /**
     * rl_buttom
     */
    public static final int rl_buttom = 2131428652;
    /**
     * rl_check_box
     */
    public static final int rl_check_box = 2131428654;
    /**
     * rl_description
     */
    public static final int rl_description = 2131428655;
    /**
     * rl_edittext
     */
    public static final int rl_edittext = 2131428656;
    /**
     * rl_img_failed
     */
    public static final int rl_img_failed = 2131428659;
    /**
     * rl_img_item
     */
    public static final int rl_img_item = 2131428660;
    /**
     * rl_img_progress
     */
    public static final int rl_img_progress = 2131428661;
    /**
     * rl_replay_img_failed
     */
    public static final int rl_replay_img_failed = 2131428669;
    /**
     * rl_replay_video_frame
     */
    public static final int rl_replay_video_frame = 2131428670;
    /**
     * rl_search_delete
     */
    public static final int rl_search_delete = 2131428671;
    /**
     * rl_submit
     */
    public static final int rl_submit = 2131428677;
    /**
     * rl_uploadfile
     */
    public static final int rl_uploadfile = 2131428680;
    /**
     * rl_video_frame
     */
    public static final int rl_video_frame = 2131428681;
    /**
     * rl_video_progress
     */
    public static final int rl_video_progress = 2131428682;
    /**
     * rounded
     */
    public static final int rounded = 2131428685;
    /**
     * row_index_key
     */
    public static final int row_index_key = 2131428686;
    /**
     * rv_main_images
     */
    public static final int rv_main_images = 2131428688;
    /**
     * save_non_transition_alpha
     */
    public static final int save_non_transition_alpha = 2131428689;
    /**
     * save_overlay_view
     */
    public static final int save_overlay_view = 2131428690;
    /**
     * sawtooth
     */
    public static final int sawtooth = 2131428691;
    /**
     * scale
     */
    public static final int scale = 2131428692;
    /**
     * scale_pop_window_image
     */
    public static final int scale_pop_window_image = 2131428693;
    /**
     * scale_pop_window_root
     */
    public static final int scale_pop_window_root = 2131428694;
    /**
     * scale_pop_window_title
     */
    public static final int scale_pop_window_title = 2131428695;
    /**
     * screen
     */
    public static final int screen = 2131428699;
    /**
     * scrollIndicatorDown
     */
    public static final int scrollIndicatorDown = 2131428706;
    /**
     * scrollIndicatorUp
     */
    public static final int scrollIndicatorUp = 2131428707;
    /**
     * scrollView
     */
    public static final int scrollView = 2131428708;
    /**
     * scroll_layout
     */
    public static final int scroll_layout = 2131428709;
    /**
     * scroll_view
     */
    public static final int scroll_view = 2131428710;
    /**
     * scroll_view_range
     */
    public static final int scroll_view_range = 2131428711;
    /**
     * scrollable
     */
    public static final int scrollable = 2131428712;
    /**
     * search_badge
     */
    public static final int search_badge = 2131428713;
    /**
     * search_bar
     */
    public static final int search_bar = 2131428714;
    /**
     * search_button
     */
    public static final int search_button = 2131428715;
    /**
     * search_close_btn
     */
    public static final int search_close_btn = 2131428716;
    /**
     * search_edit_frame
     */
    public static final int search_edit_frame = 2131428717;
    /**
     * search_go_btn
     */
    public static final int search_go_btn = 2131428718;
    /**
     * search_history_text
     */
    public static final int search_history_text = 2131428719;
    /**
     * search_mag_icon
     */
    public static final int search_mag_icon = 2131428720;
    /**
     * search_plate
     */
    public static final int search_plate = 2131428721;
    /**
     * search_src_text
     */
    public static final int search_src_text = 2131428722;
    /**
     * search_voice_btn
     */
    public static final int search_voice_btn = 2131428723;
    /**
     * select_dialog_listview
     */
    public static final int select_dialog_listview = 2131428730;
    /**
     * selected
     */
    public static final int selected = 2131428735;
    /**
     * selection_type
     */
    public static final int selection_type = 2131428738;
    /**
     * service_network_split_line
     */
    public static final int service_network_split_line = 2131428745;
    /**
     * share_text
     */
    public static final int share_text = 2131428752;
    /**
     * sharedValueSet
     */
    public static final int sharedValueSet = 2131428753;
    /**
     * sharedValueUnset
     */
    public static final int sharedValueUnset = 2131428754;
    /**
     * shortcut
     */
    public static final int shortcut = 2131428756;
    /**
     * sin
     */
    public static final int sin = 2131428761;
    /**
     * size_layout
     */
    public static final int size_layout = 2131428762;
    /**
     * skinTip_loading
     */
    public static final int skinTip_loading = 2131428765;
    /**
     * skipTip_share
     */
    public static final int skipTip_share = 2131428811;
    /**
     * skipped
     */
    public static final int skipped = 2131428815;
    /**
     * slide
     */
    public static final int slide = 2131428818;
    /**
     * slow
     */
    public static final int slow = 2131428819;

    /**
     * small
     */
    public static final int small = 2131428820;
    /**
     * smallest
     */
    public static final int smallest = 2131428830;
    /**
     * snackbar_action
     */
    public static final int snackbar_action = 2131428831;
    /**
     * snackbar_text
     */
    public static final int snackbar_text = 2131428832;
    /**
     * software
     */
    public static final int software = 2131428839;
    /**
     * south
     */
    public static final int south = 2131428841;
    /**
     * spacer
     */
    public static final int spacer = 2131428844;
    /**
     * special_effects_controller_view_tag
     */
    public static final int special_effects_controller_view_tag = 2131428845;
    /**
     * spline
     */
    public static final int spline = 2131428847;
    /**
     * split_action_bar
     */
    public static final int split_action_bar = 2131428848;
    /**
     * split_line
     */
    public static final int split_line = 2131428849;
    /**
     * spread
     */
    public static final int spread = 2131428853;
    /**
     * spread_inside
     */
    public static final int spread_inside = 2131428854;
    /**
     * spring
     */
    public static final int spring = 2131428855;
    /**
     * square
     */
    public static final int square = 2131428856;
    /**
     * src_atop
     */
    public static final int src_atop = 2131428857;
    /**
     * src_in
     */
    public static final int src_in = 2131428858;
    /**
     * src_over
     */
    public static final int src_over = 2131428859;
    /**
     * srl_item
     */
    public static final int srl_item = 2131428860;
    /**
     * standard
     */
    public static final int standard = 2131428861;
    /**
     * start
     */
    public static final int start = 2131428862;
    /**
     * startHorizontal
     */
    public static final int startHorizontal = 2131428863;
    /**
     * startToEnd
     */
    public static final int startToEnd = 2131428864;
    /**
     * startVertical
     */
    public static final int startVertical = 2131428865;
    /**
     * staticLayout
     */
    public static final int staticLayout = 2131428872;
    /**
     * staticPostLayout
     */
    public static final int staticPostLayout = 2131428873;
    /**
     * stop
     */
    public static final int stop = 2131428874;
    /**
     * stretch
     */
    public static final int stretch = 2131428876;
    /**
     * submenuarrow
     */
    public static final int submenuarrow = 2131428890;
    /**
     * submit_area
     */
    public static final int submit_area = 2131428891;
    /**
     * sv_search_actionbar
     */
    public static final int sv_search_actionbar = 2131428913;
    /**
     * sv_search_history
     */
    public static final int sv_search_history = 2131428914;
    /**
     * swipe_refresh_container
     */
    public static final int swipe_refresh_container = 2131428916;
    /**
     * tabMode
     */
    public static final int tabMode = 2131428921;
    /**
     * tag_accessibility_actions
     */
    public static final int tag_accessibility_actions = 2131428929;
    /**
     * tag_accessibility_clickable_spans
     */
    public static final int tag_accessibility_clickable_spans = 2131428930;
    /**
     * tag_accessibility_heading
     */
    public static final int tag_accessibility_heading = 2131428931;
    /**
     * tag_accessibility_pane_title
     */
    public static final int tag_accessibility_pane_title = 2131428932;
    /**
     * tag_on_apply_window_listener
     */
    public static final int tag_on_apply_window_listener = 2131428933;
    /**
     * tag_on_receive_content_listener
     */
    public static final int tag_on_receive_content_listener = 2131428934;
    /**
     * tag_on_receive_content_mime_types
     */
    public static final int tag_on_receive_content_mime_types = 2131428935;
    /**
     * tag_screen_reader_focusable
     */
    public static final int tag_screen_reader_focusable = 2131428936;
    /**
     * tag_state_description
     */
    public static final int tag_state_description = 2131428937;
    /**
     * tag_transition_group
     */
    public static final int tag_transition_group = 2131428938;
    /**
     * tag_unhandled_key_event_manager
     */
    public static final int tag_unhandled_key_event_manager = 2131428939;
    /**
     * tag_unhandled_key_listeners
     */
    public static final int tag_unhandled_key_listeners = 2131428940;
    /**
     * tag_window_insets_animation_callback
     */
    public static final int tag_window_insets_animation_callback = 2131428941;
    /**
     * tb_my_user_icon
     */
    public static final int tb_my_user_icon = 2131428942;
    /**
     * tb_other_user_icon
     */
    public static final int tb_other_user_icon = 2131428943;
    /**
     * tb_replay_icon
     */
    public static final int tb_replay_icon = 2131428944;
    /**
     * test_checkbox_android_button_tint
     */
    public static final int test_checkbox_android_button_tint = 2131428945;
    /**
     * test_checkbox_app_button_tint
     */
    public static final int test_checkbox_app_button_tint = 2131428946;
    /**
     * test_radiobutton_android_button_tint
     */
    public static final int test_radiobutton_android_button_tint = 2131428947;
    /**
     * test_radiobutton_app_button_tint
     */
    public static final int test_radiobutton_app_button_tint = 2131428948;
    /**
     * text
     */
    public static final int text = 2131428949;
    /**
     * text1
     */
    public static final int text1 = 2131428950;
    /**
     * text2
     */
    public static final int text2 = 2131428951;
    /**
     * textSpacerNoButtons
     */
    public static final int textSpacerNoButtons = 2131428953;
    /**
     * textSpacerNoTitle
     */
    public static final int textSpacerNoTitle = 2131428954;
    /**
     * textView_tech_detail
     */
    public static final int textView_tech_detail = 2131428957;
    /**
     * text_content
     */
    public static final int text_content = 2131428962;
    /**
     * text_input_end_icon
     */
    public static final int text_input_end_icon = 2131428963;
    /**
     * text_input_error_icon
     */
    public static final int text_input_error_icon = 2131428964;
    /**
     * text_input_start_icon
     */
    public static final int text_input_start_icon = 2131428965;
    /**
     * textinput_counter
     */
    public static final int textinput_counter = 2131428967;
    /**
     * textinput_error
     */
    public static final int textinput_error = 2131428968;
    /**
     * textinput_helper_text
     */
    public static final int textinput_helper_text = 2131428969;
    /**
     * textinput_placeholder
     */
    public static final int textinput_placeholder = 2131428970;
    /**
     * textinput_prefix_text
     */
    public static final int textinput_prefix_text = 2131428971;
    /**
     * textinput_suffix_text
     */
    public static final int textinput_suffix_text = 2131428972;
    /**
     * thanks_container
     */
    public static final int thanks_container = 2131428975;
    /**
     * thanks_text
     */
    public static final int thanks_text = 2131428976;
    /**
     * third_app_dl_progress_text
     */
    public static final int third_app_dl_progress_text = 2131428977;
    /**
     * third_app_dl_progressbar
     */
    public static final int third_app_dl_progressbar = 2131428978;
    /**
     * third_app_warn_text
     */
    public static final int third_app_warn_text = 2131428979;
    /**
     * tickRing
     */
    public static final int tickRing = 2131428981;
    /**
     * time
     */
    public static final int time = 2131428982;
    /**
     * title
     */
    public static final int title = 2131428989;
    /**
     * titleDividerNoCustom
     */
    public static final int titleDividerNoCustom = 2131428990;
    /**
     * title_template
     */
    public static final int title_template = 2131428996;
    /**
     * toast_message
     */
    public static final int toast_message = 2131428998;
    /**
     * toast_tv
     */
    public static final int toast_tv = 2131428999;
    /**
     * top
     */
    public static final int top = 2131429002;
    /**
     * topPanel
     */
    public static final int topPanel = 2131429003;
    /**
     * top_title_layout
     */
    public static final int top_title_layout = 2131429008;
    /**
     * touch_outside
     */
    public static final int touch_outside = 2131429012;
    /**
     * transition_current_scene
     */
    public static final int transition_current_scene = 2131429015;
    /**
     * transition_layout_save
     */
    public static final int transition_layout_save = 2131429016;
    /**
     * transition_position
     */
    public static final int transition_position = 2131429017;
    /**
     * transition_scene_layoutid_cache
     */
    public static final int transition_scene_layoutid_cache = 2131429018;
    /**
     * transition_transform
     */
    public static final int transition_transform = 2131429019;
    /**
     * translucent
     */
    public static final int translucent = 2131429020;
    /**
     * triangle
     */
    public static final int triangle = 2131429021;
    /**
     * tv_check_box
     */
    public static final int tv_check_box = 2131429028;
    /**
     * tv_clear_data_desc
     */
    public static final int tv_clear_data_desc = 2131429030;
    /**
     * tv_common_sub_tab
     */
    public static final int tv_common_sub_tab = 2131429034;
    /**
     * tv_create_time
     */
    public static final int tv_create_time = 2131429038;
    /**
     * tv_delete
     */
    public static final int tv_delete = 2131429042;
    /**
     * tv_dialog_confirm
     */
    public static final int tv_dialog_confirm = 2131429044;
    /**
     * tv_dialog_message
     */
    public static final int tv_dialog_message = 2131429045;
    /**
     * tv_dialog_title
     */
    public static final int tv_dialog_title = 2131429046;
    /**
     * tv_evaluad_content
     */
    public static final int tv_evaluad_content = 2131429048;
    /**
     * tv_face_collect_agree
     */
    public static final int tv_face_collect_agree = 2131429053;
    /**
     * tv_face_collect_desc
     */
    public static final int tv_face_collect_desc = 2131429054;
    /**
     * tv_face_collect_title
     */
    public static final int tv_face_collect_title = 2131429055;
    /**
     * tv_failed_tips
     */
    public static final int tv_failed_tips = 2131429056;
    /**
     * tv_guide_back_title
     */
    public static final int tv_guide_back_title = 2131429061;
    /**
     * tv_guide_des
     */
    public static final int tv_guide_des = 2131429062;
    /**
     * tv_guide_title
     */
    public static final int tv_guide_title = 2131429063;
    /**
     * tv_include_title
     */
    public static final int tv_include_title = 2131429069;
    /**
     * tv_loading_content
     */
    public static final int tv_loading_content = 2131429074;
    /**
     * tv_name
     */
    public static final int tv_name = 2131429079;
    /**
     * tv_net_tip
     */
    public static final int tv_net_tip = 2131429082;
    /**
     * tv_neterror_desc
     */
    public static final int tv_neterror_desc = 2131429083;
    /**
     * tv_progress
     */
    public static final int tv_progress = 2131429101;
    /**
     * tv_search_title
     */
    public static final int tv_search_title = 2131429119;
    /**
     * tv_share
     */
    public static final int tv_share = 2131429124;
    /**
     * tv_sr_number
     */
    public static final int tv_sr_number = 2131429149;
    /**
     * tv_stop_and_clear_data
     */
    public static final int tv_stop_and_clear_data = 2131429150;
    /**
     * tv_stop_cancel
     */
    public static final int tv_stop_cancel = 2131429151;
    /**
     * tv_stop_service
     */
    public static final int tv_stop_service = 2131429152;
    /**
     * tv_tryagain
     */
    public static final int tv_tryagain = 2131429168;
    /**
     * tv_type
     */
    public static final int tv_type = 2131429170;
    /**
     * tv_video_time
     */
    public static final int tv_video_time = 2131429176;

    /**
     * txtContent
     */
    public static final int txtContent = 2131429180;
    /**
     * txt_channel
     */
    public static final int txt_channel = 2131429181;
    /**
     * txt_channel_title
     */
    public static final int txt_channel_title = 2131429182;
    /**
     * txt_number
     */
    public static final int txt_number = 2131429183;
    /**
     * txt_question_type_item
     */
    public static final int txt_question_type_item = 2131429184;
    /**
     * txt_style
     */
    public static final int txt_style = 2131429185;
    /**
     * txt_style_2
     */
    public static final int txt_style_2 = 2131429186;
    /**
     * txt_style_title
     */
    public static final int txt_style_title = 2131429187;
    /**
     * unchecked
     */
    public static final int unchecked = 2131429189;
    /**
     * uniform
     */
    public static final int uniform = 2131429191;
    /**
     * unlabeled
     */
    public static final int unlabeled = 2131429192;
    /**
     * up
     */
    public static final int up = 2131429193;
    /**
     * url_warning_tip_iv
     */
    public static final int url_warning_tip_iv = 2131429194;
    /**
     * version_layout
     */
    public static final int version_layout = 2131429202;
    /**
     * version_textview
     */
    public static final int version_textview = 2131429203;
    /**
     * vertical
     */
    public static final int vertical = 2131429204;
    /**
     * vertical_only
     */
    public static final int vertical_only = 2131429206;
    /**
     * video_frame
     */
    public static final int video_frame = 2131429207;
    /**
     * video_list
     */
    public static final int video_list = 2131429208;
    /**
     * view_floating_layer
     */
    public static final int view_floating_layer = 2131429211;
    /**
     * view_offset_helper
     */
    public static final int view_offset_helper = 2131429213;
    /**
     * view_pager
     */
    public static final int view_pager = 2131429214;
    /**
     * view_transition
     */
    public static final int view_transition = 2131429215;
    /**
     * view_tree_lifecycle_owner
     */
    public static final int view_tree_lifecycle_owner = 2131429216;
    /**
     * view_tree_on_back_pressed_dispatcher_owner
     */
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429217;
    /**
     * view_tree_saved_state_registry_owner
     */
    public static final int view_tree_saved_state_registry_owner = 2131429218;
    /**
     * view_tree_view_model_store_owner
     */
    public static final int view_tree_view_model_store_owner = 2131429219;
    /**
     * viewpager
     */
    public static final int viewpager = 2131429220;
    /**
     * visible
     */
    public static final int visible = 2131429221;
    /**
     * visible_removing_fragment_view_tag
     */
    public static final int visible_removing_fragment_view_tag = 2131429222;
    /**
     * wb_item_ll
     */
    public static final int wb_item_ll = 2131429224;
    /**
     * web_component_bg
     */
    public static final int web_component_bg = 2131429227;
    /**
     * web_component_parent
     */
    public static final int web_component_parent = 2131429228;
    /**
     * web_custom_view
     */
    public static final int web_custom_view = 2131429229;
    /**
     * web_progress
     */
    public static final int web_progress = 2131429230;
    /**
     * west
     */
    public static final int west = 2131429231;
    /**
     * withinBounds
     */
    public static final int withinBounds = 2131429233;
    /**
     * wrap
     */
    public static final int wrap = 2131429234;
    /**
     * wrapFirst
     */
    public static final int wrapFirst = 2131429235;
    /**
     * wrap_content
     */
    public static final int wrap_content = 2131429236;
    /**
     * wrap_content_constrained
     */
    public static final int wrap_content_constrained = 2131429237;
    /**
     * wvProgressbar
     */
    public static final int wvProgressbar = 2131429241;
    /**
     * wv_licence
     */
    public static final int wv_licence = 2131429242;
    /**
     * wx_item_ll
     */
    public static final int wx_item_ll = 2131429243;
    /**
     * x_left
     */
    public static final int x_left = 2131429244;
    /**
     * x_right
     */
    public static final int x_right = 2131429245;
    /**
     * zero_corner_chip
     */
    public static final int zero_corner_chip = 2131429247;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Each of the eight blank finals has to be assigned exactly once on every path through
        // this block. Deleting any of these lines, or adding a second assignment to the same
        // field, is a compile error rather than a silent default of zero. The value 2131427666
        // sits between dialog_button at 2131427665 and dialog_common_msg_txt at 2131427667, so it
        // matches none of the neighbouring values in the table.
        dialog_cancel = 2131427666;
        // dialog_confirm is declared before dialog_cancel in the field list, but it is assigned
        // after it here. The order does not matter, because none of these assignments reads
        // another field. Its value, 2131427668, is one above dialog_common_msg_txt and lower than
        // dialog_fullService_close at 2131427672, so it does not collide with any listed
        // neighbour.
        dialog_confirm = 2131427668;
        // This field is not a constant variable, so it cannot serve as a case label in a switch
        // statement or as an annotation element value, since both need a constant expression.
        // Callers comparing against it have to use if/else chains or a map instead. The value
        // 2131427670 and the next line's 2131427671 fill the gap between 2131427668 and
        // 2131427672.
        dialog_detail_01 = 2131427670;
        // Moving this value into the field declaration would turn it back into a compile-time
        // constant. Classes compiled against it would then keep their own copy of 2131427671 and
        // would not see a later change here until they are recompiled themselves. Keeping it in
        // this block means those classes fetch it from this class on each read.
        dialog_detail_02 = 2131427671;
        // The value 2131427684 lies after dialog_item_text at 2131427680 and before
        // disable_checked at 2131427692, next to dialog_title's 2131427685 on the following line.
        // A read of dialog_split from another class runs this whole static block first, so every
        // one of the eight fields is already set when any one of them is observed from outside.
        dialog_split = 2131427684;
        // Reads of the constant fields above, such as dialog_button, do not initialize this class,
        // because their values are already copied into the reading code. Only the first read of
        // one of these eight fields, or some other initializing use of the class, runs this block.
        // Its only effect is the assignments shown, so triggering initialization has no other
        // cost.
        dialog_title = 2131427685;
        // The second group of fields assigned here has values in a different part of the range
        // from the six dialog fields. The value 2131429080 lies between tv_name at 2131429079 and
        // tv_net_tip at 2131429082, next to tv_net_setting's 2131429081 on the next line.
        tv_net_retry = 2131429080;
        // This is the last of the eight assignments that the blank finals declared at the top of
        // the class need. If a new field is declared without an initializer, a matching line has
        // to be added here too, or the class will not compile. If a field moves from here to an
        // inline value, its declaration has to be changed to carry the value, and this line has to
        // be removed.
        tv_net_setting = 2131429081;
    }

    /**
     * Making the constructor private means no code outside this class can create an instance with
     * new. Together with the final class modifier, this means there are no subclasses or
     * instances, so all of the fields are reached statically as R$id.name. The constructor does
     * nothing, because the class has no instance fields to set.
     */
    private R$id() {
    }
}
