/*
 * Shows the acne result tab, whose detail layout is inflated from a ViewStub the first time the
 * tab becomes visible. onCreate reads the arguments set by newInstance. The first visible call
 * binds the inflated views, then loadData either hands the stored result JSON to the presenter or
 * asks it to fetch by timestamp and sub id. The presenter answers through refreshUi, which stores
 * the bean and posts refreshView to the UI thread. EventBus refresh events and ResultObserver
 * callbacks are registered in onAttach and removed in onDetach, and they start further loads
 * through the same presenter.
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
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AcneResultPresenter;
import unnamed.BundleReader;
import unnamed.FontSizeUtil;
import unnamed.ResultRefreshEvent;
import unnamed.SkinReportUtil;

/**
 * 痘痘界面
 */
public class TabAcneFragment extends BaseResultFragment implements SubProjectResultView<AcneBean>,
        ResultObserver.DownLoadInfoObserver {
    private static final String TAG = "TabAcneFragment";

    /**
     * Latest result from refreshUi. It is stored before refreshView is posted, so refreshView
     * reads this bean when it runs on the UI thread.
     */
    public AcneBean mAcneBean;

    /**
     * Result JSON from the arguments. When it is non-empty, loadData parses it instead of
     * fetching, and sendApiRefresh clears it to force a network fetch.
     */
    public String mResultJsonStr;

    /**
     * Timestamp passed to the presenter for both parsing and fetching; each ResultRefreshEvent
     * replaces it.
     */
    public long mNetworkTimestamp;

    public Bundle mBundle;

    /**
     * Sub id sent to the presenter with every parse or fetch; each ResultRefreshEvent replaces it.
     */
    public String mSubId;

    /**
     * Created and attached in onAttach, then detached and nulled in onDetach; refreshUi(Object,
     * boolean) returns early while it is null.
     */
    public AcneResultPresenter mAcneResultPresenter;

    /**
     * Hidden once either the result or the empty-count state has been shown.
     */
    public ProgressBar mProgressBar;

    /**
     * Holds the detail layout until it is inflated. A ViewStub removes itself from its parent on
     * inflate, so a non-null parent means not yet inflated, and several methods use that as their
     * inflated flag.
     */
    public ViewStub mViewStub;

    public TextView mAcneCountText;

    public TextView mAcneNumText;

    public TextView mSignetText;

    public TextView mPrintNumText;

    public TextView mScoreText;

    public SeekBar mScoreSewBar;

    /**
     * newInstance
     *
     * @param acneJsonString acneJsonString
     * @param networkTimestamp networkTimestamp
     * @param subId subId
     * @param bundle bundle
     * @param enterPage enterPage
     * @return TabAcneFragment TabAcneFragment
     */
    public static TabAcneFragment newInstance(String acneJsonString, long networkTimestamp, String subId, Bundle bundle,
            String enterPage) {
        // These keys must match the ones read in onCreate; the JSON and timestamp keys are
        // specific to this acne tab.
        Bundle args = new Bundle();
        args.putString("acne_result_json_string", acneJsonString);
        args.putString("sub_id", subId);
        args.putLong("acne_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", enterPage);
        TabAcneFragment fragment = new TabAcneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        Logger.i(TAG, "onFragmentStatusChange: " + mViewStub.getParent());
        // Inflates only on the first visible call, because after inflate the stub's parent is null
        // and later visibility changes neither rebind nor reload. Views are bound before loading
        // because results render into them.
        if (visible && mViewStub.getParent() != null) {
            bindViews(mViewStub.inflate());
            loadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        Logger.i(TAG, "onAttach: ");
        super.onAttach(context);

        // A fresh presenter is attached to this view on each attach and is detached in onDetach.
        mAcneResultPresenter = new AcneResultPresenter();
        mAcneResultPresenter.attachView(this);
        // EventBus delivers ResultRefreshEvent to sendApiRefresh. Both registrations are undone in
        // onDetach, which keeps one registration per attach.
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep their defaults: null JSON and a zero timestamp, so
        // loadData goes to the network.
        Bundle bundle = getArguments();
        if (bundle != null) {
            BundleReader bundleReader = new BundleReader(bundle);
            mResultJsonStr = bundleReader.getString("acne_result_json_string");
            mNetworkTimestamp = bundleReader.getLong("acne_network_timestamps");
            mSubId = bundleReader.getString("sub_id");
            mBundle = bundleReader.getBundle("bundle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha" + " onCreateView");
        // rootView is reused across view recreation, so the stub, progress bar and any inflated
        // detail views survive.
        if (null == rootView) {
            Logger.i(TAG, "onCreateView: rootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);

            mProgressBar = rootView.findViewById(R.id.result_progressBar);
            mViewStub = rootView.findViewById(R.id.fragment_view_stub);
            // Only the layout is assigned here; inflation waits for onVisibilityChanged.
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_acne);
        }
        return rootView;
    }

    private void loadData() {
        Logger.i(TAG, "initData: " + mResultJsonStr);
        // Non-empty JSON is parsed locally with the flag false. Null or empty JSON falls back to a
        // network fetch keyed by timestamp and sub id.
        if (!TextUtils.isEmpty(mResultJsonStr)) {
            Logger.i(TAG, "initData: resultJsonStr = " + mResultJsonStr);
            mAcneResultPresenter.parseResultJsonString(mResultJsonStr, mNetworkTimestamp, false, mSubId, mBundle);
        } else {
            mAcneResultPresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    private void bindViews(View view) {
        // Fields 01 and 04 receive counts in showAcneResult or showNoAcneData, while fields 02 and
        // 05 receive fixed labels from initLabels.
        mAcneNumText = view.findViewById(R.id.item_parameter_str_01);
        mAcneCountText = view.findViewById(R.id.item_parameter_str_02);
        mPrintNumText = view.findViewById(R.id.item_parameter_str_04);
        mSignetText = view.findViewById(R.id.item_parameter_str_05);
        initLabels();

        // The score text and bar live in the outer tab layout, so they are looked up from
        // rootView, not from the inflated stub view.
        mScoreText = rootView.findViewById(R.id.tv_scroe);
        mScoreSewBar = rootView.findViewById(R.id.seebar_score);
        // 评分条仅用于展示，拦截所有触摸事件
        mScoreSewBar.setOnTouchListener((v, motionEvent) -> true);
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initLabels() {
        // Both labels are fixed strings set once per inflation, and both get the same margin_m
        // drawable padding.
        String acneCount = getResources().getString(R.string.acne_count_number);
        mAcneCountText.setText(acneCount);
        mAcneCountText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
        String signet = getResources().getString(R.string.acne_signet_str);
        mSignetText.setText(signet);
        mSignetText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_m));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is detached and nulled so that late ResultObserver callbacks stop at the
        // null check in refreshUi(Object, boolean).
        if (null != mAcneResultPresenter) {
            mAcneResultPresenter.detachView();
            mAcneResultPresenter = null;
        }
        // Undoes both registrations made in onAttach.
        EventBus.getDefault().unregister(this);
        ResultObserver.getInstance().removeObserver(this);
    }

    @Override
    public void onError(boolean detect) {
        // Only checks for an attached activity; no error UI is shown for this tab.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean bean) {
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
    public void onGetRankingSuccess(int score, int ranking) {
        // Ranking results are posted to the UI thread, where onRankingUpdate has an empty body.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Logger.i(TAG, "onGetRankingSuccess 两个参数: " + score + " ranking: " + ranking);

        activity.runOnUiThread(() -> {
            onRankingUpdate();
        });
    }

    @Override
    public void refreshUi(AcneBean acneBean) {
        Logger.i(TAG, "refreshUi: " + "AcneBean" + acneBean);
        Activity activity = getActivity();
        // A null activity means the fragment is detached, so the bean is dropped and nothing
        // renders.
        if (activity == null) {
            return;
        }
        mAcneBean = acneBean;

        // runOnUiThread runs at once on the main thread and posts otherwise, so view updates
        // always happen on the main thread.
        activity.runOnUiThread(() -> refreshView());
    }

    public final void refreshView() {
        // Checked again on the UI thread because the fragment may have been removed after the
        // post, or the detail layout may not be inflated yet.
        if (!isAdded() || mViewStub == null || mViewStub.getParent() != null) {
            return;
        }
        // Worked example: a score of 45 takes the empty-count branch, while a score of 75 shows
        // the result with bar progress 75.
        int acneScore = mAcneBean.getScore();
        Logger.i(TAG, "refreshUi: " + mAcneBean.getAcneNum() + " score: " + acneScore);
        // Scores below 60 show empty counts instead of the result, as AcneFragment does. The
        // score bar is then not updated.
        if (acneScore < 60) {
            showNoAcneData();
        } else {
            showAcneResult();
        }
    }

    /**
     * Empty static hook that onGetRankingSuccess(int, int) runs on the UI thread.
     */
    public static void onRankingUpdate() {}

    /**
     * sendApiRefresh
     *
     * @param event event
     */
    @Subscribe
    public void sendApiRefresh(ResultRefreshEvent event) {
        // 刷新界面
        mNetworkTimestamp = event.getTimestamp();
        // The event values are stored even when the detail layout is not inflated, so the first
        // visible load uses them.
        mSubId = event.getSubId();
        // Reloads only after inflation. Clearing the JSON sends loadData down the network path
        // with the new timestamp and sub id.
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

    private void showNoAcneData() {
        Logger.i(TAG, "showUiWithNoAcneData");
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        // Both count fields show the empty placeholder; the score text and bar are left untouched.
        mAcneNumText.setText(getString(R.string.skin_report_count_empty));
        mPrintNumText.setText(getString(R.string.skin_report_count_empty));
        mProgressBar.setVisibility(View.GONE);
    }

    private void showAcneResult() {
        int acneScore = mAcneBean.getScore();
        // refreshView calls this only for scores of 60 or more, so the bar always becomes visible
        // here.
        if (acneScore > 0) {
            mScoreSewBar.setVisibility(View.VISIBLE);
        }
        mScoreSewBar.setProgress(acneScore);
        mScoreText.setText(SkinReportUtil.formatAiPointSpan(acneScore));
        mProgressBar.setVisibility(View.GONE);

        // The acne and print counts are both formatted through FontSizeUtil.pluralCountSpan.
        mAcneNumText.setText(FontSizeUtil.pluralCountSpan(mAcneBean.getAcneNum()));
        mPrintNumText.setText(FontSizeUtil.pluralCountSpan(mAcneBean.getPrintNum()));
    }

    @Override
    public void refreshUi(Object obj, boolean isRefreshData) {
        Logger.e(TAG, "observerTest refreshUi....");
        if (mAcneResultPresenter == null) {
            return;
        }
        if (isRefreshData) {
            if (obj instanceof UploadDataBean) {
                mAcneResultPresenter.convert2SubProjectData((UploadDataBean) obj);
            }
        } else {
            if (obj instanceof String) {
                mAcneResultPresenter.parseResultJsonString((String) obj, 0, true, mSubId, mBundle);
            }
        }
    }
}
