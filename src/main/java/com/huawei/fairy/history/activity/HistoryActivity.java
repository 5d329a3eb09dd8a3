/*
 * Hosts the skin history screen: a tab bar over a view pager whose single page is an
 * IntegratedHistoryFragment for the user id held in userSubId. onCreate inflates the layout, binds
 * views in initView and then runs onNewIntent, which builds the pager and its fragment; each later
 * intent rebuilds them. The activity also listens on EventBus for AnalysisDoneEvent and asks the
 * attached fragment to reload its data. It pins the font scale to the default by resetting the
 * resource configuration whenever the system scale differs from 1.
 */
package com.huawei.fairy.history.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.AnalysisDoneEvent;
import com.huawei.fairy.history.fragments.IntegratedHistoryFragment;
import com.huawei.fairy.history.impl.IHistoryView;
import com.huawei.fairy.history.widget.HistoryViewPager;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.PageReporter;
import unnamed.StatusBarUtil;

public class HistoryActivity extends BaseAppCompatActivity
    implements IntegratedHistoryFragment.OnFragmentInteractionListener, IHistoryView {
    private static final String TAG = "HistoryActivity";
    //process delay time
    private static final int RELOAD_DELAY_TIME = 100;
    public static final String KEY_SUB_ID = "sub_id";
    public TextView mEditTxt;
    private TextView mHistoryTitleTv;
    private ImageView mExitImg;
    //Title bar
    private TabLayout mTabLayout;
    //summary page, left and right sliding view group
    private HistoryViewPager mViewPager;
    //summary page
    private IntegratedHistoryFragment mIntegratedHistoryFragment;
    //User id
    private String userSubId = "0";
    private View mRootView;
    /**
     * Tab positions 2 to 9, used by getPageTitle.
     */
    private static final int NUM_2 = 2;
    private static final int NUM_3 = 3;
    private static final int NUM_4 = 4;
    private static final int NUM_5 = 5;
    private static final int NUM_6 = 6;
    private static final int NUM_7 = 7;
    private static final int NUM_8 = 8;
    private static final int NUM_9 = 9;

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        // A non-default system font scale is overwritten by a default configuration, whose
        // fontScale is 1, so text here follows the default scale; getResources runs on every
        // resource lookup, and this check stops the update from repeating once the scale is 1.
        if (resources.getConfiguration().fontScale != 1) {
            final Configuration config = new Configuration();
            config.setToDefaults(); // 将系统的字体大小设置配置成默认                     
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            createConfigurationContext(config);
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reapplies the default-scale configuration before the superclass handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FontsUtils.refreshScale();
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyDefaultStyle(this);
        getWindow().setStatusBarColor(getColor(R.color.theme_activity_bg));
        setContentView(R.layout.activity_history);
        //sub init
        TestSkinHistoryFacadeRest.getInstance();
        //layout init
        initView();
        // Has to follow initView, because initViewPager uses mViewPager and mTabLayout; the launch
        // intent is wrapped in SafeIntent and goes down the same path as later intents.
        onNewIntent(new SafeIntent(getIntent()));
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onNewSkinResult from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Every non-null intent builds a new adapter and fragment, with the red dot flag set.
        initViewPager(true);
    }

    @Subscribe
    public void onNewSkinResult(AnalysisDoneEvent event) {
        // EventBus delivers on the posting thread by default, so the reload is posted to the main
        // thread after RELOAD_DELAY_TIME; the field is read only when the task runs, so it reaches
        // the fragment attached at that moment.
        ThreadPoolUtil.postToMainDelayed(() -> {
            if (mIntegratedHistoryFragment != null) {
                mIntegratedHistoryFragment.reLoadHistoryData();
            } else {
                Logger.i(TAG, "mIntegratedHistoryFragment is null");
            }
        }, RELOAD_DELAY_TIME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen also reports the history page.
        PageReporter.getInstance().changePage(AiSkinReportPage.PAGE_HISTORY);
    }

    private void initView() {
        mEditTxt = findViewById(R.id.history_edit_txt);
        mViewPager = findViewById(R.id.history_viewPager);
        mTabLayout = findViewById(R.id.history_tabLayout);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mRootView = findViewById(R.id.root_view);

        mExitImg = findViewById(R.id.history_exit);
        // Finishes the activity, then passes the click to the analytics click instrumentation.
        mExitImg.setOnClickListener(view -> {
            finish();
            //Instrumented
            ViewClickInstrumentation.clickOnView(view);
        });
        mHistoryTitleTv = findViewById(R.id.tv_include_title);
        FontsUtils.setTextSizeFromDimen(mHistoryTitleTv, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_20, 2);
        FontsUtils.setTextSizeFromDimen(mEditTxt, FontsUtils.SuperBigScaleSize.LOW, R.dimen.ui_sp_14, 2);
    }

    private void initViewPager(boolean isNeedShowRedDot) {
        // Only one fragment is added, so getCount returns 1 and only position 0 is asked for a
        // title.
        final List<Fragment> fragments = new ArrayList<>(0);
        //add Integrated History Fragment
        initFragments(isNeedShowRedDot, userSubId);
        fragments.add(mIntegratedHistoryFragment);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int pos) {
                // Called only when the FragmentManager holds no fragment for this position yet.
                return fragments.get(pos);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // Keep the field on the fragment actually attached, which may be an existing one.
                if (item instanceof IntegratedHistoryFragment) {
                    // FragmentPagerAdapter finds its fragment by a tag built from the pager id and
                    // position, so after recreation or a second initViewPager the instance from
                    // initFragments may never be attached.
                    mIntegratedHistoryFragment = (IntegratedHistoryFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.table_title_integral);
                    case 1:
                        return getString(R.string.table_title_pore1);
                    case NUM_2:
                        return getString(R.string.table_title_blackhead1);
                    case NUM_3:
                        return getString(R.string.table_title_fine_line1);
                    case NUM_4:
                        return getString(R.string.table_title_nasolabial_fold);
                    case NUM_5:
                        return getString(R.string.table_title_color_spots1);
                    case NUM_6:
                        return getString(R.string.table_title_red_zone1);
                    case NUM_7:
                        return getString(R.string.table_title_panda_eye);
                    case NUM_8:
                        return getString(R.string.acne_str);
                    case NUM_9:
                        return getString(R.string.eye_bags_str);
                    default:
                        break;
                }
                // Positions without a case get no title.
                return null;
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab selection and pager
        // position in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragments(boolean needShowDot, String userId) {
        // Passes null as the second argument, together with userSubId, which starts as "0".
        mIntegratedHistoryFragment = IntegratedHistoryFragment.newInstance(needShowDot, null,
            userId);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Sets the history background color when there is no skin data and the activity color
     * otherwise; the null check covers calls made before initView has run.
     */
    public void skinDataIsEmpty(boolean isEmpty) {
        if (mRootView == null) {
            return;
        }
        // Goes through the overridden getResources, so the default-scale configuration is
        // reapplied if needed.
        Resources res = getResources();
        mRootView.setBackgroundColor(res.getColor(
            isEmpty ? R.color.theme_history_activity_bg : R.color.theme_activity_bg, null));
    }
}
