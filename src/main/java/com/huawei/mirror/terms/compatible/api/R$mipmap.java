/*
 * Names four mipmap resource IDs in the 0x7f10 range for loading drawables; the IDs are not
 * consecutive.
 */
package com.huawei.mirror.terms.compatible.api;

public final class R$mipmap {
    public static final int back_white = 0x7f100011;
    public static final int ic_delete_black = 0x7f10003b;
    public static final int ic_share_2 = 0x7f100041;
    public static final int ic_skin_default = 0x7f100042;

    private R$mipmap() {
    }
}
