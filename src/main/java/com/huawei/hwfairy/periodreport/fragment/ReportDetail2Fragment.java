/*
 * Shows the comparison page of a week or month report: a title chosen by type, start and end
 * dates, and a list of ReportDetailBean rows. onCreate reads type and result and loads the option
 * titles. onCreateView binds the views and gives the adapter the shared mDataList.
 * onActivityCreated sets the title and calls syncData, whose success callback sets the dates, adds
 * rows to mDataList and notifies the adapter.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.adapter.ReportDetailAdapter;
import com.huawei.hwfairy.periodreport.bean.ReportDetailBean;
import com.huawei.hwfairy.periodreport.bean.ReportDetailCompareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报告/月报告对比界面
 */
public class ReportDetail2Fragment extends BaseResultFragment {
    private static final String TAG = "ReportDetail2Fragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mType 1 selects report_title3 as the title; any other value selects report_title2.
     */
    private int mType;
    private String mResult;
    private TextView mTitle;
    private TextView mStart;
    private TextView mEnd;
    private RecyclerView mRecyclerView;

    private View mRootView;
    /**
     * The adapter holds this same list, so rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<ReportDetailBean> mDataList;
    private ReportDetailAdapter mDetailAdapter;

    /**
     * Titles are read by index 0 to 6 in initData, so the report_items array needs at least seven
     * entries.
     */
    private String[] optionTitles;

    public ReportDetail2Fragment() {
        // Required empty public constructor
    }


    /**
     * 创建当前Fragment对象
     *
     * @param type 类型:周报告、月报告
     * @param result 对比数据请求参数
     * @return Fragment对象
     */
    public static ReportDetail2Fragment newInstance(int type, String result) {
        ReportDetail2Fragment fragment = new ReportDetail2Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type key falls back to 1.
            mType = getArguments().getInt(ARG_PARAM1,1);
            mResult = getArguments().getString(ARG_PARAM2);
        }
            // Loaded whether or not arguments exist, so initData always has titles to read.
            optionTitles = getResources().getStringArray(R.array.report_items);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_report_detail2, container, false);
        mTitle = mRootView.findViewById(R.id.title2);
        mStart = mRootView.findViewById(R.id.tv_start_2);
        mEnd = mRootView.findViewById(R.id.tv_end_2);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView_2);
        // Vertical scrolling is switched off, so the RecyclerView itself never scrolls and its
        // rows stay fixed within the page.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each new view gets a fresh list and adapter, so rows from an earlier view are not
        // carried over.
        mDataList = new ArrayList<>();
        mDetailAdapter = new ReportDetailAdapter(getActivity(), mDataList);
        mRecyclerView.setAdapter(mDetailAdapter);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mType==1){
            mTitle.setText(getString(R.string.report_title3));
        } else {
            mTitle.setText(getString(R.string.report_title2));
        }
        syncData();
    }

    private void syncData() {
        // The first argument is a fixed "0"; mResult is passed as the request parameter.
        PeriodDataLoader.getInstance().getReportCompareData("0", mResult, new PeriodDataLoader.ReportCompareCallback() {
            @Override
            public void onGetCompareDataSuccess(ReportDetailCompareBean reportDetailCompareBean) {
                // The dates are inserted into the report_start and report_end templates.
                mStart.setText(getString(R.string.report_start, reportDetailCompareBean.getFirstDate()));
                mEnd.setText(getString(R.string.report_end, reportDetailCompareBean.getLastDate()));

                List<ReportDetailBean> datas = reportDetailCompareBean.getList();
                // Appends to the list without clearing it first, so a repeated call shows the
                // items twice; a null list adds nothing.
                if (datas != null) {
                    mDataList.addAll(datas);
                }
                mDetailAdapter.notifyDataSetChanged();
            }
            @Override
            public void onGetCompareDataFailed(){}
        });
    }

    private void initData() {
        // The seven icons line up by index with optionTitles; the wrinkle and spots icons are each
        // used twice. Every row gets the report_detail_8 text filled with 20 and 30 and the
        // ic_report_04 drawable.
        int[] iconId = {R.drawable.img_skin_pore, R.drawable.img_skin_blackhead, R.drawable.img_skin_wrinkle,
                R.drawable.img_skin_wrinkle, R.drawable.img_skin_spots, R.drawable.img_skin_spots, R.drawable.img_skin_red};

        for (int i=0; i<7; i++){
            ReportDetailBean bean = new ReportDetailBean(iconId[i], optionTitles[i], getString(R.string.report_detail_8, 20), getString(R.string.report_detail_8, 30), R.drawable.ic_report_04);
            mDataList.add(bean);
        }
        mDetailAdapter.notifyDataSetChanged();
    }
}
