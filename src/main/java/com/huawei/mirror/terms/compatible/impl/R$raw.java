/*
 * Names four raw entries as consecutive int constants, 2131886100 through 2131886103, sorted by
 * name. A private constructor blocks instantiation.
 */
package com.huawei.mirror.terms.compatible.impl;

public final class R$raw {
    private R$raw() {
    }

    public static final int texture_blur_fragtment_shader = 2131886100;
    public static final int texture_fragment_shader = 2131886101;
    public static final int texture_oes_fragment_shader = 2131886102;
    public static final int texture_vertex_shader = 2131886103;
}
