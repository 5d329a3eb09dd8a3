/*
 * A read-only score row for a skin report item. It shows a numeric score with a matching
 * non-draggable seek bar, a type name and an optional rank tip. It also has two circular level
 * bars, each labelled with the band its score falls in.
 */
package com.huawei.ai.view.preskinviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.view.view.CircleLevelBar;
import com.huawei.hvi.foundation.utils.AppContext;

import unnamed.ViewUtils2;
import unnamed.SkinReportUtil;

/**
 * 预推荐AI评分的进度项视图
 */
public class SkinReportItemProgressView extends FrameLayout {
    private CircleLevelBar levelBar1;
    private CircleLevelBar levelBar2;
    private TextView tipsView;
    private TextView scoreTypeView;
    private SeekBar scoreSeekBar;
    private TextView levelDesc1;
    private TextView levelDesc2;
    private TextView scoreView;

    public SkinReportItemProgressView(@NonNull Context context) {
        // Delegates with null attributes, so every constructor ends in initViews.
        this(context, null);
    }

    public SkinReportItemProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkinReportItemProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pre_skin_tab_item_progress, this);
        this.levelBar1 = findViewById(R.id.circle_level_bar_01);
        this.levelDesc1 = findViewById(R.id.circle_level_desc_01);
        this.levelBar2 = findViewById(R.id.circle_level_bar_02);
        this.levelDesc2 = findViewById(R.id.circle_level_desc_02);
        this.tipsView = findViewById(R.id.pre_tips);
        this.scoreTypeView = findViewById(R.id.score_type);
        this.scoreView = findViewById(R.id.tv_scroe);
        this.scoreSeekBar = findViewById(R.id.seebar_score);

        // The seek bar is shown but disabled, so it only displays the score and never takes input.
        ViewUtils2.setVisible(scoreSeekBar);

        // The tip starts visible; setRankTextUI later hides it when given empty text.
        setTipsVisible(true);
        scoreSeekBar.setClickable(false); // 不可拖动
        scoreSeekBar.setEnabled(false);
        scoreSeekBar.setSelected(false);
    }

    /**
     * Maps a score to one of three level texts: below 75 gives level 01, 85 and above gives level
     * 03, and 75 to 84 gives level 02, e.g. 80 gives level 02.
     */
    private String getLevelText(int score) {
        if (score < 75) {
            return AppContext.getContext().getString(R.string.result_score_level_01);
        } else if (score >= 85) {
            return AppContext.getContext().getString(R.string.result_score_level_03);
        } else {
            return AppContext.getContext().getString(R.string.result_score_level_02);
        }
    }

    /**
     * The same value drives the bar's progress and picks its level text.
     */
    public void setFirstLevel(int progress, String text) {
        levelBar1.setProgress(progress);
        levelBar1.setText(getLevelText(progress));
        levelDesc1.setText(text);
    }

    public void setSecondLevel(int progress, String text) {
        levelBar2.setProgress(progress);
        levelBar2.setText(getLevelText(progress));
        levelDesc2.setText(text);
    }

    public void setTipsVisible(boolean isVisible) {
        if (isVisible) {
            ViewUtils2.setVisible(tipsView);
        } else {
            ViewUtils2.setGone(tipsView);
        }
    }

    public void setRankTextUI(SpannableString spannableString) {
        // Null or empty text hides the tip, even after setTipsVisible(true).
        if (!TextUtils.isEmpty(spannableString)) {
            tipsView.setText(spannableString);
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(GONE);
        }
    }

    /**
     * The score is shown both as formatted text and as seek bar progress; SeekBar clamps progress
     * beyond its maximum, while the text is not clamped.
     */
    public void setScoreWaterUI(int score) {
        scoreView.setText(SkinReportUtil.formatAiPointSpan(score));
        scoreSeekBar.setProgress(score);
    }

    public void setSkinTypeName(String typeName) {
        scoreTypeView.setText(typeName);
    }
}
