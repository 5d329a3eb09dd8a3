/*
 * A read-only score panel with six parameter text slots, a score shown as text and as a disabled
 * seek bar, a type name and an optional rank tip. Callers such as the spot card fill the titles
 * and ranges through setParams. They set the two values through setFirstParam and setFourthParam.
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

import unnamed.FontSizeUtil;
import unnamed.ViewUtils2;
import unnamed.SkinReportUtil;

/**
 * 预推荐AI评分-范围参数视图
 */
public class SkinReportItemRangeView extends FrameLayout {
    /**
     * Slots 1 and 4 hold values, slots 2 and 3 the first title and range, and slots 5 and 6 the
     * fourth title and range.
     */
    private TextView paramValue1;
    private TextView paramValue1Sub;
    private TextView paramValue2;
    private TextView paramValue3;
    private TextView paramValue4;
    private TextView paramValue4Sub;
    private TextView paramValue5;
    private TextView paramValue6;

    private TextView tipsView;
    private TextView scoreTypeView;
    private SeekBar scoreSeekBar;
    private TextView scoreView;

    public SkinReportItemRangeView(@NonNull Context context) {
        // Delegates with null attributes, so every constructor ends in initViews.
        this(context, null);
    }

    public SkinReportItemRangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkinReportItemRangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pre_skin_tab_item_info, this);

        this.paramValue1 = findViewById(R.id.item_parameter_str_01);
        this.paramValue1Sub = findViewById(R.id.item_parameter_str_01_1);

        this.paramValue2 = findViewById(R.id.item_parameter_str_02);
        this.paramValue3 = findViewById(R.id.item_parameter_str_03);
        this.paramValue4 = findViewById(R.id.item_parameter_str_04);
        this.paramValue4Sub = findViewById(R.id.item_parameter_str_04_1);
        this.paramValue5 = findViewById(R.id.item_parameter_str_05);
        this.paramValue6 = findViewById(R.id.item_parameter_str_06);

        this.tipsView = findViewById(R.id.pre_tips);
        this.scoreTypeView = findViewById(R.id.score_type);
        this.scoreView = findViewById(R.id.tv_scroe);
        this.scoreSeekBar = findViewById(R.id.seebar_score);

        // The seek bar is shown but disabled, so it only displays the score and never takes input.
        ViewUtils2.setVisible(scoreSeekBar);

        // The tip starts visible until setRankTextUI decides from its text.
        setTipsVisible(true);
        scoreSeekBar.setClickable(false); // 不可拖动
        scoreSeekBar.setEnabled(false);
        scoreSeekBar.setSelected(false);
    }

    /**
     * The score is shown both as formatted text and as seek bar progress; SeekBar clamps progress
     * beyond its maximum.
     */
    public void setScoreWaterUI(int score) {
        scoreView.setText(SkinReportUtil.formatAiPointSpan(score));
        scoreSeekBar.setProgress(score);
    }

    public void setSkinTypeName(String typeName) {
        scoreTypeView.setText(typeName);
    }

    /**
     * 数字，字符串，格式化
     *
     * @param score 传入具体分值
     */
    public void setNumber(int score) {
        // Writes the same slot as setFirstParam, so whichever of the two runs last is what is
        // shown.
        paramValue1.setText(FontSizeUtil.pluralCountSpan(score));
    }

    /**
     * 数字，字符串，格式化
     *
     * @param value 传入具体数值
     * @param unit  传入文字单位
     */
    public void setFirstParam(String value, String unit) {
        paramValue1.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    public void setFourthParam(String value, String unit) {
        // Formats the fourth value with its unit, as setFirstParam does for the first slot.
        paramValue4.setText(FontSizeUtil.formatStringSpan(value, unit));
    }

    /**
     * Titles and ranges go to slots 2, 3, 5 and 6; the values in slots 1 and 4 are set separately.
     */
    public void setParams(String firstTitle, String firstRange, String fourthTitle, String fourthRange) {
        paramValue2.setText(firstTitle);
        paramValue3.setText(firstRange);
        paramValue5.setText(fourthTitle);
        paramValue6.setText(fourthRange);
    }

    public void setTipsVisible(boolean isShow) {
        if (isShow) {
            ViewUtils2.setVisible(tipsView);
        } else {
            ViewUtils2.setGone(tipsView);
        }
    }

    /**
     * 设置排行位置
     *
     * @param spannableString 排行文字，为空时隐藏
     */
    public void setRankTextUI(SpannableString spannableString) {
        // Null or empty text hides the tip, even after setTipsVisible(true).
        if (!TextUtils.isEmpty(spannableString)) {
            tipsView.setText(spannableString);
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(GONE);
        }
    }
}
