/*
 * Adapter for a row of makeup-type tabs that keeps its own copy of the type beans and styles each
 * tab from one selected position held by the base adapter. Tapping a tab's background calls
 * setPosition with that row's current adapter position. setPosition redraws the old and new rows
 * and passes the new index and bean to the listener. Each bind reads fullWidth, markedTypeIds and
 * the selected position. setTypes, setFullWidth and setTypeIds do not notify the adapter, so the
 * caller must refresh the rows afterwards.
 */
package com.huawei.armakeup.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.armakeup.R;
import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.request.bean.MakeupTypeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnViewClickListener;
import unnamed.ViewVisibilityUtil;

/**
 * 美颜适配器
 *
 */
public class TabAdapter extends BaseRecyclerViewAdapter<MakeupTypeBean> {
    public static final String TAG = "TabAdapter";

    /**
     * Tabs whose bean type is in this list get a dot. When the list is null or empty, no row shows
     * a dot.
     */
    public List<Integer> markedTypeIds;

    /**
     * When true, rows fill the parent and all text is white with a shadow. When false, rows wrap
     * their content and only the selected row's text is white.
     */
    public boolean fullWidth;

    /**
     * Owned by the adapter: setTypes copies the elements in, so later adds or removes on the
     * caller's list do not reach it.
     */
    public final ArrayList<MakeupTypeBean> makeupTypes = new ArrayList<>();

    /**
     * May be null, in which case a selection change only redraws rows.
     */
    public OnTabSelectedListener<MakeupTypeBean> tabSelectedListener;

    @Override
    public void setPosition(int position) {
        // Choosing the tab that is already selected returns here, so a second tap fires no
        // callback. For example, moving from 2 to 5 redraws rows 2 and 5, then reports index 5.
        int oldPosition = getPosition();
        if (position == oldPosition) {
            return;
        }
        super.setPosition(position);
        notifyItemChanged(oldPosition);
        notifyItemChanged(getPosition());

        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(getPosition(),
                    ArrayUtils.getListElement(makeupTypes, getPosition()));
        }
    }

    /**
     * 重置数据
     *
     * @param list 化妆类型List
     */
    public void setTypes(List<MakeupTypeBean> list) {
        // An empty input keeps the current tabs instead of clearing them.
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        makeupTypes.clear();
        makeupTypes.addAll(list);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        TabViewHolder viewHolder =
                new TabViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item_type_makeup, parent, false));
        // Registered once per holder; the position is read when the tap happens, so it stays right
        // after the holder is rebound to another row.
        TabViewHolder.getBgView(viewHolder).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                setPosition(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (!(holder instanceof TabViewHolder)) {
            return;
        }
        MakeupTypeBean makeupTypeBean = ArrayUtils.getListElement(makeupTypes, position);
        if (makeupTypeBean == null) {
            Logger.w(TAG, "makeupTypeBean is null!");
            return;
        }
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        // Width is set on every bind because recycled holders may carry the other mode's width.
        tabViewHolder.itemView.getLayoutParams().width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (fullWidth) {
            tabViewHolder.nameView.setShadowLayer(2.0f, 0.0f, 0.0f,
                    AppContext.getContext().getColor(R.color.black_90));
        } else {
            // The shadow is cleared explicitly so a recycled row does not keep the full-width
            // shadow.
            tabViewHolder.nameView.setShadowLayer(0.0f, 0, 0, 0);
        }

        // 判断是否显示小圆点
        if (ArrayUtils.isNotEmpty(markedTypeIds) && markedTypeIds.contains(makeupTypeBean.getType())) {
            ViewVisibilityUtil.showView(tabViewHolder.markView);
            if (position == getPosition()) {
                tabViewHolder.markView.setImageResource(R.drawable.sku_item_select_dot_active);
            } else {
                tabViewHolder.markView.setImageResource(R.drawable.sku_item_select_dot_normal);
            }
        } else {
            ViewVisibilityUtil.hideView(tabViewHolder.markView);
        }

        // 字体颜色设置
        if (fullWidth) {
            tabViewHolder.nameView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.white));
        } else {
            tabViewHolder.nameView.setTextColor(ContextCompat.getColor(AppContext.getContext(),
                    getPosition() == position ? R.color.white : R.color.ar_type_tab_text_color));
        }

        tabViewHolder.nameView.setText(makeupTypeBean.getName());

        // 背景图样式
        TabViewHolder.getBgView(tabViewHolder).setBackgroundResource(
                getPosition() == position ? R.drawable.bg_select_tab : R.drawable.bg_unselect_tab);
        Logger.i(TAG, "position:" + position + " getCurPos():" + getPosition());
    }

    /**
     * Takes effect only at the next bind of each row.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public int getItemCount() {

        return ArrayUtils.getListSize(makeupTypes);
    }

    /**
     * The list is stored by reference, so the caller's later edits show up at the next bind.
     */
    public void setTypeIds(List<Integer> ids) {
        markedTypeIds = ids;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener<MakeupTypeBean> onTabSelectedListener) {
        tabSelectedListener = onTabSelectedListener;
    }

    /**
     * Called by setPosition only when the selection actually moves.
     */
    public interface OnTabSelectedListener<T> {
        /**
         * tab选中监听
         *
         * @param index 选中下标
         * @param item  tab item 数据
         */
        void onTabSelected(int index, T item);
    }

    /**
     * Caches the mark, name and background views once per inflated row.
     */
    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final View bgView;

        public TextView nameView;

        public ImageView markView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            this.markView = itemView.findViewById(R.id.view_mark);
            this.nameView = itemView.findViewById(R.id.tab_Name);
            this.bgView = itemView.findViewById(R.id.rl_tab_item_bg);
        }

        public static View getBgView(TabViewHolder tabViewHolder) {
            return tabViewHolder.bgView;
        }
    }
}
