/*
 * Shows recommendation groups as sections, each with a title, a nested vertical list of that
 * group's products built by ProductVerticalListAdapter, and a divider between sections. Data
 * arrives through updateData. The tracking addition must be set through setTrackInfo before
 * binding, because each bind passes it to the nested adapter with the section's position.
 */
package com.huawei.ai.fairyproduct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.fairyproduct.bean.ProductRecommendBean;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;
import com.huawei.fairyproduct.R;

import java.util.List;

/**
 * 产品列表页面的适配器
 *
 */
public class ProductMoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Null until updateData is called.
     */
    private List<ProductRecommendBean> lists;
    /**
     * Passed unchanged to every nested adapter on bind.
     */
    private String trackAddition;

    public ProductMoreListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_more_list,
                parent, false);
        return new ProductMoreListAdapter.NormalItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductMoreListAdapter.NormalItemHolder) {
            ProductMoreListAdapter.NormalItemHolder normalHolder = (ProductMoreListAdapter.NormalItemHolder) holder;
            // Set in both branches because recycled holders may come from another position; the
            // last section has no divider below it.
            if (position == lists.size() - 1) {
                normalHolder.dividerLine.setVisibility(View.GONE);
            } else {
                normalHolder.dividerLine.setVisibility(View.VISIBLE);
            }
            ProductRecommendBean bean = lists.get(position);
            normalHolder.titleView.setText(bean.getOptionsTitle());
            // The title layout is shared with the category screen, so any compound drawables the
            // layout defines are removed here.
            normalHolder.titleView.setCompoundDrawables(null, null, null, null);
            // position is 0-based, the track info uses a 1-based index
            normalHolder.listAdapter.setTrackInfo(1073742337, position + 1, trackAddition);
            // Nested lists hide their own last divider, since this section divider follows them.
            normalHolder.listAdapter.isShowLastDividerLine(false);
            // Each bind replaces the nested list's data with this group's products.
            normalHolder.listAdapter.updateData(bean.getLists());
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 items.
        if (lists == null || lists.size() == 0) {
            return 0;
        }
        return lists.size();
    }

    /**
     * 更新数据
     *
     * @param list 新的数据
     */
    public void updateData(List<ProductRecommendBean> list) {
        lists = list;
        // Notifies unconditionally, and a null list is treated as empty by getItemCount.
        notifyDataSetChanged();
    }

    /**
     * 设置埋点信息
     *
     * @param addition 埋点附加信息
     */
    public void setTrackInfo(String addition) {
        // ProductListActivity calls this before attaching the adapter, so the first binds already
        // carry the value.
        trackAddition = addition;
    }

    private class NormalItemHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View dividerLine;
        private ProductVerticalListAdapter listAdapter;

        /**
         * Builds one nested vertical list and its adapter per holder, and binding only changes
         * their data and tracking.
         */
        NormalItemHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_more_list_title);
            RecyclerView recyclerView = view.findViewById(R.id.rv_more_list);
            OptimizedLinearLayoutManager linearLayoutManager = new OptimizedLinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(OptimizedLinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            listAdapter = new ProductVerticalListAdapter(context);
            recyclerView.setAdapter(listAdapter);
            dividerLine = view.findViewById(R.id.separate_line);
        }
    }

}
