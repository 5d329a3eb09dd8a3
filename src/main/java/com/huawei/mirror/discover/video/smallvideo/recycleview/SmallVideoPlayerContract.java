package com.huawei.mirror.discover.video.smallvideo.recycleview;

import com.huawei.commonlib.model.NewsModel;

import java.util.List;

/**
 * 小视频主页契约类
 */
public class SmallVideoPlayerContract {
    /**
     * view层接口
     */
    public interface View {
        /**
         * 显示下拉刷新或加载拉取的视频剧集
         *
         * @param newsModelList 视频详情信息集合
         * @param isMore 是否是加载更多
         */
        void showLoadedVideos(List<NewsModel> newsModelList, boolean isMore);

        /**
         * 显示拉取加载失败
         *
         * @param errorCode 错误码
         * @param isMore 是否是更多加载
         */
        void showLoadedFailed(int errorCode, boolean isMore);

        /**
         * 非wlan环境播放视频toast提示
         */
        void onTips();

        /**
         * wlan状态变化
         */
        void wlanStateChanged();
    }

    /**
     * A refresh is expected to reach View.showLoadedVideos with isMore false and a load-more with
     * isMore true. The same flag picks the target in showLoadedFailed.
     */
    public interface SmallVideoPresenter {
        /**
         * 刷新小视频列表
         */
        void refreshVideos();

        /**
         * 加载小视频列表
         */
        void loadMoreVideos();


        /**
         * 清理操作
         */
        void onDestroy();
    }
}
