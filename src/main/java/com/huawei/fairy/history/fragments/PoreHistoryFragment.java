/*
 * Shows a pore-score history for one sub id: a line chart of the last 90 days of scores and a list
 * of records below it. onAttach creates a SubProjectHistoryPresenterImpl and registers with the
 * shared HistoryResultObserver. onCreateView inflates the layout once and, when loading is
 * enabled, asks the presenter for chart data. That data comes back through refreshUI and
 * getAverageScore. setLineChartData builds the chart from each CompositeBean's pores score and
 * timestamp, while list data goes to a NormalItemAdapter. updateSubID switches to another sub id
 * and reloads if the view exists, and onDetach releases the presenter and the observer
 * registration.
 */
package com.huawei.fairy.history.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.huawei.fairy.history.observer.HistoryResultObserver;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;
import com.huawei.fairy.history.widget.ResultLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view, the adapter's click listener and a listener for deleted history
 * records; both click callbacks are empty.
 */
public class PoreHistoryFragment extends BaseResultFragment implements HistoryAdapter.OnItemClickListener, ISubProjectHistoryView,
        HistoryResultObserver.HistoryOperateObserver {
    private static final String TAG = "PoreHistoryFragment";
    /**
     * Bundle keys written by newInstance; onCreate reads only IS_LOAD_DATA and the two sub keys.
     */
    private static final String IS_LOAD_DATA = "isLoadData";
    private static final String RESERVE = "reserve";
    // 毛孔平均值
    private int mAverageScore = 80;
    // 最高分
    private int maxScore;

    /**
     * Context
     */
    private Context mContext;
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so onButtonPressed does nothing
     * while detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * 历史记录父布局
     */
    private View mRootView;
    private TextView mHighestScore;
    private TextView mTitle;
    private ResultLineChart mLienChart;
    /**
     * When false, onCreateView skips the first load unless updateSubID has run, and refreshUI
     * drops list data.
     */
    private boolean isLoadData;
    /**
     * Shared HistoryResultObserver instance, registered while attached so deletions reach
     * onHistoryDataDeleted.
     */
    private HistoryResultObserver observer;
    /**
     * RecyclerView
     */
    private RecyclerView mRecyclerView;
    /**
     * RecyclerView的适配器
     */
    private NormalItemAdapter adapter;
    private SubProjectHistoryPresenterImpl presenter;

    /**
     * Sub id passed to the presenter and adapter; "0" selects the mine_str title and any other id
     * formats other_str with lineTitle.
     */
    private String subID = "0";
    private String lineTitle = "";
    /**
     * Year and zero-based Calendar month of the previous chart point, seeded from the first record
     * and advanced while x labels are built.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Set by updateSubID; it stops onCreate from overwriting the id and title with the arguments,
     * and forces onCreateView to load even when isLoadData is false.
     */
    private boolean isFromUpdate;

    public PoreHistoryFragment() {
        // 需要一个public的没有参数的构造函数
    }

    /**
     * newInstance
     *
     * @param isLoadData boolean
     * @param reserve    String
     * @param subId      String
     * @param subTitle   String
     * @return PoreHistoryFragment
     */
    public static PoreHistoryFragment newInstance(boolean isLoadData, String reserve, String subId, String subTitle) {
        // onCreate reads these same literal keys "sub_id" and "sub_title" back, so both places
        // must change together.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_LOAD_DATA, isLoadData);
        bundle.putString(RESERVE, reserve);
        bundle.putString("sub_id", subId);
        bundle.putString("sub_title", subTitle);
        PoreHistoryFragment poreHistoryFragment = new PoreHistoryFragment();
        poreHistoryFragment.setArguments(bundle);
        return poreHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // If updateSubID ran before onCreate, its id and title win over the original
            // arguments.
            if (!isFromUpdate) {
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the view only on the first call; later calls return the cached root,
        // so the adapter and the first load are not rebuilt.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pore_history, container, false);
            initView();
            if (isLoadData || isFromUpdate) {
                initData();
            }
        }
        return mRootView;
    }

    private void initData() {
        // The presenter is null after onDetach, so no request goes out while detached.
        if (presenter == null) {
            return;
        }
        // 7,776,000,000 ms is 90 × 86,400,000 ms; the trailing 0 matches the second argument given
        // to NormalItemAdapter.
        final long curMillis = System.currentTimeMillis();
        // 最近90天
        presenter.loadLineChartData(subID, curMillis - 7776000000L, curMillis, 0);
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);
        mTitle = mRootView.findViewById(R.id.tv_title);
        mLienChart = mRootView.findViewById(R.id.historyChart);
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Binds the adapter to the current subID and presenter; onAttach calls this again so a
        // reattached fragment's adapter holds the new presenter.
        adapter = new NormalItemAdapter(subID, 0, presenter);

        mRecyclerView.setAdapter(adapter);

        // 创建线性布局
        OptimizedLinearLayoutManager mLayoutManager = new OptimizedLinearLayoutManager(getActivity());
        // 给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * onButtonPressed
     *
     * @param uri Uri
     */
    public void onButtonPressed(Uri uri) {
        // Forwards the Uri to the host only while it is attached.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // onAttach runs before onCreateView, so initData finds a presenter on the first load.
        presenter = new SubProjectHistoryPresenterImpl();
        presenter.attachView(this);
        if (mRecyclerView != null) {
            setRecyclerView();
        }
        observer = HistoryResultObserver.getInstance();
        observer.addObserver(this);

        // The host must implement OnFragmentInteractionListener, or attaching fails with
        // ClassCastException after the presenter and observer are already set up.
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
        // Detaching the view and dropping the presenter makes initData and refreshUI-driven loads
        // stop until the next onAttach.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (observer != null) {
            observer.removeObserver(this);
            observer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The cached root may still sit in a container, so it is removed from any ViewGroup parent
        // before the fragment is destroyed.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(mRootView);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void refreshUI(List<CompositeBean> list, boolean isLineChart) {
        // Chart data always redraws the chart; list data is applied only when loading is enabled
        // and the adapter exists.
        if (isLineChart) {
            setLineChartData(list);
        } else {
            if (!isLoadData) {
                return;
            }
            if (adapter == null) {
                return;
            }
            adapter.updateData(list);
        }
    }

    private void setLineChartData(List<CompositeBean> list) {
        // Expects a non-null list; logs its size before building the axes.
        LogUtil.i(TAG, "setLineChartData: lists.size = " + list.size());
        // X轴为日期
        ArrayList<String> xValues = new ArrayList<>();
        // Y轴为分数
        ArrayList<Entry> yValues = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // With no records the score line is hidden and the chart cleared, but the title below is
        // still set.
        if (list.size() == 0) {
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);
            // Seeding from the first record makes its own label a day label instead of a year
            // label.
            getFirstMonth(calendar, list.get(0));
            for (int i = 0; i < list.size(); i++) {
                int score = list.get(i).getPoresScore();
                // maxScore is a field, so it keeps the highest score from earlier calls; only
                // updateSubID resets it, and only when an adapter exists.
                if (maxScore < score) {
                    maxScore = score;
                }

                calendar.setTimeInMillis(list.get(i).getTimeStamp());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                // A change of year yields a bare year label and updates mCurrentYear but not
                // mCurrentMonth. Example: records on 12/30 of year Y, then 1/2 and 1/5 of Y+1 give
                // labels "12/30", "Y+1", "1/5".
                if (year == mCurrentYear) { // 如果是今年内
                    if (month == mCurrentMonth) { // 如果是同一个月内
                        xValues.add((month + 1) + "/" + day);
                    } else {
                        mCurrentMonth = month;
                        getMonthStr(month);
                        xValues.add((month + 1) + "/" + day);
                    }
                } else {
                    mCurrentYear = year;
                    xValues.add("" + year);
                }
                // The x value is the list index, so points are evenly spaced whatever the time
                // between records.
                yValues.add(new Entry(i, list.get(i).getPoresScore()));
            }
            mLienChart.setValues(xValues, yValues);
            refreshHighScore(maxScore);
        }
        String ft = getString(R.string.history_line_chart);
        // The title prefix history_line_chart is followed by either the mine_str text or other_str
        // filled with lineTitle.
        if ("0".equals(subID)) {
            mTitle.setText(ft + mContext.getString(R.string.mine_str));
        } else {
            String t = String.format(Locale.ROOT, getString(R.string.other_str), lineTitle);
            mTitle.setText(ft + t);
        }
    }

    private void getFirstMonth(Calendar calendar, CompositeBean bean) {
        // Reuses the caller's Calendar, leaving it set to the first record's time.
        calendar.setTimeInMillis(bean.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void getAverageScore(int score) {
        // Stores the score and passes it to the chart's setLimitValue; the chart view must already
        // be inflated.
        mAverageScore = score;
        mLienChart.setLimitValue(mAverageScore);
    }

    @Override
    public void onHistoryDataDeleted(long timestamp, int id) {
        // The timestamp is ignored; the record is removed from the adapter by id only.
        if (adapter != null) {
            adapter.removeDataFromList(id);
        }
    }

    @Override
    public void loadDataError(boolean isMax) {
    }

    private void refreshHighScore(int score) {
        // Formats the score into summary_history_fragment_str01 with Locale.ROOT so the digits
        // match String.valueOf below.
        String scoreText = String.format(Locale.ROOT, getResources().getString(R.string.summary_history_fragment_str01), score);
        String scText = String.valueOf(score);

        // Styles the first occurrence of the score's digits: for 87, scText is "87" and the span
        // covers index start to start + 2.
        int start = scoreText.indexOf(scText);
        int end = start + scText.length();

        SpannableString scString = new SpannableString(scoreText);
        scString.setSpan(new TextAppearanceSpan(mContext, R.style.latest_score_text_style_02), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHighestScore.setText(scString);
    }

    /**
     * onFragmentVisibleChange
     *
     * @param isSupportVisible boolean
     */
    @Override
    protected void onFragmentVisibleChange(boolean isSupportVisible) {
        // Only delegates to BaseResultFragment.
        super.onFragmentVisibleChange(isSupportVisible);
    }

    /**
     * 宿主Activity需实现的交互回调
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    public void updateSubID(String id, String title) {
        // Can run before or after the view exists: before, it only stores the id and title for
        // onCreate and onCreateView; after, it also reloads the chart.
        LogUtil.i(TAG, "updateSubID -> subID: " + id);
        subID = id;
        if (adapter != null) {
            adapter.updateSubID(subID);
            maxScore = 0;
        }
        isFromUpdate = true;
        lineTitle = title;
        if (mRootView != null) {
            initData();
        }
    }

    /**
     * Maps a zero-based Calendar month to its English name; any value outside 0–11 yields an empty
     * string.
     */
    private String getMonthStr(int month) {
        String result = "";
        switch (month) {
            case 0:
                result = "January";
                break;
            case 1:
                result = "February";
                break;
            case 2:
                result = "March";
                break;
            case 3:
                result = "April";
                break;
            case 4:
                result = "May";
                break;
            case 5:
                result = "June";
                break;
            case 6:
                result = "July";
                break;
            case 7:
                result = "August";
                break;
            case 8:
                result = "September";
                break;
            case 9:
                result = "October";
                break;
            case 10:
                result = "November";
                break;
            case 11:
                result = "December";
                break;
            default:
                break;
        }
        return result;
    }
}
