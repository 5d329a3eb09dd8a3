/*
 * Binds report summary rows, each showing an option icon as a background, the option title, a
 * count, a trend title and a trend value from one ReportSumBean at the same position. A null list
 * shows no rows.
 */
package com.huawei.hwfairy.periodreport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.bean.ReportSumBean;

import java.util.List;

public class ReportSumAdapter extends RecyclerView.Adapter<ReportSumAdapter.ViewHolder> {
    private Context mContext;
    private List<ReportSumBean> mDataList;

    public ReportSumAdapter(Context context, List<ReportSumBean> mapList) {
        this.mContext = context;
        this.mDataList = mapList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item view is inflated from item_report_sum with mContext and no parent view.
        View view = View.inflate(mContext, R.layout.item_report_sum, null);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportSumBean bean = mDataList.get(position);
        // A NullPointerException while binding is logged and the setters after the failing one are
        // skipped, so that row keeps whatever the recycled view last showed for the remaining
        // fields.
        try {
            // The icon is set as the view's background rather than its image, so it stretches to
            // fill the view's bounds.
            holder.icon.setBackgroundResource(bean.getIconId());
            holder.option.setText(bean.getOptionTitle());
            holder.count.setText(bean.getCount());
            holder.trendTitle.setText(bean.getTrendTitle());
            holder.trendValue.setText(bean.getTrendValue());

        } catch (NullPointerException e) {
            LogUtil.e("onBindViewHolder", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;//选项类型图标
        TextView option;//选项
        TextView count;//计数
        TextView trendTitle;//变化标题（上升，下降，无变化）
        TextView trendValue;//变化量值


        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            option = (TextView) itemView.findViewById(R.id.tv_option);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            trendTitle = (TextView) itemView.findViewById(R.id.tv_tip);
            trendValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
