/*
 * Menu resource IDs for MenuInflater.inflate, written in decimal and out of value order; for
 * example, 2131689472, faq_sdk_faq_web_menu, equals 0x7F0F0000.
 */
package com.huawei.mirror.app;

public final class R$menu {

    private R$menu() {
    }

    public static final int faq_sdk_help_more_menu = 2131689473;
    public static final int faq_sdk_faq_web_menu = 2131689472;
    public static final int faq_sdk_online_menu = 2131689475;
    public static final int faq_sdk_manual_menu = 2131689474;
    public static final int feedback_sdk_problem_menu_item = 2131689477;
    public static final int feedback_sdk_feed_list_menu_item = 2131689476;
}
