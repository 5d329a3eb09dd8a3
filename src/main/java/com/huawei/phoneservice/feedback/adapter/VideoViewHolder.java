/*
 * Marks rows created for video media. It adds nothing to CommonViewHolder beyond having its own
 * type.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.view.View;

import com.huawei.phoneservice.feedback.widget.CommonViewHolder;

public class VideoViewHolder extends CommonViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
