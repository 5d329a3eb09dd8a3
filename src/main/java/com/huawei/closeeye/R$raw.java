/*
 * Holds four fixed int identifiers, consecutive from 2131886100 to 2131886103, in a final class
 * that cannot be instantiated.
 */
package com.huawei.closeeye;

public final class R$raw {

    private R$raw(){}

    public static final int texture_blur_fragtment_shader = 2131886100;
    public static final int texture_fragment_shader = 2131886101;
    public static final int texture_oes_fragment_shader = 2131886102;
    public static final int texture_vertex_shader = 2131886103;
}
