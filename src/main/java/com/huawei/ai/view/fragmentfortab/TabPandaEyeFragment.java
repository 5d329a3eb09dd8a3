/*
 * Displays one skin-analysis result tab: a score on a seek bar the user cannot drag, plus depth
 * and area proportion values shown as percentages. newInstance packs the inputs into arguments,
 * and onCreate reads them back. onCreateView builds a shell layout whose ViewStub is inflated the
 * first time the tab becomes visible; that step binds the views and calls loadResult. The
 * presenter lives from onAttach to onDetach and either parses the supplied JSON or fetches from
 * the network. A PandaEyeBean passed to refreshUi is stored and applied on the UI thread, and
 * ResultRefreshEvent posts swap the timestamp and sub id and, once inflated, force a network
 * reload.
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
import com.huawei.ai.model.bean.PandaEyeBean;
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
import unnamed.LanguageUtil;
import unnamed.SkinReportUtil;
import unnamed.PandaEyePresenter;
import unnamed.ResultRangeUtils;
import unnamed.ResultRefreshEvent;

/**
 * AI皮肤检测 --- 黑眼圈
 */
public class TabPandaEyeFragment extends BaseResultFragment
    implements SubProjectResultView<PandaEyeBean>, ResultObserver.DownLoadInfoObserver {


    private static final String TAG = "TabPandaEyeFragment";

    /**
     * Timestamp handed to every presenter parse or fetch; it is set from the arguments and
     * replaced by each ResultRefreshEvent.
     */
    public long mNetworkTimestamp;

    /**
     * Result JSON from the arguments; when null or empty, loadResult fetches from the network
     * instead, and sendApiRefresh blanks it to force that path.
     */
    public String mResultJson;

    public Bundle mExtraResultBundle;

    public String mSubId;

    public PandaEyePresenter mPandaPresenter;

    public ResultViewHelper mResultViewHelper;

    public PandaEyeBean mPandaEyeBean;

    /**
     * Placeholder for the result layout; a non-null parent means it has not been inflated yet,
     * which is how onVisibilityChanged and sendApiRefresh tell the two states apart.
     */
    public ViewStub mViewStub;

    public TextView scoreText;

    public SeekBar scoreSeekBar;

    public ProgressBar mLoadingBar;

    /**
     * Returning true consumes every touch on the score seek bar, so the bar's own touch handling
     * never runs and the user cannot drag it; it only displays the score.
     */
    private static boolean onScoreTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one makes the presenter fetch by
     * timestamp and sub id, while any other text is parsed directly with the flag false. Needs
     * mPandaPresenter, so it must run between onAttach and onDetach.
     */
    private void loadResult() {
        Logger.d(TAG, "resultJsonStr:  " + mResultJson);
        if (!TextUtils.isEmpty(mResultJson)) {
            mPandaPresenter.parseResultJsonString(mResultJson, mNetworkTimestamp,
                false, mSubId, mExtraResultBundle);
        } else {
            mPandaPresenter.getResultFromNetwork(mNetworkTimestamp, mSubId);
        }
    }

    /**
     * Runs once, right after the stub inflates; the helper must be bound before setTitles, and
     * setResultView later relies on the score views found here.
     */
    private void initView(View view) {
        // 绑定界面元素
        mResultViewHelper.bindView(view);
        // 设置标题
        mResultViewHelper.setTitles(
            AppContext.getContext().getString(R.string.panda_eye_depth),
            AppContext.getContext().getString(R.string.panda_eye_depth_range, ResultRangeUtils
                .getRange12()), AppContext.getContext().getString(R.string.panda_eye_proportion),
            AppContext.getContext().getString(R.string.panda_eye_proportion_range,
                ResultRangeUtils.getRange3Point3()));
        TextView mTextView = view.findViewById(R.id.item_parameter_str_05);
        // Under an English locale only this one label is shrunk, to 13 sp.
        if (LanguageUtil.isEnglishLocale(getContext())) {
            mTextView.setTextSize(13.0F);
        }

        // The score views are looked up from rootView rather than the inflated view; the inflated
        // layout replaces the stub inside rootView, so a search from rootView covers both the
        // shell and the inflated layout.
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreSeekBar = rootView.findViewById(R.id.seebar_score);
        scoreSeekBar.setOnTouchListener((v, event) -> onScoreTouch(v, event));
    }

    private void applyResultView() {
        if (isAdded()) {
            Logger.i(TAG, "run: setResultView");
            setResultView();
        }
    }

    /**
     * The keys written here must match the ones onCreate reads; page_enter is stored but this
     * class never reads it back.
     */
    public static TabPandaEyeFragment newInstance(String jsonString, long networkTimestamp,
        String subId, Bundle bundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString("wrinkle_result_json_string", jsonString);
        args.putString("sub_id", subId);
        args.putLong("wrinkle_network_timestamps", networkTimestamp);
        args.putBundle("bundle", bundle);
        args.putString("page_enter", pageEnter);
        TabPandaEyeFragment fragment = new TabPandaEyeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (!isVisible) {
            return;
        }
        // ViewStub.inflate removes the stub from its parent, so this block runs on the first
        // visible change only; later visits reuse the inflated views and keep the loaded result.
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
        // The presenter and both subscriptions are created here and torn down in onDetach, so
        // every refresh path works only while the fragment is attached.
        mPandaPresenter = new PandaEyePresenter();
        mPandaPresenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            mResultJson = bundleReader.getString("wrinkle_result_json_string");
            mNetworkTimestamp = bundleReader.getLong("wrinkle_network_timestamps");
            mSubId = bundleReader.getString("sub_id");
            mExtraResultBundle = bundleReader.getBundle("bundle");
        }
        mResultViewHelper = new ResultViewHelper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // rootView outlives view recreation, so the shell and any already-inflated stub are reused
        // instead of being built and loaded again.
        if (null == rootView) {
            Logger.i(TAG, "onCreateView: " + "mRootView == null");
            View root = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            rootView = root;
            // 初始化loading
            mLoadingBar = root.findViewById((R.id.result_progressBar));
            mViewStub = rootView.findViewById(R.id.fragment_view_stub);
            mViewStub.setLayoutResource(R.layout.fragment_tab_item_panda_eye);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the presenter makes refreshUi(Object, boolean) drop any results that arrive
        // after detach.
        if (null != mPandaPresenter) {
            mPandaPresenter.detachView();
            mPandaPresenter = null;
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
        Logger.w(TAG, "onImageFailure, isResultImage: " + isFace);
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
     * Routes raw data to the presenter: with isCache an UploadDataBean is converted; otherwise a
     * String is parsed with the flag true and the current timestamp. Any other type, or any call
     * after onDetach, is ignored.
     */
    @Override
    public void refreshUi(Object responseObject, boolean isCache) {
        if (mPandaPresenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + responseObject);
        if (isCache) {
            if (responseObject instanceof UploadDataBean) {
                mPandaPresenter.convert2SubProjectData((UploadDataBean) responseObject);
            }
        } else {
            if (responseObject instanceof String) {
                mPandaPresenter.parseResultJsonString((String) responseObject,
                    mNetworkTimestamp, true, mSubId, mExtraResultBundle);
            }
        }
    }

    @Override
    public void refreshUi(PandaEyeBean pandaEyeBean) {
        Logger.i(TAG, "refreshUi: fine line PandaEyeBean..." + pandaEyeBean);
        // Results that arrive after the activity is gone are dropped; otherwise the view update is
        // posted to the UI thread, where applyResultView checks isAdded again.
        if (getActivity() == null) {
            return;
        }
        mPandaEyeBean = pandaEyeBean;
        getActivity().runOnUiThread(() -> applyResultView());
    }

    /**
     * Requires initView to have bound the score views and a bean to be stored. A score above 0
     * reveals the seek bar, which is never hidden again here; a score of zero or below leaves the
     * visibility set by the layout.
     */
    public void setResultView() {
        Logger.d(TAG, "getPandaDepth  " + mPandaEyeBean.getPandaDepth());
        int score = mPandaEyeBean.getScore();
        if (score > 0) {
            scoreSeekBar.setVisibility(View.VISIBLE);
        }
        scoreSeekBar.setProgress(score);
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        mLoadingBar.setVisibility(View.GONE);
        float depth = mPandaEyeBean.getPandaDepth();
        float proportion = mPandaEyeBean.getPandaAreaRate();
        // Depth and area rate are scaled by 100 and printed with one decimal. For example, a depth
        // of 0.1234 becomes 12.34 and the text "12.3", which is shown with the percent unit
        // string.
        depth *= 100;
        proportion *= 100;
        NumberFormat format = new DecimalFormat("0.0");
        mResultViewHelper.setDepthValue(format.format(depth), getString(R.string.num_pencent_unit));
        mResultViewHelper
            .setRateValue(format.format(proportion), getString(R.string.num_pencent_unit));
    }

    /**
     * Each refresh event retargets this tab to a new timestamp and sub id. Only after the stub is
     * inflated (parent null) does it clear the JSON and reload from the network; before that, the
     * new values are used by the first load. mViewStub is null-checked because the subscription
     * starts in onAttach, before onCreateView.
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
