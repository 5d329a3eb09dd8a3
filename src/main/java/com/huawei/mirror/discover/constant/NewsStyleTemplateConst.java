package com.huawei.mirror.discover.constant;

/**
 * NewsStyleTemplateConst
 *
 */
public class NewsStyleTemplateConst {
    /**
     * value zero type
     */
    public static final String NEWS_INFO_FLOW_AD = "0";

    /**
     * valued ten type
     */
    public static final String NEWS_FM_DETAIL_RELATED_RECOMMEND_AD = "10";

    /**
     * eleven type , as game type
     */
    public static final String NEWS_INFO_FLOW_GAME_AD = "11";

    /**
     * twelve type , as tab type
     */
    public static final String NEWS_INFO_FLOW_TAB = "12";
    /**
     * value five type
     */
    public static final String NEWS_DETAIL_BOTTOM_AD = "5";

    /**
     * value one type
     */
    public static final String SHORT_VEDIO_NATIVE_AD = "1";

    /**
     * vlaue two type
     */
    public static final String SHORT_VEDIO_PASTER_AD = "2";

    /**
     * value three type
     */
    public static final String SMALL_VEDIO_NATIVE_AD = "3";

    /**
     * vlaue four type
     */
    public static final String SMALL_VEDIO_PASTER_AD = "4";

    /**
     * value six type
     */
    public static final String NEWS_DETAIL_RELATED_RECOMMEND_AD = "6";

    /**
     * value seven type
     */
    public static final String NEWS_DETAIL_PUSH_BOTTOM_AD = "7";

    /**
     * value eight type
     */
    public static final String NEWS_DETAIL_PUSH_RELATED_RECOMMEND_AD = "8";

    /**
     * value nine type
     */
    public static final String NEWS_FM_DETAIL_BOTTOM_AD = "9";
}
