/*
 * Names six menu entries as int constants, 2131689472 through 2131689477, each one higher than the
 * last. The private constructor blocks instantiation.
 */
package com.huawei.mirror.terms.compatible.impl;

public final class R$menu {
    public static final int faq_sdk_faq_web_menu = 2131689472;
    public static final int faq_sdk_help_more_menu = 2131689473;
    public static final int faq_sdk_manual_menu = 2131689474;
    public static final int faq_sdk_online_menu = 2131689475;
    public static final int feedback_sdk_feed_list_menu_item = 2131689476;
    public static final int feedback_sdk_problem_menu_item = 2131689477;

    private R$menu() {
    }
}
