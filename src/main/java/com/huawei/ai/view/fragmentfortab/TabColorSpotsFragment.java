/*
 * Shows the colour-spot result tab, with its detail layout inflated from a ViewStub on the first
 * visible call and filled through a ResultViewHelper. onCreate reads the arguments and creates the
 * helper. The first visible call binds the views, then loadData either parses stored JSON or
 * fetches through the presenter. refreshUi stores the SpotBean and posts refreshResult, which
 * shows the score, the spot sign value and the rate. Refresh events from EventBus and
 * ResultObserver callbacks are registered in onAttach and removed in onDetach.
 */
package com.huawei.ai.view.fragmentfortab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.SpotBean;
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
import unnamed.ResultRangeUtils;
import unnamed.ResultRefreshEvent;
import unnamed.ResultViewHelper;
import unnamed.SkinReportUtil;
import unnamed.SpotResultPresenter;

/**
 * 色斑界面
 */
public class TabColorSpotsFragment extends BaseResultFragment implements SubProjectResultView<SpotBean>,
        ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "TabColorSpotsFragment";

    /**
     * Sub id sent with every parse or fetch; each ResultRefreshEvent replaces it.
     */
    public String mSubId;

    /**
     * Result JSON from the arguments. When it is non-empty, loadData parses it, and sendApiRefresh
     * clears it to force a fetch.
     */
    public String mResultJsonStr;

    public long mNetworkTimestamp;

    public Bundle mBundle;

    /**
     * Set in refreshUi before refreshResult is posted; showResult reads it on the UI thread.
     */
    public SpotBean mBean;

    /**
     * Attached in onAttach, then detached and nulled in onDetach; refreshUi(Object, boolean)
     * returns while it is null.
     */
    public SpotResultPresenter mSpotResultPresenter;

    public ProgressBar mProgressBar;

    /**
     * A non-null parent marks the detail layout as not yet inflated.
     */
    public ViewStub mViewStub;

    /**
     * Created in onCreate, bound in bindViews, and written to by showResult.
     */
    public ResultViewHelper mProblemHelper;

    public TextView mScoreText;

    public SeekBar mScoreSewBar;

    /**
     * newInstance
     *
     * @param spotsJsonString spotsJsonString
     * @param networkTimestamp networkTimestamp
     * @param subId subId
     * @param bundle bundle
     * @param enterPage enterPage
     * @return TabColorSpotsFragment TabColorSpotsFragment
     */
    public static TabColorSpotsFragment newInstance(String spotsJsonString, long networkTimestamp, String subId,
            Bundle bundle, String enterPage) {
        // These keys must match the ones read in onCreate; the JSON and timestamp keys are
        // specific to this spot tab.
        Bundle args = new Bundle();
        args.putString("spot_result_json_string", spotsJsonString);
        args.putString("sub_id", subId);
        args.putLong("spot_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", enterPage);
        TabColorSpotsFragment fragment = new TabColorSpotsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Binds and loads only on the first visible call, because the stub loses its parent once
        // inflated.
        if (isVisibleToUser && mViewStub.getParent() != null) {
            bindViews(mViewStub.inflate());
            loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "observerTest onAttach....");

        // A fresh presenter is attached to this view on each attach and is detached in onDetach.
        mSpotResultPresenter = new SpotResultPresenter();
        mSpotResultPresenter.attachView(this);
        // EventBus routes ResultRefreshEvent to sendApiRefresh. Both registrations are undone in
        // onDetach.
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            BundleReader bundleReader = new BundleReader(args);
            mResultJsonStr = bundleReader.getString("spot_result_json_string");
            mNetworkTimestamp = bundleReader.getLong("spot_network_timestamps");
            mSubId = bundleReader.getString("sub_id");
            mBundle = bundleReader.getBundle("bundle");
        }

        // The helper is created ahead of the views so bindViews can bind it on the first visible
        // call.
        mProblemHelper = new ResultViewHelper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha" + " onCreateView");
        if (null == rootView) {
            Logger.i(TAG, "onCreateView: rootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            mProgressBar = rootView.findViewById(R.id.result_progressBar);
            mViewStub = rootView.findViewById(R.id.fragment_view_stub);
            // Only the layout is assigned; onVisibilityChanged inflates it.
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_color_spots);
        }
        return rootView;
    }

    private void loadData() {
        // Non-empty JSON is parsed locally with the flag false; null or empty JSON triggers a
        // fetch by timestamp and sub id.
        if (!TextUtils.isEmpty(mResultJsonStr)) {
            mSpotResultPresenter.parseResultJsonString(mResultJsonStr, mNetworkTimestamp, false, mSubId, mBundle);
        } else {
            mSpotResultPresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    private void bindViews(View view) {
        mProblemHelper.bindView(view);
        // Sets four problem lines. The second is formatted with ResultRangeUtils.getRange17() and
        // the fourth with getRange20().
        mProblemHelper.setProblems(AppContext.getContext().getString(R.string.color_spot_problem_str_01),
                AppContext.getContext().getString(R.string.color_spot_problem_str_02,
                        ResultRangeUtils.getRange17()),
                AppContext.getContext().getString(R.string.color_spot_problem_str_03),
                AppContext.getContext().getString(R.string.color_spot_problem_str_04,
                        ResultRangeUtils.getRange20())
        );
        // Score views belong to the outer tab layout, so they are looked up from rootView.
        mScoreText = rootView.findViewById(R.id.tv_scroe);
        mScoreSewBar = rootView.findViewById(R.id.seebar_score);
        // 评分条仅用于展示，拦截所有触摸事件
        mScoreSewBar.setOnTouchListener((v, motionEvent) -> true);
    }

    @Override
    public void onResume() {
        // Adds nothing to the superclass behaviour.
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "observerTest onDetach....");

        // Nulling the presenter makes refreshUi(Object, boolean) return early after detach.
        if (null != mSpotResultPresenter) {
            mSpotResultPresenter.detachView();
            mSpotResultPresenter = null;
        }
        // Undoes both registrations made in onAttach.
        EventBus.getDefault().unregister(this);
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onError(boolean detect) {
        // Only checks for an attached activity; no error UI is shown.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean bean) {
        // Ranking results are not displayed by this tab.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
    }

    @Override
    public void onImageFailure(boolean detect) {
        // Image failures are only logged.
        Logger.w(TAG, "ImageFailure.");
        return;
    }

    @Override
    public void showLoading() {}

    @Override
    public void refreshUi(SpotBean bean) {
        // The bean is dereferenced before any check, so callers must pass a non-null bean.
        Logger.i(TAG, "refreshUi: SpotBean " + bean.getSpotSignIdx());
        Activity activity = getActivity();
        // A null activity means the fragment is detached, so the bean is dropped.
        if (activity == null) {
            return;
        }
        mBean = bean;

        // Posting keeps every view update on the main thread.
        activity.runOnUiThread(() -> refreshResult());
    }

    @Override
    public void onGetRankingSuccess(int myScore, int scoreRanking) {
        // Score and rank values are not displayed.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
    }

    /**
     * sendApiRefresh
     *
     * @param event event
     */
    @Subscribe
    public void sendApiRefresh(ResultRefreshEvent event) {
        // 刷新界面
        mNetworkTimestamp = event.getTimestamp();
        // Stored even before inflation, so the first visible load uses the new values.
        mSubId = event.getSubId();
        // Reloads only after inflation; the empty JSON forces the network path.
        if (null != mViewStub && null == mViewStub.getParent()) {
            mResultJsonStr = "";
            loadData();
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean success) {
        // Only guards against a detached fragment; the downloaded image is not displayed.
        if (!isAdded()) {
            return;
        }
        if (success) {
            Activity activity = getActivity();
            if (null == activity) {
                return;
            }
        }
    }

    @Override
    public void onImageDownloadFailure(boolean detect) {
        // Download failures are ignored.
        return;
    }

    @Override
    public void onImageAnalysisDone(Bitmap image, int errorCode) {

    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean success) {
        // Only guards against a detached fragment; the bitmap is not used.
        if (!isAdded()) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the change in hidden state.
        super.onHiddenChanged(hidden);
        Logger.d(TAG, "observerTest onHiddenChanged(boolean hidden) hidden = " + hidden);
    }

    private void refreshResult() {
        // Checked on the UI thread because the fragment may be removed between the post and the
        // run.
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "run: " + "setResult");
        showResult();
    }

    private void showResult() {
        // Requires bindViews to have run so the score views and helper are bound; only isAdded is
        // checked before this point.
        int score = mBean.getScore();
        // The bar is made visible only for a positive score. At 0, the progress and text are still
        // set.
        if (score > 0) {
            mScoreSewBar.setVisibility(View.VISIBLE);
        }
        mScoreSewBar.setProgress(score);
        mScoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        mProgressBar.setVisibility(View.GONE);

        // The helper shows 100 minus the spot sign index, so an index of 30 is shown as "70" with
        // the percent unit.
        int spotSignIndex = 100 - mBean.getSpotSignIdx();
        mProblemHelper.setSpotSignCount(String.valueOf(spotSignIndex), getString(R.string.num_pencent_unit));

        // The rate is scaled to a percentage with one decimal: a rate of 0.045 is shown as "4.5"
        // with the percent unit.
        float rate = mBean.getRate() * 100;
        DecimalFormat formatter = new DecimalFormat("0.0");
        mProblemHelper.setRate(formatter.format(rate), getString(R.string.num_pencent_unit));
    }

    @Override
    public void refreshUi(Object obj, boolean isRefreshData) {
        if (mSpotResultPresenter == null) {
            return;
        }
        Logger.d(TAG, "observerTest refreshUi....");
        if (isRefreshData) {
            if (obj instanceof UploadDataBean) {
                mSpotResultPresenter.convert2SubProjectData((UploadDataBean) obj);
            }
        } else {
            if (obj instanceof String) {
                mSpotResultPresenter.parseResultJsonString((String) obj, 0, true, mSubId, mBundle);
            }
        }
    }
}
