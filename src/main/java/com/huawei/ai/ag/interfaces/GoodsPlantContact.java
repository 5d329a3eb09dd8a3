package com.huawei.ai.ag.interfaces;

import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.commonlib.network.bean.PaginationRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 一站式护肤购物相关接口定义
 */
public interface GoodsPlantContact {
    /**
     * 一站式护肤购物推荐商品接口
     */
    interface RecommendView {
        /**
         * 请求推荐成功，返回对象
         *
         * @param list     商品列表
         * @param nextPage 分页信息
         */
        void getRecommendSuccess(ArrayList<GoodsInfoItem> list, String nextPage);

        /**
         * 请求推荐失败的状态返回
         *
         * @param errorCode 错误码
         * @param message   错误信息
         */
        void getRecommendFailed(int errorCode, String message);
    }

    /**
     * 一站式护肤购物筛选购物商品接口
     */
    interface PlantFilterView {
        /**
         * 请求护肤购物成功，返回对象
         *
         * @param list       商品列表
         * @param pagination 分页信息
         * @param cursor     游标
         */
        void getPlantFilterSuccess(List<GoodsInfoItem> list, PaginationRes pagination, String cursor);

        /**
         * 请求护肤购物失败的状态返回
         */
        void getPlantFilterFailed();
    }
}
