/*
 * Holds four raw resource IDs, 2131886100 to 2131886103 in sequence, as constants the compiler
 * copies into every reading class.
 */
package com.huawei.mirror.discover;

public final class R$raw {
    public static final int texture_blur_fragtment_shader = 2131886100;

    public static final int texture_fragment_shader = 2131886101;

    public static final int texture_oes_fragment_shader = 2131886102;

    public static final int texture_vertex_shader = 2131886103;

    private R$raw() {
    }
}
