/*
 * Shows the eye-bag result in one tab of the skin report: a score on a read-only seek bar and in
 * text, plus left and right bars. onCreate reads back the inputs that newInstance packed into the
 * arguments. onCreateView builds a shell with a spinner and a ViewStub, and the stub's layout is
 * inflated the first time the tab becomes visible, which binds the widgets and starts loading. The
 * presenter lives from onAttach to onDetach; it parses the given JSON or fetches from the network,
 * then answers through refreshUi, which stores the bean and binds it on the UI thread.
 */
package com.huawei.ai.view.fragmentfortab;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BarHelper;
import unnamed.BundleReader;
import unnamed.DisplayMetricsHelper;
import unnamed.EyeBagsResultPresenter;
import unnamed.ResultRefreshEvent;
import unnamed.SkinReportUtil;

/**
 * tab 眼袋view 具体实现类
 */
public class TabEyeBagsFragment extends BaseResultFragment implements SubProjectResultView<EyeBagsBean>,
        ResultObserver.DownLoadInfoObserver{

    private static final String TAG = "TabEyeBagsFragment";
    private static final String NETWORK_TIMESTAMPS = "eye_bags_network_timestamps";
    private static final String RESULT_JSON_STRING = "eye_bags_result_json_string";
    /**
     * JSON handed in through the arguments; when it is null or empty, loadResult fetches from the
     * network instead, and each refresh event empties it to force that path.
     */
    public String resultJsonString;
    /**
     * Last bean delivered by the presenter; the binding code reads it without a null check, so
     * refreshUi must have set it first.
     */
    public EyeBagsBean result;
    /**
     * Passed to the presenter on both load paths and replaced by each refresh event.
     */
    public long networkTimestamps;
    public String subId;
    public Bundle extraBundle;
    /**
     * Holds the eye-bag layout until the tab is first shown; after inflate it has no parent, and
     * the code uses that as its already-inflated flag.
     */
    public ViewStub viewStub;

    public EyeBagsResultPresenter presenter;

    // 控件 =====================================================================
    public TextView scoreText;
    public SeekBar scoreBar;
    public ProgressBar progressBar;
    /**
     * 左右的柱形图
     */
    public BarHelper barHelper;

    /**
     * Screen width minus the result margin on both sides, computed once when the root view is
     * first built.
     */
    public float contentWidth;

    /**
     * Chooses where the result comes from; either way the presenter ends by calling
     * refreshUi(EyeBagsBean). It dereferences presenter, which is only set between onAttach and
     * onDetach.
     */
    private void loadResult() {
        // 如果检测成功返回的有数据 直接解析json字符串
        // 如果检测成功返回没有数据 则需要从网络上拿
        if (!TextUtils.isEmpty(resultJsonString)) {
            presenter.parseResultJsonString(resultJsonString, networkTimestamps, false, subId, extraBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamps, subId);
        }
    }

    /**
     * The bar helper binds to the inflated stub layout, while the score widgets are looked up from
     * rootView; this works because inflating a stub puts its layout into the stub's parent inside
     * rootView.
     */
    private void initViews(View view) {
        barHelper.bindView(view);
        // 设置左右柱形图的标题
        barHelper.setLabels(R.string.eye_bags_left, R.string.eye_bags_right);
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreBar = rootView.findViewById(R.id.seebar_score);
        // Consuming every touch makes the seek bar display-only, so the user can't drag the score.
        scoreBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void setResultView() {
        // This runs later on the UI thread; once the fragment is no longer added, it leaves its
        // views and resources alone.
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "run: setResultView " + result.getScore());
        // Scores below 60 have no valid score, as in EyeBagsFragment: the score text and seek bar
        // stay untouched, both bars are set to 0 and the loading spinner is hidden.
        if (result.getScore() < 60) {
            progressBar.setVisibility(View.GONE);
            resetBars();
        } else {
            bindScoreView();
        }
    }

    /**
     * Packs the inputs under the keys onCreate reads; the JSON and timestamp use eye-bag specific
     * keys, the rest use plain string keys.
     */
    public static TabEyeBagsFragment newInstance(String resultJsonString, long networkTimestamps, String subId,
                                                 Bundle extraBundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString(RESULT_JSON_STRING, resultJsonString);
        args.putString("sub_id", subId);
        args.putLong(NETWORK_TIMESTAMPS, networkTimestamps);
        args.putBundle("bundle", extraBundle);
        args.putString("page_enter", pageEnter);
        TabEyeBagsFragment fragment = new TabEyeBagsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets both sides to zero instead of 100 minus each side score.
     */
    private void resetBars() {
        barHelper.setLeftValue(0);
        barHelper.setRightValue(0);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // A stub still has a parent only before its first inflate, so the layout is inflated,
        // wired and loaded once, the first time the tab is shown; later visibility changes leave
        // it as is.
        if (visible) {
            if (viewStub.getParent() != null) {
                View inflate = viewStub.inflate();
                initViews(inflate);
                loadResult();
            }
        }
    }

    public void computeContentWidth(){
        // Example: a 1080-pixel-wide screen with a 24-pixel margin gives 1080 - 2 × 24 = 1032.
        int screenWidth = DisplayMetricsHelper.getScreenSize(AppContext.getContext()).x;
        float dimension = getResources().getDimension(R.dimen.skin_result_view_margin) * 2.0f;
        this.contentWidth = screenWidth - dimension;
    }

    // 生命周期 =====================================================================
    @Override
    public void onAttach(Context context) {
        // Presenter, EventBus and ResultObserver are set up here and released together in
        // onDetach, so refresh and observer callbacks reach only an attached fragment.
        super.onAttach(context);
        presenter = new EyeBagsResultPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: a null JSON and timestamp 0, so
        // loadResult goes to the network.
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            resultJsonString = bundleReader.getString(RESULT_JSON_STRING);
            networkTimestamps = bundleReader.getLong(NETWORK_TIMESTAMPS);
            subId = bundleReader.getString("sub_id");
            extraBundle = bundleReader.getBundle("bundle");
        }
        barHelper = new BarHelper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // The shell and stub are set up only while rootView is null; later calls return the
        // existing view unchanged.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_tab_item_eye_bags);
            computeContentWidth();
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

    @Subscribe
    public void sendApiRefresh(ResultRefreshEvent resultRefreshEvent) {
        networkTimestamps = resultRefreshEvent.getTimestamp();
        subId = resultRefreshEvent.getSubId();
        if (viewStub != null) {
            if (viewStub.getParent() == null) {
                resultJsonString = "";
                loadResult();
            }
        }
    }

    // SubProjectResultView interface impl =====================================================================
    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void onGetRankingSuccess(int pkPeopleNum, int percentBeyond) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void refreshUi(Object data, boolean uploading) {
        // After onDetach the presenter is null and the call returns.
        if (presenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + data);

        // While uploading, an UploadDataBean goes to the presenter for conversion. Otherwise a
        // JSON string is parsed with timestamp 0 and the flag true, unlike the false used by
        // loadResult. Any other data type is ignored.
        if (uploading) {
            if (data instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) data);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString((String) data, 0, true, subId, extraBundle);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void refreshUi(EyeBagsBean eyeBagsBean) {
        Logger.i(TAG, "refreshUi: fine line refreshUi...");
        // The bean is stored before posting, so the posted setResultView reads it whatever thread
        // called this method.
        if (getActivity() == null) {
            return;
        }
        result = eyeBagsBean;
        getActivity().runOnUiThread(this::setResultView);
    }

    @Override
    public void onError(boolean showFailCt) {
        if (getActivity() == null) {
            return;
        }
    }

    public void bindScoreView() {
        // Reached from setResultView only for scores of 60 or more. Example: score 75 with side
        // scores 70 and 90 puts 75 on the seek bar and text and sets the bars to 30 and 10, so a
        // lower side score draws a longer bar.
        int score = result.getScore();
        // 如果分数大于0 那么让可视化
        if (score > 0) {
            scoreBar.setVisibility(View.VISIBLE);
        }
        scoreBar.setProgress(score);
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        progressBar.setVisibility(View.GONE);
        int scoreLeft = result.getScoreLeft();
        barHelper.setLeftValue(100 - scoreLeft);
        int scoreRight = result.getScoreRight();
        barHelper.setRightValue(100 - scoreRight);
    }

    @Override
    public void onImageFailure(boolean isImageAnalysis) {
        Logger.w(TAG, "ImageFailure.");
    }

    @Override
    public void onImageSuccess(Bitmap bmp, boolean isImageAnalysis) {
        // 暂时没有图片分析需求处理
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bmp, boolean mIsDoublePhoto) {
         // 暂时没有图片下载处理
    }

    @Override
    public void onImageDownloadFailure(boolean mIsDoublePhoto) {
        // 暂时没有图片下载处理完成失败处理
    }

    @Override
    public void onImageAnalysisDone(Bitmap bmp, int resultCode) {
         // 暂时没有图片分析处理完成
    }

    @Override
    public void onResume(){
        super.onResume();
    }

}
