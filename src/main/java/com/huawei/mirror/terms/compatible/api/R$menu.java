/*
 * Lists six menu resource IDs under the 0x7f0f prefix, for passing to MenuInflater.inflate to fill
 * a Menu; the class cannot be instantiated.
 */
package com.huawei.mirror.terms.compatible.api;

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
