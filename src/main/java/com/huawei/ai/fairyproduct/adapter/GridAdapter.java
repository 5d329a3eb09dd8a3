/*
 * Shows category tiles, each a name with its icon drawn above it. Tapping a tile records a
 * tracking event and opens ProductListActivity with that category. The category travels as JSON
 * under LIST_TYPE, its addition as the tracking string, and its name as the title. The owner
 * supplies the list through updateData and the event type through setTrackType;
 * ProductClassifyAdapter calls both on every section bind.
 */
package com.huawei.ai.fairyproduct.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.ai.fairyproduct.activity.ProductListActivity;
import com.huawei.ai.fairyproduct.bean.ClassifyBean;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.fairyproduct.R;

import java.util.List;

/**
 * 产品分类Grid Adapter
 *
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.InnerAdapterHolder> {
    /**
     * Used both to load tile icons and to start the list activity.
     */
    private final Context context;
    /**
     * Null until updateData is called, and getItemCount reports 0 while it stays null.
     */
    private List<ClassifyBean> list;
    /**
     * Stays 0 until setTrackType is called, and is passed as the event type on each tap.
     */
    private int trackType;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InnerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item root are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_product_classify, null);
        return new InnerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerAdapterHolder holder, int position) {
        // Guards get() against positions outside the current list.
        if (position >= list.size() || position < 0) {
            return;
        }
        final ClassifyBean bean = list.get(position);
        holder.nameView.setText(bean.getName());
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic size first; without that the icon would have empty bounds.
        Drawable drawable = context.getDrawable(bean.getImgId());
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nameView.setCompoundDrawables(null, drawable, null, null);
        }
        // The lambda captures this bind's bean, so a recycled holder opens the category it
        // currently shows.
        holder.nameView.setOnClickListener(view -> go2ListView(bean));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * updateData update data for adapter
     *
     * @param list cache list
     */
    public void updateData(List<ClassifyBean> list) {
        // Passing null stores null and skips the notification.
        this.list = list;
        if (this.list != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置埋点类型
     *
     * @param trackType type
     */
    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    /**
     * Example: an addition of 3 becomes "3", which is used both as the event's extra value and as
     * TRACK_ADDITION, so the list screen reports the same value.
     */
    private void go2ListView(ClassifyBean bean) {
        if (bean == null || context == null) {
            return;
        }
        Gson gson = new Gson();
        String track = String.valueOf(bean.getAddition());
        BITrackUtil.getInstance().setEvent(trackType, 0, "", track);
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(ProductListActivity.LIST_TYPE, gson.toJson(bean));
        intent.putExtra(ProductListActivity.TRACK_ADDITION, track);
        intent.putExtra(ProductListActivity.RECOMMEND_TITLE, bean.getName());
        context.startActivity(intent);
    }

    /**
     * inner holder
     */
    class InnerAdapterHolder extends RecyclerView.ViewHolder {
        /**
         * A single TextView carries both the label and the icon above it.
         */
        private final TextView nameView;

        InnerAdapterHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_classify_name);
        }
    }

}
