/*
 * Holds the id of one fraction resource, 0x7f0a0000.
 */
package com.huawei.mirror.terms.compatible.impl;

/** Exposes resource id list. */
public final class R$fraction {

  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

  private R$fraction() {}
}
