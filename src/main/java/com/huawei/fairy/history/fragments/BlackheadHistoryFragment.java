/*
 * Shows blackhead score history as a line chart of the last 90 days plus a list of records, using
 * a SubProjectHistoryPresenterImpl that answers through refreshUI. The presenter is created and
 * bound in onAttach and released in onDetach. The view is inflated once and cached, and data is
 * requested at inflation when the isLoadData argument or an earlier updateSubID call asks for it.
 * Every returned record, without filtering, goes either to the chart, where labels and the highest
 * score are derived, or to the adapter.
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

/**
 * onAttach throws a ClassCastException unless the host Context implements
 * OnFragmentInteractionListener.
 */
public class BlackheadHistoryFragment extends BaseResultFragment implements HistoryAdapter.OnItemClickListener, ISubProjectHistoryView {

    private static final String TAG = "BlackheadHistoryFragmen";
    private static final String IS_LOAD_DATA = "isLoadData";
    private static final String RESERVE = "reserve";
    private View mRootView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Default chart limit until getAverageScore supplies the real average.
     */
    private int mAverageScore = 80;
    private OnFragmentInteractionListener mListener;

    private TextView mHighestScore;

    private ResultLineChart mLienChart;

    /**
     * The year and zero-based month of the point before the current one in setLineChartData,
     * starting from the first record's values.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Highest blackhead score across all chart loads; reset to 0 only by updateSubID when an
     * adapter exists.
     */
    private int maxScore;
    private TextView mTitle;
    private boolean isLoadData;
    /**
     * True after updateSubID; it stops onCreate from restoring the Bundle's subject and lets
     * onCreateView load without isLoadData.
     */
    private boolean isFromUpdate;
    private NormalItemAdapter adapter;
    private SubProjectHistoryPresenterImpl presenter;
    /**
     * "0" means the title uses mine_str instead of other_str with lineTitle.
     */
    private String subID = "0";
    private String lineTitle = "";


    public BlackheadHistoryFragment() {
    }


    /**
     * The arguments are stored in a Bundle so they survive recreation by the system. reserve is stored
     * under "reserve" but never read back.
     */
    public static BlackheadHistoryFragment newInstance(boolean isLoadData, String reserve, String subID, String subTitle) {
        BlackheadHistoryFragment blackHeadHistoryFragment = new BlackheadHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_LOAD_DATA, isLoadData);
        bundle.putString(RESERVE, reserve);
        bundle.putString("sub_id", subID);
        bundle.putString("sub_title", subTitle);
        blackHeadHistoryFragment.setArguments(bundle);
        return blackHeadHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // This keeps a subject set through updateSubID from being replaced by the creation
            // arguments.
            if (!isFromUpdate) {
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the first load happen only once; later calls hand back the cached view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_blackhead_history, container, false);
            initView();
            if (isLoadData || isFromUpdate) {
                initData();
            }
        }
        return mRootView;
    }

    @Override
    public void loadDataError(boolean hasNetwork) {

    }

    private void initData() {
        // Nothing is requested while detached, because onDetach nulls the presenter.
        if (null == presenter) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // 7776000000 ms equals 90 days (90 × 86400000), so records from the last 90 days up to now
        // are requested; the 1 matches the value the adapter is built with.
        presenter.loadLineChartData(subID, currentTimeMillis - 7776000000L,
                currentTimeMillis, 1); //load data for 3 months
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);
        mTitle = mRootView.findViewById(R.id.tv_title);
        mLienChart = mRootView.findViewById(R.id.historyChart);
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }


    private void setRecyclerView() {
        // Built with the current subID and presenter, so onAttach rebuilds it after swapping
        // presenters.
        adapter = new NormalItemAdapter(subID, 1, presenter); // for blackhead
        mRecyclerView.setAdapter(adapter);
        OptimizedLinearLayoutManager mWrapper = new OptimizedLinearLayoutManager(getActivity());
        // The layout manager is set to start at the first item with no offset before it is
        // attached.
        mWrapper.scrollToPositionWithOffset(0, 0);
        mRecyclerView.setLayoutManager(mWrapper);

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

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
        // Each attach creates and binds a new presenter because onDetach detaches and drops the
        // old one.
        presenter = new SubProjectHistoryPresenterImpl();
        presenter.attachView(this);
        // The RecyclerView survives detachment along with the cached view, so the adapter is
        // recreated to pick up the new presenter.
        if (mRecyclerView != null) {
            setRecyclerView();
        }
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
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        // The cached view may be added to a new container later, which Android rejects while it
        // still has a parent.
        if (mRootView != null && mRootView.getParent() != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        super.onDestroy();
    }

    /**
     * @param lists       recyclerView的数据集
     * @param isLineChart 是否是lineChart
     */
    @Override
    public void refreshUI(List<CompositeBean> lists, boolean isLineChart) {
        // Unlike a filtering variant, the list goes to the chart or adapter exactly as received.
        if (isLineChart) {
            setLineChartData(lists);
        } else {
            // List data is shown only when isLoadData was set at creation, even after updateSubID.
            if (!isLoadData || null == adapter) {
                return;
            }
            adapter.updateData(lists);
        }
    }

    /**
     * @param list List<CompositeBean> 数据
     * @description : 设置折线图
     */
    private void setLineChartData(List<CompositeBean> list) {
        LogUtil.i(TAG, "setLineChartData: lists.size = " + list.size());
        ArrayList<String> labelName = new ArrayList<>();
        ArrayList<Entry> getInValues = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // With no records, the high-score line is hidden and the chart cleared; the title is still
        // refreshed.
        if (list.size() == 0) {
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);
            // The first record sets the reference year and month, so its label is month/day.
            getFirstMonth(calendar, list.get(0));
            for (int i = 0; i < list.size(); i++) {
                int blackhead = list.get(i).getBlackheadScore();
                if (maxScore < blackhead) {
                    maxScore = blackhead;
                }
                calendar.setTimeInMillis(list.get(i).getTimeStamp());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A same-year point is labelled "month/day" with the month made one-based, so
                // index 10, day 3 gives "11/3". A point in a different year is labelled with just
                // the year, and mCurrentMonth is left unchanged on that branch.
                if (year == mCurrentYear) {
                    if (month == mCurrentMonth) {
                        labelName.add((month + 1) + "/" + day);
                    } else {
                        mCurrentMonth = month;
                        getMonthStr(mCurrentMonth);
                        labelName.add((month + 1) + "/" + day);
                    }
                } else {
                    mCurrentYear = year;
                    labelName.add(mCurrentYear + "");
                }
                // Each point's x is its list index, so spacing follows record order rather than
                // elapsed time.
                getInValues.add(new Entry(i, list.get(i).getBlackheadScore()));
            }
            mLienChart.setValues(labelName, getInValues);
            // The number shown is the running maxScore, which can exceed every score in this list
            // if an earlier load had a higher one.
            refreshHighScore(maxScore);
        }
        String title = getString(R.string.history_line_chart);
        if ("0".equals(subID)) {
            title = title + mContext.getString(R.string.mine_str);
        } else {
            title = title + String.format(Locale.ROOT, getString(R.string.other_str), lineTitle);
        }
        mTitle.setText(title);
    }

    /**
     * 获取拿第一个月份
     */
    private void getFirstMonth(Calendar calendar, CompositeBean bean) {
        calendar.setTimeInMillis(bean.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void getAverageScore(int averageScore) {
        mAverageScore = averageScore;
        // The average becomes the chart's limit value.
        mLienChart.setLimitValue(mAverageScore);
    }

    /**
     * @param score 计算得出的 在lineChart上方显示历史最高分
     */
    private void refreshHighScore(int score) {
        String msg = String.format(Locale.ROOT,
                getResources().getString(R.string.summary_history_fragment_str01), score);
        String strScore = String.valueOf(score);
        // The style is applied to the first match of the score's digits in the message; for 7 in a
        // text containing "7", the span covers one character.
        int start = msg.indexOf(strScore);
        int end = start + strScore.length();
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.latest_score_text_style_02), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHighestScore.setText(spannableString);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    public void updateSubID(String subID, String title) {
        LogUtil.i(TAG, "updateSubID -> subID: " + subID);
        this.subID = subID;
        if (null != adapter) {
            adapter.updateSubID(subID);
            // The high score starts over so the new subject's chart does not inherit the previous
            // maximum.
            maxScore = 0;
        }
        // This flag makes a later onCreateView load data for the new subject even without
        // isLoadData.
        isFromUpdate = true;
        this.lineTitle = title;
        // Loads at once only if the view already exists; otherwise the load waits for
        // onCreateView.
        if (mRootView != null) {
            initData();
        }
    }

    /**
     * @param month int 月份
     * @description: 获取月份
     */
    private String getMonthStr(int month) {
        // Returns the English name for month indexes 0–11 as used by Calendar, or an empty string
        // for anything else.
        String monthString = "";
        switch (month) {
            case 0:
                monthString = "January";
                break;
            case 1:
                monthString = "February";
                break;
            case 2:
                monthString = "March";
                break;
            case 3:
                monthString = "April";
                break;
            case 4:
                monthString = "May";
                break;
            case 5:
                monthString = "June";
                break;
            case 6:
                monthString = "July";
                break;
            case 7:
                monthString = "August";
                break;
            case 8:
                monthString = "September";
                break;
            case 9:
                monthString = "October";
                break;
            case 10:
                monthString = "November";
                break;
            case 11:
                monthString = "December";
                break;
            default:
                break;
        }
        return monthString;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
