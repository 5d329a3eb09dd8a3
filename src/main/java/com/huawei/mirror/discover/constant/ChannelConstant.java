package com.huawei.mirror.discover.constant;

/**
 * define ChannelConstant
 */
public final class ChannelConstant {
    /**
     * ITEM_TYPE_SMALL_VIDEO_TEMPLATE for small video channel
     */
    public static final int ITEM_TYPE_SMALL_VIDEO_TEMPLATE = 18;
    /**
     * ITEM_TYPE_SHORT_VIDEO_LIST_SHORT_VIDEO for short video list
     */
    public static final int ITEM_TYPE_SHORT_VIDEO_LIST_SHORT_VIDEO = 20;
    /**
     * ITEM_TYPE_MAX_NEWS
     */
    public static final int ITEM_TYPE_MAX_NEWS = 100;
    /**
     * ITEM_TYPE_AD_DOWNLOAD_BEGIN AD
     */
    public static final int ITEM_TYPE_AD_DOWNLOAD_BEGIN = 200;
    /**
     * ITEM_TYPE_AD_RIGHT_IMG AD
     */
    public static final int ITEM_TYPE_AD_RIGHT_IMG = 102;
    /**
     * ITEM_TYPE_AD_RIGHT_IMG_DOWNLOAD AD
     */
    public static final int ITEM_TYPE_AD_RIGHT_IMG_DOWNLOAD = 202;
    /**
     * ITEM_TYPE_AD_THREE_IMG AD
     */
    public static final int ITEM_TYPE_AD_THREE_IMG = 103;
    /**
     * ITEM_TYPE_AD_THREE_IMG_DOWNLOAD AD
     */
    public static final int ITEM_TYPE_AD_THREE_IMG_DOWNLOAD = 203;
    /**
     * ITEM_TYPE_AD_BIG_IMG AD
     */
    public static final int ITEM_TYPE_AD_BIG_IMG = 115;
    /**
     * ITEM_TYPE_AD_BIG_IMG_DOWNLOAD AD
     */
    public static final int ITEM_TYPE_AD_BIG_IMG_DOWNLOAD = 215;
    /**
     * ITEM_TYPE_NEWS_THREE_IMG NEWS
     */
    public static final int ITEM_TYPE_NEWS_THREE_IMG = 3;
    /**
     * ITEM_TYPE_NEWS_RIGHT_IMG NEWS
     */
    public static final int ITEM_TYPE_NEWS_RIGHT_IMG = 4;
    /**
     * ITEM_TYPE_NEWS_BIG_IMG NEWS
     */
    public static final int ITEM_TYPE_NEWS_BIG_IMG = 15;
    /**
     * ITEM_TYPE_NEWS_NO_IMG NEWS
     */
    public static final int ITEM_TYPE_NEWS_NO_IMG = 16;
    /**
     * ITEM_TYPE_NEWS_TITLE NEWS
     */
    public static final int ITEM_TYPE_NEWS_TITLE = 17;
    /**
     * ITEM_TYPE_AD_BIG_VIDEO AD
     */
    public static final int ITEM_TYPE_AD_BIG_VIDEO = 121;
    /**
     * ITEM_TYPE_AD_BIG_VIDEO_DOWNLOAD AD
     */
    public static final int ITEM_TYPE_AD_BIG_VIDEO_DOWNLOAD = ITEM_TYPE_AD_BIG_VIDEO + 100;
    /**
     * ITEM_TYPE_NEWS_BIG_VIDEO  video
     */
    public static final int ITEM_TYPE_NEWS_BIG_VIDEO = 90;
    /**
     * ITEM_TYPE_NEWS_RIGHT_VIDEO  video
     */
    public static final int ITEM_TYPE_NEWS_RIGHT_VIDEO = 91;
    /**
     * ITEM_TYPE_NEWS_SHORT_VIDEO  video
     */
    public static final int ITEM_TYPE_NEWS_SHORT_VIDEO = 19;
    /**
     * ITEM_TYPE_NEWS_SMALL_VIDEO  video
     */
    public static final int ITEM_TYPE_NEWS_SMALL_VIDEO = 22;

    /**
     * ITEM_TYPE_NEWS_HOT_WORDS  hot words
     */
    public static final int ITEM_TYPE_NEWS_HOT_WORDS = 21;
    /**
     * expired
     */
    public static final int ITEM_TYPE_AD_EXPIRED = 300;
    /**
     * ITEM_TYPE_USER_NEWS_FAVORITE  favorite
     */
    public static final int ITEM_TYPE_USER_NEWS_FAVORITE = 23;

    /**
     * ITEM_TYPE_NEWS_PAGER_TEMPLATE PageMessage
     */
    public static final int ITEM_TYPE_NEWS_PAGER_TEMPLATE = ITEM_TYPE_MAX_NEWS + 1;

    /**
     * ITEM_TYPE_NEWS_STICKY NEWS
     */
    public static final int ITEM_TYPE_NEWS_STICKY = 400;
    /**
     * ITEM_TYPE_AD_OF_AGD AD
     */
    public static final int ITEM_TYPE_AD_OF_AGD = 222;
    /**
     * REMOVE_AND_ADD
     */
    public static final int REMOVE_AND_ADD = 10;

    /**
     * GET_NEW_CP
     */
    public static final int GET_NEW_CP = 11;

    /**
     * DELETE_NEWS
     */
    public static final int DELETE_NEWS = 12;

    /**
     * NEWS_BTN_REFRESH
     */
    public static final int NEWS_BTN_REFRESH = 13;

    /**
     * UPDATE_ITEM
     */
    public static final int UPDATE_ITEM = 14;

    /**
     * LOAD_MORE
     */
    public static final int LOAD_MORE = 3;

    /**
     * ACTIVATE_REFRESH
     */
    public static final int ACTIVATE_REFRESH = 2;

    /**
     * cp type
     */
    public static final String CP_TYPE = "news";
    /**
     * max refresh number
     */
    public static final int MAX_REFRESH_NUM = 3;
    /**
     * 10 minute
     */
    public static final long REFRESH_INTERVAL = 1000 * 60 * 10L;

    /**
     * key of last out time
     */
    public static final String LAST_OUT_TIME = "last_out_time";

    /**
     * Private so the class only serves as a holder of item types, refresh commands and refresh
     * limits. Ad "download" variants sit exactly 100 above their plain form, as in 102 to 202 and
     * 121 to 221, and the pager template is derived as ITEM_TYPE_MAX_NEWS + 1, giving 101. Item
     * types must stay distinct when one is added, and REFRESH_INTERVAL is 1000 * 60 * 10 = 600000
     * ms, computed as a long. The command codes overlap the news item types in value, 3 being both
     * LOAD_MORE and ITEM_TYPE_NEWS_THREE_IMG, so they must be read in separate contexts.
     */
    private ChannelConstant() {
    }
}
