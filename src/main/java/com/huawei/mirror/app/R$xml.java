/*
 * Repeats the XML resource IDs in decimal under type 0x16, where 2132148224 is 0x7F160000. No
 * field here takes index 4 (2132148228), which com.huawei.mirror.R$xml assigns to shortcuts.
 */
package com.huawei.mirror.app;

public final class R$xml {

    private R$xml() {
    }

    public static final int faq_normal_config = 2132148224;
    public static final int file_paths = 2132148225;
    public static final int hwmirror = 2132148226;
    public static final int provider_paths = 2132148227;
    public static final int standalone_badge = 2132148229;
    public static final int standalone_badge_gravity_bottom_end = 2132148230;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;
}
