/*
 * Binds a list of FairyActivityListBean items to rows that show an image, a title and two text
 * lines, and reports row taps to one OnItemClickListener. The list and context come from the
 * constructor and are read directly on each bind. Changes to the list therefore appear only after
 * the caller notifies the adapter.
 */
package com.huawei.fairyactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.fairyactivity.R;
import com.huawei.fairyactivity.bean.FairyActivityListBean;

import java.util.List;

public class FairyActivityListAdapter extends RecyclerView.Adapter<FairyActivityListAdapter.ViewHolder> {
    private static final String TAG = "FairyActivityListAdapter";
    private Context mContext;
    private List<FairyActivityListBean> mDataList;
    private OnItemClickListener onItemClickListener; // 声明自定义的接口

    public FairyActivityListAdapter(List<FairyActivityListBean> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
    }

    // 定义方法并传给外部使用者
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's XML layout parameters are not applied against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.fairy_activity_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FairyActivityListBean activityListBean = mDataList.get(position);
        // Center-crops first and then rounds the corners with an 8-pixel radius, so the rounding
        // follows the cropped bounds.
        Glide.with(mContext).load(activityListBean.getImagePath())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                .into(holder.imageView);
        String title = activityListBean.getActivityTitle();
        String time = activityListBean.getActivityTime();
        String number = activityListBean.getActivityNumber();
        // Empty or null strings skip setText, so the TextView keeps whatever text it already
        // shows, which on a recycled row is the previous item's.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        }
        if (!TextUtils.isEmpty(time)) {
            holder.time.setText(time);
        }
        if (!TextUtils.isEmpty(number)) {
            holder.number.setText(number);
        }
        // A new listener is set on every bind and captures this position's bean, so a tap reports
        // the item the row currently shows; with no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(activityListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView time;
        TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.activity_iv_item_image);
            title = itemView.findViewById(R.id.activity_tv_item_title);
            time = itemView.findViewById(R.id.activity_tv_item_text1);
            number = itemView.findViewById(R.id.activity_tv_item_text2);
        }
    }

    public interface OnItemClickListener {
        void itemClick(FairyActivityListBean activityListBean);
    }
}
