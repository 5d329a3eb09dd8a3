/*
 * Holds seven xml resource IDs as int constants from 2132148224 (0x7F160000). After file_paths at
 * 2132148225 the values skip to 2132148229, and the five remaining values are consecutive.
 */
package com.huawei.mirror.discover;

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
