/*
 * A horizontally scrolling card of skin-care tips for one skin report, identified by its
 * timestamp. loadRecommend serves tips from the SkinReportUtil cache when present; otherwise it
 * requests them over the network and caches the result. Every outcome goes through showRecommend,
 * which hops to the main thread and ends in setRecommendData, where an empty result hides the
 * whole card. skinTimeStamp, set through setSkinTimStamp, is shared state: it marks which report
 * is current, discards late network replies for other reports, keys the cached scores used for
 * topic tags and gates opening the full tip list. Exposure reports go out only after enableReport.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.SkinTipBean;
import com.huawei.ai.util.SkinTipRecommendItemDecoration;
import com.huawei.ai.view.activity.SkinTipListActivity;
import com.huawei.commonlib.imagepick.adapter.SkinTipRecommendAdapter;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AlbumRequestManager;
import unnamed.AnalyticsReports;
import unnamed.NetworkUtils;
import unnamed.OperationResult;
import unnamed.PageVisibilityManager;
import unnamed.SkinReportUtil;
import unnamed.ViewUtils2;

/**
 * 皮肤数据报告-护肤建议与推荐滚动卡片
 */
public class SkinTipRecommendView extends FrameLayout {

    private static final String TAG = "SkinTipRecommendView";

    public ReportRecyclerView recyclerView;

    public SkinTipRecommendAdapter adapter;

    public HwTextView tipListText;

    public LinearLayout loadingView;

    public View rootView;

    /**
     * Gates exposure reporting in reportItemClick; it stays false until enableReport is called.
     */
    public boolean reportEnabled;

    /**
     * Chooses the analytics page name: EXAM_FRONT_REPORT when true, SKIN_SUMMARY otherwise.
     */
    public boolean preSkin = false;

    /**
     * A value of 0 means no report is current, and onTipListClick then ignores taps.
     */
    public long skinTimeStamp = 0;

    public SkinTipRecommendView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SkinTipRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkinTipRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void loadRecommend(CompositeBean compositeBean, boolean isPreSkin) {
        // The cache lookup uses the bean's own timestamp, so a cache hit is shown without the
        // staleness check that network replies get.
        long timeStamp = compositeBean.getTimeStamp();
        SkinTipBean skinTipBean = SkinReportUtil.getSkinTip(timeStamp);
        if (skinTipBean != null) {
            Logger.i(TAG, "skin tips recommend from cache");
            showRecommend(skinTipBean);
            return;
        }

        // When the device is offline and nothing is cached, the card is hidden rather than left
        // loading.
        if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            Logger.i(TAG, "The current network is unavailable!");
            showRecommend(null);
            return;
        }

        // The callback can arrive after the user has moved to another report, which is why
        // onSuccess compares timestamps.
        AlbumRequestManager.getInstance().skinTipRecommend(SkinReportUtil.computeScoreSort(compositeBean, isPreSkin),
                new RequestCallback<SkinTipBean>() {
                    @Override
                    public void onSuccess(SkinTipBean skinTipBean) {
                        Logger.i(TAG, "skin tips recommend get success");
                        if (skinTipBean == null) {
                            Logger.w(TAG, "no skin tips recommend!");
                            showRecommend(null);
                            // Passing false reports a failed request to PageVisibilityManager only
                            // if the network has dropped since the request.
                            cancelRequest(false);
                            return;
                        }

                        Logger.i(TAG, "skin tips recommend get success");
                        // Drops a reply for a report that is no longer current. If the request was
                        // for timestamp A and setSkinTimStamp(B) ran meanwhile, the reply for A is
                        // neither cached nor shown.
                        if (timeStamp != skinTimeStamp) {
                            Logger.i(TAG, "data is not current item query!");
                            return;
                        }
                        SkinReportUtil.cacheSkinTip(timeStamp, skinTipBean);
                        Logger.i(TAG, "skin tips recommend from network");
                        showRecommend(skinTipBean);
                    }

                    @Override
                    public void onFailure(OperationResult errorCode) {
                        Logger.w(TAG, "skin tips recommend onFailure");
                        showRecommend(null);
                        // A request failure is always reported to PageVisibilityManager, whatever
                        // the network state.
                        cancelRequest(true);
                    }
                });
    }

    public final void cancelRequest(boolean manualCancel) {
        if (manualCancel || !NetworkUtils.isNetworkConnected(getContext())) {
            PageVisibilityManager.getInstance().onRequestFailed();
        }
    }

    public final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_skin_tip_recommend, this);
        recyclerView = ViewUtils2.findView(rootView, R.id.skin_tip_recommend_list);
        tipListText = ViewUtils2.findView(rootView, R.id.skin_tip_list);
        loadingView = ViewUtils2.findView(rootView, R.id.skin_tip_loading);
        // Tips scroll sideways, and the decoration gets the 12dp dimension for both of its spacing
        // arguments.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SkinTipRecommendItemDecoration itemDecoration = new SkinTipRecommendItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.ui_12_dp),
                getResources().getDimensionPixelSize(R.dimen.ui_12_dp));
        recyclerView.addItemDecoration(itemDecoration);
        tipListText.setOnClickListener(this::onTipListClick);
        // The recycler hands back an item's router value when it counts the item as exposed, and
        // reportItemClick forwards it to analytics only while reporting is enabled.
        recyclerView.setExposureCallback(routerValue -> SkinTipRecommendView.this.reportItemClick(routerValue));
    }

    @HAInstrumented
    public final void onTipListClick(View view) {
        // 显示建议与指导列表
        if (skinTimeStamp != 0L && SkinReportUtil.getSkinTip(skinTimeStamp) != null) {
            Intent intent = new Intent(getContext(), SkinTipListActivity.class);
            intent.putExtra("skin_tip_report", true);
            // The list screen receives the current report's timestamp under skin_report_key.
            intent.putExtra("skin_report_key", skinTimeStamp);
            intent.putExtra("KEY_ALBUM_NAME", getResources().getString(R.string.skin_card_tips));
            ActivityUtils.safeStartActivity(getContext(), intent);
            AnalyticsReports.reportDetailItemClick(preSkin ? "EXAM_FRONT_REPORT" : "SKIN_SUMMARY",
                "SKIN_RECOMMEND");
        } else {
            Logger.i(TAG, "current skin tip recommend is null!");
        }
        // Runs on every tap, ignored ones included, so the click instrumentation sees each of
        // them.
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void reportItemClick(String routerValue) {
        if (reportEnabled) {
            AnalyticsReports.reportContentExpose("1", routerValue, "SKIN_RECOMMEND_TIPS",
                preSkin ? "EXAM_FRONT_REPORT" : "SKIN_SUMMARY", "");
        }
    }

    public final void showRecommend(SkinTipBean skinTipBean) {
        if (skinTipBean == null) {
            // Network callbacks call this, so view changes are posted to the main thread; null
            // clears the data, which hides the card.
            ThreadPoolUtil.postToMain(this::clearRecommend);
        } else {
            ThreadPoolUtil.postToMain(() -> showRecommendData(skinTipBean));
        }
    }

    public final void clearRecommend() {
        setRecommendData(null);
    }

    public final void showRecommendData(SkinTipBean skinTipBean) {
        setRecommendData(skinTipBean.getSkintipSet());
    }

    public void enableReport() {
        reportEnabled = true;
        // Triggers an exposure check at once when an adapter is already attached; before that
        // there is nothing bound to check.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.checkExposure();
        }
    }

    public void setLoadingShow(boolean isLoading) {
        if (isLoading) {
            ViewUtils2.setVisible(loadingView);
            // Showing the loading indicator also brings back a card that an earlier empty result
            // set to GONE.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
        } else {
            ViewUtils2.setGone(loadingView);
        }
    }

    public void setPreSkin(boolean preSkin) {
        this.preSkin = preSkin;
    }

    public void setRecommendData(List<SkinTipSetBean> recommendData) {
        if (recommendData == null || recommendData.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // The adapter is created on the first non-empty data and reused after that.
        if (adapter == null) {
            adapter = new SkinTipRecommendAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }
        setLoadingShow(false);
        setVisibility(VISIBLE);
        // Scores are cached per report, and the i-th score names the topic tag of the i-th tip.
        // With 3 scores and 5 tips, tips 0 to 2 get tags and tips 3 and 4 are left as they were. A
        // score with no name leaves its tip untagged.
        int[] scores = SkinReportUtil.getCachedScores(skinTimeStamp);
        if (!ArrayUtils.isEmpty(scores)) {
            int scoreLength = scores.length;
            int tipSize = recommendData.size();
            for (int i = 0; i < scoreLength && i < tipSize; i++) {
                String scoreName = SkinReportUtil.getScoreName(scores[i]);
                if (!TextUtils.isEmpty(scoreName)) {
                    String tag = AppContext.getContext().getString(R.string.topic, scoreName);
                    // The tag is written into the caller's beans, so the list handed to the
                    // adapter carries it.
                    recommendData.get(i).setTipRecommendTag(tag);
                }
            }
        }
        adapter.setTipList(recommendData);
        adapter.setReportEnabled(preSkin);
        // The scroll is posted so it runs after the new list has been handed over, which returns
        // the card to the first tip whenever data is replaced.
        recyclerView.post(this::scrollToTop);
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * This must be set to the current report before its network reply arrives, or onSuccess
     * discards the reply.
     */
    public void setSkinTimStamp(long currentSkinCompositeBeanTimeStamp) {
        this.skinTimeStamp = currentSkinCompositeBeanTimeStamp;
    }
}
