/*
 * Shows a wrinkle result card with a score, a display-only seek bar, level texts for forehead and
 * under-eye, rank tips and two expandable advice blocks. setData stores the bean and report
 * fragment, clears recorded heights and calls refreshScoreUI. refreshScoreUI fills the score views
 * on the calling thread, then formats advice on a background executor and posts the result to a
 * main-thread handler for binding. Layout listeners record each advice block's height and show its
 * expand icon past three lines. Icon clicks toggle between three lines and full text, scrolling
 * the report fragment back on collapse.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import java.util.Locale;

import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.ScoreTextFormatter;
import unnamed.SkinReportUtil;
import unnamed.ViewUtils2;

/**
 * Every constructor ends in initViews, so the layout and child lookups exist before setData is
 * called.
 */
public class WrinkleProblemResultView extends FrameLayout {

    private static final String TAG = "WrinkleProblemResultView";

    /**
     * The arrow drawable shown while a block is collapsed; the next constant is the one shown
     * while expanded.
     */
    private static final int COLLAPSED_EXPAND_ICON_RESOURCE_ID = R.drawable.zhankan;

    private static final int EXPANDED_EXPAND_ICON_RESOURCE_ID = R.drawable.shouqi;

    View rootView;

    Context context;

    private ReportBottomFragment reportFragment;

    private TextView conditionTitleView;

    private TextView scoreTypeView;

    private TextView scoreTextView;

    private SeekBar scoreSeekBar;

    private WrinkleBean wrinkleBean;

    private ImageView expandIcon;

    private TextView detailAdviceView;

    private TextView summaryAdviceView;

    private TextView poreTipsView;

    private TextView foreheadView;

    private TextView eyeDownView;

    private ImageView expandIcon2;

    private TextView detailAdviceView2;

    private TextView summaryAdviceView2;

    /**
     * Measured height of the first detail advice after its first expansion; 0 means not yet
     * recorded, and setData resets it to 0 for new data.
     */
    private int expandedHeight1;

    private int expandedHeight2;

    private float lastTouchX = 0;

    private float lastTouchY = 0;

    /**
     * True while the first detail advice shows all lines; onExpandClick1 replaces it with the
     * value expandAdvice returns.
     */
    private boolean expanded1;

    private boolean expanded2;

    /**
     * Height of the first detail advice captured by the layout listener once real text is laid
     * out; while it is 0, collapsing does not scroll.
     */
    private int adviceHeight1;

    private int adviceHeight2;

    /**
     * Advice spans are built on a background thread, and this main-looper handler brings them back
     * so views are only touched on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WrinkleProblemResultView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public WrinkleProblemResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WrinkleProblemResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The forehead score is shown as the level text from SkinReportUtil.getAirQualityLevel, the
     * same helper used for the overall title.
     */
    private void setFineLine1(int score) {
        foreheadView.setText(SkinReportUtil.getAirQualityLevel(score));
    }

    private void setFineLine2(int score) {
        eyeDownView.setText(SkinReportUtil.getAirQualityLevel(score));
    }

    /**
     * A null or empty span hides the tips view instead of leaving an empty row.
     */
    private void setRankTextUI(SpannableString rankSpanString) {
        if (poreTipsView == null) {
            return;
        }
        if (!TextUtils.isEmpty(rankSpanString)) {
            poreTipsView.setText(rankSpanString);
            poreTipsView.setVisibility(View.VISIBLE);
        } else {
            poreTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * One score drives both the formatted text and the seek bar progress.
     */
    private void setScoreWaterUI(int score) {
        scoreTextView.setText(SkinReportUtil.formatAiPointSpan(score));
        scoreSeekBar.setProgress(score);
    }

    @HAInstrumented
    private void onTypeMoreClick(View v) {
        // Without a fragment there is no record timestamp, so only the click instrumentation runs.
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(v);
            return;
        }

        AnalyticsReports.reportExamDetailClick(String.valueOf(1));
        // Opens the result screen for the fragment's record timestamp and its light flag.
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), 1,
                true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(v);
    }

    @HAInstrumented
    private void onExpandClick1(View v) {
        expanded1 = expandAdvice(detailAdviceView, expandIcon, expanded1, true);
        ViewClickInstrumentation.clickOnView(v);
    }

    @HAInstrumented
    private void onExpandClick2(View v) {
        expanded2 = expandAdvice(detailAdviceView2, expandIcon2, expanded2, false);
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Toggles one advice block and returns the new expanded state. Collapsed input (false) lifts
     * the line limit and returns true; expanded input (true) clamps to three lines and returns
     * false. For example, with adviceHeight1 180 and expandedHeight1 420, collapsing the first
     * block calls scrollContentBy(-240), moving the content back by the height the collapse
     * removes.
     */
    private boolean expandAdvice(TextView detailAdviceView, ImageView expandIcon, boolean expandFlag,
                                 boolean isDetailOne) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + expandFlag);
        setImageViewTint(expandIcon, expandFlag ? COLLAPSED_EXPAND_ICON_RESOURCE_ID
                : EXPANDED_EXPAND_ICON_RESOURCE_ID, R.color.theme_common_text_color);
        if (!expandFlag) {
            // 1000 lines lifts the three-line clamp so the whole advice text can show.
            detailAdviceView.setMaxLines(1000);
            // Only the first expansion after setData is measured, because a nonzero height means
            // it was already recorded.
            if ((expandedHeight1 == 0 && isDetailOne) || (expandedHeight2 == 0 && !isDetailOne)) {
                // 记录详细建议文本框的高度
                detailAdviceView.post(() -> recordExpandedHeight(isDetailOne, detailAdviceView));
            }
        } else {
            // Three lines matches the threshold observeAdviceLayout uses to decide whether an
            // expand icon is shown.
            detailAdviceView.setMaxLines(3);
            if (isDetailOne) {
                if (reportFragment != null && adviceHeight1 > 0) {
                    if (expandedHeight1 > adviceHeight1) {
                        // Skipped when the text did not grow, so collapsing never scrolls by zero
                        // or a positive amount.
                        reportFragment.scrollContentBy(adviceHeight1 - expandedHeight1);
                    }
                }
            } else {
                if (reportFragment != null && adviceHeight2 > 0) {
                    if (expandedHeight2 > adviceHeight2) {
                        reportFragment.scrollContentBy(adviceHeight2 - expandedHeight2);
                    }
                }
            }
        }
        return !expandFlag;
    }

    /**
     * If the drawable cannot be loaded, setImageDrawable gets null and the icon is cleared.
     */
    private void setImageViewTint(ImageView imageView, int drawableResId, int colorResId) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableResId, null);
        if (drawable != null) {
            drawable.setTint(getResources().getColor(colorResId));
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * Reached through post from expandAdvice, so it runs after the click handler returns, letting
     * the relayout requested by setMaxLines run first.
     */
    private void recordExpandedHeight(boolean isDetailOne, TextView detailAdviceView) {
        if (isDetailOne) {
            expandedHeight1 = detailAdviceView.getMeasuredHeight();
        } else {
            expandedHeight2 = detailAdviceView.getMeasuredHeight();
        }
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without a parent, then attached below with match-parent params so it fills this
        // frame.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_wrinkle_problem_result, null);
        LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootView, lp);
        poreTipsView = rootView.findViewById(R.id.front_wrinkle_pore_tips);
        detailAdviceView  = rootView.findViewById(R.id.front_wrinkle_detail_advice);
        summaryAdviceView = rootView.findViewById(R.id.front_wrinkle_summary_advice);
        expandIcon = rootView.findViewById(R.id.front_wrinkle_select_show_text_expand);
        detailAdviceView2 = rootView.findViewById(R.id.front_wrinkle_detail_advice_2);
        summaryAdviceView2 = rootView.findViewById(R.id.front_wrinkle_summary_advice_2);
        expandIcon2 = rootView.findViewById(R.id.front_wrinkle_select_show_text_expand_2);
        conditionTitleView = rootView.findViewById(R.id.front_wrinkle_condition_title);
        foreheadView = rootView.findViewById(R.id.front_wrinkle_forehead);
        eyeDownView = rootView.findViewById(R.id.front_wrinkle_eye_down);
        ViewUtils2.applyFrontStyle(conditionTitleView);
        setImageViewTint(expandIcon, COLLAPSED_EXPAND_ICON_RESOURCE_ID, R.color.theme_common_text_color);
        setImageViewTint(expandIcon2, COLLAPSED_EXPAND_ICON_RESOURCE_ID, R.color.theme_common_text_color);

        // These lookups go through this view, which searches the already added rootView.
        scoreTypeView = findViewById(R.id.score_type);
        scoreTextView = findViewById(R.id.tv_scroe);
        scoreSeekBar = findViewById(R.id.seebar_score);
        ViewUtils2.setVisible(scoreSeekBar);
        // Not clickable, not enabled and not selected, so the bar only displays the score and
        // ignores touches.
        scoreSeekBar.setClickable(false);
        scoreSeekBar.setEnabled(false);
        scoreSeekBar.setSelected(false);
        scoreTypeView.setText(getResources().getString(R.string.fine_line_score));
        // Expand icon listeners are not set here; bindAdviceText adds them once advice text
        // exists.
        findViewById(R.id.type_more).setOnClickListener(this::onTypeMoreClick);
    }

    public void setData(WrinkleBean wrinkleBean, ReportBottomFragment reportFragment) {
        this.reportFragment = reportFragment;
        // 数据重置
        adviceHeight1 = 0;
        // Zeroed heights make the next expansion and layout pass re-measure for the new bean.
        expandedHeight1 = 0;
        adviceHeight2 = 0;
        expandedHeight2 = 0;
        // A null bean hides the card and leaves any earlier bean stored.
        if (wrinkleBean != null) {
            this.wrinkleBean = wrinkleBean;
            setVisibility(View.VISIBLE);
            refreshScoreUI();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Reads wrinkleBean directly, so a non-null bean must have been passed to setData first.
     */
    public void refreshScoreUI() {
        int wrinkleScore = wrinkleBean.getScore();
        setScoreWaterUI(wrinkleScore);
        // The status title inserts the overall level into the skin_wrinkle_status format string
        // using the default locale.
        conditionTitleView.setText(String.format(
                Locale.getDefault(),
                AppContext.getContext().getString(R.string.skin_wrinkle_status),
                SkinReportUtil.getAirQualityLevel(wrinkleScore)
        ));
        setRankTextUI(ScoreTextFormatter.INSTANCE.buildRankText(wrinkleScore));
        setFineLine1(wrinkleBean.getWrinkleScoreForehead());
        setFineLine2(wrinkleBean.getWrinkleScoreEye());
        // Span building for advice runs off the UI thread; score views above are already set.
        BackgroundExecutor.getInstance().execute(this::loadAdviceAsync);
    }

    private void applyAdvice(
        CharSequence summaryForehead, SpannableString adviceForehead, CharSequence summaryEyeUnderEye, SpannableString adviceEyeUnderEye) {
        bindAdviceText(summaryForehead, adviceForehead, summaryEyeUnderEye, adviceEyeUnderEye);
    }

    /**
     * Runs on the background executor. Each empty summary or advice becomes an empty string or
     * span, so binding clears the views instead of leaving older text.
     */
    private void loadAdviceAsync() {
        SpannableString empty = new SpannableString("");
        SpannableString emptyForehead = new SpannableString("");

        String summary = wrinkleBean.getSummary();
        CharSequence summaryAdvice = TextUtils.isEmpty(summary)
            ? "" : CommonUtil.formatSumAdvice(context, summary, "item_page");

        String advice = wrinkleBean.getAdvice();
        SpannableString formatAdvice = TextUtils.isEmpty(advice)
            ? empty : CommonUtil.buildAdviceSpan(advice, context);

        String summaryForehead = wrinkleBean.getForeheadSummary();
        CharSequence summaryForeheadAdvice = TextUtils.isEmpty(summaryForehead)
                ? "" : CommonUtil.formatSumAdvice(context, summaryForehead, "item_page");

        String adviceForehead = wrinkleBean.getForeheadAdvice();
        SpannableString formatAdviceForehead = TextUtils.isEmpty(adviceForehead)
                ? emptyForehead : CommonUtil.buildAdviceSpan(adviceForehead, context);

        // Forehead summary and advice go to the first summary/detail pair; the general summary and
        // advice go to the second pair.
        uiHandler.post(() -> applyAdvice(
            summaryForeheadAdvice,
            formatAdviceForehead,
            summaryAdvice,
            formatAdvice)
        );
    }

    /**
     * Runs on the main thread through applyAdvice; null checks let absent layout views be skipped.
     */
    private void bindAdviceText(
        CharSequence summaryForeheadAdvice, SpannableString advice,
        CharSequence summaryAdvice, SpannableString detailAdvice) {
        /* 额头纹理 */
        if (summaryAdviceView != null) {
            summaryAdviceView.setText(summaryForeheadAdvice);
        }
        if (detailAdviceView != null) {
            // LinkMovementMethod lets clickable spans in the advice respond to taps, and the
            // highlight color sets how a pressed link is drawn.
            detailAdviceView.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceView.setHighlightColor(
                AppContext.getContext().getResources().getColor(R.color.textWhite));
            detailAdviceView.setText(advice);
        }
        if (summaryAdviceView2 != null) {
            summaryAdviceView2.setText(summaryAdvice);
        }
        if (detailAdviceView2 != null) {
            detailAdviceView2.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceView2.setHighlightColor(
                    AppContext.getContext().getResources().getColor(R.color.textWhite));
            detailAdviceView2.setText(detailAdvice);
        }
        // Listeners are added after the new text is set so the next layout measures that text.
        observeAdviceLayout();
        if (expandIcon != null) {
            expandIcon.setOnClickListener(this::onExpandClick1);
        }
        if (expandIcon2 != null) {
            expandIcon2.setOnClickListener(this::onExpandClick2);
        }
    }

    // 布局完成后记录建议文本高度，超过三行时显示展开按钮
    private void observeAdviceLayout() {
        // Fires on each layout until the text no longer equals the R.string.xxx resource; then it
        // records the height, removes itself, and can reveal the icon.
        detailAdviceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e(TAG, "adviceline" + detailAdviceView.getLineCount());
                if (!detailAdviceView.getText().equals(getResources().getString(R.string.xxx))) {
                    adviceHeight1 = detailAdviceView.getMeasuredHeight();
                    detailAdviceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // More than three lines shows the expand icon; otherwise its visibility stays
                    // as the layout set it.
                    if (detailAdviceView.getLineCount() > 3) {
                        expandIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        detailAdviceView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.e(TAG, "adviceline" + detailAdviceView2.getLineCount());
                // Same rule as the first block, applied to the second advice view, its height and
                // its icon.
                if (!detailAdviceView2.getText().equals(getResources().getString(R.string.xxx))) {
                    adviceHeight2 = detailAdviceView2.getMeasuredHeight();
                    detailAdviceView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (detailAdviceView2.getLineCount() > 3) {
                        expandIcon2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
