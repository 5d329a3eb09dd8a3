/*
 * Shows the weekly and monthly report lists as two tabs over a ViewPager, built only after the
 * first detected time is known. onCreate sets the layout and a white status bar with dark icons,
 * binds the views, then reads keyStr from the launching intent and asks PeriodDataLoader for the
 * first detected time, passing itself as the callback. On success the progress bar is hidden, the
 * data view is shown and both list fragments are created with that start time. On failure the
 * progress bar is hidden and an error toast appears. A TYPE_MINE_REPORT event is recorded with 1
 * on create and 0 on destroy.
 */
package com.huawei.hwfairy.periodreport.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.periodreport.PeriodTrackConstants;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.fragment.WeekOrMonthReportListFragment;
import com.huawei.hwfairy.periodreport.util.BiTrackUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends AppCompatActivity implements PeriodReportShower.FirstReportCallback {


    private String keyStr;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ProgressBar progressBar;
    private LinearLayout dataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // The light-status-bar flag draws dark status bar icons so they stay visible on the white
        // status bar colour set next.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(getColor(R.color.white));
        // initView runs first because the loader callbacks use progressBar and dataView; if they
        // were still unbound, the success callback's null check would skip building the pages.
        initView();
        initData();
        BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_MINE_REPORT, 1);
    }

    private void initData() {
        keyStr = getIntent().getStringExtra("keyStr");
        // The callback may arrive later, so the tabs stay empty and the progress bar stays up
        // until one of the two callback methods runs.
        PeriodDataLoader.getInstance().getFirstDetectedTime(PeriodTrackConstants.DEFAULT_HOST_ID, this);
    }

    public String getKeyStr() {
        return keyStr;
    }

    private void initViewPager(long startTime) {
        // The first-time result can come back after the user has left, so no adapter or fragments
        // are attached to an activity that is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        final List<Fragment> mfragmentlist = new ArrayList<>();
        // List order sets the tab order: index 0 uses the week list layout and index 1 the month
        // list layout, matching the titles in getPageTitle.
        mfragmentlist.add(WeekOrMonthReportListFragment.newInstance(R.layout.fragment_week_list, startTime));
        mfragmentlist.add(WeekOrMonthReportListFragment.newInstance(R.layout.fragment_month_list, startTime));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mfragmentlist.get(position);
            }

            @Override
            public int getCount() {
                return mfragmentlist.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.test_skin_week_report);
                    case 1:
                        return getString(R.string.test_skin_month_report);
                }
                return null;
            }
        });
        // This creates one tab per adapter page and takes each tab's text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_include_title)).setText(getString(R.string.report_title));
        dataView = (LinearLayout) findViewById(R.id.ll_data_view);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress_bar);
        mTabLayout = (TabLayout) findViewById(R.id.report_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.report_viewPager);
        ((ImageView) findViewById(R.id.iv_include_back)).setOnClickListener((v) -> finish());
    }

    @Override
    public void onGetFirstReportTimeSuccess(long startTime) {
        if (progressBar != null && dataView != null) {
            progressBar.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
            // Only this path creates the pages; the failure path leaves the data view hidden.
            initViewPager(startTime);
        }

    }

    @Override
    public void onGetFirstReportTimeFailed() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToast(this, getString(R.string.net_error_get_report_fail));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Value 0 closes the event that onCreate opened with 1.
        BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_MINE_REPORT, 0);
    }
}
