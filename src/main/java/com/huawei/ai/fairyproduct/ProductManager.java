/*
 * Sends product queries through the shared HwApiManager with a JSON Content-Type header and turns
 * the replies into ProductBriefBean lists handed to caller callbacks. Recommendation queries build
 * their body from a ProductRecommendQueryBean and post it to one of two paths. They then drop
 * groups that have no products and attach brief copies of each remaining group's products.
 * Classification queries post a label with a fixed first page of 100 items to either a type path
 * or an effect path. A local string array maps product names to 1-based tracking values, and
 * download-URL lookups are passed straight through. A single instance exists, created by the
 * holder class on the first getInstance call.
 */
package com.huawei.ai.fairyproduct;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.bean.ClassifyResultBean;
import com.huawei.ai.fairyproduct.bean.ProductBriefBean;
import com.huawei.ai.fairyproduct.bean.ProductDetailBean;
import com.huawei.ai.fairyproduct.bean.ProductRecommendBean;
import com.huawei.ai.fairyproduct.bean.ProductRecommendQueryBean;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.interfaces.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品管理类，用于商品推荐及商品分类的查询请求
 *
 */
public class ProductManager {
    /**
     * Page size for classification queries; because the page is fixed at 0, at most the first 100
     * matches are returned.
     */
    private static final int DEFAULT_SIZE = 100;

    /**
     * Initial capacity for the maps and lists built here; they still grow as entries are added.
     */
    private static final int DEFAULT_CAPACITY = 1;

    private static final String COMMENT_HEADER_KEY = "Content-Type";

    private static final String COMMENT_HEADER_VALUE = "application/json";

    private final HwApiManager hwApiManager;

    private ProductManager() {
        hwApiManager = HwApiManager.getInstance();
    }

    public static ProductManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 查询所有的商品推荐
     *
     * @param recommendBean 查询所有推荐的入参
     * @param callback 查询后的回调
     */
    public void getAllProductRecommend(
            ProductRecommendQueryBean recommendBean, Callback callback) {
        // Both public recommendation methods share the private one and differ only in the server
        // path.
        getProductRecommend(
                "/microcontentmgtserver/product/getAllProdRecomOptionByUser", recommendBean, callback);
    }

    /**
     * 查询商品推荐
     *
     * @param recommendBean 查询商品推荐的入参
     * @param callback 查询后的回调
     */
    public void getProductRecommend(
            ProductRecommendQueryBean recommendBean, Callback callback) {
        getProductRecommend(
                "/microcontentmgtserver/product/getProductRecomOptionsByUser", recommendBean, callback);
    }

    private void getProductRecommend(
            String restfulPath, ProductRecommendQueryBean recommendBean, Callback callback) {
        // With a null query, no request is sent and the callback is never called.
        if (recommendBean == null) {
            return;
        }
        Map<String, Object> headerMap = new HashMap<>(DEFAULT_CAPACITY);
        headerMap.put(COMMENT_HEADER_KEY, COMMENT_HEADER_VALUE);
        Map<String, Object> bodyMap = getBodyMap(recommendBean);
        hwApiManager.getFairyListData(
                restfulPath, headerMap,
                bodyMap, new ApiCallback<List<ProductRecommendBean>>() {
                    @Override
                    public void onSuccess(List<ProductRecommendBean> data) {
                        List<ProductRecommendBean> products = data;
                        // A null reply is treated as an empty list, so the callback still runs,
                        // with an empty result.
                        if (products == null) {
                            products = new ArrayList<>(DEFAULT_CAPACITY);
                        }
                        // 所有的fairy返回后的封装
                        List<ProductRecommendBean> recommendBeans = new ArrayList<>(DEFAULT_CAPACITY);
                        for (ProductRecommendBean recommendBean : products) {
                            ArrayList<ProductDetailBean> dataList = recommendBean.getProductList();
                            // Groups with a null or empty product list are left out of the result
                            // rather than returned with an empty brief list.
                            if (dataList == null || dataList.size() == 0) {
                                continue;
                            }
                            ArrayList<ProductBriefBean> briefBeans = new ArrayList<>(DEFAULT_CAPACITY);
                            for (ProductDetailBean bean : dataList) {
                                ProductBriefBean briefBean = new ProductBriefBean();
                                briefBean.setProductId(bean.getProdId());
                                briefBean.setImgUrl(bean.getPictureObjectIds());
                                briefBean.setProductName(bean.getProdName());
                                briefBean.setProductClassify(bean.getProdType());
                                briefBean.setProductLabel(bean.getProdLabels());
                                briefBean.setBucketName(bean.getBucketName());
                                briefBeans.add(briefBean);
                            }
                            // The brief list is set on the reply object itself, which is then
                            // passed on with its detail list still attached.
                            recommendBean.setLists(briefBeans);
                            recommendBeans.add(recommendBean);
                        }
                        if (callback != null) {
                            callback.showProductList(recommendBeans);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null) {
                            // On failure the callback gets an empty list and the error code is not
                            // passed on, so the outcome matches a reply that had no usable groups.
                            callback.showProductList(new ArrayList<>(DEFAULT_CAPACITY));
                        }
                    }
                },
                ProductRecommendBean.class);
    }

    /**
     * 获取请求body的map
     *
     * @param recommendBean 查询商品推荐方法的入参
     * @return 获取的map
     */
    private Map<String, Object> getBodyMap(ProductRecommendQueryBean recommendBean) {
        /*
         *  body的实际需要参数为
         * {"age":50,"scoreLevel":80,"sex":0,"skinSensitivity":0,
         * "skinType":0,"itemName":"eye","itemsLevelMap":{"皮肤老化":5}}
         */
        Map<String, Object> bodyMap = new HashMap<>(DEFAULT_CAPACITY);
        bodyMap.put("age", recommendBean.getAge());
        bodyMap.put("scoreLevel", recommendBean.getScoreLevel());
        bodyMap.put("sex", recommendBean.getSex());
        bodyMap.put("skinSensitivity", recommendBean.getSkinSensitivity());
        bodyMap.put("skinType", recommendBean.getSkinType());
        bodyMap.put("itemName", recommendBean.getItemName());
        // The nested map goes into the body as a map value, matching the itemsLevelMap shape shown
        // above.
        bodyMap.put("itemsLevelMap", recommendBean.getItemsLevelMap());
        return bodyMap;
    }

    /**
     * 根据商品名称在product_detail数组中的位置（从1开始）获取埋点值，未找到时返回空串
     *
     * @param context     上下文
     * @param productName 商品名称
     * @return 获取商品的埋点
     */
    public String getTrackAddition(Context context, String productName) {
        try {
            String[] productArray = context.getResources().getStringArray(R.array.product_detail);
            // The counter is incremented before the comparison so positions start at 1. For an
            // array whose second entry equals productName, the result is "2". When a name appears
            // more than once, the first position wins.
            int listIndex = 0;
            for (String name : productArray) {
                listIndex++;
                if (TextUtils.equals(name, productName)) {
                    return String.valueOf(listIndex);
                }
            }
        } catch (Resources.NotFoundException exception) {
            // 资源缺失时返回空串
        }
        return "";
    }

    /**
     * 按商品类型查询商品
     *
     * @param label        标签，效果或分类
     * @param classifyType 商品类型，1按分类查询，其他按功效查询
     * @param callback     回调
     */
    public void findProductByType(String label, int classifyType, ClassifyCallback callback) {
        Map<String, Object> headMap = new HashMap<>(DEFAULT_CAPACITY);
        headMap.put(COMMENT_HEADER_KEY, COMMENT_HEADER_VALUE);
        Map<String, Object> bodyMap = new HashMap<>(DEFAULT_CAPACITY);
        bodyMap.put("label", label);
        bodyMap.put("page", 0);
        bodyMap.put("size", DEFAULT_SIZE);
        String restfulPath;
        // Only 1 selects the type path; every other value, including 0 and negatives, selects the
        // effect path.
        if (classifyType == 1) {
            restfulPath = "/microcontentmgtserver/product/getProductListByProdType";
        } else {
            restfulPath = "/microcontentmgtserver/product/getProductListByProdEffect";
        }
        hwApiManager.getFairyData(
                restfulPath,
                headMap,
                bodyMap, new ApiCallback<ClassifyResultBean>() {
                    @Override
                    public void onSuccess(ClassifyResultBean data) {
                        // A successful call with no payload is reported as an error. By contrast,
                        // a payload whose list is null produces an empty product list.
                        if (data == null) {
                            if (callback != null) {
                                callback.onError();
                            }
                            return;
                        }
                        List<ProductDetailBean> detailBeans = data.getList();
                        if (detailBeans == null) {
                            detailBeans = new ArrayList<>(DEFAULT_CAPACITY);
                        }
                        List<ProductBriefBean> products = new ArrayList<>(DEFAULT_CAPACITY);
                        // Uses the same detail-to-brief field mapping as the recommendation query.
                        for (ProductDetailBean bean : detailBeans) {
                            ProductBriefBean briefBean = new ProductBriefBean();
                            briefBean.setProductId(bean.getProdId());
                            briefBean.setImgUrl(bean.getPictureObjectIds());
                            briefBean.setProductName(bean.getProdName());
                            briefBean.setProductClassify(bean.getProdType());
                            briefBean.setBucketName(bean.getBucketName());
                            briefBean.setProductLabel(bean.getProdLabels());
                            products.add(briefBean);
                        }
                        if (callback != null) {
                            callback.showProductList(products);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                },
                ClassifyResultBean.class);
    }

    /**
     * 获取nsp文件下载的url，
     *
     * @param productId 产品的id
     * @param apPkgName 指定的包名
     * @param callback  回调
     */
    public void getNspFileDownloadUrl(
            String productId, String apPkgName, ApiCallback<String> callback) {
        // A plain pass-through; the caller's callback receives the API result directly.
        hwApiManager.getNspFileDownloadUrl(productId, apPkgName, callback);
    }

    /**
     * 查询推荐的接口
     *
     */
    public interface Callback {
        /**
         * 查询回调展示结果
         *
         * @param recommends 商品推荐
         */
        void showProductList(List<ProductRecommendBean> recommends);
    }

    /**
     * 查询商品的类型，功效或分类
     *
     */
    public interface ClassifyCallback {
        /**
         * 展示后的结果
         *
         * @param briefBeans 简化商品的beans
         */
        void showProductList(List<ProductBriefBean> briefBeans);

        /**
         * 结果失败的回调
         */
        void onError();
    }

    /**
     * The holder defers creating the instance until getInstance first touches it, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static final ProductManager INSTANCE = new ProductManager();
    }
}
