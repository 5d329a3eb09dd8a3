/*
 * Card that shows up to three recommended goods for a skin plan, with a title, a loading indicator
 * and a look-more link. Data arrives either from refreshData, which asks the helper for
 * recommendations answered through getRecommendSuccess or getRecommendFailed, or from
 * loadExistData with an already fetched list. Both paths end in setPlantData. It binds the first
 * three items to the three card views, hides the whole view on an empty list and reports exposure
 * with a source page chosen from two flags. The plan, cursor and list from the last result are
 * handed on when look-more opens GoodsPlantActivity.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.ag.GoodsPlantActivity;
import com.huawei.ai.ag.interfaces.GoodsPlantContact;
import com.huawei.ai.ag.manager.GoodsPlantHelper;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.ai.model.bean.SkinGoodReportItem;
import com.huawei.ai.model.bean.SkinPlantBean;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStarter;
import unnamed.AdManager;
import unnamed.ClickUtils;
import unnamed.GoodsReportUtils;
import unnamed.NetworkUtils;
import unnamed.RoundOutlineUtils;
import unnamed.SkinResourceUtils;
import unnamed.ViewVisibilityUtil;

/**
 * Goods Plant Recommend
 */
public class GoodsPlantRecommendView extends LinearLayout implements GoodsPlantContact.RecommendView {
    public static final String TAG = "GoodsPlantRecommendView";
    /**
     * xml资源布局相关
     */
    public RelativeLayout rootLayout;
    public TextView titleView;
    public LinearLayout cardLayout;
    public RecommendGoodsView goodsView1;
    public RecommendGoodsView goodsView2;
    public RecommendGoodsView goodsView3;
    public LinearLayout loadingView;
    public TextView lookMoreView;
    public GoodsPlantHelper plantHelper;
    /**
     * Used by goods clicks to route; the look-more click uses the context given to initView.
     */
    public Context context;

    /**
     * Cursor from the last result; reset to empty on failure and passed to the next screen on
     * look-more.
     */
    public String cursor = "";

    /**
     * List from the last result; null until a result arrives and empty after a failure.
     */
    public ArrayList<GoodsInfoItem> goodsList;

    public SkinPlantBean plantBean;
    /**
     * Picks the look-more report and, when goodRecommendPage is false, the exposure source page.
     */
    public boolean loadPreSkin = false;
    /**
     * 是否为推荐商品页
     */
    public boolean goodRecommendPage = false;
    /**
     * Passed unchanged with each goods click report.
     */
    public int skinPlantFrom = 0;

    public GoodsPlantRecommendView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GoodsPlantRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public GoodsPlantRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public final void initView(Context context) {
        Logger.i(TAG, "initView.");
        plantHelper = GoodsPlantHelper.getInstance();
        View view = GoodsPlantRecommendView.inflate(context, R.layout.view_goods_plant_recommend, this);
        rootLayout = view.findViewById(R.id.layout_goods_plant_recommend);
        cardLayout = view.findViewById(R.id.layout_card_goods);
        titleView = view.findViewById(R.id.view_title);
        goodsView1 = view.findViewById(R.id.recommend_goods_1);
        goodsView2 = view.findViewById(R.id.recommend_goods_2);
        goodsView3 = view.findViewById(R.id.recommend_goods_3);
        loadingView = view.findViewById(R.id.skin_recommend_loading);
        lookMoreView = view.findViewById(R.id.look_more);
        lookMoreView.setOnClickListener(v -> onLookMoreClick(context, v));
        float corner = context.getResources().getDimension(R.dimen.ui_16_dp);
        rootLayout.setOutlineProvider(RoundOutlineUtils.createOutlineProvider(corner));
        // Clips children to the rounded outline so card content does not draw past the 16 dp
        // corners.
        rootLayout.setClipToOutline(true);
    }

    @HAInstrumented
    private void onLookMoreClick(Context context, View view) {
        // 快速点击屏蔽
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        Intent intent = new SafeIntent(new Intent(context, GoodsPlantActivity.class));
        Bundle flag = new Bundle();
        // The next screen gets the plan, cursor, page-origin flag and current list in one Bundle
        // under the extra key flag; the list may still be null.
        flag.putSerializable("intent_skin_plant_data", plantBean);
        flag.putString("intent_skin_plant_cursor", cursor);
        flag.putBoolean("intent_skin_plant_page_from", loadPreSkin);
        flag.putParcelableArrayList("intent_skin_plant_goods_list", goodsList);
        intent.putExtra("flag", flag);
        ActivityStarter.startActivity(context, intent);
        // 点击查看更多事件上报
        if (loadPreSkin) {
            GoodsReportUtils.reportLookMoreFrom("PRODUCT_RECOMMEND");
        } else {
            GoodsReportUtils.reportSkinLookMore();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 加载已有数据
     *
     * @param goodsItemInfos 推荐商品list
     * @param plantBean      皮肤计划条件
     * @param cursor         Plant Cursor
     */
    public void loadExistData(ArrayList<GoodsInfoItem> goodsItemInfos, SkinPlantBean plantBean, String cursor) {
        Logger.i(TAG, "loadExistData. cursor: " + cursor);
        this.plantBean = plantBean;
        // 有传入商品数据时加载推荐视图
        if (goodsItemInfos != null) {
            getRecommendSuccess(goodsItemInfos, cursor);
        }
    }

    @Override
    public void getRecommendFailed(int errCode, String msg) {
        Logger.i(TAG, "getRecommendFailed: " + msg);
        cursor = "";
        // The empty list makes setPlantData hide the card.
        goodsList = new ArrayList<>();
        setPlantData(goodsList);
        // Error code 100 triggers an immediate reload; any other code reloads only when the device
        // is offline.
        reloadOnNetworkChange(errCode == 100);
    }

    @Override
    public void getRecommendSuccess(ArrayList<GoodsInfoItem> goodsItemInfos, String cursors) {
        Logger.i(TAG, "getRecommendSuccess. cursor: " + cursors);
        cursor = cursors;
        goodsList = goodsItemInfos;
        setPlantData(goodsItemInfos);
    }

    /**
     * 指定错误码或当前无网络时触发AdManager重新加载
     *
     * @param checkNetWork 是否直接触发
     * */
    public final void reloadOnNetworkChange(boolean checkNetWork) {
        if (checkNetWork) {
            AdManager.getInstance().reload();
            return;
        }
        Context context = getContext();
        if (!NetworkUtils.isNetworkConnected(context)) {
            AdManager.getInstance().reload();
        }
    }

    /**
     * 重新刷新组件
     */
    public void refreshData(SkinPlantBean plantBean) {
        Logger.i(TAG, "refreshData.");
        this.plantBean = plantBean;
        // Offline, the view is hidden and no request is sent.
        if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            setVisibility(View.GONE);
            return;
        }
        // Loading is shown, which also makes the view visible, before the null checks, so a
        // missing helper or plan hides it again right after.
        setLoadingShow(true);
        if (plantHelper == null || this.plantBean == null) {
            setVisibility(View.GONE);
            return;
        }
        // convertTypes runs on the plan before the same plan object is sent with the request.
        plantHelper.convertTypes(this.plantBean);
        plantHelper.requestRecommend(this, this.plantBean);
    }

    /**
     * 展现商品卡片
     *
     * @param item                goods
     * @param goodsView           view
     * @param positionId          positionId
     * @return SkinGoodReportItem
     */
    public final SkinGoodReportItem bindGoodsView(GoodsInfoItem item, RecommendGoodsView goodsView, int positionId) {
        if (null == goodsView) {
            return null;
        }
        if (null == item) {
            goodsView.setVisibility(View.GONE);
            // The listener is cleared too, so a hidden card from an earlier list cannot route to
            // stale goods.
            goodsView.setOnClickListener(null);
            return null;
        }

        goodsView.setVisibility(View.VISIBLE);
        goodsView.setOnClickListener(v -> onGoodsClick(item, v));
        goodsView.setGoodsData(item);
        // 边框是否显示上面第一条线
        goodsView.setTopLine(positionId != 0);
        // An empty score hides the score of goods this card showed before; a score below shows it.
        goodsView.showScore("", 0);
        // 皮肤状态列表
        int[] skinFeatures = item.getSkinFeature();
        // 有皮肤计划信息并且有皮肤状态信息时显示皮肤状态
        if (plantBean != null && skinFeatures != null && skinFeatures.length > 0) {
            // Only the item's first skin feature is used for the label.
            int featureId = skinFeatures[0];
            String featureValue = SkinResourceUtils.INSTANCE.getFeatureName(featureId);
            // 按顺序显示下皮肤状态占比
            Integer[] featureScores = plantBean.getFeatureScores();
            // The score is chosen by card position, not by feature. For example, the second card
            // (positionId 1) shows featureScores[1] next to its own first feature's name; a
            // position past the array shows no score.
            if (positionId >= 0 && positionId < featureScores.length) {
                goodsView.showScore(featureValue, featureScores[positionId]);
            }
        }
        // Report positions are 1-based, so positionId 0 is reported as position 1.
        return new SkinGoodReportItem(positionId + 1, item.getItemId(), item.getProvider());
    }

    /**
     * 商品卡片点击
     *
     * @param clickedGoodsInfo 点击商品item
     */
    @HAInstrumented
    private void onGoodsClick(GoodsInfoItem clickedGoodsInfo, View view) {
        Logger.i(TAG, "DeepLink click.");
        if (plantHelper != null) {
            plantHelper.route(context, clickedGoodsInfo);
        }
        // 单品点击事件
        GoodsReportUtils.reportGoodsClick(clickedGoodsInfo.getItemId(), skinPlantFrom, 0);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 设置查看更多显示或隐藏
     *
     * @param lookMoreViewIsVisible false:隐藏 true:显示
     */
    public void setLookMoreVisible(boolean lookMoreViewIsVisible) {
        if (lookMoreView != null) {
            lookMoreView.setVisibility(lookMoreViewIsVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置背景
     */
    public void setBg(@DrawableRes int res) {
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(res);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitleText(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void setLoadingShow(boolean isShow) {
        if (isShow) {
            ViewVisibilityUtil.showView(loadingView);
            // Showing the loader also makes a hidden card visible again.
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
        } else {
            ViewVisibilityUtil.hideView(loadingView);
        }
    }

    /**
     * 设置数据
     *
     * @param goodsList 数据
     */
    public void setPlantData(List<GoodsInfoItem> goodsList) {
        Logger.i(TAG, "setPlantData.");
        // Null or empty hides both the cards and the whole view, leaving the loading indicator as
        // it was.
        if (goodsList == null || goodsList.isEmpty()) {
            cardLayout.setVisibility(View.GONE);
            setVisibility(View.GONE);
            return;
        }
        setLoadingShow(false);
        cardLayout.setVisibility(View.VISIBLE);

        List<SkinGoodReportItem> goodPostItems = new ArrayList<>();

        // 商品推荐卡片只展示前三条数据
        int dataSize = goodsList.size();
        Logger.i(TAG, "setPlantData-> data size: " + dataSize);
        // Only the first three items are bound; views with no matching item are hidden.
        if (dataSize > 0) {
            SkinGoodReportItem goods1 = bindGoodsView(goodsList.get(0), goodsView1, 0);
            if (goods1 != null) {
                goodPostItems.add(goods1);
            }
        }

        // 第二条数据展示
        if (dataSize > 1) {
            SkinGoodReportItem goods2 = bindGoodsView(goodsList.get(1), goodsView2, 1);
            if (goods2 != null) {
                goodPostItems.add(goods2);
            }
        } else {
            bindGoodsView(null, goodsView2, 1);
        }

        // 第三条数据展示
        if (dataSize > 2) {
            SkinGoodReportItem goods3 = bindGoodsView(goodsList.get(2), goodsView3, 2);
            if (goods3 != null) {
                goodPostItems.add(goods3);
            }
        } else {
            bindGoodsView(null, goodsView3, 2);
        }
        // 上报来源页面
        String fromPage = goodRecommendPage ? "MORE_PRODUCT_DETAIL" : loadPreSkin ?
                "EXAM_FRONT_REPORT" : "SKIN_SUMMARY";
        // 上报
        GoodsReportUtils.reportGoodsExposure("6", GsonUtils.toJson(goodPostItems),
                "", fromPage, "");
    }

    public void setLoadPreSkin(boolean skinPlantFrom) {
        this.loadPreSkin = skinPlantFrom;
    }

    public void setGoodRecommendPage(boolean canExpose) {
        this.goodRecommendPage = canExpose;
    }

    public void setSkinPlantFrom(int skinPlantFrom) {
        this.skinPlantFrom = skinPlantFrom;
    }
}
