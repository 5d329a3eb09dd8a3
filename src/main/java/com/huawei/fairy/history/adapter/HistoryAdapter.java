/*
 * Supplies a RecyclerView with history rows followed by one extra footer row. getItemViewType
 * gives every position except the last the item type. The last position gets a "load more" or a
 * "no more" footer, depending on how many entries there are. onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills in only item rows, because footers carry no
 * data. A row with a nonzero score shows its time and score and passes clicks and long clicks to
 * the listener. A row with a score of 0 shows only the month text and does not respond to touch.
 */
package com.huawei.fairy.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.R;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HistoryAdapter";
    /**
     * Threshold compared with getItemCount, which includes the footer: 16 entries give a count of
     * 17 and a load-more footer, while 15 entries give 16 and a no-more footer.
     */
    private static final int NUM_16 = 16;

    /**
     * These view type values are returned by getItemViewType and read back by onCreateViewHolder,
     * so the two methods must agree on them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_NO_MORE  = 2;

    private Context mContext;
    private List<HistoryItem> mHistoryItem;
    private OnItemClickListener mItemClickListener;

    /**
     * 构造函数
     *
     * @param list     数据列表
     * @param context  上下文
     * @param listener 事件监听接口
     */
    public HistoryAdapter(List<HistoryItem> list, Context context, OnItemClickListener listener) {
        this.mHistoryItem = list;
        this.mContext = context;
        this.mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_more, parent, false);
            return new LoadMoreViewHolder(view);
        } else if (viewType == TYPE_NO_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_more, parent, false);
            return new NoMoreViewHolder(view);
        } else {
            // Any value other than the three type constants is only logged here.
            LogUtil.e(TAG, "viewType  " + viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer holders do not match this check, so they are left as they were inflated.
        if (holder instanceof ItemViewHolder) {
            HistoryItem item = mHistoryItem.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The time and month views get the same string, and the visibility set below decides
            // which of the two the user sees.
            itemHolder.mTimeTxt.setText(item.getmTime());
            itemHolder.mMonthTxt.setText(item.getmTime());
            // The score goes into a string resource template and is formatted with Locale.ROOT, so
            // the number does not change with the device locale.
            itemHolder.mScoreTxt.setText(String.format(Locale.ROOT,
                mContext.getResources().getString(R.string.summary_history_fragment_str02), item.getmScore()));
            if (item.getmScore() != 0) {
                itemHolder.mLayoutTimeAndScore.setVisibility(View.VISIBLE);
                itemHolder.mMonthTxt.setVisibility(View.GONE);

                // 如果设置了回调，则设置点击事件
                if (mItemClickListener != null) {
                    itemHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not captured at bind
                            // time, so it still matches after rows are inserted or removed.
                            int position = holder.getLayoutPosition();
                            mItemClickListener.onItemClick(((ItemViewHolder) holder).mRootView, position);
                        }
                    });

                    itemHolder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = holder.getLayoutPosition();
                            mItemClickListener.onItemLongClick(((ItemViewHolder) holder).mRootView, position);
                            // Returning true consumes the long press, so no ordinary click is
                            // delivered after it.
                            return true;
                        }
                    });
                }
            } else {
                // Views are reset here, so a recycled holder drops the visibility and
                // listeners set by an earlier binding.
                itemHolder.mMonthTxt.setVisibility(View.VISIBLE);
                itemHolder.mLayoutTimeAndScore.setVisibility(View.GONE);
                itemHolder.mRootView.setOnClickListener(null);
                itemHolder.mRootView.setOnLongClickListener(null);
                // Setting a click listener, even a null one, marks the view clickable, so
                // clickability must be switched off after the listeners are cleared.
                itemHolder.mRootView.setClickable(false);
                itemHolder.mRootView.setLongClickable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the footer, so an empty list still has a count of 1 and shows only
        // the no-more footer.
        return mHistoryItem.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every other position indexes directly into the
        // item list.
        if (position + 1 == getItemCount()) {
            if (getItemCount() > NUM_16) {
                return TYPE_LOAD_MORE;
            } else {
                return TYPE_NO_MORE;
            }
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * View 显示内容的ViewHolder
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootView;
        TextView mMonthTxt;
        LinearLayout mLayoutTimeAndScore;
        TextView mTimeTxt;
        TextView mScoreTxt;

        /**
         * The child views are looked up only when the inflated root is a LinearLayout; otherwise
         * all the fields stay null.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof LinearLayout) {
                mRootView = (LinearLayout) itemView;
                mMonthTxt = (TextView) mRootView.findViewById(R.id.month_txt);
                mLayoutTimeAndScore = (LinearLayout) mRootView.findViewById(R.id.layout_time_score);
                mTimeTxt = (TextView) mRootView.findViewById(R.id.time_txt);
                mScoreTxt = (TextView) mRootView.findViewById(R.id.score_txt);
            }
        }
    }

    /**
     * footView ViewHolder
     */
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The load-more footer holds no view references; its layout alone shows the state.
         */
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * footView ViewHolder
     */
    private static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The no-more footer also holds no view references; its layout alone shows that nothing
         * more follows.
         */
        NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Item点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view     view
         * @param position position
         */
        void onItemClick(View view, int position);

        /**
         * 长按事件
         *
         * @param view     view
         * @param position position
         */
        void onItemLongClick(View view, int position);
    }
}
