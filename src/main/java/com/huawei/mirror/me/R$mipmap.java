/*
 * Maps mipmap image resource names to integer IDs, which are not consecutive.
 */
package com.huawei.mirror.me;

public final class R$mipmap {
    public static final int back_white = 2131755025;
    public static final int ic_delete_black = 2131755067;
    public static final int ic_share_2 = 2131755073;
    public static final int ic_skin_default = 2131755074;

    private R$mipmap() {
    }
}
