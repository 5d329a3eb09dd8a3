/*
 * Holds the two font resource identifiers, 2131296256 and 2131296257, as compile-time int
 * constants.
 */
package com.huawei.mirror.uvdetect.api;

/**
 * font资源索引类
 *
 */
public final class R$font {
    private R$font() {
    }

    /**
     * roboto_medium
     */
    public static final int roboto_medium = 2131296256;

    /**
     * roboto_regular
     */
    public static final int roboto_regular = 2131296257;
}
