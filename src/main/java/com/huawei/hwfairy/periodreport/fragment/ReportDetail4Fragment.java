/*
 * Shows a report page with an experience value, a medal level and a summary list. Its arguments
 * carry a type, a result string and a start time. onActivityCreated sets the title, loads the
 * level tables from resources and then asks PeriodDataLoader for data keyed by the result string.
 * On success, initData fills the summary adapter, formats the experience value and picks the medal
 * whose range holds it. The three level arrays are read by the same index, so they need matching
 * lengths and order.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.adapter.ReportSumAdapter;
import com.huawei.hwfairy.periodreport.bean.ReportDetailDefeatBean;
import com.huawei.hwfairy.periodreport.bean.ReportSumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉和等级
 */
public class ReportDetail4Fragment extends BaseResultFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String TAG = "ReportDetail4Fragment";
    private ImageView mIvMedal;
    private TextView mTvMedal;
    private TextView mTvValue;
    private TextView mSmallTitle;
    private RecyclerView mRecyclerView;
    /**
     * Adapter over mDataList; initData appends to that same list object and then notifies the
     * adapter, so the list must not be replaced after onCreateView.
     */
    private ReportSumAdapter mSumAdapter;
    private List<ReportSumBean> mDataList;
    private View mRootView;
    private int mType;
    private String mResult;
    private long mStartTime;
    /**
     * Parallel level tables: entry i of each gives the name, lower experience bound and medal
     * image of one level. The range search in initData assumes levelValues ascends.
     */
    private String[] levelStrings;
    private int[] levelValues;
    private int[] levelImages;

    public ReportDetail4Fragment() {

    }

    /**
     * Values travel as arguments rather than fields, so they survive the framework recreating the
     * fragment.
     */
    public static ReportDetail4Fragment newInstance(int type, String result, long startTime) {
        ReportDetail4Fragment fragment = new ReportDetail4Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, result);
        args.putLong(ARG_PARAM3, startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields keep Java defaults: type 0, a null result and start
        // time 0. The default of 1 applies only when arguments exist but lack the key.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1, 1);
            mResult = getArguments().getString(ARG_PARAM2);
            mStartTime = getArguments().getLong(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_report_detail4, container, false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView_4);
        // Turns off the RecyclerView's own vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDataList = new ArrayList<>();
        mSumAdapter = new ReportSumAdapter(getActivity(), mDataList);
        mRecyclerView.setAdapter(mSumAdapter);
        mTvMedal = (TextView) mRootView.findViewById(R.id.tv_medal);
        mIvMedal = (ImageView) mRootView.findViewById(R.id.iv_medal);
        mTvValue = (TextView) mRootView.findViewById(R.id.tv_value);
        mSmallTitle = (TextView) mRootView.findViewById(R.id.tv_small_title);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type value 1 selects the fixed title; any other value titles the page with the month
        // of mStartTime. A missing argument also reads as 1, from the default in onCreate.
        if (mType == 1) {
            mSmallTitle.setText(getString(R.string.report_detail_29));
        } else {
            String data = PeriodCommonUtil.getMonthString(mStartTime, false);
            mSmallTitle.setText(getString(R.string.report_detail_13, data));
        }
        // The level tables are loaded before syncData, since initData indexes into them when the
        // result arrives.
        levelStrings = getResources().getStringArray(R.array.empirical_level_string);
        levelValues = getResources().getIntArray(R.array.empirical_level_value);
        // Image ids are read one by one through a TypedArray, with 0 for an entry that has no
        // resource id; recycle releases it once the ids are copied.
        TypedArray ar = getResources().obtainTypedArray(R.array.empirical_level_image);
        int len = ar.length();
        levelImages = new int[len];
        for (int i = 0; i < len; i++) {
            levelImages[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        syncData();
    }

    private void syncData() {
        // mResult goes to the loader as is. The failure callback does nothing, so the page keeps
        // its empty list and unset medal.
        PeriodDataLoader.getInstance().getReportTimesAndDefeatData(mResult,
                new PeriodDataLoader.ReportDefeatDataCallback() {
                    @Override
                    public void onGetDefeatDataSuccess(ReportDetailDefeatBean bean) {
                        // A NullPointerException while filling views is only logged, so the page
                        // can stay partly filled, for example with the list shown but no medal.
                        try {
                            initData(bean);
                        } catch (NullPointerException e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onGetDefeatDataFailed() {

                    }
                });
    }

    /**
     * fragment4初始化数据
     */
    private void initData(ReportDetailDefeatBean bean) {
        // Entries are appended to whatever mDataList already holds, then the adapter is told the
        // whole set changed.
        mDataList.addAll(bean.getList());
        mSumAdapter.notifyDataSetChanged();
        mTvValue.setText(getSumValueString(bean.getExperience()));
        // Zero experience takes the first level directly, without consulting levelValues.
        if (bean.getExperience() == 0) {
            mTvMedal.setText(levelStrings[0]);
            mIvMedal.setImageResource(levelImages[0]);
            return;
        }
        if (levelValues != null && levelValues.length > 0) {
            // flag stays true until a range matches, and a match also ends the loop.
            boolean flag = true;
            // Level i-1 covers the range [levelValues[i-1], levelValues[i]). With values
            // 0,100,300, an experience of 150 gives level 1. An experience at or above the last
            // value gives the last level; one below the first leaves the medal unset.
            for (int i = 1; i < levelValues.length && flag; i++) {
                if (bean.getExperience() >= levelValues[i - 1] && bean.getExperience() < levelValues[i]) {
                    mTvMedal.setText(levelStrings[i - 1]);
                    mIvMedal.setImageResource(levelImages[i - 1]);
                    flag = false;
                }
            }
            // With a single value in levelValues the loop runs zero times, and only this check can
            // set the medal.
            int last = levelValues.length - 1;
            if (flag && bean.getExperience() >= levelValues[last]) {
                mTvMedal.setText(levelStrings[last]);
                mIvMedal.setImageResource(levelImages[last]);
            }
        }
    }

    /**
     * Fills report_detail_24 with the value and applies report_text_value2 from character index 3
     * to the end. For a formatted string of 10 characters, characters 3 through 9 get the style.
     * setSpan needs the string to be at least 3 characters long.
     */
    private SpannableString getSumValueString(int value) {
        String temp = getString(R.string.report_detail_24, value);
        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.report_text_value2), 3, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
