/*
 * Holds compile-time int constants under the names below in a final class with a private
 * constructor. The values rise with the names but jump from 2131755025 to 2131755067.
 */
package com.huawei.fairyapi;

public final class R$mipmap {
    public static final int back_icon = 2131755024;
    public static final int back_white = 2131755025;
    public static final int ic_delete_black = 2131755067;
    public static final int ic_right_grey = 2131755072;
    public static final int ic_share_2 = 2131755073;
    public static final int ic_skin_default = 2131755074;
    public static final int ic_warning = 2131755075;

    private R$mipmap() {
    }
}
