/*
 * Shows the dark-circle (panda eye) part of a skin analysis result inside a lazily inflated page,
 * fed by a PandaEyePresenter. The fragment inflates its real layout only the first time it becomes
 * visible, then binds views and asks the presenter to parse the JSON from its arguments or to
 * fetch the result over the network. Parsed data comes back through refreshUi and is drawn on the
 * UI thread by setResultView, which positions the score slider, tints level labels and toggles
 * per-eye pigment, structure and vessel markers. ResultObserver image callbacks set two ready
 * flags, and a click on the small photo opens ImageActivity only once both are set. Scrolling is
 * debounced through a Handler so that exposure analytics fire 200 ms after scrolling stops.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.PandaEyeBean;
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

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.BackgroundExecutor;
import unnamed.DisplayMetricsHelper;
import unnamed.GenderProvider;
import unnamed.LanguageUtil;
import unnamed.PandaEyePresenter;
import unnamed.ResultRangeUtils;
import unnamed.ResultViewHelper;
import unnamed.ScoreTextFormatter;
import unnamed.SkinHistoryTextFormatter;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

/**
 * Lifecycle pairing keeps the presenter and the ResultObserver registration valid only between
 * onAttach and onDetach, so result callbacks that arrive after detach find a null presenter or a
 * detached fragment and return early.
 */
public class PandaEyeFragment extends BaseAdviceResultFragment
    implements SubProjectResultView<PandaEyeBean>, View.OnClickListener, ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "PandaEyeFragment";

    public TextView poreScore;

    public SliderView levelSlider;

    public TextView resultLevelFirst;
    public TextView resultLevelSecond;
    public TextView resultLevelThird;

    public ImageView leftPigmentImage;
    public ImageView leftBloodImage;
    public ImageView leftStructureImage;
    public ImageView leftBloodSecondImage;
    public ImageView leftStructureSecondImage;
    public RelativeLayout leftNoLayout;
    public RelativeLayout leftShowLayout;

    public ImageView rightPigmentImage;
    public ImageView rightBloodImage;
    public ImageView rightStructureImage;
    public ImageView rightBloodSecondImage;
    public ImageView rightStructureSecondImage;
    public RelativeLayout rightNoLayout;
    public RelativeLayout rightShowLayout;

    /**
     * Raw result JSON taken from the arguments; when it is empty, loadResult fetches the result
     * over the network instead.
     */
    public String resultJson;
    public Bundle innerBundle;

    public NestedScrollView scrollView;
    public LinearLayout resultLayout;
    public LinearLayout adviceLayout;
    /**
     * Created in onCreate and emptied in onDetach so that no delayed exposure message runs after
     * the fragment is detached.
     */
    public WeakFragmentHandler messageHandler;
    public TextView leftProblemView;
    public TextView rightProblemView;
    public TextView poreTips;
    public CircleImageView oriSmallPic;
    public Bitmap oriBitmap;
    public Bitmap resultBitmap;
    /**
     * Both flags must be true before a click on oriSmallPic opens ImageActivity; they are set by
     * the image callbacks and never reset here.
     */
    public boolean isResultBitmapReady = false;
    public boolean isOriBitmapReady = false;
    /**
     * Read from the arguments and passed unchanged to every presenter parse or network request.
     */
    public long networkTimestamp;
    public ImageView skinLevelPic;
    public TextView moreKnowledge;
    public TextView parameterExplainView;
    public ExplainDialogNew explainDialog;
    public PandaEyePresenter presenter;
    public ProgressBar progressBar;
    public ViewStub viewStub;
    /**
     * Last parsed result set by refreshUi; setResultView and onLayoutRefresh read it, so
     * setResultView must not run before it is set.
     */
    public PandaEyeBean pandaEyeBean;
    public ResultViewHelper parameterPanel;

    public TextView scoreTypeView;

    public LinearLayout secondParameterLayout;

    public TextView resultItemName;
    public TextView resultItemScore;
    public TextView resultDaysBefore;
    public TextView currMakeUpState;
    public TextView historyMakeUpState;
    public LinearLayout historyMonitorEntrance;

    /**
     * Fetched from the ImageUtil singleton in bindViews; when it is null, setResultView writes the
     * fallback comparison text instead of the history diff.
     */
    public SkinStatusDiffInfo skinStatusDiffInfo;

    /**
     * Only the value "0" keeps the history monitor entrance visible (see bindViews).
     */
    public String subId;

    /**
     * Horizontal space the score slider can travel in, in pixels, recomputed on bind and on layout
     * refresh.
     */
    public float mContentWidth;

    /**
     * Packs every input into the arguments Bundle so it is restored with the fragment; onCreate
     * reads back the JSON, timestamp, sub id and inner bundle under the same keys.
     */
    public static PandaEyeFragment newInstance(String resultJson, long networkTimestamp, String subId, Bundle bundle,
        String pageEnter) {
        Bundle args = new Bundle();
        args.putString("wrinkle_result_json_string", resultJson);
        args.putString("sub_id", subId);
        args.putLong("wrinkle_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        PandaEyeFragment fragment = new PandaEyeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A non-empty JSON is parsed locally with the flag false, whereas refreshUi's reparse passes
     * true; either path ends in refreshUi(PandaEyeBean) once data is ready.
     */
    private void loadResult() {
        Logger.e(TAG, "resultJsonStr:  " + resultJson);
        if (!TextUtils.isEmpty(resultJson)) {
            presenter.parseResultJsonString(resultJson, networkTimestamp, false, subId, innerBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new PandaEyePresenter();
        presenter.attachView(this);
        // Registers for image download and analysis callbacks; onDetach removes the registration,
        // so the observer never outlives the attachment.
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            resultJson = args.getString("wrinkle_result_json_string");
            networkTimestamp = args.getLong("wrinkle_network_timestamps");
            subId = args.getString("sub_id");
            innerBundle = args.getBundle("bundle");
        }
        // Both helpers are created before any view exists, because bindViews calls
        // parameterPanel.bindView and setScrollListener relies on messageHandler.
        parameterPanel = new ResultViewHelper();
        messageHandler = new WeakFragmentHandler(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // Reuses an already inflated rootView when the view is recreated; only the outer shell is
        // inflated here, and the panda eye layout waits in the ViewStub until the page is first
        // shown.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: rootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_panda_eye);
        }
        return rootView;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // A ViewStub loses its parent once inflated, so this block runs only on the first
            // visible call. The order matters: nested stubs must exist before bindViews looks up
            // their children, and loadResult and the scroll listener need bound views.
            if (viewStub.getParent() != null) {
                View inflate = viewStub.inflate();
                inflateStubs(inflate);
                bindViews(inflate);
                loadResult();
                setScrollListener();
            }
            // Runs on every visible call, so exposure is reported each time the page is shown, not
            // only the first time.
            reportExposure();
        }
    }

    private void setScrollListener() {
        // Each scroll change restarts the exposure debounce in onScrollChanged.
        scrollView.setOnScrollChangeListener(
            (View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
    }

    /**
     * Picks the super-large-font or normal variants of the score and description stubs; each stub
     * is inflated only if it is found in the inflated layout.
     */
    private void inflateStubs(View rootView) {
        ViewStub resultStub;
        ViewStub poreStub;
        if (FontsUtils.isSuperBigFontScale()) {
            resultStub = rootView.findViewById(R.id.layout_result_score_super_font);
            poreStub = rootView.findViewById(R.id.panda_eye_description_super_font);
        } else {
            resultStub = rootView.findViewById(R.id.layout_result_score);
            poreStub = rootView.findViewById(R.id.panda_eye_description);
        }

        if (resultStub != null) {
            resultStub.inflate();
        }
        if (poreStub != null) {
            poreStub.inflate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the explain dialog was created and an activity is still present.
        if (explainDialog != null && getActivity() != null) {
            explainDialog.clearInstance();
            getActivity().getSupportFragmentManager().beginTransaction().remove(explainDialog);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Clears pending debounced messages with the null token, so a scroll that just happened
        // cannot report exposure after detach.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        ResultObserver.getInstance().removeObserver(this);
    }

    private void showCircleBitmap(Bitmap bitmap) {
        if (null != oriSmallPic) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    /**
     * Maps the danger level to a label: 3 gives level_01, 2 gives level_02, and any other value,
     * including 0 or negative numbers, gives the home_weather_default_air string. Returns silently
     * if views are not yet bound.
     */
    public final void setLeftProblemLevel(int leftDangerLevel) {
        if (leftProblemView == null) {
            return;
        }
        if (leftDangerLevel == 3) {
            leftProblemView.setText(AppContext.getContext().getString(R.string.level_01));
        } else if (leftDangerLevel == 2) {
            leftProblemView.setText(AppContext.getContext().getString(R.string.level_02));
        } else {
            leftProblemView.setText(AppContext.getContext().getString(R.string.home_weather_default_air));
        }
    }

    /**
     * Same mapping as setLeftProblemLevel, applied to the right eye label.
     */
    public final void setRightProblemLevel(int rightDangerLevel) {
        if (rightProblemView == null) {
            return;
        }
        if (rightDangerLevel == 3) {
            rightProblemView.setText(AppContext.getContext().getString(R.string.level_01));
        } else if (rightDangerLevel == 2) {
            rightProblemView.setText(AppContext.getContext().getString(R.string.level_02));
        } else {
            rightProblemView.setText(AppContext.getContext().getString(R.string.home_weather_default_air));
        }
    }

    /**
     * Inner (non-static) Handler on the main looper; message 1 is the debounced scroll exposure
     * posted by onScrollChanged.
     */
    public class WeakFragmentHandler extends Handler {
        public WeakReference<PandaEyeFragment> fragmentRef;

        public WeakFragmentHandler(PandaEyeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reports against the enclosing fragment instance through the static
                // dispatchExposure.
                dispatchExposure(PandaEyeFragment.this);
            }
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isResult) {
        // Callbacks can arrive after the fragment is removed; without an attached activity there
        // is no UI thread to post to, so the bitmap is dropped.
        if (!this.isAdded() || getActivity() == null) {
            return;
        }
        // The result image is only stored for ImageActivity, while the original image is also
        // shown in the round thumbnail, posted to the UI thread because the callback thread is not
        // guaranteed.
        if (isResult) {
            isResultBitmapReady = true;
            resultBitmap = bitmap;
        } else {
            isOriBitmapReady = true;
            oriBitmap = bitmap;
            getActivity().runOnUiThread(() -> this.showCircleBitmap(bitmap));
        }
    }

    @Override
    public void onImageFailure(boolean isResult) {
        Logger.w(TAG, "onImageFailure, isResultImage: " + isResult);
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isResult) {
        // Only original images are handled here; result-image downloads are ignored, so the result
        // bitmap comes from onImageSuccess or onImageAnalysisDone.
        if (!this.isAdded() || isResult || getActivity() == null) {
            return;
        }
        isOriBitmapReady = true;
        oriBitmap = bitmap;
        getActivity().runOnUiThread(() -> this.applyCircleBitmap(bitmap));
    }

    @Override
    public void onImageDownloadFailure(boolean isResult) {}

    public final void applyCircleBitmap(Bitmap bitmap) {
        if (null != oriSmallPic) {
            oriSmallPic.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int type) {
        // Only analysis type 8 counts as this page's result image; other types are ignored.
        if (8 == type) {
            isResultBitmapReady = true;
            resultBitmap = bitmap;
        }
    }

    @Override
    public void onLayoutRefresh() {
        super.onLayoutRefresh();
        updateContentWidth();
        if (pandaEyeBean != null) {
            updateScoreSlider(pandaEyeBean.getScore());
        }
    }

    /**
     * Called once from onVisibilityChanged after the nested stubs are inflated, so every
     * findViewById here sees the final layout.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindViews(View view) {
        super.bindViews(view);
        updateContentWidth();

        setAdviceType(7);

        // 结果图
        poreScore = (TextView) view.findViewById(R.id.pore_score);
        levelSlider = (SliderView) view.findViewById(R.id.level);
        resultLevelFirst = (TextView) view.findViewById(R.id.result_level_01);
        resultLevelSecond = (TextView) view.findViewById(R.id.result_level_02);
        resultLevelThird = (TextView) view.findViewById(R.id.result_level_03);

        leftPigmentImage = (ImageView) view.findViewById(R.id.left_pigment);
        leftBloodImage = (ImageView) view.findViewById(R.id.left_blood);
        leftStructureImage = (ImageView) view.findViewById(R.id.left_structure);
        leftBloodSecondImage = (ImageView) view.findViewById(R.id.left_blood1);
        leftStructureSecondImage = (ImageView) view.findViewById(R.id.left_structure1);
        leftNoLayout = (RelativeLayout) view.findViewById(R.id.left_no);
        leftShowLayout = (RelativeLayout) view.findViewById(R.id.left_show);

        rightPigmentImage = (ImageView) view.findViewById(R.id.right_pigment);
        rightBloodImage = (ImageView) view.findViewById(R.id.right_blood);
        rightStructureImage = (ImageView) view.findViewById(R.id.right_structure);
        rightBloodSecondImage = (ImageView) view.findViewById(R.id.right_blood1);
        rightStructureSecondImage = (ImageView) view.findViewById(R.id.right_structure1);
        rightNoLayout = (RelativeLayout) view.findViewById(R.id.right_no);
        rightShowLayout = (RelativeLayout) view.findViewById(R.id.right_show);
        parameterPanel.bindView(view);
        // Fills the two parameter captions with their localized range strings from
        // ResultRangeUtils; the values are set later in setResultView.
        parameterPanel.setParameterTexts(AppContext.getContext().getString(R.string.panda_eye_depth),
            AppContext.getContext().getString(R.string.panda_eye_depth_range, ResultRangeUtils.getRange12()),
            AppContext.getContext().getString(R.string.panda_eye_proportion),
            AppContext.getContext().getString(R.string.panda_eye_proportion_range,
                ResultRangeUtils.getRange3Point3()));
        TextView tvSeverityDegree = (TextView) view.findViewById(R.id.item_parameter_str_05);
        // Shrinks the severity caption to 13sp in English locales only.
        if (LanguageUtil.isEnglishLocale(getContext())) {
            tvSeverityDegree.setTextSize(13f);
        }
        scrollView = view.findViewById(R.id.panda_eye_scroll);
        resultLayout = view.findViewById(R.id.panda_eye_resultLl);
        adviceLayout = view.findViewById(R.id.panda_eye_adviceLl);
        leftProblemView = view.findViewById(R.id.left_problem);
        rightProblemView = view.findViewById(R.id.right_problem);
        leftEye = view.findViewById(R.id.left_eye);
        rightEye = view.findViewById(R.id.right_eye);
        leftEye01 = view.findViewById(R.id.tv_eye_model_first);
        rightEye01 = view.findViewById(R.id.tv_eye_model_second);
        leftEye02 = view.findViewById(R.id.tv_eye_model_third);

        // Must run after the level labels and eye labels above are bound, because it resizes them.
        applyFontScale();

        poreTips = (TextView) view.findViewById(R.id.pore_tips);
        oriSmallPic = (CircleImageView) view.findViewById(R.id.ori_small_pic);
        oriSmallPic.setOnClickListener(this);

        skinLevelPic = (ImageView) view.findViewById(R.id.skin_level_pic);

        moreKnowledge = (TextView) view.findViewById(R.id.more_knowledge);
        scoreTypeView = (TextView) view.findViewById(R.id.tv_score_type);
        moreKnowledge.setText(getResources().getString(R.string.panda_eye_knowledge));
        scoreTypeView.setText(getResources().getString(R.string.panda_eye_score));
        secondParameterLayout = view.findViewById(R.id.fine_line_second_parameter);
        moreKnowledge.setOnClickListener(this);
        parameterExplainView = view.findViewById(R.id.parameter_explain);
        parameterExplainView.setOnClickListener(this);

        resultItemName = view.findViewById(R.id.result_item_name);
        resultItemScore = view.findViewById(R.id.result_item_score);
        resultDaysBefore = view.findViewById(R.id.result_some_days_before);
        currMakeUpState = view.findViewById(R.id.curr_make_up_state);
        historyMakeUpState = view.findViewById(R.id.history_make_up_state);
        historyMonitorEntrance = view.findViewById(R.id.history_monitor_item_entrance);
        // The history monitor entrance stays visible only when subId is exactly "0"; a null subId
        // also hides it.
        if (!"0".equals(subId)) {
            historyMonitorEntrance.setVisibility(View.GONE);
        }

        skinStatusDiffInfo = ImageUtil.getInstance().getSkinStatusDiffInfo();

        leftEye.setText("(" + AppContext.getContext().getString(R.string.panda_eye_left) + ")");
        rightEye.setText("(" + AppContext.getContext().getString(R.string.panda_eye_right) + ")");
    }

    /**
     * Has an effect only at the super-big font scale: the three level labels use the LOW_HIGH size
     * and the five eye labels use LOW, both based on ui_sp_12.
     */
    private void applyFontScale() {
        if (FontsUtils.isSuperBigFontScale()) {
            applyHighFontScale(resultLevelFirst);
            applyHighFontScale(resultLevelSecond);
            applyHighFontScale(resultLevelThird);

            applyLowFontScale(leftEye);
            applyLowFontScale(rightEye);
            applyLowFontScale(leftEye01);
            applyLowFontScale(rightEye01);
            applyLowFontScale(leftEye02);
        }
    }

    public final void applyLowFontScale(TextView textView){
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW,
            R.dimen.ui_sp_12, 2);
    }

    private void applyHighFontScale(TextView textView){
        FontsUtils.setTextSizeFromDimen(textView, FontsUtils.SuperBigScaleSize.LOW_HIGH, R.dimen.ui_sp_12,
                2);
    }

    public TextView leftEye;
    public TextView leftEye01;
    public TextView leftEye02;
    public TextView rightEye;
    public TextView rightEye01;



    /**
     * Screen width minus twice the inherited resultViewMargin and scoreMargin. Example: 1080 -
     * 2*48 - 2*24 = 936 px of track.
     */
    public void updateContentWidth() {
        mContentWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x - 2 * resultViewMargin - 2 * scoreMargin;
    }


    /**
     * 渲染结果页的UI
     */
    public void setResultView() {
        if (poreScore == null) {return;}
        Logger.e(TAG, "getPandaDepth  " + pandaEyeBean.getPandaDepth());
        int score = pandaEyeBean.getScore();
        float pandaDepth = pandaEyeBean.getPandaDepth() * 100;
        float pandaAreaRate = pandaEyeBean.getPandaAreaRate() * 100;
        if (pandaDepth > 0) {
            secondParameterLayout.setVisibility(View.VISIBLE);
        } else {
            secondParameterLayout.setVisibility(View.GONE);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        parameterPanel.setFirstParameterValue(decimalFormat.format(pandaDepth), getString(R.string.num_pencent_unit));
        parameterPanel.setSecondParameterValue(decimalFormat.format(pandaAreaRate),
            getString(R.string.num_pencent_unit));
        // The slider is placed before the level tint and tips, and uses widths that are valid only
        // after layout; onLayoutRefresh repeats this placement when the layout changes.
        updateScoreSlider(score);

        tintLevelByScore(score);

        // 设置文字
        setPandaScoreText(ScoreTextFormatter.INSTANCE.getScoreTips(score));
        oriSmallPic.setOnClickListener(this);

        // 皮肤类型图片
        setSkinReportDrawable(score);
        setLeftProblemLevel(pandaEyeBean.getPandaLevelLeft());
        setRightProblemLevel(pandaEyeBean.getPandaLevelRight());

        // 色素沉着
        updateLeftPigment(pandaEyeBean.getPandaTypePigmentLeft());

        updateRightPigment(pandaEyeBean.getPandaTypePigmentRight());

        // 结构问题
        updateLeftStructure(pandaEyeBean.getPandaTypeStructLeft());

        updateRightStructure(pandaEyeBean.getPandaTypeStructRight());

        // 黑眼圈血管问题
        updateLeftBlood(pandaEyeBean.getPandaTypeVesselLeft());

        updateRightBlood(pandaEyeBean.getPandaTypeVesselRight());

        // Advice spans are built on a background thread; showAdviceText reads pandaEyeBean and the
        // activity there.
        BackgroundExecutor.getInstance().execute(this::showAdviceText);

        progressBar.setVisibility(View.GONE);

        // 设置结果页新版对比
        if (null != skinStatusDiffInfo) {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("panda"));
            resultItemScore.setText(SkinHistoryTextFormatter.getInstance().getCurrScoreText("panda",
                    skinStatusDiffInfo));
            resultDaysBefore.setText(SkinHistoryTextFormatter.getInstance().getHistoryScoreText("panda",
                    skinStatusDiffInfo));
            currMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("curr",
                    skinStatusDiffInfo));
            historyMakeUpState.setText(SkinHistoryTextFormatter.getInstance().getMakeupText("history",
                    skinStatusDiffInfo));
        } else {
            resultItemName.setText(SkinHistoryTextFormatter.getInstance().getItemTitle("panda"));
            String scoreUnit = " " + AppContext.getContext().getString(R.string.score_str);
            String itemPointStr = score < 60 ? getString(R.string.no_score) : score + scoreUnit;
            resultItemScore.setText(itemPointStr);
            resultDaysBefore.setText(AppContext.getContext().getString(R.string.test_two_day_str));
        }
    }

    /**
     * Each advice part stays empty when its source text is empty; both parts are always passed to
     * sendAdvice, even when both are empty.
     */
    private void showAdviceText() {
        CharSequence sumAdviceSpans = "";
        SpannableString lifeAdvice = new SpannableString("");
        String sumAdvice = pandaEyeBean.getSummary();
        Logger.e(TAG, "sumAdvice：" + sumAdvice);
        if (!TextUtils.isEmpty(sumAdvice)) {
            sumAdviceSpans = CommonUtil.formatSumAdvice(getActivity(), sumAdvice, "item_page");
        }
        String advice = pandaEyeBean.getAdvice();
        if (!TextUtils.isEmpty(advice)) {
            lifeAdvice = CommonUtil.buildAdviceSpan(advice, getActivity());
        }
        sendAdvice(sumAdviceSpans, lifeAdvice);
    }

    /**
     * A pigment value of 0 means normal and anything else abnormal; the same zero/non-zero rule
     * drives the structure and vessel markers below.
     */
    public final void updateLeftPigment(int pigment) {
        if (pigment == 0) {
            showLeftNormal();
        } else {
            showLeftAbnormal();
        }
    }

    /**
     * Toggles both structure markers of the left eye together, hiding them for 0 and showing them
     * for any other value.
     */
    public final void updateLeftStructure(int structure) {
        if (structure == 0) {
            leftStructureImage.setVisibility(View.GONE);
            leftStructureSecondImage.setVisibility(View.GONE);
        } else {
            leftStructureImage.setVisibility(View.VISIBLE);
            leftStructureSecondImage.setVisibility(View.VISIBLE);
        }
    }

    public final void updateLeftBlood(int blood) {
        if (blood == 0) {
            leftBloodImage.setVisibility(View.GONE);
            leftBloodSecondImage.setVisibility(View.GONE);
        } else {
            leftBloodImage.setVisibility(View.VISIBLE);
            leftBloodSecondImage.setVisibility(View.VISIBLE);
        }
    }

    public final void updateRightPigment(int pigment) {
        if (pigment == 0) {
            showRightNormal();
        } else {
            showRightAbnormal();
        }
    }

    public final void updateRightStructure(int structure) {
        if (structure == 0) {
            rightStructureImage.setVisibility(View.GONE);
            rightStructureSecondImage.setVisibility(View.GONE);
        } else {
            rightStructureImage.setVisibility(View.VISIBLE);
            rightStructureSecondImage.setVisibility(View.VISIBLE);
        }
    }

    public final void updateRightBlood(int blood) {
        if (blood == 0) {
            rightBloodImage.setVisibility(View.GONE);
            rightBloodSecondImage.setVisibility(View.GONE);
        } else {
            rightBloodImage.setVisibility(View.VISIBLE);
            rightBloodSecondImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point so the Handler can report through a fragment reference.
     */
    public static void dispatchExposure(PandaEyeFragment fragment) {
        fragment.reportExposure();
    }

    /**
     * The two sections are checked independently; each reports only when its whole layout is on
     * screen, so a partly scrolled section sends nothing.
     */
    private void reportExposure() {
        if (ViewVisibilityUtil.isViewFullyVisible(resultLayout)) {
            AnalyticsReports.reportTypeEvent("2089", 7);
        }
        if (ViewVisibilityUtil.isViewFullyVisible(adviceLayout)) {
            AnalyticsReports.reportTypeEvent("2088", 7);
        }
    }

    /**
     * Debounce: every scroll event cancels the pending message and schedules a new one 200 ms
     * later. During continuous scrolling nothing is reported, and exposure is checked once, 200 ms
     * after the last movement.
     */
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(1, 200L);
    }

    /**
     * Looks up the report drawable by panda type, user sex and score; if the service returns null,
     * the previous image is kept and only a warning is logged.
     */
    public final void setSkinReportDrawable(int score) {
        Drawable pandaEyeDrawable = XComponent.getService(ISkinReportService.class).getSkinReportDrawable(
                SkinReportType.PANDA, GenderProvider.getUserSex(), score);
        if (pandaEyeDrawable == null) {
            Logger.w(TAG, "pandaEyeDrawable is null");
            return;
        }
        skinLevelPic.setImageDrawable(pandaEyeDrawable);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // The analytics event is sent on every thumbnail click, whether or not the images are
        // ready.
        int id = view.getId();
        if (id == R.id.ori_small_pic) {
            Logger.e(TAG, "onClick: isResultBitmapReady = " + isResultBitmapReady);
            Logger.e(TAG, "onClick: isOriBitmapReady = " + isOriBitmapReady);
            AnalyticsReports.reportTypeEvent("3028", 7);
            // Both bitmaps are put into the ImageUtil singleton before ImageActivity starts with
            // type 7; if either is missing, a throttled toast is shown instead of opening a
            // half-empty viewer.
            if (isResultBitmapReady && isOriBitmapReady) {
                ImageUtil.getInstance().setOriBitmap(oriBitmap);
                ImageUtil.getInstance().setResultBitmap(resultBitmap);
                Intent intent = new SafeIntent(new Intent(AppContext.getContext(), ImageActivity.class));
                intent.putExtra("type", 7);
                ActivityUtils.safeStartFragmentActivity(this, intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.activity_zoom_open, 0);
                }
            } else {
                String warnText = AppContext.getContext().getString(R.string.image_store_local);
                ToastUtil.showToastThrottled(AppContext.getContext(), warnText);
            }
        } else  if (id == R.id.more_knowledge) {
            AnalyticsReports.reportTypeEvent("3032", 7);
            Intent intentKnowledge = new SafeIntent(new Intent(getActivity(), KnowledgeActivity.class));
            intentKnowledge.putExtra("key_intent_knowledge_activity",
                    getString(R.string.home_panda_knowledge));
            ActivityUtils.safeStartFragmentActivity(this, intentKnowledge);
        } else if (id == R.id.parameter_explain) {
            AnalyticsReports.reportTypeEvent("2092", 7);
            // The dialog is created once, on the first tap, and reused afterwards; the checks
            // below stop the same DialogFragment being shown twice, which the fragment manager
            // would reject for an already added fragment.
            if (null == explainDialog) {
                explainDialog = ExplainDialogNew.newInstance(23);
                explainDialog.setOnDialogClick(() -> PandaEyeFragment.reportExplainShown());
            }

            if (getActivity() != null && !explainDialog.isAdded() &&
                !explainDialog.isVisible() && !explainDialog.isRemoving()) {
                explainDialog.show(getActivity().getSupportFragmentManager(),
                    ExplainDialogNew.class.getSimpleName());
            }
        }else {
            Logger.i("default", "default");
        }
        // Instrumentation runs for every click, including unmatched ids.
        ViewClickInstrumentation.clickOnView(view);
    }

    private static void reportExplainShown() {
        AnalyticsReports.reportTypeEvent("3031", 7);
    }


    /**
     * Maps scores 60 to 100 onto the track: scores at or below 60 sit at the start. Example: with
     * mContentWidth 936, a slider width of 40 and a score of 80, the gap is 20 and startX =
     * 896*20/40 = 448. The slider x is scoreMargin+448, and a 100 px score label is shifted left
     * by (100-40)/2 = 30 so it stays centered over the slider.
     */
    private void updateScoreSlider(int score) {
        final int glintSliderWidth = poreScore.getWidth();
        final int sliderWidth = levelSlider.getWidth();
        int validScoreGap = Math.max(score - 60, 0);
        float startPadding = mContentWidth - sliderWidth;
        float startX = startPadding * validScoreGap / 40.0F;
        poreScore.setText(String.valueOf(score));
        poreScore.setX(scoreMargin + startX - (glintSliderWidth - sliderWidth) / 2.0f);
        levelSlider.setX(startX + scoreMargin);
    }


    /**
     * Only one label is colored purple: 90 and above the third, 70–89 the second, and below 70 the
     * first. Other labels keep their existing color, so repeated calls with different scores can
     * leave more than one label tinted.
     */
    public final void tintLevelByScore(int score) {
        if (score >= 90) {
            resultLevelThird.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else if (score >= 70) {
            resultLevelSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        } else {
            resultLevelFirst.setTextColor(ContextCompat.getColor(getContext(), R.color.purple));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, explainDialog is replaced with a fresh instance, so
        // the lazy creation in onClick applies only if this never ran.
        if (isVisibleToUser) {
            explainDialog = ExplainDialogNew.newInstance(23);
            AnalyticsReporter.recordTap("2021", "31");
        }
    }

    /**
     * A null or empty tip hides the tips view instead of showing blank text.
     */
    private void setPandaScoreText(SpannableString spanString) {
        if (poreTips == null) {
            return;
        }
        if (!TextUtils.isEmpty(spanString)) {
            poreTips.setText(spanString);
            poreTips.setVisibility(View.VISIBLE);
        } else {
            poreTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshUi(PandaEyeBean result) {
        Logger.e(TAG, "refreshUi: fine line PandaEyeBean..." + result);
        if (getActivity() == null) {
            return;
        }
        pandaEyeBean = result;
        getActivity().runOnUiThread(() -> this.renderResultIfAdded());
    }

    /**
     * to refresh ui after data parsed
     *
     * @param result result
     * @param isReadyFromUpload isReadyFromUpload
     */
    @Override
    public void refreshUi(Object result, boolean isReadyFromUpload) {
        if (presenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + result);
        if (isReadyFromUpload) {
            if (result instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) result);
            }
        } else {
            if (result instanceof String) {
                presenter.parseResultJsonString((String) result, networkTimestamp, true, subId, innerBundle);
            }
        }
    }

    /**
     * The fragment may be removed between posting and running, so the isAdded check keeps
     * setResultView from touching a detached fragment.
     */
    private void renderResultIfAdded() {
        if (isAdded()) {
            Logger.i(TAG, "run: setResultView");
            setResultView();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Normal state for the right eye: the "no problem" layout is shown, and the pigment marker and
     * detail layout are hidden; showRightAbnormal is the exact inverse.
     */
    public final void showRightNormal() {
        rightPigmentImage.setVisibility(View.GONE);
        rightNoLayout.setVisibility(View.VISIBLE);
        rightShowLayout.setVisibility(View.GONE);
    }

    public final void showLeftNormal() {
        leftPigmentImage.setVisibility(View.GONE);
        leftNoLayout.setVisibility(View.VISIBLE);
        leftShowLayout.setVisibility(View.GONE);
    }

    public final void showRightAbnormal() {
        rightPigmentImage.setVisibility(View.VISIBLE);
        rightNoLayout.setVisibility(View.GONE);
        rightShowLayout.setVisibility(View.VISIBLE);
    }

    public final void showLeftAbnormal() {
        leftPigmentImage.setVisibility(View.VISIBLE);
        leftNoLayout.setVisibility(View.GONE);
        leftShowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetRankingSuccess(int rank, int count) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankScoreValue(rank));
    }

    @Override
    public void onGetRankingSuccess(ScoreBean rankingBean) {
        // A null ranking bean is dropped before posting to the UI thread.
        if (getActivity() == null || rankingBean == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankScore(rankingBean));
    }

    @Override
    public void onError(boolean isConnected) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRankError(isConnected));
    }

    /**
     * The failure text is written only when the device is connected; offline errors leave the tips
     * unchanged.
     */
    private void showRankError(boolean isConnected) {
        if (isConnected && poreTips != null) {
            poreTips.setText(AppContext.getContext().getString(R.string.net_error_get_rank_fail));
        }
    }

    /**
     * Uses the bean's panda score for the tip; skipped if the fragment was removed before the
     * posted call ran.
     */
    private void showRankScore(ScoreBean rankingBean) {
        if (isAdded()) {
            setPandaScoreText(ScoreTextFormatter.INSTANCE.getScoreTips(rankingBean.getPandaScore()));
        }
    }

    private void showRankScoreValue(int rank) {
        if (isAdded()) {
            setPandaScoreText(ScoreTextFormatter.INSTANCE.getScoreTips(rank));
        }
    }
}
