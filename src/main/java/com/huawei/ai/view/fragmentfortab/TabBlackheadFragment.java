/*
 * Shows the blackhead result tab, whose detail part is inflated from a ViewStub on the first
 * visible call and filled through a ResultViewHelper. onCreate reads the arguments and creates the
 * helper. The first visible call binds the helper and the score views, then loadData asks the
 * presenter to parse stored JSON or to fetch from the network. The presenter's refreshUi stores
 * the bean and posts setResultView, which renders the score, blackhead count and rate. EventBus
 * refresh events and ResultObserver callbacks are registered in onAttach and removed in onDetach,
 * and they start further loads.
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
import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BlackheadPresenter;
import unnamed.BundleReader;
import unnamed.ResultRangeUtils;
import unnamed.ResultRefreshEvent;
import unnamed.ResultViewHelper;
import unnamed.SkinReportUtil;

/**
 * 黑头界面
 */
public class TabBlackheadFragment extends BaseResultFragment implements SubProjectResultView<BlackheadBean>,
        ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "TabBlackheadFragment";

    /**
     * Result JSON from the arguments. It is parsed when non-empty, and sendApiRefresh clears it to
     * force a network fetch.
     */
    public String mResultJsonStr;

    /**
     * Timestamp used for both parsing and fetching; each ResultRefreshEvent replaces it.
     */
    public long mNetworkTimestamp;

    public String mSubId;

    public Bundle mBundle;

    /**
     * Set in refreshUi before showResult is posted, so showResult reads this bean on the UI
     * thread.
     */
    public BlackheadBean mBlackheadBean;

    /**
     * Attached in onAttach, then detached and nulled in onDetach; loadData and refreshUi(Object,
     * boolean) both return while it is null.
     */
    public BlackheadPresenter mBlackheadPresenter;

    /**
     * A non-null parent means the detail layout has not been inflated yet, because ViewStub leaves
     * its parent on inflate.
     */
    public ViewStub mViewStub;

    public ProgressBar mProgressBar;

    /**
     * Created in onCreate and bound to the inflated detail view in bindViews; showResult writes
     * the count and rate through it.
     */
    public ResultViewHelper mProblemHelper;

    public TextView mScoreText;

    public SeekBar mScoreSewBar;

    /**
     * newInstance
     *
     * @param blackheadJsonString blackheadJsonString
     * @param networkTimestamp networkTimestamp
     * @param subId subId
     * @param bundle bundle
     * @param enterPage enterPage
     * @return TabBlackheadFragment TabBlackheadFragment
     */
    public static TabBlackheadFragment newInstance(String blackheadJsonString, long networkTimestamp, String subId,
            Bundle bundle, String enterPage) {
        // These keys must match the ones read in onCreate; the JSON and timestamp keys are
        // specific to this blackhead tab.
        Bundle args = new Bundle();
        args.putString("blackhead_result_json_string", blackheadJsonString);
        args.putString("sub_id", subId);
        args.putLong("blackhead_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", enterPage);
        TabBlackheadFragment fragment = new TabBlackheadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Inflates, binds and loads only once, because the stub has no parent after its first
        // inflate.
        if (visible && mViewStub.getParent() != null) {
            bindViews(mViewStub.inflate());
            loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A fresh presenter is attached to this view on each attach and is detached in onDetach.
        mBlackheadPresenter = new BlackheadPresenter();
        mBlackheadPresenter.attachView(this);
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
            mResultJsonStr = bundleReader.getString("blackhead_result_json_string");
            mSubId = bundleReader.getString("sub_id");
            mNetworkTimestamp = bundleReader.getLong("blackhead_network_timestamps");
            mBundle = bundleReader.getBundle("bundle");
        }

        // The helper exists before any view does, so bindViews can bind it on the first visible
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
            // Only the layout is assigned here; onVisibilityChanged does the inflation.
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_blackhead);
        }
        return rootView;
    }

    private void loadData() {
        // After onDetach the presenter is null, so a late refresh event loads nothing.
        if (null == mBlackheadPresenter) {
            return;
        }
        // Non-empty JSON is parsed locally with the flag false; otherwise the result is fetched by
        // timestamp and sub id.
        if (!TextUtils.isEmpty(mResultJsonStr)) {
            mBlackheadPresenter.parseResultJsonString(mResultJsonStr,
                    mNetworkTimestamp, false, mSubId, mBundle);
        } else {
            mBlackheadPresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    private void bindViews(View view) {
        mProblemHelper.bindView(view);
        // Sets four problem lines. The second is formatted with the literal range "0-100" and the
        // fourth with ResultRangeUtils.getRange2Point5().
        mProblemHelper.setProblems(
                AppContext.getContext().getString(R.string.blackhead_problem_str_01),
                AppContext.getContext().getString(R.string.blackhead_problem_str_02,
                        "0-100"),
                AppContext.getContext().getString(R.string.blackhead_problem_str_03),
                AppContext.getContext().getString(R.string.blackhead_problem_str_04,
                        ResultRangeUtils.getRange2Point5())
        );
        // Score views are in the outer tab layout, so they are found through rootView.
        mScoreText = rootView.findViewById(R.id.tv_scroe);
        mScoreSewBar = rootView.findViewById(R.id.seebar_score);
        // 评分条仅用于展示，拦截所有触摸事件
        mScoreSewBar.setOnTouchListener((v, motionEvent) -> true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the presenter makes loadData and refreshUi(Object, boolean) return early after
        // detach.
        if (null != mBlackheadPresenter) {
            mBlackheadPresenter.detachView();
            mBlackheadPresenter = null;
        }
        // Undoes both registrations made in onAttach.
        EventBus.getDefault().unregister(this);
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onError(boolean detect) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Errors are posted to the UI thread, where onErrorUi has an empty body.
        activity.runOnUiThread(() -> {
            onErrorUi();
        });
    }

    @Override
    public void onGetRankingSuccess(int score, int ranking) {}

    @Override
    public void onImageFailure(boolean detect) {
        // Image failures are only logged.
        Logger.w(TAG, "ImageFailure.");
        return;
    }

    @Override
    public void showLoading() {}

    @Override
    public void refreshUi(BlackheadBean blackheadBean) {
        Logger.i(TAG, "refreshUi: " + "BlackheadBean");
        Activity activity = getActivity();
        // A null activity means the fragment is detached, so the bean is dropped.
        if (activity == null) {
            return;
        }
        mBlackheadBean = blackheadBean;
        activity.runOnUiThread(() -> {
            setResultView();
        });
    }

    /**
     * onErrorUi
     */
    public static void onErrorUi() {}

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Posts to the UI thread, where onRankingUi has an empty body.
        activity.runOnUiThread(() -> {
            onRankingUi();
        });
    }

    /**
     * onRankingUi
     */
    public static void onRankingUi() {}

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
        // Reloads only after inflation. The empty JSON forces loadData onto the network path.
        if (null != mViewStub && null == mViewStub.getParent()) {
            mResultJsonStr = "";
            loadData();
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap bitmap, boolean success) {}

    @Override
    public void onImageDownloadFailure(boolean detect) {}

    @Override
    public void onImageAnalysisDone(Bitmap image, int errorCode) {

    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean success) {
    }

    private void setResultView() {
        // Checked on the UI thread because the fragment may be removed between the post and the
        // run.
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "run: " + "setResultView");
        showResult();
    }

    /**
     * 设置检测结果
     */
    public void showResult() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // Views are bound on the first visible call; until then the first visible load renders.
        if (null == mScoreSewBar || null == mScoreText) {
            return;
        }

        int blackheadScore = mBlackheadBean.getScore();
        // The bar is made visible only for a positive score. At 0 it keeps its layout visibility,
        // while the progress and text are still set.
        if (blackheadScore > 0) {
            mScoreSewBar.setVisibility(View.VISIBLE);
        }
        mScoreSewBar.setProgress(blackheadScore);
        mScoreText.setText(SkinReportUtil.formatAiPointSpan(blackheadScore));
        mProgressBar.setVisibility(View.GONE);

        // The blackhead count goes to the helper unformatted.
        mProblemHelper.setBlackheadNum(mBlackheadBean.getBlackheadNum());

        // The rate is scaled to a percentage with one decimal: a rate of 0.123 becomes 12.3 and is
        // shown as "12.3" with the percent unit string.
        float blackheadRate = mBlackheadBean.getRate() * 100;
        DecimalFormat formatter = new DecimalFormat("0.0");
        mProblemHelper.setRate(formatter.format(blackheadRate), getString(R.string.num_pencent_unit));
    }

    @Override
    public void refreshUi(Object obj, boolean isRefreshData) {
        if (mBlackheadPresenter == null) {
            return;
        }
        Logger.e(TAG, "observerTest refreshUi....");
        if (isRefreshData) {
            if (obj instanceof UploadDataBean) {
                mBlackheadPresenter.convert2SubProjectData((UploadDataBean) obj);
            }
        } else {
            if (obj instanceof String) {
                mBlackheadPresenter.parseResultJsonString((String) obj, 0, true, mSubId, mBundle);
            }
        }
    }
}
