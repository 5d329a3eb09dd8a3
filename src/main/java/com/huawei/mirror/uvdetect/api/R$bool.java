/*
 * Holds five bool resource identifiers, 2131034112 through 2131034116 without gaps, as inlined
 * compile-time int constants. Each field stores an identifier, not a true or false value.
 */
package com.huawei.mirror.uvdetect.api;

/**
 * bool资源索引类
 *
 */
public final class R$bool {
    /**
     * Private so that the class is never instantiated.
     */
    private R$bool() {
    }

    /**
     * abc_action_bar_embed_tabs
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;

    /**
     * abc_config_actionMenuItemAllCaps
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    /**
     * emui_stroke_enable
     */
    public static final int emui_stroke_enable = 2131034114;

    /**
     * hwprogressBar_glowing_enabled
     */
    public static final int hwprogressBar_glowing_enabled = 2131034115;

    /**
     * mtrl_btn_textappearance_all_caps
     */
    public static final int mtrl_btn_textappearance_all_caps = 2131034116;
}
