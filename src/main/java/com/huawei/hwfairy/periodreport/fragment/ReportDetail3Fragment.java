/*
 * Shows the trend detail page of a report: three trend lines, each with a title and icon, up to
 * three advice texts, and start and end times. newInstance stores two strings, and syncData passes
 * value2 as the id to getReportDetailListData. onActivityCreated starts that request once the
 * views are bound. Its success callback sets the times and calls initLineData, which fills the
 * three SkinTrendViews from the first three detail entries and the advice texts from the
 * descriptions.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.bean.ReportDetailListBean;
import com.huawei.hwfairy.periodreport.widget.SkinTrendView;

import java.util.List;

/**
 * 周报告/月报告趋势详情界面
 */
public class ReportDetail3Fragment extends BaseResultFragment {
    private static final String TAG = "ReportDetail3Fragment";
    private static final String ARG_VALUE1 = "param1";
    private static final String ARG_VALUE2 = "param2";

    /**
     * value2 is the id sent with the detail list request.
     */
    private String value1;
    private String value2;

    private TextView mTvOption1;
    private TextView mTvOption2;
    private TextView mTvOption3;
    private TextView mTvAdvice1;
    private TextView mTvAdvice2;
    private TextView mTvAdvice3;
    private TextView mStart;
    private TextView mEnd;

    private SkinTrendView mTrendView1;
    private SkinTrendView mTrendView2;
    private SkinTrendView mTrendView3;

    private View mRootView;

    public ReportDetail3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value1 = getArguments().getString(ARG_VALUE1);
            value2 = getArguments().getString(ARG_VALUE2);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_report_detail3, container, false);
        // Three option titles, three advice texts and the period's start and end labels, each
        // matched by position to the data in initLineData.
        mTvOption1 = mRootView.findViewById(R.id.tv_trend_1);
        mTvOption2 = mRootView.findViewById(R.id.tv_trend_2);
        mTvOption3 = mRootView.findViewById(R.id.tv_trend_3);
        mTvAdvice1 = mRootView.findViewById(R.id.tv_advice_1);
        mTvAdvice2 = mRootView.findViewById(R.id.tv_advice_2);
        mTvAdvice3 = mRootView.findViewById(R.id.tv_advice_3);
        mStart = mRootView.findViewById(R.id.tv_start_3);
        mEnd = mRootView.findViewById(R.id.tv_end_3);

        // One trend chart per option, filled from detail entries 0, 1 and 2.
        mTrendView1 = mRootView.findViewById(R.id.st_view_1);
        mTrendView2 = mRootView.findViewById(R.id.st_view_2);
        mTrendView3 = mRootView.findViewById(R.id.st_view_3);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        syncData();
    }

    /**
     * 根据id请求详情数据
     */
    private void syncData() {
        // On success, each time label changes only when its value is non-empty. A
        // NullPointerException while filling is caught and logged, so filling stops partway and
        // the remaining views keep their layout content. A failure only logs.
        PeriodDataLoader.getInstance().getReportDetailListData(value2, new PeriodDataLoader.ReportDetailListCallback() {
            @Override
            public void onDetailListSuccess(ReportDetailListBean detailListBean) {
                try {
                    LogUtil.i(TAG, "onDetailListSuccess: " + detailListBean.getLastTime());
                    if (!TextUtils.isEmpty(detailListBean.getFirstTime())) {
                        mStart.setText(detailListBean.getFirstTime());
                    }
                    if (!TextUtils.isEmpty(detailListBean.getLastTime())) {
                        mEnd.setText(detailListBean.getLastTime());
                    }
                    initLineData(detailListBean);
                } catch (NullPointerException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
            @Override
            public void onDetailListFailed() {
                LogUtil.i(TAG, "onDetailListFailed: ");
            }
        });


    }

    /**
     * Needs at least three detail entries; a null or shorter list leaves every title, chart and
     * advice text unchanged, and entries after the third are ignored.
     */
    private void initLineData(ReportDetailListBean detailListBean) {
        List<ReportDetailListBean.DetailListBean> listBeanList = detailListBean.getDetails();
        if (listBeanList != null && listBeanList.size()>=3) {
            mTvOption1.setText(listBeanList.get(0).getTitle());
            mTvOption2.setText(listBeanList.get(1).getTitle());
            mTvOption3.setText(listBeanList.get(2).getTitle());
            setTextDrawable(mTvOption1, listBeanList.get(0).getIconid());
            setTextDrawable(mTvOption2, listBeanList.get(1).getIconid());
            setTextDrawable(mTvOption3, listBeanList.get(2).getIconid());

            // Each chart gets the score list, the positions of its highest and lowest scores, and
            // the line color from its matching entry.
            List<Integer> trendData = listBeanList.get(0).getScoreList();
            mTrendView1.setDataList(trendData);
            mTrendView1.setMaxPosition(listBeanList.get(0).getMaxScorePosition());
            mTrendView1.setMinPosition(listBeanList.get(0).getMinScorePosition());
            trendData = listBeanList.get(1).getScoreList();
            mTrendView2.setDataList(trendData);
            mTrendView2.setMaxPosition(listBeanList.get(1).getMaxScorePosition());
            mTrendView2.setMinPosition(listBeanList.get(1).getMinScorePosition());
            trendData = listBeanList.get(2).getScoreList();
            mTrendView3.setDataList(trendData);
            mTrendView3.setMaxPosition(listBeanList.get(2).getMaxScorePosition());
            mTrendView3.setMinPosition(listBeanList.get(2).getMinScorePosition());
            mTrendView1.setLineColor(listBeanList.get(0).getLineColor());
            mTrendView2.setLineColor(listBeanList.get(1).getLineColor());
            mTrendView3.setLineColor(listBeanList.get(2).getLineColor());

            // Descriptions map by position to the three advice texts; a fourth or later entry
            // falls to the default branch, and fewer than three leave the remaining advice texts
            // unchanged.
            List<ReportDetailListBean.Description> descriptions = detailListBean.getDescriptions();
            for (int i=0; i< descriptions.size(); i++) {
                ReportDetailListBean.Description description = descriptions.get(i);
                switch (i) {
                    case 0:
                        mTvAdvice1.setText(description.getContent());
                        break;
                    case 1:
                        mTvAdvice2.setText(description.getContent());
                        break;
                    case 2:
                        mTvAdvice3.setText(description.getContent());
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first; the icon goes on the left. drawableId comes from the detail data and is
     * used directly as a resource id.
     */
    private void setTextDrawable(TextView textView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The second value becomes the id for the detail list request.
     */
    public static ReportDetail3Fragment newInstance(String value1, String value2) {
        ReportDetail3Fragment fragment = new ReportDetail3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_VALUE1, value1);
        args.putString(ARG_VALUE2, value2);
        fragment.setArguments(args);
        return fragment;
    }

}
