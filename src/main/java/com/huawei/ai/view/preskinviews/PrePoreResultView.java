/*
 * Shows one skin-report card for pore results: a score, a pore count and a pore rate with
 * reference ranges, plus summary and detail advice text that can be expanded and collapsed.
 * bindData resets state and, for non-null data, calls refreshUi, which fills the range rows at
 * once and queues loadAdviceText on a background executor. The advice text built there is posted
 * to the main thread and passed to showAdvice, which sets the text, registers a layout listener
 * that measures the collapsed text, and then makes the expand icon clickable. Expanding records a
 * second height, and collapsing uses both heights to scroll the host fragment back.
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
import com.huawei.ai.model.bean.PoresBean;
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
 * 毛孔结果界面
 *
 */
public class PrePoreResultView extends FrameLayout {
    public float depthValue = 0;
    public float areaValue = 0;

    public TextView summaryAdviceText;
    public TextView detailAdviceText;
    public PoresBean poresBean;
    public ImageView expandIcon;
    public boolean expanded;
    public SkinReportItemRangeView rangeView;

    public Context context;
    /**
     * Handler on the main looper, used to bring advice text from the background task back to the
     * UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ReportBottomFragment reportFragment;

    /**
     * Collapsed and first-expanded heights of the detail text; zero means not measured since the
     * last bindData.
     */
    public int initialHeight;
    public int currentHeight;

    public PrePoreResultView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PrePoreResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrePoreResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setTextResultLevel(int score) {
        // The pore count from poresBean goes in unchanged, while the rate is shown as a percentage
        // with one decimal; for example, 0.0456 becomes 4.56 and is shown as "4.6". The first
        // range string is formatted with the literal "0-700", and the second with a value from
        // ResultRangeUtils.
        rangeView.setParams(getResources().getString(R.string.pore_problem_str_01),
                getResources().getString(R.string.pore_problem_str_02, "0-700"),
                getResources().getString(R.string.pore_problem_str_03),
                getResources().getString(R.string.pore_problem_str_04, ResultRangeUtils.getRange3()));
        rangeView.setNumber(poresBean.getPoresNum());
        float percentage = poresBean.getRate() * 100;
        DecimalFormat df = new DecimalFormat("0.0");
        rangeView.setFourthParam(df.format(percentage), getResources().getString(R.string.num_pencent_unit));
    }

    /**
     * Takes the current expanded state and returns its opposite. Opening lifts the limit to 1000
     * lines, and closing returns it to 3 lines.
     */
    public final boolean toggleAdvice(TextView detailText, ImageView expandIconView, boolean isExpand) {
        Logger.i("PrePoreResultView", "expandAdvice Enter isExpand : " + isExpand);
        Drawable iconDrawable;
        if (!isExpand) {
            detailText.setMaxLines(1000);
            iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
            // Posted so the height is read after the next layout with the new line limit; later
            // expansions reuse the first value.
            if (currentHeight == 0) {
                detailText.post(() -> recordMeasuredHeight(detailText));
            }
        } else {
            detailText.setMaxLines(3);
            iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
            // Moves the host content up by the added height, e.g. 150 collapsed and 390 expanded
            // give scrollContentBy(-240); skipped if either height is unknown or the text did not
            // grow.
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
     * Expects poresBean to be non-null; the range rows update now, and the advice text arrives
     * asynchronously.
     */
    public final void refreshUi() {
        int score = poresBean.getScore();
        rangeView.setScoreWaterUI(score);
        rangeView.setRankTextUI(ScoreTextFormatter.Builder2.getRankText(score));
        setTextResultLevel(score);
        runInBackground();
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated without a parent and added with match-parent params, so the layout root's own
        // params do not apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pore_problem_result, null);
        addView(view, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        summaryAdviceText = view.findViewById(R.id.pre_pore_summary_advice);
        detailAdviceText = view.findViewById(R.id.pore_detail_advice);
        expandIcon = view.findViewById(R.id.pre_pore_select_show_text_expand);
        rangeView = view.findViewById(R.id.item_range);
        // The icon starts with the drawable used while collapsed and gets its click listener only
        // in showAdvice.
        Drawable iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (iconDrawable != null) {
            iconDrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(iconDrawable);

        rangeView.setSkinTypeName(getResources().getString(R.string.pore_score));
        TextView seemoreText = view.findViewById(R.id.type_more);
        seemoreText.setOnClickListener(this::onMoreClicked);
    }

    public final void recordMeasuredHeight(TextView detailText) {
        currentHeight = detailText.getMeasuredHeight();
    }

    @HAInstrumented
    public final void onMoreClicked(View view) {
        // Without a host fragment, only the instrumentation sees the click. With one, an
        // exam-detail event is reported and ResultActivity starts for the fragment's record
        // timestamp and light setting.
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(4));
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), 2, true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void applyText(CharSequence summaryText, SpannableString adviceSpan) {
        showAdvice(summaryText, adviceSpan);
    }

    /**
     * Background work: empty or null summary and advice fields yield empty text. The finished text
     * is handed to the main thread through mainHandler.
     */
    public final void loadAdviceText() {
        SpannableString adviceSpan = new SpannableString("");
        String summary = poresBean.getSummary();
        CharSequence summaryText = !TextUtils.isEmpty(summary) ? CommonUtil.formatSumAdvice(context, summary, "item_page") : "";
        String advice = poresBean.getAdvice();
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
     * Clears both heights so scroll compensation does not use values from earlier data. A null
     * bean hides the card and stores an empty PoresBean instead of null, without calling
     * refreshUi.
     */
    public void bindData(PoresBean data, ReportBottomFragment cardFragment) {
        reportFragment = cardFragment;
        initialHeight = 0;
        currentHeight = 0;
        if (data != null) {
            this.poresBean = data;
            setVisibility(View.VISIBLE);
            refreshUi();
        } else {
            setVisibility(GONE);
            this.poresBean = new PoresBean();
        }
    }

    public final void runInBackground() {
        BackgroundExecutor.getInstance().execute(() -> loadAdviceText());
    }

    /**
     * Called on the main thread. The expand icon's listener is set only after the text and layout
     * listener are in place.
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
     * Waits for a layout pass in which the detail text differs from the R.string.xxx resource.
     * That pass records the 3-line height, unregisters the listener, and reveals the expand icon
     * when the text runs past 3 lines; the icon is not hidden otherwise.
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
