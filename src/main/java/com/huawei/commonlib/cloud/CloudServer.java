package com.huawei.commonlib.cloud;

import com.huawei.commonlib.cloud.handler.ReturnDataHandle;
import com.huawei.commonlib.util.BeInfoClient;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 访问云服务客户端
 *
 */

public class CloudServer {
    private static final String TAG = "CloudServer";

    private CloudServer() {
    }


    /**
     * 获取推荐数据
     *
     * @param handler 结果回调
     * @param accurate accurate
     * @param relatedInfo relatedInfo
     */
    public static void getRecommendData(ReturnDataHandle handler, int accurate, String relatedInfo) {
        // Logs relatedInfo in full at info level.
        Logger.i(TAG, "RecommendServer getRecommendData " + accurate + ", relatedInfo " + relatedInfo);
        BeInfoClient.queryRecommend(handler, accurate, relatedInfo);
    }

    /**
     * 根据vodId获取详情
     *
     * @param returnDataHandle 结果回调
     * @param vodId            vodId
     * @param from             来源
     */
    public static void getVodInfoByVodId(ReturnDataHandle returnDataHandle, String vodId, String from) {
        // Logs vodId and from in full at info level.
        Logger.i(TAG, "getVodInfoByVodId Start vodId:" + vodId + " |from:" + from);
        BeInfoClient.queryVodDetail(returnDataHandle, vodId, from);
    }
}
