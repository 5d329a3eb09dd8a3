/*
 * Hosts the bottom tabs and their pages. initView adds the mirror page as the first current
 * fragment, and initData then jumps to the tab named by the launching intent. After that, both tab
 * clicks and MainPageEvent posts end in switchTab, which hides currentFragment and shows or adds
 * the chosen page in one transaction. Page fragments are created on first use and kept in fields,
 * and currentFragment is the state that hiding, touch interception, back handling and tab
 * highlighting all read. initListener and initData use the views and bottomTabHelper set in
 * initView, so initView has to run before them.
 */
package com.huawei.mirror.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.bottomtab.BottomTabBase;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.R;
import com.huawei.mirror.discover.view.DiscoverRecommendFragment;
import com.huawei.mirror.fragment.NewMirrorFragment;
import com.huawei.mirror.main.fragment.MallFragment;
import com.huawei.mirror.me.view.MeFragment;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MainPageEvent;
import unnamed.MirrorBottomTab;
import unnamed.MirrorUtils;
import unnamed.SystemUiUtil;

/**
 * Bottom-tab host that keeps one fragment per tab and switches them by hide and show, so each page
 * keeps its state while hidden.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BottomTabBase.BottomTabDelegate {
    public static final int INITIAL_TAB_INDEX = 0;

    public static int initFlag = 0;

    /**
     * Tags under which showFragment adds each page to the fragment manager; the ai and mall tabs
     * pass an empty tag but never add a fragment with it.
     */
    public static final String MIRROR_FRAGMENT_TAG = "MirrorFragment";

    public static final String DISCOVER_FRAGMENT_TAG = "DiscoverFragment";

    public static final String MINE_FRAGMENT_TAG = "MineFragment";

    public TextView mirrorTab;

    public TextView discoverTab;

    public TextView aiTab;

    public TextView mallTab;

    public TextView mineTab;

    /**
     * Each page fragment is created on its first switch and reused afterwards, so null means that
     * page has never been opened; newMirrorFragment is already set in initView.
     */
    public NewMirrorFragment newMirrorFragment;

    public DiscoverRecommendFragment discoverFragment;

    public MeFragment meFragment;

    /**
     * The page last shown; it is set in initView and replaced only by showFragment with a non-null
     * fragment, so it never becomes null again.
     */
    public Fragment currentFragment;

    /**
     * Created in initView; switchTab sets its mirror style per tab, and onDestroy unregisters it
     * from EventBus.
     */
    public MirrorBottomTab bottomTabHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MirrorUtils.onMainActivityCreate();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initData, so no MainPageEvent reaches this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        bottomTabHelper.unregisterEventBus();
        MirrorUtils.onMainActivityDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Logger.i("MainActivity->", "initView.");
        // Created before the listeners and before any switch, because switchTab calls
        // setMirrorStyle on it and initData calls loadMirrorTabs.
        bottomTabHelper = new MirrorBottomTab(this);
        mirrorTab = findViewById(R.id.mirror_tab);
        discoverTab = findViewById(R.id.discover_tab);
        aiTab = findViewById(R.id.ai_tab);
        mallTab = findViewById(R.id.mall_tab);
        mineTab = findViewById(R.id.mine_tab);
        // The ai and mall tabs are hidden here but still get listeners, and switchTab handles them
        // without a fragment.
        aiTab.setVisibility(View.GONE);
        mallTab.setVisibility(View.GONE);
        SystemUiUtil.setLayoutInDisplayCutout(getWindow());
        // A color value of 0 is fully transparent in ARGB.
        SystemUiUtil.setStatusBarColor(getWindow(), 0);
        // The mirror page is the first current fragment, so hideCurrentFragment always has a
        // fragment to hide.
        currentFragment = newMirrorFragment = new NewMirrorFragment();
        // commit is asynchronous; a switch made right after it in initData commits a second
        // transaction that runs after this one, so the mirror page is added before it is hidden.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.containerView, currentFragment, MIRROR_FRAGMENT_TAG).commit();
    }

    @Override
    public void initListener() {
        mirrorTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        aiTab.setOnClickListener(this);
        mallTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Registered before the first switch, so from here on a MainPageEvent is delivered to
        // onMainPageEvent on the main thread.
        EventBus.getDefault().register(this);
        // The cloud's tab list is only cached here; the tab bar shows it from the next start.
        bottomTabHelper.loadMirrorTabs(this, null);
        // The mirror page is already being added by initView.
        int tabId = getTabId(new SafeIntent(getIntent()).getStringExtra("param_tab_name"));
        // Only a discover or setting name leads to a switch here; for example "setting" gives
        // mine_tab and opens the me page over the hidden mirror page.
        if (tabId != R.id.mirror_tab) {
            switchTab(tabId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageEvent(MainPageEvent event) {
        // The linked video goes where a cold start puts it, for the discover page to show first.
        getIntent().putExtra("discover_vodid_param", event.newsModel);
        // switchTab runs first, so an event naming discover creates discoverFragment before the
        // push below; the push runs whenever that fragment exists, whichever tab the event named.
        switchTab(getTabId(event.tabName));
        if (discoverFragment != null) {
            discoverFragment.pushInsertVideo();
        }
    }

    /**
     * The tab names that callers pass (param_tab_name, MainPageEvent) to the ids of the tabs shown
     * here; any other name gives the mirror page.
     */
    public static int getTabId(String tabName) {
        // Calling equals on the literal lets a null tabName, as from a launch without the extra,
        // fall through to the mirror tab instead of throwing.
        if ("discover".equals(tabName)) {
            return R.id.discover_tab;
        }
        if ("setting".equals(tabName)) {
            return R.id.mine_tab;
        }
        return R.id.mirror_tab;
    }

    @Override
    public MirrorBottomTab getBottomTab() {
        return bottomTabHelper;
    }

    /**
     * While the mirror page intercepts touches, the event is dispatched as a cancel and consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check uses the current fragment's type, so a hidden mirror page never blocks touches
        // on the other tabs.
        if (currentFragment instanceof NewMirrorFragment && newMirrorFragment.shouldInterceptTouch()) {
            // A copy is cancelled rather than the original, so callers that still hold the event
            // see it unchanged, and the copy is recycled after dispatch.
            MotionEvent tempEvent = MotionEvent.obtain(event);
            tempEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(tempEvent);
            tempEvent.recycle();
            // Returning true consumes the gesture, so views under the mirror page get only the
            // cancel.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back goes to the shown mirror page first (a frozen mirror goes live again); the page's false leaves it to the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // This tests the type of currentFragment rather than the field, because newMirrorFragment
        // stays set while another tab is shown; on those tabs back goes straight to the activity.
        if (currentFragment instanceof NewMirrorFragment && newMirrorFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds one transaction that hides the current page and shows the chosen one, creating its
     * fragment on first use.
     */
    public final void switchTab(int itemId) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment;
        // The mirror tag is the default, so the mirror and default branches need no tag of their
        // own.
        String tag = MIRROR_FRAGMENT_TAG;
        // 判断选中的Tab，显示对应Fragment
        switch (itemId) {
            case R.id.mirror_tab:
                // The mirror tab turns the bottom tab's mirror style on and the light status bar
                // off; the discover and mine tabs do the opposite, and the ai and mall tabs leave
                // both as they were.
                bottomTabHelper.setMirrorStyle(true);
                SystemUiUtil.setLightStatusBar(getWindow(), false);
                if (newMirrorFragment == null) {
                    newMirrorFragment = new NewMirrorFragment();
                }
                fragment = newMirrorFragment;
                break;
            case R.id.discover_tab:
                bottomTabHelper.setMirrorStyle(false);
                SystemUiUtil.setLightStatusBar(getWindow(), true);
                tag = DISCOVER_FRAGMENT_TAG;
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverRecommendFragment();
                }
                fragment = discoverFragment;
                break;
            case R.id.mine_tab:
                bottomTabHelper.setMirrorStyle(false);
                SystemUiUtil.setLightStatusBar(getWindow(), true);
                tag = MINE_FRAGMENT_TAG;
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                fragment = meFragment;
                break;
            // These tabs have no fragment, so showFragment returns early while the current page is
            // still hidden in the same transaction.
            case R.id.ai_tab:
            case R.id.mall_tab:
                tag = "";
                fragment = null;
                break;
            default:
                // An unknown id falls back to the mirror fragment, which may still be null if it
                // was never created.
                fragment = newMirrorFragment;
                break;
        }

        // Hide runs before show in the same transaction, so when the chosen page is already
        // current, as when the discover tab is tapped while on discover, it is hidden and then
        // shown again and ends visible.
        hideCurrentFragment(transaction);
        showFragment(transaction, fragment, tag);
        // State loss is allowed so a tab tap arriving after state is saved does not throw; the
        // switch may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows an added fragment or adds it under its tag, then records it as current and highlights
     * its tab.
     */
    public final void showFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        // A null fragment leaves currentFragment and the tab highlight unchanged.
        if (fragment == null) {
            return;
        }
        // isAdded tells a page that has been shown before from a new one; a new one is added into
        // containerView under its tag instead.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.containerView, fragment, tag);
        }
        currentFragment = fragment;

        // The highlight follows the fragment's type, not the id passed to switchTab, so an unknown
        // id that falls back to the mirror fragment highlights the mirror tab.
        if (fragment instanceof NewMirrorFragment) {
            updateTabHighlight(mirrorTab);
        } else if (fragment instanceof DiscoverRecommendFragment) {
            updateTabHighlight(discoverTab);
        } else if (fragment instanceof MeFragment) {
            updateTabHighlight(mineTab);
        } else if (fragment instanceof MallFragment) {
            updateTabHighlight(mallTab);
        } else {
            // Any fragment type not matched above highlights the ai tab.
            updateTabHighlight(aiTab);
        }
    }

    /**
     * The selected tab is drawn at the sp_18 size in purple, the others at the sp_15 size in gray;
     * sizes are passed in pixels because getDimension already converts them.
     */
    public final void setTabStyle(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            textView.setTextColor(getResources().getColor(R.color.tab_purple));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
            textView.setTextColor(getResources().getColor(R.color.tab_gray));
        }
    }

    /**
     * All five tabs are reset first, so exactly one tab stays highlighted.
     */
    public final void updateTabHighlight(TextView tab) {
        setTabStyle(mirrorTab, false);
        setTabStyle(discoverTab, false);
        setTabStyle(mallTab, false);
        setTabStyle(mineTab, false);
        setTabStyle(aiTab, false);
        setTabStyle(tab, true);
    }

    public final void hideCurrentFragment(FragmentTransaction transaction) {
        transaction.hide(currentFragment);
    }
    
    @Override
    @HAInstrumented
    public void onClick(View view) {
        // All five tab ids go to switchTab, including the hidden ai and mall tabs; any other id
        // takes the default branch and changes nothing.
        switch (view.getId()) {
            case R.id.mirror_tab:
            case R.id.discover_tab:
            case R.id.ai_tab:
            case R.id.mall_tab:
            case R.id.mine_tab:
                // Every tap runs switchTab again, so tapping the current tab rebuilds the
                // transaction and restyles the bars without changing the page.
                switchTab(view.getId());
                break;
            default:
                break;
        }
        // Click reporting runs for every view, including ids that switch nothing.
        ViewClickInstrumentation.clickOnView(view);
    }
}
