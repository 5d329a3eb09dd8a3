/*
 * Binds report detail rows, each showing an option icon tinted gray, the option title, start and
 * end values and a trend icon. Each row comes from one ReportDetailBean at the same position, and
 * a null list shows no rows.
 */
package com.huawei.hwfairy.periodreport.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.bean.ReportDetailBean;

import java.util.List;

public class ReportDetailAdapter extends RecyclerView.Adapter<ReportDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<ReportDetailBean> mDataList;

    public ReportDetailAdapter(Context context, List<ReportDetailBean> mapList) {
        this.mContext = context;
        this.mDataList = mapList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item view is inflated from item_report_2 with mContext and no parent view.
        View view = View.inflate(mContext, R.layout.item_report_2, null);
        return new ViewHolder(view);

    }

    /**
     * The Context.getColorStateList(int) call and setImageTintList used here need API level 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportDetailBean bean = mDataList.get(position);
        // A NullPointerException while binding, such as a null value from the bean, is logged and
        // the setters after the failing one are skipped, leaving the rest of that row as it was.
        try {
            holder.icon.setImageResource(bean.getIconId());
            // Every icon gets the same gray tint regardless of the icon resource.
            holder.icon.setImageTintList(mContext.getColorStateList(R.color.emui_gray_6));
            holder.option.setText(bean.getOptionTitle());
            holder.startValue.setText(bean.getStartValue());
            holder.endValue.setText(bean.getEndValue());
            holder.trendIcon.setImageResource(bean.getTrendIconId());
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
        TextView startValue;//开始值
        TextView endValue;//结束值
        ImageView trendIcon;//折线图标（上升，下降）

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            option = (TextView) itemView.findViewById(R.id.tv_option);
            startValue = (TextView) itemView.findViewById(R.id.tv_start_value);
            endValue = (TextView) itemView.findViewById(R.id.tv_end_value);
            trendIcon = (ImageView) itemView.findViewById(R.id.iv_trend);
        }
    }
}
