// Stand-in for the feedback SDK's list item holder: a plain RecyclerView holder of the item's view.
package com.huawei.phoneservice.feedback.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
