/*
 * Shows the fine-line result in one tab of the skin report: an overall score on a read-only seek
 * bar and in text, plus forehead and eye bars. Arguments from newInstance are read in onCreate.
 * onCreateView builds a shell whose ViewStub is inflated on first visibility, which wires the
 * widgets and asks the presenter for data. The presenter, held from onAttach to onDetach, parses
 * the supplied JSON or fetches from the network and hands back a WrinkleBean through refreshUi,
 * which binds it on the UI thread. Refresh events and ResultObserver callbacks can reload it
 * later.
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
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.model.observer.ResultObserver;
import com.huawei.ai.view.base.BaseResultFragment;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.BarHelper;
import unnamed.BundleReader;
import unnamed.ResultRefreshEvent;
import unnamed.SkinReportUtil;
import unnamed.WrinkleResultPresenter;

/**
 * tab 细纹具体实现类
 */

public class TabFineLineFragment extends BaseResultFragment implements SubProjectResultView<WrinkleBean>,
        ResultObserver.DownLoadInfoObserver
{

    private static final String TAG = "TabFineLineFragment";
    private static final String NETWORK_TIMESTAMPS = "wrinkle_network_timestamps";
    private static final String RESULT_JSON_STRING = "wrinkle_result_json_string";
    /**
     * Supplied result JSON; when it is empty or null, loadResult goes to the network, and each
     * refresh event empties it to force a fetch.
     */
    public String resultJsonString;
    public WrinkleBean result;
    public long networkTimestamps;
    public String subId;
    public Bundle extraBundle;
    /**
     * Inflated once; a null parent afterwards marks the layout as loaded.
     */
    public ViewStub viewStub;

    public WrinkleResultPresenter presenter;

    // 控件 =====================================================================
    public TextView scoreText;
    public SeekBar scoreBar;
    public ProgressBar progressBar;

    public BarHelper barHelper;

    /**
     * Both paths end with the presenter calling refreshUi(WrinkleBean). It needs presenter, which
     * is set only between onAttach and onDetach.
     */
    private void loadResult() {
        // 如果检测成功返回的有数据 直接解析json字符串
        // 如果检测成功返回没有数据 则需要从网络上拿
        if (!TextUtils.isEmpty(resultJsonString)) {
            presenter.parseResultJsonString(resultJsonString, networkTimestamps, false, subId, extraBundle);
        } else {
            // 从网络上拿数据
            presenter.getResultFromNetwork(networkTimestamps, subId);
        }
    }

    private void initViews(View view) {
        // Bars are bound to the inflated layout and labelled forehead on the left and eye on the
        // right; the score widgets are found through rootView, which now contains the inflated
        // layout.
        barHelper.bindView(view);

        barHelper.setLabels(R.string.result_fine_line_forehead_level, R.string.result_fine_line_eye_level);
        scoreText = rootView.findViewById(R.id.tv_scroe);
        scoreBar = rootView.findViewById(R.id.seebar_score);
        // Swallows all touches, so the score bar can't be dragged.
        scoreBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void setResultView() {
        // Skipped once the fragment is no longer added. Unlike the eye-bag tab there is no score
        // threshold here: every score is bound.
        if (!isAdded()) {
            return;
        }
        Logger.i(TAG, "run: setResultView");
        bindScoreView();
    }

    /**
     * Stores the inputs under the keys onCreate reads back.
     */
    public static TabFineLineFragment newInstance(String resultJsonString, long networkTimestamps, String subId, Bundle extraBundle, String pageEnter) {
        Bundle args = new Bundle();
        args.putString(RESULT_JSON_STRING, resultJsonString);
        args.putString("sub_id", subId);
        args.putLong(NETWORK_TIMESTAMPS, networkTimestamps);
        args.putBundle("bundle", extraBundle);
        args.putString("page_enter", pageEnter);
        TabFineLineFragment fragment = new TabFineLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts a side score to a bar length: 85 draws 15 and 100 draws 0, so higher scores give
     * shorter bars.
     */
    private void setLeftBar(int score) {
        barHelper.setLeftValue(100 - score);
    }

    /**
     * Same conversion for the eye score on the right bar.
     */
    private void setRightBar(int score) {
        barHelper.setRightValue(100 - score);
    }

    /**
     * Posted by onError; it does nothing.
     */
    private static void emptyRun() {
        // 空方法
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The stub still has a parent only before its first inflate, so inflating, wiring and the
        // first load happen once, when the tab is first shown.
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
        // The presenter and both registrations are undone in onDetach, which keeps callbacks to
        // the attached period.
        super.onAttach(context);
        presenter = new WrinkleResultPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        ResultObserver.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the fields at their defaults, which sends loadResult to the
        // network.
        Bundle arguments = getArguments();
        if (arguments != null) {
            BundleReader bundleReader = new BundleReader(arguments);
            resultJsonString = bundleReader.getString(RESULT_JSON_STRING);
            networkTimestamps = bundleReader.getLong(NETWORK_TIMESTAMPS);
            subId = bundleReader.getString("sub_id");
            extraBundle = bundleReader.getBundle("bundle");
        }
        // One helper per fragment instance; it is bound to views later in initViews.
        barHelper = new BarHelper();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "alpha onCreateView");
        // Built once; later calls return the same root with its stub state.
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null");
            rootView = inflater.inflate(R.layout.fragment_result_item_tab, container, false);
            progressBar = rootView.findViewById(R.id.result_progressBar);
            viewStub = rootView.findViewById(R.id.fragment_view_stub);
            viewStub.setLayoutResource(R.layout.fragment_tab_item_fine_line);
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
        // Calls after onDetach find no presenter and return.
        if (presenter == null) {
            return;
        }
        Logger.i(TAG, "getProcess refreshUi data = " + data);

        // Upload data goes to the presenter for conversion; a JSON string is parsed with timestamp
        // 0 and the flag true. Other types are dropped.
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
    public void refreshUi(WrinkleBean wrinkleBean) {
        Logger.i(TAG, "refreshUi: fine line refreshUi...");
        if (getActivity() == null) {
            return;
        }
        // Saved before the post, so setResultView reads this bean on the UI thread.
        result = wrinkleBean;
        getActivity().runOnUiThread(this::setResultView);
    }

    @Override
    public void onError(boolean showFailCt) {
        if (getActivity() == null) {
            return;
        }
        // Posts a no-op runnable; the view stays as it was after an error.
        getActivity().runOnUiThread(TabFineLineFragment::emptyRun);
    }

    public void bindScoreView() {
        // Returns while the stub is still uninflated and the widgets are unbound; the bean stays
        // stored in result.
        if (scoreBar == null || scoreText == null) {
            return;
        }
        // Example: score 72 with forehead 80 and eye 65 shows 72 on the seek bar and text, with
        // bars of 20 and 35. A score of 0 leaves the seek bar's visibility as it was.
        int score = result.getScore();
        // 如果分数大于0 那么让可视化
        if (score > 0) {
            scoreBar.setVisibility(View.VISIBLE);
        }
        scoreBar.setProgress(score);
        scoreText.setText(SkinReportUtil.formatAiPointSpan(score));
        progressBar.setVisibility(View.GONE);
        setLeftBar(result.getWrinkleScoreForehead());
        setRightBar(result.getWrinkleScoreEye());
    }

    @Override
    public void onImageFailure(boolean isImageAnalysis) {
        // 暂时没有图片失败处理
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
}
