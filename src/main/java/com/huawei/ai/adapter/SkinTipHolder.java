/*
 * Holds the four views of one tip cell: rounded banner image, title, subtitle and view-count text,
 * each found by id once in the constructor. SkinTipAdapter dereferences every field when binding,
 * so both layouts it inflates, the normal one and the super-big-font one, must contain all four
 * ids.
 */
package com.huawei.ai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.commonlib.view.RoundedImageView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * 护肤小贴士ViewHolder
 *
 */
public class SkinTipHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final HwTextView viewNumView;

    public SkinTipHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.item_tip_icon);
        titleView = itemView.findViewById(R.id.item_tip_title);
        subtitleView = itemView.findViewById(R.id.item_tip_subTitle);
        viewNumView = itemView.findViewById(R.id.item_tip_viewNum);
    }

    public RoundedImageView getIconView() {
        return iconView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public HwTextView getViewNumView() {
        return viewNumView;
    }
}
