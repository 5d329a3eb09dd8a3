/*
 * Wraps another RecyclerView adapter and puts extra fixed views before and after its items, so
 * adapter positions run headers first, then the wrapped items, then footers. Each header or footer
 * view is stored under a made-up view type; onCreateViewHolder spots those types and wraps the
 * stored view, and every other type, count and bind goes to wrappedAdapter with the position
 * shifted by the header count. dataObserver passes the wrapped adapter's change events on at the
 * same shifted positions. setupGridLayout runs on attach so headers and footers fill a whole row
 * in grid and staggered layouts.
 */
package com.huawei.hvi.ui.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在不同款号中增加header和footer而不影响原Adapter的类通Adapter封装类
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Added to a view id to form a footer view type; an id of 5 gives Integer.MIN_VALUE + 5, so
     * types made from non-negative ids fall below zero.
     */
    private static final int VIEW_TYPE_BASE_TAG = Integer.MIN_VALUE;

    /**
     * Set only by setupGridLayout; when true, createWrappedViewHolder gives header and footer
     * views full-span staggered params.
     */
    public boolean isStaggeredLayout;

    /**
     * Made-up view types in display order: the size is the header count, and index i is the type
     * at adapter position i.
     */
    public final List<Integer> headerViewTypes = new ArrayList<>();

    public final List<Integer> footerViewTypes = new ArrayList<>();

    /**
     * Maps a made-up view type to its view; a non-null lookup is what isHeaderViewType and
     * isFooterViewType test.
     */
    public final SparseArray<View> headerViews = new SparseArray<>();

    public final SparseArray<View> footerViews = new SparseArray<>();

    /**
     * Optional span lookup for the wrapped items, asked with positions already shifted by the
     * header count; it wins over gridLayoutManager's lookup.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;
    /**
     * Its span count is copied onto the attached grid, and its lookup is the fallback for wrapped
     * items.
     */
    public GridLayoutManager gridLayoutManager = null;
    /**
     * Params for header and footer views outside staggered layouts; when null, full width and
     * wrap-content height are used.
     */
    public RecyclerView.LayoutParams layoutParams;

    /**
     * Counts, types, binds and observer calls all dereference this, so it must be set before the
     * adapter is used.
     */
    public RecyclerView.Adapter wrappedAdapter;

    /**
     * WrappedViewHolder
     */
    public static class WrappedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds a header or footer view unchanged; onBindViewHolder never binds these positions.
         */
        public WrappedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Leaves wrappedAdapter null, so it has to be assigned before getItemCount or any other call.
     */
    public HeaderViewRecyclerAdapter() {
        this(null, null);
    }

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter wrappedAdapter, GridLayoutManager
        gridLayoutManager) {
        this.wrappedAdapter = wrappedAdapter;
        this.gridLayoutManager = gridLayoutManager;
    }


    public void addFooterView(View v) {
        if (v == null) {
            throw new IllegalArgumentException("addFooterView the view must not be null");
        }

        // Adding a view already held as a footer does nothing.
        if (footerViews.indexOfValue(v) >= 0) {
            return;
        }

        // Ids are actually valid positive ints.
        int id = v.getId();
        // A view with no id gets a generated one, so the view type is built from a non-negative
        // id.
        if (id < 0) {
            id = View.generateViewId();
            v.setId(id);
        }
        int viewTypeId = VIEW_TYPE_BASE_TAG + id;
        footerViews.append(viewTypeId, v);
        footerViewTypes.add(viewTypeId);
        // The new footer is now counted, so it sits at the last position: with 1 header, 3 items
        // and no footers it is inserted at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 让header和footer在GridLayoutManager中占满整行，并记录是否为瀑布流布局
     *
     * @param recyclerView RecyclerView
     */
    public void setupGridLayout(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager itsGridLayoutManager = (GridLayoutManager) recyclerView
                .getLayoutManager();
            if (gridLayoutManager != null) {
                // The attached grid takes the donor grid's column count.
                itsGridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
            }
            itsGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooterPosition = isHeaderPosition(position)
                        || isFooterPosition(position);
                    if (isHeaderOrFooterPosition) {
                        // Header and footer rows take every column of the grid.
                        return itsGridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        // Shifted to the wrapped adapter's position: with 2 headers, position 5
                        // becomes 3.
                        return spanSizeLookup.getSpanSize(position - getHeaderCount());
                    } else if (gridLayoutManager == null) {
                        // With no lookup given, each wrapped item takes one column.
                        return 1;
                    } else {
                        return gridLayoutManager.getSpanSizeLookup().getSpanSize(position -
                            getHeaderCount());
                    }
                }
            });
        }

        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggeredLayout = true;
        }
    }

    public final RecyclerView.ViewHolder createWrappedViewHolder(View view) {
        if (isStaggeredLayout) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Makes the header or footer stretch across all columns of a staggered grid.
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        } else {
            RecyclerView.LayoutParams params = layoutParams;
            view.setLayoutParams(params == null ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : params);
        }

        return new WrappedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return getFooterCount() + getHeaderCount() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return ArrayUtils.getListElement(headerViewTypes, position);
        } else if (isFooterPosition(position)) {
            // The footer index is what is left after headers and items: with 2 headers and 10
            // items, position 13 is footer 1.
            return ArrayUtils.getListElement(footerViewTypes, position - wrappedAdapter
                .getItemCount() - getHeaderCount());
        }
        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    /**
     * getFooterCount
     *
     * @return int
     */
    public int getFooterCount() {
        return footerViewTypes.size();
    }

    /**
     * getHeaderCount
     *
     * @return int
     */
    public int getHeaderCount() {
        return headerViewTypes.size();
    }

    public final boolean isFooterPosition(int position) {
        // Everything after the headers and the wrapped items; with 2 headers and 10 items this is
        // position 12 onward.
        return position >= headerViewTypes.size() + wrappedAdapter.getItemCount();
    }

    public final boolean isFooterViewType(int viewType) {
        return footerViews.get(viewType) != null;
    }

    public final boolean isHeaderPosition(int position) {
        return position < headerViewTypes.size();
    }

    public final boolean isHeaderViewType(int viewType) {
        return headerViews.get(viewType) != null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupGridLayout(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer positions need no binding, since their views are shown as given.
        if (position < getHeaderCount() || position >= getHeaderCount() + wrappedAdapter
            .getItemCount()) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are checked before footer types, and anything else goes to the wrapped
        // adapter.
        if (isHeaderViewType(viewType)) {
            return createWrappedViewHolder(headerViews.get(viewType));
        } else if (isFooterViewType(viewType)) {
            return createWrappedViewHolder(footerViews.get(viewType));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The wrapped adapter is given dataObserver rather than the caller's observer, so its
        // changes come back through the wrapper with shifted positions.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
    }

    /**
     * Adds the header count to each position the wrapped adapter reports: with 2 headers, an
     * insert at 0 is announced at 2.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headerCount = getHeaderCount();
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }
    };
}
