/*
 * Holds two int identifiers for font resources, 2131296256 and 2131296257.
 */
package com.huawei.mirror.common;

public final class R$font {

    public static final int roboto_medium = 2131296256;
    public static final int roboto_regular = 2131296257;

    private R$font() {
    }
}
