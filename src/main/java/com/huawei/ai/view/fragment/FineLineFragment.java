/*
 * Shows a wrinkle result page whose real content sits in a ViewStub that is inflated only the
 * first time the fragment becomes visible. newInstance packs the arguments, onCreate reads them
 * back, and onCreateView builds a shell with a progress bar and the stub. onVisibilityChanged then
 * inflates the stub, binds views and asks WrinkleResultPresenter to parse the stored JSON or fetch
 * from the network. The presenter answers through refreshUi, which moves to the UI thread, where
 * renderResult fills the slider, level labels, sub-scores, drawable and history texts; advice text
 * is built on a background executor. Image callbacks set two ready flags that gate opening
 * ImageActivity, and scroll events are debounced through FragmentHandler before advice exposure is
 * reported.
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
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.WrinkleBean;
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

import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.ActivityUtils;
import unnamed.BackgroundExecutor;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.GenderProvider;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.SkinReportUtil;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;
import unnamed.WrinkleResultPresenter;

/**
 * 细纹fragment
 */
public class FineLineFragment extends BaseAdviceResultFragment implements SubProjectResultView<WrinkleBean>,
    View.OnClickListener,
    ResultObserver.DownLoadInfoObserver {
    /**
     * Log tag used for every Logger call in this class.
     */
    private static final String TAG = "FineLineFragment";

    /**
     * Large score number; updateScoreSlider sets its text and moves it horizontally so it stays
     * centred over levelSlider.
     */
    public TextView poreScore;

    public SliderView levelSlider;

    /**
     * One of three level labels; setLevelColor turns one of them purple, chosen by score band.
     */
    public TextView levelLowText;

    public TextView levelMidText;

    public TextView levelHighText;

    /**
     * Tip text under the score; setPoreTips hides it when the formatted text is empty.
     */
    public TextView poreTips;

    /**
     * Thumbnail of the original image; tapping it opens ImageActivity only when both
     * resultImageReady and oriImageReady are true.
     */
    public CircleImageView oriSmallPic;

    public ImageView skinLevelPic;

    public TextView moreKnowledge;

    public TextView parameterExplain;

    public TextView scoreTypeText;

    public TextView conditionTitle;

    public RelativeLayout abnormalLayout;

    public ImageView abnormalClose;

    /**
     * Either created when the page becomes visible to the user or lazily on the first explain
     * click; removed from the fragment manager in onDestroy.
     */
    public ExplainDialogNew explainDialog;

    /**
     * Usable track width for the slider in pixels, recomputed in bindViews and onLayoutRefresh so
     * a screen-size change is picked up.
     */
    public float sliderWidth;

    /**
     * Created and attached in onAttach, detached and nulled in onDetach; refreshUi(Object,
     * boolean) returns early while it is null.
     */
    public WrinkleResultPresenter presenter;

    /**
     * Set by refreshUi before rendering; buildAdviceText reads it on a background thread.
     */
    public WrinkleBean wrinkleBean;

    /**
     * Handed to ImageUtil together with oriBitmap just before ImageActivity is started.
     */
    public Bitmap resultBitmap;

    public Bitmap oriBitmap;

    /**
     * Becomes true on a whole-image success or on analysis result for position 4; never reset in
     * this class.
     */
    public boolean resultImageReady = false;

    public boolean oriImageReady = false;

    /**
     * Result JSON from the arguments; when non-empty it is parsed locally, otherwise the result is
     * requested from the network.
     */
    public String resultJson;

    public long networkTimestamp;

    /**
     * Sub id from the arguments; only the value "0" keeps the history entrance visible.
     */
    public String subId;

    public Bundle extraBundle;

    /**
     * Shown while loading and hidden at the end of renderResult.
     */
    public ProgressBar progressBar;

    /**
     * 后置视图控件
     */
    public ViewStub viewStub;

    /**
     * 额头纹数值
     */
    public TextView foreheadScoreText;

    /**
     * 眼纹数值
     */
    public TextView eyeScoreText;

    // 进入结果页的类型
    public String pageEnter;

    // 皮肤检测结果页与上一页比较结果信息, 可能为空
    public SkinStatusDiffInfo skinStatusDiffInfo;

    // 某一项与上次比较要展示的数据-item
    public TextView itemName;
    // 某一项与上次比较要展示的数据-分数
    public TextView itemScore;
    // 某一项与上次比较要展示的数据-测试时间
    public TextView daysBeforeText;
    // 某一项与上次比较要展示的数据-当前化妆
    public TextView currMakeUpState;
    // 某一项与上次比较要展示的数据-上次化妆
    public TextView historyMakeUpState;
    // 某一项与上次比较要展示的数据-历史记录入口
    public LinearLayout historyEntrance;

    /**
     * NestedScrollView
     */
    public NestedScrollView scrollView;

    /**
     * Advice container checked for full visibility; reported as type 1, while adviceLayout2 is
     * reported as type 10.
     */
    public LinearLayout adviceLayout;

    public LinearLayout adviceLayout2;

    /**
     * 滚动停止后上报建议曝光的 handler
     */
    public FragmentHandler messageHandler;

    /**
     * Set to true when loadResult starts parsing the locally stored JSON.
     */
    public boolean parsing = false;

    /**
     * Receives the freshly inflated stub view from onVisibilityChanged, so every findViewById here
     * searches that view. The slider width is computed first, and skinStatusDiffInfo is taken from
     * the ImageUtil singleton at bind time; it may be null, which makes renderResult use its
     * fallback texts.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        computeSliderWidth();
        setAdviceType(3);
        scrollView = view.findViewById(R.id.fine_line_scrollView);
        adviceLayout = view.findViewById(R.id.fine_line_advicesLl);
        adviceLayout2 = view.findViewById(R.id.fine_line_advicesLl2);
        poreScore = view.findViewById(R.id.pore_score);
        levelSlider = view.findViewById(R.id.level);
        levelLowText = view.findViewById(R.id.result_level_01);
        levelMidText = view.findViewById(R.id.result_level_02);
        levelHighText = view.findViewById(R.id.result_level_03);
        poreTips = view.findViewById(R.id.pore_tips);
        oriSmallPic = view.findViewById(R.id.ori_small_pic);
        oriSmallPic.setOnClickListener(this);
        skinLevelPic = view.findViewById(R.id.skin_level_pic);
        moreKnowledge = view.findViewById(R.id.more_knowledge);
        scoreTypeText = view.findViewById(R.id.tv_score_type);
        moreKnowledge.setText(getResources().getString(R.string.fine_line_knowledge));
        scoreTypeText.setText(getResources().getString(R.string.fine_line_score));
        foreheadScoreText = view.findViewById(R.id.front_wrinkle_forehead);
        eyeScoreText = view.findViewById(R.id.front_wrinkle_eye_down);
        // Must run after the three level labels are looked up, since it resizes them.
        applyLevelFonts();
        moreKnowledge.setOnClickListener(this);
        conditionTitle = view.findViewById(R.id.condition_title);
        conditionTitle.setText(getResources().getString(R.string.fine_line_problem));
        parameterExplain = view.findViewById(R.id.parameter_explain);
        parameterExplain.setOnClickListener(this);
        abnormalLayout = view.findViewById(R.id.layout_fine_line_score_abnormal);
        abnormalClose = view.findViewById(R.id.abnormal_layout_disappear);
        abnormalClose.setOnClickListener(this);

        itemName = view.findViewById(R.id.result_item_name);
        itemScore = view.findViewById(R.id.result_item_score);
        daysBeforeText = view.findViewById(R.id.result_some_days_before);
        currMakeUpState = view.findViewById(R.id.curr_make_up_state);
        historyMakeUpState = view.findViewById(R.id.history_make_up_state);
        historyEntrance = view.findViewById(R.id.history_monitor_item_entrance);
        // A null subId also hides the entrance, because "0".equals(null) is false.
        if (!"0".equals(subId)) {
            historyEntrance.setVisibility(View.GONE);
        }
        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    /**
     * Each time the page becomes visible to the user, a new explain dialog replaces the previous
     * reference and a tap event is recorded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            explainDialog = ExplainDialogNew.newInstance(21);
            AnalyticsReporter.recordTap("2019", "29");
        }
    }

    /**
     * Each advice layout is checked on its own, so one call can report both types 1 and 10, or
     * neither.
     */
    private void reportAdviceVisibility() {
        View[] viewArray = {adviceLayout, adviceLayout2};
        if (ViewVisibilityUtil.isViewFullyVisible(viewArray[0])) {
            AnalyticsReports.reportTypeEvent("2088", 1);
        }

        if (ViewVisibilityUtil.isViewFullyVisible(viewArray[1])) {
            AnalyticsReports.reportTypeEvent("2088", 10);
        }
    }

    /**
     * Static bridge that lets FragmentHandler trigger the private report.
     */
    public static void reportAdviceVisibilityStatic(FineLineFragment fragment) {
        fragment.reportAdviceVisibility();
    }

    /**
     * Recomputes the track width after a layout change and repositions the slider with the stored
     * score; nothing moves before data has arrived.
     */
    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        computeSliderWidth();
        // reset 滑动条位置
        if (wrinkleBean != null) {
            updateScoreSlider(wrinkleBean.getScore());
        }
    }

    /**
     * Screen width minus both inherited margins on each side, e.g. 1080 - 2*24 - 2*16 = 1000
     * pixels.
     */
    public void computeSliderWidth() {
        sliderWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x
            - 2 * resultViewMargin
            - 2 * scoreMargin;
    }

    @Override
    @StringRes
    public int getTitleResId() {
        // Title for the first advice block, which buildAdviceText fills with the forehead summary
        // and advice.
        return R.string.str_fine_line_forehead_advice;
    }

    @Override
    @StringRes
    public int getTitleResId2() {
        // Title for the second advice block, which receives the general summary and advice.
        return R.string.str_fine_line_eye_advice;
    }

    /**
     * Sets the text size from ui_sp_12 using the LOW_HIGH super-big scale.
     */
    private void applyBigFont(TextView textView) {
        FontsUtils.setTextSizeFromDimen(
            textView, FontsUtils.SuperBigScaleSize.LOW_HIGH,
            R.dimen.ui_sp_12, 2);
    }

    /**
     * Only changes label sizes when the system uses a super-big font scale; otherwise the layout
     * sizes stay.
     */
    private void applyLevelFonts() {
        if (FontsUtils.isSuperBigFontScale()) {
            applyBigFont(levelLowText);
            applyBigFont(levelMidText);
            applyBigFont(levelHighText);
        }
    }

    /**
     * Can be called from a non-UI thread. When there is no activity, the bean is not stored and
     * nothing is drawn.
     */
    @Override
    public void refreshUi(WrinkleBean wrinkleBean) {
        Logger.i(TAG, "refreshUi: fine line refreshUi...");
        if (getActivity() == null) {
            return;
        }
        this.wrinkleBean = wrinkleBean;
        getActivity().runOnUiThread(this::setResultView);
    }

    /**
     * The posted runnable can run after the fragment is removed, so rendering is skipped unless it
     * is still added.
     */
    private void setResultView() {
        if (isAdded()) {
            Logger.i(TAG, "run: setResultView");
            renderResult();
        }
    }

    /**
     * Converts the integer sub-score to display text through SkinReportUtil.getAirQualityLevel.
     */
    public final void setForeheadScore(int item) {
        String score = SkinReportUtil.getAirQualityLevel(item);
        foreheadScoreText.setText(score);
    }

    public final void setEyeScore(int item) {
        String score = SkinReportUtil.getAirQualityLevel(item);
        eyeScoreText.setText(score);
    }

    /**
     * Static so it can be passed as a method reference to the dialog's click callback.
     */
    private static void reportParameterExplainShown() {
        AnalyticsReports.reportTypeEvent("3031", 1);
    }

    /**
     * On the first visible call, the stub still has a parent, so it is inflated once; after
     * inflation getParent is null and later calls skip the setup. Nested stubs are inflated before
     * bindViews so their views can be found, loading starts only after binding so result callbacks
     * find views, and the scroll listener needs scrollView. Exposure events are reported on every
     * visible call.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            if (viewStub.getParent() != null) {
                View mainView = viewStub.inflate();
                inflateStubs(mainView);
                bindViews(mainView);
                loadResult();
                bindScrollListener();
            }
            reportAdviceVisibility();
            AnalyticsReports.reportTypeEvent("2089", 1);
        }
    }

    /**
     * Local parsing passes false where the string path in refreshUi(Object, boolean) passes true,
     * and it uses the stored timestamp.
     */
    private void loadResult() {
        if (!TextUtils.isEmpty(resultJson)) {
            parsing = true;
            presenter.parseResultJsonString(resultJson, networkTimestamp, false, subId, extraBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    /**
     * Forwards every scroll change to the debouncing handler.
     */
    private void bindScrollListener() {
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
            handleScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Picks the super-font score and condition layouts when the font scale is super big. The score
     * stub is looked up in the inflated view and the condition stub in rootView; a stub that is
     * not found is skipped.
     */
    private void inflateStubs(View mainView) {
        ViewStub viewStubScore;
        ViewStub viewStubCondition;
        if (FontsUtils.isSuperBigFontScale()) {
            viewStubScore = mainView.findViewById(R.id.layout_result_score_super_font);
            viewStubCondition = rootView.findViewById(R.id.layout_condition_super_font);
        } else {
            viewStubScore = mainView.findViewById(R.id.layout_result_score);
            viewStubCondition = rootView.findViewById(R.id.layout_condition);
        }
        if (viewStubScore != null) {
            viewStubScore.inflate();
        }
        if (viewStubCondition != null) {
            viewStubCondition.inflate();
        }
    }

    /**
     * False until the stub and its nested layouts have been inflated and bound; renderResult does
     * nothing in that case.
     */
    public final boolean areViewsReady() {
        return poreScore != null && foreheadScoreText != null && eyeScoreText != null;
    }

    /**
     * Example: score 85 puts the slider 25/40 along the track, colours the middle label and shows
     * "85" plus the score suffix when there is no diff info.
     */
    public void renderResult() {
        if (!areViewsReady()) {
            return;
        }
        int value = wrinkleBean.getScore();
        updateScoreSlider(value);
        setLevelColor(value);
        SpannableString tipsText = ScoreTextFormatter.builder.formatScore(value);
        setPoreTips(tipsText);
        setForeheadScore(wrinkleBean.getWrinkleScoreForehead());
        setEyeScore(wrinkleBean.getWrinkleScoreEye());
        // A non-zero error code reveals the abnormal banner; a zero code leaves its visibility
        // unchanged.
        if (wrinkleBean.getErrorCode() != 0) {
            abnormalLayout.setVisibility(View.VISIBLE);
        }
        oriSmallPic.setOnClickListener(this);
        loadSkinReportDrawable(value);
        // Advice spans are built off the UI thread and passed on through sendAdviceDual.
        BackgroundExecutor.getInstance().execute(this::buildAdviceText);
        // With diff info, every history text comes from the formatter for "wrinkle"; without it, a
        // local score text and a fixed days text are used and the makeup texts stay unchanged.
        if (skinStatusDiffInfo != null) {
            itemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("wrinkle"));
            itemScore.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("wrinkle", skinStatusDiffInfo));
            daysBeforeText.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("wrinkle",
                skinStatusDiffInfo));
            currMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history",
                skinStatusDiffInfo));
        } else {
            itemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("wrinkle"));
            String itemScoreText = " " + AppContext.getContext().getString(R.string.score_str);
            // Scores under 60 show the no-score text, e.g. 55 gives no_score + " " + score_str,
            // while 72 gives "72 " + score_str.
            itemScoreText = value < 60 ? getString(R.string.no_score) + itemScoreText : value + itemScoreText;
            itemScore.setText(itemScoreText);
            daysBeforeText.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Empty strings leave the matching title or span empty. The forehead pair is passed first and
     * the general pair second, matching getTitleResId and getTitleResId2.
     */
    private void buildAdviceText() {
        SpannableString advice = new SpannableString("");
        SpannableString advice2 = new SpannableString("");
        CharSequence title = "";
        CharSequence title2 = "";
        String summary = wrinkleBean.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            title = CommonUtil.formatSumAdvice(getActivity(), summary, "item_page");
        }
        String adviceStr = wrinkleBean.getAdvice();
        if (!TextUtils.isEmpty(adviceStr)) {
            advice = CommonUtil.buildAdviceSpan(adviceStr, getActivity());
        }
        String forehead = wrinkleBean.getForeheadSummary();
        if (!TextUtils.isEmpty(forehead)) {
            title2 = CommonUtil.formatSumAdvice(getActivity(), forehead, "item_page");
        }
        String foreheadAdvice = wrinkleBean.getForeheadAdvice();
        if (!TextUtils.isEmpty(foreheadAdvice)) {
            advice2 = CommonUtil.buildAdviceSpan(foreheadAdvice, getActivity());
        }
        sendAdviceDual(title2, advice2, title, advice);
    }

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static FineLineFragment newInstance(String wrinkleResultJson, long downloadTimestamp, String id,
                                               Bundle extraBundle, String pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("wrinkle_result_json_string", wrinkleResultJson);
        bundle.putString("sub_id", id);
        bundle.putLong("wrinkle_network_timestamps", downloadTimestamp);
        bundle.putBundle("bundle", extraBundle);
        bundle.putString("page_enter", pageType);
        FineLineFragment fragment = new FineLineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bands: 90 and above colours the high label, 70 to 89 the mid label, and anything lower the
     * low label, e.g. 85 gives mid. Colours are only set, never cleared.
     */
    private void setLevelColor(int fullScore) {
        if (fullScore >= 90) {
            levelHighText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else if (fullScore >= 70) {
            levelMidText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else {
            levelLowText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        }
    }

    /**
     * 设置分数的文字说明
     *
     * @param content 文字说明
     */
    private void setPoreTips(SpannableString content) {
        // Stays null until bindViews runs, and ranking callbacks can arrive earlier.
        if (poreTips == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            poreTips.setText(content);
            poreTips.setVisibility(View.VISIBLE);
        } else {
            poreTips.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the report service through XComponent and asks for the fine-line drawable for the
     * user's sex and this score; a null result is logged and the current image is kept.
     */
    private void loadSkinReportDrawable(int level) {
        ISkinReportService reportService =
            XComponent.getService(ISkinReportService.class);

        Drawable fineLineDrawable = reportService.getSkinReportDrawable(SkinReportType.FINE_LINE,
            GenderProvider.getUserSex(), level);

        if (fineLineDrawable == null) {
            Logger.w(TAG, "fineLineDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(fineLineDrawable);
    }

    /**
     * Scores at or below 60 sit at the left end and 100 at the right. Example: progress 85 gives
     * 25; with sliderWidth 1000 and circleWidth 40, X = 960*25/40 = 600, plus scoreMargin. The
     * number is shifted left by half its extra width to stay centred. View widths are 0 before
     * layout, which is why onLayoutRefresh repeats this.
     */
    private void updateScoreSlider(int progress) {
        int pureNumberWidth = poreScore.getWidth();
        int circleWidth = levelSlider.getWidth();
        // 将分数大于60分的值映射为到0~40, 其他小于60的都映射到0
        int pureNumberProgress = Math.max(progress - 60, 0);
        float pureNumX = (sliderWidth - circleWidth) * pureNumberProgress / 40.0f;
        poreScore.setText(String.valueOf(progress));
        poreScore.setX(pureNumX + scoreMargin - (pureNumberWidth - circleWidth) / 2.0f);
        levelSlider.setX(pureNumX + scoreMargin);
    }

    /**
     * The progress bar is managed in onCreateView and renderResult instead.
     */
    @Override
    public void showLoading() {
        // 什么都不做
    }

    /**
     * Replaces the tip text with the formatted wrinkle score from the ranking bean; a null bean is
     * ignored.
     */
    @Override
    public void onGetRankingSuccess(ScoreBean bean) {
        if (getActivity() == null || bean == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankScore(bean));
    }

    private void showRankScore(ScoreBean bean) {
        if (isAdded()) {
            SpannableString tipsText = ScoreTextFormatter.builder.formatScore(bean.getWrinkleScore());
            setPoreTips(tipsText);
        }
    }

    /**
     * Formats only the score value into the tip text.
     */
    @Override
    public void onGetRankingSuccess(int score, int limit) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankScoreValue(score));
    }

    private void showRankScoreValue(int score) {
        if (isAdded()) {
            SpannableString tipsText = ScoreTextFormatter.builder.formatScore(score);
            setPoreTips(tipsText);
        }
    }

    /**
     * Only the lack-of-data case changes the tip text; other errors leave it as is.
     */
    @Override
    public void onError(boolean isLackData) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankFailure(isLackData));
    }

    private void showRankFailure(boolean isLackData) {
        if (isLackData && poreTips != null) {
            poreTips.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    /**
     * Presenter creation and observer registration are paired with their release in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new WrinkleResultPresenter();
        presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    /**
     * Reads the arguments written by newInstance; without arguments every field keeps its default,
     * and loadResult then goes to the network.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            BundleReader reader = new BundleReader(bundle);
            resultJson = reader.getString("wrinkle_result_json_string");
            networkTimestamp = reader.getLong("wrinkle_network_timestamps");
            subId = reader.getString("sub_id");
            extraBundle = reader.getBundle("bundle");
            pageEnter = reader.getString("page_enter");
        }
    }

    /**
     * rootView is reused when the view is recreated, so the stub layout, progress bar and handler
     * are set up only once.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = (ViewStub) rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_fine_line);
            messageHandler = new FragmentHandler(this);
        }
        return rootView;
    }

    /**
     * Clears the dialog instance and starts a removal transaction for it when the activity is
     * still present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
        }
    }

    /**
     * Removes pending handler messages so no exposure report fires after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        ResultObserver.getInstance().removeObserver(this);
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Dispatches on the clicked view id; the click instrumentation call at the end runs for every
     * click.
     */
    @Override
    @HAInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 1);
            // Both bitmaps must be ready; otherwise a throttled toast is shown instead.
            if (resultImageReady && oriImageReady) {
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                Intent secureIntent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                secureIntent.putExtra("type", 3);
                ActivityUtils.safeStartFragmentActivity(this, secureIntent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.image_store_local));
            }
        } else if (viewId == R.id.more_knowledge) {
            // 查看更多细纹知识 点击
            AnalyticsReports.reportTypeEvent("3032", 1);
            Intent secureIntent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            secureIntent.putExtra("key_intent_knowledge_activity",
                getString(R.string.home_wrinkle_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, secureIntent);
        } else if (viewId == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 1);
            // Only a dialog created here gets the click callback.
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(21);
                explainDialog.setOnDialogClick(FineLineFragment::reportParameterExplainShown);
            }
            if (getActivity() != null) {
                // Guards against showing the same dialog instance twice.
                if (!explainDialog.isAdded() && !explainDialog.isVisible() && !explainDialog.isRemoving()) {
                    explainDialog.show(getActivity().getSupportFragmentManager(),
                        ExplainDialogNew.class.getSimpleName());
                }
            }
        } else if (viewId == R.id.abnormal_layout_disappear) {
            abnormalLayout.setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "default");
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * 原图下载成功时回调
     */
    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isWhole) {
        Logger.e(TAG, "细纹获取图片  onImageDownloadSuccess");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (!isWhole) {
            oriImageReady = true;
            oriBitmap = bitmap;
            getActivity().runOnUiThread(() -> showDownloadedImage(bitmap));
        }
    }

    private void showDownloadedImage(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    /**
     * 当图片分析有结果时回调
     */
    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int positionNum) {
        if (4 == positionNum) {
            resultImageReady = true;
            resultBitmap = bitmap;
        }
    }

    /**
     * 当图片下载失败时回调
     */
    @Override
    public void onImageDownloadFailure(boolean isWhole) {
    }

    /**
     * 图片加载成功
     */
    @Override
    public void onImageSuccess(Bitmap resourceBitmap, boolean isWhole) {
        Logger.e(TAG, "细纹获取图片  onImageSuccess");
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (isWhole) {
            resultImageReady = true;
            resultBitmap = resourceBitmap;
        } else {
            oriImageReady = true;
            oriBitmap = resourceBitmap;
            getActivity().runOnUiThread(() -> showAnalyzedImage(resourceBitmap));
        }
    }

    private void showAnalyzedImage(Bitmap resourceBitmap) {
        if (null != oriSmallPic) {
            oriSmallPic.setImageBitmap(resourceBitmap);
        }
    }

    /**
     * 图片加载失败
     */
    @Override
    public void onImageFailure(boolean isWhole) {
        Logger.w(TAG, "ImageFailure.");
    }

    /**
     * On recompute, only UploadDataBean data is converted; otherwise only String data is parsed,
     * with timestamp 0. Other types are ignored.
     */
    @Override
    public void refreshUi(Object data, boolean recompute) {
        if (presenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + data);
        if (recompute) {
            if (data instanceof UploadDataBean) {
                UploadDataBean uploadDataBean = (UploadDataBean) data;
                presenter.convert2SubProjectData(uploadDataBean);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString(((String) data), 0L, true, subId, extraBundle);
            }
        }
    }

    /**
     * 滚动停止后上报建议曝光的 handler
     */
    public class FragmentHandler extends Handler {

        public WeakReference<FineLineFragment> fragmentRef;

        /**
         * 构造函数
         *
         * @param fragment FineLineFragment
         */
        public FragmentHandler(FineLineFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Message 1 is the one handleScrollChange posts after scrolling stops.
         */
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                reportAdviceVisibilityStatic(FineLineFragment.this);
            }
        }
    }

    /**
     * Each scroll event cancels the pending message and posts a new one, so with events at 0, 100
     * and 250 ms one report fires at 450 ms.
     */
    private void handleScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(1, 200L);
    }
}
