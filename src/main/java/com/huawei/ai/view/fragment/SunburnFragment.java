/*
 * Shows one skin-analysis result page for sun protection: a score with a sliding marker, three
 * level labels, two parameters (a count and an area percentage), AI summary and advice, a
 * thumbnail of the captured photo and a comparison with an earlier test. Arguments from
 * newInstance are read in onCreate, and the outer layout is inflated in onCreateView. The detailed
 * layout waits in a ViewStub until the page first becomes visible; then views are bound and the
 * presenter is asked to parse the stored JSON or fetch the result from the network. Presenter and
 * ResultObserver callbacks may come from other threads, so UI updates are posted to the UI thread
 * and most re-check isAdded. The presenter lives from onAttach to onDetach, and a Handler turns
 * scroll events into one delayed visibility report.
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
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.SunBurnBean;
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

import unnamed.FontSizeUtil;
import unnamed.GenderProvider;
import unnamed.SkinHistoryTextFormatter;
import unnamed.BundleReader;
import unnamed.BackgroundExecutor;
import unnamed.AnalyticsReporter;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.ToastUtil;
import unnamed.SunburnPresenter;
import unnamed.DisplayMetricsHelper;
import unnamed.ScoreTextFormatter;
import unnamed.ViewVisibilityUtil;

/**
 * Serves as the presenter's view (refreshUi, ranking and image callbacks), as the click listener
 * for the thumbnail, knowledge link and explain button, and as a download observer registered with
 * ResultObserver while attached.
 */
public class SunburnFragment extends BaseAdviceResultFragment implements SubProjectResultView<SunBurnBean>,
    View.OnClickListener, ResultObserver.DownLoadInfoObserver {

    public TextView levelOneView;

    public TextView levelTwoView;

    public TextView levelThreeView;

    public CircleImageView oriPicView;

    public ImageView skinLevelPic;

    /**
     * Track length in pixels that the slider can travel, computed in initSliderWidth from the
     * screen width minus margins; positionSlider subtracts the slider's own width from it.
     */
    public float sliderWidth;

    /**
     * Latest result stored by refreshUi; applyResultData and showSummaryAndAdvice dereference it,
     * and onClick reads its score to decide whether the image viewer may open.
     */
    public SunBurnBean sunBurnBean;

    /**
     * Raw result JSON taken from the arguments; when it is null or empty, initData fetches the
     * result from the network instead.
     */
    public String resultJsonStr;

    /**
     * Passed through to every presenter request; only the value "0" keeps the history entrance
     * visible in bindViews.
     */
    public String subId;

    /**
     * Sent with the initial parse or network request; results arriving through refreshUi(Object,
     * boolean) use 0 instead.
     */
    public long networkTimestamp;

    public TextView moreKnowledgeView;

    public TextView testErrorView;

    public SliderView slider;

    public NestedScrollView scrollView;

    public TextView scoreView;

    public TextView tipsView;

    public SunburnPresenter presenter;

    /**
     * Posts the debounced visibility report; created together with the root view in onCreateView.
     */
    public ResultHandler resultHandler;

    public TextView titleView;

    public TextView explainButton;

    public TextView parameterStrView1;

    public TextView parameterStr1ExtraView;

    public TextView parameterStrView2;

    public TextView parameterStrView3;

    public TextView parameterStrView4;

    public TextView parameterStr4ExtraView;

    public TextView parameterStrView5;

    public TextView parameterStrView6;

    public LinearLayout adviceLayout;

    public TextView scoreTypeView;

    /**
     * Reused by onClick when present; setUserVisibleHint replaces it with a new instance each time
     * the page becomes visible to the user.
     */
    public ExplainDialogNew explainDialog;

    public Bitmap oriBitmap;

    public Bitmap resultBitmap;

    public ProgressBar progressBar;

    /**
     * Both readiness flags must be true before a thumbnail tap opens the full image viewer; the
     * image, download and analysis callbacks set them.
     */
    public boolean oriBitmapReady = false;

    public boolean resultBitmapReady = false;

    /**
     * Holds the detailed layout until the first visible transition; once inflated it has no
     * parent, which is how onVisibilityChanged knows binding has already happened.
     */
    public ViewStub viewStub;

    public Bundle bundle;

    public TextView itemNameView;

    public TextView itemScoreView;

    public TextView daysBeforeView;

    public LinearLayout daysBeforeLayout;

    public TextView currMakeUpView;

    public TextView historyMakeUpView;

    public LinearLayout historyEntranceLayout;

    /**
     * Read from the ImageUtil singleton in bindViews; when non-null applyResultData shows
     * comparison texts from it, otherwise only the current score.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    public static SunburnFragment newInstance(String resultStr, long timestamps, String subId, Bundle bundle,
        String pageEnter) {
        // All inputs go into the arguments bundle so they survive fragment re-creation and can be
        // read back in onCreate.
        Bundle args = new Bundle();
        args.putString("sun_result_json_string", resultStr);
        args.putString("sub_id", subId);
        args.putLong("sun_network_timestamps", timestamps);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        SunburnFragment fragment = new SunburnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments all four fields keep their defaults (null strings, 0 timestamp), so
        // initData will fall through to a network fetch.
        if (arguments != null) {
            BundleReader reader = new BundleReader(arguments);
            resultJsonStr = reader.getString("sun_result_json_string");
            networkTimestamp = reader.getLong("sun_network_timestamps");
            subId = reader.getString("sub_id");
            bundle = reader.getBundle("bundle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("SunburnFragment", "alpha onCreateView");
        // rootView persists across calls, so the layout, progress bar, stub and handler are set up
        // only once; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            // The stub's layout has to be chosen before it is inflated; the inflation itself is
            // deferred to onVisibilityChanged.
            viewStub.setLayoutResource(R.layout.fragment_pore);
            resultHandler = new ResultHandler(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Builds a fresh explain dialog and records a tap event each time the page is reported
        // visible to the user.
        if (isVisibleToUser) {
            explainDialog = ExplainDialogNew.newInstance(32);
            AnalyticsReporter.recordTap("2018", "28");
        }
    }

    private void initData() {
        Logger.i("SunburnFragment", "initData: " + resultJsonStr);
        // A non-empty JSON string is parsed locally with the timestamp, subId and bundle;
        // otherwise the result is requested from the network by timestamp and subId. Either way
        // the outcome arrives later through refreshUi.
        if (!TextUtils.isEmpty(resultJsonStr)) {
            Logger.i("SunburnFragment", "initData: resultJsonStr = " + resultJsonStr);
            presenter.parseResultJsonString(resultJsonStr, networkTimestamp, false, subId, bundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    private void initListener() {
        scrollView.setOnScrollChangeListener(
            (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // 先清零重计算
                resultHandler.removeCallbacksAndMessages(null);
                // Posting what 1 with a 200 ms delay means the report fires only after 200 ms pass
                // with no further scroll event; ResultHandler maps what 1 to reportLayoutVisible.
                resultHandler.sendEmptyMessageDelayed(1, 200);
            });
    }

    private void inflateStub(View view) {
        ViewStub scoreViewStub;
        ViewStub parameterViewStub;
        // Picks the stub variants meant for the super-large font scale; a stub that is not found
        // is skipped rather than inflated.
        if (FontsUtils.isSuperBigFontScale()) {
            scoreViewStub = view.findViewById(R.id.layout_result_score_super_font);
            parameterViewStub = view.findViewById(R.id.secondary_parameter_super_font);
        } else {
            scoreViewStub = view.findViewById(R.id.layout_result_score);
            parameterViewStub = view.findViewById(R.id.secondary_parameter);
        }
        if (scoreViewStub != null) {
            scoreViewStub.inflate();
        }
        if (parameterViewStub != null) {
            parameterViewStub.inflate();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        Logger.i("SunburnFragment", "onFragmentStatusChange: " + viewStub.getParent());
        // The first visible transition inflates the stub, its nested score and parameter stubs,
        // binds views, starts loading and attaches the scroll listener, in that order because
        // initListener needs scrollView from bindViews. Later transitions skip all this and only
        // send the visibility reports.
        if (visibility) {
            if (viewStub.getParent() != null) {
                View scoreView = viewStub.inflate();
                inflateStub(scoreView);
                bindViews(scoreView);
                initData();
                initListener();
            }
            reportLayoutVisible();
            AnalyticsReports.reportTypeEvent("2089", 11);
        }
    }

    @Override
    public void onAttach(Context context) {
        Logger.i("SunburnFragment", "onAttach: ");
        super.onAttach(context);
        // A new presenter per attach, paired with detachView in onDetach; the observer
        // registration is likewise undone there.
        presenter = new SunburnPresenter();
        presenter.attachView(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onError(boolean errorState) {
        if (getActivity() == null) {
            return;
        }
        // The callback may arrive off the UI thread, so the text change is posted there; without
        // an activity the error is dropped.
        getActivity().runOnUiThread(() -> showRankError(errorState));
    }

    private void showRankError(boolean errorState) {
        // Only a true error state with bound views changes the tip; false leaves the current text
        // untouched.
        if (errorState && tipsView != null) {
            tipsView.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean score) {
        // A missing activity or a null score bean drops the update.
        if (getActivity() == null || score == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankScore(score));
    }

    private void showRankScore(ScoreBean score) {
        // The posted task may run after the fragment was removed, so isAdded is checked again on
        // the UI thread.
        if (isAdded()) {
            SpannableString tips = ScoreTextFormatter.builder.build(score.getPoreScore());
            setTipText(tips);
        }
    }

    @Override
    public void onGetRankingSuccess(int percent, int rank) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showScoreValue(percent));
    }

    private void showScoreValue(int percent) {
        if (isAdded()) {
            SpannableString tips = ScoreTextFormatter.builder.build(percent);
            setTipText(tips);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isImage2) {
        if (!isAdded()) {
            return;
        }
        Logger.e("SunburnFragment", "isImage2  " + isImage2);
        Logger.e("SunburnFragment", "bitmap  " + bitmap);
        // isImage2 true marks the analysed result image, which is stored for the viewer but not
        // shown; false is the original photo, stored and also shown in the round thumbnail.
        if (isImage2) {
            resultBitmapReady = true;
            resultBitmap = bitmap;
        } else {
            oriBitmapReady = true;
            oriBitmap = bitmap;
            if (getActivity() == null) {
                return;
            }
            // 刷新图片至页面
            getActivity().runOnUiThread(() -> showResultImage(bitmap));
        }
    }

    private void showResultImage(Bitmap bitmap) {
        if (oriPicView != null) {
            oriPicView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean doWriteFile) {
        // A download that is being written to file is ignored here; otherwise it fills the same
        // original-image slot as onImageSuccess.
        if (!isAdded() || doWriteFile) {
            return;
        }
        oriBitmapReady = true;
        oriBitmap = bitmap;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showOriImage(bitmap));
        }
    }

    @Override
    public void onImageDownloadFailure(boolean writeDirectly) {}

    private void showOriImage(Bitmap bitmap) {
        if (oriPicView != null) {
            oriPicView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void onImageFailure(boolean isImage2) {
        Logger.w("SunburnFragment", "ImageFailure.");
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int resultCode) {
        if (!isAdded()) {
            return;
        }
        // Only result code 0 counts as a usable result image; any other code leaves
        // resultBitmapReady unchanged.
        if (resultCode == 0) {
            resultBitmapReady = true;
            resultBitmap = bitmap;
        }
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ori_small_pic) {
            AnalyticsReports.reportTypeEvent("3028", 11);
            // A toast appears instead of the viewer when a loaded result has a score of 0 or
            // below, or either bitmap is not ready yet; with no result bean, two ready bitmaps
            // still open the viewer.
            if ((sunBurnBean != null && sunBurnBean.getSunScore() <= 0) || !resultBitmapReady
                || !oriBitmapReady) {
                ToastUtil.showToastThrottled(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.image_store_local));
            } else {
                // The bitmaps are handed over through the ImageUtil singleton rather than the
                // intent, then ImageActivity starts with type 11.
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("type", 11);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            }
        } else if (id == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 11);
            SafeIntent safeIntent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            safeIntent.putExtra("key_intent_knowledge_activity", getString(R.string.sunblock_more_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, safeIntent);
        } else if (id == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 11);
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(32);
                explainDialog.setOnDialogClick(SunburnFragment::reportExplainClick);
            }
            // Prevents a second show while the dialog is already added, visible or being removed,
            // for example after a quick double tap.
            if (getActivity() != null && !explainDialog.isAdded()
                && !explainDialog.isVisible() && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(),
                    ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.i("SunburnFragment", "default");
        }
        // Runs for every click, including unmatched ids, so each one reaches the click
        // instrumentation.
        ViewClickInstrumentation.clickOnView(view);
    }

    private static void reportExplainClick() {
        AnalyticsReports.reportTypeEvent("3031", 11);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the presenter makes refreshUi(Object, boolean) return early for any later
        // observer call; clearing pending messages stops a delayed visibility report after detach.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void bindViews(View rootView) {
        Logger.i("SunburnFragment", "initView: ");
        super.bindViews(rootView);
        // The track width is computed here, before any result can position the slider.
        initSliderWidth();
        scrollView = rootView.findViewById(R.id.pore_scrollView);
        adviceLayout = rootView.findViewById(R.id.pore_adviceLl);
        scoreView = rootView.findViewById(R.id.pore_score);
        slider = rootView.findViewById(R.id.level);
        tipsView = rootView.findViewById(R.id.pore_tips);
        oriPicView = rootView.findViewById(R.id.ori_small_pic);
        skinLevelPic = rootView.findViewById(R.id.skin_level_pic);
        moreKnowledgeView = rootView.findViewById(R.id.more_knowledge);
        scoreTypeView = rootView.findViewById(R.id.tv_score_type);
        // The three level labels must be found before applyFontScaling, which resizes them.
        levelOneView = rootView.findViewById(R.id.result_level_01);
        levelTwoView = rootView.findViewById(R.id.result_level_02);
        levelThreeView = rootView.findViewById(R.id.result_level_03);
        // 字体放大
        applyFontScaling();
        titleView = rootView.findViewById(R.id.item_title);
        explainButton = rootView.findViewById(R.id.parameter_explain);
        parameterStrView1 = rootView.findViewById(R.id.item_parameter_str_01);
        parameterStr1ExtraView = rootView.findViewById(R.id.item_parameter_str_01_1);
        parameterStrView2 = rootView.findViewById(R.id.item_parameter_str_02);
        parameterStrView3 = rootView.findViewById(R.id.item_parameter_str_03);
        parameterStrView4 = rootView.findViewById(R.id.item_parameter_str_04);
        parameterStr4ExtraView = rootView.findViewById(R.id.item_parameter_str_04_1);
        parameterStrView5 = rootView.findViewById(R.id.item_parameter_str_05);
        parameterStrView6 = rootView.findViewById(R.id.item_parameter_str_06);
        testErrorView = rootView.findViewById(R.id.tv_test_error);
        oriPicView.setOnClickListener(this);
        moreKnowledgeView.setOnClickListener(this);
        explainButton.setOnClickListener(this);
        // setTextView needs the title, parameter, score-type and knowledge views found above.
        setTextView();
        itemNameView = rootView.findViewById(R.id.result_item_name);
        itemScoreView = rootView.findViewById(R.id.result_item_score);
        daysBeforeView = rootView.findViewById(R.id.result_some_days_before);
        daysBeforeLayout = rootView.findViewById(R.id.linear_some_days_before);
        currMakeUpView = rootView.findViewById(R.id.curr_make_up_state);
        historyMakeUpView = rootView.findViewById(R.id.history_make_up_state);
        historyEntranceLayout = rootView.findViewById(R.id.history_monitor_item_entrance);
        // Any subId other than "0", including null, hides the history entrance.
        if (!"0".equals(subId)) {
            historyEntranceLayout.setVisibility(View.GONE);
        }
        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
        daysBeforeLayout.setVisibility(View.VISIBLE);
    }

    private void setScoreColor(int score) {
        int purple = ContextCompat.getColor(getContext(), R.color.purple);
        // Highlights one level label: 90 and above the third, 70 to 89 the second, anything lower
        // (including 0 or negative) the first; e.g. 75 colours the second label.
        if (score >= 90) {
            levelThreeView.setTextColor(purple);
        } else if (score >= 70) {
            levelTwoView.setTextColor(purple);
        } else {
            levelOneView.setTextColor(purple);
        }
        int gender = GenderProvider.getUserSex();
        // The level picture comes from the skin report service for the user's gender and score; a
        // null drawable leaves the previous image in place.
        Drawable sunburnDrawable = XComponent.getService(ISkinReportService.class)
            .getSkinReportDrawable(SkinReportType.PORE, gender, score);
        if (sunburnDrawable == null) {
            Logger.w("SunburnFragment", "sunburnDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(sunburnDrawable);
    }

    private void setTextView() {
        titleView.setText(getResources().getString(R.string.sunblock_problem));
        parameterStrView2.setText(getResources().getString(R.string.sunblock_problem_str_01));
        parameterStrView2.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
        // The range texts fill in fixed bounds: 0 to 100 for the first parameter and 0 to "4.0"
        // for the second.
        parameterStrView3.setText(
            AppContext.getContext().getString(R.string.sunblock_problem_str_01_range, 0, 100));
        parameterStrView5.setText(getResources().getString(R.string.sunblock_problem_str_02));
        parameterStrView6.setText(
            AppContext.getContext().getString(R.string.sunblock_problem_str_02_range, 0, "4.0"));
        //  天级检测:防晒准备
        scoreTypeView.setText(getResources().getString(R.string.sunblock_score));
        moreKnowledgeView.setText(getResources().getString(R.string.sunblock_more_knowledge));
    }

    private void setTipText(SpannableString spannableString) {
        if (tipsView == null) {
            return;
        }
        // Null or empty text hides the tip view instead of leaving a blank line; non-empty text
        // makes it visible again.
        if (TextUtils.isEmpty(spannableString)) {
            // 未获取到积分 文案不显示
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(spannableString);
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    public void initSliderWidth() {
        // Screen width minus resultViewMargin and scoreMargin on both sides; e.g. width 1080,
        // resultViewMargin 48 and scoreMargin 32 give 1080 − 96 − 64 = 920 pixels.
        sliderWidth = DisplayMetricsHelper.getDisplayMetrics(AppContext.getContext()).x - resultViewMargin * 2.0F
            - scoreMargin * 2.0F;
    }

    private void reportLayoutVisible() {
        // Reports event 2088 only while the advice block is on screen; called on each visible
        // transition and after scrolling settles.
        if (ViewVisibilityUtil.isViewVisible(adviceLayout)) {
            // 天级检测:身物质检建议展示
            AnalyticsReports.reportTypeEvent("2088", 11);
        }
    }

    /**
     * Uses the Looper of the thread that creates it, which is the UI thread in onCreateView, so
     * the posted report touches views on that thread.
     */
    public class ResultHandler extends Handler {
        public WeakReference<SunburnFragment> fragmentRef;

        public ResultHandler(SunburnFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Only what 1 is acted on; any other code is ignored.
            switch (msg.what) {
                case 1: // 延时上报 游标滑动
                    reportLayoutVisible();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void refreshUi(SunBurnBean sunBurnBean) {
        Logger.i("SunburnFragment", "refreshUi: SunBurnBean" + sunBurnBean);
        // Without an activity the result is dropped and not stored; otherwise the bean is stored
        // before posting, so applyResultData reads it on the UI thread.
        if (getActivity() == null) {
            return;
        }
        this.sunBurnBean = sunBurnBean;
        getActivity().runOnUiThread(this::refreshResultIfAdded);
    }

    private void refreshResultIfAdded() {
        if (isAdded()) {
            applyResultData();
        }
    }

    @Override
    public void refreshUi(Object data, boolean isConvert) {
        Logger.e("SunburnFragment", "observerTest refreshUi....");
        if (presenter == null) {
            return;
        }
        // With isConvert an UploadDataBean is converted; without it a JSON string is parsed with
        // timestamp 0 and the flag true. Data of any other type is ignored in both cases.
        if (isConvert) {
            if (data instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) data);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString((String) data, 0L, true, subId, bundle);
            }
        }
    }

    public void applyResultData() {
        Logger.i("SunburnFragment", "run: setResult start");
        // scoreView is null until bindViews has run, so results that arrive before the first
        // visible transition are not drawn; past this check sunBurnBean must be non-null.
        if (scoreView == null) {
            return;
        }
        int sunBurnScore = sunBurnBean.getSunScore();
        positionSlider(sunBurnScore);
        setScoreColor(sunBurnScore);
        // 展示防晒准备评测报告
        SpannableString tips = ScoreTextFormatter.builder.build(sunBurnScore);
        setTipText(tips);
        CharSequence sunBurnNumStr = FontSizeUtil.pluralCountSpan(sunBurnBean.getSunNum());
        // 当积分为0时，敏感区域个数以小数点展示；积分大于0时，展示敏感区域个数，字体保持一致
        parameterStrView1.setText(sunBurnScore <= 0 ? "- - " : sunBurnNumStr);
        // A score of 0 or below is treated as a failed test: both parameters show dashes and the
        // error text appears.
        if (sunBurnScore <= 0) {
            testErrorView.setVisibility(View.VISIBLE);
            testErrorView.setText(getResources().getString(R.string.sunburn_test_error));
            parameterStrView4.setText("- - ");
        } else {
            testErrorView.setVisibility(View.GONE);
            // The area is a fraction shown as a percentage with one decimal: e.g. 0.1234 becomes
            // 12.34, formatted as "12.3", then joined with the percent unit.
            double sunBurnArea = sunBurnBean.getSunArea() * 100;
            @SuppressLint("DefaultLocale") NumberFormat nf = new DecimalFormat("0.0");
            String sunBurnAreaStr = nf.format(sunBurnArea);
            CharSequence item4Area = FontSizeUtil.formatStringSpan(sunBurnAreaStr,
                getString(R.string.num_pencent_unit));
            parameterStrView4.setText(item4Area);
        }
        // 显示AI分析
        BackgroundExecutor.getInstance().execute(this::showSummaryAndAdvice);

        // The loading indicator is hidden once the score and parameters are drawn, while summary
        // and advice may still be building on the background thread.
        progressBar.setVisibility(View.GONE);
        // 此处展示昨天于今日对比的文本
        if (skinStatusDiffInfo != null) {
            // With comparison data, the title, current and earlier scores and the two makeup
            // states all come from the formatter keyed by "Sunburn".
            itemNameView.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("Sunburn"));
            itemScoreView.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("Sunburn", skinStatusDiffInfo));
            daysBeforeView.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("Sunburn", skinStatusDiffInfo));
            currMakeUpView.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpView.setText(
                SkinHistoryTextFormatter.getInstance().getMakeupText("history", skinStatusDiffInfo));
        } else {
            itemNameView.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("Sunburn"));
            // Without comparison data only the current score is shown; below 60 it becomes the
            // no-score text, e.g. 72 shows as 72, a space and the score unit.
            String suffix = " " + AppContext.getContext().getString(R.string.score_str);
            // 当分数异常时，展示为 - - 分
            String itemScoreStr = sunBurnScore < 60
                    ? getString(R.string.no_score) + suffix : sunBurnScore + suffix;
            itemScoreView.setText(itemScoreStr);
        }
        // Set after either branch, so it replaces the earlier-score text written by the comparison
        // branch.
        daysBeforeView.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        Logger.i("SunburnFragment", "run: setResult end");
    }

    // 天级检测:防晒准备
    private void showSummaryAndAdvice() {
        // Runs on the background executor; an empty summary or advice leaves that part empty, and
        // both parts are passed together to sendAdvice.
        SpannableString summarySBString = new SpannableString("");
        String summaryStrRes = sunBurnBean.getSummary();
        CharSequence summary = "";
        if (!TextUtils.isEmpty(summaryStrRes)) {
            // 为防晒准备模块标记
            summary = CommonUtil.formatSumAdvice(getActivity(), summaryStrRes, "item_page");
        }
        // 获取建议
        String adviceStrRes = sunBurnBean.getAdvice();
        if (!TextUtils.isEmpty(adviceStrRes)) {
            summarySBString = CommonUtil.buildAdviceSpan(adviceStrRes, getActivity());
        }
        sendAdvice(summary, summarySBString);
    }

    private void applyFontScaling() {
        // Only the super-large font scale enlarges the three level labels; other scales keep the
        // sizes from the layout.
        if (FontsUtils.isSuperBigFontScale()) {
            applyBigFontScale(levelOneView);
            applyBigFontScale(levelTwoView);
            applyBigFontScale(levelThreeView);
        }
    }

    private void applyBigFontScale(TextView textView) {
        // 开放字号 突破限制，适配大字体
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    private void positionSlider(int score) {
        // getWidth returns laid-out sizes, which are 0 before the first layout pass. The local
        // sliderWidth is the slider view's own width and shadows the track-length field.
        final int labelWidth = scoreView.getWidth();
        final int sliderWidth = slider.getWidth();
        // Maps scores 60 to 100 onto the track, with scores at or below 60 at its start. E.g.
        // track 920, slider 40, score 80: adjusted 20, offset (920 − 40) × 20 / 40 = 440, slider
        // at scoreMargin + 440, and a 60-pixel label at scoreMargin + 430 so it centres over the
        // slider.
        int adjustedScore = Math.max(score - 60, 0);
        float offset = (this.sliderWidth - sliderWidth) * adjustedScore / 40F;
        scoreView.setText(String.valueOf(score));
        scoreView.setX(scoreMargin + offset - (labelWidth - sliderWidth) / 2F);
        slider.setX(offset + scoreMargin);
    }
}
