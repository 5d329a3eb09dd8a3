package com.huawei.mirror.skin.report.api;

/**
 * Font resource IDs use type byte 0x09. For example, roboto_medium = 2131296256 = 0x7F090000.
 */
public final class R$font {
    private R$font() {
    }

    public static final int roboto_medium = 2131296256;

    public static final int roboto_regular = 2131296257;
}
