/*
 * Renders each ProductClassifyBean as a section with a bold title, a five-column grid of its
 * ClassifyBeans built by a nested GridAdapter, and a divider. The divider is hidden on the last
 * section. It reuses the item_product_more_list layout that ProductMoreListAdapter also inflates.
 * Each holder restyles that layout once in its constructor: title margins, size, colour and
 * weight, divider spacing, and hiding the extra divider_line. Each bind then only sets the title,
 * the divider visibility, the tracking type and the section's categories.
 */
package com.huawei.ai.fairyproduct.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.fairyproduct.bean.ProductClassifyBean;
import com.huawei.fairyproduct.R;

import java.util.List;

/**
 * 产品分类
 *
 */
public class ProductClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grid column count: 12 tiles fill 3 rows, and 8 tiles fill one row of 5 and one of 3.
     */
    private static final int DEFAULT_COUNT = 5;
    private final Context context;
    /**
     * Null until updateData is called.
     */
    private List<ProductClassifyBean> lists;

    public ProductClassifyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_more_list, parent, false);
        return new ProductClassifyAdapter.NormalItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        if (holder instanceof ProductClassifyAdapter.NormalItemHolder) {
            ProductClassifyAdapter.NormalItemHolder normalHolder
                    = (ProductClassifyAdapter.NormalItemHolder) holder;
            // Visibility is set in both branches because holders are recycled. With two sections,
            // position 1 hides its divider and position 0 shows it.
            if (position == lists.size() - 1) {
                normalHolder.dividerLine.setVisibility(View.GONE);
            } else {
                normalHolder.dividerLine.setVisibility(View.VISIBLE);
            }
            ProductClassifyBean bean = lists.get(position);
            normalHolder.titleView.setText(bean.getTitle());
            // Set before updateData, so taps in this grid report this event type.
            normalHolder.listAdapter.setTrackType(1073742081);
            // Each section's GridAdapter receives that section's own category list.
            normalHolder.listAdapter.updateData(bean.getClassifies());
        }
    }

    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    /**
     * 更新数据
     *
     * @param list 数据
     */
    public void updateData(List<ProductClassifyBean> list) {
        // Notifies changes across the new list's size; a null list is stored but no notification
        // is sent.
        lists = list;
        if (lists != null) {
            notifyItemRangeChanged(0, lists.size());
        }
    }

    /**
     * One nested grid and GridAdapter are built per holder, and binding swaps only their data.
     */
    private class NormalItemHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View dividerLine;
        private GridAdapter listAdapter;

        NormalItemHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_more_list_title);
            ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
            // Margins apply only when the title sits in a RelativeLayout; otherwise the layout's
            // margins stay.
            if(titleLayoutParams instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleLayoutParams;
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.article_dimen_16dp);
                layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.article_dimen_24dp);
                titleView.setLayoutParams(layoutParams);
            }
            // getDimension already returns pixels, so the size is set in px; passing it as sp
            // would scale it twice.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.article_text_size_15sp));
            titleView.setTextColor(Color.parseColor("#1A1A1A"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            RecyclerView recyclerView = view.findViewById(R.id.rv_more_list);
            // A grid with DEFAULT_COUNT columns, despite the variable name.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(view.getContext(), DEFAULT_COUNT);
            recyclerView.setLayoutManager(linearLayoutManager);
            listAdapter = new GridAdapter(context);
            recyclerView.setAdapter(listAdapter);
            dividerLine = view.findViewById(R.id.separate_line);
            ViewGroup.LayoutParams layoutParams = dividerLine.getLayoutParams();
            if(layoutParams instanceof RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
                // Adds space above the section divider, which the bind step shows or hides.
                marginLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.article_dimen_20dp);
                dividerLine.setLayoutParams(marginLayoutParams);
            }
            // This layout has two separators; divider_line is hidden for good, and separate_line
            // is the one toggled per position.
            view.findViewById(R.id.divider_line).setVisibility(View.GONE);
        }
    }

}
