package com.huawei.mirror.discover;

/**
 * Font resource IDs with type byte 0x09. The two entries take indices 0x0000 and 0x0001.
 */
public final class R$font {

/**
    Private constructor for R$font class.
     */
    private R$font() {
    }

    public static final int roboto_medium = 0x7f090000;

    public static final int roboto_regular = 0x7f090001;
}
