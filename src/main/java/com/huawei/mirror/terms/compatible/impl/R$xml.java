/*
 * Holds int constants for seven XML entries in ascending, name-sorted order. The values are not
 * contiguous: file_paths at 2132148225 is followed by standalone_badge at 2132148229. The class
 * cannot be instantiated.
 */
package com.huawei.mirror.terms.compatible.impl;

public final class R$xml {
    private R$xml() {
    }

    public static final int faq_normal_config = 2132148224;
    public static final int file_paths = 2132148225;

    public static final int standalone_badge = 2132148229;
    public static final int standalone_badge_gravity_bottom_end = 2132148230;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;
}
