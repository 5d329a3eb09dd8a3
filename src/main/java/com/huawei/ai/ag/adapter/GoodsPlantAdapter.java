/*
 * Feeds a staggered product grid in which each item's result type picks its layout: TYPE_GOODS
 * items get a product card and TYPE_FOOTER items a full-width footer. The footer's state lives in
 * footerState. It is applied when the footer is bound, and later changes from setHasMore,
 * showEndState or showLoadError are pushed through stateListener. That listener is the footer view
 * last bound, so before any footer binds only the field changes. Tapping a card routes through
 * GoodsPlantHelper and reports a click. setGoodsList replaces the whole list and moves the footer
 * to state 4 when no TYPE_GOODS item is present.
 */
package com.huawei.ai.ag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.ai.R;
import com.huawei.ai.ag.manager.GoodsPlantHelper;
import com.huawei.ai.ag.view.NormalGoodsView;
import com.huawei.ai.ag.view.PlantFooterView;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.commonlib.listener.StateChangeListener;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsReportUtils;

/**
 * 一站式护肤购物adapter
 */
public class GoodsPlantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "GoodsPlantAdapter";
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * setGoodsList swaps a null argument for an empty list, yet getItemCount and getItemViewType
     * still guard against null here.
     */
    public List<GoodsInfoItem> goodsList = new ArrayList<>();
    public Context context;
    public StateChangeListener stateListener;
    public int footerState;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for openGoodsDetail, which needs a Context to route a click; it is set only once a
        // holder has been created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GOODS) {
            View view = inflater.inflate(R.layout.item_plant_goods, parent, false);
            return new GoodsViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_goods_plant_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            // Result types other than the two constants fall back to the product card layout.
            View view = inflater.inflate(R.layout.item_plant_goods, parent, false);
            return new GoodsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Positions past the end of the list are skipped, leaving the holder unbound.
        if (goodsList.size() > position) {
            final GoodsInfoItem plantGood = goodsList.get(position);
            if (holder instanceof GoodsViewHolder) {
                bindGoods((GoodsViewHolder) holder, plantGood, position);
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                PlantFooterView footerView = FooterViewHolder.getFooterView(footerHolder);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                    footerView.getLayoutParams();
                // Makes the footer span every column of the staggered grid instead of occupying a
                // single one.
                params.setFullSpan(true);
                bindFooter(footerHolder, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (goodsList != null && position < goodsList.size()) {
            // The item's own result type doubles as the view type, so the list data decides card
            // versus footer; out-of-range positions default to TYPE_GOODS.
            return goodsList.get(position).getResultType();
        } else {
            return TYPE_GOODS;
        }
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setHasMore(boolean hasMore) {
        // Example: hasMore false gives 3, and if the list holds only footer items or nothing at
        // all it becomes 4; hasMore true always gives 1.
        int footerResult = hasMore ? 1 : 3;
        footerState = footerResult;
        if (footerResult == 3 && !containsNormalGoods(goodsList)) {
            footerState = 4;
        }
        if (stateListener != null) {
            stateListener.onStateChange(footerState);
        }
    }

    public void showEndState() {
        footerState = 4;
        if (stateListener != null) {
            stateListener.onStateChange(4);
        }
    }

    public void showLoadError() {
        footerState = 2;
        if (stateListener != null) {
            stateListener.onStateChange(2);
        }
    }

    public void setGoodsList(List<GoodsInfoItem> goodsList) {
        if (goodsList == null) {
            this.goodsList = new ArrayList<>();
        } else {
            this.goodsList = goodsList;
        }
        if (!containsNormalGoods(this.goodsList)) {
            showEndState();
        }
    }

    public final void bindFooter(FooterViewHolder footerHolder, int position) {
        FooterViewHolder.getFooterView(footerHolder).setFooterState(footerState);
        // Binding registers this footer view as the listener, so later state changes reach the
        // footer that is currently bound.
        stateListener = FooterViewHolder.getFooterView(footerHolder);
    }

    public final boolean containsNormalGoods(List<GoodsInfoItem> newGoodsList) {
        // Returns true at the first TYPE_GOODS item; an empty list returns false.
        for (GoodsInfoItem goodsInfoItem : newGoodsList) {
            if (goodsInfoItem.getResultType() == TYPE_GOODS) {
                return true;
            }
        }
        return false;
    }

    public final void bindGoods(final GoodsViewHolder goodsHolder, GoodsInfoItem plantRecommend, final int position) {
        if (goodsHolder == null) {
            return;
        }
        GoodsViewHolder.getGoodsView(goodsHolder).setGoodsData(plantRecommend);
        // The lambda captures the position at bind time, and openGoodsDetail rechecks it against
        // the current list size before routing.
        GoodsViewHolder.getGoodsView(goodsHolder).setOnClickListener(view -> openGoodsDetail(position, plantRecommend));
    }

    public final void openGoodsDetail(int position, GoodsInfoItem plantRecommend) {
        if (goodsList == null || position >= goodsList.size()) {
            return;
        }
        Logger.i(TAG, "deepLink click: " + plantRecommend.getStoreId());
        // Routing either opens the item's detail link directly or first requests a converted link;
        // see GoodsPlantHelper.route.
        GoodsPlantHelper.getInstance().route(context, plantRecommend);
        // 用户点击次数统计
        GoodsReportUtils.reportGoodsClick(plantRecommend.getItemId(), 1, 1);
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final NormalGoodsView goodsView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsView = itemView.findViewById(R.id.goods_view);
        }

        public static NormalGoodsView getGoodsView(GoodsViewHolder holder) {
            return holder.goodsView;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final PlantFooterView footerView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            footerView = itemView.findViewById(R.id.footer_view);
        }

        public static PlantFooterView getFooterView(FooterViewHolder holder) {
            return holder.footerView;
        }
    }
}
