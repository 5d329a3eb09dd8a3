/*
 * Shows the nasolabial fold sub-result page: a score with a sliding marker, three level labels,
 * left and right fold rings, a skin report picture, advice text and history comparison texts.
 * newInstance stores the arguments and onCreate reads them back. The first time the fragment
 * becomes visible it inflates its view stub, binds views and calls loadResult, which has the
 * presenter parse the stored JSON or fetch the result from the network. The presenter answers
 * through refreshUi and the rank callbacks, which switch to the UI thread before touching views.
 * ResultObserver image callbacks fill the bitmap fields and ready flags that the thumbnail click
 * checks, and scroll events are debounced through a Handler to report advice card exposure.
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

import com.huawei.ai.R;
import com.huawei.ai.model.bean.NasolabialFoldBean;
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

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.GenderProvider;
import unnamed.NasolabialFoldPresenter;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * 法令纹分项
 */

public class NasolabialFoldFragment extends BaseAdviceResultFragment implements SubProjectResultView<NasolabialFoldBean>, View.OnClickListener, ResultObserver.DownLoadInfoObserver {

    private static final String TAG = "NasolabialFoldFragment";
    private static final String WRINKLE_RESULT_JSON_STRING = "wrinkle_result_json_string";
    private static final String WRINKLE_NETWORK_TIMESTAMPS = "wrinkle_network_timestamps";

    /**
     * Full travel width of the score slider in pixels, set by calculateMaxSliderWidth and used by
     * updateScoreSlider.
     */
    public float maxSliderWidth;
    public TextView poreTipsText;
    public CircleImageView oriSmallPic;
    public ImageView skinLevelPic;

    public ExplainDialogNew mExplainDialog;
    public TextView itemNameText, itemScoreText, daysBeforeText, currMakeUpText, historyMakeUpText, noDataText, moreKnowledgeText;
    public LinearLayout adviceLayout, historyEntranceLayout, secondLayout, nasolabialTitleLayout, fineLineSecondParamLayout;
    public NestedScrollView scrollView;
    public TextView scoreText;
    public SliderView scoreSlider;
    public TextView levelText1, levelText2, levelText3;
    public CircleLevelBar circleLevelBar1, circleLevelBar2;
    public Bitmap resultBitmap;
    public Bitmap oriBitmap;
    public TextView conditionTitleText, leftConditionText, rightConditionText, scoreTypeText, explainView;
    /**
     * Result JSON taken from the arguments; when it is empty, loadResult asks the presenter to
     * fetch from the network instead.
     */
    public String resultJsonStr;
    public long networkTimestamp;
    public NasolabialFoldPresenter presenter;
    /**
     * Both ready flags must be true before a thumbnail tap opens the enlarged comparison view; the
     * image callbacks set them.
     */
    public boolean isResultBitmapReady = false;
    public boolean isOriBitmapReady = false;
    public ProgressBar progressBar;
    public ViewStub viewStub;
    public String subId;
    public Bundle extraBundle;
    /**
     * Read from the ImageUtil singleton in bindViews; when it is null, bindScoreTexts falls back
     * to plain score texts.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;
    /**
     * Set by refreshUi before rendering is posted, so renderResultView and onLayoutRefresh read
     * the latest result.
     */
    public NasolabialFoldBean nasolabialBean;
    /**
     * Created in onCreateView on the main thread, so its delayed scroll messages are handled
     * there.
     */
    public FragmentHandler uiHandler;

    /**
     * 已经滚动到完全停下来有一会儿了, 上报卡片曝光
     */
    public static void onScrollStopped(NasolabialFoldFragment fragment) {
        // Reached from FragmentHandler once scrolling has been idle for the debounce delay.
        fragment.reportAdviceExposure();
    }

    /**
     * 对投送卡片进行曝光上报：《报告投送卡片》曝光
     */
    private void reportAdviceExposure() {
        // Event 2088 is reported only when the whole advice card is on screen; a partly visible
        // card reports nothing.
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 2);

        }
    }

    /**
     * Packs every value into the argument Bundle so it is restored with the fragment; onCreate
     * reads the same keys back.
     */
    public static NasolabialFoldFragment newInstance(String resultJsonString, long networkTimestamps, String subId, Bundle extras, String enter) {
        Bundle bundle = new Bundle();
        bundle.putString(WRINKLE_RESULT_JSON_STRING, resultJsonString);
        bundle.putString("sub_id", subId);
        bundle.putLong(WRINKLE_NETWORK_TIMESTAMPS, networkTimestamps);
        bundle.putBundle("bundle", extras);
        bundle.putString("page_enter", enter);
        NasolabialFoldFragment fragment = new NasolabialFoldFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 计算出进度条全长
     */
    public void calculateMaxSliderWidth() {
        // Example: a 1080 px wide screen with resultViewMargin 48 and scoreMargin 24 gives 1080 -
        // 96 - 48 = 936 px.
        Point screenParam = DisplayMetricsHelper.getScreenSize(AppContext.getContext());
        maxSliderWidth = screenParam.x - 2 * resultViewMargin - 2 * scoreMargin;
    }

    /**
     * 综合建议
     */
    public final void loadSummaryAdvice() {

        // Runs on BackgroundExecutor from renderResultView, so only strings are built here and the
        // result goes to sendAdvice.
        String sumAdvice = nasolabialBean.getSummary();

        Logger.e(TAG, "sumAdvice：" + sumAdvice);

        // An empty summary stays as an empty string rather than being formatted.
        CharSequence sumSpanStr = "";

        if (!TextUtils.isEmpty(sumAdvice)) {
            sumSpanStr = CommonUtil.formatSumAdvice(getActivity(), sumAdvice, "item_page");
        }

        String adviceStr = nasolabialBean.getAdvice();

        // An empty advice string yields an empty SpannableString, so sendAdvice always receives
        // two non-null values.
        SpannableString adviceSpanStr = new SpannableString("");

        if (!TextUtils.isEmpty(adviceStr)) {
            adviceSpanStr = CommonUtil.buildAdviceSpan(adviceStr, getActivity());
        }

        sendAdvice(sumSpanStr, adviceSpanStr);
    }

    @Override
    public void refreshUi(NasolabialFoldBean data) {
        Logger.e(TAG, "refreshUi: fine line NasolabialFoldBean..." + data);
        // A callback that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }

        // Stored before posting so the UI-thread render reads this bean.
        nasolabialBean = data;

        getActivity().runOnUiThread(() -> onResultReady());
    }

    private void onResultReady() {
        // The fragment can be removed between posting and running, so views are touched only while
        // it is still added.
        if (isAdded()) {
            Logger.i(TAG, "run: setResultView");
            renderResultView();
        }
    }


    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {

        // A null ScoreBean is ignored and the current rank text is left unchanged.
        if (getActivity() == null || scoreBean == null) {
            return;
        }

        getActivity().runOnUiThread(() -> showRankFromBean(scoreBean));
    }

    @Override
    public void onError(boolean isGetRankFail) {
        if (getActivity() == null) {
            return;
        }

        // The text is changed only when isGetRankFail is true; any other error leaves the tips
        // text as it is.
        getActivity().runOnUiThread(() -> showRankError(isGetRankFail));
    }

    /**
     * Colours exactly one label: 90 and above selects the third, 70 to 89 the second, and below 70
     * the first; for example, 85 colours levelText2. The other labels are not reset here.
     */
    public final void highlightLevel(int score) {

        if (score >= 90) {

            this.levelText3.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else if (score >= 70) {

            this.levelText2.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else {

            this.levelText1.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        }
    }

    /**
     * 评分成功
     */
    public void renderResultView() {
        // scoreText is null until bindViews has run, so a result that arrives before the stub is
        // inflated draws nothing.
        if (this.scoreText == null) {
            return;
        }

        final int score = nasolabialBean.getScore();

        // The order below positions the slider and level, shows the rank, fills both fold rings
        // and the report picture, starts advice loading off the UI thread, fills the history
        // texts, and finally hides the progress bar.
        updateScoreSlider(score);

        highlightLevel(score);

        setRankText(ScoreTextFormatter.INSTANCE.formatRank(score));

        updateLeftFold(nasolabialBean.getNasolabialFoldScoreLeft());

        updateRightFold(nasolabialBean.getNasolabialFoldScoreRight());

        oriSmallPic.setOnClickListener(this);

        showSkinReportImage(score);
        BackgroundExecutor.getInstance().execute(() -> loadSummaryAdvice());
        bindScoreTexts(score);

        this.progressBar.setVisibility(View.GONE);
    }

    public final void updateRightFold(int scoreRight) {

        // Scores of 60 and above show the ring with an inverted value, so 75 fills 25; lower
        // scores hide the ring and show the no-data text.
        if (scoreRight >= 60) {

            this.circleLevelBar2.setVisibility(View.VISIBLE);

            this.noDataText.setVisibility(View.GONE);

            this.circleLevelBar2.setProgress(100 - scoreRight);

            this.fineLineSecondParamLayout.setVisibility(View.VISIBLE);

            this.nasolabialTitleLayout.setVisibility(View.VISIBLE);

        } else {

            this.circleLevelBar2.setVisibility(View.GONE);

            this.noDataText.setVisibility(View.VISIBLE);
        }
    }

    public final void updateLeftFold(int scoreLeft) {

        // Like updateRightFold, 60 and above shows the left section with progress 100 minus the
        // score; lower scores hide the whole section.
        if (scoreLeft >= 60) {


            this.secondLayout.setVisibility(View.VISIBLE);

            this.secondLayout.setVisibility(View.VISIBLE);

            this.circleLevelBar1.setProgress(100 - scoreLeft);
        } else {

            this.secondLayout.setVisibility(View.GONE);

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter and observer registration made here are undone in onDetach.
        this.presenter = new NasolabialFoldPresenter();
        this.presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);

    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ori_small_pic) {
            Logger.e(TAG, "onClick: isResultBitmapReady = " + this.isResultBitmapReady);
            Logger.e(TAG, "onClick: isOriBitmapReady = " + this.isOriBitmapReady);
            //对比查看大图,点击事件 3028
            AnalyticsReports.reportTypeEvent("3028", 2);
            // Both bitmaps are handed to the ImageUtil singleton for ImageActivity to read; type 4
            // is passed as an extra.
            if (this.isResultBitmapReady && this.isOriBitmapReady) {
                ImageUtil.getInstance().setOriBitmap(this.oriBitmap);
                ImageUtil.getInstance().setResultBitmap(this.resultBitmap);
                Intent intent = new SafeIntent(new Intent(AppContext.getContext(),
                        ImageActivity.class));
                intent.putExtra("type", 4);
                ActivityUtils.safeStartFragmentActivity(this, intent);

                if (null != getActivity()) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }

            } else {
                // When either image is missing, a throttled toast is shown instead of opening the
                // viewer.
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext()
                        .getString(R.string.image_store_local));
            }
        } else if (viewId == R.id.more_knowledge) {
            //相关知识
            AnalyticsReports.reportTypeEvent("3032", 2);
            Intent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));

            intent.putExtra("key_intent_knowledge_activity", getString(R.string.home_nasolabial_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (viewId == R.id.parameter_explain) {
            //说明
            AnalyticsReports.reportTypeEvent("2092", 2);
            // The dialog is created lazily with argument 22, and its dismiss callback reports
            // event 3031.
            if (null == mExplainDialog) {
                mExplainDialog = ExplainDialogNew.newInstance(22);
                mExplainDialog.setOnDialogClick(() -> reportExplainDismiss());
            }

            // These checks stop a second show call while the dialog is already added, visible or
            // being removed.
            if (null != getActivity() && !mExplainDialog.isAdded() && !mExplainDialog.isVisible() && !mExplainDialog.isRemoving()) {
                mExplainDialog.show(getActivity().getSupportFragmentManager(), ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.i("default", "default");
        }
        // Analytics click hook run for every click, whichever branch ran.
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * onDismiss
     */
    private static void reportExplainDismiss() {
        //说明dialog,onDismiss 3031
        AnalyticsReports.reportTypeEvent("3031", 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Keys match those written by newInstance; without arguments every field keeps its
        // default.
        if (b != null) {

            BundleReader reader=new BundleReader(b);

            this.resultJsonStr = reader.getString(WRINKLE_RESULT_JSON_STRING);
            this.networkTimestamp = reader.getLong(WRINKLE_NETWORK_TIMESTAMPS);

            this.subId = reader.getString("sub_id");
            this.extraBundle = reader.getBundle("bundle");

        }
    }

    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // The root view is kept across view recreation, so inflation, the stub layout and the
        // handler are set up only once.
        if (this.rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            this.rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            this.progressBar = this.rootView.findViewById(R.id.result_progressBar);
            this.viewStub = this.rootView.findViewById(R.id.fragment_view_stub);
            // The real content layout is set on the stub and inflated later in
            // onVisibilityChanged.
            this.viewStub.setLayoutResource(R.layout.fragment_nasolibial_fold);
            this.uiHandler = new FragmentHandler(this);
        }
        return this.rootView;
    }

    private void loadResult() {

        Logger.e(TAG, "resultJsonStr:  " + resultJsonStr);

        // With stored JSON the result is parsed locally, with false as the third argument;
        // otherwise it is requested by timestamp and subId.
        if (!TextUtils.isEmpty(resultJsonStr)) {

            presenter.parseResultJsonString(resultJsonStr, networkTimestamp, false, subId, extraBundle);

        } else {

            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);

        // Computed before any score is placed, since updateScoreSlider depends on maxSliderWidth.
        calculateMaxSliderWidth();

        setAdviceType(4);

        this.scrollView = rootView.findViewById(R.id.nasolabial_scrollView);

        this.adviceLayout = rootView.findViewById(R.id.nasolabial_adviceLl);

        this.scoreText = rootView.findViewById(R.id.pore_score);
        this.scoreSlider = rootView.findViewById(R.id.level);
        this.levelText1 = rootView.findViewById(R.id.result_level_01);
        this.levelText2 = rootView.findViewById(R.id.result_level_02);
        this.levelText3 = rootView.findViewById(R.id.result_level_03);

        this.poreTipsText = rootView.findViewById(R.id.pore_tips);
        this.oriSmallPic = rootView.findViewById(R.id.ori_small_pic);
        this.oriSmallPic.setOnClickListener(this);
        this.skinLevelPic = rootView.findViewById(R.id.skin_level_pic);
        this.moreKnowledgeText = rootView.findViewById(R.id.more_knowledge);

        this.scoreTypeText = rootView.findViewById(R.id.tv_score_type);
        this.moreKnowledgeText.setText(getResources().getString(R.string.nasolibial_fold_knowledge));
        this.scoreTypeText.setText(getResources().getString(R.string.nasolabial_fold_score));


        this.circleLevelBar1 = rootView.findViewById(R.id.circle_level_bar_01);
        this.circleLevelBar2 = rootView.findViewById(R.id.circle_level_bar_02);

        this.nasolabialTitleLayout = rootView.findViewById(R.id.ll_nasolabial_title);
        this.fineLineSecondParamLayout = rootView.findViewById(R.id.fine_line_second_parameter);
        this.secondLayout = rootView.findViewById(R.id.nasolabial_second);

        // Needs levelText1 to levelText3, so it runs after they are found above.
        this.applySuperFontStyles();


        moreKnowledgeText.setOnClickListener(this);

        this.conditionTitleText = rootView.findViewById(R.id.condition_title);
        this.leftConditionText = rootView.findViewById(R.id.left_condition);
        this.rightConditionText = rootView.findViewById(R.id.right_condition);

        this.conditionTitleText.setText(getResources().getString(R.string.nasolabial_fold_problem));
        this.leftConditionText.setText(getResources().getString(R.string.result_left_fold_level));
        this.rightConditionText.setText(getResources().getString(R.string.result_right_fold_level));

        this.explainView = rootView.findViewById(R.id.parameter_explain);
        this.explainView.setOnClickListener(this);


        //历史状态
        this.noDataText = rootView.findViewById(R.id.no_data);
        this.itemNameText = rootView.findViewById(R.id.result_item_name);
        this.itemScoreText = rootView.findViewById(R.id.result_item_score);
        this.daysBeforeText = rootView.findViewById(R.id.result_some_days_before);
        this.currMakeUpText = rootView.findViewById(R.id.curr_make_up_state);
        this.historyMakeUpText = rootView.findViewById(R.id.history_make_up_state);
        this.historyEntranceLayout = rootView.findViewById(R.id.history_monitor_item_entrance);

        // The history entrance stays visible only when subId is exactly "0".
        if (!"0".equals(this.subId)) {
            this.historyEntranceLayout.setVisibility(View.GONE);
        }
        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user, a fresh dialog replaces any earlier
        // instance and a tap is recorded; onClick's lazy creation runs only while the field is
        // null.
        if (isVisibleToUser) {
            mExplainDialog = ExplainDialogNew.newInstance(22);
            AnalyticsReporter.recordTap("2024", "34");
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {

            // A ViewStub loses its parent once inflated, so this block runs only on the first
            // visible call. Views are bound before loadResult, so a result that returns
            // synchronously finds them ready.
            if (viewStub.getParent() != null) {
                View stubRoot = this.viewStub.inflate();
                inflateStubs(stubRoot);

                bindViews(stubRoot);
                loadResult();
                bindScrollListener();

            }
            // Exposure and event 2089 are reported on every visible call, not only the first.
            reportAdviceExposure();

            AnalyticsReports.reportTypeEvent("2089", 2);
        }
    }

    private void bindScrollListener() {
        this.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void inflateStubs(View layout) {
        ViewStub scoreStub = null;
        ViewStub pathStub = null;
        // Picks the super-big-font or normal score and condition stubs. The score stub is looked
        // up in the inflated layout and the condition stub in the root view, and a missing stub is
        // skipped. These run before bindViews, so views inside them exist when bindViews looks
        // them up.
        if (FontsUtils.isSuperBigFontScale()) {
            scoreStub = layout.findViewById(R.id.layout_result_score_super_font);
            pathStub = this.rootView.findViewById(R.id.layout_condition_super_font);
        } else {
            scoreStub = layout.findViewById(R.id.layout_result_score);
            pathStub = this.rootView.findViewById(R.id.layout_condition);
        }
        if (null != scoreStub) {
            scoreStub.inflate();
        }
        if (null != pathStub) {
            pathStub.inflate();
        }
    }

    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Debounces scrolling: each event cancels the pending message and posts a new one, so
        // exposure is reported only after 200 ms without scroll events.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.sendEmptyMessageDelayed(1, 200);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs only when both the dialog and the activity are still present.
        if (null != this.mExplainDialog && null != getActivity()) {
            this.mExplainDialog.clearInstance();

            getActivity().getSupportFragmentManager().beginTransaction().remove(mExplainDialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the presenter makes refreshUi(Object, boolean) return early after detach.
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }

        if (this.uiHandler != null) {
            // Drops any pending scroll message so no exposure report fires after detach.
            uiHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onImageAnalysisDone(Bitmap picResult, int subProject) {
        // Only subProject 8 stores an analysis bitmap; any other value is ignored.
        if (8 == subProject) {
            this.isResultBitmapReady = true;
            this.resultBitmap = picResult;
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isResult) {
        if (isAdded() && getActivity() != null) {
            // Only the non-result image is kept here; it marks the original as ready and is shown
            // in the thumbnail on the UI thread.
            if (!isResult) {
                this.isOriBitmapReady = true;
                this.oriBitmap = bitmap;
                getActivity().runOnUiThread(() -> showOriginalPic(bitmap));
            }
        }
    }

    @Override
    public void onImageDownloadFailure(boolean isResult) {

    }

    private void showOriginalPic(Bitmap bitmap) {
        if (null != this.oriSmallPic) {
            this.oriSmallPic.setImageBitmap(bitmap);
        }
    }

    private void showResultPic(Bitmap bitmap) {
        if (null != this.oriSmallPic) {
            this.oriSmallPic.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isOrigin) {
        if (isAdded() && getActivity() != null) {
            // When isOrigin is true the bitmap is stored as the result bitmap; otherwise it is
            // stored as the original and shown in the thumbnail.
            if (isOrigin) {
                this.isResultBitmapReady = true;
                this.resultBitmap = bitmap;
            } else {
                this.isOriBitmapReady = true;
                this.oriBitmap = bitmap;
                getActivity().runOnUiThread(() -> showResultPic(bitmap));
            }
        }
    }

    @Override
    public void onImageFailure(boolean isOrigin) {
        Logger.w(TAG, "onImageFailure, isResultImage: " + isOrigin);
    }

    private void showRankError(boolean isGetRankFail) {
        // Only the rank failure case shows the network error text, and nothing happens before the
        // tips view is bound.
        if (isGetRankFail && poreTipsText != null) {
            poreTipsText.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    private void showRankFromBean(ScoreBean scoreBean) {
        if (isAdded()) {
            setRankText(ScoreTextFormatter.INSTANCE.formatRank(scoreBean.getNasolabialScore()));
        }
    }

    /**
     * Both rank callbacks end in setRankText through ScoreTextFormatter; this one formats the
     * plain score, and the level argument is not used.
     */
    private void showRankFromScore(int score) {
        if (isAdded()) {
            setRankText(ScoreTextFormatter.INSTANCE.formatRank(score));
        }
    }

    @Override
    public void onGetRankingSuccess(final int score, final int level) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() ->

                showRankFromScore(score)
        );
    }

    @Override
    public void refreshUi(Object data, boolean isUpload) {
        // After onDetach the presenter is null, so late data is ignored.
        if (this.presenter == null) {
            return;
        }

        Logger.i(TAG, "getProcess refreshUi data = " + data);

        // Upload data must be an UploadDataBean and other data a String; any other type is
        // silently ignored. Strings are parsed with true as the third argument, where loadResult
        // passes false.
        if (isUpload) {
            if (data instanceof UploadDataBean) {
                this.presenter.convert2SubProjectData((UploadDataBean) data);
            }
        } else {
            if (data instanceof String) {
                this.presenter.parseResultJsonString((String) data, this.networkTimestamp, true, subId, extraBundle);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    private void setRankText(SpannableString spannableString) {

        if (null == poreTipsText) {
            return;
        }
        // An empty rank text hides the tips view instead of showing a blank line.
        if (!TextUtils.isEmpty(spannableString)) {
            poreTipsText.setText(spannableString);
            poreTipsText.setVisibility(View.VISIBLE);
        } else {
            poreTipsText.setVisibility(View.GONE);
        }
    }

    private void showSkinReportImage(int score) {

        // The drawable is looked up by report type, user sex and score; when none is returned, the
        // current picture is kept.
        Drawable nasolabialDrawable = XComponent.getService(ISkinReportService.class).getSkinReportDrawable(SkinReportType.NASOLABIAL, GenderProvider.getUserSex(), score);
        if (null == nasolabialDrawable) {
            Logger.w(TAG, "nasolabialDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(nasolabialDrawable);

    }

    private void updateScoreSlider(final int score) {

        int textWidth = this.scoreText.getWidth();
        int sliderWidth = this.scoreSlider.getWidth();

        // Scores from 60 to 100 map linearly onto the track, and anything below 60 sits at the
        // start. Example: maxSliderWidth 936, slider width 36 and score 80 give delta 20 and move
        // (936 - 36) * 20 / 40 = 450 px.
        int scoreDelta = score - 60 < 0 ? 0 : score - 60;

        float moveWidth = (maxSliderWidth - sliderWidth) * scoreDelta / 40.0f;

        this.scoreText.setText(String.valueOf(score));
        // Centres the score text over the slider by shifting it left by half the width difference.
        this.scoreText.setX(scoreMargin + moveWidth - (textWidth - sliderWidth) / 2.f);
        this.scoreSlider.setX(moveWidth + scoreMargin);
    }

    private void bindScoreTexts(int score) {
        // With diff info, every history text comes from SkinHistoryTextFormatter; without it, only
        // the title, the current score and a fixed two-days string are set.
        if (this.skinStatusDiffInfo != null) {
            itemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("nasolabial"));

            itemScoreText.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("nasolabial", skinStatusDiffInfo));
            daysBeforeText.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("nasolabial", skinStatusDiffInfo));

            currMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));

            historyMakeUpText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history", skinStatusDiffInfo));
        } else {
            //当前得分字段
            itemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("nasolabial"));

            String scoreStr = " " + AppContext.getContext().getString(R.string.score_str);

            // A score below 60 shows the no-score text; otherwise, for example, 72 becomes "72"
            // followed by a space and the score word.
            if (score < 60) {
                String noScoreStr = getString(R.string.no_score);

                itemScoreText.setText(noScoreStr + scoreStr);
            } else {
                itemScoreText.setText(score + scoreStr);
            }

            //两天前字段
            String twoDays = AppContext.getContext().getString(R.string.test_two_day_str);
            daysBeforeText.setText(twoDays);
        }
    }

    private void applyBigFont(TextView levelText) {
        FontsUtils.setTextSizeFromDimen(levelText, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    private void applySuperFontStyles() {
        // Only in super-big font scale are the three level labels resized; otherwise their sizes
        // are left as they are.
        if (!FontsUtils.isSuperBigFontScale()) {
            return;
        }
        applyBigFont(this.levelText1);
        applyBigFont(this.levelText2);
        applyBigFont(this.levelText3);
    }

    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Layout changes can change the screen width, so the track length is recomputed and the
        // slider moved again, if a result exists.
        calculateMaxSliderWidth();
        if (nasolabialBean != null) {
            updateScoreSlider(nasolabialBean.getScore());
        }
    }

    public class FragmentHandler extends Handler {
        public WeakReference<NasolabialFoldFragment> fragmentRef;

        public FragmentHandler(NasolabialFoldFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the one posted by onScrollChanged; it triggers the exposure check on
            // the enclosing fragment.
            if (msg.what == 1) {
                NasolabialFoldFragment.onScrollStopped(NasolabialFoldFragment.this);
            }
        }

    }
}
