/*
 * Shows the last 90 days of panda-eye scores from CompositeBean records as a line chart, a
 * highest-score caption, a heading and a NormalItemAdapter list. The presenter created in onAttach
 * takes the fragment as its view; initData requests the window, and record lists come back into
 * refreshUI. refreshUI keeps scores of at least 60 and routes them to the chart or the list by its
 * flag. updateSubID changes the sub-item and reloads, and the root view is built once and reused.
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

import androidx.annotation.NonNull;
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

/**
 * 熊猫眼历史记录详情页面的Fragment
 */
public class PandaHistoryFragment extends BaseResultFragment implements
        HistoryAdapter.OnItemClickListener, ISubProjectHistoryView {
    /**
     * 打印TAG
     */
    private static final String TAG = "PandaHistoryFragment";

    /**
     * 常量标识：IS_LOAD_DATA = "isLoadData"
     */
    private static final String IS_LOAD_DATA = "isLoadData";
    /**
     * 常量标识：RESERVE
     */
    private static final String RESERVE = "reserve";

    /**
     * Limit-line value for the chart; 80 until getAverageScore replaces it.
     */
    private int mAverageScore = 80;
    /**
     * 用于接收是否加载数据参数
     */
    private boolean isLoadData;
    /**
     * Host callback set in onAttach and cleared in onDetach; onButtonPressed checks it for null
     * first.
     */
    private OnFragmentInteractionListener mListener;

    private Context mContext;

    /**
     * Year and zero-based Calendar month of the previous chart point, seeded from the first record
     * by getFirstMonth and advanced while labels are built.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Running highest score for the caption; only raised in setLineChartData and set back to 0 by
     * updateSubID when an adapter exists.
     */
    private int maxScore;
    /**
     * True once updateSubID has run; onCreate then leaves subID and lineTitle alone, and
     * onCreateView loads data even without isLoadData.
     */
    private boolean isFromUpdate;

    private RecyclerView mRecyclerView;
    private ResultLineChart mLienChart;
    private TextView mHighestScore;
    private TextView mTitle;

    /**
     * Cached so repeated onCreateView calls return the same, already filled view.
     */
    private View mRootView;

    private NormalItemAdapter adapter;
    /**
     * P层对象
     */
    private SubProjectHistoryPresenterImpl presenter;

    /**
     * 子项的id
     */
    private String subID = "0";
    /**
     * Name used in the heading for any sub-item other than "0".
     */
    private String lineTitle = "";

    public PandaHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param isLoadData 是否加载数据标识
     * @return A new instance of fragment PandaHistoryFragment.
     */
    public static PandaHistoryFragment newInstance(boolean isLoadData, String reserve
            , String subId, String subTitle) {
        // Values are stored as arguments so they are restored when the system recreates the
        // fragment with the empty constructor.
        PandaHistoryFragment fragment = new PandaHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LOAD_DATA, isLoadData);
        args.putString(RESERVE, reserve);
        args.putString("sub_id", subId);
        args.putString("sub_title", subTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 接收是否加载数据
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // An id set by updateSubID takes priority over the id from the arguments.
            if (!isFromUpdate) {
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_panda_eye_history,
                    container, false);

            initView();

            // Load only when asked at creation or after a sub-item change that arrived before the
            // view existed.
            if (isLoadData || isFromUpdate) {
                initData();
            }
        }

        return mRootView;
    }

    /**
     * 数据加载
     */
    private void initData() {
        // Null outside the attach/detach span, in which case no request is made.
        if (presenter == null) {
            return;
        }
        // The range runs from 90 days ago (90 × 86,400,000 ms) up to now.
        long curTime = System.currentTimeMillis();
        // 90天
        long time = curTime - 86400000L * 90;
        // The trailing 9 matches the value passed to NormalItemAdapter in setRecyclerView.
        presenter.loadLineChartData(subID, time, curTime, 9);
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);

        mTitle=mRootView.findViewById(R.id.tv_title);
        mLienChart = (ResultLineChart) mRootView.findViewById(R.id.historyChart);

        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }

    /**
     * 设置RecycleView的显示
     */
    private void setRecyclerView() {

        // Captures the current subID and presenter; onAttach calls this again when the view
        // already exists so the adapter holds the new presenter.
        adapter = new NormalItemAdapter(subID, 9, presenter);
        mRecyclerView.setAdapter(adapter);

        OptimizedLinearLayoutManager manager = new OptimizedLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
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

        // Each attach creates and registers a new presenter; onDetach detaches and clears it.
        presenter = new SubProjectHistoryPresenterImpl();

        presenter.attachView(this);
        if (mRecyclerView != null) {
            setRecyclerView();
        }

        // A host that does not implement the listener makes attach throw ClassCastException.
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
        // The kept root is removed from its parent ViewGroup, since it survives the view hierarchy
        // it was added to.
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ViewParent parent = mRootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mRootView);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void refreshUI(List<CompositeBean> compositeBeanList, boolean isRefreshChart) {

        // Only records scoring 60 or more survive, in their original order; scores 59, 60, 90
        // leave 60 and 90.
        List<CompositeBean> lists = new ArrayList<>();

        for (CompositeBean beans : compositeBeanList) {
            LogUtil.e(TAG, "bean.getPanda_score()   " + beans.getPandaScore());
            if (beans.getPandaScore() >= 60) {
                lists.add(beans);
            }
        }
        LogUtil.e(TAG, "size   " + lists.size());

        // The flag chooses the target: true redraws chart and heading; false updates the list,
        // provided loading was requested and the adapter exists.
        if (isRefreshChart) {
            setLineChartData(lists);

        } else {
            if (!isLoadData) {
                return;
            }
            if (adapter == null) {
                return;
            }
            adapter.updateData(lists);

        }
    }

    @Override
    public void loadDataError(boolean isError) {

    }

    /**
     * 设置折线图显示内容
     */
    private void setLineChartData(@NonNull List<CompositeBean> lists) {
        LogUtil.i(TAG, "setLineChartData: lists.size = " + lists.size());

        // One x-axis label per record, index-aligned with yVals.
        ArrayList<String> month_date_list = new ArrayList<>();
        // 数据列表
        ArrayList<Entry> yVals = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        // 设置第一次时候的时间

        if (lists.size() == 0) {
            // An empty list hides the caption and clears the chart, but the heading is still
            // written below.
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);

            // Taking year and month from the first record gives that record a month/day label.
            getFirstMonth(calendar, lists.get(0));

            for (int i = 0; i < lists.size(); i++) {
                int score = lists.get(i).getPandaScore();
                // The maximum carries over from earlier refreshes, so this only raises it.
                if (maxScore < score) {
                    maxScore = score;
                }
                calendar.setTimeInMillis(lists.get(i).getTimeStamp());
                int yearStamp = calendar.get(Calendar.YEAR);
                int montStmp = calendar.get(Calendar.MONTH);
                int dayStmp = calendar.get(Calendar.DAY_OF_MONTH);

                // In the tracked year a point gets month/day, for example month index 11 on day 3
                // gives "12/3", and a new month moves mCurrentMonth. A point in another year gets
                // only its year, and the month tracker stays as it was.
                if (yearStamp == mCurrentYear) {
                    if (montStmp == mCurrentMonth) {
                        month_date_list.add((montStmp + 1) + "/" + dayStmp);
                    } else {
                        mCurrentMonth = montStmp;
                        getMonthStr(mCurrentMonth);
                        month_date_list.add((mCurrentMonth + 1) + "/" + dayStmp);
                    }
                } else {
                    mCurrentYear = yearStamp;
                    month_date_list.add(mCurrentYear + "");
                }

                // The x value is the index, not the time, so the spacing between points is
                // uniform.
                yVals.add(new Entry(i, lists.get(i).getPandaScore()));
            }

            mLienChart.setValues(month_date_list, yVals);
            //设置历史最高分
            refreshHighScore(maxScore);
        }

        String mTitleName = "";
        mTitleName=getString(R.string.history_line_chart);
        // Heading is history_line_chart plus mine_str for sub-item "0", otherwise other_str
        // formatted with lineTitle.
        if("0".equals(subID)){
            mTitleName+=mContext.getString(R.string.mine_str);
        }else{
            mTitleName+=String.format(Locale.ROOT,getString(R.string.other_str),lineTitle);
        }
        mTitle.setText(mTitleName);




    }

    private void getFirstMonth(@NonNull Calendar calendar,
                               @NonNull CompositeBean firstBean) {
        calendar.setTimeInMillis(firstBean.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void getAverageScore(int averageScore) {
        // Draws the received average as the chart's limit line; mLienChart must already be bound
        // by onCreateView.
        mAverageScore = averageScore;
        mLienChart.setLimitValue(mAverageScore);
    }

    /**
     * 修改历史最高分
     */
    private void refreshHighScore(int score) {

        // Formats the score into the summary text, then finds the first occurrence of its digits
        // and applies the score style to that range.
        String scoreText = String.format(Locale.ROOT, getResources().getString(R.string.summary_history_fragment_str01), score);
        String highScoreStr = String.valueOf(score);
        int start = scoreText.indexOf(highScoreStr);
        int end = start + highScoreStr.length();

        SpannableString spanString = new SpannableString(scoreText);

        TextAppearanceSpan styleSpan
                = new TextAppearanceSpan(mContext, R.style.latest_score_text_style_02);

        spanString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHighestScore.setText(spanString);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 更新id
     */
    public void updateSubID(String subID, String subTitle) {
        LogUtil.i(TAG, "updateSubID -> subID: " + subID);
        // The new id goes to the adapter and the counter is cleared only when an adapter exists.
        this.subID = subID;

        if (adapter != null) {
            adapter.updateSubID(this.subID);
            maxScore = 0;
        }
        // Keeps onCreate from restoring the earlier arguments and lets onCreateView load once the
        // view exists.
        isFromUpdate = true;
        this.lineTitle = subTitle;
        // Loads now if the view exists; otherwise onCreateView does it.
        if (mRootView != null) {
            initData();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Returns the English month name for a zero-based Calendar month, or an empty string for any
     * other value.
     */
    private String getMonthStr(int mCurrentMonth) {
        String monthStr = "";
        switch (mCurrentMonth) {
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
