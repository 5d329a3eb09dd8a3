/*
 * Holds the progress bar and description text of a list footer item, found once in the constructor
 * through ViewUtils.findView so that binding code can reach them without looking them up again.
 */
package com.huawei.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import unnamed.ViewUtils;

/**
 * FootView ViewHolder
 *
 */
public class AiFootViewHolder extends RecyclerView.ViewHolder {
    public final HwProgressBar progressBar;

    public final TextView descView;

    public AiFootViewHolder(@NonNull View itemView) {
        super(itemView);
        progressBar = ViewUtils.findView(itemView, R.id.aiFoot_progressBar);
        descView = ViewUtils.findView(itemView, R.id.aiFoot_desc);
    }

    public TextView getDescView() {
        return descView;
    }

    public HwProgressBar getProgressBar() {
        return progressBar;
    }
}
