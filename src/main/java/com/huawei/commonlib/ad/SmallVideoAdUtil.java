package com.huawei.commonlib.ad;

import com.huawei.commonlib.model.NewsModel;

public abstract class SmallVideoAdUtil {
    public interface AdVideoStatus {
        int COVER = 0;
        int LOADING = 1;
        int PLAYING = 2;
        int PAUSE = 3;
        int PLAY_ERROR = 4;
        int NET_ERROR = 5;
        /**
         * Network error state shown over the cover, distinct from NET_ERROR.
         */
        int NET_ERROR_WITH_COVER = 6;
    }

    public interface VideoType{
        int TYPE_NORMAL = 0;
        int TYPE_FOOT = 1;
    }
    /**
     * 判断当前视频是否是尾帧
     *
     * @param newsModel 当前视频
     * @return 是否是尾帧
     */
    public static int getVideoType(NewsModel newsModel){
        // A null model is treated as the tail frame; any non-null model is normal.
        if (newsModel == null){
            return VideoType.TYPE_FOOT;
        }
        return VideoType.TYPE_NORMAL;
    }


}
