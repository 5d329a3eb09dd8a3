/*
 * Displays one skin-analysis result tab: a score on a seek bar the user cannot drag and three
 * level images, of which the score marks exactly one as checked. newInstance stores the arguments
 * that onCreate reads. onCreateView builds a reusable shell whose ViewStub inflates on the first
 * visible change, binding the images and score views and starting loadResult. The presenter, held
 * between onAttach and onDetach, parses supplied JSON or fetches from the network. A RedBean
 * passed to refreshUi is stored and applied on the UI thread, and ResultRefreshEvent posts
 * retarget the timestamp and sub id and reload once inflated.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.RedBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BundleReader;
import unnamed.SkinReportUtil;
import unnamed.RedZonePresenter;
import unnamed.ResultRefreshEvent;

/**
 * 红区
 */
public class TabRedZoneFragment extends BaseResultFragment
    implements SubProjectResultView<RedBean>, ResultObserver.DownLoadInfoObserver {

    private static final String TAG = "TabRedZoneFragment";

    public RedZonePresenter mRedZonePresenter;
    /**
     * Three level images; updateSensitiveLevels gives exactly one of them its checked drawable,
     * chosen by score band.
     */
    public ImageView level1Image;
    public ImageView level2Image;
    public ImageView level3Image;
    /**
     * A non-null parent means the result layout is not inflated yet, which gates both the first
     * load and event reloads.
     */
    public ViewStub mViewStub;
    public TextView scoreText;
    public SeekBar scoreSeekBar;

    /**
     * JSON read from the param1 argument; when null or empty, loadResult fetches from the network,
     * and sendApiRefresh empties it to force that.
     */
    public String mResultJson;

    public Bundle mExtraResultBundle;

    public long mNetworkTimestamp;

    public RedBean mRedBean;

    public String mSubId;

    public ProgressBar mLoadingBar;

    /**
     * Returning true swallows every touch, leaving the seek bar as a read-only score display.
     */
    private static boolean onScoreTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Null or empty JSON leads to a network fetch by timestamp and sub id; anything else is parsed
     * with the flag false. Requires the presenter, so it must not run after onDetach.
     */
    private void loadResult() {
        if (!TextUtils.isEmpty(mResultJson)) {
            mRedZonePresenter.parseResultJsonString(mResultJson, mNetworkTimestamp, false,
                mSubId, mExtraResultBundle);
        } else {
            mRedZonePresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    /**
     * The level images come from the inflated view and the score views from rootView; this tab
     * sets no titles.
     */
    private void initView(View view) {
        // 绑定界面元素
        level1Image = view.findViewById(R.id.sensitive_level1);
        level2Image = view.findViewById(R.id.sensitive_level2);
        level3Image = view.findViewById(R.id.sensitive_level3);
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreSeekBar = rootView.findViewById(R.id.seebar_score);
        scoreSeekBar.setOnTouchListener((v, event) -> onScoreTouch(v, event));
    }

    private void applyResultView() {
        if (isAdded()) {
            Logger.i(TAG, "run: setResult");
            setResultView();
        }
    }

    /**
     * The JSON goes under param1 and the timestamp under red_network_timestamps, the same keys
     * onCreate reads; page_enter is never read back in this class.
     */
    public static TabRedZoneFragment newInstance(String jsonString, long networkTimestamp,
        String subId, Bundle bundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString("param1", jsonString);
        args.putString("sub_id", subId);
        args.putLong("red_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        TabRedZoneFragment fragment = new TabRedZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (!isVisible) {
            return;
        }
        // The stub loses its parent once inflated, so binding and loading happen only on the first
        // visible change.
        if (mViewStub.getParent() != null) {
            View inflatedView = mViewStub.inflate();
            initView(inflatedView);
            // 加载结果
            loadResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Presenter and both subscriptions begin here and are released in onDetach.
        mRedZonePresenter = new RedZonePresenter();
        mRedZonePresenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            mResultJson = bundleReader.getString("param1");
            mNetworkTimestamp = bundleReader.getLong("red_network_timestamps");
            mSubId = bundleReader.getString("sub_id");
            mExtraResultBundle = bundleReader.getBundle("bundle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // An existing rootView is returned unchanged, so the inflated stub and its result are kept
        // across view recreation.
        if (null == rootView) {
            Logger.i(TAG, "onCreateView: " + "mRootView == null");
            View root = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            rootView = root;
            // 初始化loading
            mLoadingBar = root.findViewById(R.id.result_progressBar);
            mViewStub = rootView.findViewById(R.id.fragment_view_stub);
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_red_zone);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the presenter makes refreshUi(Object, boolean) ignore data that arrives after
        // detach.
        if (null != mRedZonePresenter) {
            mRedZonePresenter.detachView();
            mRedZonePresenter = null;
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
     * Cached UploadDataBean data is converted; a non-cached String is parsed with the flag true
     * and a timestamp of 0. Anything else is ignored.
     */
    @Override
    public void refreshUi(Object responseObject, boolean isCache) {
        Logger.e(TAG, "observerTest refreshUi....");
        if (mRedZonePresenter == null) {
            return;
        }
        if (isCache) {
            if (responseObject instanceof UploadDataBean) {
                mRedZonePresenter.convert2SubProjectData((UploadDataBean) responseObject);
            }
        } else {
            if (responseObject instanceof String) {
                mRedZonePresenter.parseResultJsonString((String) responseObject,
                    0, true, mSubId, mExtraResultBundle);
            }
        }
    }

    @Override
    public void refreshUi(RedBean redBean) {
        Logger.i(TAG, "refreshUi(RedBean data) enter");
        // The bean is dropped when no activity is attached; otherwise it is stored, and the update
        // is posted to the UI thread, where isAdded is checked again.
        if (getActivity() == null) {
            return;
        }
        mRedBean = redBean;
        getActivity().runOnUiThread(() -> applyResultView());
    }


    /**
     * Every event replaces the timestamp and sub id. A reload from the network, with the JSON
     * blanked, happens only after inflation; the null check covers events that arrive before
     * onCreateView.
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

    /**
     * Needs a stored bean, since getScore is called first. A score above 0 reveals the seek bar,
     * which stays visible afterwards.
     */
    public void setResultView() {
        Logger.i(TAG, "setResult() enter");
        int score = mRedBean.getScore();
        if (scoreSeekBar != null && scoreText != null) {
            if (score > 0) {
                scoreSeekBar.setVisibility(View.VISIBLE);
            }
            scoreSeekBar.setProgress(score);
            scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        }
        mLoadingBar.setVisibility(View.GONE);
        // The score views and level images are set only after initView has bound them; the loading
        // view is updated either way.
        if (level1Image == null || level2Image == null || level3Image == null) {
            return;
        }
        updateSensitiveLevels(score);
        Logger.i(TAG, "setResult() end....");
    }

    /**
     * The three score bands never overlap, so exactly one image gets its checked drawable: 90 and
     * up checks level 1, 70 to 89 checks level 2, and below 70 checks level 3. For example, 75
     * fails the first test, passes 75 < 90 && 75 >= 70, and fails the third, so only level 2 is
     * checked.
     */
    private void updateSensitiveLevels(int score) {
        level1Image.setImageResource(
            score >= 90 ? R.drawable.sensitive_level_check_1 : R.drawable.sensitive_level_1);
        level2Image.setImageResource((score < 90 && score >= 70) ? R.drawable.sensitive_level_check_2
            : R.drawable.sensitive_level_2);
        level3Image.setImageResource(
            score < 70 ? R.drawable.sensitive_level_check_3 : R.drawable.sensitive_level_3);
    }
}
