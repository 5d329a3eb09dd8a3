/*
 * Maps mipmap image names to IDs under type byte 0x10, loaded as drawables through
 * Resources.getDrawable or ContextCompat.getDrawable.
 */
package com.huawei.mirror.app;

public final class R$mipmap {
    /**
     * The entry indices start at 0x0C and jump, for example from back_white at 0x7F100011 to
     * course_steps_01 at 0x7F100024. The fields therefore cover only some mipmap indices and are
     * not a contiguous range to iterate.
     */
    public static final int ai_bg = 0x7F10000C;
    public static final int ai_report_tip_man = 0x7F10000D;
    public static final int ai_report_tip_neutral = 0x7F10000E;
    public static final int ai_report_tip_woman = 0x7F10000F;
    public static final int back_icon = 0x7F100010;
    public static final int back_white = 0x7F100011;
    public static final int course_steps_01 = 0x7F100024;
    public static final int course_steps_02 = 0x7F100025;
    public static final int course_steps_03 = 0x7F100026;
    /**
     * Names such as hisotry_img_compare_zoom_icon must be used exactly as spelled, because the
     * field name is the resource name.
     */
    public static final int hisotry_img_compare_zoom_icon = 0x7F100039;
    public static final int ic_cefu = 0x7F10003A;
    public static final int ic_delete_black = 0x7F10003B;
    public static final int ic_gengduo = 0x7F10003C;
    public static final int ic_public_arrow_down = 0x7F10003D;
    public static final int ic_public_arrow_up = 0x7F10003E;
    public static final int ic_public_share = 0x7F10003F;
    public static final int ic_right_grey = 0x7F100040;
    public static final int ic_share_2 = 0x7F100041;
    public static final int ic_skin_default = 0x7F100042;
    public static final int ic_warning = 0x7F100043;
    public static final int icon_electricity = 0x7F100044;
    public static final int pic_man = 0x7F100057;
    public static final int pic_nodata = 0x7F100058;
    public static final int pic_perfect_man = 0x7F100059;
    public static final int pic_perfect_woman = 0x7F10005A;
    public static final int pic_woman = 0x7F10005B;
    public static final int punch_img_close = 0x7F100065;
    public static final int right_grey = 0x7F10006F;
    public static final int roi_explain_img = 0x7F100070;

    private R$mipmap() {
    }
}
