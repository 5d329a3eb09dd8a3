/*
 * Shows the nasolabial-fold result in one tab of the skin report: an overall score on a read-only
 * seek bar and in text, plus left and right fold bars that are hidden for side scores under 60.
 * onCreate reads the arguments packed by newInstance. onCreateView builds a shell whose ViewStub
 * is inflated on first visibility, which wires the widgets and starts the load. The presenter,
 * held from onAttach to onDetach, parses the given JSON or fetches from the network and returns a
 * NasolabialFoldBean via refreshUi, which binds it on the UI thread. EventBus refresh events and
 * ResultObserver callbacks reload it.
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
import com.huawei.ai.model.bean.NasolabialFoldBean;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BarHelper;
import unnamed.BundleReader;
import unnamed.NasolabialFoldPresenter;
import unnamed.ResultRefreshEvent;
import unnamed.SkinReportUtil;

/**
 * Tab 法令纹具体实现类
 */
public class TabNasolabialFoldFragment extends BaseResultFragment implements SubProjectResultView<NasolabialFoldBean>,
        ResultObserver.DownLoadInfoObserver
{
    private static final String TAG = "TabNasolabialFoldFragment";
    /**
     * Keys for the JSON and the timestamp in the arguments bundle built by newInstance.
     */
    private static final String NETWORK_TIMESTAMPS = "wrinkle_network_timestamps";
    private static final String RESULT_JSON_STRING = "wrinkle_result_json_string";
    /**
     * Given JSON; when it is empty or null, loadResult fetches from the network, and a refresh
     * event empties it to force that path.
     */
    public String resultJsonString;
    public NasolabialFoldBean result;
    public long networkTimestamps;
    public String subId;
    public Bundle extraBundle;
    /**
     * Once inflated the stub has no parent, and the code reads that as the loaded flag.
     */
    public ViewStub viewStub;

    public NasolabialFoldPresenter presenter;

    // 控件 =====================================================================
    public TextView scoreText;
    public SeekBar scoreBar;
    public ProgressBar progressBar;

    public BarHelper barHelper;

    /**
     * Logs the JSON at error level, then picks the source; both paths end in
     * refreshUi(NasolabialFoldBean). It uses presenter, which exists only between onAttach and
     * onDetach.
     */
    private void loadResult() {
        // 如果检测成功返回的有数据 直接解析json字符串
        // 如果检测成功返回没有数据 则需要从网络上拿
        Logger.e(TAG, "resultJsonStr:  " + resultJsonString);
        if (!TextUtils.isEmpty(resultJsonString)) {
            presenter.parseResultJsonString(resultJsonString, networkTimestamps, false, subId, extraBundle);
        } else {
            presenter.getResultFromNetwork(networkTimestamps, subId);
        }
    }

    private void initViews(View view) {
        // Bars bind to the inflated layout with left and right fold labels; the score widgets come
        // from rootView, which holds the inflated layout.
        barHelper.bindView(view);

        barHelper.setLabels(R.string.result_left_fold_level, R.string.result_right_fold_level);
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreBar = rootView.findViewById(R.id.seebar_score);
        // Consumes all touches, so the seek bar only displays the score.
        scoreBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void setResultView() {
        // Skips a fragment that is no longer added. There is no overall score threshold; the side
        // thresholds live in the bar setters.
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "run: setResultView");
        bindScoreView();
    }

    /**
     * Stores the inputs under the keys onCreate reads back.
     */
    public static TabNasolabialFoldFragment newInstance(String resultJsonString, long networkTimestamps, String subId, Bundle extraBundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString(RESULT_JSON_STRING, resultJsonString);
        args.putString("sub_id", subId);
        args.putLong(NETWORK_TIMESTAMPS, networkTimestamps);
        args.putBundle("bundle", extraBundle);
        args.putString("page_enter", pageEnter);
        TabNasolabialFoldFragment fragment = new TabNasolabialFoldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Before its first inflate the stub still has a parent, so the layout is inflated and the
        // load started only on the first showing.
        if (visible) {
            if (viewStub.getParent() != null) {
                View inflate = viewStub.inflate();
                initViews(inflate);
                loadResult();
            }
        }
    }

    // 生命周期 =====================================================================
    @Override
    public void onAttach(Context context) {
        // Registrations made here are removed in onDetach, so callbacks stop after detach.
        super.onAttach(context);
        presenter = new NasolabialFoldPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the JSON stays null and the first load goes to the network.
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
        // Built only once; later calls hand back the same root.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_tab_item_nasolibial_fold);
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
        // After onDetach there is no presenter and the call is dropped.
        if (presenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + data);

        // Upload data is converted by the presenter. A JSON string is parsed with the current
        // networkTimestamps and the flag true, where the other tabs pass 0. Other types are
        // ignored.
        if (uploading) {
            if (data instanceof UploadDataBean) {
                presenter.convert2SubProjectData((UploadDataBean) data);
            }
        } else {
            if (data instanceof String) {
                presenter.parseResultJsonString((String) data, networkTimestamps, true, subId, extraBundle);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void refreshUi(NasolabialFoldBean nasolabialFoldBean) {
        Logger.e(TAG, "refreshUi: fine line NasolabialFoldBean..." + nasolabialFoldBean);
        if (getActivity() == null) {
            return;
        }
        // Stored before posting, so the posted setResultView binds this bean.
        result = nasolabialFoldBean;
        getActivity().runOnUiThread(this::setResultView);
    }

    @Override
    public void onError(boolean showFailCt) {
        if (getActivity() == null) {
            return;
        }
    }

    public void bindScoreView() {
        // Example: score 78 with left 85 and right 55 shows 78 on the seek bar and text, draws a
        // left bar of 15 and hides the right bar. A score of 0 keeps the seek bar's current
        // visibility.
        int score = result.getScore();
        // 如果分数大于0 那么让可视化
        if (score > 0) {
            scoreBar.setVisibility(View.VISIBLE);
        }
        scoreBar.setProgress(score);
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        progressBar.setVisibility(View.GONE);
        setLeftFoldBar(result.getNasolabialFoldScoreLeft());
        setRightFoldBar(result.getNasolabialFoldScoreRight());
    }

    /**
     * Right-side twin of setLeftFoldBar: a score of 59 hides the bar, and 60 shows it at 40.
     */
    public final void setRightFoldBar(int score) {
        if (score >= 60) {
            barHelper.setRightBarVisible(true);
            barHelper.setRightValue(100 - score);
        } else {
            barHelper.setRightBarVisible(false);
        }
    }

    /**
     * A left score below 60 hides the left bar; 60 or above shows 100 minus the score, so 80
     * draws 20.
     */
    public final void setLeftFoldBar(int score) {
        if (score >= 60) {
            barHelper.setLeftBarVisible(true);
            barHelper.setLeftValue(100 - score);
        } else {
            barHelper.setLeftBarVisible(false);
        }
    }


    @Override
    public void onImageFailure(boolean isImageAnalysis) {
        // 没有图片检测的需求
    }

    @Override
    public void onImageSuccess(Bitmap bmp, boolean isImageAnalysis) {
        // 暂时没有图片处理需求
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
        // 暂时没有图片检测完成处理
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
