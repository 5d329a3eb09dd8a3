/*
 * Holds ids for boolean resources, numbered 0x7f050000 to 0x7f050004 in alphabetical order of
 * their names.
 */
package com.huawei.mirror.terms.compatible.impl;

/** Exposes resource id list. */
public final class R$bool {

  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int emui_stroke_enable = 0x7f050002;
  public static final int hwprogressBar_glowing_enabled = 0x7f050003;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050004;

  private R$bool() {}
}
