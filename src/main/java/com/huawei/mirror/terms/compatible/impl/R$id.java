/*
 * Holds a flat table of named int identifiers that other code reads as static constants, with no
 * instance state and no methods beyond a private constructor. Every value shares the upper half
 * 0x7f0b, so only the low 16 bits tell two entries apart. Those low offsets climb from 0x0001 at
 * the top of the list to 0x077f at the bottom. The names are laid out in character-code order,
 * with capitals before small letters and a shorter prefix before its longer forms, and the offsets
 * rise with that order while leaving many numbers unnamed. Each field is a compile-time constant,
 * so code that names one fixes the number into its own compiled class when it is built.
 */
package com.huawei.mirror.terms.compatible.impl;

/**
 * The class is final and all members are static, so callers read values as R$id.name and never
 * need an object. Because each field is a static final int with a constant initialiser, Java
 * treats it as a compile-time constant. Any field here can serve as a case label in a switch. A
 * changed value only reaches other classes once they are rebuilt. Since the values rise strictly
 * down the list, no two are equal. Two equal values used as labels in one switch would not
 * compile.
 */
public final class R$id {
  /**
   * This is the lowest offset in the table, and it is 1, not 0. In decimal 0x7f0b0001 is
   * 2131427329, because 0x7f0b0000 is 127 × 16777216 + 11 × 65536 = 2131427328, plus 1. The top
   * byte 0x7f leaves the sign bit clear, so every value in the table is a positive int.
   */
  public static final int BOTTOM_END = 0x7f0b0001;

  /**
   * BOTTOM_END and BOTTOM_START sit on the consecutive offsets 0x0001 and 0x0002 because E sorts
   * before S. All the all-capital names come before every lower-case one, since capital letters
   * have lower character codes than small ones.
   */
  public static final int BOTTOM_START = 0x7f0b0002;

  /**
   * Offsets 0x0003 through 0x0005 are skipped between BOTTOM_START and NO_DEBUG, so those three
   * numbers have no name in this table. Code must not reach a constant by adding or subtracting
   * one from its neighbour.
   */
  public static final int NO_DEBUG = 0x7f0b0006;

  /**
   * One more offset, 0x0007, is skipped before SHOW_ALL. This is a second sign that the numbering
   * is sorted but not dense.
   */
  public static final int SHOW_ALL = 0x7f0b0008;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run on 0x0008, 0x0009 and 0x000a with no gap. They are
   * ordered by the letters after SHOW_: A, then PA, then PR.
   */
  public static final int SHOW_PATH = 0x7f0b0009;

  public static final int SHOW_PROGRESS = 0x7f0b000a;

  /**
   * Offset 0x000b is skipped before TOP_END. Any lookup table built over this range by offset
   * needs a slot or a check for unnamed holes like this one.
   */
  public static final int TOP_END = 0x7f0b000c;

  public static final int TOP_START = 0x7f0b000d;

  /**
   * This is the first lower-case name, and it follows TOP_START (0x000d) after one skipped value,
   * 0x000e. It comes after every capitalised name because capital T (code 84) sorts below small a
   * (code 97).
   */
  public static final int about_back = 0x7f0b000f;

  /**
   * Two offsets, 0x0010 and 0x0011, are unnamed between about_back and above.
   */
  public static final int above = 0x7f0b0012;

  public static final int accelerate = 0x7f0b0013;

  /**
   * This name shares the accessibility_ prefix with the block below but sorts ahead of it, because
   * a in action comes before c in custom. It takes 0x0014, one below the first numbered entry.
   */
  public static final int accessibility_action_clickable_span = 0x7f0b0014;

  /**
   * This starts the run of numbered names _0 to _31 under one prefix. Together they fill 0x0015
   * through 0x0034, which is 52 − 21 + 1 = 32 values, so the run has no holes even though the
   * digits are not in numeric order.
   */
  public static final int accessibility_custom_action_0 = 0x7f0b0015;

  public static final int accessibility_custom_action_1 = 0x7f0b0016;

  /**
   * The numbered suffixes sort as text, not as numbers: _1 is 0x0016 and _10 follows at 0x0017,
   * while _2 does not appear until 0x0021. Adding n to _0 gives the right constant only for n of 0
   * or 1. For every n from 2 to 31 it lands on a different name, for example _0 + 2 gives _10.
   */
  public static final int accessibility_custom_action_10 = 0x7f0b0017;

  public static final int accessibility_custom_action_11 = 0x7f0b0018;

  public static final int accessibility_custom_action_12 = 0x7f0b0019;

  public static final int accessibility_custom_action_13 = 0x7f0b001a;

  public static final int accessibility_custom_action_14 = 0x7f0b001b;

  public static final int accessibility_custom_action_15 = 0x7f0b001c;

  public static final int accessibility_custom_action_16 = 0x7f0b001d;

  public static final int accessibility_custom_action_17 = 0x7f0b001e;

  public static final int accessibility_custom_action_18 = 0x7f0b001f;

  public static final int accessibility_custom_action_19 = 0x7f0b0020;

  /**
   * _2 lands at 0x0021, twelve places after _0 (0x21 − 0x15 = 12). It follows _19 at 0x0020
   * because the text 2 compares greater than 19 at its first character.
   */
  public static final int accessibility_custom_action_2 = 0x7f0b0021;

  public static final int accessibility_custom_action_20 = 0x7f0b0022;

  public static final int accessibility_custom_action_21 = 0x7f0b0023;

  public static final int accessibility_custom_action_22 = 0x7f0b0024;

  public static final int accessibility_custom_action_23 = 0x7f0b0025;

  public static final int accessibility_custom_action_24 = 0x7f0b0026;

  public static final int accessibility_custom_action_25 = 0x7f0b0027;

  public static final int accessibility_custom_action_26 = 0x7f0b0028;

  public static final int accessibility_custom_action_27 = 0x7f0b0029;

  public static final int accessibility_custom_action_28 = 0x7f0b002a;

  public static final int accessibility_custom_action_29 = 0x7f0b002b;

  /**
   * _3 sits at 0x002c, right after _29 at 0x002b, and only _30 and _31 follow it before _4. The
   * tail from _4 to _9 then takes 0x002f through 0x0034 in plain numeric order.
   */
  public static final int accessibility_custom_action_3 = 0x7f0b002c;

  public static final int accessibility_custom_action_30 = 0x7f0b002d;

  public static final int accessibility_custom_action_31 = 0x7f0b002e;

  public static final int accessibility_custom_action_4 = 0x7f0b002f;

  public static final int accessibility_custom_action_5 = 0x7f0b0030;

  public static final int accessibility_custom_action_6 = 0x7f0b0031;

  public static final int accessibility_custom_action_7 = 0x7f0b0032;

  public static final int accessibility_custom_action_8 = 0x7f0b0033;

  /**
   * _9 closes the numbered run at 0x0034. The next six offsets, 0x0035 through 0x003a, are unnamed
   * before action.
   */
  public static final int accessibility_custom_action_9 = 0x7f0b0034;

  /**
   * action at 0x003b comes before actionDown, actionDownUp and actionUp (0x003c to 0x003e). Those
   * in turn come before action_bar at 0x003f, because a shorter prefix sorts first and capital D
   * and U (68 and 85) sort below the underscore (95).
   */
  public static final int action = 0x7f0b003b;

  public static final int actionDown = 0x7f0b003c;

  public static final int actionDownUp = 0x7f0b003d;

  public static final int actionUp = 0x7f0b003e;

  /**
   * The action_bar names fill 0x003f to 0x0045 in one unbroken block of seven, from the bare
   * action_bar to action_bar_title.
   */
  public static final int action_bar = 0x7f0b003f;

  public static final int action_bar_activity_content = 0x7f0b0040;

  public static final int action_bar_container = 0x7f0b0041;

  public static final int action_bar_root = 0x7f0b0042;

  public static final int action_bar_spinner = 0x7f0b0043;

  public static final int action_bar_subtitle = 0x7f0b0044;

  public static final int action_bar_title = 0x7f0b0045;

  public static final int action_container = 0x7f0b0046;

  public static final int action_context_bar = 0x7f0b0047;

  public static final int action_divider = 0x7f0b0048;

  public static final int action_image = 0x7f0b0049;

  public static final int action_menu_divider = 0x7f0b004a;

  public static final int action_menu_presenter = 0x7f0b004b;

  public static final int action_mode_bar = 0x7f0b004c;

  public static final int action_mode_bar_stub = 0x7f0b004d;

  public static final int action_mode_close_button = 0x7f0b004e;

  public static final int action_text = 0x7f0b004f;

  public static final int actions = 0x7f0b0050;

  public static final int activity_chooser_view_content = 0x7f0b0051;

  public static final int activity_webView = 0x7f0b0052;

  public static final int add = 0x7f0b0053;

  /**
   * Eighteen offsets, 0x0054 through 0x0065, are unnamed between add and alertTitle (0x65 − 0x54 +
   * 1 = 18). This is the first long hole in the table.
   */
  public static final int alertTitle = 0x7f0b0066;

  public static final int aligned = 0x7f0b0067;

  /**
   * allStates (0x0069) precedes allsize_textview (0x006a) because capital S (83) sorts below small
   * s (115). Offset 0x0068 is skipped just before it.
   */
  public static final int allStates = 0x7f0b0069;

  public static final int allsize_textview = 0x7f0b006a;

  public static final int always = 0x7f0b006c;

  /**
   * Three values, 0x006d to 0x006f, are skipped after always. animateToEnd and animateToStart then
   * take 0x0070 and 0x0071, End before Start.
   */
  public static final int animateToEnd = 0x7f0b0070;

  public static final int animateToStart = 0x7f0b0071;

  /**
   * antiClockwise (0x0073) precedes anticipate (0x0074) because capital C sorts below small c, and
   * 0x0072 is unnamed before it. Two more offsets, 0x0075 and 0x0076, are skipped before
   * appsize_textview.
   */
  public static final int antiClockwise = 0x7f0b0073;

  public static final int anticipate = 0x7f0b0074;

  public static final int appsize_textview = 0x7f0b0077;

  public static final int arc = 0x7f0b0078;

  public static final int article_exit = 0x7f0b0079;

  public static final int asConfigured = 0x7f0b007a;

  public static final int associative_search_content = 0x7f0b007b;

  public static final int associative_search_txt = 0x7f0b007c;

  public static final int async = 0x7f0b007d;

  public static final int auto = 0x7f0b007e;

  public static final int autoComplete = 0x7f0b007f;

  public static final int autoCompleteToEnd = 0x7f0b0080;

  public static final int autoCompleteToStart = 0x7f0b0081;

  public static final int automatic = 0x7f0b0082;

  public static final int axisRelative = 0x7f0b0083;

  /**
   * Five offsets, 0x0084 through 0x0088, separate axisRelative from barrier.
   */
  public static final int barrier = 0x7f0b0089;

  public static final int baseline = 0x7f0b008a;

  public static final int below = 0x7f0b008d;

  public static final int bestChoice = 0x7f0b008e;

  public static final int bg_dismiss = 0x7f0b008f;

  /**
   * Six values, 0x0090 through 0x0095, are skipped after bg_dismiss. Two more, 0x0097 and 0x0098,
   * are skipped before bottom.
   */
  public static final int blocking = 0x7f0b0096;

  public static final int bottom = 0x7f0b0099;

  public static final int bottom_btn_layout = 0x7f0b009a;

  /**
   * Three offsets, 0x009b through 0x009d, lie between bottom_btn_layout and bounce.
   */
  public static final int bounce = 0x7f0b009e;

  /**
   * Ten offsets, 0x009f through 0x00a8, are unnamed before btnClose. The camel-case btnClose,
   * btnNo and btnYes (0x00a9 to 0x00ab) all sort ahead of the btn_ names because capital letters
   * sort below the underscore.
   */
  public static final int btnClose = 0x7f0b00a9;

  public static final int btnNo = 0x7f0b00aa;

  public static final int btnYes = 0x7f0b00ab;

  /**
   * btn_cancel is at 0x00ad, so 0x00ac is skipped between btnYes and it. Two more, 0x00b0 and
   * 0x00b1, are skipped before btn_end.
   */
  public static final int btn_cancel = 0x7f0b00ad;

  public static final int btn_confirm = 0x7f0b00ae;

  public static final int btn_confirmed = 0x7f0b00af;

  public static final int btn_end = 0x7f0b00b2;

  public static final int btn_face_collect_start = 0x7f0b00b3;

  public static final int btn_set_network = 0x7f0b00b5;

  public static final int btn_start = 0x7f0b00b6;

  public static final int btn_submit = 0x7f0b00b7;

  public static final int btn_submit_host = 0x7f0b00b8;

  public static final int bubble_type = 0x7f0b00b9;

  public static final int buttonPanel = 0x7f0b00ba;

  public static final int button_container = 0x7f0b00bb;

  public static final int button_type = 0x7f0b00bc;

  /**
   * c_complain_tv (0x00bd) and c_nointerest_tv (0x00be) sort before callMeasure (0x00c0) because
   * the underscore (95) is lower than small a (97). Offset 0x00bf is unnamed between them.
   */
  public static final int c_complain_tv = 0x7f0b00bd;

  public static final int c_nointerest_tv = 0x7f0b00be;

  public static final int callMeasure = 0x7f0b00c0;

  /**
   * Eight offsets, 0x00c1 through 0x00c8, are skipped before cancel.
   */
  public static final int cancel = 0x7f0b00c9;

  public static final int cancel_bg = 0x7f0b00cb;

  public static final int cancel_button = 0x7f0b00cd;

  public static final int cancel_imageview = 0x7f0b00ce;

  public static final int card_button_type = 0x7f0b00d0;

  public static final int card_type = 0x7f0b00d1;

  public static final int carryVelocity = 0x7f0b00d2;

  public static final int cbx_host = 0x7f0b00d3;

  public static final int cbx_log = 0x7f0b00d4;

  public static final int cbx_text = 0x7f0b00d5;

  /**
   * center, centerCrop and centerInside take 0x00d6 to 0x00d8: the bare word first, then C before
   * I. centerview at 0x00db follows after two unnamed values, because small v sorts after every
   * capital.
   */
  public static final int center = 0x7f0b00d6;

  public static final int centerCrop = 0x7f0b00d7;

  public static final int centerInside = 0x7f0b00d8;

  public static final int centerview = 0x7f0b00db;

  public static final int chain = 0x7f0b00dd;

  public static final int chain2 = 0x7f0b00de;

  public static final int changeSizeFirst = 0x7f0b00e0;

  /**
   * Five offsets, 0x00e1 through 0x00e5, are skipped between changeSizeFirst and checkbox.
   */
  public static final int checkbox = 0x7f0b00e6;

  public static final int checkbox_area = 0x7f0b00e7;

  public static final int checked = 0x7f0b00e8;

  /**
   * chip, chip1, chip2, chip3 and chip_group fill 0x00e9 to 0x00ed in that order. The bare name
   * comes first, and the digits (48 to 57) sort below the underscore.
   */
  public static final int chip = 0x7f0b00e9;

  public static final int chip1 = 0x7f0b00ea;

  public static final int chip2 = 0x7f0b00eb;

  public static final int chip3 = 0x7f0b00ec;

  public static final int chip_group = 0x7f0b00ed;

  public static final int chronometer = 0x7f0b00f0;

  public static final int circle_center = 0x7f0b00f1;

  /**
   * Seven offsets, 0x00f2 through 0x00f8, lie unnamed between circle_center and classic.
   */
  public static final int classic = 0x7f0b00f9;

  public static final int clear_text = 0x7f0b00fa;

  public static final int clockwise = 0x7f0b00fd;

  public static final int close = 0x7f0b00fe;

  public static final int closest = 0x7f0b0100;

  /**
   * Eleven offsets, 0x0101 through 0x010b, are skipped after closest. The common_ pair then takes
   * 0x010c and 0x010d.
   */
  public static final int common_loading = 0x7f0b010c;

  public static final int common_web_view = 0x7f0b010d;

  /**
   * The complain_ names (0x0110 to 0x0112) come before the complaint_ names (0x0113 to 0x0116)
   * because the underscore sorts below small t. Offsets 0x010e and 0x010f are unnamed before this
   * group.
   */
  public static final int complain_ll = 0x7f0b0110;

  public static final int complain_not_interest_ll = 0x7f0b0111;

  public static final int complain_xiala = 0x7f0b0112;

  public static final int complaint_content_ll = 0x7f0b0113;

  public static final int complaint_line = 0x7f0b0114;

  public static final int complaint_root = 0x7f0b0115;

  public static final int complaint_scrollview = 0x7f0b0116;

  /**
   * Offset 0x0117 is unnamed before compress. After it, 0x0119 and 0x011a are also skipped before
   * confirm_button.
   */
  public static final int compress = 0x7f0b0118;

  public static final int confirm_button = 0x7f0b011b;

  public static final int constraint = 0x7f0b011c;

  public static final int container = 0x7f0b011d;

  public static final int content = 0x7f0b011f;

  public static final int contentPanel = 0x7f0b0120;

  public static final int content_layout = 0x7f0b0122;

  public static final int content_textview = 0x7f0b0123;

  public static final int content_type = 0x7f0b0124;

  public static final int contiguous = 0x7f0b0125;

  public static final int continuefeed_btn = 0x7f0b0126;

  public static final int continuousVelocity = 0x7f0b0127;

  public static final int coordinator = 0x7f0b0128;

  public static final int cos = 0x7f0b012a;

  public static final int counterclockwise = 0x7f0b012b;

  public static final int currentState = 0x7f0b012f;

  public static final int custom = 0x7f0b0131;

  public static final int customPanel = 0x7f0b0132;

  public static final int custom_container = 0x7f0b0133;

  public static final int custom_dialog_split = 0x7f0b0134;

  public static final int cut = 0x7f0b0135;

  public static final int dark = 0x7f0b0136;

  public static final int date_picker_actions = 0x7f0b0137;

  public static final int decelerate = 0x7f0b0139;

  public static final int decelerateAndComplete = 0x7f0b013a;

  public static final int decor_content_parent = 0x7f0b013b;

  public static final int default_activity_button = 0x7f0b013c;

  public static final int delete_history_dialog_cancel = 0x7f0b013d;

  public static final int delete_history_dialog_delete = 0x7f0b013e;

  public static final int deltaRelative = 0x7f0b013f;

  public static final int description = 0x7f0b0141;

  public static final int design_bottom_sheet = 0x7f0b0142;

  public static final int design_menu_item_action_area = 0x7f0b0143;

  public static final int design_menu_item_action_area_stub = 0x7f0b0144;

  public static final int design_menu_item_text = 0x7f0b0145;

  public static final int design_navigation_view = 0x7f0b0146;

  /**
   * Ten offsets, 0x0147 through 0x0150, lie between design_navigation_view and dialog_button.
   * Offset 0x0152 is skipped next, before dialog_common_msg_txt.
   */
  public static final int dialog_button = 0x7f0b0151;

  public static final int dialog_common_msg_txt = 0x7f0b0153;

  /**
   * dialog_fullService_close, _open and _text (0x0158 to 0x015a) precede dialog_full_service_title
   * (0x015b) because capital S (83) sorts below the underscore (95).
   */
  public static final int dialog_fullService_close = 0x7f0b0158;

  public static final int dialog_fullService_open = 0x7f0b0159;

  public static final int dialog_fullService_text = 0x7f0b015a;

  public static final int dialog_full_service_title = 0x7f0b015b;

  public static final int dialog_image_close = 0x7f0b015d;

  public static final int dialog_image_tag = 0x7f0b015e;

  public static final int dialog_image_viewPager = 0x7f0b015f;

  public static final int dialog_item_text = 0x7f0b0160;

  public static final int dialog_split = 0x7f0b0164;

  /**
   * After dialog_split at 0x0164, seven offsets, 0x0165 through 0x016b, are skipped. The disable_
   * names then fill 0x016c to 0x016f, and disabled follows at 0x0170. The bare word sorts after
   * disable_ because small d (100) is above the underscore (95).
   */
  public static final int disable_checked = 0x7f0b016c;

  public static final int disable_off = 0x7f0b016d;

  public static final int disable_on = 0x7f0b016e;

  public static final int disable_unchecked = 0x7f0b016f;

  public static final int disabled = 0x7f0b0170;

  /**
   * disjoint sits at 0x0178 after seven more unnamed offsets, 0x0171 through 0x0177.
   */
  public static final int disjoint = 0x7f0b0178;

  public static final int diver_view = 0x7f0b0179;

  public static final int divider = 0x7f0b017a;

  public static final int divider_view = 0x7f0b017b;

  public static final int dot = 0x7f0b017c;

  public static final int dots_pager_indicator = 0x7f0b017d;

  /**
   * The drag names run unbroken from 0x017f to 0x0186, eight values in letter order from
   * Anticlockwise to Up. Offset 0x017e is skipped just before them.
   */
  public static final int dragAnticlockwise = 0x7f0b017f;

  public static final int dragClockwise = 0x7f0b0180;

  public static final int dragDown = 0x7f0b0181;

  public static final int dragEnd = 0x7f0b0182;

  public static final int dragLeft = 0x7f0b0183;

  public static final int dragRight = 0x7f0b0184;

  public static final int dragStart = 0x7f0b0185;

  public static final int dragUp = 0x7f0b0186;

  public static final int dropdown_editable = 0x7f0b0188;

  public static final int dropdown_menu = 0x7f0b0189;

  public static final int dropdown_noneditable = 0x7f0b018a;

  /**
   * easeIn, easeInOut and easeOut take 0x018b to 0x018d. easeIn alone comes first, then easeInOut
   * since it extends that name, then Out.
   */
  public static final int easeIn = 0x7f0b018b;

  public static final int easeInOut = 0x7f0b018c;

  public static final int easeOut = 0x7f0b018d;

  public static final int east = 0x7f0b018e;

  public static final int edit_contact = 0x7f0b018f;

  public static final int edit_desc = 0x7f0b0190;

  public static final int edit_query = 0x7f0b0191;

  public static final int edit_question = 0x7f0b0192;

  public static final int edit_text_id = 0x7f0b0193;

  public static final int edittext_dropdown_editable = 0x7f0b0194;

  public static final int edittext_dropdown_noneditable = 0x7f0b0195;

  public static final int elastic = 0x7f0b0196;

  public static final int enable_service_text = 0x7f0b0198;

  public static final int enabled = 0x7f0b0199;

  public static final int end = 0x7f0b019a;

  public static final int endToStart = 0x7f0b019b;

  public static final int error = 0x7f0b019e;

  public static final int error_button = 0x7f0b019f;

  public static final int evaluate_list_item_content = 0x7f0b01a0;

  public static final int evaluate_list_item_line = 0x7f0b01a1;

  public static final int evaluate_list_item_radio = 0x7f0b01a2;

  public static final int expand_activities_button = 0x7f0b01a4;

  public static final int expanded_menu = 0x7f0b01a5;

  /**
   * fade follows expanded_menu (0x01a5) after seven unnamed offsets, 0x01a6 through 0x01ac.
   */
  public static final int fade = 0x7f0b01ad;

  public static final int faq_container = 0x7f0b01ae;

  public static final int faq_content_ll = 0x7f0b01af;

  public static final int faq_disabled_noticeView = 0x7f0b01b0;

  public static final int faq_error_noticeView = 0x7f0b01b1;

  public static final int faq_expand_listview = 0x7f0b01b2;

  public static final int faq_hot_ll = 0x7f0b01b3;

  public static final int faq_item_error = 0x7f0b01b4;

  public static final int faq_nosub_listview = 0x7f0b01b5;

  public static final int faq_other_ll = 0x7f0b01b6;

  public static final int faq_other_tv = 0x7f0b01b7;

  /**
   * faq_prombletype_Iv at 0x01b8 precedes faq_prombletype_tv at 0x01b9 because capital I (73)
   * sorts below small t (116).
   */
  public static final int faq_prombletype_Iv = 0x7f0b01b8;

  public static final int faq_prombletype_tv = 0x7f0b01b9;

  public static final int faq_question_detail_evaluate_content = 0x7f0b01ba;

  public static final int faq_question_detail_evaluate_content_count = 0x7f0b01bb;

  public static final int faq_question_detail_evaluate_host = 0x7f0b01bc;

  public static final int faq_question_detail_evaluate_list = 0x7f0b01bd;

  public static final int faq_question_detail_evaluate_list_host = 0x7f0b01be;

  public static final int faq_question_detail_evaluate_list_title = 0x7f0b01bf;

  public static final int faq_question_detail_evaluate_submit = 0x7f0b01c0;

  public static final int faq_question_detail_online = 0x7f0b01c1;

  public static final int faq_question_detail_online_host = 0x7f0b01c2;

  public static final int faq_question_detail_progress = 0x7f0b01c3;

  public static final int faq_question_detail_resolved = 0x7f0b01c4;

  public static final int faq_question_detail_unresolved = 0x7f0b01c5;

  /**
   * The faq_sdk_ names begin here at 0x01c6 and run without a gap to 0x01de, twenty-five values.
   * faq_search_input at 0x01df comes after all of them because e in search follows d in sdk.
   */
  public static final int faq_sdk_cancel = 0x7f0b01c6;

  public static final int faq_sdk_category_feedback = 0x7f0b01c7;

  public static final int faq_sdk_category_gap = 0x7f0b01c8;

  public static final int faq_sdk_category_menu = 0x7f0b01c9;

  public static final int faq_sdk_category_more = 0x7f0b01ca;

  public static final int faq_sdk_category_more_host = 0x7f0b01cb;

  public static final int faq_sdk_category_online = 0x7f0b01cc;

  public static final int faq_sdk_category_scroll_view = 0x7f0b01cd;

  public static final int faq_sdk_iv_search = 0x7f0b01ce;

  public static final int faq_sdk_iv_search_del = 0x7f0b01cf;

  public static final int faq_sdk_mask = 0x7f0b01d0;

  public static final int faq_sdk_menu_group_detail = 0x7f0b01d1;

  public static final int faq_sdk_menu_sendto = 0x7f0b01d2;

  public static final int faq_sdk_noKnowledge_ll = 0x7f0b01d3;

  public static final int faq_sdk_search_cancel = 0x7f0b01d4;

  public static final int faq_sdk_search_content_list = 0x7f0b01d5;

  public static final int faq_sdk_search_noticeview = 0x7f0b01d6;

  /**
   * faq_sdk_searchinput (0x01d7) comes after faq_sdk_search_cancel, _content_list and _noticeview
   * (0x01d4 to 0x01d6) because the underscore sorts below small i.
   */
  public static final int faq_sdk_searchinput = 0x7f0b01d7;

  public static final int faq_sdk_share_layout_view = 0x7f0b01d8;

  public static final int faq_sdk_share_mask = 0x7f0b01d9;

  public static final int faq_sdk_sv_search_input = 0x7f0b01da;

  public static final int faq_sdk_upload_log = 0x7f0b01db;

  public static final int faq_sdk_wechat_share = 0x7f0b01dc;

  public static final int faq_sdk_weibo_share = 0x7f0b01dd;

  public static final int faq_sdk_wxfriend_share = 0x7f0b01de;

  public static final int faq_search_input = 0x7f0b01df;

  public static final int faq_third_noticeView = 0x7f0b01e0;

  public static final int faq_type_ll = 0x7f0b01e1;

  public static final int faq_type_tv = 0x7f0b01e2;

  public static final int faq_webView = 0x7f0b01e3;

  /**
   * faqsdkerror at 0x01e4 follows faq_webView at 0x01e3 because the underscore after faq sorts
   * below small s. The four faqsdk names then take 0x01e4 to 0x01e7.
   */
  public static final int faqsdkerror = 0x7f0b01e4;

  public static final int faqsdkhorizontal = 0x7f0b01e5;

  public static final int faqsdkprogress = 0x7f0b01e6;

  public static final int faqsdkvertical = 0x7f0b01e7;

  public static final int fast = 0x7f0b01e8;

  /**
   * Two offsets, 0x01e9 and 0x01ea, are skipped after fast before fbsdkProgressbar.
   */
  public static final int fbsdkProgressbar = 0x7f0b01eb;

  public static final int feed_content = 0x7f0b01ec;

  public static final int feed_item_rl = 0x7f0b01ed;

  public static final int feed_list_option_host = 0x7f0b01ee;

  public static final int feed_list_select = 0x7f0b01ef;

  public static final int feed_list_select_host = 0x7f0b01f0;

  public static final int feed_list_space = 0x7f0b01f1;

  public static final int feed_list_tv_cancel = 0x7f0b01f2;

  public static final int feed_list_tv_delete = 0x7f0b01f3;

  public static final int feed_time = 0x7f0b01f4;

  public static final int feed_title = 0x7f0b01f5;

  public static final int feedback_contact_red_star = 0x7f0b01f6;

  public static final int feedback_contact_view = 0x7f0b01f7;

  public static final int feedback_disabled_noticeView = 0x7f0b01f8;

  public static final int feedback_dispatch_noticeView = 0x7f0b01f9;

  public static final int feedback_dispatch_web_view = 0x7f0b01fa;

  public static final int feedback_layout_evaluat = 0x7f0b01fb;

  public static final int feedback_problem_noticeView = 0x7f0b01fc;

  public static final int feedback_sdk_item_msgfrom = 0x7f0b01fd;

  public static final int feedback_sdk_iv_add = 0x7f0b01fe;

  public static final int feedback_sdk_iv_del = 0x7f0b01ff;

  public static final int feedback_sdk_iv_pic = 0x7f0b0200;

  public static final int feedback_sdk_show_history = 0x7f0b0201;

  public static final int feedback_split_line = 0x7f0b0202;

  /**
   * fill at 0x0203 follows feedback_split_line at 0x0202 with no gap. Then 0x0204 and 0x0205 are
   * skipped before filled.
   */
  public static final int fill = 0x7f0b0203;

  public static final int filled = 0x7f0b0206;

  public static final int filledRing = 0x7f0b0207;

  /**
   * Five offsets, 0x0208 through 0x020c, are unnamed before fitCenter. Offset 0x0210 is skipped
   * between fitStart and fitXY.
   */
  public static final int fitCenter = 0x7f0b020d;

  public static final int fitEnd = 0x7f0b020e;

  public static final int fitStart = 0x7f0b020f;

  public static final int fitXY = 0x7f0b0211;

  public static final int fixed = 0x7f0b0212;

  public static final int fl_back = 0x7f0b0213;

  public static final int fl_preview = 0x7f0b0215;

  public static final int flip = 0x7f0b0216;

  public static final int floating = 0x7f0b0217;

  public static final int floating_large = 0x7f0b0218;

  public static final int floating_medium = 0x7f0b0219;

  public static final int floating_small = 0x7f0b021a;

  public static final int flow_layout_view = 0x7f0b021c;

  public static final int focused_checked = 0x7f0b021d;

  public static final int focused_unchecked = 0x7f0b021e;

  public static final int footer = 0x7f0b0220;

  public static final int footer_load_desc = 0x7f0b0223;

  public static final int footer_load_progress = 0x7f0b0224;

  public static final int footer_load_root = 0x7f0b0225;

  public static final int forever = 0x7f0b022a;

  public static final int form_img_item = 0x7f0b022b;

  public static final int fragment_container_view_tag = 0x7f0b022c;

  public static final int from_chat_time = 0x7f0b0232;

  public static final int from_content = 0x7f0b0233;

  /**
   * Sixteen offsets, 0x0234 through 0x0243, lie unnamed between from_content and frost.
   */
  public static final int frost = 0x7f0b0244;

  public static final int fullscreen_header = 0x7f0b0246;

  public static final int ghost_view = 0x7f0b0247;

  public static final int ghost_view_holder = 0x7f0b0248;

  public static final int glide_custom_view_target_tag = 0x7f0b0249;

  public static final int global_equal = 0x7f0b024a;

  public static final int gone = 0x7f0b024d;

  public static final int grid = 0x7f0b0250;

  public static final int grid_styles = 0x7f0b0251;

  public static final int group_divider = 0x7f0b0252;

  public static final int guide_bubble_confirm = 0x7f0b0255;

  public static final int guide_bubble_layout = 0x7f0b0256;

  public static final int guide_bubble_text = 0x7f0b0257;

  public static final int guideline = 0x7f0b025f;

  public static final int h5detail_refresh_iv = 0x7f0b0260;

  public static final int h5detail_title = 0x7f0b0261;

  public static final int hardware = 0x7f0b0262;

  public static final int header_refresh_desc = 0x7f0b0267;

  public static final int header_refresh_progress = 0x7f0b0268;

  public static final int header_refresh_root = 0x7f0b0269;

  public static final int header_title = 0x7f0b026a;

  public static final int headline = 0x7f0b026b;

  /**
   * The hianalytics_ names form one unbroken run from 0x026c to 0x0279, fourteen values. Any
   * offset inside that range maps to one of them.
   */
  public static final int hianalytics_activity_view_user_tag = 0x7f0b026c;

  public static final int hianalytics_event_param_collector = 0x7f0b026d;

  public static final int hianalytics_exposure_view_tag = 0x7f0b026e;

  public static final int hianalytics_float_view_tag = 0x7f0b026f;

  public static final int hianalytics_fragment_view_sdk_tag = 0x7f0b0270;

  public static final int hianalytics_fragment_view_user_tag = 0x7f0b0271;

  public static final int hianalytics_keyboard_view_tag = 0x7f0b0272;

  public static final int hianalytics_scroll_view_tag = 0x7f0b0273;

  public static final int hianalytics_view_custom_property_tag = 0x7f0b0274;

  public static final int hianalytics_view_disabled_user_tag = 0x7f0b0275;

  public static final int hianalytics_view_id_tag = 0x7f0b0276;

  public static final int hianalytics_view_tree_observer_listener_tag = 0x7f0b0277;

  public static final int hianalytics_web_view_bridge_tag = 0x7f0b0278;

  public static final int hianalytics_web_view_visaul_bridge_tag = 0x7f0b0279;

  public static final int hide_ime_id = 0x7f0b027a;

  public static final int higher = 0x7f0b027c;

  /**
   * Seven offsets, 0x027d through 0x0283, are skipped after higher before home. Then 0x0285 and
   * 0x0287 are each skipped singly before honorRequest and horizontal.
   */
  public static final int home = 0x7f0b0284;

  public static final int honorRequest = 0x7f0b0286;

  public static final int horizontal = 0x7f0b0288;

  public static final int horizontal_only = 0x7f0b0289;

  public static final int hot_img = 0x7f0b028a;

  public static final int hot_item_img = 0x7f0b028b;

  public static final int hot_list = 0x7f0b028c;

  public static final int hot_search_text = 0x7f0b028d;

  public static final int hot_tv = 0x7f0b028e;

  public static final int hover_checked = 0x7f0b028f;

  public static final int hover_unchecked = 0x7f0b0290;

  public static final int hw_column_ll = 0x7f0b0293;

  /**
   * hwid_auth_Progressbar at 0x0294 leads the hwid_auth_ group because capital P (80) sorts below
   * small c (99). From here the hwid_ names fill 0x0294 through 0x02a3 with no hole, sixteen
   * values.
   */
  public static final int hwid_auth_Progressbar = 0x7f0b0294;

  public static final int hwid_auth_close_imageview = 0x7f0b0295;

  public static final int hwid_auth_loading = 0x7f0b0296;

  public static final int hwid_auth_title_text = 0x7f0b0297;

  public static final int hwid_auth_top_view = 0x7f0b0298;

  public static final int hwid_auth_webView = 0x7f0b0299;

  public static final int hwid_button_theme_full_title = 0x7f0b029a;

  public static final int hwid_button_theme_no_title = 0x7f0b029b;

  public static final int hwid_color_policy_black = 0x7f0b029c;

  public static final int hwid_color_policy_gray = 0x7f0b029d;

  public static final int hwid_color_policy_red = 0x7f0b029e;

  public static final int hwid_color_policy_white = 0x7f0b029f;

  public static final int hwid_color_policy_white_with_border = 0x7f0b02a0;

  public static final int hwid_corner_radius_large = 0x7f0b02a1;

  public static final int hwid_corner_radius_medium = 0x7f0b02a2;

  public static final int hwid_corner_radius_small = 0x7f0b02a3;

  public static final int hwrecyclerview_visible_flag = 0x7f0b02a4;

  public static final int hwsubtab_function_icon = 0x7f0b02a5;

  public static final int hwsubtab_view_container = 0x7f0b02a6;

  /**
   * Five offsets, 0x02a7 through 0x02ab, are unnamed before icon. Four more, 0x02ad through
   * 0x02b0, are unnamed before icon_group.
   */
  public static final int icon = 0x7f0b02ac;

  public static final int icon_group = 0x7f0b02b1;

  public static final int ignore = 0x7f0b02b7;

  public static final int ignoreRequest = 0x7f0b02b8;

  public static final int image = 0x7f0b02b9;

  public static final int img_img_failed = 0x7f0b02be;

  public static final int img_no_resolved = 0x7f0b02bf;

  public static final int img_resolved = 0x7f0b02c0;

  public static final int img_success = 0x7f0b02c1;

  public static final int img_video_failed = 0x7f0b02c3;

  public static final int imgfrom_chat_time = 0x7f0b02c4;

  public static final int immediateStop = 0x7f0b02c5;

  public static final int included = 0x7f0b02c7;

  public static final int info = 0x7f0b02c8;

  /**
   * Ten offsets, 0x02c9 through 0x02d2, are skipped between info and invisible.
   */
  public static final int invisible = 0x7f0b02d3;

  public static final int inward = 0x7f0b02d4;

  public static final int italic = 0x7f0b02d6;

  public static final int item_enlarge = 0x7f0b02d8;

  /**
   * Fourteen offsets, 0x02d9 through 0x02e6, are unnamed between item_enlarge and item_rl.
   */
  public static final int item_rl = 0x7f0b02e7;

  public static final int item_touch_helper_previous_elevation = 0x7f0b02ed;

  public static final int item_view = 0x7f0b02ee;

  public static final int iv_arrow = 0x7f0b02f1;

  public static final int iv_check_box = 0x7f0b02f7;

  public static final int iv_enlarge = 0x7f0b02fc;

  public static final int iv_face_collect_back = 0x7f0b02ff;

  public static final int iv_face_collect_checkbox = 0x7f0b0300;

  public static final int iv_face_collect_icon = 0x7f0b0301;

  public static final int iv_failed_icon = 0x7f0b0303;

  public static final int iv_guide_back = 0x7f0b0305;

  public static final int iv_guide_operation = 0x7f0b0306;

  public static final int iv_item_image = 0x7f0b030a;

  public static final int iv_neterror_icon = 0x7f0b030e;

  public static final int iv_no_net = 0x7f0b0311;

  public static final int iv_question_state = 0x7f0b0317;

  public static final int iv_search_delete = 0x7f0b0319;

  public static final int iv_shortcut = 0x7f0b031e;

  public static final int iv_show_pic = 0x7f0b031f;

  /**
   * Nine offsets, 0x0320 through 0x0328, are skipped after iv_show_pic. jumpToEnd precedes
   * jumpToStart because E sorts before S.
   */
  public static final int jumpToEnd = 0x7f0b0329;

  public static final int jumpToStart = 0x7f0b032a;

  public static final int label_title = 0x7f0b032c;

  public static final int labeled = 0x7f0b032d;

  public static final int large = 0x7f0b032e;

  public static final int layout = 0x7f0b0332;

  public static final int layout_bottom_view = 0x7f0b0335;

  public static final int layout_loading = 0x7f0b033a;

  public static final int layout_web_component_no_net = 0x7f0b0343;

  public static final int left = 0x7f0b0344;

  public static final int leftToRight = 0x7f0b0345;

  /**
   * Thirteen offsets, 0x0346 through 0x0352, lie unnamed between leftToRight and light.
   */
  public static final int light = 0x7f0b0353;

  public static final int lin = 0x7f0b0355;

  public static final int lin_from_msg = 0x7f0b0356;

  /**
   * line1 (0x0357) and line3 (0x0358) are adjacent even though no line2 exists. The numbers follow
   * the names present, not the digits inside them.
   */
  public static final int line1 = 0x7f0b0357;

  public static final int line3 = 0x7f0b0358;

  public static final int line_equal = 0x7f0b035b;

  public static final int linear = 0x7f0b0362;

  /**
   * Twenty offsets, 0x0363 through 0x0376, separate linear from list.
   */
  public static final int list = 0x7f0b0377;

  public static final int listMode = 0x7f0b0378;

  public static final int list_dialog_item_content = 0x7f0b0379;

  public static final int list_dialog_item_line = 0x7f0b037a;

  public static final int list_dialog_item_radio = 0x7f0b037b;

  public static final int list_item = 0x7f0b037c;

  public static final int list_media = 0x7f0b037d;

  public static final int list_type = 0x7f0b037e;

  public static final int ll_btn = 0x7f0b0382;

  public static final int ll_buttom = 0x7f0b0383;

  public static final int ll_category = 0x7f0b0384;

  public static final int ll_channel = 0x7f0b0385;

  public static final int ll_contact = 0x7f0b0386;

  public static final int ll_description = 0x7f0b0388;

  public static final int ll_evalua_content = 0x7f0b0389;

  public static final int ll_evaluat = 0x7f0b038a;

  public static final int ll_head = 0x7f0b038d;

  public static final int ll_hot_search = 0x7f0b038f;

  public static final int ll_item = 0x7f0b0390;

  public static final int ll_no_data = 0x7f0b0399;

  public static final int ll_phone_or_email = 0x7f0b039b;

  public static final int ll_progress_layout = 0x7f0b039c;

  public static final int ll_search_history = 0x7f0b03a3;

  /**
   * Fourteen offsets, 0x03a4 through 0x03b1, are skipped after ll_search_history. Offset 0x03b3 is
   * also skipped before lottie_layer_name.
   */
  public static final int loading_view = 0x7f0b03b2;

  public static final int lottie_layer_name = 0x7f0b03b4;

  /**
   * Fifteen offsets, 0x03b5 through 0x03c3, lie between lottie_layer_name and lv_chatlist.
   */
  public static final int lv_chatlist = 0x7f0b03c4;

  public static final int lv_fault_list = 0x7f0b03c5;

  public static final int lv_feedlist = 0x7f0b03c6;

  public static final int masked = 0x7f0b03cb;

  public static final int match_constraint = 0x7f0b03cc;

  public static final int match_parent = 0x7f0b03cd;

  /**
   * The material_ names run unbroken from 0x03ce to 0x03e0, nineteen values. matrix follows at
   * 0x03e1 because e in mate sorts before r in matr.
   */
  public static final int material_clock_display = 0x7f0b03ce;

  public static final int material_clock_face = 0x7f0b03cf;

  public static final int material_clock_hand = 0x7f0b03d0;

  public static final int material_clock_period_am_button = 0x7f0b03d1;

  public static final int material_clock_period_pm_button = 0x7f0b03d2;

  public static final int material_clock_period_toggle = 0x7f0b03d3;

  public static final int material_hour_text_input = 0x7f0b03d4;

  public static final int material_hour_tv = 0x7f0b03d5;

  public static final int material_label = 0x7f0b03d6;

  public static final int material_minute_text_input = 0x7f0b03d7;

  public static final int material_minute_tv = 0x7f0b03d8;

  public static final int material_textinput_timepicker = 0x7f0b03d9;

  public static final int material_timepicker_cancel_button = 0x7f0b03da;

  public static final int material_timepicker_container = 0x7f0b03db;

  public static final int material_timepicker_edit_text = 0x7f0b03dc;

  public static final int material_timepicker_mode_button = 0x7f0b03dd;

  public static final int material_timepicker_ok_button = 0x7f0b03de;

  public static final int material_timepicker_view = 0x7f0b03df;

  public static final int material_value_index = 0x7f0b03e0;

  public static final int matrix = 0x7f0b03e1;

  public static final int medium = 0x7f0b03e3;

  public static final int menu_feed_list_cancel = 0x7f0b03e4;

  public static final int menu_feed_list_delete = 0x7f0b03e5;

  public static final int menu_history = 0x7f0b03e6;

  public static final int message = 0x7f0b03e7;

  public static final int middle = 0x7f0b03e8;

  public static final int mini = 0x7f0b03f1;

  public static final int mirror_guide_animation = 0x7f0b03f5;

  public static final int mirror_guide_confirm = 0x7f0b03f6;

  /**
   * Thirty offsets, 0x03f7 through 0x0414, are unnamed between mirror_guide_confirm and
   * month_grid.
   */
  public static final int month_grid = 0x7f0b0415;

  public static final int month_navigation_bar = 0x7f0b0416;

  public static final int month_navigation_fragment_toggle = 0x7f0b0417;

  public static final int month_navigation_next = 0x7f0b0418;

  public static final int month_navigation_previous = 0x7f0b0419;

  public static final int month_title = 0x7f0b041a;

  public static final int more_item_ll = 0x7f0b041f;

  public static final int more_layout_root = 0x7f0b0421;

  public static final int more_share_ll = 0x7f0b0424;

  public static final int motion_base = 0x7f0b0426;

  /**
   * The mtrl_ names fill 0x0427 through 0x043d without a hole, twenty-three values, directly after
   * motion_base at 0x0426.
   */
  public static final int mtrl_anchor_parent = 0x7f0b0427;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0b0428;

  public static final int mtrl_calendar_days_of_week = 0x7f0b0429;

  public static final int mtrl_calendar_frame = 0x7f0b042a;

  public static final int mtrl_calendar_main_pane = 0x7f0b042b;

  public static final int mtrl_calendar_months = 0x7f0b042c;

  public static final int mtrl_calendar_selection_frame = 0x7f0b042d;

  public static final int mtrl_calendar_text_input_frame = 0x7f0b042e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0b042f;

  public static final int mtrl_card_checked_layer_id = 0x7f0b0430;

  public static final int mtrl_child_content_container = 0x7f0b0431;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0b0432;

  public static final int mtrl_motion_snapshot_view = 0x7f0b0433;

  public static final int mtrl_picker_fullscreen = 0x7f0b0434;

  public static final int mtrl_picker_header = 0x7f0b0435;

  public static final int mtrl_picker_header_selection_text = 0x7f0b0436;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0b0437;

  public static final int mtrl_picker_header_toggle = 0x7f0b0438;

  public static final int mtrl_picker_text_input_date = 0x7f0b0439;

  public static final int mtrl_picker_text_input_range_end = 0x7f0b043a;

  public static final int mtrl_picker_text_input_range_start = 0x7f0b043b;

  public static final int mtrl_picker_title_text = 0x7f0b043c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0b043d;

  public static final int multiply = 0x7f0b043e;

  public static final int mycontent = 0x7f0b043f;

  public static final int name_layout = 0x7f0b0440;

  public static final int name_textview = 0x7f0b0441;

  /**
   * navigation_bar at 0x0445 comes before its longer _item_ forms at 0x0446 to 0x044b, since the
   * bare name sorts first. Offsets 0x0442 to 0x0444 are skipped before it.
   */
  public static final int navigation_bar = 0x7f0b0445;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0b0446;

  public static final int navigation_bar_item_icon_container = 0x7f0b0447;

  public static final int navigation_bar_item_icon_view = 0x7f0b0448;

  public static final int navigation_bar_item_labels_group = 0x7f0b0449;

  public static final int navigation_bar_item_large_label_view = 0x7f0b044a;

  public static final int navigation_bar_item_small_label_view = 0x7f0b044b;

  public static final int navigation_header_container = 0x7f0b044c;

  /**
   * Three offsets, 0x044e through 0x0450, are skipped after negative before never.
   * neverCompleteToEnd and neverCompleteToStart then follow at 0x0452 and 0x0453.
   */
  public static final int negative = 0x7f0b044d;

  public static final int never = 0x7f0b0451;

  public static final int neverCompleteToEnd = 0x7f0b0452;

  public static final int neverCompleteToStart = 0x7f0b0453;

  public static final int noRing = 0x7f0b0454;

  public static final int noState = 0x7f0b0456;

  public static final int no_equal = 0x7f0b045b;

  public static final int no_net_click_to_load = 0x7f0b045c;

  public static final int no_net_stub = 0x7f0b045d;

  public static final int none = 0x7f0b045e;

  public static final int normal = 0x7f0b045f;

  public static final int north = 0x7f0b0460;

  public static final int notice_image_view = 0x7f0b0462;

  public static final int notice_progress_view = 0x7f0b0463;

  public static final int notice_text_view = 0x7f0b0464;

  public static final int notice_view = 0x7f0b0465;

  public static final int notice_view_container = 0x7f0b0466;

  public static final int noticeview_feeddetail = 0x7f0b0467;

  public static final int noticeview_feedlist = 0x7f0b0468;

  public static final int notification_background = 0x7f0b0469;

  public static final int notification_main_column = 0x7f0b046a;

  public static final int notification_main_column_container = 0x7f0b046b;

  public static final int nv_progress = 0x7f0b046e;

  /**
   * off at 0x046f comes before off2on at 0x0470 because the shorter name sorts first. on and
   * on2off at 0x0472 and 0x0473 follow the same rule, with 0x0471 unnamed between the pairs.
   */
  public static final int off = 0x7f0b046f;

  public static final int off2on = 0x7f0b0470;

  public static final int on = 0x7f0b0472;

  public static final int on2off = 0x7f0b0473;

  public static final int other_list = 0x7f0b0476;

  public static final int outline = 0x7f0b047a;

  public static final int outward = 0x7f0b047b;

  public static final int overshoot = 0x7f0b047c;

  public static final int packed = 0x7f0b047d;

  public static final int parallax = 0x7f0b0485;

  public static final int parent = 0x7f0b0487;

  public static final int parentPanel = 0x7f0b0488;

  public static final int parentRelative = 0x7f0b0489;

  public static final int parent_matrix = 0x7f0b048a;

  public static final int password_toggle = 0x7f0b048b;

  public static final int path = 0x7f0b048c;

  public static final int pathRelative = 0x7f0b048d;

  public static final int percent = 0x7f0b048f;

  public static final int permission_dialog_warning = 0x7f0b0490;

  public static final int pin = 0x7f0b0498;

  public static final int play_view = 0x7f0b0499;

  public static final int position = 0x7f0b04a3;

  public static final int positive = 0x7f0b04a4;

  public static final int postLayout = 0x7f0b04a5;

  /**
   * Forty-four offsets, 0x04a6 through 0x04d1, are skipped between postLayout and
   * problem_classify_list (0x4d1 − 0x4a6 + 1 = 44).
   */
  public static final int problem_classify_list = 0x7f0b04d2;

  public static final int problem_suggest_tv_privacy = 0x7f0b04d3;

  public static final int progress = 0x7f0b04d5;

  public static final int progress_bar = 0x7f0b04d7;

  public static final int progress_circular = 0x7f0b04d8;

  public static final int progress_circular_honor = 0x7f0b04d9;

  public static final int progress_horizontal = 0x7f0b04db;

  public static final int pyq_item_ll = 0x7f0b04dd;

  public static final int question_img_list = 0x7f0b04de;

  public static final int radio = 0x7f0b04e2;

  public static final int recommend_container = 0x7f0b04e4;

  public static final int recommend_section = 0x7f0b04e5;

  public static final int rectangles = 0x7f0b04e6;

  /**
   * Seventeen offsets, 0x04e7 through 0x04f7, lie unnamed between rectangles and
   * replay_img_failed.
   */
  public static final int replay_img_failed = 0x7f0b04f8;

  public static final int replay_img_item = 0x7f0b04f9;

  public static final int replay_img_lsit = 0x7f0b04fa;

  public static final int replay_img_progress = 0x7f0b04fb;

  public static final int replay_img_success = 0x7f0b04fc;

  public static final int replay_ll = 0x7f0b04fd;

  public static final int replay_ll_view = 0x7f0b04fe;

  public static final int replay_my_user_icon = 0x7f0b04ff;

  public static final int replay_video_failed = 0x7f0b0500;

  public static final int replay_video_frame = 0x7f0b0501;

  public static final int replay_video_list = 0x7f0b0502;

  public static final int replay_video_progress = 0x7f0b0503;

  public static final int restart = 0x7f0b0507;

  public static final int result_exit = 0x7f0b0508;

  /**
   * Eleven offsets, 0x0509 through 0x0513, are skipped between result_exit and result_title.
   */
  public static final int result_title = 0x7f0b0514;

  public static final int reverse = 0x7f0b0517;

  public static final int reverseSawtooth = 0x7f0b0518;

  public static final int right = 0x7f0b051a;

  public static final int rightToLeft = 0x7f0b051b;

  public static final int right_icon = 0x7f0b0520;

  public static final int right_side = 0x7f0b0526;

  public static final int rl_buttom = 0x7f0b052c;

  public static final int rl_check_box = 0x7f0b052e;

  public static final int rl_description = 0x7f0b052f;

  public static final int rl_edittext = 0x7f0b0530;

  public static final int rl_img_failed = 0x7f0b0533;

  public static final int rl_img_item = 0x7f0b0534;

  public static final int rl_img_progress = 0x7f0b0535;

  public static final int rl_replay_img_failed = 0x7f0b053d;

  public static final int rl_replay_video_frame = 0x7f0b053e;

  public static final int rl_search_delete = 0x7f0b053f;

  public static final int rl_submit = 0x7f0b0545;

  public static final int rl_uploadfile = 0x7f0b0548;

  public static final int rl_video_frame = 0x7f0b0549;

  public static final int rl_video_progress = 0x7f0b054a;

  public static final int rounded = 0x7f0b054d;

  public static final int row_index_key = 0x7f0b054e;

  public static final int rv_main_images = 0x7f0b0550;

  public static final int save_non_transition_alpha = 0x7f0b0551;

  public static final int save_overlay_view = 0x7f0b0552;

  public static final int sawtooth = 0x7f0b0553;

  public static final int scale = 0x7f0b0554;

  public static final int scale_pop_window_image = 0x7f0b0555;

  public static final int scale_pop_window_root = 0x7f0b0556;

  public static final int scale_pop_window_title = 0x7f0b0557;

  public static final int screen = 0x7f0b055b;

  public static final int scrollIndicatorDown = 0x7f0b0562;

  public static final int scrollIndicatorUp = 0x7f0b0563;

  public static final int scrollView = 0x7f0b0564;

  public static final int scroll_layout = 0x7f0b0565;

  public static final int scroll_view = 0x7f0b0566;

  public static final int scroll_view_range = 0x7f0b0567;

  public static final int scrollable = 0x7f0b0568;

  public static final int search_badge = 0x7f0b0569;

  public static final int search_bar = 0x7f0b056a;

  public static final int search_button = 0x7f0b056b;

  public static final int search_close_btn = 0x7f0b056c;

  public static final int search_edit_frame = 0x7f0b056d;

  public static final int search_go_btn = 0x7f0b056e;

  public static final int search_history_text = 0x7f0b056f;

  public static final int search_mag_icon = 0x7f0b0570;

  public static final int search_plate = 0x7f0b0571;

  public static final int search_src_text = 0x7f0b0572;

  public static final int search_voice_btn = 0x7f0b0573;

  public static final int select_dialog_listview = 0x7f0b057a;

  public static final int selected = 0x7f0b057f;

  public static final int selection_type = 0x7f0b0582;

  public static final int service_network_split_line = 0x7f0b0589;

  public static final int share_text = 0x7f0b0590;

  public static final int sharedValueSet = 0x7f0b0591;

  public static final int sharedValueUnset = 0x7f0b0592;

  public static final int shortcut = 0x7f0b0594;

  public static final int sin = 0x7f0b0599;

  public static final int size_layout = 0x7f0b059a;

  public static final int skinTip_loading = 0x7f0b059d;

  /**
   * Forty-five offsets, 0x059e through 0x05ca, are unnamed between skinTip_loading and
   * skipTip_share (0x5ca − 0x59e + 1 = 45). skinTip sorts first because n comes before p.
   */
  public static final int skipTip_share = 0x7f0b05cb;

  /**
   * skipped (0x05cf) sorts after skipTip_share (0x05cb) because capital T sorts below small p.
   * Offsets 0x05cc to 0x05ce are unnamed between them.
   */
  public static final int skipped = 0x7f0b05cf;

  public static final int slide = 0x7f0b05d2;

  public static final int slow = 0x7f0b05d3;

  public static final int small = 0x7f0b05d4;

  public static final int smallest = 0x7f0b05de;

  public static final int snackbar_action = 0x7f0b05df;

  public static final int snackbar_text = 0x7f0b05e0;

  public static final int software = 0x7f0b05e7;

  public static final int south = 0x7f0b05e9;

  public static final int spacer = 0x7f0b05ec;

  public static final int special_effects_controller_view_tag = 0x7f0b05ed;

  public static final int spline = 0x7f0b05ef;

  public static final int split_action_bar = 0x7f0b05f0;

  public static final int split_line = 0x7f0b05f1;

  public static final int spread = 0x7f0b05f5;

  public static final int spread_inside = 0x7f0b05f6;

  public static final int spring = 0x7f0b05f7;

  public static final int square = 0x7f0b05f8;

  public static final int src_atop = 0x7f0b05f9;

  public static final int src_in = 0x7f0b05fa;

  public static final int src_over = 0x7f0b05fb;

  public static final int srl_item = 0x7f0b05fc;

  public static final int standard = 0x7f0b05fd;

  public static final int start = 0x7f0b05fe;

  public static final int startHorizontal = 0x7f0b05ff;

  public static final int startToEnd = 0x7f0b0600;

  public static final int startVertical = 0x7f0b0601;

  /**
   * staticLayout and staticPostLayout at 0x0608 and 0x0609 follow startVertical at 0x0601 after
   * six unnamed offsets, 0x0602 through 0x0607. They sort after start because t follows r.
   */
  public static final int staticLayout = 0x7f0b0608;

  public static final int staticPostLayout = 0x7f0b0609;

  public static final int stop = 0x7f0b060a;

  public static final int stretch = 0x7f0b060c;

  /**
   * Thirteen offsets, 0x060d through 0x0619, are unnamed between stretch and submenuarrow.
   */
  public static final int submenuarrow = 0x7f0b061a;

  public static final int submit_area = 0x7f0b061b;

  /**
   * Twenty-one offsets, 0x061c through 0x0630, lie between submit_area and sv_search_actionbar.
   */
  public static final int sv_search_actionbar = 0x7f0b0631;

  public static final int sv_search_history = 0x7f0b0632;

  public static final int swipe_refresh_container = 0x7f0b0634;

  public static final int tabMode = 0x7f0b0639;

  /**
   * The tag_ names fill 0x0641 through 0x064d with no hole, thirteen values. They come after seven
   * unnamed offsets, 0x063a through 0x0640.
   */
  public static final int tag_accessibility_actions = 0x7f0b0641;

  public static final int tag_accessibility_clickable_spans = 0x7f0b0642;

  public static final int tag_accessibility_heading = 0x7f0b0643;

  public static final int tag_accessibility_pane_title = 0x7f0b0644;

  public static final int tag_on_apply_window_listener = 0x7f0b0645;

  public static final int tag_on_receive_content_listener = 0x7f0b0646;

  public static final int tag_on_receive_content_mime_types = 0x7f0b0647;

  public static final int tag_screen_reader_focusable = 0x7f0b0648;

  public static final int tag_state_description = 0x7f0b0649;

  public static final int tag_transition_group = 0x7f0b064a;

  public static final int tag_unhandled_key_event_manager = 0x7f0b064b;

  public static final int tag_unhandled_key_listeners = 0x7f0b064c;

  public static final int tag_window_insets_animation_callback = 0x7f0b064d;

  /**
   * The tb_ names (0x064e to 0x0650) come after tag_ and before test_ because b sorts between a
   * and e. The four test_ names then run unbroken from 0x0651 to 0x0654.
   */
  public static final int tb_my_user_icon = 0x7f0b064e;

  public static final int tb_other_user_icon = 0x7f0b064f;

  public static final int tb_replay_icon = 0x7f0b0650;

  public static final int test_checkbox_android_button_tint = 0x7f0b0651;

  public static final int test_checkbox_app_button_tint = 0x7f0b0652;

  public static final int test_radiobutton_android_button_tint = 0x7f0b0653;

  public static final int test_radiobutton_app_button_tint = 0x7f0b0654;

  /**
   * text, text1 and text2 take 0x0655 to 0x0657, and 0x0658 is skipped. The camel-case textSpacer
   * names then sort ahead of textView_tech_detail, and text_content comes after both because
   * capital letters sort below the underscore.
   */
  public static final int text = 0x7f0b0655;

  public static final int text1 = 0x7f0b0656;

  public static final int text2 = 0x7f0b0657;

  public static final int textSpacerNoButtons = 0x7f0b0659;

  public static final int textSpacerNoTitle = 0x7f0b065a;

  public static final int textView_tech_detail = 0x7f0b065d;

  /**
   * Four offsets, 0x065e through 0x0661, are unnamed between textView_tech_detail (0x065d) and
   * text_content (0x0662).
   */
  public static final int text_content = 0x7f0b0662;

  public static final int text_input_end_icon = 0x7f0b0663;

  public static final int text_input_error_icon = 0x7f0b0664;

  public static final int text_input_start_icon = 0x7f0b0665;

  /**
   * The textinput_ names (from 0x0667) sort after the text_input_ names (0x0663 to 0x0665) because
   * the underscore sorts below small i. Offset 0x0666 is skipped between the two groups.
   */
  public static final int textinput_counter = 0x7f0b0667;

  public static final int textinput_error = 0x7f0b0668;

  public static final int textinput_helper_text = 0x7f0b0669;

  public static final int textinput_placeholder = 0x7f0b066a;

  public static final int textinput_prefix_text = 0x7f0b066b;

  public static final int textinput_suffix_text = 0x7f0b066c;

  public static final int thanks_container = 0x7f0b066f;

  public static final int thanks_text = 0x7f0b0670;

  public static final int third_app_dl_progress_text = 0x7f0b0671;

  public static final int third_app_dl_progressbar = 0x7f0b0672;

  public static final int third_app_warn_text = 0x7f0b0673;

  public static final int tickRing = 0x7f0b0675;

  public static final int time = 0x7f0b0676;

  /**
   * Six offsets, 0x0677 through 0x067c, are skipped between time and title. titleDividerNoCustom
   * (0x067e) then precedes title_template (0x0684) because capital D sorts below the underscore.
   */
  public static final int title = 0x7f0b067d;

  public static final int titleDividerNoCustom = 0x7f0b067e;

  public static final int title_template = 0x7f0b0684;

  public static final int toast_message = 0x7f0b0686;

  public static final int toast_tv = 0x7f0b0687;

  public static final int top = 0x7f0b068a;

  public static final int topPanel = 0x7f0b068b;

  public static final int top_title_layout = 0x7f0b0690;

  public static final int touch_outside = 0x7f0b0694;

  public static final int transition_current_scene = 0x7f0b0697;

  public static final int transition_layout_save = 0x7f0b0698;

  public static final int transition_position = 0x7f0b0699;

  public static final int transition_scene_layoutid_cache = 0x7f0b069a;

  public static final int transition_transform = 0x7f0b069b;

  public static final int translucent = 0x7f0b069c;

  public static final int triangle = 0x7f0b069d;

  /**
   * Six offsets, 0x069e through 0x06a3, lie unnamed after triangle. The tv_ names that follow are
   * sorted but spread out, with holes between many neighbours.
   */
  public static final int tv_check_box = 0x7f0b06a4;

  public static final int tv_clear_data_desc = 0x7f0b06a6;

  public static final int tv_common_sub_tab = 0x7f0b06aa;

  public static final int tv_create_time = 0x7f0b06ae;

  public static final int tv_delete = 0x7f0b06b2;

  public static final int tv_dialog_confirm = 0x7f0b06b4;

  public static final int tv_dialog_message = 0x7f0b06b5;

  public static final int tv_dialog_title = 0x7f0b06b6;

  public static final int tv_evaluad_content = 0x7f0b06b8;

  public static final int tv_face_collect_agree = 0x7f0b06bd;

  public static final int tv_face_collect_desc = 0x7f0b06be;

  public static final int tv_face_collect_title = 0x7f0b06bf;

  public static final int tv_failed_tips = 0x7f0b06c0;

  public static final int tv_guide_back_title = 0x7f0b06c5;

  public static final int tv_guide_des = 0x7f0b06c6;

  public static final int tv_guide_title = 0x7f0b06c7;

  public static final int tv_include_title = 0x7f0b06cd;

  public static final int tv_loading_content = 0x7f0b06d2;

  public static final int tv_name = 0x7f0b06d7;

  public static final int tv_net_setting = 0x7f0b06d9;

  public static final int tv_net_tip = 0x7f0b06da;

  public static final int tv_neterror_desc = 0x7f0b06db;

  /**
   * Seventeen offsets, 0x06dc through 0x06ec, are skipped between tv_neterror_desc and
   * tv_progress.
   */
  public static final int tv_progress = 0x7f0b06ed;

  public static final int tv_search_title = 0x7f0b06ff;

  public static final int tv_share = 0x7f0b0704;

  /**
   * Twenty-four offsets, 0x0705 through 0x071c, are unnamed between tv_share and tv_sr_number.
   */
  public static final int tv_sr_number = 0x7f0b071d;

  public static final int tv_stop_and_clear_data = 0x7f0b071e;

  public static final int tv_stop_cancel = 0x7f0b071f;

  public static final int tv_stop_service = 0x7f0b0720;

  /**
   * Fifteen offsets, 0x0721 through 0x072f, lie between tv_stop_service and tv_tryagain.
   */
  public static final int tv_tryagain = 0x7f0b0730;

  public static final int tv_type = 0x7f0b0732;

  public static final int tv_video_time = 0x7f0b0738;

  /**
   * txtContent (0x073c) precedes txt_channel (0x073d) because capital C sorts below the
   * underscore. The txt_ names then run unbroken to 0x0743.
   */
  public static final int txtContent = 0x7f0b073c;

  public static final int txt_channel = 0x7f0b073d;

  public static final int txt_channel_title = 0x7f0b073e;

  public static final int txt_number = 0x7f0b073f;

  public static final int txt_question_type_item = 0x7f0b0740;

  public static final int txt_style = 0x7f0b0741;

  public static final int txt_style_2 = 0x7f0b0742;

  public static final int txt_style_title = 0x7f0b0743;

  public static final int unchecked = 0x7f0b0745;

  public static final int uniform = 0x7f0b0747;

  public static final int unlabeled = 0x7f0b0748;

  public static final int up = 0x7f0b0749;

  public static final int url_warning_tip_iv = 0x7f0b074a;

  /**
   * Seven offsets, 0x074b through 0x0751, are skipped between url_warning_tip_iv and
   * version_layout.
   */
  public static final int version_layout = 0x7f0b0752;

  public static final int version_textview = 0x7f0b0753;

  public static final int vertical = 0x7f0b0754;

  public static final int vertical_only = 0x7f0b0756;

  public static final int video_frame = 0x7f0b0757;

  public static final int video_list = 0x7f0b0758;

  public static final int view_floating_layer = 0x7f0b075b;

  public static final int view_offset_helper = 0x7f0b075d;

  public static final int view_pager = 0x7f0b075e;

  public static final int view_transition = 0x7f0b075f;

  public static final int view_tree_lifecycle_owner = 0x7f0b0760;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0b0761;

  public static final int view_tree_saved_state_registry_owner = 0x7f0b0762;

  public static final int view_tree_view_model_store_owner = 0x7f0b0763;

  public static final int viewpager = 0x7f0b0764;

  public static final int visible = 0x7f0b0765;

  public static final int visible_removing_fragment_view_tag = 0x7f0b0766;

  public static final int wb_item_ll = 0x7f0b0768;

  public static final int web_component_bg = 0x7f0b076b;

  public static final int web_component_parent = 0x7f0b076c;

  public static final int web_custom_view = 0x7f0b076d;

  public static final int web_progress = 0x7f0b076e;

  public static final int west = 0x7f0b076f;

  public static final int withinBounds = 0x7f0b0771;

  /**
   * wrap, wrapFirst, wrap_content and wrap_content_constrained take 0x0772 to 0x0775 in that
   * order. The bare word comes first, then capital F before the underscore, then the shorter of
   * the two underscored names.
   */
  public static final int wrap = 0x7f0b0772;

  public static final int wrapFirst = 0x7f0b0773;

  public static final int wrap_content = 0x7f0b0774;

  public static final int wrap_content_constrained = 0x7f0b0775;

  /**
   * Three offsets, 0x0776 through 0x0778, are unnamed before wvProgressbar.
   */
  public static final int wvProgressbar = 0x7f0b0779;

  public static final int wv_licence = 0x7f0b077a;

  public static final int wx_item_ll = 0x7f0b077b;

  public static final int x_left = 0x7f0b077c;

  public static final int x_right = 0x7f0b077d;

  /**
   * The last entry has the highest offset, 0x077f, which is 1919. As a full int it is 2131427328 +
   * 1919 = 2131429247. Offset 0x077e, just above x_right, is unnamed.
   */
  public static final int zero_corner_chip = 0x7f0b077f;

  /**
   * Without a declared constructor, Java would supply a public no-argument one. Declaring it
   * private stops any caller from creating an instance, so the class is used only through its
   * static fields.
   */
  private R$id() {}
}
