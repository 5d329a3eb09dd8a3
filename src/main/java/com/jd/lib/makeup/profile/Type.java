package com.jd.lib.makeup.profile;

/**
 * 美妆的种类
 */
public class Type {
    /**
     * 口红
     */
    public static final int LIPSTICK = 0;

    /**
     * 腮红
     */
    public static final int BLUSHER = 1;

    /**
     * 粉底
     */
    public static final int FOUNDATION = 2;

    /**
     * 眉毛
     */
    public static final int EYEBROW = 3;

    /**
     * 眼影
     */
    public static final int EYESHADOW = 4;

    /**
     * 睫毛
     */
    public static final int EYELASH = 5;

    /**
     * 眼线
     */
    public static final int EYELINE = 6;

    /**
     * 美瞳
     */
    public static final int EYECONTACT = 7;

    /**
     * 美颜
     */
    public static final int BEAUTYFACE = 8;

    /**
     * 美型
     */
    public static final int RESHAPEFACE = 9;

    /**
     * AR贴纸眼镜
     */
    public static final int ARGLASS = 10;

    /**
     * AR卡通形象
     */
    public static final int ARANIMATION = 11;

    /**
     * 肤质
     */
    public static final int SKINPEELING = 12;

    /**
     * 3D道具
     */
    public static final int PPROP_3D = 13;

    /**
     * 嘴唇
     */
    public static final int MOUTH = 15;

    /**
     * 特征点
     */
    public static final int FEATUREPOINTS = 16;

    /**
     * 没选中的美妆类型
     */
    public static final int NONE = 18;

    /**
     * 脸框矩形
     */
    public static final int FACERECT = 100;
}
