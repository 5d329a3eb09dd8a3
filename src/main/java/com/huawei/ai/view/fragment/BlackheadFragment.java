/*
 * Shows the blackhead analysis result page and builds its content only the first time the page
 * becomes visible. newInstance packs the inputs into arguments, onCreate reads them back, and
 * onCreateView inflates a light shell that holds a ViewStub. On first visibility the stub is
 * inflated, the views are bound, and the presenter is asked to load the result, either by parsing
 * the passed JSON or by fetching it from the network. The presenter answers through refreshUi,
 * which stores the bean and fills the views on the UI thread. Image and ranking callbacks set
 * shared flags and bitmaps that the click handler reads, and scroll events are debounced through a
 * Handler before the advice exposure is reported.
 */
package com.huawei.ai.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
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
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.BlackheadBean;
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
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.BlackheadPresenter;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.FontSizeUtil;
import unnamed.GenderProvider;
import unnamed.ResultRangeUtils;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * Acts as the presenter's view, the click listener for its own widgets, and a ResultObserver
 * download observer, so callbacks can arrive from the presenter, the observer or the UI.
 */
public class BlackheadFragment extends BaseAdviceResultFragment implements SubProjectResultView<BlackheadBean>,
        View.OnClickListener, ResultObserver.DownLoadInfoObserver {

    private static final String TAG = "BlackheadFragment";

    /**
     * The only message id the handler acts on; scroll events post it to report advice exposure
     * after a delay.
     */
    private static final int MSG_REPORT_ADVICE_VISIBLE = 1;

    /**
     * Quiet period, in milliseconds, that scrolling must keep before the exposure check runs.
     */
    private static final int DELAY_REPORT_MILLIS = 200;

    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_INTENT_RESULT_JSON = "blackhead_result_json_string";

    private static final String KEY_INTENT_SUB_ITEM = "sub_id";

    private static final String KEY_INTENT_NETWORK_TIMESTAMP = "blackhead_network_timestamps";

    private static final String BUNDLE = "bundle";

    private static final String KEY_INTENT_PAGE_ENTER = "page_enter";

    public ProgressBar progressBar;

    public String resultJson;

    public long networkTimestamp;

    public BlackheadPresenter presenter;

    public BlackheadBean bean;

    public TextView itemTitle;

    public TextView poreScore;

    public TextView parameterOne;

    public TextView parameterTwo;

    public TextView parameterOneSub;

    public TextView parameterThree;

    public TextView parameterFour;

    public TextView parameterFourSub;

    public TextView parameterFive;

    public TextView parameterSix;

    public TextView parameterExplain;

    public TextView levelOneText;

    public TextView levelTwoText;

    public TextView levelThreeText;

    public TextView poreTips;

    public SliderView slider;

    public CircleImageView oriSmallPic;

    public ImageView skinLevelPic;

    public TextView scoreTypeText;

    public TextView moreKnowledge;

    public NestedScrollView scrollView;

    public LinearLayout adviceLayout;

    public TextView resultItemName;

    public TextView resultItemScore;

    public TextView daysBeforeText;

    public TextView currMakeUpText;

    public TextView historyMakeUpText;

    public LinearLayout historyEntrance;

    public Bitmap oriBitmap;

    public Bitmap downloadBitmap;

    /**
     * Set when the analysed source image has arrived; the thumbnail click opens the full viewer
     * only when this and hasDownloadImage are both true.
     */
    public boolean hasOriImage = false;

    /**
     * Set when the downloaded image has arrived and its crop has been scheduled.
     */
    public boolean hasDownloadImage = false;

    public Bitmap resultBitmap;

    public SkinStatusDiffInfo diffInfo;

    public ExplainDialogNew explainDialog;

    public FragmentHandler messageHandler;

    public ViewStub contentStub;

    public String subId;

    /**
     * Horizontal track length in pixels that the score slider moves along; computed from the
     * screen width in computeSliderWidth.
     */
    public float sliderWidth;

    /**
     * Reports the advice exposure once scrolling has settled.
     */
    public class FragmentHandler extends Handler {
        public WeakReference<BlackheadFragment> fragmentRef;

        public FragmentHandler(BlackheadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Any other message is ignored; dispatch goes to the enclosing fragment instance.
            if (msg.what == MSG_REPORT_ADVICE_VISIBLE) {
                exposeFragment(BlackheadFragment.this);
            }
        }
    }

    public static void exposeFragment(BlackheadFragment receiver) {
        receiver.reportAdviceVisible();
    }

    /**
     * Reports the exposure event only when the advice block is fully on screen, so a partly
     * scrolled-in block is not counted.
     */
    private void reportAdviceVisible() {
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 0);
        }
    }

    public Bundle bundle;

    public String pageEnter;

    public static void reportExplainDialog() {
        AnalyticsReports.reportTypeEvent("3031", 0);
    }

    /**
     * Creates an instance of the blackhead fragment.
     *
     * @param resultJson resultJson
     * @param networkTimestamp networkTimestamp
     * @param subId SubId
     * @param bundle bundle
     * @param pageEnter pageEnter
     * @return BlackheadFragment
     */
    public static BlackheadFragment newInstance(String resultJson, long networkTimestamp, String subId, Bundle bundle, String pageEnter) {
        // The inputs travel in the argument bundle, not in fields, so they are restored when the
        // system recreates the fragment; onCreate reads them back.
        BlackheadFragment blackheadFragment = new BlackheadFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INTENT_RESULT_JSON, resultJson);
        args.putString(KEY_INTENT_SUB_ITEM, subId);
        args.putLong(KEY_INTENT_NETWORK_TIMESTAMP, networkTimestamp);
        args.putBundle(BUNDLE, bundle);
        args.putString(KEY_INTENT_PAGE_ENTER, pageEnter);
        blackheadFragment.setArguments(args);
        return blackheadFragment;
    }

    /**
     * Hides the tips line when the text is null or empty, so no blank row is left; it does nothing
     * before the views are bound.
     */
    private void setPoreTips(SpannableString pores) {
        if (poreTips == null) {
            return;
        }

        if (!TextUtils.isEmpty(pores)) {
            poreTips.setText(pores);
            poreTips.setVisibility(View.VISIBLE);
        } else {
            poreTips.setVisibility(View.GONE);
        }
    }

    /**
     * Maps scores 60 to 100 onto the track and clamps lower scores to the left end. Example:
     * sliderWidth 900, slider 30 px wide, label 50 px wide, value 80 gives p = 20 and length = 20
     * × 870 / 40 = 435. The slider goes to 435 + scoreMargin and the label to 425 + scoreMargin,
     * which centres the label over the slider. A value of 100 puts the slider at the right end of
     * the track.
     */
    private void updateSlider(int value) {
        int textViewWidth = poreScore.getWidth();
        int sliderWidthTmp = slider.getWidth();

        int p = Math.max(value - 60, 0);
        float length = ((float) p * (sliderWidth - (float) sliderWidthTmp)) / 40.0F;
        poreScore.setText(String.valueOf(value));
        poreScore.setX(length + scoreMargin - (float) (textViewWidth - sliderWidthTmp) / 2);
        slider.setX(length + scoreMargin);
    }

    private void applyBigFont(TextView levelText) {
        FontsUtils.setTextSizeFromDimen(levelText, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    /**
     * Resizes the three level labels only under the super-big font scale; otherwise the layout
     * sizes stay.
     */
    private void applyBigFontToLevels() {
        if (!FontsUtils.isSuperBigFontScale()) {
            return;
        }

        applyBigFont(levelOneText);
        applyBigFont(levelTwoText);
        applyBigFont(levelThreeText);
    }

    /**
     * A non-empty JSON argument is parsed locally with the saved timestamp; otherwise the result
     * is requested from the network with the same timestamp and sub id.
     */
    private void loadResult() {
        if (!TextUtils.isEmpty(resultJson)) {
            presenter.parseResultJsonString(resultJson, networkTimestamp, false, subId, bundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    private void bindScrollListener() {
        // Each scroll change goes to onScrollChanged, which restarts the delayed exposure check.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Cropping runs on a background executor and writes oriBitmap from that thread; the thumbnail
     * click reads the field later.
     */
    public final void saveBitmapAsync(Bitmap bitmap) {
        BackgroundExecutor.getInstance().execute(() -> {
            cropBitmap(bitmap);
        });
    }

    /**
     * Example: 1080 px screen width, resultViewMargin 48 and scoreMargin 24 give 1080 − 96 − 48 =
     * 936 px. The value must be recomputed when the screen size changes, which onLayoutRefresh
     * does.
     */
    public void computeSliderWidth() {
        Point displaySize = DisplayMetricsHelper.getScreenSize(AppContext.getContext());
        sliderWidth = displaySize.x - resultViewMargin * 2.0F - scoreMargin * 2.0F;
    }

    /**
     * Inflates either the super-big-font or the normal variants of the score and
     * secondary-parameter stubs; a stub that is not found is skipped without error.
     */
    public final void inflateStubs(View root) {
        ViewStub layoutResultStub;
        ViewStub secondaryParameterStub;

        if (FontsUtils.isSuperBigFontScale()) {
            layoutResultStub = root.findViewById(R.id.layout_result_score_super_font);
            secondaryParameterStub = root.findViewById(R.id.secondary_parameter_super_font);
        } else {
            layoutResultStub = root.findViewById(R.id.layout_result_score);
            secondaryParameterStub = root.findViewById(R.id.secondary_parameter);
        }

        if (layoutResultStub != null) {
            layoutResultStub.inflate();
        }

        if (secondaryParameterStub != null) {
            secondaryParameterStub.inflate();
        }
    }

    /**
     * Reads bean.getRect(), so refreshUi must already have stored the bean; the crop becomes the
     * original image passed to the full viewer.
     */
    public final void cropBitmap(Bitmap bitmap) {
        oriBitmap = ImageUtil.getBitmap(bitmap, bean.getRect());
    }

    public final void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Clears all pending messages first, so during continuous scrolling only the last event's
        // message survives and the report fires once scrolling has stopped for 200 ms.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(MSG_REPORT_ADVICE_VISIBLE, DELAY_REPORT_MILLIS);
    }

    public final void showRankFailure(boolean isLoading) {
        // The failure text is shown only while loading and only after the tips view exists.
        if (isLoading && poreTips != null) {
            poreTips.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    public final void showBlackScore(ScoreBean ranking) {
        // Ranking callbacks are posted to the UI thread and may run after the fragment is removed,
        // so the isAdded check keeps them from touching detached views.
        if (!isAdded()) {
            return;
        }

        int score = ranking.getBlackScore();
        setPoreTips(ScoreTextFormatter.Builder2.buildScoreTips(score));
    }

    public final void showRankScore(int score) {
        if (isAdded()) {
            setPoreTips(ScoreTextFormatter.Builder2.buildScoreTips(score));
        }
    }

    public final void showOriImage(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    public final void showDownloadImage(Bitmap bitmap) {
        if (oriSmallPic != null) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    /**
     * The isAdded check guards against a result posted to the UI thread after detachment.
     */
    public final void showResultView() {
        if (!isAdded()) {
            return;
        }

        Logger.i(TAG, "run: setResultView");
        bindResultViews();
    }

    @Override
    public void refreshUi(BlackheadBean bean) {
        Logger.i(TAG, "refreshUi: BlackheadBean");
        if (getActivity() == null) {
            return;
        }

        // The bean is stored before the post, because the posted work and later image crops read
        // the field rather than a parameter; runOnUiThread lets this be called from any thread.
        this.bean = bean;
        getActivity().runOnUiThread(this::showResultView);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            View rootView = null;
            // A ViewStub drops out of its parent once inflated, so this block runs only on the
            // first visible call; on later calls only the exposure reports run.
            if (contentStub.getParent() != null) {
                rootView = contentStub.inflate();
                inflateStubs(rootView);
                bindViews(rootView);
                loadResult();
                bindScrollListener();
            }
            // Fires on every visible transition, including the first, together with the page-view
            // event that follows.
            this.reportAdviceVisible();
            AnalyticsReports.reportTypeEvent("2089", 0);
        }
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int imageType) {
        if (!isAdded()) {
            return;
        }

        // Only image type 1 counts as the source image here; other types are ignored.
        if (imageType == 1) {
            hasOriImage = true;
            resultBitmap = bitmap;
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isSource) {
        if (!isAdded()) {
            return;
        }

        // Source images are kept for the viewer; other images are shown in the thumbnail and
        // cropped in the background into oriBitmap.
        if (isSource) {
            hasOriImage = true;
            resultBitmap = bitmap;
        } else {
            hasDownloadImage = true;
            downloadBitmap = bitmap;
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showDownloadImage(bitmap));
            }
            saveBitmapAsync(downloadBitmap);
        }
    }

    @Override
    public void onImageFailure(boolean status) {
        Logger.w(TAG, "ImageFailure.");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onGetRankingSuccess(int ranking, int isLimiting) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> showRankScore(ranking));
    }

    @Override
    public void onError(boolean isLoading) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> showRankFailure(isLoading));
    }

    @Override
    public void onGetRankingSuccess(ScoreBean ranking) {
        // A null ranking is dropped here because showBlackScore reads it without checking.
        if (getActivity() == null || ranking == null) {
            return;
        }

        getActivity().runOnUiThread(() -> showBlackScore(ranking));
    }

    public void bindResultViews() {
        // poreScore is null until the stub is inflated and bound, so a result that arrives first
        // is skipped here. It is not shown until bindResultViews runs again.
        if (!isAdded() || getContext() == null || (poreScore == null)) {
            return;
        }
        int score = bean.getScore();
        updateSlider(score);
        setLevelColor(score);
        parameterOne.setText(FontSizeUtil.pluralCountSpan(bean.getBlackheadNum()));
        // The rate is turned into a percentage with one decimal, for example 0.123 becomes "12.3",
        // and then combined with the percent unit string.
        float blackheadRatio = bean.getRate() * 100.0F;
        NumberFormat mNFFloat = new DecimalFormat("0.0");
        parameterFour.setText(FontSizeUtil.formatStringSpan(mNFFloat.format(blackheadRatio), getString(R.string.num_pencent_unit)));
        setSkinDrawable(score);
        setPoreTips(ScoreTextFormatter.Builder2.buildScoreTips(score));
        // Summary and advice formatting runs on a background executor while the item texts below
        // are filled on the UI thread.
        BackgroundExecutor.getInstance().submit(this::bindSummaryAndAdvice);
        bindItemTexts(score);
        progressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public final void bindSummaryAndAdvice() {
        // Missing summary or advice falls back to empty text, so sendAdvice always gets non-null
        // values.
        CharSequence summaryText = "";
        String summary = bean.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            summaryText = CommonUtil.formatSumAdvice(getActivity(), summary, "item_page");
        }

        SpannableString adviceText = new SpannableString("");
        String advice = bean.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            adviceText = CommonUtil.buildAdviceSpan(advice, getActivity());
        }

        sendAdvice(summaryText, adviceText);
    }

    public final void bindItemTexts(int score) {
        // With history diff data the texts compare the current and earlier results; without it, a
        // score under 60 shows the no-score text. Example: 85 shows "85 " followed by the score
        // unit, while 55 shows the no-score text with the unit.
        if (diffInfo != null) {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("blackhead"));
            resultItemScore.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("blackhead", diffInfo));
            daysBeforeText.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("blackhead", diffInfo));
            currMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", diffInfo));
            historyMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history", diffInfo));
        } else {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("blackhead"));
            String fraction = " " + AppContext.getContext().getString(R.string.score_str);
            String scoreStr;
            if (score < 60) {
                scoreStr = getString(R.string.no_score) + fraction;
            } else {
                scoreStr = score + fraction;
            }
            resultItemScore.setText(scoreStr);
            daysBeforeText.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
    }

    public final void setLevelColor(int score) {
        // Exactly one band is highlighted: 90 and above marks level three, 70–89 level two, and
        // lower scores level one. For example, 75 colours levelTwoText.
        if (score >= 90) {
            levelThreeText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else if (score >= 70) {
            levelTwoText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else {
            levelOneText.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        }
    }

    public final void setSkinDrawable(int score) {
        // The picture is looked up by report type, user gender and score; a null drawable is
        // logged and the previous image stays.
        Object service = XComponent.getService(ISkinReportService.class);
        Drawable blackHeadDrawable = ((ISkinReportService) service).getSkinReportDrawable(SkinReportType.BLACKHEAD,
                GenderProvider.getUserSex(), score);

        if (blackHeadDrawable == null) {
            Logger.w(TAG, "blackHeadDrawable is null");
            return;
        }

        skinLevelPic.setImageDrawable(blackHeadDrawable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is made on each attach and bound to this view; onDetach undoes both this
        // and the observer registration.
        presenter = new BlackheadPresenter();
        presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 0);
            // The viewer needs both bitmaps; they are handed over through the ImageUtil singleton
            // rather than the intent, and a throttled toast is shown until both arrive.
            if (hasOriImage && hasDownloadImage) {
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(),
                        ImageActivity.class));
                intent.putExtra("type", 2);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(
                        R.string.image_store_local));
            }
        } else if (viewId == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 0);
            SafeIntent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity",
                    getString(R.string.home_blackhead_knowledge));
            ActivityUtils.safeStartFragmentActivity(BlackheadFragment.this, intent);
        } else if (viewId == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 0);
            // The dialog is created lazily here; setUserVisibleHint also assigns a fresh one each
            // time the page becomes visible.
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(18);
                explainDialog.setOnDialogClick(() -> reportExplainDialog());
            }
            // Showing is skipped while the dialog is already added, visible or being removed, so
            // repeated taps do not add the same fragment twice.
            if (getActivity() != null && !explainDialog.isAdded() && !explainDialog.isVisible()
                    && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(),
                        ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.d("switch", "default");
        }
        // Runs for every click, whichever branch was taken.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default, so loadResult falls through to a
        // network request with timestamp 0.
        if (args != null) {
            BundleReader shell = new BundleReader(args);
            resultJson = shell.getString(KEY_INTENT_RESULT_JSON);
            subId = shell.getString(KEY_INTENT_SUB_ITEM);
            networkTimestamp = shell.getLong(KEY_INTENT_NETWORK_TIMESTAMP);
            bundle = shell.getBundle(BUNDLE);
            pageEnter = shell.getString(KEY_INTENT_PAGE_ENTER);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // rootView is kept across view recreation, so the inflated content, the stub state and the
        // handler are built only once per instance.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            contentStub = rootView.findViewById(R.id.fragment_view_stub);
            contentStub.setLayoutResource(R.layout.fragment_blackhead);
            messageHandler = new FragmentHandler(BlackheadFragment.this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(explainDialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending exposure messages are dropped so none runs after detachment.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if (presenter != null) {
            presenter.detachView();
            // Nulling the presenter makes the observer refreshUi return early for any late
            // notification.
            presenter = null;
        }

        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        // The slider width must be known before any result positions the slider.
        computeSliderWidth();
        setAdviceType(2);

        poreScore = rootView.findViewById(R.id.pore_score);
        slider = rootView.findViewById(R.id.level);
        levelOneText = rootView.findViewById(R.id.result_level_01);
        levelTwoText = rootView.findViewById(R.id.result_level_02);
        levelThreeText = rootView.findViewById(R.id.result_level_03);
        poreTips = rootView.findViewById(R.id.pore_tips);
        oriSmallPic = rootView.findViewById(R.id.ori_small_pic);
        oriSmallPic.setOnClickListener(this);
        skinLevelPic = rootView.findViewById(R.id.skin_level_pic);
        moreKnowledge = rootView.findViewById(R.id.more_knowledge);
        scoreTypeText = rootView.findViewById(R.id.tv_score_type);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.blackhead_scrollView);
        adviceLayout = rootView.findViewById(R.id.blackhead_ll_advice);
        moreKnowledge.setOnClickListener(this);
        itemTitle = rootView.findViewById(R.id.item_title);
        parameterExplain = rootView.findViewById(R.id.parameter_explain);
        parameterOne = rootView.findViewById(R.id.item_parameter_str_01);
        parameterOneSub = rootView.findViewById(R.id.item_parameter_str_01_1);
        parameterTwo = rootView.findViewById(R.id.item_parameter_str_02);
        parameterThree = rootView.findViewById(R.id.item_parameter_str_03);
        parameterFour = rootView.findViewById(R.id.item_parameter_str_04);
        parameterFourSub = rootView.findViewById(R.id.item_parameter_str_04_1);
        parameterFive = rootView.findViewById(R.id.item_parameter_str_05);
        parameterSix = rootView.findViewById(R.id.item_parameter_str_06);
        applyBigFontToLevels();
        parameterExplain.setOnClickListener(this);
        itemTitle.setText(getResources().getString(R.string.blackhead_problem));
        parameterTwo.setText(getResources().getString(R.string.blackhead_problem_str_01));
        parameterTwo.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
        // The score range shown in the text is fixed at 0-100.
        parameterThree.setText(getResources().getString(R.string.blackhead_problem_str_02, "0-100"));
        parameterFive.setText(getResources().getString(R.string.blackhead_problem_str_03));
        parameterSix.setText(getResources().getString(R.string.blackhead_problem_str_04,
                ResultRangeUtils.getRange2Point5()));
        scoreTypeText.setText(getResources().getString(R.string.blackhead_score));
        moreKnowledge.setText(getResources().getString(R.string.blackhead_knowledge));
        resultItemName = rootView.findViewById(R.id.result_item_name);
        resultItemScore = rootView.findViewById(R.id.result_item_score);
        daysBeforeText = rootView.findViewById(R.id.result_some_days_before);
        currMakeUpText = rootView.findViewById(R.id.curr_make_up_state);
        historyMakeUpText = rootView.findViewById(R.id.history_make_up_state);
        historyEntrance = rootView.findViewById(R.id.history_monitor_item_entrance);
        // The history entrance stays visible only when subId is exactly "0"; a null subId also
        // hides it.
        if (!"0".equals(subId)) {
            historyEntrance.setVisibility(View.GONE);
        }
        // diffInfo is read once at bind time from the ImageUtil singleton and decides which branch
        // bindItemTexts takes.
        diffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            // Each visible hint replaces explainDialog with a new instance, so the later click
            // shows this one instead of creating its own.
            explainDialog = ExplainDialogNew.newInstance(18);
            AnalyticsReporter.recordTap("2023", "33");
        }
    }

    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Recomputes the track after a layout change and moves the slider for the current score;
        // before a result exists only the width is updated.
        computeSliderWidth();
        if (bean != null) {
            updateSlider(bean.getScore());
        }
    }

    @Override
    public void refreshUi(Object obj, boolean isUploading) {
        if (presenter == null) {
            return;
        }
        Logger.e(TAG, "observerTest refreshUi....");
        // Upload notifications carry an UploadDataBean and others a JSON string; a payload of the
        // wrong type for its mode is ignored.
        if (isUploading) {
            if (obj instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) obj);
            }
        } else {
            if (obj instanceof String) {
                // A pushed JSON string is parsed with timestamp 0 and the flag set to true, while
                // the first load passes the stored timestamp and false.
                presenter.parseResultJsonString((String) obj, 0L, true, subId, bundle);
            }
        }
    }

    @Override
    public void onImageDownloadFailure(boolean status) {
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isDetect) {
        if (isAdded()) {
            // Only detected images are used: they are shown in the thumbnail, then cropped in the
            // background, which sets oriBitmap for the viewer.
            if (isDetect) {
                hasDownloadImage = true;
                downloadBitmap = bitmap;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        showOriImage(bitmap);
                    });
                }
                saveBitmapAsync(downloadBitmap);
            }
        }
    }
}
