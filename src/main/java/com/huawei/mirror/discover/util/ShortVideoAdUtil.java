/*
 * Defines codes for short-video items, ad playback states, handler messages, preference keys, ad
 * kinds and brightness. It also has helpers that read and write a dedicated "short_video_ad"
 * preference file through SharedPrefsUtils, using the application context from ApplicationUtil.
 * The classification helpers map a NewsModel's type number to a VideoType, and both getVideoType
 * and isShortVideo treat 121 and 221 as short video.
 */
package com.huawei.mirror.discover.util;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.mirror.discover.model.NewsModel;

/**
 * 短视频工具类
 */
public abstract class ShortVideoAdUtil {

    /**
     * 保存在sp中的短视频信息存放的文件名字
     *
     */
    public static final String SP_SHORT_VIDEO_AD = "short_video_ad";

    /**
     * 视频类型
     *
     */
    public interface VideoType {
        /**
         * 普通视频
         */
        int TYPE_NORMAL = 0;

        /**
         * 末页
         */
        int TYPE_FOOT = 1;

        /**
         * 信息流广告图片样式
         */
        int TYPE_AD_PIC = 2;

        /**
         * 信息流广告视频样式
         */
        int TYPE_AD_VIDEO = 3;
    }

    /**
     * 广告播放状态
     */
    public interface AdVideoStatus {
        /**
         * 隐藏
         */
        int UN_SHOW = -1;
        /**
         * 封面
         */
        int COVER = 0;
        /**
         * 加载中
         */
        int LOADING = 1;
        /**
         * 播放
         */
        int PLAYING = 2;
        /**
         * 播放完成
         */
        int PLAYED = 3;
        /**
         * 播放失败
         */
        int PLAY_ERROR = 4;
        /**
         * 网络错误
         */
        int NET_ERROR = 5;
    }

    /**
     * 视频的状态
     *
     */
    public interface AdVideoMsg {
        /**
         * 创建视频
         */
        int MSG_CREATE_DMP_PLAYER = 1;

        /**
         * 刷新进度
         */
        int MSG_REFRESH_PROGRESS = 2;

        /**
         * 加载进度条
         */
        int MSG_SHOW_LOADING = 3;
    }

    /**
     * sp类型
     *
     */
    public interface SpType {
        /**
         * 中插广告模版信息
         */
        String IN_LIST_AD_TEMPLATE = "in_list_ad_template";

        /**
         * 上次获取中插广告模版time
         */
        String LAST_GET_IN_LIST_AD_TEMPLATE_TIME = "last_get_in_list_ad_template_time";

        /**
         * 后贴广告模版信息
         */
        String AFTER_AD_TEMPLATE = "after_ad_template";

        /**
         * 上次获取前贴后贴广告的模版time
         */
        String LAST_GET_AFTER_AD_TEMPLATE_TIME = "last_get_after_ad_template_time";
    }

    /**
     * 广告类型
     *
     */
    public interface AdType {
        /**
         * 前贴与后贴
         */
        String AFTER = "2";

        /**
         * 中插
         */
        String IN_LIST = "1";
    }

    /**
     * 视频亮度判断
     *
     */
    public interface LightnessType {
        /**
         * 视频为亮色
         */
        int LIGHT = 1;

        /**
         * 视频为暗色
         */
        int DARK = 2;

        /**
         * 待判断
         */
        int REMAIN = 3;
    }

    /**
     * 从sp中拿取保存的long数据
     *
     * @param key sp中当前的数据的key，也是哪种类型的数据
     * @return sp中存储的long类型的数据
     */
    public static long getSpLong(String key) {
        // A key that was never written reads as 0L, while getSpStr returns an empty string for a
        // missing key.
        return SharedPrefsUtils
            .getLongPreference(ApplicationUtil.getInstance().getApplication(), SP_SHORT_VIDEO_AD,
                key, 0L);
    }

    /**
     * 从sp中拿取数据
     *
     * @param key sp中当前的数据的key，也是哪种类型的数据
     * @return sp中保存的数据
     */
    public static String getSpStr(String key) {
        return SharedPrefsUtils
            .getStringPreference(ApplicationUtil.getInstance().getApplication(), SP_SHORT_VIDEO_AD,
                key, "");
    }

    /**
     * 保存数据到sp中的
     *
     * @param key sp中当前的数据的key，也是哪种类型的数据
     * @param value long类型的数据
     */
    public static void setSp(String key, long value) {
        // The commit result is dropped, so callers cannot tell whether the write succeeded, and
        // commit runs synchronously on the calling thread.
        SharedPrefsUtils
            .setLongPreference(ApplicationUtil.getInstance().getApplication(), SP_SHORT_VIDEO_AD,
                key, value);
    }

    /**
     * 保存数据到sp中
     *
     * @param key sp中当前的数据的key，也是哪种类型的数据
     * @param value 字符串类型的数据
     */
    public static void setSp(String key, String value) {
        // An empty key makes setStringPreference return false without writing, and that failure is
        // silent here.
        SharedPrefsUtils
            .setStringPreference(ApplicationUtil.getInstance().getApplication(), SP_SHORT_VIDEO_AD,
                key, value);
    }

    /**
     * 获得当前视频的封面类型
     *
     * @param item 当前类型
     * @return 视频类型，可能的类型看{@link VideoType}
     */
    public static int getVideoType(NewsModel item) {
        // A null item is read as the end page and gives TYPE_FOOT.
        if (item == null) {
            return VideoType.TYPE_FOOT;
        }
        // Non-ad items are always TYPE_NORMAL, whatever their type number.
        if (!item.isAd()) {
            return VideoType.TYPE_NORMAL;
        }
        // For ads, type 121 or 221 gives TYPE_AD_VIDEO and anything else gives TYPE_AD_PIC; for
        // example, an ad of type 120 is TYPE_AD_PIC.
        return item.getType() == 121 || item.getType() == 221
            ? VideoType.TYPE_AD_VIDEO
            : VideoType.TYPE_AD_PIC;
    }

    /**
     * 当前展示是否展示右下角的红色下载按钮，只与广告类型的视频有关
     *
     * @param item 当前需要判断的视频数据
     * @return 右下角展示与否
     */
    public static boolean hasDownBtn(NewsModel item) {
        // Relies only on the type number and does not check isAd, so type 221 gives true and 121
        // gives false; a null item throws NullPointerException.
        return item.getType() >= 200;
    }

    /**
     * 是否是短视频
     *
     * @param type 卡片类型
     * @return 是否是短视频
     */
    public static boolean isShortVideo(int type) {
        // Same 121 or 221 test as getVideoType but works on a raw type and ignores the ad flag.
        return type == 121 || type == 221;
    }

}
