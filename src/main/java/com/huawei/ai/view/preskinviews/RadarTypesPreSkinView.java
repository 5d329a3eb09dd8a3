/*
 * Shows seven labelled skin-type scores for the pre-recommendation radar chart. The layout is
 * inflated into this view, and setSkinScores copies each item's label and score into the type view
 * at the same index.
 */
package com.huawei.ai.view.preskinviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.view.view.SkinRadarChartTypeView;
import com.huawei.ai.view.view.SkinReportRadarChartView;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.List;

/**
 * 预推荐肤质雷达图的类型列表
 */
public class RadarTypesPreSkinView extends FrameLayout {
    /**
     * Type views a to g in layout order; item i of the score list goes to index i.
     */
    private SkinRadarChartTypeView[] typeViews;
    public RadarTypesPreSkinView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RadarTypesPreSkinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RadarTypesPreSkinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_skin_radar_pre_types, this);
        typeViews = new SkinRadarChartTypeView[]{
                findViewById(R.id.tv_skin_type_a),
                findViewById(R.id.tv_skin_type_b),
                findViewById(R.id.tv_skin_type_c),
                findViewById(R.id.tv_skin_type_d),
                findViewById(R.id.tv_skin_type_e),
                findViewById(R.id.tv_skin_type_f),
                findViewById(R.id.tv_skin_type_g),
        };
    }

    /**
     * Ignores empty input and any list whose size is not exactly seven, leaving the previous
     * values shown; e.g. a list of nine changes nothing.
     */
    public void setSkinScores(List<SkinReportRadarChartView.ScoreItem> items) {
        if (ArrayUtils.isEmpty(items)) {
            return;
        }
        if (items.size() != typeViews.length) {
            return;
        }
        for(int i = 0; i < typeViews.length; i++) {
            typeViews[i].setTypeData(items.get(i).getLabel(), items.get(i).getScore());
        }
    }
}
