/*
 * Shows the eye-bags section of the skin report: an overall score with its rank, left and right
 * bars, a summary, and a detail advice text that can expand. bind stores the bottom fragment,
 * hides the view when the bean is null, and otherwise fills the score and bars at once. It builds
 * the styled texts on a background executor and then posts them to the main thread. showText sets
 * the texts, then registers the layout listener and the arrow click that drive expanding and
 * collapsing. The "more" link opens ResultActivity for the fragment's record.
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
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.ScoreTextFormatter;

/**
 * PreEyeBagsResultView
 */
public class PreEyeBagsResultView extends FrameLayout {
    private static final String TAG = "PrePoreResultView";

    private TextView summaryAdviceText;

    private TextView detailAdviceText;

    /**
     * Replaced by an empty bean when bind gets null, so later reads never touch a null reference.
     */
    private EyeBagsBean eyeBagsData;

    private Context context;

    private SkinReportItemProgressView progressView;

    private float rightProgress = 0.0f;

    private float leftProgress = 0.0f;

    /**
     * Bound to the main looper so background-built text can be applied to views on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Whether the detail advice shows all lines; flipped by each arrow click.
     */
    private boolean expanded;
    /**
     * Height of the detail text at three lines, measured by the layout listener; 0 until measured.
     */
    private int collapsedHeight;
    /**
     * Full height of the detail text, measured after the first expand following a bind; 0 until
     * then.
     */
    private int expandedHeight;
    private ImageView expandArrow;
    private ReportBottomFragment bottomFragment;

    /**
     * PreEyeBagsResultView
     *
     * @param context context
     */
    public PreEyeBagsResultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * PreEyeBagsResultView
     *
     * @param context context
     * @param attrs attrs
     */
    public PreEyeBagsResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * PreEyeBagsResultView
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public PreEyeBagsResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_eye_bags_problem_result, null);
        this.addView(rootView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        summaryAdviceText = rootView.findViewById(R.id.pre_pore_summary_advice);
        detailAdviceText = rootView.findViewById(R.id.pore_detail_advice);
        expandArrow = rootView.findViewById(R.id.pre_pore_select_show_text_expand);
        progressView = rootView.findViewById(R.id.item_range);
        TextView more = rootView.findViewById(R.id.type_more);
        // The arrow starts with the expand drawable, tinted with the theme text color so it
        // follows the theme.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (drawable != null) {
            drawable.setTint(getResources().getColor(R.color.theme_common_text_color, null));
        }
        expandArrow.setImageDrawable(drawable);
        progressView.setSkinTypeName(getResources().getString(R.string.eye_bags_score));
        more.setOnClickListener(this::onMoreClick);
    }

    private void onMoreClick(View view) {
        // Does nothing until bind has supplied a fragment, because the record timestamp and light
        // flag come from it.
        if (bottomFragment == null) {
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(8));
        // Starts the detail page with the fragment's record timestamp, the fixed arguments 4 and
        // true, and whether light was on.
        ResultActivity.start(getContext(), bottomFragment.getRecordTimestamp(), 4, true, bottomFragment.isOpenLight());
    }

    /**
     * 绑定数据
     *
     * @param porePropertyBean eyeBagsBean
     * @param bottomFragment bottomFragment
     */
    public void bind(EyeBagsBean porePropertyBean, ReportBottomFragment bottomFragment) {
        this.bottomFragment = bottomFragment;
        // Heights are reset on every bind, so the measurements from earlier content are not used
        // for the new text.
        collapsedHeight = 0;
        expandedHeight = 0;
        if (porePropertyBean != null) {
            eyeBagsData = porePropertyBean;
            this.setVisibility(VISIBLE);
            bindScore();
        } else {
            // A null bean hides the whole section and skips score and text binding.
            this.setVisibility(GONE);
            eyeBagsData = new EyeBagsBean();
        }
    }

    private void bindScore() {
        int score = eyeBagsData.getScore();
        progressView.setScoreWaterUI(score);
        ScoreTextFormatter scoreTextFormatter = ScoreTextFormatter.INSTANCE;
        SpannableString rank = scoreTextFormatter.getRankText(score);
        progressView.setRankTextUI(rank);
        bindProgress();
        // The text is built after the synchronous score and bar updates, so those update
        // immediately while the text arrives later.
        loadTextAsync();
    }

    private void loadTextAsync() {
        BackgroundExecutor.getInstance().execute(this::loadAdviceText);
    }

    /**
     * Runs on the background executor. A missing or empty summary or advice leaves its span empty
     * instead of calling the formatter. Only the finished spans cross back to the main thread.
     */
    private void loadAdviceText() {
        String summary = eyeBagsData.getSummary();
        SpannableString adviceSpanned = new SpannableString("");
        CharSequence summarySpan = "";
        if (!TextUtils.isEmpty(summary)) {
            summarySpan = CommonUtil.formatSumAdvice(context, summary, "item_page");
        }
        String advice = eyeBagsData.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            adviceSpanned = CommonUtil.buildAdviceSpan(advice, context);
        }
        CharSequence finalSummarySpan = summarySpan;
        SpannableString finalAdviceSpanned = adviceSpanned;
        mainHandler.post(() -> applyAdviceText(finalSummarySpan, finalAdviceSpanned));
    }

    private void bindProgress() {
        int leftProgress = eyeBagsData.getScoreLeft();
        // The bars are filled with 100 minus each side's score. For example, a left score of 30
        // fills the first level to 70.
        progressView.setFirstLevel(100 - leftProgress, getResources().getString(R.string.eye_bags_left));
        int rightProgress = eyeBagsData.getScoreRight();
        progressView.setSecondLevel(100 - rightProgress, getResources().getString(R.string.eye_bags_right));
    }

    private void applyAdviceText(CharSequence finalSummarySpan, SpannableString finalAdviceSpanned) {
        showText(finalSummarySpan, finalAdviceSpanned);
    }

    /**
     * 展示结果数据
     *
     * @param summarySpan summarySpan
     * @param adviceSpanned adviceSpanned
     */
    public void showText(CharSequence summarySpan, SpannableString adviceSpanned) {
        if (summaryAdviceText != null) {
            summaryAdviceText.setText(summarySpan);
        }
        if (detailAdviceText != null) {
            // LinkMovementMethod makes clickable spans in the advice respond to taps, and the
            // highlight color sets how a tapped link is shown.
            detailAdviceText.setMovementMethod(LinkMovementMethod.getInstance());
            detailAdviceText.setHighlightColor(
                    AppContext.getContext().getResources().getColor(R.color.textWhite, null));
            detailAdviceText.setText(adviceSpanned);
        }
        // Registers the measuring listener only once text is present, then enables the arrow.
        observeLayout();
        expandArrow.setOnClickListener(this::onExpandClick);
    }

    private void onExpandClick(View view) {
        expanded = toggleAdvice(detailAdviceText, expandArrow, expanded);
    }

    /**
     * Expanding lifts the limit to 1000 lines and shows the collapse drawable; collapsing returns
     * to three lines and the expand drawable. Each drawable is tinted before it is set, and the
     * new state is returned. When collapsing with both heights known, the fragment scrolls by
     * their difference, for example 150 - 600 = -450 px.
     */
    private boolean toggleAdvice(TextView contentText, ImageView ivExpandArrow, boolean expanded) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + expanded);
        Drawable drawable;
        if (!expanded) {
            contentText.setMaxLines(1000);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
            if (expandedHeight == 0) {
                // The height is read after layout, once per bind, because measuring needs a layout
                // pass.
                contentText.post(() -> recordExpandedHeight(contentText));
            }
        } else {
            contentText.setMaxLines(3);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
            if (bottomFragment != null && collapsedHeight > 0 && expandedHeight > collapsedHeight) {
                bottomFragment.scrollContentBy(collapsedHeight - expandedHeight);
            }
        }
        if (drawable != null) {
            drawable.setTint(getResources().getColor(R.color.theme_common_text_color, null));
        }
        ivExpandArrow.setImageDrawable(drawable);
        Logger.i(TAG, "expandAdvice Leave isExpand : " + expanded);
        return !expanded;
    }

    private void observeLayout() {
        detailAdviceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until the text differs from the R.string.xxx text, then measures the
                // collapsed height, removes the listener, and shows the arrow only when there are
                // more than three lines.
                if (!detailAdviceText.getText()
                        .equals(getResources().getString(R.string.xxx))) {
                    collapsedHeight = detailAdviceText.getMeasuredHeight();
                    detailAdviceText.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    if (detailAdviceText.getLineCount() > 3) {
                        expandArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void recordExpandedHeight(TextView detailAdviceView) {
        expandedHeight = detailAdviceView.getMeasuredHeight();
    }
}
