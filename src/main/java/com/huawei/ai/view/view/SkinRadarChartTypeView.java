/*
 * Shows one skin-type label with its score and picks a background color band from that score.
 */
package com.huawei.ai.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;

/**
 * 皮肤雷达图标题View
 *
 */
public class SkinRadarChartTypeView extends FrameLayout {
    public TextView nameView;

    public TextView scoreView;

    public SkinRadarChartTypeView(@NonNull Context context) {
        this(context, null);
    }

    public SkinRadarChartTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SkinRadarChartTypeView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this frame and keeps the name and score text views that setTypeData
     * fills.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_skin_report_radar_chart_type_view, this);
        nameView = findViewById(R.id.skin_type_name);
        scoreView = findViewById(R.id.skin_type_score);
    }

    /**
     * 刷新数据
     *
     * @param name 名称
     * @param score 分数
     */
    @SuppressLint("SetTextI18n")
    public void setTypeData(String name, int score) {
        nameView.setText(name);
        // The score is followed by the score_str suffix. The bands are 90 and above for good, 70
        // to 89 for medium and below 70 for poor, so a score of 85 gets the medium background.
        scoreView.setText(score + getResources().getString(R.string.score_str));
        if (score >= 90) {
            setBackgroundResource(R.drawable.bg_skin_radar_type_score_good);
        } else if (score >= 70) {
            setBackgroundResource(R.drawable.bg_skin_radar_type_score_medium);
        } else {
            setBackgroundResource(R.drawable.bg_skin_radar_type_score_poor);
        }
    }
}
