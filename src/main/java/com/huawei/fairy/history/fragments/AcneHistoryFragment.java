/*
 * Shows acne score history as a line chart of the last 90 days plus a list, both fed by a
 * SubProjectHistoryPresenterImpl that reports back through refreshUI. onAttach creates the
 * presenter and binds this fragment to it. onCreateView inflates the layout once and requests
 * chart data if the isLoadData argument or an earlier updateSubID call allows it. refreshUI keeps
 * only records with an acne score of at least 60 and routes them to the chart or to the adapter.
 * updateSubID switches whose history is shown and reloads if the view already exists.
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
 * The host Context must implement OnFragmentInteractionListener, or onAttach throws a
 * ClassCastException.
 */
public class AcneHistoryFragment extends BaseResultFragment implements HistoryAdapter.OnItemClickListener, ISubProjectHistoryView {

    private static final String TAG = "AcneHistoryFragment";
    private static final String IS_LOAD_DATA = "isLoadData";
    private static final String RESERVE = "reserve";
    private View mRootView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Holds 80 until the presenter delivers a value through getAverageScore.
     */
    private int mAverageScore = 80;
    private OnFragmentInteractionListener mListener;

    private TextView mHighestScore;

    private ResultLineChart mLienChart;

    /**
     * The year and zero-based month of the previous chart point; getFirstMonth seeds them from the
     * first record, and setLineChartData uses them to pick each label's format.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * The highest acne score charted so far; setLineChartData never lowers it, and only
     * updateSubID resets it to 0, and only when an adapter exists.
     */
    private int maxScore;
    private TextView mTitle;
    private boolean isLoadData;
    /**
     * Set by updateSubID; it makes onCreate keep the newer subID and title, and makes onCreateView
     * load data even when isLoadData is false.
     */
    private boolean isFromUpdate;
    private NormalItemAdapter adapter;
    private SubProjectHistoryPresenterImpl presenter;
    /**
     * The value "0" selects the mine_str title suffix in setLineChartData.
     */
    private String subID = "0";
    private String lineTitle = "";

    public AcneHistoryFragment() {

    }

    /**
     * All four arguments go into the Bundle, so they are restored when the system recreates the
     * fragment. reserve is stored under "reserve" but never read back in this class.
     */
    public static AcneHistoryFragment newInstance(boolean isLoadData, String reserve, String subID, String subTitle) {
        AcneHistoryFragment acneHistoryFragment = new AcneHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_LOAD_DATA, isLoadData);
        bundle.putString(RESERVE, reserve);
        bundle.putString("sub_id", subID);
        bundle.putString("sub_title", subTitle);
        acneHistoryFragment.setArguments(bundle);
        return acneHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isLoadData = getArguments().getBoolean(IS_LOAD_DATA);
            // If updateSubID ran before onCreate, the Bundle values would overwrite the newer
            // subject, so they are read only when no update happened.
            if (!isFromUpdate) {
                subID = getArguments().getString("sub_id");
                lineTitle = getArguments().getString("sub_title");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree without
        // inflating or loading again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_acne_history, container, false);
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
        // The presenter is null before onAttach and after onDetach, so a reload requested then
        // does nothing.
        if (null == presenter) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // 7776000000 ms is 90 × 24 × 3600 × 1000, so the window covers the 90 days ending now; the
        // 10 is the same value given to the adapter.
        presenter.loadLineChartData(subID, currentTimeMillis - 7776000000L,
                currentTimeMillis, 10); //load data for 3 months
    }

    private void initView() {
        mHighestScore = mRootView.findViewById(R.id.highest_score);
        mTitle = mRootView.findViewById(R.id.tv_title);
        mLienChart = mRootView.findViewById(R.id.historyChart);
        mRecyclerView = mRootView.findViewById(R.id.summary_history_recycleView);
        setRecyclerView();
    }


    private void setRecyclerView() {
        // The adapter captures the current subID and presenter, so it is rebuilt whenever onAttach
        // replaces the presenter.
        adapter = new NormalItemAdapter(subID, 10, presenter); // for Acne
        mRecyclerView.setAdapter(adapter);
        OptimizedLinearLayoutManager mWrapper = new OptimizedLinearLayoutManager(getActivity());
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
        // A fresh presenter is made on every attach because onDetach discards the previous one.
        presenter = new SubProjectHistoryPresenterImpl();
        presenter.attachView(this);
        // On re-attach the cached view still exists, so the adapter is rebuilt to hold the new
        // presenter; on first attach the view is null, and initView sets the adapter up later.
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
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        // Because mRootView is reused, it must leave its old parent, or adding it to a new
        // container would throw an IllegalStateException.
        if (mRootView != null && mRootView.getParent() != null) {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        super.onDestroy();
    }

    /**
     * @param lists         recyclerView的数据集
     * @param isLineChart   是否是lineChart
     */
    @Override
    public void refreshUI(List<CompositeBean> lists, boolean isLineChart) {
        // Only records with an acne score of 60 or more reach the chart or the list; for scores
        // 55, 72 and 60, the 72 and 60 records are kept.
        List<CompositeBean> acneList = new ArrayList<>();
        for (CompositeBean bean : lists) {
            LogUtil.d(TAG, "bean.getAcne_score(): " + bean.getAcneScore());
            if (bean.getAcneScore() >= 60) {
                acneList.add(bean);
            }
        }
        LogUtil.e(TAG, "size   " + acneList.size());
        if (isLineChart) {
            setLineChartData(acneList);
        } else {
            // List results are applied only when the fragment was created with isLoadData true;
            // isFromUpdate alone does not enable this.
            if (!isLoadData || null == adapter) {
                return;
            }
            adapter.updateData(acneList);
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
        // An empty result hides the high-score text and clears the chart, but the title below is
        // still set.
        if (list.size() == 0) {
            mHighestScore.setVisibility(View.GONE);
            mLienChart.clear();
        } else {
            mHighestScore.setVisibility(View.VISIBLE);
            // Seeding from the first record makes the first label always take the month/day form.
            getFirstMonth(calendar, list.get(0));
            for (int i = 0; i < list.size(); i++) {
                int acne = list.get(i).getAcneScore();
                if (maxScore < acne) {
                    maxScore = acne;
                }
                calendar.setTimeInMillis(list.get(i).getTimeStamp());
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Labels are the one-based month and day, so month index 2, day 5 becomes "3/5".
                // The first point of a new calendar year is labelled with the year alone. Because
                // mCurrentMonth is not updated on that branch, the next point takes the
                // month-change branch unless its month matches the stored one.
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
                // The x value is the position in the filtered list, not the timestamp, so points
                // are evenly spaced whatever the gaps in time.
                getInValues.add(new Entry(i, list.get(i).getAcneScore()));
            }
            mLienChart.setValues(labelName, getInValues);
            // maxScore may still hold a higher value from an earlier load with the same subject.
            refreshHighScore(maxScore);
        }
        String title = getString(R.string.history_line_chart);
        // The title adds mine_str for subject "0"; for any other subject it adds other_str
        // formatted with lineTitle.
        if ("0".equals(subID)) {
            title = title + mContext.getString(R.string.mine_str);
        } else {
            title = title + String.format(Locale.ROOT, getString(R.string.other_str), lineTitle);
        }
        mTitle.setText(title);
    }

    private void getFirstMonth(Calendar calendar, CompositeBean bean) {
        calendar.setTimeInMillis(bean.getTimeStamp());
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void getAverageScore(int averageScore) {
        mAverageScore = averageScore;
        // The average is drawn on the chart as its limit value.
        mLienChart.setLimitValue(mAverageScore);
    }

    /**
     * @param score 计算得出的 在lineChart上方显示历史最高分
     */
    private void refreshHighScore(int score) {
        String msg = String.format(Locale.ROOT,
                getResources().getString(R.string.summary_history_fragment_str01), score);
        String strScore = String.valueOf(score);
        // The span covers the first place where the score's digits appear in the formatted text;
        // for a score of 85 that is the two characters "85".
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
            // Reset here so the next chart shows the new subject's highest score, not the old
            // one's.
            maxScore = 0;
        }
        isFromUpdate = true;
        this.lineTitle = title;
        // If the view is not created yet, onCreateView loads later because isFromUpdate is now
        // true.
        if (mRootView != null) {
            initData();
        }
    }

    /**
     * @param month int 月份
     * @description: 获取月份
     */
    private String getMonthStr(int month) {
        // Maps a zero-based Calendar.MONTH value (0–11) to its English name; any other value gives
        // an empty string.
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
