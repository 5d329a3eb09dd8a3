/*
 * Declares four consecutive int constants named for raw entries, 0x7f120014 through 0x7f120017, in
 * a class with no instances.
 */
package com.huawei.mirror.skin.report.impl;

public final class R$raw {
    public static final int texture_blur_fragtment_shader = 0x7f120014;

    public static final int texture_fragment_shader = 0x7f120015;

    public static final int texture_oes_fragment_shader = 0x7f120016;

    public static final int texture_vertex_shader = 0x7f120017;

    private R$raw() {
    }
}
