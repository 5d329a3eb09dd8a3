/*
 * Maps animator resource names to integer IDs under type byte 0x02, with entry indexes running
 * without gaps from 0x0000 to 0x0028, which makes 41 constants. The Android resource system
 * matches each number against the compiled resource table. A field whose number no longer matches
 * that table makes a lookup fail with Resources.NotFoundException or resolve to a different entry.
 */
package com.huawei.fairyapi;

/**
 * For example, design_appbar_state_list_animator is 0x7f020000, which is package 0x7f, type 0x02
 * and entry 0. mtrl_fab_transformation_sheet_expand_spec is 0x7f020028, entry 40, the last one.
 */
public final class R$animator {
      public static final int design_appbar_state_list_animator=0x7f020000;
      public static final int design_fab_hide_motion_spec=0x7f020001;
      public static final int design_fab_show_motion_spec=0x7f020002;
      /**
       * Type byte 0x02 keeps these IDs apart from the animation IDs under type 0x01. An ID from
       * here belongs with AnimatorInflater, not AnimationUtils.loadAnimation, even where a name
       * looks like an animation.
       */
      public static final int fragment_close_enter=0x7f020003;
      public static final int fragment_close_exit=0x7f020004;
      public static final int fragment_fade_enter=0x7f020005;
      public static final int fragment_fade_exit=0x7f020006;
      public static final int fragment_open_enter=0x7f020007;
      public static final int fragment_open_exit=0x7f020008;
      public static final int hwcheckbox_edge_anim_enter=0x7f020009;
      public static final int hwcheckbox_edge_anim_exit=0x7f02000a;
      public static final int hwcheckbox_inner_anim_enter=0x7f02000b;
      public static final int hwcheckbox_inner_anim_exit=0x7f02000c;
      public static final int hwcheckbox_inner_bg_2_off=0x7f02000d;
      public static final int hwcheckbox_inner_bg_2_on=0x7f02000e;
      public static final int hwcheckbox_on_bg_path_enter=0x7f02000f;
      public static final int hwcheckbox_on_bg_path_exit=0x7f020010;
      public static final int hwcheckbox_path_on_anim_exit=0x7f020011;
      public static final int linear_indeterminate_line1_head_interpolator=0x7f020012;
      public static final int linear_indeterminate_line1_tail_interpolator=0x7f020013;
      public static final int linear_indeterminate_line2_head_interpolator=0x7f020014;
      public static final int linear_indeterminate_line2_tail_interpolator=0x7f020015;
      public static final int m3_btn_elevated_btn_state_list_anim=0x7f020016;
      public static final int m3_btn_state_list_anim=0x7f020017;
      public static final int m3_card_elevated_state_list_anim=0x7f020018;
      public static final int m3_card_state_list_anim=0x7f020019;
      public static final int m3_chip_state_list_anim=0x7f02001a;
      public static final int m3_elevated_chip_state_list_anim=0x7f02001b;
      public static final int mtrl_btn_state_list_anim=0x7f02001c;
      public static final int mtrl_btn_unelevated_state_list_anim=0x7f02001d;
      public static final int mtrl_card_state_list_anim=0x7f02001e;
      public static final int mtrl_chip_state_list_anim=0x7f02001f;
      public static final int mtrl_extended_fab_change_size_collapse_motion_spec=0x7f020020;
      public static final int mtrl_extended_fab_change_size_expand_motion_spec=0x7f020021;
      public static final int mtrl_extended_fab_hide_motion_spec=0x7f020022;
      public static final int mtrl_extended_fab_show_motion_spec=0x7f020023;
      public static final int mtrl_extended_fab_state_list_animator=0x7f020024;
      public static final int mtrl_fab_hide_motion_spec=0x7f020025;
      public static final int mtrl_fab_show_motion_spec=0x7f020026;
      public static final int mtrl_fab_transformation_sheet_collapse_spec=0x7f020027;
      public static final int mtrl_fab_transformation_sheet_expand_spec=0x7f020028;

      /**
       * The private constructor makes the class a namespace for constants that cannot be
       * instantiated.
       */
      private R$animator() {}
   }
