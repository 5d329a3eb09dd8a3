/*
 * Holds int identifiers, type byte 0x05, for boolean resources; each is a key used to look up a
 * boolean, not the boolean value itself.
 */
package com.huawei.mirror.discover;

public final class R$bool {

/**
    Private constructor for R$bool class.
     */
    private R$bool() {
    }

    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

    public static final int emui_stroke_enable = 0x7f050002;

    public static final int hwprogressBar_glowing_enabled = 0x7f050003;

    public static final int mtrl_btn_textappearance_all_caps = 0x7f050004;
}
