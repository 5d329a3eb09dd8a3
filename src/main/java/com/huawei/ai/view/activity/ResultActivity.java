/*
 * Shows skin analysis results as swipeable fragment pages under a tab strip, with one page per
 * analysis category. onCreate reads the request parameters from the launch intent. When the
 * sunburn switch is on, it first loads sunburn data and builds the pages from the data callback on
 * the UI thread; otherwise it builds them at once. initViewPager turns the id list from
 * initTabTitles into fragments through createPageFragment and links ViewPager2 and TabLayout with
 * TabLayoutMediator. Page and tab selection update pageType and pageCode, which the analytics
 * calls read, while onResume and onStop bracket each stay-duration report through startTime.
 */
package com.huawei.ai.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.ai.R;
import com.huawei.ai.model.bean.SunBurnBean;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.ai.view.base.BaseFragment;
import com.huawei.ai.view.dialog.HistoryImgRemindDialog;
import com.huawei.ai.view.fragment.AcneFragment;
import com.huawei.ai.view.fragment.BlackheadFragment;
import com.huawei.ai.view.fragment.ColorSpotsFragment;
import com.huawei.ai.view.fragment.EyeBagsFragment;
import com.huawei.ai.view.fragment.FineLineFragment;
import com.huawei.ai.view.fragment.NasolabialFoldFragment;
import com.huawei.ai.view.fragment.PandaEyeFragment;
import com.huawei.ai.view.fragment.PoreFragment;
import com.huawei.ai.view.fragment.RedZoneFragment;
import com.huawei.ai.view.fragment.SunburnFragment;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.AnalyticsReports;
import unnamed.AppBackHomeEvent;
import unnamed.FeatureSwitch;
import unnamed.FontSizeUtil;
import unnamed.StatusBarUtil;
import unnamed.SunBurnDataLoader;

/**
 * result activity
 *
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener, BaseFragment.OnViewClickListener {

    private static final String TAG = "ResultActivity";
    public ViewPager2 resultViewPager;
    public TabLayout tabLayout;
    public ResultPagerAdapter pagerAdapter;
    /**
     * Parallel lists built by initViewPager: entry i of fragments is shown under title i of
     * fragmentTitles, and both the adapter and the tab binder index them by pager position.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> fragmentTitles;
    /**
     * Set by initTabTitles; the build loop reads tabTitles[i] for each index of tabPageIds, so
     * tabTitles needs at least as many entries as tabPageIds.
     */
    public String[] tabTitles;
    public String[] tabPageIds;
    /**
     * Created lazily by getPageChangeCallback so that onDestroy can unregister the same instance.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = null;
    /**
     * When null or empty, requestData fetches by timestamp from the network; otherwise it is sent
     * as the user id in the query, and it is passed to every page fragment.
     */
    public String resultString;
    public String subId;
    public long requestTimestamp;
    public Bundle resultBundle;
    /**
     * Filled by dataCallback.onSuccess; the sunburn page is created only when this is non-null
     * with a positive sun score.
     */
    public SunBurnBean sunBurnBean;
    /**
     * Last category matched by reportPageType; it keeps its previous value when a title matches no
     * category.
     */
    public String pageType = "";
    public String enterType;

    /**
     * exit view
     */
    public View exitView;
    /**
     * Empty means the exit click and tab click analytics events are not recorded.
     */
    public String pageCode = "";

    public long startTime = 0;
    /**
     * Together with openLight, selects which tab set initTabTitles uses.
     */
    public boolean fromPreSkin;
    public boolean openLight;

    /**
     * Only onSuccess and onFailure act, and both build the pages. On failure sunBurnBean stays
     * unset, so the sunburn page is skipped and the remaining pages still appear.
     */
    public SubProjectResultDataCallback<SunBurnBean> dataCallback = new SubProjectResultDataCallback<SunBurnBean>() {
        @Override
        public void onImageSuccess(Bitmap bm, boolean isVideo) {

        }

        @Override
        public void onImageFailure(boolean isVideo) {

        }

        @Override
        public void onSuccess(SunBurnBean bean) {
            // Stored before the UI work is posted, so that createPageFragment sees the bean when
            // it checks the score.
            sunBurnBean = bean;
            // Views must be built on the UI thread; runOnUiThread runs the task at once if already
            // there and posts it otherwise.
            runOnUiThread(this::initPagesOnUi);
        }

        @Override
        public void onFailure(boolean isVideo) {
            runOnUiThread(this::initPagesOnFailure);
        }

        private void initPagesOnUi() {
            initViewPager();
        }

        private void initPagesOnFailure() {
            initViewPager();
        }

        @Override
        public void onGetRankingSuccess(int forehead, int face) {

        }
    };

    /**
     * start
     *
     * @param context context
     */
    public static void start(Context context, long timestamp, int fragmentNo, boolean isFromPreSkin,
                             boolean openLight) {
        // The sub id is fixed to "0" and the enter type to empty. fragmentNo goes into "type",
        // which initViewPager treats as an index into tabPageIds. No "result_string" extra is set,
        // so resultString stays null and requestData fetches from the network by timestamp.
        SafeIntent skinResultIntent = new SafeIntent(new Intent(context, ResultActivity.class));
        skinResultIntent.putExtra("request_from_network_timestamps", timestamp);
        skinResultIntent.putExtra("sub_id", "0");
        skinResultIntent.putExtra("type", fragmentNo);
        skinResultIntent.putExtra("enter_type", "");
        skinResultIntent.putExtra("is_from_pre_skin", isFromPreSkin);
        skinResultIntent.putExtra("is_open_light", openLight);
        ActivityUtils.safeStartActivity(context, skinResultIntent);
    }

    private void initView() {
        // 初始化controls
        resultViewPager = findViewById(R.id.result_viewPager2);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        tabLayout.setTabRippleColor(null);
        // At the super-big font scale the tab strip height becomes wrap_content, so the strip can
        // grow with the enlarged text.
        if (FontsUtils.isSuperBigFontScale()) {
            ViewGroup.LayoutParams ltp = tabLayout.getLayoutParams();
            ltp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabLayout.setLayoutParams(ltp);
        }

        exitView = findViewById(R.id.result_exit);
        exitView.setOnClickListener(this);
    }

    /**
     * Called from onResume; reportStayDuration measures from this value.
     */
    public final void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    @Subscribe
    public void appBackHomeEvent(AppBackHomeEvent event) {
        reportStayDuration();
    }

    public final void requestData() {
        SunBurnDataLoader modelSky = new SunBurnDataLoader();
        // Two lookup paths: without a result string, the loader fetches by timestamp and subId;
        // with one, it runs an online query carrying that string as the user id, plus the
        // timestamp, subId and the optional extras bundle.
        if (TextUtils.isEmpty(resultString)) {
            modelSky.getDataBeanFromNetwork(requestTimestamp, dataCallback, subId);
        } else {
            SubProjectModel.DataBeanQuery<SunBurnBean> param = new SubProjectModel.DataBeanQuery<>();
            param.setUserId(resultString);
            param.setTimeStamp(requestTimestamp);
            param.setCallback(dataCallback);
            param.setOffline(false);
            param.setSubProjectId(subId);
            param.setExtras(resultBundle);
            modelSky.getDataBean(param);
        }
    }

    public final void reportStayDuration() {
        // Elapsed milliseconds since markStartTime, reported with duration type "1".
        AnalyticsReports.reportDurationEvent(System.currentTimeMillis() - startTime, "1");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer on every return to the foreground, so each onStop report covers only
        // the latest visible period.
        markStartTime();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();
        reportStayDuration();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @HAInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.result_exit) {
            // report exit click only when a page code is set
            if (!pageCode.equals("")) {
                AnalyticsReporter.recordEvent("3000", pageCode, "01", "01_01");
            }
            finish();
        } else {
            Logger.i("default", "default");
        }
        // Runs for every click, including the exit click that has already called finish.
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyThemedStyle(this, ContextCompat.getColor(this, R.color.color_F1F3F5),
            ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_result);
        // initView must run before initTitle, because initTitle passes exitView, which initView
        // assigns.
        initView();
        initTitle();
        SafeIntent intent = new SafeIntent(getIntent());
        resultString = intent.getStringExtra("result_string");
        subId = intent.getStringExtra("sub_id");
        // Defaults to 0 when the extra is absent.
        requestTimestamp = intent.getLongExtra("request_from_network_timestamps", 0);
        fromPreSkin = intent.getBooleanExtra("is_from_pre_skin", false);
        openLight = intent.getBooleanExtra("is_open_light", false);
        // resultBundle is assigned only when the extra is present and otherwise stays null.
        if (intent.getBundleExtra("bundle") != null) {
            resultBundle = intent.getBundleExtra("bundle");
        }
        enterType = intent.getStringExtra("enter_type");
        // With sunburn enabled, page building waits for the data callback, because whether the
        // sunburn page exists depends on the loaded score.
        if (FeatureSwitch.isSunburnEnabled()) {
            requestData();
        } else {
            initViewPager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback exists only after initViewPager ran; if data never arrived, there is
        // nothing to unregister.
        if (pageChangeCallback != null) {
            resultViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Selecting the tab that is already selected makes TabLayout send a reselect event, so the
        // listener added in initViewPager applies the 1.15 scale again after the configuration
        // change.
        tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHistoryImgClick(int type) {
        HistoryImgRemindDialog dialog = new HistoryImgRemindDialog();
        dialog.show(getSupportFragmentManager(), "historyImgRemindDialog");
        dialog.setCancelable(true);
    }

    /**
     * Maps a page id to a new fragment that receives the same request arguments. The default
     * branch covers id 0 and any unknown id, so these always yield the pore page. Only id 19 can
     * give null: for example, with sunBurnBean null or a score of 0, the sunburn page is dropped.
     * The activity is set as the fragment's click listener, so fragment events such as
     * onHistoryImgClick reach it.
     */
    public final BaseFragment createPageFragment(int cardId) throws JSONException {
        Logger.i(TAG, "resultString:  " + resultString);
        BaseFragment fragment = null;
        switch (cardId) {
            default:
                fragment = PoreFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 1:
                fragment = BlackheadFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 2:
                fragment = FineLineFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 3:
                fragment = NasolabialFoldFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 4:
                fragment = ColorSpotsFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 5:
                fragment = RedZoneFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 7:
                fragment = AcneFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 6:
                fragment = PandaEyeFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 8:
                fragment = EyeBagsFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                break;
            case 19:
                if (sunBurnBean != null && sunBurnBean.getSunScore() > 0) {
                    fragment = SunburnFragment.newInstance(resultString, requestTimestamp, subId, resultBundle, enterType);
                }
                break;
        }
        if (fragment != null) {
            fragment.setCallback(this);
        }
        return fragment;
    }

    public ViewPager2.OnPageChangeCallback getPageChangeCallback() {
        // One instance per activity, so the registration in initViewPager and the unregistration
        // in onDestroy refer to the same object.
        if (pageChangeCallback == null) {
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // The pager position indexes fragmentTitles directly, because the adapter
                    // serves fragments in the same order as the titles.
                    reportPageType("2076", fragmentTitles.get(position));
                    // updatePageCode's cases start at 1, so the first page (position 0) gets code
                    // "28".
                    updatePageCode(position + 1);
                }
            };
        }
        return pageChangeCallback;
    }

    public final void reportPageType(String pageCode, String title) {
        // Compares the title with each localized category string. A match sets pageType and
        // reports that category's exam type; a title that matches nothing leaves pageType
        // unchanged and reports nothing, though the log still runs.
        if (title.equals(getResources().getString(R.string.table_title_pore1))) {
            pageType = "pore";
            AnalyticsReports.reportActionWithExamType(pageCode, 4, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_blackhead1))) {
            pageType = "blackhead";
            AnalyticsReports.reportActionWithExamType(pageCode, 0, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_fine_line1))) {
            pageType = "wrinkle";
            AnalyticsReports.reportActionWithExamType(pageCode, 1, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_nasolabial_fold))) {
            pageType = "nasolabia";
            AnalyticsReports.reportActionWithExamType(pageCode, 2, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_color_spots1))) {
            pageType = "spots";
            AnalyticsReports.reportActionWithExamType(pageCode, 3, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_red_zone1))) {
            pageType = "red";
            AnalyticsReports.reportActionWithExamType(pageCode, 5, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_panda_eye))) {
            pageType = "panda";
            AnalyticsReports.reportActionWithExamType(pageCode, 7, "", "0");
        }
        if (title.equals(getResources().getString(R.string.acne_str))) {
            pageType = "acne";
            AnalyticsReports.reportActionWithExamType(pageCode, 6, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_eye_bags))) {
            pageType = "eyeBags";
            AnalyticsReports.reportActionWithExamType(pageCode, 8, "", "0");
        }
        if (title.equals(getResources().getString(R.string.table_title_sunburn))) {
            pageType = "Sunburn";
            AnalyticsReports.reportActionWithExamType(pageCode, 11, "", "0");
        }
        Logger.i(TAG, "page type: " + pageType);
    }

    public final String getTabPageCodeAt(int position) {
        String cardName;
        // Positions 1 to 9 map to "02_01" through "02_09"; any other value gives an empty string.
        // The tab listener passes tab position + 1, so the third tab (position 2) gives "02_03".
        switch (position) {
            case 1:
                cardName = "02_01";
                break;
            case 2:
                cardName = "02_02";
                break;
            case 3:
                cardName = "02_03";
                break;
            case 4:
                cardName = "02_04";
                break;
            case 5:
                cardName = "02_05";
                break;
            case 6:
                cardName = "02_06";
                break;
            case 7:
                cardName = "02_07";
                break;
            case 8:
                cardName = "02_08";
                break;
            case 9:
                cardName = "02_09";
                break;
            default:
                cardName = "";
        }
        return cardName;
    }

    /**
     * update page code
     *
     * @param position position
     */
    public final void updatePageCode(int position) {
        String localPageCode;
        // Values 1 to 9 each get a fixed code; anything else gives an empty code, which turns off
        // the exit and tab click events.
        switch (position) {
            case 1:
                localPageCode = "28";
                break;
            case 2:
                localPageCode = "33";
                break;
            case 3:
                localPageCode = "29";
                break;
            case 4:
                localPageCode = "34";
                break;
            case 5:
                localPageCode = "30";
                break;
            case 6:
                localPageCode = "35";
                break;
            case 7:
                localPageCode = "31";
                break;
            case 8:
                localPageCode = "36";
                break;
            case 9:
                localPageCode = "32";
                break;
            default:
                localPageCode = "";
        }
        pageCode = localPageCode;
    }

    public final void initTabTitles() {
        String tabPageCount;
        // Each branch yields a comma-separated id list whose order sets the tab order. For
        // example, a pre-skin visit without light gives "7,2,0,4", which createPageFragment turns
        // into acne, fine line, pore and color spots pages.
        if (fromPreSkin) {
            tabPageCount = openLight ? "7,2,0,6,8,1,4" : "7,2,0,4";
            tabTitles = getResources().getStringArray(openLight ? R.array.result_table_titles_pre_light
                : R.array.result_table_titles_pre);
        } else {
            tabTitles = getResources()
                .getStringArray(
                    FeatureSwitch.isSunburnEnabled() ? R.array.result_table_titles_eye_bags
                        : R.array.result_table_titles_ag);
            // With sunburn enabled, id 19 comes first. Its page may be dropped, so titles pair
            // with ids by index and not by position in the finished pager.
            tabPageCount = FeatureSwitch.isSunburnEnabled() ? "19,0,1,2,3,4,5,6,7,8" : "0,1,2,3,4,5,6,7,8";
        }
        tabPageIds = tabPageCount.split(",");
    }

    public final void initViewPager() {
        try {
            initTabTitles();
            // The cap of 10 only sizes the initial capacity of the lists; more entries would still
            // be added.
            int fragmentCount = Math.min(tabTitles.length, 10);
            fragments = new ArrayList<>(fragmentCount);
            fragmentTitles = new ArrayList<>(fragmentCount);

            SafeIntent intent = new SafeIntent(getIntent());
            // This is an index into tabPageIds, not a page id, and it defaults to 0.
            int tabNo = intent.getIntExtra("type", 0);
            int tabPosition = 0;
            // Converts the requested index into a pager position while skipping dropped pages.
            // Example: with sunburn enabled and the sunburn page dropped, tabNo 3 points at id
            // "2". At that step the pore, blackhead and fine line pages have been added, so
            // tabPosition becomes 2, the fine line page. An index past the end leaves tabPosition
            // at 0.
            for (int i = 0; i < tabPageIds.length; i++) {
                // A non-numeric id parses as 0 and so falls to the pore page.
                int tabPageId = MathUtils.parseInt(tabPageIds[i], 0);
                BaseFragment fragment = createPageFragment(tabPageId);
                // A null fragment is skipped together with its title, which keeps the two lists
                // aligned.
                if (fragment != null) {
                    fragments.add(fragment);
                    fragmentTitles.add(tabTitles[i]);
                }
                // 若为真，说明找到了tabNo对应的Tab是否有效
                if (tabNo == i && fragmentTitles.size() > 0) {
                    // 去当前已被加入fragmentTitles的tab
                    tabPosition = fragmentTitles.size() - 1;
                }
            }

            pagerAdapter = new ResultPagerAdapter(this);
            resultViewPager.setAdapter(pagerAdapter);
            // The mediator creates one tab per adapter item and labels it through bindTabText.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, resultViewPager,
                (tab, position) -> bindTabText(tab, position));
            tabLayoutMediator.attach();
            // The limit equals the page count, so every page stays created while the user swipes.
            resultViewPager.setOffscreenPageLimit(fragments.size());
            // fragmentTitles has at least one entry here, because every id list contains ids other
            // than 19 and those always yield a fragment.
            reportPageType("2076", fragmentTitles.get(0));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @HAInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position is shifted by one to fit getTabPageCodeAt's 1-based cases.
                    if (!TextUtils.isEmpty(pageCode)) {
                        AnalyticsReporter.recordEvent("3000", pageCode, "02",
                            getTabPageCodeAt(tab.getPosition() + 1));
                    }
                    // A selected or reselected tab is scaled to 1.15 and an unselected one goes
                    // back to 1.0, so only the current tab appears enlarged.
                    runOnUiThread(() -> enlargeSelectedTab(tab));
                    ViewClickInstrumentation.selectClickOnTabLayout(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    runOnUiThread(() -> restoreUnselectedTab(tab));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    runOnUiThread(() -> enlargeReselectedTab(tab));
                }

                private void enlargeSelectedTab(TabLayout.Tab tab) {
                    if (tab != null && tab.view != null) {
                        tab.view.setScaleX(1.15f);
                        tab.view.setScaleY(1.15f);
                    }
                }

                private void restoreUnselectedTab(TabLayout.Tab tab) {
                    if (tab != null && tab.view != null) {
                        tab.view.setScaleX(1.0f);
                        tab.view.setScaleY(1.0f);
                    }
                }

                private void enlargeReselectedTab(TabLayout.Tab tab) {
                    if (tab != null && tab.view != null) {
                        tab.view.setScaleX(1.15f);
                        tab.view.setScaleY(1.15f);
                    }
                }
            });
            // Registered after the adapter is set, so later page changes report the page type and
            // update pageCode.
            resultViewPager.registerOnPageChangeCallback(getPageChangeCallback());
            // Opens the pager on the tab chosen from the intent's "type" extra.
            selectTabAt(tabPosition);
        } catch (JSONException e) {
            Logger.e(TAG, "initViePager failed", e);
        }
    }

    public final void bindTabText(TabLayout.Tab tab, int position) {
        // An empty label is used while the titles are not yet built.
        tab.setText(fragmentTitles == null ? "" : fragmentTitles.get(position));
    }

    /**
     * Moves both the pager and the tab strip to the same position, then sets pageCode from that
     * position.
     */
    public final void selectTabAt(int position) {
        Logger.d(TAG, "onTab initData : " + position);
        resultViewPager.setCurrentItem(position);
        tabLayout.selectTab(tabLayout.getTabAt(position));
        updatePageCode(position);
    }

    /**
     * Uses exitView, so it must run after initView.
     */
    public final void initTitle() {
        TextView title = findViewById(R.id.result_title);

        if (FontsUtils.isSuperBigFontScale()) {
            FontSizeUtil.setTextSizeFromDimen(title, R.dimen.action_bar_title_super_big_font_size);
            FontsUtils.prepareBackButtonDialog(exitView);
        }
    }

    /**
     * Serves the fragments that initViewPager already built instead of creating new ones. The item
     * count stays 0 until those fragments exist, so the pager is empty while sunburn data is
     * loading.
     */
    public class ResultPagerAdapter extends FragmentStateAdapter {
        public ResultPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
