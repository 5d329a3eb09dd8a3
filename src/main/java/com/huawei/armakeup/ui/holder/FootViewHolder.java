/*
 * Keeps the footer row's progress bar and root view, found once by id in the constructor, and
 * exposes them through getters so callers need not search the item view again.
 */
package com.huawei.armakeup.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.armakeup.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public final HwProgressBar progressBar;

    public FootViewHolder(@NonNull View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.right_progressBar);
        rootView = itemView.findViewById(R.id.root);
    }

    public HwProgressBar getProgressBar() {
        return progressBar;
    }

    public View getRootView() {
        return rootView;
    }
}
