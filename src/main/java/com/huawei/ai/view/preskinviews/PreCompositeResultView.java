/*
 * Renders the composite skin-report card: a score ring, a rank line, a level bar, a skin-age
 * title, summary cards, a five-part advice text that can expand, an optional radar chart, a light
 * prompt with a guide popup, and product tips. The constructors call init, which inflates the
 * layouts and looks up the views. bind then fills everything from one CompositeBean and stores the
 * ReportBottomFragment used for scrolling. The bean's exam-lux flag decides whether the radar
 * chart, the light prompt's icon and popup, and the lux variants of the cards and gender image
 * appear. The advice expand arrow is wired only after bind registers a layout listener that
 * measures the collapsed height.
 */
package com.huawei.ai.view.preskinviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.SummaryDescribelBean;
import com.huawei.ai.view.dialog.PreSkinSelectSexDialog;
import com.huawei.ai.view.view.AiHomeCircleBar;
import com.huawei.ai.view.view.CircleLevelBar;
import com.huawei.ai.view.view.SkinReportRadarChartView;
import com.huawei.ai.view.view.SkinTipRecommendView;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.popview.GuidePopupWindow;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.preskindetect.ReportBottomFragment;
import com.huawei.uikit.hwcolumnsystem.widget.HwDisplaySizeUtil;
import com.huawei.uikit.hwimageview.widget.HwImageView;

import java.util.ArrayList;

import unnamed.AnalyticsReports;
import unnamed.CloudConfigParameters;
import unnamed.CompositeAdviceHelper;
import unnamed.GenderProvider;
import unnamed.ReportLayoutHelper;
import unnamed.ScoreTextFormatter;
import unnamed.SkinReportUtil;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * AI 皮肤检测（前置）单独皮肤结果综合评判
 */
public class PreCompositeResultView extends FrameLayout {
    private static final String TAG = "PreCompositeResultView";

    private AiHomeCircleBar compositeScoreBar;

    private TextView rankDescText;

    private TextView compositeScoreText;

    private TextView adviceText;

    private TextView adviceTitleText;

    private TextView subLogoText;

    private TextView lightPromptText;

    /**
     * True when the bound bean's exam-lux value equals 1; it is read again after bind by the sex
     * dialog's dismiss handler and the light prompt.
     */
    private boolean examLux;

    private CircleLevelBar skinTextureBar;

    private View rootView;

    /**
     * Built in bind by CompositeAdviceHelper, so the getter returns null until bind has run with a
     * non-null bean.
     */
    private ArrayList<SummaryDescribelBean> summaryDescribeList;

    private PreSkinSelectSexDialog sexDialog;

    /**
     * Gender from the bound bean; it stays -1 until bind runs and is passed to the sex dialog as
     * its pending selection.
     */
    private int gender = -1;

    private RelativeLayout headCard;

    private Context context;

    private SkinTipRecommendView tipRecommendView;

    private HwImageView sexSelectView;

    private SkinReportRadarChartView radarChart;

    /**
     * Whether the advice text shows all lines (true) or is limited to three; flipped by each arrow
     * click.
     */
    private boolean adviceExpanded;
    /**
     * Measured height of the advice text when collapsed, captured by the global layout listener; 0
     * means not measured yet.
     */
    private int collapsedHeight;
    /**
     * Measured height of the fully expanded advice text, captured once after the first expand;
     * bind resets it to 0.
     */
    private int expandedHeight;
    private ImageView expandArrow;
    private ReportBottomFragment bottomFragment;
    private GuidePopupWindow guidePopup;

    /**
     * CompositeResultView
     *
     * @param context context
     */
    public PreCompositeResultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * CompositeResultView
     *
     * @param context context
     * @param attrs attrs
     */
    public PreCompositeResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * CompositeResultView
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public PreCompositeResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * geSummaryDescribListData
     *
     * @return ArrayList<SummaryDescribelBean>
     */
    public ArrayList<SummaryDescribelBean> getSummaryDescribeList() {
        return summaryDescribeList;
    }

    /**
     * 关闭 前置新手引导
     */
    public void dismissGuidePopup() {
        // Dismisses the guide popup only if it was created and is currently on screen.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    /**
     * 展示综合评估 score
     */
    private void initScoreViews() {
        // The score layout is inflated and attached to its parent inside rootView, so init must
        // call this after rootView exists and before bind uses these fields.
        RelativeLayout scoreParentView = rootView.findViewById(R.id.pre_summary_score_linear_layout);
        View scoreView = View.inflate(context, R.layout.pre_skin_primary_user_score_layout, null);
        scoreParentView.addView(scoreView);
        subLogoText = scoreView.findViewById(R.id.pre_sub_logo_tv);
        rankDescText = scoreView.findViewById(R.id.pre_sub_rank_desc_text);
        compositeScoreBar = scoreView.findViewById(R.id.pre_sub_user_composite_score);
        skinTextureBar = scoreView.findViewById(R.id.pre_sub_user_skin_texture);
        compositeScoreText = scoreView.findViewById(R.id.sub_user_composite_score_text);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and then added with match-parent params, so this FrameLayout
        // holds exactly this one root child.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_pre_composite_result, null);
        this.addView(rootView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        headCard = rootView.findViewById(R.id.pre_head_card);
        initScoreViews();
        adviceTitleText = rootView.findViewById(R.id.tv_comb_advices_title);
        adviceText = rootView.findViewById(R.id.tv_comb_advice1);

        expandArrow = rootView.findViewById(R.id.pre_select_show_text_expand);

        sexSelectView = rootView.findViewById(R.id.pre_select_sex);
        sexSelectView.setOnClickListener(this::onSexSelectClick);
        // this.findViewById works here because rootView was added as a child just above.
        radarChart = findViewById(R.id.report_radar_chart);
        tipRecommendView = findViewById(R.id.pre_skin_tip);
        tipRecommendView.enableReport();
        tipRecommendView.setPreSkin(true);
        lightPromptText = findViewById(R.id.light_prompt);
        // Sets the cloud parameter "front_exam_product_rec" to "1" every time a view is
        // initialised.
        CloudConfigParameters.getInstance().setParam("front_exam_product_rec", "1");
    }

    private void recordExpandedHeight(TextView contentText) {
        expandedHeight = contentText.getMeasuredHeight();
    }

    private void onLightPromptClick(View view) {
        showLightGuidePopup();
    }

    private void onSexDialogDismiss(DialogInterface dialog) {
        // Refreshes the gender image after the dialog closes, using the stored user sex together
        // with the gender and lux flag from the last bind.
        ReportLayoutHelper.setGenderImage(headCard, GenderProvider.getUserSex(), gender, examLux);
    }

    private void onExpandClick(View view) {
        adviceExpanded = toggleAdvice(adviceText, adviceExpanded);
    }

    /**
     * Switches between three lines and an effectively unlimited 1000 lines, and returns the new
     * state. When expanding, the full height is read in a post because measuring only happens
     * after the next layout pass. When collapsing, if both heights are known, the bottom fragment
     * scrolls back by their difference so the content below stays in place. Example: collapsed 180
     * px, expanded 540 px gives scrollContentBy(-360).
     */
    private boolean toggleAdvice(TextView contentText, boolean expanded) {
        Logger.i(TAG, "expandAdvice Enter isExpand : " + expanded);
        if (!expanded) {
            contentText.setMaxLines(1000);
            expandArrow.setRotation(180);
            if (expandedHeight == 0) {
                // Records the expanded height only once per bind, because bind resets
                // expandedHeight to 0.
                contentText.post(() -> recordExpandedHeight(contentText));
            }
        } else {
            contentText.setMaxLines(3);
            expandArrow.setRotation(0);
            // All three checks are needed. Without the fragment there is nothing to scroll, and an
            // unmeasured or non-taller expanded height would give a zero or wrong scroll.
            if (bottomFragment != null && collapsedHeight > 0 && expandedHeight > collapsedHeight) {
                bottomFragment.scrollContentBy(collapsedHeight - expandedHeight);
            }
        }
        expandArrow.setColorFilter(getResources().getColor(R.color.theme_common_text_color, null));
        return !expanded;
    }

    /**
     * 绑定数据
     */
    public void bind(CompositeBean compositeBean, ReportBottomFragment bottomFragment) {
        // Heights are reset before the null check, so even a null bean clears the measurements
        // from a previous bind.
        this.bottomFragment = bottomFragment;
        collapsedHeight = 0;
        expandedHeight = 0;
        if (compositeBean == null) {
            Logger.w(TAG, "compositeBean is null");
            return;
        }
        this.examLux = compositeBean.getExamLux() == 1;
        int score = compositeBean.getCompositeScore();
        Logger.i(TAG, "compositeBean score:" + score);
        this.gender = compositeBean.getGender();
        // 性别选择
        ReportLayoutHelper.setGenderImage(headCard, GenderProvider.getUserSex(), gender, examLux);
        showRank(score);
        compositeScoreBar.setProgress(score);
        compositeScoreText.setText(
                SkinReportUtil.formatLargeScoreSpan(score, AppContext.getContext().getString(R.string.ai_point)));
        String level;
        // Score bands: below 75 gives level_01, 75 to 84 gives level_02, and 85 or more gives
        // level_03. For example, a score of 80 shows level_02. showRank applies the same bands.
        if (score < 75) {
            level = AppContext.getContext().getString(R.string.result_score_level_01);
        } else if (score >= 85) {
            level = AppContext.getContext().getString(R.string.result_score_level_03);
        } else {
            level = AppContext.getContext().getString(R.string.result_score_level_02);
        }
        skinTextureBar.setText(level);
        skinTextureBar.setProgress(score);
        CompositeAdviceHelper compositeAdviceHelper = new CompositeAdviceHelper(context, compositeBean);
        String subLogoStr = compositeAdviceHelper.getSkinAgeTitle();
        subLogoText.setText(subLogoStr);
        summaryDescribeList = compositeAdviceHelper.buildSummaryList(examLux);
        ReportLayoutHelper.showSummaryCards(context, headCard, summaryDescribeList, null, examLux);
        SkinDetectionDataHandler handler = SkinDetectionDataHandler.getDefault();
        String adviceTitle = handler.getSummaryAdvice(compositeBean);
        adviceTitleText.setText(adviceTitle);
        // Joins the acne, forehead wrinkle, eye wrinkle, pore and spot tips in that order,
        // separated by blank lines. This text is what observeAdviceLayout measures.
        String content = compositeAdviceHelper.getAcneCompTip() + "\n\n" + compositeAdviceHelper.getWrinkleForeheadCompTip()
                + "\n\n" + compositeAdviceHelper.getWrinkleEyeCompTip() + "\n\n" + compositeAdviceHelper.getPoreCompTip()
                + "\n\n" + compositeAdviceHelper.getSpotCompTip();
        adviceText.setText(content);

        // 雷达图表
        if (examLux) {
            ViewUtils2.setVisible(radarChart);
            radarChart.populateScores(compositeBean, true);
        } else {
            ViewUtils2.setGone(radarChart);
        }
        updateLightPrompt();
        tipRecommendView.setSkinTimStamp(compositeBean.getTimeStamp());
        tipRecommendView.setLoadingShow(true);
        tipRecommendView.loadRecommend(compositeBean, true);
        // Each bind registers a new layout listener; it removes itself once the advice text has
        // been measured.
        observeAdviceLayout();
        // The expand click listener is set only after bind, so the arrow does nothing before data
        // is bound.
        expandArrow.setOnClickListener(this::onExpandClick);
    }

    private void updateLightPrompt() {
        // With lux, the prompt gets a 13 dp end drawable and opens the guide popup on click.
        // Without lux, a different text is shown and both the drawable and the click listener are
        // cleared, so a view that is bound again does not keep a stale handler.
        if (examLux) {
            lightPromptText.setText(getResources().getString(R.string.pre_skin_report_light_prompt));
            Drawable rightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_skin_report_age);
            if (rightDrawable != null) {
                int px = ScreenUiUtils.dpToPx(getContext(), 13.0f);
                rightDrawable.setBounds(0, 0, px, px);
                lightPromptText.setCompoundDrawablesRelative(null, null, rightDrawable, null);
            }
            lightPromptText.setOnClickListener(this::onLightPromptClick);
        } else {
            lightPromptText.setText(getResources().getString(R.string.pre_skin_report_no_light_prompt));
            lightPromptText.setCompoundDrawablesRelative(null, null, null, null);
            lightPromptText.setOnClickListener(null);
        }
    }

    private void showLightGuidePopup() {
        // The popup and its bubble content are built only on the first tap and reused afterwards.
        // The bubble text is set only if the icon drawable loads.
        if (guidePopup == null) {
            guidePopup = new GuidePopupWindow(lightPromptText.getContext());
            guidePopup.updateBubble();
            guidePopup.setBubbleOffset(R.dimen.pre_skin_report_pop_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            String popText = getResources().getString(R.string.pre_skin_report_light_pop);
            // Formats the popup text with "#" as its argument under the US locale.
            popText = StringUtils.formatByUSLocale(popText, "#");
            Drawable popoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lux_pre_skin_pop_light);
            if (popoDrawable != null) {
                int px = ScreenUiUtils.dpToPx(getContext(), 13.0f);
                popoDrawable.setBounds(0, 0, px, px);
                guidePopup.setBubbleText(SkinReportUtil.createDrawableSpan(popoDrawable, popText));
            }
            guidePopup.setArrowStartLocation(2);
        }
        guidePopup.setMarginStart(ScreenUiUtils.dpToPx(getContext(), 16.0f));
        guidePopup.setMarginEnd(ScreenUiUtils.dpToPx(getContext(), 16.0f));
        // Horizontal arrow offset: half the screen width, minus half the prompt's measured width,
        // minus the bubble edge distance, minus a 16 dp margin. Example at density 3: 1080/2 -
        // 400/2 - 20 - 48 = 272 px.
        int offset =
                ScreenUiUtils.getScreenWidth() / 2 - lightPromptText.getMeasuredWidth() / 2
                        - guidePopup.getBubbleEdgeDistance() - ScreenUiUtils.dpToPx(getContext(), 16.0f);
        // Drop-down x offset: screen width minus 230 dp, for example 1080 - 690 = 390 px at
        // density 3. The code negates it for right-to-left layouts below.
        int max = ScreenUiUtils.getScreenWidth() - ScreenUiUtils.dpToPx(getContext(), 230f);
        // Shifts the arrow a further 6.5 dp and subtracts the left display safe inset, so the
        // arrow lines up on screens with cutouts.
        int bug = offset - ScreenUiUtils.dpToPx(getContext(), 6.5f) - HwDisplaySizeUtil.getDisplaySafeInsets().left;
        guidePopup.setArrowPosition(bug);
        if (ViewVisibilityUtil.isRtlLayout()) {
            guidePopup.showAsDropDown(lightPromptText, -max, 0);
        } else {
            guidePopup.showAsDropDown(lightPromptText, max, 0);
        }
    }

    private void showRank(int score) {
        ScoreTextFormatter scoreTextFormatter = ScoreTextFormatter.INSTANCE;
        // The rank percent comes from ScoreTextFormatter and is shown with a "%" suffix next to
        // the score band's level text.
        int rankInt = scoreTextFormatter.getRankPercent(score);
        String level;
        if (score < 75) {
            level = AppContext.getContext().getString(R.string.result_score_level_01);
        } else if (score >= 85) {
            level = AppContext.getContext().getString(R.string.result_score_level_03);
        } else {
            level = AppContext.getContext().getString(R.string.result_score_level_02);
        }
        SpannableString formatLargeRank = scoreTextFormatter.formatRank(level, rankInt + "%");
        rankDescText.setText(formatLargeRank);
        Logger.i(TAG, "showTheCompositeRank:" + formatLargeRank);
    }

    private void onSexSelectClick(View view) {
        showSexDialog(view);
    }

    /**
     * 展示性别选择的dialog
     *
     * @param view view
     */
    public void showSexDialog(View view) {
        AnalyticsReports.reportExamReportItem(false, "GENDER");
        // The dialog is created once and reused; its dismiss listener refreshes the gender image.
        if (sexDialog == null) {
            sexDialog = new PreSkinSelectSexDialog(getContext());
            sexDialog.setOnDismissListener(this::onSexDialogDismiss);
        }
        // Preselects the gender from the last bind, or -1 if bind has not run.
        sexDialog.setPendingSex(gender);
        sexDialog.show();
    }

    private void observeAdviceLayout() {
        adviceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the advice text still equals the R.string.xxx text, the listener stays
                // registered and keeps waiting for later layout passes. After the bound advice
                // text is set, it records the collapsed height and removes itself.
                if (!adviceText.getText()
                        .equals(getResources().getString(R.string.xxx))) {
                    collapsedHeight = adviceText.getMeasuredHeight();
                    adviceText.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    // The arrow is shown only when the advice text needs more than three lines,
                    // matching the collapsed limit in toggleAdvice.
                    if (adviceText.getLineCount() > 3) {
                        expandArrow.setVisibility(View.VISIBLE);
                        expandArrow.setColorFilter(
                                getResources().getColor(R.color.theme_common_text_color, null));
                    }
                }
            }
        });
    }
}
