/*
 * Collects string command IDs for the discover requests; the class has a private constructor and
 * holds only constants.
 */
package com.huawei.mirror.discover.model;

public class CommandId {
    /** public command_id **/
    public static final String CMD_ID_QUERY_RECOMMEND_LIST = "1";//新闻推荐查询列表
    public static final String CMD_ID_QUERY_NEWS_LIST = "1";
    public static final String CMD_ID_QUERY_SHORT_VIDEO_LIST = "25";
    public static final String CMD_ID_FEEDBACK = "2";//取消推荐
    public static final String CMD_ID_SET_FEED_SOURCE = "27";
    public static final String CMD_ID_QUERY_FEED_SOURCE = "28";
    public static final String CMD_ID_AG = "77";//请求预加载广告
    public static final String CMD_ID_QUERY_FAVORITE_LIST = "57";//查询收藏列表
    public static final String CMD_ID_PUSH_FAVORITE_LIST = "62";//收藏
    public static final String CMD_ID_QUERY_CARD_BY_IDS = "63";//查询收藏卡片详情
    public static final String CMD_ID_TTS_READ_NEWS_LIST = "64";//朗读新闻列表


    /**
     * Private so no instance can be made.
     */
    private CommandId(){}
}
