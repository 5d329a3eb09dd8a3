/*
 * Shows a titled list of recommendation groups, each rendering its products in a horizontal strip,
 * and routes taps to a product list screen or a product detail screen. The outer
 * RecommendListAdapter binds one row per ProductRecommendBean. It hands that bean's products and
 * tracking values to a nested HorizontalListAdapter held by the row. Callers supply rows through
 * updateData, the list query through setQueryData and the default tracking string through
 * setTrackInfo. A per-row more tap does nothing until the query is set. Images load after a
 * download URL is resolved asynchronously, and once onDestroy clears the stored context,
 * navigation calls return early.
 */
package com.huawei.ai.fairyproduct.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.fairyproduct.ProductManager;
import com.huawei.ai.fairyproduct.activity.ProductListActivity;
import com.huawei.ai.fairyproduct.bean.ProductBriefBean;
import com.huawei.ai.fairyproduct.bean.ProductRecommendBean;
import com.huawei.ai.fairyproduct.bean.ProductRecommendQueryBean;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.view.activity.ProductDetailActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.util.GlideUtil;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;

import java.util.List;
import java.util.Map;

/**
 * recommend of product custom view
 */
public class ProductRecommendView extends RelativeLayout {
    private static final String TAG = ProductRecommendView.class.getSimpleName();
    /**
     * Value passed to the tracking event when the header's more link opens the list; a row's more
     * link passes 1 instead.
     */
    private static final int INT_2 = 2;

    /**
     * Default tracking addition, replaced by setTrackInfo. It is used by the header link and, when
     * per-row links are hidden, by row links and product taps.
     */
    private String trackAddition = "0";

    private TextView tipsView;

    private RecommendListAdapter adapter;

    private TextView loadingView;

    private RecyclerView recyclerView;

    /**
     * Query sent to the list screen as JSON. go2ListView mutates it in place with the tapped row's
     * item name and score level before sending.
     */
    private ProductRecommendQueryBean queryBean;

    /**
     * Not final because onDestroy clears it; go2DetailView and startListActivity both check it for
     * null before navigating.
     */
    private Context context;

    /**
     * Set from the itemMoreShow attribute. It controls whether each row's more link shows and
     * whether product taps use per-row or list-wide tracking values.
     */
    private boolean isItemShow;

    /**
     * Text of the header's more link, reused as the label of every row's more link.
     */
    private String rightTitle;

    public ProductRecommendView(Context context) {
        this(context, null);
    }

    public ProductRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductRecommendView);

        View view = View.inflate(context, R.layout.layout_product_recommend, this);
        TextView titleView = view.findViewById(R.id.tv_product_recommend_label);
        String title = typedArray.getString(R.styleable.ProductRecommendView_recommendTitle);
        titleView.setText(title);
        TextView optionsView = view.findViewById(R.id.tv_more_option);
        rightTitle = typedArray.getString(R.styleable.ProductRecommendView_moreText);
        optionsView.setText(rightTitle);
        boolean isVisible = typedArray.getBoolean(R.styleable.ProductRecommendView_titleMoreShow, false);
        optionsView.setVisibility(isVisible ? VISIBLE : GONE);
        // The lambda captures title but reads the trackAddition field at click time, so a later
        // setTrackInfo call still applies.
        optionsView.setOnClickListener(v -> startListActivity(title, INT_2, trackAddition));

        tipsView = view.findViewById(R.id.tv_product_recommend_tips);
        String tipsText = typedArray.getString(R.styleable.ProductRecommendView_recommendContent);
        tipsView.setText(tipsText);
        // Tips are shown by default, unlike the two more links, which default to hidden.
        boolean isTipsShow = typedArray.getBoolean(R.styleable.ProductRecommendView_tipsShow, true);
        tipsView.setVisibility(isTipsShow ? VISIBLE : GONE);

        isItemShow = typedArray.getBoolean(R.styleable.ProductRecommendView_itemMoreShow, false);
        typedArray.recycle();

        recyclerView = view.findViewById(R.id.rv_product_recommend);
        OptimizedLinearLayoutManager layoutManager = new OptimizedLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendListAdapter();
        recyclerView.setAdapter(adapter);
        loadingView = view.findViewById(R.id.tv_loading);
    }

    /**
     * show fairy products data
     *
     * @param itemList is recommend bottom data
     */
    public void updateData(List<ProductRecommendBean> itemList) {
        // Hides the loading text and reveals the list on every call, then rebinds all rows.
        loadingView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        adapter.updateData(itemList);
    }

    /**
     * set track info
     *
     * @param trackAddition track info
     */
    public void setTrackInfo(String trackAddition) {
        this.trackAddition = trackAddition;
    }

    /**
     * set query data
     *
     * @param queryBean query data
     */
    public void setQueryData(ProductRecommendQueryBean queryBean) {
        this.queryBean = queryBean;
    }

    /**
     * set tips text
     *
     * @param text text
     */
    public void setTipsText(String text) {
        if (tipsView != null) {
            tipsView.setText(text);
        }
    }

    /**
     * on activity onDestroy
     */
    public void onDestroy() {
        // release the context reference
        context = null;
    }

    private class RecommendListHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        private final TextView moreView;

        private final View dividerLine;

        private final HorizontalListAdapter listAdapter;

        private RecommendListHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_recommend_title);
            moreView = itemView.findViewById(R.id.tv_more);
            dividerLine = itemView.findViewById(R.id.divider_line);

            // Each row owns its own horizontal layout manager and adapter, so a recycled row keeps
            // its strip and only the data and tracking values change on bind.
            OptimizedLinearLayoutManager layoutManager2 = new OptimizedLinearLayoutManager(context);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView listView = itemView.findViewById(R.id.rv_product_recommend);
            listView.setLayoutManager(layoutManager2);
            listAdapter = new HorizontalListAdapter();
            listView.setAdapter(listAdapter);
        }
    }

    private class RecommendListAdapter extends RecyclerView.Adapter<RecommendListHolder> {
        private List<ProductRecommendBean> lists;

        @NonNull
        @Override
        public RecommendListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_product_recommend_normal, null);

            return new RecommendListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendListHolder holder, int position) {
            holder.moreView.setText(rightTitle);
            holder.moreView.setVisibility(isItemShow ? VISIBLE : GONE);

            // The last row hides its divider. With 3 rows, position 2 hides it while positions 0
            // and 1 show it.
            if (position == lists.size() - 1) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            ProductRecommendBean item = lists.get(position);
            // A per-row tracking addition is derived from the row's option title on every bind.
            String addition = ProductManager.getInstance().getTrackAddition(context, item.getOptionsTitle());
            // The row's more link opens the list narrowed to this row. It uses the per-row
            // addition when row links are shown, otherwise the list-wide one.
            holder.moreView.setOnClickListener(v -> go2ListView(item, isItemShow ? addition : trackAddition));

            holder.titleView.setText(item.getOptionsTitle());
            // The value is 0 when row links show, otherwise the 1-based row index, so the third
            // row reports 3. The event type switches on the same flag.
            int value = isItemShow ? 0 : position + 1;
            int type = isItemShow ? 1073742593 : 1073742337;
            holder.listAdapter.setTrackInfo(type, value, isItemShow ? addition : trackAddition);
            // Rebinding replaces the strip's data wholesale.
            holder.listAdapter.updateData(item.getLists());
        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        private void updateData(List<ProductRecommendBean> items) {
            lists = items;
            notifyDataSetChanged();
        }
    }

    private class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListHolder> {
        private List<ProductBriefBean> lists;

        private int innerType;

        private int innerVal;

        private String innerAddition;

        @NonNull
        @Override
        public HorizontalListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_horizontal, parent,
                    false);
            return new HorizontalListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HorizontalListHolder holder, int position) {
            ProductBriefBean productBean = lists.get(position);

            holder.nameView.setText(productBean.getProductName());

            holder.itemView.setOnClickListener(v -> go2DetailView(productBean));
            // The tag records which product currently owns this recycled holder, so a late URL
            // callback can tell whether the holder was rebound.
            holder.itemView.setTag(productBean);

            String imgUrl = productBean.getImgUrl();
            // Products with no image reference skip the URL lookup and image load entirely.
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }

            // 如果返回值中有逗号，则取第一个逗号之前的数据
            String picId = imgUrl.contains(",") ? imgUrl.substring(0, imgUrl.indexOf(",")) : imgUrl;
            // The corner radius is resolved in pixels from the 8dp dimension on each bind.
            int radius = context.getResources().getDimensionPixelSize(R.dimen.master_dimen_8dp);

            // The image id and its bucket name are exchanged asynchronously for a download URL,
            // which is then passed to the image loader.
            ProductManager.getInstance().getNspFileDownloadUrl(picId, productBean.getBucketName(),
                    new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String url) {
                            // Drops the result if the holder was rebound to another product while
                            // the URL was being resolved. This reference comparison relies on the
                            // tag set above.
                            if (holder.itemView.getTag() != productBean) {
                                return;
                            }
                            // An IllegalArgumentException from the image load is logged instead of
                            // propagating out of the callback.
                            try {
                                GlideUtil.loadCornerImage(context, url, holder.imgView, radius);
                            } catch (IllegalArgumentException ex) {
                                LogUtil.e(TAG, "IllegalArgumentException : " + ex.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int errCode) {
                            LogUtil.e(TAG, "can not get Image URL!");
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        private void updateData(List<ProductBriefBean> items) {
            lists = items;
            notifyDataSetChanged();
        }

        /**
         * Stored per strip and read at tap time by go2DetailView.
         */
        private void setTrackInfo(int type, int value, String trackAddition) {
            this.innerType = type;
            this.innerVal = value;
            this.innerAddition = trackAddition;
        }

        private void go2DetailView(ProductBriefBean item) {
            if (item == null || context == null) {
                return;
            }

            // The event uses the product id as its label, along with the type, value and addition
            // the row set for this strip.
            BITrackUtil.getInstance().setEvent(innerType, innerVal, item.getProductId(), innerAddition);

            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("key_of_product_id", item.getProductId());
            context.startActivity(intent);
        }
    }

    private class HorizontalListHolder extends RecyclerView.ViewHolder {
        private final ImageView imgView;

        private final TextView nameView;

        private HorizontalListHolder(View itemView) {
            super(itemView);

            imgView = itemView.findViewById(R.id.iv_product_img);
            nameView = itemView.findViewById(R.id.tv_product_name);
        }
    }

    /**
     * Shared by the header link (value 2) and row links (value 1). It records the tracking event,
     * then passes the query as JSON, the title and the addition to the list screen.
     */
    private void startListActivity(String title, int value, String addition) {
        if (context == null) {
            return;
        }

        // Gson serializes a null query as the JSON literal null, so the header link still opens
        // the list without a query.
        Gson gson = new Gson();
        BITrackUtil.getInstance().setEvent(1073742592, value, "", addition);

        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("product_list", gson.toJson(queryBean));
        intent.putExtra("recommend_title", title);
        intent.putExtra("track_addition", addition);
        context.startActivity(intent);
    }

    private void go2ListView(ProductRecommendBean item, String addition) {
        // Without a query there is nothing to narrow, so the tap is ignored.
        if (queryBean == null || item == null) {
            return;
        }

        String itemName = item.getItemName();

        // 设置当前itemName
        Map<String, Integer> itemsLevelMap = queryBean.getItemsLevelMap();
        // The shared query is mutated rather than copied, so the item name and level persist into
        // later header-link taps.
        queryBean.setItemName(itemName);

        // 设置当前每个item值
        int level = itemsLevelMap.get(itemName);
        // The level comes from the query's map keyed by item name. A map of {"a": 3} and item name
        // "a" give score level 3.
        queryBean.setScoreLevel(level);

        // Row taps report value 1 to the tracking event, with the row's option title as the list
        // screen's title.
        startListActivity(item.getOptionsTitle(), 1, addition);
    }
}
