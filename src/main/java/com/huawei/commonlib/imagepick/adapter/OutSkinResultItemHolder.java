/*
 * Holds the name, score and progress bar views for one skin result row, looks them up once, and
 * fills them from a SkinResultItem on each bind. The score appears both as text and as the bar's
 * fill.
 */
package com.huawei.commonlib.imagepick.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;

import unnamed.SkinResultItem;

public class OutSkinResultItemHolder extends RecyclerView.ViewHolder {

    public TextView typeName;

    public TextView typeScore;

    public ProgressBar typeProgress;

    public OutSkinResultItemHolder(@NonNull View itemView) {
        super(itemView);
        typeName = itemView.findViewById(R.id.tv_type_name);
        typeScore = itemView.findViewById(R.id.tv_type_score);
        typeProgress = itemView.findViewById(R.id.tv_type_progress);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bind(SkinResultItem skinResultItem) {
        typeName.setText(skinResultItem.getName());
        typeScore.setText(String.valueOf(skinResultItem.getScore()));
        // The maximum is fixed at 100, so the score is read as a percentage: a score of 72 fills
        // 72 of 100 units, and a score above 100 shows a full bar.
        typeProgress.setMax(100);
        typeProgress.setProgress(skinResultItem.getScore());
        // The bar's drawable is chosen per item from a resource id, so rows can differ in color.
        // It is set on every bind because holders are reused across rows.
        typeProgress.setProgressDrawable(itemView.getContext().getDrawable(skinResultItem.getProgressDrawableRes()));
    }

}
