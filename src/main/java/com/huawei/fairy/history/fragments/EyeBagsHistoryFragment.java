/*
 * Shows an eye-bag score history for one subject: a line chart of the last 90 days of scores, a
 * highest-score caption, a chart title and a RecyclerView list backed by NormalItemAdapter. A
 * SubProjectHistoryPresenterImpl is created and attached in onAttach and dropped in onDetach, and
 * initData only asks it to load while it exists. Results come back through refreshUI, which keeps
 * beans scoring at least 60 and, depending on its isLineData flag, either plots them or passes
 * them to the adapter. updateSubID can switch the subject at any time, and the isFromUpdate flag
 * it sets changes how onCreate and onCreateView behave afterwards.
 */
package com.huawei.fairy.history.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.R;
import com.huawei.fairy.history.adapter.HistoryAdapter;
import com.huawei.fairy.history.adapter.NormalItemAdapter;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.interfaces.ISubProjectHistoryView;
import com.huawei.fairy.history.interfaces.SubProjectHistoryPresenterImpl;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;
import com.huawei.fairy.history.widget.ResultLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EyeBagsHistoryFragment extends BaseResultFragment implements HistoryAdapter.OnItemClickListener, ISubProjectHistoryView {
    private static final String TAG = "EyeBagsHistoryFragment";
    private static final String IS_LOAD_DATA = "isLoadData";
    private static final String RESERVE = "reserve";
    private OnFragmentInteractionListener mListener;
    private View mRootView;
    private ResultLineChart mLienChart;
    private RecyclerView mRecyclerView;
    private int mAverageScore = 80;//线上样本图平均分.
    /**
     * Highest score seen in plotted lists. It is only raised in setLineChartData and is set back
     * to 0 only by updateSubID when an adapter exists, so it carries over between plots of the
     * same subject.
     */
    private int maxScore;
    private TextView mTitle;
    private Context mContext;
    private TextView mHighestScore;
    /**
     * Year and zero-based month of the current label group. setLineChartData compares each point
     * against these to choose between a day label and a year label.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private SubProjectHistoryPresenterImpl presenter;
    private boolean isLoadData;
    private NormalItemAdapter adapter;
    /**
     * "0" selects the user's own records and the "mine" chart title; any other id is titled with
     * lineTitle.
     */
    private String subID = "0";
    private String lineTitle = "";
    private boolean isFromUpdate;

    /**
     * Packs the load flag, the reserve string, the subject id and the subject title into the
     * arguments bundle that onCreate reads back.
     */
    public static EyeBagsHistoryFragment newInstance(boolean isLoadData, String reserve, String sub_id, String sub_title) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_LOAD_DATA, isLoadData);
        bundle.putString(RESERVE, reserve);
        bundle.putString("sub_id", sub_id);
        bundle.putString("sub_title", sub_title);
        EyeBagsHistoryFragment fragment = new EyeBagsHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // Skipped after updateSubID, so a subject chosen by that call is not overwritten by
            // the original arguments.
            if(!isFromUpdate){
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is requested again, so initView
        // and the first load only run on the first call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_eye_bags_history, container, false);
            initView();
            if (isLoadData || isFromUpdate) {
                initData();
            }
        }
        return mRootView;
    }

    private void initData() {
        // Returns quietly while detached, because onDetach clears the presenter and only onAttach
        // creates a new one.
        if (presenter == null) {
            return;
        }

        // 7776000000 ms is 90 × 24 × 3600 × 1000, so the requested window runs from exactly 90
        // days before now up to now.
        final long currentTime = System.currentTimeMillis();
        // 加载最近90天的数据, 12为眼袋项目类型.
        presenter.loadLineChartData(subID, currentTime - 7776000000L, currentTime, 12);
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);
        mTitle = mRootView.findViewById(R.id.tv_title);

        mLienChart = mRootView.findViewById(R.id.historyChart);
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // The adapter is built from the current subID and presenter, so it has to be rebuilt
        // whenever the presenter is replaced.
        adapter = new NormalItemAdapter(subID, 12, presenter);
        mRecyclerView.setAdapter(adapter);
        OptimizedLinearLayoutManager layoutManager = new OptimizedLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        presenter = new SubProjectHistoryPresenterImpl();
        presenter.attachView(this);
        // On a re-attach with an existing view, the list gets a new adapter tied to the presenter
        // just created. The previous adapter was built with the presenter that onDetach released.
        if (mRecyclerView != null) {
            setRecyclerView();
        }
        // The host must implement OnFragmentInteractionListener. Otherwise a ClassCastException is
        // thrown, after the presenter has already been attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the cached root view from whatever ViewGroup still holds it. Android refuses to
        // add a view that already has a parent.
        if (mRootView != null && mRootView.getParent() != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        super.onDestroy();
    }

    @Override
    public void refreshUI(List<CompositeBean> list, boolean isLineData) {
        List<CompositeBean> itemLists = new ArrayList<>();
        for (CompositeBean bean : list) {
            LogUtil.d(TAG, "bean.getEyeBagsScore(): " + bean.getEyeBagsScore());
            // Only beans with an eye-bag score of 60 or more reach the chart or the list; for
            // scores 55, 72 and 60 the kept list is 72 and 60.
            if (bean.getEyeBagsScore() >= 60) {
                itemLists.add(bean);
            }
        }
        LogUtil.e(TAG, "size   " + itemLists.size());
        // Chart data is plotted whatever isLoadData is. List data is applied only when the
        // fragment was created with isLoadData true and the adapter exists.
        if (isLineData) {
            setLineChartData(itemLists);
        } else if (isLoadData) {
            if (adapter == null) {
                return;
            }
            adapter.updateData(itemLists);
        }
    }

    private void setLineChartData(List<CompositeBean> lists) {
        LogUtil.i(TAG, "setLineChartData: lists.size = " + lists.size());

        List<String> xvals = new ArrayList<>();
        List<Entry> yvals = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // An empty list hides the highest-score caption and clears the chart, but the title below
        // is still set.
        if (lists.size() == 0) {
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);
            // Seeds mCurrentYear and mCurrentMonth from the first bean, so that bean always gets a
            // month/day label.
            getFirstMonth(calendar, lists.get(0));
            for (int i = 0; i < lists.size(); i++) {
                int score = lists.get(i).getEyeBagsScore();
                if (maxScore < score) {
                    maxScore = score;
                }
                calendar.setTimeInMillis(lists.get(i).getTimeStamp());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // With the same year, each point gets a "month/day" label, with the zero-based
                // month plus one, and a new month also updates mCurrentMonth. A new year gets only
                // the year and leaves mCurrentMonth as it was. For example, the 5th and 9th of
                // month index 2 followed by the 2nd of month index 3 give "3/5", "3/9" and "4/2".
                if (year == mCurrentYear) {
                    if (month == mCurrentMonth) {
                        xvals.add((month + 1) + "/" + day + "");
                    } else {
                        mCurrentMonth = month;
                        getMonthStr(month);
                        xvals.add((month + 1) + "/" + day);
                    }
                } else {
                    mCurrentYear = year;
                    xvals.add(year + "");
                }
                // The x value is the point's index, not its timestamp, so it matches the label at
                // the same position in xvals.
                yvals.add(new Entry(i, lists.get(i).getEyeBagsScore()));
            }

            mLienChart.setValues(xvals, yvals);
            refreshHighScore(maxScore);
        }

        String chartTitle = getString(R.string.history_line_chart);
        // Subject "0" appends the own-data string. Any other subject formats lineTitle into
        // other_str.
        if ("0".equals(subID)) {
            chartTitle += mContext.getString(R.string.mine_str);
        } else {
            chartTitle += String.format(Locale.ROOT, getString(R.string.other_str), lineTitle);
        }
        mTitle.setText(chartTitle);
    }

    /**
     * Reads the year and zero-based month of the bean's timestamp, in the Calendar's default time
     * zone, into the label-tracking fields.
     */
    private void getFirstMonth(Calendar calendar, CompositeBean compositeBean) {
        calendar.setTimeInMillis(compositeBean.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void getAverageScore(int score) {
        // Replaces the default average of 80 and draws it as the chart's limit line; mLienChart
        // must already have been found by initView.
        mAverageScore = score;
        mLienChart.setLimitValue(mAverageScore);
    }

    @Override
    public void loadDataError(boolean isLineData) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Formats the caption with the score, then styles the first place where the score's digits
     * appear. For 85, the span covers the two characters where "85" first occurs in the formatted
     * text.
     */
    private void refreshHighScore(int maxScore) {
        String maxScoreTips = String.format(Locale.ROOT, this.getResources()
                .getString(R.string.summary_history_fragment_str01), maxScore);
        String maxScoreStr = String.valueOf(maxScore);
        int start = maxScoreTips.indexOf(maxScoreStr);
        int end = start + maxScoreStr.length();
        SpannableString spanStr = new SpannableString(maxScoreTips);
        // 设置最高分数的显示样式.
        TextAppearanceSpan scoreSpan02 = new TextAppearanceSpan(mContext,
                R.style.latest_score_text_style_02);
        spanStr.setSpan(scoreSpan02, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHighestScore.setText(spanStr);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 更新显示的shareId
     */
    public void updateSubID(String shareId, String title) {
        LogUtil.i(TAG, "updateSubID -> subID: " + shareId);
        this.subID = shareId;
        if (adapter != null) {
            adapter.updateSubID(subID);
            maxScore = 0;
        }
        // Makes a later onCreate keep this subject, and a later onCreateView load even if
        // isLoadData is false.
        isFromUpdate = true;
        lineTitle = title;
        // Reloads at once if the view exists; otherwise onCreateView loads. This does nothing if
        // the fragment is not attached, because the presenter is null then.
        if (mRootView != null) {
            initData();
        }
    }

    /**
     * Maps a Calendar month index from 0 to 11 to its English name; any other value yields an
     * empty string.
     */
    private String getMonthStr(int month) {
        String monthStr = "";
        switch (month) {
            case 0:
                monthStr = "January";
                break;
            case 1:
                monthStr = "February";
                break;
            case 2:
                monthStr = "March";
                break;
            case 3:
                monthStr = "April";
                break;
            case 4:
                monthStr = "May";
                break;
            case 5:
                monthStr = "June";
                break;
            case 6:
                monthStr = "July";
                break;
            case 7:
                monthStr = "August";
                break;
            case 8:
                monthStr = "September";
                break;
            case 9:
                monthStr = "October";
                break;
            case 10:
                monthStr = "November";
                break;
            case 11:
                monthStr = "December";
                break;
            default:
                break;
        }
        return monthStr;
    }

}
