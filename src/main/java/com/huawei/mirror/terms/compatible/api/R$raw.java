/*
 * Holds four raw resource IDs, 0x7f120014 to 0x7f120017, whose file bytes are read unprocessed
 * through Resources.openRawResource.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$raw {
    public static final int texture_blur_fragtment_shader = 0x7f120014;
    public static final int texture_fragment_shader = 0x7f120015;
    public static final int texture_oes_fragment_shader = 0x7f120016;
    public static final int texture_vertex_shader = 0x7f120017;

    private R$raw() {
    }
}
