/*
 * Shows the colour-spot section of a skin report card. It has a summary title, advice text with an
 * expand toggle, an optional score range panel, a link to a camera skin test and a link to a
 * detail page. bindSpot stores the report fragment and the data, then either hides the card or
 * starts a background pass. That pass builds the summary and advice spans and hands them to the
 * main thread through showContent. The first real layout of the advice records its starting
 * height, and the first expansion records its full height. Collapsing then scrolls the fragment
 * back by the difference, while the range panel is filled synchronously from the same SpotBean.
 */
package com.huawei.ai.view.preskinviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.ai.view.activity.ResultActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.preskindetect.ReportBottomFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unnamed.ViewUtils2;
import unnamed.OnViewClickListener;
import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReports;
import unnamed.ToastUtil;
import unnamed.DeviceInfo;
import unnamed.ScoreTextFormatter;
import unnamed.ResultRangeUtils;

public class PreSpotResultView extends FrameLayout {
    private static final String TAG = "PreSpotResultView";

    private SkinReportItemRangeView rangeView;

    private Context context;

    private TextView summaryTitleView;

    private TextView adviceView;

    private TextView skinTestLinkView;

    private SpotBean spotBean;

    /**
     * Height of the advice text from the first layout after real content is shown; 0 means not yet
     * measured, and bindSpot resets it.
     */
    private int adviceHeight;

    private ImageView expandIcon;

    private ReportBottomFragment reportFragment;

    /**
     * Whether the advice is expanded; only onExpandClicked changes it, using the value
     * expandAdvice returns.
     */
    private boolean expanded;

    /**
     * Height of the advice text after expanding, measured once per bind; 0 means unknown.
     */
    private int fullAdviceHeight;

    /**
     * Carries results of the background content pass back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PreSpotResultView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PreSpotResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PreSpotResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 绑定色斑数据
     *
     * @param spotData 色斑数据，为空时隐藏本视图
     * @param reportFragment 报告页
     * @param isLight 是否显示范围视图
     */
    public void bindSpot(SpotBean spotData, ReportBottomFragment reportFragment, boolean isLight) {
        // Both heights are reset so that collapsing after a rebind never scrolls by heights
        // measured for earlier advice text.
        this.reportFragment = reportFragment;
        adviceHeight = 0;
        fullAdviceHeight = 0;
        if (spotData != null) {
            this.spotBean = spotData;
            setVisibility(VISIBLE);
            refreshContent();
        } else {
            setVisibility(GONE);
            spotBean = new SpotBean();
        }
        // isLight only decides whether the range panel is shown and filled; advice content is
        // loaded whenever data is present.
        if (isLight) {
            ViewUtils2.setVisible(rangeView);
            updateRangeView();
        } else {
            ViewUtils2.setGone(rangeView);
        }
    }

    private void refreshContent() {
        prepareContentInBackground();
    }

    /**
     * Fills the range panel from spotBean, so it must run after spotBean has been assigned.
     */
    private void updateRangeView() {
        rangeView.setParams(
                getResources().getString(R.string.color_spot_problem_str_01),
                getResources().getString(R.string.color_spot_problem_str_02, ResultRangeUtils.getRange17()),
                getResources().getString(R.string.color_spot_problem_str_03),
                getResources().getString(R.string.color_spot_problem_str_04, ResultRangeUtils.getRange20())
        );
        // 色斑评分
        rangeView.setSkinTypeName(AppContext.getContext().getString(R.string.color_spots_score));
        rangeView.setScoreWaterUI(spotBean.getScoreShow());
        rangeView.setRankTextUI(ScoreTextFormatter.INSTANCE.buildRankText(spotBean.getScoreShow()));
        // 第一项
        int lightArea = 100 - spotBean.getSpotSignIdx();
        rangeView.setFirstParam(String.valueOf(lightArea), getResources().getString(R.string.num_pencent_unit));

        // 第四项
        float lightLarge = spotBean.getRate() * 100;

        // The rate is scaled to a percentage and formatted with one decimal, e.g. 0.1234 becomes
        // 12.34 and is shown as "12.3".
        NumberFormat numberFormat = new DecimalFormat("0.0");
        rangeView.setFourthParam(numberFormat.format(lightLarge), getResources().getString(R.string.num_pencent_unit));
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout root's own params are dropped; addView supplies
        // match-parent params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pre_skin_card_spot_advices, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        summaryTitleView = view.findViewById(R.id.tv_spot_summary_advices_title);
        adviceView = view.findViewById(R.id.pre_spot_detail_advice);
        skinTestLinkView = view.findViewById(R.id.tv_pre_link_skin_test);

        skinTestLinkView.setText(Html.fromHtml(getResources().getString(R.string.pre_skin_link_to_skin_test)));
        LinearLayout linearLayout = view.findViewById(R.id.link_back_skin_layout);
        // The cast to Activity below means this view must be created with an Activity context
        // before the link can open the camera.
        ViewUtils2.setClickCallback(linearLayout, new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (DeviceInfo.checkAiSupport(true)) {
                    AnalyticsReports.reportSkinCheck(3);
                    CameraActivity.start((Activity) context);
                } else {
                    // Devices that fail the check get a throttled toast instead of the camera.
                    ToastUtil.showToastThrottled(AppContext.getContext(),
                            AppContext.getContext().getString(R.string.device_not_support_skin));
                }
            }
        });
        setMangerText(view);
        expandIcon = view.findViewById(R.id.pre_select_show_spot_expand);
        // The arrow is tinted to the theme text colour; expandAdvice repeats this tint every time
        // it swaps the icon.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
        if (drawable != null) {
            drawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(drawable);
        rangeView = view.findViewById(R.id.spot_range);

        TextView viewTypesMore = view.findViewById(R.id.type_more);
        viewTypesMore.setOnClickListener(this::openResultPage);
    }

    @HAInstrumented
    private void openResultPage(View view) {
        // Without a bound fragment there is no record timestamp to open, so only the click is
        // recorded.
        if (reportFragment == null) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        AnalyticsReports.reportExamDetailClick(String.valueOf(3));
        // The mode argument is 6 when the fragment has light turned on and 3 otherwise; the light
        // flag is also passed as the last argument.
        ResultActivity.start(getContext(), reportFragment.getRecordTimestamp(), reportFragment.isOpenLight() ?
                6 : 3, true, reportFragment.isOpenLight());
        ViewClickInstrumentation.clickOnView(view);
    }

    private void applyContent(CharSequence formattedSumAdvice, SpannableString adviceSpan) {
        showContent(formattedSumAdvice, adviceSpan);
    }

    /**
     * Inserts a space plus the count text (built with 10) at the format placeholder, then styles
     * only that inserted part.
     */
    private void setMangerText(View view) {
        TextView textView = view.findViewById(R.id.tv_pre_link_skin_test_desc);
        CharSequence charSequence = getResources().getString(R.string.pre_skin_manager);
        // The first '%' marks where the placeholder starts, which is where the inserted text
        // begins in the formatted result.
        int firstIndex = charSequence.toString().indexOf("%");
        String result = String.format(charSequence.toString(), " " + AppContext.getContext().getString(R.string.pre_skin_manager_types, 10));
        // The span runs from that index for the count text's length plus 1 for the leading space,
        // so it covers exactly the inserted part.
        SpannableString spannableString = new SpannableString(result);
        // 对插入的项目数文字单独设置样式
        spannableString.setSpan(new TextAppearanceSpan(AppContext.getContext(), R.style.pre_skin_manager_type), firstIndex, firstIndex + AppContext.getContext().getString(R.string.pre_skin_manager_types, 10).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Waits for a layout in which the advice shows something other than the xxx string resource,
     * then records that height and unregisters itself. The expand icon is shown only when the text
     * has more than three lines.
     */
    private void observeAdviceLayout() {
        adviceView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!adviceView.getText().equals(getResources().getString(R.string.xxx))) {
                            adviceHeight = adviceView.getMeasuredHeight();
                            adviceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (adviceView.getLineCount() > 3) {
                                expandIcon.setVisibility(VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Posted from expandAdvice so the height is read after the relayout that setMaxLines requests.
     */
    private void measureFullHeight(TextView adviceTextview) {
        fullAdviceHeight = adviceTextview.getMeasuredHeight();
    }

    /**
     * Switches the advice between at most three lines and effectively unlimited lines (1000) and
     * swaps the arrow icon. It returns the new state, e.g. passing false expands and returns true.
     */
    private boolean expandAdvice(TextView adviceTextview, ImageView expandIcon, boolean isExpand) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + isExpand);
        Drawable drawable;
        if (!isExpand) {
            adviceTextview.setMaxLines(1000);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shouqi, null);
            // The full height is measured only once per bind, because bindSpot resets it to 0.
            if (fullAdviceHeight == 0) {
                adviceTextview.post(() -> {
                    measureFullHeight(adviceTextview);
                });
            }
        } else {
            adviceTextview.setMaxLines(3);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhankan, null);
            // Collapsing scrolls the report back by the height that disappears, e.g. heights 120
            // and 360 scroll by -240. It is skipped when either height is unknown or expansion
            // added nothing.
            if (reportFragment != null && adviceHeight > 0 && fullAdviceHeight > adviceHeight) {
                reportFragment.scrollContentBy(adviceHeight - fullAdviceHeight);
            }
        }
        if (drawable != null) {
            drawable.setTint(getResources().getColor(R.color.theme_common_text_color));
        }
        expandIcon.setImageDrawable(drawable);
        Logger.i(TAG, "expandAdvice Leave isExpand : " + isExpand);
        return !isExpand;
    }

    @HAInstrumented
    private void onExpandClicked(View view) {
        // The returned state is stored, so the next click does the opposite.
        expanded = expandAdvice(adviceView, expandIcon, expanded);
        ViewClickInstrumentation.clickOnView(view);
    }

    private void prepareContentInBackground() {
        BackgroundExecutor.getInstance().execute(this::prepareContent);
    }

    /**
     * Runs off the main thread, and an empty summary or advice becomes empty text. The finished
     * spans are posted to the main thread because views may only be changed there.
     */
    private void prepareContent() {
        // 内容准备
        SpannableString ss = new SpannableString("");
        String summary = spotBean.getSummary();
        CharSequence formattedSumAdvice;
        if (!TextUtils.isEmpty(summary)) {
            final String summaryTitleTag = "item_page";
            formattedSumAdvice = CommonUtil.formatSumAdvice(context, summary, summaryTitleTag);
        } else {
            formattedSumAdvice = "";
        }

        String summaryStr = spotBean.getAdvice();
        if (!TextUtils.isEmpty(summaryStr)) {
            ss = CommonUtil.buildAdviceSpan(summaryStr, context);
        }
        CharSequence finalFormattedSumAdvice = formattedSumAdvice;
        SpannableString finalSs = ss;
        mainHandler.post(() -> applyContent(finalFormattedSumAdvice, finalSs));
    }

    /**
     * 设置显示的内容
     * @param summary 总结标题
     * @param adviceSpan 建议内容
     */
    public void showContent(CharSequence summary, SpannableString adviceSpan) {
        if (summaryTitleView != null) {
            summaryTitleView.setText(summary);
        }
        if (adviceView != null) {
            // LinkMovementMethod makes clickable spans in the advice respond to taps; the
            // highlight colour sets the look of a pressed link.
            adviceView.setMovementMethod(LinkMovementMethod.getInstance());
            adviceView.setHighlightColor(AppContext.getContext().getResources().getColor(R.color.textWhite));
            adviceView.setText(adviceSpan);
        }
        // Each call registers a new layout listener and binds the expand click, so the expand icon
        // only responds once content has arrived.
        observeAdviceLayout();
        expandIcon.setOnClickListener(this::onExpandClicked);
    }
}
