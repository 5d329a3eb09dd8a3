/*
 * Shows one acne analysis result: a score with a marker on a slider, the matching level label,
 * acne and mark counts, a level picture, summary and advice text, a thumbnail of the original
 * photo and an optional history comparison. newInstance packs the arguments, onCreate unpacks
 * them, and onCreateView builds a shell holding a progress bar and a ViewStub. The real layout is
 * inflated only when onVisibilityChanged first reports the page visible; it then binds views and
 * listeners and asks the presenter for data. Result, ranking and image callbacks can arrive off
 * the UI thread, so they hop to it through getActivity().runOnUiThread. The presenter and the
 * ResultObserver registration last from onAttach to onDetach.
 */
package com.huawei.ai.view.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.activity.ImageActivity;
import com.huawei.ai.view.activity.KnowledgeActivity;
import com.huawei.ai.view.base.BaseAdviceResultFragment;
import com.huawei.ai.view.dialog.ExplainDialogNew;
import com.huawei.ai.view.interfaces.SubProjectResultView;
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

import org.jetbrains.annotations.NotNull;

import unnamed.AcneResultBean;
import unnamed.AcneResultPresenter;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.GenderProvider;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * Plays three roles: the presenter's result view, the click listener for the thumbnail, knowledge
 * link and explain link, and a ResultObserver observer that receives results pushed from
 * elsewhere.
 */
public class AcneFragment extends BaseAdviceResultFragment
    implements SubProjectResultView<AcneBean>, View.OnClickListener, ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "AcneFragment";

    public TextView poreScore;

    public SliderView levelSlider;

    public TextView poreTips;

    public CircleImageView oriSmallPic;

    public ImageView skinLevelPic;

    public TextView moreKnowledge;

    /**
     * Read from the arguments in onCreate. When it is empty, initData fetches the result from the
     * network instead of parsing it.
     */
    public String resultJsonString;

    public TextView resultLevel00;

    public TextView resultLevel01;

    public TextView resultLevel02;

    public TextView resultLevel03;

    /**
     * Free track width in pixels, set by computeSliderWidth from bindViews and onLayoutRefresh. It
     * stays 0 until bindViews runs, which would place every marker at or near the left edge.
     */
    public float sliderWidth;

    /**
     * Passed through to the presenter. bindViews also uses it to decide whether the history
     * entrance is shown.
     */
    public String subId;

    public Bundle extraBundle;

    public long networkTimestamp;

    /**
     * Set by refreshUi(AcneBean) before the UI update is posted. bindSummaryText later reads it on
     * a background thread, and onLayoutRefresh reads it to reposition the marker.
     */
    public AcneBean acneBean;

    public Bitmap resultBitmap;

    /**
     * Set when an analysed result bitmap arrives. Together with originalImageReady it gates
     * openImagePreview, so the preview opens only once both bitmaps are held.
     */
    public boolean imageAnalysisDone = false;

    public Bitmap oriBitmap;

    public boolean originalImageReady = false;

    public AcneResultPresenter resultPresenter;

    /**
     * Read in bindViews. A value of 1 selects the male level picture in showNoAcneData, and any
     * other value selects the female one.
     */
    public int gender;

    public TextView itemTitle;

    public TextView parameterExplain;

    public TextView itemParameterStr01;

    public TextView itemParameterStr02;

    public TextView itemParameterStr04;

    public TextView itemParameterStr05;

    public ProgressBar progressBar;

    /**
     * Once inflated, the stub is detached from its parent, so a null getParent() tells
     * onVisibilityChanged that the real layout already exists.
     */
    public ViewStub fragmentViewStub;

    public TextView resultItemName;

    public TextView resultItemScore;

    public TextView resultSomeDaysBefore;

    public TextView currMakeUpState;

    public TextView historyMakeUpState;

    /**
     * Taken from the ImageUtil singleton in bindViews. When it is non-null, bindResultItems shows
     * the current-versus-history comparison instead of the plain score.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    public ExplainDialogNew explainDialog;

    public NestedScrollView scrollView;

    public LinearLayout adviceLayout;

    /**
     * Created once in onCreateView. onScrollChanged posts message 1 to it, and onDetach clears its
     * queue.
     */
    public FragmentHandler messageHandler;

    /**
     * Static entry point used by FragmentHandler to run the advice-visibility report.
     */
    public static void triggerAdviceReport(AcneFragment fragment) {
        fragment.reportAdviceVisible();
    }

    public static void reportExplainShown() {
        AnalyticsReports.reportTypeEvent("3031", 6);
    }

    /**
     * The keys written here must match those onCreate reads back through BundleReader.
     */
    public static AcneFragment newInstance(String resultJson, long timestamps, String subId, Bundle bundle,
        String pageEnter) {
        Bundle args = new Bundle();
        args.putString("acne_result_json_string", resultJson);
        args.putString("sub_id", subId);
        args.putLong("acne_network_timestamps", timestamps);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        AcneFragment acneFragment = new AcneFragment();
        acneFragment.setArguments(args);
        return acneFragment;
    }

    /**
     * Reached from refreshScoreUi only for scores of 60 and above. It returns early if the views
     * are not bound yet, which poreScore being null indicates. It places the marker, colours the
     * level label, fills the counts, sets the level picture, starts summary formatting in the
     * background and hides the progress bar before setting the tip.
     */
    @SuppressLint({"SetTextI18n"})
    private void updateScoreViews() {
        if (this.poreScore == null) {
            return;
        }
        int score = this.acneBean.getScore();
        positionScoreMarker(score);
        highlightScoreLevel(score);
        setTextFromResource(this.itemParameterStr01, this.acneBean.getAcneNum());
        setTextFromResource(this.itemParameterStr04, this.acneBean.getPrintNum());
        loadSkinReportDrawable(score);
        loadSummaryAsync();
        this.progressBar.setVisibility(View.GONE);
        // This tip can later be replaced by updateScoreFromBean or updateRankScore when ranking
        // callbacks arrive.
        showSummary(ScoreTextFormatter.Builder2.getScoreTip(score));
    }

    /**
     * Runs after bindViews, so presenter callbacks find bound views. A JSON string passed in is
     * parsed with the stored timestamp and false. With no JSON, the result is requested from the
     * network. Compare refreshUi(Object, boolean), which parses pushed JSON with 0L and true.
     */
    private void initData() {
        Logger.i(TAG, "initData: " + this.resultJsonString);
        if (!TextUtils.isEmpty(this.resultJsonString)) {
            Logger.i(TAG, "initData: resultJsonStr = " + this.resultJsonString);
            this.resultPresenter.parseResultJsonString(this.resultJsonString, this.networkTimestamp, false, this.subId,
                this.extraBundle);
        } else {
            this.resultPresenter.getResultFromNetwork(this.networkTimestamp, this.subId);
        }
    }

    /**
     * Sends event 2088 only while the advice block is fully on screen. It is called when the page
     * becomes visible and after scrolling pauses.
     */
    public final void reportAdviceVisible() {
        if (ViewVisibilityUtil.isViewFullyVisible(this.adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 6);
        }
    }

    /**
     * The bitmaps are not put into the intent; they are handed to ImageActivity through the
     * ImageUtil singleton. If either the result or the original image has not arrived yet, a
     * throttled toast is shown instead.
     */
    public final void openImagePreview() {
        if (this.imageAnalysisDone && this.originalImageReady) {
            ImageUtil.getInstance().setOriBitmap(this.oriBitmap);
            ImageUtil.getInstance().setResultBitmap(this.resultBitmap);
            Intent safeIntent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
            safeIntent.putExtra("type", 8);
            safeIntent.putExtra("acne_condition", true);
            ActivityUtils.safeStartFragmentActivity(this, safeIntent);
            // The zoom-open transition applies only while the fragment still has an activity.
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
            }
        } else {
            ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.image_store_local));
        }
    }

    /**
     * Moves summary and advice formatting off the UI thread. bindSummaryText then hands the text
     * to sendAdvice.
     */
    public final void loadSummaryAsync() {
        BackgroundExecutor.getInstance().execute(() -> bindSummaryText());
    }

    /**
     * Screen width minus both outer margins and both score margins. For example, a screen 1080
     * wide with resultViewMargin 48 and scoreMargin 92 gives 1080 - 96 - 184 = 800.
     */
    public void computeSliderWidth() {
        this.sliderWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x - resultViewMargin * 2.0f
            - scoreMargin * 2.0f;
    }

    /**
     * Must follow bindViews, because every view used here is still null before it.
     */
    public final void bindListeners() {
        this.oriSmallPic.setOnClickListener(this);
        this.moreKnowledge.setOnClickListener(this);
        this.parameterExplain.setOnClickListener(this);
        this.scrollView.setOnScrollChangeListener(
            (View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Picks the score layout variant for super-big font scaling. It runs before bindViews, so
     * views in whichever variant was inflated are in the tree when they are looked up. If the stub
     * is missing, nothing is inflated.
     */
    public final void inflateScoreStub(View view) {
        ViewStub viewStub;
        if (FontsUtils.isSuperBigFontScale()) {
            viewStub = view.findViewById(R.id.layout_result_score_super_font);
        } else {
            viewStub = view.findViewById(R.id.layout_result_score);
        }
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    public final void initTexts() {
        this.itemTitle.setText(getResources().getString(R.string.acne_condition_str));
        this.itemParameterStr02.setText(getResources().getString(R.string.acne_count_number));
        this.itemParameterStr02.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
        this.itemParameterStr05.setText(getResources().getString(R.string.acne_signet_str));
        this.itemParameterStr05.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
    }

    /**
     * Runs on the background executor. An empty summary becomes an empty string and an empty
     * advice text stays an empty span, so sendAdvice always receives two non-null values.
     */
    public final void bindSummaryText() {
        CharSequence summaryText;
        SpannableString adviceSpan = new SpannableString("");
        String summary = this.acneBean.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            summaryText = CommonUtil.formatSumAdvice(getActivity(), summary, "item_page");
        } else {
            summaryText = "";
        }
        String advice = this.acneBean.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            adviceSpan = CommonUtil.buildAdviceSpan(advice, getActivity());
        }
        sendAdvice(summaryText, adviceSpan);
    }

    public final void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Report advice visibility once scrolling has paused for 200 ms
        this.messageHandler.removeCallbacksAndMessages(null);
        this.messageHandler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * Shows the rank-failure message only when the flag is true. A false flag leaves the tip
     * unchanged.
     */
    public final void showRankError(boolean upLoadOrNet) {
        if (!upLoadOrNet) {
            return;
        }
        TextView textView = this.poreTips;
        if (textView != null) {
            textView.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    /**
     * Replaces the tip with the one for the acne score carried in the ranking bean. It is skipped
     * once the fragment is no longer added.
     */
    public final void updateScoreFromBean(ScoreBean scoreBean) {
        if (!isAdded()) {
            return;
        }
        int acneScore = scoreBean.getAcneScore();
        showSummary(ScoreTextFormatter.Builder2.getScoreTip(acneScore));
    }

    public final void updateRankScore(int score) {
        if (isAdded() && this.poreTips != null) {
            showSummary(ScoreTextFormatter.Builder2.getScoreTip(score));
        }
    }

    /**
     * Chooses the display mode. For example, a score of 59 shows the no-data layout, while 60
     * takes the normal path with the marker at offset 0.
     */
    public final void refreshScoreUi() {
        if (!isAdded()) {
            return;
        }
        int score = this.acneBean.getScore();
        Logger.d(TAG, "refreshUi: " + this.acneBean.getAcneNum() + " score: " + score);
        if (score < 60) {
            showNoAcneData();
        } else {
            updateScoreViews();
            bindResultItems(this.acneBean.getScore());
        }
    }

    public final void showOriginalThumb(Bitmap bitmap) {
        CircleImageView circleImageView = this.oriSmallPic;
        if (circleImageView != null) {
            circleImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Keeps the bean first so later steps can read it, then posts the UI work to the main thread.
     * The result is dropped when there is no activity.
     */
    @Override
    public void refreshUi(AcneBean acneBean) {
        Logger.i(TAG, "refreshUi: AcneBean" + acneBean);
        if (getActivity() == null) {
            return;
        }
        this.acneBean = acneBean;
        getActivity().runOnUiThread(() -> refreshScoreUi());
    }

    /**
     * Needs all three result views bound. With history info present, it fills title, current and
     * past scores and both makeup states, then stops. Otherwise the score text is built from the
     * score. For example, 75 gives "75 " followed by the score word, and 50 gives the no-score
     * word, a space and the score word. Unlike showNoAcneData, a space separates the two words
     * here.
     */
    public final void bindResultItems(int score) {
        TextView textView;
        if (this.resultSomeDaysBefore == null || (textView = this.resultItemName) == null || this.resultItemScore == null) {
            return;
        }
        if (this.skinStatusDiffInfo != null) {
            textView.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("acne"));
            this.resultItemScore.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("acne", this.skinStatusDiffInfo));
            this.resultSomeDaysBefore.setText(
                SkinHistoryTextFormatter.getInstance().getHistoryScoreText("acne", this.skinStatusDiffInfo));
            this.currMakeUpState.setText(
                SkinHistoryTextFormatter.getInstance().getMakeupText("curr", this.skinStatusDiffInfo));
            this.historyMakeUpState.setText(
                SkinHistoryTextFormatter.getInstance().getMakeupText("history", this.skinStatusDiffInfo));
            return;
        }
        textView.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("acne"));
        String scoreSuffix = " " + AppContext.getContext().getString(R.string.score_str);
        String scoreText = score < 60 ? getString(R.string.no_score) + scoreSuffix : score + scoreSuffix;
        this.resultItemScore.setText(scoreText);
        this.resultSomeDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
    }

    @Override
    public void onImageDownloadFailure(boolean upLoadOrNet) {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Inflates the real layout lazily on first visibility and in a fixed order: outer stub, score
     * variant, view binding, listeners, then data loading. Later visibility changes skip the
     * inflation but still check advice visibility and send event 2089 each time.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        Logger.i(TAG, "onFragmentStatusChange: " + this.fragmentViewStub.getParent());
        if (isVisible) {
            if (this.fragmentViewStub.getParent() != null) {
                View viewInflate = this.fragmentViewStub.inflate();
                inflateScoreStub(viewInflate);
                bindViews(viewInflate);
                bindListeners();
                initData();
            }
            reportAdviceVisible();
            AnalyticsReports.reportTypeEvent("2089", 6);
        }
    }

    /**
     * Switches to the UI thread to show the rank error, and does nothing once the activity is
     * gone.
     */
    @Override
    public void onError(boolean upLoadOrNet) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankError(upLoadOrNet));
    }

    /**
     * A null bean is ignored as well as a missing activity.
     */
    @Override
    public void onGetRankingSuccess(final ScoreBean scoreBean) {
        if (getActivity() == null || scoreBean == null) {
            return;
        }
        getActivity().runOnUiThread(() -> updateScoreFromBean(scoreBean));
    }

    /**
     * Only status 0 marks the analysis image as ready. Any other status leaves the flag and the
     * previous bitmap untouched.
     */
    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int status) {
        if (!isAdded()) {
            return;
        }
        if (status == 0) {
            this.imageAnalysisDone = true;
            this.resultBitmap = bitmap;
        }
    }

    /**
     * Only the original photo, where the flag is false, is handled here. Unlike onImageSuccess, a
     * true flag is ignored.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean faceMaskOrResult) {
        if (isAdded() && !faceMaskOrResult) {
            onOriginalImageReady(bitmap);
        }
    }

    /**
     * Asks the skin report service for the level picture that matches the user's sex and the
     * score. A null drawable only logs a warning and leaves the previous picture in place.
     */
    public final void loadSkinReportDrawable(int score) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        Drawable skinReportDrawable = XComponent.getService(ISkinReportService.class)
            .getSkinReportDrawable(SkinReportType.ACNE, GenderProvider.getUserSex(), score);
        if (skinReportDrawable == null) {
            Logger.w(TAG, "acneDrawable is null");
        } else {
            this.skinLevelPic.setImageDrawable(skinReportDrawable);
        }
    }

    /**
     * An empty or null text hides the tip instead of showing a blank line.
     */
    public final void showSummary(SpannableString spannableString) {
        if (this.poreTips == null) {
            return;
        }
        if (!TextUtils.isEmpty(spannableString)) {
            this.poreTips.setText(spannableString);
            this.poreTips.setVisibility(View.VISIBLE);
        } else {
            this.poreTips.setVisibility(View.GONE);
        }
    }

    /**
     * Reads widths of views that are already laid out. Before layout getWidth returns 0, which is
     * why onLayoutRefresh repeats the positioning.
     */
    public final void positionScoreMarker(int score) {
        int scoreWidth = this.poreScore.getWidth();
        int markerWidth = this.levelSlider.getWidth();
        // Scores from 60 to 100 are spread across the slider track
        int max = Math.max(score - 60, 0);
        // Spreads scores 60 to 100 over the free track width (slider width minus marker width).
        // For example, with a sliderWidth of 800, a marker 40 wide and a score of 80: max = 20 and
        // markerOffset = 760 * 20 / 40 = 380. Scores of 60 or below give 0, and scores above 100 would land
        // past the track end.
        float markerOffset = (this.sliderWidth - markerWidth) * max / 40.0f;
        this.poreScore.setText(String.valueOf(score));
        // Centres the score text over the marker. With the example above and a score text 60 wide,
        // it sits at scoreMargin + 380 - 10.
        this.poreScore.setX(scoreMargin + markerOffset - (scoreWidth - markerWidth) / 2.0f);
        this.levelSlider.setX(markerOffset + scoreMargin);
    }

    /**
     * Sets the text size from the 12sp dimension for the LOW_HIGH super-big scale.
     */
    public final void applySuperBigFont(TextView textView) {
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    /**
     * Colours exactly one of the four level labels purple: 90 and above, 80 to 89, 70 to 79, or
     * anything lower. For example, a score of 85 colours resultLevel02.
     */
    public final void highlightScoreLevel(int score) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        if (score >= 90) {
            this.resultLevel03.setTextColor(ContextCompat.getColor(context, R.color.purple));
        } else if (score >= 80) {
            this.resultLevel02.setTextColor(ContextCompat.getColor(context, R.color.purple));
        } else if (score >= 70) {
            this.resultLevel01.setTextColor(ContextCompat.getColor(context, R.color.purple));
        } else {
            this.resultLevel00.setTextColor(ContextCompat.getColor(context, R.color.purple));
        }
    }

    /**
     * The flag and bitmap are set on the calling thread, while only the thumbnail update is posted
     * to the UI thread.
     */
    public final void onOriginalImageReady(Bitmap bitmap) {
        this.originalImageReady = true;
        this.oriBitmap = bitmap;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showOriginalThumb(bitmap));
        }
    }

    @Override
    public void onImageFailure(boolean upLoadOrNet) {
        Logger.w(TAG, "ImageFailure.");
    }

    /**
     * A true flag means the analysed result image and false means the original photo; both feed
     * the same state that openImagePreview checks.
     */
    @Override
    public void onImageSuccess(Bitmap bitmap, boolean faceMaskOrResult) {
        if (!isAdded()) {
            return;
        }
        if (faceMaskOrResult) {
            this.imageAnalysisDone = true;
            this.resultBitmap = bitmap;
        } else {
            onOriginalImageReady(bitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies only under super-big font scaling, and covers all four level labels.
     */
    public final void applyFontScaling() {
        if (FontsUtils.isSuperBigFontScale()) {
            applySuperBigFont(this.resultLevel00);
            applySuperBigFont(this.resultLevel01);
            applySuperBigFont(this.resultLevel02);
            applySuperBigFont(this.resultLevel03);
        }
    }

    /**
     * Used when the score is below 60. Both counts show the empty placeholder, a fixed level
     * picture is chosen by gender, and the marker gets a separate background.
     */
    public final void showNoAcneData() {
        Logger.d(TAG, "showUiWithNoAcneData");
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        this.itemParameterStr01.setText(getString(R.string.skin_report_count_empty));
        this.itemParameterStr04.setText(getString(R.string.skin_report_count_empty));
        // Only the value 1 selects the male picture.
        if (this.gender == 1) {
            this.skinLevelPic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.male_acne_level_02));
        } else {
            this.skinLevelPic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.female_acne_level_02));
        }
        // With no score, the marker is placed at a fixed 25/40 of the slider width. For example, a
        // width of 800 puts it at 500. Unlike positionScoreMarker, scoreMargin is not added
        // here.
        int i = (int) (this.sliderWidth * 25.0f / 40.0f);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.layer_list_result_02);
        float f = i;
        this.poreScore.setX(f);
        this.poreScore.setText(getString(R.string.no_score));
        this.levelSlider.setBackground(drawable);
        this.levelSlider.setX(f);
        String noScoreText = getString(R.string.no_score) + AppContext.getContext().getString(R.string.score_str);
        this.resultItemScore.setText(noScoreText);
        this.resultSomeDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        this.progressBar.setVisibility(View.GONE);
        TextView textView = this.poreTips;
        if (textView != null) {
            textView.setText(AppContext.getContext().getString(R.string.no_acne_data));
        }
    }

    /**
     * Computes the slider width first so the marker math has a width to use.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        computeSliderWidth();
        setAdviceType(8);
        this.scrollView = (NestedScrollView) view.findViewById(R.id.acne_scrollView);
        this.adviceLayout = (LinearLayout) view.findViewById(R.id.acne_adviceLl);
        this.poreScore = (TextView) view.findViewById(R.id.pore_score);
        this.levelSlider = (SliderView) view.findViewById(R.id.level);
        this.poreTips = (TextView) view.findViewById(R.id.pore_tips);
        this.oriSmallPic = (CircleImageView) view.findViewById(R.id.ori_small_pic);
        this.skinLevelPic = (ImageView) view.findViewById(R.id.skin_level_pic);
        this.moreKnowledge = (TextView) view.findViewById(R.id.more_knowledge);
        this.resultLevel00 = (TextView) view.findViewById(R.id.result_level_00);
        this.resultLevel01 = (TextView) view.findViewById(R.id.result_level_01);
        this.resultLevel02 = (TextView) view.findViewById(R.id.result_level_02);
        this.resultLevel03 = (TextView) view.findViewById(R.id.result_level_03);
        this.gender = GenderProvider.getUserSex();
        this.itemTitle = (TextView) view.findViewById(R.id.item_title);
        this.parameterExplain = (TextView) view.findViewById(R.id.parameter_explain);
        this.itemParameterStr01 = (TextView) view.findViewById(R.id.item_parameter_str_01);
        this.itemParameterStr02 = (TextView) view.findViewById(R.id.item_parameter_str_02);
        this.itemParameterStr04 = (TextView) view.findViewById(R.id.item_parameter_str_04);
        this.itemParameterStr05 = (TextView) view.findViewById(R.id.item_parameter_str_05);
        applyFontScaling();
        initTexts();
        this.resultItemName = (TextView) view.findViewById(R.id.result_item_name);
        this.resultItemScore = (TextView) view.findViewById(R.id.result_item_score);
        this.resultSomeDaysBefore = (TextView) view.findViewById(R.id.result_some_days_before);
        this.currMakeUpState = (TextView) view.findViewById(R.id.curr_make_up_state);
        this.historyMakeUpState = (TextView) view.findViewById(R.id.history_make_up_state);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.history_monitor_item_entrance);
        // The history entrance stays visible only when subId is exactly "0"; a null or any other
        // id hides it.
        if (!"0".equals(this.subId)) {
            linearLayout.setVisibility(View.GONE);
        }
        // Read once at bind time, so history info set on ImageUtil afterwards is not picked up.
        this.skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    /**
     * Each time the page becomes visible to the user, it creates a new explain dialog and records
     * tap 2026.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.explainDialog = ExplainDialogNew.newInstance(17);
            AnalyticsReporter.recordTap("2026", "36");
        }
    }

    /**
     * After a layout change, the width is recomputed and the marker is moved to match the stored
     * score. Nothing is moved before a result has arrived.
     */
    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        computeSliderWidth();
        AcneResultBean acneBean = this.acneBean;
        if (acneBean != null) {
            positionScoreMarker(acneBean.getScore());
        }
    }

    /**
     * Pushed from ResultObserver. While uploading, only an UploadDataBean is converted; otherwise
     * only a String is parsed, with timestamp 0 and true. Other types are ignored, and so is
     * everything once onDetach has cleared the presenter.
     */
    @Override
    public void refreshUi(Object obj, boolean isUploading) {
        Logger.e(TAG, "observerTest refreshUi....");
        AcneResultPresenter acneResultPresenter = this.resultPresenter;
        if (acneResultPresenter == null) {
            return;
        }
        if (isUploading) {
            if (obj instanceof UploadDataBean) {
                acneResultPresenter.convert2SubProjectData((UploadDataBean) obj);
            }
        } else if (obj instanceof String) {
            acneResultPresenter.parseResultJsonString((String) obj, 0L, true, this.subId, this.extraBundle);
        }
    }

    /**
     * The ranking value is only logged; just the score updates the tip.
     */
    @Override
    public void onGetRankingSuccess(int score, int ranking) {
        if (getActivity() == null) {
            return;
        }
        Logger.d(TAG, "onGetRankingSuccess 两个参数: " + score + " ranking: " + ranking);
        getActivity().runOnUiThread(() -> updateRankScore(score));
    }

    /**
     * A new presenter is created on each attach, and the observer is registered. onDetach reverses
     * both steps.
     */
    @Override
    public void onAttach(Context context) {
        Logger.i(TAG, "onAttach: ");
        super.onAttach(context);
        AcneResultPresenter acneResultPresenter = new AcneResultPresenter();
        this.resultPresenter = acneResultPresenter;
        acneResultPresenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    /**
     * Each of the three clickable views reports its own event before acting. The instrumentation
     * call at the end runs for every click, including unknown ids.
     */
    @Override
    @HAInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 6);
            openImagePreview();
        } else if (id == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 6);
            Intent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity", getString(R.string.acne_knowledge_str));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (id == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 6);
            // Creates the dialog if setUserVisibleHint has not done so yet.
            if (this.explainDialog == null) {
                this.explainDialog = ExplainDialogNew.newInstance(17);
                this.explainDialog.setOnDialogClick(() -> reportExplainShown());
            }
            // Keeps the dialog from being shown a second time while it is already added, visible
            // or being removed.
            if (getActivity() != null
                && !this.explainDialog.isAdded()
                && !this.explainDialog.isVisible()
                && !this.explainDialog.isRemoving()) {
                this.explainDialog.show(getActivity().getSupportFragmentManager(),
                    ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.d("switch", "onClick");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * The reads mirror the keys written in newInstance. Without arguments, every field keeps its
     * default.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            this.resultJsonString = bundleReader.getString("acne_result_json_string");
            this.networkTimestamp = bundleReader.getLong("acne_network_timestamps");
            this.subId = bundleReader.getString("sub_id");
            this.extraBundle = bundleReader.getBundle("bundle");
        }
    }

    /**
     * The root view is kept across view recreation, so the stub, progress bar and handler are set
     * up only once. The stub's layout must be set before onVisibilityChanged inflates it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.i(TAG, "alpha onCreateView");
        if (this.rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            this.rootView =
                layoutInflater.inflate(R.layout.fragment_result_item, viewGroup, false);
            this.progressBar = this.rootView.findViewById(R.id.result_progressBar);
            this.fragmentViewStub = this.rootView.findViewById(R.id.fragment_view_stub);
            this.fragmentViewStub.setLayoutResource(R.layout.fragment_acne);
            this.messageHandler = new FragmentHandler(this);
        }
        return this.rootView;
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity has saved its
     * state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.explainDialog != null && getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this.explainDialog)
                .commitAllowingStateLoss();
        }
    }

    /**
     * Clearing the presenter makes later refreshUi(Object, boolean) calls return early. Removing
     * pending messages stops a delayed scroll report from firing after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AcneResultPresenter acneResultPresenter = this.resultPresenter;
        if (acneResultPresenter != null) {
            acneResultPresenter.detachView();
            this.resultPresenter = null;
        }
        Handler handler = this.messageHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    /**
     * Debounces scroll events. onScrollChanged replaces any pending message with a new message 1
     * delayed by 200 ms, and handling it runs the advice-visibility report.
     */
    public class FragmentHandler
        extends Handler {
        public WeakReference<AcneFragment> fragmentRef;

        public FragmentHandler(AcneFragment acneFragment) {
            this.fragmentRef = new WeakReference<>(acneFragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message message) {
            super.handleMessage(message);
            // Only message 1 is acted on; other messages do nothing beyond the base handling.
            if (message.what == 1) {
                AcneFragment.triggerAdviceReport(AcneFragment.this);
            }
        }
    }
}
