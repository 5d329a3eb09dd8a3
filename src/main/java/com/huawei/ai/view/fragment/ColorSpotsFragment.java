/*
 * Shows the colour-spot result page of a skin analysis inside a tab, filling a lazily inflated
 * layout from a SpotResultPresenter and from image and upload callbacks. The lifecycle order
 * matters: onAttach creates the presenter and registers with ResultObserver, onCreate reads the
 * arguments written by newInstance, onCreateView builds the root and a stub, and the first visible
 * notice inflates the stub, binds views and starts loading. The presenter answers through
 * refreshUi and the ranking, image and error callbacks; those that touch views hop to the UI
 * thread with runOnUiThread and check that the fragment is still attached. Scroll changes are
 * debounced through a Handler so that the advice block's exposure is reported once scrolling
 * settles, and onDetach undoes the presenter, handler and observer setup.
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

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.SpotBean;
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
import java.text.DecimalFormat;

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
import unnamed.SpotResultPresenter;
import unnamed.DisplayMetricsHelper;
import unnamed.ScoreTextFormatter;
import unnamed.ViewVisibilityUtil;
import unnamed.ResultRangeUtils;

/**
 * Acts as the presenter's view, the click listener for its own controls and a ResultObserver
 * download observer; all three roles share the bitmap, result and view fields below.
 */
public class ColorSpotsFragment extends BaseAdviceResultFragment implements SubProjectResultView<SpotBean>, View.OnClickListener,
        ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "ColorSpotsFragment";
    /**
     * What code of the debounced scroll message; WeakHandler reacts only to this value.
     */
    private static final int REFRESH = 1;

    /**
     * Quiet time after the last scroll change before exposure is checked; each new change restarts
     * the wait.
     */
    private static final int HAND_DELAYED_MILLIS = 200;

    /**
     * Argument keys shared by newInstance and onCreate; changing only one side loses the value.
     */
    private static final String BUNDLE_KEY = "bundle";

    private static final String BUNDLE_STRING_KEY = "sub_id";

    /**
     * Marker that setSlider moves along the score track; its own width is subtracted from the
     * travel range.
     */
    public SliderView levelSlider;

    /**
     * Shows the numeric score, centred over levelSlider; it is null until bindViews runs, and
     * setResult uses that to skip early results.
     */
    public TextView poreScoreText;

    /**
     * Holds either the rank tip or the rank failure text, and is hidden when the tip is empty.
     */
    public TextView poreTipsText;

    /**
     * Thumbnail that shows the result bitmap; tapping it opens the image viewer once both bitmaps
     * are present.
     */
    public CircleImageView originalImageView;

    public TextView moreKnowledgeView;

    public TextView scoreTypeText;

    public TextView levelOneText;

    public TextView levelTwoText;

    public TextView levelThreeText;

    public ExplainDialogNew explainDialog;

    public LinearLayout adviceLayout;

    public NestedScrollView scrollView;

    public Bitmap originalBitmap;

    public Bitmap resultBitmap;

    public CircleLevelBar circleLevelBar;

    /**
     * Horizontal travel of the slider track in pixels: the screen width minus both outer margins.
     * It is recomputed on layout refresh.
     */
    public float sliderWidth;

    /**
     * Sub-result id from the arguments; only "0" keeps the history entrance visible, and it is
     * passed to every presenter load.
     */
    public String subId;

    public ImageView skinLevelPic;

    public TextView itemTitleText;

    public TextView parameterExplainText;

    public TextView paramStr01Text;

    public TextView paramStr01SubText;

    public TextView paramStr02Text;

    public TextView paramStr03Text;

    public TextView paramStr04Text;

    public TextView paramStr04SubText;

    public TextView paramStr05Text;

    public TextView paramStr06Text;

    public TextView resultItemNameText;

    public TextView resultItemScoreText;

    public TextView daysBeforeText;

    public TextView currMakeUpStateText;

    public TextView historyMakeUpStateText;

    public LinearLayout historyEntranceLayout;

    /**
     * Shared diff info captured in bindViews; its presence selects the branch in bindScoreDetails.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    public WeakHandler refreshHandler;

    /**
     * Set by the image callbacks; the click handler opens the viewer only when both flags are
     * true.
     */
    public boolean hasOriginalImage = false;

    public boolean hasResultImage = false;

    /**
     * Created in onAttach and cleared in onDetach; refreshUi(Object, boolean) treats null here as
     * a reason to ignore late uploads.
     */
    public SpotResultPresenter presenter;

    /**
     * Result JSON from the arguments; when it is empty, loadResult fetches from the network
     * instead.
     */
    public String resultJson;

    /**
     * Latest result from the presenter, set before setResult runs and read again by the background
     * advice builder and by onLayoutRefresh.
     */
    public SpotBean spotBean;

    /**
     * Placeholder for the real page; it has a parent only until its first inflate, which is how
     * onVisibilityChanged detects the first display.
     */
    public ViewStub contentViewStub;

    public ProgressBar progressBar;

    public long networkTimestamp;

    public Bundle extraBundle;

    /**
     * Packs every input into the arguments bundle so the values survive re-creation of the
     * fragment; onCreate reads the same keys back.
     */
    public static ColorSpotsFragment newInstance(String spotResultJsonString, long spotNetworkTimestamps,
                                                 String subId, Bundle bundle, String tabSelectAction) {
        Bundle args = new Bundle();
        args.putString("spot_result_json_string", spotResultJsonString);
        args.putString(BUNDLE_STRING_KEY, subId);
        args.putLong("spot_network_timestamps", spotNetworkTimestamps);
        args.putBundle(BUNDLE_KEY, bundle);
        args.putString("page_enter", tabSelectAction);
        ColorSpotsFragment fragment = new ColorSpotsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static bridge used by WeakHandler, so the message callback needs only a fragment reference.
     */
    public static void handleRefreshMessage(ColorSpotsFragment fragment) {
        fragment.trackAdviceExposure();
    }

    /**
     * Click callback for the explanation dialog, attached when onClick creates the dialog.
     */
    private static void trackSpotDetailView() {
        AnalyticsReports.reportTypeEvent("3031", 3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, a new explanation dialog replaces the one held and a
        // tap event is recorded.
        if (isVisibleToUser) {
            explainDialog = ExplainDialogNew.newInstance(19);
            AnalyticsReporter.recordTap("2020", "30");
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // A ViewStub removes itself from its parent when inflated, so this branch runs only on
            // the first visible notice; later notices go straight to exposure tracking.
            if (contentViewStub.getParent() != null) {
                View rootView = contentViewStub.inflate();
                // Inner stubs are inflated first, so any views inside them are already in the tree
                // when bindViews runs its findViewById calls.
                inflateStubs(rootView);
                bindViews(rootView);
                // Loading starts only after binding, because the result path writes into the bound
                // views.
                loadResult();
                bindScrollListener();
            }
            trackAdviceExposure();
            AnalyticsReports.reportTypeEvent("2089", 3);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.e(TAG, "observerTest onAttach....");
        // A new presenter is made on each attach; it calls back into this fragment through the
        // SubProjectResultView methods until detachView runs in onDetach.
        presenter = new SpotResultPresenter();
        presenter.attachView(this);
        // This registration is paired with removeObserver in onDetach.
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.e(TAG, "observerTest onDetach....");
        // Clearing the presenter makes refreshUi(Object, boolean) ignore observer calls that
        // arrive after detach.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (refreshHandler != null) {
            // A null token removes every pending REFRESH message, so no exposure check fires after
            // detach.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e(TAG, "observerTest onHiddenChanged(boolean hidden) hidden = " + hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults; a null JSON sends loadResult down the
        // network path with timestamp 0.
        if (bundle != null) {
            BundleReader data = new BundleReader(bundle);
            resultJson = data.getString("spot_result_json_string");
            networkTimestamp = data.getLong("spot_network_timestamps");
            subId = data.getString(BUNDLE_STRING_KEY);
            extraBundle = data.getBundle(BUNDLE_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // rootView is kept across view re-creation, so the layout, stub and handler are built
        // only once. Returning the same root keeps an already inflated stub from being inflated
        // again.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: rootView == null");
            // attachToRoot is false because the container adds the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            contentViewStub = rootView.findViewById(R.id.fragment_view_stub);
            // The stub is only configured here; it is inflated on the first visible notice.
            contentViewStub.setLayoutResource(R.layout.fragment_color_spots);
            // The Handler is bound to the looper of the thread running onCreateView, so delayed
            // REFRESH messages are handled on that thread.
            refreshHandler = new WeakHandler(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is cleaned up only while an activity is still attached to reach its fragment
        // manager.
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        if (R.id.ori_small_pic == view.getId()) {
            AnalyticsReports.reportTypeEvent("3028", 3);
            // Both bitmaps must have arrived through the image callbacks before the viewer opens;
            // otherwise a throttled toast is shown.
            if (hasOriginalImage && hasResultImage) {
                ImageUtil.getInstance().setOriBitmap(resultBitmap);
                ImageUtil.getInstance().setResultBitmap(originalBitmap);
                SafeIntent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("tag_tip", getString(R.string.spot_image_tip));
                intent.putExtra("type", 5);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    // Zoom-open enter animation for the viewer, with no exit animation.
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.image_store_local));
            }
        } else if (R.id.more_knowledge == view.getId()) {
            AnalyticsReports.reportTypeEvent("3032", 3);
            SafeIntent intent = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intent.putExtra("key_intent_knowledge_activity", getString(R.string.home_spot_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intent);
        } else if (R.id.parameter_explain == view.getId()) {
            AnalyticsReports.reportTypeEvent("2092", 3);
            // Created lazily when no dialog is held, together with its click callback.
            if (explainDialog == null) {
                explainDialog = ExplainDialogNew.newInstance(19);
                explainDialog.setOnDialogClick(ColorSpotsFragment::trackSpotDetailView);
            }
            // The three state checks keep a second show call from adding a dialog that is already
            // added, visible or being removed.
            if (getActivity() != null && !explainDialog.isAdded() && !explainDialog.isVisible() && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(), ExplainDialogNew.class.getSimpleName());
            }
        } else {
            Logger.i("default", "default");
        }
        // Reported for every click, whichever branch ran.
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        // The slider travel width is computed first, so it is ready before any result positions
        // the slider.
        computePadding();
        setAdviceType(5);
        scrollView = rootView.findViewById(R.id.color_spots_scrollView);
        adviceLayout = rootView.findViewById(R.id.color_spots_adviceLL);
        poreScoreText = rootView.findViewById(R.id.pore_score);
        levelSlider = rootView.findViewById(R.id.level);
        poreTipsText = rootView.findViewById(R.id.pore_tips);
        originalImageView = rootView.findViewById(R.id.ori_small_pic);
        originalImageView.setOnClickListener(this);
        skinLevelPic = rootView.findViewById(R.id.skin_level_pic);
        moreKnowledgeView = rootView.findViewById(R.id.more_knowledge);
        scoreTypeText = rootView.findViewById(R.id.tv_score_type);
        levelOneText = rootView.findViewById(R.id.result_level_01);
        levelTwoText = rootView.findViewById(R.id.result_level_02);
        levelThreeText = rootView.findViewById(R.id.result_level_03);
        circleLevelBar = rootView.findViewById(R.id.circle_level_bar);
        // Must come after the level text lookups, because it resizes those three views.
        resetBigScaleSize();
        moreKnowledgeView.setOnClickListener(this);
        itemTitleText = rootView.findViewById(R.id.item_title);
        parameterExplainText = rootView.findViewById(R.id.parameter_explain);
        paramStr01Text = rootView.findViewById(R.id.item_parameter_str_01);
        paramStr01SubText = rootView.findViewById(R.id.item_parameter_str_01_1);
        paramStr02Text = rootView.findViewById(R.id.item_parameter_str_02);
        paramStr03Text = rootView.findViewById(R.id.item_parameter_str_03);
        paramStr04Text = rootView.findViewById(R.id.item_parameter_str_04);
        paramStr04SubText = rootView.findViewById(R.id.item_parameter_str_04_1);
        paramStr05Text = rootView.findViewById(R.id.item_parameter_str_05);
        paramStr06Text = rootView.findViewById(R.id.item_parameter_str_06);
        parameterExplainText.setOnClickListener(this);
        itemTitleText.setText(getResources().getString(R.string.color_spot_problem));
        paramStr02Text.setText(getResources().getString(R.string.color_spot_problem_str_01));
        paramStr02Text.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
        // The range values are filled into the string formats at bind time.
        paramStr03Text.setText(getResources().getString(R.string.color_spot_problem_str_02, ResultRangeUtils.getRange17()));
        paramStr05Text.setText(getResources().getString(R.string.color_spot_problem_str_03));
        paramStr06Text.setText(getResources().getString(R.string.color_spot_problem_str_04, ResultRangeUtils.getRange20()));
        moreKnowledgeView.setText(getResources().getString(R.string.color_spots_knowledge));
        scoreTypeText.setText(getResources().getString(R.string.color_spots_score));
        resultItemNameText = rootView.findViewById(R.id.result_item_name);
        resultItemScoreText = rootView.findViewById(R.id.result_item_score);
        daysBeforeText = rootView.findViewById(R.id.result_some_days_before);
        currMakeUpStateText = rootView.findViewById(R.id.curr_make_up_state);
        historyMakeUpStateText = rootView.findViewById(R.id.history_make_up_state);
        historyEntranceLayout = rootView.findViewById(R.id.history_monitor_item_entrance);
        // Calling equals on the literal also covers a null subId: anything other than "0", null
        // included, hides the history entrance.
        if (!"0".equals(subId)) {
            historyEntranceLayout.setVisibility(View.GONE);
        }
        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();
    }

    private void inflateStubs(View rootView) {
        ViewStub resultScoreViewStub;
        ViewStub secondaryParameterViewStub;
        // Super-big font scale swaps both inner layouts for their large-font variants; a stub that
        // is not found under the chosen id is skipped.
        if (FontsUtils.isSuperBigFontScale()) {
            resultScoreViewStub = rootView.findViewById(R.id.layout_result_score_super_font);
            secondaryParameterViewStub = rootView.findViewById(R.id.secondary_parameter_super_font);
        } else {
            resultScoreViewStub = rootView.findViewById(R.id.layout_result_score);
            secondaryParameterViewStub = rootView.findViewById(R.id.secondary_parameter);
        }
        if (resultScoreViewStub != null) {
            resultScoreViewStub.inflate();
        }
        if (secondaryParameterViewStub != null) {
            secondaryParameterViewStub.inflate();
        }
    }

    private void trackAdviceExposure() {
        // Counted only when the advice block is fully visible, so a partial scroll into view
        // reports nothing.
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 3);
        }
    }

    private void loadResult() {
        // Local JSON wins: a non-empty resultJson is parsed, otherwise the network is asked using
        // the stored timestamp and subId.
        if (!TextUtils.isEmpty(resultJson)) {
            presenter.parseResultJsonString(resultJson, networkTimestamp,
                    false, subId, extraBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    private void bindScrollListener() {
        // The cast picks View's OnScrollChangeListener for the lambda; each change is passed to
        // handleScrollChange.
        scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                        -> handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    // debounce scrolling: the advice exposure is checked once scrolling has paused
    public final void handleScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: scroll changes at 0, 100 and 250 ms leave a single REFRESH due at 450 ms,
        // because each earlier message is removed before the new send.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(REFRESH, HAND_DELAYED_MILLIS);
    }

    private void computePadding() {
        // Example: a 1080 px screen with resultViewMargin 48 and scoreMargin 24 gives 1080 - 96 -
        // 48 = 936 px of travel.
        sliderWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x
                - resultViewMargin * 2f - scoreMargin * 2f;
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isOriginal) {
        // Callbacks that arrive after the fragment has left its activity are dropped.
        if (isAdded() && getActivity() != null) {
            // The original is only kept for the image viewer; the result image also becomes the
            // thumbnail, set on the UI thread.
            if (isOriginal) {
                hasOriginalImage = true;
                originalBitmap = bitmap;
            } else {
                hasResultImage = true;
                resultBitmap = bitmap;
                getActivity().runOnUiThread(() -> applyThumbnailBitmap(bitmap));
            }
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isOriginal) {
        // Downloaded originals are ignored; only a downloaded result image is stored and shown.
        if (!isAdded()) {
            return;
        } else if (isOriginal) {
            return;
        }
        if (getActivity() != null) {
            hasResultImage = true;
            resultBitmap = bitmap;
            getActivity().runOnUiThread(() -> applyThumbnail(bitmap));
        }
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int type) {
        if (!isAdded()) {
            return;
        } else if (type != 5) {
            return;
        }
        hasOriginalImage = true;
        originalBitmap = bitmap;
    }

    private void applyThumbnail(Bitmap bitmap) {
        if (originalImageView != null) {
            originalImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void refreshUi(SpotBean result) {
        Logger.i(TAG, "refreshUi: SpotBean " + result.getSpotSignIdx());
        // With no activity there is no UI thread to post to, so the result is dropped and spotBean
        // stays unchanged.
        if (getActivity() == null) {
            return;
        }
        // Stored before posting, so setResult reads this value when it runs on the UI thread.
        spotBean = result;
        getActivity().runOnUiThread(this::onResultReady);
    }

    private void onResultReady() {
        // Checked again on the UI thread, because the fragment may detach between posting and
        // running.
        if (isAdded()) {
            Logger.i(TAG, "run: setResult");
            setResult();
        }
    }

    private void setResult() {
        // Null means bindViews has not run yet, so nothing is drawn for this result.
        if (poreScoreText == null) {
            return;
        }
        // The score drives the slider, colour, ring and tip; for example, 80 puts the slider
        // halfway, picks level two and sets the ring to 100 - 80 = 20.
        int score = spotBean.getScore();
        setSlider(score);
        setLevelColor(score);
        // set circleLevelBar progress
        circleLevelBar.setProgress(100 - score);
        showScoreText(ScoreTextFormatter.Companion.formatRankTip(score));
        // Example: a spot sign index of 30 shows 70 with the percent unit.
        int itemPercent = 100 - spotBean.getSpotSignIdx();
        paramStr01Text.setText(FontSizeUtil.formatStringSpan(String.valueOf(itemPercent), getString(R.string.num_pencent_unit)));
        // The rate is a fraction; 0.1234 becomes 12.34 and formats as 12.3 with one decimal place.
        float colorSpotsArea = spotBean.getRate() * 100;
        DecimalFormat formatter = new DecimalFormat("0.0");
        paramStr04Text.setText(FontSizeUtil.formatStringSpan(formatter.format(colorSpotsArea), getString(R.string.num_pencent_unit)));
        loadSkinReportDrawable(score);
        // The summary and advice spans are built off the UI thread and handed to sendAdvice from
        // there.
        BackgroundExecutor.getInstance().execute(() -> updateSummaryAndAdvice());
        bindScoreDetails(score);
        // Hidden last, after all result views are filled.
        progressBar.setVisibility(View.GONE);
    }

    private void loadSkinReportDrawable(int score) {
        Drawable colorSpotsDrawable = XComponent.getService(ISkinReportService.class)
                .getSkinReportDrawable(SkinReportType.COLORSPOTS, GenderProvider.getUserSex(), score);

        // A null drawable from the report service leaves the previous image in place and only logs
        // a warning.
        if (colorSpotsDrawable == null) {
            Logger.w(TAG, "colorSpotsDrawable is null");
            return;
        }

        skinLevelPic.setImageDrawable(colorSpotsDrawable);
    }

    private void setSlider(int score) {
        // score 60 -> 0, score 100 -> 1
        int poreScoreTextWidth = poreScoreText.getWidth();
        // Widths are read from the laid-out views; before layout they are 0, and the positions
        // then ignore them.
        int levelWidth = levelSlider.getWidth();
        int lowestScore = 60;
        int sliderGrade = 40;
        // Scores map linearly onto the track from 60 to 100, and scores below 60 clamp to the left
        // end. Example: travel 936, slider 40 and score 80 give stage 20 and offset 896 * 20 / 40
        // = 448.
        int stage = Math.max(score - lowestScore, 0);
        float offset = (sliderWidth - levelWidth) * stage / (float) sliderGrade;
        poreScoreText.setText(String.valueOf(score));
        // Centres the score text over the slider: a 60 px text over a 40 px slider shifts left by
        // (60 - 40) / 2 = 10 px.
        poreScoreText.setX(scoreMargin + offset - ((float) (poreScoreTextWidth - levelWidth) / 2));
        levelSlider.setX(offset + scoreMargin);
    }

    public final void setLevelColor(int score) {
        // 90 and above is level three, 70 to 89 is level two, and anything lower is level one; for
        // example, 85 turns levelTwoText purple and uses result_color_2 for the ring.
        if (score >= 90) {
            levelThreeText.setTextColor(getResources().getColor(R.color.purple));
            circleLevelBar.setRoundProgressColor(getResources().getColor(R.color.result_color_3));
        } else if (score >= 70) {
            levelTwoText.setTextColor(getResources().getColor(R.color.purple));
            circleLevelBar.setRoundProgressColor(getResources().getColor(R.color.result_color_2));
        } else {
            levelOneText.setTextColor(getResources().getColor(R.color.purple));
            circleLevelBar.setRoundProgressColor(getResources().getColor(R.color.result_color_1));
        }
    }

    private void bindScoreDetails(int score) {
        // With diff info, every line comes from the history formatter; without it, the score line
        // is built here and the makeup lines are not set.
        if (skinStatusDiffInfo != null) {
            resultItemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("spot"));
            resultItemScoreText.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("spot", skinStatusDiffInfo));
            daysBeforeText.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("spot", skinStatusDiffInfo));
            currMakeUpStateText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr", skinStatusDiffInfo));
            historyMakeUpStateText.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history", skinStatusDiffInfo));
        } else {
            resultItemNameText.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("spot"));
            String scoreStr = " " + AppContext.getContext().getString(R.string.score_str);
            // Example: score 75 shows "75" followed by the score unit, while 59 shows the no-score
            // text instead.
            if (score < 60) {
                scoreStr = getString(R.string.no_score) + scoreStr;
            } else {
                scoreStr = score + scoreStr;
            }
            resultItemScoreText.setText(scoreStr);
            daysBeforeText.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
    }

    private void resetBigScaleSize() {
        if (FontsUtils.isSuperBigFontScale()) {
            applyBigFontScale(levelOneText);
            applyBigFontScale(levelTwoText);
            applyBigFontScale(levelThreeText);
        }
    }

    private void applyBigFontScale(TextView textView) {
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12, 2);
    }

    public final void updateSummaryAndAdvice() {
        // Empty defaults mean sendAdvice gets non-null values even when the bean has no summary or
        // advice.
        CharSequence summary = "";
        SpannableString advice = new SpannableString("");
        // Runs on the background executor and reads spotBean as set by refreshUi.
        String summaryStr = spotBean.getSummary();
        if (!TextUtils.isEmpty(summaryStr)) {
            summary = CommonUtil.formatSumAdvice(getActivity(), summaryStr, "item_page");
        }
        String adviceStr = spotBean.getAdvice();
        if (!TextUtils.isEmpty(adviceStr)) {
            advice = CommonUtil.buildAdviceSpan(adviceStr, getActivity());
        }
        sendAdvice(summary, advice);
    }

    private void showRankError(boolean isScoreZero) {
        // Only a zero-score error changes the tip text; other errors leave the view as it is.
        if (isScoreZero) {
            if (poreTipsText != null) {
                poreTipsText.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
            }
        }
    }

    @Override
    public void onError(boolean isScoreZero) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankError(isScoreZero));
    }

    private void showScoreText(SpannableString str) {
        if (poreTipsText == null) {
            return;
        }
        // An empty tip hides the view rather than leaving blank space.
        if (!TextUtils.isEmpty(str)) {
            poreTipsText.setText(str);
            poreTipsText.setVisibility(View.VISIBLE);
        } else {
            poreTipsText.setVisibility(View.GONE);
        }
    }

    private void showRankingScore(ScoreBean scoreBean) {
        if (isAdded()) {
            // The ScoreBean path uses its spot score as the input for the rank tip.
            int diffRank = scoreBean.getSpotScore();
            SpannableString str = ScoreTextFormatter.Companion.formatRankTip(diffRank);
            showScoreText(str);
        }
    }

    @Override
    public void onGetRankingSuccess(int diffRank, int diffHCNumber) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankingScore(diffRank));
    }

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        // A null bean is ignored, as is any call made after the activity is gone.
        if (getActivity() != null && scoreBean != null) {
            getActivity().runOnUiThread(() -> showRankingScore(scoreBean));
        }
    }

    private void showRankingScore(int diffRank) {
        if (isAdded()) {
            SpannableString str = ScoreTextFormatter.Companion.formatRankTip(diffRank);
            showScoreText(str);
        }
    }

    @Override
    public void onImageDownloadFailure(boolean isResult) {
    }

    @Override
    public void onImageFailure(boolean isResult) {
        Logger.w(TAG, "ImageFailure.");
    }

    @Override
    public void showLoading() {
    }

    private void applyThumbnailBitmap(Bitmap resultBitmap) {
        if (originalImageView != null) {
            originalImageView.setImageBitmap(resultBitmap);
        }
    }

    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        computePadding();
        // Before any result arrives there is nothing to reposition, so only the width is
        // refreshed.
        if (spotBean != null) {
            setSlider(spotBean.getScore());
        }
    }

    @Override
    public void refreshUi(Object uploadDataBean, boolean isExistPhoto) {
        // Null after onDetach, so observer calls that arrive later are dropped.
        if (presenter == null) {
            return;
        }
        Logger.e(TAG, "observerTest refreshUi....");
        // With a photo, the upload bean is converted; without one, the payload is result JSON,
        // parsed with timestamp 0 and the true flag. Payloads of any other type are ignored.
        if (isExistPhoto) {
            if (uploadDataBean instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) uploadDataBean);
            }
        } else {
            if (uploadDataBean instanceof String) {
                presenter.parseResultJsonString((String) uploadDataBean, 0L, true, subId, extraBundle);
            }
        }
    }

    /**
     * Delivers the debounced REFRESH messages to the enclosing fragment's exposure check.
     */
    public class WeakHandler extends Handler {
        public WeakReference<ColorSpotsFragment> fragmentRef;

        public WeakHandler(ColorSpotsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Messages with any other what code are ignored.
            if (msg.what == REFRESH) {
                handleRefreshMessage(ColorSpotsFragment.this);
            }
        }
    }
}
