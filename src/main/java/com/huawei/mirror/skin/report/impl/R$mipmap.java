/*
 * Declares int constants named for mipmap images, of two kinds: seven fields get their value
 * inline, and the rest are blank finals set once in the static initializer at the end. The inline
 * ones are constant variables that the compiler copies into calling classes. The others are read
 * from this class at run time, which initializes it and runs the static block on first use. All
 * values start with 0x7f10 and, taken in field order, rise strictly while the names run
 * alphabetically.
 */
package com.huawei.mirror.skin.report.impl;

public final class R$mipmap {
    /**
     * acne_ is the only family with four levels per group: man takes 0x7f100000 to 0x7f100003,
     * neutral 0x7f100004 to 0x7f100007 and woman 0x7f100008 to 0x7f10000b.
     */
    public static final int acne_man_level_1;

    public static final int acne_man_level_2;

    public static final int acne_man_level_3;

    public static final int acne_man_level_4;

    public static final int acne_neutral_level_1;

    public static final int acne_neutral_level_2;

    public static final int acne_neutral_level_3;

    public static final int acne_neutral_level_4;

    public static final int acne_woman_level_1;

    public static final int acne_woman_level_2;

    public static final int acne_woman_level_3;

    public static final int acne_woman_level_4;

    /**
     * back_icon and back_white are initialized inline, so unlike the family fields around them
     * they are constant variables; reading them from another class takes the copied number and
     * does not force this class to initialize.
     */
    public static final int back_icon = 0x7f100010;

    public static final int back_white = 0x7f100011;

    /**
     * Every other family has three levels for each of man, neutral and woman, nine values in all,
     * stored in that order. The value is base plus 3 times the group index (man 0, neutral 1,
     * woman 2) plus level minus one. For black_head_ the base is 0x7f100012, so woman level 2
     * gives 0x12 + 6 + 1 = 0x19.
     */
    public static final int black_head_man_level_1;

    public static final int black_head_man_level_2;

    public static final int black_head_man_level_3;

    public static final int black_head_neutral_level_1;

    public static final int black_head_neutral_level_2;

    public static final int black_head_neutral_level_3;

    public static final int black_head_woman_level_1;

    public static final int black_head_woman_level_2;

    public static final int black_head_woman_level_3;

    public static final int color_man_level_1;

    public static final int color_man_level_2;

    public static final int color_man_level_3;

    public static final int color_neutral_level_1;

    public static final int color_neutral_level_2;

    public static final int color_neutral_level_3;

    public static final int color_woman_level_1;

    public static final int color_woman_level_2;

    public static final int color_woman_level_3;

    public static final int eye_bag_man_level_1;

    public static final int eye_bag_man_level_2;

    public static final int eye_bag_man_level_3;

    public static final int eye_bag_neutral_level_1;

    public static final int eye_bag_neutral_level_2;

    public static final int eye_bag_neutral_level_3;

    public static final int eye_bag_woman_level_1;

    public static final int eye_bag_woman_level_2;

    public static final int eye_bag_woman_level_3;

    public static final int fine_line_man_level_1;

    public static final int fine_line_man_level_2;

    public static final int fine_line_man_level_3;

    public static final int fine_line_neutral_level_1;

    public static final int fine_line_neutral_level_2;

    public static final int fine_line_neutral_level_3;

    public static final int fine_line_woman_level_1;

    public static final int fine_line_woman_level_2;

    public static final int fine_line_woman_level_3;

    /**
     * The ic_ fields are inline constants too. They fall between fine_line_woman_level_3 at
     * 0x7f100038 and nasolabial_man_level_1 at 0x7f100045 in value as well as in name, with
     * ic_delete_black at 0x7f10003b and the other four packed from 0x7f100040 to 0x7f100043.
     */
    public static final int ic_delete_black = 0x7f10003b;

    public static final int ic_right_grey = 0x7f100040;

    public static final int ic_share_2 = 0x7f100041;

    public static final int ic_skin_default = 0x7f100042;

    public static final int ic_warning = 0x7f100043;

    public static final int nasolabial_man_level_1;

    public static final int nasolabial_man_level_2;

    public static final int nasolabial_man_level_3;

    public static final int nasolabial_neutral_level_1;

    public static final int nasolabial_neutral_level_2;

    public static final int nasolabial_neutral_level_3;

    public static final int nasolabial_woman_level_1;

    public static final int nasolabial_woman_level_2;

    public static final int nasolabial_woman_level_3;

    public static final int panda_man_level_1;

    public static final int panda_man_level_2;

    public static final int panda_man_level_3;

    public static final int panda_neutral_level_1;

    public static final int panda_neutral_level_2;

    public static final int panda_neutral_level_3;

    public static final int panda_woman_level_1;

    public static final int panda_woman_level_2;

    public static final int panda_woman_level_3;

    /**
     * The blank-final fields are not constant expressions, so none of them can appear as a switch
     * case label or an annotation value; code that maps a value back to a family has to use if
     * tests or a lookup table instead.
     */
    public static final int pore_man_level_1;

    public static final int pore_man_level_2;

    public static final int pore_man_level_3;

    public static final int pore_neutral_level_1;

    public static final int pore_neutral_level_2;

    public static final int pore_neutral_level_3;

    public static final int pore_woman_level_1;

    public static final int pore_woman_level_2;

    public static final int pore_woman_level_3;

    public static final int red_man_level_1;

    public static final int red_man_level_2;

    public static final int red_man_level_3;

    public static final int red_neutral_level_1;

    public static final int red_neutral_level_2;

    public static final int red_neutral_level_3;

    public static final int red_woman_level_1;

    public static final int red_woman_level_2;

    public static final int red_woman_level_3;

    /**
     * As the only constructor, and a private one, it yields no instances; the static initializer
     * still runs on first active use of the class, such as reading a blank-final field.
     */
    private R$mipmap() {
    }

    static {
        // Each blank final above must be assigned exactly once before the class initializer
        // finishes; dropping or repeating one of these lines is a compile error, not a silent
        // zero.
        acne_man_level_1 = 0x7f100000;
        acne_man_level_2 = 0x7f100001;
        acne_man_level_3 = 0x7f100002;
        acne_man_level_4 = 0x7f100003;
        acne_neutral_level_1 = 0x7f100004;
        acne_neutral_level_2 = 0x7f100005;
        acne_neutral_level_3 = 0x7f100006;
        acne_neutral_level_4 = 0x7f100007;
        acne_woman_level_1 = 0x7f100008;
        acne_woman_level_2 = 0x7f100009;
        acne_woman_level_3 = 0x7f10000a;
        acne_woman_level_4 = 0x7f10000b;
        black_head_man_level_1 = 0x7f100012;
        black_head_man_level_2 = 0x7f100013;
        black_head_man_level_3 = 0x7f100014;
        black_head_neutral_level_1 = 0x7f100015;
        black_head_neutral_level_2 = 0x7f100016;
        black_head_neutral_level_3 = 0x7f100017;
        black_head_woman_level_1 = 0x7f100018;
        black_head_woman_level_2 = 0x7f100019;
        black_head_woman_level_3 = 0x7f10001a;
        color_man_level_1 = 0x7f10001b;
        color_man_level_2 = 0x7f10001c;
        color_man_level_3 = 0x7f10001d;
        color_neutral_level_1 = 0x7f10001e;
        color_neutral_level_2 = 0x7f10001f;
        color_neutral_level_3 = 0x7f100020;
        color_woman_level_1 = 0x7f100021;
        color_woman_level_2 = 0x7f100022;
        color_woman_level_3 = 0x7f100023;
        // The values jump from 0x7f100023 on color_woman_level_3 to 0x7f100027 here, so one
        // family's base cannot be derived from another's; each base has to be read from that
        // family's first field.
        eye_bag_man_level_1 = 0x7f100027;
        eye_bag_man_level_2 = 0x7f100028;
        eye_bag_man_level_3 = 0x7f100029;
        eye_bag_neutral_level_1 = 0x7f10002a;
        eye_bag_neutral_level_2 = 0x7f10002b;
        eye_bag_neutral_level_3 = 0x7f10002c;
        eye_bag_woman_level_1 = 0x7f10002d;
        eye_bag_woman_level_2 = 0x7f10002e;
        eye_bag_woman_level_3 = 0x7f10002f;
        fine_line_man_level_1 = 0x7f100030;
        fine_line_man_level_2 = 0x7f100031;
        fine_line_man_level_3 = 0x7f100032;
        fine_line_neutral_level_1 = 0x7f100033;
        fine_line_neutral_level_2 = 0x7f100034;
        fine_line_neutral_level_3 = 0x7f100035;
        fine_line_woman_level_1 = 0x7f100036;
        fine_line_woman_level_2 = 0x7f100037;
        fine_line_woman_level_3 = 0x7f100038;
        nasolabial_man_level_1 = 0x7f100045;
        nasolabial_man_level_2 = 0x7f100046;
        nasolabial_man_level_3 = 0x7f100047;
        nasolabial_neutral_level_1 = 0x7f100048;
        nasolabial_neutral_level_2 = 0x7f100049;
        nasolabial_neutral_level_3 = 0x7f10004a;
        nasolabial_woman_level_1 = 0x7f10004b;
        nasolabial_woman_level_2 = 0x7f10004c;
        nasolabial_woman_level_3 = 0x7f10004d;
        panda_man_level_1 = 0x7f10004e;
        panda_man_level_2 = 0x7f10004f;
        panda_man_level_3 = 0x7f100050;
        panda_neutral_level_1 = 0x7f100051;
        panda_neutral_level_2 = 0x7f100052;
        panda_neutral_level_3 = 0x7f100053;
        panda_woman_level_1 = 0x7f100054;
        panda_woman_level_2 = 0x7f100055;
        panda_woman_level_3 = 0x7f100056;
        // pore_ starts at 0x7f10005c, 6 above panda_woman_level_3 at 0x7f100056, and keeps the
        // same nine-value layout: pore_woman_level_2 is 0x5c + 3*2 + 1 = 0x63.
        pore_man_level_1 = 0x7f10005c;
        pore_man_level_2 = 0x7f10005d;
        pore_man_level_3 = 0x7f10005e;
        pore_neutral_level_1 = 0x7f10005f;
        pore_neutral_level_2 = 0x7f100060;
        pore_neutral_level_3 = 0x7f100061;
        pore_woman_level_1 = 0x7f100062;
        pore_woman_level_2 = 0x7f100063;
        pore_woman_level_3 = 0x7f100064;
        red_man_level_1 = 0x7f100066;
        red_man_level_2 = 0x7f100067;
        red_man_level_3 = 0x7f100068;
        red_neutral_level_1 = 0x7f100069;
        red_neutral_level_2 = 0x7f10006a;
        red_neutral_level_3 = 0x7f10006b;
        red_woman_level_1 = 0x7f10006c;
        red_woman_level_2 = 0x7f10006d;
        // red_woman_level_3, at 0x7f10006e, holds the highest value in the class.
        red_woman_level_3 = 0x7f10006e;
    }
}
