package com.huawei.mirror.discover.video.smallvideo.player;

import com.huawei.commonlib.model.NewsModel;

import java.util.List;

/**
 * 小视频view和presenter约束、接口定义
 *
 */
public class SmallVideoPlayerContract {
    /**
     * 小视频本地类约束
     *
     */
    public interface View {
        /**
         * 显示加载结果
         *
         * @param data 数据
         * @param isLoadMydata 是否加载更多
         */
        void showLoadedVideos(List<NewsModel> data, boolean isLoadMydata);

        /**
         * 显示加载失败结果
         *
         * @param errorCode 错误代码
         * @param isLoadMydata 是否加载更多
         */
        void showLoadedFailed(int errorCode, boolean isLoadMydata);

        /**
         * 处理网络变化
         *
         */
        void wlanStateChanged();

        /**
         * 处理提示程序
         *
         */
        void onTips();
    }

    /**
     * 小视频本地Presenter约束
     *
     */
    public interface SmallVideoPresenter {
        /**
         * 加载
         *
         */
        void loadMoreVideos();

        /**
         * 刷新
         *
         */
        void refreshVideos();

        /**
         * onDestroy回调
         *
         */
        void onDestroy();
    }
}
