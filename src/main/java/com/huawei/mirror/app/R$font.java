/*
 * Holds IDs for three font resources under type byte 0x09, loaded with Resources.getFont or
 * ResourcesCompat.getFont.
 */
package com.huawei.mirror.app;

public final class R$font {
    public static final int roboto_medium = 0x7F090000;
    public static final int roboto_regular = 0x7F090001;
    public static final int roboto_timer = 0x7F090002;

    private R$font() {
    }
}
