/*
 * Shows the red-zone skin result page, whose content sits in a ViewStub that is inflated only the
 * first time the fragment becomes visible. Arguments packed by newInstance are unpacked in
 * onCreate, and onAttach creates the presenter and registers with ResultObserver. On first
 * visibility the stub is inflated and the widgets are bound, then loadResult asks the presenter to
 * parse the stored JSON or fetch from the network. Presenter and observer callbacks can arrive off
 * the main thread, so they hop to the UI thread before they render the score, level marks, guide
 * drawable, history texts, and summary and advice. Image callbacks collect an original and an
 * analysis bitmap, and the thumbnail opens the full image view only once both are present.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.RedBean;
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
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.skin.report.api.ISkinReportService;
import com.huawei.mirror.skin.report.api.SkinReportType;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.xcom.scheduler.XComponent;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import unnamed.AcneResultBean;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.GenderProvider;
import unnamed.RedZonePresenter;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

public class RedZoneFragment extends BaseAdviceResultFragment
implements SubProjectResultView<RedBean>, View.OnClickListener, ResultObserver.DownLoadInfoObserver {

    private static final String TAG = "RedZoneFragment";

    private static final String KEY_JSON_RESULT = "param1";

    private static final String KEY_NETWORK_TIME = "red_network_timestamps";

    private static final String KEY_SUB_ID = "sub_id";

    private static final String KEY_BUNDLE = "bundle";

    private static final String KEY_PAGE_ENTER = "page_enter";

    /**
     * Horizontal span in pixels that the score slider can travel, set by updateSliderWidth and
     * used by updateScorePosition.
     */
    public float availableWidth;

    /**
     * Result JSON from the arguments; when it is empty, loadResult fetches from the network
     * instead.
     */
    public String resultJson;

    public long redNetworkTime;

    public RedZonePresenter presenter;

    public ProgressBar progressBar;

    public ViewStub viewStub;

    public NestedScrollView scrollView;

    public LinearLayout adviceLayout;

    public TextView scoreText;

    public SliderView levelSlider;

    public TextView tipsText;

    public CircleImageView originalImageView;

    public TextView knowledgeText;

    public TextView scoreTypeText;

    public ImageView skinLevelImage;

    public ImageView sensitiveLevel1Image;

    public ImageView sensitiveLevel2Image;

    public ImageView sensitiveLevel3Image;

    public TextView resultLevel1Text;

    public TextView resultLevel2Text;

    public TextView resultLevel3Text;

    /**
     * Created once in onCreateView and used to debounce scroll events into one advice-visibility
     * check.
     */
    public RedZoneHandler scrollHandler;

    /**
     * Latest result, set by refreshUi and read by renderResult, showSummaryAndAdvice and
     * onLayoutRefresh.
     */
    public RedBean redBean;

    public int skinStatusId;

    public ExplainDialogNew explainDialog;

    public TextView parameterExplainText;

    /**
     * Original photo kept for the full-screen image view; it is valid only when hasImageDownload
     * is true.
     */
    public Bitmap downloadBitmap;

    /**
     * Analysis overlay bitmap kept for the full-screen image view; it is valid only when
     * hasImageAnalysis is true.
     */
    public Bitmap analysisBitmap;

    public TextView itemNameText;

    public TextView itemScoreText;

    public TextView someDaysBeforeText;

    public TextView currMakeUpText;

    public TextView historyMakeUpText;

    public LinearLayout historyEntranceLayout;

    /**
     * Read once in bindViews; when it is non-null, renderResult shows the current-versus-history
     * comparison texts.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    public Bundle nestedBundle;

    public String pageEnter;

    /**
     * Both this flag and hasImageDownload must be true before a thumbnail tap opens ImageActivity;
     * otherwise a toast is shown.
     */
    public boolean hasImageAnalysis = false;

    public boolean hasImageDownload = false;

    public String subId;

    /**
     * Packs every input into the arguments bundle under the KEY_ constants, so it survives
     * fragment recreation; onCreate reads it back with the same keys.
     */
    public static RedZoneFragment newInstance(String resultJson, long redNetworkTimestamps, String subId, Bundle bundle, String pageEnter) {
        RedZoneFragment fragment = new RedZoneFragment();
        Bundle args = new Bundle();
        args.putString(KEY_JSON_RESULT, resultJson);
        args.putString(KEY_SUB_ID, subId);
        args.putLong(KEY_NETWORK_TIME, redNetworkTimestamps);
        args.putBundle(KEY_BUNDLE, bundle);
        args.putString(KEY_PAGE_ENTER, pageEnter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null guard lets this run safely before the stub is inflated and the level images are
     * bound.
     */
    public final void setLevelOneChecked(boolean checked) {
        if (sensitiveLevel1Image == null) {
            return;
        }
        sensitiveLevel1Image.setImageResource(checked ? R.drawable.sensitive_level_check_1 : R.drawable.sensitive_level_1);
    }

    public final void setLevelTwoChecked(boolean checked) {
        if (sensitiveLevel2Image == null) {
            return;
        }
        sensitiveLevel2Image.setImageResource(checked ? R.drawable.sensitive_level_check_2 : R.drawable.sensitive_level_2);
    }

    public final void setLevelThreeChecked(boolean checked) {
        if (sensitiveLevel3Image == null) {
            return;
        }
        sensitiveLevel3Image.setImageResource(checked ? R.drawable.sensitive_level_check_3 : R.drawable.sensitive_level_3);
    }

    /**
     * Computes the width available to the slider.
     */
    public void updateSliderWidth() {
        // Subtracts both side margins twice, once for the outer container and once for the slider
        // inset. Example: display width 1080, resultViewMargin 24, scoreMargin 16 gives 1080 - 48 - 32
        // = 1000.
        availableWidth = DisplayMetricsHelper.getDisplayMetrics(AppContext.getContext()).x - (2F * resultViewMargin) - (2F * scoreMargin);
    }

    /**
     * Can be called from a worker thread, so it stores the bean and posts rendering to the UI
     * thread; if the fragment is already detached it returns before storing anything.
     */
    @Override
    public void refreshUi(RedBean redBean) {
        Logger.i(TAG, "refreshUi(RedBean data) enter");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        this.redBean = redBean;

        activity.runOnUiThread(() -> RedZoneFragment.this.applyResult());
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        if (isVisible) {
            // ViewStub.inflate removes the stub from its parent, so getParent becomes null
            // afterwards and this block runs only on the first visible call.
            if (viewStub.getParent() != null) {
                // 防止重复inflate
                View view = viewStub.inflate();
                // 字体特殊处理
                inflateScoreStub(view);

                // find the widgets now
                bindViews(view);
                // Must come after bindViews, because rendering the parsed result writes into the
                // widgets bound there.
                loadResult();

                // 设置滚动监听
                bindScrollListener();
            }

            // Runs on every visible call, not only the first, so the advice impression is checked
            // again each time the page is shown.
            reportAdviceShown();

            // 页面可见时上报事件
            AnalyticsReports.reportTypeEvent("2089", 5);
        }
    }

    /**
     * The local-parse path passes false as its third argument, while refreshUi(Object, boolean)
     * passes true for pushed sub-project data.
     */
    private void loadResult() {
        if (!TextUtils.isEmpty(resultJson)) {
            presenter.parseResultJsonString(resultJson, redNetworkTime, false, subId, nestedBundle);
        } else {
            // 从网络请求结果
            presenter.getResultFromNetwork(redNetworkTime, subId);
        }
    }

    private void bindScrollListener() {
        scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                        -> RedZoneFragment.this.postScrollUpdate(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Chooses between two nested score stubs by font scale; the null check skips inflation when
     * the inflated layout has no stub with that id.
     */
    private void inflateScoreStub(View view) {
        ViewStub viewStub;
        if (FontsUtils.isSuperBigFontScale()) {
            // 设置大字体结果页布局
            viewStub = (ViewStub) view.findViewById(R.id.layout_result_score_super_font);
        } else {
            // 设置normal结果页布局
            viewStub = (ViewStub) view.findViewById(R.id.layout_result_score);
        }

        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    /**
     * Debounces scrolling: each event cancels the pending message and schedules message 1 again
     * 200 ms later. Example: events at 0, 50 and 100 ms give a single check at 300 ms.
     */
    private void postScrollUpdate(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollHandler.removeCallbacksAndMessages(null);
        scrollHandler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * Built in onCreateView on the main thread, so the no-argument Handler constructor binds it to
     * the main looper and handleMessage runs on the UI thread.
     */
    public class RedZoneHandler extends Handler {

        public WeakReference<RedZoneFragment> fragmentRef;


        public RedZoneHandler(RedZoneFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Message 1 comes from postScrollUpdate; every other value is ignored.
         */
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    triggerAdviceCheck(RedZoneFragment.this);
                    break;
                default:
                    break;
            }
        }
    }

    public static void triggerAdviceCheck(RedZoneFragment mFragment) {
        mFragment.reportAdviceShown();
    }

    /**
     * The event is reported only while ViewVisibilityUtil judges the advice block to be on screen,
     * so scrolls that keep it hidden report nothing.
     */
    private void reportAdviceShown() {
        if (ViewVisibilityUtil.isViewVisible(adviceLayout)) {
            // 当用户能看到建议部分时触发展现埋点
            AnalyticsReports.reportTypeEvent("2088", 5);
        }
    }

    /**
     * Passed as the explain dialog's click callback in onClick.
     */
    private static void reportRankingShown() {
        AnalyticsReports.reportTypeEvent("3031", 5);
    }

    /**
     * A null ScoreBean is dropped here, so showRankingScore can dereference it without a check.
     */
    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        FragmentActivity activity = getActivity();
        if (activity == null || scoreBean == null) {
            return;
        }

        activity.runOnUiThread(() -> RedZoneFragment.this.showRankingScore(scoreBean));
    }

    /**
     * Only a true flag changes the UI, by replacing the tips text with the rank-failure string; a
     * false flag leaves the screen unchanged.
     */
    @Override
    public void onError(boolean isGetAgelReason) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> RedZoneFragment.this.showRankFailure(isGetAgelReason));
    }

    @Override
    public void showLoading() {
        // not show loading
    }

    private void showRankFailure(boolean isGetAgelReason) {
        if (isGetAgelReason) {
            if (tipsText != null) {
                tipsText.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
            }
        }
    }

    /**
     * The isAdded check guards the deferred UI-thread runnable against running after the fragment
     * has left its activity.
     */
    private void showRankingScore(ScoreBean collectScoreBean) {
        if (isAdded()) {
            showScoreText(ScoreTextFormatter.INSTANCE.build(collectScoreBean.getRedScore()));
        }
    }

    private void showRedScore(int score) {
        if (isAdded()) {
            showScoreText(ScoreTextFormatter.INSTANCE.build(score));
        }
    }

    /**
     * An empty formatted string hides the tips view instead of showing blank text.
     */
    private void showScoreText(SpannableString builder) {
        if(tipsText == null){
            return;
        }

        if (!TextUtils.isEmpty(builder)) {
            tipsText.setText(builder);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }

    private void showOriginalImage(Bitmap oriBitmap) {
        if (originalImageView == null) {
            return;
        }

        originalImageView.setImageBitmap(oriBitmap);
    }

    @Override
    public void onImageDownloadFailure(boolean errorCode) {

    }

    /**
     * Only a true flag is handled, and that bitmap is stored and shown as the original photo; a
     * false flag is ignored.
     */
    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isAnalysis) {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            // 判断是否在当前界面
            return;
        }
        if (isAnalysis) {
            // 原图也要显示
            hasImageDownload = true;
            this.downloadBitmap = bitmap;
            activity.runOnUiThread(() -> RedZoneFragment.this.showOriginalImage(bitmap));
        }
    }

    private void showDownloadedImage(Bitmap bitmap) {
        if (originalImageView == null) {
            return;
        }

        originalImageView.setImageBitmap(bitmap);
    }

    /**
     * Splits by the flag: a true flag stores the analysis bitmap without showing it, while a false
     * flag stores the original and puts it in the thumbnail on the UI thread.
     */
    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isAnalysis) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (isAnalysis) {
            // 测评图分析完成
            hasImageAnalysis = true;
            this.analysisBitmap = bitmap;

        } else {
            // 原图也要显示
            hasImageDownload = true;
            this.downloadBitmap = bitmap;

            getActivity().runOnUiThread(() -> RedZoneFragment.this.showDownloadedImage(bitmap));
        }
    }

    @Override
    public void onImageFailure(boolean isAnalysis) {
        Logger.w(TAG, "ImageFailure.");
    }

    /**
     * Only itemFlag 2 marks the analysis as ready; any other flag is ignored.
     */
    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int itemFlag) {
        if (!isAdded()) {
            return;
        }
        if (2 == itemFlag) {
            // 测评图分析完成
            hasImageAnalysis = true;
            this.analysisBitmap = bitmap;
        }
    }

    /**
     * The posted runnable may run after detach, so rendering is skipped unless the fragment is
     * still added.
     */
    private void applyResult() {
        if (isAdded()) {
            Logger.i(TAG, "run: setResult");
            renderResult();
        }
    }

    /**
     * Applies the super-big-font sizing, based on ui_sp_12, to one level caption.
     */
    private void applyScaledFont(TextView textView) {
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    private void applyLargeFonts() {
        if (FontsUtils.isSuperBigFontScale()) {
            applyScaledFont(resultLevel1Text);
            applyScaledFont(resultLevel2Text);
            applyScaledFont(resultLevel3Text);
        }
    }

    /**
     * Thresholds: 90 and above checks level one, 70 to 89 checks level two, and below 70 checks
     * level three, and one caption is turned purple in each case. Example: 75 checks level two and
     * colours resultLevel2Text. Colours are only set here and never restored on a later call.
     */
    public final void highlightLevelByScore(int anInt) {
        if (anInt >= 90) {
            setLevelOneChecked(true);
            setLevelTwoChecked(false);
            setLevelThreeChecked(false);
            resultLevel3Text.setTextColor(getResources().getColor(R.color.purple));
        } else if (anInt >= 70) {
            setLevelOneChecked(false);
            setLevelTwoChecked(true);
            setLevelThreeChecked(false);
            resultLevel2Text.setTextColor(getResources().getColor(R.color.purple));
        } else {
            setLevelOneChecked(false);
            setLevelTwoChecked(false);
            setLevelThreeChecked(true);
            resultLevel1Text.setTextColor(getResources().getColor(R.color.purple));
        }
    }

    /**
     * Maps scores from 60 to 100 onto the slider track, and scores of 60 or less sit at its left
     * end. Example: availableWidth 1000, sliderWidth 40 and score 80 give realScore 20 and
     * marginStart 960 * 20 / 40 = 480. A score text 60 wide is then shifted 10 left so it is
     * centred over the slider. The widths come from laid-out views, so onLayoutRefresh calls this
     * again once the sizes are known.
     */
    private void updateScorePosition(int anInt) {
        if (scoreText == null || levelSlider == null) {
            Logger.e(TAG, "view object is null.");
            return;
        }

        int scoreWidth = scoreText.getWidth();
        int sliderWidth = levelSlider.getWidth();
        int realScore = Math.max(anInt - 60, 0);
        float marginStart = (availableWidth - sliderWidth) * realScore / 40.0F;
        scoreText.setText(String.valueOf(anInt));
        scoreText.setX(scoreMargin + marginStart - (scoreWidth - sliderWidth) / 2F);
        levelSlider.setX(scoreMargin + marginStart);
    }

    /**
     * Asks the skin report service for the red-zone drawable matching the user's sex and the
     * score; a null result keeps whatever image was there before.
     */
    public final void showSkinReportDrawable(int anInt) {
        if (skinLevelImage == null) {
            return;
        }

        ISkinReportService service = XComponent.getService(ISkinReportService.class);
        Drawable redZoneDrawable = service.getSkinReportDrawable(
                SkinReportType.RED_ZONE,
                GenderProvider.getUserSex(),
                anInt
        );

        if (redZoneDrawable == null) {
            Logger.w(TAG, "redZoneDrawable is null");
            return;
        }
        skinLevelImage.setImageDrawable(redZoneDrawable);
    }

    /**
     * Shows the red zone result.
     */
    public void renderResult() {
        Logger.i(TAG, "setResult() enter");
        // scoreText and the level images are null until bindViews has run on the inflated stub, so
        // rendering before then does nothing.
        if (scoreText == null) {
            return;
        }

        if (sensitiveLevel1Image == null || sensitiveLevel2Image == null || sensitiveLevel3Image == null) {
            return;
        }

        // Assumes refreshUi has already set redBean.
        int anInt = redBean.getScore();

        // 设置各个内容
        updateScorePosition(anInt);
        highlightLevelByScore(anInt);

        showScoreText(ScoreTextFormatter.INSTANCE.build(anInt));

        // 设置皮肤指引图
        showSkinReportDrawable(anInt);

        // 设置建议
        BackgroundExecutor.getInstance().execute(RedZoneFragment.this::showSummaryAndAdvice);

        // The summary and advice spans are built on a background executor just above, so the
        // progress bar may hide before the advice arrives through sendAdvice.
        progressBar.setVisibility(View.GONE);

        // With history diff info, every comparison text comes from the formatter; without it, only
        // the title, the current score and a fixed text are set.
        if (skinStatusDiffInfo != null) {
            itemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("red"));
            itemScoreText.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("red", skinStatusDiffInfo));
            someDaysBeforeText.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("red", skinStatusDiffInfo));
            currMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history", skinStatusDiffInfo));
        } else {
            itemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("red"));
            String score = " " +  AppContext.getContext().getString(R.string.score_str);
            // Scores below 60 show the no-score text in place of a number. Example: 55 gives the
            // no_score text plus " " plus the unit, while 72 gives "72" plus " " plus the unit.
            String scoreStr = anInt < 60 ? (getString(R.string.no_score) + score) : (anInt + score);
            itemScoreText.setText(scoreStr);
            someDaysBeforeText.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }

        Logger.i(TAG, "setResult() end....");
    }

    /**
     * Runs on the background executor; an empty summary or advice becomes an empty span, and both
     * spans always go to sendAdvice.
     */
    private void showSummaryAndAdvice() {
        CharSequence summarySpan = "";
        String summary = redBean.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            summarySpan = CommonUtil.formatSumAdvice(getActivity(), summary, "item_page");
        }
        String advice = redBean.getAdvice();
        SpannableString adviceSpan = new SpannableString("");
        if (!TextUtils.isEmpty(advice)) {
            adviceSpan = CommonUtil.buildAdviceSpan(advice, getActivity());
        }
        sendAdvice(summarySpan, adviceSpan);
    }

    /**
     * The presenter and the observer registration made here are released in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new RedZonePresenter();
        presenter.attachView(this);

        ResultObserver.getInstance().addObserver(this);
    }

    /**
     * With no arguments every field keeps its default, so loadResult then takes the network path
     * with time 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            BundleReader bundleReader = new BundleReader(bundle);
            resultJson = bundleReader.getString(KEY_JSON_RESULT);
            redNetworkTime = bundleReader.getLong(KEY_NETWORK_TIME);
            subId = bundleReader.getString(KEY_SUB_ID);
            nestedBundle = bundleReader.getBundle(KEY_BUNDLE);
            pageEnter = bundleReader.getString(KEY_PAGE_ENTER);
        }
    }

    /**
     * rootView is reused when the view is recreated, so the shell layout, stub setup and handler
     * are created only once; the stub content is inflated later in onVisibilityChanged.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = (ProgressBar) rootView.findViewById(R.id.result_progressBar);
            viewStub = (ViewStub) rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_red_zone);
            scrollHandler = new RedZoneHandler(this);
        }
        return rootView;
    }

    /**
     * Called with the view inflated from the stub. updateSliderWidth runs first so availableWidth
     * is ready before any result is positioned.
     */
    @Override
    public void bindViews(View v) {
        super.bindViews(v);
        updateSliderWidth();
        setAdviceType(6);
        // scrollView add for advice
        scrollView = (NestedScrollView) v.findViewById(R.id.red_zone_scrollView);
        adviceLayout = (LinearLayout) v.findViewById(R.id.red_zone_adviceLl);
        scoreText = (TextView) v.findViewById(R.id.pore_score);
        levelSlider = (SliderView) v.findViewById(R.id.level);
        tipsText = (TextView) v.findViewById(R.id.pore_tips);
        originalImageView = (CircleImageView) v.findViewById(R.id.ori_small_pic);
        knowledgeText = (TextView) v.findViewById(R.id.more_knowledge);
        scoreTypeText = (TextView) v.findViewById(R.id.tv_score_type);
        knowledgeText.setText(getResources().getString(R.string.under_skin_knowledge));
        scoreTypeText.setText(getResources().getString(R.string.red_zone_score));
        skinLevelImage = (ImageView) v.findViewById(R.id.skin_level_pic);
        sensitiveLevel1Image = (ImageView) v.findViewById(R.id.sensitive_level_01);
        sensitiveLevel2Image = (ImageView) v.findViewById(R.id.sensitive_level_02);
        sensitiveLevel3Image = (ImageView) v.findViewById(R.id.sensitive_level_03);
        resultLevel1Text = (TextView) v.findViewById(R.id.result_level_01);
        resultLevel2Text = (TextView) v.findViewById(R.id.result_level_02);
        resultLevel3Text = (TextView) v.findViewById(R.id.result_level_03);
        skinStatusId = GenderProvider.getUserSex();
        applyLargeFonts();
        originalImageView.setOnClickListener(this);
        knowledgeText.setOnClickListener(this);
        parameterExplainText = (TextView) v.findViewById(R.id.parameter_explain);
        parameterExplainText.setOnClickListener(this);

        // 历史皮肤状态检测相关
        itemNameText = (TextView) v.findViewById(R.id.result_item_name);
        itemScoreText = (TextView) v.findViewById(R.id.result_item_score);
        someDaysBeforeText = (TextView) v.findViewById(R.id.result_some_days_before);
        currMakeUpText = (TextView) v.findViewById(R.id.curr_make_up_state);
        historyMakeUpText = (TextView) v.findViewById(R.id.history_make_up_state);
        historyEntranceLayout = (LinearLayout) v.findViewById(R.id.history_monitor_item_entrance);

        // subId 不为 "0" 时隐藏历史检测入口
        if (!"0".equals(subId)) {
            historyEntranceLayout.setVisibility(View.GONE);
        }

        // Takes the history diff info from the ImageUtil singleton at bind time; renderResult
        // reads this snapshot.
        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    /**
     * Recomputes the track width and moves the score to match; before any result arrives redBean
     * is null and only the width changes.
     */
    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        updateSliderWidth();
        AcneResultBean result = redBean;
        if (result != null) {
            updateScorePosition(result.getScore());
        }
    }

    /**
     * Both bitmaps are handed to the ImageUtil singleton before ImageActivity starts. The explain
     * dialog is created lazily and shown only when it is not already added, visible or being
     * removed, which avoids adding the same fragment twice.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 5);
            if (hasImageAnalysis && hasImageDownload) {
                ImageUtil.getInstance().setOriBitmap(downloadBitmap);
                ImageUtil.getInstance().setResultBitmap(analysisBitmap);
                Intent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("tag_tip", getString(R.string.red_image_tip));
                intent.putExtra("type", 6);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.image_store_local));
            }
        } else if (i == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 5);
            Intent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity", getString(R.string.home_red_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (i == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 5);
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(25);
                explainDialog.setOnDialogClick(RedZoneFragment::reportRankingShown);
            }
            if (getActivity() != null && !explainDialog.isAdded() && !explainDialog.isVisible()
                    && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(), ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.i("default", "default");
        }
    }

    /**
     * Each time the page becomes visible to the user, this builds a fresh explain dialog and
     * records a tap event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            explainDialog = ExplainDialogNew.newInstance(25);
            AnalyticsReporter.recordTap("2025", "35");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
        }
    }

    /**
     * Nulling the presenter makes refreshUi(Object, boolean) return early. Clearing the handler
     * drops any pending advice check, and unregistering matches the addObserver call in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }

        ResultObserver.getInstance().removeObserver(this);
    }

    /**
     * Main-region data must be an UploadDataBean, which the presenter converts; other regions pass
     * a JSON string parsed with time 0. Any other type is ignored.
     */
    @Override
    public void refreshUi(Object subProjectUploadData, boolean isMainRegion) {
        Logger.e(TAG, "observerTest refreshUi....");
        if(presenter == null){
            return;
        }
        if (isMainRegion) {
            if (subProjectUploadData instanceof UploadDataBean) {
                UploadDataBean uploadData = (UploadDataBean) subProjectUploadData;
                presenter.convert2SubProjectData(uploadData);
            }
        } else {
            if (subProjectUploadData instanceof String) {
                presenter.parseResultJsonString((String) subProjectUploadData, 0L, true, subId, nestedBundle);
            }
        }
    }

    /**
     * Formats the bare score through the same ScoreTextFormatter path as the ScoreBean overload,
     * on the UI thread.
     */
    @Override
    public void onGetRankingSuccess(int score, int gradeType) {
        // gradeType 未使用
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> RedZoneFragment.this.showRedScore(score));
    }
}
