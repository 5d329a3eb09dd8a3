/*
 * Builds the bottom part of a skin test report: a tab strip, a nested scroll view of result cards
 * and a collapsible top card (the holder) above them. refreshUi picks light or normal mode from
 * the composite data, rebuilds the tabs and binds each result view. Tab selection and content
 * scrolling drive each other. Touching a tab scrolls to the matching child of resultContentLayout,
 * and scrolling selects the tab whose child is at the current position. The flags
 * isClickTabScrolling and isTabSwitchedByClick, together with the tab layout's selfSelectScroll,
 * stop the two from re-triggering each other. Holder height changes from drags, animations and
 * handle clicks all go through setHolderHeight, and initData checks whether results should be
 * synced to the cloud.
 */
package com.huawei.preskindetect;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.ai.R;
import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.bean.SkinStatusDataBean;
import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.bean.WrinkleBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.preskinviews.AcneProblemResultView;
import com.huawei.ai.view.preskinviews.PreBlackHeaderResultView;
import com.huawei.ai.view.preskinviews.PreCompositeResultView;
import com.huawei.ai.view.preskinviews.PreEyeBagsResultView;
import com.huawei.ai.view.preskinviews.PrePandaEyeResultView;
import com.huawei.ai.view.preskinviews.PrePoreResultView;
import com.huawei.ai.view.preskinviews.PreSpotResultView;
import com.huawei.ai.view.preskinviews.WrinkleProblemResultView;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.SkinDetectCloudSync;
import unnamed.ViewUtils2;
import unnamed.PageVisibilityManager;
import unnamed.SkinReportUtil;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.PrivacyManager;
import unnamed.SystemUiUtil;

/**
 * AI前置皮肤检测结果界面底部帧布局,内部包含相对较复杂的滑动逻辑
 */
@SuppressWarnings("PMD")
public class ReportBottomFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ReportBottomFragment";

    /**
     * Maximum holder height in dp; initView converts it to pixels into topHolderMaxHeight.
     */
    private static final int HOLDER_MAX_DP = 231;

    /**
     * Titles of the current tab set, filled by initTabs; entry i matches tab i and is read by
     * reportPageExposureHiAnalyze.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * True when the composite result's exam lux equals 1; it switches the tab titles, the
     * special-tab positions and which result views are shown.
     */
    public boolean isLightMode;

    public ScrollTabLayout tabLayout;

    public ImageView backImageView;

    public CustomNestedScrollView scrollView;

    public HwImageView holderChangeImage;

    public PreSkinReportImageView reportImageView;

    public LinearLayout resultContentLayout;

    public AcneProblemResultView acneResultView;

    public PreCompositeResultView compositeResultView;

    public PrePoreResultView poreResultView;

    public PrePandaEyeResultView pandaEyeResultView;

    public PreEyeBagsResultView eyeBagsResultView;

    public PreBlackHeaderResultView blackHeaderResultView;

    public PreSpotResultView spotResultView;

    public WrinkleProblemResultView wrinkleResultView;

    public LinearLayout linkBackSkinLayout;

    public HolderTouchView holderTouchView;

    public View topHolderView;

    /**
     * Upper bound in pixels for the holder height; setHolderHeight clamps to the range 0 to this
     * value, and the holder counts as fully open only at exactly this value.
     */
    public int topHolderMaxHeight;

    // 记录屏幕上正在变换的 HolderHeight
    public ValueAnimator heightAnimator;

    /**
     * Set while a tab touch scrolls the content; selectTabByScroll ignores scroll-driven
     * selections until onTabSelected clears it 100 ms later.
     */
    public boolean isClickTabScrolling = false;

    public View syncCloudView;

    /**
     * Values passed to reportSyncCloudClick for the agree and reject buttons.
     */
    private static final int SYNC_CLOUD_AGREE = 0;

    private static final int SYNC_CLOUD_REJECT = 1;

    /**
     * Navigation bar height in pixels, read in onActivityCreated and compared with the window's
     * bottom inset.
     */
    public int navigationBarHeight;

    /**
     * Last scroll step (scrollY minus oldScrollY) from a scroll the scroll view did not start
     * itself; handleApplyWindowInsets scrolls back by it once the bottom inset matches the
     * navigation bar.
     */
    public int scrollDelta;

    /**
     * Whether the latest bottom window inset equals navigationBarHeight; while true, scroll steps
     * are not recorded into scrollDelta.
     */
    public boolean bottomInsetsMatched;

    /**
     * Arms the link-layout exposure report. It is set when less than half the layout is visible
     * and cleared once a report is sent, so each new reach of half visibility reports once.
     */
    public boolean needReportExposure;

    public long recordTimestamp;

    /**
     * Height in pixels of the link layout, raised to at least 80 dp by initLinkSkinTestLayout.
     */
    public int skinTestHeight;

    /**
     * Set by selectTabByScroll before it selects a tab, so onTabSelected skips its own exposure
     * reports for that selection; onTabSelected clears it on every selection.
     */
    public boolean isTabSwitchedByClick;

    /**
     * Set once showAlbumBackIcon runs, so refreshUi can apply the album back icon again.
     */
    public boolean hasAlbumImage = false;

    /**
     * Finishes the hosting activity if the fragment is attached, then records the click for
     * analytics.
     */
    @HAInstrumented
    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 同步肌肤检测结果到云空间
     */
    public final void tryToSync() {
        // In basic-service mode nothing is synced and the prompt is not shown.
        if (PrivacyManager.getInstance().loadBasicService()) {
            Logger.i(TAG, "checkSyncSkinDetectToCloud-> isBasicServerModel, return.");
            return;
        }
        boolean isAgree = CommonUtil.isSyncTestRecordAgreed();
        Logger.i(TAG, "syncCloud-> is need. isAgree=" + isAgree);
        // Without earlier consent, the sync prompt card is shown and its display is reported; its
        // agree and reject buttons are handled in onClick.
        if (isAgree) {
            // 已经同意了，直接同步
            SkinDetectCloudSync.getInstance().startSync();
        } else {
            AnalyticsReports.reportSyncCloudShow(2);
            ViewUtils2.setVisible(syncCloudView);
        }
    }

    public final void reportPageExposureHiAnalyze(String eventId, int tabIndex, String extValue) {
        // Indexes past the end of tabTitles are ignored, so nothing is reported before initTabs
        // has filled the list.
        if (tabTitles.size() > tabIndex) {
            SkinReportUtil.reportPreSkinTab(AppContext.getContext(),
                    eventId,
                    tabTitles.get(tabIndex),
                    extValue, isLightMode);
        }
    }

    /**
     * 获取选项卡的位置
     *
     * @return 选项卡的位置
     */
    public int getSelectedTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    /**
     * 页面 tab资源设置
     */
    public final void initTabs() {
        // Titles come from one of two string arrays depending on isLightMode; old titles and tabs
        // are removed first, so calling this again does not duplicate them.
        String[] result;
        if (isLightMode) {
            result = getResources().getStringArray(R.array.front_skin_test_result_table_light_titles);
        } else {
            result = getResources().getStringArray(R.array.front_skin_test_result_table_titles);
        }
        tabTitles.clear();
        tabTitles.addAll(Arrays.asList(result));
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
    }

    /**
     * Half or more of the view visible counts as an exposure, the same 0.5 threshold
     * reportLinkSkinTest uses.
     */
    public final boolean isExposeEnough(float currentExpose) {
        return MathUtils.biggerOrEqual(currentExpose, 0.5f);
    }

    /**
     * 是否是侧光模式
     *
     * @return true 是，false 不是
     */
    public boolean isOpenLight() {
        return isLightMode;
    }

    /**
     * holderView的高度是否为0
     *
     * @return 是否为 0
     */
    public boolean isHolderCollapsed() {
        // Reads the measured height, so it reflects the last layout pass rather than a height only
        // just set in the layout params.
        int measuredHeight = topHolderView.getMeasuredHeight();
        return measuredHeight == 0;
    }

    /**
     * Position 6 is special in both modes, position 7 as well in light mode and position 4 in
     * normal mode; for example, isSpecialTab(4) is true only when isLightMode is false. The result
     * is passed to reportImageView.onTabSelected.
     */
    public final boolean isSpecialTab(int position) {
        if (position == 6) {
            return true;
        } else {
            return (isLightMode && position == 7) || (!isLightMode && position == 4);
        }
    }

    public final void initLinkSkinTestLayout() {
        // Runs through post from initListener, so the measured height is known; the height is then
        // raised to at least 80 dp and written back.
        skinTestHeight = linkBackSkinLayout.getMeasuredHeight();
        Logger.d(TAG, "SkinTestHeight:" + skinTestHeight);
        if (getContext() != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linkBackSkinLayout.getLayoutParams();
            skinTestHeight = Math.max(skinTestHeight, ScreenUiUtils.dpToPx(getContext(), 80.0f));
            layoutParams.height = skinTestHeight;
            linkBackSkinLayout.setLayoutParams(layoutParams);
            linkBackSkinLayout.setBackgroundResource(R.drawable.bg_pre_link_to_skin_test);
        }
    }

    public final void handleScrollChange(
            NestedScrollView v, int scrollX, int scrollY,
            int oldScrollX, int oldScrollY) {
        // A scroll started by the scroll view itself drives tab selection and resets scrollDelta.
        // Other scrolls only record their step, and only while the bottom inset does not match.
        // Link-layout exposure is checked on every scroll.
        if (scrollView.isSelfScroll()) {
            Rect rect = new Rect();
            scrollView.getHitRect(rect);
            syncTabWithScroll(scrollY);
            scrollDelta = 0;
        } else if (!bottomInsetsMatched) {
            scrollDelta = scrollY - oldScrollY;
        }
        reportLinkSkinTest(scrollY);
    }

    public final WindowInsetsCompat handleApplyWindowInsets(
            View v, WindowInsetsCompat insets) {
        // Marks the following scrolls as not started by the scroll view itself, so
        // handleScrollChange does not sync tabs from the compensating scroll below.
        scrollView.setSelfScroll(false);
        if (insets != null) {
            // When the bottom inset equals the navigation bar height, the content is scrolled back
            // by the last recorded step; for example, a scrollDelta of 120 scrolls 120 px up.
            bottomInsetsMatched = insets.getSystemWindowInsetBottom() == navigationBarHeight;
            if (bottomInsetsMatched) {
                scrollView.smoothScrollBy(0, -scrollDelta);
            }
        }
        // Null insets are returned as null instead of being dispatched.
        if (insets != null) {
            return ViewCompat.onApplyWindowInsets(v, insets);
        }
        return null;
    }

    public final void initHolderViewHeight() {
        // Posted from initView so the measured height is available; the scroll view and the touch
        // handle both start from the same holder height.
        scrollView.setTopHolderViewHeight(topHolderView.getMeasuredHeight());
        holderTouchView.setTopHolderViewHeight(topHolderView.getMeasuredHeight());
    }

    public final void resetToFirstTab() {
        // Scrolls the content to the top and selects tab 0; refreshUi posts this after rebuilding
        // the tabs.
        scrollView.smoothScrollTo(0, 0);
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    public final void updateHolderState(boolean isFirst, final int position) {
        // On the first call a fully open holder is collapsed, and on later calls a collapsed
        // holder is reopened to full height; heights in between are left as they are. The tab is
        // selected in a later message on the holder's queue.
        if (isFirst && topHolderView.getMeasuredHeight() == topHolderMaxHeight) {
            // 刚加载第一次
            setHolderHeight(0);
        } else if (!isFirst && topHolderView.getMeasuredHeight() == 0) {
            // 修改高度到最大值
            setHolderHeight(topHolderMaxHeight);
        }
        topHolderView.post(() -> selectTab(position));
    }

    public final void selectTab(int position) {
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    public final void scrollToChild(int position) {
        Rect rect = new Rect();
        scrollView.getHitRect(rect);

        // Positions with no child return null and are skipped. Clearing selfScroll stops the
        // smooth scroll from selecting tabs in handleScrollChange. The scroll target is the
        // child's top offset in its parent, so a child whose top is 900 scrolls the view to y 900.
        View view = resultContentLayout.getChildAt(position);
        if (view != null) {
            scrollView.setSelfScroll(false);

            int[] screenLocation = new int[2];
            view.getLocationOnScreen(screenLocation); // 获取控件的相对于整个屏幕位置
            int offset = view.getTop();
            Logger.d(TAG, "scrollToContent offset =" + offset + " location1 =" + screenLocation[1]);

            scrollView.smoothScrollTo(0, offset);
        }
    }

    /**
     * Only the two end states set a direction on the handle: true when collapsed and false when
     * fully open; at partial heights nothing is set.
     */
    @HAInstrumented
    public final void onHolderTouchClick(View v) {
        // 根据顶部卡片当前高度，设置手柄要改变的状态
        if (topHolderView.getMeasuredHeight() == 0) {
            holderTouchView.setHolderViewStateChange(true);
        } else if (topHolderView.getMeasuredHeight() == topHolderMaxHeight) {
            holderTouchView.setHolderViewStateChange(false);
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    public final void onHolderAnimatorUpdate(ValueAnimator animation) {
        // The animator is built with ofInt, so each frame's value is an Integer height in pixels.
        int value = ((Integer) (animation).getAnimatedValue()).intValue();
        // 监听动画的执行过程，即高度的数值变化
        setHolderHeight(value);
    }

    public void scrollContentBy(int distance) {
        scrollView.smoothScrollBy(0, distance);
    }

    public final void selectTabByScroll(int current) {
        // Ignored while a tab touch is scrolling the content, so scroll-driven selection cannot
        // override the touched tab.
        if (isClickTabScrolling) {
            Logger.w(TAG, "tabLayout isClickTabScrolling return");
            return;
        }
        // With selfSelectScroll off, onTabSelected does not scroll the content, and the flag stops
        // it from sending its own reports; this method reports with extra value 1 instead of the 0
        // used for touched tabs.
        isTabSwitchedByClick = true;
        tabLayout.setSelfSelectScroll(false);
        tabLayout.selectTab(tabLayout.getTabAt(current));
        reportPageExposureHiAnalyze("3040", current, "1");
        reportPageExposureHiAnalyze("2076", current, "");
    }

    public void refreshUi(SkinStatusDataBean statusData) {
        Logger.d(TAG, "refreshUi SkinStatusDataBean");
        // Returns early when initView has not yet found the views.
        if (reportImageView == null) {
            return;
        }
        CompositeBean compositeBean = statusData.getCompositeBean();
        // Exam lux 1 selects light mode, which changes the tab titles and shows the panda-eye,
        // eye-bag and blackhead views.
        isLightMode = compositeBean.getExamLux() == 1;
        reportImageView.setOpenLight(isLightMode);

        // The tabs are rebuilt before binding, and the reset to the first tab is posted, so it
        // runs later on the tab layout's queue.
        initTabs();
        if (scrollView != null && tabLayout != null) {
            tabLayout.post(this::resetToFirstTab);
        }
        AcneBean acneBean = statusData.getAcneBean();
        WrinkleBean wrinkleBean = statusData.getWrinkleBean();
        PoresBean poresBean = statusData.getPoresBean();
        SpotBean spotBean = statusData.getSpotBean();

        compositeResultView.bind(compositeBean, this);

        acneResultView.bindData(acneBean, this);

        wrinkleResultView.setData(wrinkleBean, this);

        poreResultView.bindData(poresBean, this);
        if (isLightMode) {
            ViewUtils2.setVisible(pandaEyeResultView);
            pandaEyeResultView.bindData(statusData.getPandaEyeBean(), this);
            ViewUtils2.setVisible(eyeBagsResultView);
            eyeBagsResultView.bind(statusData.getEyeBagsBean(), this);
            ViewUtils2.setVisible(blackHeaderResultView);
            reportImageView.setBlackHeaderRect(statusData.getBlackheadBean().getRect());
            blackHeaderResultView.bindData(statusData.getBlackheadBean(), this);
        } else {
            // In normal mode these three views are hidden and not bound.
            ViewUtils2.setGone(pandaEyeResultView);
            ViewUtils2.setGone(eyeBagsResultView);
            ViewUtils2.setGone(blackHeaderResultView);
        }
        spotResultView.bindSpot(spotBean, this, isLightMode);
        // The image view shows the acne count plus the print count; for example, 3 and 2 give 5.
        reportImageView.setAcneNumber(acneBean.getAcneNum() + acneBean.getPrintNum());
        reportImageView.setSummaryDescribeList((compositeResultView.getSummaryDescribeList()));
        // Applies the album back icon again if it was switched on before this refresh.
        if (hasAlbumImage) {
            showAlbumBackIcon();
        }
    }

    public final void reportLinkSkinTest(int scrollY) {
        float currentExpose = ViewUtils2.getVisibleAreaRatio(linkBackSkinLayout);
        // Below half visibility the report is armed and the method stops. At half or more, one
        // exposure is sent and the report stays disarmed until visibility drops below half again.
        if (currentExpose == 0 || currentExpose < 0.5f) {
            needReportExposure = true;
            return;
        }
        Logger.d(TAG, "reportLinkSkinTest currentExpose =" + currentExpose);
        if (isExposeEnough(currentExpose) && needReportExposure) {
            Logger.i(TAG, "reportLinkSkinTest scrollY =" + scrollY);
            AnalyticsReports.reportExposure("EXAM_FRONT_REPORT", "EXAM_BACK_AI_ACCESS");
            needReportExposure = false;
        }
    }

    /**
     * Defers updateHolderState to the holder's message queue, so the heights it compares come from
     * a later point than this call.
     */
    public void changeHolderState(final int position, final boolean isFirst) {
        topHolderView.post(() -> updateHolderState(isFirst, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_report;
    }

    public final void scrollToContent(int position) {
        Logger.i(TAG, "scrollToContent position =" + position);
        // The flag is set even for a position with no child; onTabSelected clears it 100 ms later.
        isClickTabScrolling = true;
        // The scroll is posted, so it runs after the messages already queued on the scroll view.
        if (position < resultContentLayout.getChildCount()) {
            scrollView.post(() -> scrollToChild(position));
        } else {
            Logger.w(TAG, "scrollToContent position[" + position + "] is out of count!");
        }
    }

    @Override
    public void initView() {
        syncCloudView = rootView.findViewById(R.id.ll_sync_cloud);
        resultContentLayout = rootView.findViewById(R.id.ll_result_content);
        tabLayout = rootView.findViewById(R.id.tab_pre_skin_result_type);
        scrollView = rootView.findViewById(R.id.scroll_view);
        acneResultView = rootView.findViewById(R.id.acne_problem_result_view);
        compositeResultView = rootView.findViewById(R.id.pre_composite_result_view);
        poreResultView = rootView.findViewById(R.id.pore_problem_result_view);
        pandaEyeResultView = rootView.findViewById(R.id.panda_problem_result_view);
        eyeBagsResultView = rootView.findViewById(R.id.eye_problem_result_view);
        blackHeaderResultView = rootView.findViewById(R.id.black_problem_result_view);
        spotResultView = rootView.findViewById(R.id.spot_problem_result_view);
        wrinkleResultView = rootView.findViewById(R.id.wrinkle_problem_result_view);
        linkBackSkinLayout = rootView.findViewById(R.id.link_back_skin_layout);
        holderTouchView = rootView.findViewById(R.id.holder_touch);
        holderChangeImage = rootView.findViewById(R.id.iv_holder_change);
        backImageView = rootView.findViewById(R.id.iv_back);

        reportImageView = rootView.findViewById(R.id.report_image);
        reportImageView.setActivity(getActivity());
        // 卡片控件
        topHolderView = rootView.findViewById(R.id.top_holder_view);
        // The holder's measured height is read after layout through post, while the pixel maximum
        // is converted from dp right away.
        topHolderView.post(this::initHolderViewHeight);
        // 设置 上卡片最大值
        topHolderMaxHeight = ScreenUiUtils.dpToPx(getContext(), HOLDER_MAX_DP);
    }

    public final void selectTabIfChanged(int position) {
        // Selecting only on change avoids repeated selections and reports while scrolling within
        // one section.
        if (tabLayout.getSelectedTabPosition() != position) {
            selectTabByScroll(position);
        }
    }

    @Override
    public void initData() {
        // The cloud sync check runs when data initialization starts.
        tryToSync();
    }

    /**
     * When the content bottom is already in view (child height at most view height plus scrollY),
     * the last tab is chosen. Otherwise tab i takes the top of content child i, and the tab whose
     * range from its top up to the next top contains scrollY is selected. The first tab also
     * covers scrollY at or above its top, and the last tab covers everything from its top down;
     * tops 0, 400, 900 with scrollY 500 select tab 1. Tabs without a child keep location 0, and
     * when the last tab's location is 0, reaching the second-to-last tab selects it.
     */
    public final void syncTabWithScroll(int scrollY) {
        // 底部所有内容的高度是否小于nsv的包含范围(已经滑动到底部,再有滑动事件就恒定选择最后一个tab)
        if (scrollView.getChildAt(0).getHeight() <= scrollView.getMeasuredHeight() + scrollY) {
            if (tabLayout.getSelectedTabPosition() != tabLayout.getTabCount() - 1) {
                selectTabByScroll(tabLayout.getTabCount() - 1);
            }
            return;
        }

        int tabCount = tabLayout.getTabCount();
        // 预存所有分类内容的相对y轴坐标
        int[] location = new int[tabCount];
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // 全程控制的是  全部tabs 匹配 resultContentLayout子控件的第1到n个
            if (i < resultContentLayout.getChildCount()) {
                View view = resultContentLayout.getChildAt(i);
                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation); // 获取控件的相对于整个屏幕位置
                location[i] = view.getTop();
            }
        }

        for (int i = 0; i < tabCount; i++) {
            // 滑动到顶部且未被点击选中过
            if (i == 0 && scrollY <= location[i]) {
                selectTabIfChanged(i);
                return;
            } else if (i + 1 == tabCount) {
                // 滑动到底部且未被点击选中过
                if (location[i] <= scrollY) {
                    selectTabIfChanged(i);
                }
                return;
            } else if (location[i] <= scrollY && scrollY < location[i + 1]) {
                // 滑动到中间且未被点击选中过
                selectTabIfChanged(i);
                return;
            } else if (i + 1 == tabCount - 1 && location[tabCount - 1] == 0) {
                // 矫正滑动坐标信息
                selectTabIfChanged(i);
                return;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // The history link and both sync buttons are handled by onClick.
        rootView.findViewById(R.id.pre_history_tv).setOnClickListener(this);
        syncCloudView.findViewById(R.id.btn_reject_sync).setOnClickListener(this);
        syncCloudView.findViewById(R.id.btn_agree_sync).setOnClickListener(this);
        // Sizing the link layout waits for its first layout.
        linkBackSkinLayout.post(this::initLinkSkinTestLayout);

        scrollView.setOnScrollChangeListener((
                NestedScrollView.OnScrollChangeListener) (
                v, scrollX, scrollY,
                oldScrollX, oldScrollY) -> handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY));

        // 监听窗口边距变化，更新底部滚动距离
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
                (v, insets) -> handleApplyWindowInsets(v, insets));

        // add tab selected monitor
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @HAInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.i(TAG, "onTabSelected");
                int current = tab.getPosition();
                // The image view is given the tab and whether that position is special in the
                // current mode.
                reportImageView.onTabSelected(current, isSpecialTab(current));
                // Tabs chosen by touch report with extra value 0; scroll-driven selections have
                // already reported in selectTabByScroll.
                if (!isTabSwitchedByClick) {
                    reportPageExposureHiAnalyze("3040", current, "0");
                    reportPageExposureHiAnalyze("2076", current, "");
                }
                isTabSwitchedByClick = false;
                // The selected tab's text uses the medium font; onTabUnselected sets it back to
                // normal.
                ViewGroup tabView = (ViewGroup) tab.view;
                for (int i = 0; i < tabView.getChildCount(); i++) {
                    View tabChildAt = tabView.getChildAt(i);
                    if (tabChildAt instanceof TextView) {
                        Typeface robotoMedium = getActivity().getResources().getFont(R.font.roboto_medium);
                        ((TextView) tabChildAt).setTypeface(robotoMedium);
                    }
                }
                // 由内容滚动触发的选中，不再滚动内容
                if (!tabLayout.isSelfSelectScroll()) {
                    Logger.w(TAG, "isSelfSelectScroll return");
                    ViewClickInstrumentation.selectClickOnTabLayout(this, tab);
                    return;
                }

                // 处理tab点击事件  底部局部滚动
                if (current != 0 && current == tabLayout.getTabCount() - 1) {
                    // A last tab that is not the first scrolls to the second-to-last content child
                    // instead of its own index; with 8 children, tab 7 scrolls to child 6.
                    scrollToContent(resultContentLayout.getChildCount() - 2);
                } else {
                    scrollToContent(current);
                }

                // Clears the click-scroll guard 100 ms later, letting scroll-driven tab sync
                // resume.
                tabLayout.postDelayed(() -> isClickTabScrolling = false, 100);
                ViewClickInstrumentation.selectClickOnTabLayout(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup tabView = (ViewGroup) tab.view;
                for (int i = 0; i < tabView.getChildCount(); i++) {
                    View tabChildAt = tabView.getChildAt(i);
                    if (tabChildAt instanceof TextView) {
                        ((TextView) tabChildAt).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 回退前置检测页面
        backImageView.setOnClickListener(this::onBackClick);
        // When the image view reports an album image, the back button switches to the album icon.
        reportImageView.setReportImageCallback(this::showAlbumBackIcon);
        if (getArguments() != null) {
            // The timestamp from the arguments, 0 if absent, is passed to the image view, which is
            // then refreshed.
            recordTimestamp = getArguments().getLong("record_timestamp", 0);
            setRecordTimestamp(recordTimestamp);
        }

        // 监听滑动回调，调整顶部卡片高度
        scrollView.setScrollerCallback(new CustomNestedScrollView.OnScrollerCallback() {
            @Override
            public void onHolderHeight(float hHeight) {
                setHolderHeight(hHeight);
            }

            @Override
            public void onValueAnimator(int cHeight, int tHeight, long duration) {
                startHolderAnimator(cHeight, tHeight, duration);
            }
        });

        // The scroll view and the touch handle share the same height setter and animator, so
        // dragging either one moves the same holder.
        holderTouchView.setScrollerCallback(new HolderTouchView.OnScrollerCallback() {
            @Override
            public void onHolderHeight(float hHeight) {
                setHolderHeight(hHeight);
            }

            @Override
            public void onValueAnimator(int cHeight, int tHeight, long duration) {
                startHolderAnimator(cHeight, tHeight, duration);
            }
        });
        // 下卡片 的单独点击事件
        setHolderClickListener();
    }

    /**
     * Registered again whenever the holder reaches an end state; the click handler reads the
     * current height to choose the direction.
     */
    public final void setHolderClickListener() {
        // 手柄点击统一处理
        holderTouchView.setOnClickListener(this::onHolderTouchClick);
    }

    @SuppressWarnings("checkstyle:ColumnNumber")
    public final void setHolderHeight(float hHeight) {
        // Heights are clamped to the range 0 to topHolderMaxHeight; with a 600 px maximum, 650
        // becomes 600 and -20 becomes 0. The clamped height is shared with the handle and the
        // scroll view. Only at the two ends is the arrow rotated, to 0 when collapsed and 180 when
        // open.
        if (topHolderView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (
                (LinearLayout.LayoutParams) topHolderView.getLayoutParams());
        int height = (int) Math.min(topHolderMaxHeight, Math.max(hHeight, 0f));
        layoutParams.height = height;
        topHolderView.setLayoutParams(layoutParams);
        holderTouchView.setTopHolderViewHeight(layoutParams.height);
        scrollView.setTopHolderViewHeight(layoutParams.height);
        if (layoutParams.height == 0) {
            holderChangeImage.setRotation(0);
            setHolderClickListener();
        } else if (layoutParams.height == topHolderMaxHeight) {
            holderChangeImage.setRotation(180);
            setHolderClickListener();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void showAlbumBackIcon() {
        // The flag is set even when the back view does not exist yet, so refreshUi can apply the
        // icon later.
        hasAlbumImage = true;
        if (backImageView != null) {
            backImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_skin_album));
        }
    }

    public void setRecordTimestamp(long timestamp) {
        recordTimestamp = timestamp;
        // Without the image view, only the field is stored.
        if (reportImageView != null) {
            reportImageView.setTimestamp(timestamp);
            reportImageView.refresh();
        }
    }

    /**
     * The navigation bar height is read once the activity exists, for comparison with window
     * insets.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 这里功能是获取手机导航栏高度
        navigationBarHeight = SystemUiUtil.getNavigationBarHeight(getActivity());
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        // Rejecting stores the refusal and hides the prompt. Agreeing stores consent, starts the
        // sync and hides the prompt. The history link starts the history activity by explicit
        // component in the package the history facade reports.
        final int id = view.getId();
        if (id == R.id.btn_reject_sync) { // 取消同步
            AnalyticsReports.reportSyncCloudClick(SYNC_CLOUD_REJECT);
            CommonUtil.setSyncTestRecordAgreed(false);
            ViewUtils2.setGone(syncCloudView);
        } else if (id == R.id.btn_agree_sync) {
            // 同意同步并 收起卡片
            AnalyticsReports.reportSyncCloudClick(SYNC_CLOUD_AGREE);
            CommonUtil.setSyncTestRecordAgreed(true);
            SkinDetectCloudSync.getInstance().startSync();
            ViewUtils2.setGone(syncCloudView);
        } else if (id == R.id.pre_history_tv) {
            AnalyticsReports.reportHistoryClick(3);
            Intent intent = new SafeIntent(new Intent());
            intent.setClassName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
                    "com.huawei.fairy.history.activity.HistoryActivity");
            intent.setComponent(new ComponentName(TestSkinHistoryFacadeRest.getInstance().getPackageName(),
                    "com.huawei.fairy.history.activity.HistoryActivity"));
            ActivityUtils.safeStartActivity(getContext(), intent);
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes the composite view's guide popup.
        if (compositeResultView != null) {
            compositeResultView.dismissGuidePopup();
        }
    }

    /**
     * The shared page-visibility flag follows this fragment's resume and pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageVisibilityManager.getInstance().setPageVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageVisibilityManager.getInstance().setPageVisible(true);
    }

    /**
     * A running animation is left alone, so requests made during it are dropped. Otherwise a new
     * animator runs from cHeight to tHeight over the given duration in ms, and each frame goes
     * through onHolderAnimatorUpdate to setHolderHeight.
     */
    public final void startHolderAnimator(int cHeight, int tHeight, long duration) {
        // 动画正在执行,不触发重复滚动
        if (heightAnimator != null && heightAnimator.isRunning()) {
            return;
        }
        // 动画已停止,删除原有实例
        if (heightAnimator != null) {
            heightAnimator = null;
        }
        heightAnimator = ValueAnimator.ofInt(cHeight, tHeight);
        heightAnimator.setDuration(duration);
        // 动画过程中更新卡片高度
        heightAnimator.addUpdateListener(this::onHolderAnimatorUpdate);
        heightAnimator.start();
    }
}
