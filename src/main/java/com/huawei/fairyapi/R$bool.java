/*
 * Holds IDs of boolean resources, type byte 0x04, entries 0 to 4; each int names a resource, and
 * its true or false value comes from Resources.getBoolean.
 */
package com.huawei.fairyapi;

public final class R$bool {
      public static final int abc_action_bar_embed_tabs=0x7f040000;
      public static final int abc_config_actionMenuItemAllCaps=0x7f040001;
      public static final int emui_stroke_enable=0x7f040002;
      public static final int hwprogressBar_glowing_enabled=0x7f040003;
      public static final int mtrl_btn_textappearance_all_caps=0x7f040004;

      private R$bool() {}
   }
