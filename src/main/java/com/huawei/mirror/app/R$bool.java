/*
 * Holds IDs of boolean resources under type byte 0x05. The value itself comes from
 * Resources.getBoolean, because each field is only the lookup key.
 */
package com.huawei.mirror.app;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7F050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7F050001;
    public static final int emui_stroke_enable = 0x7F050002;
    public static final int hwprogressBar_glowing_enabled = 0x7F050003;
    public static final int mtrl_btn_textappearance_all_caps = 0x7F050004;

    private R$bool() {
    }
}
