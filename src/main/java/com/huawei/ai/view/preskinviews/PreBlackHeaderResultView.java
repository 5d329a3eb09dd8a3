/*
 * Blackhead result card for the skin report. Its score, rank, rate, count and parameter labels go
 * into a SkinReportItemRangeView. bindData stores the bean and the fragment, resets the measured
 * heights, and refreshes the view. Advice spans are built on a background executor and posted back
 * through mainHandler to setAdviceTexts. That method then adds a layout listener that records the
 * collapsed height and reveals the expand icon. toggleAdvice switches the advice between 3 lines
 * and 1000 lines, and collapsing can scroll the reportFragment content by the difference.
 */
package com.huawei.ai.view.preskinviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReports;
import unnamed.ScoreTextFormatter;
import unnamed.ResultRangeUtils;

/**
 * description 黑头占位控件
 */
public class PreBlackHeaderResultView extends FrameLayout {
    private static final String TAG = "PreBlackHeaderResultView";

    public Context context;

    /**
     * Shared score-range widget that receives the score, rank text, stats and labels.
     */
    public SkinReportItemRangeView itemRangeView;

    public float primaryRatio = 0.0F;

    public float secondaryRatio = 0.0F;

    /**
     * Set by bindData. A null bean is replaced by a new empty BlackheadBean while the view is
     * hidden.
     */
    public BlackheadBean blackheadBean;

    public TextView skinTypeTitleText;

    public ImageView expandIcon;

    /**
     * Current state of the detail advice, replaced by the return value of toggleAdvice on each
     * expand click.
     */
    public boolean isExpanded;

    public TextView detailAdviceText;

    public TextView summaryAdviceText;

    public ReportBottomFragment reportFragment;

    /**
     * Detail advice height at three lines, recorded by the layout listener and cleared by
     * bindData.
     */
    public int detailHeight;

    /**
     * Detail advice height after the first expansion. Zero means it has not been measured yet.
     */
    public int measuredHeight;

    /**
     * Posts advice built off the UI thread back to the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PreBlackHeaderResultView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PreBlackHeaderResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PreBlackHeaderResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Returns the new state. Expanding sets 1000 lines and, if measuredHeight is still 0, posts a
     * height capture. Collapsing sets 3 lines and scrolls by detailHeight minus measuredHeight
     * when both are known and the expanded height is larger. For example, 150 and 390 give
     * scrollContentBy(-240).
     */
    public final boolean toggleAdvice(TextView adviceText, ImageView expandIcon, boolean isExpanded) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + isExpanded);
        Drawable adviceExpandIdrawable = null;
        if (!isExpanded) {
            adviceText.setMaxLines(1000);
            adviceExpandIdrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
            if (measuredHeight == 0) {
                adviceText.post(() -> recordMeasuredHeight(adviceText));
            }
        } else {
            adviceText.setMaxLines(3);
            adviceExpandIdrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
            if (reportFragment != null && detailHeight > 0 && measuredHeight > detailHeight) {
                int scrollDy = detailHeight - measuredHeight;
                reportFragment.scrollContentBy(scrollDy);
            }
        }
        if (adviceExpandIdrawable != null) {
            adviceExpandIdrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(adviceExpandIdrawable);
        Logger.i(TAG, "expandAdvice Leave isExpand : " + isExpanded);
        return !isExpanded;
    }

    /**
     * Fills the synchronous parts first; the advice text arrives later from loadAdviceAsync.
     */
    public final void refreshUi() {
        int score = blackheadBean.getScore();
        itemRangeView.setScoreWaterUI(score);
        itemRangeView.setRankTextUI(ScoreTextFormatter.builder.buildRankText(score));
        updateBlackheadStats();
        loadAdviceAsync();
    }

    /**
     * The inflated layout is added as the single full-size child, and its views are looked up from
     * that root.
     */
    public final void initViews(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_panda_eye_problem_result, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
        itemRangeView = rootView.findViewById(R.id.item_range);
        skinTypeTitleText = rootView.findViewById(R.id.skin_type_title);
        summaryAdviceText = rootView.findViewById(R.id.pre_pore_summary_advice);
        detailAdviceText = rootView.findViewById(R.id.pore_detail_advice);
        expandIcon = rootView.findViewById(R.id.pre_pore_select_show_text_expand);
        Drawable initExpandIcondrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (initExpandIcondrawable != null) {
            initExpandIcondrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(initExpandIcondrawable);
        itemRangeView.setSkinTypeName(getResources().getString(R.string.blackhead_score));
        skinTypeTitleText.setText(getResources().getString(R.string.blackhead_str));
        // The more link is wired here once; the expand icon is wired only when advice arrives.
        rootView.findViewById(R.id.type_more).setOnClickListener(this::onMoreClick);
    }

    public final void recordMeasuredHeight(TextView textView) {
        measuredHeight = textView.getMeasuredHeight();
    }

    /**
     * Without a fragment, the click only reaches instrumentation. Otherwise it reports the click
     * and opens ResultActivity for the fragment's record.
     */
    @HAInstrumented
    public final void onMoreClick(View view) {
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(0x0));
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), 5, true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void updateAdviceText(CharSequence summaryClickableStr, SpannableString adviceClickableStr) {
        setAdviceTexts(summaryClickableStr, adviceClickableStr);
    }

    /**
     * Runs on the background thread. Empty summary or advice becomes empty text, so the posted
     * update never receives null.
     */
    public final void loadAdvice() {
        SpannableString adviceStr = new SpannableString("");
        String orgAdvice = blackheadBean.getAdvice();
        String orgSummary = blackheadBean.getSummary();
        CharSequence summaryClickableStr = !TextUtils.isEmpty(orgSummary) ? CommonUtil.formatSumAdvice(context,
            orgSummary, "item_page") : "";
        SpannableString adviceClickableStr = !TextUtils.isEmpty(orgAdvice)
            ? CommonUtil.buildAdviceSpan(orgAdvice, context) : adviceStr;
        mainHandler.post(() -> updateAdviceText(summaryClickableStr, adviceClickableStr));
    }

    @HAInstrumented
    public final void onExpandClick(View view) {
        isExpanded = toggleAdvice(detailAdviceText, expandIcon, isExpanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * The fragment is stored even for a null bean, and heights are reset so the next toggle
     * measures the new content.
     */
    public void bindData(BlackheadBean bean, ReportBottomFragment fragment) {
        reportFragment = fragment;
        detailHeight = 0;
        measuredHeight = 0;
        if (bean != null) {
            this.blackheadBean = bean;
            setVisibility(VISIBLE);
            refreshUi();
        } else {
            setVisibility(GONE);
            this.blackheadBean = new BlackheadBean();
        }
    }

    /**
     * Moves span building in loadAdvice to the background executor.
     */
    public final void loadAdviceAsync() {
        BackgroundExecutor.getInstance().execute(this::loadAdvice);
    }

    /**
     * Runs on the UI thread. LinkMovementMethod lets the advice spans respond to taps.
     */
    public void setAdviceTexts(CharSequence summaryClickableStr, SpannableString adviceClickableStr) {
        if (summaryAdviceText != null) {
            summaryAdviceText.setText(summaryClickableStr);
        }
        if (detailAdviceText != null) {
            detailAdviceText.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceText.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite, null));
            detailAdviceText.setText(adviceClickableStr);
        }
        addLayoutListener();
        expandIcon.setOnClickListener(this::onExpandClick);
    }

    /**
     * The rate is scaled to a percentage with one decimal using the default locale. For example, a
     * rate of 0.1234 gives 12.34, which is formatted as "12.3".
     */
    public final void updateBlackheadStats() {
        float floatRate = blackheadBean.getRate() * 100;
        NumberFormat formatRate = new DecimalFormat("0.0");
        String rate = formatRate.format(floatRate);
        itemRangeView.setFourthParam(rate, getResources().getString(R.string.num_pencent_unit));
        itemRangeView.setNumber(blackheadBean.getBlackheadNum());
        itemRangeView.setParams(getResources().getString(R.string.blackhead_problem_str_01),
            getResources().getString(R.string.blackhead_problem_str_02, "0-100"),
            getResources().getString(R.string.blackhead_problem_str_03),
            getResources().getString(R.string.blackhead_problem_str_04, ResultRangeUtils.getRange2Point5()));
    }

    /**
     * The listener stays attached until the text differs from R.string.xxx. It then records the
     * collapsed height, removes itself, and shows the expand icon if the advice exceeds three
     * lines.
     */
    public final void addLayoutListener() {
        detailAdviceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!detailAdviceText.getText().equals(getResources().getString(R.string.xxx))) {
                    detailHeight = detailAdviceText.getMeasuredHeight();
                    detailAdviceText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (detailAdviceText.getLineCount() > 3) {
                        expandIcon.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }
}
