/*
 * Shows recommended skin tips in a RecyclerView and reports which tips were exposed through
 * BaseReportAdapter. setTipList stores the caller's list itself and refreshes the views. Each row
 * is bound by SkinTipRecommendHolder. A click opens the tip detail through SkinReportUtil, passing
 * the reportEnabled flag.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.adapter.BaseReportAdapter;
import com.huawei.ai.model.bean.SkinTipReport;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;

import unnamed.SkinReportUtil;

public class SkinTipRecommendAdapter extends BaseReportAdapter {

    /**
     * Forwarded to SkinReportUtil.openSkinTipDetail on every click; setReportEnabled changes it
     * for later clicks.
     */
    public boolean reportEnabled = false;

    public Context context;
    public List<SkinTipSetBean> tipList;
    /**
     * Scratch slot that loadContents overwrites on every step.
     */
    public SkinTipSetBean selectedTip;

    public SkinTipRecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public List<TopicContent> loadContents(int start, int end) {
        contents.clear();
        // If the list is shorter than end, the whole range is reported as empty.
        if (tipList == null || tipList.size() < end) {
            return contents;
        }
        int pos = start;
        // The range is inclusive, and each tip becomes an entry with a one-based pos, its id, and
        // its mode as the report type. For start 1 and end 2 that gives pos 2 and 3. Null elements
        // are skipped.
        while (pos <= end) {
            selectedTip = ArrayUtils.getListElement(tipList, pos);
            if (selectedTip == null) {
                pos++;
                continue;
            }
            TopicContent topicContent = new TopicContent();
            topicContent.setPos(pos + 1);
            SkinTipReport report = new SkinTipReport();
            report.setId(selectedTip.getId());
            report.setType(selectedTip.getMode());
            topicContent.setSkinTipReport(report);
            contents.add(topicContent);
            pos++;
        }
        return contents;
    }

    @Override
    public int getContentCount() {
        return tipList == null ? 0 : tipList.size();
    }

    @NonNull
    @Override
    public SkinTipRecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkinTipRecommendHolder(
                LayoutInflater.from(context).inflate(R.layout.item_skin_tip_recommend, null));
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Override
    public int getItemCount() {
        return tipList == null ? 0 : tipList.size();
    }

    public void setTipList(List<SkinTipSetBean> tipList) {
        // The reference is kept as is, so the caller must not change the list without calling this
        // method again.
        this.tipList = tipList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkinTipRecommendHolder tipViewHolder = (SkinTipRecommendHolder) holder;
        tipViewHolder.bind(tipList.get(position));

        // The listener keeps the position it was bound with; onTipClick reads the tip at that
        // index from the current list.
        tipViewHolder.itemView.setOnClickListener((view) -> {
            onTipClick(position, view);
        });
    }

    @HAInstrumented
    public final void onTipClick(int position, View view) {
        SkinReportUtil.openSkinTipDetail(context, tipList.get(position), position, "", true, reportEnabled);
        ViewClickInstrumentation.clickOnView(view);
    }
}
