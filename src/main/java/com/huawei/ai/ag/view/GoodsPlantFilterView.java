/*
 * Endless two-column staggered list of filtered goods whose contents end with a placeholder item
 * of result type 1. requestPlantFilterData asks the helper for a page using the current page
 * number, cursor and plan. The helper answers through getPlantFilterSuccess or
 * getPlantFilterFailed. A success appends the page before the placeholder, advances pageNum and
 * stores the cursor. Scrolling to the last item requests the next page. That scroll request is
 * guarded by pageNum, hasMore and loading, so one scroll event at a time sends it.
 */
package com.huawei.ai.ag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.ai.R;
import com.huawei.ai.ag.adapter.GoodsPlantAdapter;
import com.huawei.ai.ag.interfaces.GoodsPlantContact;
import com.huawei.ai.ag.manager.GoodsPlantHelper;
import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.ai.model.bean.SkinPlantBean;
import com.huawei.commonlib.network.bean.PaginationRes;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Plant Filter View
 */

public class GoodsPlantFilterView extends LinearLayout implements GoodsPlantContact.PlantFilterView {
    public static final String TAG = "GoodsPlantFilterView";
    /**
     * Items of all loaded pages followed by the trailing placeholder; stays empty until the first
     * success.
     */
    public final List<GoodsInfoItem> filterList = new ArrayList<>();
    public final int spanCount = 2;
    public GoodsPlantAdapter adapter;
    public GoodsPlantHelper plantHelper;
    public RecyclerView recyclerView;
    /**
     * Page to request next; starts at 1 and increases by one after each success.
     */
    public int pageNum = 1;
    public String cursor = "";
    // 有无更多数据
    public boolean hasMore = true;
    // 是否允许触发加载更多
    public boolean loading = true;
    // 皮肤计划单品信息
    public SkinPlantBean plantBean;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            Logger.i(TAG, "RecyclerView-onScrollStateChanged->" + newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // pageNum above 1 means a page has already loaded, so scrolling never fetches the
            // first page. loading is cleared once a request is sent and is restored from hasMore
            // on success.
            if (pageNum > 1 && hasMore && loading) {
                int itemCount = layoutManager.getItemCount();
                // With two spans, only the first column's last visible position is compared with
                // the last item index.
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[spanCount]);
                if (lastPositions[0] == itemCount - 1) {
                    Logger.i(TAG, "load more: total" + itemCount + ", scroll to " + (lastPositions[0] + 1));
                    requestPlantFilterData(cursor);
                    // Cleared after sending so that later scroll events do not repeat the same
                    // request.
                    loading = false;
                }
            }
        }
    };

    public GoodsPlantFilterView(Context context) {
        this(context, null);
    }

    public GoodsPlantFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPlantFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        Logger.i(TAG, "initView.");
        plantHelper = GoodsPlantHelper.getInstance();
        View view = GoodsPlantFilterView.inflate(context, R.layout.view_goods_plant_filter, this);
        recyclerView = view.findViewById(R.id.plant_filter_rec);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new GoodsPlantAdapter();
        recyclerView.setAdapter(adapter);
        // 滑动监听
        recyclerView.addOnScrollListener(scrollListener);
        // recyclerView内容尾部占位
        GoodsInfoItem useless = new GoodsInfoItem();
        useless.setResultType(1);
        List<GoodsInfoItem> placeList = new ArrayList<>();
        placeList.add(useless);
        adapter.setGoodsList(placeList);
    }

    /**
     * 商品推荐请求
     *
     * @param cursors cursors
     */
    public void requestPlantFilterData(String cursors) {
        Logger.i(TAG, "requestPlantFilterData.");
        if (plantHelper == null) {
            return;
        }
        // 判断当前加载数据 列表是否为第一页
        if (filterList.isEmpty()) {
            resetPageOne();
        }
        // 更新cursor
        cursor = cursors;
        plantHelper.requestPlantFilter(this, pageNum, cursors, plantBean);
        adapter.showLoadError();
    }

    @Override
    public void getPlantFilterFailed() {
        Logger.i(TAG, "getPlantFilterFailed, pageNum=" + pageNum);
        // loading stays false after a failure, so further scrolling sends no retry.
        adapter.setHasMore(false);
        loading = false;

    }

    @Override
    public void getPlantFilterSuccess(List<GoodsInfoItem> list, PaginationRes pagination, String cursors) {
        Logger.i(TAG, "getPlantFilterSuccess: cursor: " + cursors + ", pageNum=" + pageNum);
        // 处理分页信息
        if (pagination != null) {
            long total = pagination.getTotal();
            // Assumes pages of 10 items. With a total of 25, page 2 gives 20 <= 25, so more
            // remain; page 3 gives 30 > 25, which stops loading. Without pagination data, hasMore
            // keeps its previous value.
            hasMore = pageNum * 10L <= total;
        }
        if (pageNum == 1) {
            // The first page replaces everything, including the placeholder set at init, and then
            // adds a new placeholder at the end.
            filterList.clear();
            filterList.addAll(list);
            // recyclerView内容尾部占位
            GoodsInfoItem useless = new GoodsInfoItem();
            useless.setResultType(1);
            filterList.add(useless);
        } else {
            // 新数据插入到列表原有占位Item之前
            int index = filterList.size() - 1;
            filterList.addAll(index, list);
        }

        setFilterData(filterList);
        pageNum++;
        cursor = cursors;
        // 数据加载成功后，有更多数据时允许继续加载
        loading = hasMore;
        // 处理下新数据加载状态显示
        adapter.setHasMore(hasMore);
    }

    /**
     * 重置分页信息
     */
    public void resetPageOne() {
        pageNum = 1;
        cursor = "";
        Logger.i(TAG, "resetPageOne: pageNum=" + pageNum);
    }

    /**
     * 设置数据
     *
     * @param combineList 数据列表
     */
    public void setFilterData(List<GoodsInfoItem> combineList) {
        Logger.i(TAG, "setFilterData: combineList: " + combineList.size());
        // Count taken before the new list is set, so the insertion is reported at the old end.
        int itemCount = adapter.getItemCount();
        adapter.setGoodsList(combineList);
        adapter.notifyItemInserted(itemCount);
    }

    /**
     * 设置皮肤计划商品信息
     *
     * @param plantBean 皮肤计划单品信息
     */
    public void setPlantInfo(SkinPlantBean plantBean) {
        this.plantBean = plantBean;
    }
}
