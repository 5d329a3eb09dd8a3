/*
 * Reports which list items have been seen, for analytics. checkExposure runs after the first
 * layout with a real height, each time scrolling settles to idle, and on an explicit refresh. It
 * picks one of two modes: a visible-range mode for a normal list, or a screen-bottom mode for a
 * list inside a scroll view, which estimates position from the distance to the bottom of the
 * screen. Each mode compares the new range with cacheFirstPosition and cacheLastPosition, loads
 * that range's TopicContent from the adapter and submits an ExposureTask to a thread pool. The
 * task sends only the items outside the previously reported range, either to exposureCallback or
 * to AnalyticsReports.
 */
package com.huawei.ai.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.ai.adapter.BaseReportAdapter;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReports;
import unnamed.DimenUtils;

/**
 * 埋点上报 RecyclerView
 */
public class ReportRecyclerView extends RecyclerView {

    private static final String TAG = "ReportRecyclerView";

    /**
     * Last reported adapter range, where -1 means nothing has been reported yet; both modes
     * compare against it, and ExposureTask skips the items inside it.
     */
    public int cacheFirstPosition = -1;

    public int cacheLastPosition = -1;

    /**
     * Number of items judged to be above the screen's bottom bar in scroll-view mode.
     */
    public int bottomItemPosition;

    public Activity activity;

    public BaseReportAdapter adapter;

    public ReportExposureCallback exposureCallback;

    /**
     * Makes checkExposure use reportExposureToBottom instead of reportVisibleExposure.
     */
    public boolean haveScrollView;

    public float itemHeight;

    public float screenHeight;

    //距离底部的距离
    public float distanceToBottom;

    public float itemsToBottom;

    public float recyclerViewHeight;

    public float bottomBarHeight;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Padding total; the initial layout listener waits until the height exceeds it before
     * reporting.
     */
    public int drawReportHeight;

    public String deepLinkFrom = "";

    public List<TopicContent> topicContents;

    public String currentPageType = "";

    public ReportRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 重置缓存
     */
    public void resetCache() {
        cacheFirstPosition = -1;
        cacheLastPosition = -1;
    }

    /**
     * 重置数据刷新
     */
    public void refreshGlobalLayoutListener() {
        cacheFirstPosition = -1;
        cacheLastPosition = -1;
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                checkExposure();
                globalLayoutListener = null;
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 重置缓存并上报当前可见的埋点内容
     */
    public void resetAndRefresh() {
        cacheFirstPosition = -1;
        cacheLastPosition = -1;
        checkExposure();
    }

    /**
     * 检查是否上报内容
     */
    public void checkExposure() {
        if (haveScrollView) {
            reportExposureToBottom();
        } else {
            reportVisibleExposure();
        }
    }

    /**
     * Trims the visible range to items at least half shown and reports only when it reaches past
     * the cached range. With a cache of 2..5 and a new range of 3..6, contents for 3..6 are
     * submitted with window 2..5, so only position 6 goes out. A range inside the cache, like
     * 3..4, just shrinks the cache, so scrolling back to 2..5 reports 2 and 5 again.
     */
    public final void reportVisibleExposure() {
        if (adapter == null) {
            adapter = (BaseReportAdapter) getAdapter();
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        Logger.d(TAG, "mFirstVisiblePosition:" + firstVisibleItemPosition + "==mLastVisiblePosition:" + lastVisibleItemPosition);
        Logger.d(TAG, "cacheFirstPosition:" + cacheFirstPosition + "==cacheLastPosition:" + cacheLastPosition);
        int firstTempPosition = findBoundaryPosition(true, linearLayoutManager, firstVisibleItemPosition);
        int lastTempPosition = findBoundaryPosition(false, linearLayoutManager, lastVisibleItemPosition);
        if (firstTempPosition < cacheFirstPosition || lastTempPosition > cacheLastPosition) {
            topicContents = adapter.loadContents(firstTempPosition, lastTempPosition);
            // Copied because later calls reassign the topicContents field while the task runs on
            // the pool.
            List<TopicContent> sendTopics = new ArrayList<>();
            sendTopics.addAll(topicContents);
            boolean isSkinTipsPage = false;
            ThreadPoolUtil.submit(new ExposureTask(cacheFirstPosition, cacheLastPosition, sendTopics, isSkinTipsPage, deepLinkFrom));
            cacheFirstPosition = firstTempPosition;
            cacheLastPosition = lastTempPosition;
        } else {
            cacheFirstPosition = firstTempPosition;
            cacheLastPosition = lastTempPosition;
        }
    }

    /**
     * Takes all items as equal height. With a 2400 px screen, the list top at 800 and a 150 px
     * bar, 1450 px remain; a 3000 px list of 10 items gives 300 px each, and 4.83 rounds to 5, so
     * items 0..4 count as seen.
     */
    public final void reportExposureToBottom() {
        // Real metrics include the system bars; the screen and bar heights are read once and kept.
        if (screenHeight == 0) {
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }
        if (adapter == null) {
            adapter = (BaseReportAdapter) getAdapter();
        }
        if (bottomBarHeight == 0) {
            bottomBarHeight = DimenUtils.getDimension(getContext(), R.dimen.ui_50_dp);
        }
        int[] outLocation;
        outLocation = new int[2];
        getLocationOnScreen(outLocation);
        recyclerViewHeight = getHeight();
        distanceToBottom = screenHeight - outLocation[1] - bottomBarHeight;
        Logger.d(TAG, "recyclerViewToBottom=" + distanceToBottom);
        Logger.d(TAG, "recyclerViewHeight=" + recyclerViewHeight);
        int contentCount = adapter.getContentCount();
        if (contentCount == 0) {
            return;
        }
        itemHeight = recyclerViewHeight / contentCount;
        if (itemHeight == 0) {
            return;
        }
        itemsToBottom = distanceToBottom / itemHeight;
        if (itemsToBottom < 0) {
            bottomItemPosition = 0;
        } else {
            bottomItemPosition = Math.round(itemsToBottom);
        }
        // Fewer items than last reported: nothing is sent, and the cache is lowered, e.g. 5 with
        // cacheLastPosition 7 gives 4, so items 5..7 are reported again when they come back.
        if (bottomItemPosition <= cacheLastPosition) {
            cacheLastPosition = bottomItemPosition - 1;
            return;
        }
        boolean isSkinTipsPage = true;
        // Loads everything from 0; cacheFirstPosition stays -1 in this mode, so the task drops
        // only the items up to cacheLastPosition.
        topicContents = adapter.loadContents(0, bottomItemPosition - 1);
        ThreadPoolUtil.submit(new ExposureTask(cacheFirstPosition, cacheLastPosition, topicContents, isSkinTipsPage, deepLinkFrom));
        cacheLastPosition = bottomItemPosition - 1;
    }

    /**
     * When set, tasks pass their JSON to it instead of to AnalyticsReports.
     */
    public void setExposureCallback(ReportExposureCallback callback) {
        exposureCallback = callback;
    }

    /**
     * 判断当前列表的上下范围的itemPosition
     */
    public final int findBoundaryPosition(boolean isFindTopPosition, LinearLayoutManager linearLayoutManager, int position) {
        View targetView = linearLayoutManager.findViewByPosition(position);
        if (targetView == null) {
            return position;
        }
        Rect targetRect = new Rect();
        targetView.getLocalVisibleRect(targetRect);
        int height = targetView.getHeight();
        if (isFindTopPosition) {
            if (targetRect.top * 2 > height) {
                position += 1;
            }
            Logger.d(TAG, "targetViewTop:" + targetRect.top);
        } else {
            // Overwrites the topicContents field as a side effect.
            topicContents = adapter.loadContents(position, position);
            if (topicContents.size() == 0) {
                position -= 1;
                return position;
            }
            if (targetRect.bottom * 2 < height) {
                position -= 1;
            }

            Logger.d(TAG, "targetViewBottom:" + targetRect.bottom);
        }
        return position;
    }

    /**
     * Called from every constructor; the first listener checks on each layout until the height
     * exceeds the padding, then reports once and removes itself.
     */
    public final void init(Context context) {
        activity = CastUtils.cast(context, Activity.class);
        drawReportHeight = getPaddingTop() + getPaddingBottom();
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.d(TAG, "I am Height=" + getHeight());
                Logger.d(TAG, "I am drawReportHeight=" + drawReportHeight);
                if (getHeight() > drawReportHeight) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    checkExposure();
                    globalLayoutListener = null;
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles to RecyclerView.SCROLL_STATE_IDLE, which is
                // 0.
                if (newState != 0) {
                    return;
                }
                checkExposure();
            }
        });
    }

    public String getDeepLinkFrom() {
        return deepLinkFrom;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (globalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        if (exposureCallback != null) {
            exposureCallback = null;
        }
    }

    public void setCurrentPageType(String currentPageType) {
        this.currentPageType = currentPageType;
    }

    public void setDeepLinkFrom(String deepLinkFrom) {
        this.deepLinkFrom = deepLinkFrom;
    }

    public void setIsHaveScrollView(boolean isHave) {
        haveScrollView = isHave;
    }

    /**
     * 埋点上报接口
     */
    public interface ReportExposureCallback {
        /**
         * 上报执行方法
         */
        void reportExposure(String expoParams);
    }

    /**
     * 上报任务
     */
    public class ExposureTask implements Runnable {

        /**
         * Previously reported window at submit time; run skips the items inside it.
         */
        public int firstPosition;

        public int lastPosition;

        public List<TopicContent> contents;

        public boolean isSkinTips;

        public String fromLink;

        public ExposureTask(int firstPosition, int lastPosition, List<TopicContent> contents, boolean isSkinTips, String fromLink) {
            this.firstPosition = firstPosition;
            this.contents = contents;
            this.lastPosition = lastPosition;
            this.isSkinTips = isSkinTips;
            this.fromLink = fromLink;
        }

        /**
         * Runs on the pool thread and keeps the items whose pos minus 1 falls outside
         * firstPosition..lastPosition; with the initial -1..-1 window, every item with a pos of at
         * least 1 passes. As an inner class, it reads exposureCallback and currentPageType from
         * the view when it runs, not when it was submitted.
         */
        @Override
        public void run() {
            List<TopicContent> sendContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                TopicContent topicContent = contents.get(i);
                if (topicContent.getPos() - 1 > lastPosition || topicContent.getPos() - 1 < firstPosition) {
                    sendContents.add(topicContent);
                }
            }
            if (sendContents.size() > 0) {
                if (exposureCallback != null) {
                    Logger.i(TAG, "reportExposureCallback is not null; return");
                    exposureCallback.reportExposure(GsonUtils.toJson(sendContents));
                } else {
                    // isSkinTips picks which of the two report kinds and names is sent.
                    if (isSkinTips) {
                        AnalyticsReports.reportContentExpose("1", GsonUtils.toJson(sendContents),
                                "CHECK_SKIN_TIPS", currentPageType, fromLink);
                    } else {
                        AnalyticsReports.reportContentExpose("2", GsonUtils.toJson(sendContents)
                                , "CHECK_SKIN_ALBUM", currentPageType, fromLink);
                    }
                }
            }
        }
    }
}
