/*
 * Defines the page ids used to route into content selection: DEFAULT_TARGET_ID and an enum whose
 * entries each carry an int id. The ids run consecutively from 4096 for the first entry to 4105
 * for the last. Callers read an entry's id through the public value field or through getValue.
 */
package com.huawei.mirror.discover.util;

/**
 * 内容精选跳转管理类
 */

public class TargetManager {
    /**
     * 从Hiboard跳转内容精选时页面id
     */
    public static final int DEFAULT_TARGET_ID = 4096;

    /**
     * 内容精选中的跳转类型
     */
    public enum Target {
        /**
         * Hiboard启动内容精选，在Hiboard中默认为新闻精选
         */
        TARGET_HIBOARD(DEFAULT_TARGET_ID),

        /**
         * 点击【新闻精选】页面 或者 【内容详情】页面 跳转定制专题页面
         */
        TARGET_NEWS_ACTIVITY(4097),

        /**
         * 新闻精选/搜索 中点击新闻图文条目进入详情页，如果有关于此条新闻的小视频，则会显示一处小视频按钮，
         * 点击进入短视频 播放/列表 页面
         */
        TARGET_NEWS_DETAIL(4098),

        /**
         * 短视频详情页 内部跳转小视频详情页面
         */
        TARGET_NEWS_DETAIL2(4099),

        /**
         * 来源于各频道流中点击短视频专用图片，进入短视频 播放/列表 页面
         */
        TARGET_SHORT_VIDEO(4100),

        /**
         * 来自于小视频详情页面右划进入小视频列表
         */
        TARGET_SMALL_VIDEO_LIST(4101),

        /**
         * 来自于小视频列表右划 或者 小视频详情页面长按跳转详情播放列表页面
         */
        TARGET_SMALL_VIDEO_PLAYER(4102),

        /**
         * 来自于小视频跳转图文详情后，锁屏状态读新闻界面播放语音，该界面跳转图文详情
         */
        TARGET_TTS_READ_NEWS_LIST(4103),

        /**
         * 来自于新闻精选频道，标题左边带有“编辑出品”字样，比如FM电台
         */
        TARGET_NEWS_FM_DETAIL(4104),

        /**
         * 来源于新闻精选频道，标题左边带有“一点推送” 字样的推送通知栏消息点击跳转进来
         */
        TARGET_PUSH_NEWS_DETAIL(4105);

        /**
         * Readable both directly and through getValue; because it is final, each entry's id is
         * fixed once the enum is initialised.
         */
        public final int value;

        /**
         * Enum constructors are implicitly private, so only the declared entries exist. The first
         * entry passes DEFAULT_TARGET_ID, which makes its value equal to that constant.
         */
        Target(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

}
