/*
 * Holds four fixed int identifiers in a non-instantiable class; the values rise with name order
 * but are not consecutive.
 */
package com.huawei.closeeye;

public final class R$mipmap {

    private R$mipmap(){}

    public static final int back_white = 2131755025;
    public static final int ic_delete_black = 2131755067;
    public static final int ic_share_2 = 2131755073;
    public static final int ic_skin_default = 2131755074;
}
