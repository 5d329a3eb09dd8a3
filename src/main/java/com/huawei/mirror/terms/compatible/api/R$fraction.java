/*
 * Holds the ID of the single fraction resource, under the 0x7f0a prefix.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$fraction {
  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

  private R$fraction() {
  }
}
