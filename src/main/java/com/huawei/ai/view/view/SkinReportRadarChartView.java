/*
 * Combines the radar chart with a label overlay chosen by the number of scores. populateScores
 * turns a CompositeBean into an ordered list of labeled scores: seven in pre-skin mode and nine
 * otherwise. setSkinScores picks the overlay and start angle from that count, then hands the plain
 * scores to the chart. List order is axis order, so item 0 sits on the first spoke and the rest
 * follow clockwise.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.view.preskinviews.RadarTypesAiSkinView;
import com.huawei.ai.view.preskinviews.RadarTypesPreSkinView;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤雷达图View
 *
 */

public class SkinReportRadarChartView extends FrameLayout {
    public SkinRadarChartView radarChart;

    public FrameLayout typesContainer;

    public SkinReportRadarChartView(@NonNull Context context) {
        this(context, null);
    }

    public SkinReportRadarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SkinReportRadarChartView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_skin_report_radar_chart, this);
        radarChart = findViewById(R.id.skin_radar_chart);
        typesContainer = findViewById(R.id.radar_types);
    }

    /**
     * 皮肤数据赋值
     *
     * @param compositeBean 每日皮肤检测及问卷综合信息 皮肤数据
     * @param preSkinMode 是否预皮肤
     */
    public void populateScores(CompositeBean compositeBean, boolean preSkinMode) {
        // A null bean leaves the chart and overlay as they were.
        if (compositeBean == null) {
            return;
        }

        List<ScoreItem> scoreItemList = new ArrayList<>();
        // The order of these adds fixes the spoke order, and the overlay chosen by count receives
        // this same list. Pre-skin mode yields seven items, from wrinkle to acne.
        if (preSkinMode) {
            // 皱纹
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.wrinkle_str),
                compositeBean.getWrinkleScore()));
            // 毛孔
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.pores_str),
                compositeBean.getPoresScore()));
            // 眼袋
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.eye_bags_str),
                compositeBean.getEyeBagsScore()));
            // 色斑
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.spot_str),
                compositeBean.getSpotScore()));
            // 黑头
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.blackhead_str),
                compositeBean.getBlackheadScore()));
            // 黑眼圈
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.panda_str),
                compositeBean.getPandaScore()));
            // 痘痘
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.acne_str),
                compositeBean.getAcneScore()));
        } else {
            // 毛孔
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.pores_str),
                compositeBean.getPoresScore()));
            // 泛红
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.red_str),
                compositeBean.getRedScore()));
            // 皱纹
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.wrinkle_str),
                compositeBean.getWrinkleScore()));
            // 眼袋
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.eye_bags_str),
                compositeBean.getEyeBagsScore()));
            // 色斑
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.spot_str),
                compositeBean.getSpotScore()));
            // 黑头
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.blackhead_str),
                compositeBean.getBlackheadScore()));
            // 黑眼圈
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.panda_str),
                compositeBean.getPandaScore()));
            // 法令纹
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.nasolabial_str),
                compositeBean.getNasolabialScore()));
            // 痘痘
            scoreItemList.add(new ScoreItem(getResources().getString(R.string.acne_str),
                compositeBean.getAcneScore()));
        }
        // The other mode yields nine items, adding the red and nasolabial scores and putting pores
        // first, so setSkinScores picks the nine-item overlay and a -110 degree start.
        setSkinScores(scoreItemList);
    }

    /**
     * 设置皮肤分数
     *
     * @param skinScores 皮肤数据列表
     */
    public void setSkinScores(List<ScoreItem> skinScores) {
        // Null or empty lists leave the previous chart untouched.
        if (ArrayUtils.isEmpty(skinScores)) {
            return;
        }

        // Scores are copied in list order into the int array the chart draws.
        int[] scores = new int[skinScores.size()];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = skinScores.get(i).getScore();
        }

        // The old overlay is removed on every call. A count other than 7 or 9 therefore shows no
        // labels and keeps the chart's previous start angle.
        typesContainer.removeAllViews();
        // Seven axes are 360/7 ≈ 51.4 degrees apart, with the first pointing straight up at -90.
        if (skinScores.size() == 7) {
            RadarTypesPreSkinView radarTypesPreSkinView =
                new RadarTypesPreSkinView(getContext());
            typesContainer.addView(radarTypesPreSkinView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            radarTypesPreSkinView.setSkinScores(skinScores);
            radarChart.setAutoAngle(-90);
        } else if (skinScores.size() == 9) {
            RadarTypesAiSkinView radarTypesAiSkinView = new RadarTypesAiSkinView(getContext());
            typesContainer.addView(radarTypesAiSkinView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            radarTypesAiSkinView.setSkinScores(skinScores);
            // Nine axes are 40 degrees apart with the first at -110, so the spokes fall at -110,
            // -70, -30 and so on.
            radarChart.setAutoAngle(-110);
        }

        // Must run after setAutoAngle, because only this call triggers a redraw of the chart.
        radarChart.setSkinScores(scores);
    }

    /**
     * Pairs a display label with a score. The chart uses only the score, while the overlay views
     * receive the whole item.
     */
    public static class ScoreItem {

        public String label;

        public int score;

        public ScoreItem(String label, int score) {
            this.label = label;
            this.score = score;
        }

        public String getLabel() {
            return label;
        }

        public int getScore() {
            return score;
        }

    }

}
