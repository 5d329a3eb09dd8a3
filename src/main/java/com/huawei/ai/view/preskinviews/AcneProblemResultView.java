/*
 * Acne result card for the skin report. Each constructor inflates the layout once and looks up the
 * child views. bindData then fills in the score, the count and the rank text, and starts advice
 * loading. Advice spans are built on a background executor and posted back through mainHandler.
 * setAdviceTexts then shows the spans and adds a layout listener that records the collapsed advice
 * height and reveals the expand icon. Expanding and collapsing the advice goes through
 * toggleAdvice, and collapsing can scroll the reportFragment content by the height difference.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import unnamed.BackgroundExecutor;
import unnamed.ViewUtils2;
import unnamed.SkinReportUtil;
import unnamed.AnalyticsReports;
import unnamed.ScoreTextFormatter;

/**
 * description 痘痘占位控件
 */
public class AcneProblemResultView extends FrameLayout {
    private static final String TAG = "AcneProblemResultView";

    /**
     * Set by bindData. A null bean is replaced by a new empty AcneBean while the view is hidden.
     */
    public AcneBean acneBean;

    public Context context;

    public TextView rankTextView;

    public TextView parameterText;

    public TextView detailAdviceText;

    public ImageView expandIcon;

    public TextView summaryAdviceText;

    public View rootView;

    public ReportBottomFragment reportFragment;

    /**
     * Current state of the detail advice. onExpandClick replaces it with the value that
     * toggleAdvice returns.
     */
    public boolean isExpanded;

    /**
     * Detail advice height after the first expansion. Zero means it has not been measured yet;
     * bindData resets it to zero.
     */
    public int measuredHeight;

    /**
     * Detail advice height at three lines. The layout listener records it, and bindData resets it
     * to zero.
     */
    public int detailHeight;

    public TextView scoreTypeText;
    public TextView scoreText;
    public SeekBar scoreSeekBar;

    /**
     * Carries advice spans built on the background thread back to the UI thread, where the
     * TextViews may be touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextView moreText;

    public AcneProblemResultView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AcneProblemResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AcneProblemResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Keeps span building in loadAdvice off the UI thread.
     */
    private void getAcneAdvice() {
        BackgroundExecutor.getInstance().execute(this::loadAdvice);
    }

    /**
     * A null or empty rank text hides the view instead of showing blank space.
     */
    private void setRankTextUI(SpannableString rankText) {
        if (rankTextView == null) {
            return;
        }
        if (!TextUtils.isEmpty(rankText)) {
            rankTextView.setText(rankText);
            rankTextView.setVisibility(VISIBLE);
        } else {
            rankTextView.setVisibility(GONE);
        }
    }

    /**
     * The same score drives both the formatted score label and the disabled seek bar's progress.
     */
    private void setTextResultLevel(int score) {
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        scoreSeekBar.setProgress(score);
    }

    /**
     * Takes the current state and returns the new one. Expanding lifts the line limit to 1000, and
     * only the first expansion after bindData records measuredHeight, posted so it runs after the
     * change. Collapsing returns to 3 lines and scrolls the fragment by the height lost. For
     * example, detailHeight 180 and measuredHeight 420 give scrollContentBy(-240). There is no
     * scroll until both heights are known and the expanded height is larger.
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
     * The score is read here only for logging; updateScoreViews reads it again and does the actual
     * work.
     */
    public final void refreshUi() {
        int score = acneBean.getScore();
        Logger.d(TAG, "refreshUi: " + acneBean.getAcneNum() + " score: " + score);
        updateScoreViews();
    }

    /**
     * The layout is inflated without a parent and then added with MATCH_PARENT params, so this
     * frame holds exactly this one child.
     */
    public final void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_acne_problem_result, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
        rankTextView = rootView.findViewById(R.id.front_acne_pore_tips);
        parameterText = rootView.findViewById(R.id.front_acne_item_parameter_str);
        detailAdviceText = rootView.findViewById(R.id.front_acne_detail_advice);
        summaryAdviceText = rootView.findViewById(R.id.front_acne_summary_advice);
        expandIcon = rootView.findViewById(R.id.front_acne_select_show_text_expand);
        moreText = rootView.findViewById(R.id.acne_more);
        Drawable initIconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (initIconDrawable != null) {
            initIconDrawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(initIconDrawable);
        // These lookups search through this view, which works only because rootView was added just
        // above.
        scoreTypeText = findViewById(R.id.score_type);
        scoreText = findViewById(R.id.tv_scroe);
        scoreSeekBar = findViewById(R.id.seebar_score);
        ViewUtils2.setVisible(scoreSeekBar);
        // The seek bar is made non-interactive so it serves purely as a score indicator.
        scoreSeekBar.setClickable(false);
        scoreSeekBar.setEnabled(false);
        scoreSeekBar.setSelected(false);
        scoreTypeText.setText(getResources().getString(R.string.acne_score_str));
        moreText.setOnClickListener(this::onMoreClick);
    }

    public final void recordMeasuredHeight(TextView textView) {
        measuredHeight = textView.getMeasuredHeight();
    }

    public final void updateAdviceText(CharSequence summaryClickableStr, SpannableString adviceClickableStr) {
        setAdviceTexts(summaryClickableStr, adviceClickableStr);
    }

    /**
     * Runs on the background executor. An empty summary becomes "" and empty advice becomes an
     * empty SpannableString, so the UI update always receives non-null text.
     */
    public final void loadAdvice() {
        SpannableString adviceStr = new SpannableString("");
        String orgAdvice = acneBean.getAdvice();
        String orgSummary = acneBean.getSummary();
        CharSequence summaryClickableStr = !TextUtils.isEmpty(orgSummary) ? CommonUtil.formatSumAdvice(context,
            orgSummary, "item_page") : "";
        SpannableString adviceClickableStr = !TextUtils.isEmpty(orgAdvice)
            ? CommonUtil.buildAdviceSpan(orgAdvice, context) : adviceStr;
        mainHandler.post(() -> updateAdviceText(summaryClickableStr, adviceClickableStr));
    }

    /**
     * With no fragment bound, the click is only passed to instrumentation. Otherwise it reports
     * the click and opens ResultActivity for the fragment's record timestamp and light setting.
     */
    @HAInstrumented
    public final void onMoreClick(View view) {
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(0x6));
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), 0, true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onExpandClick(View view) {
        isExpanded = toggleAdvice(detailAdviceText, expandIcon, isExpanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Heights are cleared first so that toggleAdvice measures the new content rather than the
     * previous bean's.
     */
    public void bindData(AcneBean bean, ReportBottomFragment fragment) {
        measuredHeight = 0;
        detailHeight = 0;
        reportFragment = fragment;
        if (bean != null) {
            this.acneBean = bean;
            setVisibility(VISIBLE);
            refreshUi();
        } else {
            setVisibility(GONE);
            this.acneBean = new AcneBean();
        }
    }

    /**
     * The count adds acne and print numbers, and that total selects the plural form. For example,
     * 3 + 2 gives 5, which becomes the quantity and the formatted argument.
     */
    public final void updateScoreViews() {
        int score = acneBean.getScore();
        setTextResultLevel(score);
        int countNum = acneBean.getAcneNum() + acneBean.getPrintNum();
        String countNumStr = AppContext.getContext().getResources()
            .getQuantityString(R.plurals.skin_report_count_new, countNum, String.valueOf(countNum));
        parameterText.setText(countNumStr);
        getAcneAdvice();
        setRankTextUI(ScoreTextFormatter.builder.buildRankText(score));
    }

    /**
     * Called on the UI thread. LinkMovementMethod makes the spans in the detail text clickable.
     * The expand click handler is attached only here, so the icon does nothing until advice has
     * arrived.
     */
    public void setAdviceTexts(CharSequence summaryClickableStr, SpannableString adviceClickableStr) {
        if (summaryAdviceText != null) {
            summaryAdviceText.setText(summaryClickableStr);
        }
        if (detailAdviceText != null) {
            detailAdviceText.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceText.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite));
            detailAdviceText.setText(adviceClickableStr);
        }
        addLayoutListener();
        expandIcon.setOnClickListener(this::onExpandClick);
    }

    /**
     * Called again each time advice is set. The listener runs on every global layout while the
     * text equals R.string.xxx. Once the text differs, it stores the collapsed height, removes
     * itself, and shows the expand icon if the advice wraps past three lines.
     */
    public final void addLayoutListener() {
        detailAdviceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e(TAG, "adviceline" + detailAdviceText.getLineCount());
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
