/*
 * Holds the container, score text and date text of one history record cell, found by id once in
 * the constructor. HistoryAdapter sets their layout params, spanned text, background and click
 * handler when it binds a record.
 */
package com.huawei.ai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;

/**
 * 点单项历史
 *
 */
public class HistoryHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;

    public final TextView scoreView;

    public final TextView dateView;

    public HistoryHolder(@NonNull View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.item_history_layout);
        scoreView = itemView.findViewById(R.id.item_history_score);
        dateView = itemView.findViewById(R.id.item_history_date);
    }

    public TextView getDateView() {
        return dateView;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public TextView getScoreView() {
        return scoreView;
    }
}
