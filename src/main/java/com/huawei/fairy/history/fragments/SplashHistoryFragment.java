/*
 * Shows a sub-project's score history as a line chart of roughly the last 90 days, with a
 * highest-score line and a list of records below it. onAttach creates the presenter and registers
 * with the shared history observer before any view exists, and onDetach undoes both. Results come
 * back through refreshUI: chart data when isCurrent is true, list data otherwise. Deletions
 * reported by the observer are applied to the list adapter. The root view is inflated once and
 * reused for later view creations, and updateSubID can retarget the fragment to another
 * sub-project at any point in this lifecycle.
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
import com.huawei.fairy.history.observer.HistoryResultObserver;
import com.huawei.fairyapi.view.OptimizedLinearLayoutManager;
import com.huawei.fairy.history.widget.ResultLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SplashHistoryFragment extends BaseResultFragment implements HistoryAdapter.OnItemClickListener,
        ISubProjectHistoryView, HistoryResultObserver.HistoryOperateObserver {
    private static final String TAG = "SplashHistoryFragment";
    private static final String RESERVE = "reserve";
    private static final String IS_LOAD_DATA = "isLoadData";
    /**
     * Red line drawn on the chart; replaced whenever the presenter reports an average through
     * getAverageScore.
     */
    private int mAverageScore = 80;

    private View mRootView;
    private ResultLineChart mLienChart;
    private TextView mHighestScore;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private TextView mTitle;
    private NormalItemAdapter adapter;
    private HistoryResultObserver observer;
    /**
     * mCurrentYear and mCurrentMonth hold the year and zero-based month of the previous chart
     * point while axis labels are built.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private String subID = "0";
    /**
     * Running maximum of spot scores; it is not cleared between setLineChartData calls, only in
     * updateSubID.
     */
    private int maxScore;
    private String lineTitle = "";
    /**
     * Set by updateSubID so that a later onCreate keeps the new id and title and onCreateView
     * loads data even when isLoadData is false.
     */
    private boolean isFromUpdate;
    private boolean isLoadData;

    private OnFragmentInteractionListener mListener;
    private SubProjectHistoryPresenterImpl presenter;

    public SplashHistoryFragment() {
    }

    public static SplashHistoryFragment newInstance(boolean isLoadData, String reserve, String sub_id, String sub_title) {
        SplashHistoryFragment fragment = new SplashHistoryFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LOAD_DATA, isLoadData);
        args.putString(RESERVE, reserve);
        args.putString("sub_id", sub_id);
        args.putString("sub_title", sub_title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // If updateSubID ran before onCreate, the id and title it set take priority over the
            // creation arguments.
            if (!isFromUpdate) {
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and data requested only on the first call; later calls return the
        // cached view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_splash_history, container, false);
            initView();
            if (isLoadData || isFromUpdate) {
                initData();
            }
        }
        return mRootView;
    }

    private void initData() {
        if (presenter == null) return;
        long currentTime = System.currentTimeMillis();
        // The window starts 3*30*24*3600*1000L = 7,776,000,000 ms (90 days) before now; the int
        // product 7,776,000 stays in range before the long multiply.
        presenter.loadLineChartData(subID, currentTime - 3 * 30 * 24 * 3600 * 1000L, currentTime, 3);
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);
        mTitle = mRootView.findViewById(R.id.tv_title);
        mLienChart = mRootView.findViewById(R.id.historyChart);
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // The adapter captures both subID and presenter, so it is rebuilt when either changes;
        // initView runs after onAttach, so presenter is already set here.
        adapter = new NormalItemAdapter(subID, 3, presenter);
        mRecyclerView.setAdapter(adapter);
        OptimizedLinearLayoutManager linearLayout = new OptimizedLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayout);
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
        // On a re-attach the cached view already exists, so the adapter is rebuilt to pick up the
        // newly created presenter.
        if (mRecyclerView != null) {
            setRecyclerView();
        }
        observer = HistoryResultObserver.getInstance();
        observer.addObserver(this);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // ClassCastException.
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
        if (observer != null) {
            observer.removeObserver(this);
            observer = null;
        }

    }

    @Override
    public void refreshUI(List<CompositeBean> result, boolean isCurrent) {
        // List results are dropped when the fragment was created without isLoadData or before the
        // adapter exists.
        if (isCurrent) {
            setLineChartData(result);
        } else {
            if (!isLoadData) return;
            if (adapter == null) return;
            adapter.updateData(result);
        }
    }

    private void setLineChartData(List<CompositeBean> lists) {
        LogUtil.i(TAG, "setLineChartData: lists.size = " + lists.size());
        List<String> date_lists = new ArrayList<>();
        List<Entry> value_lists = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // With no records the highest-score text is hidden and the chart cleared, but the title
        // below is still set.
        if (lists.size() == 0) {
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);
            int i = 0;
            // Seeding with the first record's date makes its label "month/day" rather than a bare
            // year.
            getFirstMonth(calendar, lists.get(i));
            for (i = 0; i < lists.size(); i++) {
                int currentScore = lists.get(i).getSpotScore();
                if (maxScore < currentScore) {
                    maxScore = currentScore;
                }
                calendar.setTimeInMillis(lists.get(i).getTimeStamp());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A point's label is "month/day" while the year matches the previous point, and
                // just the year when it changes; months are zero-based, so month 11 day 30 shows
                // "12/30".
                if (year == mCurrentYear) {
                    if (month == mCurrentMonth) {
                        date_lists.add((month + 1) + "/" + day);
                    } else {
                        mCurrentMonth = month;
                        getMonthStr(mCurrentMonth);
                        date_lists.add((mCurrentMonth + 1) + "/" + day);
                    }
                } else {
                    mCurrentYear = year;
                    date_lists.add(year + "");
                }
                // X is the record's index, not its time, so points are evenly spaced whatever the
                // gaps between records.
                value_lists.add(new Entry(i, lists.get(i).getSpotScore()));
            }
            mLienChart.setValues(date_lists, value_lists);
            refreshHighScore(maxScore);
        }
        String linetitle = getString(R.string.history_line_chart);
        // Sub-id "0" gets the "mine" suffix; any other id gets the other-user suffix formatted
        // with the stored title.
        if ("0".equals(subID)) {
            linetitle = linetitle + mContext.getString(R.string.mine_str);
        } else {
            linetitle = linetitle + String.format(java.util.Locale.ROOT, getString(R.string.other_str), lineTitle);
        }
        mTitle.setText(linetitle);
    }

    private void getFirstMonth(Calendar calendar, CompositeBean src) {
        calendar.setTimeInMillis(src.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void loadDataError(boolean isLineChart) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the cached root view from its old parent lets onCreateView return it again,
        // since Android rejects adding a view that already has a parent.
        if (mRootView != null && mRootView.getParent() != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(mRootView);
            }
        }
    }

    @Override
    public void getAverageScore(int score) {
        mAverageScore = score;
        mLienChart.setLimitValue(mAverageScore);
    }

    @Override
    public void onHistoryDataDeleted(long timestamp, int position) {
        if (adapter != null) {
            adapter.removeDataFromList(position);
        }
    }

    private void refreshHighScore(int highestScore) {
        String information = String.format(java.util.Locale.ROOT, getResources().getString(
                R.string.summary_history_fragment_str01), highestScore);
        String daxieNum = String.valueOf(highestScore);
        // The styled span covers the first place the score's digits appear in the formatted text;
        // for 95 that is the first "95".
        int start = information.indexOf(daxieNum);
        int end = start + daxieNum.length();
        SpannableString value = new SpannableString(information);
        value.setSpan(new TextAppearanceSpan(mContext, R.style.latest_score_text_style_02),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHighestScore.setText(value);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Resets the running maximum only when the adapter exists, and reloads the chart at once if
     * the view is already built; otherwise loading waits for onCreateView.
     */
    public void updateSubID(String subID, String sub_title) {
        LogUtil.i(TAG, "updateSubID -> subID: " + subID);
        this.subID = subID;
        if (adapter != null) {
            adapter.updateSubID(subID);
            maxScore = 0;
        }
        isFromUpdate = true;
        this.lineTitle = sub_title;
        if (mRootView != null) {
            initData();
        }
    }

    private String getMonthStr(int mCurrentMonth) {
        String strMonth = "";
        switch (mCurrentMonth) {
            case 0:
                strMonth = "January";
                break;
            case 1:
                strMonth = "February";
                break;
            case 2:
                strMonth = "March";
                break;
            case 3:
                strMonth = "April";
                break;
            case 4:
                strMonth = "May";
                break;
            case 5:
                strMonth = "June";
                break;
            case 6:
                strMonth = "July";
                break;
            case 7:
                strMonth = "August";
                break;
            case 8:
                strMonth = "September";
                break;
            case 9:
                strMonth = "October";
                break;
            case 10:
                strMonth = "November";
                break;
            case 11:
                strMonth = "December";
                break;
            default:
                break;
        }
        return strMonth;
    }

    /**
     * Implemented by the host activity and invoked by onButtonPressed with a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onItemClick(View v, int pos) {

    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }
}
