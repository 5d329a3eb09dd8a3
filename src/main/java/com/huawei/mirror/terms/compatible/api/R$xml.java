/*
 * Holds seven compiled XML resource IDs in the 0x7f16 range, read through Resources.getXml as an
 * XmlResourceParser; the index jumps from 0x0001 to 0x0005.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$xml {
    public static final int faq_normal_config = 0x7f160000;
    public static final int file_paths = 0x7f160001;
    public static final int standalone_badge = 0x7f160005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160007;
    public static final int standalone_badge_gravity_top_start = 0x7f160008;
    public static final int standalone_badge_offset = 0x7f160009;

    private R$xml() {
    }
}
