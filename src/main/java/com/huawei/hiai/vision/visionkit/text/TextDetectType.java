package com.huawei.hiai.vision.visionkit.text;

/**
 * HiaiEngine text type
 */
public class TextDetectType {

    /**
     * screenshot
     */
    public static final int TYPE_TEXT_DETECT_SCREEN_SHOT = 0x00030001;

    /**
     * screenshot, general
     */
    public static final int TYPE_TEXT_DETECT_SCREEN_SHOT_GENERAL = 0x00030002;

    /**
     * photograph
     */
    public static final int TYPE_TEXT_DETECT_FOCUS_SHOOT = 0x00030003;

    /**
     * photograph, EF
     */
    public static final int TYPE_TEXT_DETECT_FOCUS_SHOOT_EF = 0x00030004;

    /**
     * card
     */
    public static final int TYPE_TEXT_DETECT_CARD = 0x00030005;

    /**
     * table
     */
    public static final int TYPE_TEXT_DETECT_TABLE = 0x00030006;

    /**
     * document converter
     */
    public static final int TYPE_TEXT_DOC_CONVERTER = 0x00030007;
}
