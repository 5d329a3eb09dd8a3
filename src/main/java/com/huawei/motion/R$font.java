package com.huawei.motion;

/**
 * R$font
 */
public final class R$font {
    /**
     * R$font Construct function
     */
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
