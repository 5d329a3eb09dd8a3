/*
 * Base RecyclerView adapter for lists that describe their items as TopicContent records.
 * Subclasses override loadContents and getContentCount, and refresh() asks the attached
 * ReportRecyclerView to re-run its global-layout handling. Its own adapter methods report no items
 * and create no views.
 */
package com.huawei.ai.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.model.bean.TopicContent;
import com.huawei.ai.view.view.ReportRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报基类
 *
 */
public class BaseReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ReportRecyclerView recyclerView;
    /**
     * A shared result list; the SkinTipAdapter subclass clears and refills it on each loadContents
     * call, so every caller gets this same list.
     */
    public List<TopicContent> contents = new ArrayList<>();

    public List<TopicContent> loadContents(int cur, int count) {
        return contents;
    }

    public int getContentCount() {
        return 0;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (null != recyclerView) {
            recyclerView.refreshGlobalLayoutListener();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof ReportRecyclerView) {
            // Only a ReportRecyclerView is stored; with any other RecyclerView the field is not
            // set, and refresh() does nothing while it is null.
            this.recyclerView = (ReportRecyclerView) recyclerView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
