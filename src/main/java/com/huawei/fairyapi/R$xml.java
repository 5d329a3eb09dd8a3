/*
 * Holds compile-time int constants in a final, non-instantiable class. The values start at
 * 2132148224, skip 2132148226 through 2132148228, then run consecutively to 2132148233.
 */
package com.huawei.fairyapi;

public final class R$xml {
    public static final int faq_normal_config = 2132148224;
    public static final int file_paths = 2132148225;
    public static final int standalone_badge = 2132148229;
    public static final int standalone_badge_gravity_bottom_end = 2132148230;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;

    private R$xml() {
    }
}
