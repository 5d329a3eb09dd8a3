/*
 * Holds integer IDs for the two font resources, under the 0x7f09 prefix.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$font {
  public static final int roboto_medium = 0x7f090000;

  public static final int roboto_regular = 0x7f090001;

  private R$font() {
  }
}
