/*
 * Acts as a shared singleton that builds and sends product requests for the skin-care shopping
 * views and routes product taps. requestPlantFilter asks for one page of PAGE_SIZE items with a
 * cursor, then hands items, pagination and the returned cursor to a PlantFilterView.
 * requestRecommend sends an unpaged request and passes items and cursor to a RecommendView. Each
 * callback returns early when its view or listener is null. route opens a product straight from
 * its detail link, or, when the item needs conversion, after a conversion request whose empty
 * result falls back to that detail link.
 */
package com.huawei.ai.ag.manager;

import android.content.Context;

import com.huawei.ai.ag.interfaces.GoodsPlantContact;
import com.huawei.ai.ag.network.GeneralGoodsResBody;
import com.huawei.ai.ag.network.PlantTransInfoResBody;
import com.huawei.ai.model.bean.CouponInfo;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.ai.model.bean.SkinPlantBean;
import com.huawei.commonlib.network.bean.GoodsPlantReqParams;
import com.huawei.commonlib.network.bean.Interaction;
import com.huawei.commonlib.network.bean.PaginationReq;
import com.huawei.commonlib.network.bean.PaginationRes;
import com.huawei.commonlib.network.bean.PlantTransInfoReqParams;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;

import unnamed.GoodsRequestManager;
import unnamed.JumpUtils;
import unnamed.OperationResult;
import unnamed.PlantTypeUtils;
import unnamed.SkinResourceUtils;

/**
 * 一站式护肤的帮助类，负责协调推荐和筛选商品的请求，
 * 和一站式护肤及精品推荐的请求的过程
 */
public class GoodsPlantHelper {
    public static final int PAGE_SIZE = 10;
    public static final String TAG = "GoodsPlantHelper";
    public static GoodsPlantHelper instance;

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized GoodsPlantHelper getInstance() {
        if (instance == null) {
            instance = new GoodsPlantHelper();
        }
        return instance;
    }

    /**
     * 请求一站式护肤的商品筛选数据
     *
     * @param filterView 筛选数据
     * @param pageIndex  分页标识
     * @param cursor     游标
     * @param plantDteo  一站式护肤入参数据
     */
    public void requestPlantFilter(final GoodsPlantContact.PlantFilterView filterView, int pageIndex, String cursor,
        SkinPlantBean plantDteo) {
        // The page number comes from the caller and the size is fixed at PAGE_SIZE (10); paging
        // and cursor are added to the parameters built from the skin data.
        PaginationReq req = new PaginationReq();
        req.setPageNo(pageIndex);
        req.setPageSize(PAGE_SIZE);
        GoodsPlantReqParams params = SkinResourceUtils.INSTANCE.buildParams(plantDteo);
        params.setPage(req);
        params.setCursor(cursor);
        Logger.i(TAG, "get goods plant");
        GoodsRequestManager.getInstance().requestGoodsPlant(params, new RequestCallback<GeneralGoodsResBody>() {
            @Override
            public void onSuccess(GeneralGoodsResBody body) {
                if (filterView == null) {
                    return;
                }
                // Items and pagination are passed on exactly as the body returns them, with no
                // null or empty check here.
                ArrayList<GoodsInfoItem> plantGoods = body.getShoppingInfoItems();
                PaginationRes pagination = body.getPagination();
                // 更新外部view状态
                filterView.getPlantFilterSuccess(plantGoods, pagination, body.getCursor());
            }

            @Override
            public void onFailure(OperationResult networkError) {
                Logger.w(TAG, "recommend onFailure");
                if (filterView == null) {
                    return;
                }
                filterView.getPlantFilterFailed();
            }
        });
    }

    /**
     * 请求肤购首页的推荐商品
     *
     * @param interfaceView 回调接口
     * @param plantData     一站式护肤入参对象
     */
    public void requestRecommend(final GoodsPlantContact.RecommendView interfaceView, SkinPlantBean plantData) {
        // 请求一站式购物首页护肤推荐数据
        Logger.i(TAG, "GoodsPlantRecommend request.");

        GoodsRequestManager.getInstance().requestGoodsRecommend(
            SkinResourceUtils.INSTANCE.buildParams(plantData),
            new RequestCallback<GeneralGoodsResBody>() {
                @Override
                public void onSuccess(GeneralGoodsResBody body) {
                    if (interfaceView == null) {
                        return;
                    }
                    ArrayList<GoodsInfoItem> goodsPlantList = body.getShoppingInfoItems();
                    String cursor = body.getCursor();
                    // The body's cursor is what the RecommendView contract calls nextPage.
                    interfaceView.getRecommendSuccess(goodsPlantList, cursor);
                }

                @Override
                public void onFailure(OperationResult networkError) {
                    if (interfaceView == null) {
                        return;
                    }
                    Logger.w(TAG, "customRecommend error");
                    // With a null object, notifyRecommendFailed reports code 100 together with the
                    // "GoodsPlantRecommend is null!" message.
                    notifyRecommendFailed(interfaceView, 100, null);
                }
            });
    }

    /**
     * A null object passes errorCode through with one fixed message; any other object reports 100
     * with a different fixed message, ignoring errorCode.
     */
    public final void notifyRecommendFailed(GoodsPlantContact.RecommendView interfaceView, int errorCode,
        Object object) {
        if (object == null) {
            interfaceView.getRecommendFailed(errorCode, "GoodsPlantRecommend is null!");
        } else {
            interfaceView.getRecommendFailed(100, "getRecommendFailed");
        }
    }

    public final void jumpToInteraction(Context context, Interaction url) {
        Logger.i(TAG, "plantJump");
        JumpUtils.openInteraction(context, url);
    }

    /**
     * 点击事件路由接口
     *
     * @param context    应用上下文
     * @param goodsPlant 普通商品
     */
    public void route(Context context, GoodsInfoItem goodsPlant) {
        if (goodsPlant == null) {
            return;
        }
        // Items needing conversion open only once the asynchronous conversion answers, so the jump
        // happens later in the callback; other items jump at once with their own detail link.
        if (goodsPlant.isNeedConvert()) {
            Logger.i(TAG, "plantRouter isNeedConvert: true.");
            convertUrl(goodsPlant, url -> jumpToDetail(context, goodsPlant, url));
        } else {
            Logger.i(TAG, "plantRouter isNeedConvert: false.");
            jumpToInteraction(context, goodsPlant.getDetailUrl());
        }
    }

    /**
     * 类型转换
     *
     * @param plantData 一站式护肤入参对象
     */
    public void convertTypes(SkinPlantBean plantData) {
        // Rewrites the skin and sensitivity types in place on the same object, so callers see the
        // converted values afterwards; null input is ignored.
        if (plantData == null) {
            return;
        }
        // 转换肌肤类型
        plantData.setSkinType(PlantTypeUtils.toSkinType(plantData.getSkinType()));
        // 转换敏感类型
        plantData.setSensitiveType(PlantTypeUtils.toSensitiveType(plantData.getSensitiveType()));
    }

    /**
     * 请求转换接口，获取商品的转换链接
     *
     * @param goodsPlant 普通商品
     * @param listener   转换监听
     */
    public void convertUrl(GoodsInfoItem goodsPlant, final TransResultListener listener) {
        if (goodsPlant == null) {
            return;
        }
        // Only the first coupon's id is sent; with no coupons, the id stays an empty string.
        String couponId = "";
        CouponInfo[] couponInfos = goodsPlant.getCouponInfo();
        if (couponInfos != null && couponInfos.length > 0) {
            couponId = couponInfos[0].getCouponId();
        }
        PlantTransInfoReqParams params = new PlantTransInfoReqParams.Builder()
            .setPlatform(goodsPlant.getPlatformType())
            .setCouponInfo(couponId, goodsPlant.getGiftCouponAmount())
            .setGoodsId(goodsPlant.getItemId(), goodsPlant.getGoodsSpecialId())
            .setCpId(goodsPlant.getCpAdzoneId()).create();
        GoodsRequestManager.getInstance().requestTransInfo(params, new RequestCallback<PlantTransInfoResBody>() {
            @Override
            public void onSuccess(PlantTransInfoResBody body) {
                Logger.i(TAG, "getGoodsPlantFilter onSuccess");
                if (listener == null) {
                    return;
                }
                Interaction url = body.getConvertedURL();
                listener.onResult(url);
            }

            @Override
            public void onFailure(OperationResult networkError) {
                Logger.i(TAG, "getGoodsPlantFilter onFailure");
                if (listener == null) {
                    return;
                }
                // A failed conversion reports null, which jumpToDetail replaces with the item's
                // own detail link, so a tap still opens a page.
                listener.onResult(null);
            }
        });
    }

    private void jumpToDetail(Context context, GoodsInfoItem item, Interaction url) {
        // Fallback point for both a missing converted link and a failed conversion request.
        jumpToInteraction(context, url != null ? url : item.getDetailUrl());
    }

    /**
     * 转换链接监听
     */
    public interface TransResultListener {
        /**
         * Receives the converted link, or null when the conversion request failed.
         */
        void onResult(Interaction url);
    }
}
