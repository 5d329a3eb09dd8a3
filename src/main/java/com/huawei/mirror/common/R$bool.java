/*
 * Holds five int identifiers for boolean resources, consecutive from 2131034112; each field names
 * a resource, not its true or false value.
 */
package com.huawei.mirror.common;

public final class R$bool {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int emui_stroke_enable = 2131034114;
    public static final int hwprogressBar_glowing_enabled = 2131034115;
    public static final int mtrl_btn_textappearance_all_caps = 2131034116;

    private R$bool() {
    }
}
