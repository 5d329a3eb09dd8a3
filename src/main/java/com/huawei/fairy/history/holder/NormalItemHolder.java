/*
 * Row for one CompositeBean history record, shown in one of three forms chosen by the viewType
 * fixed at construction. A viewType of 2 shows a year-and-month group header, 0 shows the full
 * record, and any other value hides the header and content. For a full record, showHistoryItem
 * fills in the day of month, the time, a day or night icon, the makeup label and one score chosen
 * through getScore by subProject. It then picks backgrounds, texts and colors by exam type and by
 * the score's current text size. setNeedPadding switches between padding the main layout by 16dp
 * and giving the checkbox a 16dp start margin instead.
 */
package com.huawei.fairy.history.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.commonlib.util.FontsUtils;
import com.huawei.fairy.history.PraentClickScrollView;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.utils.Constant;
import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.util.Calendar;

import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * 普通条目的holder
 */

public class NormalItemHolder extends BaseViewHolder<CompositeBean> {
    private static final String TAG = "NormalItemHolder";
    /**
     * Hours 6 through 19 count as day. Hour 20 and later, or before 6, count as night.
     */
    private static final int HOUR_MORNING = 6; // 判断日夜的起始小时
    private static final int HOUR_NIGHT = 20;
    /**
     * In dp, converted to pixels through ViewVisibilityUtil.dpToPxSystem wherever it is applied.
     */
    private static final int PADDING_VALUE = 16;
    private TextView groupMonth;
    // 是否要显示支持编辑的checkBox
    private ImageView checkbox;
    private PraentClickScrollView scrollView;
    private TextView timeView;
    private LinearLayout historyContent;
    private TextView tvExamType;

    // 分数尾部的背景
    private LinearLayout llScoreEnd;
    private TextView dateView;
    private ImageView dateType;
    private TextView historyType;
    private TextView scoreView;
    private TextView scoreUnit;
    private LinearLayout llItemMain;

    /**
     * Read on every bind to choose between header, full record and hidden content. It never
     * changes after construction.
     */
    private int viewType;
    /**
     * Compared against the Constant.SUBPROJECT_TYPE_* values in getScore to decide which score the
     * row shows.
     */
    private int subProject;

    public NormalItemHolder(Context context, ViewGroup parent, int viewType, int subProject) {
        super(context, parent);
        this.viewType = viewType;
        this.subProject = subProject;
    }

    // 根据子项目取对应的分数，未知子项目取综合分
    private int getScore(CompositeBean data) {
        int score;
        switch (subProject) {
            case Constant.SUBPROJECT_TYPE_PORES:
                score = data.getPoresScore();
                break;
            case Constant.SUBPROJECT_TYPE_BLACKHEAD:
                score = data.getBlackheadScore();
                break;
            case Constant.SUBPROJECT_TYPE_RED:
                score = data.getRedScore();
                break;
            case Constant.SUBPROJECT_TYPE_SPOT:
                score = data.getSpotScore();
                break;
            case Constant.SUBPROJECT_TYPE_WRINKLE:
                score = data.getWrinkleScore();
                break;
            case Constant.SUBPROJECT_TYPE_BROWN:
                score = data.getBrownScore();
                break;
            case Constant.SUBPROJECT_TYPE_NASOLABIAL_FOLD:
                score = data.getNasolabialScore();
                break;
            case Constant.SUBPROJECT_TYPE_PANDA_EYE:
                score = data.getPandaScore();
                break;
            case Constant.SUBPROJECT_TYPE_ACNE:
                score = data.getAcneScore();
                break;
            case Constant.SUBPROJECT_TYPE_EYE_BAGS:
                score = data.getEyeBagsScore();
                break;
            default:
                score = data.getCompositeScore();
                break;
        }
        return score;
    }

    @Override
    public View initItemView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_normal, parent, false);
        scrollView = view.findViewById(R.id.hv_scrollview);
        groupMonth = view.findViewById(R.id.tv_group_month);
        checkbox = view.findViewById(R.id.iv_check_box);
        timeView = view.findViewById(R.id.tv_history_time);
        historyContent = view.findViewById(R.id.ll_history_content);
        tvExamType = view.findViewById(R.id.tv_exam_type);
        llScoreEnd = view.findViewById(R.id.ll_score_end);
        dateView = view.findViewById(R.id.tv_history_date);
        dateType = view.findViewById(R.id.iv_date_type);
        historyType = view.findViewById(R.id.tv_history_type);
        scoreView = view.findViewById(R.id.tv_score);
        scoreUnit = view.findViewById(R.id.tv_score_unit);
        llItemMain = view.findViewById(R.id.ll_item_main);
        // Text sizes are set once here from dimension resources through FontsUtils, so binding
        // later changes only text, colors and backgrounds.
        FontsUtils.setTextSizeFromDimen(scoreView, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_24, 2);
        FontsUtils.setTextSizeFromDimen(scoreUnit, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_12, 2);
        FontsUtils.setTextSizeFromDimen(historyType, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_12, 2);
        FontsUtils.setTextSizeFromDimen(dateView, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_16, 2);
        FontsUtils.setTextSizeFromDimen(timeView, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_12, 2);
        FontsUtils.setTextSizeFromDimen(groupMonth, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_16, 2);

        return view;
    }

    @Override
    public void refreshHolderView(CompositeBean data) {
        // Header form: only the month text is shown, built from the record's timestamp, and the
        // scroll view and checkbox are hidden.
        if (2 == viewType) {
            groupMonth.setText(DateUtil.getYearAndMonth(data.getTimeStamp()));
            groupMonth.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        } else if (viewType == 0) {
            groupMonth.setVisibility(View.GONE);
            historyContent.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            showHistoryItem(data);
        } else {
            Logger.i(TAG, "viewType  " + viewType);
            historyContent.setVisibility(View.GONE);
            groupMonth.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
        }
    }

    private void showHistoryItem(CompositeBean data) {
        //条目正常item
        String currDate;
        // Calendar.getInstance uses the device's default time zone, so the day and hour come from
        // local time. For example, a record taken at 05:30 local time gives hour 5, which is below
        // HOUR_MORNING and so gets the night icon.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(data.getTimeStamp());
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        currDate = context.getString(R.string.day_of_month, currentDay);
        dateView.setText(currDate);

        timeView.setText(DateUtil.getTimeOfDay(data.getTimeStamp()));
        // The range includes HOUR_MORNING and excludes HOUR_NIGHT: hour 6 and hour 19 show the day
        // icon, and hour 20 shows the night icon.
        if (hour < HOUR_NIGHT && hour >= HOUR_MORNING) {
            // 增加白天和晚上的图标
            dateType.setImageResource(R.drawable.ic_baitian);
        } else {
            dateType.setImageResource(R.drawable.ic_heiye);
        }

        // 是否是支持编辑的
        checkbox.setVisibility(data.isShowCheckBox() ? View.VISIBLE : View.GONE);
        // 是否化妆
        String makeUp;
        // Only 0 means no makeup. Any other value, not just 1, picks the makeup label.
        if (data.getMakeUps() == 0) {
            makeUp = context.getString(R.string.no_makeup_str);
        } else {
            makeUp = context.getString(R.string.makeup_str);
        }
        historyType.setText(makeUp);
        // 获取分数
        int score = getScore(data);

        scoreView.setText(String.valueOf(score));
        // An exam type of 2 gets the front styling. Every other value falls through to the back
        // styling.
        if (data.getExamType() == 2) {
            ViewUtils2.applyFrontStyle(historyType);
            // getTextSize returns pixels, so this compares the rendered size after font and
            // density scaling. A 24sp score at density 3 and font scale 1.0 is 72px and keeps the
            // normal backgrounds with padding. At font scale 1.3 it is 93.6px, which passes 90 and
            // switches to the big backgrounds with no padding.
            if (scoreView.getTextSize() > 90) {
                setNeedPadding(false);
                historyContent.setBackgroundResource(R.drawable.select_history_big);
                llScoreEnd.setBackgroundResource(R.drawable.select_history_end_front_big);
            } else {
                setNeedPadding(true);
                llItemMain.setPadding((int) ViewVisibilityUtil.dpToPxSystem(PADDING_VALUE), 0, (int) ViewVisibilityUtil.dpToPxSystem(PADDING_VALUE), 0);
                historyContent.setBackgroundResource(R.drawable.select_history);
                llScoreEnd.setBackgroundResource(R.drawable.select_history_end_front);
            }
            // The exam type label and the score colors follow the exam type, so front and back
            // records differ in both wording and color.
            tvExamType.setText(context.getString(R.string.skin_front));
            scoreView.setTextColor(context.getResources().getColor(R.color.theme_history_text_front));
            scoreUnit.setTextColor(context.getResources().getColor(R.color.theme_history_text_front));
            tvExamType.setTextColor(context.getResources().getColor(R.color.theme_history_text_front));
        } else {
            // Mirrors the front branch, using the back drawables, the back label and the back text
            // color.
            ViewUtils2.applyBackStyle(historyType);
            if (scoreView.getTextSize() > 90) {
                setNeedPadding(false);
                historyContent.setBackgroundResource(R.drawable.select_history_big);
                llScoreEnd.setBackgroundResource(R.drawable.select_history_end_back_big);
            } else {
                setNeedPadding(true);
                historyContent.setBackgroundResource(R.drawable.select_history);
                llScoreEnd.setBackgroundResource(R.drawable.select_history_end_back);
            }
            tvExamType.setText(context.getString(R.string.pre_skin_to_back_test));
            scoreView.setTextColor(context.getResources().getColor(R.color.theme_history_text_back));
            scoreUnit.setTextColor(context.getResources().getColor(R.color.theme_history_text_back));
            tvExamType.setTextColor(context.getResources().getColor(R.color.theme_history_text_back));
        }
    }

    /**
     * With need true, llItemMain gets 16dp padding on the left and right and the checkbox start
     * margin is zero. With need false, the padding is removed and the same 16dp goes into the
     * checkbox start margin instead. The cast needs the checkbox's layout params to be
     * LinearLayout.LayoutParams, otherwise it throws ClassCastException.
     */
    private void setNeedPadding(boolean need) {
        if (need) {
            llItemMain.setPadding((int) ViewVisibilityUtil.dpToPxSystem(PADDING_VALUE), 0, (int) ViewVisibilityUtil.dpToPxSystem(PADDING_VALUE), 0);
            LinearLayout.LayoutParams checkParam = (LinearLayout.LayoutParams) checkbox.getLayoutParams();
            checkParam.setMarginStart(0);
            // The params are set back on the view so that the changed margin is applied on the
            // next layout pass.
            checkbox.setLayoutParams(checkParam);
        } else {
            llItemMain.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams checkParam = (LinearLayout.LayoutParams) checkbox.getLayoutParams();
            checkParam.setMarginStart((int) ViewVisibilityUtil.dpToPxSystem(PADDING_VALUE));
            checkbox.setLayoutParams(checkParam);
        }
    }
}
