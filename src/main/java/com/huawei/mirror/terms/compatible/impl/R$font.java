/*
 * Holds ids for two font resources under the 0x7f09 high half.
 */
package com.huawei.mirror.terms.compatible.impl;

/** Exposes resource id list. */
public final class R$font {

  public static final int roboto_medium = 0x7f090000;
  public static final int roboto_regular = 0x7f090001;

  private R$font() {}
}
