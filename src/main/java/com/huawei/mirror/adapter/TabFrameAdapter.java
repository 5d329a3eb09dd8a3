/*
 * Shows frame groups as a row of tabs and tracks the chosen tab through the position stored in the
 * base adapter. A tap passes the tab's current adapter position to setPosition, which redraws the
 * old and new tabs and tells the listener which group is now chosen. Binding gives the chosen tab
 * white text on the selected background, unless forceWhiteText makes every label white.
 */
package com.huawei.mirror.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.commonlib.network.skinalbum.FrameGroupItem;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SafeClickListener;

public class TabFrameAdapter extends BaseRecyclerViewAdapter<FrameGroupItem> {
    private static final String TAG = "TabAdapter";

    // 分类类型列表
    public final ArrayList<FrameGroupItem> groups = new ArrayList<>();

    public OnTabSelectedListener tabSelectedListener;

    public boolean forceWhiteText;

    @Override
    public void setPosition(int position) {
        int oldPosition = this.position;
        // Tapping the chosen tab again does nothing and sends no callback.
        if (position == oldPosition) {
            return;
        }
        super.setPosition(position);
        // Only the two affected rows are redrawn; the new index is read back from the base class
        // after super stores it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.position);
        if (tabSelectedListener != null) {
            int curPos = this.position;
            // The listener receives the index and the group at that index.
            tabSelectedListener.onTabSelected(curPos, ArrayUtils.getListElement(groups, curPos));
        }
    }

    public void setGroups(List<FrameGroupItem> groupItemList) {
        // Empty input keeps the current groups; otherwise they are replaced, and the caller must
        // refresh the list since nothing is notified here.
        if (ArrayUtils.isEmpty(groupItemList)) {
            return;
        }
        groups.clear();
        groups.addAll(groupItemList);
    }

    @Override
    public @NonNull
    TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TabViewHolder viewHolder = new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item_type, parent, false));
        viewHolder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The position is read at tap time rather than bind time, so it stays correct
                // after rows move.
                TabFrameAdapter.this.setPosition(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    public void setForceWhiteText(boolean forceWhiteText) {
        this.forceWhiteText = forceWhiteText;
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.getListSize(groups);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            FrameGroupItem frameGroupItem = ArrayUtils.getListElement(groups, position);
            if (frameGroupItem == null) {
                Logger.w(TAG, "frameGroupItem is null!");
                return;
            }
            TabViewHolder tabHolder = (TabViewHolder) holder;
            // When set, every label is white and only the background marks the chosen tab.
            if (forceWhiteText) {
                tabHolder.tabName.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
            } else {
                tabHolder.tabName.setTextColor(ContextCompat.getColor(AppContext.getContext(),
                        (position == getPosition()) ? R.color.white : R.color.ar_type_tab_text_color));
            }
            tabHolder.tabName.setText(frameGroupItem.getFrameName());
            tabHolder.itemView.setBackgroundResource((position == getPosition()) ?
                    R.drawable.bg_select_tab : R.drawable.bg_unselect_tab);
            Logger.i(TAG, "position:" + position + " getPosition():" + getPosition());
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /**
     * Generic over the item type; this adapter passes a FrameGroupItem.
     */
    public interface OnTabSelectedListener<T> {
        void onTabSelected(int pos, T item);
    }

    // ViewHolder类
    public static class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView tabName;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tabName = itemView.findViewById(R.id.tab_Name);
        }
    }
}
