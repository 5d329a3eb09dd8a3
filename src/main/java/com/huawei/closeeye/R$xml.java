package com.huawei.closeeye;

/**
 * Holds seven fixed int identifiers in a final, non-instantiable class. The values rise with name
 * order, and 2132148226 through 2132148228 fall between file_paths and standalone_badge without a
 * name here.
 */
public final class R$xml {

    private R$xml(){}

    public static final int faq_normal_config = 2132148224;
    public static final int file_paths = 2132148225;
    public static final int standalone_badge = 2132148229;
    public static final int standalone_badge_gravity_bottom_end = 2132148230;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;
}
