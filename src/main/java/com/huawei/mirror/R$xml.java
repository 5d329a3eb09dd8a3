/*
 * Holds integer IDs for XML resources under type byte 0x16, one constant per resource, read
 * through Resources.getXml; the private constructor blocks instances because only the static
 * constants are used.
 */
package com.huawei.mirror;

public final class R$xml {
    public static final int faq_normal_config = 0x7F160000;
    public static final int file_paths = 0x7F160001;
    public static final int hwmirror = 0x7F160002;
    public static final int provider_paths = 0x7F160003;
    public static final int shortcuts = 0x7F160004;
    public static final int standalone_badge = 0x7F160005;
    public static final int standalone_badge_gravity_bottom_end = 0x7F160006;
    public static final int standalone_badge_gravity_bottom_start = 0x7F160007;
    public static final int standalone_badge_gravity_top_start = 0x7F160008;
    public static final int standalone_badge_offset = 0x7F160009;

    private R$xml() {
    }
}
