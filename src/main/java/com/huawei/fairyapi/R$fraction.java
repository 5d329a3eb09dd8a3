/*
 * Holds one fraction resource ID, type byte 0x09, whose value is read with Resources.getFraction.
 */
package com.huawei.fairyapi;

public final class R$fraction {
      public static final int hwprogressbar_comet_tail_alpha_transfer_factor=0x7f090000;

      private R$fraction() {}
   }
