/*
 * Shows a pore analysis result page whose content is built lazily. onCreateView creates a shell
 * with a progress bar and a ViewStub, and the first time onVisibilityChanged reports the page
 * visible, the stub is inflated, views are bound and loadData asks the presenter to parse the
 * cached JSON or to fetch the result from the network. The presenter answers through the
 * SubProjectResultView callbacks, and those that update views post their work to the UI thread
 * with runOnUiThread. refreshUi stores the PoresBean that showResult and onLayoutRefresh later
 * read. A ResultObserver subscription, added in onAttach and removed in onDetach, brings later
 * data and images, while scroll events are debounced through ScrollHandler into an advice exposure
 * check.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.PoresBean;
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
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.skin.report.api.ISkinReportService;
import com.huawei.mirror.skin.report.api.SkinReportType;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.xcom.scheduler.XComponent;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.DisplayMetricsHelper;
import unnamed.FontSizeUtil;
import unnamed.GenderProvider;
import unnamed.PoreResultPresenter;
import unnamed.ResultRangeUtils;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * Serves as the presenter's view, as the click listener for the small picture, the knowledge link
 * and the explain link, and as a download observer registered with ResultObserver.
 */
public class PoreFragment extends BaseAdviceResultFragment
        implements SubProjectResultView<PoresBean>, View.OnClickListener,
        ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "PoreFragment";
    public NestedScrollView scrollView;
    public LinearLayout adviceLayout;
    /**
     * Created once together with the root view; debounces scroll events, and its pending messages
     * are cleared on detach.
     */
    public ScrollHandler scrollHandler;
    public TextView scoreText;
    public SliderView scoreSlider;
    /**
     * Track length in pixels: screen width minus both side margins. It is recomputed on bind and
     * on layout refresh and read by updateScoreSlider.
     */
    public float sliderWidth;
    public TextView tipsText;
    /**
     * Original and analysed images kept for the full-screen viewer; the has* flags below record
     * which of them have arrived.
     */
    public Bitmap resultBitmap, oriBitmap;
    public CircleImageView oriSmallPic;
    public TextView moreKnowledgeView;
    /**
     * The small picture opens the viewer only when both this flag and hasOriBitmap are true.
     */
    public boolean hasResultBitmap = false;
    public boolean hasOriBitmap = false;
    public ExplainDialogNew explainDialog;
    public PoreResultPresenter presenter;
    public TextView itemTitleView, parameterExplainView;
    public TextView parameterStr01, parameterStr01Sub, parameterStr02, parameterStr03;
    public TextView parameterStr04, parameterStr04Sub, parameterStr05, parameterStr06;
    /**
     * Holds the fragment_pore layout until the page is first visible; its parent becomes null
     * after inflation, which marks the content as built.
     */
    public ViewStub contentViewStub;
    //缓存的数据
    public String poreResultJson;
    /**
     * Request time handed to the presenter, both for local parsing and for the network fetch.
     */
    public long networkTimestamp;
    /**
     * Only the value "0" keeps the history monitor entrance visible.
     */
    public String subId;
    public Bundle resultBundle;
    public TextView resultItemName;
    public TextView resultItemScore;
    public TextView resultSomeDaysBefore;
    public TextView currMakeUpState;
    public TextView historyMakeUpState;
    public LinearLayout historyMonitorEntrance;
    /**
     * Read from the ImageUtil singleton in bindViews; when present, showResult fills the current
     * and earlier score and makeup texts from it.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;
    /**
     * Last result delivered by the presenter; showResult and onLayoutRefresh read it, so refreshUi
     * must set it before they run.
     */
    public PoresBean poresBean;
    public TextView scoreTypeText, resultLevel01, resultLevel02, resultLevel03;
    public ProgressBar progressBar;
    public ImageView skinLevelPic;

    /**
     * 创建fragment
     *
     * @param poreResultJson     毛孔解析结果
     * @param networkTimestamp   发起请求时间
     * @param subId              子项类型id
     * @param resultBundle       附加数据
     * @param pageEnter          页面来源标识
     * @return fragment
     */
    public static PoreFragment newInstance(String poreResultJson,
                                           long networkTimestamp, String subId, Bundle resultBundle,
                                           String pageEnter) {
        // Arguments survive fragment recreation; onCreate reads back every key except page_enter.
        Bundle args = new Bundle();
        args.putString("pore_result_json_string", poreResultJson);
        args.putString("sub_id", subId);
        args.putLong("pore_network_timestamps", networkTimestamp);
        args.putBundle("bundle", resultBundle);
        args.putString("page_enter", pageEnter);
        PoreFragment fragment = new PoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static entry used by ScrollHandler once scrolling has paused for 200 ms.
     */
    public static void onDelayedExpose(PoreFragment fragment) {
        fragment.trackAdviceExposure();
    }

    /**
     * Passed to the explain dialog as its click callback, so taps inside the dialog are reported.
     */
    private static void trackExplainClick() {
        AnalyticsReports.reportTypeEvent("3031", 4);
    }

    @Override
    public void onAttach(Context context) {
        Logger.i(TAG, "onAttach: ");
        super.onAttach(context);
        // A new presenter is created on each attach and bound to this view before any data is
        // loaded; loadData relies on it being non-null.
        presenter = new PoreResultPresenter();
        presenter.attachView(this);
        // Registers for later result and image updates; onDetach removes the registration.
        ResultObserver.getInstance().addObserver(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the presenter makes refreshUi ignore observer refreshes that arrive after
        // detach.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (scrollHandler != null) {
            // Dropping pending messages stops a delayed exposure check from running after detach.
            scrollHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay null or zero, so loadData falls back to a network
        // fetch with timestamp 0 and a null sub id.
        if (bundle != null) {
            poreResultJson = bundle.getString("pore_result_json_string");
            networkTimestamp = bundle.getLong("pore_network_timestamps");
            subId = bundle.getString("sub_id");
            resultBundle = bundle.getBundle("bundle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // If a root view already exists it is reused, so the shell inflation and the handler
        // creation happen only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            contentViewStub = rootView.findViewById(R.id.fragment_view_stub);
            // Only the stub's layout is set here; inflation waits until onVisibilityChanged first
            // reports the page visible.
            contentViewStub.setLayoutResource(R.layout.fragment_pore);
            //防抖动
            scrollHandler = new ScrollHandler(this);
        }
        return rootView;
    }

    /**
     * Needs the presenter from onAttach. A non-empty cached JSON is parsed with the false flag;
     * otherwise the result is requested by timestamp and sub id. Either path ends in refreshUi or
     * onError.
     */
    private void loadData() {
        Logger.i(TAG, "initData: " + poreResultJson);
        if (!TextUtils.isEmpty(poreResultJson)) {
            Logger.i(TAG, "initData: resultJsonStr = " + poreResultJson);
            presenter.parseResultJsonString(poreResultJson, networkTimestamp,
                    false, subId, resultBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    /**
     * The lambda is cast to View.OnScrollChangeListener to select that listener type; scrollView
     * must already be bound by bindViews.
     */
    private void bindScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, x, y, oldx, oldy)
                -> onScrollChanged(view, x, y, oldx, oldy));
    }

    /**
     * Picks the super-big-font variants of the score header and secondary parameter stubs when
     * that font scale is active, and inflates whichever are found; a stub not found in the layout
     * is skipped. It runs before bindViews, which looks up views inside these stubs.
     */
    private void inflateStubs(View rooView) {
        ViewStub coverStub;
        ViewStub personViewStub;
        if (FontsUtils.isSuperBigFontScale()) {
            coverStub = rooView.findViewById(R.id.layout_result_score_super_font);
            personViewStub = rooView.findViewById(R.id.secondary_parameter_super_font);
        } else {
            coverStub = rooView.findViewById(R.id.layout_result_score);
            personViewStub = rooView.findViewById(R.id.secondary_parameter);
        }
        if (coverStub != null) {
            coverStub.inflate();
        }
        if (personViewStub != null) {
            personViewStub.inflate();
        }
    }

    /**
     * Called once with the inflated content: it computes the slider width, looks up all views,
     * wires the three click targets and fills the static parameter labels.
     */
    @Override
    public void bindViews(View view) {
        Logger.i(TAG, "initView: ");
        super.bindViews(view);
        // 重新计算进度条长度
        computeSliderWidth();
        scrollView = view.findViewById(R.id.pore_scrollView);
        adviceLayout = view.findViewById(R.id.pore_adviceLl);
        scoreText = view.findViewById(R.id.pore_score);
        scoreSlider = view.findViewById(R.id.level);
        tipsText = view.findViewById(R.id.pore_tips);
        oriSmallPic = view.findViewById(R.id.ori_small_pic);
        skinLevelPic = view.findViewById(R.id.skin_level_pic);
        moreKnowledgeView = view.findViewById(R.id.more_knowledge);
        scoreTypeText = view.findViewById(R.id.tv_score_type);
        resultLevel01 = view.findViewById(R.id.result_level_01);
        resultLevel02 = view.findViewById(R.id.result_level_02);
        resultLevel03 = view.findViewById(R.id.result_level_03);
        // Runs right after the three level labels are found, because it resizes exactly those
        // views.
        applySuperBigFonts();
        itemTitleView = view.findViewById(R.id.item_title);
        parameterExplainView = view.findViewById(R.id.parameter_explain);
        parameterStr01 = view.findViewById(R.id.item_parameter_str_01);
        parameterStr01Sub = view.findViewById(R.id.item_parameter_str_01_1);
        parameterStr02 = view.findViewById(R.id.item_parameter_str_02);
        parameterStr03 = view.findViewById(R.id.item_parameter_str_03);
        parameterStr04 = view.findViewById(R.id.item_parameter_str_04);
        parameterStr04Sub = view.findViewById(R.id.item_parameter_str_04_1);
        parameterStr05 = view.findViewById(R.id.item_parameter_str_05);
        parameterStr06 = view.findViewById(R.id.item_parameter_str_06);

        oriSmallPic.setOnClickListener(this);
        moreKnowledgeView.setOnClickListener(this);
        parameterExplainView.setOnClickListener(this);
        scoreTypeText.setText(getResources().getString(R.string.pore_score));
        moreKnowledgeView.setText(getResources().getString(R.string.pore_more_knowledge));
        itemTitleView.setText(getResources().getString(R.string.pore_problem));
        parameterStr02.setText(getResources().getString(R.string.pore_problem_str_01));
        parameterStr02.setCompoundDrawablePadding(getResources()
                .getDimensionPixelOffset(R.dimen.margin_m));
        // The range 0-700 is inserted as a literal, while the range for the second label comes
        // from ResultRangeUtils.
        parameterStr03.setText(AppContext.getContext().
                getString(R.string.pore_problem_str_02, "0-700"));
        parameterStr05.setText(getResources().getString(R.string.pore_problem_str_03));
        String value = ResultRangeUtils.getRange3();
        parameterStr06.setText(AppContext.getContext().getString(R.string.pore_problem_str_04, value));

        resultItemName = view.findViewById(R.id.result_item_name);
        resultItemScore = view.findViewById(R.id.result_item_score);
        resultSomeDaysBefore = view.findViewById(R.id.result_some_days_before);
        currMakeUpState = view.findViewById(R.id.curr_make_up_state);
        historyMakeUpState = view.findViewById(R.id.history_make_up_state);
        historyMonitorEntrance = view.findViewById(R.id.history_monitor_item_entrance);
        // Any sub id other than "0", including null, hides the history monitor entrance.
        if (!"0".equals(subId)) {
            historyMonitorEntrance.setVisibility(View.GONE);
        }

        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    /**
     * Debounce: each scroll event cancels the pending message and posts a new one 200 ms later, so
     * the exposure check runs only after scrolling has paused for 200 ms.
     */
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollHandler.removeCallbacksAndMessages(null);
        scrollHandler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * For example, a 1080 px wide screen with resultViewMargin 16 and scoreMargin 24 gives 1080 -
     * 32 - 48 = 1000 px.
     */
    public void computeSliderWidth() {
        sliderWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x
                - resultViewMargin * 2.0F - scoreMargin * 2.0F;
    }

    /**
     * This and showResultBitmap both draw into the same small circular view; while that view is
     * unbound the bitmap is stored elsewhere but not shown.
     */
    private void showOriBitmap(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    private void showResultBitmap(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    @Override
    @HAInstrumented
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 4);
            // The viewer needs both images, which are handed over through the ImageUtil singleton
            // rather than the intent; until both have arrived a throttled toast is shown instead.
            if (hasResultBitmap && hasOriBitmap) {
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("type", 1);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(),
                        AppContext.getContext().getString(R.string.image_store_local));
            }
        } else if (id == R.id.more_knowledge) { // 更多知识
            AnalyticsReports.reportTypeEvent("3032", 4);
            SafeIntent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity", getString(R.string.home_pore_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (id == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 4);
            // The dialog is created lazily with type 24; the checks below keep it from being shown
            // again while it is already added, visible or being removed.
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(24);
                explainDialog.setOnDialogClick(PoreFragment::trackExplainClick);
            }
            if (getActivity() != null && !explainDialog.isAdded() && !explainDialog.isVisible()
                    && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(), ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.i(TAG, "default");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialog cleanup happens only while an activity is still attached; with none, nothing is
        // done.
        if (explainDialog != null) {
            if (getActivity() != null) {
                explainDialog.clearInstance();
                getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
            }
        }
    }

    /**
     * Failure text is applied on the UI thread; with no activity the error is dropped.
     */
    @Override
    public void onError(boolean errorShow) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankFailure(errorShow));
    }

    /**
     * A resultCode of 0 records the analysed bitmap for the viewer without displaying it; any
     * other code leaves the stored state unchanged.
     */
    @Override
    public void onImageAnalysisDone(Bitmap analysedBitmap, int resultCode) {
        if (!isAdded()) {
            return;
        }
        if (resultCode == 0) {
            hasResultBitmap = true;
            resultBitmap = analysedBitmap;
        }
    }

    @Override
    public void onImageFailure(boolean errorShow) {
        Logger.w(TAG, "ImageFailure.");
    }

    /**
     * When isImage2 is true only the analysed bitmap is stored; when it is false the original is
     * stored and also shown in the small picture on the UI thread.
     */
    @Override
    public void onImageSuccess(Bitmap analysedBitmap, boolean isImage2) {
        if (!isAdded()) {
            return;
        }
        Logger.e(TAG, "isImage2  " + isImage2);
        Logger.e(TAG, "bitmap  " + analysedBitmap);
        if (isImage2) {
            // 分析后图片
            hasResultBitmap = true;
            resultBitmap = analysedBitmap;
        } else {
            // 原图
            hasOriBitmap = true;
            oriBitmap = analysedBitmap;
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> showResultBitmap(analysedBitmap));
        }

    }

    /**
     * isAdded is checked again on the UI thread, because the fragment can be removed between
     * refreshUi and this run.
     */
    private void refreshResultIfAdded() {
        if (!isAdded()) {
            return;
        }
        showResult();
    }

    /**
     * Stores the result first, then posts the rendering to the UI thread; with no activity the
     * result is discarded.
     */
    @Override
    public void refreshUi(PoresBean result) {
        Logger.i(TAG, "refreshUi: PoresBean" + result);
        if (getActivity() == null) {
            return;
        }
        poresBean = result;
        getActivity().runOnUiThread(PoreFragment.this::refreshResultIfAdded);
    }

    /**
     * Returns early while scoreText is null, that is, before the content stub has been bound; past
     * that point poresBean must be set.
     */
    public void showResult() {
        Logger.i(TAG, "run: setResult start");
        if (scoreText == null) {
            return;
        }
        int score = poresBean.getScore();
        updateScoreSlider(score);
        updateLevelPicture(score);

        setTipsText(ScoreTextFormatter.Builder2.getScoreTips(score));
        parameterStr01.setText(FontSizeUtil.pluralCountSpan(poresBean.getPoresNum()));
        // The rate is a fraction: for example, 0.1234 becomes 12.34 and is printed as "12.3" with
        // one decimal place.
        float poresRate = poresBean.getRate() * 100.0F;
        NumberFormat nf = new DecimalFormat("0.0");
        String rate = nf.format(poresRate);
        String spannableStr = getString(R.string.num_pencent_unit);
        parameterStr04.setText(FontSizeUtil.formatStringSpan(rate, spannableStr));
        // Summary and advice are built on the background executor after the score views are
        // filled.
        BackgroundExecutor.getInstance().execute(PoreFragment.this::showSummaryAndAdvice);
        progressBar.setVisibility(View.GONE);
        // With diff info the comparison texts come from it. Without it only the current score is
        // shown, and scores below 60 show the no-score text: 45 gives no_score plus the unit,
        // while 72 gives "72" plus the unit.
        if (skinStatusDiffInfo != null) {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("pores"));
            resultItemScore.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("pores", skinStatusDiffInfo));
            resultSomeDaysBefore.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("pores", skinStatusDiffInfo));
            currMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history", skinStatusDiffInfo));
        } else {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("pores"));
            String unit = " " + AppContext.getContext().getString(R.string.score_str);
            String itemScore = (score < 60) ? (getString(R.string.no_score) + unit) : (score + unit);
            resultItemScore.setText(itemScore);
            resultSomeDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
        Logger.i(TAG, "run: setResult end");
    }


    /**
     * Maps scores from 60 to 100 linearly onto the track, and newScore is clamped at 0, so
     * anything below 60 sits at the left end. dx is (sliderWidth - thumb width) * newScore divided
     * by 40 through MathUtils.divide; with sliderWidth 1000, a 20 px thumb and score 80, dx = 980
     * * 20 / 40 = 490. The score text is then centred over the thumb by moving it left by half the
     * width difference.
     */
    private void updateScoreSlider(int score) {
        int textWidth = scoreText.getWidth();
        int width = scoreSlider.getWidth();
        int newScore = score - 60;
        newScore = newScore > 0 ? newScore : 0;
        float dx = (float) MathUtils.divide((sliderWidth - width) * newScore, 40.0);
        scoreText.setText(String.valueOf(score));
        scoreText.setX(scoreMargin + dx - (textWidth - width) / 2.0F);
        scoreSlider.setX(dx + scoreMargin);
    }

    /**
     * Colours one of three level labels purple: 90 and above the third, 70 to 89 the second, below
     * 70 the first. For example, 75 colours resultLevel02. No label is reset, so the others keep
     * their current colour.
     */
    public final void updateLevelPicture(int score) {
        Context context = getContext();
        int colorPurple = ContextCompat.getColor(context, R.color.purple);
        if (score >= 90) {
            resultLevel03.setTextColor(colorPurple);
        } else if (score >= 70) {
            resultLevel02.setTextColor(colorPurple);
        } else {
            resultLevel01.setTextColor(colorPurple);
        }

        // The drawable is chosen by report type, user gender and score; when the service returns
        // null the previous image stays.
        Drawable poreDrawable = XComponent.getService(ISkinReportService.class)
                .getSkinReportDrawable(SkinReportType.PORE, GenderProvider.getUserSex(), score);
        if (poreDrawable == null) {
            Logger.w(TAG, "poreDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(poreDrawable);
    }

    /**
     * Only the three level labels are resized, and only under the super-big font scale.
     */
    private void applySuperBigFonts() {
        if (!FontsUtils.isSuperBigFontScale()) {
            return;
        }
        applySuperBigFont(resultLevel01);
        applySuperBigFont(resultLevel02);
        applySuperBigFont(resultLevel03);
    }

    private void applySuperBigFont(TextView textView) {
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }


    /**
     * Reports the advice exposure event only when the advice block is fully on screen; called
     * whenever the page becomes visible and after scrolling pauses.
     */
    private void trackAdviceExposure() {
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 4);
        }
    }

    /**
     * 结果展示后，展示建议
     */
    private void showSummaryAndAdvice() {
        // The empty defaults below mean sendAdvice is still called when the summary or the advice
        // is missing.
        CharSequence showSummary; // summary
        showSummary = "";
        SpannableString showAdvice; // advice
        showAdvice = new SpannableString("");

        String summary = poresBean.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            showSummary = CommonUtil.formatSumAdvice(getActivity(),
                    summary, "item_page");
        }

        String advice = poresBean.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            showAdvice = CommonUtil.buildAdviceSpan(advice, getActivity());
        }

        sendAdvice(showSummary, showAdvice);
    }

    /**
     * The stub's parent is non-null only until the stub is inflated, so the content is inflated,
     * bound and loaded on the first visible call only. Later visible calls just repeat the
     * exposure check and the page event.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        Logger.i(TAG, "onFragmentStatusChange: " + contentViewStub.getParent());
        if (!isVisible) {
            return;
        }
        if (contentViewStub.getParent() != null) {
            View v = contentViewStub.inflate();
            inflateStubs(v);
            bindViews(v);
            loadData();
            bindScrollListener();
        }
        trackAdviceExposure();
        AnalyticsReports.reportTypeEvent("2089", 4);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }

        // Each time the page becomes visible to the user, a new explain dialog replaces the
        // earlier instance and a tap event is recorded.
        explainDialog = ExplainDialogNew.newInstance(24);
        AnalyticsReporter.recordTap("2018", "28");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing here; the progress bar from the shell layout stays visible until showResult
     * hides it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        // A null ranking bean is ignored, as is a call made with no activity attached.
        if (getActivity() == null || scoreBean == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankingScore(scoreBean));
    }

    @Override
    public void onGetRankingSuccess(int score, int ranking) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankingValue(score));
    }

    /**
     * isAdded guards against the fragment being removed before the posted runnable runs.
     */
    private void showRankingValue(int score) {
        if (isAdded()) {
            setTipsText(ScoreTextFormatter.Builder2.getScoreTips(score));
        }
    }

    private void showRankingScore(ScoreBean scoreBean) {
        if (isAdded()) {
            setTipsText(ScoreTextFormatter.Builder2.getScoreTips(scoreBean.getPoreScore()));
        }
    }

    /**
     * Shows the network rank failure text only when errorShow is true and the tips view has been
     * bound.
     */
    private void showRankFailure(boolean errorShow) {
        if (errorShow && tipsText != null) {
            String strFail = AppContext.getContext().getString(R.string.net_error_get_rank_fail);
            tipsText.setText(strFail);
        }
    }

    /**
     * Null or empty tip text hides the tips view instead of leaving a blank line.
     */
    private void setTipsText(SpannableString tipTxt) {
        if (tipsText == null) {
            return;
        }
        if (!TextUtils.isEmpty(tipTxt)) {
            tipsText.setText(tipTxt);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Download failures cause no change on this page.
     */
    @Override
    public void onImageDownloadFailure(boolean errorShow) {

    }

    /**
     * The screen width can change on layout refresh, so the track length is recomputed and the
     * thumb moved for the current score; nothing moves until a result and bound views both exist.
     */
    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        computeSliderWidth();
        if (poresBean != null && scoreText != null) {
            updateScoreSlider(poresBean.getScore());
        }
    }

    /**
     * Observer path for later results: upload data is converted by the presenter, and a string is
     * parsed as result JSON with timestamp 0 and the true flag. Any other payload type is ignored.
     */
    @Override
    public void refreshUi(Object refreshInfo, boolean isUploadData) {
        Logger.e(TAG, "observerTest refreshUi....");
        if (presenter == null) {
            return;
        }
        if (isUploadData) {
            if (refreshInfo instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) refreshInfo);
            }
        } else {
            if (refreshInfo instanceof String) {
                presenter.parseResultJsonString(
                        (String) refreshInfo, 0L, true, subId, resultBundle);
            }
        }
    }

    /**
     * Only non-upload downloads set the original image and show it; upload downloads are ignored
     * here.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap originBitmap, boolean isUploadData) {
        if (!isAdded()) {
            return;
        }
        if (!isUploadData) {
            hasOriBitmap = true;
            oriBitmap = originBitmap;
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> showOriBitmap(originBitmap));
        }
    }

    /**
     * Main-thread handler that turns the debounced scroll message into an exposure check.
     */
    public class ScrollHandler extends Handler {
        // 传递过来的Fragment对象会被弱引用持有
        public WeakReference<PoreFragment> fragmentRef;

        public ScrollHandler(PoreFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                onDelayedExpose(PoreFragment.this);
            }
        }
    }
}
