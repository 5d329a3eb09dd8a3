/*
 * Gives the IDs of two font resources, type byte 0x08, entries 0 and 1.
 */
package com.huawei.fairyapi;

public final class R$font {
      public static final int roboto_medium=0x7f080000;
      public static final int roboto_regular=0x7f080001;

      private R$font() {}
   }
