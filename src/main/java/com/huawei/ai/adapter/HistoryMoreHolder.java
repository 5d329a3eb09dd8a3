/*
 * Holds the trailing "more" cell of the history list and its label found by id. The item's root
 * view must itself be a LinearLayout, because the constructor casts it directly.
 */
package com.huawei.ai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;

/**
 * 更多点击页面
 *
 */
public class HistoryMoreHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;

    public final TextView moreTextView;

    public HistoryMoreHolder(@NonNull View itemView) {
        super(itemView);
        layout = (LinearLayout) itemView;
        moreTextView = itemView.findViewById(R.id.more_txt);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public TextView getMoreTextView() {
        return moreTextView;
    }
}
