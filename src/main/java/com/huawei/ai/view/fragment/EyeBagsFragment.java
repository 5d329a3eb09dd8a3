/*
 * Shows the eye-bag result page of a skin analysis and loads its heavy layout only the first time
 * the page becomes visible. On that first visibility it inflates the stub, binds the views, and
 * either parses the result JSON passed in its arguments or asks the presenter to fetch the result
 * from the network. The presenter calls back through refreshUi, the ranking callbacks and onError,
 * and each of these hops to the UI thread before touching views. Image callbacks from the shared
 * ResultObserver store the original and result bitmaps, and the thumbnail click opens the
 * full-image viewer only once both have arrived. A handler debounces scroll events so that the
 * advice-exposure event is reported after scrolling pauses.
 */
package com.huawei.ai.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ImageActivity;
import com.huawei.ai.view.activity.KnowledgeActivity;
import com.huawei.ai.view.base.BaseAdviceResultFragment;
import com.huawei.ai.view.dialog.ExplainDialogNew;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.ai.view.view.CircleLevelBar;
import com.huawei.ai.view.view.SliderView;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.view.CircleImageView;
import com.huawei.fairy.history.bean.SkinStatusDiffInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.skin.report.api.ISkinReportService;
import com.huawei.mirror.skin.report.api.SkinReportType;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.xcom.scheduler.XComponent;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.EyeBagsResultPresenter;
import unnamed.GenderProvider;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * 眼袋fragment
 *
 */
public class EyeBagsFragment extends BaseAdviceResultFragment
        implements SubProjectResultView<EyeBagsBean>, View.OnClickListener, ResultObserver.DownLoadInfoObserver {

    /**
     * Score bands for highlightLevelText: 90 and above colours the third level label, 70 to 89 the
     * second, and anything lower the first.
     */
    private static final int GOOD_POINT = 90;
    private static final int NORMAL_POINT = 70;
    private static final int NORMAL_LEVEL = 2;
    /**
     * The slider maps scores 60 to 100 onto its track: 60 is subtracted and the remainder is
     * divided by 40. The value 20 is passed to ExplainDialogNew.newInstance.
     */
    private static final int SCORE_NUM_20 = 20;
    private static final int SCORE_NUM_40 = 40;
    private static final int SCORE_NUM_60 = 60;

    /**
     * Formatted into the eye_bags_pic_tip string that onClick passes to the image viewer as
     * "tag_tip".
     */
    private static final int EYE_BAGS_PIC_SIZE = 90;

    // 结果图类型
    private static final int IMAGE_TYPE_RESULT_IMAGE = 4;

    /**
     * Used both as the scroll debounce delay and, divided by itself, as the message code 1 that
     * FragmentHandler checks.
     */
    private static final int EXPOSURE_REPORT_DELAY_MS = 200;

    public SliderView levelSlider;

    public ImageView skinLevelPic;

    public TextView poreScore;

    public TextView rankTips;

    public TextView levelText1;

    public TextView levelText2;

    public TextView levelText3;

    public NestedScrollView scrollView;

    public CircleImageView oriSmallPic;

    public TextView moreKnowledge;

    public LinearLayout adviceLayout;

    public CircleLevelBar circleBar1;

    public CircleLevelBar circleBar2;

    public ProgressBar progressBar;
    public TextView conditionTitle;
    public TextView leftCondition;

    public TextView rightCondition;

    /** 解读dialog */
    public ExplainDialogNew explainDialog;
    public TextView parameterExplain;
    public RelativeLayout abnormalLayout;
    public ImageView abnormalDisappear;
    /**
     * Usable track width in pixels, computed by updateSliderWidth, over which updateScoreSlider
     * and showNoScoreState place the slider.
     */
    public float sliderWidth;
    /**
     * User sex from GenderProvider, read in bindViews. A value of 1 picks the boy drawable in
     * showNoScoreState, and any other value picks the girl drawable.
     */
    public int gender;
    public EyeBagsResultPresenter presenter;
    public EyeBagsBean eyeBagsBean;

    public LinearLayout historyMonitorEntrance;

    public String subId;

    public TextView resultItemName;

    public TextView resultItemScore;

    public TextView resultSomeDaysBefore;

    public TextView currMakeUpState;

    public TextView historyMakeUpState;

    /**
     * Snapshot of the comparison with an earlier test, taken from the ImageUtil singleton in
     * bindViews. When it is non-null, fillResultTexts shows current and historical scores instead
     * of the plain score.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    /** 上传返回结果的图像 */
    public Bitmap resultBitmap;

    /** 用户头像的图像 */
    public Bitmap oriBitmap;

    /**
     * Set once the result image and the original image have arrived. onClick opens the image
     * viewer only when both flags are true, and otherwise shows a toast.
     */
    public boolean isResultImage2 = false;

    public boolean isOriImage2 = false;

    public long networkTimestamp;
    public String resultJsonString;
    public ViewStub viewStub;
    public Bundle argsBundle;
    public String pageEnter;
    public FragmentHandler messageHandler;
    /**
     * Receives the delayed message posted by the scroll listener. Because the listener removes
     * pending messages before posting, only the last scroll event in a burst reaches
     * handleMessage.
     */
    public class FragmentHandler extends Handler {
        public WeakReference<EyeBagsFragment> fragmentRef;

        public FragmentHandler(EyeBagsFragment fragment) {
            fragmentRef = new WeakReference<EyeBagsFragment>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // The message code is 200 / 200, which is 1, matching the code sent in
            // bindScrollListener.
            if (msg.what == EXPOSURE_REPORT_DELAY_MS / EXPOSURE_REPORT_DELAY_MS) {
                triggerExposureReport(EyeBagsFragment.this);
            }
        }
    }

    public static void triggerExposureReport(EyeBagsFragment fragment) {
        fragment.reportAdviceExposure();
    }

    private void reportAdviceExposure() {
        // The exposure event "2088" is sent only while the advice layout is actually visible on
        // screen, so scrolling it into view after a pause is what triggers it.
        if (ViewVisibilityUtil.isViewVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 8);
        }
    }

    private void loadResultData() {
        // A JSON string passed through newInstance is parsed locally with the stored timestamp.
        // When it is null or empty, the presenter fetches the result from the network using the
        // timestamp and subId.
        if (!TextUtils.isEmpty(resultJsonString)) {
            presenter.parseResultJsonString(resultJsonString, networkTimestamp, false, subId, argsBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    private void bindScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX,
                oldScrollY) -> {
            // Debounce: each scroll event cancels the pending message and posts a new one 200 ms
            // later. A continuous scroll therefore produces a single report once movement stops.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler.sendEmptyMessageDelayed(EXPOSURE_REPORT_DELAY_MS / EXPOSURE_REPORT_DELAY_MS,
                    EXPOSURE_REPORT_DELAY_MS);
        });
    }

    private void inflateScoreStubs(View view) {
        ViewStub scoreStub;
        ViewStub conditionStub;
        // Super-large font scaling selects the alternate score and condition stubs. Each stub is
        // inflated only if it is found, because findViewById returns null when the layout has no
        // view with that id.
        if (FontsUtils.isSuperBigFontScale()) {
            scoreStub = view.findViewById(R.id.layout_result_score_super_font);
            conditionStub = view.findViewById(R.id.layout_condition_super_font);
        } else {
            scoreStub = view.findViewById(R.id.layout_result_score);
            conditionStub = view.findViewById(R.id.layout_condition);
        }
        if (scoreStub != null) {
            scoreStub.inflate();
        }
        if (conditionStub != null) {
            conditionStub.inflate();
        }
    }

    private static void reportExplainClosed() {
        AnalyticsReports.reportTypeEvent("3031", 8);
    }

    private void showRankError(boolean hasError) {
        // The error text is shown only when the presenter passes true, and a false value leaves
        // the rank text unchanged.
        if (hasError && rankTips != null) {
            rankTips.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    private void showRankScore(ScoreBean score) {
        // Rank callbacks can arrive after the fragment has been removed, so the isAdded check
        // keeps the rank text from being built when the fragment is not attached.
        if (isAdded()) {
            setRankText(ScoreTextFormatter.Builder2.buildSpannable(score.getEyeBagsScore()));
        }
    }

    private void showRankScoreValue(int value) {
        if (isAdded()) {
            setRankText(ScoreTextFormatter.Builder2.buildSpannable(value));
        }
    }

    private void showOriginalBitmap(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    private void showResultBitmap(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    private void showResultView() {
        // A score below 60 is treated as no valid result and shows the placeholder state.
        // Otherwise the slider, level, rank and summary views are bound and the history texts are
        // filled; for example, a score of 59 goes to showNoScoreState and a score of 60 goes to
        // bindResultViews.
        if (isAdded()) {
            Logger.i("EyeBagsFragment", "run: setResultView " + eyeBagsBean.getScore());
            if (eyeBagsBean.getScore() < 60) {
                showNoScoreState();
            } else {
                bindResultViews();
                fillResultTexts(eyeBagsBean.getScore());
            }
        }
    }

    public static EyeBagsFragment newInstance(String resultJsonString, long networkTimestamps, String subId,
            Bundle bundle, String pageEnter) {
        // These keys must match the ones read back in onCreate. The arguments survive fragment
        // recreation, unlike fields set directly.
        Bundle args = new Bundle();
        args.putString("eye_bags_result_json_string", resultJsonString);
        args.putString("sub_id", subId);
        args.putLong("eye_bags_network_timestamps", networkTimestamps);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        EyeBagsFragment fragment = new EyeBagsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 业务逻辑：根据历史数据，填充UI
     *
     */
    private void fillResultTexts(int score) {
        // These views exist only after the stub has been inflated in onVisibilityChanged, so the
        // method returns without doing anything if any of them is still null.
        if (resultSomeDaysBefore == null
                || resultItemName == null
                || resultItemScore == null) {
            return;
        }
        if (skinStatusDiffInfo != null) {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("eye_bags"));
            resultItemScore.setText(SkinHistoryTextFormatter.getInstance()
                    .getCurrScoreText("eye_bags", skinStatusDiffInfo));
            resultSomeDaysBefore.setText(SkinHistoryTextFormatter.getInstance()
                    .getHistoryScoreText("eye_bags", skinStatusDiffInfo));
            currMakeUpState.setText(SkinHistoryTextFormatter.getInstance()
                    .getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpState.setText(SkinHistoryTextFormatter.getInstance()
                    .getMakeupText("history", skinStatusDiffInfo));
        } else {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("eye_bags"));
            // Without history data, the score text is the score followed by a space and the
            // score_str suffix. For example, 82 becomes "82" plus the suffix, while anything under
            // 60 shows the no_score text in place of the number.
            String score_text = " " + AppContext.getContext().getString(R.string.score_str);
            String score_tip;
            if (score < 60) {
                score_tip = getString(R.string.no_score) + score_text;
            } else {
                score_tip = score + score_text;
            }
            resultItemScore.setText(score_tip);
            resultSomeDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
    }

    /**
     * 更新排名提示框的TextView
     *
     * @param spanString 需要显示的SpannableString对象
     */
    private void setRankText(SpannableString spanString) {
        if (rankTips == null) {
            return;
        }
        // A null or empty span hides the tip entirely, which is how showNoScoreState clears it by
        // passing null.
        if (!TextUtils.isEmpty(spanString)) {
            rankTips.setText(spanString);
            rankTips.setVisibility(View.VISIBLE);
        } else {
            rankTips.setVisibility(View.GONE);
        }
    }

    private void updateScoreSlider(int score) {
        int measuredWidth = poreScore.getWidth();
        int sliderWidth1 = levelSlider.getWidth();
        // Worked example: with sliderWidth 1000, a slider 40 px wide and a score of 80, num is 20
        // and errorRange is 960 × 20 / 40 = 480. Scores of 60 or less clamp to 0 and put the
        // slider at the left end, and 100 moves it the full 960.
        int num = Math.max(score - SCORE_NUM_60, 0);
        // 更新误差范围
        final float errorRange = (sliderWidth - sliderWidth1) * num / (float) SCORE_NUM_40;
        poreScore.setText(String.valueOf(score));
        // The score label is shifted left by half of its width minus the slider's width, so that
        // it stays centred above the slider. Both widths come from getWidth, so they are 0 until
        // the views have been laid out.
        poreScore.setX(scoreMargin + errorRange - (measuredWidth - sliderWidth1) / 2.0F);
        levelSlider.setX(scoreMargin + errorRange);
    }

    private void applyLargeFont(TextView part) {
        FontsUtils.setTextSizeFromDimen(
                part, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, NORMAL_LEVEL);
    }

    private void applyFontScaling() {
        // Only under super-large font scaling are the three level labels resized from ui_sp_12
        // with level NORMAL_LEVEL; otherwise their sizes are left as the layout sets them.
        if (FontsUtils.isSuperBigFontScale()) {
            applyLargeFont(levelText1);
            applyLargeFont(levelText2);
            applyLargeFont(levelText3);
        }
    }

    /**
     * 更新滑块宽度
     */
    public void updateSliderWidth() {
        // Track width is the x value from DisplayMetricsHelper.getMetrics minus two result-view
        // margins and two score margins. For example, 1080 − 2×24 − 2×16 = 1000.
        sliderWidth = DisplayMetricsHelper.getMetrics(AppContext.getContext()).x - resultViewMargin * 2.0F
                - scoreMargin * 2.0F;
    }

    /**
     * Called from bindResultViews through BackgroundExecutor, so this runs off the UI thread. An
     * empty summary or advice string yields an empty value, and both values are always passed on
     * to sendAdvice.
     */
    public final void buildSummaryText() {
        String summaryStr = eyeBagsBean.getSummary();

        CharSequence summaryMsg = "";
        if (!TextUtils.isEmpty(summaryStr)) {
            summaryMsg = CommonUtil.formatSumAdvice(getActivity(), summaryStr, "item_page");
        }

        SpannableString advice = new SpannableString("");
        String adviceStr = eyeBagsBean.getAdvice();
        if (!TextUtils.isEmpty(adviceStr)) {
            advice = CommonUtil.buildAdviceSpan(adviceStr, getActivity());
        }
        sendAdvice(summaryMsg, advice);
    }

    @Override
    public void refreshUi(EyeBagsBean bean) {
        Logger.i("EyeBagsFragment", "refreshUi: fine line refreshUi...");
        if (getActivity() == null) {
            return;
        }
        this.eyeBagsBean = bean;
        getActivity().runOnUiThread(this::showResultView);
    }

    public final void highlightLevelText(int score) {
        // Worked example: 95 colours levelText3, 75 colours levelText2, and 65 colours levelText1.
        // Only one label is coloured, and the others keep their colour from the layout.
        if (score >= GOOD_POINT) {
            levelText3.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else if (score >= NORMAL_POINT) {
            levelText2.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else {
            levelText1.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        }
    }

    public final void showSkinLevelPic(int score) {
        // The report service chooses the drawable from the eye-bag type, the user's sex and the
        // score. If it returns null, a warning is logged and the current image is kept.
        ISkinReportService skinReportService = XComponent.getService(ISkinReportService.class);
        Drawable eyeBagDrawable = skinReportService.getSkinReportDrawable(SkinReportType.EYE_BAG, GenderProvider.getUserSex(), score);
        if (eyeBagDrawable == null) {
            Logger.w("EyeBagsFragment", "eyeBagDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(eyeBagDrawable);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // The stub has a parent only until it is inflated, so this block runs on the first
            // visible transition only. Binding must come before loading, because the presenter's
            // callbacks write into the bound views.
            if (viewStub.getParent() != null) {
                View stubView = viewStub.inflate();
                inflateScoreStubs(stubView);
                bindViews(stubView);
                loadResultData();
                bindScrollListener();
            }
            // Each time the page becomes visible, it reports the page event "2089" and, if the
            // advice is on screen, the exposure event "2088".
            reportAdviceExposure();
            AnalyticsReports.reportTypeEvent("2089", 8);
        }
    }

    public void bindResultViews() {
        // poreScore is bound only after the stub is inflated, so a result that arrives earlier is
        // not applied here.
        if (poreScore == null) {
            return;
        }
        int score = eyeBagsBean.getScore();
        updateScoreSlider(score);
        highlightLevelText(score);
        SpannableString spanString = ScoreTextFormatter.Builder2.buildSpannable(score);
        setRankText(spanString);

        // 更新圆形等级指示器
        int scoreLeft = eyeBagsBean.getScoreLeft();
        // The indicators are filled inversely to the side scores. For example, a left score of 30
        // draws 70% progress.
        circleBar1.setProgress(100 - scoreLeft);
        int scoreRight = eyeBagsBean.getScoreRight();
        circleBar2.setProgress(100 - scoreRight);
        oriSmallPic.setOnClickListener(this);

        // 设置眼袋结果图
        showSkinLevelPic(score);

        // 更新分析和处方
        BackgroundExecutor.getInstance().execute(this::buildSummaryText);

        progressBar.setVisibility(View.GONE);
    }

    public final void showNoScoreState() {
        poreScore.setText(getString(R.string.no_score));
        setRankText(null);
        // 设置圆形等级指示器
        circleBar1.setProgress(0);
        circleBar2.setProgress(0);

        // 设置眼袋结果图示
        if (gender == 1) {
            skinLevelPic.setImageDrawable(getResources().getDrawable(R.drawable.boy_eye_bags_level_02));
        } else {
            skinLevelPic.setImageDrawable(getResources().getDrawable(R.drawable.girl_eye_bags_level_02));
        }

        Drawable sliderDrawable = getResources().getDrawable(R.drawable.layer_list_result_02);
        // With no valid score, the slider is placed at a fixed 25/40 of the track. For a track
        // width of 1000 that is 625 px.
        int errorRange = (int) (sliderWidth * 25.0f / 40.0);
        levelSlider.setBackground(sliderDrawable);
        poreScore.setX(errorRange);
        poreScore.setText(getString(R.string.no_score));
        levelSlider.setBackground(sliderDrawable);
        levelSlider.setX(errorRange);

        resultSomeDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int type) {
        // 结果图
        if (type == IMAGE_TYPE_RESULT_IMAGE) {
            isResultImage2 = true;
            this.resultBitmap = bitmap;
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResultImage) {
        Logger.e("EyeBagsFragment", "onImageSuccess, isResultImage is " + isResultImage);
        if (!isAdded()) {
            return;
        }
        // A result image is only stored for the viewer. An original image is stored and also drawn
        // into the round thumbnail on the UI thread.
        if (isResultImage) {
            this.isResultImage2 = true;
            this.resultBitmap = bitmap;
        } else {
            this.isOriImage2 = true;
            this.oriBitmap = bitmap;

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showResultBitmap(bitmap));
            }
        }
    }

    @Override
    public void onImageFailure(boolean isResultImage) {
        Logger.w("EyeBagsFragment", "ImageFailure.");
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isResultImage) {
        Logger.e("EyeBagsFragment", "onImageDownloadSuccess, isImage2 is " + isResultImage);
        if (!isAdded()) {
            return;
        }
        // Only the original image is handled on download; a downloaded result image is neither
        // stored nor shown.
        if (!isResultImage) {
            this.isOriImage2 = true;
            this.oriBitmap = bitmap;
            // 这个图片是源图
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showOriginalBitmap(bitmap));
            }
        }
    }

    @Override
    public void onImageDownloadFailure(boolean isResultImage) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter and the observer registration are created here and released in onDetach,
        // so the callbacks stay active while the fragment is attached.
        presenter = new EyeBagsResultPresenter();
        presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 8);
            // Both bitmaps are needed by the viewer. Until both have arrived, a throttled toast
            // shows the image_store_local text instead.
            if (!isResultImage2 || !isOriImage2) {
                ToastUtil.showToastThrottled(AppContext.getContext(),
                        AppContext.getContext().getString(R.string.image_store_local));
            } else {
                // The bitmaps are handed to the viewer through the ImageUtil singleton rather than
                // through the intent, which carries only the type 9 and the tip text.
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("type", 9);
                String format = String.format(Locale.ENGLISH, getString(R.string.eye_bags_pic_tip), EYE_BAGS_PIC_SIZE);
                intent.putExtra("tag_tip", format);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            }
        } else if (view.getId() == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 8);
            SafeIntent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity", getString(R.string.eye_bags_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (view.getId() == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 8);
            // The dialog is created once and given the close-report callback. The checks below
            // skip show while the dialog is already added, visible or being removed.
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(SCORE_NUM_20);
                explainDialog.setOnDialogClick(EyeBagsFragment::reportExplainClosed);
            }
            if (getActivity() != null && !explainDialog.isAdded() && !explainDialog.isVisible()
                    && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(), ExplainDialogNew.class.getSimpleName());
            }
        } else if (view.getId() == R.id.abnormal_layout_disappear) {
            abnormalLayout.setVisibility(View.GONE);
        } else {
            Logger.i("default", "default");
        }
        // Runs for every branch, including unknown ids, so each click on this listener reaches the
        // analytics instrumentation.
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are absent when the fragment is created without newInstance; the fields then
        // keep their defaults, and loadResultData takes the network path.
        if (bundle != null) {
            BundleReader bundleReader = new BundleReader(bundle);
            resultJsonString = bundleReader.getString("eye_bags_result_json_string");
            networkTimestamp = bundleReader.getLong("eye_bags_network_timestamps");
            subId = bundleReader.getString("sub_id");
            argsBundle = bundleReader.getBundle("bundle");
            pageEnter = bundleReader.getString("page_enter");
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.i("EyeBagsFragment", "alpha onCreateView");
        // The root view is inflated once and reused on later onCreateView calls. The stub's layout
        // is set here, while it is still uninflated, because onVisibilityChanged inflates it
        // later.
        if (rootView == null) {
            Logger.i("EyeBagsFragment", "onCreateView: rootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_eye_bags);
            messageHandler = new FragmentHandler(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (explainDialog != null && getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(explainDialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // presenter is set to null so that refreshUi(Object, boolean) ignores data arriving after
        // detach. Pending exposure messages are also removed so the handler does not fire
        // afterwards.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onError(boolean refresh) {
        if (getActivity() == null) {
            return;
        }
        // The flag is passed through unchanged, and showRankError shows the network-error rank
        // text only when it is true.
        getActivity().runOnUiThread(() -> showRankError(refresh));
    }

    @Override
    public void onGetRankingSuccess(ScoreBean bean) {
        if (getActivity() == null) {
            return;
        }
        // 获取排名信息
        if (bean != null) {
            getActivity().runOnUiThread(() -> showRankScore(bean));
        }
    }

    @Override
    public void onGetRankingSuccess(int score, int result) {
        if (getActivity() == null) {
            return;
        }
        // Only the score is shown; the result value is not used here.
        getActivity().runOnUiThread(() -> showRankScoreValue(score));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The track width is computed before the views are found, so that later slider placement
        // uses the current margins.
        updateSliderWidth();
        setAdviceType(9);
        scrollView = view.findViewById(R.id.eye_bags_scrollView);
        adviceLayout = view.findViewById(R.id.eye_bags_adviceLl);
        poreScore = view.findViewById(R.id.pore_score);
        levelSlider = view.findViewById(R.id.level);
        levelText1 = view.findViewById(R.id.result_level_01);
        levelText2 = view.findViewById(R.id.result_level_02);
        levelText3 = view.findViewById(R.id.result_level_03);
        rankTips = view.findViewById(R.id.pore_tips);
        oriSmallPic = view.findViewById(R.id.ori_small_pic);
        oriSmallPic.setOnClickListener(this);
        skinLevelPic = view.findViewById(R.id.skin_level_pic);
        moreKnowledge = view.findViewById(R.id.more_knowledge);
        circleBar1 = view.findViewById(R.id.circle_level_bar_01);
        circleBar2 = view.findViewById(R.id.circle_level_bar_02);
        gender = GenderProvider.getUserSex();
        moreKnowledge.setOnClickListener(this);
        applyFontScaling();
        conditionTitle = view.findViewById(R.id.condition_title);
        leftCondition = view.findViewById(R.id.left_condition);
        rightCondition = view.findViewById(R.id.right_condition);
        conditionTitle.setText(getResources().getString(R.string.eye_bags_problem));
        leftCondition.setText(getResources().getString(R.string.eye_bags_left));
        rightCondition.setText(getResources().getString(R.string.eye_bags_right));
        parameterExplain = view.findViewById(R.id.parameter_explain);
        parameterExplain.setOnClickListener(this);
        abnormalLayout = view.findViewById(R.id.layout_fine_line_score_abnormal);
        abnormalDisappear = view.findViewById(R.id.abnormal_layout_disappear);
        abnormalDisappear.setOnClickListener(this);

        resultItemName = view.findViewById(R.id.result_item_name);
        resultItemScore = view.findViewById(R.id.result_item_score);
        resultSomeDaysBefore = view.findViewById(R.id.result_some_days_before);
        currMakeUpState = view.findViewById(R.id.curr_make_up_state);
        historyMakeUpState = view.findViewById(R.id.history_make_up_state);

        historyMonitorEntrance = view.findViewById(R.id.history_monitor_item_entrance);
        // The history entry stays visible only when subId is exactly "0". Any other value,
        // including null, hides it.
        if (!"0".equals(subId)) {
            historyMonitorEntrance.setVisibility(View.GONE);
        }

        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible to the user, the dialog field is replaced with a
            // fresh instance, and tap "2022" is recorded with value "32".
            explainDialog = ExplainDialogNew.newInstance(SCORE_NUM_20);
            AnalyticsReporter.recordTap("2022", "32");
        }
    }

    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        // After a layout change, the track width is recomputed and the slider is moved for the
        // current score, if a result has already arrived.
        updateSliderWidth();
        if (eyeBagsBean != null) {
            updateScoreSlider(eyeBagsBean.getScore());
        }
    }

    @Override
    public void refreshUi(Object data, boolean isFromUpload) {
        if (presenter == null) {
            return;
        }
        Logger.i("EyeBagsFragment", "getProcess refreshUi data = " + data);
        // Upload data must be an UploadDataBean, and other data must be a String, which is parsed
        // with timestamp 0 and the flag true. Any other type is ignored.
        if (isFromUpload) {
            if (data instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean)data);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString((String)data, 0, true, subId, argsBundle);
            }
        }
    }
}
