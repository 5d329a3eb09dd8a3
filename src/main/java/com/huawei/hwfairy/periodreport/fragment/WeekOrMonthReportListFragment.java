/*
 * Lists weekly or monthly reports in MVP style. The layout id passed to newInstance decides both
 * the inflated view and the report type requested from ReportListPresenterImpl. onAttach creates
 * and attaches the presenter, and onCreateView starts the request. The presenter later calls
 * onGetReportListSuccess or onGetReportListFailed; these hide the progress bar and show either the
 * list or the no-report view. onDetach detaches the presenter, so later results are dropped.
 */
package com.huawei.hwfairy.periodreport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.activity.ReportActivity;
import com.huawei.hwfairy.periodreport.adapter.NewReportListAdapter;
import com.huawei.hwfairy.periodreport.bean.ReportListBean;
import com.huawei.hwfairy.periodreport.impl.IReportListView;
import com.huawei.hwfairy.periodreport.impl.ReportListPresenterImpl;

import java.util.List;

/**
 * 周报和月报列表
 */
public class WeekOrMonthReportListFragment extends Fragment implements IReportListView<ReportListBean> {

    private static final String KEY_OF_RESOURCE = "key_of_resource";
    private static final String KEY_OF_FIRST_TIME = "key_of_first_time";
    /**
     * Layout resource id that also acts as the week/month switch, compared against
     * fragment_week_list and fragment_month_list.
     */
    private int resource;
    private long firstTime;
    private View mRooView;
    private ReportListPresenterImpl mPresent;
    private NewReportListAdapter mAdapter;
    private View noReport;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;

    public WeekOrMonthReportListFragment() {
        // Required empty public constructor
    }

    /**
     * resource must be a layout id, since onCreateView inflates it directly.
     */
    public static WeekOrMonthReportListFragment newInstance(@LayoutRes int resource, long firstTime) {
        WeekOrMonthReportListFragment fragment = new WeekOrMonthReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OF_RESOURCE, resource);
        bundle.putLong(KEY_OF_FIRST_TIME, firstTime);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resource = getArguments().getInt(KEY_OF_RESOURCE);
            firstTime = getArguments().getLong(KEY_OF_FIRST_TIME);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRooView = inflater.inflate(resource, container, false);
        // initView needs mRooView inflated first, as it looks up views inside it.
        initView();
        // Type 1 asks for weekly and 2 for monthly reports. Any other layout leaves 0; for that
        // the model only logs and no callback arrives, so the progress bar stays.
        int type = 0;
        if (resource == R.layout.fragment_week_list) {
            type = 1;
        } else if (resource == R.layout.fragment_month_list) {
            type = 2;
        } else {
            LogUtil.e("WeekOrMonthReportListFragment", "type  " + type);
        }
        // mPresent exists here because onAttach runs before onCreateView.
        mPresent.getReportList(firstTime, type);
        return mRooView;

    }

    private void initView() {
        mProgressBar = mRooView.findViewById(R.id.loading_progressBar);
        mRecyclerView = mRooView.findViewById(R.id.report_list_recycle_view);
        noReport = mRooView.findViewById(R.id.rl_no_report);

    }


    @Override
    public void onGetReportListSuccess(List<ReportListBean> list) {
        mProgressBar.setVisibility(View.GONE);
        // A null or empty result shows the no-report view and leaves the recycler view as laid
        // out.
        if (list == null) {
            noReport.setVisibility(View.VISIBLE);
            return;
        }
        if (list.size() == 0) {
            noReport.setVisibility(View.VISIBLE);
            return;
        } else {
            // The first entry is dropped before display, so [a, b, c] shows b and c, and a
            // one-entry list shows the no-report view.
            list.remove(0);
            if (list.size() == 0) {
                noReport.setVisibility(View.VISIBLE);
                return;
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            setData(list);
        }
    }

    @Override
    public void onGetReportListFailed() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void setData(List<ReportListBean> list) {
        if (mAdapter != null && mRecyclerView.getAdapter() == mAdapter) {
            // Later results go to the existing adapter; the key string and layout manager are set
            // only once per list view.
            mAdapter.setNewData(list);

        } else {
            // The boolean tells the adapter whether it shows weekly entries. The key string is
            // copied from the host only when that host is a ReportActivity.
            mAdapter = new NewReportListAdapter(list, getActivity(), resource == R.layout.fragment_week_list);
            FragmentActivity activity = getActivity();
            if (activity instanceof ReportActivity) {
                ReportActivity reportActivity = (ReportActivity) activity;
                String keyStr = reportActivity.getKeyStr();
                mAdapter.setKeyStr(keyStr);
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter is made on each attach, so a reattached fragment never reuses a
        // detached one.
        mPresent = new ReportListPresenterImpl();
        mPresent.attachView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // detachView clears the presenter's weak view reference, so results arriving afterwards
        // are not delivered.
        if (mPresent != null) {
            mPresent.detachView();
            mPresent = null;
        }
    }
}
