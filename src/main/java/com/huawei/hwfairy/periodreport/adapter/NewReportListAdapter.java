/*
 * Binds weekly or monthly report summaries to list rows and turns a tap into either the detail
 * screen or a not-enough-data dialog. A row's count is checked against a threshold, 3 for weeks
 * and 5 for months: at or above it the row shows its statistics label and a tap starts
 * ReportDetailActivity with type, start time and title, below it the label is hidden and a tap
 * shows a dialog. In the weekly list each row may show a date header, shown on the first row and
 * wherever the formatted date differs from the row above. Every tap first checks the network and
 * records a click event with 1 or 0.
 */
package com.huawei.hwfairy.periodreport.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.hwfairy.periodreport.PeriodTrackConstants;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.bean.ReportListBean;
import com.huawei.hwfairy.periodreport.util.BiTrackUtil;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;
import com.huawei.hwfairy.periodreport.widget.ReportDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 周报/月报列表Adapter
 */
public class NewReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Minimum record counts: a week needs at least 3 and a month at least 5 before its detail
     * screen opens and its statistics label is shown.
     */
    private static final int THRESHOLD_VALUE_WEEK = 3;
    private static final int THRESHOLD_VALUE_MONTH = 5;

    private List<ReportListBean> mReportList;
    private Context mContext;
    private String keyStr;
    private boolean isWeek;
    /**
     * Six days in milliseconds, 518,400,000, which fits in an int; added to a week's start it
     * gives that week's seventh day, so a week starting on 28 December is labelled by the date of
     * 3 January.
     */
    private final static long WEEK_OF_MILLIS = 6 * 24 * 60 * 60 * 1000;

    /**
     * mContext is used for the network check, strings, date format and starting activities, and
     * the dialogs are only shown when it is an Activity.
     */
    public NewReportListAdapter(List<ReportListBean> mapList, Context context, boolean isWeek) {
        this.mReportList = mapList;
        this.mContext = context;
        this.isWeek = isWeek;
    }

    public void setNewData(List<ReportListBean> mapList) {
        // Replaces the list reference and redraws every row, with no per-item change
        // notifications.
        this.mReportList = mapList;
        notifyDataSetChanged();
    }

    public void setKeyStr(String keyStr) {
        // Forwarded to the detail screen only when non-empty.
        this.keyStr = keyStr;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(PeriodCommonUtil.getContext()).inflate(R.layout.report_list_item_new, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Reads by the holder's current adapter position; the click handler below reads it
            // again when the tap happens, so it acts on whatever bean sits at that position then.
            ReportListBean item = mReportList.get(holder.getAdapterPosition());
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mDateRange.setText(item.getTitle());
            itemHolder.mIcon.setImageDrawable(PeriodCommonUtil.getContext().getResources().getDrawable(item.getImgId()));
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the tap ends here after a toast: no screen, no dialog and no
                    // click event.
                    if (!PeriodCommonUtil.isNetworkConnected(mContext)) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.net_not_connect));
                        return;
                    }
                    ReportListBean mapBean = mReportList.get(holder.getAdapterPosition());
                    int count = mapBean.getCount();
                    // Type 1 is a week; for example a count of 2 is below 3, so the dialog is
                    // shown and the weekly click event is recorded with 0 instead of 1.
                    if (mapBean.getType() == 1) {
                        if(count >= THRESHOLD_VALUE_WEEK) {
                            Intent intent = new Intent();
                            intent.setClassName(mContext.getPackageName(), "com.huawei.hwfairy.periodreport.activity.ReportDetailActivity");
                            intent.setComponent(new ComponentName(mContext.getPackageName(), "com.huawei.hwfairy.periodreport.activity.ReportDetailActivity"));
                            if (!TextUtils.isEmpty(keyStr)) {
                                intent.putExtra("keyStr", keyStr);
                            }
                            // ReportDetailActivity receives the report type, its start time and
                            // the row title under these keys.
                            intent.putExtra("type", mapBean.getType());
                            intent.putExtra("start_time", mapBean.getStartTime());
                            intent.putExtra("time_string", mapBean.getTitle());
                            mContext.startActivity(intent);
                            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_CLICK_WEEKLY_REPORT, 1);

                        }
                        else {
                            ReportDialogFragment dialog= ReportDialogFragment.newInstance(null,mContext.getString(R.string.week_data_less),
                                    null,null,mContext.getString(R.string.confirm_str));
                            // The dialog uses the framework FragmentManager, so it is skipped when
                            // the adapter was given a non-Activity context, while the click event
                            // is still recorded.
                            if (mContext instanceof Activity) {
                                dialog.show(((Activity) mContext).getFragmentManager(), "myDialogFragment");
                            }
                            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_CLICK_WEEKLY_REPORT, 0);
                        }
                    } else if (mapBean.getType() == 2) {
                        // Type 2 is a month and needs a count of 5 or more.
                        if(count >= THRESHOLD_VALUE_MONTH) {
                            Intent intent = new Intent();
                            intent.setClassName(mContext.getPackageName(), "com.huawei.hwfairy.periodreport.activity.ReportDetailActivity");
                            intent.setComponent(new ComponentName(mContext.getPackageName(), "com.huawei.hwfairy.periodreport.activity.ReportDetailActivity"));
                            if (!TextUtils.isEmpty(keyStr)) {
                                intent.putExtra("keyStr", keyStr);
                            }
                            intent.putExtra("type", mapBean.getType());
                            intent.putExtra("start_time", mapBean.getStartTime());
                            intent.putExtra("time_string", mapBean.getTitle());
                            mContext.startActivity(intent);
                            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_CLICK_MONTHLY_REPORT, 1);
                        }
                        else {
                            ReportDialogFragment dialog= ReportDialogFragment.newInstance(null,mContext.getString(R.string.month_data_less),
                                    null,null,mContext.getString(R.string.confirm_str));
                            if (mContext instanceof Activity) {
                                dialog.show(((Activity) mContext).getFragmentManager(), "myDialogFragment");
                            }
                            BiTrackUtil.getInstance().setEvent(PeriodTrackConstants.TYPE_CLICK_MONTHLY_REPORT, 0);
                        }
                    } else {
                        // Any other type is only logged and opens nothing.
                        LogUtil.e("NewReportListAdapter", "getType" + mapBean.getType());
                    }

                }
            });
            // The statistics label is visible exactly when the count reaches the list's threshold,
            // the same rule that decides whether a tap opens the detail screen.
            int count = item.getCount();
            if(isWeek) {
                if(count < THRESHOLD_VALUE_WEEK) {
                    itemHolder.mTvStatistical.setVisibility(View.GONE);
                } else {
                    itemHolder.mTvStatistical.setVisibility(View.VISIBLE);
                }
                // The first row always shows its date header so the list opens with one.
                if(holder.getAdapterPosition() == 0) {
                    itemHolder.fl.setVisibility(View.VISIBLE);
                    String date = getYearByLong(item.getStartTime() + WEEK_OF_MILLIS);
                    itemHolder.tvYear.setText(date);
                } else {
                    String oldDate = getYearByLong(item.getStartTime() + WEEK_OF_MILLIS);
                    // The row above is formatted the same way, so the header appears only when the
                    // two formatted strings differ.
                    String newDate = getYearByLong(mReportList.get(holder.getAdapterPosition() - 1).getStartTime() + WEEK_OF_MILLIS);
                    itemHolder.fl.setVisibility(TextUtils.equals(oldDate, newDate) ? View.GONE : View.VISIBLE);
                    itemHolder.tvYear.setText(oldDate);
                }
            } else {
                // Monthly rows never show the date header.
                itemHolder.fl.setVisibility(View.GONE);
                if(count < THRESHOLD_VALUE_MONTH) {
                    itemHolder.mTvStatistical.setVisibility(View.GONE);
                } else {
                    itemHolder.mTvStatistical.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mReportList == null ? 0 : mReportList.size();

    }

    /**
     * Returns the default type, so there is one view type and every holder created here passes the
     * ItemViewHolder check in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private String getYearByLong(long milliseconds) {
        // The pattern comes from the format_str resource; Locale.ENGLISH keeps month and day names
        // independent of the device language, while the device's default time zone still applies.
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.format_str),Locale.ENGLISH);
        return sdf.format(new Date(milliseconds));
    }

    /**
     * 定义ViewHolder
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mDateRange;
        ImageView mIcon;
        TextView mTvStatistical;
        TextView tvYear;
        FrameLayout fl;
        View rootView;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mDateRange = itemView.findViewById(R.id.data_range);
            mIcon = itemView.findViewById(R.id.ic_report_item);
            mTvStatistical = itemView.findViewById(R.id.tv_statistical);
            tvYear = itemView.findViewById(R.id.tv_year);
            fl = itemView.findViewById(R.id.fl);
        }
    }
}
