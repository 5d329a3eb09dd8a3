/*
 * Declares six int constants named for menus, 0x7f0f0000 through 0x7f0f0005 without a gap, as
 * compile-time constants in a class that cannot be instantiated.
 */
package com.huawei.mirror.skin.report.impl;

public final class R$menu {
    public static final int faq_sdk_faq_web_menu = 0x7f0f0000;

    public static final int faq_sdk_help_more_menu = 0x7f0f0001;

    public static final int faq_sdk_manual_menu = 0x7f0f0002;

    public static final int faq_sdk_online_menu = 0x7f0f0003;

    public static final int feedback_sdk_feed_list_menu_item = 0x7f0f0004;

    public static final int feedback_sdk_problem_menu_item = 0x7f0f0005;

    private R$menu() {
    }
}
