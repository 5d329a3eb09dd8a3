/*
 * Holds six fixed int identifiers in a final, non-instantiable class, with values consecutive from
 * 2131689472 to 2131689477 in name order.
 */
package com.huawei.closeeye;

public final class R$menu {

    private R$menu(){}

    public static final int faq_sdk_faq_web_menu = 2131689472;
    public static final int faq_sdk_help_more_menu = 2131689473;
    public static final int faq_sdk_manual_menu = 2131689474;
    public static final int faq_sdk_online_menu = 2131689475;
    public static final int feedback_sdk_feed_list_menu_item = 2131689476;
    public static final int feedback_sdk_problem_menu_item = 2131689477;
}
