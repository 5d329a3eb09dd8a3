/*
 * Builds a tab strip and a swipeable pager holding one SingleColumnFragment per skin album, and
 * keeps the two in step. setFragmentManager, and setDeepLinkFrom if used, must come before
 * bindAlbums. bindAlbums creates the pager adapter, attaches listeners and, for a non-empty list,
 * builds tabs and fragments in refreshTabs. Tab taps and page swipes both lead into selectTab
 * through currentPos, the shared index of the shown album. Red-spot badges mirror each album's
 * needShowRedSpot flag. Entering or clicking into an album clears that flag in memory and persists
 * it on a background thread, and SkinRedSpotEvent(false) is posted once no tab needs a spot.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.ai.R;
import com.huawei.ai.model.interfaces.OnColumnClickListener;
import com.huawei.ai.view.fragment.SingleColumnFragment;
import com.huawei.commonlib.db.redspot.ColumnRedSpotDBManager;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.uikit.hweventbadge.drawable.HwEventBadgeDrawable;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;
import com.huawei.uikit.hwviewpager.widget.HwFragmentStatePagerAdapter;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlbumTracker;
import unnamed.AnalyticsReports;
import unnamed.DimenUtils;
import unnamed.LanguageUtil;
import unnamed.SkinRedSpotEvent;
import unnamed.ViewUtils;

/**
 * 皮肤专辑分页view
 *
 */
public class SkinColumnTabView extends RelativeLayout implements OnColumnClickListener {
    private static final String TAG = "SkinColumnTabView";

    public ColorStateList textColors;

    public HwViewPager viewPager;

    public FragmentManager fragmentManager;

    public HwFragmentStatePagerAdapter pagerAdapter;

    public HwSubTabWidget tabWidget;

    public List<SkinAlbum> skinAlbums = new ArrayList<>();

    /**
     * Rebuilt together with the sub tabs by refreshTabs; index i holds the fragment for
     * skinAlbums.get(i).
     */
    public ArrayList<SingleColumnFragment> fragments = new ArrayList<>();

    /**
     * Index of the album being shown. It starts at 0 and is kept across refreshTabs, which selects
     * it again.
     */
    public int currentPos = 0;

    public String deepLinkFrom;

    public boolean preSkinMode = false;

    /**
     * Set when a tap switches pages and cleared once the pager's scroll state reports 0, so badge
     * styling is refreshed after the switch settles.
     */
    public boolean tabSwitchPending;

    public SkinColumnTabView(Context context) {
        this(context, null);
    }

    public SkinColumnTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinColumnTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sets each tab's badge to 1 when its album still needs a red spot and to 0 otherwise,
     * skipping tabs that have no badge drawable or no album. The text color is reapplied to every
     * tab. The flag starts true, so with no tabs, or with no album needing a spot, the event that
     * turns the red spot off is posted.
     */
    public final void adjustTabItemStyle() {
        int subTabCount = tabWidget.getSubTabCount();
        Logger.i(TAG, "adjustTabItemStyle currentPos =" + currentPos);
        boolean isAllShowAllRead = true;
        for (int i = 0; i < subTabCount; i++) {
            HwEventBadgeDrawable targetEventBadgeDrawable = tabWidget
                .getTargetEventBadgeDrawable(i);
            if (null != targetEventBadgeDrawable) {
                SkinAlbum skinAlbum = ArrayUtils.getListElement(skinAlbums, i);
                if (null != skinAlbum) {
                    if (skinAlbums.get(i).isNeedShowRedSpot()) {
                        targetEventBadgeDrawable.setBadgeCount(1);
                        // 仍有标签显示红点
                        isAllShowAllRead = false;
                    } else {
                        targetEventBadgeDrawable.setBadgeCount(0);
                    }
                }
            }
            tabWidget.getSubTabViewAt(i).setTextColor(textColors);
        }
        if (isAllShowAllRead) {
            EventBus.getDefault().post(new SkinRedSpotEvent(false));
        }
    }

    /**
     * Pager over the fragments list; fragmentManager must already be set. getItemPosition returns
     * -2 for every page, the value the pager adapter contract uses for a page that is gone. As a
     * result, notifyDataSetChanged discards the old pages and asks getItem again, which
     * refreshTabs relies on after replacing the list.
     */
    public final void initPagerAdapter() {
        pagerAdapter = new HwFragmentStatePagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return -2;
            }
        };
    }

    public final void initListeners() {
        // On a tap, selectTab updates currentPos before the pager moves. The following
        // onPageSelected therefore sees the same index and does not select the tab a second time.
        tabWidget.setOnSubTabChangeListener(new HwSubTabWidget.OnSubTabChangeListener() {
            @Override
            public void onSubTabSelected(HwSubTab tab) {
                int position = tab.getPosition();
                Logger.i(TAG, "onSubTabSelected pos =" + position + " ;currentPos =" + currentPos);
                if (position != currentPos) {
                    selectTab(position);
                    tabSwitchPending = true;
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onSubTabUnselected(HwSubTab tab) {
                Logger.i(TAG, "onSubTabUnselected pos =" + tab.getPosition());
            }

            @Override
            public void onSubTabReselected(HwSubTab tab) {
                // Only reselecting the first tab marks its album read and restyles the badges;
                // reselecting any other tab only logs.
                int position = tab.getPosition();
                Logger.i(TAG, "onSubTabReselected pos =" + position);
                // 重选第一个tab时更新已读状态
                if (position == 0) {
                    SkinAlbum skinAlbum = ArrayUtils.getListElement(skinAlbums, position);
                    updateReadStatus(skinAlbum);
                    adjustTabItemStyle();
                }
            }
        });

        viewPager.addOnPageChangeListener(new HwViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.i(TAG, "onPageSelected i =" + position + " ;currentPos =" + currentPos);
                // A swipe reaches here while currentPos still holds the old index, so the matching
                // tab is selected. A tap-driven switch has already moved currentPos and is
                // skipped.
                if (position != currentPos) {
                    tabWidget.setSubTabSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Negative offsets are ignored. Otherwise the tab indicator follows the drag; for
                // example, position 2 with offset 0.5 places it halfway between tabs 2 and 3.
                if (positionOffset < 0) {
                    return;
                }
                // 调整TabView滑动
                tabWidget.setSubTabScrollingOffsets(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Only switches that set tabSwitchPending restyle here, and only once the scroll
                // state reaches 0.
                if (state == 0 && tabSwitchPending) {
                    adjustTabItemStyle();
                    tabSwitchPending = false;
                }
            }
        });
    }

    @Override
    public void onColumnClick(String id) {
        Logger.i(TAG, "onColumnClick" + id);
        SkinAlbum skinAlbum = ArrayUtils.getListElement(skinAlbums, currentPos);
        updateReadStatus(skinAlbum);
        adjustTabItemStyle();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Emptying the list makes the pager adapter report zero pages after detach.
        ArrayUtils.clearList(fragments);
    }

    public final void initView() {
        // Colors come from the application context, while inflation uses this view's own context.
        Context context = AppContext.getContext();
        textColors = DimenUtils.getColorStateList(context, R.color.skin_column_tab_text);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.skin_column_tab_view, this);
        tabWidget = ViewUtils.findView(rootView, R.id.skin_column_tab);
        viewPager = ViewUtils.findView(rootView, R.id.viewpager);
        tabWidget.addOnLayoutChangeListener(this::onTabLayoutChanged);
    }

    /**
     * On every layout of the tab strip, a positive start padding is replaced by the end padding on
     * both sides, with zero top and bottom. For example, start 24 and end 16 become 16 and 16.
     */
    public final void onTabLayoutChanged(View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Logger.w(TAG, "hwSubTabWidget onLayoutChange");
        int paddingLeft = tabWidget.getPaddingStart();
        int paddingRight = tabWidget.getPaddingEnd();
        if (paddingLeft > 0) {
            tabWidget.setPadding(paddingRight, 0, paddingRight, 0);
        }
    }

    /**
     * The entered album is marked read before currentPos moves, so adjustTabItemStyle already
     * shows its badge cleared. Tracking of the previous album stops before the new one starts, and
     * the click is reported with the new album's id and index.
     */
    public final void selectTab(int position) {
        SkinAlbum skinAlbum = ArrayUtils.getListElement(skinAlbums, position);
        updateReadStatus(skinAlbum);
        AlbumTracker.stopTracking();
        currentPos = position;
        adjustTabItemStyle();
        String albumId = skinAlbums.get(position).getId();
        AnalyticsReports.reportSkinCategoryClick(albumId, position);
        AlbumTracker.startTracking(albumId);
    }

    /**
     * 设置深度链接来源
     *
     * @param deepLinkFrom 深度链接来源
     */
    public void setDeepLinkFrom(String deepLinkFrom) {
        this.deepLinkFrom = deepLinkFrom;
    }

    /**
     * Must be set before bindAlbums, because initPagerAdapter builds the adapter from it.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void refreshTabs() {
        if (skinAlbums == null) {
            Logger.w(TAG, "refreshTabs skinAlbums is null");
            return;
        }
        // Each tab title is picked from the album's name list using the underscore-joined language
        // and country code.
        String languageCountry = LanguageUtil.getLanguageCountryUnderscore();
        fragments.clear();

        tabWidget.removeAllSubTabs();
        for (SkinAlbum skinAlbum : skinAlbums) {
            HwSubTab subTab = new HwSubTab(tabWidget, NameTipList
                .getLocalTip(skinAlbum.getNameList(), languageCountry).getTitle());
            tabWidget.addSubTab(subTab, false);

            SingleColumnFragment singleColumnFragment = SingleColumnFragment.newInstance();
            // 页面来源，主要用于深度链接
            singleColumnFragment.setPageSource(deepLinkFrom);
            // deepLinkFrom and preSkinMode are read at this point, so changes made after a refresh
            // do not reach fragments that already exist.
            singleColumnFragment.setExposureEnabled(preSkinMode);
            singleColumnFragment.setColumnClickListener(this);
            singleColumnFragment.setAlbumData(skinAlbum);

            fragments.add(singleColumnFragment);
        }
        // The adapter is notified before the tab and page at currentPos are selected, so the pager
        // already holds the new fragments.
        pagerAdapter.notifyDataSetChanged();
        tabWidget.setSubTabSelected(currentPos);
        adjustTabItemStyle();
        viewPager.setCurrentItem(currentPos);
    }

    /**
     * 绑定皮肤专辑
     *
     * @param albums 皮肤专辑
     * @param preSkinMode 是否预皮肤
     */
    public void bindAlbums(List<SkinAlbum> albums, boolean preSkinMode) {
        // Each call builds a fresh adapter and reattaches listeners. preSkinMode is stored before
        // refreshTabs reads it for every fragment.
        initPagerAdapter();
        this.preSkinMode = preSkinMode;
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // 初始化TabView的监听
        initListeners();
        // With a null or empty list the previous albums stay and no tabs are rebuilt.
        if (ArrayUtils.isNotEmpty(albums)) {
            skinAlbums = albums;
            refreshTabs();
            requestLayout();
        }
    }

    /**
     * 恢复当前页面的曝光上报
     */
    public void startOnResumeReport() {
        Logger.i(TAG, "startOnResumeReport");
        // Pauses tip playback on the fragment at currentPos; nothing happens when no fragment
        // exists at that index.
        SingleColumnFragment singleColumnFragment = ArrayUtils.getListElement(fragments, currentPos);
        if (singleColumnFragment != null) {
            singleColumnFragment.pauseTipPlayback();
        }
    }

    public static void markSkinRead(SkinAlbum skinAlbum) {
        // Runs on the thread pool via updateReadStatus and writes the read state for the album's
        // id to the red-spot store.
        ColumnRedSpotDBManager.getInstance().updateSkinReadStatus(skinAlbum.getId(), true);
    }

    public final void updateReadStatus(SkinAlbum skinAlbum) {
        // The in-memory flag is cleared at once so badges update immediately, while the database
        // write is queued on the thread pool. Null albums and albums already read are ignored, so
        // repeated calls do not queue another write.
        if (skinAlbum != null && skinAlbum.isNeedShowRedSpot()) {
            Logger.i(TAG, "updateReadStatus");
            skinAlbum.setNeedShowRedSpot(false);
            ThreadPoolUtil.submit(() -> markSkinRead(skinAlbum));
        }
    }
}
