package com.huawei.motion;

/**
 * R$bool
 */
public final class R$bool {
    /**
     * abc_action_bar_embed_tabs
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;

    /**
     * abc_config_actionMenuItemAllCaps
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    /**
     * R$bool Construct function
     */
    private R$bool() {
    }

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
