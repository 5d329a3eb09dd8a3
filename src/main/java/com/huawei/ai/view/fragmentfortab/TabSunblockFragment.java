/*
 * Shows a sunburn result tab: a score on a touch-locked seek bar, the spot count and the affected
 * area as a percentage, or an error layout when the score is zero or less. The content layout sits
 * in a ViewStub that is inflated the first time the tab becomes visible, and only then is the
 * result loaded. Loading either parses the JSON passed in the arguments or, when that is empty,
 * asks SunburnPresenter to fetch the result by timestamp and sub id. The presenter calls back
 * refreshUi with a SunBurnBean, which is posted to the UI thread and applied by setResult. Between
 * onAttach and onDetach the fragment also listens to EventBus refresh events and ResultObserver
 * callbacks, and both reload data only after the stub has been inflated.
 */
package com.huawei.ai.view.fragmentfortab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.SunBurnBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BundleReader;
import unnamed.ResultViewHelper;
import unnamed.ResultRefreshEvent;
import unnamed.SkinReportUtil;
import unnamed.SunburnPresenter;

/**
 * The type Tab sun block fragment.
 */
public class TabSunblockFragment extends BaseResultFragment implements SubProjectResultView<SunBurnBean>,
    ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "TabSunblockFragment";

    private static final String SUN_RESULT_JSON_STRING = "sun_result_json_string";

    private static final String SUN_NETWORK_TIMESTAMPS = "sun_network_timestamps";

    private static final String SUB_ID = "sub_id";

    private static final String BUNDLE = "bundle";

    private static final String PAGE_ENTER = "page_enter";

    /**
     * Placeholder for the sun-block layout; its parent is non-null until it is inflated, and the
     * fragment uses that to test whether the result views exist yet.
     */
    private ViewStub viewStub;

    /**
     * Latest parsed result, set by refreshUi and read by setResult on the UI thread.
     */
    private SunBurnBean sunBurnBean;

    private TextView scoreText;

    private SeekBar scoreSeekBar;

    private LinearLayout sunburnLayout;

    private TextView sunburnErrorText;

    private LinearLayout guideErrorLayout;

    private LinearLayout sunScoreLayout;

    private ProgressBar progressBar;

    /**
     * Result JSON from the arguments; empty or null makes initData fetch from the network instead,
     * and sendApiRefresh clears it to force that path.
     */
    private String resultJson;

    /**
     * Timestamp and sub id that identify the result to load; both are replaced by each
     * ResultRefreshEvent.
     */
    private long networkTimestamp;

    private String subId;

    private Bundle extraBundle;

    private SunburnPresenter presenter;

    private ResultViewHelper resultDisplay;

    /**
     * instance of TabSunBlockFragment
     *
     * @param resultJsonString result json string for fragment
     * @param timeStamp timeStamp for fragment
     * @param subId subId for fragment
     * @param bundle bundle for fragment
     * @param pageEnter pageEnter for fragment
     * @return TabSunBlockFragment
     */
    public static TabSunblockFragment newInstance(String resultJsonString, long timeStamp, String subId, Bundle bundle,
        String pageEnter) {
        // Values go into the fragment arguments rather than fields so they are still available
        // after the system recreates the fragment; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(SUN_RESULT_JSON_STRING, resultJsonString);
        args.putString(SUB_ID, subId);
        args.putLong(SUN_NETWORK_TIMESTAMPS, timeStamp);
        args.putBundle(BUNDLE, bundle);
        args.putString(PAGE_ENTER, pageEnter);
        TabSunblockFragment fragment = new TabSunblockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        Logger.i(TAG, "onFragmentStatusChange: " + isVisible);
        if (isVisible) {
            Logger.i(TAG, "onFragmentStatusChange: " + viewStub.getParent());
            // A ViewStub leaves its parent when inflated, so this branch runs only on the first
            // visible change; later changes neither re-inflate nor reload. viewStub is set in
            // onCreateView, so this needs the view to have been created first.
            if (viewStub.getParent() != null) {
                View inflateView = viewStub.inflate();
                setupViews(inflateView);
                // Loading waits for inflation because setResult writes into the views bound by
                // setupViews.
                initData();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Logger.i(TAG, "onAttach: ");
        super.onAttach(context);
        // The presenter and both listener registrations are created here and released in onDetach,
        // so each attach and detach pair registers exactly once; EventBus rejects a second
        // registration of the same subscriber.
        presenter = new SunburnPresenter();
        presenter.attachView(this);
        // 注册EventBus，以便接收广播
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments the fields keep their defaults, so initData takes the network path
            // with timestamp 0 and a null sub id.
            BundleReader reader = new BundleReader(bundle);
            resultJson = reader.getString(SUN_RESULT_JSON_STRING);
            networkTimestamp = reader.getLong(SUN_NETWORK_TIMESTAMPS);
            subId = reader.getString(SUB_ID);
            extraBundle = reader.getBundle(BUNDLE);
        }
        resultDisplay = new ResultViewHelper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // The root view is kept across view recreation and returned as is when it exists, so the
        // stub and any inflated result views survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_tab_item_sun_block);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {

    }

    @Override
    public void onGetRankingSuccess(int percent, int level) {
    }

    @Override
    public void onImageFailure(boolean hasNetwork) {
        Logger.w(TAG, "ImageFailure.");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUi(SunBurnBean sunBurnBean) {
        Logger.i(TAG, "refreshUi: SunBurnBean" + sunBurnBean);
        // The view update is posted with runOnUiThread because setResult touches views; with no
        // activity the result is dropped without being stored.
        if (getActivity() == null) {
            return;
        }
        this.sunBurnBean = sunBurnBean;
        getActivity().runOnUiThread(this::onResultReady);
    }

    /**
     * set result
     */
    public void setResult() {
        Logger.i(TAG, "run: setResult start");
        int sunPoint = sunBurnBean.getSunScore();
        // A score of zero or less is treated as no result and shows the error and guide layouts
        // instead of the score.
        if (sunPoint <= 0) {
            sunburnLayout.setVisibility(View.GONE);
            sunburnErrorText.setVisibility(View.VISIBLE);
            guideErrorLayout.setVisibility(View.VISIBLE);
            sunScoreLayout.setVisibility(View.GONE);
        } else {
            sunburnLayout.setVisibility(View.VISIBLE);
            sunburnErrorText.setVisibility(View.GONE);
            guideErrorLayout.setVisibility(View.GONE);
            sunScoreLayout.setVisibility(View.VISIBLE);
            // The seek bar mirrors the raw score, and the text shows the same score formatted by
            // SkinReportUtil.
            scoreSeekBar.setProgress(sunPoint);
            scoreText.setText(SkinReportUtil.formatAiPointSpan(sunPoint));
            resultDisplay.setProblemCount(sunBurnBean.getSunNum());

            // The area is scaled to a percentage with one decimal: 0.1234 becomes 12.34 and is
            // formatted as 12.3.
            double sunArea = sunBurnBean.getSunArea() * 100.0;
            DecimalFormat df = new DecimalFormat("0.0");
            resultDisplay.setProblemArea(df.format(sunArea),
                    getString(R.string.num_pencent_unit));
        }
        // The progress bar is hidden on both branches, so any result, even an invalid score, ends
        // the loading state.
        progressBar.setVisibility(View.GONE);
        Logger.i(TAG, "run: setResult end");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onError(boolean isDismiss) {
    }

    @Override
    public void onImageDownloadFailure(boolean isDismiss) {
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isOriginal) {
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isOriginal) {
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int code) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews(View view) {
        resultDisplay.bindView(view);
        // The range hints are filled with fixed bounds: 0 to 100 for the first item and 0 to 4.0
        // for the second.
        resultDisplay.setProblemTexts(R.string.sunblock_problem_str_01,
                AppContext.getContext().getString(R.string.sunblock_problem_str_01_range, 0, 100),
                R.string.sunblock_problem_str_02,
                AppContext.getContext().getString(R.string.sunblock_problem_str_02_range, 0, "4.0"));

        // These views are looked up from rootView, which by this point contains the inflated stub
        // content.
        guideErrorLayout = rootView.findViewById(R.id.ll_guide_error);
        sunScoreLayout = rootView.findViewById(R.id.ll_sun_score);
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreSeekBar = rootView.findViewById(R.id.seebar_score);
        sunburnLayout = rootView.findViewById(R.id.linear_sunburn_s);
        sunburnErrorText = rootView.findViewById(R.id.tv_sunburn_error);
        // the seek bar only displays the score and consumes all touches
        scoreSeekBar.setOnTouchListener(TabSunblockFragment::onScoreTouch);
    }

    /**
     * Returning true marks every touch as consumed, so the seek bar's progress never changes from
     * user input.
     */
    private static boolean onScoreTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    private void initData() {
        Logger.i(TAG, "initData: " + resultJson);
        // A non-empty JSON is parsed directly with the stored timestamp; otherwise the presenter
        // fetches the result for that timestamp and sub id.
        if (!TextUtils.isEmpty(resultJson)) {
            presenter.parseResultJsonString(resultJson, networkTimestamp, false, subId, extraBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamp, subId);
        }
    }


    private void onResultReady() {
        // The posted runnable can run after the fragment has been removed, so setResult is skipped
        // unless the fragment is still added.
        if (isAdded()) {
            Logger.i(TAG, "refreshUi -> setResult");
            setResult();
        }
    }

    /**
     * 接收更新数据的广播
     *
     * @param event 发送数据的ResultRefreshEvent
     */
    @Subscribe
    public void sendApiRefresh(ResultRefreshEvent event) {
        Logger.i(TAG, "sendApiRefresh: " + event.toString());
        // The timestamp and sub id are always updated. If the stub is not inflated yet, they are
        // used when the tab first becomes visible; otherwise the cleared JSON makes initData
        // refetch from the network now.
        networkTimestamp = event.getTimestamp();
        subId = event.getSubId();
        if (viewStub != null && viewStub.getParent() == null) {
            Logger.i(TAG, "sendApiRefresh -> initData");
            resultJson = "";
            initData();
        }
    }

    @Override
    public void refreshUi(Object data, boolean isFromUpload) {
        Logger.e(TAG, "observerTest refreshUi....");
        // After onDetach the presenter is null, and before the stub is inflated the result views
        // do not exist; observer callbacks are ignored in both cases.
        if (presenter == null || viewStub == null || viewStub.getParent() != null) {
            return;
        }
        // Upload data is converted by the presenter, and a non-upload call parses a JSON string
        // with timestamp 0 and the current sub id; data of any other type is ignored on both
        // branches.
        if (isFromUpload) {
            if (data instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) data);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString((String) data, 0L, true, subId, extraBundle);
            }
        }
    }
}
