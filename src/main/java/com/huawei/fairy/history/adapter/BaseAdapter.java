/*
 * Base RecyclerView adapter that shows a list of CompositeBean rows followed by one footer row
 * used for paged loading. Subclasses supply the holders for data rows, their view types and the
 * actual page request. This class decides when the footer starts a request, tracks the load state
 * the footer shows and appends returned pages. mDataList, mLastCount and mCurState are shared with
 * subclasses and must stay consistent, as mLastCount is the offset handed to the next page
 * request. Clicks and long clicks from every row come back here and are routed by view type.
 */
package com.huawei.fairy.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.holder.BaseViewHolder;
import com.huawei.fairy.history.holder.LoadMoreHolder;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Page size used for requests; updateData keeps the state at 0 only when a page returns
     * exactly this many items.
     */
    public static final int LIMIT_SIZE = Integer.MAX_VALUE;

    /**
     * 普通的item类型
     */
    public static final int TYPE_ITEM_VIEW = 0;
    /**
     * 加载更多的item类型，需要加载更多的脚布局
     */
    private static final int TYPE_FOOTER_VIEW = 1;

    /**
     * View type of month header rows; onItemClick only logs clicks on such rows.
     */
    public static final int TYPE_MONTH_VIEW = 2;

    private static final String TAG = "BaseAdapter";

    /**
     * 上一次的item数量
     */
    protected int mLastCount;
    /**
     * 当前的加载状态
     */
    private int mCurState;
    /**
     * Selection mode: when true the footer shows state 3 instead of loading, and each bound row's
     * bean is flagged to show its check box.
     */
    private boolean showCheckBox; //是否显示CheckBox
    /**
     * Holds data rows only; the footer is not stored here but is the extra position getItemCount
     * adds after the list.
     */
    protected List<CompositeBean> mDataList = new ArrayList<>(0);
    /**
     * 加载更多的item的holder
     */
    private LoadMoreHolder mLoadMoreHolder = null;

    /**
     * Passed to startLoadMore with each page request; callers change it through setQueryType.
     */
    private int queryType = 0;

    private int subProject;

    public BaseAdapter(int subProject) {
        this.subProject = subProject;
    }

    /**
     * 提供加载更多的布局的holder
     *
     * @param parent 父布局
     * @return 加载更多布局的holder
     */
    private LoadMoreHolder getLoadMoreHolder(ViewGroup parent) {
        // Only one footer holder is created and cached, because refreshLoadState and
        // onBindViewHolder update it directly through mLoadMoreHolder.
        if (null == mLoadMoreHolder) {
            mLoadMoreHolder = new LoadMoreHolder(parent.getContext(), parent);
            mLoadMoreHolder.initAfterConstructor();
        }
        return mLoadMoreHolder;
    }
    /**
     * 开始触发加载更多数据
     *
     * @param lastCount 上一次的Count
     * @param subProject 当前的项目ID
     * @param queryType 查询的类型
     */
    public void startLoadMore(int lastCount, int subProject, int queryType) {
    }

    /**
     * 刷新加载的状态
     *
     * @param state 切换状态
     */
    public void refreshLoadState(int state) {
        // Requires the footer holder to exist, so onCreateViewHolder must have created the footer
        // before any state change is pushed here.
        mCurState = state;
        mLoadMoreHolder.getHolder().setDataAndRefreshHolderView(state);
    }

    /**
     * 是否还有加载更多
     *
     * @return 默认是没有加载更多，需要有加载更多的就覆盖此方法
     */
    public boolean hasLoadMore() {
        return false;
    }

    /**
     * 获取正常的布局的类型id
     *
     * @param position 位置id
     * @return id
     */
    public int getNormalItemViewType(int position) {
        return TYPE_ITEM_VIEW;
    }

    /**
     * 获取正常的View,需要自己去实现
     *
     * @param badgeView 父布局
     * @return 正常布局的holder
     */
    public abstract BaseViewHolder getSpecialBaseHolder(Context context,
                                                        ViewGroup badgeView, int itemType, int queryType);

    /**
     * 触发加载更多数据
     *
     * @param lastCount 上次的Count
     */
    public void triggerLoadMoreData(int lastCount) {
        Logger.i(TAG, "triggerLoadMoreData");
        // State 2 blocks further requests; otherwise the footer switches to state 0 before the
        // subclass is asked for the page starting at lastCount.
        if (2 == mCurState) {
            return;
        }
        refreshLoadState(0);
        startLoadMore(lastCount, subProject, queryType);
    }

    /**
     * 更新新增的数据
     *
     * @param data 更新的数据
     */
    public void updateData(List<CompositeBean> data) {
        if (null == data) {
            refreshLoadState(1);
        } else {
            // A full page of LIMIT_SIZE items leaves the state at 0 so another load may follow; a
            // shorter page sets 2, which makes triggerLoadMoreData return early. A null result
            // sets 1, which lets a footer click retry.
            refreshLoadState((data.size() == LIMIT_SIZE)
                    ? 0 : 2);
            // getAllData runs before mLastCount grows, because the base version uses the old
            // mLastCount as the insert position: with 10 rows loaded and 5 arriving it calls
            // notifyItemRangeInserted(10, 5), then mLastCount becomes 15.
            getAllData(data);
            mLastCount += data.size();
        }
    }

    /**
     * 刷新所有数据
     *
     * @param data           需要刷新的数据
     */
    public void getAllData(List<CompositeBean> data) {
        mDataList.addAll(data);
        notifyItemRangeInserted(mLastCount, data.size());
    }

    /**
     * 清除所有的历史数据
     */
    public void clearHistoryData() {
        // Empties the list and the offset; differs from reLoadHistoryData only in leaving state 0
        // instead of 1, where 1 makes a footer click retry the load.
        mDataList.clear();
        mLastCount = 0;
        mCurState = 0;
        notifyDataSetChanged();
    }

    /**
     * 重新响应历史数据
     */
    public void reLoadHistoryData() {
        mDataList.clear();
        mLastCount = 0;
        mCurState = 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: 3 items give a count of 4 with the footer at position 3,
        // and an empty list still gives 1 so the footer alone shows.
        return null != mDataList ? mDataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; every other position is typed by the subclass.
        return position == (getItemCount() - 1)
                ? TYPE_FOOTER_VIEW : getNormalItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the cached holder; other types come from the subclass, which receives
        // subProject as its last argument.
        BaseViewHolder holder = viewType == TYPE_FOOTER_VIEW
                ? getLoadMoreHolder(parent)
                : getSpecialBaseHolder(parent.getContext(), parent, viewType, subProject);
        return holder.getHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder.ViewHolder) {
            // In selection mode the footer shows state 3 and never loads; otherwise, when the
            // subclass supports loading, binding the footer shows the current state first and then
            // requests the next page.
            if (getItemViewType(position) == TYPE_FOOTER_VIEW
                    && hasLoadMore() && (!showCheckBox)) {
                //先设置当前的加载状态，再触发加载更多
                mLoadMoreHolder.getHolder().setDataAndRefreshHolderView(mCurState);
                triggerLoadMoreData(mLastCount);
            } else if (getItemViewType(position) == TYPE_FOOTER_VIEW && showCheckBox) {
                mLoadMoreHolder.getHolder().setDataAndRefreshHolderView(3);
            } else if (getItemViewType(position) == TYPE_FOOTER_VIEW && (!showCheckBox)) {
                Logger.i(TAG, "showCheckBox  false");
            } else {
                // Data rows are indexed directly by position, since the footer is the only extra
                // row and it comes last.
                CompositeBean compositeBean = mDataList.get(position);
                compositeBean.setShowCheckBox(showCheckBox);
                ((BaseViewHolder.ViewHolder) holder).setDataAndRefreshHolderView(compositeBean);
            }
            ((BaseViewHolder.ViewHolder) holder).setOnItemClickListener(this, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The view's tag must hold the row position as an Integer, or the cast fails.
        int position = (Integer) view.getTag();
        return onItemLongClick(view, position);
    }

    public void onNormalItemClick(View v, int position) {
        /**
         * 子类重写此方法
         */
    }

    /**
     * The default consumes the long click by returning true.
     */
    public boolean onNormalItemLongClick(View v, int position) {
        /**
         * 子类重写此方法
         */
        return true;
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        onItemClick(view, position);
        ViewClickInstrumentation.clickOnView(view);
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Rebinds every row so the check-box flag and the footer state follow the new mode.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    private void onItemClick(View view, int position) {
        Logger.i(TAG, "onItemClick...ENTER position = " + position);

        int currentType = getItemViewType(position);
        // Footer clicks retry only in state 1, the state updateData sets after receiving null.
        if (currentType == TYPE_FOOTER_VIEW) {
            if (1 == mCurState) {
                triggerLoadMoreData(mLastCount);
            }
        } else if (TYPE_MONTH_VIEW == currentType) {
            Logger.i(TAG, "onItemClick... TYPE_MONTH_VIEW == currentType");
        } else {
            onNormalItemClick(view, position);
        }
    }

    private boolean onItemLongClick(View view, int position) {
        int currentType = getItemViewType(position);
        if (currentType == TYPE_FOOTER_VIEW) {
            // Long clicks on the footer are not consumed.
            return false;
        } else {
            return onNormalItemLongClick(view, position);
        }
    }

    public int getmCurState() {
        return mCurState;
    }

    public void setmCurState(int mCurState) {
        this.mCurState = mCurState;
    }

    public int getSubProject() {
        return subProject;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
