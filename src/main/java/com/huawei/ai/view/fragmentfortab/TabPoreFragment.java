/*
 * Displays one skin-analysis result tab: a score on a seek bar the user cannot drag, a problem
 * count, and a rate shown as a percentage. Arguments written by newInstance are read in onCreate,
 * and onCreateView builds a reusable shell whose ViewStub is inflated on the first visible change,
 * which binds the views and calls loadResult. The presenter exists between onAttach and onDetach
 * and either parses the supplied JSON or fetches from the network. A PoresBean passed to refreshUi
 * is stored and drawn on the UI thread. ResultRefreshEvent posts retarget the timestamp and sub id
 * and reload once the view exists.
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
import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BundleReader;
import unnamed.ResultViewHelper;
import unnamed.SkinReportUtil;
import unnamed.PoreResultPresenter;
import unnamed.ResultRangeUtils;
import unnamed.ResultRefreshEvent;

/**
 * 毛孔
 */
public class TabPoreFragment extends BaseResultFragment implements SubProjectResultView<PoresBean>,
    ResultObserver.DownLoadInfoObserver {

    private static final String TAG = "TabPoreFragment";

    /**
     * JSON from the pore_result_json_string argument; null or empty sends loadResult to the
     * network, and sendApiRefresh blanks it for that reason.
     */
    public String mResultJson;

    /**
     * Timestamp used for the initial parse or fetch and for network reloads; each
     * ResultRefreshEvent overwrites it.
     */
    public long mNetworkTimestamp;

    public String mSubId;

    public Bundle mExtraResultBundle;

    /**
     * Its parent is non-null only until inflation, which onVisibilityChanged and sendApiRefresh
     * use to tell whether the result layout exists.
     */
    public ViewStub mViewStub;

    public PoreResultPresenter mPoreResultPresenter;

    public ResultViewHelper mResultViewHelper;

    public PoresBean mPoresBean;

    public TextView scoreText;

    public SeekBar scoreSeekBar;

    public ProgressBar mLoadingBar;

    /**
     * Consumes every touch on the seek bar, so the bar only displays the score and can never be
     * moved by hand.
     */
    private static boolean onScoreTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Null and empty JSON both trigger a network fetch by timestamp and sub id; any other text is
     * parsed with the flag false. Valid only while the presenter exists, between onAttach and
     * onDetach.
     */
    private void loadResult() {
        Logger.i(TAG, "initData ");
        if (!TextUtils.isEmpty(mResultJson)) {
            Logger.d(TAG, " resultJsonStr = " + mResultJson);
            mPoreResultPresenter.parseResultJsonString(mResultJson, mNetworkTimestamp, false,
                mSubId, mExtraResultBundle);
        } else {
            mPoreResultPresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    /**
     * The helper is bound before titles are set. The second title uses the fixed range text
     * "0-700" and the fourth uses ResultRangeUtils.getRange3(); the score views are found from
     * rootView and needed later by setResultView.
     */
    private void initView(View view) {
        Logger.i(TAG, "initView: ");
        // 绑定界面元素
        mResultViewHelper.bindView(view);
        // 设置标题
        mResultViewHelper.setTitles(
            AppContext.getContext().getString(R.string.pore_problem_str_01),
            AppContext.getContext().getString(R.string.pore_problem_str_02, "0-700"),
            AppContext.getContext().getString(R.string.pore_problem_str_03),
            AppContext.getContext().getString(R.string.pore_problem_str_04,
                ResultRangeUtils.getRange3()));

        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreSeekBar = rootView.findViewById(R.id.seebar_score);
        scoreSeekBar.setOnTouchListener((v, event) -> onScoreTouch(v, event));
    }

    private void applyResultView() {
        if (isAdded()) {
            setResultView();
        }
    }

    /**
     * Keys carry the pore_ prefix and must stay in step with onCreate; page_enter is written but
     * not read in this class.
     */
    public static TabPoreFragment newInstance(String jsonString, long networkTimestamp,
        String subId, Bundle bundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString("pore_result_json_string", jsonString);
        args.putString("sub_id", subId);
        args.putLong("pore_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        TabPoreFragment fragment = new TabPoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // mViewStub is read before the visibility check, so onCreateView must have run before any
        // visibility change arrives.
        Logger.i(TAG, "onFragmentStatusChange: " + mViewStub.getParent());
        if (!isVisible) {
            return;
        }
        // After inflation the stub no longer has a parent, so the views are bound and the result
        // is loaded only on the first visible change.
        if (mViewStub.getParent() != null) {
            View inflatedView = mViewStub.inflate();
            initView(inflatedView);
            // 加载结果
            loadResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        Logger.i(TAG, "onAttach: ");
        super.onAttach(context);
        // The presenter, EventBus subscription and ResultObserver registration all start here and
        // end in onDetach.
        mPoreResultPresenter = new PoreResultPresenter();
        mPoreResultPresenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            mResultJson = bundleReader.getString("pore_result_json_string");
            mNetworkTimestamp = bundleReader.getLong("pore_network_timestamps");
            mSubId = bundleReader.getString("sub_id");
            mExtraResultBundle = bundleReader.getBundle("bundle");

        }
        mResultViewHelper = new ResultViewHelper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // If rootView already exists, it is returned as is, so an inflated stub and its shown
        // result survive view recreation.
        if (null == rootView) {
            Logger.i(TAG, "onCreateView: " + "mRootView == null");
            View root = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            rootView = root;
            // 初始化loading
            mLoadingBar = root.findViewById((R.id.result_progressBar));
            mViewStub = rootView.findViewById(R.id.fragment_view_stub);
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_pore);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, refreshUi(Object, boolean) returns early because the presenter is null.
        if (null != mPoreResultPresenter) {
            mPoreResultPresenter.detachView();
            mPoreResultPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onGetRankingSuccess(int point, int position) {
    }

    @Override
    public void onImageAnalysisDone(Bitmap bitmap, int isScanFinished) {

    }

    @Override
    public void onImageDownloadFailure(boolean isFace) {
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean isFace) {
    }

    @Override
    public void onGetRankingSuccess(ScoreBean rankingBean) {
    }

    @Override
    public void onImageFailure(boolean isFace) {
        Logger.w(TAG, "ImageFailure.");
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isFace) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(boolean needShow) {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Cached UploadDataBean data is converted, and a non-cached String is parsed with the flag
     * true. This path passes a timestamp of 0 instead of mNetworkTimestamp. Other types are
     * ignored.
     */
    @Override
    public void refreshUi(Object responseObject, boolean isCache) {
        Logger.e(TAG, "observerTest refreshUi....");
        if (mPoreResultPresenter == null) {
            return;
        }
        if (isCache) {
            if (responseObject instanceof UploadDataBean) {
                mPoreResultPresenter.convert2SubProjectData((UploadDataBean) responseObject);
            }
        } else {
            if (responseObject instanceof String) {
                mPoreResultPresenter.parseResultJsonString((String) responseObject,
                    0, true, mSubId, mExtraResultBundle);
            }
        }
    }

    @Override
    public void refreshUi(PoresBean poresBean) {
        Logger.i(TAG, "refreshUi: PoresBean" + poresBean);
        // Drops the bean when no activity is attached; otherwise stores it and posts the view
        // update to the UI thread, guarded again by isAdded.
        if (getActivity() == null) {
            return;
        }
        mPoresBean = poresBean;
        getActivity().runOnUiThread(() -> applyResultView());
    }

    /**
     * Needs a stored bean and the views bound by initView. A score above 0 shows the seek bar, and
     * nothing here hides it again.
     */
    public void setResultView() {
        Logger.i(TAG, "run: setResult start");
        int score = mPoresBean.getScore();
        if (score > 0) {
            scoreSeekBar.setVisibility(View.VISIBLE);
        }
        scoreSeekBar.setProgress(score);
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        mLoadingBar.setVisibility(View.GONE);
        // 毛孔问题个数
        mResultViewHelper.setPoresCount(mPoresBean.getPoresNum());
        // The rate is scaled to a percentage and printed with one decimal, so 0.256 becomes 25.6
        // and the text "25.6".
        float rate = mPoresBean.getRate() * 100.0F;
        NumberFormat format = new DecimalFormat("0.0");
        mResultViewHelper
            .setRateValue(format.format(rate), getString(R.string.num_pencent_unit));
        Logger.i(TAG, "run: setResult end");
    }


    /**
     * Always takes the event's timestamp and sub id. Only if the stub is already inflated does it
     * blank the JSON so loadResult goes to the network; a null mViewStub covers events that arrive
     * between onAttach and onCreateView.
     */
    @Subscribe
    public void sendApiRefresh(ResultRefreshEvent resultRefreshEvent) {
        mNetworkTimestamp = resultRefreshEvent.getTimestamp();
        mSubId = resultRefreshEvent.getSubId();
        if (mViewStub != null && mViewStub.getParent() == null) {
            mResultJson = "";
            loadResult();
        }
    }


}
