/*
 * Shows one skin-report card for panda-eye results: a score, depth and area percentages with their
 * reference ranges, and summary and detail advice text that can be expanded. bindData stores the
 * host fragment and bean, then refreshUi fills the score and range rows on the calling thread and
 * hands loadAdviceText to a background executor. That method builds the styled advice text off the
 * main thread and posts it back through mainHandler to showAdvice, which sets the text, arms a
 * one-shot layout listener and only then wires the expand icon. initialHeight and currentHeight,
 * reset on each bind, hold the collapsed and expanded heights of the detail text so collapsing can
 * scroll the host back by the difference.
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
import com.huawei.ai.model.bean.PandaEyeBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import java.text.DecimalFormat;

import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReports;
import unnamed.ScoreTextFormatter;
import unnamed.ResultRangeUtils;

/**
 * 熊猫眼
 *
 */
public class PrePandaEyeResultView extends FrameLayout {
    public float depthValue = 0;
    public float areaValue = 0;

    public PandaEyeBean pandaEyeBean;
    public SkinReportItemRangeView rangeView;
    public Context context;
    public TextView summaryAdviceText;
    public TextView detailAdviceText;
    public ImageView expandIcon;

    public boolean expanded;
    /**
     * Bound to the main looper so that advice text built on the background thread is applied to
     * the views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ReportBottomFragment reportFragment;

    /**
     * Height of the detail text once laid out with the 3-line limit, taken by the layout listener;
     * currentHeight is its height after the first expansion. Zero in either means not yet measured
     * since the last bind.
     */
    public int initialHeight;
    public int currentHeight;

    public PrePandaEyeResultView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PrePandaEyeResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrePandaEyeResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Switches the detail text between a 3-line and a 1000-line limit and returns the new expanded
     * state, which onExpandClicked stores back into expanded. isExpand is the current state, so
     * false means the text is about to open.
     */
    public final boolean toggleAdvice(TextView detailText, ImageView expandIconView, boolean isExpand) {
        Logger.i("PrePoreResultView", "expandAdvice Enter isExpand : " + isExpand);
        Drawable iconDrawable;
        if (!isExpand) {
            detailText.setMaxLines(1000);
            iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
            // Measurement is posted so it runs after the view has been laid out with the new line
            // limit. Only the first expansion after a bind is measured, because currentHeight
            // stays non-zero until bindData clears it.
            if (currentHeight == 0) {
                detailText.post(() -> recordMeasuredHeight(detailText));
            }
        } else {
            detailText.setMaxLines(3);
            iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
            // Scrolls the host content back by the height the expansion added; for example,
            // initialHeight 180 and currentHeight 420 give scrollContentBy(-240). Skipped while
            // either height is unknown or the text did not grow.
            if (reportFragment != null && initialHeight > 0 && currentHeight > initialHeight) {
                reportFragment.scrollContentBy(initialHeight - currentHeight);
            }
        }
        if (iconDrawable != null) {
            iconDrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIconView.setImageDrawable(iconDrawable);
        Logger.i("PrePoreResultView", "expandAdvice Leave isExpand : " + isExpand);
        return !isExpand;
    }

    /**
     * Needs pandaEyeBean to be set first, which bindData does for non-null data. The range rows
     * are filled synchronously, and the advice text follows later from the background task.
     */
    public final void refreshUi() {
        int score = pandaEyeBean.getScore();
        rangeView.setScoreWaterUI(score);
        rangeView.setRankTextUI(ScoreTextFormatter.Builder2.getRankText(score));
        updateRangeViews();
        runInBackground();
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added with match-parent params, so the layout root's
        // own layout params are not used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_panda_eye_problem_result, null);
        addView(view, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        rangeView = view.findViewById(R.id.item_range);

        summaryAdviceText = view.findViewById(R.id.pre_pore_summary_advice);
        detailAdviceText = view.findViewById(R.id.pore_detail_advice);
        expandIcon = view.findViewById(R.id.pre_pore_select_show_text_expand);
        // The icon starts as the drawable used while collapsed, tinted to the theme text colour;
        // it gets no click listener until showAdvice runs.
        Drawable iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (iconDrawable != null) {
            iconDrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(iconDrawable);

        rangeView.setSkinTypeName(getResources().getString(R.string.panda_eye_score));
        TextView seemoreText = view.findViewById(R.id.type_more);
        seemoreText.setOnClickListener(this::onMoreClicked);
    }

    public final void recordMeasuredHeight(TextView detailText) {
        currentHeight = detailText.getMeasuredHeight();
    }

    @HAInstrumented
    public final void onMoreClicked(View view) {
        // With no host fragment bound, the click is only passed to the instrumentation. Otherwise
        // a detail-click event is reported and ResultActivity opens for the fragment's record
        // timestamp and light setting.
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(7));
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), 3, true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void applyText(CharSequence summaryText, SpannableString adviceSpan) {
        showAdvice(summaryText, adviceSpan);
    }

    /**
     * Runs on the background executor. The summary and the advice each fall back to empty text
     * when the bean field is null or empty, and both results are held in final locals so the
     * posted lambda can capture them.
     */
    public final void loadAdviceText() {
        SpannableString adviceSpan = new SpannableString("");
        String summary = pandaEyeBean.getSummary();
        CharSequence summaryText = !TextUtils.isEmpty(summary) ? CommonUtil.formatSumAdvice(context, summary, "item_page") : "";
        String advice = pandaEyeBean.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            adviceSpan = CommonUtil.buildAdviceSpan(advice, context);
        }
        final CharSequence finalSummaryText = summaryText;
        final SpannableString finalAdviceSpan = adviceSpan;
        mainHandler.post(() -> applyText(finalSummaryText, finalAdviceSpan));
    }

    @HAInstrumented
    public final void onExpandClicked(View view) {
        expanded = toggleAdvice(detailAdviceText, expandIcon, expanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Clears both measured heights so the expand and collapse scroll logic starts fresh for the
     * new data. A null bean hides the card and installs an empty PandaEyeBean so the field is not
     * left null, and refreshUi is not run in that case.
     */
    public void bindData(PandaEyeBean data, ReportBottomFragment cardFragment) {
        reportFragment = cardFragment;
        initialHeight = 0;
        currentHeight = 0;
        if (data != null) {
            this.pandaEyeBean = data;
            setVisibility(View.VISIBLE);
            refreshUi();
        } else {
            setVisibility(GONE);
            this.pandaEyeBean = new PandaEyeBean();
        }
    }

    public final void runInBackground() {
        BackgroundExecutor.getInstance().execute(() -> loadAdviceText());
    }

    /**
     * Runs on the main thread through applyText. The expand listener is attached last, so the icon
     * is not clickable until advice text has been applied.
     */
    public void showAdvice(CharSequence summaryText, SpannableString adviceSpan) {
        if (summaryAdviceText != null) {
            summaryAdviceText.setText(summaryText);
        }
        if (detailAdviceText != null) {
            detailAdviceText.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceText.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite));
            detailAdviceText.setText(adviceSpan);
        }
        observeDetailLayout();

        expandIcon.setOnClickListener(this::onExpandClicked);
    }

    /**
     * Bean fractions are shown as percentages with one decimal; for example, depth 0.1234 becomes
     * 12.34 and is shown as "12.3". The whole range view is hidden when depth is zero or negative,
     * even if the area rate is positive.
     */
    public final void updateRangeViews() {
        float depthPercent = pandaEyeBean.getPandaDepth() * 100;
        float areaPercent = pandaEyeBean.getPandaAreaRate() * 100;
        if (depthPercent > 0) {
            rangeView.setVisibility(View.VISIBLE);
        } else {
            rangeView.setVisibility(View.GONE);
        }
        DecimalFormat df = new DecimalFormat("0.0");
        rangeView.setFirstParam(df.format(depthPercent), getResources().getString(R.string.num_pencent_unit));
        rangeView.setFourthParam(df.format(areaPercent), getResources().getString(R.string.num_pencent_unit));
        rangeView.setParams(
                getResources().getString(R.string.panda_eye_depth),
                getResources().getString(R.string.panda_eye_depth_range, ResultRangeUtils.getRange12()),
                getResources().getString(R.string.panda_eye_proportion),
                getResources().getString(R.string.panda_eye_proportion_range, ResultRangeUtils.getRange3Point3()));
    }

    /**
     * Each layout pass is checked until the detail text differs from the R.string.xxx resource.
     * The first pass where it differs records the collapsed height, removes the listener, and
     * shows the expand icon only when the text needs more than 3 lines. The icon is never hidden
     * here, so with 3 lines or fewer it keeps its current visibility.
     */
    public final void observeDetailLayout() {
        detailAdviceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!detailAdviceText.getText().equals(getResources().getString(R.string.xxx))) {
                    initialHeight = detailAdviceText.getMeasuredHeight();
                    detailAdviceText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (detailAdviceText.getLineCount() > 3) {
                        expandIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
