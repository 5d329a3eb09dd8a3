/*
 * Holds integer IDs for boolean resources under the 0x7f05 prefix. The IDs run in name order from
 * 0x00 to 0x04.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int emui_stroke_enable = 0x7f050002;

  public static final int hwprogressBar_glowing_enabled = 0x7f050003;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050004;

  private R$bool() {
  }
}
